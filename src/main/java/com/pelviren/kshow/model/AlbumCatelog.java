package com.pelviren.kshow.model;

/**
 * Item of the "album_catelog" list in a download bean; its callers read no member of it.
 */
public class AlbumCatelog {
}
