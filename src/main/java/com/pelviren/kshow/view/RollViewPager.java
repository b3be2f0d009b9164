/*
 * Auto-rotating banner pager over a copied list of Roll entries. getView puts the pager inside an
 * inflated container, resets it to page 0 and starts rolling. Every 4000 ms RunnableTask advances
 * currentPosition modulo the list size and sends a message, and the handler selects that page and
 * schedules the next step. Touch down stops rolling, touch up restarts it, and detaching from the
 * window stops it. A FixedSpeedScroller with duration 0 is put into ViewPager's private mScroller
 * by reflection.
 */
package com.pelviren.kshow.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelviren.kshow.entity.Roll;
import com.pelviren.kshow.util.ImageLoaderUtil;
import com.pelviren.kshow2.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 自动轮播条幅的view
 * 
 */
@SuppressLint({ "HandlerLeak", "ViewConstructor" })
public class RollViewPager extends ViewPager {

	// Shared by the page listener, RunnableTask, the handler and the enter button. It always holds
	// the page rolling will move from.
	private int currentPosition;

	// The constructor and setRolls copy elements into this list, so later edits to the caller's
	// list do not show up here.
	private List<Roll> rolls = new ArrayList<Roll>();

	private Context context;

	private View layout_roll_view;

	private LinearLayout ll_viewpager_container;

	private LinearLayout ll_dots;

	private List<View> dotList;

	private RunnableTask runnableTask;

	private onEnterClickListener onEnterClickListener;


	private MyPagerAdapter adapter;

	/**
	 * 
	 * @param context
	 * @param rolls
	 *            轮播数据
	 */
	public RollViewPager(Context context, List<Roll> rolls) {
		super(context);
		this.context = context;
		if (rolls != null && !rolls.isEmpty()) {
			this.rolls.addAll(rolls);
		}
		initData();
		initViewPagerScroll();
	}

	private void initData() {
		runnableTask = new RunnableTask();
		setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				currentPosition = position;
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

	}

	// Each call queues one RunnableTask, and the handler calls startRoll again after each step, so
	// one call keeps rotation going until stopRoll.
	public void startRoll() {
		handler.postDelayed(runnableTask, 4000);
	}

	public void stopRoll() {
		if (this != null && handler != null) {
			// Clearing every callback and message drops both the delayed task and any queued
			// page-change message.
			handler.removeCallbacksAndMessages(null);
		}
	}

	private int downX;
	private int downY;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Claims the gesture first. On ACTION_MOVE this is re-decided by which axis moved
			// further.
			getParent().requestDisallowInterceptTouchEvent(true);
			downX = (int) ev.getX();
			downY = (int) ev.getY();
			stopRoll();
			break;
		case MotionEvent.ACTION_MOVE:
			int moveX = (int) ev.getX();
			int moveY = (int) ev.getY();
			// Example: a move of dx 30, dy 10 keeps horizontal swipes in the pager, while dx 5, dy
			// 20 lets the parent scroll.
			if (Math.abs(moveX - downX) > Math.abs(moveY - downY)) {
				// 左右滑动
				getParent().requestDisallowInterceptTouchEvent(true);
			} else {
				// 上下滑动
				getParent().requestDisallowInterceptTouchEvent(false);
			}
			break;
		case MotionEvent.ACTION_UP:
			startRoll();
			break;

		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onDetachedFromWindow() {
		stopRoll();
		super.onDetachedFromWindow();
	}

	// An empty list returns a blank View and never starts rolling. The pager is added as a child
	// of a freshly inflated container, so it must not already have a parent when this runs.
	public View getView() {
		View view;
		if (rolls == null || rolls.size() == 0) {
			view = new View(context);
		} else {
			layout_roll_view = View
					.inflate(context, R.layout.layout_roll_viewpager, null);
		
			ll_viewpager_container = (LinearLayout) layout_roll_view
					.findViewById(R.id.ll_viewpager_container);

			ll_viewpager_container.removeAllViews();
			ll_viewpager_container.addView(this);

			if (adapter == null) {
				adapter = new MyPagerAdapter();
				setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
			currentPosition = 0;

			Log.i("info", "getView==当前坐标==>" + currentPosition);
			setCurrentItem(currentPosition, true);

			startRoll();
			view = layout_roll_view;
		}
		return view;

	}

	// A null list is ignored. An empty list is accepted and leaves the adapter with 0 pages.
	public void  setRolls(List<Roll> rolls){
		if(rolls !=  null){
		this.rolls.clear();
		this.rolls.addAll(rolls);
		if (adapter == null) {
			adapter = new MyPagerAdapter();
			setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
		}
	}

	public interface onEnterClickListener {
		public void enterClick(int position);
	}

	public void setOnEnterClickListener(onEnterClickListener onEnterClickListener) {
		this.onEnterClickListener = onEnterClickListener;
	}

	/**
	 * 
	 * 通过反射，自定义ViewPager的滚动时长
	 */
	private void initViewPagerScroll() {
		try {
			Field mScroller = null;
			// Reads a private ViewPager field. Any of the caught failures is printed and the
			// default scroller stays in place.
			mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			FixedSpeedScroller scroller = new FixedSpeedScroller(getContext());
			scroller.setmDuration(0);
			mScroller.set(this, scroller);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	class MyPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return rolls == null ? 0 : rolls.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = null;
			// Returns null for an empty list, though getCount then reports 0 pages.
			if (rolls == null || rolls.size() == 0) {
			} else {
				Roll roll = rolls.get(position);
				final String carouselDiagram = roll.bg;//图片
				final String present = roll.presentImg; //图片
				final String nameEng = roll.nameEng;   //英文
				final String name = roll.name;  //中文
				
				view = View.inflate(context, R.layout.viewpager_item, null);
				ImageView iv = (ImageView) view.findViewById(R.id.iv);
				ImageView ivPresent = (ImageView) view.findViewById(R.id.iv_present);
				View btnEnter = view.findViewById(R.id.btn_enter);
				TextView tvName = (TextView) view.findViewById(R.id.tv_name);
				TextView tvEng =(TextView) view.findViewById(R.id.tv_eng);
				tvName.setText(name);
				tvEng.setText(nameEng);

				ImageLoader.getInstance().displayImage(carouselDiagram, iv,ImageLoaderUtil.getLoginBgOptions());
				ImageLoader.getInstance().displayImage(present, ivPresent,ImageLoaderUtil.getLoginBgOptions());

				container.addView(view);// 添加到容器中

				btnEnter.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						if (onEnterClickListener!=null) {
							// Reports currentPosition rather than this page's own position
							// argument.
							onEnterClickListener.enterClick(currentPosition);
						}

					}
				});

				// Returning true makes each page view consume the touch events that reach it.
				view.setOnTouchListener(new OnTouchListener() {

					private int downX;
					private long downTime;

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							downX = (int) event.getX();
							downTime = System.currentTimeMillis();
							Log.i("info", "onTouch*******************************ACTION_DOWN");
							break;
						case MotionEvent.ACTION_UP:
							int upX = (int) event.getX();
							// 计算点击过程执行的时间
							long upTime = System.currentTimeMillis();
							// 如果没有移动并且符合点击标准，代表用户是点击了
							if (downX == upX && (upTime - downTime) < 500) {
							}
							
							Log.i("info", "onTouch********************************ACTION_UP");
							break;
						case MotionEvent.ACTION_CANCEL:
							Log.i("info", "onTouch*********************************ACTION_CANCEL");
							break;

						default:
							break;
						}
						return true;// 消耗本次事件
					}
				});

			}

			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}
		@Override
		public int getItemPosition(Object object)
		{
			// POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page.
			return POSITION_NONE;
		}


	}

	// Created with the default constructor, so it runs on the Looper of the thread that built the
	// pager.
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			setCurrentItem(currentPosition, true);
			startRoll();
		};
	};

	class RunnableTask implements Runnable {
		@Override
		public void run() {
			// Wraps to the first page. Example: 3 rolls at position 2 go to 0. The list must be
			// non-empty here, since size 0 throws ArithmeticException.
			currentPosition = (currentPosition + 1) % rolls.size();
			handler.obtainMessage().sendToTarget();
		}
	}

}
