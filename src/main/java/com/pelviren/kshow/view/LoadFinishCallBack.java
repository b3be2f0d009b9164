/*
 * Single-method callback that hands an arbitrary Object to whoever implements it.
 */
package com.pelviren.kshow.view;

public interface LoadFinishCallBack
{
	void loadFinish(Object loadObject);
}
