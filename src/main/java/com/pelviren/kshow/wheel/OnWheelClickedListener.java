package com.pelviren.kshow.wheel;

/**
 * 点击滚轮监听
 * 
 */
public interface OnWheelClickedListener {
    /**
     * 当滚轮上的项被点击时调用
     * @param wheel   滚轮视图.
     * @param itemIndex 项索引.
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
