/*
 * Wires CustomerCartSettlementActivity's views and clicks for ButterKnife. bind looks up each
 * required view by id, casts it into the matching package-visible field, and gives btn_order and
 * iv_back debounced listeners that both forward to target.onClick. findRequiredView throws when an
 * id is absent, and the quoted text names the field or method in that error. unbind nulls the
 * seven fields and leaves the listeners in place.
 */
package com.pelviren.kshow.shijishenghua.cart;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelviren.kshow2.R;

public class CustomerCartSettlementActivity$$ViewBinder<T extends CustomerCartSettlementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_settlement, "field 'gvSettlement'");
    target.gvSettlement = finder.castView(view, R.id.gv_settlement, "field 'gvSettlement'");
    view = finder.findRequiredView(source, R.id.et_client, "field 'etClient'");
    target.etClient = finder.castView(view, R.id.et_client, "field 'etClient'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.et_remark, "field 'etRemark'");
    // The title id comes from the com.pelviren.custom R class, matching the activity's @Bind.
    view = finder.findRequiredView(source, com.pelviren.custom.R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, com.pelviren.custom.R.id.tv_title, "field 'tvTitle'");
    // btn_order is both a field and a click source, so this one view gets a field and a listener.
    view = finder.findRequiredView(source, R.id.btn_order, "field 'btnOrder' and method 'onClick'");
    target.btnOrder = finder.castView(view, R.id.btn_order, "field 'btnOrder'");
    // ButterKnife's debouncing listener ignores further clicks until its re-enable step runs on
    // the main thread, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // iv_back has no field on the activity, only a listener, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.gvSettlement = null;
    target.etClient = null;
    target.etAddress = null;
    target.etPhone = null;
    target.etRemark = null;
    target.tvTitle = null;
    target.btnOrder = null;
  }
}
