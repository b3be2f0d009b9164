/*
 * Popup window offering a download action. The constructor inflates the popup layout, sizes the
 * window to full width and content height, makes it focusable with a translucent black background
 * and a custom animation style, and wires the dismiss icon. The download text only reacts after
 * setDownloadListener is called. Closing through the icon also sets the application's version id
 * to "0".
 */
package com.pelviren.kshow.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow2.R;

public class UpdateDownloadPopupWindow extends PopupWindow  {

    TextView tvDownload;
    
    private View mMenuView;
    
    private ImageView iv_dismiss;
    
    private Context mContext;
    
	public UpdateDownloadPopupWindow(Activity context) {
        super(context);
        
        mContext = context;
        
        initView(context);
    }
   
	
	public void setDownloadListener(final OnDownloadClick downloadClick) 
	{
		tvDownload.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) 
			{
				downloadClick.toDownload();
				dismiss();
			}});
	}

	
	
	private void initView(Context context){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE); 
        mMenuView = inflater.inflate(R.layout.popup_update_download, null); 
        tvDownload = (TextView) mMenuView.findViewById(R.id.tv_download);
        iv_dismiss = (ImageView) mMenuView.findViewById(R.id.iv_dismiss);
        
 
        
       iv_dismiss.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				  
				dismiss();
				// Runs only on the icon path. Dismissing through the download text leaves the
				// version id unchanged.
				MyApplication.getApp().setVersionId("0");
			}
		});
        
        //设置弹出窗体的View  
        this.setContentView(mMenuView);  
        //设置弹出窗体的宽  
        this.setWidth(LayoutParams.MATCH_PARENT);  
        //设置弹出窗体的高  
        this.setHeight(LayoutParams.WRAP_CONTENT);  
        //设置弹出窗体可点击  
        this.setFocusable(true);  
        //设置弹出窗体动画效果  
        this.setAnimationStyle(R.style.popwin_bottom_in_style);  
        //实例化一个ColorDrawable颜色为半透明  
        ColorDrawable dw = new ColorDrawable(0xb0000000);  
        //设置弹出窗体的背景  
        this.setBackgroundDrawable(dw);  
        //mMenuView消耗所有触摸事件
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
			
			// Returning true claims any touch that reaches the content view itself.
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
        
    }

	
	/**
	 * Implemented by the caller and invoked when the download text is tapped.
	 */
	public interface OnDownloadClick {
        public void toDownload();
    }

	

}
