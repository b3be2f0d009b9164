/*
 * Holds one product definition as a product record, a list of color settings and a list of
 * displayable areas, plus factory and client id strings. The outer class exposes these through
 * plain getters and setters that store and return the given references. The three nested types are
 * field-only records whose fields are public Strings, apart from JsonProductArea.priority, which
 * is an int.
 */
package com.pelviren.kshow3.bean;

import java.util.List;

public class CcProduct {

	/**
	 * 
	colorSetting	色彩设置集合
	product	的产品对象
	productArea	可显示区域素材对象集合
	 * 
	 */

	
	
	
// property fields
	private List<JsonColorSetting> colorSetting;
	private JsonProduct product;
	private List<JsonProductArea> productArea;
	private String factory_id;
	private String client_id;

	public List<JsonColorSetting> getColorSetting() {
		return colorSetting;
	}

	public void setColorSetting(List<JsonColorSetting> colorSetting) {
		this.colorSetting = colorSetting;
	}

	public JsonProduct getProduct() {
		return product;
	}

	public void setProduct(JsonProduct product) {
		this.product = product;
	}

	public List<JsonProductArea> getProductArea() {
		return productArea;
	}

	public void setProductArea(List<JsonProductArea> productArea) {
		this.productArea = productArea;
	}
	public String getFactory_id() {
		return factory_id;
	}

	public void setFactory_id(String factory_id) {
		this.factory_id = factory_id;
	}

	public String getClient_id() {
		return client_id;
	}

	public void setClient_id(String client_id) {
		this.client_id = client_id;
	}

	/**
	 * These nested types are non-static inner classes, so each instance holds a reference to an
	 * enclosing CcProduct and cannot be created without one.
	 */
	public class JsonProduct {
		public String id;
		public String name;
		public String cid;
		public String note;
		public String client_id;
		public String create_time;
		public String file_url;
		public String thumb_url;
		public String ccContent;
		public String rids;
	}

	public class JsonColorSetting {
		public String color_id;
		public String name;
		public String color_thumb_url;//颜色缩略图地址
		public String product_file_url;//底图地址
	}

	public class JsonProductArea {
		public String default_bid;
		public String bids;
		public String name;
		public String rotate;
		public int priority;
		public String select_area;
	}

}
