/*
 * Wires SJSHCartFormatAdapter.ViewHolder to its row layout through ButterKnife: bind looks up
 * three views by id and casts each into the matching holder field, and unbind sets those fields
 * back to null.
 */
package com.pelviren.kshow.shijishenghua.cart.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelviren.kshow.view.ExtendedEditText;

public class SJSHCartFormatAdapter$ViewHolder$$ViewBinder<T extends SJSHCartFormatAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a row layout that lacks one of these ids, or holds a view of
    // another type there, fails here with the field name in the message.
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_select_material, "field 'tvSelectMaterial'");
    target.tvSelectMaterial = finder.castView(view, com.pelviren.kshow2.R.id.tv_select_material, "field 'tvSelectMaterial'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_material_account, "field 'tvMaterialAccount'");
    target.tvMaterialAccount = finder.castView(view, com.pelviren.kshow2.R.id.tv_material_account, "field 'tvMaterialAccount'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.et_num, "field 'etNum'");
    target.etNum = finder.castView(view, com.pelviren.kshow2.R.id.et_num, "field 'etNum'");
  }

  @Override public void unbind(T target) {
    target.tvSelectMaterial = null;
    target.tvMaterialAccount = null;
    target.etNum = null;
  }
}
