/*
 * Connects the views of the camera screen layout to the fields of a CameraActivity and wires four
 * of its buttons to the activity's onViewClicked handler. bind looks up each id in the given
 * source, casts the view to the field's type and stores it. unbind clears the same eleven fields,
 * so the activity holds no view references afterward. bind has to run after the layout is set,
 * because every lookup here is a required one.
 */
package com.pelviren.kshow.camera;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelviren.kshow2.R;

public class CameraActivity$$ViewBinder<T extends CameraActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The text argument of each lookup names the field, and the method where there is one, in the
   * error raised when the id is missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cs_view, "field 'csView'");
    target.csView = finder.castView(view, R.id.cs_view, "field 'csView'");
    view = finder.findRequiredView(source, R.id.zoom, "field 'zoom'");
    target.zoom = finder.castView(view, R.id.zoom, "field 'zoom'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // Back, restart, start and save all share the one handler, which tells them apart by view id.
    // The debouncing listener drops a click that comes right after another, so a double tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_restart, "field 'btnRestart' and method 'onViewClicked'");
    target.btnRestart = finder.castView(view, R.id.btn_restart, "field 'btnRestart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onViewClicked'");
    target.btnStart = finder.castView(view, R.id.btn_start, "field 'btnStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_save_room, "field 'btnSaveRoom' and method 'onViewClicked'");
    target.btnSaveRoom = finder.castView(view, R.id.btn_save_room, "field 'btnSaveRoom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    view = finder.findRequiredView(source, R.id.ll_restart, "field 'llRestart'");
    target.llRestart = finder.castView(view, R.id.ll_restart, "field 'llRestart'");
    view = finder.findRequiredView(source, R.id.ll_camera, "field 'llCamera'");
    target.llCamera = finder.castView(view, R.id.ll_camera, "field 'llCamera'");
    view = finder.findRequiredView(source, R.id.ll_save, "field 'llSave'");
    target.llSave = finder.castView(view, R.id.ll_save, "field 'llSave'");
    view = finder.findRequiredView(source, R.id.iv_scale_product, "field 'ivScaleProduct'");
    target.ivScaleProduct = finder.castView(view, R.id.iv_scale_product, "field 'ivScaleProduct'");
  }

  /**
   * Clears exactly the fields that bind set. The click listeners stay on the views, which the
   * activity can no longer reach.
   */
  @Override public void unbind(T target) {
    target.csView = null;
    target.zoom = null;
    target.btnBack = null;
    target.btnRestart = null;
    target.btnStart = null;
    target.btnSaveRoom = null;
    target.llBack = null;
    target.llRestart = null;
    target.llCamera = null;
    target.llSave = null;
    target.ivScaleProduct = null;
  }
}
