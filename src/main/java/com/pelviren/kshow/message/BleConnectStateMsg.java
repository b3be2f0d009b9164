/*
 * Message object carrying one connection flag; the constructor always overwrites the field's false
 * default.
 */
package com.pelviren.kshow.message;

public class BleConnectStateMsg {

    public boolean isConnected = false;
    public BleConnectStateMsg(boolean isConnected) {
        this.isConnected = isConnected;
    }


}
