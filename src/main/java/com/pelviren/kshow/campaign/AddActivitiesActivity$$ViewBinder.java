/*
 * Binds the title text view and right-hand button of AddActivitiesActivity by resource id, and
 * sends debounced clicks on that button to releaseActivicty; unbind clears both view fields.
 */
package com.pelviren.kshow.campaign;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelviren.custom.R;

public class AddActivitiesActivity$$ViewBinder<T extends AddActivitiesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.btn_right, "field 'btnRight' and method 'releaseActivicty'");
    target.btnRight = finder.castView(view, com.pelviren.kshow2.R.id.btn_right, "field 'btnRight'");
    // The listener goes on the found button view, so publishing runs through this debounced click
    // and not through the activity's own onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.releaseActivicty();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.btnRight = null;
  }
}
