/*
 * Connects MCheckBillActivity's annotated view fields and its click handler to the inflated layout
 * through ButterKnife's Finder. bind looks up each required view by id in source and casts it into
 * the matching field on target. It also attaches a DebouncingOnClickListener to five containers so
 * their taps reach target.onClick. unbind clears the nine view fields but leaves those listeners
 * on their views.
 */
package com.pelviren.kshow3.activity.check;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelviren.custom.R;

public class MCheckBillActivity$$ViewBinder<T extends MCheckBillActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView uses the description string, such as "field 'tvTitle'", in its error when an
   * id is absent, so the layout must contain every id looked up here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The imported R is com.pelviren.custom.R, so tv_title and rl_bg resolve from that package.
    // The other ids are qualified with com.pelviren.kshow2.R, and this split must match the @Bind
    // annotations in the activity.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.lv_not, "field 'lvNot'");
    target.lvNot = finder.castView(view, com.pelviren.kshow2.R.id.lv_not, "field 'lvNot'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.lv_has, "field 'lvHas'");
    target.lvHas = finder.castView(view, com.pelviren.kshow2.R.id.lv_has, "field 'lvHas'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.iv_not_arrow, "field 'ivNotArrow'");
    target.ivNotArrow = finder.castView(view, com.pelviren.kshow2.R.id.iv_not_arrow, "field 'ivNotArrow'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.iv_has_arrow, "field 'ivHasArrow'");
    target.ivHasArrow = finder.castView(view, com.pelviren.kshow2.R.id.iv_has_arrow, "field 'ivHasArrow'");
    // The field is named ivArrow but is bound to iv_arrow_top, so renaming either the field or the
    // id must be done in both places.
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.iv_arrow_top, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, com.pelviren.kshow2.R.id.iv_arrow_top, "field 'ivArrow'");
    view = finder.findRequiredView(source, R.id.rl_bg, "field 'rlBg'");
    target.rlBg = finder.castView(view, R.id.rl_bg, "field 'rlBg'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, com.pelviren.kshow2.R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, com.pelviren.kshow2.R.id.tv_end_time, "field 'tvEndTime'");
    // All five click targets route to the same target.onClick, which tells them apart by view id.
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so a quick double tap does not fire twice.
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.rl_not_manage, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.rl_has_manage, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.ll_select, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.ll_start_time, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.ll_end_time, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the nine view fields are nulled; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.lvNot = null;
    target.lvHas = null;
    target.ivNotArrow = null;
    target.ivHasArrow = null;
    target.ivArrow = null;
    target.rlBg = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
  }
}
