package com.pelviren.kshow.album;

import com.pelviren.kshow.model.Album;

import java.util.Comparator;

/**
 * Orders albums by ascending priority. A null priority throws NullPointerException.
 */
public class AlbumCompare implements Comparator<Album> {
	@Override
	public int compare(Album a1, Album a2) {
		return Integer.valueOf(a1.getPriority().intValue()).compareTo(
				Integer.valueOf(a2.getPriority().intValue()));
	}
}
