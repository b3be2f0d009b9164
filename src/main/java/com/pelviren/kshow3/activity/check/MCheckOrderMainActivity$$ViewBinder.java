/*
 * Connects MCheckOrderMainActivity's three view fields and its click handler to the inflated
 * layout. Six views, the four menu rows plus the message and call buttons, get debouncing
 * listeners that all forward to the target's single onClick, which dispatches on view id. unbind
 * clears only the three fields, since the six clickable views are not stored.
 */
package com.pelviren.kshow3.activity.check;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelviren.custom.R;

public class MCheckOrderMainActivity$$ViewBinder<T extends MCheckOrderMainActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call throws with its description text if the id is missing from
     * source, so every one of these views must exist in the layout even when the panel they sit in
     * is later hidden.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // tv_title is resolved through the com.pelviren.custom R class, as the activity's binding
        // declares; the other ids come from kshow2 and must all exist in the layout.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_phone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, com.pelviren.kshow2.R.id.tv_phone, "field 'tvPhone'");
        view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.ll_not, "field 'llNot'");
        target.llNot = finder.castView(view, com.pelviren.kshow2.R.id.ll_not, "field 'llNot'");
        // These views are bound only for clicks, so they are looked up, given a listener and then
        // dropped; the local view variable is simply overwritten by the next lookup.
        view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.ll_check_order, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.ll_check_logistics, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.ll_check_bill, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.ll_check_pay, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_mess, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_call, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clearing the fields releases the target's references; listeners attached in bind stay on the
     * views.
     */
    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.tvPhone = null;
        target.llNot = null;
    }
}
