/*
 * Formats floats as percentages or plain numbers using the default locale, and parses strings into
 * numbers with a fallback of 0 instead of an exception.
 */
package com.pelviren.kshow.util;

import java.text.NumberFormat;

public class NumberUtil {
    /**
     * 格式化为百分比
     *
     * @param number      number 类型是float 是int 类型  3/100这样除数是整数会得到0
     * @param digitCounts 小数位
     * @return 0.1354 => 13.54%
     */
    public static String formatPercent(float number, int digitCounts) {
        NumberFormat format = NumberFormat.getPercentInstance();
        format.setMinimumFractionDigits(digitCounts);//可设置小数位
        return format.format(number);
    }

    /**
     * Shows no decimals, so 0.1354 formats as "14%".
     */
    public static String formatPercent(float number) {
        return formatPercent(number, 0);
    }

    public static String formatFloat(float number, int digitCounts) {
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMinimumFractionDigits(digitCounts);//可设置小数位
        return format.format(number);
    }


    public static String formatFloat(float number) {
        return formatFloat(number, 0);
    }

    /**
     * Any parse failure, including null input, is printed and yields 0.
     */
    public static Float parseFloat(String number) {
        float num = 0;
        try {
            num = Float.parseFloat(number);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return num;
    }

    /**
     * Any parse failure, including null input, is printed and yields 0.
     */
    public static Integer parseInt(String number) {
        Integer num = 0;
        try {
            num = Integer.parseInt(number);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return num;
    }

    /**
     * Unboxes value, treating null as 0.
     */
    public static float checkFloat(Float value) {
        float v = 0;
        if(value!=null){
            v = value;
        }
        return v;
    }
}
