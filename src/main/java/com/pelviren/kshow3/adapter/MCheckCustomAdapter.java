/*
 * Shows one summary row per customer with the buyer, the total order amount to two decimals and
 * the order count.
 */
package com.pelviren.kshow3.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow2.R;
import com.pelviren.kshow3.bean.CheckCustomerBean;

import java.util.List;

public class MCheckCustomAdapter extends QuickAdapter<CheckCustomerBean> {


    public MCheckCustomAdapter(Context context, List<CheckCustomerBean> data) {
        super(context, R.layout.item_check_order, data);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, CheckCustomerBean item) {
        // If the buyer is null or empty, the row shows the order time in its place, so rows
        // without a buyer are labelled by date.
        if (!TextUtils.isEmpty(item.getBuyer())) {
            helper.setText(R.id.tv_custom_name, context.getString(R.string.custom) + ":" + item.getBuyer());
        } else {
            helper.setText(R.id.tv_custom_name, "订单时间：" +  item.getDate_time());
        }
        // format2Dec formats the sum to two decimals, for example 12.5 as "12.50", after the
        // localized total label.
        helper.setText(R.id.tv_money, context.getString(R.string.order_total_money_) + StringUtils.format2Dec(item.getSum_money()));
        helper.setText(R.id.tv_count, context.getString(R.string.count_) + item.getNum());
    }
}
