/*
 * Builds a statistics screen with four tabs: a ViewPager whose pages are the exposure,
 * active-user, star-product and intention-client fragments, headed by a styled
 * PagerSlidingTabStrip. MyPagerAdapter creates each fragment on first request and caches it in a
 * field, and instantiateItem keeps those fields pointing at the live instances. When the user
 * switches tab, the page listener resets the shared date selection, relabels the chosen fragment
 * and asks it to fetch its data from its own server path. onCreate must fill titles before the
 * adapter is attached, because getCount and getPageTitle read that array.
 */
package com.pelviren.kshow.statistic;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.util.ExitApp;
import com.pelviren.kshow.util.ModuleStatisticsRequest;
import com.pelviren.kshow.view.PagerSlidingTabStrip;
import com.pelviren.kshow2.R;

/**
 * 数据统计
 *
 */
public class ShopStatisticsActivity extends BaseActivity {

    public static MyApplication application = app;
    public static final String LOAD_DATA_URL = "http://www.shop.example/kshoptest/index.php/";
    private String[] titles;
    private DisplayMetrics dm;
    private PagerSlidingTabStrip pagerSlidingTabStrip;
    private ViewPager pager;
    private MyPagerAdapter myPagerAdapter;
    private ExposureFragment exposureFragment;
    private ActiveUserFragment activeUserFragment;
    private StarProductFragment starProductFragment;
    private IntentionClientFragment intentionCustomerFragment;

    /**
     * Static, so other classes can read it without an activity reference; it holds "0" until
     * onCreate replaces it with the logged-in user's uid.
     */
    public static String uID = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_statistics);
        ExitApp.addActivity(this);
        uID = getUser_2().getUid();
        dm = getResources().getDisplayMetrics();
        // The order of these titles is the page order: index 0 to 3 matches the cases in getItem,
        // instantiateItem and onPageSelected. The array length (4) is the page count.
        titles = new String[]{getString(R.string.brand_publicity), getString(R.string.active_user),
                getString(R.string.star_product), getString(R.string.intention_client)};
        // titles is already set, so the adapter's getCount works here. initView has to run before
        // setPagerSlidingTabStrip, because it assigns the strip field that the styling calls use.
        initView();
        setPagerSlidingTabStrip();

        //统计在线人数
        ModuleStatisticsRequest.statistics(getString(R.string.online_statistics));
    }


    private void initView() {
        pagerSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        pager = (ViewPager) findViewById(R.id.pager);
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        // With four pages, a limit of 3 keeps every page within range of any selected page, so
        // fragments stay attached once created and the cached fields keep their views.
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(myPagerAdapter);
        // Bound after setAdapter, because the strip builds its tabs from the adapter's count and
        // page titles.
        pagerSlidingTabStrip.setViewPager(pager);
    }

    private void setPagerSlidingTabStrip() {
        pagerSlidingTabStrip.setShouldExpand(false);//是否填充整个屏幕宽度
        pagerSlidingTabStrip.setDividerColor(0);//设置分割线的颜色
        // applyDimension turns dp into pixels using the screen density. 0dp gives no underline,
        // and 4dp at density 2.0 gives an 8px indicator. The int cast truncates fractions.
        pagerSlidingTabStrip.setUnderlineHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 0, dm));//设置下划线高度
        pagerSlidingTabStrip.setIndicatorHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4, dm));//设置Tab底部游标的高度
        // SP units are scaled by the user's font scale as well, so 18sp at a scaled density of 3.0
        // becomes 54px.
        pagerSlidingTabStrip.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 18, dm));//设置文字大小
        pagerSlidingTabStrip.setIndicatorColor(Color.parseColor("#ff4400"));//设置底部游标颜色
        pagerSlidingTabStrip.setSelectedTextColor(Color.parseColor("#ff4400"));
        pagerSlidingTabStrip.setTabBackground(0);

        // Registered on the strip instead of the pager, because the strip owns the pager's
        // page-change callbacks after setViewPager.
        pagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The shared date index in BaseFragment is reset to 0 together with the date label
                // being reset to the recent-seven text below. This keeps the chosen range and its
                // label in step for every page.
                BaseFragment.categoryPosition = 0;
                // Each case reloads the selected tab. For example, selecting tab 2 requests
                // "starproduct/" and passes the fragment as the LoadData callback, the same path
                // that fragment's own date picker uses.
                switch (position) {
                    case 0:
                        exposureFragment.tvCurrentFragmentName.setText(titles[0]);
                        exposureFragment.getDataFromServer("brandexposure/", exposureFragment);
                        exposureFragment.tvDateSelect.setText(R.string.recent_seven);
                        break;
                    case 1:
                        activeUserFragment.tvCurrentFragmentName.setText(titles[1]);
                        activeUserFragment.getDataFromServer("activeuser/", activeUserFragment);
                        activeUserFragment.tvDateSelect.setText(R.string.recent_seven);
                        break;
                    case 2:
                        starProductFragment.tvCurrentFragmentName.setText(titles[2]);
                        starProductFragment.getDataFromServer("starproduct/", starProductFragment);
                        starProductFragment.tvDateSelect.setText(R.string.recent_seven);
                        break;
                    case 3:
                        intentionCustomerFragment.tvCurrentFragmentName.setText(titles[3]);
                        intentionCustomerFragment.getDataFromServer("intentionuser/", intentionCustomerFragment);
                        intentionCustomerFragment.tvDateSelect.setText(R.string.recent_seven);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Fragment supplier for the pager: getItem hands out one cached instance per position.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // The value stays null for any position outside 0 to 3, but getCount never exposes
            // one.
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    // An instance is created only when its field is empty, so repeated getItem
                    // calls for a position return the same fragment.
                    if (exposureFragment == null) {
                        exposureFragment = ExposureFragment.newInstance();
                    }
                    fragment = exposureFragment;
                    break;
                case 1:
                    if (activeUserFragment == null) {
                        activeUserFragment = ActiveUserFragment.newInstance();
                    }
                    fragment = activeUserFragment;
                    break;
                case 2:
                    if (starProductFragment == null) {
                        starProductFragment = StarProductFragment.newInstance();
                    }
                    fragment = starProductFragment;
                    break;
                case 3:
                    if (intentionCustomerFragment == null) {
                        intentionCustomerFragment = IntentionClientFragment.newInstance();
                    }
                    fragment = intentionCustomerFragment;
                    break;
            }
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Restored pages come back without getItem, so keep the fields pointing at them.
            Object item = super.instantiateItem(container, position);
            // The casts follow the same position order as getItem, so position 1 must always hold
            // an ActiveUserFragment.
            switch (position) {
                case 0:
                    exposureFragment = (ExposureFragment) item;
                    break;
                case 1:
                    activeUserFragment = (ActiveUserFragment) item;
                    break;
                case 2:
                    starProductFragment = (StarProductFragment) item;
                    break;
                case 3:
                    intentionCustomerFragment = (IntentionClientFragment) item;
                    break;
            }
            return item;
        }
    }
}
