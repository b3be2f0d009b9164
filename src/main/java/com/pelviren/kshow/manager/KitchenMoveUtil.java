/*
 * Lets a view be dragged with one finger and keeps it inside the bounds given by
 * KshowDataCenter.app. setTouch installs a touch listener: ACTION_DOWN records the start point,
 * each ACTION_MOVE moves the view with layout() and reports raw coordinates, and ACTION_UP fixes
 * the final spot in RelativeLayout params and reports the view's left and top. The listener's
 * return value decides whether the view's own click handling still runs. All tracking state is
 * held in static fields, so every view set up through setTouch shares the same start, last-move
 * and intercept values.
 */
package com.pelviren.kshow.manager;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.utils.SizeUtils;
import com.pelviren.kshow.KshowDataCenter;

public class KitchenMoveUtil {
    /**
     * Raw screen coordinates of the ACTION_DOWN point; ACTION_UP compares against them to tell a
     * tap from a drag.
     */
    private static int startDownX, startDownY;
    private static int lastMoveX, lastMoveY;
    /**
     * Returned from every event: true consumes the event, false lets the view handle it. ACTION_UP
     * sets it to false only when the finger ends exactly where it went down.
     */
    private static boolean isIntercept = false;
    public static void setTouch(View view, KitchenMoveListener moveListener){
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        startDownX = lastMoveX = (int) event.getRawX();
                        startDownY = lastMoveY = (int) event.getRawY();
                        // A clickable view starts by not consuming the gesture, so a plain tap
                        // still reaches its click listener.
                        isIntercept = !v.isClickable();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int dx = (int) event.getRawX() - lastMoveX;
                        int dy = (int) event.getRawY() - lastMoveY;
                        // The view is centred on the finger plus the step since the last event.
                        // For example, finger at x=300 after a step of 10, with width 100, gives
                        // left = 300 + 10 - 50 = 260.
                        int left = (int) event.getRawX() + dx - v.getWidth()/2;
                        int top = (int) event.getRawY() + dy - v.getHeight()/2;
                        int right = left + v.getWidth();
                        int bottom = top + v.getHeight();
                        // Each edge is clamped while keeping the view's size, so the view stops at
                        // the boundary instead of shrinking.
                        if(left < 0){
                            left = 0;
                            right = left + v.getWidth();
                        }
                        if(right > KshowDataCenter.app.getWidth()){
                            right = KshowDataCenter.app.getWidth();
                            left = right - v.getWidth();
                        }
                        if(top < 0){
                            top = 0;
                            bottom = top + v.getHeight();
                        }
                        if(bottom > KshowDataCenter.app.getHeight()){
                            bottom = KshowDataCenter.app.getHeight();
                            top = bottom - v.getHeight();
                        }
                        // layout() only moves the view until the next layout pass; the params set
                        // on ACTION_UP keep the position after that.
                        v.layout(left, top, right, bottom);
                        // Stored after layout so the next ACTION_MOVE measures its step from this
                        // event.
                        lastMoveX = (int) event.getRawX();
                        lastMoveY = (int) event.getRawY();
                        if(moveListener != null){
                            moveListener.move(lastMoveX, lastMoveY);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Any movement of at least one pixel on either axis counts as a drag, so
                        // the click is consumed.
                        int lastMoveDx = Math.abs((int) event.getRawX() - startDownX);
                        int lastMoveDy = Math.abs((int) event.getRawY() - startDownY);
                        if (lastMoveDx == 0 && lastMoveDy == 0) {
                            isIntercept = false;
                        }else{
                            isIntercept = true;
                        }
                        // Left and top margins are copied from where layout() left the view, so
                        // the next layout pass keeps it there. The size is always reset to 100 by
                        // 100 dp, whatever size the view had before.
                        RelativeLayout.LayoutParams lpFeedback = new RelativeLayout.LayoutParams(SizeUtils.dp2px(100), SizeUtils.dp2px(100));
                        lpFeedback.leftMargin = v.getLeft();
                        lpFeedback.topMargin = v.getTop();
                        lpFeedback.setMargins(v.getLeft(), v.getTop(), 0, 0);
                        v.setLayoutParams(lpFeedback);
                        // moveFinish gets parent-relative left and top, while move gets raw screen
                        // coordinates.
                        if(moveListener != null){
                            moveListener.moveFinish(v.getLeft(), v.getTop());
                        }
                        break;
                }
                // DOWN and MOVE are consumed only when the view itself will not handle the touch.
                return isIntercept;
            }
        });
    }

    /**
     * Callback for drag progress and for the end of a drag; either may be null when passed to
     * setTouch.
     */
    public interface KitchenMoveListener {
        void move(float x, float y);

        void moveFinish(float x, float y);
    }
}
