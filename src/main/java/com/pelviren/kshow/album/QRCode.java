/*
 * Shows a popup holding a QR code for a share URL, together with three share buttons. Each button
 * passes the same url, title and image URL to one UMShareUtil helper. showQrcWindow inflates the
 * layout, wires the buttons, renders the code with getTwoDemensionCodeBitmap, and centres the
 * popup in the window of the given anchor view.
 */
package com.pelviren.kshow.album;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.google.zxing.WriterException;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.zxing.ZingPicture;
import com.pelviren.kshow2.R;
import com.pelviren.umshare.UMShareUtil;

public class QRCode {
	Activity mActivity;
	protected static MyApplication app;

	public QRCode(Activity activity) {
		this.mActivity = activity;
		// The static app field is assigned through the instance, so every new QRCode overwrites
		// the value shared by all instances.
		this.app = MyApplication.getApp();
	}

	public void showQrcWindow(View v, final String url, final String title, final String bitmapUrl) {

		View view = LayoutInflater.from(mActivity).inflate(
				R.layout.ppw_qrc_share, null);

		ImageView ivQrc = (ImageView) view.findViewById(R.id.iv_qrc);

		// One helper per popup, shared by all three click listeners.
		final UMShareUtil shareUtil = new UMShareUtil(mActivity);



		ImageView llwx = (ImageView) view.findViewById(R.id.iv_weixin);
		ImageView llQQ = (ImageView) view.findViewById(R.id.iv_qq);
		ImageView llCircle = (ImageView) view.findViewById(R.id.iv_circle);
		llwx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareUtil.directShareToWx(url, title, bitmapUrl);
			}
		});

		llQQ.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareUtil.directShareToQQ(url, title, bitmapUrl);

			}
		});

		llCircle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareUtil.directShareToCircle(url, title, bitmapUrl);
			}
		});


		// Null when encoding fails; setImageBitmap(null) then leaves the code image empty.
		Bitmap bitmap = getTwoDemensionCodeBitmap(url);
		ivQrc.setImageBitmap(bitmap);
		PopupWindow popupWindow = new PopupWindow(view,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		popupWindow.setAnimationStyle(R.style.popwin_anim_style);
		// Being focusable lets the popup receive keys such as back. With a background drawable
		// set, a touch outside the popup dismisses it.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#F2F2F2")));
		WindowManager.LayoutParams params = ((Activity) mActivity).getWindow()
				.getAttributes();
		((Activity) mActivity).getWindow().setAttributes(params);

		// The anchor v only supplies the window; CENTER with zero offsets places the popup in the
		// middle of that window.
		popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
	}

	/**
	 * Prints the stack trace and returns null on WriterException, so callers must handle a null
	 * bitmap. Other exceptions propagate.
	 */
	public Bitmap getTwoDemensionCodeBitmap(String url) {
		Bitmap bitmap = null;
		try {
			bitmap = new ZingPicture().Create2DCode(url);
		} catch (WriterException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

}
