/*
 * Wires the views of the statement detail screen to the activity's fields. bind finds each
 * required view in the source, casts it to the field's type and stores it, and unbind sets the
 * same eleven fields back to null. No click listeners are attached, so the binding holds only
 * field references. A view missing from the layout makes findRequiredView fail with the quoted
 * field name in its message, so bind must run after setContentView.
 */
package com.pelviren.kshow3.activity.check;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelviren.custom.R;

public class MPayRecordDetailActivity$$ViewBinder<T extends MPayRecordDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each id names the target field, so a failed lookup or cast
   * points straight to it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // tv_title is resolved through the imported com.pelviren.custom.R. The remaining ids are fully
    // qualified to com.pelviren.kshow2.R, so each id must stay with its own resource class.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // tv_custom_name through tv_time all feed TextView fields; each pair of lines finds the view
    // and then casts it.
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_custom_name, "field 'tvCustomName'");
    target.tvCustomName = finder.castView(view, com.pelviren.kshow2.R.id.tv_custom_name, "field 'tvCustomName'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, com.pelviren.kshow2.R.id.tv_code, "field 'tvCode'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, com.pelviren.kshow2.R.id.tv_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_has_pay, "field 'tvHasPay'");
    target.tvHasPay = finder.castView(view, com.pelviren.kshow2.R.id.tv_has_pay, "field 'tvHasPay'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_discount, "field 'tvDiscount'");
    target.tvDiscount = finder.castView(view, com.pelviren.kshow2.R.id.tv_discount, "field 'tvDiscount'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_after_dis, "field 'tvAfterDis'");
    target.tvAfterDis = finder.castView(view, com.pelviren.kshow2.R.id.tv_after_dis, "field 'tvAfterDis'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, com.pelviren.kshow2.R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_zio, "field 'tvZio'");
    target.tvZio = finder.castView(view, com.pelviren.kshow2.R.id.tv_zio, "field 'tvZio'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, com.pelviren.kshow2.R.id.tv_time, "field 'tvTime'");
    // castView takes its type from the assigned field, so lvPayDetail comes back as a ListView and
    // a view of another class would fail at this step.
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.lv_pay_detail, "field 'lvPayDetail'");
    target.lvPayDetail = finder.castView(view, com.pelviren.kshow2.R.id.lv_pay_detail, "field 'lvPayDetail'");
  }

  /**
   * After this the activity must not touch these fields until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvCustomName = null;
    target.tvCode = null;
    target.tvTotal = null;
    target.tvHasPay = null;
    target.tvDiscount = null;
    target.tvAfterDis = null;
    target.tvLeft = null;
    target.tvZio = null;
    target.tvTime = null;
    target.lvPayDetail = null;
  }
}
