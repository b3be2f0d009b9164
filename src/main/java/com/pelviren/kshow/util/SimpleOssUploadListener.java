/*
 * Empty implementation of OSSUploadUtil.OSSUploadListener, so subclasses override only the upload
 * callbacks they need.
 */
package com.pelviren.kshow.util;

public class SimpleOssUploadListener implements OSSUploadUtil.OSSUploadListener{
	@Override
	public void setOnOSSUploadSuccess(String url) {
		
	}

	@Override
	public void setOnOSSUploading(int progress) {
		
	}

	@Override
	public void setOnOSSUploadFail() {
	}

	@Override
	public void setOnOSSUploadStart() {
	}

	@Override
	public void setOnOSSMultiUploadSuccess(int position, String url) {
	}
}
