/*
 * Looks up the seven views of a cart row by resource id and stores each in the matching holder
 * field. The adapter can then refill a recycled row without searching its views again. Unbind
 * nulls the same seven fields.
 */
package com.pelviren.kshow.shijishenghua.cart.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pelviren.kshow2.R;

public class SJSHCartAdapter$ViewHolder$$ViewBinder<T extends SJSHCartAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_select, "field 'cbSelect'");
    target.cbSelect = finder.castView(view, R.id.cb_select, "field 'cbSelect'");
    view = finder.findRequiredView(source, R.id.iv_product, "field 'ivProduct'");
    target.ivProduct = finder.castView(view, R.id.iv_product, "field 'ivProduct'");
    // castView turns the found View into the field's declared type; here that is the horizontal
    // format strip whose scrolling the adapter keeps in step.
    view = finder.findRequiredView(source, R.id.gv_formats, "field 'gvFomat'");
    target.gvFomat = finder.castView(view, R.id.gv_formats, "field 'gvFomat'");
    view = finder.findRequiredView(source, R.id.tv_item_account, "field 'tvItemAccount'");
    target.tvItemAccount = finder.castView(view, R.id.tv_item_account, "field 'tvItemAccount'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
  }

  /**
   * Clears every field set in bind, so a holder kept beyond its row no longer holds the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.cbSelect = null;
    target.ivProduct = null;
    target.gvFomat = null;
    target.tvItemAccount = null;
    target.tvProductName = null;
    target.tvDetail = null;
    target.ivDelete = null;
  }
}
