package com.pelviren.kshow.wheel;

/**
 * 滚轮改变事件处理。
 *
 */
public interface OnWheelChangedListener {
	/**
	 * 在滚轮改变后调用的回调函数
	 * @param wheel   滚轮视图.
	 * @param oldValue 滚动前的值.
	 * @param newValue 滚动后的值.
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);

}
