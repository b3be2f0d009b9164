/*
 * Wires ClientDetailActivity's annotated fields and click handler to views in its layout. bind
 * looks up each view from the source, casts it into the target field, and gives the clickable ones
 * a debouncing listener that forwards to target.onClick. unbind clears the fields again. bind must
 * run after the layout is set, because every lookup here is required.
 */
package com.pelviren.kshow3.activity.client;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelviren.custom.R;

public class ClientDetailActivity$$ViewBinder<T extends com.pelviren.kshow3.activity.client.ClientDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description if a view is missing. That makes a layout
   * without any of these ids fail at bind time, not later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_client_name, "field 'tvClientName'");
    target.tvClientName = finder.castView(view, com.pelviren.kshow2.R.id.tv_client_name, "field 'tvClientName'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_client_telephone, "field 'tvClientTelephone' and method 'onClick'");
    target.tvClientTelephone = finder.castView(view, com.pelviren.kshow2.R.id.tv_client_telephone, "field 'tvClientTelephone'");
    // ButterKnife's DebouncingOnClickListener drops a click arriving while the previous one is
    // still being handled. Every clickable view funnels into the single onClick, which branches on
    // view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_login_times, "field 'tvLoginTimes'");
    target.tvLoginTimes = finder.castView(view, com.pelviren.kshow2.R.id.tv_login_times, "field 'tvLoginTimes'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_order_view_times, "field 'tvOrderViewTimes'");
    target.tvOrderViewTimes = finder.castView(view, com.pelviren.kshow2.R.id.tv_order_view_times, "field 'tvOrderViewTimes'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_last_login_time, "field 'tvLastLoginTime'");
    target.tvLastLoginTime = finder.castView(view, com.pelviren.kshow2.R.id.tv_last_login_time, "field 'tvLastLoginTime'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_bind_state, "field 'tvBindState' and method 'onClick'");
    target.tvBindState = finder.castView(view, com.pelviren.kshow2.R.id.tv_bind_state, "field 'tvBindState'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_state, "field 'tvState' and method 'onClick'");
    target.tvState = finder.castView(view, com.pelviren.kshow2.R.id.tv_state, "field 'tvState'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_password, "field 'tvPassword'");
    target.tvPassword = finder.castView(view, com.pelviren.kshow2.R.id.tv_password, "field 'tvPassword'");
    // tv_check_order, iv_edit and iv_back get click handling only and are not stored in fields.
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_check_order, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.iv_edit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears only the view fields; click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvClientName = null;
    target.tvClientTelephone = null;
    target.tvLoginTimes = null;
    target.tvOrderViewTimes = null;
    target.tvLastLoginTime = null;
    target.tvBindState = null;
    target.tvState = null;
    target.tvPassword = null;
  }
}
