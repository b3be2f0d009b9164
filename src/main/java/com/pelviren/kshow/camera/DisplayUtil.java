/*
 * Reads the screen's pixel size and turns it into an aspect rate that doesn't depend on
 * orientation.
 */
package com.pelviren.kshow.camera;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class DisplayUtil {

	/**
	 * Screen size in pixels as (width, height).
	 */
	public static Point getScreenMetrics(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new Point(dm.widthPixels, dm.heightPixels);
	}

	/**
	 * Long side over short side of the screen, the same way round as camera sizes are given.
	 */
	public static float getScreenRate(Context context) {
		Point p = getScreenMetrics(context);
		// 1080×1920 and 1920×1080 both give 1.777; max(1, …) keeps a zero-sized display from
		// dividing by zero.
		return (float) Math.max(p.x, p.y) / Math.max(1, Math.min(p.x, p.y));
	}
}
