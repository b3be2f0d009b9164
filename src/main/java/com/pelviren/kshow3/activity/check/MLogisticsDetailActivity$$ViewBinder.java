/*
 * Copies the logistics-detail views (image, tracking text fields and order list) into
 * MLogisticsDetailActivity and routes clicks on the image area and the confirm button to its
 * onClick. bind looks up each id in source, casts the view to its field's type and stores it, and
 * unbind clears those fields.
 */
package com.pelviren.kshow3.activity.check;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.pelviren.custom.R;

public class MLogisticsDetailActivity$$ViewBinder<T extends com.pelviren.kshow3.activity.check.MLogisticsDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field when the id is missing. The title
        // id comes from the custom library's R class, and every other id comes from kshow2's R
        // class.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.iv_logistics, "field 'ivLogistics'");
        target.ivLogistics = finder.castView(view, com.pelviren.kshow2.R.id.iv_logistics, "field 'ivLogistics'");
        view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_code, "field 'tvCode'");
        target.tvCode = finder.castView(view, com.pelviren.kshow2.R.id.tv_code, "field 'tvCode'");
        view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_company, "field 'tvCompany'");
        target.tvCompany = finder.castView(view, com.pelviren.kshow2.R.id.tv_company, "field 'tvCompany'");
        view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_tel, "field 'tvTel'");
        target.tvTel = finder.castView(view, com.pelviren.kshow2.R.id.tv_tel, "field 'tvTel'");
        view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, com.pelviren.kshow2.R.id.tv_time, "field 'tvTime'");
        // castView casts the view to the target field's type, so the view in the layout must be an
        // AutoListView for this assignment to succeed.
        view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.lv_orders, "field 'lvOrders'");
        target.lvOrders = finder.castView(view, com.pelviren.kshow2.R.id.lv_orders, "field 'lvOrders'");
        // The image container and the confirm button share one onClick, which tells them apart by
        // the clicked view's id.
        view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.ll_big, "method 'onClick'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              // DebouncingOnClickListener drops rapid repeat taps, so a double tap cannot open the
              // large image twice.
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_sure, "method 'onClick'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              // Debouncing here also keeps a quick double tap on confirm from sending the received
              // request twice.
              target.onClick(p0);
            }
          });
    }

    /**
     * Only the seven view fields are cleared; the listeners on the image area and the confirm
     * button stay attached.
     */
    @Override public void unbind(T target) {
        target.tvTitle = null;
        target.ivLogistics = null;
        target.tvCode = null;
        target.tvCompany = null;
        target.tvTel = null;
        target.tvTime = null;
        target.lvOrders = null;
    }
}
