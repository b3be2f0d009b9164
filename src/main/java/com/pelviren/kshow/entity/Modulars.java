/*
 * A custom module with id, owner uid, name, value, priority, type and file URL. Name and value
 * have both getters and setters; the other fields can only be set through their setters.
 */
package com.pelviren.kshow.entity;

/** 自定义模块 */
public class Modulars {
	private String id;
	private String uid;
	/**
	 * Public as well as having accessors, so code can also read or write it directly.
	 */
	public String modular_name;
	private String modular_value;
	private String priority;
	private String type;
	/**
	 * Public with no getter, so it can only be read through the field itself.
	 */
	public String file_url;

	public void setId(String id) {
		this.id = id;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getModular_name() {
		return modular_name;
	}

	public void setModular_name(String modular_name) {
		this.modular_name = modular_name;
	}

	public String getModular_value() {
		return modular_value;
	}

	public void setModular_value(String modular_value) {
		this.modular_value = modular_value;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setFile_url(String file_url) {
		this.file_url = file_url;
	}
}
