/*
 * Extracts a zip file into a directory by passing all arguments to ZipUtil.UnZipFolder unchanged.
 */
package com.pelviren.kshow.unzip;

import com.pelviren.kshow.util.ZipUtil;

import java.io.IOException;

/**
 * 解压 zip 到目标目录（java.util.zip，见 ZipUtil）
 */
public class CompressUtil {

	public static void unzip(String zipFile, String destDir, ZipUtil.CallBack callBack) throws IOException {
		ZipUtil.UnZipFolder(zipFile, destDir, callBack);
	}

}
