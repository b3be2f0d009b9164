/*
 * Album photo grid with AutoGridView's full-height measuring. It adds only a listener type that
 * reports a set of checked strings.
 */
package com.pelviren.kshow3.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Set;

/**
 * Full-height grid of album photos.
 */
public class AlbumGridView extends AutoGridView {

	public AlbumGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public interface OnCheckedChangeListener {
		void onCheckedChanged(Set<String> set);
	}
}
