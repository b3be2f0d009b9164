/*
 * Brings up the keyboard for an EditText. The field is made focusable and focused first, since the
 * input method serves the focused view. The request is skipped when no InputMethodManager is
 * available.
 */
package com.pelviren.kshow3.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftInputUtil {
	public static void showSoftKeyboard(EditText editText) {
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// SHOW_IMPLICIT is a request the system may decline, for example while a hardware
			// keyboard is attached.
			imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
		}
	}
}
