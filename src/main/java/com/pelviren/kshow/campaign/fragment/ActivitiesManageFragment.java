/*
 * Hosts two pages, ongoing and ended activities, in a ViewPager driven by a sliding tab strip,
 * plus a toolbar that opens the release-activity and award-management screens. onCreateView runs
 * initView, setListener and initData in that order, because setListener and initData use the views
 * that initView looks up. Pages load their data lazily: the first page during setup, another page
 * when it is selected while its isLoadSuccess is still false, and every page again on each
 * onResume. Toolbar taps are refused for users whose type is "3".
 */
package com.pelviren.kshow.campaign.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.pelviren.kshow.BaseFragment;
import com.pelviren.kshow.campaign.AddActivitiesActivity;
import com.pelviren.kshow.campaign.TotalAwardsActivity;
import com.pelviren.kshow.campaign.base.BasePage;
import com.pelviren.kshow.campaign.page.ActivityEndPage;
import com.pelviren.kshow.campaign.page.ActivityPage;
import com.pelviren.kshow.view.PagerSlidingTabStrip;
import com.pelviren.kshow2.R;

import java.util.ArrayList;

public class ActivitiesManageFragment extends BaseFragment implements View.OnClickListener {

	ImageButton btnLeft;
	public ViewPager viewPager;
	private PagerSlidingTabStrip pagerSlideTabStrip;
	private View contentView;
	private DisplayMetrics dm;

	private ArrayList<BasePage> pages = new ArrayList<BasePage>();

	public static ActivitiesManageFragment newInstance() {
		Bundle args = new Bundle();
		ActivitiesManageFragment fragment = new ActivitiesManageFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.frag_activities_manage, container, false);
		initView();
		setListener();
		initData();
		return contentView;
	}

	protected void initView() {
		TextView tvTitle = (TextView) contentView.findViewById(com.pelviren.custom.R.id.tv_title);
		tvTitle.setText("活动管理");
		contentView.findViewById(R.id.rl_release_activity).setOnClickListener(this);
		contentView.findViewById(R.id.rl_award_manage).setOnClickListener(this);
		btnLeft = (ImageButton) contentView.findViewById(R.id.imgbtn_left);
		dm = getResources().getDisplayMetrics();
		pagerSlideTabStrip = (PagerSlidingTabStrip) contentView.findViewById(R.id.tab);
		viewPager = (ViewPager) contentView.findViewById(R.id.view_pager);

		// Only user type "0" sees the toolbar; every other type hides it.
		if (getUser().getType().equals("0")) {
			contentView.findViewById(R.id.ll_toolbar).setVisibility(View.VISIBLE);
		} else {
			contentView.findViewById(R.id.ll_toolbar).setVisibility(View.GONE);
		}
	}

	public void initData() {
		// Clearing first keeps the list at exactly these two pages in tab order, which
		// onPageSelected relies on when it looks a page up by position.
		pages.clear();
		ActivityPage activityPage = new ActivityPage(getContext());
		ActivityEndPage activityEndPage = new ActivityEndPage(getContext());
		pages.add(activityPage);
		pages.add(activityEndPage);
		String[] tabNames = new String[]{"进行中", "已结束"};

		CustomPageAdapter pageAdapter = new CustomPageAdapter(getContext(), pages, tabNames);
		viewPager.setAdapter(pageAdapter);
		pagerSlideTabStrip.setViewPager(viewPager);
		pagerSlideTabStrip.initial(dm);
		viewPager.setOffscreenPageLimit(0);
		// Only the first page is loaded here; the second waits for onPageSelected or onResume.
		pages.get(0).initData();
		viewPager.setCurrentItem(0);
	}

	protected void setListener() {
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getActivity().finish();
			}
		});
		// A selected page loads only while its isLoadSuccess flag is false; for example, switching
		// to the ended tab before it has loaded calls its initData.
		pagerSlideTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				BasePage basePage = pages.get(position);
				if (!basePage.isLoadSuccess) {
					basePage.initData();
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	@Override
	public void onClick(View v) {
		// Type "3" gets a toast for both toolbar entries and no navigation.
		if ("3".equals(getUser().getType())) {
			Toast.makeText(getActivity(), "权限不足", Toast.LENGTH_SHORT).show();
			return;
		}
		Class<? extends Activity> targetClz = null;
		switch (v.getId()) {
			case R.id.rl_release_activity:
				targetClz = AddActivitiesActivity.class;
				break;
			case R.id.rl_award_manage:
				targetClz = TotalAwardsActivity.class;
				break;
		}
		// A click from any other view leaves targetClz null, so nothing is started.
		if (targetClz != null) {
			Intent intent = new Intent(v.getContext(), targetClz);
			startActivity(intent);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		for (BasePage pg : pages) {
			pg.initData();
		}
	}


}
