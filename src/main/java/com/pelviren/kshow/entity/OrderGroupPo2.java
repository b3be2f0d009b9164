/*
 * Serializable pair of a NewOrderGroup and its list of NewOrder, held in public fields.
 */
package com.pelviren.kshow.entity;

import com.pelviren.kshow.model.NewOrder;
import com.pelviren.kshow.model.NewOrderGroup;

import java.io.Serializable;
import java.util.List;

public class OrderGroupPo2 implements Serializable {

	public NewOrderGroup group;
	public List<NewOrder> orders;
}
