/*
 * Connects the views of the logistics detail screen to the activity's fields, and removes those
 * references again. bind looks up each required view in the source, casts it to the field's type
 * and assigns it. It then attaches a debouncing click listener on ll_big that calls the activity's
 * onClick, and unbind clears the fields afterwards. bind must run after the layout is set, because
 * a required lookup fails when its view is absent.
 */
package com.pelviren.kshow3.activity.check;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelviren.custom.R;
import com.pelviren.kshow3.view.AutoListView;

public class MOrderLogisticsDetailActivity$$ViewBinder<T extends MOrderLogisticsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // tv_title comes from the imported com.pelviren.custom.R. Every other id is fully qualified to
    // com.pelviren.kshow2.R, so the two must not be swapped.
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
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.lv_orders, "field 'lvOrders'");
    target.lvOrders = finder.castView(view, com.pelviren.kshow2.R.id.lv_orders, "field 'lvOrders'");
    // ll_big is looked up only to attach the listener, so no field keeps it and unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.ll_big, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks until the current one has been posted
    // through, so rapid taps reach target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * unbind nulls each field that bind set, but the click listener stays attached to ll_big.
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
