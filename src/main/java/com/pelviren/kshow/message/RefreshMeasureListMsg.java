/*
 * Empty message type with no fields or methods, so its class alone is the signal.
 */
package com.pelviren.kshow.message;

public class RefreshMeasureListMsg {
}
