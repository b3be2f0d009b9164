// Stand-in for blankj utilcode 1.x (com.blankj.utilcode.utils): dp to px.
package com.blankj.utilcode.utils;

public class SizeUtils {
    public static int dp2px(float dpValue) {
        return (int) (dpValue * Utils.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
