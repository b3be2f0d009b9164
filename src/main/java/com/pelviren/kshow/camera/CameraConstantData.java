/*
 * Static fields shared between screens; CameraActivity reads cameraShowBitmap as its overlay when
 * it starts.
 */
package com.pelviren.kshow.camera;

import android.graphics.Bitmap;

public class CameraConstantData {
    /**
     * 拍照页面上显示的位图
     */

    public static Bitmap cameraShowBitmap;
    /**
     * 拍照后 返回的位图地址
     */

    public static String bitmapUrl;
}
