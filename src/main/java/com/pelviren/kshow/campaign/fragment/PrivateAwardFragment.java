/*
 * Shows the current shop's private awards in a pull-to-refresh grid and lets the user toggle each
 * award's selection. onCreateView binds the views and installs the click listener and refresh
 * delegate. onStart then starts a refresh, which loads page 1 through the delegate, and a pull-up
 * loads page curPage. Each response either replaces or extends the shared awards list, depending
 * on whether the layout is loading more. The adapter is then attached or notified and the spinner
 * is stopped, and getSelectedAward reads the selection back from the adapter.
 */
package com.pelviren.kshow.campaign.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pelviren.kshow.BaseFragment;
import com.pelviren.kshow.campaign.model.AwardBeanList;
import com.pelviren.kshow.campaign.model.Awards;
import com.pelviren.kshow.campaign.model.Shop;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.util.SharedPreferencesTool;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.List;

public class PrivateAwardFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
	@Bind(R.id.gridView)
	GridView gridView;
	@Bind(R.id.bga_refresh_layout)
	BGARefreshLayout bgaRefreshLayout;

	private AwardAdapter adapter;

	private View contentView;

	/**
	 * Next page to request on load-more, one past the last page loaded, e.g. a refresh fetches
	 * page 1 and leaves this at 2.
	 */
	private int curPage = 1;
	private List<Awards> awards = new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.part_layout_refresh_grid, container, false);
		ButterKnife.bind(this, contentView);
		initListener();
		initRefreshLayout();
		return contentView;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so the grid reloads from page 1 each time the fragment comes back
		// into view.
		bgaRefreshLayout.beginRefreshing();
	}

	public static PrivateAwardFragment newInstance() {
		PrivateAwardFragment tabFragment = new PrivateAwardFragment();
		return tabFragment;
	}

	private void initListener() {
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter is built on this same list, so the clicked position indexes it
				// directly and the toggled flag shows after the redraw.
				Awards award = awards.get(position);
				award.isCheck = !award.isCheck;
				refreshAwards();
			}
		});
	}

	private void refreshAwards() {
		if (adapter == null) {
			adapter = new AwardAdapter(getActivity(), awards, 0);
			gridView.setAdapter(adapter);
		} else if (gridView.getAdapter() != adapter) {
			gridView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	public List<Awards> getSelectedAward() {
		// Null until the first successful load, because the adapter is only created then.
		return adapter != null ? adapter.getSelectedAward() : null;
	}


	private void loadAwards(int pageNo) {
		SharedPreferencesTool sp = new SharedPreferencesTool(getContext());
		// The shop must already be stored under "shop"; its id selects whose awards are fetched,
		// 20 per page.
		Shop shop = sp.getBean("shop", Shop.class);
		String shopId = shop.id;
		String url = "http://www.campaign-server.example/slim_kshop/1.0.0/award/awards/private/shop/" + shopId + "/" + pageNo + "/20";
		VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
			@Override
			public void success(String response) {
				// The response can arrive after onDestroyView has unbound the views; returning
				// early keeps it from touching a released layout.
				if (bgaRefreshLayout == null) {
					return;
				}
				// Any response that is not a load-more counts as a refresh: the list is emptied
				// and curPage reset, so the increment below leaves it at 2.
				if (!bgaRefreshLayout.isLoadingMore()) {
					awards.clear();
					curPage = 1;
				}
				curPage++;
				AwardBeanList awardBeanList = new Gson().fromJson(response, AwardBeanList.class);
				// A null body or missing data adds nothing, so a refresh with no data leaves the
				// grid empty.
				if (awardBeanList != null && awardBeanList.data != null) {
					awards.addAll(awardBeanList.data);
				}
				refreshAwards();
				restoreRefresh();
			}

			@Override
			public void failed(VolleyError error) {
				if (bgaRefreshLayout == null) {
					return;
				}
				restoreRefresh();
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	private void initRefreshLayout() {
		bgaRefreshLayout.setDelegate(this);
		BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getContext(), true);
		bgaRefreshLayout.setRefreshViewHolder(refreshViewHolder);
	}

	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
		loadAwards(1);
	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
		// Requests the page after the last one loaded; returning true lets the layout stay in its
		// loading-more state until restoreRefresh ends it.
		loadAwards(curPage);
		return true;
	}

	private void restoreRefresh() {
		// Ends whichever animation is running, load-more if active and pull-down refresh
		// otherwise.
		if (bgaRefreshLayout.isLoadingMore()) {
			bgaRefreshLayout.endLoadingMore();
		} else if (!bgaRefreshLayout.isLoadingMore()) {
			bgaRefreshLayout.endRefreshing();
		}
	}

}
