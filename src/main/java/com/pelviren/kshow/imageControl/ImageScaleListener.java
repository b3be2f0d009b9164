/*
 * Callback for reporting a scale gesture's factor and base value.
 */
package com.pelviren.kshow.imageControl;

public abstract interface ImageScaleListener {

	public abstract void onScale(float scaleFactor, float scaleBase);
}
