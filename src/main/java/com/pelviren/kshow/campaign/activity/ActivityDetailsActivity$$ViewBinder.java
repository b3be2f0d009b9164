/*
 * Wires the detail screen's views after its layout is set. bind looks up the back image button,
 * the title text and the right button by id through the Finder and stores them in the target's
 * fields. It then attaches debounced click handlers that call showQrcDialog and showShare. unbind
 * clears only the three view fields; the two click listeners stay on their views.
 */
package com.pelviren.kshow.campaign.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelviren.kshow2.R;

public class ActivityDetailsActivity$$ViewBinder<T extends ActivityDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgbtn_left, "field 'imgbtnLeft'");
    target.imgbtnLeft = finder.castView(view, R.id.imgbtn_left, "field 'imgbtnLeft'");
    view = finder.findRequiredView(source, com.pelviren.custom.R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, com.pelviren.custom.R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    // The QR and share buttons are also required lookups, so a layout lacking either one fails
    // inside bind, but no field keeps them.
    view = finder.findRequiredView(source, R.id.btn_qrc, "method 'showQrcDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showQrcDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_share, "method 'showShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showShare();
      }
    });
  }

  @Override public void unbind(T target) {
    target.imgbtnLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
  }
}
