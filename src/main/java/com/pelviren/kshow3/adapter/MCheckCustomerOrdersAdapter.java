/*
 * Lists a customer's orders with product, amount, colour, address and code, each passed through
 * StringUtils.formatString. A state button's look and behaviour depend on whether
 * OrderUtils.checkStatistics accepts the order's status. Accepted orders get an orange "查看物流"
 * (view logistics) button that opens the logistics detail screen. Other orders get a blue label
 * with their status text that does nothing when tapped.
 */
package com.pelviren.kshow3.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow2.R;
import com.pelviren.kshow3.activity.check.MOrderLogisticsDetailActivity;
import com.pelviren.kshow3.bean.CheckCustomerOrderBean;
import com.pelviren.kshow3.utils.OrderUtils;

import java.util.List;

/**
 * 查看客户下的订单适配器
 */
public class MCheckCustomerOrdersAdapter extends QuickAdapter<CheckCustomerOrderBean> {
    public MCheckCustomerOrdersAdapter(Context context, List<CheckCustomerOrderBean> data) {
        super(context, R.layout.item_m_customer_orders, data);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final CheckCustomerOrderBean item) {
        helper.setText(R.id.tv_product_name, "品名：" + StringUtils.formatString(item.getProduct_name()));
        helper.setText(R.id.tv_money, "金额：" + StringUtils.formatString(item.getMoney()));
        helper.setText(R.id.tv_product_style, "颜色：" + StringUtils.formatString(item.getColor()));
        helper.setText(R.id.tv_address, "地址：" + StringUtils.formatString(item.getBuyer_address()));
        helper.setText(R.id.tv_code, "单号：" + StringUtils.formatString(item.getOrder_code()));
        helper.setText(R.id.tv_state, OrderUtils.checkState(context, item.getStatus()));
        // The text and background are set in both branches because recycled rows would otherwise
        // keep the colour of a previous order.
        if (OrderUtils.checkStatistics(context, item.getStatus())) {
            helper.setText(R.id.tv_state, "查看物流");
            helper.setBackgroundRes(R.id.tv_state, com.pelviren.custom.R.drawable.orange_btn_shape_color);
        } else {
            helper.setText(R.id.tv_state, OrderUtils.checkState(context, item.getStatus()));
            helper.setBackgroundRes(R.id.tv_state, com.pelviren.custom.R.drawable.blue_btn_shape_color);
        }
        // The status is checked again at tap time, so a blue status button ignores clicks.
        helper.setOnClickListener(R.id.tv_state, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OrderUtils.checkStatistics(context, item.getStatus())) {
                    Intent intent = new Intent(context, MOrderLogisticsDetailActivity.class);
                    // The detail screen receives the order id under the key "orderid".
                    intent.putExtra("orderid", item.getId());
                    context.startActivity(intent);
                }
            }
        });
    }
}
