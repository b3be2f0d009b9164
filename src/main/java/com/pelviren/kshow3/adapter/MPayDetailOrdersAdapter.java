/*
 * Lists the orders inside a customer's bill with code, product name, due time, amount and deposit.
 */
package com.pelviren.kshow3.adapter;

import android.content.Context;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.kshow.entity.MCheckBill;
import com.pelviren.kshow2.R;

import java.util.List;

/**
 * 查看客户的账单详情下的账单详情适配器
 */
public class MPayDetailOrdersAdapter extends QuickAdapter<MCheckBill.BillOrders> {
    public MPayDetailOrdersAdapter(Context context, List<MCheckBill.BillOrders> data) {
        super(context, R.layout.item_check_pay_detail_orders, data);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, MCheckBill.BillOrders item) {
        helper.setText(R.id.tv_code, "单号：" + item.getOrder_code());
        helper.setText(R.id.tv_product_name, "品名：" + item.getProduct_name());
        // The due time is the only field shown without a text prefix.
        helper.setText(R.id.tv_not_time, item.getDue_time());
        helper.setText(R.id.tv_money, "金额：" + item.getMoney());
        helper.setText(R.id.tv_earnest_money, "定金：" + item.getMoney());
    }
}
