/*
 * Shows a share dialog with a two-dimension code image and a tappable share area, both driven by
 * the host activity. onAttach keeps the activity as the listener only when it implements
 * IShareProduct. onCreateDialog then asks it for the bitmap and wires the tap to dismiss and
 * share, and onResume sizes and centres the window.
 */
package com.pelviren.kshow.product;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelviren.kshow.util.ScreenUtil;
import com.pelviren.kshow2.R;

public class ShareDialogFragment extends DialogFragment {
	
	public static interface IShareProduct{
		public void shareProduct();
		public Bitmap getTwoDemensionCodeBitmap();
	}
	
	/**
	 * Null when the host activity does not implement IShareProduct; the dialog then shows no image
	 * and tapping the share area does nothing.
	 */
	private IShareProduct mListener;
	
	private ImageView ivTwoDemensionCode;
	private LinearLayout llContainer;
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        
        View contentView=getActivity().getLayoutInflater().inflate(R.layout.dlg_share_product, null);
        ivTwoDemensionCode=(ImageView) contentView.findViewById(R.id.iv_two_demension_code);
        llContainer=(LinearLayout) contentView.findViewById(R.id.ll_share);
        
        if(mListener!=null){
        	Bitmap bm=mListener.getTwoDemensionCodeBitmap();
        	ivTwoDemensionCode.setImageBitmap(bm);
        	
        	llContainer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The dialog is dismissed first, so it is gone before shareProduct runs.
					dismiss();
					mListener.shareProduct();
				}
			});
        }
        
        
       AlertDialog dialog= builder.setView(contentView).create();
       return dialog;
   }
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if(activity instanceof IShareProduct){
			mListener=(IShareProduct)activity;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Window window =getDialog().getWindow();
		// Width is fixed at 300 dp converted to pixels for this screen, while the height already
		// in the window attributes is kept.
		window.setLayout(ScreenUtil.getDp(300, getActivity()), window.getAttributes().height);
		window.setGravity(Gravity.CENTER);
	}

}
