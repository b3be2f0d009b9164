/*
 * Binds the title text and the right button of AwardManageActivity, sends clicks on that button to
 * rightClick, and clears both fields on unbind.
 */
package com.pelviren.kshow.campaign.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelviren.custom.R;

public class AwardManageActivity$$ViewBinder<T extends AwardManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.btn_right, "field 'btnRight' and method 'rightClick'");
    target.btnRight = finder.castView(view, com.pelviren.kshow2.R.id.btn_right, "field 'btnRight'");
    // The debouncing listener ignores taps that come too quickly after one another, so a fast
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
