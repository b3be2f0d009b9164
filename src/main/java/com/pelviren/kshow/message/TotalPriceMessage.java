/*
 * Immutable message carrying one float total price, fixed at construction by its final field.
 */
package com.pelviren.kshow.message;

public class TotalPriceMessage {
    public final float totalPrice;

    public TotalPriceMessage(float totalPrice) {
        this.totalPrice = totalPrice;
    }
}
