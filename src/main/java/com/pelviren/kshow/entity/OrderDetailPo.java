/*
 * One order line as read-only data: identity, size (width, height, thickness) and count as
 * strings, thumbnail and file URLs, color, style, extra info, rules, price, status codes,
 * logistics text, commodity id and type, and its attribute list.
 */
package com.pelviren.kshow.entity;

import com.pelviren.kshow.model.NewOrderAttr;
import java.util.List;

/** 订单明细 */
public class OrderDetailPo {
	private String id;
	private String gid;
	private String name;
	private String width;
	private String height;
	private String thick;
	private String count;
	private String thumbUrl;
	private String fileUrl;
	private String color;
	private String style;
	private String otherInfo;
	private String rules;
	/**
	 * Boxed Float, so it can be null when no price is set. Unboxing a null into a float throws a
	 * NullPointerException, so callers must check it first.
	 */
	private Float price;
	/**
	 * Plain ints, so both status fields read 0 when they were never set.
	 */
	private int status;
	private int delStatus;
	private String logisticsInfo;
	private String commodityId;
	private String commodityType;
	/**
	 * Attribute entries as NewOrderAttr objects; the field is null when none were set.
	 */
	private List<NewOrderAttr> attr;

	public String getId() {
		return id;
	}

	public String getGid() {
		return gid;
	}

	public String getName() {
		return name;
	}

	public String getWidth() {
		return width;
	}

	public String getHeight() {
		return height;
	}

	public String getThick() {
		return thick;
	}

	public String getCount() {
		return count;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public String getColor() {
		return color;
	}

	public String getStyle() {
		return style;
	}

	public String getOtherInfo() {
		return otherInfo;
	}

	public String getRules() {
		return rules;
	}

	public Float getPrice() {
		return price;
	}

	public int getStatus() {
		return status;
	}

	public int getDelStatus() {
		return delStatus;
	}

	public String getLogisticsInfo() {
		return logisticsInfo;
	}

	public String getCommodityId() {
		return commodityId;
	}

	public String getCommodityType() {
		return commodityType;
	}

	public List<NewOrderAttr> getAttr() {
		return attr;
	}
}
