/*
 * Preview surface view that registers itself as its own holder callback, so the shared
 * CameraInterface is released whenever the surface is destroyed; starting the preview is left to
 * whoever reads getSurfaceHolder, since surfaceCreated and surfaceChanged do nothing.
 */
package com.pelviren.kshow.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Surface the camera preview is drawn on. The camera is stopped when the surface goes away.
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
	private final SurfaceHolder holder;

	public CameraSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		holder = getHolder();
		holder.addCallback(this);
	}

	public SurfaceHolder getSurfaceHolder() {
		return holder;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		CameraInterface.getInstance().doStopCamera();
	}
}
