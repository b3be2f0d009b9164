/*
 * Holds a label string and its text as one pair.
 */
package com.pelviren.kshow.entity;

public class CompanyTextItem {

	public String label;
	public String text;


	public CompanyTextItem(String label, String text) {
		this.label = label;
		this.text = text;
	}
}
