/*
 * Binds the seven views of an order row holder. For each field it looks up the view by resource id
 * through the finder and casts it to the field's type. The quoted field name is the description
 * passed along with each lookup. unbind sets the same seven fields back to null.
 */
package com.pelviren.kshow.shijishenghua.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelviren.kshow.shijishenghua.view.HorizontalListViewOrder;
import com.pelviren.kshow2.R;

public class SJSHOrderDetailAdapter$ViewHolder$$ViewBinder<T extends com.pelviren.kshow.shijishenghua.order.SJSHOrderDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field uses the same two steps: findRequiredView locates the view under source, then
   * castView converts it to the field's declared type. All seven must be present in the row
   * layout.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.cb_select, "field 'cbSelect'");
    target.cbSelect = (CheckBox) finder.castView(view, R.id.cb_select, "field 'cbSelect'");
    view = (View) finder.findRequiredView(source, R.id.iv_product, "field 'ivProduct'");
    target.ivProduct = (ImageView) finder.castView(view, R.id.iv_product, "field 'ivProduct'");
    view = (View) finder.findRequiredView(source, R.id.gv_formats, "field 'gvFormats'");
    target.gvFormats = (HorizontalListViewOrder) finder.castView(view, R.id.gv_formats, "field 'gvFormats'");
    view = (View) finder.findRequiredView(source, R.id.tv_item_account, "field 'tvItemAccount'");
    target.tvItemAccount = (TextView) finder.castView(view, R.id.tv_item_account, "field 'tvItemAccount'");
    view = (View) finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = (TextView) finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = (View) finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
    target.tvDetail = (TextView) finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
    view = (View) finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = (ImageView) finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
  }

  /**
   * Clears every field bind assigned, so the holder keeps no references to views after unbinding.
   */
  @Override public void unbind(T target) {
    target.cbSelect = null;
    target.ivProduct = null;
    target.gvFormats = null;
    target.tvItemAccount = null;
    target.tvProductName = null;
    target.tvDetail = null;
    target.ivDelete = null;
  }
}
