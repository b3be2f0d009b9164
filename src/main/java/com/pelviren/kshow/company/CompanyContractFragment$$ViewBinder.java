/*
 * Connects CompanyContractFragment's seven contact views to its fields for ButterKnife. bind looks
 * up each view by resource ID in the source and casts it to the field's type, and unbind clears
 * the same seven fields. ButterKnife.bind in the fragment's onCreateView reaches bind, and
 * ButterKnife.unbind in onDestroyView reaches unbind, so the fields hold views only between those
 * two calls.
 */
package com.pelviren.kshow.company;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelviren.kshow2.R;

public class CompanyContractFragment$$ViewBinder<T extends CompanyContractFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the layout lacks the ID.
    // castView casts to the field's declared type, so a layout view of another class also fails
    // here.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_fax, "field 'tvFax'");
    target.tvFax = finder.castView(view, R.id.tv_fax, "field 'tvFax'");
    view = finder.findRequiredView(source, R.id.tv_web, "field 'tvWeb'");
    target.tvWeb = finder.castView(view, R.id.tv_web, "field 'tvWeb'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tv_email, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat'");
    target.ivWechat = finder.castView(view, R.id.iv_wechat, "field 'ivWechat'");
  }

  /**
   * Nulling the fields drops the references to the destroyed view hierarchy, so any later use of
   * them throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.tvFax = null;
    target.tvWeb = null;
    target.tvEmail = null;
    target.ivWechat = null;
  }
}
