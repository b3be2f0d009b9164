/*
 * Lists the shipments of an order, one row per logistics record with tracking code, quantity, ship
 * date, carrier and carrier phone.
 */
package com.pelviren.kshow3.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.kshow.entity.CheckOrderLogistics;
import com.pelviren.kshow2.R;

import java.util.List;

/**
 * 查看订单物流信息适配器
 */
public class MCheckLogisticsAdapter extends QuickAdapter<CheckOrderLogistics> {
    public MCheckLogisticsAdapter(Context context, List<CheckOrderLogistics> data) {
        super(context, R.layout.item_check_order_stastics, data);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, CheckOrderLogistics item) {
        helper.setText(R.id.tv_stastics_code, "物流单号：" + item.getDelivery_code());
        // TextUtils.isEmpty treats both null and "" as empty, so a missing quantity shows as
        // "数量：1"; a value of "5" shows as "数量：5".
        helper.setText(R.id.tv_count, "数量：" + (TextUtils.isEmpty(item.getNum()) ? 1 : item.getNum()));
        helper.setText(R.id.tv_stastics_time, "发货时间：" + item.getDelivery_date());
        helper.setText(R.id.tv_stastics_name, "物流公司：" + item.getCompany());
        helper.setText(R.id.tv_stastics_phone, "物流电话：" + item.getTelephone());
    }
}
