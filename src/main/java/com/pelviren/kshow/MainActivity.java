/*
 * Builds the home screen. It finds the views, shows a stored advertisement banner and creates the
 * business helpers. On every resume it rebuilds the bottom function menu (a RecyclerView) and the
 * "more" list (a ListView) from menus that MainBusiness supplies. The steps in onCreate must run
 * in order: initView fills the view fields that later steps read, and initData creates
 * mainBusiness and toolBoxBusiness, which the adapters built in onResume need. A tapped menu entry
 * either starts the activity class held in its action field or, for a toolbox entry with no
 * action, passes its toolbox id to ToolBoxBusiness.
 */
package com.pelviren.kshow;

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
import com.pelviren.kshow.business.MainBusiness;
import com.pelviren.kshow.entity.Advertisement;
import com.pelviren.kshow.model.LeftMenu;
import com.pelviren.kshow.toolbox.ToolBoxBusiness;
import com.pelviren.kshow.util.AppUtils;
import com.pelviren.kshow2.R;
import com.pelviren.kshow3.activity.check.DManagerUtil;

import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    // 1.界面组件定义
    private LinearLayout llAdvertisement;
    private TextView tvAdvertisement;
    private TextView tvLogoName;
    private ImageView ivLogo;
    private RecyclerView rvMainMenu;
    private LinearLayout llMoreBtn;
    /**
     * Panel that holds lvMore; onClick shows it from the more button and hides it again from
     * ivMoreCancel.
     */
    private LinearLayout llMore;
    private ImageView ivMoreCancel;
    private ListView lvMore;
    private ImageView ivMainBg;
    // 2.其它
    private MainBusiness mainBusiness;
    /**
     * Created in initData and used only by clicks on toolbox entries in the more list.
     */
    private ToolBoxBusiness toolBoxBusiness;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById can only find views inside
        // the content view.
        setContentView(R.layout.activity_show_main2);
        initView();
        // Runs after initView because it reads llAdvertisement and tvAdvertisement, which are null
        // until initView assigns them.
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
        // Both adapters are built fresh on each resume, so menu changes made while the activity
        // was stopped show up on return.
        initFuncAdapter();
        initMoreAdapter();
        mainBusiness.checkIsCCDesign();
    }

    private void initMoreAdapter() {
        final List<LeftMenu> moreMenus = mainBusiness.getMoreMenus();
        QuickAdapter<LeftMenu> adapter = new QuickAdapter<LeftMenu>(MainActivity.this, R.layout.item_main_more, moreMenus) {
            @Override
            protected void convert(BaseAdapterHelper helper, LeftMenu item) {
                helper.setImageResource(R.id.iv_icon, item.viewId);
                helper.setText(com.pelviren.custom.R.id.tv_title, item.title);
            }
        };
        lvMore.setAdapter(adapter);
        lvMore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same moreMenus list the adapter was built from, which
                // the listener captures as a final local.
                final LeftMenu item = moreMenus.get(position);
                // An entry with no action class does something only when its type is TOOLBOX; any
                // other such entry is ignored.
                if (item.action == null) {
                    if (item.type == LeftMenu.MenuType.TOOLBOX) {
                        toolBoxBusiness.handleToolBoxAction(item.toolboxId);
                    }
                } else {
                    Intent intent = new Intent(MainActivity.this, item.action);
                    // Only the entry whose title exactly equals this text gets the isShopCar extra
                    // set to true.
                    if ("购物车".equals(item.title)) {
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
        toolBoxBusiness = new ToolBoxBusiness(MainActivity.this);
        mainBusiness = new MainBusiness(MainActivity.this);
        mainBusiness.checkTakePhotoLibrary();
        // 设置登陆标志
        mainBusiness.setMainLogo(ivLogo, tvLogoName);
        DManagerUtil.getDInfo(this,getUser_2().getUid(),false);
        mainBusiness.startUploadService();
        mainBusiness.initMtwInfo2();
    }

    private void initFuncAdapter() {
        final List<LeftMenu> leftMenus = mainBusiness.getBottomMenus();
        BaseQuickAdapter<LeftMenu, BaseViewHolder> adapter = new BaseQuickAdapter<LeftMenu, BaseViewHolder>(R.layout.item_main_bottom, leftMenus) {
            @Override
            protected void convert(BaseViewHolder helper, final LeftMenu item) {
                helper.setText(com.pelviren.custom.R.id.tv_title, item.title);
                helper.setImageResource(R.id.iv_icon, item.viewId);
                // The click listener is attached to the icon alone, so taps elsewhere in the cell
                // do nothing.
                ImageView ivIcon = helper.getView(R.id.iv_icon);
                ivIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Entries without an action class are shown but do nothing when tapped.
                        if (item.action != null) {
                            Intent intent = new Intent(MainActivity.this, item.action);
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
            // The bean is read from the preferences helper under the key "advertisement" and may
            // be null when nothing has been saved.
            final Advertisement advertisement = spTool.getBean("advertisement", Advertisement.class);
            if (advertisement != null && !TextUtils.isEmpty(advertisement.getContent())) {
                llAdvertisement.setVisibility(View.VISIBLE);
                tvAdvertisement.setText(advertisement.getContent());
            } else {
                // INVISIBLE keeps the banner's space in the layout, so the rest of the screen does
                // not shift when there is no advertisement.
                llAdvertisement.setVisibility(View.INVISIBLE);
            }
            // The listener is attached even when the banner is hidden; it acts only when the
            // stored URL is non-empty.
            tvAdvertisement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = advertisement.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        if(!url.startsWith("http://") && !url.startsWith("https://")){
                            url = "http://"+url;
                        }
                        Intent intent= new Intent();
                        // This is the ACTION_VIEW action, so the system picks an app that can open
                        // the URL, typically a browser.
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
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

        // In landscape the menu is a single horizontal row. In portrait it is a vertical grid
        // three columns wide, so seven entries fill rows of 3, 3 and 1.
        if (ScreenUtils.isLandscape()) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvMainMenu.setLayoutManager(layoutManager);
            // The special background is set only in landscape, and only when the application name
            // matches this exact string.
            if(AppUtils.getApplicationName(this).equals("嘉仕盾门业")){
                ivMainBg.setImageResource(R.drawable.jiashidu_main_bg);
            }
        } else {
            GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvMainMenu.setLayoutManager(layoutManager);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    @Override
    public void onClick(View v) {
        // Clicks from any other view fall through the switch and change nothing.
        switch (v.getId()) {
            case com.pelviren.custom.R.id.iv_more_cancel:
                llMore.setVisibility(View.GONE);
                break;
            case R.id.ll_more_btn:
                llMore.setVisibility(View.VISIBLE);
                break;
        }
    }
}
