/*
 * Looks up the title text, order list and title image on SJSHOrderDetailActivity's layout and
 * stores them on the target. Clicks on the back icon and the settlement link go to target.onClick
 * through debouncing listeners, and unbind nulls the three fields. findRequiredView throws when an
 * id is missing, so the layout must already be set.
 */
package com.pelviren.kshow.shijishenghua.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelviren.custom.R;

/**
 * Binds the fields and clicks declared on SJSHOrderDetailActivity. Here R is
 * com.pelviren.custom.R, so the other ids spell out com.pelviren.kshow2.R in full.
 */
public class SJSHOrderDetailActivity$$ViewBinder<T extends SJSHOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.lv_order, "field 'lvOrder'");
    target.lvOrder = finder.castView(view, com.pelviren.kshow2.R.id.lv_order, "field 'lvOrder'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.iv_title, "field 'iv_title'");
    target.iv_title = finder.castView(view, com.pelviren.kshow2.R.id.iv_title, "field 'iv_title'");
    // Neither iv_back nor tv_to_settlement has a field, so only their click listeners are
    // attached.
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_to_settlement, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the three stored fields are cleared; the two listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.lvOrder = null;
    target.iv_title = null;
  }
}
