/*
 * Supplies rows for a list of campaign activities. getView reuses a recycled row when one is
 * passed in and keeps its ViewHolder in the view's tag. It then fills the name, content, start
 * time and end time of the ActivityBean at that position, putting a localized label before each
 * formatted time.
 */
package com.pelviren.kshow.campaign.page;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelviren.kshow.campaign.base.KshowBaseAdapter;
import com.pelviren.kshow.campaign.model.ActivityBean;
import com.pelviren.kshow.util.TimeUtil;
import com.pelviren.kshow2.R;

import java.util.List;

public class CommonAdapter extends KshowBaseAdapter<ActivityBean>{

	public CommonAdapter(Context c, List<ActivityBean> list) {
		super(c, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and bound only once; recycled rows carry their holder in the tag,
		// so the views are not looked up again on every scroll.
		if (convertView == null) {
			convertView = inflate(R.layout.item_activities, parent);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Reads from the inherited dataSource list, so position must be inside its size.
		final ActivityBean actBean = dataSource.get(position);
		holder.tvActivityName.setText(actBean.name);
		holder.tvActivityDesc.setText(actBean.content);
		holder.tvActivityState.setText(
				convertView.getContext().getString(R.string.start_time_) +
				TimeUtil.formatDate(actBean.start_time));
		holder.tvActivityEnd.setText(
				convertView.getContext().getString(R.string.end_time_) +
				TimeUtil.formatDate(actBean.end_time));
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.tv_activity_name)
		TextView tvActivityName;
		
		@Bind(R.id.tv_activity_desc)
		TextView tvActivityDesc;

		@Bind(R.id.tv_activity_state)
		TextView tvActivityState;
		

		@Bind(R.id.tv_activity_end)
		TextView tvActivityEnd;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
