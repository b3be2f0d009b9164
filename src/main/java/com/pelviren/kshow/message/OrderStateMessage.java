/*
 * Immutable message carrying one int state, fixed at construction because the field is final.
 */
package com.pelviren.kshow.message;

public class OrderStateMessage {
    public final int state;

    public OrderStateMessage(int state) {
        this.state = state;
    }
}
