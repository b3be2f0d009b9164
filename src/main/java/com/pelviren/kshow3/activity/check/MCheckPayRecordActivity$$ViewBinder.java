/*
 * Copies the payment-record screen's views into the fields of MCheckPayRecordActivity and routes
 * clicks on its two date rows to that activity. bind looks up each view by id in source, casts it
 * to the field's type and stores it, then attaches the click listeners; unbind clears the stored
 * fields again.
 */
package com.pelviren.kshow3.activity.check;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.pelviren.custom.R;

public class MCheckPayRecordActivity$$ViewBinder<T extends com.pelviren.kshow3.activity.check.MCheckPayRecordActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source, and the description string
        // names the missing field in that error.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // The title id comes from the custom library's R class, while this and every later id come
        // from the kshow2 R class.
        view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.lv_statistics_pay, "field 'lvStatisticsPay'");
        target.lvStatisticsPay = finder.castView(view, com.pelviren.kshow2.R.id.lv_statistics_pay, "field 'lvStatisticsPay'");
        view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_start_time, "field 'tvStartTime'");
        target.tvStartTime = finder.castView(view, com.pelviren.kshow2.R.id.tv_start_time, "field 'tvStartTime'");
        view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_end_time, "field 'tvEndTime'");
        target.tvEndTime = finder.castView(view, com.pelviren.kshow2.R.id.tv_end_time, "field 'tvEndTime'");
        view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.ll_start_time, "method 'onClick'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap opens a
        // single date dialog.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              // Both date rows call the same onClick, which tells them apart by the clicked view's
              // id.
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.ll_end_time, "method 'onClick'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
    }

    /**
     * Only the four view fields are cleared; the click listeners stay attached to their views.
     */
    @Override public void unbind(T target) {
        target.tvTitle = null;
        target.lvStatisticsPay = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
    }
}
