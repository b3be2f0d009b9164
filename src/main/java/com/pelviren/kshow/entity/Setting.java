/*
 * Holds three bar widths as strings and height and width as floats, which default to 0 until set.
 * The fields are package-private, so code in this package can bypass the accessors.
 */
package com.pelviren.kshow.entity;

public class Setting {
	String leaf_bar_width;
	String frame_bar_width;
	String fixed_window_bar_width;
	float height;
	float width;

	public String getFixed_window_bar_width() {
		return fixed_window_bar_width;
	}

	public void setFixed_window_bar_width(String fixed_window_bar_width) {
		this.fixed_window_bar_width = fixed_window_bar_width;
	}

	public String getFrame_bar_width() {
		return frame_bar_width;
	}

	public void setFrame_bar_width(String frame_bar_width) {
		this.frame_bar_width = frame_bar_width;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public String getLeaf_bar_width() {
		return leaf_bar_width;
	}

	public void setLeaf_bar_width(String leaf_bar_width) {
		this.leaf_bar_width = leaf_bar_width;
	}

	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}
}
