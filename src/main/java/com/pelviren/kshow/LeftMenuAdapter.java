/*
 * Supplies rows for a left-side menu list from LeftMenu items, with QuickAdapter inflating
 * item_left_menu for each row.
 */
package com.pelviren.kshow;

import android.content.Context;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.kshow.model.LeftMenu;
import com.pelviren.kshow2.R;

import java.util.List;

public class LeftMenuAdapter extends QuickAdapter<LeftMenu> {

    public LeftMenuAdapter(Context context, List<LeftMenu> data) {
        super(context, R.layout.item_left_menu, data);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, LeftMenu item) {
        helper.setText(R.id.tv_store_title, item.title);
        if (item.type == LeftMenu.MenuType.SHOW_WINDOW){
            helper.setVisible(R.id.iv_arrow,true);
        }else {
            helper.setVisible(R.id.iv_arrow,false);
        }
    }
}
