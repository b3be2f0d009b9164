/*
 * Binds a ranked list of star products to rows, each showing a 1-based rank with the name, the
 * count and a horizontal bar filled to that count. The owning fragment refreshes it by clearing
 * and refilling the public weekListData list, then calling notifyDataSetChanged.
 */
package com.pelviren.kshow.statistic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelviren.kshow.statistic.entity.StarProductResult;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：明星产品Adapter
 */
public class StarProductAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Public so the fragment can replace its contents in place. The constructor copies the
     * elements, so later changes to the caller's list do not show here.
     */
    public List<StarProductResult> weekListData = new ArrayList<>();


    public StarProductAdapter(Context context, List<StarProductResult> listData) {
        mContext = context;
        weekListData.addAll(listData);

    }


    @Override
    public int getCount() {
        return weekListData == null ? 0 : weekListData.size();
    }

    @Override
    public StarProductResult getItem(int position) {
        return weekListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no recycled view. Recycled rows reuse the
        // ViewHolder's cached lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_intention_customer, parent, false);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_star_product_name);
            holder.tvCount = (TextView) convertView.findViewById(R.id.tv_star_product_count);
            holder.horizontalBar = (ProgressBar) convertView.findViewById(R.id.horizontal_progress_bar);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Evaluated left to right, so position + 1 is int addition before the string joins.
        // Position 0 with name "A" shows "1.A".
        holder.tvName.setText(position + 1 + "." + getItem(position).name);
        // Appending "" makes a String. Passing the int itself would make setText treat it as a
        // string resource id.
        holder.tvCount.setText(getItem(position).num + "");
        // The raw count is used as progress, so the bar's scale comes from the max set in the
        // layout, and values beyond it show as full.
        holder.horizontalBar.setProgress(getItem(position).num);
        return convertView;
    }

    class ViewHolder {
        TextView tvName;
        TextView tvCount;
        ProgressBar horizontalBar;
    }
}
