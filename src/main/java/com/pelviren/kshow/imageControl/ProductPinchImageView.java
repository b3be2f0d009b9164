/*
 * Tracks two flags: zoomed mirrors the last reported scale, and hidden mirrors whether the view
 * last told the screen to hide its panels. Zoom changes act only on transitions, and each tap
 * flips hidden, so both paths keep the panels and the flag in step.
 */
package com.pelviren.kshow.imageControl;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pinch image of the product screen. When its screen implements IControlLayout, zooming in hides
 * the screen's panels and zooming back shows them; a tap is offered to singleTabed first and
 * otherwise toggles the panels.
 */
public class ProductPinchImageView extends PinchImageView {
	public static int count;
	private boolean zoomed;
	private boolean hidden;

	public ProductPinchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private IControlLayout control() {
		// Looked up on every call from the view's own context, so it works only when that context
		// is the screen itself.
		return getContext() instanceof IControlLayout ? (IControlLayout) getContext() : null;
	}

	@Override
	protected void onZoom(float scale) {
		boolean now = scale > 1.01f;
		IControlLayout control = control();
		// Acts only when the zoom state changes, so continued zooming does not repeat the hide
		// call.
		if (control != null && now != zoomed) {
			if (now) {
				control.setLayoutGone();
			} else {
				control.setLayoutVisible();
			}
			hidden = now;
		}
		zoomed = now;
	}

	@Override
	protected void onTap(float x, float y) {
		IControlLayout control = control();
		// A true result from singleTabed means the screen handled the tap, so the panels stay as
		// they are.
		if (control == null || control.singleTabed(x, y)) {
			return;
		}
		if (hidden) {
			control.setLayoutVisible();
		} else {
			control.setLayoutGone();
		}
		hidden = !hidden;
	}

	public interface IControlLayout {
		void setLayoutGone();

		void setLayoutVisible();

		boolean singleTabed(float x, float y);
	}
}
