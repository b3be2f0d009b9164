/*
 * Shows payment records as plain rows of customer, trade code, amount, receiving bank and creation
 * time.
 */
package com.pelviren.kshow3.adapter;

import android.content.Context;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.kshow.entity.MCheckPayRecord;
import com.pelviren.kshow2.R;

import java.util.List;

/**
 * 查看订单支付记录适配器
 */
public class MCheckPayRecordAdapter extends QuickAdapter<MCheckPayRecord> {

    public MCheckPayRecordAdapter(Context context, List<MCheckPayRecord> data) {
        super(context, R.layout.item_check_order_pay_record, data);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, MCheckPayRecord item) {
        // Values are set raw, with no prefix or formatting, unlike the other adapters that prepend
        // labels in code.
        helper.setText(R.id.tv_custom_name, item.getCustomer());
        helper.setText(R.id.tv_orders_code, item.getTrade_code());
        helper.setText(R.id.tv_pay_money, item.getMoney());
        helper.setText(R.id.tv_payment, item.getTo_bank());
        helper.setText(R.id.tv_time, item.getCreate_time());
    }
}
