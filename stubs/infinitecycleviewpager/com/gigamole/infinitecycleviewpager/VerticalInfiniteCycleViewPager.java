// Stand-in for InfiniteCycleViewPager (com.gigamole.infinitecycleviewpager): a ViewPager whose page index wraps around.
package com.gigamole.infinitecycleviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class VerticalInfiniteCycleViewPager extends ViewPager {
    public VerticalInfiniteCycleViewPager(Context context) {
        super(context);
    }

    public VerticalInfiniteCycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        PagerAdapter adapter = getAdapter();
        int n = adapter == null ? 0 : adapter.getCount();
        super.setCurrentItem(n == 0 ? item : ((item % n) + n) % n, smoothScroll);
    }

    public int getRealItem() {
        return getCurrentItem();
    }
}
