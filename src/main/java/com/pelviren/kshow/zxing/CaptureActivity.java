/*
 * Scan screen that gives up at once: a caller waiting for a scan always gets RESULT_CANCELED with
 * no data.
 */
package com.pelviren.kshow.zxing;

import android.app.Activity;
import android.os.Bundle;

/**
 * 扫码界面。本构建不带摄像头扫码，打开后直接以 RESULT_CANCELED 返回。
 */
public class CaptureActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}

}
