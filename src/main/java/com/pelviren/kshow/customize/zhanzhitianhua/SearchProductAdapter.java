/*
 * Binds a list of Product items to rows built from the item_zhanzhitianhua_search layout, and each
 * row shows only the product name.
 */
package com.pelviren.kshow.customize.zhanzhitianhua;

import android.content.Context;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.kshow.model.Product;
import com.pelviren.kshow2.R;

import java.util.List;

public class SearchProductAdapter extends QuickAdapter<Product> {
    public SearchProductAdapter(Context context, List<Product> data) {
        super(context, R.layout.item_zhanzhitianhua_search, data);

    }

    /**
     * QuickAdapter calls this for each row it shows, with a helper bound to that row's view.
     */
    @Override
    protected void convert(BaseAdapterHelper helper, Product item) {
        helper.setText(R.id.tv_product, item.getName());
    }
}
