/*
 * Tiles a product bitmap into a grid of door panels on a caller's Canvas. Alternate rows and
 * columns are mirrored, and the whole grid can be flipped. Tiles are then either placed edge to
 * edge or, for two to five columns, trimmed by a strip at chosen edges, shaded there with a black
 * gradient and shifted left so neighbours meet. Each draw path walks rows, then columns, builds a
 * per-tile Matrix in getDisplayMatrix, makes a transformed copy with Bitmap.createBitmap and draws
 * it at the row and column offset. The overlap paths ask handleOverlapPosition for an
 * OverlapResult holding the bitmap to draw and its left edge.
 */
package com.pelviren.kshow.manager;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

public class ImageDrawManager {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    /**
     * When true, every tile is mirrored left-right after the alternate-row and alternate-column
     * transforms; contrayVFlag does the same top-bottom.
     */
    private Boolean contrayHFlag = false;
    private Boolean contrayVFlag = false;
    /**
     * Selects the transform for odd-numbered columns in getHMatrix, where values 0 to 3 are
     * recognised and anything else leaves those columns unchanged; displayVPosition does the same
     * for odd rows with values 0 and 1.
     */
    private int displayHPosition;
    private int displayVPosition;

    public ImageDrawManager(Boolean contrayHFlag, Boolean contrayVFlag, int displayHPosition, int displayVPosition) {
        this.contrayHFlag = contrayHFlag;
        this.contrayVFlag = contrayVFlag;
        this.displayHPosition = displayHPosition;
        this.displayVPosition = displayVPosition;
    }

    //用基础性的方式绘制，没有亮度、阴影效果
    public void drawProductBitmap(Bitmap originBitmap, int doorHCount, int doorVCount, Canvas canvas,
                                  Activity activity) {
        // The matrices only flip, so tiles keep the source size and tile (v, h) lands at h*bWidth,
        // v*bHeight; a 200x400 source with 3 by 2 doors covers 600x800 of the canvas.
        int bWidth = originBitmap.getWidth();
        int bHeight = originBitmap.getHeight();

        paint.setAntiAlias(true);

        for (int v = 0; v < doorVCount; v++) {

            for (int h = 0; h < doorHCount; h++) {

                Matrix tempMatrix = getDisplayMatrix(v, h);

                Bitmap temp = Bitmap
                        .createBitmap(originBitmap, 0, 0, bWidth, bHeight, tempMatrix, true);

                canvas.drawBitmap(temp, h * bWidth, v * bHeight, paint);
            }
        }
    }

    //用基础性的方式绘制，加亮度效果
    public void drawProductBitmap(Bitmap originBitmap, int doorHCount, int doorVCount, Canvas canvas,
                                  int light) {
        int bWidth = originBitmap.getWidth();
        int bHeight = originBitmap.getHeight();

        // Shifts each colour channel by light - 127, so 127 leaves colours unchanged, 200 adds 73
        // and 0 subtracts 127; alpha is left alone and ColorMatrix clamps channels to 0..255.
        int i = light - 127;
        ColorMatrix cMatrix = new ColorMatrix();

        cMatrix.set(new float[]{
                1, 0, 0, 0, i,
                0, 1, 0, 0, i,
                0, 0, 1, 0, i,
                0, 0, 0, 1, 0 });
        // The filter goes on the shared paint field and is never removed in this class, so later
        // draw calls on this instance also use this brightness.
        paint.setColorFilter(new ColorMatrixColorFilter(cMatrix));

        paint.setAntiAlias(true);

        for (int v = 0; v < doorVCount; v++) {

            for (int h = 0; h < doorHCount; h++) {
                try {

                    Matrix tempMatrix = getDisplayMatrix(v, h);

                    Bitmap temp = Bitmap
                            .createBitmap(originBitmap, 0, 0, bWidth, bHeight, tempMatrix, true);
                    canvas.drawBitmap(temp, h * bWidth, v * bHeight, paint);

                } catch (Exception e) {
                    // The first failing tile ends the whole draw: tiles already drawn stay on the
                    // canvas and the remaining ones are skipped.
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * Draws one column per array element, each from its own bitmap, repeated for doorVCount rows.
     */
    public void drawProductBitmap(Bitmap[] bitmaps, int doorVCount,
                                  Canvas canvas,
                                  Activity activity) {
        // All sizes come from the first bitmap, so every element must be at least that large or
        // createBitmap throws; an empty array fails here.
        Bitmap bitmap = bitmaps[0];
        int bWidth = bitmap.getWidth();
        int bHeight = bitmap.getHeight();

        paint.setAntiAlias(true);

        int hLength = bitmaps.length;
        for (int v = 0; v < doorVCount; v++) {

            for (int h = 0; h < hLength; h++) {

                Bitmap originBitmap = bitmaps[h];

                // The column transform is chosen from hLength, not h, so every column gets the
                // odd-column flip when the array length is odd and none when it is even.
                Matrix tempMatrix = getDisplayMatrix(v, hLength);

                Bitmap temp = Bitmap
                        .createBitmap(originBitmap, 0, 0, bWidth, bHeight, tempMatrix, true);

                canvas.drawBitmap(temp, h * bWidth, v * bHeight, paint);
            }
        }
    }

    /**
     * A null or empty bitmaps array selects the path that repeats originBitmap across doorHCount
     * columns; otherwise the array length sets the column count and doorHCount only picks the
     * overlap layout.
     */
    public void drawProductImage(Bitmap originBitmap, int doorHCount, int doorVCount,
                                 int overlapPosition,
                                 Canvas canvas,
                                 Activity activity, Bitmap[] bitmaps) {
        if (bitmaps != null && bitmaps.length != 0) {
            drawProductBitmapOverlap(bitmaps, doorHCount, doorVCount,
                    overlapPosition, canvas);
        } else {
            drawProductBitmapOverlap(originBitmap, doorHCount, doorVCount,
                    overlapPosition, canvas);
        }
    }

    private void drawProductBitmapOverlap(Bitmap[] bitmaps, int doorHCount, int doorVCount,
                                          int overlapPosition,
                                          Canvas canvas) {
        Bitmap bitmap = bitmaps[0];
        int bWidth = bitmap.getWidth();
        int bHeight = bitmap.getHeight();

        paint.setAntiAlias(true);

        // The handler offsets are written for column indexes 0 to doorHCount - 1, while this loop
        // runs to the array length.
        int hLength = bitmaps.length;
        for (int v = 0; v < doorVCount; v++) {

            for (int h = 0; h < hLength; h++) {

                Bitmap originBitmap = bitmaps[h];
                Matrix tempMatrix = getDisplayMatrix(v, hLength);

                Bitmap temp = Bitmap
                        .createBitmap(originBitmap, 0, 0, bWidth, bHeight, tempMatrix, true);

                OverlapResult result = handleOverlapPosition(temp, overlapPosition, doorHCount, h);
                // drawTop is always set here, so handlers decide only the bitmap and left edge,
                // and rows stack without vertical overlap.
                result.drawTop = v * bHeight;
                canvas.drawBitmap(result.bitmap, result.drawLeft, result.drawTop, paint);
            }
        }
    }

    private void drawProductBitmapOverlap(Bitmap originBitmap, int doorHCount, int doorVCount,
                                          int overlapPosition,
                                          Canvas canvas) {

        int bWidth = originBitmap.getWidth();
        int bHeight = originBitmap.getHeight();

        paint.setAntiAlias(true);

        for (int v = 0; v < doorVCount; v++) {

            for (int h = 0; h < doorHCount; h++) {

                Matrix tempMatrix = getDisplayMatrix(v, h);
                Bitmap temp = Bitmap
                        .createBitmap(originBitmap, 0, 0, bWidth, bHeight, tempMatrix, true);

                OverlapResult result = handleOverlapPosition(temp, overlapPosition, doorHCount, h);
                result.drawTop = v * bHeight;
                canvas.drawBitmap(result.bitmap, result.drawLeft, result.drawTop, paint);
            }
        }
    }

    /**
     * Odd rows take getVMatrix, odd columns take getHMatrix, then the global flags add mirror
     * flips. Example: v=1, h=1, displayVPosition 0 and displayHPosition 0 give (1,-1) then (-1,1),
     * a half turn; turning on contrayHFlag then cancels the horizontal part. Only scales of plus
     * or minus one are combined, so createBitmap's output keeps the source size.
     */
    private Matrix getDisplayMatrix(int v, int h) {
        Matrix tempMatrix = new Matrix();
        tempMatrix.setScale(1, 1);
        if ((v % 2) != 0) {
            tempMatrix.postConcat(getVMatrix(displayVPosition));
        }
        if ((h % 2) != 0) {
            tempMatrix.postConcat(getHMatrix(displayHPosition));
        }

        if (contrayHFlag) {
            Matrix hMatrix = new Matrix();
            hMatrix.setScale(-1, 1);
            tempMatrix.postConcat(hMatrix);
        }

        if (contrayVFlag) {
            Matrix vMatrix = new Matrix();
            vMatrix.setScale(1, -1);
            tempMatrix.postConcat(vMatrix);
        }

        return tempMatrix;
    }

    /**
     * 0 mirrors odd rows top-bottom; 1 and any unlisted value leave the matrix as identity.
     */
    private Matrix getVMatrix(int displayVPosition) {
        Matrix matrix = new Matrix();
        switch (displayVPosition) {
            case 0:
                matrix.setScale(1, -1);
                break;
            case 1:
                matrix.setScale(1, 1);
                break;
        }
        return matrix;
    }

    /**
     * 0 mirrors left-right, 2 top-bottom and 3 both; 1 and any unlisted value give the identity.
     */
    private Matrix getHMatrix(int displayHPosition) {
        Matrix matrix = new Matrix();
        switch (displayHPosition) {
            case 0:
                matrix.setScale(-1, 1);
                break;
            case 1:
                matrix.setScale(1, 1);
                break;
            case 2:
                matrix.setScale(1, -1);
                break;
            case 3:
                matrix.setScale(-1, -1);
                break;
        }
        return matrix;
    }

    /**
     * Dispatches on a column count of 2 to 5; other counts get an empty result, which the defaults
     * below turn into plain edge-to-edge placement of the untouched tile.
     */
    private OverlapResult handleOverlapPosition(Bitmap temp, int overlapPosition, int doorHCount,
                                                int h) {
        int width = temp.getWidth();
        int height = temp.getHeight();
        OverlapResult result = null;
        switch (doorHCount) {
            case 2:
                result = handleTwoOverlap(temp, width, height, overlapPosition, h);
                break;
            case 3:
                result = handleTreeOverlap(temp, width, height, overlapPosition, h);
                break;
            case 4:
                result = hanldeFourOverlap(temp, width, height, overlapPosition, h);
                break;
            case 5:
                result = handleFiveOverlap(temp, width, height, overlapPosition, h);
                break;
        }

        if (result == null) {
            result = new OverlapResult();
        }

        // Zero doubles as "not set", so a handler cannot place a column past the first at left 0;
        // for column 0 the default is 0 anyway.
        if (result.drawLeft == 0) {
            result.drawLeft = h * width;
        }

        // Handlers leave bitmap null for columns that need no trimming or shading.
        if (result.bitmap == null) {
            result.bitmap = temp;
        }
        return result;
    }

    /**
     * overlapPosition 0: column 0 loses a right strip of width/15 and gets a right-edge shadow,
     * and column 1 moves left by the same amount. With width 300, column 0 spans 0..280 and column
     * 1 spans 280..580. Any other value: column 0 stays at 0..300, and column 1 loses its left 20
     * pixels and is drawn at 300..580.
     */
    private OverlapResult handleTwoOverlap(Bitmap temp, int width, int height, int overlapPosition,
                                           int h) {

        OverlapResult result = new OverlapResult();
        if (overlapPosition == 0) {
            if (h == 0) {
                result.bitmap = getLShadowProBitmap(temp, width, height);
            } else {
                result.drawLeft = width * h - width / 15;
            }
        } else {

            if (h == 1) {
                result.bitmap = getRShadowProBitmap(temp, width, height);
            }

        }
        return result;
    }

    /**
     * Eight layouts for three columns, overlapPosition 0 to 7; any other value leaves everything
     * to the defaults. With width 300 the strip is 20. Case 4 keeps columns 0 and 2 whole, crops
     * both sides of column 1 to 300..560 and starts column 2 at 560. Case 5 trims column 0 to
     * 0..280, draws column 1 whole at 280..580 and column 2 left-trimmed at 580..860.
     */
    private OverlapResult handleTreeOverlap(Bitmap temp, int width, int height, int overlapPosition,
                                            int h) {

        OverlapResult result = new OverlapResult();
        switch (overlapPosition) {
            case 0:
                if (h == 0) {
                    result.bitmap = temp;
                    result.drawLeft = h * width;
                } else if (h == 1) {
                    result.bitmap = temp;
                    result.drawLeft = h * width;
                } else if (h == 2) {
                    result.bitmap = getRShadowProBitmap(temp, width, height);
                    result.drawLeft = h * width;
                }
                break;
            case 1:
                if (h == 0) {
                    result.drawLeft = h * width;
                } else if (h == 1) {
                    result.bitmap = getLShadowProBitmap(temp, width, height);
                    result.drawLeft = h * width;
                } else if (h == 2) {
                    result.drawLeft = width * 2 - width / 15;
                }
                break;
            case 2:
                if (h == 0) {
                    result.bitmap = getLShadowProBitmap(temp, width, height);
                    result.drawLeft = 0;
                } else if (h == 1) {
                    result.drawLeft = h * width - width / 15;
                } else if (h == 2) {
                    result.drawLeft = h * width - width / 15;
                }
                break;
            case 3:
                if (h == 0) {
                    result.drawLeft = 0;
                } else if (h == 1) {
                    result.bitmap = getRShadowProBitmap(temp, width, height);
                    result.drawLeft = h * width;
                } else if (h == 2) {
                    result.drawLeft = width * 2 - width / 15;
                }
                break;
            case 4:
                if (h == 0) {
                    result.drawLeft = 0;
                } else if (h == 1) {
                    result.bitmap = getCShadowProBitmap(temp, width, height);
                    result.drawLeft = h * width;
                } else if (h == 2) {
                    result.drawLeft = (width - width / 15) * 2;
                }
                break;
            case 5:
                if (h == 0) {
                    result.bitmap = getLShadowProBitmap(temp, width, height);
                    result.drawLeft = 0;
                } else if (h == 1) {
                    result.drawLeft = (width - width / 15);
                } else if (h == 2) {
                    result.bitmap = getRShadowProBitmap(temp, width, height);
                    result.drawLeft = width * 2 - width / 15;
                }
                break;
            case 6:
                if (h == 0) {
                    result.bitmap = getLShadowProBitmap(temp, width, height);
                    result.drawLeft = 0;
                } else if (h == 1) {
                    result.bitmap = getLShadowProBitmap(temp, width, height);
                    result.drawLeft = (width - width / 15);
                } else if (h == 2) {
                    result.drawLeft = (width - width / 15) * 2;
                }
                break;
            case 7:
                if (h == 0) {
                    result.drawLeft = 0;
                } else if (h == 1) {
                    result.bitmap = getRShadowProBitmap(temp, width, height);
                    result.drawLeft = width;
                } else if (h == 2) {
                    result.bitmap = getRShadowProBitmap(temp, width, height);
                    result.drawLeft = width * 2 - width / 15;
                }
                break;
        }

        return result;
    }

    /**
     * overlapPosition 0 with width 300: column 0 is right-trimmed to 0..280, columns 1 and 2 are
     * whole at 280 and 580, and column 3 is left-trimmed at 880..1160. Any other value: column 0
     * is whole at 0, column 1 left-trimmed at 300..580, column 2 right-trimmed at 580..860, and
     * column 3 whole at 860, pulled back by two strips.
     */
    private OverlapResult hanldeFourOverlap(Bitmap temp, int width, int height, int overlapPosition,
                                            int h) {

        OverlapResult result = new OverlapResult();
        if (overlapPosition == 0) {
            if (h == 0) {
                result.bitmap = getLShadowProBitmap(temp, width, height);
            } else if (h == 1) {
                result.drawLeft = h * width - width / 15;
            } else if (h == 2) {
                result.drawLeft = h * width - width / 15;
            } else if (h == 3) {
                result.bitmap = getRShadowProBitmap(temp, width, height);
                result.drawLeft = h * width - width / 15;
            }
        } else {
            if (h == 1) {
                result.bitmap = getRShadowProBitmap(temp, width, height);
            } else if (h == 2) {
                result.bitmap = getLShadowProBitmap(temp, width, height);
                result.drawLeft = h * width - width / 15;
            } else if (h == 3) {
                // width * 2 / 15 multiplies before dividing, so for widths not divisible by 15 it
                // can exceed twice width/15 by a pixel; width 308 gives 41 against 40.
                result.drawLeft = h * width - width * 2 / 15;
            }
        }
        return result;
    }

    /**
     * overlapPosition 0 with width 300: columns 0 and 1 are right-trimmed at 0..280 and 280..560,
     * column 2 is whole at 560..860, and columns 3 and 4 are left-trimmed at 860 and 1140, where
     * the added width/15 offsets the trim. Any other value: 0..280 trimmed, 280..580 whole,
     * 580..840 cropped on both sides, 840..1140 whole, and 1140..1420 left-trimmed.
     */
    private OverlapResult handleFiveOverlap(Bitmap temp, int width, int height, int overlapPosition,
                                            int h) {
        OverlapResult result = new OverlapResult();
        if (overlapPosition == 0) {
            if (h == 0) {
                result.bitmap = getLShadowProBitmap(temp, width, height);
            } else if (h == 1) {
                result.bitmap = getLShadowProBitmap(temp, width, height);
                result.drawLeft = (width - width / 15);
            } else if (h == 2) {
                result.drawLeft = (width - width / 15) * 2;
            } else if (h == 3) {
                result.bitmap = getRShadowProBitmap(temp, width, height);
                result.drawLeft = (width - width / 15) * 3 + width / 15;
            } else if (h == 4) {
                result.bitmap = getRShadowProBitmap(temp, width, height);
                result.drawLeft = (width - width / 15) * 4 + width / 15;
            }
        } else {
            if (h == 0) {
                result.bitmap = getLShadowProBitmap(temp, width, height);
            } else if (h == 1) {
                result.drawLeft = (width - width / 15);
            } else if (h == 2) {
                result.bitmap = getCShadowProBitmap(temp, width, height);
                result.drawLeft = width * 2 - width / 15;
            } else if (h == 3) {
                result.drawLeft = width * 3 - width * 3 / 15;
            } else if (h == 4) {
                result.bitmap = getRShadowProBitmap(temp, width, height);
                result.drawLeft = width * 4 - width * 3 / 15;
            }
        }
        return result;
    }

    /**
     * Uses the RIGHT type: keeps the left width - width/15 pixels and darkens the new right edge.
     */
    public Bitmap getLShadowProBitmap(Bitmap originBitmap, int width, int height) {
        return getShadowProBitmap(originBitmap, width, height, ShadowProBitmapType.RIGHT);
    }

    /**
     * Uses the LEFT type: drops the left width/15 pixels and darkens the new left edge.
     */
    public Bitmap getRShadowProBitmap(Bitmap originBitmap, int width, int height) {
        return getShadowProBitmap(originBitmap, width, height, ShadowProBitmapType.LEFT);
    }


    /**
     * Drops width/15 from each side and darkens both new edges.
     */
    public Bitmap getCShadowProBitmap(Bitmap originBitmap, int width, int height) {
        return getShadowProBitmap(originBitmap, width, height, ShadowProBitmapType.MIDDLE);
    }

    /**
     * Crops a sub-bitmap and paints a black-to-transparent gradient width/25 wide over the cut
     * edge or edges. With width 300 the strip is 20 and the shadow 12. LEFT keeps x 20..300 and
     * shades its first 12 pixels, RIGHT keeps 0..280 and shades its last 12, and MIDDLE keeps
     * 20..280 and shades both ends. width and height must fit inside the source, or createBitmap
     * throws.
     */
    public Bitmap getShadowProBitmap(Bitmap originBitmap, int width, int height,
                                     ShadowProBitmapType type) {
        int overlapWidth = width / 15;
        int shadowWidth = width / 25;

        Bitmap bitmap;
        if (type == ShadowProBitmapType.LEFT) {
            bitmap = Bitmap
                    .createBitmap(originBitmap, overlapWidth, 0, width - overlapWidth, height);
        } else if (type == ShadowProBitmapType.RIGHT) {
            bitmap = Bitmap.createBitmap(originBitmap, 0, 0, width - overlapWidth, height);
        } else {
            bitmap = Bitmap
                    .createBitmap(originBitmap, overlapWidth, 0, width - overlapWidth * 2, height);
        }

        // The gradient runs horizontally at mid-height, black at x 0 fading to transparent at
        // shadowWidth; the rectangle drawn with it limits the effect to that band.
        LinearGradient leftCastShader = new LinearGradient(0, (int) height / 2,
                shadowWidth,
                (int) height / 2, Color.BLACK,
                Color.TRANSPARENT,
                Shader.TileMode.REPEAT);

        // Mirror of the left shader, anchored to the cropped bitmap's right edge rather than the
        // original width.
        LinearGradient rightCastShader = new LinearGradient(bitmap.getWidth()
                - shadowWidth, (int) height / 2,
                bitmap.getWidth(),
                (int) height / 2, Color.TRANSPARENT,
                Color.BLACK,
                Shader.TileMode.REPEAT);
        // Draws straight into the cropped bitmap, so the shadow is part of the returned pixels.
        Canvas canvas = new Canvas(bitmap);
        // A local Paint, so the shared field's colour filter does not touch the shadow.
        Paint paint = new Paint();
        switch (type) {
            case LEFT:
                paint.setShader(leftCastShader);
                canvas.drawRect(0, 0, shadowWidth,
                        height, paint);
                break;
            case RIGHT:
                paint.setShader(rightCastShader);
                canvas.drawRect(bitmap.getWidth()
                        - shadowWidth, 0, bitmap.getWidth(),
                        height, paint);
                break;
            case MIDDLE:
                paint.setShader(leftCastShader);
                canvas.drawRect(0, 0, shadowWidth,
                        height, paint);

                paint.setShader(rightCastShader);
                canvas.drawRect(bitmap.getWidth()
                        - shadowWidth, 0, bitmap.getWidth(),
                        height, paint);
                break;
        }
        return bitmap;
    }

    enum ShadowProBitmapType {
        LEFT, RIGHT, MIDDLE
    }

    /**
     * handleOverlapPosition reads a drawLeft of 0 as unset and fills in a default; the overlap
     * draw loops fill drawTop.
     */
    static class OverlapResult {
        public Bitmap bitmap;
        public int drawTop;
        public int drawLeft;
    }
}
