/*
 * Groups lists of ColorInfo, Label, ProductInfo and RoomInfo records in fields named color, label,
 * product and room.
 */
package com.pelviren.kshow.entity;

import com.pelviren.kshow.model.ColorInfo;
import com.pelviren.kshow.model.Label;
import com.pelviren.kshow.model.ProductInfo;
import com.pelviren.kshow.model.RoomInfo;

import java.util.List;

public class LabelInfo2 {
	
	public List<ColorInfo> color;
	public List<Label> label;
	public List<ProductInfo> product;
	public List<RoomInfo> room;
	
}
