/*
 * Holds only the arch area's height, read as a float.
 */
package com.pelviren.kshow.entity;

/** CC 窗型拱形区域 */
public class ArchArea {
	private float height;

	public float getHeight() {
		return height;
	}
}
