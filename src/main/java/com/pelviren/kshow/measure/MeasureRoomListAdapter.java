/*
 * Binds each MeasureRoom in the adapter's data list to a row that shows its name, creation time
 * and a thumbnail, and adds a selection overlay while edit mode is on. Turning edit mode off
 * clears every item's selection flag, and deleteAll works on the rooms still selected at that
 * point. It removes them from the data list, then either posts their ids to the server or, with no
 * network, marks them offline and deleted and saves them through MeasureRoomService. A failed
 * request falls back to the same offline marking.
 */
package com.pelviren.kshow.measure;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.dao.MeasureRoomService;
import com.pelviren.kshow.entity.DeleteMeasureRoomDto;
import com.pelviren.kshow.model.MeasureRoom;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.util.GsonUtil;
import com.pelviren.kshow.util.ListUtil;
import com.pelviren.kshow.util.NetUtil;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.List;

public class MeasureRoomListAdapter extends QuickAdapter<MeasureRoom> {
  /**
   * Controls whether convert draws selection overlays; setEditMode also clears all selections when
   * it is switched off.
   */
  private boolean isEditMode;

  public MeasureRoomListAdapter(Context context, List<MeasureRoom> data) {
    super(context, R.layout.item_measure_room_list, data);
  }

  @Override
  protected void convert(BaseAdapterHelper helper, final MeasureRoom item) {
    helper.getPosition();
    helper.setText(R.id.tv_name, item.getName())
        .setText(R.id.tv_create_time, item.getCreateTime());

    ImageView ivPic = helper.getView(R.id.iv_pic);
    String thumbUrl = item.getThumbUrl();
    // With no stored thumbnail, the row falls back to the room's file URL; if both are empty, the
    // empty value goes to the image loader.
    if (TextUtils.isEmpty(thumbUrl)) {
      if (!TextUtils.isEmpty(item.getFileUrl())) {
        if (item.getFileUrl().startsWith("http")) {
          // request a scaled-down version of the remote image
          thumbUrl = item.getFileUrl() + "@200h_1o";
        } else {
          thumbUrl = item.getFileUrl();
        }
      }
    } else {
      if (!thumbUrl.startsWith("http") && !thumbUrl.startsWith("file")) {
        thumbUrl = "file://" + thumbUrl;
      }
    }
    ImageLoader.getInstance().displayImage(thumbUrl, ivPic,
        MyApplication.getApp().getSmallOptions());

    // In edit mode the cover and the check mark appear together, and only for selected items;
    // outside edit mode the cover is always hidden.
    if (isEditMode) {
      helper.getView(R.id.rl_select_cover).setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
      ImageView cbSelect = helper.getView(R.id.ckb_select);
      cbSelect.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
    } else {
      helper.getView(R.id.rl_select_cover).setVisibility(View.GONE);
    }
  }


  public boolean isEditMode() {
    return isEditMode;
  }

  public void setEditMode(boolean editMode) {
    isEditMode = editMode;
    if (!editMode) {
      for (MeasureRoom room : data) {
        room.setSelect(false);
      }
    }
  }

  public void deleteAll() {
    List<MeasureRoom> deleteRooms = new ArrayList<>();
    for (MeasureRoom room : data) {
      if(room.isSelect()) {
        deleteRooms.add(room);
      }
    }
    // Nothing happens when no room is selected. The selected rooms leave the data list before the
    // network result is known, so the list stops showing them even if the remote delete fails.
    if(!ListUtil.isListEmpty(deleteRooms)) {
      data.removeAll(deleteRooms);

      if (NetUtil.hasNet(context)) {
        deleteRemoteMeasureRoom(deleteRooms);
      } else {
        for (MeasureRoom measureRoom : deleteRooms) {
          measureRoom.setIsOffline(true);
          measureRoom.setIsDelete(true);
        }
        MeasureRoomService.getInstance().saveList(deleteRooms);
      }
    }
  }

  private void deleteRemoteMeasureRoom(final List<MeasureRoom> deleteRooms) {
    // Ids are joined with commas and no trailing separator, so rooms with ids 5 and 9 give "5,9".
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < deleteRooms.size() ; i++) {
      sb.append(deleteRooms.get(i).getId());
      if(i != deleteRooms.size()-1) {
        sb.append(",");
      }
    }
    DeleteMeasureRoomDto deleteMeasureRoomDto = new DeleteMeasureRoomDto();
    deleteMeasureRoomDto.mids = sb.toString();
    String jsonBody = GsonUtil.toJson(deleteMeasureRoomDto);
    VolleyUtil.doPostJson("http://app.example/kshow_slim/android/deleteMeasureRoom", jsonBody, new VolleyUtil.CallBack() {
      @Override
      public void success(String response) {
        if (!TextUtils.isEmpty(response)) {
          // Local rows are deleted only when the response contains "yes"; an empty or different
          // response leaves them in the database unchanged.
          if (response.contains("yes")) {
            Toast.makeText(context, R.string.delete_success2, Toast.LENGTH_SHORT).show();
            MeasureRoomService.getInstance().deleteList(deleteRooms);
          }
        }
      }

      @Override
      public void failed(VolleyError error) {
        // On a request error the rooms are flagged the same way as in deleteAll's no-network
        // branch, so the deletion stays recorded locally.
        for (MeasureRoom measureRoom : deleteRooms) {
          measureRoom.setIsOffline(true);
          measureRoom.setIsDelete(true);
        }
        MeasureRoomService.getInstance().saveList(deleteRooms);
      }
    });
  }
}
