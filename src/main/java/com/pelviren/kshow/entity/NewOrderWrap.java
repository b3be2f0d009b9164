/*
 * Extends NewOrder with public status strings, an int progress, and a list of OrderStep.
 */
package com.pelviren.kshow.entity;

import com.pelviren.kshow.model.NewOrder;

import java.util.ArrayList;

public class NewOrderWrap extends NewOrder {
	public String ossStatus;
	public String ossOid;
	public String ossStatusTime;
	public int progress;
	public ArrayList<OrderStep> oss;
}
