/*
 * Message object with no constructor; callers fill the public button id, x/y and Bom fields, which
 * start at 0 and null.
 */
package com.pelviren.kshow.message;

import com.pelviren.kshow.model.Bom;

public class LongPressKitchenMsg {

    public int curButtonId;

    public float x,y;

    public Bom bom;

}
