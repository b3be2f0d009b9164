/*
 * Uploads local files to a fixed OSS bucket and reports each upload's progress to a listener on
 * the thread that created the object. The constructor configures the shared static OSS service and
 * picks the bucket. Each upload call builds an object key from a folder path and a file name, then
 * starts a resumable background upload. The background callbacks only post START, UPLOADING,
 * SUCCESS, MULTI_SUCCESS or FAIL messages to the handler, which unpacks them and calls the
 * matching listener method.
 */
package com.pelviren.kshow.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.sdk.android.oss.OSSService;
import com.alibaba.sdk.android.oss.OSSServiceProvider;
import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.AccessControlList;
import com.alibaba.sdk.android.oss.model.AuthenticationType;
import com.alibaba.sdk.android.oss.model.ClientConfiguration;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.model.TokenGenerator;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSFile;
import com.alibaba.sdk.android.oss.util.OSSLog;
import com.alibaba.sdk.android.oss.util.OSSToolKit;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

public class OSSUploadUtil {
	private String TAG = "QTAG";
	/**
	 * Static, so every instance shares one service, and each new instance reconfigures it in
	 * configOSS.
	 */
	public static OSSService ossService = OSSServiceProvider.getService();
	protected OSSBucket bucket;
	private OSSUploadListener ossListener;
	/**
	 * Message codes carried in msg.what from the upload callbacks to the handler.
	 */
	private static final int START = 0;
	private static final int SUCCESS = 1;
	private static final int UPLOADING = 2;
	private static final int FAIL = 3;
	private static final int MULTI_SUCCESS = 4;
	/**
	 * Created without a Looper argument, so it binds to the constructing thread's Looper and runs
	 * handleMessage there; the listener must be set before any upload, since every case calls it.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case START:
				ossListener.setOnOSSUploadStart();
				break;
			case SUCCESS:
				String key = (String) msg.obj;
				ossListener.setOnOSSUploadSuccess(key);
				break;
			case MULTI_SUCCESS:
				OssUploadBindData data = (OssUploadBindData) msg.obj;
				ossListener.setOnOSSMultiUploadSuccess(data.position,
						data.objectKey);
				break;
			case UPLOADING:
				int temp = msg.arg1;
				ossListener.setOnOSSUploading(temp);
				break;
			case FAIL:
				ossListener.setOnOSSUploadFail();
				break;
			}
		}
	};

	public OSSUploadUtil(Context ct) {
		configOSS(ct);
	}

	public void upload(File file, String folderPath) {
		// For example, folderPath "photos" and file a.jpg give the key photos/a.jpg.
		String object = folderPath + File.separator + file.getName();
		try {
			OSSFile bigfFile = ossService.getOssFile(bucket, object);
			Message msg = handler.obtainMessage();
			msg.what = START;
			// START is queued before the upload is set up, so a FAIL sent from the catch below
			// still reaches the listener after START.
			handler.sendMessage(msg);
			bigfFile.setUploadFilePath(file.getAbsolutePath(), "raw/binary");
			bigfFile.ResumableUploadInBackground(new OssUploadSaveCallBack());
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception while preparing is reported as a single FAIL through the handler, the
			// same path that onFailure uses.
			handler.sendEmptyMessage(FAIL);
		}
	}

	public void upload(List<File> files, String folderPath) {
		for (int i = 0; i < files.size(); i++) {
			File file = files.get(i);
			String object = folderPath + File.separator + file.getName();
			OSSFile bigfFile = ossService.getOssFile(bucket, object);
			try {
				Message msg = handler.obtainMessage();
				msg.what = START;
				handler.sendMessage(msg);
				bigfFile.setUploadFilePath(file.getAbsolutePath(), "raw/binary");
				// The index i goes into the callback so that a success reports the file's position
				// in the list.
				bigfFile.ResumableUploadInBackground(new OssUploadSaveCallBack(i));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				handler.sendEmptyMessage(FAIL);
			}
		}
	}

	// For OSS
	private void configOSS(Context appCt) {
		OSSLog.enableLog();
		ossService.setApplicationContext(appCt);
		ossService.setGlobalDefaultHostId("oss-cn-qingdao.aliyuncs.com");
		ossService.setGlobalDefaultACL(AccessControlList.PUBLIC_READ);
		ossService.setAuthenticationType(AuthenticationType.ORIGIN_AKSK);
		ossService.setGlobalDefaultTokenGenerator(new TokenGenerator() {
			@Override
			public String generateToken(String httpMethod, String md5,
					String type, String date, String ossHeaders, String resource) {
				// The string to sign holds the method, MD5, content type and date, each followed
				// by a newline, then the OSS headers joined directly to the resource.
				String content = httpMethod + "\n" + md5 + "\n" + type + "\n"
						+ date + "\n" + ossHeaders + resource;
				return OSSToolKit.generateToken("YOUR_ACCESS_KEY_ID",
						"YOUR_ACCESS_KEY_SECRET", content);
			}
		});

		// Seconds since the epoch from the device clock, taken once when the service is
		// configured.
		ossService.setCustomStandardTimeWithEpochSec(System.currentTimeMillis()
				/ 1000);

		ClientConfiguration conf = new ClientConfiguration();
		conf.setConnectTimeout(15 * 1000); // 连接超时
		conf.setSocketTimeout(15 * 1000); // socket超时
		conf.setMaxConnections(50); // 最大并发请求数
		ossService.setClientConfiguration(conf);
		// bucket is assigned only here, so uploads rely on the constructor having run configOSS.
		bucket = ossService.getOssBucket("pelviren");
	}

	/**
	 * 设置Oss上传回调
	 * 
	 */
	public void setOSSUploadListener(OSSUploadListener ossListener) {
		this.ossListener = ossListener;
	}

	public interface OSSUploadListener {
		public void setOnOSSUploadStart();

		public void setOnOSSUploading(int temp);

		public void setOnOSSUploadSuccess(String key);

		public void setOnOSSMultiUploadSuccess(int position, String key);

		public void setOnOSSUploadFail();
	}

	class OssUploadSaveCallBack extends SaveCallback {

		/**
		 * Stays -1, and isMultile stays false, for the no-argument constructor, which selects the
		 * SUCCESS branch in onSuccess.
		 */
		private int position = -1;
		private boolean isMultile;

		public OssUploadSaveCallBack() {
		}

		public OssUploadSaveCallBack(int i) {
			position = i;
			this.isMultile = true;
		}

		@Override
		public void onSuccess(String objectKey) {
			Log.d(TAG, "[onSuccess] - " + objectKey + " upload success!");
			Message msg = handler.obtainMessage();
			if (isMultile) {
				msg.what = MULTI_SUCCESS;
				OssUploadBindData data = new OssUploadBindData();
				data.position = position;
				data.objectKey = objectKey;
				msg.obj = data;
				handler.sendMessage(msg);
			} else {
				msg.what = SUCCESS;
				msg.obj = objectKey;
				handler.sendMessage(msg);
			}
		}

		@Override
		public void onProgress(String objectKey, int byteCount, int totalSize) {
			Log.d(TAG, "[onProgress] - current upload " + objectKey + " bytes: "
					+ byteCount + " in total: " + totalSize);
			// Percent done; the 100L makes the multiplication long, so large byte counts don't
			// overflow int. For example, 512 of 2048 bytes gives 25.
			int temp = (int) (byteCount * 100L / totalSize);
			Log.d(TAG, "进度:" + temp + "%");
			Message msg = handler.obtainMessage();
			msg.what = UPLOADING;
			msg.arg1 = temp;
			handler.sendMessage(msg);
		}

		@Override
		public void onFailure(String objectKey, OSSException ossException) {
			Log.e(TAG, "[onFailure] - upload " + objectKey + " failed!\n"
					+ ossException.toString());
			Message msg = handler.obtainMessage();
			// The failed key and the exception are only logged; the listener gets FAIL with no
			// detail.
			msg.what = FAIL;
			handler.sendMessage(msg);
		}

	}

	/**
	 * Pairs the list position with the object key, so that one Message obj can carry both to
	 * setOnOSSMultiUploadSuccess.
	 */
	class OssUploadBindData {
		public int position;
		public String objectKey;
	}

}
