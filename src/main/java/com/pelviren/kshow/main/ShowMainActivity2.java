/*
 * Shows an alternate main screen with a logo, an optional advertisement banner, a row or grid of
 * function buttons and a hideable list of further menu entries. onCreate finds views and picks the
 * menu layout by orientation, then fills the banner from saved preferences. It next creates the
 * business helpers that supply menus and runs their start-up calls, then wires the panel buttons.
 * onResume rebuilds both menu adapters from MainBusiness every time. Each entry either opens its
 * activity or, for a toolbox entry without one, passes its id to ToolBoxBusiness.
 */
package com.pelviren.kshow.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.utils.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.business.MainBusiness;
import com.pelviren.kshow.entity.Advertisement;
import com.pelviren.kshow.model.LeftMenu;
import com.pelviren.kshow.toolbox.ToolBoxBusiness;
import com.pelviren.kshow.util.AppUtils;
import com.pelviren.kshow2.R;
import com.pelviren.kshow3.activity.check.DManagerUtil;

import java.util.List;

public class ShowMainActivity2 extends BaseActivity implements View.OnClickListener {
    private RecyclerView rvMainMenu;
    private LinearLayout llMoreBtn;
    private LinearLayout llMore;
    private ImageView ivMoreCancel;
    private ListView lvMore;
    private ImageView ivMainBg;
    private LinearLayout llAdvertisement;
    private TextView tvAdvertisement;
    private TextView tvLogoName;
    private ImageView ivLogo;

    private MainBusiness mainBusiness;
    private ToolBoxBusiness toolBoxBusiness;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_main2);

        // initView must come first because every later step reads the views it finds.
        initView();
        initAdvertisement();
        initData();
        setListener();
    }

    private void setListener() {
        llMoreBtn.setOnClickListener(this);
        ivMoreCancel.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both adapters are rebuilt on each resume. This relies on initData in onCreate having
        // already created mainBusiness.
        initFuncAdapter();
        initMoreAdapter();
        mainBusiness.checkIsCCDesign();
    }

    private void initMoreAdapter() {
        // Declared final so the item click below looks up the entry by position in the same list
        // the adapter displays.
        final List<LeftMenu> menus = mainBusiness.getMoreMenus();
        QuickAdapter<LeftMenu> adapter = new QuickAdapter<LeftMenu>(this, R.layout.item_main_more, menus) {
            @Override
            protected void convert(BaseAdapterHelper helper, LeftMenu leftMenu) {
                helper.setImageResource(R.id.iv_icon, leftMenu.viewId);
                helper.setText(com.pelviren.custom.R.id.tv_title, leftMenu.title);
            }
        };
        lvMore.setAdapter(adapter);
        lvMore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LeftMenu leftMenu = menus.get(position);
                // An entry with no activity acts only if it is a toolbox entry; any other such
                // entry ignores the tap.
                if (leftMenu.action == null) {
                    if (leftMenu.type == LeftMenu.MenuType.TOOLBOX) {
                        toolBoxBusiness.handleToolBoxAction(leftMenu.toolboxId);
                    }

                } else {
                    Intent intent = new Intent(ShowMainActivity2.this, leftMenu.action);
                    // The shopping-cart entry is recognised by its fixed title and is started with
                    // isShopCar set to true.
                    if ("购物车".equals(leftMenu.title)) {
                        intent.putExtra("isShopCar", true);
                    }
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initData() {
        toolBoxBusiness = new ToolBoxBusiness(this);
        mainBusiness = new MainBusiness(this);
        mainBusiness.checkTakePhotoLibrary();
        mainBusiness.setMainLogo(ivLogo, tvLogoName);
        DManagerUtil.getDInfo(this, getUser_2().getUid(), false);
        mainBusiness.startUploadService();
        mainBusiness.initMtwInfo2();
    }

    private void initFuncAdapter() {
        List<LeftMenu> menus = mainBusiness.getBottomMenus();
        // Only the icon receives taps, not the whole cell, and an item whose action is null
        // ignores them.
        BaseQuickAdapter<LeftMenu, BaseViewHolder> adapter = new BaseQuickAdapter<LeftMenu, BaseViewHolder>(R.layout.item_main_bottom, menus) {
            @Override
            protected void convert(BaseViewHolder helper, final LeftMenu item) {
                helper.setText(com.pelviren.custom.R.id.tv_title, item.title);
                helper.setImageResource(R.id.iv_icon, item.viewId);
                ImageView ivIcon = (ImageView) helper.getView(R.id.iv_icon);
                ivIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.action != null) {
                            Intent intent = new Intent(ShowMainActivity2.this, item.action);
                            startActivity(intent);
                        }
                    }
                });
            }
        };
        rvMainMenu.setAdapter(adapter);
    }

    private void initAdvertisement() {
        if (llAdvertisement != null) {
            // Reads the banner stored under the key advertisement. A null bean or empty content
            // hides the banner.
            final Advertisement advertisement = spTool.getBean("advertisement", Advertisement.class);
            if (advertisement == null || TextUtils.isEmpty(advertisement.getContent())) {
                // INVISIBLE, unlike GONE, keeps the banner's space in the layout.
                llAdvertisement.setVisibility(View.INVISIBLE);
            } else {
                llAdvertisement.setVisibility(View.VISIBLE);
                tvAdvertisement.setText(advertisement.getContent());
            }
            tvAdvertisement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = advertisement.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        if (!url.startsWith("http://") && !url.startsWith("https://")) {
                            url = "http://" + url;
                        }
                        Intent intent = new Intent();
                        // ACTION_VIEW with the parsed address lets the system pick an app able to
                        // show it, such as a browser.
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    }
                }
            });
        }
    }

    private void initView() {
        llAdvertisement = (LinearLayout) findViewById(com.pelviren.custom.R.id.ll_advertisement);
        tvAdvertisement = (TextView) findViewById(com.pelviren.custom.R.id.tv_advertisement);
        tvLogoName = (TextView) findViewById(com.pelviren.custom.R.id.login_text);
        ivLogo = (ImageView) findViewById(com.pelviren.custom.R.id.logo_imageView);
        rvMainMenu = (RecyclerView) findViewById(R.id.rv_main_menu);
        llMoreBtn = (LinearLayout) findViewById(R.id.ll_more_btn);
        llMore = (LinearLayout) findViewById(com.pelviren.custom.R.id.ll_more);
        ivMoreCancel = (ImageView) findViewById(com.pelviren.custom.R.id.iv_more_cancel);
        lvMore = (ListView) findViewById(R.id.lv_more);
        ivMainBg = (ImageView) findViewById(com.pelviren.custom.R.id.iv_main_bg);

        // In landscape the menu is a single horizontal row. In portrait it is a three-column
        // vertical grid, so seven items fill rows of 3, 3 and 1.
        if (ScreenUtils.isLandscape()) {
            LinearLayoutManager layoutManager1;
            layoutManager1 = new LinearLayoutManager(this);
            layoutManager1.setOrientation(LinearLayout.HORIZONTAL);
            rvMainMenu.setLayoutManager(layoutManager1);
            // When the application name equals this fixed value, the landscape background is
            // replaced with a dedicated drawable.
            if (AppUtils.getApplicationName(this).equals("示例公司")) {
                ivMainBg.setImageResource(R.drawable.jiashidu_main_bg);
            }
        } else {
            GridLayoutManager layoutManager3;
            layoutManager3 = new GridLayoutManager(this, 3);
            layoutManager3.setOrientation(GridLayoutManager.VERTICAL);
            rvMainMenu.setLayoutManager(layoutManager3);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_more_btn:
                llMore.setVisibility(View.VISIBLE);
                break;
            case com.pelviren.custom.R.id.iv_more_cancel:
                llMore.setVisibility(View.GONE);
                break;
        }
    }

}
