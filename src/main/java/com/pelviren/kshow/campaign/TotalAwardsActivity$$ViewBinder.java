/*
 * Butter Knife binder for TotalAwardsActivity: bind looks up the grid and the pull-to-refresh
 * layout in source and assigns them to the target's fields, failing if either view is absent or of
 * the wrong type; unbind clears both fields.
 */
package com.pelviren.kshow.campaign;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelviren.kshow2.R;

// Generated code from Butter Knife. Do not modify!
public class TotalAwardsActivity$$ViewBinder<T extends TotalAwardsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.<GridView>castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.bga_refresh_layout, "field 'bgaRefreshLayout'");
    target.bgaRefreshLayout = finder.<BGARefreshLayout>castView(view, R.id.bga_refresh_layout, "field 'bgaRefreshLayout'");
  }

  /**
   * Nulling the fields drops the target's references to the views of the finished layout.
   */
  @Override public void unbind(T target) {
    target.gridView = null;
    target.bgaRefreshLayout = null;
  }
}
