/*
 * Binds the save button and the title text of AddActivityAwardActivity from the given source,
 * failing through the finder if either view is missing, and clears both fields again on unbind.
 */
package com.pelviren.kshow.campaign.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelviren.kshow2.R;

public class AddActivityAwardActivity$$ViewBinder<T extends AddActivityAwardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    // The title id comes from the separate custom resource package, unlike the button id.
    view = finder.findRequiredView(source, com.pelviren.custom.R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, com.pelviren.custom.R.id.tv_title, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.btnRight = null;
    target.tvTitle = null;
  }
}
