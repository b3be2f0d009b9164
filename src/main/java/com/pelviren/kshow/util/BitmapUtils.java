package com.pelviren.kshow.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;

import com.pelviren.kshow.KshowDataCenter;
import com.pelviren.kshow.dao.BomPropertyService;
import com.pelviren.kshow.model.Bom;
import com.pelviren.kshow.model.BomProperty;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BitmapUtils {
	public enum ClipType {
		/**
		 * if the src bitmap is bigger than canvas bitmap，clip the 0 to the 
		 * width of dest bitmap and the 0 to the height of dest bitmap of src bitmap; 
		 * if the src bitmap is smaller than canvas bitmap，draw src bitmap in the top 
		 */
		LEFT,

		/**
		 * if the src bitmap is bigger than canvas bitmap，clip the center part to the 
		 * width of dest bitmap and the center part to the height of dest bitmap of 
		 * src bitmap; if the src bitmap is smaller than canvas bitmap，draw src bitmap in center
		 */
		CENTER
	}

	public static Bitmap getClipBitmap(Bitmap bitmap, float width, float height,
			ClipType clipType) {
		int bitmap_startX = 0;
		int bitmap_startY = 0;
		int canvas_startX = 0;
		int canvas_startY = 0;
		// The crop never exceeds the source. When the target is larger, the area outside the drawn
		// source is left undrawn.
		int create_Width = Math.min((int) width, bitmap.getWidth());
		int create_Height = Math.min((int) height, bitmap.getHeight());
		// For CENTER, a 400x300 source into 200x200 crops from (100, 50) and draws at (0, 0). A
		// 100x100 source into 200x200 draws at (50, 50). LEFT keeps all offsets at 0.
		if (clipType == ClipType.CENTER) {
			bitmap_startX = (bitmap.getWidth() - create_Width) / 2;
			bitmap_startY = (bitmap.getHeight() - create_Height) / 2;
			canvas_startX = ((int) width - create_Width) / 2;
			canvas_startY = ((int) height - create_Height) / 2;
		}

		Bitmap destBitmap = Bitmap.createBitmap((int) width, (int) height,
				bitmap.getConfig());
		Canvas dst_canvas = new Canvas(destBitmap);
		Bitmap newCreatBitmap = Bitmap.createBitmap(bitmap, bitmap_startX,
				bitmap_startY, create_Width, create_Height);
		dst_canvas.drawBitmap(newCreatBitmap, canvas_startX, canvas_startY,
				null);
		return destBitmap;
	}
	
	/**
	 * Flags other than 0 and 1 return null.
	 */
	public static Bitmap reverseBitmap2(Bitmap bmp, int flag) {
		Bitmap bitmap = null;
		Matrix matrix = new Matrix();
		switch (flag) {
		// 水平翻转
		case 0:
			matrix.setScale(-1, 1);
			bitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
					bmp.getHeight(), matrix, true);
			break;
		// 垂直翻转
		case 1:
			matrix.setScale(1, -1);
			bitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
					bmp.getHeight(), matrix, true);
			break;
		}
		return bitmap;
	}

	// 0 水平翻转 1 垂直翻转
	public static Bitmap reverseBitmap(Bitmap bmp, int flag) {
		Matrix matrix = new Matrix();
		Bitmap bitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(),
				bmp.getConfig());
		Canvas canvas = new Canvas(bitmap);
		switch (flag) {
		case 0:
			matrix.setScale(-1, 1);
			// Scaling by -1 mirrors around the axis at 0, which puts the image at negative
			// coordinates. The translate moves it back onto the canvas, and the vertical case does
			// the same with the height.
			matrix.postTranslate(bmp.getWidth(), 0);
			break;
		case 1:
			matrix.setScale(1, -1);
			matrix.postTranslate(0, bmp.getHeight());
			break;
		// Any other flag draws an unflipped copy.
		default:
			matrix.setScale(1, 1);
			break;
		}
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		canvas.drawBitmap(bmp, matrix, paint);
		return bitmap;
	}

	/**
	 * 图片的缩放方法
	 * 
	 * @param newWidth
	 *            ：缩放后宽度
	 * @param newHeight
	 *            ：缩放后高度
	 * @param scaleType
	 *            ：缩放类型
	 * @param scrBitmap
	 *            ：源图片资源
	 * @param clipType
	 *            ：裁剪方式
	 * @return
	 */
	public static Bitmap getScaleBitmap(int newWidth, int newHeight,
			String scaleType, Bitmap scrBitmap, ClipType clipType) {

		Matrix matrix = new Matrix();
		Bitmap resizeBmp = null;
		int imgWidth = scrBitmap.getWidth();
		int imgHeight = scrBitmap.getHeight();

		// The float casts keep fractions, so 400 / 800 gives 0.5 rather than 0.
		float sxF = ((float) newWidth / (float) imgWidth);
		float syF = ((float) newHeight / (float) imgHeight);
		// A null scaleType throws NullPointerException in this String switch.
		switch (scaleType) {
		case "3": // scale to the height, clip the width if too wide

			matrix.setScale(syF, syF);
			resizeBmp = Bitmap.createBitmap(scrBitmap, 0, 0,
					scrBitmap.getWidth(), scrBitmap.getHeight(), matrix, true);
			if (newWidth < resizeBmp.getWidth()) {
				int leftOffset = 0;
				if (clipType == ClipType.CENTER) {
					leftOffset = (resizeBmp.getWidth() - newWidth) / 2;
				}
				resizeBmp = Bitmap.createBitmap(resizeBmp, leftOffset, 0,
						newWidth, newHeight);
			}
			break;
		case "4": // scale to the width, clip the height if too high

			matrix.setScale(sxF, sxF);
			resizeBmp = Bitmap.createBitmap(scrBitmap, 0, 0,
					scrBitmap.getWidth(), scrBitmap.getHeight(), matrix, true);
			if (newHeight < resizeBmp.getHeight()) {
				int topOffset = 0;
				if (clipType == ClipType.CENTER) {
					topOffset = (resizeBmp.getHeight() - newHeight) / 2;
				}
				resizeBmp = Bitmap.createBitmap(resizeBmp, 0, topOffset,
						newWidth, newHeight);
			}
			break;
		case "5": // scale to cover the target, no clipping

			// Taking the larger ratio makes both sides at least the target, so the result may be
			// bigger than requested.
			float finalScale = sxF >= syF ? sxF : syF;
			matrix.setScale(finalScale, finalScale);
			resizeBmp = Bitmap.createBitmap(scrBitmap, 0, 0,
					scrBitmap.getWidth(), scrBitmap.getHeight(), matrix, true);
			break;

		default:
			// scale to cover the target, then clip from the top left
			float finalSXF = sxF >= syF ? sxF : syF;
			matrix.setScale(finalSXF, finalSXF);
			Bitmap bmp = Bitmap.createBitmap(scrBitmap, 0, 0,
					scrBitmap.getWidth(), scrBitmap.getHeight(), matrix, true);
			resizeBmp = Bitmap.createBitmap(bmp, 0, 0, newWidth, newHeight);
			break;
		}
		return resizeBmp;
	}

	public static int getProductScale(BitmapFactory.Options option,
			Bitmap fitBitmap) {

		if (null != fitBitmap) {
			int imageWidth = option.outWidth;
			int imageHeight = option.outHeight;
			int containWidth = fitBitmap.getWidth();
			int containHeight = fitBitmap.getHeight();

			int scale = 1;
			int sampleSize = 1;

			// Returns a power of two. For 4000x3000 into 1000x1000, the halves 2000 and 1000 do
			// not fall below 1000 at scale 1 or 2. At scale 4 they are 500 and 375, so 4 is
			// returned.
			while (true) {
				// keep doubling while either half side still reaches the container
				if ((imageWidth / 2 / scale) < containWidth
						&& (imageHeight / 2 / scale) < containHeight) {
					break;
				}
				scale *= 2;

				sampleSize = scale;
			}
			if (sampleSize < 1) {
				sampleSize = 1;
			}
			return sampleSize;
		}
		return 1;
	}

	public static Uri saveBitmap(Bitmap bitmap, int degree) {
		Uri uri = null;
		String path = null;
		String fileName = "";
		String fileTempPath = "";
		if (Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			File sdRoot = Environment.getExternalStorageDirectory();
			fileTempPath = sdRoot.getAbsolutePath() + "/111";
		} else {
			// This relative path is used when external storage is not mounted.
			fileTempPath = "data/data" + "/111";
		}

		File targetFile = new File(fileTempPath);
		// 管理目录是否已经创建，没有的的创建
		if (!targetFile.exists()) {
			// mkdir creates only the last directory level, and its result is not checked.
			targetFile.mkdir();
		}
		long time = System.currentTimeMillis();
		// The name is the millisecond time plus degree. Two saves in the same millisecond with the
		// same degree write to the same file.
		fileName = fileName + (time + degree);
		path = fileTempPath + "/" + fileName + ".png";
		File file = new File(path);
		FileOutputStream out = null;
		if (bitmap != null) {
			try {
				out = new FileOutputStream(path);
				// degree is also passed as the quality, which PNG ignores because it is lossless.
				bitmap.compress(Bitmap.CompressFormat.PNG, degree, out);
				// The URI is built only after writing, so a failed write returns null.
				uri = Uri.parse("file://"
						+ file.getAbsolutePath().trim());
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return uri;
	}

	/**
	 * 获取照片的时间戳名称
	 * 
	 * @return String
	 */
	public static String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		// The name has one-second resolution. Two calls within one second give the same name, and
		// saveBitmap(Bitmap) then overwrites the earlier file.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		return dateFormat.format(date);
	}

	/**
	 * 根据pos生产对应的图片
	 * 
	 * @param pos
	 *            bom位置
	 * @return Bitmap
	 */
	public static Bitmap getRotatedBitmap(Bitmap bomBitmap, int pos,
			List<Bom> mBomList) {
		String fType = "0", bType = "0";
		// pos wraps to choose the bom, and an empty list throws ArithmeticException. The switch
		// below uses the raw pos, so for pos 4 and above both types stay "0" and nothing is
		// flipped.
		Bom bom = mBomList.get(pos % mBomList.size());
		BomProperty property = BomPropertyService.getInstance().loadByBid(
				bom.getSid());
		if (property != null) {
			switch (pos) {
			case 0:
				fType = property.getHFirst();
				bType = property.getVFirst();
				break;
			case 1:
				fType = property.getHSecond();
				bType = property.getVSecond();
				break;
			case 2:
				fType = property.getHThird();
				bType = property.getVThird();
				break;
			case 3:
				fType = property.getHFourth();
				bType = property.getVFourth();
				break;
			}
			// The vertical type goes first, matching the parameter order of reverseBitmapByFlag.
			bomBitmap = reverseBitmapByFlag(bomBitmap, bType, fType);
		}
		return bomBitmap;
	}

	/**
	 * 根据反转标识判断位图是否反转
	 * 
	 * @param bitmap
	 * @param vType
	 * @param hType
	 * @return Bitmap
	 */
	public static Bitmap reverseBitmapByFlag(Bitmap bitmap, String vType,
			String hType) {
		// Any non-null value other than "0" flips the bitmap. Horizontal runs before vertical, and
		// the two together equal a 180 degree rotation.
		if (hType != null && !hType.equals("0")) {
			bitmap = reverseBitmap(bitmap, 0);
		}
		if (vType != null && !vType.equals("0")) {
			bitmap = reverseBitmap(bitmap, 1);
		}
		return bitmap;
	}

	/**
	 * 计算高度
	 * 
	 * @param width
	 * @return int
	 */
	public static int calcScaleHeight(int width, Bitmap tmp) {
		// Multiplying before dividing keeps precision. A 300x200 bitmap at width 150 gives 100.
		return tmp.getHeight() * width / tmp.getWidth();
	}

	/** 
	 * 按旋转标识旋转位图
	 * @param bomBitmap  
	 * @param degrees   
	 * @return 
	 */
	public static Bitmap rotateBitmap(Bitmap bomBitmap, String degrees) {
		Bitmap afterBitmap = bomBitmap;

		float fAngle = 0;
		// 0：正常 1： 旋转90   2：旋转180  3： 旋转270
		if ("0".equals(degrees)) {
			return bomBitmap;
		}
		// Values other than "1" to "3", including null, leave the angle at 0 but still go through
		// createBitmap.
		if ("1".equals(degrees)) {
			fAngle = 90;
		} else if ("2".equals(degrees)) {
			fAngle = 180;
		} else if ("3".equals(degrees)) {
			fAngle = 270;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(fAngle);

		// Rotations of 90 and 270 swap the width and height.
		afterBitmap = Bitmap.createBitmap(bomBitmap, 0, 0,
				bomBitmap.getWidth(), bomBitmap.getHeight(), matrix, false);

		return afterBitmap;
	}
	
	public static Bitmap rotateBitmapFixation(Bitmap bomBitmap, String degrees) {
		Bitmap afterBitmap = bomBitmap;

		float fAngle = 0;
		if(StringUtils.isStringEmpty(degrees)) {
			return bomBitmap;
		}
		// Any numeric angle is accepted. Non-numeric text throws NumberFormatException, which is
		// not caught here.
		fAngle=Float.parseFloat(degrees);
		Matrix matrix = new Matrix();
		matrix.postRotate(fAngle);

		afterBitmap = Bitmap.createBitmap(bomBitmap, 0, 0,
				bomBitmap.getWidth(), bomBitmap.getHeight(), matrix, false);

		return afterBitmap;
	}
	
	public static File saveBitmap(Bitmap bmp){
		String fileName = BitmapUtils.getPhotoFileName();
		FileOutputStream out = null;
		String path = KshowDataCenter.app.getStorageUrl() + "/" + fileName + ".jpg";
		File file = new File(path);
		try {
			out = new FileOutputStream(path);  
	        bmp.compress(Bitmap.CompressFormat.JPEG,90, out);  
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// Only failure to open the file yields null. The result of compress is not checked.
			return null;
		}finally{
			if(out != null){
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return file;
	}
	
}
