/*
 * Connects ForgetPasswordActivity's annotated fields and its click handler to the views of the
 * inflated layout. bind looks up each required view by resource ID and casts it into the matching
 * field on the target. It also attaches a debouncing click listener to the three clickable views,
 * all routed into the single onViewClicked method. unbind clears the same fields, so it only makes
 * sense after bind, and it leaves the click listeners on the views.
 */
package com.pelviren.kshow;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelviren.custom.R;

public class ForgetPasswordActivity$$ViewBinder<T extends com.pelviren.kshow.ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted description if the ID is missing from
    // the layout, so every listed view must exist. The title ID comes from a different R class
    // than the rest, matching the activity's own annotation.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_client_phone, "field 'tvClientPhone'");
    target.tvClientPhone = finder.castView(view, com.pelviren.kshow2.R.id.tv_client_phone, "field 'tvClientPhone'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, com.pelviren.kshow2.R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.et_new_password, "field 'etNewPassword'");
    target.etNewPassword = finder.castView(view, com.pelviren.kshow2.R.id.et_new_password, "field 'etNewPassword'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.et_confirm_password, "field 'etConfirmPassword'");
    target.etConfirmPassword = finder.castView(view, com.pelviren.kshow2.R.id.et_confirm_password, "field 'etConfirmPassword'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_factory_phone, "field 'tvFactoryPhone' and method 'onViewClicked'");
    target.tvFactoryPhone = finder.castView(view, com.pelviren.kshow2.R.id.tv_factory_phone, "field 'tvFactoryPhone'");
    // The same target method handles all three clicks and tells them apart by the ID of the view
    // passed in, so a new clickable view also needs a case there.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_note, "field 'tvNote'");
    target.tvNote = finder.castView(view, com.pelviren.kshow2.R.id.tv_note, "field 'tvNote'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = finder.castView(view, com.pelviren.kshow2.R.id.btn_get_code, "field 'btnGetCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The confirm button is looked up only for its click listener; no field on the activity holds
    // it, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.btn_confirm, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls each view field set in bind so the activity no longer holds those view references, while
   * the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvClientPhone = null;
    target.etCode = null;
    target.etNewPassword = null;
    target.etConfirmPassword = null;
    target.tvFactoryPhone = null;
    target.tvNote = null;
    target.btnGetCode = null;
  }
}
