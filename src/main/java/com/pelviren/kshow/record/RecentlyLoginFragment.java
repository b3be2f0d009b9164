/*
 * Lists the current user's login records, read from LoginRecordService, one row per record with a
 * device icon, time and address. onCreateView binds the list and wait view, then initData loads
 * the logged-in user's records and builds a QuickAdapter. The base-class hook initAdapter(uid)
 * shows a progress dialog and reloads for another uid. initAdapter() closes that dialog each time
 * it rebuilds the list.
 */
package com.pelviren.kshow.record;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.dao.LoginRecordService;
import com.pelviren.kshow.model.LoginRecord;
import com.pelviren.kshow.model.User;
import com.pelviren.kshow.util.LogUtil;
import com.pelviren.kshow2.R;

import java.util.List;

public class RecentlyLoginFragment extends RecordBaseFragment {
	private MyApplication app = MyApplication.getApp();
	private ListView listView;
	private List<LoginRecord> loginRecordList;
	private View pbView;
	private User user;
	/**
	 * False after the first initData call; later view recreations rebuild the adapter again from
	 * the stored list.
	 */
	private boolean firstFlag = true;
	private ProgressDialog progressDialog = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_feedback_new, null);
		initView(view);
		initData();
		return view;
	}

	public void initView(View view) {
		listView = (ListView) view.findViewById(R.id.feed_back_listView);
		pbView = view.findViewById(R.id.pg_wait_view);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void initData() {
		LogUtil.i("RecentlyLoginFragment", "RecentlyLoginFragment");
		user = app.getUser_2();
		// With no user, nothing is loaded, and loginRecordList keeps any earlier value.
		if (user != null) {
			if (pbView != null) {
				pbView.setVisibility(View.VISIBLE);
			}
			loadRecently(user.getUid());
		}
		if (!firstFlag)
			initAdapter();
		firstFlag = false;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void loadRecently(String uid) {

		// Reads from the local store synchronously, then builds the adapter right away.
		loginRecordList = LoginRecordService.getInstance().loadByUid(uid);
		// 数据库获取
		initAdapter();
	}

	public void initAdapter() {
		// Closes the dialog opened by initAdapter(uid) whether or not records were found.
		closeProgressDialog();
		// A null result clears the list; the wait view is hidden only when an adapter is set.
		if (loginRecordList == null) {
			listView.setAdapter(null);
		} else {
			QuickAdapter<LoginRecord> quickAdapter = new QuickAdapter<LoginRecord>(
					getActivity(), R.layout.item_login_detail_new,
					loginRecordList) {
				@Override
				protected void convert(BaseAdapterHelper helper,
						LoginRecord item) {
					// Login type "0", "1" or "2" selects the PC, iOS or Android icon; any other
					// value leaves the icon unchanged.
					String type = item.getLoginType();
					if (type.equals("0")) {
						helper.setImageResource(R.id.login_type,
								R.drawable.ic_record_pc);
					} else if (type.equals("1")) {
						helper.setImageResource(R.id.login_type,
								R.drawable.ic_record_ios);
					} else if (type.equals("2")) {
						helper.setImageResource(R.id.login_type,
								R.drawable.ic_record_android);
					}
					helper.setText(R.id.item_login_record_time,
							item.getLoginTime());
					helper.setText(R.id.item_login_record_address,
							item.getLoginAddress());

				}
			};
			listView.setAdapter(quickAdapter);
			if (pbView != null) {
				pbView.setVisibility(View.GONE);
			}
		}
	}

	

	@SuppressWarnings("deprecation")
	@Override
	protected void initAdapter(String uid) {
		// The dialog is closed again by initAdapter(), which runs at the end of loadRecently.
		showProgressDialog(getString(R.string.get_server_data));
		loadRecently(uid);
	}

}
