/*
 * Butter Knife binder for ActivityAwardPoolActivity: binds the title text view and the right-hand
 * button, and routes clicks on that button to rightClick; unbind clears both fields.
 */
package com.pelviren.kshow.campaign.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelviren.custom.R;

// Generated code from Butter Knife. Do not modify!
public class ActivityAwardPoolActivity$$ViewBinder<T extends ActivityAwardPoolActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'tvTitle'");
    // The title id comes from the custom module's R, while the button id comes from the app's R.
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.btn_right, "field 'btnRight' and method 'rightClick'");
    target.btnRight = finder.<Button>castView(view, com.pelviren.kshow2.R.id.btn_right, "field 'btnRight'");
    // DebouncingOnClickListener ignores a click that arrives right after one it has handled, so a
    // double tap does not run rightClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rightClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.btnRight = null;
  }
}
