// Stand-in for blankj utilcode 1.x (com.blankj.utilcode.utils): holds the application context the other utils use.
package com.blankj.utilcode.utils;

import android.content.Context;

public class Utils {
    private static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) throw new NullPointerException("u should init first");
        return context;
    }
}
