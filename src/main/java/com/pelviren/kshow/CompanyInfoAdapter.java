/*
 * Binds a list of LeftMenu.PopItem entries to rows of the item_popup_product layout, setting only
 * each row's tv_name text from the item's title; QuickAdapter does the inflating and view reuse.
 */
package com.pelviren.kshow;

import android.content.Context;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.kshow.model.LeftMenu;
import com.pelviren.kshow2.R;

import java.util.List;

/**
 * 弹出菜单的列表：每行显示一个 PopItem 的标题
 */
public class CompanyInfoAdapter extends QuickAdapter<LeftMenu.PopItem> {

    public CompanyInfoAdapter(Context context, List<LeftMenu.PopItem> data) {
        super(context, R.layout.item_popup_product, data);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, LeftMenu.PopItem item) {
        helper.setText(R.id.tv_name, item.title);
    }
}
