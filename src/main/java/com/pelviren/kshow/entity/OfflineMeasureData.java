/*
 * Collects the offline measurement data for a uid into a tree: each MeasureUserWrap holds a
 * measure user with its offline rooms, and each MeasureRoomWrap holds a room with its lines. init
 * must run after uid is set, because getMeasureUser queries by it. Each call to init rebuilds
 * measureUserWraps from scratch.
 */
package com.pelviren.kshow.entity;

import com.pelviren.kshow.dao.MeasureLineService;
import com.pelviren.kshow.dao.MeasureRoomService;
import com.pelviren.kshow.dao.MeasureUserService;
import com.pelviren.kshow.model.MeasureLine;
import com.pelviren.kshow.model.MeasureRoom;
import com.pelviren.kshow.model.MeasureUser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OfflineMeasureData {
	public String uid;
	public List<MeasureUserWrap> measureUserWraps;

	public OfflineMeasureData() {

	}

	public OfflineMeasureData(String uid) {
		this.uid = uid;
	}

	public void init() {
		List<MeasureUser> measureUsers = getMeasureUser();
		measureUserWraps = new ArrayList<>();
		for (MeasureUser measureUser : measureUsers) {
			MeasureUserWrap measureUserWrap = new MeasureUserWrap();
			measureUserWrap.measureUser = measureUser;
			measureUserWrap.measureRoomWraps = new ArrayList<>();

			// Rooms are matched to a user by passing the user's id as the mid string.
			List<MeasureRoom> measureRooms = MeasureRoomService.getInstance().loadOfflineByMid(String.valueOf(measureUser.getId()));
			for (MeasureRoom measureRoom : measureRooms) {
				MeasureRoomWrap measureRoomWrap = new MeasureRoomWrap();
				measureRoomWrap.measureRoom = measureRoom;
				measureRoomWrap.measureLines = MeasureLineService.getInstance().loadByRid(String.valueOf(measureRoom.getId()));
				measureUserWrap.measureRoomWraps.add(measureRoomWrap);
			}
			measureUserWraps.add(measureUserWrap);
		}
	}


	/**
	 * Gathers measure users from two sources: offline users for this uid, and users whose id
	 * appears as the mid of any offline room. Both id sources go into one HashSet, so a user found
	 * both ways is loaded only once. For example, offline user 5 plus rooms with mids 5 and 8
	 * gives the id set {5, 8}.
	 */
	private List<MeasureUser> getMeasureUser() {
		List<MeasureUser> offLineMeasureUsers = MeasureUserService.getInstance().loadOffLineByUid(uid);
		List<MeasureRoom> offLineMeasureRooms = MeasureRoomService.getInstance().loadOfflineData();
		Set<String> measureUserIds=new HashSet<>();
		Set<String> measureRoomMids=new HashSet<>();
		for (MeasureRoom measureRoom:offLineMeasureRooms){
			measureRoomMids.add(String.valueOf(measureRoom.getMid()));
		}
		for (MeasureUser measureUser:offLineMeasureUsers){
			measureUserIds.add(String.valueOf(measureUser.getId()));
		}
		List<MeasureUser> offLineRoomMeasureUsers = MeasureUserService.getInstance().loadByIds(measureRoomMids);
		for (MeasureUser measureUser:offLineRoomMeasureUsers){
			measureUserIds.add(String.valueOf(measureUser.getId()));
		}
		List<MeasureUser> measureUsers=MeasureUserService.getInstance().loadByIds(measureUserIds);
		return measureUsers;
	}

	public class MeasureUserWrap {
		public MeasureUser measureUser;
		public List<MeasureRoomWrap> measureRoomWraps;
	}

	public class MeasureRoomWrap {
		public MeasureRoom measureRoom;
		public List<MeasureLine> measureLines;
	}
}
