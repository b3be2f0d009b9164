/*
 * One editable form row: key names the posted parameter, and value holds what was typed.
 */
package com.pelviren.kshow3.bean;

/** 新增经销商表单项 */
public class LabelTextItem {
	public String label;
	public String key;
	public String hint;
	public String value;
}
