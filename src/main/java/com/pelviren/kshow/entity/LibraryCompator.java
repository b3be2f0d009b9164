/*
 * Orders Library items by ascending priority: priorities 2 and 5 give -3, so 2 sorts first.
 */
package com.pelviren.kshow.entity;

import com.pelviren.kshow.model.Library;

import java.util.Comparator;

public class LibraryCompator implements Comparator<Library> {

	@Override
	public int compare(Library lhs, Library rhs) {
		return lhs.getPriority() - rhs.getPriority();
	}

}
