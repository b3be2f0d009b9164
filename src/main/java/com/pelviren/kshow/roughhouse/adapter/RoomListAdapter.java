/*
 * Lists Room items with a thumbnail and a name, and works in either browsing or selection mode. In
 * browsing mode, tapping a row calls RoughHouseListActivity's static context to open the room at
 * that position. In selection mode the row tap does nothing, and the checkbox toggles the room's
 * isSelect flag and its membership in selecterList.
 */
package com.pelviren.kshow.roughhouse.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.model.Room;
import com.pelviren.kshow.roughhouse.RoughHouseListActivity;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.List;

public class RoomListAdapter extends QuickAdapter<Room> {

    private boolean isSelected;
    /**
     * Holds the rooms ticked in selection mode, in tick order. getSelecterList hands out this same
     * list.
     */
    private List<Room> selecterList = new ArrayList<>();

    public RoomListAdapter(Context context, List<Room> data) {
        super(context, R.layout.item_room, data);
    }

    /**
     * Switching mode either way empties selecterList and clears the isSelect flag of the rooms it
     * held.
     */
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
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
    protected void convert(final BaseAdapterHelper helper, final Room data) {
        ImageView imageView = helper.getView(R.id.iv_room);
		MyApplication.getApp().getImageLoader().displayImage(data.getThumbUrl(), imageView, MyApplication.getApp().getSmallOptions());
        helper.setText(R.id.tv_room, data.getName());
        if (isSelected) {
            helper.setVisible(R.id.rl_select, true);
        } else {
            helper.setVisible(R.id.rl_select, false);
        }
        helper.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In selection mode this tap is ignored, so ticking rooms never navigates away.
                // The position is read at click time, so it matches the item currently bound to
                // this recycled row.
                if (!isSelected()) {
                    RoughHouseListActivity.context.startToRoom(helper.getPosition());
                }
            }
        });

        final CheckBox checkBox = (CheckBox) helper.getView(R.id.ckb_select);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelected()) {
                    data.setIsSelect(!data.getIsSelect());
                    // Membership follows the flag: a tap that turns it on appends the room, and
                    // one that turns it off removes it. Two taps therefore leave the list as it
                    // was.
                    if (data.getIsSelect()) {
                        selecterList.add(data);
                    } else {
                        selecterList.remove(data);
                    }
                    checkBox.setChecked(data.getIsSelect());
                }
            }
        });

        // The checkbox is restored from the room's flag on each bind. Rooms that setSelected
        // released show unticked after a mode change.
        checkBox.setChecked(data.getIsSelect());
    }
}
