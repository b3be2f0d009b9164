/*
 * Draws the items itself instead of holding them as children: onDraw asks the adapter for a view
 * for each visible index, reusing cached ones, lays each out at one row height and draws it
 * shifted by offset. Touch goes through a GestureDetector, where a drag moves offset directly and
 * a fling starts the Scroller. The animation runnable feeds the Scroller's movement back into
 * doScroll every 16 ms. doScroll turns whole rows of offset into changes of currentItem, and when
 * motion ends, justify scrolls the remainder away.
 */
package com.pelviren.kshow.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.pelviren.kshow.wheel.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of VISIBLE items with the selected one in the middle. Dragging or flinging turns
 * it; when it stops it settles on the nearest item and the scrolling listeners hear of it.
 */
public class WheelView extends View {
	/**
	 * Odd so that one item is centred, with two above it and two below.
	 */
	private static final int VISIBLE = 5;
	private WheelViewAdapter adapter;
	private int currentItem;
	/** Pixels the items are moved down from their rest position. */
	private int offset;
	private boolean scrolling, drawShadows = true;
	private Drawable foreground;
	/**
	 * The last Scroller y already applied; the runnable passes doScroll only the change since
	 * then.
	 */
	private int lastY;
	private final Scroller scroller;
	private final GestureDetector detector;
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private final List<View> itemViews = new ArrayList<View>();
	/**
	 * Passed to the adapter as the parent argument, though the items are never added to it.
	 */
	private final FrameLayout itemParent;
	private final Paint shadow = new Paint();
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			// Re-clamps currentItem to the new item count and drops any offset.
			setCurrentItem(currentItem);
			invalidate();
		}
	};
	private final Runnable animation = new Runnable() {
		@Override
		public void run() {
			scroller.computeScrollOffset();
			int y = scroller.getCurrY();
			doScroll(y - lastY);
			lastY = y;
			if (!scroller.isFinished()) {
				postDelayed(this, 16);
			} else if (offset != 0) {
				justify();
			} else {
				finishScrolling();
			}
		}
	};

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		itemParent = new FrameLayout(context);
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				startScrolling();
				// dy is the finger's upward travel, so it is negated to move the items the way the
				// finger goes.
				doScroll((int) -dy);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
				lastY = 0;
				// Starts from y 0 with effectively unbounded limits; doScroll, not the scroller,
				// stops the wheel at the first or last item.
				scroller.fling(0, 0, 0, (int) vy, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
				startAnimation();
				return true;
			}
		});
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		if (adapter != null) {
			adapter.unregisterDataSetObserver(observer);
		}
		adapter = viewAdapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		itemViews.clear();
		setCurrentItem(currentItem);
		invalidate();
	}

	private int count() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Jumps to the item, kept within the adapter's range; the listeners are not called.
	 */
	public void setCurrentItem(int index) {
		stopScrolling();
		offset = 0;
		// With no items, count() - 1 is -1 and this gives 0.
		currentItem = Math.max(0, Math.min(index, count() - 1));
		invalidate();
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public void clearScrollingListener() {
		scrollingListeners.clear();
	}

	public void setDrawShadows(boolean drawShadows) {
		this.drawShadows = drawShadows;
		invalidate();
	}

	public void setWheelBackground(int resource) {
		setBackgroundResource(resource);
	}

	public void setWheelForeground(int resource) {
		foreground = getResources().getDrawable(resource);
		invalidate();
	}

	private int itemHeight() {
		// At least 1, so doScroll never divides by 0 before the view has a height.
		return Math.max(1, getHeight() / VISIBLE);
	}

	private void startScrolling() {
		if (!scrolling) {
			scrolling = true;
			// Iterates over a copy so that a listener may add or remove listeners from inside its
			// callback.
			for (OnWheelScrollListener l : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
				l.onScrollingStarted(this);
			}
		}
	}

	private void finishScrolling() {
		if (scrolling) {
			scrolling = false;
			for (OnWheelScrollListener l : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
				l.onScrollingFinished(this);
			}
		}
	}

	private void stopScrolling() {
		removeCallbacks(animation);
		scroller.forceFinished(true);
	}

	private void startAnimation() {
		removeCallbacks(animation);
		post(animation);
	}

	private void doScroll(int delta) {
		int h = itemHeight(), n = count();
		offset += delta;
		// Counts whole rows moved: with h = 80 and offset 170, steps is 2, currentItem drops by 2
		// and 10px stay in offset. Division rounds toward zero, so -170 gives -2.
		int steps = offset / h;
		int pos = currentItem - steps;
		// Past either end, the move is cut to what reaches item 0 or the last item, and the
		// surplus stays in offset until the check below.
		if (pos < 0) {
			steps = currentItem;
			pos = 0;
		} else if (pos >= n) {
			steps = currentItem - Math.max(0, n - 1);
			pos = Math.max(0, n - 1);
		}
		offset -= steps * h;
		currentItem = pos;
		// Pulling the first item down or the last item up is refused: the offset is dropped and
		// any running fling stops.
		if ((pos == 0 && offset > 0) || (pos == n - 1 && offset < 0) || n == 0) {
			offset = 0;
			scroller.forceFinished(true);
		}
		invalidate();
	}

	/** Turns to the nearest item. */
	private void justify() {
		int h = itemHeight();
		// Picks the nearer row: with h = 80, an offset of 50 scrolls 30 more to complete the row,
		// 30 scrolls back by 30, and -50 scrolls -30.
		int distance = offset > h / 2 ? h - offset : offset < -h / 2 ? -h - offset : -offset;
		lastY = 0;
		scroller.startScroll(0, 0, 0, distance, 200);
		startAnimation();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || count() == 0) {
			return false;
		}
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			stopScrolling();
			if (getParent() != null) {
				// Keeps a scrolling parent from taking over a gesture that started here.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
		}
		// An ACTION_UP that starts a fling leaves the scroller running, and the animation then
		// takes over settling.
		boolean flung = detector.onTouchEvent(event) && event.getActionMasked() == MotionEvent.ACTION_UP
				&& !scroller.isFinished();
		int action = event.getActionMasked();
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !flung) {
			if (offset != 0) {
				justify();
			} else {
				finishScrolling();
			}
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int h = (int) (40 * getResources().getDisplayMetrics().density) * VISIBLE;
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int n = count(), h = itemHeight(), w = getWidth();
		int centerTop = (getHeight() - h) / 2;
		int used = 0;
		// Goes one row past each side, with i from -3 to 3, so rows only partly scrolled into view
		// are drawn too.
		for (int i = -VISIBLE / 2 - 1; i <= VISIBLE / 2 + 1 && n > 0; i++) {
			int index = currentItem + i;
			if (index < 0 || index >= n) {
				continue;
			}
			View cached = used < itemViews.size() ? itemViews.get(used) : null;
			View item = adapter.getItem(index, cached, itemParent);
			if (item == null) {
				continue;
			}
			// An item drawn here is never added to a parent, so it gets the layout params a parent would give.
			if (item.getLayoutParams() == null) {
				item.setLayoutParams(new ViewGroup.LayoutParams(w, h));
			}
			if (cached == null) {
				itemViews.add(item);
			} else {
				itemViews.set(used, item);
			}
			used++;
			item.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
			item.layout(0, 0, w, h);
			canvas.save();
			canvas.translate(0, centerTop + i * h + offset);
			item.draw(canvas);
			canvas.restore();
		}
		if (foreground != null) {
			foreground.setBounds(0, centerTop, w, centerTop + h);
			foreground.draw(canvas);
		}
		if (drawShadows) {
			// Each fade covers one and a half rows from the top or bottom edge, which leaves the
			// centre row clear.
			int size = h * 3 / 2;
			shadow.setShader(new LinearGradient(0, 0, 0, size, 0xDDEEEEEE, 0x00EEEEEE, Shader.TileMode.CLAMP));
			canvas.drawRect(0, 0, w, size, shadow);
			shadow.setShader(new LinearGradient(0, getHeight(), 0, getHeight() - size, 0xDDEEEEEE, 0x00EEEEEE, Shader.TileMode.CLAMP));
			canvas.drawRect(0, getHeight() - size, w, getHeight(), shadow);
		}
	}
}
