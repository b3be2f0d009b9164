/*
 * Keeps two lists: all holds every element as supplied, and shown holds the rows the adapter
 * displays, in display order. initData rebuilds shown from the roots and opens the rows marked
 * open. A click then calls expand, which splices a row's direct children in under it, or collapse,
 * which removes every deeper row that follows it. The adapter shares the shown list, so each
 * change is followed by notifyDataSetChanged.
 */
package com.pelviren.kshow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Catalogue tree shown as a flat list. Level-1 elements are the roots; a click on a row with
 * children opens or closes it, and every click is then reported to the callback.
 */
public class TreeView extends ListView implements AdapterView.OnItemClickListener {
	private List<TreeElement> all = new ArrayList<TreeElement>();
	private List<TreeElement> shown = new ArrayList<TreeElement>();
	private TreeViewAdapter adapter;
	private LastLevelItemClickListener callBack;

	public TreeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemClickListener(this);
	}

	public void initData(Context context, List<TreeElement> elements) {
		// The caller's list is kept as is, and it is the list expand later searches for children.
		all = elements == null ? new ArrayList<TreeElement>() : elements;
		shown = new ArrayList<TreeElement>();
		for (TreeElement e : all) {
			if (e.level == 1) {
				shown.add(e);
			}
		}
		// Children inserted by expand are visited later in this loop, so deeper open rows open too.
		for (int i = 0; i < shown.size(); i++) {
			TreeElement e = shown.get(i);
			if (e.hasChild && (e.fold || e.expand)) {
				expand(i);
			} else {
				// A row without children, or one not marked open, starts closed.
				e.fold = false;
			}
		}
		adapter = new TreeViewAdapter(context, shown);
		setAdapter(adapter);
	}

	private void expand(int position) {
		TreeElement parent = shown.get(position);
		parent.fold = true;
		int at = position + 1;
		for (TreeElement e : all) {
			// Only direct children match, and they are inserted right below the parent in the
			// order they have in all.
			if (e != parent && e.level > parent.level && parent.id != null && parent.id.equals(e.parentId)) {
				shown.add(at++, e);
			}
		}
	}

	private void collapse(int position) {
		TreeElement parent = shown.get(position);
		parent.fold = false;
		// The rows after the parent with a greater level are its visible descendants. Removal
		// stops at the first sibling or shallower row, and each removed row is reset to closed.
		while (position + 1 < shown.size() && shown.get(position + 1).level > parent.level) {
			shown.remove(position + 1).fold = false;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		clickItem(position);
	}

	private void clickItem(int position) {
		TreeElement e = shown.get(position);
		if (e.hasChild) {
			if (e.fold) {
				collapse(position);
			} else {
				expand(position);
			}
			adapter.notifyDataSetChanged();
		}
		if (callBack != null) {
			// Runs on every click, whether or not the row has children, after any opening or
			// closing.
			callBack.onLastLevelItemClick(position, adapter);
		}
	}

	/**
	 * Marks the row as chosen; with click true it also acts as a tap on it.
	 */
	public void selectItem(int position, boolean click) {
		if (adapter == null || position < 0 || position >= shown.size()) {
			return;
		}
		setItemChecked(position, true);
		if (click) {
			clickItem(position);
		}
	}

	public void setLastLevelItemClickCallBack(LastLevelItemClickListener callBack) {
		this.callBack = callBack;
	}

	public interface LastLevelItemClickListener {
		void onLastLevelItemClick(int position, TreeViewAdapter adapter);
	}
}
