/*
 * Null-tolerant string helpers. isEmpty treats null, empty and the text null alike, and the format
 * methods return 0 for such input instead of parsing it.
 */
package com.pelviren.kshow3.utils;

import java.text.DecimalFormat;

public class StringUtils {
    public static boolean isEmpty(String str) {
        return str == null || str.equals("") || str.equals("null");
    }

    public static String formatString(String str){
        return str == null || str.equals("null") ?"":str;
    }

    static DecimalFormat decimalFormat=new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.

    //double型转化两位数
    public static String decFormat2(String data){

        // Rounds to two decimals with half-even rounding, for example 3.456 gives 3.46 and 2 gives
        // 2.00; a non-numeric string throws NumberFormatException.
        return isEmpty(data)?"0":decimalFormat.format(Double.parseDouble(data));//format 返回的是字符串
    }

    public static String decFormat2(double data){

        return isEmpty(String.valueOf(data))?"0":decimalFormat.format(data);//format 返回的是字符串
    }

    //double型转化一般运算
    public static String decFormatCommon1(String data){
        DecimalFormat common1 = new DecimalFormat("0");

        // A null String becomes the text null, so it returns 0. Otherwise the pattern rounds
        // half-even to a whole number: 2.5 gives 2.
        return isEmpty(String.valueOf(data))?"0":common1.format(Double.parseDouble(data));
    }
    //double型转化一般运算
    public static String decFormatCommon1(double data){
        DecimalFormat common1 = new DecimalFormat("0");

        return isEmpty(String.valueOf(data))?"0":common1.format(data);
    }

    /**
     * Pads to two digits, for example 7 gives 07.
     */
    public static String addZero(int time) {
        return time>=10?String.valueOf(time):"0"+String.valueOf(time);
    }
}
