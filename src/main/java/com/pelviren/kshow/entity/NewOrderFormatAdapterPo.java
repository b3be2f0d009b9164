/*
 * Serializable pair of one NewOrder and its list of NewOrderAttr. The accessors are named getAttrs
 * and setAttrs, but the field is attr.
 */
package com.pelviren.kshow.entity;

import com.pelviren.kshow.model.NewOrder;
import com.pelviren.kshow.model.NewOrderAttr;

import java.io.Serializable;
import java.util.List;

public class NewOrderFormatAdapterPo implements Serializable {
	private NewOrder order;
	private List<NewOrderAttr> attr;

	public NewOrder getOrder() {
		return order;
	}

	public void setOrder(NewOrder order) {
		this.order = order;
	}

	/**
	 * Returns the field attr; the accessor name ends in an s while the field's name does not.
	 */
	public List<NewOrderAttr> getAttrs() {
		return attr;
	}

	public void setAttrs(List<NewOrderAttr> attrs) {
		this.attr = attrs;
	}

}
