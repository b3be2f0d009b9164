/*
 * Watches every touch a RecyclerView sees and turns it into item taps and long presses. Events go
 * through one GestureDetector, and when a tap or long press is recognized, the child view under
 * the finger is mapped to its adapter position and handed to the OnItemClickListener. Rows with no
 * adapter position are skipped.
 */
package com.pelviren.kshow.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports taps and long presses on RecyclerView items with the item's adapter position.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
	private final OnItemClickListener listener;
	private final GestureDetector detector;
	private RecyclerView recyclerView;

	public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
		this.listener = listener;
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// Returning true makes detector.onTouchEvent return true on the ACTION_UP that
				// ends a tap, which is the signal onInterceptTouchEvent checks.
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				View child = recyclerView == null ? null : recyclerView.findChildViewUnder(e.getX(), e.getY());
				int position = child == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(child);
				if (position != RecyclerView.NO_POSITION) {
					RecyclerItemClickListener.this.listener.onLongPress(e, position);
				}
			}
		});
	}

	@Override
	public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
		// Kept for onLongPress, which gets no view argument, and null until the first event
		// arrives.
		recyclerView = view;
		View child = view.findChildViewUnder(e.getX(), e.getY());
		if (detector.onTouchEvent(e) && child != null) {
			int position = view.getChildAdapterPosition(child);
			if (position != RecyclerView.NO_POSITION) {
				listener.onItemClick(child, position);
			}
		}
		// Never intercepts, so scrolling and child clicks carry on as usual.
		return false;
	}

	@Override
	public void onTouchEvent(RecyclerView view, MotionEvent e) {
	}

	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int position);

		void onLongPress(MotionEvent e, int position);
	}
}
