/*
 * Draws a filled banner shape behind the TextView's own text, in red by default or in the colour
 * given to setColor, and rebuilds the shape from the current size on every draw.
 */
package com.pelviren.kshow.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text on a banner-shaped corner mark, filled like CornerMarkView.
 */
public class CornerMarkTextView extends TextView {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();

	public CornerMarkTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.rgb(0xFF, 0x00, 0x00));
	}

	public void setColor(int color) {
		paint.setColor(color);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth(), h = getHeight();
		path.reset();
		path.moveTo(0, 0);
		path.lineTo(w, 0);
		path.lineTo(w, h);
		// The bottom edge rises to a notch at the horizontal centre, three quarters of the way
		// down, e.g. at y = 30 for a 40 px tall view.
		path.lineTo(w / 2f, h * 3 / 4f);
		path.lineTo(0, h);
		path.close();
		canvas.drawPath(path, paint);
		// The text is drawn after the shape so that it sits on top.
		super.onDraw(canvas);
	}
}
