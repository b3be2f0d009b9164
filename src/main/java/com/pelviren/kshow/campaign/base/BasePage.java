/*
 * Base for a tab page that builds its own view and keeps the current user, a page counter and a
 * load flag; loading data through initData is left to the host.
 */
package com.pelviren.kshow.campaign.base;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.model.User;

public abstract class BasePage implements View.OnClickListener {
	protected Activity ct;
	protected View contentView;
	public boolean isLoadSuccess = false;
	public User user;
	public int curPage = 1;
	public ListView listView;

	/**
	 * initView and then setListener run inside this constructor, so subclass overrides execute
	 * before the subclass's own field initialisers; a context that is not an Activity fails the
	 * cast.
	 */
	public BasePage(Context ct) {
		this.ct = (Activity) ct;
		user = MyApplication.getApp().getUser_2();
		contentView = initView((LayoutInflater) ct.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		setListener();
	}

	public View getContentView() {
		return contentView;
	}

	protected abstract View initView(LayoutInflater inflater);

	public abstract void initData();

	public abstract void setListener();

	public void showToast(String t) {
		Toast.makeText(ct, t, Toast.LENGTH_SHORT).show();
	}

}
