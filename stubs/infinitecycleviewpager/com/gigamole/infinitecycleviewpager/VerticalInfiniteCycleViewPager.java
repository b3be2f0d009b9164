// Stand-in for InfiniteCycleViewPager (com.gigamole.infinitecycleviewpager): the vertical pager, with the same wrap-around as the horizontal one.
package com.gigamole.infinitecycleviewpager;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Scrolls sideways as its parent does; the library's vertical pager scrolls up and down.
 */
public class VerticalInfiniteCycleViewPager extends HorizontalInfiniteCycleViewPager {
    public VerticalInfiniteCycleViewPager(Context context) {
        super(context);
    }

    public VerticalInfiniteCycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
