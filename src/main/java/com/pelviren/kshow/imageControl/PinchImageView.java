/*
 * Keeps one Matrix as the only zoom and pan state. fit() resets it whenever the image or the view
 * size changes. Pinch and drag gestures change it and then go through apply(), which measures the
 * mapped image with mapImage() and moves it back to the centre or against the edges. Every change
 * ends in onZoom with the zoom relative to the fitted scale, which getScale() derives from the
 * matrix and base.
 */
package com.pelviren.kshow.imageControl;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image shown fitted to the view, zoomed by pinching (1x to 4x) and dragged while zoomed. The
 * image never leaves a gap at an edge it covers. Subclasses hear about zoom changes and taps.
 */
public class PinchImageView extends ImageView {
	private static final float MAX_SCALE = 4f;
	private final Matrix matrix = new Matrix();
	/**
	 * Image bounds in view coordinates, refreshed by mapImage and read right after each refresh.
	 */
	private final RectF rect = new RectF();
	/**
	 * Scratch buffer for Matrix.getValues, reused so each scale check does not allocate.
	 */
	private final float[] values = new float[9];
	/**
	 * Scale that fits the whole image in the view; getScale divides by it, so a result of 1 means
	 * fitted.
	 */
	private float base = 1f;
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;

	public PinchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float scale = getScale();
				// Clamps the new zoom to between 1x and 4x of the fitted size. Example: at 3.5x, a
				// factor of 1.5 gives 5.25, which is clamped to 4, so the matrix is scaled by
				// 4/3.5 about the pinch focus.
				float target = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
				matrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
				apply();
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				// Only a zoomed image moves. Scroll distances are the old position minus the new
				// one, so negating them moves the image with the finger.
				if (getScale() > 1.01f) {
					matrix.postTranslate(-dx, -dy);
					apply();
				}
				// Returns true even when nothing moved, so the drag is still consumed.
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				onTap(e.getX(), e.getY());
				return true;
			}
		});
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// matrix is still null while the super constructor sets an image from XML.
		if (matrix != null) {
			fit();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fit();
	}

	private void fit() {
		Drawable d = getDrawable();
		int w = getWidth(), h = getHeight();
		// Does nothing until both a drawable and a measured size exist; onSizeChanged or the next
		// setImageDrawable calls it again.
		if (d == null || w == 0 || h == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
			return;
		}
		int dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
		// Example: a 2000x1000 image in a 1000x800 view gives min(0.5, 0.8) = 0.5, and then a
		// vertical offset of (800 - 500) / 2 = 150.
		base = Math.min((float) w / dw, (float) h / dh);
		matrix.reset();
		matrix.postScale(base, base);
		matrix.postTranslate((w - dw * base) / 2, (h - dh * base) / 2);
		setImageMatrix(matrix);
		// Reports 1 so listeners learn that the image is back to fitted.
		onZoom(1f);
	}

	private void apply() {
		if (!mapImage()) {
			return;
		}
		float w = getWidth(), h = getHeight(), dx = 0, dy = 0;
		// Each axis is handled on its own. A side no wider than the view is centred, and a wider
		// side is pulled back only where an edge has moved inside the view. Example: width 2000 in
		// a 1000 view with left at 100 moves by -100.
		if (rect.width() <= w) {
			dx = (w - rect.width()) / 2 - rect.left;
		} else if (rect.left > 0) {
			dx = -rect.left;
		} else if (rect.right < w) {
			dx = w - rect.right;
		}
		if (rect.height() <= h) {
			dy = (h - rect.height()) / 2 - rect.top;
		} else if (rect.top > 0) {
			dy = -rect.top;
		} else if (rect.bottom < h) {
			dy = h - rect.bottom;
		}
		matrix.postTranslate(dx, dy);
		setImageMatrix(matrix);
		// Reports the zoom after every gesture step, even when the step did not change it.
		onZoom(getScale());
	}

	private boolean mapImage() {
		Drawable d = getDrawable();
		if (d == null) {
			return false;
		}
		// Maps the drawable's own bounds through the matrix to find where the image lies in the
		// view.
		rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		matrix.mapRect(rect);
		return true;
	}

	/**
	 * Zoom relative to the fitted image: 1 is fitted.
	 */
	protected float getScale() {
		matrix.getValues(values);
		// Reads only the x scale, because this class always scales both axes by the same factor.
		return values[Matrix.MSCALE_X] / base;
	}

	@Override
	public boolean canScrollHorizontally(int direction) {
		// Guards against a call made before the matrix field is set, the same case that
		// setImageDrawable guards against.
		if (matrix == null || !mapImage()) {
			return false;
		}
		// Lets a parent that asks, such as a ViewPager, know whether the image itself can still
		// move in that direction. The 1-pixel margin ignores rounding at the edge.
		return direction > 0 ? rect.right > getWidth() + 1 : rect.left < -1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		// The gesture detector gets events only while no pinch is running, so a pinch does not
		// also pan or count as a tap.
		if (!scaleDetector.isInProgress()) {
			gestureDetector.onTouchEvent(event);
		}
		// With two or more fingers down, the parent is told not to intercept, so a pinch is not
		// taken as a swipe.
		if (event.getPointerCount() > 1 && getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		// Always consumes the event, so the later moves of the gesture keep arriving here.
		return true;
	}

	/**
	 * Called after every change of the image matrix with the zoom relative to the fitted image.
	 */
	protected void onZoom(float scale) {
	}

	/**
	 * Hook for a confirmed single tap, given in view coordinates.
	 */
	protected void onTap(float x, float y) {
	}
}
