/*
 * Holds a file string, an other_info string and a list of NewOrderAttr, each reachable through a
 * getter and setter named after its field.
 */
package com.pelviren.kshow.entity;

import com.pelviren.kshow.model.NewOrderAttr;

import java.util.List;

public class NewOrderSendPo {
	private String file;
	private String other_info;
	private List<NewOrderAttr> attr;

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public String getOther_info() {
		return other_info;
	}

	public void setOther_info(String other_info) {
		this.other_info = other_info;
	}

	public List<NewOrderAttr> getAttr() {
		return attr;
	}

	public void setAttr(List<NewOrderAttr> attr) {
		this.attr = attr;
	}

}
