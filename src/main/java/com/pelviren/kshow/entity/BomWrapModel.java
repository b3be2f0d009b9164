/*
 * Holds a Bom together with an int count.
 */
package com.pelviren.kshow.entity;

import com.pelviren.kshow.model.Bom;

public class BomWrapModel {
	public int count;
	public Bom bom;
}
