/*
 * setNum stores the count and requests a redraw. onDraw then paints the image first and the badge
 * after it, so the badge always lies on top of the picture.
 */
package com.pelviren.kshow.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image with a red count badge at its top right; no badge while the count is 0 or less.
 */
public class RightTopMarkImageView extends ImageView {
	private int num;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RightTopMarkImageView(Context context) {
		this(context, null);
	}

	public RightTopMarkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setNum(int num) {
		this.num = num;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (num <= 0) {
			return;
		}
		String s = num > 99 ? "99+" : String.valueOf(num);
		float d = getResources().getDisplayMetrics().density;
		paint.setTextSize(10 * d);
		// The radius is at least 8dp and grows with the text: at density 2, a label measuring 36px
		// gives max(16, 18 + 6) = 24px.
		float r = Math.max(8 * d, paint.measureText(s) / 2 + 3 * d);
		float cx = getWidth() - r, cy = r;
		paint.setColor(Color.RED);
		canvas.drawCircle(cx, cy, r, paint);
		paint.setColor(Color.WHITE);
		// Moving the baseline by half of ascent plus descent centres the glyphs vertically on cy.
		canvas.drawText(s, cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
	}
}
