/*
 * Binds the four TextViews of a CommonAdapter row holder to views found by id inside the source
 * view, and clears them again on unbind. Following ButterKnife's class naming, ButterKnife.bind in
 * the holder's constructor reaches this class.
 */
package com.pelviren.kshow.campaign.page;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelviren.kshow2.R;

public class CommonAdapter$ViewHolder$$ViewBinder<T extends com.pelviren.kshow.campaign.page.CommonAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the row, quoting the field name in the
    // message; castView then turns the found view into a TextView.
    view = (View) finder.findRequiredView(source, R.id.tv_activity_name, "field 'tvActivityName'");
    target.tvActivityName = (TextView) finder.castView(view, R.id.tv_activity_name, "field 'tvActivityName'");
    
    view = (View) finder.findRequiredView(source, R.id.tv_activity_desc, "field 'tvActivityDesc'");
    target.tvActivityDesc = (TextView) finder.castView(view, R.id.tv_activity_desc, "field 'tvActivityDesc'");
    
    view = (View) finder.findRequiredView(source, R.id.tv_activity_state, "field 'tvActivityState'");
    target.tvActivityState = (TextView) finder.castView(view, R.id.tv_activity_state, "field 'tvActivityState'");
    
    view = (View) finder.findRequiredView(source, R.id.tv_activity_end, "field 'tvActivityEnd'");
    target.tvActivityEnd = (TextView) finder.castView(view, R.id.tv_activity_end, "field 'tvActivityEnd'");
    
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the row views while the holder object
    // itself may live on.
    target.tvActivityName = null;
    target.tvActivityDesc = null;
    target.tvActivityState = null;
    target.tvActivityEnd = null;
  }
}
