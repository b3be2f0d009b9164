/*
 * Implements the wheel's adapter contract over a fixed list of names. The count is the list size,
 * and each row is a TextView styled and filled for its index. A null list is replaced by an empty
 * one, so the wheel shows no rows instead of throwing.
 */
package com.pelviren.kshow.manager;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelviren.kshow.wheel.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Catalog names as centred text items of the bottom select wheel.
 */
public class CatalogWheelAdapter implements WheelViewAdapter {
	private final Context context;
	private final List<String> names;

	public CatalogWheelAdapter(Context context, List<String> names) {
		this.context = context;
		this.names = names == null ? new ArrayList<String>() : names;
	}

	@Override
	public int getItemsCount() {
		return names.size();
	}

	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		// Reuses the recycled view when it is a TextView and creates one otherwise. The style is
		// set on every call, so a new view and a recycled view end up the same.
		TextView tv = cachedView instanceof TextView ? (TextView) cachedView : new TextView(context);
		tv.setGravity(Gravity.CENTER);
		tv.setSingleLine();
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		tv.setTextColor(Color.DKGRAY);
		// List.get throws for an index outside 0 to size - 1, so the wheel must ask only within
		// getItemsCount.
		tv.setText(names.get(index));
		return tv;
	}

	@Override
	public View getEmptyItem(View cachedView, ViewGroup parent) {
		// Returns null, so no view is supplied for empty wheel positions.
		return null;
	}

	// The names are fixed for the adapter's life, so there is never a change to report.
	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
	}
}
