package com.pelviren.kshow.album;

import com.pelviren.kshow.model.Album;

import java.util.Comparator;

/**
 * Orders albums by ascending priority. Albums without a priority go last.
 */
public class AlbumCompare implements Comparator<Album> {
	@Override
	public int compare(Album a1, Album a2) {
		Integer p1 = a1.getPriority(), p2 = a2.getPriority();
		if (p1 == null || p2 == null)
			return p1 == p2 ? 0 : p1 == null ? 1 : -1;
		return p1.compareTo(p2);
	}
}
