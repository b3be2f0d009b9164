/*
 * Shows the production steps of an order, each with its name, completion date and finish date.
 */
package com.pelviren.kshow3.adapter;

import android.content.Context;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.kshow2.R;
import com.pelviren.kshow3.bean.CheckOrderDetailBean;

import java.util.List;

/**
 * 订单详情->生产流程适配器
 *
 */
public class OrderProgressAdapter extends QuickAdapter<CheckOrderDetailBean.OrderProgress> {
    public OrderProgressAdapter(Context context, List<CheckOrderDetailBean.OrderProgress> data) {
        super(context, R.layout.item_check_order_process, data);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, CheckOrderDetailBean.OrderProgress item) {
        helper.setText(R.id.tv_prcess_name, item.getName());
        // Two dates per step are set side by side: getComplete_date goes to tv_time and
        // getFinish_date goes to tv_real_time.
        helper.setText(R.id.tv_time, item.getComplete_date());
        helper.setText(R.id.tv_real_time, item.getFinish_date());
    }
}
