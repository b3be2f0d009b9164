/*
 * Downloads files over HTTP, resuming from a known local length, and checks whether an image is
 * already cached on disk under a file name that MyMd5FileNameGenerator derives from its URL.
 * doDownloadFile first asks for the whole file to learn its length. It then asks again with a
 * Range header and writes into the local file at the offset the reply allows. formatImageUrl turns
 * a relative image path into a full one under a server base.
 */
package com.pelviren.kshow.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelviren.kshow.MyApplication;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;

public class DownloadUtil {
	private final static String TAG = DownloadUtil.class.getSimpleName();
	/**
	 * Set on each hasDiskCache call and read only there.
	 */
	private static String photoPathDir;

	/**
	 * When no file named by the hash of thumbUrl exists under storageUrl, this loads the image
	 * synchronously through ImageLoader, blocking the calling thread. The bitmap is recycled at
	 * once and the memory cache cleared, so only what the loader keeps outside memory remains.
	 */
	public void downLoadImage(String thumbUrl, String storageUrl, Context context) {
		MyMd5FileNameGenerator hash = new MyMd5FileNameGenerator();
		File file = new File(storageUrl + "/" + hash.generate(thumbUrl));
		if (!file.exists()) {
			Bitmap bitmap = ImageLoader.getInstance().loadImageSync(thumbUrl);
			if (bitmap != null) {
				bitmap.recycle();
			}
			ImageLoader.getInstance().clearMemoryCache();
			LogUtil.i(TAG, "正在下载图片：" + thumbUrl);
		}
	}

	/**
	 * 下载单个文件
	 *
	 * @param strPath
	 *            文件网络路径
	 * @param filePath
	 *            文件本地路径
	 */

	public static int doDownloadFile(String strPath, String filePath, String filename, long size) {
		// Returns 1 when the remote length already equals size or when the copy finishes. Returns
		// -1 on a non-2xx status or any exception.
		String url = strPath;
		RandomAccessFile fos;
		try {
			HttpClient client = new DefaultHttpClient();
			HttpClient client_test = new DefaultHttpClient();

			HttpGet request = new HttpGet(url);
			HttpGet request_test = new HttpGet(url);
			// The first request carries no Range, so its entity length is the full remote size, or
			// -1 when the server sends none.
			HttpResponse response_test = client_test.execute(request_test);
			long fileSize = response_test.getEntity().getContentLength(); // 获取远程http文件大小
			// With size 1000 and a remote length of 1000, the method ends here without a second
			// request; a remote length of 0 never counts as done.
			if (fileSize != 0 && fileSize == size) {
				return 1;
			}
			// With size 400 and a remote length of 1000, the header is "bytes=400-1000".
			Header header_size = new BasicHeader("Range", "bytes=" + size + "-" + fileSize);
			request.addHeader(header_size);

			HttpResponse response = client.execute(request);
			int status = response.getStatusLine().getStatusCode();
			if (status < 200 || status >= 300) {
				return -1;
			}

			InputStream is = response.getEntity().getContent();
			if (is == null) {
				throw new RuntimeException("stream is null");
			}

			File file = new File(filePath); // 指定文件路径
			if (!file.exists()) {
				// mkdir makes only the last directory level.
				file.mkdir();
			}
			File myTempFile = new File(filePath + "/" + filename);// 以指定文件建立指定类型的新文件
			fos = new RandomAccessFile(myTempFile, "rw");
			// A partial answer is written at offset size, keeping the part already on disk; a full
			// answer replaces the file.
			if (status == 206) {
				fos.seek(size);
			} else {
				fos.setLength(0);
			}
			byte buf[] = new byte[1024];
			int numread = 0;
			while ((numread = is.read(buf)) > 0) {
				fos.write(buf, 0, numread); // 将http文件数据写入指定文件
			}
			is.close();

		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		try {
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached only after the whole stream was copied; a failure closing the file is printed
		// but 1 is still returned.
		return 1;
	}

	/**
	 * @param fileUrl
	 *            文件的网络地址
	 */
	public static Boolean hasDiskCache(String fileUrl) {
		// An empty URL counts as cached, so callers skip downloading it.
		if (TextUtils.isEmpty(fileUrl)) {
			return true;
		}
		// Falls back to Kshow/files on external storage when the app has no storage path.
		photoPathDir = MyApplication.getApp().getStorageUrl();
		if (photoPathDir == null) {
			File sdcardFile = Environment.getExternalStorageDirectory();
			photoPathDir = sdcardFile.getAbsolutePath() + "/Kshow/files";
		}

		MyMd5FileNameGenerator hash = new MyMd5FileNameGenerator();
		File file = new File(photoPathDir + "/" + hash.generate(fileUrl));

		if (file.exists()) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Leaves null, empty, the strings "''" and "null", and anything containing "http" unchanged.
	 * Otherwise it trims the path and prefixes serverUrl and a slash, so base and " a.jpg" give
	 * "base/a.jpg". A path that is blank after trimming comes back trimmed with no prefix.
	 */
	public static String formatImageUrl(String serverUrl, String url) {
		if (!TextUtils.isEmpty(url)) {
			if (!url.contains("http") && !url.equals("''") && !url.equals("null")) {
				url = url.trim();
				if (!TextUtils.isEmpty(url)) {
					url = serverUrl + "/" + url;
				}
			}
		}
		return url;
	}

}
