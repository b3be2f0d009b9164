/*
 * Extracts a zip archive into a folder, streaming each entry to its file and reporting progress
 * through CallBack after each file. Progress counts the bytes of the zip file read so far, through
 * a FileInputStream subclass that ZipInputStream reads from, so it follows the compressed data
 * rather than the extracted size.
 */
package com.pelviren.kshow.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtil {
	public interface CallBack {
		void setProgress(int progress);
	}

	/** Unpacks zipFile into outPath, reporting 0-100 by bytes read. */
	public static void UnZipFolder(String zipFile, String outPath, CallBack callBack) throws IOException {
		File src = new File(zipFile);
		// At least 1, so an empty or missing file can't cause a division by zero below.
		long total = Math.max(1, src.length());
		// A one-element array because the anonymous stream can only capture effectively final
		// locals.
		final long[] read = {0};
		InputStream counting = new FileInputStream(src) {
			@Override
			public int read(byte[] b, int off, int len) throws IOException {
				int n = super.read(b, off, len);
				if (n > 0) read[0] += n;
				return n;
			}
		};
		// The trailing separator makes the prefix test reject sibling folders, so "/a/out/" does
		// not match "/a/out2/x".
		String root = new File(outPath).getCanonicalPath() + File.separator;
		ZipInputStream zis = new ZipInputStream(counting);
		try {
			byte[] buf = new byte[8192];
			ZipEntry entry;
			while ((entry = zis.getNextEntry()) != null) {
				File out = new File(outPath, entry.getName());
				// Entries whose resolved path falls outside outPath, such as names containing
				// "../", are skipped.
				if (!out.getCanonicalPath().startsWith(root)) {
					continue;
				}
				if (entry.isDirectory()) {
					out.mkdirs();
					continue;
				}
				out.getParentFile().mkdirs();
				OutputStream os = new FileOutputStream(out);
				try {
					int n;
					while ((n = zis.read(buf)) > 0) {
						os.write(buf, 0, n);
					}
				} finally {
					os.close();
				}
				if (callBack != null) {
					// Example: 2 MB read of a 5 MB zip reports 40; min keeps the value at most
					// 100.
					callBack.setProgress((int) Math.min(100, read[0] * 100 / total));
				}
			}
		} finally {
			zis.close();
		}
		if (callBack != null) {
			// Reached only when extraction did not throw, and it reports 100 even for an archive
			// with no files.
			callBack.setProgress(100);
		}
	}
}
