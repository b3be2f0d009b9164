/*
 * Static helpers for view animations. There are slide and fade controllers for list and grid
 * layouts, shared random entrance animations, and property-animator slides that shift a view
 * relative to its current position. There are also a zoom toward a thumbnail's bounds, a pulsing
 * alpha, a floating price overlay, and cart zoom-in and zoom-out effects. The slide helpers move a
 * view by its own width or height from wherever it is now, so each show must be paired with one
 * hide to return it to its starting place. The four TranslateAnimation fields are shared instances
 * handed to every caller.
 */
package com.pelviren.kshow.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.GridLayoutAnimationController;
import android.view.animation.LayoutAnimationController;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.pelviren.kshow2.R;

import java.util.Random;

public class AnimUtil {

    /**
     * Builds one animation set that slides each cell down from one own height above and fades it
     * in over 1000 ms. The grid controller orders cells by row from top to bottom. The method also
     * sets a 500 ms duration on the shared toBottomAnim, which getRandomAnimation may return.
     */
    public static LayoutAnimationController getAlbumLayoutAnimController() {
        toBottomAnim.setDuration(500);
        AnimationSet set = new AnimationSet(true);
        Animation alpha = new AlphaAnimation(0.0f, 1.0f);
        alpha.setDuration(1000);
        set.addAnimation(toBottomAnim);
        set.addAnimation(alpha);
        GridLayoutAnimationController controller = new GridLayoutAnimationController(set);
        controller.setDirection(GridLayoutAnimationController.DIRECTION_TOP_TO_BOTTOM);
        controller.setDirectionPriority(GridLayoutAnimationController.PRIORITY_ROW);
        controller.setInterpolator(new AccelerateDecelerateInterpolator());
        return controller;
    }
    /**
     * These instances are shared across all calls. A duration or listener set by one user applies
     * to every other user. toLeftAnim starts one full parent width to the right and slides to the
     * view's place.
     */
    private static TranslateAnimation toLeftAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT,
            0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
    private static TranslateAnimation toRightAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT,
            0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
    private static TranslateAnimation toTopAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT,
            0, Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0);
    /**
     * Unlike the other three, this one is relative to the view's own size and starts one own
     * height above.
     */
    private static TranslateAnimation toBottomAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
            0.0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0);

    /**
     * Picks one of the four shared animations, each with equal chance. nextInt(4) only yields 0 to
     * 3, so the default branch never runs.
     */
    public static Animation getRandomAnimation(){
         Random r =  new Random();
        int rand = r.nextInt(4);
        Animation rhAnimation=null;
        switch (rand) {
            case 0:
                rhAnimation=toLeftAnim;
                break;
            case 1:
                rhAnimation=toRightAnim;
                break;
            case 2:
                rhAnimation=toTopAnim;
                break;
            case 3:
                rhAnimation=toBottomAnim;
                break;
            default:
                break;
        }
        return rhAnimation;
    }

    /**
     * Builds a fresh set for each item, so per-item offsets don't interfere. The delay grows 200
     * ms per index; for example, index 3 starts after 600 ms. The local variable hides the static
     * field of the same name.
     */
    public static AnimationSet getAlbumAnimationmSet(int index) {
        TranslateAnimation toBottomAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0);
        AnimationSet set = new AnimationSet(true);
        Animation alpha = new AlphaAnimation(0.0f, 1.0f);
        toBottomAnim.setDuration(500);
        alpha.setDuration(1000);
        set.addAnimation(toBottomAnim);
        set.addAnimation(alpha);
        set.setStartOffset(index * 200);
        return set;
    }

    /**
     * 放大动画
     * <p>
     * 一个从小到大的动画。截取的图像必须大于等于原图并有相同的比例。
     * <p>
     * 给定一个现有的图像位置和最终的目的地的位置，这个方法就能发挥魔力。
     */
    public static AnimatorSet executeZoomInAnim(final View thumbView,
                                                final View explandView, ViewGroup containerView, AnimatorListenerAdapter animatorListener) {
        // 计算起始点和最终位置的界限,再计算开始扩展区域的缩放值

        Rect startBounds = new Rect();
        Rect finalBounds = new Rect();
        final Point globalOffset = new Point();
        // 点内起始结束的全局可见的容器
        thumbView.getGlobalVisibleRect(startBounds);
        // globalOffset receives the container's global position. Subtracting it from both
        // rectangles turns them into container-local coordinates, which is what View.X and View.Y
        // use.
        containerView.getGlobalVisibleRect(finalBounds, globalOffset);

        startBounds.offset(-globalOffset.x, -globalOffset.y);
        finalBounds.offset(-globalOffset.x, -globalOffset.y);

        float startScale;
        // Widens or heightens the thumbnail's rectangle to the expanded view's aspect ratio, and
        // takes the scale from the matching side. For example, with a 100x100 thumbnail and a
        // 400x200 target, 2 > 1, so startScale = 100/200 = 0.5. startWidth is then 200, deltaWidth
        // is 50, and left and right each grow by 50. The int fields take the float deltas through
        // implicit narrowing.
        if ((float) finalBounds.width() / finalBounds.height() > (float) startBounds
                .width() / startBounds.height()) {//扩展图的宽高比大于原图，以原图的高为基准计算当前缩放比例

            startScale = (float) startBounds.height() / finalBounds.height();
            final float startWidth = startScale * finalBounds.width();
            final float deltaWidth = (startWidth - startBounds.width()) / 2;
            startBounds.left -= deltaWidth;
            startBounds.right += deltaWidth;
        } else {//以原图的宽为基准计算当前缩放比例

            startScale = (float) startBounds.width() / finalBounds.width();

            final float startHeight = startScale * finalBounds.height();
            final float deltaHeight = (startHeight - startBounds.height()) / 2;
            startBounds.top -= deltaHeight;
            startBounds.bottom += deltaHeight;
        }

        // 设置起始pivot和scale使用用于开始的动画设置起始的边界
        explandView.setPivotX(0);
        explandView.setPivotY(0);

        // 构造并运行并行动画，四个开始位置和缩放属性
        AnimatorSet set = new AnimatorSet();
        // With one value each, these animators run from the view's current property values to the
        // thumbnail-derived rectangle and scale. All four run together.
        set
                .play(ObjectAnimator.ofFloat(explandView, View.X,
                        startBounds.left))
                .with(ObjectAnimator.ofFloat(explandView, View.Y,
                        startBounds.top))
                .with(ObjectAnimator.ofFloat(explandView, View.SCALE_X,
                        startScale))
                .with(ObjectAnimator.ofFloat(explandView, View.SCALE_Y,
                        startScale));
        set.setDuration(800);
        set.setInterpolator(new DecelerateInterpolator());
        // The listener is attached before start, so it receives every callback, including the end
        // or cancel callback that the overload below relies on. The returned set lets callers
        // cancel it.
        set.addListener(animatorListener);

        set.start();
        return set;
    }


    /**
     * 底部View隐藏
     */
    public static void executeBottomViewHideAnim(View bottomView, int duration, AnimatorListenerAdapter endLiestener) {
        // Slides the view down by its own height from its current y. Calling it twice moves it two
        // heights. The listener is added after start but on the same thread, so it still gets the
        // end callback.
        ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(bottomView, "y", bottomView.getY(),
                bottomView.getY() + bottomView.getHeight());
        bottomAnim.setDuration(duration);
        bottomAnim.start();
        bottomAnim.addListener(endLiestener);
    }

    /**
     * 底部View显示
     */
    public static void executeBottomViewShowAnim(View bottomView, int duration, AnimatorListenerAdapter endLiestener) {
        // The mirror of the hide: moves up by one height. A hide followed by a show returns the
        // view to where it started.
        ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(bottomView, "y", bottomView.getY(),
                bottomView.getY() - bottomView.getHeight());
        bottomAnim.setDuration(duration);
        bottomAnim.start();
        bottomAnim.addListener(endLiestener);
    }

    /**
     * 左面View显示
     */
    public static void executeLeftViewShowAnim(View leftView, int duration) {
        // Moves right by one width from the current x. executeLeftViewHideAnim moves it back.
        ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(leftView, "x", leftView.getX(),
                leftView.getX() + leftView.getWidth());
        bottomAnim.setDuration(duration);
        bottomAnim.start();
    }

    public static void executeLeftViewHideAnim(View leftView, int duration) {
        ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(leftView, "x", leftView.getX(),
                leftView.getX() - leftView.getWidth());
        bottomAnim.setDuration(duration);
        bottomAnim.start();
    }

    /**
     * 热点的闪烁
     */
    public static void executeHotSpotShinyAnim(View view, ValueAnimator.AnimatorUpdateListener updateListener) {
        // Only an Animation started through startAnimation is cancelled here. Property animators
        // started by earlier calls keep running.
        if (view != null && view.getAnimation() != null) {
            view.getAnimation().cancel();
        }
        // Alpha goes from 0.8 to 0.4 in 450 ms, then reverses. With Integer.MAX_VALUE repeats, one
        // full pulse takes 900 ms and the pulsing continues until it is cancelled.
        ObjectAnimator shinyAnim = ObjectAnimator.ofFloat(view, "alpha", 0.8f, 0.4f).setDuration(450);
        shinyAnim.setRepeatMode(ValueAnimator.REVERSE);
        shinyAnim.setRepeatCount(Integer.MAX_VALUE);
        shinyAnim.setInterpolator(new LinearInterpolator());
        shinyAnim.start();
        shinyAnim.addUpdateListener(updateListener);
    }

    /**
     * 隐藏右面视图动画
     */
    public static void executeRightViewHideAnim(View rightView, int duration, AnimatorListenerAdapter listener) {
        // Moves 1.3 widths to the right. For example, a width of 200 moves it 200 + 60 = 260
        // pixels. executeRightViewShowAnim undoes this with the same distance.
        ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(rightView, "x", rightView.getX(),
                rightView.getX() + rightView.getWidth() + (int) (rightView.getWidth() * 0.3));
        bottomAnim.setDuration(duration);
        bottomAnim.start();
        bottomAnim.addListener(listener);
    }

    public static void rotateView(View view) {
        // The explicit start value of 0 means each call spins a full turn from 0, whatever the
        // current rotation.
        ValueAnimator va = ObjectAnimator.ofFloat(view, "rotation", 0, 360).setDuration(500);
        va.start();
    }

    /**
     * 公司信息显示
     */
    public static void executeCompanyViewShowAnim(View leftView, AnimatorListenerAdapter listener, int duration) {
        ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(leftView, "x", leftView.getX(),
                leftView.getX() + leftView.getWidth());
        bottomAnim.setDuration(duration);
        bottomAnim.start();
        bottomAnim.addListener(listener);
    }

    public static void executeLeftViewHideAnim(View leftView, AnimatorListenerAdapter listener, int duration) {
        ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(leftView, "x", leftView.getX(),
                leftView.getX() - leftView.getWidth());
        bottomAnim.setDuration(duration);
        bottomAnim.start();
        bottomAnim.addListener(listener);
    }

    /**
     * Each child fades in and slides down from one own height above over 300 ms. A delay of 0.5
     * starts each child 150 ms (0.5 × 300) after the previous one.
     */
    public static LayoutAnimationController getAnimationController() {
        int duration = 300;
        AnimationSet set = new AnimationSet(true);
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(duration);
        set.addAnimation(animation);

        animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(duration);
        set.addAnimation(animation);
        LayoutAnimationController controller = new LayoutAnimationController(
                set, 0.5f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        return controller;
    }

    /**
     * 显示右面视图动画
     */
    public static void executeRightViewShowAnim(View rightView, int duration, AnimatorListenerAdapter listener) {
        // Moves left by 1.3 widths, the exact inverse of executeRightViewHideAnim.
        ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(rightView, "x", rightView.getX(),
                rightView.getX() - rightView.getWidth() - (int) (rightView.getWidth() * 0.3));
        bottomAnim.setDuration(duration);
        bottomAnim.start();
        bottomAnim.addListener(listener);
    }

    /**
     * 顶部View显示
     */
    public static void executeTopViewShowAnim(View rightView, int duration, AnimatorListenerAdapter listener) {
        // Moves down by 1.2 heights. For example, a height of 50 moves it 60 pixels.
        ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(rightView, "y", rightView.getY(),
                rightView.getY() + rightView.getHeight() * 1.2f);
        bottomAnim.setDuration(duration);
        bottomAnim.start();
        bottomAnim.addListener(listener);
    }

    /**
     * 顶部View隐藏
     */
    public static void executeTopViewHideAnim(View rightView, int duration, AnimatorListenerAdapter listener) {
        ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(rightView, "y", rightView.getY(),
                rightView.getY() - rightView.getHeight() * 1.2f);
        bottomAnim.setDuration(duration);
        bottomAnim.start();
        bottomAnim.addListener(listener);
    }

    /**
     * true hides the tool view upward, and false shows it downward, each over 200 ms. The empty
     * adapter only fills the required listener parameter. A null Boolean throws when it is
     * unboxed.
     */
    public static void showToolView(Boolean showPrice, View llToolView) {
        if (showPrice) {
            executeTopViewHideAnim(llToolView, 200, new AnimatorListenerAdapter() {

            });
        } else {
            executeTopViewShowAnim(llToolView, 200, new AnimatorListenerAdapter() {

            });
        }
    }

    /**
     * true slides the bottom view out downward, and false slides it back up.
     */
    public static void showBottomView(Boolean showPrice, View bottomSelectView) {
        if (showPrice) {
            executeBottomViewHideAnim(bottomSelectView, 200, new AnimatorListenerAdapter() {

            });
        } else {
            executeBottomViewShowAnim(bottomSelectView, 200, new AnimatorListenerAdapter() {

            });
        }
    }


    /**
     * Shifts the title by the bottom view's height, down when true and up when false, so the title
     * follows the bottom view as it hides or shows.
     */
    public static void showMobilePriceView(Boolean showPrice, View mProductTitle, View bottomSelectView) {
        if (showPrice) {
            ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(mProductTitle, "y", mProductTitle.getY(),
                    mProductTitle.getY() + bottomSelectView.getHeight());
            bottomAnim.setDuration(200);
            bottomAnim.start();
        } else {
            ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(mProductTitle, "y", mProductTitle.getY(),
                    mProductTitle.getY() - bottomSelectView.getHeight());
            bottomAnim.setDuration(200);
            bottomAnim.start();
        }
    }

    /**
     * true slides the right view out to the right, and false brings it back by the same 1.3-width
     * distance.
     */
    public static void showRightView(Boolean showPrice, View bottomSelectView) {
        if (showPrice) {
            executeRightViewHideAnim(bottomSelectView, 200, new AnimatorListenerAdapter() {

            });
        } else {
            executeRightViewShowAnim(bottomSelectView, 200, new AnimatorListenerAdapter() {

            });
        }
    }

    /**
     * Adds a full-size transparent overlay above R.id.bottom_select_view, showing the price in
     * large text centred at its bottom, and plays anim_zan on that text. The overlay is removed
     * after 1001 ms, whatever the animation's length. new Handler() binds to the calling thread's
     * Looper, so this must run on a thread that has one.
     */
    public static void showViewFromBottom(Context context, String price, final RelativeLayout productContainer) {
        RelativeLayout.LayoutParams rlAnimContainerViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        final RelativeLayout layout = new RelativeLayout(context);
        layout.setBackgroundColor(Color.TRANSPARENT);
        rlAnimContainerViewParams.addRule(RelativeLayout.ABOVE ,R.id.bottom_select_view);
        layout.setLayoutParams(rlAnimContainerViewParams);

        TextView tv = new TextView(context);
        tv.setTextSize(70);
        tv.setText(price);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.parseColor("#FFFF4400"));
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // -1 is RelativeLayout.TRUE, which turns the rule on.
        p.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        tv.setLayoutParams(p);
        layout.addView(tv);
        productContainer.addView(layout);
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim_zan);
        tv.startAnimation(anim);

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                productContainer.removeView(layout);
            }
        }, 1001);
    }

    /**
     * 放大动画
     * <p>
     * 一个从小到大的动画。截取的图像必须大于等于原图并有相同的比例。
     * <p>
     * 给定一个现有的图像位置和最终的目的地的位置，这个方法就能发挥魔力。
     */
    public static void executeZoomInAnim(View thumbView, final View explandView, final ViewGroup containerView) {
        // Runs the zoom with a listener that hides the expanded view and detaches it from the
        // container. It does this on both end and cancel, so the view never stays in the container
        // afterward.
        executeZoomInAnim(thumbView, explandView, containerView, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 隐藏fullImg
                explandView.setVisibility(View.GONE);
                containerView.removeView(explandView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // 隐藏fullImg
                explandView.setVisibility(View.GONE);
                containerView.removeView(explandView);
            }
        });
    }

    public static void cartIn(final View view) {
        // The view takes its place in layout but stays invisible until YoYo animates it. The pivot
        // uses the bottom-right corner, with width and height read when the delayed runnable runs,
        // not at call time.
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0);
        view.postDelayed(new Runnable() {

            @Override
            public void run() {
                YoYo.with(Techniques.ZoomIn).duration(600).pivot(view.getWidth(),view.getHeight()).interpolate(new AccelerateDecelerateInterpolator()).playOn(view);
            }
        }, 10);
    }

    public static void cartOut(View view) {
        animation(view);
    }


    /**
     * 购买时候的图片缩小动画
     */
    private static void animation(final View v) {
        // Shrinks to 30% toward the bottom-right corner over 600 ms. Without fillAfter the view
        // would snap back to full size, so it is set to GONE when the animation ends.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.3f, 1.0f, 0.3f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        scaleAnimation.setDuration(600);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        v.startAnimation(scaleAnimation);
    }
}
