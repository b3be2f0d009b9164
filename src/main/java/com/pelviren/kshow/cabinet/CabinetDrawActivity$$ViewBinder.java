/*
 * Connects CabinetDrawActivity's views to its fields and click handler. bind looks up each view by
 * id in source, casts it to the field type, stores it on target, and points every clickable view
 * at target.onClick. Six views become fields and seven get click listeners; tv_add, tv_delete and
 * iv_back only get listeners. unbind clears the six fields again, so bind has to run before the
 * activity reads them.
 */
package com.pelviren.kshow.cabinet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelviren.kshow.view.SwitchButton;
import com.pelviren.kshow2.R;

public class CabinetDrawActivity$$ViewBinder<T extends CabinetDrawActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the layout, so
    // every listed view has to exist.
    view = finder.findRequiredView(source, R.id.cabinet, "field 'cabinet'");
    target.cabinet = finder.castView(view, R.id.cabinet, "field 'cabinet'");
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onClick'");
    target.tvStart = finder.castView(view, R.id.tv_start, "field 'tvStart'");
    // DebouncingOnClickListener ignores clicks that follow an accepted one until it re-enables
    // itself on the main thread, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_black, "field 'llBlack' and method 'onClick'");
    target.llBlack = finder.castView(view, R.id.ll_black, "field 'llBlack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_gray, "field 'llGray' and method 'onClick'");
    target.llGray = finder.castView(view, R.id.ll_gray, "field 'llGray'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_white, "field 'llWhite' and method 'onClick'");
    target.llWhite = finder.castView(view, R.id.ll_white, "field 'llWhite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.switch_get, "field 'switchGet'");
    target.switchGet = finder.castView(view, R.id.switch_get, "field 'switchGet'");
    view = finder.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.cabinet = null;
    target.tvStart = null;
    target.llBlack = null;
    target.llGray = null;
    target.llWhite = null;
    target.switchGet = null;
  }
}
