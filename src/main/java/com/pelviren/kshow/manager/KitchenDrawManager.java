/*
 * Holds static state and helpers for editing selectable areas on a product image: the selected
 * area, per-area scale and rotate choices from two spinners, and a cache map. getScreenArea maps
 * an area's outline from bitmap coordinates to view coordinates, and layoutTouchArea puts a
 * translucent red view over that rectangle. Spinner listeners record a choice only while an area
 * is selected and then notify the caller. clear resets all of this state.
 */
package com.pelviren.kshow.manager;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.pelviren.kshow.model.Bom;
import com.pelviren.kshow.model.ProductArea;
import com.pelviren.kshow.util.PointUtils;
import com.pelviren.kshow.util.ViewMoveUtil;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KitchenDrawManager {

    //处于选择状态的，一直维护
    public static String currSelectAreaId;

    /**
     * Keyed by area id; this class only empties it.
     */
    public static Map<String, Bom> bomCache = new HashMap<>();

    /**
     * Spinner positions stored as decimal strings, keyed by the area id selected at the time.
     */
    public static Map<String, String> scaleType = new HashMap<>();
    public static Map<String, String> rotateType = new HashMap<>();


    /**
     * Takes the area's points in the drawable's bitmap coordinates, finds their bounding box and
     * maps it through the ImageView's image matrix, giving the on-screen rectangle in view
     * coordinates. The drawable must be a BitmapDrawable or the cast throws.
     */
    public static RectF getScreenArea(ProductArea area, ImageView imgMoveView) {
        BitmapDrawable drawable = (BitmapDrawable) imgMoveView.getDrawable();
        Bitmap productBitmap = drawable.getBitmap();
        Matrix imgMoveViewMatrix = imgMoveView.getImageMatrix();
        //计算出操作view在展示图层截取的区域
        ArrayList<PointF> pointFList = PointUtils.getProductAreaPoints(productBitmap, area);

        RectF srcRectF = new RectF();

        Path path = PointUtils.convertPointsToPath(pointFList);
        path.computeBounds(srcRectF, false);

        RectF dstRectF = new RectF();

        imgMoveViewMatrix.mapRect(dstRectF, srcRectF);

        return dstRectF;
    }

    public static void initKitchenSetting(LinearLayout llKitchenSetting,
                                          final OnItemSelectListener onItemSelectListener) {
        ViewMoveUtil.setTouch(llKitchenSetting);

        Spinner spScaleOption = (Spinner) llKitchenSetting
                .findViewById(R.id.sp_scale_option);
        spScaleOption
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int position, long id) {
                        // A choice made while no area is selected is dropped and fires no
                        // callback; the rotate spinner below follows the same rule.
                        if (!TextUtils.isEmpty(currSelectAreaId)) {
                            scaleType.put(currSelectAreaId, "" + position);
                            if (onItemSelectListener != null) {
                                onItemSelectListener.onRotateScaleItemSelect();
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
        Spinner spRotateOption = (Spinner) llKitchenSetting
                .findViewById(R.id.sp_rotate_option);
        spRotateOption
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int position, long id) {
                        if (!TextUtils.isEmpty(currSelectAreaId)) {
                            rotateType.put(currSelectAreaId, "" + position);
                            if (onItemSelectListener != null) {
                                onItemSelectListener.onRotateScaleItemSelect();
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
    }

    public static void clear() {
        currSelectAreaId = null;
        bomCache.clear();
        scaleType.clear();
        scaleType.clear();
        rotateType.clear();
    }

    /**
     * Matches one fixed product name exactly; null gives false.
     */
    public static boolean isKitchen(String productName) {
        return "门板素材".equals(productName);
    }

    /**
     * True if any area carries that name; an empty list gives false.
     */
    public static boolean isKitchen(List<ProductArea> productAreaList) {
        boolean isKitchen = false;
        for (ProductArea productArea : productAreaList) {
            if (isKitchen(productArea.getName())) {
                isKitchen = true;
                break;
            }
        }
        return isKitchen;
    }


    public static void layoutTouchArea(View view, RectF rectF) {
        // Coordinates are truncated to ints, and right and bottom come from the truncated width
        // and height, so a rect from 10.7 to 20.9 becomes 10 to 20.
        int left = (int) rectF.left;
        int top = (int) rectF.top;
        int width = (int) rectF.width();
        int height = (int) rectF.height();

        int right = left + width;
        int bottom = top + height;

        view.setVisibility(View.VISIBLE);

        view.setBackgroundColor(Color.RED);
        view.setAlpha(0.3F);

        view.layout(left, top, right, bottom);
    }

    public interface OnItemSelectListener {
        public void onRotateScaleItemSelect();
    }
}
