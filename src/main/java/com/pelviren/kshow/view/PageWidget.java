/*
 * Keeps at most three adapter views as children, for the pages before, at and after position, and
 * moves them by setting translationX from one shared offset. Touch handling turns a horizontal
 * drag into offset, place() applies it, and release() animates offset to a whole page width or
 * back to 0. When a turn completes, turn() rotates the three slots, moves position and calls
 * bind() to refill them from the adapter, then tells the OnPageTurnListener.
 */
package com.pelviren.kshow.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import java.util.Arrays;
import java.util.List;

/**
 * Album pages from an adapter. A sideways drag turns the page: the current page slides off to the
 * left to show the next one, or the previous page slides back in from the left. Pages are only
 * turned when the touched page cannot scroll itself (for example a zoomed image).
 */
public class PageWidget extends FrameLayout {
	/** prev, current, next. */
	private final View[] pages = new View[3];
	private BaseAdapter mAdapter;
	private int position;
	private OnPageTurnListener listener;
	/**
	 * offset is how far the moving page is shifted, negative while turning forward and positive
	 * while the previous page comes in; pull is the raw drag distance even where no page can
	 * follow; downX and downY are the drag's reference point.
	 */
	private float downX, downY, offset, pull;
	private boolean dragging;
	private ValueAnimator animator;
	private final int slop;
	private final Paint shadow = new Paint();
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			bind();
		}
	};

	public PageWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		slop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setAdapter(BaseAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(observer);
		}
		mAdapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		removeAllViews();
		Arrays.fill(pages, null);
		bind();
	}

	public BaseAdapter getmAdapter() {
		return mAdapter;
	}

	public void setPosition(int position) {
		this.position = position;
		if (mAdapter != null) {
			bind();
		}
	}

	public void setOnPageTurnListener(OnPageTurnListener listener) {
		this.listener = listener;
	}

	private int count() {
		return mAdapter == null ? 0 : mAdapter.getCount();
	}

	private void bind() {
		int count = count();
		// Keeps position inside the adapter; with no items it becomes 0 and every slot is left
		// empty.
		position = Math.max(0, Math.min(position, count - 1));
		for (int i = 0; i < 3; i++) {
			int p = position + i - 1;
			// Each slot's old view is passed as the convert view, so after a turn the rotated view
			// is rebound to its new position.
			pages[i] = p >= 0 && p < count ? mAdapter.getView(p, pages[i], this) : null;
		}
		List<View> keep = Arrays.asList(pages);
		// Walks backward so that removing a child doesn't shift the children still to be checked.
		for (int i = getChildCount() - 1; i >= 0; i--) {
			if (!keep.contains(getChildAt(i))) {
				removeViewAt(i);
			}
		}
		// Drawing order next, current, prev: the previous page slides in over the current one.
		for (int i = 2; i >= 0; i--) {
			if (pages[i] != null) {
				if (pages[i].getParent() != this) {
					if (pages[i].getParent() != null) {
						((ViewGroup) pages[i].getParent()).removeView(pages[i]);
					}
					addView(pages[i]);
				}
				pages[i].bringToFront();
			}
		}
		place();
	}

	private void place() {
		float w = getWidth();
		if (pages[0] != null) {
			// The previous page waits one width to the left; while dragging right it sits at
			// offset - w so its right edge follows the finger, e.g. w = 400 and offset 150 put it
			// at -250.
			pages[0].setTranslationX(offset > 0 ? offset - w : -w);
			pages[0].setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
		}
		if (pages[1] != null) {
			// The current page moves only when turning forward; going back, it stays still and is
			// covered.
			pages[1].setTranslationX(Math.min(offset, 0));
			pages[1].setVisibility(VISIBLE);
		}
		if (pages[2] != null) {
			// The next page never moves; it is uncovered as the current page slides off.
			pages[2].setTranslationX(0);
			pages[2].setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
		}
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The translations depend on the width, so they are recomputed when it changes.
		place();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			dragging = false;
			// A touch during a page animation is taken by this view, and onTouchEvent then ends
			// the animation.
			return animator != null && animator.isRunning();
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			// Takes over only a one-finger drag past the touch slop that is more horizontal than
			// vertical and that the current page can't scroll itself; a leftward drag (dx < 0)
			// checks scrolling toward direction 1.
			if (ev.getPointerCount() == 1 && Math.abs(dx) > slop && Math.abs(dx) > Math.abs(ev.getY() - downY)
					&& !canScroll(pages[1], dx < 0 ? 1 : -1)) {
				dragging = true;
				// Resetting downX makes offset start at 0 instead of jumping by the slop.
				downX = ev.getX();
				return true;
			}
			break;
		}
		return false;
	}

	/**
	 * True if v or any visible descendant can scroll horizontally in the given direction.
	 */
	private static boolean canScroll(View v, int direction) {
		if (v == null || v.getVisibility() != VISIBLE) {
			return false;
		}
		if (v.canScrollHorizontally(direction)) {
			return true;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				if (canScroll(g.getChildAt(i), direction)) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (animator != null && animator.isRunning()) {
				animator.end();
			}
			downX = ev.getX();
			return true;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			// Reached when no child took the touch, so the drag starts here once it passes the
			// slop.
			if (!dragging && Math.abs(dx) > slop) {
				dragging = true;
				downX = ev.getX();
				dx = 0;
			}
			if (dragging) {
				pull = dx;
				// With no page on that side the page stays put (offset 0), but pull still records
				// the drag for release().
				offset = (dx > 0 && pages[0] == null) || (dx < 0 && pages[2] == null) ? 0 : dx;
				place();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				release();
			}
			dragging = false;
			return true;
		}
		return true;
	}

	private void release() {
		// A pull past the slop at the first or last page, where nothing moved, is reported to the
		// listener instead of turning a page.
		if (listener != null && offset == 0 && pull > slop && pages[0] == null) {
			listener.onTurnOutOffLeft();
		} else if (listener != null && offset == 0 && pull < -slop && pages[2] == null) {
			listener.onTurnOutOffRight();
		}
		pull = 0;
		// Turns only past a quarter of the width: w = 400 and offset -150 exceed 100, so direction
		// 1 animates to -400 and shows the next page; offset -80 springs back to 0.
		final int direction = Math.abs(offset) > getWidth() / 4f ? (offset < 0 ? 1 : -1) : 0;
		animator = ValueAnimator.ofFloat(offset, -direction * getWidth());
		animator.setDuration(250);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				offset = (Float) animation.getAnimatedValue();
				place();
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// offset is reset before turn() so that bind() places the rotated pages at rest.
				offset = 0;
				if (direction != 0) {
					turn(direction);
				} else {
					place();
				}
			}
		});
		animator.start();
	}

	private void turn(int direction) {
		if (direction > 0) {
			// Forward turn: current becomes prev, next becomes current, and the old prev view
			// moves into the next slot for bind() to refill.
			View old = pages[0];
			pages[0] = pages[1];
			pages[1] = pages[2];
			pages[2] = old;
		} else {
			View old = pages[2];
			pages[2] = pages[1];
			pages[1] = pages[0];
			pages[0] = old;
		}
		position += direction;
		bind();
		if (listener != null) {
			listener.onTurn(count(), position);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (offset != 0) {
			// Shadow cast by the moving page on the page below it.
			float edge = offset < 0 ? getWidth() + offset : offset;
			float size = 24 * getResources().getDisplayMetrics().density;
			shadow.setShader(new LinearGradient(edge, 0, edge + size, 0, 0x66000000, 0x00000000, Shader.TileMode.CLAMP));
			canvas.drawRect(edge, 0, edge + size, getHeight(), shadow);
		}
	}

	/**
	 * onTurn reports the item count and the new position after each completed turn; the other two
	 * report a pull past the first or last page.
	 */
	public interface OnPageTurnListener {
		void onTurn(int count, int currentPosition);

		void onTurnOutOffLeft();

		void onTurnOutOffRight();
	}
}
