/*
 * Names Universal Image Loader disk-cache files by the MD5 string of the image URI, so identical
 * URIs map to one file.
 */
package com.pelviren.kshow.util;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

/**
 * 以图片地址的MD5值作为缓存文件名
 */
public class MyMd5FileNameGenerator implements FileNameGenerator {

	public MyMd5FileNameGenerator() {
	}

	@Override
	public String generate(String imageUri) {
		return MD5Util.getMD5Str(imageUri);
	}
}
