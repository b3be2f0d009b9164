/*
 * Lists bill groups that already have payments, with one row per group showing its group code,
 * balance due, amount paid, buyer and total.
 */
package com.pelviren.kshow3.adapter;

import android.content.Context;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.kshow.entity.MCheckBill;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow2.R;

import java.util.List;

public class MCheckBillHasAdapter extends QuickAdapter<MCheckBill.BillGroups> {
    public MCheckBillHasAdapter(Context context, List<MCheckBill.BillGroups> data) {
        super(context, R.layout.item_check_bill_has, data);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, MCheckBill.BillGroups item) {
        helper.setText(R.id.tv_has_code, "组单号:" + item.getGroup_code());
        helper.setText(R.id.tv_has_left, "尾款:" + item.getMoney_left());
        helper.setText(R.id.tv_has_pay, "已付款：¥" + item.getMoney_get());
        // Only the buyer goes through StringUtils.formatString; the money fields are joined to
        // their prefixes as returned.
        helper.setText(R.id.tv_has_name, "客户:" + StringUtils.formatString(item.getBuyer()));
        helper.setText(R.id.tv_has_total, "总款：" + item.getMoney_sum());
    }
}
