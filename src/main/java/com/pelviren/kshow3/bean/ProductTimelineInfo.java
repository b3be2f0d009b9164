/*
 * Groups a list of Product objects under one title string.
 */
package com.pelviren.kshow3.bean;

import com.pelviren.kshow.model.Product;

import java.util.List;

public class ProductTimelineInfo {

	public List<Product> products;
	public String title;

}
