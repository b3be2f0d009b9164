/*
 * Shows a flat list of TreeElement nodes as an indented tree. Each row's title is indented by
 * padding times the node's level, and its text shrinks by a fixed step per level. An open or
 * closed arrow appears only on nodes with children. The list is held by reference and returned as
 * is by getAllItem, so callers change the rows by editing it and notifying the adapter.
 */
package com.pelviren.kshow.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelviren.custom.R;
import com.pelviren.kshow.MyApplication;

import java.util.List;

public class TreeViewAdapter extends BaseAdapter {
	Context context;
	List<TreeElement> elements;
	LayoutInflater inflater;
	/**
	 * A single holder field is reassigned on every getView call and only refers to the row being
	 * bound.
	 */
	ViewHolder holder;
	private MyApplication app = MyApplication.getApp();
	private ColorStateList colorsGray;
	private ColorStateList colorsGold;

	public TreeViewAdapter(Context context, List<TreeElement> elements) {
		this.context = context;
		this.elements = elements;
		colorsGray = context.getResources().getColorStateList(android.R.color.tertiary_text_dark);
		colorsGold =context.getResources().getColorStateList(R.color.gold);
	}

	public int getCount() {
		return elements.size();
	}

	public Object getItem(int position) {

		// Positions past the end return the last element. Example: size 5 and position 7 give
		// element 4. An empty list throws on get(-1).
		return position < elements.size() ? elements.get(position)
				: elements.get(elements.size() - 1);
	}

	public List<TreeElement> getAllItem() {
		return elements;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView,  ViewGroup parent) {
		int level = 0;
		// Inflates only when no recycled row is offered. Recycled rows get their holder back from
		// the tag.
		if (convertView == null) {
			if (inflater == null) {
				inflater = LayoutInflater.from(context);
			}
			holder = new ViewHolder();
			convertView = inflater.inflate(com.pelviren.kshow2.R.layout.tree_view_item_layout, null);
			holder.title = (TextView) convertView.findViewById(com.pelviren.kshow2.R.id.tree_view_item_title);
			holder.icon = (ImageView) convertView.findViewById(com.pelviren.kshow2.R.id.tree_view_item_icon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		level = elements.get(position).getLevel();

		// 设置父节点的
		if (elements.get(position).isHasChild()) {
			// A folded parent shows the closed arrow and an unfolded one shows the open arrow.
			if (elements.get(position).isFold()) {
				holder.icon.setImageResource(com.pelviren.kshow2.R.drawable.list_top_level_close_arrow);
			} else if (!elements.get(position).isFold()) {
				holder.icon.setImageResource(com.pelviren.kshow2.R.drawable.list_top_level_arrow);
			}
			holder.icon.setVisibility(View.VISIBLE); // 有子节点时显示展开图标
		} else {
			holder.icon.setImageResource(com.pelviren.kshow2.R.drawable.list_top_level_close_arrow);
			// INVISIBLE, unlike GONE, keeps the icon's space in the layout.
			holder.icon.setVisibility(View.INVISIBLE); // 不让他能够扩展出来
		}

		float padding = context.getResources().getDimension(com.pelviren.kshow2.R.dimen.tree_view_padding);
		float beginTextSize = context.getResources().getDimension(com.pelviren.kshow2.R.dimen.tree_view_begin_text_size);
		float changeTextSize = context.getResources().getDimension(com.pelviren.kshow2.R.dimen.tree_view_chang_text_size);

		holder.title.setPadding((int) (padding * level), 0, 0, 0);
		holder.title.setText(elements.get(position).getTitle());
		// Example: begin 20 px, change 2 px and padding 10 px at level 3 give a 14 px text size
		// and a 30 px left indent.
		holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, beginTextSize
				- (changeTextSize * level));
		
		return convertView;
	}

	class ViewHolder {
		TextView title;
		ImageView icon;
	}
}
