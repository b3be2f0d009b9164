/*
 * Estimates bitmap memory from size and pixel format, checks it against free memory, and
 * downsamples bitmaps. compressOrderBitmap gets an integer factor from computeImageSampleSize and
 * passes it to compressBitmap, which divides both sides by it.
 */
package com.pelviren.kshow.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Debug;
import android.util.Log;

/**
 * 图片工具类：包括图片大小判断，图片压缩
 */
public class BitmapSizeUtils{
  
  public static long GetBitmapSize(long bmpwidth, long bmpheight, Bitmap.Config config)
  {
    // Bytes = width × height × bytes per pixel; e.g. 100×200 at ARGB_8888 gives 80,000.
    return bmpwidth*bmpheight*getBytesxPixel(config);
  }
  
  @SuppressLint("NewApi") public static int sizeOfBitmap(Bitmap bitmap, Bitmap.Config config)
  {
    int fSize;
    if (Build.VERSION.SDK_INT >= 12)
    {
       // Shifting by 10 turns bytes into kilobytes, rounding down: 80,000 bytes becomes 78.
       fSize=bitmap.getByteCount()>>10;
    }
    else
    {
      fSize=(bitmap.getRowBytes() * bitmap.getHeight())>>10; 
    }
      return fSize;
    }
  public static int getBytesxPixel(Bitmap.Config config)
  {
    // Unlisted configs hit the default and count as one byte per pixel.
    int result=1;
    switch (config)
    {
    case ARGB_8888:
      result=4;
      break;
    case ALPHA_8:
      result=1;
      break;
    case ARGB_4444:
    case RGB_565:
      result=2; 
      break;
    default:
      break;
    }
    return result;
  }

  public static long FreeMemory()
  {
     long max = Runtime.getRuntime().maxMemory();
     long total = Debug.getNativeHeapAllocatedSize();
     return max-total;
  }

  public static boolean CheckBitmapFitsInMemory(long bmpwidth, long bmpheight, Bitmap.Config config)
  {
    // Strictly less: an estimate equal to the headroom counts as not fitting.
    return GetBitmapSize(bmpwidth, bmpheight, config) < FreeMemory();
  }

  public static Bitmap compressBitmap(Bitmap bitmap,int degree,Bitmap.Config config){  
      Log.i("bitmap", degree+"---");
      return Bitmap.createScaledBitmap(bitmap, bitmap.getWidth()/degree,bitmap.getHeight()/degree, false);  
  }  
  public static Bitmap compressOrderBitmap(Bitmap bm,int width,int height){  
      int i = computeImageSampleSize(bm,width,height);
      return compressBitmap(bm,i,null);  
  }  
  public static int computeImageSampleSize(Bitmap photo,int outWidth,int outHeight){  
      
      int photoWidth = photo.getWidth();  
      int photoHeight = photo.getHeight();  
      
      int i_w = photoWidth/outWidth;  
      
      int i_h = photoHeight/outHeight;  
      
      // Takes the larger integer ratio, never below 1: 1000×600 into 300×300 gives max(3, 2) = 3,
      // so the result is 333×200.
      int scale = Math.max(i_w, i_h);
      return scale >= 1 ? scale : 1;
}  

}
