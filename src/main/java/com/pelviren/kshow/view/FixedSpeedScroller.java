/*
 * Makes every scroll take the same time by overriding both startScroll versions to pass mDuration,
 * which is 250 ms unless changed.
 */
package com.pelviren.kshow.view;

import android.content.Context;
import android.widget.Scroller;

/**
 * Scroller that runs every scroll for mDuration ms, whatever duration the caller asks for.
 */
public class FixedSpeedScroller extends Scroller {
	private int mDuration = 250;

	public FixedSpeedScroller(Context context) {
		super(context);
	}

	/**
	 * Applies only to scrolls started after the call; a running scroll keeps its duration.
	 */
	public void setmDuration(int duration) {
		mDuration = duration;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, mDuration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// The duration argument is ignored.
		super.startScroll(startX, startY, dx, dy, mDuration);
	}
}
