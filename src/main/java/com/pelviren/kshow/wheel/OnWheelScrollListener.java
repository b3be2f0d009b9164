package com.pelviren.kshow.wheel;

/**
 * 滚轮监听接口。
 * 
 */
public interface OnWheelScrollListener {
	/**
	 * 滚轮接口滚动开始的回调方法
	 * @param wheel 滚轮视图.
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * 滚轮终端滚动结束的回调方法
	 * @param wheel 滚轮视图.
	 */
	void onScrollingFinished(WheelView wheel);
}
