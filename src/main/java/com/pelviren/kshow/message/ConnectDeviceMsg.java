/*
 * Message object carrying one BleDevice, held in a public field that the constructor fills.
 */
package com.pelviren.kshow.message;

import com.pelviren.kshow.entity.BleDevice;

public class ConnectDeviceMsg {

    public BleDevice device;
    public ConnectDeviceMsg(BleDevice device) {

        this.device = device;
    }
}
