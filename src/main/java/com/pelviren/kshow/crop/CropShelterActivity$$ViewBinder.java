/*
 * Connects CropShelterActivity to its layout: four fields are looked up by id and cast to their
 * declared types, and nine buttons get click listeners that all call the same onViewClicked, which
 * tells them apart by view id. bind must run before the activity touches those fields, and unbind
 * clears them afterwards.
 */
package com.pelviren.kshow.crop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelviren.kshow2.R;

public class CropShelterActivity$$ViewBinder<T extends CropShelterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the inflated
    // layout, so every id bound here must exist in the layout; castView then converts the view to
    // the field's declared type.
    view = finder.findRequiredView(source, R.id.iv_crop_shelter, "field 'ivCropShelter'");
    target.ivCropShelter = finder.castView(view, R.id.iv_crop_shelter, "field 'ivCropShelter'");
    view = finder.findRequiredView(source, R.id.ll_slight, "field 'llSlight'");
    target.llSlight = finder.castView(view, R.id.ll_slight, "field 'llSlight'");
    view = finder.findRequiredView(source, R.id.ll_tool, "field 'llTool'");
    target.llTool = finder.castView(view, R.id.ll_tool, "field 'llTool'");
    view = finder.findRequiredView(source, R.id.cropView, "field 'cropPView'");
    target.cropPView = finder.castView(view, R.id.cropView, "field 'cropPView'");
    view = finder.findRequiredView(source, R.id.iv_add_crop, "method 'onViewClicked'");
    // Each button gets its own debouncing listener, so rapid repeat taps are filtered before
    // reaching onViewClicked; the target is captured as final so the listener can reach it later.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_crop_shelter, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delete_crop, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_save_crop, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cancel_crop, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_left and iv_right are looked up through com.pelviren.custom.R, matching the ids used in
    // onViewClicked.
    view = finder.findRequiredView(source, com.pelviren.custom.R.id.iv_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_top, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.pelviren.custom.R.id.iv_right, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_down, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the four view fields are cleared here; the click listeners set in bind stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.ivCropShelter = null;
    target.llSlight = null;
    target.llTool = null;
    target.cropPView = null;
  }
}
