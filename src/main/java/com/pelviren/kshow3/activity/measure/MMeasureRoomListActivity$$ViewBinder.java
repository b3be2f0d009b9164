/*
 * Connects MMeasureRoomListActivity to its layout. bind looks up each view by id in source through
 * the Finder and casts it into the matching field of the target. Clickable views get a
 * DebouncingOnClickListener that forwards to the activity's single onClick(View). Seven views are
 * stored in fields and six receive click listeners; three of those (btn_delete_confirm, iv_back,
 * tv_info) get only a listener. unbind clears the seven fields, so the activity can use them only
 * between bind and unbind.
 */
package com.pelviren.kshow3.activity.measure;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelviren.custom.R;

/**
 * Binds the activity's fields and click handlers. tv_title and tv_cancel resolve against
 * com.pelviren.custom.R and the rest against com.pelviren.kshow2.R, matching the ids in the
 * activity's annotations.
 */
public class MMeasureRoomListActivity$$ViewBinder<T extends MMeasureRoomListActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup is required: if an id is missing from source, findRequiredView fails with the
   * quoted description naming the field or method, so each id here must exist in the bound layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // This view is both the tvCancel field and a click source, so its description names both and
    // the listener goes on the view just found.
    view = (View) finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    // DebouncingOnClickListener ignores clicks that come too soon after a previous one, then hands
    // the view to onClick, which chooses its action by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, com.pelviren.kshow2.R.id.ll_operate, "field 'llOperate'");
    target.llOperate = (LinearLayout) finder.castView(view, com.pelviren.kshow2.R.id.ll_operate, "field 'llOperate'");
    view = (View) finder.findRequiredView(source, com.pelviren.kshow2.R.id.gv_measure_rooms, "field 'gvMeasureRooms'");
    target.gvMeasureRooms = (GridView) finder.castView(view, com.pelviren.kshow2.R.id.gv_measure_rooms, "field 'gvMeasureRooms'");
    view = (View) finder.findRequiredView(source, com.pelviren.kshow2.R.id.ll_delete, "field 'llDelete'");
    target.llDelete = (LinearLayout) finder.castView(view, com.pelviren.kshow2.R.id.ll_delete, "field 'llDelete'");
    view = (View) finder.findRequiredView(source, com.pelviren.kshow2.R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = (ImageView) finder.castView(view, com.pelviren.kshow2.R.id.iv_delete, "field 'ivDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, com.pelviren.kshow2.R.id.iv_add, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = (ImageView) finder.castView(view, com.pelviren.kshow2.R.id.iv_add, "field 'ivAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // From here on the views are only click sources; no field keeps them, which is why unbind does
    // not mention them.
    view = (View) finder.findRequiredView(source, com.pelviren.kshow2.R.id.btn_delete_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, com.pelviren.kshow2.R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, com.pelviren.kshow2.R.id.tv_info, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the field references are dropped; listeners already set on the views are not removed
   * here.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvCancel = null;
    target.llOperate = null;
    target.gvMeasureRooms = null;
    target.llDelete = null;
    target.ivDelete = null;
    target.ivAdd = null;
  }
}
