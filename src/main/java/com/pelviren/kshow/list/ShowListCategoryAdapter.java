/*
 * Lists fixed string items in the popup menu by copying them into a modifiable list, and passes
 * the given position on as selected.
 */
package com.pelviren.kshow.list;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

public class ShowListCategoryAdapter extends PopMenuListAdapter {

	public ShowListCategoryAdapter(Context context, String[] items, int selectedPos) {
		super(context, new ArrayList<Object>(Arrays.asList(items)), selectedPos);
	}

}
