/*
 * Implements ButterKnife's ViewBinder for ShowMainActivity: bind finds the required rl_main view
 * in the source and stores it in rlMain, and unbind clears that reference.
 */
package com.pelviren.kshow.main;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.pelviren.custom.R;

public class ShowMainActivity$$ViewBinder<T extends ShowMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_main, "field 'rlMain'");
    target.rlMain = finder.castView(view, R.id.rl_main, "field 'rlMain'");
  }

  @Override public void unbind(T target) {
    target.rlMain = null;
  }
}
