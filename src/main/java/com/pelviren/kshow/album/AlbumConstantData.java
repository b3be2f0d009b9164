/*
 * Holds a single app-wide, mutable list of albums in a static field.
 */
package com.pelviren.kshow.album;

import com.pelviren.kshow.model.Album;

import java.util.ArrayList;

public class AlbumConstantData {
	
	public static ArrayList<Album> albumsData = new ArrayList<Album>();
	
}
