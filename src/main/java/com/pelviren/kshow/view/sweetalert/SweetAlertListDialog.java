/*
 * Builds its views once in onCreate from the fields as they stand at that moment, and the setters
 * never touch the views. Title, items and button text therefore have to be set before the first
 * show(). The listeners are read at click time and can be changed at any point. It borrows the
 * panel, text and button helpers of SweetAlertDialog to get the same look.
 */
package com.pelviren.kshow.view.sweetalert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelviren.kshow2.R;

/**
 * Dialog offering a list of choices under a title, with one button below (cancel). A choice or
 * the button without a listener closes the dialog.
 */
public class SweetAlertListDialog extends Dialog {
	private String title;
	/**
	 * Never null, because setDatats replaces null with an empty array; an empty array simply adds
	 * no rows.
	 */
	private String[] items = new String[0];
	private String buttonText;
	private OnItemClickListener itemClickListener;
	private OnSweetAlertCancleClickListener cancleClickListener;
	private LinearLayout panel;

	public SweetAlertListDialog(Context context) {
		super(context);
		buttonText = context.getString(R.string.sweet_alert_cancel);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Context c = getContext();
		panel = SweetAlertDialog.panel(c);
		// A null or empty title adds no title view at all.
		if (!TextUtils.isEmpty(title)) {
			TextView titleView = SweetAlertDialog.text(c, 19, 0xFF575757);
			titleView.setText(title);
			panel.addView(titleView);
		}
		for (int i = 0; i < items.length; i++) {
			TextView item = SweetAlertDialog.text(c, 16, 0xFF333333);
			item.setText(items[i]);
			item.setMinHeight(SweetAlertDialog.dp(c, 44));
			// A final copy of the index for the click listener, since the anonymous class cannot
			// capture the changing loop variable.
			final int which = i;
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (itemClickListener != null) {
						// With a listener, the dialog stays open until the listener closes it.
						itemClickListener.onItemClick(SweetAlertListDialog.this, which);
					} else {
						dismissWithAnimation();
					}
				}
			});
			panel.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		LinearLayout row = new LinearLayout(c);
		// The helper adds the button to row itself with weight 1, so the single button fills the
		// row.
		Button button = SweetAlertDialog.button(c, row, 0xFFC1C1C1);
		button.setText(buttonText);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cancleClickListener != null) {
					cancleClickListener.onCancleClick(SweetAlertListDialog.this);
				} else {
					dismissWithAnimation();
				}
			}
		});
		panel.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		setContentView(panel);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	public SweetAlertListDialog setAlertTitle(String title) {
		this.title = title;
		return this;
	}

	public SweetAlertListDialog setDatats(String[] items) {
		this.items = items == null ? new String[0] : items;
		return this;
	}

	public SweetAlertListDialog setButtonText(String text) {
		buttonText = text;
		return this;
	}

	public SweetAlertListDialog setItemClickListener(OnItemClickListener listener) {
		itemClickListener = listener;
		return this;
	}

	public SweetAlertListDialog setSweetAlertCancleClickListener(OnSweetAlertCancleClickListener listener) {
		cancleClickListener = listener;
		return this;
	}

	public void dismissWithAnimation() {
		if (panel == null) {
			dismiss();
			return;
		}
		// A 150 ms fade only, with alpha restored after dismissal so the dialog can be shown
		// again.
		panel.animate().alpha(0f).setDuration(150).withEndAction(new Runnable() {
			@Override
			public void run() {
				dismiss();
				panel.setAlpha(1f);
			}
		});
	}

	public interface OnItemClickListener {
		void onItemClick(SweetAlertListDialog dialog, int which);
	}

	public interface OnSweetAlertCancleClickListener {
		void onCancleClick(SweetAlertListDialog dialog);
	}
}
