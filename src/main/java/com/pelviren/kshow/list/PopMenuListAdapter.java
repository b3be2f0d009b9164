/*
 * Binds a mixed list of strings and labels to popup menu rows, showing a string as is or a label's
 * name, and marks one row as selected.
 */
package com.pelviren.kshow.list;

import android.content.Context;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.kshow.model.Label;
import com.pelviren.kshow2.R;

import java.util.List;

public class PopMenuListAdapter extends QuickAdapter<Object> {

	private int selectedPos = -1;

	public PopMenuListAdapter(Context context, List<Object> data,
			int selectedPos) {
		super(context, R.layout.item_popup_product, data);
		this.selectedPos = selectedPos;

	}

	@Override
	protected void convert(BaseAdapterHelper helper, Object item) {

		// Items of any other type show an empty name.
		String text = "";
		if (item instanceof String) {
			text = (String) item;
		} else if (item instanceof Label) {
			text = ((Label) item).getName();
		}
		helper.setText(R.id.tv_name, text);
		// The default of −1 matches no row, so nothing is highlighted.
		helper.getView(R.id.tv_name).setSelected(
				selectedPos == helper.getPosition());
	}

}
