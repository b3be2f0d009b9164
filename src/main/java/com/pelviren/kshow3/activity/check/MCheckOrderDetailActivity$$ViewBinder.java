/*
 * Connects MCheckOrderDetailActivity's annotated fields and its click handler to views in the
 * inflated layout. bind looks up each id in source, casts it to the field's type and stores it on
 * the target. It then attaches debouncing listeners that forward the detail tab, progress tab and
 * back button clicks to the single onClick method. unbind clears every field that bind set, so
 * binding has to happen after the layout is set and before any field is read.
 */
package com.pelviren.kshow3.activity.check;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelviren.custom.R;

public class MCheckOrderDetailActivity$$ViewBinder<T extends MCheckOrderDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required: if an id is absent from source, findRequiredView throws and names
     * the field or method from its description string, so a layout edit that drops one of these
     * views fails here rather than later with a null field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // R here is the com.pelviren.custom class, matching the activity's tv_title binding; the
        // remaining ids are spelled out from kshow2.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_customer_name, "field 'tvCustomerName'");
        target.tvCustomerName = finder.castView(view, com.pelviren.kshow2.R.id.tv_customer_name, "field 'tvCustomerName'");
        view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_money, "field 'tvMoney'");
        target.tvMoney = finder.castView(view, com.pelviren.kshow2.R.id.tv_money, "field 'tvMoney'");
        view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_code, "field 'tvCode'");
        target.tvCode = finder.castView(view, com.pelviren.kshow2.R.id.tv_code, "field 'tvCode'");
        view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, com.pelviren.kshow2.R.id.tv_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_mark, "field 'tvMark'");
        target.tvMark = finder.castView(view, com.pelviren.kshow2.R.id.tv_mark, "field 'tvMark'");
        view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, com.pelviren.kshow2.R.id.tv_time, "field 'tvTime'");
        // One lookup serves both the field and the click handler, which is why the description
        // names both and the same view reference is reused for setOnClickListener.
        view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_detail, "field 'tvDetail' and method 'onClick'");
        target.tvDetail = finder.castView(view, com.pelviren.kshow2.R.id.tv_detail, "field 'tvDetail'");
        // All three listeners call the same onClick; the activity tells the sources apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_progress, "field 'tvProgress' and method 'onClick'");
        target.tvProgress = finder.castView(view, com.pelviren.kshow2.R.id.tv_progress, "field 'tvProgress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.lv_order_info, "field 'lvOrderInfo'");
        target.lvOrderInfo = finder.castView(view, com.pelviren.kshow2.R.id.lv_order_info, "field 'lvOrderInfo'");
        view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.ll_progress, "field 'llProgress'");
        target.llProgress = finder.castView(view, com.pelviren.kshow2.R.id.ll_progress, "field 'llProgress'");
        view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.iv_tab, "field 'ivTab'");
        target.ivTab = finder.castView(view, com.pelviren.kshow2.R.id.iv_tab, "field 'ivTab'");
        // The back button is bound only for its click, so unbind has no field to clear for it.
        view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.iv_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls the view fields so the target no longer holds the views; the click listeners stay on
     * the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.tvCustomerName = null;
        target.tvMoney = null;
        target.tvCode = null;
        target.tvAddress = null;
        target.tvMark = null;
        target.tvTime = null;
        target.tvDetail = null;
        target.tvProgress = null;
        target.lvOrderInfo = null;
        target.llProgress = null;
        target.ivTab = null;
    }
}
