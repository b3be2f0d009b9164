/*
 * Binds the three views of a format row holder by resource id through the finder: the material
 * label, the total label and the quantity field. Each view is cast to its field's type. unbind
 * sets the same three fields back to null.
 */
package com.pelviren.kshow.shijishenghua.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelviren.kshow.view.ExtendedEditText;
import com.pelviren.kshow2.R;

public class SJSHOrderFormatAdapter$MViewHolder$$ViewBinder<T extends com.pelviren.kshow.shijishenghua.order.SJSHOrderFormatAdapter.MViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required and must have the declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_select_material, "field 'tvSelectMaterial'");
    target.tvSelectMaterial = (TextView) finder.castView(view, R.id.tv_select_material, "field 'tvSelectMaterial'");
    view = (View) finder.findRequiredView(source, R.id.tv_material_account, "field 'tvMaterialAccount'");
    target.tvMaterialAccount = (TextView) finder.castView(view, R.id.tv_material_account, "field 'tvMaterialAccount'");
    view = (View) finder.findRequiredView(source, R.id.et_num, "field 'etNum'");
    target.etNum = (ExtendedEditText) finder.castView(view, R.id.et_num, "field 'etNum'");
  }

  @Override public void unbind(T target) {
    target.tvSelectMaterial = null;
    target.tvMaterialAccount = null;
    target.etNum = null;
  }
}
