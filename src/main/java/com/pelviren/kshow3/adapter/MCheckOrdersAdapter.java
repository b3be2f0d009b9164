/*
 * Lists orders with code, amount, order time, address and customer note. An optional checkbox per
 * row reflects each item's select flag.
 */
package com.pelviren.kshow3.adapter;

import android.content.Context;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.kshow.entity.MLogisticsOrderInfo;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow2.R;

import java.util.List;

/**
 * 订单查看适配器
 */
public class MCheckOrdersAdapter extends QuickAdapter<MLogisticsOrderInfo> {
    /**
     * Fixed at construction; when true, every row shows its checkbox, and when false, every row
     * hides it.
     */
    private boolean take;

    public MCheckOrdersAdapter(Context context, List<MLogisticsOrderInfo> data, boolean take) {
        super(context, R.layout.item_m_check_orders, data);
        this.take = take;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, MLogisticsOrderInfo item) {
        helper.setText(R.id.tv_code, "单号：" + StringUtils.formatString(item.getOrder_code()))
                .setText(R.id.tv_money, "金额：" + StringUtils.formatString(item.getMoney()))
                .setText(R.id.tv_time, "下单时间：" + StringUtils.formatString(item.getOrder_time()))
                .setText(R.id.tv_address, "地址：" + StringUtils.formatString(item.getDelivery()))
                .setText(R.id.tv_note, "备注：" + StringUtils.formatString(item.getCustomer_note()));
        // Visibility and checked state are both set on every bind, so recycled rows never keep
        // another order's checkbox state. Tapping the box does not write back to the item here.
        helper.setVisible(R.id.cb_order,take);
        helper.setChecked(R.id.cb_order,item.isSelect());
    }

}
