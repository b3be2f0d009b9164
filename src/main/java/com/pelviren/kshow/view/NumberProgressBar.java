/*
 * Draws a thin reached bar, the percentage text right after it and a thinner unreached bar after
 * the text, all centred vertically inside the padding. setProgress clamps the value and repaints,
 * onMeasure sizes the height to one line of text, and onDraw shortens the bar's span by the text
 * width plus two gaps, so the text always fits at 100%.
 */
package com.pelviren.kshow.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal bar with the percentage written at the end of the reached part. Progress is kept
 * within 0..100.
 */
public class NumberProgressBar extends View {
	private static final int MAX = 100;
	private int progress;
	private final float density;
	private final Paint reached = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint unreached = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

	public NumberProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = getResources().getDisplayMetrics().density;
		reached.setColor(0xFFFF4400);
		unreached.setColor(0xFFCCCCCC);
		text.setColor(0xFFFF4400);
		// scaledDensity follows the user's font size setting, so the text is 12 sp.
		text.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setProgress(int progress) {
		this.progress = Math.max(0, Math.min(MAX, progress));
		invalidate();
	}

	public int getProgress() {
		return progress;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Height is one line of text plus the vertical padding.
		int h = (int) (text.descent() - text.ascent()) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		String s = progress + "%";
		float gap = 3 * density, bar = 2 * density, cy = getHeight() / 2f;
		float left = getPaddingLeft(), right = getWidth() - getPaddingRight();
		float textWidth = text.measureText(s);
		// The bar fills a share of the width left after the text and two gaps, e.g. width 300,
		// text width 30, gap 3 and progress 50 give (300 - 30 - 6) × 50 / 100 = 132.
		float end = left + (right - left - textWidth - 2 * gap) * progress / MAX;
		// At 0 no reached bar is drawn and the text starts at the left padding.
		if (progress > 0) {
			canvas.drawRect(left, cy - bar / 2, end, cy + bar / 2, reached);
		}
		float textStart = progress > 0 ? end + gap : left;
		// Shifting by half of ascent plus descent centres the text's glyphs on cy.
		canvas.drawText(s, textStart, cy - (text.ascent() + text.descent()) / 2, text);
		// The unreached bar is drawn only when some space is left after the text and its gap.
		if (textStart + textWidth + gap < right) {
			canvas.drawRect(textStart + textWidth + gap, cy - bar / 4, right, cy + bar / 4, unreached);
		}
	}
}
