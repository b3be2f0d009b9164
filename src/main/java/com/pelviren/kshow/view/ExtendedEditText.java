/*
 * Keeps its own list of the TextWatchers added through addTextChangedListener, mirroring every add
 * and remove on the framework's list, so that clearTextChangedListeners can remove all of them in
 * one call.
 */
package com.pelviren.kshow.view;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * EditText that remembers its text watchers, so a recycled row can drop the old ones at once.
 */
public class ExtendedEditText extends EditText {
	private final List<TextWatcher> watchers = new ArrayList<TextWatcher>();

	public ExtendedEditText(Context context) {
		super(context);
	}

	public ExtendedEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void addTextChangedListener(TextWatcher watcher) {
		// watchers is still null while the super constructor runs.
		if (watchers != null) {
			watchers.add(watcher);
		}
		super.addTextChangedListener(watcher);
	}

	@Override
	public void removeTextChangedListener(TextWatcher watcher) {
		if (watchers != null) {
			watchers.remove(watcher);
		}
		super.removeTextChangedListener(watcher);
	}

	public void clearTextChangedListeners() {
		for (TextWatcher watcher : watchers) {
			// Calls super directly, because the overridden remove would also delete from watchers
			// while this loop iterates over it and throw ConcurrentModificationException.
			super.removeTextChangedListener(watcher);
		}
		watchers.clear();
	}
}
