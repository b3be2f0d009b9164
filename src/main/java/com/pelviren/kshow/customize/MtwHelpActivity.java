/*
 * Shows a tutorial as a swipeable pager of full-screen images. Tapping a page advances to the next
 * one, and tapping the last page closes the screen. The adapter creates an ImageView for each
 * position on demand and removes it when the pager discards that page.
 */
package com.pelviren.kshow.customize;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow2.R;

/**
 * 跳转前的帮助教程页面
 */
public class MtwHelpActivity extends BaseActivity {

    @ViewInject(R.id.vp_helps)
    private ViewPager vpHelps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mtw_help);
        ViewUtils.inject(this);
        initData();
    }

    private void initData() {
       
        vpHelps.setAdapter(new PagerAdapter() {
            // The array length sets both the page count and the last index. With four images,
            // position 3 is the page whose tap finishes the screen.
            int[] imgResIds = {
                R.drawable.help_mtw_show_02,
                R.drawable.help_mtw_show_03,
                R.drawable.help_mtw_show_04,
                R.drawable.help_mtw_show_05,
            };

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // Each page is a new ImageView with the drawable as its background, added to the
                // container before it is returned as the page key.
                ImageView iv = new ImageView(getApplicationContext());
                iv.setBackgroundResource(imgResIds[position]);
                container.addView(iv);
                iv.setOnClickListener(null);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 点击最后一页关闭教程，否则翻到下一页
                        if (position == imgResIds.length - 1) {
                            finish();
                        } else {
                            vpHelps.setCurrentItem(position + 1);
                        }
                    }
                });
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The view returned by instantiateItem is the page key, so it is removed directly;
                // isViewFromObject relies on the same identity.
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return imgResIds.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });

    }
}
