/*
 * Shows the production steps of an order, one row per step, each with its text and a progress
 * icon. When the adapter is built with isComplete set, every step gets the processed icon;
 * otherwise each step's icon depends on its end_time. Rows are reused through a ViewHolder.
 */
package com.pelviren.kshow.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelviren.kshow.campaign.base.KshowBaseAdapter;
import com.pelviren.kshow.entity.OrderStep;
import com.pelviren.kshow2.R;

import java.util.List;

public class OrderStepAdapter extends KshowBaseAdapter<OrderStep> {

	/**
	 * Set only by the three-argument constructor; the two-argument one leaves it false.
	 */
	private boolean isComplete;

	public OrderStepAdapter(Context context, List<OrderStep> dataSource) {
		super(context, dataSource);
	}

	public OrderStepAdapter(Context context, List<OrderStep> dataSource, boolean isComplete) {
		super(context, dataSource);
		this.isComplete = isComplete;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_album_logitistic_info, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// dataSource and context come from KshowBaseAdapter.
		final OrderStep orderStep = dataSource.get(position);
		holder.tvStep.setText(orderStep.step);
		if (isComplete) {
			holder.ivBg.setImageResource(R.drawable.logitistic_process);

		} else {
			// An end_time containing "0000" gets the not-processed icon; any other end_time gets
			// the processed icon.
			if (orderStep.end_time.contains("0000")) {
				holder.ivBg.setImageResource(R.drawable.logitistic_none_process);

			} else {
				holder.ivBg.setImageResource(R.drawable.logitistic_process);
			}

		}

		return convertView;
	}

	/**
	 * xutils 注解式绑定
	 */
	static class ViewHolder {
		@ViewInject(R.id.tv_produce_process)
		public TextView tvStep;

		/**
		 * This id comes from the com.pelviren.custom resource package, not the app's own R.
		 */
		@ViewInject(com.pelviren.custom.R.id.iv_bg)
		public ImageView ivBg;

		/**
		 * xUtils fills both fields by id from convertView, so the row layout must contain both
		 * ids.
		 */
		public ViewHolder(View convertView) {
			ViewUtils.inject(this, convertView);
		}

	}

}
