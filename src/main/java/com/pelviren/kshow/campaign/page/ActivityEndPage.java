/*
 * Lists the current shop's closed activities in a pull-to-refresh list, 20 per page. initView
 * injects the views and registers this page as the refresh delegate, and initData loads page 1. A
 * pull-down reloads page 1, and a pull-up requests curPage with isRefresh false so the new rows
 * are appended. Each response updates the shared activityList, then the adapter is created or
 * notified and the spinner stopped, even when parsing fails. A tap opens the tapped activity in
 * one of two screens, chosen by the user's type.
 */
package com.pelviren.kshow.campaign.page;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelviren.kshow.campaign.WebViewActivity;
import com.pelviren.kshow.campaign.activity.ActivityDetailsActivity;
import com.pelviren.kshow.campaign.base.BasePage;
import com.pelviren.kshow.campaign.model.ActivityBean;
import com.pelviren.kshow.campaign.model.ActivityBeanList;
import com.pelviren.kshow.campaign.model.Shop;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.util.SharedPreferencesTool;
import com.pelviren.kshow2.R;

import java.util.ArrayList;

public class ActivityEndPage extends BasePage implements BGARefreshLayout.BGARefreshLayoutDelegate {


	@ViewInject(R.id.listView)
	private ListView listView;
	@ViewInject(R.id.bga_refresh_layout)
	private BGARefreshLayout bgaRefreshLayout;
	private CommonAdapter adapter;

	/**
	 * Next page for load-more; a successful refresh leaves it at 2, and each later success adds
	 * one.
	 */
	private int curPage = 1;
	private ArrayList<ActivityBean> activityList = new ArrayList<>();

	public ActivityEndPage(Context context) {
		super(context);
	}

	@Override
	protected View initView(LayoutInflater inflater) {
		// Inflated with no parent because BasePage takes the returned view as this page's root.
		View contentView = inflater.inflate(R.layout.part_layout_refresh, null);
		ViewUtils.inject(this, contentView);
		initRefreshLayout();
		return contentView;
	}

	@Override
	public void initData() {
		isLoadSuccess = true;
		// isRefresh true so the first load replaces the list rather than adding to it.
		loadActivityData(1, true);
	}

	private void loadActivityData(int pageNo, final boolean isRefresh) {
		SharedPreferencesTool sp = new SharedPreferencesTool(ct);
		// Requires a shop already saved under "shop"; its id picks whose closed activities are
		// fetched.
		Shop shop = sp.getBean("shop", Shop.class);
		String shopId = shop.id;
		String url = "http://www.campaign-server.example/slim_kshop/1.0.0/activities/closedactivities/" + shopId + "/" + pageNo + "/20";
		VolleyUtil.doGet(url, new VolleyUtil.CallBack() {

			@Override
			public void success(String response) {
				try {
					ActivityBeanList activityBeanList = new Gson().fromJson(response, ActivityBeanList.class);
					// The list is cleared only after parsing succeeds, so a malformed refresh
					// response keeps the old rows on screen.
					if (isRefresh) {
						curPage = 1;
						activityList.clear();
					}
					curPage++;
					if (activityBeanList != null && activityBeanList.data != null) {
						activityList.addAll(activityBeanList.data);
					}
				} catch (JsonSyntaxException e) {
					Toast.makeText(ct, "数据解析异常!", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				} finally {
					refresh();
					restoreRefresh();
				}
			}

			@Override
			public void failed(VolleyError error) {
				// Network failures leave the list and page untouched and only stop the spinner.
				restoreRefresh();
			}

		});
	}

	private void restoreRefresh() {
		// Ends whichever animation is active, load-more first, otherwise the pull-down refresh.
		if (bgaRefreshLayout.isLoadingMore()) {
			bgaRefreshLayout.endLoadingMore();
		} else if (!bgaRefreshLayout.isLoadingMore()) {
			bgaRefreshLayout.endRefreshing();
		}
	}

	@Override
	public void setListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Context context = parent.getContext();
				// position indexes activityList directly because the adapter is built on that same
				// list.
				ActivityBean activityBean = activityList.get(position);

				Class targetClz;

				// User type "0" opens the details screen; any other type opens the web view.
				if ("0".equals(user.getType())) {
					targetClz = ActivityDetailsActivity.class;
				} else {
					targetClz = WebViewActivity.class;
				}
				Intent intent = new Intent(context, targetClz);
				// Both screens receive the same extras: the whole bean, its activity URL unchanged
				// and its name as the title.
				intent.putExtra("activityBean", activityBean);
				intent.putExtra("Url", activityBean.activity_url);
				intent.putExtra("Title", activityBean.name);
				context.startActivity(intent);
			}
		});
	}

	private void refresh() {
		// The first result creates the adapter on activityList; later results only notify it,
		// because the list object itself is kept.
		if (adapter == null) {
			adapter = new CommonAdapter(ct, activityList);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	public void setTextColor(TextView tv) {
		// Sets a mid-grey text colour on the given view.
		tv.setTextColor(Color.parseColor("#666666"));
	}

	@Override
	public void onClick(View v) {

	}

	private void initRefreshLayout() {
		bgaRefreshLayout.setDelegate(this);
		BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(ct, true);
		bgaRefreshLayout.setRefreshViewHolder(refreshViewHolder);
	}

	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
		loadActivityData(1, true);
	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
		// Sends isRefresh false, so this response is appended to the list.
		loadActivityData(curPage, false);
		return true;
	}

}
