/*
 * Shows and tracks the app's dialogs: a plain progress dialog, a number-progress dialog with a
 * cancel view, a sweet-style progress dialog, confirm/cancel notice dialogs, a text-input dialog,
 * and a helper that moves a dialog window under a given view. Each progress kind lives in one
 * static field, so callers can dismiss or update it later without holding a reference. The show
 * methods for the plain, number and loading kinds dismiss whatever is still showing before they
 * replace the field. dismissProgressDialog clears both the plain and the sweet progress dialogs,
 * so it pairs with either show path. All calls touch views and must run on the UI thread.
 */
package com.pelviren.kshow.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelviren.kshow.view.NumberProgressBar;
import com.pelviren.kshow.view.sweetalert.SweetAlertDialog;
import com.pelviren.kshow2.R;

/**
 * Keeps one plain progress dialog, one number-progress dialog and one sweet progress dialog in
 * static fields. Showing a new plain, number-progress or loading dialog dismisses the old one
 * first; showSweetProgressDialog keeps one that is still showing.
 */
public class DialogUtil {
	/**
	 * Shared by showProgressDialog and showForceProgressDialog, so at most one of the two is
	 * tracked; it is set to null only when dismissProgressDialog finds it showing.
	 */
	private static ProgressDialog progressDialog = null;
	/**
	 * Holds the dialog built by showNumberProgressDialog; setProgress reads its bar and
	 * dismissNumberProgressDialog clears it.
	 */
	private static Dialog numberProgressDialog = null;

	public static void showProgressDialog(Context context, String msg) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(msg);
		progressDialog.show();
	}
	/**
	 * Same as showProgressDialog but not cancelable, so the back key and outside taps leave it
	 * open until dismissProgressDialog runs.
	 */
	public static void showForceProgressDialog(Context context, String msg) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(msg);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
	
	/**
	 * Closes and drops both tracked progress dialogs, the plain one and the sweet one; a dialog
	 * the user already closed stays in its field until the next show replaces it.
	 */
	public static void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		if(sweetAlertDialog!=null && sweetAlertDialog.isShowing()){
			sweetAlertDialog.dismiss();
			sweetAlertDialog=null;
		}
	}
	
	/**
	 * Does nothing unless the number-progress dialog is showing; the bar is looked up by id on
	 * each call, so the value goes to the bar in the current dialog.
	 */
	public static void setProgress(int progress) {
		if (numberProgressDialog != null && numberProgressDialog.isShowing()) {
			NumberProgressBar npb = (NumberProgressBar) numberProgressDialog.findViewById(R.id.npb);
			npb.setProgress(progress);
		}
	}

	public static Dialog showNoticeDialog(String msg, Context ctx, final NoticeCallBack callBack) {
		return showNoticeDialog(msg, ctx, callBack, true);
	}
	/**
	 * Builds the alert with localized title and button texts, and callBack may be null. Confirm
	 * dismisses first and then calls comfirm, while cancel calls cancel first and then dismisses.
	 * With showCancel false only the confirm button exists. The returned dialog is already
	 * showing.
	 */
	public static Dialog showNoticeDialog(String msg, Context ctx, final NoticeCallBack callBack, boolean showCancel) {
		String title = ctx.getResources().getString(R.string.tips);
		String comfirm = ctx.getResources().getString(R.string.comfirm);
		String cancel = ctx.getResources().getString(R.string.cancel);
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setTitle(title).setMessage(msg).setPositiveButton(comfirm, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (callBack != null) {
					callBack.comfirm();
				}
			}
		});
		if (showCancel) {
			builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (callBack != null) {
						callBack.cancel();
					}
					dialog.dismiss();
				}
			});
		}
		Dialog dialog = builder.show();
		return dialog;
	}
	
	/**
	 * 通知回调
	 */
	public static class NoticeCallBack {
		/**
		 * Both hooks are empty by default, so a caller subclasses and overrides only the one it
		 * needs.
		 */
		protected void comfirm() {}
		protected void cancel() {}
	}

	/**
	 * Returns the bar so the caller can also update it directly. The dialog is not cancelable, so
	 * only the layout's cancel view or dismissNumberProgressDialog closes it.
	 */
	public static NumberProgressBar showNumberProgressDialog(Context ctx) {
		if (numberProgressDialog != null && numberProgressDialog.isShowing()) {
			numberProgressDialog.dismiss();
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.ProgressDialogTheme);
		View contentView = View.inflate(ctx, R.layout.dlg_number_progress, null);
		NumberProgressBar npb = (NumberProgressBar) contentView.findViewById(R.id.npb);
		View cancel = contentView.findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissNumberProgressDialog();
			}
		});
		numberProgressDialog = builder.setView(contentView).create();
		numberProgressDialog.setCancelable(false);
		numberProgressDialog.show();
		return npb;
	}

	public static void dismissNumberProgressDialog() {
		if (numberProgressDialog != null && numberProgressDialog.isShowing()) {
			numberProgressDialog.dismiss();
			numberProgressDialog = null;
		}
	}
	/**
	 * Shifts a dialog so its right edge lines up with referView's right edge and its top with
	 * referView's bottom, taking the window's start as centered in rootView below referRect.top.
	 * Sizes are read from the dialog's decor view, so the dialog should already be laid out on
	 * screen. Example: root 1080x1920, dialog 400x300, referRect top 100, right 1000, bottom 200
	 * gives origin (340, 860) and target (600, 200), so lp.x = 260 and lp.y = -660.
	 */
	public static void showDialogDownView(View referView, View rootView, Dialog dialog) {
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		Rect referRect = new Rect();
		referView.getGlobalVisibleRect(referRect);
		int stateBarHeight = referRect.top;
		// 获取根布局尺寸
		Rect rootRect = new Rect();
		rootView.getGlobalVisibleRect(rootRect);
		// 获取dialog尺寸
		Rect dlgRect = new Rect();
		dialogWindow.getDecorView().getGlobalVisibleRect(dlgRect);
		int orix = (rootRect.width() - dlgRect.width()) / 2;
		int oriy = (rootRect.height() - stateBarHeight - dlgRect.height()) / 2 + stateBarHeight;

		int destx = referRect.right - dlgRect.width();
		int desty = referRect.bottom;
		int dx = destx - orix;
		int dy = desty - oriy;

		lp.x = dx;
		lp.y = dy;
		dialogWindow.setAttributes(lp);
	}
	/**
	 * Shared by showSweetProgressDialog and showOnLoadingProgressDialog, and cleared by
	 * dismissProgressDialog.
	 */
	private static SweetAlertDialog sweetAlertDialog;
	/**
	 * If a sweet dialog is already showing, the call does nothing, so the new msg and color are
	 * ignored. Any exception while building or showing is printed and swallowed.
	 */
	public static void showSweetProgressDialog(Context context, String msg,int color) {
		if(sweetAlertDialog==null || !sweetAlertDialog.isShowing()){
			try {
				sweetAlertDialog=new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE).setContentText(msg);
				sweetAlertDialog.getProgressHelper().setBarColor(color);
				sweetAlertDialog.show();
				sweetAlertDialog.setCancelable(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * A one-off success dialog that uses title as both title and content; it is not stored, so
	 * dismissProgressDialog does not close it.
	 */
	public static void showNoticeDialog(Context ctx, String title) {
		new SweetAlertDialog(ctx, SweetAlertDialog.SUCCESS_TYPE)
		.setTitleText(title)
		.setContentText(title).show();
	}
	/**
	 * Unlike showSweetProgressDialog, this always replaces the stored dialog, dismissing one that is
	 * still showing.
	 */
	public static void showOnLoadingProgressDialog(Context ctx,String title){
		if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
			sweetAlertDialog.dismiss();
		}
		sweetAlertDialog=new SweetAlertDialog(ctx, SweetAlertDialog.PROGRESS_TYPE);
		// The bar color is fixed here, unlike showSweetProgressDialog, which takes it as an
		// argument.
		sweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
		sweetAlertDialog.setTitleText("Loading");
		sweetAlertDialog.setContentText(title);
		sweetAlertDialog.setCancelable(true); 
		sweetAlertDialog.show();
	}
/**
 * 输入密码的
 * @param context
 */
	public static void inputDialog(Context context,String name,String title,final InputDialogCallBack callBack) {
			// The dialog is shown before its window content is replaced. The input-method flag is
			// cleared so the EditText can raise the soft keyboard inside the alert window.
			final AlertDialog dialog = new AlertDialog.Builder(context).create();
			dialog.show();
			Window window = dialog.getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
			window.setContentView(R.layout.dialog_pasword);
			final EditText etPassword = (EditText) window.findViewById(R.id.et_password);
			etPassword.setText(name);
			// Puts the caret after the prefilled name.
			etPassword.setSelection(etPassword.getText().length());
			// The title view id comes from the com.pelviren.custom R class, not from this app's R.
			TextView tvTitle=(TextView) window.findViewById(com.pelviren.custom.R.id.tv_title);
			tvTitle.setText(title);
			Button btnCancle = (Button) window.findViewById(R.id.btn_cancle);
			Button btnConfirm = (Button) window.findViewById(R.id.btn_confirm);
			// Cancel only closes the dialog; callBack is not told.
			btnCancle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			btnConfirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Empty or whitespace-only input gives onPositive(0, null). Anything else
					// gives type 1 with the untrimmed text, so " ab " is passed as " ab ".
					// callBack is called without a null check, so it must be non-null.
					if(TextUtils.isEmpty(etPassword.getText().toString().trim())){	
						callBack.onPositive(0, null);
					}else{
						callBack.onPositive(1, etPassword.getText().toString());
					}
					dialog.dismiss();
				}
			});
			InputMethodManager im = ((InputMethodManager) etPassword.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
			im.showSoftInput(etPassword, 0);
	}
	
	/**
	 * type is 1 when content holds text and 0 when content is null.
	 */
	public interface InputDialogCallBack {
		public abstract void onPositive(int type, String content);
	}
	

}
