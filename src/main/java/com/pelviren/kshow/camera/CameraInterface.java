/*
 * Wraps one shared back camera behind a synchronized singleton. Callers open it with doOpenCamera,
 * which stores the callback, then call doStartPreview with a surface holder and the screen's
 * long-over-short rate. Only a running preview lets doTakePicture fire; the captured JPEG is
 * rotated, saved to app storage and reported through the stored callback. doStopCamera releases
 * everything and also runs when the preview surface is destroyed; the last registered callback
 * receives all later events.
 */
package com.pelviren.kshow.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Environment;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * The back camera: opened, previewed on a surface, and a picture taken and saved as a JPEG file,
 * whose path goes to cameraComplete and to CameraConstantData.bitmapUrl.
 */
public class CameraInterface {
	private static CameraInterface instance;
	private Camera camera;
	private CamOpenOverCallback callback;
	private Context context;
	/**
	 * Clockwise degrees used to turn both the preview and the saved picture; recomputed on every
	 * preview start.
	 */
	private int rotation = 90;
	/**
	 * Cleared as soon as a picture is requested, so a second tap can't call takePicture again
	 * before doStartPreview restarts the preview.
	 */
	private boolean previewing;

	public static synchronized CameraInterface getInstance() {
		if (instance == null) {
			instance = new CameraInterface();
		}
		return instance;
	}

	public synchronized void doOpenCamera(CamOpenOverCallback callback) {
		this.callback = callback;
		try {
			// An already open camera is reused, so repeated opens are harmless; an open failure
			// leaves camera null and the callback uncalled.
			if (camera == null) {
				camera = Camera.open();
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			camera = null;
		}
		if (camera != null && callback != null) {
			callback.cameraHasOpened();
		}
	}

	public synchronized void doStartPreview(Context context, SurfaceHolder holder, float previewRate) {
		if (camera == null) {
			return;
		}
		this.context = context;
		// A running preview is stopped before reconfiguring and started again below.
		if (previewing) {
			camera.stopPreview();
			previewing = false;
		}
		Camera.Parameters params = camera.getParameters();
		params.setPictureFormat(ImageFormat.JPEG);
		// Preview and picture sizes are chosen separately, each closest to the same rate, so the
		// saved photo has the on-screen shape.
		Camera.Size size = closest(params.getSupportedPreviewSizes(), previewRate);
		if (size != null) {
			params.setPreviewSize(size.width, size.height);
		}
		size = closest(params.getSupportedPictureSizes(), previewRate);
		if (size != null) {
			params.setPictureSize(size.width, size.height);
		}
		List<String> focusModes = params.getSupportedFocusModes();
		if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
			params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
		}
		// Computed outside the try so cameraRotation is still reported even when starting the
		// preview fails.
		rotation = displayOrientation(context);
		try {
			camera.setParameters(params);
			camera.setDisplayOrientation(rotation);
			camera.setPreviewDisplay(holder);
			camera.startPreview();
			previewing = true;
		} catch (IOException | RuntimeException e) {
			e.printStackTrace();
		}
		if (callback != null) {
			callback.cameraRotation(rotation);
		}
	}

	public synchronized void doStopCamera() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
			previewing = false;
		}
	}

	public synchronized void doTakePicture() {
		if (camera == null || !previewing) {
			return;
		}
		// The Camera API stops the preview while taking a picture, so doStartPreview must run
		// again before the next shot.
		previewing = false;
		camera.takePicture(null, null, new Camera.PictureCallback() {
			@Override
			public void onPictureTaken(byte[] data, Camera c) {
				save(data);
			}
		});
	}

	private void save(byte[] data) {
		// Bytes that don't decode are written out raw below, and a null array gives an empty file
		// that is still reported.
		Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
		if (bitmap != null && rotation != 0) {
			Matrix m = new Matrix();
			m.postRotate(rotation);
			// Rotation is baked into the pixels, e.g. 90 degrees turns a 4000×3000 capture into
			// 3000×4000.
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
		}
		// context is the one stored by doStartPreview, which must have run for previewing to be
		// true; internal storage is used when no external files directory is available.
		File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		if (dir == null) {
			dir = context.getFilesDir();
		}
		dir.mkdirs();
		File file = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			if (bitmap != null) {
				// Re-encoded at quality 90 instead of writing the camera bytes, because the pixels
				// may have been rotated.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			} else if (data != null) {
				out.write(data);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		// Reached only after a successful write; an IOException returns earlier and no callback
		// fires.
		CameraConstantData.bitmapUrl = file.getAbsolutePath();
		if (callback != null) {
			callback.cameraComplete(file.getAbsolutePath(), bitmap);
		}
	}

	/**
	 * The size whose width/height is nearest the rate, the larger one on a tie.
	 */
	private static Camera.Size closest(List<Camera.Size> sizes, float rate) {
		// At rate 1.777, 1920×1080 (1.778) beats 1280×960 (1.333); 1280×720 also gives 1.778,
		// within 0.01, so the wider 1920×1080 is kept. A null or empty list returns null and the
		// caller keeps the current size.
		Camera.Size best = null;
		for (int i = 0; sizes != null && i < sizes.size(); i++) {
			Camera.Size s = sizes.get(i);
			float diff = Math.abs((float) s.width / s.height - rate);
			float bestDiff = best == null ? Float.MAX_VALUE : Math.abs((float) best.width / best.height - rate);
			if (diff < bestDiff - 0.01f || (Math.abs(diff - bestDiff) <= 0.01f && s.width > best.width)) {
				best = s;
			}
		}
		return best;
	}

	private static int displayOrientation(Context context) {
		int degrees = 0;
		// A non-Activity context counts as display rotation 0.
		if (context instanceof Activity) {
			switch (((Activity) context).getWindowManager().getDefaultDisplay().getRotation()) {
			case Surface.ROTATION_90:
				degrees = 90;
				break;
			case Surface.ROTATION_180:
				degrees = 180;
				break;
			case Surface.ROTATION_270:
				degrees = 270;
				break;
			}
		}
		int sensor = 90;
		try {
			Camera.CameraInfo info = new Camera.CameraInfo();
			Camera.getCameraInfo(0, info);
			sensor = info.orientation;
		} catch (RuntimeException e) {
			// No camera info (emulated camera): the usual back-camera mounting is assumed.
		}
		// Sensor 90 with the display at ROTATION_90 gives (90 − 90 + 360) % 360 = 0; at ROTATION_0
		// it gives 90. Only camera id 0 is read.
		return (sensor - degrees + 360) % 360;
	}

	public interface CamOpenOverCallback {
		void cameraHasOpened();

		void cameraComplete(String url, Bitmap bitmap);

		void cameraRotation(int rotation);
	}
}
