/*
 * Binds each Awards item to a grid cell showing its image, its name and a visibility label derived
 * from is_public, with a delete icon that appears only in edit mode. Rows are recycled through a
 * ViewHolder kept in the view's tag. The owning screen switches edit mode with setIsEdit and
 * receives delete taps, as the row position, through the DelClickListener it registers.
 */
package com.pelviren.kshow.campaign.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelviren.kshow.campaign.base.KshowBaseAdapter;
import com.pelviren.kshow.campaign.model.Awards;
import com.pelviren.kshow2.R;

import java.util.List;

public class TotalAwardsAdapter extends KshowBaseAdapter<Awards> {
	private DelClickListener delClickListener;

	/**
	 * Read only inside getView, so a change shows up only once the rows are bound again, for
	 * example after notifyDataSetChanged.
	 */
	private Boolean isEdit = false;


	public TotalAwardsAdapter(Context context, List<Awards> data) {
		super(context, data);

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {

			convertView = inflate(R.layout.item_awards_grid_total, parent);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
			holder.tvAwardName = (TextView) convertView.findViewById(R.id.tv_award_name);
			holder.tvAwardFrom = (TextView) convertView.findViewById(R.id.tv_award_privlege);
			holder.ivDel = (ImageView) convertView.findViewById(R.id.iv_del);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The click listener is attached again on every bind so that a recycled row reports the
		// position it shows now, not the one it was first created for.
		holder.ivDel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (delClickListener != null) {
					delClickListener.setDelClickListener(position);
				}
			}
		});
		holder.ivDel.setVisibility(isEdit ? View.VISIBLE : View.GONE);


		Awards awards = dataSource.get(position);
		holder.tvAwardName.setText(awards.name);
		// The label is the authority_ string followed by privilege's text; for example, is_public
		// "1" gives that prefix followed by 私有.
		holder.tvAwardFrom.setText(convertView.getContext().getString(R.string.authority_) + privilege(awards.is_public));
		ImageLoader.getInstance().displayImage(awards.file_url, holder.image);
		return convertView;
	}


	public void setDelClickListener(DelClickListener delClickListener) {
		this.delClickListener = delClickListener;
	}

	public static interface DelClickListener {
		void setDelClickListener(int position);
	}

	public class ViewHolder {
		public ImageView image;
		public TextView tvAwardName;
		public TextView tvAwardFrom;
		public ImageView ivDel;
	}

	/**
	 * Maps "0" to 公开 and "1" to 私有; null and any other value fall through to 未知.
	 */
	private String privilege(String is_public) {
		if ("0".equals(is_public)) {
			return "公开";
		} else if ("1".equals(is_public)) {
			return "私有";
		}
		return "未知";
	}

	public void setIsEdit(Boolean edit) {
		isEdit = edit;
	}

}
