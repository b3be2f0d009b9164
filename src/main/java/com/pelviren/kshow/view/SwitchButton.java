/*
 * The checked state belongs to CompoundButton, which toggles it on each click because the view is
 * made clickable. setChecked forces a redraw, and onDraw reads isChecked to pick the track colour
 * and to place the thumb at the left or right end.
 */
package com.pelviren.kshow.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * On/off switch drawn as a rounded track with a round thumb; a tap toggles it.
 */
public class SwitchButton extends CompoundButton {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF track = new RectF();

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float d = getResources().getDisplayMetrics().density;
		// Asks for 50x28dp unless the parent's spec fixes or caps the size.
		setMeasuredDimension(resolveSize((int) (50 * d), widthMeasureSpec), resolveSize((int) (28 * d), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth(), h = getHeight(), r = h / 2;
		track.set(0, 0, w, h);
		paint.setColor(isChecked() ? 0xFF4CD964 : 0xFFDDDDDD);
		canvas.drawRoundRect(track, r, r, paint);
		paint.setColor(Color.WHITE);
		// The thumb's centre sits half the height in from an edge, and its radius is 2dp less than
		// that, leaving a 2dp rim of track showing around it.
		canvas.drawCircle(isChecked() ? w - r : r, r, r - 2 * getResources().getDisplayMetrics().density, paint);
	}
}
