/*
 * Binds AccessCatalog items to rows of the item_access_catelog_select layout, writing only each
 * item's name into tv_item_access. The base QuickAdapter supplies the rows and calls convert for
 * each one.
 */
package com.pelviren.kshow.roughhouse.adapter;

import android.content.Context;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.kshow.model.AccessCatalog;
import com.pelviren.kshow2.R;

import java.util.List;

public class AccessCatalogAdapter extends QuickAdapter<AccessCatalog> {


	public AccessCatalogAdapter(Context context, List<AccessCatalog> data) {
		super(context, R.layout.item_access_catelog_select, data);
	}

	@Override
	protected void convert(BaseAdapterHelper helper, AccessCatalog data) {
		helper.setText(R.id.tv_item_access, data.getName());
	}

}
