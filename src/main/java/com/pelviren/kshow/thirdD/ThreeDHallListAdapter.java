/*
 * Labels 3D halls by position only: each row shows the three_d_hall string and a number, and no
 * field of the item is read.
 */
package com.pelviren.kshow.thirdD;

import android.content.Context;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.kshow.model.ThreeDHall;
import com.pelviren.kshow2.R;

import java.util.List;

/**
 * 3D展厅列表：展厅没有名称，按序号显示“3D展厅 1、2…”
 */
public class ThreeDHallListAdapter extends QuickAdapter<ThreeDHall> {

    public ThreeDHallListAdapter(Context context, List<ThreeDHall> data) {
        super(context, R.layout.item_three_d_hall, data);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, ThreeDHall item) {
        // getPosition is zero-based, so the first row shows the label followed by 1.
        helper.setText(R.id.tv_three_d_hall, context.getString(R.string.three_d_hall) + " " + (helper.getPosition() + 1));
    }
}
