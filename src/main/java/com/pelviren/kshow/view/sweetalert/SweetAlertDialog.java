/*
 * Builds its view tree in onCreate, which Dialog runs on the first show. Until then the setters
 * only store values; each one calls update, which copies the stored texts and the cancel
 * visibility into the views and does nothing while panel is still null. Clicks on both buttons
 * come back to onClick, which calls the matching listener or closes the dialog with a short
 * animation. The static helpers dp, panel, text and button are shared with SweetAlertListDialog.
 */
package com.pelviren.kshow.view.sweetalert;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelviren.kshow2.R;

/**
 * Alert dialog built in code: an icon for its type (a spinning bar for PROGRESS_TYPE), title,
 * content, a red warning line and confirm/cancel buttons. Setters can be chained before or after
 * show(). A button without a listener closes the dialog.
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {
	public static final int NORMAL_TYPE = 0;
	public static final int ERROR_TYPE = 1;
	public static final int SUCCESS_TYPE = 2;
	public static final int WARNING_TYPE = 3;
	public static final int PROGRESS_TYPE = 5;

	private final int type;
	private String title, content, warning, confirmText, cancelText;
	/**
	 * closing is true while the dismiss animation runs, so a second request does not start another
	 * animation.
	 */
	private boolean showCancel, closing;
	private OnSweetClickListener confirmListener, cancelListener;
	/**
	 * Exists from construction so the bar colour can be set before the ProgressBar does; the
	 * colour is applied once onCreate has made the bar.
	 */
	private final ProgressHelper progressHelper = new ProgressHelper();
	private LinearLayout panel;
	private TextView titleView, contentView, warningView;
	private Button confirmButton, cancelButton;

	public SweetAlertDialog(Context context, int alertType) {
		super(context);
		type = alertType;
		confirmText = context.getString(R.string.sweet_alert_confirm);
		cancelText = context.getString(R.string.sweet_alert_cancel);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Context c = getContext();
		panel = panel(c);
		// A progress dialog shows a spinning bar instead of an icon, while NORMAL_TYPE shows
		// neither.
		if (type == PROGRESS_TYPE) {
			progressHelper.bar = new ProgressBar(c);
			panel.addView(progressHelper.bar, new LinearLayout.LayoutParams(dp(c, 56), dp(c, 56)));
		} else if (type != NORMAL_TYPE) {
			panel.addView(new IconView(c), new LinearLayout.LayoutParams(dp(c, 64), dp(c, 64)));
		}
		titleView = text(c, 19, 0xFF575757);
		contentView = text(c, 14, 0xFF797979);
		warningView = text(c, 14, 0xFFE55C5C);
		panel.addView(titleView);
		panel.addView(contentView);
		panel.addView(warningView);
		LinearLayout buttons = new LinearLayout(c);
		buttons.setGravity(Gravity.CENTER);
		// Cancel is added first so it sits to the left of confirm.
		cancelButton = button(c, buttons, 0xFFC1C1C1);
		confirmButton = button(c, buttons, type == WARNING_TYPE || type == ERROR_TYPE ? 0xFFDD6B55 : 0xFF8CD4F5);
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		// The buttons are still created for PROGRESS_TYPE so update can set their text, but the
		// row is never attached.
		if (type != PROGRESS_TYPE) {
			panel.addView(buttons);
		}
		setContentView(panel);
		// Clears the window's own background so that only the panel's rounded drawable shows.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		update();
	}

	private void update() {
		// Before onCreate the views are null, so the values wait in the fields until onCreate
		// calls this again.
		if (panel == null) {
			return;
		}
		show(titleView, title);
		show(contentView, content);
		show(warningView, warning);
		confirmButton.setText(confirmText);
		cancelButton.setText(cancelText);
		cancelButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);
		progressHelper.update();
	}

	private static void show(TextView view, String text) {
		view.setText(text);
		view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
	}

	public SweetAlertDialog setTitleText(String text) {
		title = text;
		update();
		return this;
	}

	public SweetAlertDialog setContentText(String text) {
		content = text;
		update();
		return this;
	}

	public SweetAlertDialog setmWaringText(String text) {
		warning = text;
		update();
		return this;
	}

	public SweetAlertDialog setConfirmText(String text) {
		confirmText = text;
		update();
		return this;
	}

	/**
	 * Also shows the cancel button when the text is not empty.
	 */
	public SweetAlertDialog setCancelText(String text) {
		cancelText = text;
		// A null or empty text hides the button.
		showCancel = !TextUtils.isEmpty(text);
		update();
		return this;
	}

	/**
	 * Overrides what setCancelText decided; whichever of the two is called last wins.
	 */
	public SweetAlertDialog showCancelButton(boolean show) {
		showCancel = show;
		update();
		return this;
	}

	/**
	 * Listeners are read at click time, so a listener set after show() still takes effect.
	 */
	public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
		confirmListener = listener;
		return this;
	}

	public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
		cancelListener = listener;
		return this;
	}

	public ProgressHelper getProgressHelper() {
		return progressHelper;
	}

	@Override
	public void onClick(View v) {
		// Any view other than the confirm button counts as cancel, and only the two buttons send
		// clicks here.
		OnSweetClickListener listener = v == confirmButton ? confirmListener : cancelListener;
		if (listener != null) {
			// With a listener, the dialog stays open until the listener closes it.
			listener.onClick(this);
		} else {
			dismissWithAnimation();
		}
	}

	/**
	 * Fades and shrinks the panel, then dismisses.
	 */
	public void dismissWithAnimation() {
		if (panel == null) {
			dismiss();
			return;
		}
		if (closing) {
			return;
		}
		closing = true;
		// Fades to transparent and shrinks to 90% over 150 ms; dismissal waits for the end action.
		panel.animate().alpha(0f).scaleX(0.9f).scaleY(0.9f).setDuration(150).withEndAction(new Runnable() {
			@Override
			public void run() {
				closing = false;
				dismiss();
				// Restores full opacity and size after dismissal, so a later show() of the same
				// dialog is visible.
				panel.setAlpha(1f);
				panel.setScaleX(1f);
				panel.setScaleY(1f);
			}
		});
	}

	static int dp(Context c, float dp) {
		// Adding 0.5 rounds to the nearest pixel: 5dp at density 1.5 is 7.5, which becomes 8,
		// where a plain cast would give 7.
		return (int) (dp * c.getResources().getDisplayMetrics().density + 0.5f);
	}

	static LinearLayout panel(Context c) {
		LinearLayout panel = new LinearLayout(c);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setGravity(Gravity.CENTER_HORIZONTAL);
		panel.setMinimumWidth(dp(c, 280));
		panel.setPadding(dp(c, 20), dp(c, 20), dp(c, 20), dp(c, 20));
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(Color.WHITE);
		bg.setCornerRadius(dp(c, 8));
		panel.setBackground(bg);
		return panel;
	}

	static TextView text(Context c, int sp, int color) {
		TextView tv = new TextView(c);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
		tv.setTextColor(color);
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(0, dp(c, 6), 0, dp(c, 6));
		return tv;
	}

	static Button button(Context c, LinearLayout row, int color) {
		Button b = new Button(c);
		b.setTextColor(Color.WHITE);
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(color);
		bg.setCornerRadius(dp(c, 5));
		b.setBackground(bg);
		// Width 0 with weight 1 gives every button in a row an equal share of its width.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, dp(c, 40), 1f);
		lp.setMargins(dp(c, 6), dp(c, 12), dp(c, 6), 0);
		row.addView(b, lp);
		return b;
	}

	public interface OnSweetClickListener {
		void onClick(SweetAlertDialog sweetAlertDialog);
	}

	/**
	 * Colour of the spinning bar of a PROGRESS_TYPE dialog.
	 */
	public static class ProgressHelper {
		private ProgressBar bar;
		/**
		 * Boxed so that null means no colour was set, which leaves the bar's default tint alone.
		 */
		private Integer color;

		public void setBarColor(int barColor) {
			color = barColor;
			update();
		}

		private void update() {
			if (bar != null && color != null) {
				bar.setIndeterminateTintList(ColorStateList.valueOf(color));
			}
		}
	}

	/** Draws the icon of SUCCESS, ERROR and WARNING dialogs. */
	private class IconView extends View {
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		IconView(Context context) {
			super(context);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeCap(Paint.Cap.ROUND);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			// Fits the circle in the shorter side, pulled in 3dp so the 3dp stroke is not clipped
			// at the edges.
			float s = Math.min(getWidth(), getHeight()), r = s / 2 - dp(getContext(), 3);
			float cx = getWidth() / 2f, cy = getHeight() / 2f;
			paint.setStrokeWidth(dp(getContext(), 3));
			// Any type other than SUCCESS and ERROR gets the warning colour and the warning mark.
			paint.setColor(type == SUCCESS_TYPE ? 0xFFA5DC86 : type == ERROR_TYPE ? 0xFFF27474 : 0xFFF8BB86);
			canvas.drawCircle(cx, cy, r, paint);
			// q, half the radius, scales the marks: with r = 80px, the cross reaches 40px from the
			// centre on each side.
			float q = r / 2;
			if (type == SUCCESS_TYPE) {
				canvas.drawLine(cx - q, cy, cx - q / 4, cy + q * 3 / 4, paint);
				canvas.drawLine(cx - q / 4, cy + q * 3 / 4, cx + q, cy - q / 2, paint);
			} else if (type == ERROR_TYPE) {
				canvas.drawLine(cx - q, cy - q, cx + q, cy + q, paint);
				canvas.drawLine(cx + q, cy - q, cx - q, cy + q, paint);
			} else {
				// The exclamation mark is a stroke from 1.2q above the centre to 0.3q below it,
				// then a dot at 0.9q, which the round cap draws as wide as the stroke.
				canvas.drawLine(cx, cy - q * 1.2f, cx, cy + q * 0.3f, paint);
				canvas.drawPoint(cx, cy + q * 0.9f, paint);
			}
		}
	}
}
