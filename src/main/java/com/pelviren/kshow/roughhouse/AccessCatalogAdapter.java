/*
 * Lists AccessCatalog entries: each row inflates item_access_catelog_select, and its one text view
 * shows the entry's name.
 */
package com.pelviren.kshow.roughhouse;

import android.content.Context;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.kshow.model.AccessCatalog;
import com.pelviren.kshow2.R;

import java.util.List;

public class AccessCatalogAdapter extends QuickAdapter<AccessCatalog>{
    public AccessCatalogAdapter(Context context, List<AccessCatalog> items) {
        super(context, R.layout.item_access_catelog_select , items);
    }
    @Override
    protected void convert(BaseAdapterHelper helper, AccessCatalog item) {
        // The row is filled again on every call, so a reused row view never keeps the name of an
        // earlier entry.
        helper.setText(R.id.tv_item_access, item.getName());

    }
}
