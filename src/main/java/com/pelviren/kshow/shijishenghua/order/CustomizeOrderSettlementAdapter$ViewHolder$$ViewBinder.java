/*
 * Binds the settlement adapter's row holder for Butter Knife: bind finds each of six required
 * views by id in the source and casts it into the matching holder field, and unbind nulls those
 * same fields. Each description string names the field for the error raised when its view is
 * absent.
 */
package com.pelviren.kshow.shijishenghua.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelviren.kshow.view.ExtendedEditText;
import com.pelviren.kshow2.R;

public class CustomizeOrderSettlementAdapter$ViewHolder$$ViewBinder<T extends CustomizeOrderSettlementAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_group_title, "field 'tvGroupTitle'");
    target.tvGroupTitle = finder.castView(view, R.id.tv_group_title, "field 'tvGroupTitle'");
    view = finder.findRequiredView(source, R.id.et_amount, "field 'etAmount'");
    target.etAmount = finder.castView(view, R.id.et_amount, "field 'etAmount'");
    view = finder.findRequiredView(source, R.id.et_unit_price, "field 'etUnitPrice'");
    target.etUnitPrice = finder.castView(view, R.id.et_unit_price, "field 'etUnitPrice'");
    view = finder.findRequiredView(source, R.id.et_item_account, "field 'etItemAccount'");
    target.etItemAccount = finder.castView(view, R.id.et_item_account, "field 'etItemAccount'");
    view = finder.findRequiredView(source, R.id.et_item_format, "field 'etItemFormat'");
    target.etItemFormat = finder.castView(view, R.id.et_item_format, "field 'etItemFormat'");
    // The etClick field is bound to the et_unit_price_click view, not to et_unit_price.
    view = finder.findRequiredView(source, R.id.et_unit_price_click, "field 'etClick'");
    target.etClick = finder.castView(view, R.id.et_unit_price_click, "field 'etClick'");
  }

  /**
   * Clears each field set in bind so the holder stops referencing the row views.
   */
  @Override public void unbind(T target) {
    target.tvGroupTitle = null;
    target.etAmount = null;
    target.etUnitPrice = null;
    target.etItemAccount = null;
    target.etItemFormat = null;
    target.etClick = null;
  }
}
