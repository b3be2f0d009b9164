/*
 * Shows a bitmap and overlays editable four-sided selections (CropArea), each a flat array of x,y
 * pairs in view coordinates. On the first onDraw, imageScale maps the bitmap's corners into the
 * view and creates the selections, from preset lists or as one default square, so the bitmap and
 * setDstList must be set before that draw. onTouchEvent picks a corner handle or a whole selection
 * on press and drags it within the displayed image. The export methods normalize selections
 * against the displayed image or cut the first one out of the bitmap.
 */
package com.pelviren.kshow.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.util.ListUtil;
import com.pelviren.kshow.util.PointUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CropView extends ImageView {

	/**
	 * Stroke width in pixels shared by the solid and dashed outline paints.
	 */
	private static final int lineWidth = 4;
	/**
	 * Finger position at the press or at the last applied step; whole-area drags move by the
	 * difference from it, so it is reset after every step.
	 */
	private int currX = 0, currY = 0;
	/**
	 * Both hold the bitmap's four corners as x,y pairs in the order top-left, top-right,
	 * bottom-right, bottom-left: the source in bitmap pixels, the destination in view coordinates.
	 * Destination indices 0 and 2 give the displayed image's left and right, 1 and 5 its top and
	 * bottom; these bound every drag and normalize every export.
	 */
	protected float[] imageSrcArea, imageDstArea;
	private Paint fullLinePaint, dashLinePaint, touchAreaPaint;
	/**
	 * Set until the first onDraw, because imageScale needs the image matrix the view actually
	 * draws with.
	 */
	private boolean firstFlag;
	private MyApplication app = MyApplication.getApp();
	/**
	 * A tenth of the app height; the default square's side is this plus 100, so a height of 1920
	 * gives a 292-pixel square.
	 */
	final float initWid = app.getHeight() / 10;
	protected Bitmap bitmap;
	private List<CropArea> cropAreas = new ArrayList<CropArea>();
	/**
	 * Index into cropAreas, or -1 when nothing is selected; the selected area gets a solid outline
	 * and the enlarged inset, the rest are dashed.
	 */
	private int currSelectArea = -1;

	public CropView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CropView(Context context) {
		super(context);
		init();
	}

	private void init() {
		fullLinePaint = new Paint();
		fullLinePaint.setAntiAlias(true);
		fullLinePaint.setStyle(Style.STROKE);
		fullLinePaint.setStrokeWidth(lineWidth);
		fullLinePaint.setColor(Color.RED);

		dashLinePaint = new Paint();
		dashLinePaint.setAntiAlias(true);
		dashLinePaint.setStyle(Style.STROKE);
		dashLinePaint.setStrokeWidth(lineWidth);
		dashLinePaint.setColor(Color.RED);
		// Dashes of 15 pixels drawn and 15 skipped, started 1 pixel into the pattern.
		PathEffect effects = new DashPathEffect(new float[] { 15, 15, 15, 15 },
				1);
		dashLinePaint.setPathEffect(effects);

		touchAreaPaint = new Paint();
		touchAreaPaint.setAntiAlias(true);
		touchAreaPaint.setStyle(Style.FILL);

		imageSrcArea = new float[8];
		imageDstArea = new float[8];
		firstFlag = true;

		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	/**
	 * Falls back to the view's own size when no bitmap is set, so the corners then describe the
	 * whole view.
	 */
	private void initImageSrcArea() {
		int width, height;
		if (bitmap != null) {
			width = bitmap.getWidth();
			height = bitmap.getHeight();
		} else {
			width = getWidth();
			height = getHeight();
		}
		imageSrcArea[0] = 0;
		imageSrcArea[1] = 0;
		imageSrcArea[2] = width;
		imageSrcArea[3] = 0;
		imageSrcArea[4] = width;
		imageSrcArea[5] = height;
		imageSrcArea[6] = 0;
		imageSrcArea[7] = height;
	}

	/**
	 * Preset areas as x,y pairs in bitmap pixels; read only by imageScale on the first draw, so
	 * setting it afterwards creates no areas.
	 */
	private List<float[]> dstList;

	public void setDstList(List<float[]> dstList) {
		this.dstList = dstList;
	}

	/**
	 * 通过网络uri设置所画图片
	 * 
	 * @param uri
	 */
	public void setNetUri(String uri) {
		// loadImageSync blocks the calling thread until the load ends; imageDstArea is not
		// refreshed here, only by imageScale and rotate.
		bitmap = ImageLoader.getInstance().loadImageSync(uri);
		setImageBitmap(bitmap);
		initImageSrcArea();
	}

	/**
	 * Runs once, from the first onDraw, and appends to cropAreas without clearing it.
	 */
	private void imageScale() {
		Matrix matrix = getImageMatrix();
		if (matrix != null) {
			matrix.mapPoints(imageDstArea, imageSrcArea);
		}

		// 绘制选择区域
		if (!ListUtil.isListEmpty(dstList)) {
			// Each preset is mapped point by point into a new array of the same length, so presets
			// may have any number of points.
			for (float[] dst : dstList) {
				Matrix tempMatrix = getImageMatrix();
				float[] area = new float[dst.length];
				tempMatrix.mapPoints(area, dst);
				CropArea cropArea = new CropArea(area);
				cropAreas.add(cropArea);
			}
		} else {
			float[] chooseArea = getDefaultChooseArea();
			CropArea cropArea = new CropArea(chooseArea);
			cropAreas.add(cropArea);
		}

	}

	/**
	 * Builds a square of side initWid + 100, inset by CropArea.rectWid from the displayed image's
	 * top-left. With that corner at (0, 200), rectWid 50 and initWid 192, the corners are
	 * (50,250), (342,250), (342,542), (50,542).
	 */
	private float[] getDefaultChooseArea() {
		float width = initWid + 100;
		float height = width;
		float startX = imageDstArea[0] + CropArea.rectWid;
		float startY = imageDstArea[1] + CropArea.rectWid;
		float[] chooseArea = new float[8];
		chooseArea[0] = startX;
		chooseArea[1] = startY;
		chooseArea[2] = startX + width;
		chooseArea[3] = chooseArea[1];
		chooseArea[4] = chooseArea[2];
		chooseArea[5] = startY + height;
		chooseArea[6] = chooseArea[0];
		chooseArea[7] = chooseArea[5];
		return chooseArea;
	}

	/**
	 * Takes the first area back to bitmap pixels through the inverse image matrix, maps that
	 * quadrilateral onto its own bounding box with a perspective transform, and cuts the box from
	 * the warped copy. Returns null when there are no areas or no bitmap.
	 */
	public Bitmap getSubsetBitmap() {
		// 计算变换得到真实区域
		Matrix tempMatrix = getImageMatrix();
		Matrix newMatrix = new Matrix();
		// The inverse undoes the scaling and offset the view applies when drawing, turning view
		// points into bitmap pixels.
		tempMatrix.invert(newMatrix);
		float[] realClipArea = new float[8];
		// Only the first area is exported; with no area there is nothing to cut.
		if (cropAreas.isEmpty()) {
			return null;
		}
		newMatrix.mapPoints(realClipArea, cropAreas.get(0).chooseArea);

		// 计算计算区域的外切最小矩形
		Path clipPath = new Path();
		clipPath.moveTo(realClipArea[0], realClipArea[1]);
		clipPath.lineTo(realClipArea[2], realClipArea[3]);
		clipPath.lineTo(realClipArea[4], realClipArea[5]);
		clipPath.lineTo(realClipArea[6], realClipArea[7]);
		clipPath.close();
		RectF clipBounds = new RectF();
		clipPath.computeBounds(clipBounds, false);

		// 创建新的图片，平移此区域至于原点
		Bitmap resultBitmap = null;
		if (bitmap != null) {
			Bitmap tempBitmap = Bitmap.createBitmap(bitmap.getWidth(),
					bitmap.getHeight(), bitmap.getConfig());
			Canvas tempCanvas = new Canvas(tempBitmap);
			Matrix matrix = new Matrix();
			float[] dst = { clipBounds.left, clipBounds.top, clipBounds.right,
					clipBounds.top, clipBounds.right, clipBounds.bottom,
					clipBounds.left, clipBounds.bottom };
			// Four point pairs define a full perspective mapping, so a tilted selection is
			// stretched to fill the box while the box keeps its position.
			matrix.setPolyToPoly(realClipArea, 0, dst, 0, 4);
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			tempCanvas.drawBitmap(bitmap, matrix, paint);

			// 截取矩形区域
			int left = 0, top = 0;
			// Only the box origin is clamped to zero; width and height are taken from the box as
			// they are.
			if (clipBounds.left > 0) {
				left = (int) clipBounds.left;
			}
			if (clipBounds.top > 0) {
				top = (int) clipBounds.top;
			}
			resultBitmap = Bitmap.createBitmap(tempBitmap, left, top,
					(int) clipBounds.width(), (int) clipBounds.height());
	
			// If three sample pixels of the warped cut match, the cut is treated as blank and
			// replaced by the same box cut from the unwarped bitmap.
			if (isBitmapEmpty(resultBitmap)) {
				Bitmap b = Bitmap.createBitmap(bitmap, left, top,
						(int) clipBounds.width(), (int) clipBounds.height());
				resultBitmap = Bitmap.createBitmap(b);
			}
		}

		return resultBitmap;
	}

	/**
	 * For a 100 by 80 cut the samples are (25,20), (75,60) and (25,60); a cut of any single
	 * uniform color counts as empty.
	 */
	private boolean isBitmapEmpty(Bitmap resultBitmap) {
		int pixel1 = resultBitmap.getPixel(resultBitmap.getWidth()/4, resultBitmap.getHeight()/4);
		int pixel2 = resultBitmap.getPixel(resultBitmap.getWidth()*3/4, resultBitmap.getHeight()*3/4);
		int pixel3 = resultBitmap.getPixel(resultBitmap.getWidth()*1/4, resultBitmap.getHeight()*3/4);
		if(pixel1 == pixel2 && pixel1 == pixel3){
			return true;
		}
		return false;
	}

	/**
	 * 
	 * @return float: 0.114,0.325;0.413,0.13;0.234,0.0025;2,4;3,4;
	 */
	public String getCropPoints() {

		// Each area is turned into a PointF list, passed through PointUtils.sortMatrixPoints and
		// formatted by getAreaStr, with areas separated by "t"; an area whose conversion gives
		// null is left out.
		StringBuilder sb = new StringBuilder();
		// save every area's coordinates
		for (int i = 0; i < cropAreas.size(); i++) {

			ArrayList<ArrayList<PointF>> temp = new ArrayList<ArrayList<PointF>>();
			// get pointFList
			ArrayList<PointF> pointFList = PointUtils.arrayToList(cropAreas
					.get(i).chooseArea);
			if (pointFList != null) {
				temp.add(pointFList);
			}
			if (temp.size() > 0) {
				String roomAreaStr = getRoomAreaStr(PointUtils
						.sortMatrixPoints(temp).get(0));
				sb.append(roomAreaStr);
				if (i < cropAreas.size() - 1) {
					sb.append("t");
				}
			}
		}
		return sb.toString();
	}

	/**
	 * 返回所有矩形区域的最外部矩形坐标
	 * 
	 * @return
	 */
	public String getBoundingAreas() {
		// Four-corner areas are written with their own corners; areas with any other point count
		// are first reduced to their bounding rectangle. The result is empty when there are no
		// areas.
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < cropAreas.size(); i++) {
			String roomAreaStr = getBoundingAreaStr(cropAreas.get(i).chooseArea);
			sb.append(roomAreaStr);
			if (i < cropAreas.size() - 1) {
				sb.append("t");
			}
		}

		return sb.toString();
	}

	private String getRoomAreaStr(float[] chooseArea) {
		return getAreaStr(chooseArea);
	}

	/**
	 * 返回多边形坐标
	 * 
	 * @param chooseArea
	 * @return
	 */
	private String getAreaStr(float[] chooseArea) {

		// Even indices are x values, written as a fraction of the displayed width from the image's
		// left and followed by a comma; odd indices are y values as a fraction of the height from
		// its top, followed by a semicolon. With the image spanning x 0 to 1080 and y 200 to 1640,
		// the point (540, 560) becomes "0.5,0.25;". A zero-size image gives Infinity or NaN, since
		// the division is in float.
		float[] rectArea = chooseArea;
		StringBuilder areaPoints = new StringBuilder();
		for (int i = 0; i < rectArea.length; i++) {
			if (i % 2 == 0) {
				float rate = (rectArea[i] - imageDstArea[0])
						/ (imageDstArea[2] - imageDstArea[0]);
				areaPoints.append(rate);
				areaPoints.append(",");
			} else {
				float rate = (rectArea[i] - imageDstArea[1])
						/ (imageDstArea[5] - imageDstArea[1]);
				areaPoints.append(rate);
				areaPoints.append(";");
			}

		}
		return areaPoints.toString();
	}

	private String getBoundingAreaStr(float[] chooseArea) {
		// 计算选区的外切最小矩形
		String roomAreaStr;
		if (chooseArea.length == 8) {
			roomAreaStr = getRoomAreaStr(chooseArea);
		} else {
			// The closed polygon is built only to get its bounding box.
			Path path = new Path();
			for (int i = 0; i < chooseArea.length / 2; i++) {
				if (i == 0) {
					path.moveTo(chooseArea[i * 2], chooseArea[i * 2 + 1]);
				} else if (i == chooseArea.length / 2 - 1) {
					path.lineTo(chooseArea[i * 2], chooseArea[i * 2 + 1]);
					path.close();
				} else {
					path.lineTo(chooseArea[i * 2], chooseArea[i * 2 + 1]);
				}
			}
			RectF chooseRect = new RectF();
			path.computeBounds(chooseRect, false);
			float[] rectArea = new float[] { chooseRect.left, chooseRect.top,
					chooseRect.right, chooseRect.top, chooseRect.right,
					chooseRect.bottom, chooseRect.left, chooseRect.bottom };
			roomAreaStr = getAreaStr(rectArea);
		}

		return roomAreaStr;
	}

	/**
	 * 
	 * 移动整个矩形选区
	 * 
	 * @param moveX
	 * @param moveY
	 */
	private void moveChooseArea(int moveX, int moveY) {
		// A move that would put any point outside the image is dropped whole rather than clamped;
		// onTouchEvent still updates currX and currY, so the next step starts from the new finger
		// position.
		if (currSelectArea != -1) {
			CropArea cropArea = cropAreas.get(currSelectArea);
			float[] chooseArea = cropArea.chooseArea;
			if (canMoveAll(moveX, moveY, chooseArea)) {
				for (int i = 0; i < chooseArea.length / 2; i++) {
					chooseArea[i * 2] += moveX;
					chooseArea[i * 2 + 1] += moveY;
				}
			}
			cropArea.setPressedLoc();
			invalidate();
		}
	}

	/**
	 * 矩形选区是否可以整体移动
	 * 
	 * @param moveX
	 * @param moveY
	 * @return
	 */
	private boolean canMoveAll(int moveX, int moveY, float[] chooseArea) {
		// Comparisons are strict, so a shifted point landing exactly on an image edge refuses the
		// move.
		boolean result = false;
		RectF imageDstRectF = new RectF(imageDstArea[0], imageDstArea[1],
				imageDstArea[2], imageDstArea[5]);
		for (int i = 0; i < chooseArea.length / 2; i++) {
			float dstX = chooseArea[i * 2] + moveX;
			float dstY = chooseArea[i * 2 + 1] + moveY;
			if (dstX > imageDstRectF.left && dstX < imageDstRectF.right
					&& dstY > imageDstRectF.top && dstY < imageDstRectF.bottom) {

			} else {
				return result;
			}
		}
		return true;
	}

	/**
	 * On press, corner handles are checked before area bodies, and returning true once something
	 * is hit keeps the following events coming here. During a move, dragging a corner is tried
	 * before moving the whole area; an area whose corners equal the image's own corners is never
	 * moved whole. On release the handle is cleared, hiding the inset and highlight, while the
	 * area stays selected.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = true;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			currX = (int) event.getX();
			currY = (int) event.getY();

			// getSelectTouchArea also sets recFlag on each area it checks: -1 on a miss, the
			// handle index on the hit; this later decides whether a move drags a corner.
			currSelectArea = getSelectTouchArea(event.getX(), event.getY());
			if (currSelectArea != -1) {
				return result;
			}
			// Reached only when no handle was hit, so every area's recFlag is -1 and a drag moves
			// the whole area.
			currSelectArea = getSelectArea(currX, currY);
			if (currSelectArea != -1) {
				return result;
			}
		}

		if (event.getAction() == MotionEvent.ACTION_MOVE
				&& currSelectArea != -1) {
			// 触摸矩形框移动，需在整体移动之前处理
			if (moveTouchArea((int) event.getX(), (int) event.getY())) {
				return result;
			}

			// 不属于点选操作，可以进行移动操作

			CropArea cropArea = cropAreas.get(currSelectArea);
			if (!Arrays.equals(cropArea.chooseArea, imageDstArea)) {
				moveChooseArea((int) event.getX() - currX,
						(int) event.getY() - currY);
				currX = (int) event.getX();
				currY = (int) event.getY();
			}
		}

		if (event.getAction() == MotionEvent.ACTION_UP
				&& currSelectArea != -1) {
			CropArea cropArea = cropAreas.get(currSelectArea);
			cropArea.recFlag = -1;
			invalidate();
		}
		result = super.onTouchEvent(event);

		return result;
	}

	/**
	 * Areas are tested in list order, so the earliest wins where areas overlap.
	 */
	private int getSelectArea(int currX, int currY) {
		int i = 0;
		for (i = 0; i < cropAreas.size(); i++) {
			if (isInChooseArea(currX, currY, cropAreas.get(i))) {
				return i;
			}
		}
		return -1;

	}

	/**
	 * 移动被选中的触点
	 * 
	 * @param x
	 * @param y
	 */
	private boolean moveTouchArea(int x, int y) {
		// Returns true only while the selected area holds a valid handle index.
		CropArea cropArea = cropAreas.get(currSelectArea);
		if (pressTouchPoint(x, y, cropArea)) {
			currX = x;
			currY = y;
			invalidate();
			return true;
		}
		return false;
	}

	/**
	 * 移动被触摸的触点
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	private boolean pressTouchPoint(int x, int y, CropArea cropArea) {
		// The finger is clamped into the displayed image rectangle, edges included, before
		// replacing the corner chosen by recFlag; with the image spanning x 0 to 1080, a finger at
		// x 1200 puts the corner at 1080.
		if (checkRecFlag(cropArea)) {
			// 处理位置越界
			float minX = imageDstArea[0], minY = imageDstArea[1];
			float maxX = imageDstArea[2], maxY = imageDstArea[5];
			if (x < minX) {
				x = (int) minX;
			}
			if (x > maxX) {
				x = (int) maxX;
			}

			if (y < minY) {
				y = (int) minY;
			}
			if (y > maxY) {
				y = (int) maxY;
			}

			cropArea.chooseArea[cropArea.recFlag * 2] = x;
			cropArea.chooseArea[cropArea.recFlag * 2 + 1] = y;
			cropArea.setPressedLoc();

			return true;
		}
		return false;
	}

	private boolean checkRecFlag(CropArea cropArea) {

		// recFlag is valid only as an index into touchRectFs; -1 means no handle is held.
		if (cropArea.recFlag < 0 || cropArea.recFlag >= cropArea.touchRectFs.size()) {
			return false;
		}
		return true;
	}

	/**
	 * 判断点x,y是否在触摸范围内
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	public boolean isInTouchArea(float x, float y, CropArea cropArea) {

		// The first handle containing the point wins and its index is stored in recFlag; a miss
		// stores -1, so the area's state changes either way.
		for (int i = 0; i < cropArea.touchRectFs.size(); i++) {
			RectF rectF = cropArea.touchRectFs.get(i);
			if (isInRect(x, y, rectF)) {
				cropArea.recFlag = i;
				return true;
			}

		}
		cropArea.recFlag = -1;
		return false;
	}

	public int getSelectTouchArea(float x, float y) {
		int i = 0;
		for (i = 0; i < cropAreas.size(); i++) {
			if (isInTouchArea(x, y, cropAreas.get(i))) {
				return i;
			}
		}
		return -1;

	}

	/**
	 * 判断一个点是否在一个触摸矩形区域
	 * 
	 * @param x
	 * @param y
	 * @param rectF
	 * @return
	 */
	private boolean isInRect(float x, float y, RectF rectF) {
		return rectF.contains(x, y);
	}

	/**
	 * 判断点是否在四边形选区内
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	private boolean isInChooseArea(int x, int y, CropArea cropArea) {
		// Builds a Region from the first four points, clipped to their bounding box, so the test
		// follows the quadrilateral's shape rather than its box; points past the fourth are
		// ignored.
		float[] chooseArea = cropArea.chooseArea;
		Path path = new Path();
		path.moveTo(chooseArea[0], chooseArea[1]);
		path.lineTo(chooseArea[2], chooseArea[3]);
		path.lineTo(chooseArea[4], chooseArea[5]);
		path.lineTo(chooseArea[6], chooseArea[7]);
		path.close();
		RectF bounds = new RectF();
		path.computeBounds(bounds, true);
		Region region = new Region();
		region.setPath(path, new Region((int) bounds.left, (int) bounds.top,
				(int) bounds.right, (int) bounds.bottom));
		return region.contains(x, y);
	}

	/**
	 * Every area is outlined and its handles shaded on each draw; the inset is added only for the
	 * selected area and only with a bitmap set.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (firstFlag) {
			imageScale();
			firstFlag = false;
		}

		for (CropArea cropArea : cropAreas) {
			drawFrameLines(canvas, cropArea);
			drawTouchArea(canvas, cropArea);
		}

		if (bitmap != null && currSelectArea != -1) {
			CropArea cropArea = cropAreas.get(currSelectArea);
			drawScaleUpBitmap(canvas, cropArea);
		}
	}

	/**
	 * 绘制触摸区域
	 * 
	 * @param canvas
	 */
	private void drawTouchArea(Canvas canvas, CropArea cropArea) {

		// setAlpha follows setColor because setColor replaces the alpha with the opaque color's;
		// 125 of 255 leaves handles about half transparent, and the held one is painted yellow
		// over its green.
		touchAreaPaint.setColor(Color.GREEN);
		touchAreaPaint.setAlpha(125);
		for (RectF rectF : cropArea.touchRectFs) {
			canvas.drawRect(rectF, touchAreaPaint);
		}

		touchAreaPaint.setColor(Color.YELLOW);
		touchAreaPaint.setAlpha(125);
		if (checkRecFlag(cropArea)) {
			RectF selectRectF = cropArea.touchRectFs.get(cropArea.recFlag);
			canvas.drawRect(selectRectF, touchAreaPaint);
		}

	}

	/**
	 * 绘制框框边界
	 * 
	 * @param canvas
	 */
	private void drawFrameLines(Canvas canvas, CropArea cropArea) {
		// The outline visits every point in order and closes back to the first.
		Paint paint;
		int currDrawIndex = cropAreas.indexOf(cropArea);
		if (currDrawIndex == currSelectArea) {
			paint = fullLinePaint;
		} else {
			paint = dashLinePaint;
		}

		float[] chooseArea = cropArea.chooseArea;
		Path path = new Path();
		for (int i = 0; i < chooseArea.length / 2; i++) {
			if (i == 0) {
				path.moveTo(chooseArea[i * 2], chooseArea[i * 2 + 1]);
			} else if (i == chooseArea.length / 2 - 1) {
				path.lineTo(chooseArea[i * 2], chooseArea[i * 2 + 1]);
				path.close();
			} else {
				path.lineTo(chooseArea[i * 2], chooseArea[i * 2 + 1]);
			}
		}
		canvas.drawPath(path, paint);
	}

	public void delete() {
		// Afterwards getSubsetBitmap returns null, and rotate and the inset do nothing.
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	/**
	 * Draws only while a corner is held: a square of 2 × rectWid bitmap pixels around the corner
	 * is cut, marked with a red dot at the corner, and drawn in a bottom corner given by the app's
	 * width and height. Source and target squares are the same size, so the matrix only translates
	 * and pixels show at full size, which looks enlarged whenever the image is displayed scaled
	 * down.
	 */
	private void drawScaleUpBitmap(Canvas canvas, CropArea cropArea) {
		Bitmap b;
		float pointerX;
		float pointerY;
		int localX;
		int localY;

		float[] chooseArea = cropArea.chooseArea;

		float rectWid = CropArea.rectWid;
		float[] area = new float[2];

		pointerX = rectWid;
		pointerY = rectWid;
		int maxLocalX = (int) (bitmap.getWidth() - 2 * rectWid);
		int maxLocalY = (int) (bitmap.getHeight() - 2 * rectWid);

		float[] scaleUpImageArea;

		Matrix tempMatrix = getImageMatrix();
		Matrix newMatrix = new Matrix();
		tempMatrix.invert(newMatrix);
		if (checkRecFlag(cropArea)) {

			// 如果是右侧，直接在左边绘制放大镜
			RectF touchRectF = cropArea.touchRectFs.get(cropArea.recFlag);
			PointF touchCenterPoint = new PointF(touchRectF.centerX(),
					touchRectF.centerY());
			PointF imgDstCenterPoint = new PointF(
					(imageDstArea[2] - imageDstArea[0]) / 2,
					(imageDstArea[5] - imageDstArea[3]) / 2);
			// The split point is half the displayed width measured from the view's left edge; a
			// handle left of it puts the inset on the right, otherwise on the left.
			if (touchCenterPoint.x < imgDstCenterPoint.x) {
				// 右侧
				scaleUpImageArea = getRightScaleUpImageArea(rectWid);

			} else {

				// 左侧
				scaleUpImageArea = getLeftScaleUpImageArea(rectWid);
			}

			area[0] = chooseArea[cropArea.recFlag * 2];
			area[1] = chooseArea[cropArea.recFlag * 2 + 1];

			// 将点的坐标转化为实际像素坐标
			newMatrix.mapPoints(area, area);

			// The cut normally centers on the corner; near a bitmap edge it is clamped inside and
			// pointerX or pointerY keeps the corner's place within it. With rectWid 50 and an
			// 800-pixel-wide bitmap, a corner at x 20 gives localX 0 and pointerX 20; one at x 790
			// gives localX 700 and pointerX 90.
			localX = (int) (area[0] - rectWid);
			localY = (int) (area[1] - rectWid);

			if (localX < 0) {
				localX = 0;
				pointerX = area[0];
			}

			if (localY < 0) {
				localY = 0;
				pointerY = area[1];
			}

			if (localX > maxLocalX) {
				localX = maxLocalX;
				pointerX = 2 * rectWid - (bitmap.getWidth() - area[0]);
			}

			if (localY > maxLocalY) {
				localY = maxLocalY;
				pointerY = 2 * rectWid - (bitmap.getHeight() - area[1]);
			}

			// A full-size copy is made on each draw while a corner is held; the inset is skipped
			// when the cut would reach past the copy's right or bottom edge.
			Bitmap temp = bitmap.copy(bitmap.getConfig(), true);
			if (temp.getWidth() < (int) rectWid * 2 + localX
					|| temp.getHeight() < (int) rectWid * 2 + localY) {
				// 截取范围超出位图时不绘制
				return;
			}
			Bitmap scaleUpBitmap = Bitmap.createBitmap(temp, localX, localY,
					(int) rectWid * 2, (int) rectWid * 2);

			Paint circlePaint = new Paint();
			circlePaint.setColor(Color.RED);
			circlePaint.setStyle(Style.FILL);
			Canvas scaleUpBitmapCanvas = new Canvas(scaleUpBitmap);
			scaleUpBitmapCanvas.drawCircle(pointerX, pointerY, 5, circlePaint);

			Matrix matrix = new Matrix();
			float[] scaleUpBitmapSrc = new float[] { 0, 0, scaleUpBitmap.getWidth(), 0,
					scaleUpBitmap.getWidth(), scaleUpBitmap.getHeight(), 0,
					scaleUpBitmap.getHeight() };

			matrix.setPolyToPoly(scaleUpBitmapSrc, 0, scaleUpImageArea, 0, 4);
			Paint paint = new Paint();
			b = scaleUpBitmap;
			canvas.drawBitmap(b, matrix, paint);
		}
	}

	/**
	 * 获取左侧放大位图矩形
	 * 
	 * @param rectWid
	 * @return
	 */
	private float[] getLeftScaleUpImageArea(float rectWid) {
		// With rectWid 50 and an app height of 1920, the square spans x 0 to 100 and y 1820 to
		// 1920.
		float width, height, startX, startY;
		width = 2 * rectWid;
		height = width;
		startX = 0;
		startY = app.getHeight() - 2 * rectWid;
		float[] scaleUpImageArea = new float[] { startX, startY,
				startX + width, startY, startX + width, startY + height,
				startX, startY + height };
		return scaleUpImageArea;
	}

	/**
	 * 获取右侧放大位图矩形
	 * 
	 * @param rectWid
	 * @return
	 */
	private float[] getRightScaleUpImageArea(float rectWid) {
		// Same square as the left variant, but with its right edge at the app width.
		float width, height, startX, startY;
		width = 2 * rectWid;
		height = width;
		startX = app.getWidth() - 2 * rectWid;
		startY = app.getHeight() - 2 * rectWid;
		float[] scaleUpImageArea = new float[] { startX, startY,
				startX + width, startY, startX + width, startY + height,
				startX, startY + height };
		return scaleUpImageArea;
	}

	/**
	 * 旋转
	 */
	public void rotate() {
		// Turns the bitmap 90 degrees clockwise and carries every area along. toBitmap takes a
		// view point back to old bitmap pixels, rotates it and shifts it right by the old height,
		// so (x, y) becomes (oldHeight − y, x); toView then maps it into the new view. The old
		// matrix is inverted and the old height read before the bitmap is replaced.
		if (bitmap != null) {
			Matrix matrix = new Matrix();
			matrix.postRotate(90);
			Matrix toBitmap = new Matrix();
			getImageMatrix().invert(toBitmap);
			toBitmap.postRotate(90);
			toBitmap.postTranslate(bitmap.getHeight(), 0);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), matrix, true);
			setImageBitmap(bitmap);
			initImageSrcArea();
			Matrix toView = getImageMatrix();
			toView.mapPoints(imageDstArea, imageSrcArea);
			for (CropArea cropArea : cropAreas) {
				float[] a = cropArea.chooseArea;
				toBitmap.mapPoints(a);
				toView.mapPoints(a);
				// The old bottom-left corner becomes the new top-left, so moving the last pair to
				// the front restores top-left, top-right, bottom-right, bottom-left order.
				if (a.length == 8) {
					float x = a[6], y = a[7];
					System.arraycopy(a, 0, a, 2, 6);
					a[0] = x;
					a[1] = y;
				}
				cropArea.setPressedLoc();
			}
			invalidate();
		}
	}

	/**
	 * Returns the rotated bitmap after rotate, and null after delete.
	 */
	public Bitmap getBitmap() {
		return bitmap;
	}

	public void addCropArea() {
		// The square is placed from imageDstArea and becomes the selection, drawn solid.
		float[] defaultChooseArea = getDefaultChooseArea();
		CropArea cropArea = new CropArea(defaultChooseArea);
		cropAreas.add(cropArea);
		currSelectArea = cropAreas.size() - 1;
		invalidate();
	}

	public void deleteSelectCropArea() {
		if (currSelectArea != -1) {
			// Later areas shift down one index, so the selection is cleared rather than left
			// pointing at a neighbor.
			cropAreas.remove(currSelectArea);
			currSelectArea = -1;
			invalidate();
		}
	}

}
