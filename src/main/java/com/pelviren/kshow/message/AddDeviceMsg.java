/*
 * Message object that carries one BleDevice in a public, reassignable field filled by its only
 * constructor.
 */
package com.pelviren.kshow.message;

import com.pelviren.kshow.entity.BleDevice;

public class AddDeviceMsg {

    public BleDevice device;

    public AddDeviceMsg(BleDevice device) {
        this.device = device;
    }
}
