/*
 * Fills each order-detail row with a single text that joins the item's label and value.
 */
package com.pelviren.kshow3.adapter;

import android.content.Context;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.kshow2.R;
import com.pelviren.kshow3.bean.CheckOrderDetailBean;

import java.util.List;

/**
 * 订单详情
 *
 */
public class CheckOrderDetailAdapter extends QuickAdapter<CheckOrderDetailBean.OrderDetail> {
    public CheckOrderDetailAdapter(Context context, List<CheckOrderDetailBean.OrderDetail> data) {
        super(context, R.layout.item_m_check_order_detail, data);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, CheckOrderDetailBean.OrderDetail item) {
        // A label "Color" with value "Red" shows as "Color:Red"; the values are joined as they
        // are.
        helper.setText(R.id.tv_detail, item.getLabel() + ":" + item.getValue());
    }
}
