/*
 * Binds ToolboxActivity's two RecyclerViews and web title TextView by resource id into its
 * package-visible fields, and clears them on unbind.
 */
package com.pelviren.kshow.toolbox;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelviren.kshow2.R;

public class ToolboxActivity$$ViewBinder<T extends ToolboxActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name when an id is missing from the layout;
   * castView then assigns the view to the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_modules, "field 'rvModules'");
    target.rvModules = finder.castView(view, R.id.rv_modules, "field 'rvModules'");
    view = finder.findRequiredView(source, R.id.rv_webs, "field 'rvWebs'");
    target.rvWebs = finder.castView(view, R.id.rv_webs, "field 'rvWebs'");
    view = finder.findRequiredView(source, R.id.tv_web_title, "field 'tvWebTitle'");
    target.tvWebTitle = finder.castView(view, R.id.tv_web_title, "field 'tvWebTitle'");
  }

  /**
   * Nulls every bound field so the views are not held after unbinding.
   */
  @Override public void unbind(T target) {
    target.rvModules = null;
    target.rvWebs = null;
    target.tvWebTitle = null;
  }
}
