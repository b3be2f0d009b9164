/*
 * Base for dialogs in which the subclass supplies the layout, title and width. onCreateView
 * inflates the layout and lets xUtils bind the annotated fields and handlers, and onStart then
 * sizes the dialog window.
 */
package com.pelviren.kshow.order2;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.lidroid.xutils.ViewUtils;

/**
 * Dialog with the subclass's layout, title and width; @ViewInject / @OnClick members are bound
 * on the layout.
 */
public abstract class BaseDlgFrag extends DialogFragment {

	protected abstract int getLayoutResId();

	protected abstract String getDlgTitle();

	protected abstract int getDlgWidth();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// getDialog is null when the fragment is embedded rather than shown as a dialog; the title
		// is then skipped and only the layout is returned.
		if (getDialog() != null) {
			getDialog().setTitle(getDlgTitle());
		}
		View view = inflater.inflate(getLayoutResId(), container, false);
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void onStart() {
		// The dialog window is sized only after super.onStart, because that call shows the dialog;
		// the width comes from getDlgWidth and the height wraps the content.
		super.onStart();
		Window window = getDialog() == null ? null : getDialog().getWindow();
		if (window != null) {
			window.setLayout(getDlgWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}

	/**
	 * Takes a View so that it fits a click-handler signature and can close the dialog directly
	 * from a button.
	 */
	public void dialogDismiss(View v) {
		dismiss();
	}
}
