/*
 * Binds RoughHouseListActivity's views. Each of twelve ids is looked up as a required view; five
 * of them are cast into the activity's fields. Eight get a debounced click listener that forwards
 * to onViewClick. unbind nulls the five fields, and the listeners stay on their views.
 */
package com.pelviren.kshow.roughhouse;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelviren.custom.R;

/**
 * ButterKnife binder for the activity. The imported R is com.pelviren.custom.R, so ids from kshow2
 * are written fully qualified.
 */
public class RoughHouseListActivity$$ViewBinder<T extends RoughHouseListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description when an id is missing from the layout, so
   * the activity's layout must contain every id listed here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // tv_title and tv_cancel come from the imported custom R, matching the ids the activity's
    // annotations name for them.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.gv_rooms, "field 'gvRooms'");
    target.gvRooms = finder.castView(view, com.pelviren.kshow2.R.id.gv_rooms, "field 'gvRooms'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.ll_delete, "field 'llDelete'");
    target.llDelete = finder.castView(view, com.pelviren.kshow2.R.id.ll_delete, "field 'llDelete'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.ll_action, "field 'llAction'");
    target.llAction = finder.castView(view, com.pelviren.kshow2.R.id.ll_action, "field 'llAction'");
    // ll_select is both a field and a click target, so the one lookup serves both the cast and the
    // listener.
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.ll_select, "field 'llSelect' and method 'onViewClick'");
    target.llSelect = finder.castView(view, com.pelviren.kshow2.R.id.ll_select, "field 'llSelect'");
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier debounced
    // click is still pending, so fast double taps reach onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.iv_back, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_start_design, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_manage, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_bom, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_delete, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_download, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Only the fields are released; the click listeners set in bind remain attached to their views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.gvRooms = null;
    target.llDelete = null;
    target.llAction = null;
    target.llSelect = null;
  }
}
