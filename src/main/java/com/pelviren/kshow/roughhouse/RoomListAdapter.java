/*
 * Grid adapter for Room items that shows each room's image and name and has a selection mode. With
 * the mode on, each cell shows its checkbox overlay, and checkbox taps toggle the room's isSelect
 * flag and add it to or remove it from `selecterList`. With the mode off, tapping a cell opens
 * that room through the list activity's static reference. Every setSelected call clears the flags
 * of the checked rooms and empties the list, so each mode change starts with nothing checked.
 */
package com.pelviren.kshow.roughhouse;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.model.Room;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 毛坯房列表适配器
 */
public class RoomListAdapter extends QuickAdapter<Room> {

    private boolean isSelected;
    /**
     * Rooms checked in the current selection session; getSelecterList hands out this same list,
     * not a copy.
     */
    private List<Room> selecterList = new ArrayList<Room>();

    public RoomListAdapter(Context context, List<Room> data) {
        super(context, R.layout.item_room, data);
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
        // Runs when the mode is entered and when it is left, so rooms from an earlier session
        // never stay checked.
        for (Room room : selecterList) {
            room.setIsSelect(false);
        }
        selecterList.clear();
        notifyDataSetChanged();
    }

    public boolean isSelected() {
        return isSelected;
    }

    public List<Room> getSelecterList() {
        return selecterList;
    }

    @Override
    protected void convert(final BaseAdapterHelper helper, final Room item) {
        ImageView imageView = helper.getView(R.id.iv_room);
        MyApplication.getApp().getImageLoader().displayImage(item.getFileUrl(), imageView, MyApplication.getApp().getSmallOptions());
        helper.setText(R.id.tv_room, item.getName());
        if (isSelected) {
            helper.setVisible(R.id.rl_select, true);
        } else {
            helper.setVisible(R.id.rl_select, false);
        }
        helper.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isSelected()) {
                    // The activity indexes its own roomList with this position, so the adapter's
                    // data and that list must keep the same order.
                    RoughHouseListActivity.context.startToRoom(helper.getPosition());
                }
            }
        });
        final CheckBox checkBox = helper.getView(R.id.ckb_select);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelected()) {
                    // The room's own flag is the source of truth, and the list and checkbox follow
                    // it; taps outside selection mode change nothing.
                    item.setIsSelect(!item.getIsSelect());
                    // keep the selection list in step with the checkbox state
                    if (item.getIsSelect()) {
                        selecterList.add(item);
                    } else {
                        selecterList.remove(item);
                    }
                    checkBox.setChecked(item.getIsSelect());
                }
            }
        });
        // Views are recycled, so the checked state and both listeners are set again on every bind.
        checkBox.setChecked(item.getIsSelect());
    }

}
