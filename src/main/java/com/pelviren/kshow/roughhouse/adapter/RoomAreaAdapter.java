/*
 * Lists RoomArea names and marks the row at selectPosition through its text view's selected state,
 * which the row layout can style. setSelectPosition stores the index and rebinds the rows.
 */
package com.pelviren.kshow.roughhouse.adapter;

import android.content.Context;
import android.widget.TextView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.kshow.model.RoomArea;
import com.pelviren.kshow2.R;

import java.util.List;

public class RoomAreaAdapter extends QuickAdapter<RoomArea> {

    private int selectPosition = 0;

    public RoomAreaAdapter(Context context, List<RoomArea> data) {
        super(context, R.layout.item_room_area_select, data);
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseAdapterHelper helper, RoomArea data) {
        helper.setText(R.id.tv_room_area_name, data.getName());
        TextView textView = helper.getView(R.id.tv_room_area_name);
        // Other rows are explicitly set to false because views are recycled. For example, with
        // selectPosition 2, only the row bound at position 2 becomes selected, and a view reused
        // from row 2 is cleared.
        textView.setSelected(selectPosition == helper.getPosition());
    }
}
