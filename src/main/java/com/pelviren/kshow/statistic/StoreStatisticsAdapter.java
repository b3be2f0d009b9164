/*
 * Adapts a list of per-store statistics into striped table rows showing name, today's and total
 * reserve and view counts, product and client count. It relies on KshowBaseAdapter for the context
 * and dataSource fields. The uid is kept from the constructor alongside the data.
 */
package com.pelviren.kshow.statistic;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelviren.kshow.campaign.base.KshowBaseAdapter;
import com.pelviren.kshow.statistic.entity.StoreStatiscs;
import com.pelviren.kshow2.R;

import java.util.List;

/**
 * 类描述：门店数据统计
 */
public class StoreStatisticsAdapter extends KshowBaseAdapter<StoreStatiscs> {
    private String uid;

    public StoreStatisticsAdapter(Context context, List<StoreStatiscs> dataSource, String uid) {
        super(context, dataSource);
        this.uid = uid;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated only when there is no recycled view. Passing false attaches layout
        // params from the parent without adding the row to it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_store, parent, false);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvTodayReserve = (TextView) convertView.findViewById(R.id.tv_today_reserve);
            holder.tvTodayView = (TextView) convertView.findViewById(R.id.tv_today_view);
            holder.tvAllReserve = (TextView) convertView.findViewById(R.id.tv_all_reserve);
            holder.tvAllView = (TextView) convertView.findViewById(R.id.tv_all_view);
            holder.tvProduct = (TextView) convertView.findViewById(R.id.tv_product);
            holder.tvCount = (TextView) convertView.findViewById(R.id.tv_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The background is set on every bind because recycled rows keep the previous colour. Even
        // positions get white and odd positions get light grey, so row 0 is white and row 1 is
        // grey.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(Color.WHITE);
        } else {
            convertView.setBackgroundColor(Color.parseColor("#F4F4F4"));
        }
        // Each of the row's text fields is filled from this item, so a recycled row never shows a
        // previous store's values.
        StoreStatiscs storeStatiscs = dataSource.get(position);
        holder.tvName.setText(storeStatiscs.name);
        holder.tvTodayReserve.setText(storeStatiscs.today_reserve);
        holder.tvTodayView.setText(storeStatiscs.today_view);

        holder.tvAllReserve.setText(storeStatiscs.total_reserve);
        holder.tvAllView.setText(storeStatiscs.total_view);

        holder.tvProduct.setText(storeStatiscs.product);
        holder.tvCount.setText(storeStatiscs.clinet_cnts);
        return convertView;
    }

    /**
     * Static and nested, so it holds no adapter reference. Its private fields are still accessible
     * from getView because both sit in the same top-level class.
     */
    static class ViewHolder {
        private TextView tvName;
        private TextView tvTodayReserve;
        private TextView tvTodayView;
        private TextView tvAllReserve;
        private TextView tvAllView;
        private TextView tvProduct;
        private TextView tvCount;
    }
}
