/*
 * Binder for MCheckLogisticsActivity: bind finds the two AutoListViews, the title and the two date
 * labels and casts each into the activity's field, then makes the start and end date containers
 * call its onClick. unbind nulls those five fields.
 */
package com.pelviren.kshow3.activity.check;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelviren.kshow2.R;
import com.pelviren.kshow3.view.AutoListView;

/**
 * Binds the two lists, the title and the date labels by id. The title uses com.pelviren.custom.R
 * and the rest com.pelviren.kshow2.R, and each must match the activity's annotations.
 */
public class MCheckLogisticsActivity$$ViewBinder<T extends MCheckLogisticsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView fails with the quoted description when the found view is not of the field's type,
    // here AutoListView.
    view = finder.findRequiredView(source, R.id.lv_groups, "field 'lvGroups'");
    target.lvGroups = finder.castView(view, R.id.lv_groups, "field 'lvGroups'");
    view = finder.findRequiredView(source, R.id.lv_delivery, "field 'lvDelivery'");
    target.lvDelivery = finder.castView(view, R.id.lv_delivery, "field 'lvDelivery'");
    view = finder.findRequiredView(source, com.pelviren.custom.R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, com.pelviren.custom.R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    // The click handlers sit on the ll_ containers rather than on the tv_ labels inside them, and
    // both go to the same onClick, which switches on the id.
    view = finder.findRequiredView(source, R.id.ll_start_time, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_end_time, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The listeners set on the date containers are not removed here.
    target.lvGroups = null;
    target.lvDelivery = null;
    target.tvTitle = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
  }
}
