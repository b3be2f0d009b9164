/*
 * Binds each NewOrderWrap to a list row that shows its number, name, logistics text and a progress
 * bar, and nests a horizontal list of the order's steps through OrderStepAdapter. Rows are
 * recycled through a ViewHolder stored as the view's tag, so inflation and view lookup happen only
 * for new rows.
 */
package com.pelviren.kshow.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelviren.kshow.campaign.base.KshowBaseAdapter;
import com.pelviren.kshow.entity.NewOrderWrap;
import com.pelviren.kshow.view.HorizontalListView;
import com.pelviren.kshow.view.NumberProgressBar;
import com.pelviren.kshow2.R;

import java.util.List;

/**
 * 描述：物流信息适配器
 */
public class LogitisticInfoAdapter extends KshowBaseAdapter<NewOrderWrap> {

    public LogitisticInfoAdapter(Context ctx, List<NewOrderWrap> result) {
        super(ctx, result);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_logitistic, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        /***************获取list显示元素数据******************/
        NewOrderWrap item = dataSource.get(position);
        holder.tvNo.setText(item.ossOid);
        holder.numberProgressBar.setProgress(item.progress);
        holder.tvName.setText(item.getName());
        holder.tvLogotisticInfo.setText(item.getLogisticsInfo());
        // A new OrderStepAdapter is built on every bind because a recycled row may have shown
        // another order; the flag is true when progress equals 1, the value LogisticsInfoActivity
        // assigns to out-of-warehouse orders.
        holder.listView.setAdapter(new OrderStepAdapter(context, item.oss, item.progress==1));

        return convertView;
    }

    static class ViewHolder {
        @ViewInject(R.id.ks_npb)
        NumberProgressBar numberProgressBar;
        @ViewInject(R.id.tv_name)
        TextView tvName;
        @ViewInject(R.id.tv_no)
        TextView tvNo;
        @ViewInject(R.id.tv_logotistic_info)
        TextView tvLogotisticInfo;
        @ViewInject(R.id.hlv_logitistic)
        public HorizontalListView listView;

        /**
         * ViewUtils fills the fields from the annotated ids within the given row view, so those
         * ids must exist in item_list_logitistic.
         */
        public ViewHolder(View view) {
            ViewUtils.inject(this, view);
        }
    }
}
