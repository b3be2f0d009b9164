/*
 * Base list adapter over a caller-owned list: count, item and id come straight from the list and
 * the position, leaving subclasses to build rows with the inflate helpers and the shared image
 * loader.
 */
package com.pelviren.kshow.campaign.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/** BaseAdapter over a list; subclasses write getView. */
public abstract class KshowBaseAdapter<T> extends BaseAdapter {
	protected Context context;
	/**
	 * Held by reference; callers change this list and then call notifyDataSetChanged.
	 */
	protected List<T> dataSource;
	protected ImageLoader loader = ImageLoader.getInstance();

	public KshowBaseAdapter(Context context, List<T> dataSource) {
		this.context = context;
		this.dataSource = dataSource;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so getItem is never asked for a position.
		return dataSource == null ? 0 : dataSource.size();
	}

	@Override
	public T getItem(int position) {
		return dataSource.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	protected View inflate(int layoutId, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(layoutId, parent, false);
	}

	/**
	 * Same as inflate(layoutId, parent) with the arguments swapped; both inflate without
	 * attaching, leaving that to the list.
	 */
	protected View inflate(ViewGroup parent, int layoutId) {
		return inflate(layoutId, parent);
	}
}
