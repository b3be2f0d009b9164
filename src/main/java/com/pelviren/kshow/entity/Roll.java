/*
 * Public fields with two constructors. The four-string constructor leaves type as a null Integer,
 * and the (bg, type) constructor leaves the name fields and presentImg null.
 */
package com.pelviren.kshow.entity;

public class Roll {
	public String bg;
	public String name;
	public String nameEng;
	public String presentImg;
	public Integer type;
	
	public Roll(String bg, String name, String nameEng, String presentImg) {
		this.bg = bg;
		this.name = name;
		this.nameEng = nameEng;
		this.presentImg = presentImg;
	}

	public Roll(String bg, int type) {
		this.bg = bg;
		this.type = type;
	}
}
