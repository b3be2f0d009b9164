/*
 * Implements ButterKnife's ViewBinder for ShowMainFragmentOne. bind finds the carousel and five
 * buttons in the inflated view and assigns each to its field. unbind sets all six fields back to
 * null.
 */
package com.pelviren.kshow.main;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.pelviren.custom.R;

public class ShowMainFragmentOne$$ViewBinder<T extends ShowMainFragmentOne> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout, and the quoted text names the
    // field in that error. castView converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.hicvp, "field 'hicvp'");
    target.hicvp = finder.castView(view, R.id.hicvp, "field 'hicvp'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.btn_3D, "field 'btn3D'");
    target.btn3D = finder.castView(view, com.pelviren.kshow2.R.id.btn_3D, "field 'btn3D'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.btn_setting, "field 'btnSetting'");
    target.btnSetting = finder.castView(view, com.pelviren.kshow2.R.id.btn_setting, "field 'btnSetting'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.btn_shake, "field 'btnShake'");
    target.btnShake = finder.castView(view, com.pelviren.kshow2.R.id.btn_shake, "field 'btnShake'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.btn_download, "field 'btnDownload'");
    target.btnDownload = finder.castView(view, com.pelviren.kshow2.R.id.btn_download, "field 'btnDownload'");
    view = finder.findRequiredView(source, com.pelviren.kshow2.R.id.btn_manager_entry, "field 'btnManagerEntry'");
    target.btnManagerEntry = finder.castView(view, com.pelviren.kshow2.R.id.btn_manager_entry, "field 'btnManagerEntry'");
  }

  @Override public void unbind(T target) {
    // Runs from the fragment's onDestroyView, so the fragment holds no views of a destroyed
    // layout.
    target.hicvp = null;
    target.btn3D = null;
    target.btnSetting = null;
    target.btnShake = null;
    target.btnDownload = null;
    target.btnManagerEntry = null;
  }
}
