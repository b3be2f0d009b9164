/*
 * Builds one TextView per ViewPager page inside a horizontally scrolling LinearLayout and paints
 * the indicator, underline and dividers in onDraw. setViewPager registers a page listener that
 * stores the scrolled position and fraction for the indicator, scrolls the strip to follow,
 * restyles the selected title, and forwards every callback to the listener set with
 * setOnPageChangeListener. Tabs are built once, from the adapter present at that call. Style
 * setters store a value, then either repaint or restyle every tab.
 */
package com.pelviren.kshow.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of page titles for a ViewPager, with a sliding indicator under the current page. Tapping a
 * title selects its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
	private final LinearLayout tabs;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager pager;
	private ViewPager.OnPageChangeListener delegate;
	/**
	 * current and pageOffset track the page being scrolled and how far it has moved toward the
	 * next one, for the indicator; selected is the page whose title is highlighted.
	 */
	private int current, selected;
	private float pageOffset;
	private int indicatorColor = 0xFFFF4400, underlineColor = 0x1A000000, dividerColor = 0x1A000000;
	private int textColor = 0xFF666666, selectedTextColor = 0xFFFF4400;
	/**
	 * Sizes are in pixels; tabBackground is a drawable resource id, with 0 meaning no background.
	 */
	private int indicatorHeight, underlineHeight, dividerPadding, tabPadding, textSize, tabBackground;
	private boolean shouldExpand;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// fillViewport lets the tab row stretch to the strip's width, which shouldExpand needs in
		// order to share out the space.
		setFillViewport(true);
		// A ScrollView skips onDraw by default, and the indicator is drawn there.
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		tabs = new LinearLayout(context);
		addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		initial(getResources().getDisplayMetrics());
	}

	/**
	 * Resets the sizes to their defaults for the given screen.
	 */
	public void initial(DisplayMetrics dm) {
		// Values are truncated to whole pixels, e.g. 3 dp at density 1.5 gives 4; colours,
		// shouldExpand and the background are left as they are.
		indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, dm);
		underlineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm);
		dividerPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, dm);
		tabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, dm);
		textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm);
		updateTabs();
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				current = position;
				pageOffset = positionOffset;
				if (position < tabs.getChildCount()) {
					View tab = tabs.getChildAt(position);
					// Keeps the indicator about a third of the way in from the left edge;
					// smoothScrollTo stops at both ends.
					smoothScrollTo(tab.getLeft() + (int) (tab.getWidth() * positionOffset) - getWidth() / 3, 0);
				}
				invalidate();
				// Forwarded after local handling and read at call time, so the listener may be set
				// before or after setViewPager.
				if (delegate != null) {
					delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
				}
			}

			@Override
			public void onPageSelected(int position) {
				selected = position;
				updateTabs();
				if (delegate != null) {
					delegate.onPageSelected(position);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				if (delegate != null) {
					delegate.onPageScrollStateChanged(state);
				}
			}
		});
		// Tabs come from the adapter as it is now; the strip does not follow later adapter
		// changes.
		tabs.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			final int index = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Selecting through the pager lets the page listener update the highlight and
					// the indicator.
					PagerSlidingTabStrip.this.pager.setCurrentItem(index);
				}
			});
			tabs.addView(tab);
		}
		// Starts the indicator and the highlight on the pager's current page without waiting for a
		// scroll event.
		current = selected = pager.getCurrentItem();
		updateTabs();
	}

	private void updateTabs() {
		if (tabs == null) {
			return;
		}
		for (int i = 0; i < tabs.getChildCount(); i++) {
			TextView tab = (TextView) tabs.getChildAt(i);
			// With shouldExpand, weight 1 and width 0 give every tab an equal share of the width;
			// otherwise each tab takes its text width plus padding.
			tab.setLayoutParams(shouldExpand ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
					: new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
			tab.setPadding(tabPadding, 0, tabPadding, 0);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			tab.setTextColor(i == selected ? selectedTextColor : textColor);
			if (tabBackground != 0) {
				tab.setBackgroundResource(tabBackground);
			} else {
				tab.setBackground(null);
			}
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int n = tabs.getChildCount();
		if (n == 0) {
			return;
		}
		int h = getHeight();
		// current may exceed the tab count, so it is limited to the last tab.
		View tab = tabs.getChildAt(Math.min(current, n - 1));
		float left = tab.getLeft(), right = tab.getRight();
		// The indicator slides between two tabs by the scroll fraction, e.g. tab edges 0..100 and
		// 100..250 at 0.5 give 50..175.
		if (pageOffset > 0 && current + 1 < n) {
			View next = tabs.getChildAt(current + 1);
			left += (next.getLeft() - left) * pageOffset;
			right += (next.getRight() - right) * pageOffset;
		}
		paint.setColor(indicatorColor);
		canvas.drawRect(left, h - indicatorHeight, right, h, paint);
		paint.setColor(underlineColor);
		// The underline spans the whole tab row, which can be wider than the visible strip.
		canvas.drawRect(0, h - underlineHeight, tabs.getWidth(), h, paint);
		paint.setColor(dividerColor);
		for (int i = 0; i < n - 1; i++) {
			// One divider follows every tab except the last.
			float x = tabs.getChildAt(i).getRight();
			canvas.drawLine(x, dividerPadding, x, h - dividerPadding, paint);
		}
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		delegate = listener;
	}

	public void setIndicatorColor(int color) {
		indicatorColor = color;
		invalidate();
	}

	/**
	 * Sizes that only affect drawing just repaint; text and layout settings go through updateTabs.
	 */
	public void setIndicatorHeight(int px) {
		indicatorHeight = px;
		invalidate();
	}

	public void setUnderlineHeight(int px) {
		underlineHeight = px;
		invalidate();
	}

	public void setDividerColor(int color) {
		dividerColor = color;
		invalidate();
	}

	public void setSelectedTextColor(int color) {
		selectedTextColor = color;
		updateTabs();
	}

	public void setShouldExpand(boolean shouldExpand) {
		this.shouldExpand = shouldExpand;
		updateTabs();
	}

	public void setTabBackground(int resId) {
		tabBackground = resId;
		updateTabs();
	}

	public void setTextSize(int px) {
		textSize = px;
		updateTabs();
	}
}
