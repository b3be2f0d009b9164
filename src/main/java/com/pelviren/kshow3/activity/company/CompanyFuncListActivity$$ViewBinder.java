/*
 * Connects CompanyFuncListActivity's view fields and its click handler to the inflated layout
 * through Butter Knife's ViewBinder contract. bind looks up each view by resource id in the source
 * and casts it into the matching target field. It then attaches a debouncing click listener to the
 * back icon and the four tab rows, and each listener forwards to target.onViewClicked. unbind
 * nulls the nine view fields but leaves the listeners attached. The binder runs when the activity
 * calls ButterKnife.bind(this) after setContentView.
 */
package com.pelviren.kshow3.activity.company;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelviren.custom.R;

/**
 * The bound type is T rather than the activity itself, so a subclass of CompanyFuncListActivity
 * can reuse this binder.
 */
public class CompanyFuncListActivity$$ViewBinder<T extends CompanyFuncListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and its description string
    // names the field in the error. A layout missing any of these ids therefore fails during bind
    // rather than at first use. tv_title comes from com.pelviren.custom.R, which matches the
    // activity's @Bind annotation.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.iv_desc, "field 'ivDesc'");
    target.ivDesc = finder.castView(view, com.pelviren.kshow2.R.id.iv_desc, "field 'ivDesc'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, com.pelviren.kshow2.R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.iv_contract, "field 'ivContract'");
    target.ivContract = finder.castView(view, com.pelviren.kshow2.R.id.iv_contract, "field 'ivContract'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_contract, "field 'tvContract'");
    target.tvContract = finder.castView(view, com.pelviren.kshow2.R.id.tv_contract, "field 'tvContract'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.iv_new, "field 'ivNew'");
    target.ivNew = finder.castView(view, com.pelviren.kshow2.R.id.iv_new, "field 'ivNew'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_new, "field 'tvNew'");
    target.tvNew = finder.castView(view, com.pelviren.kshow2.R.id.tv_new, "field 'tvNew'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.iv_video, "field 'ivVideo'");
    target.ivVideo = finder.castView(view, com.pelviren.kshow2.R.id.iv_video, "field 'ivVideo'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_video, "field 'tvVideo'");
    target.tvVideo = finder.castView(view, com.pelviren.kshow2.R.id.tv_video, "field 'tvVideo'");
    // Views used only for clicks are looked up but never stored in the target, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.iv_back, "method 'onViewClicked'");
    // The debouncing listener suppresses rapid repeat clicks, so one tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.ll_desc, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.ll_contract, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.ll_new, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.ll_video, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the @Bind fields are cleared here.
    target.tvTitle = null;
    target.ivDesc = null;
    target.tvDesc = null;
    target.ivContract = null;
    target.tvContract = null;
    target.ivNew = null;
    target.tvNew = null;
    target.ivVideo = null;
    target.tvVideo = null;
  }
}
