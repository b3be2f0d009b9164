/*
 * Pairs a time string with an Album in two public, mutable fields.
 */
package com.pelviren.kshow3.bean;

import com.pelviren.kshow.model.Album;

public class AlbumTimelineInfo {

	public AlbumTimelineInfo(String time,Album ab) {
		super();
		this.album = ab;
		this.time = time;
	}
	public Album album;
	public String time;

}
