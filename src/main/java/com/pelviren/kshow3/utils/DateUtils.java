/*
 * Shows a date picker preset to today and passes the chosen day to the OnTimeSelect callback as a
 * zero-padded year-month-day string.
 */
package com.pelviren.kshow3.utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;

public class DateUtils {
	public interface OnTimeSelect {
		void getTime(String strDate);
	}

	/** Date picker starting today; the chosen day comes back as yyyy-MM-dd. */
	public static void timeDialog(Context context, final OnTimeSelect onTimeSelect) {
		Calendar c = Calendar.getInstance();
		new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				// The picker counts months from 0, so month + 1 is padded. The callback runs only
				// when a date is set, not when the dialog is cancelled.
				onTimeSelect.getTime(year + "-" + StringUtils.addZero(month + 1) + "-" + StringUtils.addZero(day));
			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
	}
}
