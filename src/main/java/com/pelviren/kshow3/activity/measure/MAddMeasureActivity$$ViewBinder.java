/*
 * Binds the add-measure activity's views and click handlers for ButterKnife. bind looks up each
 * required id in source, casts the views that have fields into the matching target fields, and
 * gives each clickable view a debouncing listener that forwards to target.onClick. unbind nulls
 * the six view fields. bind has to run before the activity reads any of those fields, which its
 * onCreate does by calling ButterKnife.bind right after setContentView.
 */
package com.pelviren.kshow3.activity.measure;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelviren.custom.R;

public class MAddMeasureActivity$$ViewBinder<T extends MAddMeasureActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field or method from the description string
   * when the id is absent from source, so a layout without one of these ids stops binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // tv_title resolves through the imported com.pelviren.custom R class. All other ids use
    // com.pelviren.kshow2.R, matching the activity's @Bind annotations.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, com.pelviren.kshow2.R.id.et_address, "field 'etAddress'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.et_customer, "field 'etCustomer'");
    target.etCustomer = finder.castView(view, com.pelviren.kshow2.R.id.et_customer, "field 'etCustomer'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, com.pelviren.kshow2.R.id.et_phone, "field 'etPhone'");
    // tv_city is both a field and a click target, so the same view is cast into tvCity and then
    // also gets a listener.
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_city, "field 'tvCity' and method 'onClick'");
    target.tvCity = finder.castView(view, com.pelviren.kshow2.R.id.tv_city, "field 'tvCity'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
    // dispatched, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.et_note, "field 'etNote'");
    target.etNote = finder.castView(view, com.pelviren.kshow2.R.id.et_note, "field 'etNote'");
    // iv_back, btn_confirm, iv_contact and iv_city are only click targets: no field is stored, and
    // the local view is reused just to attach a listener.
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.btn_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.iv_contact, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.iv_city, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners stay on the views, so a click after
   * unbind still reaches target.onClick.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.etAddress = null;
    target.etCustomer = null;
    target.etPhone = null;
    target.tvCity = null;
    target.etNote = null;
  }
}
