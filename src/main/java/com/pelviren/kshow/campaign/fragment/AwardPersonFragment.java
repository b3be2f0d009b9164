/*
 * Lists the winners of one activity. activityBean must be set before the view is created, because
 * initData reads its id and refresh reads its activity_url. onCreateView inflates the list, header
 * and footer, looks up views, then initData attaches header and footer, binds an empty adapter and
 * requests the records over HTTP. A non-empty response replaces records and redraws. search
 * filters records by phone substring, and a tap on a row's state label opens a confirmation dialog
 * that leads to getAwarded.
 */
package com.pelviren.kshow.campaign.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pelviren.kshow.BaseFragment;
import com.pelviren.kshow.campaign.model.ActivityBean;
import com.pelviren.kshow.campaign.model.AwardRecord;
import com.pelviren.kshow.campaign.model.AwardRecordBeanList;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.util.DialogUtil;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.List;

public class AwardPersonFragment extends BaseFragment {

	public ActivityBean activityBean;
	TextView tvCount;
	private ListView mListView;
	private View contentView;
	private View headerView;
	private View footerView;
	private AwardPersonAdapter adapter;

	public ArrayList<AwardRecord> records = new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.fragment_award_person, container, false);
		headerView = inflater.inflate(R.layout.layout_head, null);
		footerView = inflater.inflate(R.layout.layout_footer_view, mListView, false);
		initView();
		// Cleared so the refresh in initData builds a new adapter for this view instead of
		// updating one bound to an earlier view.
		adapter = null;
		initData();
		return contentView;
	}

	private void initView() {
		mListView = (ListView) contentView.findViewById(R.id.id_stickynavlayout_innerscrollview);
		tvCount = (TextView) headerView.findViewById(R.id.tv_add_product);
	}

	//初始化Fragment
	public static AwardPersonFragment newInstance() {
		AwardPersonFragment tabFragment = new AwardPersonFragment();
		return tabFragment;
	}


	public void initData() {
		// Header and footer go in before refresh sets the adapter, and neither can be selected.
		mListView.addHeaderView(headerView, null, false);
		mListView.addFooterView(footerView, null, false);
		// Binds the adapter before the request returns, so the header shows 中奖用户(0) while loading.
		refresh(null);

		String actId = activityBean.id;
		String url = "http://api.example/slim_kshop/1.0.0/award/awards/activity/" + actId + "/records";
		VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
			@Override
			public void success(String result) {
				//将 result转成 对象
				AwardRecordBeanList awardRecordBeanList = new Gson().fromJson(result, AwardRecordBeanList.class);
				// A null or empty response leaves records and the list unchanged; a failed request
				// does nothing either.
				if (awardRecordBeanList != null && awardRecordBeanList.data != null
						&& awardRecordBeanList.data.size() > 0) {
					records.clear();
					records.addAll(awardRecordBeanList.data);
					refresh(awardRecordBeanList.data);
				}
			}

			@Override
			public void failed(VolleyError error) {

			}
		});
	}

	private void refresh(final List<AwardRecord> data) {
		if (adapter == null) {
			// The state label is shown only to user types "1" and "0", and then only if
			// activity_url is non-empty; this is decided once, when the adapter is created, and
			// later refreshes keep it.
			adapter = new AwardPersonAdapter(getContext(), data);

			boolean show = ("1".equals(getUser().getType()) || "0".equals(getUser().getType()));
			if (show) {
				show = !TextUtils.isEmpty(activityBean.activity_url);
			}

			adapter.setShowOpertor(show);
			mListView.setAdapter(adapter);
		} else {
			adapter.setmDatas(data);
			adapter.notifyDataSetChanged();
		}
		// The count follows the list passed in; for example, a search that matches 3 of 10 records
		// shows 中奖用户(3).
		tvCount.setText("中奖用户(" + (data != null ? data.size() : 0) + ")");

		// Bound again on every refresh so that pos indexes the list now shown; after a search it
		// points into the filtered list, not into records.
		adapter.setOnAwardClickListener(new AwardPersonAdapter.OnAwardClickListener() {
			@Override
			public void award(int pos) {
				showDialog(data, pos);
			}
		});
	}


	protected void getAwarded(AwardRecord ard) {
		DialogUtil.showProgressDialog(getContext(), "领取中");
	}

	public void search(String str) {
		// An empty or null query shows the full records again.
		if (TextUtils.isEmpty(str)) {
			refresh(records);
		} else {
			filterAwardRecord(str);
		}
	}


	/**
	 * 过模糊查询在搜索列表中显示
	 */
	private void filterAwardRecord(String value) {
		List<AwardRecord> mFilterDatas = new ArrayList<>();
		// With no records the filter returns without redrawing, so the list stays as it is.
		if (records == null || records.size() < 1) {
			return;
		}
		for (AwardRecord sourcePhone : records) {
			if (sourcePhone.phone.contains(value)) {
				mFilterDatas.add(sourcePhone);
			}
		}
		refresh(mFilterDatas);
	}

	/*
	 * 确认领奖
	 */
	public void showDialog(final List<AwardRecord> datas, final int position) {
		// Type "3" is refused before any dialog appears.
		if (getUser().getType().equals("3")) {
			Toast.makeText(getContext(), "权限不足", Toast.LENGTH_SHORT).show();
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("提示");
		builder.setMessage("确认领奖?");
		builder.setPositiveButton("领奖", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// datas is the list captured by the last refresh, so position matches the row the
				// user tapped.
				AwardRecord ard = datas.get(position);
				getAwarded(ard);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		Dialog noticeDialog = builder.create();
		noticeDialog.show();

	}

}
