/*
 * Converts dp to pixels and reads the screen's width and height in pixels.
 */
package com.pelviren.kshow.util;

import android.content.Context;
import android.content.res.Resources;

public class ScreenUtil {
	public static int dip2px(int dp) {
		// Uses the system density, not a Context's; adding 0.5 before truncating rounds to the
		// nearest pixel, e.g. 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
		return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
	}

	public static int getDp(int dp, Context context) {
		// Same rounding as dip2px, but with the given context's density.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
