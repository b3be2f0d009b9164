/*
 * Plain holder for one tree node. TreeView, in the same package, reads and writes the
 * package-private fields directly, linking a row to its parent by matching parentId against the
 * parent's id and using level for depth.
 */
package com.pelviren.kshow.view;

/**
 * One row of a TreeView. fold is true while the row is expanded; expand asks TreeView to open it
 * when the data is first set.
 */
public class TreeElement {
	String id;
	String title;
	boolean hasParent;
	boolean hasChild;
	boolean fold;
	String parentId;
	int level;
	boolean expand;

	/**
	 * Leaves every field at its default, including level 0, so initData never shows such an
	 * element as a root.
	 */
	public TreeElement() {
	}

	public TreeElement(String id, String title, boolean hasParent, boolean hasChild, boolean fold,
			String parentId, int level, boolean expand) {
		this.id = id;
		this.title = title;
		this.hasParent = hasParent;
		this.hasChild = hasChild;
		this.fold = fold;
		this.parentId = parentId;
		this.level = level;
		this.expand = expand;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public int getLevel() {
		return level;
	}

	public boolean isFold() {
		return fold;
	}

	public boolean isHasChild() {
		return hasChild;
	}
}
