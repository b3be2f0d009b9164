/*
 * Forwards every zoom change and every confirmed tap from PinchImageView to optional listeners. An
 * event with no listener set is dropped.
 */
package com.pelviren.kshow.imageControl;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pinch image that reports its zoom (relative to fitted, with 1 as the initial ratio) and taps.
 */
public class ZoomImageView extends PinchImageView {
	private ImageScaleListener scaleListener;
	private ImageSingleTapListener singleTapListener;

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScaleListener(ImageScaleListener listener) {
		scaleListener = listener;
	}

	public void setSingleTapListener(ImageSingleTapListener listener) {
		singleTapListener = listener;
	}

	@Override
	protected void onZoom(float scale) {
		if (scaleListener != null) {
			// The second argument is always 1, the fitted scale, so the first value can be
			// compared with it directly.
			scaleListener.onScale(scale, 1f);
		}
	}

	@Override
	protected void onTap(float x, float y) {
		if (singleTapListener != null) {
			// The tap position is not passed on.
			singleTapListener.singleTapConfirmed();
		}
	}
}
