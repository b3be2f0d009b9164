/*
 * Converts area descriptions held as text into PointF lists, and turns point lists into flat float
 * arrays, closed Paths, bounding rects and corner orderings. In the text, each area is made of
 * "x,y" pairs separated by ";", areas are separated by "t", and values are fractions that the
 * bitmap overloads scale by bitmap width and height. resetDst is the main pipeline for placing a
 * product image. getProductDst takes the area's bounding box (rotated for type "5"), then
 * type-specific scaling adjusts both the bitmap and that box, and clipPath masks the bitmap to the
 * area polygon. The scale helpers rewrite the dst array in place, so every later step reads the
 * adjusted box.
 */
package com.pelviren.kshow.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;
import android.text.TextUtils;

import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.model.ProductArea;
import com.pelviren.kshow.util.BitmapUtils.ClipType;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PointUtils {
	/**
	 * Pairs the corner array that resetDst produces with the bitmap it has scaled and clipped.
	 */
	public static class ResetResult {
		public float[] dst;
		public Bitmap temp;
	}

	/**
	 * 获取区域坐标点数组
	 * 
	 * @param areaPoint
	 * @return
	 */
	public static List<float[]> getRoomDsts(ArrayList<ArrayList<PointF>> areaPoint) {
		// Copies at most the first four points of each area into x0,y0..x3,y3; areas with fewer
		// points leave trailing zeros. Empty areas are skipped, so result indices can drift from
		// input indices.
		List<float[]> resultList = new ArrayList<float[]>();
		if (!ListUtil.isListEmpty(areaPoint)) {
			for (int i = 0; i < areaPoint.size(); i++) {
				float[] resultItem = new float[8];
				ArrayList<PointF> pointFList = areaPoint.get(i);
				if (pointFList.size() > 0) {
					float minX = pointFList.get(0).x;
					float minY = pointFList.get(0).y;
					resultItem[0] = minX;
					resultItem[1] = minY;
					for (int j = 1; j < pointFList.size(); j++) {
						// The cap keeps the array at eight floats; a five-point area contributes
						// only its first four points.
						if (j < 4) {
							resultItem[j * 2] = pointFList.get(j).x;
							resultItem[j * 2 + 1] = pointFList.get(j).y;
							if (minX > pointFList.get(j).x) {
								minX = pointFList.get(j).x;
							}
							if (minY > pointFList.get(j).y) {
								minY = pointFList.get(j).y;
							}
						}

					}
					resultList.add(resultItem);
				}

			}
		}

		return resultList;
	}

	/**
	 * Orders each four-point area clockwise from top-left in screen coordinates. It works on
	 * copies, so the caller's lists keep their order.
	 */
	public static List<float[]> sortMatrixPoints(ArrayList<ArrayList<PointF>> areaPoint) {
		List<float[]> resultList = new ArrayList<float[]>();
		if(ListUtil.isListEmpty(areaPoint)){
			return resultList;
		}
		for (int i = 0; i < areaPoint.size(); i++) {
			float[] resultItem = new float[8];
			ArrayList<PointF> pointFList = copyList(areaPoint.get(i));
			// Any area without exactly four points discards the sorted results gathered so far and
			// returns the whole input unsorted, through getRoomDsts.
			if (pointFList.size() > 0 && pointFList.size() == 4) {
				// Sorting by y puts the top pair at indexes 0–1 and the bottom pair at 2–3; x then
				// decides left and right. Example: (10,0),(0,1),(0,9),(10,10) yields
				// (0,1),(10,0),(10,10),(0,9).
				Collections.sort(pointFList, new Comparator<PointF>() {
							@Override
							public int compare(PointF o1, PointF o2) {
								Float temp1=o1.y;
								Float temp2=o2.y;

								return temp1.compareTo(temp2);
							}
				});
			
				PointF maxYmaxX,minYmaxX,maxYminX,minYminX;
				if(pointFList.get(2).x>pointFList.get(3).x){
					maxYmaxX=pointFList.get(2);
					maxYminX=pointFList.get(3);
				}else{
					maxYmaxX=pointFList.get(3);
					maxYminX=pointFList.get(2);
				}
				// On equal x the else branch runs, so index 0 becomes the top-right corner.
				if(pointFList.get(0).x<pointFList.get(1).x){
					minYmaxX=pointFList.get(1);
					minYminX=pointFList.get(0);
				}else{
					minYmaxX=pointFList.get(0);
					minYminX=pointFList.get(1);
				}
				resultItem[0] = minYminX.x;
				resultItem[1] = minYminX.y;
				resultItem[2] = minYmaxX.x;
				resultItem[3] = minYmaxX.y;
				resultItem[4] = maxYmaxX.x;
				resultItem[5] = maxYmaxX.y;
				resultItem[6] = maxYminX.x;
				resultItem[7] = maxYminX.y;
				resultList.add(resultItem);
			}else{
				return getRoomDsts(areaPoint);
			}

		}

		return resultList;
	}

	/**
	 * Flattens every area with no point cap. An empty area still adds an empty array, so indices
	 * stay aligned with the input. Needs a non-null list, because size() is called directly.
	 */
	public static List<float[]> getRoomDsts2(ArrayList<ArrayList<PointF>> areaPoint) {
		List<float[]> dsts = new ArrayList<float[]>();
		if (areaPoint.size() > 0) {
			for (int i = 0; i < areaPoint.size(); i++) {
				ArrayList<PointF> points = areaPoint.get(i);
				float[] point = new float[points.size() * 2];
				if (points.size() > 0) {
					for (int j = 0; j < points.size(); j++) {
						point[j * 2] = points.get(j).x;
						point[j * 2 + 1] = points.get(j).y;
					}
				}
				dsts.add(point);

			}
		}
		return dsts;
	}

	/**
	 * Uses the same corner ordering as sortMatrixPoints, but sorts the caller's inner lists in
	 * place and returns the same PointF instances. Areas whose size is not four are left out, with
	 * no fallback.
	 */
	public static List<List<PointF>> sortMatrixPointList(ArrayList<ArrayList<PointF>> areaPoint) {
		List<List<PointF>> resultList = new ArrayList<List<PointF>>();
		if(ListUtil.isListEmpty(areaPoint)){
			return resultList;
		}
		for (int i = 0; i < areaPoint.size(); i++) {
			List<PointF>  sort= areaPoint.get(i);
			List<PointF>  tempSort = new ArrayList<PointF>();
			for(int j=0;j<sort.size();j++){
				// The size test sits inside the j loop, and the break means each qualifying area
				// is processed on the first pass only.
				if (sort.size() > 0 && sort.size() == 4) {
					Collections.sort(sort, new Comparator<PointF>() {
						@Override
						public int compare(PointF o1, PointF o2) {
							Float temp1=o1.y;
							Float temp2=o2.y;

							return temp1.compareTo(temp2);
						}
					});

					PointF maxYmaxX,minYmaxX,maxYminX,minYminX;
					if(sort.get(2).x>sort.get(3).x){
						maxYmaxX=sort.get(2);
						maxYminX=sort.get(3);
					}else{
						maxYmaxX=sort.get(3);
						maxYminX=sort.get(2);
					}
					if(sort.get(0).x<sort.get(1).x){
						minYmaxX=sort.get(1);
						minYminX=sort.get(0);
					}else{
						minYmaxX=sort.get(0);
						minYminX=sort.get(1);
					}
					tempSort.add(minYminX);
					tempSort.add(minYmaxX);
					tempSort.add(maxYmaxX);
					tempSort.add(maxYminX);
					resultList.add(tempSort);
					// 每个区域只需排序一次
					break;
				}
			}
		}

		return resultList;
	}
	/**
	 * 获取商品贴图的坐标点
	 * 
	 * @param points
	 * @param type
	 * @return
	 */
	public static float[] getProductDst(ArrayList<PointF> points, String type) {
		// Returns the bounding rectangle's corners clockwise from top-left:
		// left,top,right,top,right,bottom,left,bottom. Callers therefore read width as
		// dst[2]-dst[0], height as dst[7]-dst[1], and bottom as dst[5]. Returns null for an empty
		// list.
		int size = points.size();
		  float[] fs=null;
		if (size > 0) {
			Path path = new Path();
			for (int i = 0; i < size; i++) {
				PointF point = points.get(i);
				if (i == 0) {
					path.moveTo(point.x, point.y);
				} else if (i == size - 1) {
					path.lineTo(point.x, point.y);
					path.close();
				} else {
					path.lineTo(point.x, point.y);
				}
			}
			/**
			 * type 为 5 时，需要根据点算方向角度旋转
			 */
			if ("5".equals(type)) {
				// Rotating about point 0 by the negated edge angle lays the edge from point 0 to
				// point 1 along +x, so the box is measured in the area's own orientation.
				Matrix clockMatrix = getRotateMatrix(points, true);
				path.transform(clockMatrix);
				RectF bounds = new RectF();
				path.computeBounds(bounds, false);
				 fs = new float[] { bounds.left,
						bounds.top, bounds.right, bounds.top,
						bounds.right, bounds.bottom, bounds.left,
						bounds.bottom, };
			} else {
				RectF bounds = new RectF();
				path.computeBounds(bounds, false);
				 fs = new float[] { bounds.left,
						bounds.top, bounds.right, bounds.top,
						bounds.right, bounds.bottom, bounds.left,
						bounds.bottom, };
			}
		}
		return fs;
	}

	/**
	 * 获取旋转矩阵
	 * 
	 * @param points
	 * @param isFirst
	 *            为 true 时旋转角度取反
	 * @return
	 */
	private static Matrix getRotateMatrix(ArrayList<PointF> points,
			boolean isFirst) {
		// 计算出起始的点与x轴正半轴的夹角
		float tanA = (points.get(1).y - points.get(0).y)
				/ (points.get(1).x - points.get(0).x);
		// Math.atan only covers -90..90 degrees. When dx is 0 the float division gives ±Infinity,
		// which atan turns into ±90.
		double angle = Math.atan(tanA);
		double aDegress = Math.toDegrees(angle);

		// Adds 180 when the edge points left. Example: (0,0)→(-1,-1) gives tan 1, so 45°, then
		// 225°.
		if (points.get(0).x > points.get(1).x) {
			aDegress += 180;
		}
		if (isFirst) {
			aDegress = -aDegress;

		}
		Matrix clockMatrix = new Matrix();
		clockMatrix.setRotate((float) (aDegress), points.get(0).x,
				points.get(0).y);
		return clockMatrix;
	}

	/**
	 * 重置贴图画的坐标点
	 * 
	 * @param productAreaPoints
	 * @param type
	 * @param temp
	 * @param proFileUrl
	 * @param productBitmap
	 * @return
	 */
	public static ResetResult resetDst(ArrayList<PointF> productAreaPoints,
			String type ,Bitmap temp,String proFileUrl,Bitmap productBitmap) {
		// type must be non-null, since it is compared with type.equals. Values other than "1"–"5"
		// skip scaling, leave dst untouched, and are only clipped.
		ResetResult result = new ResetResult();

		float[] dst = getProductDst(productAreaPoints,type);

		// 自由模式，等宽，等高
		if (type.equals("1")) {
			// The scale compares the cached source image's stored dimensions, read bounds-only,
			// with productBitmap. temp is then compressed by that scale and cropped to the box
			// size, anchored left for "1" and centred for "2".
			int productScale=BitmapUtils.getProductScale(getSrcBitmapOptions(proFileUrl),productBitmap);

			temp = BitmapSizeUtils.compressBitmap(temp, productScale,
					Bitmap.Config.ARGB_8888);
			temp = BitmapUtils.getClipBitmap(temp, dst[2] - dst[0], dst[7]
					- dst[1], ClipType.LEFT);
		} else if (type.equals("2")) {
			int productScale=BitmapUtils.getProductScale(getSrcBitmapOptions(proFileUrl),productBitmap);

			temp = BitmapSizeUtils.compressBitmap(temp, productScale,
					Bitmap.Config.ARGB_8888);
			temp = BitmapUtils.getClipBitmap(temp, dst[2] - dst[0], dst[7]
					- dst[1], ClipType.CENTER);
		} else if (type.equals("3")) {
			temp = handleEqualHeightScale(temp, dst, ClipType.LEFT);

		} else if (type.equals("4")) {
			temp = handleEqualWidthScale(temp, dst, ClipType.LEFT);
		} else if (type.equals("5")) {

			// 重置dst
			final float[] rotateDst = new float[8];

			final float dstWidth = dst[2] - dst[0];
			final float dstHeight = dst[7] - dst[1];
			final float imgWidth = temp.getWidth();
			final float imgHeight = temp.getHeight();
			// Picks whichever fit leaves no empty axis. Example: a 200x100 area (ratio 2) against
			// a 100x100 image (ratio 1) scales to equal width.
			if (dstWidth / dstHeight > imgWidth / imgHeight) {
				// 等宽
				temp = handleEqualWidthScale(temp, dst, ClipType.CENTER);
			} else {
				temp = handleEqualHeightScale(temp, dst, ClipType.CENTER);
			}
			// Rotates the already adjusted box back with the positive angle, so the returned
			// corners lie on the original, tilted area. clipPath still receives the unrotated dst.
			Matrix rotateMatrix = getRotateMatrix(productAreaPoints, false);
			rotateMatrix.mapPoints(rotateDst, dst);
			result.dst = rotateDst;
		}
		// Must run after the scale step, because clipPath offsets by dst[0],dst[1] and scales by
		// the adjusted box size. May return null, which becomes result.temp.
		temp = clipPath(temp, productAreaPoints, dst, type);
		if (!"5".equals(type)) {
			result.dst = dst;
		}
		result.temp = temp;
		return result;

	}

	/**
	 * 根据path对bitmap进行裁剪
	 * 
	 * @param bomBitmap
	 * @param productAreaPoints
	 * @param dst
	 * @param type
	 * @return
	 */
	private static Bitmap clipPath(Bitmap bomBitmap,
			ArrayList<PointF> productAreaPoints, float[] dst, String type) {
		float l = dst[0];
		float t = dst[1];
		Bitmap bitmap=null;
		try{
			// The mask bitmap matches the source's pixel size. If allocation throws
			// OutOfMemoryError, the method returns null.
			bitmap = Bitmap.createBitmap(bomBitmap.getWidth(),
                    bomBitmap.getHeight(), Bitmap.Config.ARGB_4444);
        }catch (OutOfMemoryError e){
				e.printStackTrace();
		}
		if (bitmap == null) {
			return null;
		}
		Canvas canvas = new Canvas(bitmap);
		Path path = new Path();

		int size = productAreaPoints.size();

		Matrix rotateMatrix = null;

		if ("5".equals(type)) {
			rotateMatrix = getRotateMatrix(productAreaPoints, true);
		}

		for (int i = 0; i < size; i++) {

			PointF point = productAreaPoints.get(i);
			// Moves the area points into bitmap-local coordinates relative to the box's top-left
			// corner. For type "5" they are first rotated the same way getProductDst rotated the
			// box.
			float newX = point.x - l;
			float newY = point.y - t;
			if (rotateMatrix != null) {
				float[] srcPoint = new float[] { point.x, point.y };
				float[] dstPoint = new float[2];
				rotateMatrix.mapPoints(dstPoint, srcPoint);
				newX = dstPoint[0] - l;
				newY = dstPoint[1] - t;
			}
			PointF newPointF = new PointF(newX, newY);
			if (i == 0) {
				path.moveTo(newPointF.x, newPointF.y);
			} else if (i == size - 1) {
				path.lineTo(newPointF.x, newPointF.y);
				path.close();
			} else {
				path.lineTo(newPointF.x, newPointF.y);
			}
		}

		// 对path做缩放变换
		Matrix matrix = new Matrix();
		// Maps box units to bitmap pixels when the two sizes differ. Example: box width 200 and
		// bitmap width 100 give scaleX 0.5. Reading dst[5] works because the scale helpers keep
		// dst[5] and dst[7] equal.
		float scaleX = bitmap.getWidth() / (dst[2] - dst[0]);
		float scaleY = bitmap.getHeight() / (dst[5] - dst[1]);

		matrix.postScale(scaleX, scaleY);

		path.transform(matrix);
		// Drawing after the clip leaves every pixel outside the polygon transparent.
		canvas.clipPath(path);
		canvas.drawBitmap(bomBitmap, 0, 0, null);

		return bitmap;
	}

	/**
	 * 等宽
	 * 
	 * @param temp
	 * @param dst
	 * @return
	 */
	private static Bitmap handleEqualWidthScale(Bitmap temp, float[] dst,
			ClipType clipType) {

		// Scales to the area's width in mode "4", then recentres the box vertically on the
		// resulting height. The integer division truncates odd differences.
		Bitmap scaleBitmap = BitmapUtils.getScaleBitmap(
				(int) (dst[2] - dst[0]), (int) (dst[7] - dst[1]), "4", temp,
				clipType);
		// 对dst重新赋值
		// 贴图四个顶点坐标以矩形左上角为起始点，顺时针依次为：[x0, y0], [x1, y1],[x2, y2], [x3, y3]
		int height = scaleBitmap.getHeight();
		int areaHeight = (int) (dst[7] - dst[1]);
		int difference = (areaHeight - height) / 2;
		// Example for a shorter image: area height 100 and image height 60 give difference 20, so
		// top goes +20, bottom -20, and the box height becomes 60.
		if (difference >= 0) {
			dst[1] += difference;
			dst[3] = dst[1];
			dst[5] -= difference;
			dst[7] = dst[5];
		} else {
			// Example for a taller image: area 100 and image 120 give difference -10. The bottom
			// moves down 20 while the top stays, so the box grows to 120.
			dst[5] -= (difference * 2);
			dst[7] = dst[5];
		}

		return scaleBitmap;
	}

	/**
	 * 等高
	 * 
	 * @param temp
	 * @param dst
	 * @param clipType
	 * @return
	 */
	private static Bitmap handleEqualHeightScale(Bitmap temp, float[] dst,
			ClipType clipType) {
		// Scales to the area's height in mode "3", then centres horizontally. A negative
		// difference widens the box on both sides. Example: area width 100 and image width 80 move
		// left +10 and right -10.
		Bitmap scaleBitmap = BitmapUtils.getScaleBitmap(
				(int) (dst[2] - dst[0]), (int) (dst[7] - dst[1]), "3", temp,
				clipType);
		// 对dst重新赋值
		int width = scaleBitmap.getWidth();
		int areaWidth = (int) (dst[2] - dst[0]);
		int difference = (areaWidth - width) / 2;
		dst[0] += difference;
		dst[2] -= difference;
		// Resyncs the other corners so dst remains an axis-aligned rectangle.
		dst[4] = dst[2];
		dst[6] = dst[0];
		return scaleBitmap;
	}

	/**
	 * 获取贴图的原始大小选项
	 * 
	 * @param url
	 * @return
	 */
	private static BitmapFactory.Options getSrcBitmapOptions(String url) {
		// Falls back to a folder on external storage when the app reports no storage path. The
		// file name comes from hashing the url.
		String photoPathDir = MyApplication.getApp().getStorageUrl();
		if (photoPathDir == null) {
			File sdcardFile = Environment.getExternalStorageDirectory();
			photoPathDir = sdcardFile.getAbsolutePath()
					+ "/Kshow/files";
		}

		MyMd5FileNameGenerator hash = new MyMd5FileNameGenerator();
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Reads only the header, so just the image's size fields are filled and no pixels are
		// allocated.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(photoPathDir + "/"
				+ hash.generate(url), options);
		return options;
	}

	// ///////////////////////////////point utils//////////////////////////////////////
	/**
	 * 从左上方开始，搜索抠图的左顶点位置
	 * 
	 * @param bitmap
	 * @return
	 */
	public static PointF getProductLTPoint(Bitmap bitmap) {
		// Scans the row at height/8 leftward from width/8 and takes the first non-transparent
		// pixel as x. It then scans the column at width/8 upward from height/8 for y. Either value
		// stays 0 if only transparent pixels are found. Example: an 800x800 bitmap starts both
		// scans at (100,100).
		PointF pointF = new PointF(0f, 0f);
		int width = bitmap.getWidth() / 8;
		int height = bitmap.getHeight() / 8;
		int startX = 0;
		int startY = 0;
		int color;
		int alpha;
		int minX = 0;
		int minY = 0;
		for (int i = width; i >= startX; i--) {
			color = bitmap.getPixel(i, height);
			alpha = Color.alpha(color);
			if (alpha == 0) {
				continue;
			}
			minX = i;
			break;
		}

		for (int i = height; i >= startY; i--) {
			color = bitmap.getPixel(width, i);
			alpha = Color.alpha(color);
			if (alpha == 0) {
				continue;
			}
			minY = i;
			break;
		}
		pointF.set(minX, minY);
		return pointF;
	}

	/**
	 * 从右上方开始，搜索抠图的右顶点位置
	 * 
	 * @param bitmap
	 * @return
	 */
	public static PointF getProductRTPoint(Bitmap bitmap) {
		// Mirrors getProductLTPoint on the right side. x scans rightward from 7/8 of the width to
		// the edge, and y scans upward along the column at 7/8 of the width. Example: an 800-wide
		// bitmap starts at x=700.
		PointF pointF = new PointF(0f, 0f);
		int width = bitmap.getWidth() * 7 / 8;
		int height = bitmap.getHeight() / 8;
		int startX = bitmap.getWidth();
		int startY = 0;
		int color;
		int alpha;
		int maxX = 0;
		int maxY = 0;
		for (int i = width; i < startX; i++) {
			color = bitmap.getPixel(i, height);
			alpha = Color.alpha(color);
			if (alpha == 0) {
				continue;
			}
			maxX = i;
			break;
		}

		for (int i = height; i >= startY; i--) {
			color = bitmap.getPixel(width, i);
			alpha = Color.alpha(color);
			if (alpha == 0) {
				continue;
			}
			maxY = i;
			break;
		}
		pointF.set(maxX, maxY);
		return pointF;
	}

	/**
	 * 获取商品的所有区域点
	 * 
	 * @param bitmap
	 * @param productAreas
	 * @return
	 */
	public static ArrayList<ArrayList<PointF>> getProductPoints(Bitmap bitmap,
			List<ProductArea> productAreas) {
		ArrayList<ArrayList<PointF>> pointList = new ArrayList<ArrayList<PointF>>();

		if (productAreas != null) {
			for (int i = 0; i < productAreas.size(); i++) {
				ProductArea productArea = productAreas.get(i);
				ArrayList<PointF> areaList = getProductAreaPoints(bitmap,
						productArea);
				// Areas with empty text, or a null bitmap, yield null and are dropped, so the
				// output can be shorter than productAreas.
				if (areaList != null) {
					pointList.add(areaList);
				}
			}
		}

		return pointList;
	}

	/**
	 * 获取商品的区域点数组
	 * 
	 * @param bitmap
	 * @param productArea
	 * @return
	 */
	public static ArrayList<PointF> getProductAreaPoints(Bitmap bitmap,
			ProductArea productArea) {
		String area = productArea.getSelectArea();
		if (!TextUtils.isEmpty(area) && bitmap != null) {
			int tempWidth = bitmap.getWidth();
			int tempHeight = bitmap.getHeight();
			// Uses only the first "t"-separated area. Example: "0.5,0.25" on a 400x200 bitmap
			// gives (200,50).
			String region = area.split("t")[0];
			String[] regions = region.split(";");
			ArrayList<PointF> list = new ArrayList<PointF>();
			for (String r : regions) {
				String[] points = r.split(",");
				// Pairs that are missing, empty, literal "null" or unparsable are skipped. A
				// string with no valid pair returns an empty list rather than null.
				if (points.length < 2 || points[0].equals("")
						|| points[1].equals("") || points[0].equals("null")
						|| points[1].equals("null")) {
					continue;
				}
				try {
					float x = Float.parseFloat(points[0]);
					float y = Float.parseFloat(points[1]);
					x = x * tempWidth;
					y = y * tempHeight;
					PointF point = new PointF();
					point.set(x, y);
					list.add(point);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
			return list;
		}
		return null;
	}

	/**
	 * 转为矩形
	 * 
	 * @param points
	 * @return
	 */
	public static Rect convertPointsToRect(ArrayList<PointF> points) {
		Rect rect = null;
		// Gives the bounding box of exactly four points, truncating toward zero; for example,
		// (1.7,2.2) becomes 1,2. Any other count returns null.
		if (points.size() == 4) {
			PointF start = points.get(0);
			float minX = start.x;
			float minY = start.y;
			float maxX = start.x;
			float maxY = start.y;
			for (int i = 1; i < points.size(); i++) {
				PointF temp = points.get(i);
				if (temp.x < minX) {
					minX = temp.x;
				}
				if (temp.y < minY) {
					minY = temp.y;
				}
				if (temp.x > maxX) {
					maxX = temp.x;
				}
				if (temp.y > maxY) {
					maxY = temp.y;
				}
			}
			rect = new Rect((int) minX, (int) minY, (int) maxX, (int) maxY);
		}
		return rect;
	}

	public static ArrayList<ArrayList<PointF>> getRoomPoints(Bitmap roomBitMap,
			String areaText) {
		ArrayList<ArrayList<PointF>> pointList = new ArrayList<ArrayList<PointF>>();

		int bitmapWidth = roomBitMap.getWidth();
		int bitmapHeight = roomBitMap.getHeight();
		if (!TextUtils.isEmpty(areaText) && !areaText.isEmpty()
				&& !areaText.equals("null")) {
			// Every area is kept, even one left empty, so indices match the text. Each region must
			// be an "x,y" pair of parseable numbers, because nothing here catches parse errors.
			String[] areas = areaText.split("t");
			for (int i = 0; i < areas.length; i++) {
				String region = areas[i];
				String[] regions = region.split(";");
				ArrayList<PointF> list = new ArrayList<PointF>();

				for (int k = 0; k < regions.length; k++) {
					String[] points = regions[k].split(",");
					if (points == null || points[0].equals("")
							|| points[1].equals("") || points[0].equals("null")
							|| points[1].equals("null")) {
						continue;
					}
					float x = Float.parseFloat(points[0]);
					float y = Float.parseFloat(points[1]);

					x = x * bitmapWidth;
					y = y * bitmapHeight;

					PointF point = new PointF();
					
					point.set(x, y);

					list.add(point);
				}

				pointList.add(list);

			}
		}

		return pointList;
	}
	public static ArrayList<ArrayList<PointF>> getRoomPoints2(Bitmap roomBitMap,
															 String areaText) {
		ArrayList<ArrayList<PointF>> pointList = new ArrayList<ArrayList<PointF>>();

		int bitmapWidth = roomBitMap.getWidth();
		int bitmapHeight = roomBitMap.getHeight();
		// Same scaling as getRoomPoints, but StringUtils.isStringEmpty decides which text and
		// coordinates are skipped.
		if (!StringUtils.isStringEmpty(areaText)) {
			String[] areas = areaText.split("t");
            for (int i = 0; i < areas.length; i++) {
				String region = areas[i];
				String[] regions = region.split(";");
				ArrayList<PointF> list = new ArrayList<PointF>();

                for (int k = 0; k < regions.length; k++) {
					String[] points = regions[k].split(",");
					if (StringUtils.isStringEmpty(points[0])|| StringUtils.isStringEmpty(points[1])
							) {
						continue;
					}
					float x = Float.parseFloat(points[0]);
					float y = Float.parseFloat(points[1]);

					x = x * bitmapWidth;
					y = y * bitmapHeight;

					PointF point = new PointF();

					point.set(x, y);

					list.add(point);
				}

				pointList.add(list);

			}
		}

		return pointList;
	}

	public static ArrayList<ArrayList<PointF>> getRoomPoints(String areaText) {
		ArrayList<ArrayList<PointF>> pointList = new ArrayList<ArrayList<PointF>>();
		if (!TextUtils.isEmpty(areaText) && !areaText.isEmpty()
				&& !areaText.equals("null")) {
			// Keeps the raw values without bitmap scaling, so points stay in the fractional form
			// stored in the text.
			String[] areas = areaText.split("t");
			for (int i = 0; i < areas.length; i++) {
				String area = areas[i];
				String[] regions = area.split(";");
				ArrayList<PointF> list = new ArrayList<PointF>();

				for (int k = 0; k < regions.length; k++) {
					String[] points = regions[k].split(",");
					if (points == null || points[0].equals("")
							|| points[1].equals("") || points[0].equals("null")
							|| points[1].equals("null")) {
						continue;
					}
					float x = Float.parseFloat(points[0]);
					float y = Float.parseFloat(points[1]);

					PointF point = new PointF();
					point.set(x, y);
					list.add(point);
				}

				pointList.add(list);

			}
		}
		return pointList;
	}

	/**
	 * 将点集转为区域
	 * 
	 * @param points
	 * @return
	 */
	public static Path convertPointsToPath(List<PointF> points) {
		Path path = new Path();
		// A single point gives a path with only moveTo. Otherwise the last point draws a line and
		// closes back to the first.
		if (points == null || points.size() == 0) {
			return path;
		}
		for (int i = 0; i < points.size(); i++) {
			PointF pointF = points.get(i);
			if (i == 0) {
				path.moveTo(pointF.x, pointF.y);
			} else if (i == points.size() - 1) {
				path.lineTo(pointF.x, pointF.y);
				path.close();
			} else {
				path.lineTo(pointF.x, pointF.y);
			}
		}
		return path;
	}

	public static Path convertPointsToPath(float[] points) {
		List<PointF> pointList = new ArrayList<PointF>();
		// Pairs consecutive floats; an odd trailing value is dropped by the length/2 bound.
		for (int i = 0; i < points.length / 2; i++) {
			pointList.add(new PointF(points[i * 2], points[i * 2 + 1]));
		}
		return convertPointsToPath(pointList);
	}

	/**
	 * 获取点集合
	 * 
	 * @param area
	 * @return
	 */
	public static ArrayList<PointF> getAreaPoints(String area) {
		// Reads the first area only, like getProductAreaPoints but unscaled. Returns null for
		// empty text.
		if (!TextUtils.isEmpty(area)) {
			String region = area.split("t")[0];
			String[] regions = region.split(";");
			ArrayList<PointF> list = new ArrayList<PointF>();
			for (String r : regions) {
				String[] points = r.split(",");
				if (points.length < 2 || points[0].equals("")
						|| points[1].equals("") || points[0].equals("null")
						|| points[1].equals("null")) {
					continue;
				}
				try {
					float x = Float.parseFloat(points[0]);
					float y = Float.parseFloat(points[1]);
					PointF point = new PointF();
					point.set(x, y);
					list.add(point);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
			return list;
		}
		return null;
	}

	public static ArrayList<PointF> arrayToList(float[] areas) {
		if (areas != null && areas.length > 0) {
			ArrayList<PointF> list = new ArrayList<PointF>();
			float x;
			float y;
			// With odd length, reading the last y throws ArrayIndexOutOfBoundsException. That
			// exception is caught, so the final lone value is dropped. A null or empty array
			// returns null.
			for (int i = 0; i < areas.length; i += 2) {
				try {
					x = areas[i];
					y = areas[i + 1];
					PointF point = new PointF();
					point.set(x, y);
					list.add(point);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return list;
		}
		return null;
	}

	private static ArrayList<PointF> copyList(ArrayList<PointF> temp) {
		// Fresh PointF instances let sortMatrixPoints reorder the copy without touching the
		// caller's objects or lists.
		ArrayList<PointF> pointFList = new ArrayList<PointF>();
		for (PointF pointF : temp) {
			PointF point = new PointF();
			point.set(pointF.x, pointF.y);
			pointFList.add(point);
		}
		return pointFList;

	}

	public static float[] listToArray(List<PointF> areaPoint) {
		// Does the reverse of arrayToList. An empty list returns null instead of an empty array.
		float[] point=null;
		if(areaPoint.size()>0){
			point = new float[areaPoint.size() * 2];
			for (int i = 0; i < areaPoint.size() ; i++) {
				point[i * 2] = areaPoint.get(i).x;
				point[i * 2 + 1] = areaPoint.get(i).y;
			}
		}

		return point;
	}
}
