/*
 * File and path helpers: file name and URL path splitting, bitmap saving through BitmapUtils and
 * PhotoUtil, uri-to-path lookup through PhotoUriCheckUtil, and a JPEG header scan that finds
 * four-component (CMYK) images. The scan reads markers in order and stops at the first frame
 * header or at the start of the image data.
 */
package com.pelviren.kshow.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileUtil {

	/** The part after the last '/'. */
	public static String getFileName(String path) {
		// Without a '/' lastIndexOf gives -1, so the whole string comes back.
		return path == null ? "" : path.substring(path.lastIndexOf('/') + 1);
	}

	/** The path of a URL without scheme and host, e.g. a/b.html for http://host/a/b.html. */
	public static String getPath(String url) {
		if (url == null) {
			return "";
		}
		int s = url.indexOf("://");
		String rest = s < 0 ? url : url.substring(s + 3);
		int slash = rest.indexOf('/');
		// Without "://" the input is returned unchanged; with a scheme but no '/' after the host
		// the result is empty.
		return s < 0 ? rest : (slash < 0 ? "" : rest.substring(slash + 1));
	}

	public static String getRealFilePath(Context context, Uri uri) {
		return PhotoUriCheckUtil.getPath(context, uri);
	}

	/** Saves as JPEG in the app's storage and gives the file path. */
	public static String saveBitmap(Bitmap bitmap) {
		File file = BitmapUtils.saveBitmap(bitmap);
		return file == null ? null : file.getAbsolutePath();
	}

	/** Saves as JPEG in the app's storage and gives its file:// url. */
	public static String saveImageBitmap(Context context, Bitmap bitmap) throws IOException {
		String path = saveBitmap(bitmap);
		if (path == null) {
			throw new IOException("cannot write bitmap");
		}
		return "file://" + path;
	}

	public static String saveImageToGallery(Context context, Bitmap bitmap) throws IOException {
		return PhotoUtil.saveImageToGallery(context, bitmap);
	}

	/** True for a JPEG whose frame has 4 colour components (CMYK), which Android cannot show. */
	public static boolean isCMYKImage(String path) {
		if (path == null || !new File(path).isFile()) {
			return false;
		}
		DataInputStream in = null;
		try {
			in = new DataInputStream(new FileInputStream(path));
			// A JPEG begins with the SOI marker FFD8; anything else is not a JPEG.
			if (in.readUnsignedShort() != 0xFFD8) {
				return false;
			}
			while (true) {
				int marker = in.readUnsignedShort();
				// The segment length counts its own two bytes.
				int len = in.readUnsignedShort();
				// Frame markers are C0 to CF, except C4 (Huffman tables), C8 (reserved) and CC
				// (arithmetic coding).
				if (marker >= 0xFFC0 && marker <= 0xFFCF && marker != 0xFFC4 && marker != 0xFFC8 && marker != 0xFFCC) {
					// Skips the sample precision (1 byte), height (2) and width (2) to reach the
					// component count.
					in.skipBytes(5);
					return in.readUnsignedByte() == 4;
				}
				// A byte pair that is not a marker, or the start-of-scan marker DA before any
				// frame, ends the search.
				if ((marker & 0xFF00) != 0xFF00 || marker == 0xFFDA) {
					return false;
				}
				// An end of file here raises EOFException, which the catch turns into false.
				in.skipBytes(len - 2);
			}
		} catch (IOException e) {
			return false;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
		}
	}
}
