/*
 * Hosts the campaign management list fragment and opens a web page when an ActivityBean event
 * arrives on the event bus. The fragment is added only on a fresh start, because after recreation
 * the fragment manager restores it and adding it again would stack a second copy. The bus
 * registration made in onCreate is undone in onDestroy.
 */
package com.pelviren.kshow.campaign;

import android.content.Intent;
import android.os.Bundle;

import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.campaign.fragment.ActivitiesManageFragment;
import com.pelviren.kshow.campaign.model.ActivityBean;
import com.pelviren.kshow2.R;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class CampaignActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_campagin_list);
		if (savedInstanceState == null) {
			switchFragment();
		}
		registerEventBus();
	}

	public void switchFragment() {
		getSupportFragmentManager()
				.beginTransaction()
				.add(R.id.fl_container, ActivitiesManageFragment.newInstance(),
						ActivitiesManageFragment.class.getName()).commit();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unRegisterEventBus();
	}

	/**
	 * 查看详情,跳转到h5页面
	 * 
	 * @param activityBean
	 */
	@Subscribe(threadMode = ThreadMode.MainThread)
	public void startDetail(ActivityBean activityBean) {
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("Title", activityBean.name);
		// The page URL is activity_url with the current user's sid appended as clientuid. Because
		// the parameter starts with "&", activity_url is expected to already carry a query string.
		startActivity(intent.putExtra("Url", activityBean.activity_url+"&clientuid="+getUser_2().getSid()));
	}
}
