/*
 * Parses a RoomArea's string door settings into ints and flags: door counts, display positions,
 * two flip flags, and an overlap index where "-1" means no overlap.
 */
package com.pelviren.kshow.room;

import com.pelviren.kshow.model.RoomArea;

public class RoomPropertyItem {
	
	public int doorVCount = 1;
	public int doorHCount = 1;
	public int displayVPosition;
	public int displayHPosition;
	public int overlapPosition;
	
	public boolean overlapFlag = false;
	public boolean contrayHFlag = false;
	public boolean contrayVFlag = false;
	
	public RoomPropertyItem(RoomArea roomArea){
		init(roomArea);
	}
	
	private void init(RoomArea roomArea){
		int mDoorHCount = 1, mDoorVCount = 1; 
		int mdisplayHPosition=0,mdisplayVPosition=0; 
		int mOverlapPosition=0, mTurnOver=0, mVmirror=0; 
		boolean mOverlapFlag = false;
		// All parses share one try, so a bad value stops the rest, which keep their defaults,
		// while values parsed before it still apply below.
		try {
			mDoorHCount = Integer.parseInt(roomArea.getDoorCount());
			mDoorVCount = Integer.parseInt(roomArea.getDoorVcount());
			
			mdisplayHPosition = Integer.parseInt(roomArea.getDoorHstype());
			mdisplayVPosition = Integer.parseInt(roomArea.getDoorVstype());
			
			mTurnOver = Integer.parseInt(roomArea.getTurnOver());
			mVmirror = Integer.parseInt(roomArea.getVmirror());
			
			if ("-1".equals(roomArea.getOverlap())) {
				mOverlapFlag = false;
			} else {
				mOverlapPosition = Integer.parseInt(roomArea.getOverlap());
				mOverlapFlag = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		
		// The field is still 1 here, so a parsed count replaces it unless it is 0; a zero count
		// keeps 1.
		if (doorVCount==1 && mDoorVCount!=0)
			doorVCount = mDoorVCount;

		if (doorHCount==1 && mDoorHCount!=0)
			doorHCount = mDoorHCount;

		// Only the exact value 1 sets a flip flag; any other number leaves it false.
		if (mTurnOver==1)
			contrayHFlag = true;

		if (mVmirror==1)
			contrayVFlag = true;

		displayHPosition = mdisplayHPosition;
		displayVPosition = mdisplayVPosition;
		overlapPosition = mOverlapPosition;
		overlapFlag = mOverlapFlag;
	}
}
