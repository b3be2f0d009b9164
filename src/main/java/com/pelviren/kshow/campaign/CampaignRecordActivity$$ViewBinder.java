/*
 * Binds the back button, title, right button, list and refresh layout of CampaignRecordActivity by
 * resource id, and unbind nulls them all. findRequiredView fails the binding if any id is missing
 * from the source, and castView converts each found view to its field's type. The title id comes
 * from com.pelviren.custom.R, the others from com.pelviren.kshow2.R.
 */
package com.pelviren.kshow.campaign;

import android.view.View;

import butterknife.ButterKnife;

import com.pelviren.kshow2.R;

public class CampaignRecordActivity$$ViewBinder<T extends CampaignRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgbtn_left, "field 'imgbtnLeft'");
    target.imgbtnLeft = finder.castView(view, R.id.imgbtn_left, "field 'imgbtnLeft'");
    view = finder.findRequiredView(source, com.pelviren.custom.R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, com.pelviren.custom.R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.bga_refresh_layout, "field 'bgaRefreshLayout'");
    target.bgaRefreshLayout = finder.castView(view, R.id.bga_refresh_layout, "field 'bgaRefreshLayout'");
  }

  /**
   * The target must not use these fields after unbinding, since every one is set to null.
   */
  @Override public void unbind(T target) {
    target.imgbtnLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.listView = null;
    target.bgaRefreshLayout = null;
  }
}
