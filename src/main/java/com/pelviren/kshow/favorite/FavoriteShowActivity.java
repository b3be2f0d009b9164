/*
 * Shows favorites full screen in a ViewPager, opening at the index given by the intent extra
 * position, which defaults to 0. The list comes from the static favorites field, which must be
 * filled before the activity starts. When that list is null or empty no adapter is set and the
 * pager stays empty.
 */
package com.pelviren.kshow.favorite;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.view.WindowManager;

import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.model.Favorite;
import com.pelviren.kshow2.R;

import java.util.List;

public class FavoriteShowActivity extends BaseActivity {

    private ViewPager viewPager;
    private int position;
    private FavoriteShowAdapter favoriteShowAdapter;
    public static List<Favorite> favorites;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag and the action bar feature are requested before super.onCreate and
        // setContentView, because Android requires window features to be requested before content
        // is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager
                .LayoutParams.FLAG_FULLSCREEN);// 隐藏状态栏
        // 启用操作栏
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_show_new);
        findView();
        initData();

    }

    private void initData() {
        position = getIntent().getIntExtra("position", 0);
        initAdapter();
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // 初始化适配器
    public void initAdapter() {

        // With no favorites the pager gets no adapter, so setCurrentItem in initData has nothing
        // to move to.
        if (favorites != null && !favorites.isEmpty()) {
            favoriteShowAdapter = new FavoriteShowAdapter(favorites, FavoriteShowActivity.this,
                    options);
            viewPager.setAdapter(favoriteShowAdapter);

        }
    }

    public void findView() {
        viewPager = (ViewPager) findViewById(R.id.favorite_pager);
    }

}
