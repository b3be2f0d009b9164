/*
 * A single-method callback that receives a string when the operation succeeds.
 */
package com.pelviren.kshow.order2;

public interface SendLogitisticsCallBack {
    void success(String logitics);
}
