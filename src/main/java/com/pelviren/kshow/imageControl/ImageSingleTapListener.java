/*
 * Callback invoked once a single tap has been confirmed.
 */
package com.pelviren.kshow.imageControl;

public abstract interface ImageSingleTapListener {

	public abstract void singleTapConfirmed();
}
