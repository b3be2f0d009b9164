/*
 * Copies the customer-order list and title views into MCustomerOrdersActivity and makes the back
 * icon call its no-argument onClick. unbind clears the two stored view fields.
 */
package com.pelviren.kshow3.activity.check;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.pelviren.kshow2.R;

public class MCustomerOrdersActivity$$ViewBinder<T extends com.pelviren.kshow3.activity.check.MCustomerOrdersActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_orders, "field 'lvOrders'");
        target.lvOrders = finder.castView(view, R.id.lv_orders, "field 'lvOrders'");
        // The title id comes from the custom library's R class, and the other ids come from
        // kshow2's R class.
        view = finder.findRequiredView(source, com.pelviren.custom.R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, com.pelviren.custom.R.id.tv_title, "field 'tvTitle'");
        // The back icon has no field of its own; it is looked up only to attach a click listener.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              // The target's onClick takes no view, so the clicked view p0 is not passed on.
              target.onClick();
            }
          });
    }

    /**
     * The back icon's listener stays attached after unbind; only the fields are cleared.
     */
    @Override public void unbind(T target) {
        target.lvOrders = null;
        target.tvTitle = null;
    }
}
