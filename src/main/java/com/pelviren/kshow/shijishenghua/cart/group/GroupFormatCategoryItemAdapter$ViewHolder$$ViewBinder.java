/*
 * Wires GroupFormatCategoryItemAdapter.ViewHolder to its cell views through ButterKnife: bind
 * finds the check box and the label by id and casts them into the holder, failing with the field
 * name when either is absent or of another type; unbind clears both fields.
 */
package com.pelviren.kshow.shijishenghua.cart.group;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

public class GroupFormatCategoryItemAdapter$ViewHolder$$ViewBinder<T extends GroupFormatCategoryItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.cb_material_select, "field 'cbMaterialSelect'");
    target.cbMaterialSelect = finder.castView(view, com.pelviren.kshow2.R.id.cb_material_select, "field 'cbMaterialSelect'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_material, "field 'tvMaterial'");
    target.tvMaterial = finder.castView(view, com.pelviren.kshow2.R.id.tv_material, "field 'tvMaterial'");
  }

  @Override public void unbind(T target) {
    target.cbMaterialSelect = null;
    target.tvMaterial = null;
  }
}
