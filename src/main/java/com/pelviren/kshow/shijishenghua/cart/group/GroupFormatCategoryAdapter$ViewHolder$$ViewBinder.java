/*
 * Wires GroupFormatCategoryAdapter.ViewHolder to its row views through ButterKnife: bind finds the
 * name text and the grid by id and casts them into the holder, failing with the field name if
 * either is absent or of the wrong type; unbind sets both fields back to null.
 */
package com.pelviren.kshow.shijishenghua.cart.group;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelviren.kshow3.view.AutoGridView;

public class GroupFormatCategoryAdapter$ViewHolder$$ViewBinder<T extends GroupFormatCategoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_material_name, "field 'tvMaterialName'");
    target.tvMaterialName = finder.castView(view, com.pelviren.kshow2.R.id.tv_material_name, "field 'tvMaterialName'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.gv_order_material, "field 'gvOrderMaterial'");
    target.gvOrderMaterial = finder.castView(view, com.pelviren.kshow2.R.id.gv_order_material, "field 'gvOrderMaterial'");
  }

  @Override public void unbind(T target) {
    target.tvMaterialName = null;
    target.gvOrderMaterial = null;
  }
}
