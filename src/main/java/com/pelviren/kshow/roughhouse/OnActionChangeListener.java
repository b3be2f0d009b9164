/*
 * Callbacks for a touch-type change, a selected area index, saving an area and closing.
 */
package com.pelviren.kshow.roughhouse;

/**
 * @desc 事件
 */
public interface OnActionChangeListener {

    void actionType(RoughHouseView.TouchType touchType);

    void selectAreaChange(int position);

    void saveArea();

    void close();

}
