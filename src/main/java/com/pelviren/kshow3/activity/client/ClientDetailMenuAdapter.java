/*
 * Binds each LeftMenu entry's title and drawable to one menu row's text and icon.
 */
package com.pelviren.kshow3.activity.client;

import android.content.Context;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.kshow.model.LeftMenu;
import com.pelviren.kshow2.R;

import java.util.List;

public class ClientDetailMenuAdapter extends QuickAdapter<LeftMenu> {

    public ClientDetailMenuAdapter(Context context, List<LeftMenu> data) {
        super(context, R.layout.item_client_menu, data);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, LeftMenu item) {
        helper.setText(R.id.tv_name, item.title);
        helper.setImageResource(R.id.iv_icon, item.drawable);
    }
}
