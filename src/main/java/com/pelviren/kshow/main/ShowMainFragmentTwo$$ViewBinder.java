/*
 * Connects nine views of an inflated layout to the fields of a ShowMainFragmentTwo and later
 * clears them. It works like the binder for the third fragment, but it also binds ivCenter, the
 * image the other fragment uses as the anchor for its animation. bind finds each view by id in
 * source and casts it to the field's type. unbind nulls every field.
 */
package com.pelviren.kshow.main;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pelviren.kshow2.R;

public class ShowMainFragmentTwo$$ViewBinder<T extends ShowMainFragmentTwo> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if source lacks this id; the quoted field name appears in that error
    // message.
    view = finder.findRequiredView(source, R.id.iv_center, "field 'ivCenter'");
    // castView types the view as the field's class, so the layout's view at iv_center must be an
    // ImageView.
    target.ivCenter = finder.castView(view, R.id.iv_center, "field 'ivCenter'");
    view = finder.findRequiredView(source, R.id.btn_setting, "field 'btnSetting'");
    target.btnSetting = finder.castView(view, R.id.btn_setting, "field 'btnSetting'");
    view = finder.findRequiredView(source, R.id.btn_product, "field 'btnProduct'");
    target.btnProduct = finder.castView(view, R.id.btn_product, "field 'btnProduct'");
    view = finder.findRequiredView(source, R.id.btn_album, "field 'btnAlbum'");
    target.btnAlbum = finder.castView(view, R.id.btn_album, "field 'btnAlbum'");
    view = finder.findRequiredView(source, R.id.btn_3D, "field 'btn3D'");
    target.btn3D = finder.castView(view, R.id.btn_3D, "field 'btn3D'");
    view = finder.findRequiredView(source, R.id.btn_case, "field 'btnCase'");
    target.btnCase = finder.castView(view, R.id.btn_case, "field 'btnCase'");
    view = finder.findRequiredView(source, R.id.btn_download, "field 'btnDownload'");
    target.btnDownload = finder.castView(view, R.id.btn_download, "field 'btnDownload'");
    view = finder.findRequiredView(source, R.id.btn_shake, "field 'btnShake'");
    target.btnShake = finder.castView(view, R.id.btn_shake, "field 'btnShake'");
    view = finder.findRequiredView(source, R.id.btn_manager_entry, "field 'btnManagerEntry'");
    target.btnManagerEntry = finder.castView(view, R.id.btn_manager_entry, "field 'btnManagerEntry'");
  }

  /**
   * Clears every field that bind assigned, in the same set; keep both lists matched when adding a
   * view.
   */
  @Override public void unbind(T target) {
    target.ivCenter = null;
    target.btnSetting = null;
    target.btnProduct = null;
    target.btnAlbum = null;
    target.btn3D = null;
    target.btnCase = null;
    target.btnDownload = null;
    target.btnShake = null;
    target.btnManagerEntry = null;
  }
}
