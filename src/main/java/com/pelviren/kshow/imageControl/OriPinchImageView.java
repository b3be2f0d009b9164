/*
 * Adapts PinchImageView's zoom and tap hooks to two optional listeners. It keeps one flag that
 * records whether the previous matrix change was zoomed, so it can tell the start of a zoom from
 * its continuation and its end.
 */
package com.pelviren.kshow.imageControl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pinch image that reports taps (view coordinates) and zoom. onScaling gets 0 when zooming starts,
 * 1 while the zoomed image changes and 2 when it is back to fitted, followed by reset().
 */
public class OriPinchImageView extends PinchImageView {
	private OnPhotoTapListener photoTapListener;
	private OnScaleListener scaleListener;
	/**
	 * True when the last reported scale was above 1.01.
	 */
	private boolean zoomed;

	public OriPinchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnPhotoTapListener(OnPhotoTapListener listener) {
		photoTapListener = listener;
	}

	public void setOnScListener(OnScaleListener listener) {
		scaleListener = listener;
	}

	@Override
	protected void onZoom(float scale) {
		// Uses a small margin so a scale that rounds to just above 1 does not count as zoomed.
		boolean now = scale > 1.01f;
		if (scaleListener != null) {
			if (now) {
				scaleListener.onScaling(zoomed ? 1 : 0);
			} else if (zoomed) {
				scaleListener.onScaling(2);
				scaleListener.reset();
			}
		}
		// Updated even when no listener is set, so a listener attached later still sees the right
		// transitions.
		zoomed = now;
	}

	@Override
	protected void onTap(float x, float y) {
		if (photoTapListener != null) {
			photoTapListener.onPhotoTap(this, x, y);
		}
	}

	public interface OnPhotoTapListener {
		void onPhotoTap(View view, float x, float y);
	}

	public interface OnScaleListener {
		void onScaling(int type);

		void reset();
	}
}
