/*
 * Maps server order-state codes to display strings from resources, and flags which states count
 * toward statistics. Both methods treat null, empty and the literal text null as no state, using
 * this package's StringUtils.isEmpty.
 */
package com.pelviren.kshow3.utils;

import android.content.Context;

import com.pelviren.kshow2.R;

public class OrderUtils {
    public static String checkState(Context mContext, String state) {
        String order_state = "";
        // Returning early keeps null out of the string switch, which would throw on it. Unknown
        // codes reach default and also give an empty string, so "cancelled" yields blank text.
        if (StringUtils.isEmpty(state)) {
            return "";
        }

        switch (state) {
            case "not_confirm":
                order_state = mContext.getString(R.string.not_confirm);
                break;
            case "had_confirmcus":
                order_state = mContext.getString(R.string.had_confirmcus);
                break;
            case "had_confirm":
                order_state = mContext.getString(R.string.had_confirm);
                break;
            case "make_ready":
                order_state = mContext.getString(R.string.make_ready);
                break;
            case "make_doing":
                order_state = mContext.getString(R.string.make_doing);
                break;
            case "make_done":
                order_state = mContext.getString(R.string.make_done);
                break;
            case "not_delivery_all":
                order_state = mContext.getString(R.string.not_delivery_all);
                break;
            case "had_delivery":
                order_state = mContext.getString(R.string.had_delivery);
                break;

            default:
                break;
        }
        return order_state;
    }

    /**
     * Only not_delivery_all and had_delivery return true; for example, make_done returns false.
     */
    public static boolean checkStatistics(Context mContext, String state) {
        if (StringUtils.isEmpty(state)) {
            return false;
        }
        boolean result = false;
        switch (state) {
            case "not_delivery_all":
            case "had_delivery":
                result = true;
                break;
        }
        return result;
    }
}
