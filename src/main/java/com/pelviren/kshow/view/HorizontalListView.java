/*
 * Creates a child view for every adapter item at once in onMeasure, places them edge to edge from
 * x = 0 in onLayout, and scrolls the whole row with scrollTo. A GestureDetector fed from
 * dispatchTouchEvent turns drags into clamped scrolls, flings into Scroller animations that
 * computeScroll advances, and taps into item clicks. Adapter changes set dataChanged, and the next
 * measure pass rebuilds the children, passing the old views by index as convert views.
 */
package com.pelviren.kshow.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter view that lays its items out in one row and scrolls them sideways (drag and fling).
 * A tap on an item goes to the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	private ListAdapter adapter;
	private boolean dataChanged;
	/**
	 * Total width of all children, set in onLayout; clamp uses it to find the furthest scroll.
	 */
	private int contentWidth;
	private final Scroller scroller;
	private final GestureDetector detector;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			// The rebuild waits for onMeasure, so several changes in a row cost only one rebuild.
			dataChanged = true;
			requestLayout();
			invalidate();
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// A new touch stops any running fling, so the row stays under the finger.
				stop();
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				// Only mainly horizontal drags stop the parent from intercepting, so a vertical
				// scroller around this view still gets vertical drags.
				if (Math.abs(dx) > Math.abs(dy) && getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				// dx is the old position minus the new one, so dragging the finger left gives a
				// positive dx and scrolls toward later items.
				scrollTo(clamp(getScrollX() + (int) dx), 0);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
				// The velocity is negated because a finger moving left must move the content
				// toward larger scroll values.
				fling((int) -vx);
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// Adding the scroll turns the touch x into the children's content coordinates;
				// each child's index is its adapter position because every item is a child.
				float x = e.getX() + getScrollX();
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (x >= child.getLeft() && x < child.getRight()) {
						performItemClick(child, i, adapter.getItemId(i));
						break;
					}
				}
				return true;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		// The old views are dropped here, so the rebuild after a new adapter has nothing to reuse.
		removeAllViewsInLayout();
		scroller.forceFinished(true);
		scrollTo(0, 0);
		dataChanged = true;
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
		if (position >= 0 && position < getChildCount()) {
			scrollTo(clamp(getChildAt(position).getLeft()), 0);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (dataChanged) {
			dataChanged = false;
			// Children are collected before removal so that adapter.getView can reuse the view at
			// the same index.
			List<View> old = new ArrayList<View>();
			for (int i = 0; i < getChildCount(); i++) {
				old.add(getChildAt(i));
			}
			removeAllViewsInLayout();
			int count = adapter == null ? 0 : adapter.getCount();
			for (int i = 0; i < count; i++) {
				View v = adapter.getView(i, i < old.size() ? old.get(i) : null, this);
				ViewGroup.LayoutParams lp = v.getLayoutParams();
				addViewInLayout(v, -1, lp != null ? lp : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.MATCH_PARENT), true);
			}
		}
		int hMode = MeasureSpec.getMode(heightMeasureSpec), hSize = MeasureSpec.getSize(heightMeasureSpec);
		int maxHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			ViewGroup.LayoutParams lp = child.getLayoutParams();
			// A fixed width is used exactly; any other width measures the child at its natural
			// width.
			int ws = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			// A MATCH_PARENT child fills an exact height; otherwise children may be at most the
			// available height.
			int hs = hMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
					: MeasureSpec.makeMeasureSpec(hSize, lp.height == ViewGroup.LayoutParams.MATCH_PARENT
							&& hMode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
			child.measure(ws, hs);
			maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
		}
		// The width follows the parent's spec; the height is the exact size when one is given,
		// else the tallest child limited by the spec.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				hMode == MeasureSpec.EXACTLY ? hSize : resolveSize(maxHeight, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int x = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
		contentWidth = x;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Children see the event first and the detector always sees it too, so a drag that starts
		// on a clickable child still scrolls.
		boolean handled = super.dispatchTouchEvent(ev);
		return detector.onTouchEvent(ev) || handled;
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidateOnAnimation();
		}
	}

	@Override
	public boolean canScrollHorizontally(int direction) {
		// clamp(Integer.MAX_VALUE) gives the largest allowed scroll.
		return direction > 0 ? getScrollX() < clamp(Integer.MAX_VALUE) : getScrollX() > 0;
	}

	private int clamp(int x) {
		// Keeps the scroll within 0..contentWidth - width, e.g. 1000 px of items in a 400 px view
		// allow 0..600; content narrower than the view allows only 0.
		return Math.max(0, Math.min(x, Math.max(0, contentWidth - getWidth())));
	}

	/**
	 * Starts a fling with the given velocity of the content (px/s, positive scrolls right).
	 */
	protected void fling(int velocityX) {
		scroller.fling(getScrollX(), 0, velocityX, 0, 0, clamp(Integer.MAX_VALUE), 0, 0);
		postInvalidateOnAnimation();
	}

	protected void stop() {
		scroller.forceFinished(true);
	}
}
