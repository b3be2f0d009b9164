/*
 * Connects AccessListActivity to its layout. bind looks up each required view by id in source,
 * casts it into the matching field of target, and sends clicks from six views to
 * target.onViewClicked, which tells them apart by view id. bind must run before the activity reads
 * any of these fields. unbind clears only the five field references.
 */
package com.pelviren.kshow.roughhouse;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelviren.kshow2.R;

public class AccessListActivity$$ViewBinder<T extends AccessListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once, with the quoted description in its message, when the id is
    // missing from the layout, so a renamed id shows up when bind runs rather than later as a null
    // field.
    view = finder.findRequiredView(source, R.id.lv_access, "field 'lvAccess'");
    target.lvAccess = finder.castView(view, R.id.lv_access, "field 'lvAccess'");
    view = finder.findRequiredView(source, R.id.gv_access, "field 'gvAccess'");
    target.gvAccess = finder.castView(view, R.id.gv_access, "field 'gvAccess'");
    view = finder.findRequiredView(source, R.id.ll_delete, "field 'llDelete'");
    target.llDelete = finder.castView(view, R.id.ll_delete, "field 'llDelete'");
    // tv_manage is both stored in a field and given a click handler, so the same view reference is
    // cast into the field and then gets its listener.
    view = finder.findRequiredView(source, R.id.tv_manage, "field 'tvManage' and method 'onViewClicked'");
    target.tvManage = finder.castView(view, R.id.tv_manage, "field 'tvManage'");
    // The debouncing listener ignores further clicks until the first one has been handled, so a
    // quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_access_name, "field 'etAccessName'");
    target.etAccessName = finder.castView(view, R.id.et_access_name, "field 'etAccessName'");
    // Views that are only clicked, such as back, add, cancel, delete and add catalog, get no field
    // and are reachable only through the listener.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_access, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_catalog, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are nulled. The click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.lvAccess = null;
    target.gvAccess = null;
    target.llDelete = null;
    target.tvManage = null;
    target.etAccessName = null;
  }
}
