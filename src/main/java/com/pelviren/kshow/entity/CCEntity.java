/*
 * Bean of string lists for bar, hinge, lock, screen and arc bar areas, plus an ArchArea and a
 * Setting, each exposed through a plain getter and setter.
 */
package com.pelviren.kshow.entity;

import java.util.List;

public class CCEntity {
	
	private ArchArea archArea;
	
	/**
	 * Each list starts null until its setter runs; getters hand back the stored list itself, so
	 * changes a caller makes to it show up here.
	 */
	private List<String> barArea;
	private List<String> hingeArea;
	private List<String> lockArea;
	private List<String> screenArea;
	private List<String> arcBarArea;
	private Setting setting;
	
	
	public ArchArea getArchArea() {
		return archArea;
	}

	public void setArchArea(ArchArea archArea) {
		this.archArea = archArea;
	}

	public Setting getSetting() {
		return setting;
	}

	public void setSetting(Setting setting) {
		this.setting = setting;
	}

	public List<String> getBarArea() {
		return barArea;
	}

	public void setBarArea(List<String> barArea) {
		this.barArea = barArea;
	}

	public List<String> getHingeArea() {
		return hingeArea;
	}

	public void setHingeArea(List<String> hingeArea) {
		this.hingeArea = hingeArea;
	}

	public List<String> getLockArea() {
		return lockArea;
	}

	public void setLockArea(List<String> lockArea) {
		this.lockArea = lockArea;
	}

	public List<String> getScreenArea() {
		return screenArea;
	}

	public void setScreenArea(List<String> screenArea) {
		this.screenArea = screenArea;
	}

	public List<String> getArcBarArea() {
		return arcBarArea;
	}

	public void setArcBarArea(List<String> arcBarArea) {
		this.arcBarArea = arcBarArea;
	}

}
