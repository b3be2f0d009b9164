/*
 * Connects the measure-user list screen's layout to its activity. bind looks up each required view
 * in source, casts it into the matching field of target, and wires eleven views to the one
 * target.onClick(View) handler. unbind later clears the fields. bind must run after the layout is
 * set on source, because every lookup is required. Three ids resolve through the custom library's
 * R and the rest through the kshow2 R, so all of them must be present in the layout that source
 * holds.
 */
package com.pelviren.kshow3.activity.measure;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelviren.kshow2.R;

public class MMeasureUserListActivity$$ViewBinder<T extends MMeasureUserListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder hides how views are found from source, which is an activity here. Each findRequiredView
   * throws, using the quoted description, when the id is missing. A renamed or removed id in
   * either R class therefore fails at bind time rather than surfacing later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_measure, "field 'lvMeasure'");
    target.lvMeasure = finder.castView(view, R.id.lv_measure, "field 'lvMeasure'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, and it shares that state across all such listeners, so a quick double tap does not
    // run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every listener forwards to the same target.onClick, which switches on the view id; a
        // newly clickable id also needs a case there.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_delete, "field 'llDelete'");
    target.llDelete = finder.castView(view, R.id.ll_delete, "field 'llDelete'");
    view = finder.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onClick'");
    target.ivEdit = finder.castView(view, R.id.iv_edit, "field 'ivEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // et_search, tv_cancel and iv_search come from com.pelviren.custom.R, matching the activity's
    // plain R import; the other ids come from the kshow2 R.
    view = finder.findRequiredView(source, com.pelviren.custom.R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, com.pelviren.custom.R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.tv_offline_upload, "field 'tvOfflineUpload' and method 'onClick'");
    target.tvOfflineUpload = finder.castView(view, R.id.tv_offline_upload, "field 'tvOfflineUpload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_client_stat, "field 'tvClientStat' and method 'onClick'");
    target.tvClientStat = finder.castView(view, R.id.tv_client_stat, "field 'tvClientStat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.pelviren.custom.R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = finder.castView(view, com.pelviren.custom.R.id.tv_cancel, "field 'tvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_operate, "field 'llOperate'");
    target.llOperate = finder.castView(view, R.id.ll_operate, "field 'llOperate'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
    view = finder.findRequiredView(source, R.id.search_image_delete, "field 'imageDelete' and method 'onClick'");
    target.imageDelete = finder.castView(view, R.id.search_image_delete, "field 'imageDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, the views are bound only for their clicks and get no field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btn_delete_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.pelviren.custom.R.id.iv_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_archive, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the twelve fields are set to null; the click listeners stay on their views and still hold
   * target until those views are released.
   */
  @Override public void unbind(T target) {
    target.lvMeasure = null;
    target.ivAdd = null;
    target.llDelete = null;
    target.ivEdit = null;
    target.etSearch = null;
    target.spinner = null;
    target.tvOfflineUpload = null;
    target.tvClientStat = null;
    target.tvCancel = null;
    target.llOperate = null;
    target.llSearch = null;
    target.imageDelete = null;
  }
}
