package com.pelviren.kshow.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 滚轮视图的适配器。
 * 
 */
public interface WheelViewAdapter {

	/** 获取滚轮里面项的数量
	 * @return int the count of wheel items
	 */
	public int getItemsCount();

	/** 在滚轮给定的位置中返回视图
	 * @param index 项位置
	 * @param cachedView 缓存视图或null
	 * @param parent 父视图
	 * @return 项视图
	 */
	public View getItem(int index, View cachedView, ViewGroup parent);

	/** Returns view when wheel items are not exists 返回视图
	 * @param cachedView 缓存视图或null
	 * @param parent 父视图
	 * @return 空项视图
	 */
	public View getEmptyItem(View cachedView, ViewGroup parent);

	/** Registers an observer that is called when changes happen to the data used by this adapter.
	 * @param observer the object that gets notified when the data set changes.
	 */
	public void registerDataSetObserver(DataSetObserver observer);

	/** Unregister an observer from the adapter
	 * @param observer the object to unregister
	 */
	public void unregisterDataSetObserver(DataSetObserver observer);
}
