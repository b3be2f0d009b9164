/*
 * Turns the current custom design into a product. initCCProduct renders the design bitmap on a
 * worker thread, saves it, and hands its URI to a Handler, which calls uploadCCImage. With a
 * network, the image goes to OSS and saveProductToNet posts the design JSON to the server. Without
 * a network, or after the post, the design is saved through CCJson and ProductShowActivity opens.
 * The Context given to initCCProduct is kept in the static mContext for the Handler, and the
 * CCJson static fields productUrl, isSave, point and isCCDesign carry state between the steps.
 */
package com.pelviren.kshow3.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.volley.VolleyError;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.manager.CCProductManager;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.product.ProductShowActivity;
import com.pelviren.kshow.util.AppUtils;
import com.pelviren.kshow.util.BitmapUtils;
import com.pelviren.kshow.util.DialogUtil;
import com.pelviren.kshow.util.OSSUploadUtil;
import com.pelviren.kshow.util.SharedPreferencesTool;
import com.pelviren.kshow.util.SimpleOssUploadListener;
import com.pelviren.kshow.util.ToastUtil;
import com.pelviren.kshow3.constants.CCJson;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class CCIntentManage {
	/**
	 * Set only by initCCProduct; while it is null the Handler skips the upload.
	 */
	private static Context mContext;

	/**
	 * Built with the no-argument constructor, so it runs on the looper of the thread that first
	 * loads this class. Message 1 carries the saved image URI string and starts the upload;
	 * message 2 only closes the progress dialog.
	 */
	static Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					String url = msg.obj.toString().toString();
					if (mContext != null) {
						DialogUtil.showSweetProgressDialog(mContext, "请稍后...", Color.parseColor("#ff6000"));
						uploadCCImage(url, mContext);
					}
					break;
				case 2:
					DialogUtil.dismissProgressDialog();
					break;
			}
		}
	};

	public static void initCCProduct(final Context context) {
		mContext = context;

		DialogUtil.showSweetProgressDialog(context, "请稍后...", Color.parseColor("#ff6000"));

		new Thread(new Runnable() {
			@Override
			public void run() {
				// Saving and drawing run on this worker thread. The result is posted to mHandler
				// rather than used here, so the dialog and upload steps start from the Handler.
				CCJson.saveDefaultData(null, false, context);
				Bitmap bitmap = CCProductManager.getBitmap(CCJson.ccProduct, CCJson.defaultFileUrl, false);
				Uri uri = BitmapUtils.saveBitmap(bitmap, 100);

				String url = uri.toString();
				mHandler.obtainMessage(1, url).sendToTarget();
			}
		}).start();
	}

	private static void uploadCCImage(String path, final Context context) {
		SharedPreferencesTool sp = new SharedPreferencesTool(context);
		if (AppUtils.hasNet(context)){
			DialogUtil.showSweetProgressDialog(mContext, "请稍后...", Color.parseColor("#ff6000"));
			OSSUploadUtil ossUploadUtil = new OSSUploadUtil(context);
			ossUploadUtil.setOSSUploadListener(new SimpleOssUploadListener() {
				@Override
				public void setOnOSSUploadFail() {
					super.setOnOSSUploadFail();
					if (context!=null){
						String json = CCJson.getDefaultJson();
						saveProductToNet(json, context);
					}
				}

				@Override
				public void setOnOSSUploadSuccess(String ossPath) {
					super.setOnOSSUploadSuccess(ossPath);
					CCJson.productUrl = "http://pic1.image-host.example/" + ossPath;

					if (context!=null){
						String json = CCJson.getDefaultJson();
						saveProductToNet(json,context);
					}
				}
			});

			String folderPath = sp.getUserPhone() + File.separator + "product";
			File file = new File(path.replace("file://", ""));
			if (file.exists()) {
				ossUploadUtil.upload(file, folderPath);
			} else {
				DialogUtil.dismissProgressDialog();
			}
		}else {
			// Offline, the local URI string becomes productUrl, the design is saved under the
			// current ccProduct sid, and the product screen opens directly.
			CCJson.productUrl = path;
			CCJson.saveDefaultData(CCJson.ccProduct.getSid(),true,context);
			CCJson.isSave = false;//点击返回需要保存数据
			DialogUtil.dismissProgressDialog();
			context.startActivity(new Intent(context, ProductShowActivity.class));
		}
	}

	//保存创意定制 并生成产品到服务器
	private static void saveProductToNet(String json, Context mContext) {
		String url = MyApplication.getApp().getUser_2().getServerUrl()
				+ "/?r=AppKshow2/index&cmd=addCCProduct&client_id="
				+ MyApplication.getApp().getUser_2().getSid();
		final Context context = mContext;
		VolleyUtil.doPostJson(url, json, new VolleyUtil.CallBack() {
			@Override
			public void success(String result) {
				Log.i("product",result);
				// Closes the dialog first, whatever the response holds. The product screen opens
				// only when the JSON has productId; a productId that is not an integer throws
				// JSONException, which is printed and leaves the user on the current screen.
				mHandler.obtainMessage(2).sendToTarget();
				if (!com.pelviren.kshow.util.StringUtils.isStringEmpty(result)) {
					try {
						JSONObject jsonObject = new JSONObject(result);
						if (jsonObject.has("productId")) {
							//添加产品成功，跳转到产品显示界面
							CCJson.isSave = false;
							if (context == null) {
								// Returning here also skips clearing ccpoint and CCJson.point
								// below.
								return;
							}
							CCJson.saveDefaultData(String.valueOf(jsonObject
									.getInt("productId")),true,context);
							context.startActivity(new Intent(context, ProductShowActivity.class));
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				}
				// Also reached for empty responses and responses without productId, so the saved
				// point is cleared after every success callback that does not return early.
				SharedPreferencesUtil.getInstance(context).putString("ccpoint", "");
				CCJson.point = "";
			}

			@Override
			public void failed(VolleyError error) {
				DialogUtil.dismissProgressDialog();
				CCJson.isSave = false;
				if (context == null) {
					return;
				}
				// The design is still saved locally with no product id before the product screen
				// opens.
				CCJson.saveDefaultData(null,true,context);
				context.startActivity(new Intent(context, ProductShowActivity.class));
				SharedPreferencesUtil.getInstance(context).putString("ccpoint", "");
				CCJson.point = "";
				CCJson.isCCDesign = false;
				ToastUtil.showToast(context, "上传服务器失败，已保存本地");
			}
		});
	}
	
}
