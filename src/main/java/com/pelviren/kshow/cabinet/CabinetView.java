/*
 * Shows a bitmap that can be pinch-zoomed and panned, with rectangular boxes drawn over it that
 * can be added, selected, dragged, resized by a corner, snapped to other boxes and deleted.
 * onTouchEvent routes gestures to scaleAction or moveAction, which only change state (ratio,
 * offsets, box edges) and call invalidate. onDraw then rebuilds the matrix according to
 * currentStatus and paints the bitmap and every box through CabinetUtils. Each box is held twice,
 * as four corner points in allPointList and as bounds in rectFList at the same index, and box
 * edits write to both. Touch handling reads sourceBitmap, so setImageBitmap must run first, and
 * onLayout supplies the view size used by the fit, zoom and pan limits.
 */
package com.pelviren.kshow.cabinet;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.pelviren.kshow.imageControl.ImageScaleListener;
import com.pelviren.kshow.util.PointUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Two coordinate spaces meet here: touches arrive in view pixels, while boxes and the product
 * outline are kept in bitmap pixels, related by view = bitmap * totalRatio + totalTranslate on
 * each axis.
 */
public class CabinetView extends AppCompatImageView {

  //图片矩阵
  private Matrix matrix = new Matrix();

  //记录上一次手指的移动的位置
  private float lastXMove = -1;
  /**
   * -1 in both marks that no pan baseline exists, so the next single-finger pan seeds from the
   * current finger position instead of jumping.
   */
  private float lastYMove = -1;

  //图片距离控件左边的距离
  private float totalTranslateX;
  //图片距离控件顶部的距离
  private float totalTranslateY;
  //图片的宽度
  private float currentBitmapWidth;
  //图片的高度
  private float currentBitmapHeight;
  //总的缩放比例
  private float totalRatio;


  /**
   * Replaced by the fitted ratio in initBitmap; scaleAction keeps totalRatio between this value
   * and four times it.
   */
  private float minRatio = 0.2f;
  /**
   * One entry per box, each four corners in bitmap pixels in rectFToPoints order; index i matches
   * rectFList index i.
   */
  List<List<PointF>> allPointList = new ArrayList<>();
  //存储当前圈红框用到的点
  private List<PointF> currentPoints = new ArrayList<>();

  /**
   * Chooses how onDraw builds the matrix: INIT fits and centres the image, ZOOM_OUT/ZOOM_IN
   * rescale, MOVE pans, DEFAULT redraws with the current matrix.
   */
  public static final int STATUS_INIT = 1;
  public static final int STATUS_ZOOM_OUT = 2;
  public static final int STATUS_ZOOM_IN = 3;
  public static final int STATUS_MOVE = 4;
  public static final int STATUS_DEFAULT = 5;
  // 当前模式
  private int currentStatus = STATUS_INIT;

  /**
   * Midpoint of the two fingers in view pixels, kept fixed on screen by zoom.
   */
  private float centerPointX;
  private float centerPointY;

  private Bitmap sourceBitmap;

  /**
   * Finger spread at the last applied scale step; each pinch move's factor is new distance divided
   * by this.
   */
  private double lastFingerDis;

  /**
   * Finger position in bitmap pixels while a corner is dragged; resetData copies it into the
   * dragged corner.
   */
  private PointF tempMove;

  /**
   * Last touch position in view pixels; box dragging moves by the difference from it on each
   * event.
   */
  private float tempX;
  private float tempY;
  /**
   * View width and height cached by onLayout.
   */
  private int width;

  //控件的高度
  private int height;

  //图片是否正在移动且选中的是哪个点
  private int movePosition = -1;

  //产品的四角
  private List<PointF> productPoints = new ArrayList<>();

  //当前选中的矩形
  private RectF currentRectF;

  //产品矩形
  private RectF productRectF = new RectF();

  //所有框的列表
  private List<RectF> rectFList = new ArrayList<>();

  /**
   * True when the touch down landed inside a box, so single-finger moves drag that whole box.
   */
  private boolean rectrMove = false;

  /**
   * Index of the selected box in both lists, -1 when none; the selected box is drawn blue.
   */
  private int currentRectPosition = -1;

  /**
   * Enables snapping on finger release: box drags snap through checkGetRect, corner drags through
   * checkHavePoint.
   */
  private boolean getPoint = false;

  /**
   * Lowest bottom edge seen by addCurrentPoints; new boxes start below it.
   */
  private float minBottom = -1;

  //初始缩放比例
  private float initRatio;

  /**
   * Pan step for the next STATUS_MOVE draw, already limited by moveAction.
   */
  private float movedDistanceX;
  private float movedDistanceY;

  /**
   * Factor from the last applied pinch step; zoom uses it to shift the offset around the pinch
   * centre.
   */
  private float scaledRatio;

  private Paint bitmapPaint = new Paint();

  private ImageScaleListener scaleListener;

  /**
   * Outline colour for the product and unselected boxes.
   */
  private int color;

  public void setGetPoint(boolean getPoint) {
    this.getPoint = getPoint;
  }

  /**
   * Constructor for inflation from layout XML.
   */
  public CabinetView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Removes all boxes and makes the product outline the whole bitmap: corners (0,0), (w,0), (w,h),
   * (0,h) in bitmap pixels, in rectFToPoints order, so productRectF becomes (0,0,w,h).
   */
  public void setImageBitmap(Bitmap bitmap, int color) {
    this.color = color;
    allPointList.clear();
    rectFList.clear();
    productPoints.clear();
    currentPoints.clear();
    sourceBitmap = bitmap;
    PointF pointUp = new PointF();
    pointUp.set(0, 0);
    productPoints.add(pointUp);
    PointF pointRight = new PointF();
    pointRight.set(bitmap.getWidth(), 0);
    productPoints.add(pointRight);
    PointF pointBottom = new PointF();
    pointBottom.set(bitmap.getWidth(), bitmap.getHeight());
    productPoints.add(pointBottom);
    PointF pointLeft = new PointF();
    pointLeft.set(0, bitmap.getHeight());
    productPoints.add(pointLeft);
    PointUtils.convertPointsToPath(productPoints)
        .computeBounds(productRectF, true);
    invalidate();
  }

  /**
   * Besides the colour, this drops the selection so no box stays blue.
   */
  public void resetColor(int color) {
    this.color = color;
    currentRectPosition = -1;
    invalidate();
  }

  /**
   * Keeps the caller's list object itself, so later adds and deletes change it; a bounds rect is
   * appended per box, and indices stay aligned when rectFList starts empty, as after
   * setImageBitmap.
   */
  public void setAllPointList(List<List<PointF>> allPointList) {
    this.allPointList = allPointList;
    for (List<PointF> pointFList : allPointList) {
      RectF rectF = new RectF();
      PointUtils.convertPointsToPath(pointFList).computeBounds(rectF, true);
      rectFList.add(rectF);
    }
  }

  /**
   * Adds a box spanning the product bounds, with its top moved down to minBottom when set.
   * Example: product height 1000 and selected box bottom 300 give a new box from top 300 to bottom
   * 1000. minBottom only ever grows here.
   */
  public void addCurrentPoints() {
    rectrMove = false;
    if (currentRectF != null && currentRectF.bottom > minBottom) {
      minBottom = currentRectF.bottom;
    }
    // -1 means no box was selected yet; a minBottom equal to the product bottom would give zero
    // height; both fall back to the full product bounds.
    if (minBottom != -1 && minBottom != productRectF.bottom) {
      currentRectF = new RectF();
      PointUtils.convertPointsToPath(productPoints).computeBounds(currentRectF, true);
      currentRectF.top = minBottom;
      currentPoints = rectFToPoints(currentRectF);
    } else {
      currentRectF = new RectF();
      PointUtils.convertPointsToPath(productPoints).computeBounds(currentRectF, true);
      currentPoints = rectFToPoints(currentRectF);
    }
    allPointList.add(currentPoints);
    rectFList.add(currentRectF);
    // The new box becomes the selected one.
    currentRectPosition = allPointList.size() - 1;
    invalidate();
  }

  /**
   * Removes the same index from both lists so they stay aligned; does nothing when no box is
   * selected.
   */
  public void deleteItem() {
    if (currentRectPosition != -1) {
      allPointList.remove(currentRectPosition);
      rectFList.remove(currentRectPosition);
      currentRectPosition = -1;
      invalidate();
    }
  }

  /**
   * Size is cached only when layout changed.
   */
  @Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    if (changed) {
      width = getWidth();
      height = getHeight();
    }
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    //如果缩放比例等于初始比例,则这里允许父布局接管触摸事件
    //否则这里拦截父布局的触摸事件
    if (initRatio == totalRatio) {
      getParent().requestDisallowInterceptTouchEvent(false);
    } else {
      getParent().requestDisallowInterceptTouchEvent(true);
    }
    // Single-finger moves edit boxes or pan, two-finger moves zoom; return true keeps the whole
    // gesture coming here.
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        tempX = event.getX();
        tempY = event.getY();
        movePosition = -1;
        // rectrMove is false at this point after the previous UP or CANCEL, so getRealPointF
        // clamps the point onto the image before hit testing.
        PointF realPoint = getRealPointF(tempX, tempY);
        checkExistPoint(realPoint);
        break;
      case MotionEvent.ACTION_POINTER_DOWN:
        // Baseline spread for the pinch; only taken when exactly the second finger lands.
        if (event.getPointerCount() == 2) {
          lastFingerDis = distanceBetweenFingers(event);
        }
        break;
      case MotionEvent.ACTION_UP:
        // Snapping happens once per gesture, on release.
        if (getPoint) {
          if (rectrMove) {
            checkGetRect();
          } else {
            checkHavePoint();
          }
        }
        lastXMove = -1;
        lastYMove = -1;
        rectrMove = false;
        break;
      case MotionEvent.ACTION_POINTER_UP:
        // The count still includes the lifting finger, so 2 means one finger stays; clearing the
        // baseline stops that finger's next move from panning by the gap between fingers.
        if (event.getPointerCount() == 2) {
          lastXMove = -1;
          lastYMove = -1;
        }
        break;
      // A cancel ends the gesture, so the next touch starts with a fresh pan baseline.
      case MotionEvent.ACTION_CANCEL:
        lastXMove = -1;
        lastYMove = -1;
        rectrMove = false;
        break;
      case MotionEvent.ACTION_MOVE:
        if (event.getPointerCount() == 1) {
          touchInBitmapCheck(event);
        } else if (event.getPointerCount() == 2) {
          scaleAction(event);
        }
        break;
    }
    // Reports the ratio after every event, whether or not it changed.
    if (scaleListener != null) {
      scaleListener.onScale(totalRatio, initRatio);
    }
    return true;
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // STATUS_INIT has no break, so after initBitmap the default branch runs too and draws the
    // bitmap again with the same matrix. While the status stays INIT every redraw refits the
    // image.
    switch (currentStatus) {
      case STATUS_INIT:
        Log.i("roughhouseview", "STATUS_INIT");
        initBitmap(canvas);
      default:
        Log.i("roughhouseview", "default");
        if (sourceBitmap != null) {
          canvas.drawBitmap(sourceBitmap, matrix, bitmapPaint);
        }
        break;
      case STATUS_ZOOM_OUT:
      case STATUS_ZOOM_IN:
        Log.i("roughhouseview", "STATUS_ZOOM_IN");
        zoom(canvas);
        break;
      case STATUS_MOVE:
        Log.i("roughhouseview", "STATUS_MOVE");
        move(canvas);
        break;
    }
    // Overlays come after the bitmap: product outline first, then each box, the selected one in
    // blue with the true flag.
    CabinetUtils.drawRectF(canvas, false, color, productPoints, totalRatio, totalTranslateX, totalTranslateY);
    for (int i = 0; i < allPointList.size(); i++) {
      List<PointF> tempPoints = allPointList.get(i);
      if (currentRectPosition == i) {
        CabinetUtils.drawRectF(canvas, true, Color.BLUE, tempPoints, totalRatio, totalTranslateX,
            totalTranslateY);
      } else {
        CabinetUtils.drawRectF(canvas, false, color, tempPoints, totalRatio, totalTranslateX, totalTranslateY);
      }
    }
  }

  /**
   * 对图片进行缩放。
   */
  private void zoom(Canvas canvas) {
    // The matrix is rebuilt from scratch: scale first, then translate, so view = bitmap *
    // totalRatio + translate.
    matrix.reset();
    // 进行缩放
    matrix.postScale(totalRatio, totalRatio);
    float scaledWidth = sourceBitmap.getWidth() * totalRatio;
    float scaledHeight = sourceBitmap.getHeight() * totalRatio;
    float translateX;
    float translateY;
    // Compares the previous draw's scaled width; an image narrower than the view is centred
    // instead of following the pinch.
    if (currentBitmapWidth < width) {
      translateX = (width - scaledWidth) / 2f;
    } else {
      // Keeps the pinch centre still. Example: old offset -100, factor 1.2, centre 200 gives -120
      // - 40 = -160, and the bitmap point under x=200 stays there.
      translateX = totalTranslateX * scaledRatio + centerPointX * (1 - scaledRatio);
      // 进行边界检查，保证图片缩放后在水平方向上不会偏移出屏幕
      if (translateX > 0) {
        translateX = 0;
      } else if (width - translateX > scaledWidth) {
        translateX = width - scaledWidth;
      }
    }
    if (currentBitmapHeight < height) {
      translateY = (height - scaledHeight) / 2f;
    } else {
      translateY = totalTranslateY * scaledRatio + centerPointY * (1 - scaledRatio);
      if (translateY > 0) {
        translateY = 0;
      } else if (height - translateY > scaledHeight) {
        translateY = height - scaledHeight;
      }
    }
    // 缩放后对图片进行偏移，以保证缩放后中心点位置不变
    matrix.postTranslate(translateX, translateY);
    totalTranslateX = translateX;
    totalTranslateY = translateY;
    currentBitmapWidth = scaledWidth;
    currentBitmapHeight = scaledHeight;
    canvas.drawBitmap(sourceBitmap, matrix, bitmapPaint);
  }

  /**
   * A draw in STATUS_MOVE adds movedDistanceX and movedDistanceY once and then clears them, so
   * they must be set fresh before each invalidate.
   */
  private void move(Canvas canvas) {
    // No limits are checked here; moveAction has already zeroed any axis whose step would open a
    // gap.
    matrix.reset();
    float translateX = totalTranslateX + movedDistanceX;
    float translateY = totalTranslateY + movedDistanceY;
    matrix.postScale(totalRatio, totalRatio);
    matrix.postTranslate(translateX, translateY);
    totalTranslateX = translateX;
    totalTranslateY = translateY;
    movedDistanceX = 0;
    movedDistanceY = 0;

    if (sourceBitmap != null) {
      canvas.drawBitmap(sourceBitmap, matrix, bitmapPaint);
    }
  }

  /**
   * 对图片进行初始化操作，包括让图片居中，以及当图片大于屏幕宽高的时候，对图片进行压缩。
   */
  private void initBitmap(Canvas canvas) {
    if (sourceBitmap != null) {
      matrix.reset();
      int bitmapWidth = sourceBitmap.getWidth();
      int bitmapHeight = sourceBitmap.getHeight();
      // Small images are centred at ratio 1 with no scaling.
      if (bitmapWidth <= width && bitmapHeight <= height) {
        float translateX = (width - sourceBitmap.getWidth()) / 2f;
        float translateY = (height - sourceBitmap.getHeight()) / 2f;
        matrix.postTranslate(translateX, translateY);
        totalTranslateX = translateX;
        totalTranslateY = translateY;
        initRatio = 1f;
        totalRatio = initRatio;
        currentBitmapWidth = bitmapWidth;
        currentBitmapHeight = bitmapHeight;
      } else {
        // Scales to fit the axis that overflows more, then shrinks to 90% to leave a margin.
        // Example: bitmap 2000x1000 in a 1000x800 view gives ratio 0.5 * 0.9 = 0.45, size 900x450,
        // translateY (800 - 450) / 2 = 175.
        if (bitmapWidth - width > bitmapHeight - height) {
          // 当图片宽度大于屏幕宽度时，将图片等比例压缩，使它可以完全显示出来
          float ratio = width / (bitmapWidth * 1.0f);
          ratio *= 0.9f;
          matrix.postScale(ratio, ratio);
          float translateY = (height - (bitmapHeight * ratio)) / 2f;
          // 在纵坐标方向上进行偏移，以保证图片居中显示
          matrix.postTranslate(0, translateY);
          totalTranslateY = translateY;
          initRatio = ratio;
          totalRatio = initRatio;
        } else {
          float ratio = height / (bitmapHeight * 1.0f);
          ratio *= 0.9f;
          matrix.postScale(ratio, ratio);
          float translateX = (width - (bitmapWidth * ratio)) / 2f;
          float translateY = (height - (bitmapHeight * ratio)) / 2f;
          // 在横坐标方向上进行偏移，以保证图片居中显示
          matrix.postTranslate(translateX, translateY);
          totalTranslateX = translateX;
          totalTranslateY = translateY;
          initRatio = ratio;
          totalRatio = initRatio;
        }
        currentBitmapWidth = bitmapWidth * initRatio;
        currentBitmapHeight = bitmapHeight * initRatio;
      }
      // Pinches scale from the fitted size up to four times it.
      minRatio = initRatio;
      canvas.drawBitmap(sourceBitmap, matrix, bitmapPaint);
    }
  }

  /**
   * 计算两根手指之间的距离。
   */
  private double distanceBetweenFingers(MotionEvent event) {
    // Uses pointer indices 0 and 1; Euclidean distance in view pixels.
    float disX = Math.abs(event.getX(0) - event.getX(1));
    float disY = Math.abs(event.getY(0) - event.getY(1));
    return Math.sqrt(disX * disX + disY * disY);
  }

  /**
   * 计算两根手指的中心点的坐标。
   */
  private void centerPointBetweenFingers(MotionEvent event) {
    // Stored in fields because zoom reads them later, during onDraw.
    float xPoint0 = event.getX(0);
    float yPoint0 = event.getY(0);
    float xPoint1 = event.getX(1);
    float yPoint1 = event.getY(1);
    centerPointX = (xPoint0 + xPoint1) / 2;
    centerPointY = (yPoint0 + yPoint1) / 2;
  }

  /**
   * Picks what a touch down grabs: leaving the image deselects, then a corner of the selected box,
   * then any box containing the point. The returned corner is not used by onTouchEvent;
   * movePosition and the selection fields carry the result.
   */
  private PointF checkExistPoint(PointF tempPointF) {
    // Compares the raw touch x against the image start plus the unscaled bitmap width, with a
    // 100-pixel margin on each side.
    if (currentPoints.size() != 0
        && (tempX < totalTranslateX - 100 || tempX > totalTranslateX + sourceBitmap.getWidth() + 100)) {
      currentRectPosition = -1;
      invalidate();
      return null;
    }
    // Corners are tested only while a box is selected, and only that box's corners.
    for (int i = 0; currentRectPosition != -1 && i < currentPoints.size(); i++) {
      if (CabinetUtils.checkContainsPoint(currentPoints.get(i), tempPointF, totalRatio,
          totalTranslateX, totalTranslateY)) {
        movePosition = i;
        return currentPoints.get(i);
      }
    }
    // Boxes are tested in list order in bitmap pixels; the first containing the point wins and its
    // RectF object becomes currentRectF.
    for (int i = 0; i < rectFList.size(); i++) {
      if (rectFList.get(i).contains(tempPointF.x, tempPointF.y)) {
        currentRectF = rectFList.get(i);
        currentPoints = allPointList.get(i);
        currentRectPosition = i;
        rectrMove = true;
        invalidate();
        return null;
      }
    }
    return null;
  }

  /**
   * 当有两个手指按在屏幕上时，计算两指之间的距离，然后根据监听的结果进行缩放或放大。
   */
  private void scaleAction(MotionEvent event) {
    movePosition = -1;
    centerPointBetweenFingers(event);
    double fingerDis = distanceBetweenFingers(event);
    // Spreading fingers sets ZOOM_OUT, which enlarges the image; pinching sets ZOOM_IN.
    if (fingerDis > lastFingerDis) {
      currentStatus = STATUS_ZOOM_OUT;
    } else {
      currentStatus = STATUS_ZOOM_IN;
    }
    // 进行缩放倍数检查，缩放比例限制在minRatio到minRatio的4倍之间
    if ((currentStatus == STATUS_ZOOM_OUT && totalRatio < minRatio * 4)
        || (currentStatus == STATUS_ZOOM_IN && totalRatio > minRatio)) {
      // Example: ratio 1.7, minRatio 0.45, spread 220 over 200 gives 1.7 * 1.1 = 1.87, clamped to
      // 1.8.
      scaledRatio = (float) (fingerDis / lastFingerDis);
      totalRatio = totalRatio * scaledRatio;
      if (totalRatio > minRatio * 4) {
        totalRatio = minRatio * 4;
      } else if (totalRatio < minRatio) {
        totalRatio = minRatio;
      }
      // 调用onDraw()方法绘制图片
      invalidate();
      lastFingerDis = fingerDis;
    }
  }

  /**
   * 当只有一个手指按在屏幕上时，移动选中的框、拖动框的角点或移动图片
   */
  private void moveAction(float X, float Y) {
    // Three modes: drag the selected box, drag one of its corners (movePosition set), or pan the
    // image.
    float xMove = X;
    float yMove = Y;
    float tempL = currentRectF.left;
    float tempR = currentRectF.right;
    float tempT = currentRectF.top;
    float tempB = currentRectF.bottom;
    if (rectrMove) {
      // Dividing by totalRatio turns view pixels into bitmap pixels: a 20-pixel finger step at
      // ratio 2 moves the box 10.
      float left = currentRectF.left + (xMove - tempX) / totalRatio;
      float right = currentRectF.right + (xMove - tempX) / totalRatio;
      float top = currentRectF.top + (yMove - tempY) / totalRatio;
      float bottom = currentRectF.bottom + (yMove - tempY) / totalRatio;
      // An edge past the product is pinned there while the opposite edge keeps its old value.
      // Example: left 5, right 105, step -10 gives left 0, right 105.
      if (left < productRectF.left) {
        left = productRectF.left;
        right = tempR;
      } else if (left > productRectF.right) {
        left = productRectF.right;
        right = tempR;
      }
      if (right > productRectF.right) {
        right = productRectF.right;
        left = tempL;
      } else if (right < productRectF.left) {
        right = productRectF.left;
        left = tempL;
      }
      if (top < productRectF.top) {
        top = productRectF.top;
        bottom = tempB;
      } else if (top > productRectF.bottom) {
        top = productRectF.bottom;
        bottom = tempB;
      }
      if (bottom < productRectF.top) {
        bottom = productRectF.top;
        top = tempT;
      } else if (bottom > productRectF.bottom) {
        bottom = productRectF.bottom;
        top = tempT;
      }
      currentRectF.left = left;
      currentRectF.right = right;
      currentRectF.top = top;
      currentRectF.bottom = bottom;
      // Moving the reference each event makes every step relative to the previous event, not to
      // the touch down.
      tempX = xMove;
      tempY = yMove;
      currentPoints = rectFToPoints(currentRectF);
      if (currentRectPosition != -1) {
        allPointList.set(currentRectPosition, currentPoints);
        rectFList.set(currentRectPosition, currentRectF);
      }
      invalidate();
    } else {
      // Corner drag: the image stays still (DEFAULT) while the finger position, clamped onto the
      // image, becomes the new corner.
      if (movePosition != -1) {
        currentStatus = STATUS_DEFAULT;
        movedDistanceY = 0;
        movedDistanceX = 0;
        tempMove = getRealPointF(xMove, yMove);
        resetData();
      } else {
        // First pan event of a gesture only seeds the baseline, so its step is zero.
        if (lastXMove == -1 && lastYMove == -1) {
          lastXMove = xMove;
          lastYMove = yMove;
        }
        currentStatus = STATUS_MOVE;
        movedDistanceX = xMove - lastXMove;
        movedDistanceY = yMove - lastYMove;
        // 进行边界检查
        if (totalTranslateX + movedDistanceX > 0) {
          movedDistanceX = 0;
        } else if (width - (totalTranslateX + movedDistanceX) > currentBitmapWidth) {
          movedDistanceX = 0;
        }
        if (totalTranslateY + movedDistanceY > 0) {
          movedDistanceY = 0;
        } else if (height - (totalTranslateY + movedDistanceY) > currentBitmapHeight) {
          movedDistanceY = 0;
        }
        invalidate();
        lastXMove = xMove;
        lastYMove = yMove;
      }
    }
  }

  /**
   * Snaps a dragged corner to a corner of another box within 100 bitmap pixels; the first match in
   * list order wins, not the nearest.
   */
  private void checkHavePoint() {
    if (tempMove == null) {
      return;
    }
    for (int i = 0; i < allPointList.size(); i++) {
      List<PointF> tempList = allPointList.get(i);
      if (currentRectPosition != i) {
        for (PointF pointF : tempList) {
          // Within range on both axes copies the whole corner; within range on y only aligns the
          // height.
          if (Math.abs(tempMove.x - pointF.x) < 100 && Math.abs(tempMove.y - pointF.y) < 100) {
            tempMove.y = pointF.y;
            tempMove.x = pointF.x;
            resetData();
            return;
          } else if (Math.abs(tempMove.y - pointF.y) < 100) {
            tempMove.y = pointF.y;
            if (Math.abs(tempMove.x - pointF.x) < 100) {
              tempMove.x = pointF.x;
            }
            resetData();
            return;
          }
        }
      }
    }
  }

  /**
   * Snaps a dragged box to line up with the closest edge of another box, moving it without
   * resizing.
   */
  private void checkGetRect() {
    boolean hasX = false;
    boolean hasY = false;
    // The best distance is shared by both axes and all boxes, and the first matching horizontal
    // test per box is the only one tried.
    float minDistance = 1000;
    float tempL = currentRectF.left;
    float tempR = currentRectF.right;
    float tempT = currentRectF.top;
    float tempB = currentRectF.bottom;
    float minL = tempL;
    float minR = tempR;
    float minT = tempT;
    float minB = tempB;
    for (int i = 0; i < rectFList.size(); i++) {
      if (currentRectPosition != i) {
        RectF rectF = rectFList.get(i);
        if (Math.abs(tempL - rectF.left) < 100) {
          float l = tempL - rectF.left;
          if (Math.abs(l) < minDistance && rectF.left != productRectF.left) {
            hasX = true;
            minDistance = Math.abs(l);
            minL = rectF.left;
            // Shifts both sides by the same amount. Example: left 210 near another left of 200
            // gives left 200 and right 10 less.
            minR = tempR - l;
            minT = tempT;
            minB = tempB;
          }
        } else if (Math.abs(tempR - rectF.right) < 100) {
          float r = tempR - rectF.right;
          if (Math.abs(r) < minDistance && rectF.left != productRectF.left) {
            hasX = true;
            minDistance = Math.abs(r);
            minR = rectF.right;
            minL = tempL - r;
            minT = tempT;
            minB = tempB;
          }
        } else if (Math.abs(tempL - rectF.right) < 100) {
          float tb = tempL - rectF.right;
          if (Math.abs(tb) < minDistance) {
            hasX = true;
            minDistance = Math.abs(tb);
            minR = tempR - tb;
            minL = rectF.right;
            minT = tempT;
            minB = tempB;
          }
        } else if (Math.abs(tempR - rectF.left) < 100) {
          float rl = tempR - rectF.left;
          if (Math.abs(rl) < minDistance) {
            hasX = true;
            minDistance = Math.abs(rl);
            minL = tempL - rl;
            minR = rectF.left;
            minT = tempT;
            minB = tempB;
          }
        }
        // A vertical snap resets left and right to their start values, and a later horizontal snap
        // resets top and bottom, so only one alignment survives.
        if (Math.abs(tempT - rectF.top) < minDistance && Math.abs(tempT - rectF.top) < 100) {
          hasY = true;
          float t = tempT - rectF.top;
          minDistance = Math.abs(t);
          minB = tempB - t;
          minT = rectF.top;
          minL = tempL;
          minR = tempR;
        } else if (Math.abs(tempB - rectF.bottom) < minDistance
            && Math.abs(tempB - rectF.bottom) < 100) {
          hasY = true;
          float b = tempB - rectF.bottom;
          minDistance = Math.abs(b);
          minT = tempT - b;
          minB = rectF.bottom;
          minL = tempL;
          minR = tempR;
        } else if (Math.abs(tempT - rectF.bottom) < minDistance
            && Math.abs(tempT - rectF.bottom) < 100) {
          hasY = true;
          float tb = tempT - rectF.bottom;
          minDistance = Math.abs(tb);
          minB = tempB - tb;
          minT = rectF.bottom;
          minL = tempL;
          minR = tempR;
        } else if (Math.abs(tempB - rectF.top) < minDistance && Math.abs(tempB - rectF.top) < 100) {
          hasY = true;
          float bt = tempB - rectF.top;
          minDistance = Math.abs(bt);
          minT = tempT - bt;
          minB = rectF.top;
          minL = tempL;
          minR = tempR;
        }
      }
    }
    if (hasX || hasY) {
      currentRectF.left = minL;
      currentRectF.right = minR;
      currentRectF.top = minT;
      currentRectF.bottom = minB;
      currentPoints = rectFToPoints(currentRectF);
      if (currentRectPosition != -1) {
        allPointList.set(currentRectPosition, currentPoints);
        rectFList.set(currentRectPosition, currentRectF);
      }
      invalidate();
    }
  }

  /**
   * Corner indices follow rectFToPoints: 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left.
   * With movePosition -1 no edge moves and only the lists are refreshed.
   */
  private void resetData() {
    if (movePosition == 0) {
      currentRectF.left = tempMove.x;
      currentRectF.top = tempMove.y;
    } else if (movePosition == 1) {
      currentRectF.right = tempMove.x;
      currentRectF.top = tempMove.y;
    } else if (movePosition == 2) {
      currentRectF.right = tempMove.x;
      currentRectF.bottom = tempMove.y;
    } else if (movePosition == 3) {
      currentRectF.left = tempMove.x;
      currentRectF.bottom = tempMove.y;
    }
    currentPoints = rectFToPoints(currentRectF);
    if (currentRectPosition != -1) {
      allPointList.set(currentRectPosition, currentPoints);
      rectFList.set(currentRectPosition, currentRectF);
    }
    invalidate();
  }

  /**
   * Converts a view point to bitmap pixels; unless a whole box is being dragged, the point is
   * first clamped to the image's area on screen.
   */
  private PointF getRealPointF(float X, float Y) {
    if (!rectrMove) {
      if (X < totalTranslateX) {
        X = totalTranslateX;
      } else if (X > totalTranslateX + sourceBitmap.getWidth() * totalRatio) {
        X = totalTranslateX + sourceBitmap.getWidth() * totalRatio;
      }
      if (Y < totalTranslateY) {
        Y = totalTranslateY;
      } else if (Y > totalTranslateY + sourceBitmap.getHeight() * totalRatio) {
        Y = totalTranslateY + sourceBitmap.getHeight() * totalRatio;
      }
    }
    PointF pointF;
    // All four branches compute (X - totalTranslateX) / totalRatio and the same for Y, since
    // abs(t) equals -t for t <= 0. Example: offset -50, ratio 2, X 100 gives 75.
    if (totalTranslateX > 0) {
      if (totalTranslateY > 0) {
        pointF = new PointF((X - totalTranslateX) / totalRatio, (Y - totalTranslateY) / totalRatio);
      } else {
        pointF =
            new PointF((X - totalTranslateX) / totalRatio, (Math.abs(totalTranslateY) + Y) / totalRatio);
      }
    } else {
      if (totalTranslateY > 0) {
        pointF =
            new PointF((Math.abs(totalTranslateX) + X) / totalRatio, (Y - totalTranslateY) / totalRatio);
      } else {
        pointF = new PointF((Math.abs(totalTranslateX) + X) / totalRatio,
            (Math.abs(totalTranslateY) + Y) / totalRatio);
      }
    }
    return pointF;
  }

  private void touchInBitmapCheck(MotionEvent event) {
    // Panning as well as box editing needs a box to exist; with none, single-finger moves do
    // nothing.
    if (currentPoints.size() > 0 && currentRectF != null) {
      moveAction(event.getX(), event.getY());
    }
  }

  /**
   * Normalises each point by the given size and joins them as x,y pairs separated by ';'. Example:
   * (50,20) and (100,40) over 200x100 give 0.25,0.2;0.5,0.4. An empty list gives an empty string.
   */
  public String getArea(List<PointF> pointFs, int width, int height) {
    String area = "";
    for (int i = 0; i < pointFs.size(); i++) {
      PointF pointF = pointFs.get(i);
      if (i == pointFs.size() - 1) {
        area += (pointF.x / width) + "," + (pointF.y / height);
      } else {
        area += (pointF.x / width) + "," + (pointF.y / height) + ";";
      }
    }
    return area;
  }

  /**
   * Paints the product rect and each box onto sourceBitmap itself and returns that same object, so
   * the view shows the paint too; Android's Canvas needs a mutable bitmap. With no boxes nothing
   * is drawn.
   */
  public Bitmap getColorBitmap(int color) {
    this.color = color;
    for (int i = 0; i < rectFList.size(); i++) {
      Canvas canvas = new Canvas(sourceBitmap);
      CabinetUtils.save(canvas, color, productRectF);
      CabinetUtils.save(canvas, color, rectFList.get(i));
    }
    return sourceBitmap;
  }

  /**
   * Corner order top-left, top-right, bottom-right, bottom-left matches productPoints and the
   * movePosition indices in resetData.
   */
  private List<PointF> rectFToPoints(RectF rectF) {
    List<PointF> temp = new ArrayList<>();
    PointF pointUp = new PointF();
    pointUp.set(rectF.left, rectF.top);
    temp.add(pointUp);
    PointF pointRight = new PointF();
    pointRight.set(rectF.right, rectF.top);
    temp.add(pointRight);
    PointF pointBottom = new PointF();
    pointBottom.set(rectF.right, rectF.bottom);
    temp.add(pointBottom);
    PointF pointLeft = new PointF();
    pointLeft.set(rectF.left, rectF.bottom);
    temp.add(pointLeft);
    return temp;
  }

  public ImageScaleListener getScaleListener() {
    return scaleListener;
  }

  /**
   * The listener gets the current and initial ratios after every touch event.
   */
  public void setScaleListener(ImageScaleListener scaleListener) {
    this.scaleListener = scaleListener;
  }

}
