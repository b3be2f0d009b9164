/*
 * Shows or hides a corner-mark view from a "text:rgb(r,g,b)" string, setting its text and, when
 * the color part parses, its color.
 */
package com.pelviren.kshow.util;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.pelviren.kshow.view.CornerMarkTextView;

public class CornerMarkUtil {
	
	/**
	 * 处理角标，格式 "text:rgb(0,0,0)" 
	 * @param strMark
	 * @param cmtv
	 */
	public static void handleCornerMark(String strMark, CornerMarkTextView cmtv) {
		if(TextUtils.isEmpty(strMark) || !strMark.contains(":")) {
			cmtv.setVisibility(View.GONE);
		}else {
			cmtv.setVisibility(View.VISIBLE);
			// Only the first two colon-separated parts are used; "New:rgb(255,0,0)" shows New in
			// red.
			String[] array = strMark.split(":");
			cmtv.setText(array[0]);
			if(array.length > 1 && !TextUtils.isEmpty(array[1]) && array[1].contains("rgb")) {
				int leftPos = array[1].indexOf("(");
				int rightPos = array[1].indexOf(")");
				String color = array[1].substring(leftPos + 1, rightPos);
				String[] colors = color.split(",");
				// A non-numeric channel such as " 0" with a space is caught here, leaving the
				// previous color.
				try {
					int r = Integer.parseInt(colors[0]);
					int g = Integer.parseInt(colors[1]);
					int b = Integer.parseInt(colors[2]);
					cmtv.setColor(Color.rgb(r, g, b));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
