/*
 * Wires MCheckCustomActivity's title, order list and search box into its fields, and sends clicks
 * on the back icon and the search label to its onClick through debouncing listeners; unbind clears
 * only the three view fields.
 */
package com.pelviren.kshow3.activity.check;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelviren.custom.R;

public class MCheckCustomActivity$$ViewBinder<T extends MCheckCustomActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the inflated
    // layout, so each of these ids must exist there.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.lv_check_order, "field 'lvCheckOrder'");
    target.lvCheckOrder = finder.castView(view, com.pelviren.kshow2.R.id.lv_check_order, "field 'lvCheckOrder'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.iv_back, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listeners set in bind stay on their views; only the field references are released
    // here.
    target.tvTitle = null;
    target.lvCheckOrder = null;
    target.etSearch = null;
  }
}
