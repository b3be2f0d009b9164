/*
 * Pages a fixed list of BasePage views in a ViewPager, titling each from tabNames at the same
 * index; the object the pager tracks for a page is the view itself.
 */
package com.pelviren.kshow.campaign.fragment;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.pelviren.kshow.campaign.base.BasePage;

import java.util.ArrayList;

/**
 * 活动管理的分页：每页是一个 BasePage 的视图，标题取自 tabNames（供标签栏显示）
 */
public class CustomPageAdapter extends PagerAdapter {

	/**
	 * Must not hold more entries than tabNames, since getPageTitle indexes tabNames by page
	 * position.
	 */
	private ArrayList<BasePage> pages;
	private String[] tabNames;

	public CustomPageAdapter(Context context, ArrayList<BasePage> pages, String[] tabNames) {
		this.pages = pages;
		this.tabNames = tabNames;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return tabNames[position];
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// getContentView must return a view without a parent, since it's added to the container
		// here and removed only in destroyItem.
		View view = pages.get(position).getContentView();
		container.addView(view);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Holds because instantiateItem returns the page view itself as the key.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
