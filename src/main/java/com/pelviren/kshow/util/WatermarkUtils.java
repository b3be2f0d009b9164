/*
 * Builds watermarked bitmaps. scaleBitmap decodes an image file with a sample size picked so its
 * width lands near a target width. The first watermarkBitmap draws the source, an optional image
 * and optional text onto a new ARGB_8888 bitmap. The second watermarkBitmap draws text straight
 * onto the bitmap it is given and returns that same object, so that bitmap must be mutable.
 */
package com.pelviren.kshow.util;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;

public class WatermarkUtils {
	public static Bitmap scaleBitmap(String path , int targetWidth)
	{
		Options opt = new Options();

        // This first pass only fills opt.outWidth and opt.outHeight, and the returned bitmap is
        // null.
        opt.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opt);
        
        // Gives roughly the ceiling of outWidth / targetWidth. Example: outWidth 1000, targetWidth
        // 300 gives 1000/30 = 33, then 33 + 10 = 43, then 43/10 = 4. A targetWidth under 10 makes
        // the divisor 0 and throws ArithmeticException.
        int width_size = opt.outWidth / (targetWidth/10);
        if(width_size % 10 !=0)
        	width_size  += 10;
        width_size = width_size / 10;
        
        // Images narrower than a tenth of the target produce 0 and are clamped to 1. Example:
        // 20/30 = 0.
        if (width_size <= 0){
         width_size = 1;
        }
        opt.inSampleSize = width_size ;
        opt.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(path, opt);
        
        return bitmap;
	}
	
	/**
	 * 位图加水印
	 */
	public static Bitmap watermarkBitmap(Bitmap src, Bitmap watermark,
			String title) {
		if (src == null) {
			return null;
		}
		int w = src.getWidth();
		int h = src.getHeight();
		// 另外创建一张和src长度宽度一样的位图
		Bitmap newb = Bitmap.createBitmap(w, h, Config.ARGB_8888);
		Canvas cv = new Canvas(newb);
		// 在 0，11坐标开始画入src
		cv.drawBitmap(src, 0, (float) (11), null);

		Paint paint = new Paint();
		// 加入图片
		if (watermark != null) {

			int ww = watermark.getWidth();
			int wh = watermark.getHeight();
			// The +5 offsets push the watermark 5 px past the right and bottom edges.
			cv.drawBitmap(watermark, w - ww + 5, h - wh + 5, paint);// 在src的右下角画入水印
		}
		// 加入文字

		if (!TextUtils.isEmpty(title)) {
			Typeface font = Typeface.create("宋体", Typeface.BOLD);
			TextPaint textPaint = new TextPaint();
			textPaint.setColor(Color.RED);
			textPaint.setAntiAlias(true);
			textPaint.setTypeface(font);
			textPaint.setTextSize(22);
			// 文字画在底部偏左的位置
			cv.drawText(title, w * 0.2f, h * 1.0f - 3, textPaint);
		}
		// 保存画布状态
		cv.save(Canvas.ALL_SAVE_FLAG);
		// 恢复画布状态
		cv.restore();
		return newb;
	}

	public static Bitmap watermarkBitmap(Bitmap oriBitmap, String marker, float textSize ,int textColor,int alpha,int location)
	{
		if (oriBitmap == null) {
			return null;
		}
		
		if (TextUtils.isEmpty(marker)) {
			return oriBitmap;
		}
		Paint paint = new Paint();
		paint.setAntiAlias(true);// 消除锯齿
		paint.setTextSize(textSize);
		paint.setColor(textColor);
		paint.setAlpha(alpha);
		
		Rect textBounds = new Rect();
		paint.getTextBounds(marker, 0, marker.length(), textBounds);
		int left = 0;
		int top = 0;
		int textWidth = textBounds.width();
		int textHeight = textBounds.height();
		int width = oriBitmap.getWidth();
		int height = oriBitmap.getHeight();
		// Text is centered unless location is 0 (top-left, baseline at the text height) or 2
		// (bottom-right). Example: width 400 and textWidth 100 at location 2 give left = 400 - 150
		// = 250.
		left = (width / 2) - (textWidth / 2);
		top = (height / 2) - (textHeight / 2);
		if(location == 0){
			left = 0;
			top = textHeight;
		}else if(location == 2){
			left = width - textWidth*3/2;
			top = height - textHeight/2;
		}
		Canvas canvas = new Canvas(oriBitmap);
		if (!TextUtils.isEmpty(marker)) {
			canvas.drawText(marker, left, top, paint);
		}
		
		
		return oriBitmap;
	}
	
}
