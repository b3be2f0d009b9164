/*
 * Shows Awards in a grid cell with image, name, count and source and, in edit mode, a checkbox
 * that mirrors each award's isCheck flag. The mode is fixed at construction and defaults to normal
 * unless EDIT_TYPE is passed. getSelectedAward gathers the checked awards from the same list the
 * adapter displays, so selection state lives in the Awards objects, not in the views.
 */
package com.pelviren.kshow.campaign.fragment;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelviren.kshow.campaign.model.Awards;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.List;

public class AwardAdapter extends BaseAdapter {

	// 正常模式
	public static final int NORMAL_TYPE = 0x1;
	// 编辑模式
	public static final int EDIT_TYPE = 0x0;

	private Activity activity;
	private List<Awards> awards;
	// 默认正常模式
	private int type = NORMAL_TYPE;

	public AwardAdapter(Activity activity, List<Awards> awards) {
		this.activity = activity;
		this.awards = awards;
	}

	public AwardAdapter(Activity activity, List<Awards> awards, int type) {
		this(activity, awards);
		this.type = type;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the grid shows nothing instead of failing.
		return awards == null ? 0 : awards.size();
	}

	@Override
	public Object getItem(int position) {
		return awards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_awards_grid, parent, false);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
			holder.ckSelect = (CheckBox) convertView.findViewById(R.id.ck_add);
			holder.liner_desc = convertView.findViewById(R.id.liner_desc);
			holder.tvAwardCount = (TextView) convertView.findViewById(R.id.tv_award_count);
			holder.tvAwardName = (TextView) convertView.findViewById(R.id.tv_award_name);
			holder.tvAwardFrom = (TextView) convertView.findViewById(R.id.tv_award_from);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Visibility is set on every bind so that a recycled view never keeps a state from earlier
		// use.
		if (type == EDIT_TYPE) {
			holder.ckSelect.setVisibility(View.VISIBLE);
		} else {
			holder.ckSelect.setVisibility(View.GONE);
		}

		Awards award = awards.get(position);
		holder.tvAwardName.setText(award.name);
		// Prefix followed by the value; for example, a count of 5 shows the count_ string followed
		// by "5".
		holder.tvAwardCount.setText(activity.getString(R.string.count_) + award.count);
		holder.tvAwardFrom.setText(activity.getString(R.string.from_) + award.from);
		ImageLoader.getInstance().displayImage(award.file_url, holder.image);
		// The checked state is reset from the model on each bind, so a recycled checkbox does not
		// keep another award's tick.
		holder.ckSelect.setChecked(award.isCheck);
		if (award.isCheck) {
			Log.d("TAG", "position:" + position);
		}
		return convertView;
	}

	public List<Awards> getSelectedAward() {
		List<Awards> checkedAwards = new ArrayList<>();
		// The null test sits in the loop condition, so a null list yields an empty result; the
		// checked awards keep their list order.
		for (int i = 0; awards != null && i < awards.size(); i++) {
			Awards award = awards.get(i);
			if (award.isCheck) {
				checkedAwards.add(award);
			}
		}
		return checkedAwards;
	}

	public class ViewHolder {
		public ImageView image;
		public CheckBox ckSelect;
		public View liner_desc;
		public TextView tvAwardCount;
		public TextView tvAwardName;
		public TextView tvAwardFrom;
	}
}
