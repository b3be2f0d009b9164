/*
 * Plain holder that pairs a file Uri and a name with a Room object; it only stores and returns the
 * values it is given, without checks.
 */
package com.pelviren.kshow.room;

import android.net.Uri;

import com.pelviren.kshow.model.Room;

public class FavoriteInfo {

	private Uri fileUri;

	private String mName;
	
	private Room mRoom;

	public Uri getFileUri() {
		return fileUri;
	}

	public void setFileUri(Uri fileUri) {
		this.fileUri = fileUri;
	}

	public String getmName() {
		return mName;
	}

	public void setmName(String mName) {
		this.mName = mName;
	}

	public Room getmRoom() {
		return mRoom;
	}

	public void setmRoom(Room mRoom) {
		this.mRoom = mRoom;
	}
	

	
}
