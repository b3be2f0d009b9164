/*
 * Wires AddAccessImageActivity's views from its layout: bind looks up the show and crop views by
 * id, stores them on the target, and sends clicks on the back and confirm views to onViewClicked.
 * unbind clears only the two stored fields.
 */
package com.pelviren.kshow.roughhouse;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelviren.kshow2.R;

public class AddAccessImageActivity$$ViewBinder<T extends AddAccessImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description if the id is absent, so every bound id must
    // exist in the layout.
    view = finder.findRequiredView(source, R.id.iv_show, "field 'ivShow'");
    target.ivShow = finder.castView(view, R.id.iv_show, "field 'ivShow'");
    view = finder.findRequiredView(source, R.id.iv_crop, "field 'ivCrop'");
    target.ivCrop = finder.castView(view, R.id.iv_crop, "field 'ivCrop'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // The debouncing listener ignores further clicks until the pending one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sure, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivShow = null;
    target.ivCrop = null;
  }
}
