/*
 * Attaches a touch listener that moves the given layout by as much as the finger moves, so a panel
 * can be dragged anywhere over its parent.
 */
package com.pelviren.kshow.util;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/** Lets the user drag a tool panel around by touch. */
public class ViewMoveUtil {
	public static void setTouch(final LinearLayout layout) {
		layout.setOnTouchListener(new View.OnTouchListener() {
			// The last finger position in screen coordinates; raw values are used because the view
			// itself moves, and coordinates relative to it would shift with every step.
			private float lastX, lastY;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						lastX = event.getRawX();
						lastY = event.getRawY();
						break;
					case MotionEvent.ACTION_MOVE:
						v.setX(v.getX() + event.getRawX() - lastX);
						v.setY(v.getY() + event.getRawY() - lastY);
						lastX = event.getRawX();
						lastY = event.getRawY();
						break;
					default:
						break;
				}
				// Returning true claims the gesture from DOWN onward, so the later MOVE events
				// reach this listener.
				return true;
			}
		});
	}
}
