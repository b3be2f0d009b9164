/*
 * Reuses CompanyInfoAdapter's row binding for submenu items and adds a click that starts the
 * activity the item names.
 */
package com.pelviren.kshow.newmain;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.joanzapata.android.BaseAdapterHelper;
import com.pelviren.kshow.CompanyInfoAdapter;
import com.pelviren.kshow.model.LeftMenu;

import java.util.List;

/**
 * 新主界面菜单项下展开的子菜单：同弹出菜单的行，点击一行打开该项的界面。
 */
public class NewMainItemAdapter extends CompanyInfoAdapter {

    public NewMainItemAdapter(Context context, List<LeftMenu.PopItem> data) {
        super(context, data);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final LeftMenu.PopItem item) {
        super.convert(helper, item);
        // A new listener is set on every bind and captures the current item; reused row views
        // would otherwise open the screen of the item previously shown in them. Rows whose action
        // is null ignore the click.
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.action != null) {
                    context.startActivity(new Intent(context, item.action));
                }
            }
        });
    }
}
