/*
 * Reserves a line's width to the right of and below each RecyclerView item and fills those gaps
 * with a solid line in onDraw. getItemOffsets and onDraw use the same size, so the lines exactly
 * fill the reserved space.
 */
package com.pelviren.kshow.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a thin line right of and below every grid cell.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
	private final Paint paint = new Paint();

	public DividerGridItemDecoration() {
		paint.setColor(0xFFDDDDDD);
	}

	private int size(RecyclerView parent) {
		// One dp rounded to whole pixels and never under 1, e.g. density 1.5 rounds to 2 and
		// density 0.75 to 1.
		return Math.max(1, Math.round(parent.getResources().getDisplayMetrics().density));
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int s = size(parent);
		// Only the right and bottom get space, so each cell has one line after it and the grid's
		// outer left and top stay bare.
		outRect.set(0, 0, s, s);
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		int s = size(parent);
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
			// Margins widen the box so that the lines run outside any margin.
			int left = child.getLeft() - lp.leftMargin, top = child.getTop() - lp.topMargin;
			int right = child.getRight() + lp.rightMargin, bottom = child.getBottom() + lp.bottomMargin;
			// The bottom line runs s past right so that it also fills the corner square where the
			// two lines meet.
			c.drawRect(left, bottom, right + s, bottom + s, paint);
			c.drawRect(right, top, right + s, bottom, paint);
		}
	}
}
