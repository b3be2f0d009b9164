/*
 * Dialog that collects or shows a customer's name, phone, address and note. When editing, the
 * radio group sets isPay and the send button packs the fields into a UserInfo and hands both to
 * the hosting activity's uploadOrderPictures, then closes. When arguments are given, a "userInfo"
 * entry fills the fields and "isRead", true by default, disables them and hides the action row.
 */
package com.pelviren.kshow.order2;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnRadioGroupCheckedChange;
import com.pelviren.kshow.entity.UserInfo;
import com.pelviren.kshow.order.ShopCarActivity2;
import com.pelviren.kshow2.R;

public class UserInfoDlgFrag extends BaseDlgFrag {
	
	@ViewInject(R.id.et_name)
	private EditText etName;
	@ViewInject(R.id.et_phone)
	private EditText etPhone;
	@ViewInject(R.id.et_address)
	private EditText etAddress;
	@ViewInject(R.id.et_note)
	private EditText etNote;
	@ViewInject(R.id.iv_close)
	private ImageView ivClose;
	@ViewInject(com.pelviren.custom.R.id.tv_title)
	private TextView tvTitle;
	@ViewInject(R.id.ll_action)
	private LinearLayout llAction;
	
	public static UserInfoDlgFrag newInstance() {
		return new UserInfoDlgFrag();
	}
	
	@OnClick(R.id.send)
	public void send(View v){
		UserInfo userInfo = new UserInfo();
		userInfo.name = etName.getText().toString();
		userInfo.tel = etPhone.getText().toString();
		userInfo.address = etAddress.getText().toString();
		userInfo.ps = etNote.getText().toString();

		// A ShopCarActivity host is used directly; any other host is cast to ShopCarActivity2.
		if (getActivity() instanceof ShopCarActivity) {
			ShopCarActivity activity = (ShopCarActivity)getActivity();
			activity.uploadOrderPictures(isPay, userInfo);
		} else {
			ShopCarActivity2 activity = (ShopCarActivity2)getActivity();
			activity.uploadOrderPictures(isPay, userInfo);
		}
		
		dismiss();
	}
	
	/**
	 * Starts false, so sending without touching the radio group places the order without payment.
	 */
	private boolean isPay = false;
	
	@OnRadioGroupCheckedChange(R.id.rg_is_pay)
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		
		switch (checkedId) {
		case R.id.rb_pay:
			isPay = true;
			break;
		case R.id.rb_not_pay:
			isPay = false;
			break;
		default:
			break;
		}
		
	}
	
	@Override
	protected int getDlgWidth() {
		int width = (int) getResources().getDimension(R.dimen.order_dlg_width);
		return width;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.dlg_frag_user_info;
	}

	@Override
	protected String getDlgTitle() {
		return getResources().getString(R.string.user_Info);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Bundle arguments = getArguments();
		if (arguments != null) {
			UserInfo userInfo = (UserInfo) getArguments().getSerializable("userInfo");
			// Defaults to true, so arguments without "isRead" open the dialog read-only.
			boolean isRead = getArguments().getBoolean("isRead",true);		
	
			if (userInfo != null) {
				setUserInfo(userInfo);
			}
			if (isRead) {
				changeToReadState();
			}
		}
	}

	private void changeToReadState() {
		// Hiding the action row removes the send control, so a read-only dialog cannot place an
		// order.
		llAction.setVisibility(View.INVISIBLE);
		etName.setEnabled(false);
		etPhone.setEnabled(false);
		etAddress.setEnabled(false);
		etNote.setEnabled(false);
		
		// Read-only dialogs can be dismissed with back or an outside touch.
		setCancelable(true);
	}

	private void setUserInfo(UserInfo userInfo) {
		etName.setText(userInfo.name);
		etPhone.setText(userInfo.tel);
		etAddress.setText(userInfo.address);
		etNote.setText(userInfo.ps);
	}
	

}
