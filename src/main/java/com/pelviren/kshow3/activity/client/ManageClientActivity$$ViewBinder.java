/*
 * Wires the activity's layout to ManageClientActivity at run time. bind finds each required view
 * in the source, casts it into the matching field of the target, and attaches listeners that pass
 * clicks on the grid and on the add, sort, search, search-all, cancel and back views to the
 * activity's own handlers. One local view variable is reused for every lookup, and each listener
 * captures the final target, so it calls the same activity instance that was given to bind. unbind
 * clears the five field references and is meant to follow bind on the same target.
 */
package com.pelviren.kshow3.activity.client;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelviren.custom.R;

public class ManageClientActivity$$ViewBinder<T extends ManageClientActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an error quoting its description string when the id is
   * missing from the inflated layout, so every id listed here must exist in the activity's layout.
   * Most ids come from the kshow2 R class, while tv_title and iv_search come from the custom R
   * class imported above.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The grid is looked up once and serves both as the gvClients field and as the target of the
    // item click and long-click listeners below.
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.gv_clients, "field 'gvClients', method 'onItemClick', and method 'onItemLongClick'");
    target.gvClients = finder.castView(view, com.pelviren.kshow2.R.id.gv_clients, "field 'gvClients'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p0, p1, p2, p3);
        }
      });
    ((AdapterView<?>) view).setOnItemLongClickListener(
      new AdapterView.OnItemLongClickListener() {
        @Override public boolean onItemLongClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // The activity's boolean is passed back unchanged; since the activity returns true, the
          // long press is consumed and no plain item click follows it.
          return target.onItemLongClick(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.edit_text_search, "field 'etSearchInput'");
    target.etSearchInput = finder.castView(view, com.pelviren.kshow2.R.id.edit_text_search, "field 'etSearchInput'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.ll_search, "field 'llSearch'");
    target.llSearch = finder.castView(view, com.pelviren.kshow2.R.id.ll_search, "field 'llSearch'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.ll_operate, "field 'llOperate'");
    target.llOperate = finder.castView(view, com.pelviren.kshow2.R.id.ll_operate, "field 'llOperate'");
    // These six views get only a listener and no field, so unbind has nothing to clear for them;
    // the debouncing listener drops clicks that arrive in quick succession, so a rapid double tap
    // does not run onClick twice.
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.iv_add_client, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.iv_sort, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.btn_search_all, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_search_cancel, "method 'onClick'");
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
   * Only the five bound fields are nulled; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.gvClients = null;
    target.etSearchInput = null;
    target.llSearch = null;
    target.llOperate = null;
  }
}
