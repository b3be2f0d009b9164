/*
 * Resolves a uri to a file path in a fixed order: document uris by provider (external storage,
 * downloads, media), then any content uri through a query for the _data column, then file or
 * scheme-less uris by their path. Anything else gives null. query reads that column from the first
 * row and always closes its cursor.
 */
package com.pelviren.kshow.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/** The file path behind a file://, content:// or document uri (null when it has none). */
public class PhotoUriCheckUtil {

	public static String getPath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if (DocumentsContract.isDocumentUri(context, uri)) {
			// A document id has the form type:rest, so "primary:Pictures/a.jpg" splits into
			// "primary" and "Pictures/a.jpg".
			String[] split = DocumentsContract.getDocumentId(uri).split(":");
			String authority = uri.getAuthority();
			if ("com.android.externalstorage.documents".equals(authority)) {
				// The example id gives the external storage root plus "/Pictures/a.jpg"; the
				// volume part before ':' is not used.
				return Environment.getExternalStorageDirectory() + "/" + (split.length > 1 ? split[1] : "");
			}
			if ("com.android.providers.downloads.documents".equals(authority)) {
				// A "raw:" id already holds the file's path.
				if ("raw".equals(split[0])) {
					// substring(4) drops the "raw:" prefix.
					return DocumentsContract.getDocumentId(uri).substring(4);
				}
				try {
					// The last piece is read as a numeric download id; a non-numeric id gives
					// null.
					Uri u = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(split[split.length - 1]));
					return query(context, u, null, null);
				} catch (NumberFormatException e) {
					return null;
				}
			}
			if ("com.android.providers.media.documents".equals(authority) && split.length > 1) {
				// Looks up split[1] as _id in the external images table.
				return query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?", new String[]{split[1]});
			}
		}
		// Document uris not handled above reach this point and are queried like any content uri.
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			return query(context, uri, null, null);
		}
		if ("file".equalsIgnoreCase(uri.getScheme()) || uri.getScheme() == null) {
			return uri.getPath();
		}
		return null;
	}

	private static String query(Context context, Uri uri, String selection, String[] args) {
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, selection, args, null);
			if (cursor != null && cursor.moveToFirst()) {
				// getColumnIndexOrThrow throws when the column is absent; the catch turns that
				// into null.
				return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) cursor.close();
		}
		return null;
	}
}
