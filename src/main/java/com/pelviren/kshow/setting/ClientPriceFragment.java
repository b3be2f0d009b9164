package com.pelviren.kshow.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.pelviren.kshow.BaseFragment;
import com.pelviren.kshow.KshowDataCenter;
import com.pelviren.kshow.download.DownloadService;
import com.pelviren.kshow.list.ShowListActivity;
import com.pelviren.kshow2.R;

/**
 * 报价设置：输入报价密码后可进入产品列表设置零售价（editPrice），或修改报价密码。
 */
public class ClientPriceFragment extends BaseFragment implements View.OnClickListener {

	private View llEnter;
	private View llSetting;
	private EditText etPass;
	private EditText etOldPass;
	private EditText etNewPass;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_client_price, container, false);
		llEnter = view.findViewById(R.id.ll_price_enter);
		llSetting = view.findViewById(R.id.ll_price_setting);
		etPass = (EditText) view.findViewById(R.id.et_price_pass);
		etOldPass = (EditText) view.findViewById(R.id.et_old_price_pass);
		etNewPass = (EditText) view.findViewById(R.id.et_new_price_pass);
		view.findViewById(R.id.btn_price_enter).setOnClickListener(this);
		view.findViewById(R.id.btn_edit_price).setOnClickListener(this);
		view.findViewById(R.id.btn_modify_price_pass).setOnClickListener(this);
		showSetting(app.isClientPriceEntered());
		return view;
	}

	private void showSetting(boolean entered) {
		llEnter.setVisibility(entered ? View.GONE : View.VISIBLE);
		llSetting.setVisibility(entered ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_price_enter:
			// Same check as EnterPassDlgFrag: stored "showPricePass", else the default password.
			String pass = app.getSpTool().getString("showPricePass", KshowDataCenter.getDefaultClientPricePwd());
			if (pass.equals(etPass.getText().toString().trim())) {
				app.setClientPriceEntered(true);
				showSetting(true);
			} else {
				Toast.makeText(getActivity(), R.string.error_password_enter_again, Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btn_edit_price:
			Intent intent = new Intent(getActivity(), ShowListActivity.class);
			intent.putExtra("editPrice", true);
			startActivity(intent);
			break;
		case R.id.btn_modify_price_pass:
			String newPass = etNewPass.getText().toString().trim();
			if (TextUtils.isEmpty(newPass)) {
				Toast.makeText(getActivity(), R.string.client_price_new_pass_empty, Toast.LENGTH_SHORT).show();
				return;
			}
			new DownloadService(app, app.getSpTool()).modifyPassword(app.getUser_2().getSid(), newPass,
					etOldPass.getText().toString().trim());
			break;
		}
	}

}
