/*
 * Orders covers by ascending priority with null priorities last, so 1 comes before 3 and 3 before
 * null; equal priorities, both null included, fall back to comparing sid.
 */
package com.pelviren.kshow.album;

import com.pelviren.kshow.model.AlbumCover;

import java.util.Comparator;

public class AlbumCoverCompare implements Comparator<AlbumCover>{

	@Override public int compare(AlbumCover lhs, AlbumCover rhs) {
		boolean samePriority = lhs.getPriority() == null ? rhs.getPriority() == null
				: lhs.getPriority().equals(rhs.getPriority());
		return samePriority ? lhs.getSid().compareTo(rhs.getSid()):
			lhs.getPriority() == null ? 1 : rhs.getPriority() == null ? -1 :
			Integer.valueOf(lhs.getPriority()).compareTo(rhs.getPriority());
	}
	
}
