/*
 * Binds the edit-client screen's views to the matching fields of EditClientActivity and routes its
 * taps to that activity's onClick. bind looks up each id in source through the finder, which fails
 * when a view is missing, and casts the view into its target field. It then attaches a debouncing
 * click listener to the brand, QQ, back and save views. unbind later clears the same fields, so
 * its list must stay in step with bind.
 */
package com.pelviren.kshow3.activity.client;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelviren.custom.R;

public class EditClientActivity$$ViewBinder<T extends com.pelviren.kshow3.activity.client.EditClientActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings passed to findRequiredView and castView only name the field or method
   * in the error raised when an id is absent or the view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title id comes from the com.pelviren.custom R class while every other id uses
    // com.pelviren.kshow2.R, matching the @Bind annotations in the activity.
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, com.pelviren.kshow2.R.id.tv_account, "field 'tvAccount'");
    view = (View) finder.findRequiredView(source, com.pelviren.kshow2.R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, com.pelviren.kshow2.R.id.et_password, "field 'etPassword'");
    view = (View) finder.findRequiredView(source, com.pelviren.kshow2.R.id.et_customer, "field 'etCustomer'");
    target.etCustomer = finder.castView(view, com.pelviren.kshow2.R.id.et_customer, "field 'etCustomer'");
    view = (View) finder.findRequiredView(source, com.pelviren.kshow2.R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, com.pelviren.kshow2.R.id.et_address, "field 'etAddress'");
    view = (View) finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_brand, "field 'tvBrand' and method 'onClick'");
    target.tvBrand = finder.castView(view, com.pelviren.kshow2.R.id.tv_brand, "field 'tvBrand'");
    // A debouncing listener drops a tap that arrives right after another one, so a quick double
    // tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_qq, "field 'tvQq' and method 'onClick'");
    target.tvQq = finder.castView(view, com.pelviren.kshow2.R.id.tv_qq, "field 'tvQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, com.pelviren.kshow2.R.id.ll_qq, "field 'llQq'");
    target.llQq = finder.castView(view, com.pelviren.kshow2.R.id.ll_qq, "field 'llQq'");
    // Back and save are bound only for clicks, with no field, so unbind has nothing to clear for
    // them.
    view = (View) finder.findRequiredView(source, com.pelviren.kshow2.R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, com.pelviren.kshow2.R.id.btn_add_client, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the eight fields assigned in bind so the activity no longer holds its views;
   * the click listeners stay attached.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvAccount = null;
    target.etPassword = null;
    target.etCustomer = null;
    target.etAddress = null;
    target.tvBrand = null;
    target.tvQq = null;
    target.llQq = null;
  }
}
