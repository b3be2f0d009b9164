/*
 * Static string helpers that treat null, empty and the literal text "null" as empty input, pad
 * prices and decimals to two places, split delimited lists and build local paths under external
 * storage.
 */
package com.pelviren.kshow.util;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class StringUtils {
	/**
	 * External storage root plus a separator, used by getThreeDFileName as its base directory.
	 */
	public static String path = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator; 
	static DecimalFormat df = new DecimalFormat( "#0.00" );
    public static boolean isStringEmpty(CharSequence str ) {
        return str == null || str.length() == 0 || str.equals("null") || str.equals("");
    }
    
    public static boolean isNumeric(String str){ 
        // The pattern allows zero digits, so an empty string counts as numeric.
        Pattern pattern = Pattern.compile("[0-9]*"); 
        return pattern.matcher(str).matches();    
     } 
    
    /**
	 * 去掉末尾的换行符
	 */
	public static String remove(String src) {
		if (TextUtils.isEmpty(src) || "null".equals(src)) {
			src = "";
		} else {
			try {
				// lastIndexOf finds the newline that endsWith just saw at the end, so each pass
				// drops one char: "a\n\n" becomes "a".
				while (src.endsWith("\n")) {
					src = src.substring(0, src.lastIndexOf("\n"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return src;
	}

    /**
     * Returns HTML font markup with sign and unit in black and price in red; "12.5" gives 12.50,
     * while empty, "null" or unparseable text keeps 0.00.
     */
    public static String processPriceStr( String sign , String priceStr, String unit ) {
        if( TextUtils.isEmpty( sign )){
            sign = "";
        }
        String price = "0.00";
        try {
            if (!TextUtils.isEmpty( priceStr ) && !"null".equals( priceStr )) {
                float preferPrice = Float.parseFloat(priceStr);
                price = String.format( "%.2f", preferPrice );
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        String newStr = "<font color='black'>" + sign + "</font><font color='red'>" + price + "</font><font color='black'>" + unit + "</font>";
        return newStr;
    }

	/**
	 * 按分隔符拆分字符串，去掉空项后生成一个String列表
	 */
	public static List<String> splitByComma(String splitStr, String seperator) {
		List<String> keysList = new ArrayList<String>();
		// seperator is a regular expression, and empty items are skipped, so "a,,b" with "," gives
		// [a, b].
		String[] split = splitStr.split(seperator);
		for (String str : split) {
			if (!TextUtils.isEmpty(str)) {
				keysList.add(str);
			}
		}
		return keysList;
	}

	public static String measureState(String measureStatus) {
		String state = null;
		if ("0".equals(measureStatus)) {
			state = "未到下单日期";
		} else if ("1".equals(measureStatus)) {
			state = "未测量";
		} else {
			state = "已测量";

		}
		return state;
	}
	
	public static String getThreeDFileName(String baseFilePath) {
		// Keeps the text after the first ".com/"; a remote path ending in ".com/a/b.zip" maps to
		// path + "Kshow/threeD/a/b.zip".
		String threeDFileName = baseFilePath.substring(baseFilePath.indexOf(".com/")+5, baseFilePath.length());
		String threePath = StringUtils.path + "Kshow/threeD/"+ threeDFileName;
		return threePath;
	}

	public static String formatString(String str) {
		if (str == null || str.length() == 0 || str.equals("null")) {
			return "";
		} else {
			return str;
		}
	}

	/**
	 * 格式化保留两位小数点
	 */
	public static String format2Dec(String data) {
		if (!TextUtils.isEmpty(data) && !"null".equals(data)) {
			// Non-numeric text throws NumberFormatException here; "3.1" gives "3.10" and "7" gives
			// "7.00".
			data = df.format(Double.parseDouble(data));
		} else {
			data = "";
		}
		return data;
	}

	/**
	 * 格式化保留两位小数点
	 */
	public static String format2Dec(double data) {
		return df.format(data);
	}

	/**
	 * 字符串转成整数
	 */
	public static int str2int(String str){
		int data = 0;
		try {
			// Null or non-numeric input throws NumberFormatException, which is caught, so 0 is
			// returned.
			data = Integer.parseInt(str);
		}catch (NumberFormatException e){
			e.printStackTrace();
		}
		return data;
	}
}
