/*
 * Lists Label objects in the popup menu by copying them into a new list, and passes -1 as the
 * selected position.
 */
package com.pelviren.kshow.list;

import android.content.Context;

import com.pelviren.kshow.model.Label;

import java.util.ArrayList;
import java.util.List;

public class LabelAdapter extends PopMenuListAdapter {

	public LabelAdapter(Context context, List<Label> labels) {
		super(context, new ArrayList<Object>(labels), -1);
	}

}
