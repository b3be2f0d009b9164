/*
 * Copies the two text views of an order-detail row into the holder's fields by resource id. Unbind
 * clears both fields so the holder no longer references the row's views.
 */
package com.pelviren.kshow.shijishenghua.cart.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pelviren.kshow2.R;

public class OrderDetailAdapter$ViewHolder$$ViewBinder<T extends OrderDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the row has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.tv_format_title, "field 'tvFormatTitle'");
    target.tvFormatTitle = finder.castView(view, R.id.tv_format_title, "field 'tvFormatTitle'");
    view = finder.findRequiredView(source, R.id.tv_format_context, "field 'tvFormatContent'");
    target.tvFormatContent = finder.castView(view, R.id.tv_format_context, "field 'tvFormatContent'");
  }

  @Override public void unbind(T target) {
    target.tvFormatTitle = null;
    target.tvFormatContent = null;
  }
}
