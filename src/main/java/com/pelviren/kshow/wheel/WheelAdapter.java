package com.pelviren.kshow.wheel;

/**
 * Wheel adapter interface
 */
public interface WheelAdapter {

    /**
     * 滚轮中的项数
     * @return 项数
     */
    int getItemsCount();
    
    /**
     * 获取滚轮项
     * @param index 项索引
     * @return 滚轮的内容项
     */
    String getItem(int index);
    
    /**
     * 从当前的项可以获得最大的长度
     * @return 最大长度
     */
    int getMaximumLength();
}
