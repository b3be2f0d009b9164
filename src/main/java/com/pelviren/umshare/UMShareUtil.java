/*
 * Shares text, links and images through Android's send intent. Every public method funnels into
 * send with a target package: WX for both chat and moments, QQ for QQ, or none for the system's
 * choice. Image URLs ride as an extra text line, while a Bitmap is first saved to the device's
 * image store and attached as a stream. The static init sets the app name that serves as subject
 * when no title is given.
 */
package com.pelviren.umshare;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 分享到微信、朋友圈、QQ：用系统的分享界面发出链接、标题和图片
 */
public class UMShareUtil {
	private static final String WX = "com.tencent.mm";
	private static final String QQ = "com.tencent.mobileqq";
	/**
	 * Static and shared by every instance. It is null until init is called, in which case an
	 * untitled share carries a null subject.
	 */
	private static String appName;
	private Context context;

	public UMShareUtil(Context context) {
		this.context = context;
	}

	public static void init(String name) {
		appName = name;
	}

	public void share(String text, String title, Bitmap bitmap) {
		send(null, text, title, bitmap);
	}

	public void directShareToWx(String url, String title, Bitmap bitmap) {
		send(WX, url, title, bitmap);
	}

	public void directShareToWx(String url, String title, String imageUrl) {
		// The image goes as a second text line after the link, never as an attachment.
		send(WX, url + "\n" + imageUrl, title, null);
	}

	public void directShareToCircle(String url, String title, Bitmap bitmap) {
		// Same package and intent as directShareToWx, so the user chooses chat or moments inside
		// that app.
		send(WX, url, title, bitmap);
	}

	public void directShareToCircle(String url, String title, String imageUrl) {
		send(WX, url + "\n" + imageUrl, title, null);
	}

	public void directShareToQQ(String url, String title, Bitmap bitmap) {
		send(QQ, url, title, bitmap);
	}

	public void directShareToQQ(String url, String title, String imageUrl) {
		send(QQ, url + "\n" + imageUrl, title, null);
	}

	/**
	 * 系统分享界面不返回结果，无需处理
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	private void send(String pkg, String text, String title, Bitmap bitmap) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_SUBJECT, title == null || title.isEmpty() ? appName : title);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		intent.setType("text/plain");
		if (bitmap != null) {
			// Each bitmap share saves a new picture to the device's image store. If that returns
			// no uri, the intent stays plain text with no stream.
			String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, null);
			if (uri != null) {
				intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
				intent.setType("image/*");
			}
		}
		// Lets a non-activity context, such as the application, start the share screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (pkg != null) {
			intent.setPackage(pkg);
		}
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// When the target app is missing, the package is cleared and the system chooser opens,
			// titled by title. If nothing handles the intent even then, this second start throws.
			intent.setPackage(null);
			context.startActivity(Intent.createChooser(intent, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}
}
