/*
 * Saves a view's image as a JPEG in the public Pictures/Kshow folder and asks the media scanner to
 * index it. It also starts camera or gallery picks for an activity or support fragment. capture
 * draws the view with getBitmapFromView, hands the bitmap to saveImageToGallery and reports the
 * outcome through CaptureCallback; a null bitmap, a folder that can't be made or a write error all
 * end in failure(). The camera methods create the output file first and return it, so the caller
 * can keep it until the result comes back with the same request code.
 */
package com.pelviren.kshow.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoUtil {

	/**
	 * Exactly one of its methods is called per capture call, on the calling thread, before capture
	 * returns.
	 */
	public interface CaptureCallback {
		void success();

		void failure();
	}

	/** Saves the view's picture into the gallery. */
	public static void capture(Context context, View view, CaptureCallback callback) {
		Bitmap bitmap = getBitmapFromView(view);
		try {
			// saveImageToGallery either returns a path or throws, so the null test really guards
			// the bitmap; an IOException falls through to failure().
			if (bitmap != null && saveImageToGallery(context, bitmap) != null) {
				callback.success();
				return;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		callback.failure();
	}

	/** The view drawn on a bitmap of its size, or null when it has no size yet. */
	public static Bitmap getBitmapFromView(View view) {
		if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
			return null;
		}
		// ARGB_8888 keeps transparent areas, at 4 bytes per pixel, so a 1080×1920 view takes about
		// 8 MB.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		// Draws the view's current state, including its children, which needs a laid-out view; the
		// size check above ensures that.
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** Writes a JPEG to Pictures/Kshow, announces it to the gallery and gives its path. */
	public static String saveImageToGallery(Context context, Bitmap bitmap) throws IOException {
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Kshow");
		// mkdirs is only tried when the folder is missing, so a false result then means it could
		// not be made.
		if (!dir.exists() && !dir.mkdirs()) {
			throw new IOException("cannot create " + dir);
		}
		File file = new File(dir, System.currentTimeMillis() + ".jpg");
		FileOutputStream out = new FileOutputStream(file);
		try {
			// Quality 100 is the highest JPEG quality; the finally block closes the stream even if
			// compress throws.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} finally {
			out.close();
		}
		// The scan is requested only after the stream is closed, so the scanner sees the finished
		// file.
		galleryAddPic(Uri.fromFile(file), context);
		return file.getAbsolutePath();
	}

	public static void galleryAddPic(String path, Context context) {
		galleryAddPic(Uri.fromFile(new File(path)), context);
	}

	/**
	 * Asks the media scanner to index the file at uri so that gallery apps list it.
	 */
	public static void galleryAddPic(Uri uri, Context context) {
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
	}

	public static String getRealFilePath(Context context, Uri uri) {
		return PhotoUriCheckUtil.getPath(context, uri);
	}

	/** Opens the camera writing to a new file, which is returned. */
	public static File useCamera(Context context, Activity activity, int requestCode) {
		File file = newPhotoFile();
		// The camera app writes the full-size picture to this file through a content uri from
		// FileProviderUtil; the caller must keep the returned File to read it once the result
		// arrives.
		activity.startActivityForResult(cameraIntent(context, file), requestCode);
		return file;
	}

	public static File useCamera(Context context, Fragment fragment, int requestCode) {
		File file = newPhotoFile();
		fragment.startActivityForResult(cameraIntent(context, file), requestCode);
		return file;
	}

	/** Opens the gallery; the picked uri comes back in the result's data. */
	public static File selectPhoto(Context context, Activity activity, int requestCode) {
		activity.startActivityForResult(pickIntent(), requestCode);
		// The returned File is a fresh path in the photo folder, not the picked image.
		return newPhotoFile();
	}

	public static File selectPhoto(Context context, Fragment fragment, int requestCode) {
		fragment.startActivityForResult(pickIntent(), requestCode);
		return newPhotoFile();
	}

	private static Intent pickIntent() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		return intent;
	}

	private static Intent cameraIntent(Context context, File file) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// EXTRA_OUTPUT makes the camera save to the given uri instead of returning a thumbnail in
		// the result data, and FLAG_GRANT_WRITE_URI_PERMISSION lets the camera app write to that
		// uri.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderUtil.getPermitFileUri(context, file));
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		return intent;
	}

	private static File newPhotoFile() {
		// The folder lies under StringUtils.path; mkdirs returns false when it already exists,
		// which is why its result is not checked.
		File dir = new File(StringUtils.path + "Kshow/photo");
		dir.mkdirs();
		return new File(dir, BitmapUtils.getPhotoFileName() + ".jpg");
	}
}
