/*
 * Builds the text-drawing settings for a watermark from the user's first stored WaterMark record
 * and turns them into a Paint. The constructor runs init once. init overrides the default size,
 * color, alpha and position only when a record exists and its using flag is "1"; otherwise content
 * stays null. getPaint reads the public fields each time it is called, so later changes to them
 * show up in the next Paint.
 */
package com.pelviren.kshow.entity;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.blankj.utilcode.utils.SizeUtils;
import com.pelviren.kshow.dao.WaterMarkService;
import com.pelviren.kshow.model.User;
import com.pelviren.kshow.model.WaterMark;

public class WaterMarkerEntity {
    public String content;
    public float fontSize = 50;
    public int fontColor = Color.BLACK;
    public int alpha = 0xFF;
    public int position = 1;
    public static float marginSize = 50;

    public WaterMarkerEntity(User user) {
        init(user);
    }

    private void init(User user) {
        WaterMark w = WaterMarkService.getInstance().loadFirst(user.getUserName());
        // Without an active record the defaults stay: size 50, black, fully opaque and centered.
        if (w != null && w.getUsing().equals("1")) {
            fontSize = SizeUtils.dp2px(Float.parseFloat(w.getFontSize()));
            // The font color is stored as decimal "r,g,b" text; for example, "255,0,0" gives
            // Color.rgb(255, 0, 0).
            String[] rgbs = w.getFontColor().split(",");
            int r = Integer.parseInt(rgbs[0]);
            int g = Integer.parseInt(rgbs[1]);
            int b = Integer.parseInt(rgbs[2]);

            fontColor = Color.rgb(r, g, b);
            try {
                // Transparency is a percentage scaled to 0..255 with integer division; for
                // example, 50 gives 50*255/100 = 127. A non-numeric value keeps the previous
                // alpha.
                alpha = Integer.parseInt(w.getTransparent()) * 255 / 100;
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
            }
            try {
                position = Integer.parseInt(w.getLocated());
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
            }
            // Type "0" uses the record's own text. Any other type uses the first comma-separated
            // entry of the user's brand; for example, "A,B" gives "A".
            if (w.getType().equals("0")) {
                content = w.getContent();
            } else {
                String s = user.getBrand();
                if (!TextUtils.isEmpty(s)) {
                    String[] bs = s.split(",");
                    if (null != bs && bs.length > 0) {
                        s = bs[0];
                    }
                }
                content = s;
            }
        }
    }

    public Paint getPaint() {
        // 获取一个Paint对象
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(fontSize);
        paint.setColor(fontColor);
        paint.setAlpha(alpha);
        // Position 0 aligns left and 2 aligns right; every other value, including the default 1,
        // centers.
        if (position == 0) {
            paint.setTextAlign(Paint.Align.LEFT);
        } else if (position == 2) {
            paint.setTextAlign(Paint.Align.RIGHT);
        } else {
            paint.setTextAlign(Paint.Align.CENTER);
        }

        return paint;
    }

}
