/*
 * Lets several horizontal lists scroll together through one shared listener. A touch-down makes
 * this list the listener's current touch view and stops any running movement. While it stays
 * current, its own scroll changes and flings are passed to the listener, which moves the other
 * lists through flingTo and forceFinished. Lists that are not current move without reporting, so
 * moves driven by the listener are not echoed back.
 */
package com.pelviren.kshow.shijishenghua.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.pelviren.kshow.view.HorizontalListView;

/**
 * Horizontal list whose scrolling is shared with other lists: the one being touched reports its
 * scroll, fling and stop to the listener, which moves the others.
 */
public class HorizontalListViewOrder extends HorizontalListView {
	private HScrollChangedListener listener;

	public HorizontalListViewOrder(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollChangedListener(HScrollChangedListener listener) {
		this.listener = listener;
	}

	private boolean touched() {
		return listener != null && listener.getCurrentTouchView() == this;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Registered before super handles the down event, so the scroll callbacks of this whole
		// gesture are reported.
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && listener != null) {
			listener.setCurrentTouchView(this);
			listener.forceFinished();
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Only the list being touched reports, which keeps one list from driving another back and
		// forth.
		if (touched()) {
			listener.onUIScrollChanged(l, t, oldl, oldt);
		}
	}

	@Override
	protected void fling(int velocityX) {
		super.fling(velocityX);
		if (touched()) {
			// The vertical velocity is always 0 because these lists scroll only horizontally.
			listener.onFling(velocityX, 0);
		}
	}

	/**
	 * Flings this list as another list was flung (velocities in px/s).
	 */
	public void flingTo(int velocityX, int velocityY) {
		// Calls super.fling directly, skipping this class's fling override, so a copied fling is
		// never reported again.
		super.fling(velocityX);
	}

	public void forceFinished() {
		stop();
	}

	public interface HScrollChangedListener {
		void onUIScrollChanged(int l, int t, int oldl, int oldt);

		void onFling(int l, int t);

		void forceFinished();

		void setCurrentTouchView(HorizontalListViewOrder currentTouchView);

		HorizontalListViewOrder getCurrentTouchView();
	}
}
