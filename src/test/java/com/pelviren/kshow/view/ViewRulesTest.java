/*
 * Robolectric tests for custom views built without an activity. layout() gives a view an exact
 * size, touch() dispatches synthetic MotionEvents with chosen times, and idling the main looper
 * lets scrolls and page turns finish. Each test then checks the view's state and the events its
 * listener received.
 */
package com.pelviren.kshow.view;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelviren.kshow.manager.CatalogWheelAdapter;
import com.pelviren.kshow.wheel.OnWheelScrollListener;
import com.pelviren.kshow.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewRulesTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private static void layout(View v, int w, int h) {
		// EXACTLY specs fix the view's size regardless of its content; for example, the wheel is
		// 100 × 250.
		v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, w, h);
	}

	private static void touch(View v, int action, float x, float y, long time) {
		// Every event has down time 0 and only its own event time set. The times control the speed
		// that a wheel or page sees.
		MotionEvent e = MotionEvent.obtain(0, time, action, x, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	@Test
	public void treeRowOpensAndClosesOnClick() {
		TreeView tree = new TreeView(context, null);
		final List<Integer> clicks = new ArrayList<Integer>();
		tree.setLastLevelItemClickCallBack(new TreeView.LastLevelItemClickListener() {
			@Override
			public void onLastLevelItemClick(int position, TreeViewAdapter adapter) {
				clicks.add(position);
			}
		});
		tree.initData(context, new ArrayList<TreeElement>(Arrays.asList(
				new TreeElement("1", "卧室", false, true, false, "", 1, false),
				new TreeElement("2", "衣柜", true, false, false, "1", 2, false),
				new TreeElement("3", "厨房", false, true, false, "", 1, true),
				new TreeElement("4", "橱柜", true, false, false, "3", 2, false))));
		// The flagged root starts open.
		assertEquals(3, tree.getCount());
		tree.selectItem(0, true);
		assertEquals(4, tree.getCount());
		assertEquals("衣柜", ((TreeElement) tree.getItemAtPosition(1)).getTitle());
		tree.selectItem(0, true);
		assertEquals(3, tree.getCount());
		// Each selectItem on row 0 reports position 0 to the last-level callback, even though row
		// 0 is a root.
		assertEquals(Arrays.asList(0, 0), clicks);
	}

	@Test
	public void wheelSettlesOnTheDraggedItem() {
		WheelView wheel = new WheelView(context, null);
		wheel.setViewAdapter(new CatalogWheelAdapter(context, Arrays.asList("0", "1", "2", "3", "4", "5")));
		layout(wheel, 100, 250);
		final int[] finished = {-1};
		wheel.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView w) {
			}

			@Override
			public void onScrollingFinished(WheelView w) {
				finished[0] = w.getCurrentItem();
			}
		});
		// Two item heights (50 px each) upwards, held still, then released.
		touch(wheel, MotionEvent.ACTION_DOWN, 50, 200, 0);
		touch(wheel, MotionEvent.ACTION_MOVE, 50, 150, 10);
		touch(wheel, MotionEvent.ACTION_MOVE, 50, 100, 20);
		touch(wheel, MotionEvent.ACTION_MOVE, 50, 100, 990);
		touch(wheel, MotionEvent.ACTION_UP, 50, 100, 1000);
		// One second of looper time lets the settling scroll finish and call onScrollingFinished.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(2, wheel.getCurrentItem());
		assertEquals(2, finished[0]);
		wheel.setCurrentItem(99);
		// With six items, an index past the end is clamped to the last index, 5.
		assertEquals(5, wheel.getCurrentItem());
	}

	@Test
	public void progressStaysWithinZeroToHundred() {
		NumberProgressBar bar = new NumberProgressBar(context, null);
		bar.setProgress(Integer.valueOf(40));
		assertEquals(40, bar.getProgress());
		bar.setProgress(150);
		// Values above 100 are stored as 100, and values below 0 are stored as 0.
		assertEquals(100, bar.getProgress());
		bar.setProgress(-5);
		assertEquals(0, bar.getProgress());
	}

	@Test
	public void pageTurnsOnDragAndStopsAtTheLastPage() {
		PageWidget widget = new PageWidget(context, null);
		final List<String> events = new ArrayList<String>();
		widget.setOnPageTurnListener(new PageWidget.OnPageTurnListener() {
			@Override
			public void onTurn(int count, int currentPosition) {
				events.add(count + ":" + currentPosition);
			}

			@Override
			public void onTurnOutOffLeft() {
				events.add("first");
			}

			@Override
			public void onTurnOutOffRight() {
				events.add("last");
			}
		});
		widget.setPosition(0);
		widget.setAdapter(new BaseAdapter() {
			public int getCount() {
				return 2;
			}

			public Object getItem(int position) {
				return position;
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				TextView tv = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
				tv.setText("page" + position);
				return tv;
			}
		});
		layout(widget, 400, 600);
		// Each pass swipes 250 px left across the 400 px wide widget. The first swipe turns from
		// page 0 to page 1 and reports count 2 and position 1. The second swipe starts on the last
		// page, so it reports only onTurnOutOffRight.
		for (int i = 0; i < 2; i++) {
			// Event times follow uptimeMillis, which the idleFor in each pass moves on, so each
			// swipe starts after the last one's events.
			long t = SystemClock.uptimeMillis();
			touch(widget, MotionEvent.ACTION_DOWN, 350, 300, t);
			touch(widget, MotionEvent.ACTION_MOVE, 300, 300, t + 10);
			touch(widget, MotionEvent.ACTION_MOVE, 100, 300, t + 20);
			touch(widget, MotionEvent.ACTION_UP, 100, 300, t + 30);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		assertEquals(Arrays.asList("2:1", "last"), events);
	}
}
