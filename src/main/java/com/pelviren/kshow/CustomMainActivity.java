/*
 * Builds the configurable home screen. onCreate picks a landscape or portrait layout from the
 * custom version entity and injects the annotated views. It then creates the business helpers,
 * background and advertisement banner, and finally runs brand-specific setup keyed on the
 * application name. Clicks on the home tiles go through onClick, which first lets CustomBusiness
 * claim the click and otherwise maps the view id to a target activity started with a slide
 * transition. Brand setups add a product search panel backed by the shared productList and
 * searchAdapter, a cycling tile pager, background music, staggered icon animations, or network
 * fetches cached in preferences under the same keys consultQQ later reads. initData must run
 * before initCustomBusiness, because the brand setups use mainBusiness and customBusiness.
 */
package com.pelviren.kshow;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.blankj.utilcode.utils.ScreenUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.gigamole.infinitecycleviewpager.VerticalInfiniteCycleViewPager;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pelviren.custom.R;
import com.pelviren.kshow.album.AlbumCoverActivity;
import com.pelviren.kshow.business.CustomBusiness;
import com.pelviren.kshow.business.CustomMainBusiness;
import com.pelviren.kshow.business.LoginBusiness;
import com.pelviren.kshow.business.MainBusiness;
import com.pelviren.kshow.business.MusicBusiness;
import com.pelviren.kshow.cases.SharedPhotoActivity;
import com.pelviren.kshow.company.CompanyNewsActivity;
import com.pelviren.kshow.customize.HomeSettingActivity;
import com.pelviren.kshow.customize.LargeImageActivity;
import com.pelviren.kshow.customize.MtwActivity;
import com.pelviren.kshow.customize.WinShopUtil;
import com.pelviren.kshow.customize.zhanzhitianhua.SearchProductAdapter;
import com.pelviren.kshow.dao.ProductService;
import com.pelviren.kshow.entity.Advertisement;
import com.pelviren.kshow.entity.CustomVersionEntity;
import com.pelviren.kshow.entity.Roll;
import com.pelviren.kshow.favorite.FavoriteActivity;
import com.pelviren.kshow.list.ShowListActivity;
import com.pelviren.kshow.main.InfiniteCycleItem;
import com.pelviren.kshow.measure.MeasureUserListActivity;
import com.pelviren.kshow.model.Product;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.order.ConsumerOrderActivity;
import com.pelviren.kshow.product.ProductShowActivity;
import com.pelviren.kshow.record.RecordDetailActivity;
import com.pelviren.kshow.robot.RobotActivity;
import com.pelviren.kshow.roughhouse.RoughHouseListActivity;
import com.pelviren.kshow.setting.SettingActivity;
import com.pelviren.kshow.statistic.ShopStatisticsActivity;
import com.pelviren.kshow.thirdD.ThreeDHallListActivity;
import com.pelviren.kshow.toolbox.ToolboxActivity;
import com.pelviren.kshow.util.AppUtils;
import com.pelviren.kshow.util.CustomVersionUtil;
import com.pelviren.kshow.util.GsonUtil;
import com.pelviren.kshow.util.LeftMenuUtils;
import com.pelviren.kshow.util.SharedPreferencesTool;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow.util.ToastUtil;
import com.pelviren.kshow3.activity.check.MCheckOrderMainActivity;
import com.pelviren.kshow3.activity.client.ManageClientActivity;
import com.pelviren.kshow3.activity.company.CompanyFuncListActivity;
import com.pelviren.kshow3.activity.measure.MMeasureUserListActivity;
import com.pelviren.kshow3.bean.ContactQqItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 自定义主界面(手机/平板)
 */
public class CustomMainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Current search results shown by searchAdapter. afterTextChanged replaces the reference
     * wholesale rather than mutating it, and startToShow copies its contents into
     * ProductShowActivity.products.
     */
    private List<Product> productList = new ArrayList<>();
    /**
     * Created only by the search setup in initZhanZhiTianHua, so it stays null for every other
     * brand.
     */
    private SearchProductAdapter searchAdapter;
    /**
     * Created in initData and asked first in onClick; a true result from handleClick suppresses
     * all default routing.
     */
    private CustomBusiness customBusiness;
    private MainBusiness mainBusiness;
    private CustomMainBusiness customMainBusiness;
    /**
     * Assigned only in initKaida; null for every other brand.
     */
    private MusicBusiness musicBusiness;
    /**
     * The injected views are marked Nullable because not every layout variant has these ids. The
     * search-panel fields (tvCancel, llZZTH, etSearch, lvProduct) are dereferenced without checks
     * in the search setup and the iv_search click.
     */
    @ViewInject(R.id.tv_cancel)
    @Nullable
    private TextView tvCancel;
    @ViewInject(R.id.ll_zhanzhitianhua)
    @Nullable
    private LinearLayout llZZTH;
    @ViewInject(R.id.et_search)
    @Nullable
    private TextView etSearch;
    @ViewInject(R.id.lv_product)
    @Nullable
    private ListView lvProduct;
    @ViewInject(R.id.ll_advertisement)
    @Nullable
    private LinearLayout llAdvertisement;
    @ViewInject(R.id.tv_advertisement)
    @Nullable
    private TextView tvAdvertisement;
    @ViewInject(R.id.logo_imageView)
    @Nullable
    private ImageView ivLogo;
    @ViewInject(R.id.login_text)
    @Nullable
    private TextView tvLogoName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The entity supplies both a landscape and a portrait main layout id; the orientation at
        // creation time decides which one is inflated.
        CustomVersionEntity customVersionEntity = CustomVersionUtil.getCustomVersionEntity(this);

        //横竖屏
        if (ScreenUtils.isLandscape()) {
            setContentView(customVersionEntity.getMainResId());
        } else {
            setContentView(customVersionEntity.getMobileMainLayoutId());
        }
        // Injection has to follow setContentView so the annotated fields and @OnClick ids resolve
        // against the inflated layout. initData then reads ivLogo and tvLogoName through
        // setMainLogo.
        ViewUtils.inject(this);
        // The order matters: initData creates mainBusiness and customBusiness, which
        // initCustomBusiness and the brand setups rely on.
        initData();
        initAdvertisement();

        initCustomBusiness();
    }

    /**
     * 初始化不同业务
     */
    private void initCustomBusiness() {

        // Each brand check compares the application name with a fixed name or string resource and
        // is evaluated independently; at most the branches whose name matches will run.
        if (AppUtils.getApplicationName(this).equals("展志天华木门")) {
            initZhanZhiTianHua();
        }

        if (AppUtils.getApplicationName(this).equals(getString(R.string.oudengbao))) {
            initODBAnimation();
        }

        if (AppUtils.getApplicationName(this).equals("华匠中饰")) {
            initHuaJiang();
        }

        if (AppUtils.getApplicationName(this).equals("凯达门业")) {
            initKaida();
        }

        if (AppUtils.getApplicationName(this).equals("门展绘")) {
            initMenZhanHui();
        }

        if (AppUtils.getApplicationName(this).equals("亚斯王")) {
            // This brand only gets a brand background applied to the root container rl_main.
            customBusiness.setBrandBg(findViewById(R.id.rl_main));
        }

        if (AppUtils.getApplicationName(this).equals(getString(R.string.weier))) {

        }

        if (AppUtils.getApplicationName(this).equals(getString(R.string.weidulige))) {

        }

        if (AppUtils.getApplicationName(this).equals(getString(R.string.yueliang))) {

        }

        if (AppUtils.getApplicationName(this).equals(getString(R.string.muzuo))) {

        }
    }

    private void initMenZhanHui() {
        // Tile list for the cycling pager, with separate drawables for landscape and the _v
        // portrait variants. The MTW tile is added only when the user type is "0", so for example
        // a type "1" user sees five tiles instead of six.
        List<InfiniteCycleItem> items = new ArrayList<>();
        if (ScreenUtils.isLandscape()) {
            items.add(new InfiniteCycleItem(R.drawable.menzhanhui_show_product, ShowListActivity.class));
            items.add(new InfiniteCycleItem(R.drawable.menzhanhui_show_album, AlbumCoverActivity.class));
            items.add(new InfiniteCycleItem(R.drawable.menzhanhui_show_3d, ThreeDHallListActivity.class));
            if ("0".equals(getUser_2().getType())) {
                items.add(new InfiniteCycleItem(R.drawable.menzhanhui_show_mtw, MtwActivity.class));
            }
            items.add(new InfiniteCycleItem(R.drawable.menzhanhui_show_design, ToolboxActivity.class));
            items.add(new InfiniteCycleItem(R.drawable.menzhanhui_show_company, CompanyFuncListActivity.class));
        } else {
            items.add(new InfiniteCycleItem(R.drawable.menzhanhui_show_product_v, ShowListActivity.class));
            items.add(new InfiniteCycleItem(R.drawable.menzhanhui_show_album_v, AlbumCoverActivity.class));
            items.add(new InfiniteCycleItem(R.drawable.menzhanhui_show_3d_v,ThreeDHallListActivity.class));
            if ("0".equals(getUser_2().getType())) {
                items.add(new InfiniteCycleItem(R.drawable.menzhanhui_show_mwt_v, MtwActivity.class));
            }
            items.add(new InfiniteCycleItem(R.drawable.menzhanhui_show_design_v, ToolboxActivity.class));
            items.add(new InfiniteCycleItem(R.drawable.menzhanhui_show_company_v, CompanyFuncListActivity.class));
        }

        // The anonymous adapter binds each page to the item at its position: it sets the tile
        // image and opens that item's target activity on tap. It reads the captured local items
        // list, which is effectively final.
        BasePagerAdapter<InfiniteCycleItem> adapter = new BasePagerAdapter<InfiniteCycleItem>(this, R.layout.item_infinite_cycle_view_pager, items) {
            @Override
            protected void initItemView(View itemView, int position) {
                ImageView ivItem = (ImageView) itemView.findViewById(R.id.iv_item);
                final InfiniteCycleItem infiniteCycleItem = items.get(position);
                ivItem.setImageResource(infiniteCycleItem.imageResId);

                ivItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An item without a target activity renders normally but ignores taps.
                        if (infiniteCycleItem.targetActivity != null) {
                            Intent intent = new Intent(getApplicationContext(), infiniteCycleItem.targetActivity);
                            startActivity(intent);
                        }
                    }
                });
            }
        };


        mainBusiness.setMainLogo(ivLogo, tvLogoName);

        // The same id hicvp is cast to the horizontal pager in landscape and the vertical pager in
        // portrait, so each layout variant must declare the matching pager type.
        if (ScreenUtils.isLandscape()){
            final HorizontalInfiniteCycleViewPager hicvp = (HorizontalInfiniteCycleViewPager) findViewById(R.id.hicvp);
            hicvp.setAdapter(adapter);

            findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Steps one page back from the pager's real current index, animated; iv_right
                    // below does the same forward.
                    hicvp.setCurrentItem(hicvp.getRealItem() - 1, true);
                }
            });
            findViewById(R.id.iv_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hicvp.setCurrentItem(hicvp.getRealItem() + 1, true);
                }
            });
        }else {
            final VerticalInfiniteCycleViewPager hicvp = (VerticalInfiniteCycleViewPager) findViewById(R.id.hicvp);
            hicvp.setAdapter(adapter);
            // In portrait, iv_left and iv_right still act as previous and next buttons, now
            // driving the vertical pager.
            findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hicvp.setCurrentItem(hicvp.getRealItem() - 1, true);
                }
            });
            findViewById(R.id.iv_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hicvp.setCurrentItem(hicvp.getRealItem() + 1, true);
                }
            });
        }
    }

    private void initKaida() {

        if (ScreenUtils.isLandscape()) {
            // The brand background is loaded through Glide in landscape only.
            // DiskCacheStrategy.SOURCE keeps the original resource data in the disk cache.
            ImageView imageView = (ImageView) findViewById(R.id.iv_main_bg);
            Glide.with(this)
                    .load(R.drawable.kaida_main_bg)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
        }

        // Music is set up for this brand only, and the parent of iv_music_state, which is the
        // whole music tile, is then made visible.
        musicBusiness = new MusicBusiness(this);
        musicBusiness.initMusic();
        ((View) findViewById(R.id.iv_music_state).getParent()).setVisibility(View.VISIBLE); // the music tile is this brand's
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initData() {
        // Constructs the business helpers, then starts side effects: a design check, the upload
        // service, and the logo and name on the injected views. The background is set last because
        // it needs the current user from getUser_2.
        mainBusiness = new MainBusiness(this);
        customMainBusiness = new CustomMainBusiness(this);
        mainBusiness.checkIsCCDesign();
        mainBusiness.startUploadService();
        mainBusiness.setMainLogo(ivLogo, tvLogoName);
        customBusiness = new CustomBusiness();
        customBusiness.init(this);
        setCustomBackground();
    }

    private void initHuaJiang() {
        // The first request fetches the contact list, parses it with Gson into
        // List<ContactQqItem>, and stores it under "contactQqItems", the key consultQQ reads back.
        // A failed request stores nothing, so any earlier cached list stays.
        String url2 = "http://service.example/KS_Mobile/1.0.1/?r=appKshow2/index&cmd=getContactQQ";
        VolleyUtil.doGet(url2, new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {
                // A TypeToken subclass is required so Gson receives the full generic
                // List<ContactQqItem> type despite erasure.
                Type type = new TypeToken<List<ContactQqItem>>(){}.getType();
                List<ContactQqItem> contactQqItems = GsonUtil.fromJson(response, type);
                spTool.putBean("contactQqItems", contactQqItems);
            }

            @Override
            public void failed(VolleyError error) {
                System.out.println();
            }
        });

        String url = "http://service.example/kshow/?r=AppAndroid2Kshow/index&cmd=getClientArea&clientId=";
        // The area lookup runs only for users of type "1". Their sid is appended to the clientId
        // query parameter, and the area_id in the response is cached for consultQQ.
        if ("1".equals(MyApplication.getApp().getUser_2().getType())) {
            url = url + MyApplication.getApp().getUser_2().getSid();
            VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
                @Override
                public void success(String response) {
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The cast expects area_id as a JSON string. A missing key, a
                            // non-string value or unparsable JSON throws, the catch swallows it,
                            // and nothing is stored.
                            String area_id = (String)jsonObject.get("area_id");
                            spTool.putString("area_id", area_id);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void failed(VolleyError error) {
                    System.out.println();
                }
            });
        }
    }

    /**
     * 为主界面设置自定义背景
     */
    private void setCustomBackground() {
        // Applies a user-specific background only when CustomMainBusiness allows it. Only the
        // first login photo is used, and a bg value starting with "drawable" is skipped, leaving
        // the layout's own background in place.
        if (CustomMainBusiness.canChangeBg()) {
            List<Roll> loginPhotos = new LoginBusiness(this).getLoginPhotos(getUser_2().getUserName(), 1);
            if (loginPhotos != null && loginPhotos.size() > 0 && !loginPhotos.get(0).bg.startsWith("drawable")) {
                // The load is asynchronous, so rl_main receives the bitmap only once loading
                // completes, after onCreate has returned.
                imageLoader.loadImage(loginPhotos.get(0).bg, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        findViewById(R.id.rl_main).setBackgroundDrawable(new BitmapDrawable(loadedImage));
                    }
                });
                // This check uses the utility library's getAppName rather than the project's
                // AppUtils. When it matches, the same image is also shown in iv_bg with
                // bomOptions, provided the layout has that view.
                if ("门展绘".equals(com.blankj.utilcode.utils.AppUtils.getAppName(this))){
                    ImageView ivBg = (ImageView) findViewById(R.id.iv_bg);
                    if (ivBg != null){
                        imageLoader.displayImage(loginPhotos.get(0).bg, ivBg,bomOptions);
                    }
                }
            }
        }
    }

    /**
     * 点击回调
     */
    @Override
    @OnClick({R.id.rl_home_setting, R.id.rl_roughhouse, R.id.rl_measure, R.id.rl_order, R.id.rl_shop,
            R.id.rl_3D, R.id.rl_recent_visitor, R.id.rl_more, R.id.rl_favorite, R.id.rl_company_new,
            R.id.rl_large_image, R.id.rl_me, R.id.rl_take_photo, R.id.rl_client, R.id.rl_setting, R.id.rl_statistics,
            R.id.rl_case, R.id.iv_more_cancel, R.id.ll_item_visitor, R.id.ll_item_client, R.id.rl_video,
            R.id.rl_check_order, R.id.rl_mtw,R.id.rl_product2,R.id.rl_album2,R.id.rl_company2,R.id.rl_win_shop,
    R.id.iv_search,R.id.iv_contact_qq,R.id.iv_robot_icon,R.id.rl_product,R.id.rl_album,R.id.rl_company,2131362570})
    public void onClick(View v) {

        // Brand customisations get the first chance at every click; when they handle it, nothing
        // below runs.
        if (customBusiness.handleClick(v)) {//如果已经定制，则不走普通逻辑
            return;
        }

        // targetClz stays null for cases that act directly, such as popups, panels, toasts, photo
        // capture or the shop; only a non-null value reaches the shared launch at the end.
        Class targetClz = null;
        Intent intent = new Intent();

        switch (v.getId()) {

            case R.id.iv_contact_qq:
                consultQQ(this);
                break;
            case R.id.iv_robot_icon:
                targetClz = RobotActivity.class;
                break;
            case R.id.iv_search:
                // Opens the inline search panel and forces focus onto the search field, so that
                // showSoftInput has a focused view to attach the keyboard to.
                llZZTH.setVisibility(View.VISIBLE);

                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                InputMethodManager inputManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etSearch, 0);

                break;
            case R.id.rl_check_order:
                targetClz = MCheckOrderMainActivity.class;
                break;
            case R.id.rl_3D:
                targetClz = ThreeDHallListActivity.class;
                break;
            case R.id.rl_large_image:
                targetClz = LargeImageActivity.class;
                break;

            case R.id.rl_me:

                // Shows the "me" popup menu anchored to the clicked view; the true flag is passed
                // where the "more" popup passes false.
                customMainBusiness.showPopDialog(LeftMenuUtils.getMePopItems(),v,true);

                break;

            case R.id.rl_case:
                targetClz = SharedPhotoActivity.class;
                break;

            case R.id.ll_item_client:
                targetClz = ManageClientActivity.class;
                // The inline "more" panel is hidden before the chosen activity opens, so it is
                // already closed when the user returns.
                findViewById(R.id.ll_more).setVisibility(View.GONE);
                break;

            case R.id.ll_item_visitor:
                targetClz = RecordDetailActivity.class;
                findViewById(R.id.ll_more).setVisibility(View.GONE);
                break;

            case R.id.iv_more_cancel:
                findViewById(R.id.ll_more).setVisibility(View.GONE);
                break;

            case R.id.rl_company:
            case R.id.rl_company2:
                targetClz = CompanyFuncListActivity.class;
                break;

            case R.id.rl_order://订单

                // The order screen opens only when the preferences report the order feature;
                // otherwise a toast says the feature is not enabled.
                SharedPreferencesTool sp = new SharedPreferencesTool(this);
                if (sp.hasOrder()) {
                    targetClz = ConsumerOrderActivity.class;
                } else {
                    ToastUtil.showToast(this, "暂未开通订单功能");
                }

                break;

            case R.id.rl_measure://量尺

                // Portrait uses the mobile measurement list from the kshow3 package; landscape
                // uses the tablet one.
                targetClz = ScreenUtils.isPortrait() ? MMeasureUserListActivity.class : MeasureUserListActivity.class;

                break;

            case R.id.rl_favorite:

                targetClz = FavoriteActivity.class;

                break;
            case R.id.rl_video:
                // Opens the company function list with the showVideo extra. It returns early, so
                // this launch skips the shared slide transition.
                Intent intent1 = new Intent(this, CompanyFuncListActivity.class);
                intent1.putExtra("showVideo", true);
                startActivity(intent1);
                return;

            case R.id.rl_product:
            case R.id.rl_product2:
                targetClz = ShowListActivity.class;
                break;

            case R.id.rl_more:

                // For three specific brand names, "more" reveals the inline ll_more panel instead
                // of a popup; the break leaves the switch with targetClz still null.
                if(AppUtils.getApplicationName(this).equals("纬度立格")|| AppUtils.getApplicationName(this).equals("月亮庄园")
                        ||AppUtils.getApplicationName(this).equals("木作一点通")){

                    findViewById(R.id.ll_more).setVisibility(View.VISIBLE);

                    break;
                }

                // Tells the popup builder whether this layout already has its own settings tile,
                // so the popup items can be chosen to match.
                boolean setting = findViewById(R.id.rl_setting) == null ? false : true;
                customMainBusiness.showPopDialog(customMainBusiness.getMorePopItems(setting),v,false);

                break;

            case R.id.rl_mtw:
                targetClz = MtwActivity.class;
                break;

            case R.id.rl_company_new:
                targetClz = CompanyNewsActivity.class;
                break;

            case R.id.rl_shop:
                // Type "0" users go to shop statistics; everyone else is handed to the external
                // shop through AppUtils.startKShop.
                if ("0".equals(getUser_2().getType())) {
                    targetClz = ShopStatisticsActivity.class;
                } else {
                    AppUtils.startKShop(this);
                }

                break;
            case R.id.rl_client:

                // The client manager opens only for a logged-in type "0" user; otherwise the click
                // does nothing.
                if (MyApplication.getApp().getUser_2() != null
                        && MyApplication.getApp().getUser_2().getType().equals("0")) {
                    targetClz = ManageClientActivity.class;
                }

                break;

            case R.id.rl_roughhouse:
                targetClz = RoughHouseListActivity.class;
                break;

            case R.id.rl_recent_visitor:
                targetClz = RecordDetailActivity.class;
                break;

            case R.id.rl_album:
            case R.id.rl_album2:
                targetClz = AlbumCoverActivity.class;
                break;
            case R.id.rl_statistics:
                targetClz = ShopStatisticsActivity.class;

                break;
            case R.id.rl_setting:
                targetClz = SettingActivity.class;
                break;

            case R.id.rl_take_photo:
                customMainBusiness.takePhoto();

                break;

            case R.id.rl_home_setting:
                targetClz = HomeSettingActivity.class;
                break;

            case R.id.rl_win_shop:
                WinShopUtil.handleWinShop(this);

                break;
        }
        // Shared launch path: an empty Intent is pointed at the chosen class and opened with the
        // left_in and left_out slide animation.
        if (targetClz != null) {
            intent.setClass(this, targetClz);
            startActivity(intent);
            overridePendingTransition(R.anim.left_in, R.anim.left_out);
        }
    }

    /**
     * Makes the search tile visible through the parent of iv_search and wires the search panel:
     * the cancel button, result taps, and live filtering on each text change.
     */
    private void initZhanZhiTianHua() {

        ((View) findViewById(R.id.iv_search).getParent()).setVisibility(View.VISIBLE); // the search tile is this brand's
        searchAdapter = new SearchProductAdapter(this, productList);
        lvProduct.setAdapter(searchAdapter);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel hides the panel and clears the text, which also triggers afterTextChanged
                // to empty the results. It then hides the keyboard using the field's window token.
                llZZTH.setVisibility(View.GONE);

                etSearch.setText("");
                InputMethodManager inputManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);

            }
        });
        lvProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                startToShow(i);
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text clears the list and the adapter. Otherwise the products are queried
                // by the trimmed name, so typing "  oak " searches "oak", and the returned list
                // replaces productList before the adapter is refreshed.
                if (StringUtils.isStringEmpty(editable)) {
                    productList.clear();
                    searchAdapter.replaceAll(productList);
                } else {
                    productList = ProductService.getInstance().loadProductByName(etSearch.getText().toString().trim());
                    searchAdapter.replaceAll(productList);
                }

            }
        });
    }

    private void initAdvertisement() {
        if (llAdvertisement != null) {
            // Reads the advertisement cached in preferences. The banner is shown only when its
            // content is non-empty; otherwise it is set INVISIBLE, which keeps its layout space.
            final Advertisement advertisement = spTool.getBean("advertisement", Advertisement.class);
            if (advertisement != null && !TextUtils.isEmpty(advertisement.getContent())) {
                llAdvertisement.setVisibility(View.VISIBLE);
                tvAdvertisement.setText(advertisement.getContent());
            } else {
                llAdvertisement.setVisibility(View.INVISIBLE);
            }

            tvAdvertisement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = advertisement.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        if (!url.startsWith("http://") && !url.startsWith("https://")){
                            url = "http://" + url;
                        }
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Opens the product viewer only while the search text is non-empty. It records the tapped
     * index in productPosition, appends the current results to the static
     * ProductShowActivity.products list, and hides the search panel first.
     */
    private void startToShow(int i) {
        if (!StringUtils.isStringEmpty(etSearch.getText().toString().trim())) {
            llZZTH.setVisibility(View.GONE);
            Intent intent = new Intent();
            productPosition = i;
            intent.setClass(this, ProductShowActivity.class);
            intent.putExtra("activityName", "product");
            ProductShowActivity.products.addAll(productList);
            startActivity(intent);
            overridePendingTransition(R.anim.left_in, R.anim.left_out);
        }
    }

    private void initODBAnimation() {
        // The staggered icon entrance runs only in landscape and only when the layout contains
        // rl_company. The logo and company icon start at once, rl_product is scheduled at 300 and
        // 600 ms, 3D at 900 ms, album at 1200 ms and more at 1500 ms, each made visible as its
        // animation starts.
        if (!ScreenUtils.isPortrait()){
           final ImageView rlCompany = (ImageView)findViewById(R.id.rl_company);
           final ImageView rl3D = (ImageView)findViewById(R.id.rl_3D);
           final ImageView rlProduct = (ImageView)findViewById(R.id.rl_product);
           final ImageView rlAlbum = (ImageView)findViewById(R.id.rl_album);
           final ImageView rlMore = (ImageView)findViewById(R.id.rl_more);
            ImageView ivODBLogo = (ImageView)findViewById(R.id.iv_oudengbao_logo);

            if ( rlCompany != null) {
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.oudengbao_main_icon);
                ivODBLogo.startAnimation(animation);

                Animation acom = AnimationUtils.loadAnimation(this, R.anim.oudengbao_main_icon);
                rlCompany.startAnimation(acom);
                rlCompany.setVisibility(View.VISIBLE);

                // Each delayed step loads a fresh Animation instance, since one Animation object
                // is not meant to drive several views at once.
                rlCompany.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Animation pro = AnimationUtils.loadAnimation(CustomMainActivity.this, R.anim.oudengbao_main_icon);
                        rlProduct.setVisibility(View.VISIBLE);
                        rlProduct.startAnimation(pro);
                    }
                },300);

                rlProduct.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Animation pro = AnimationUtils.loadAnimation(CustomMainActivity.this, R.anim.oudengbao_main_icon);
                        rlProduct.setVisibility(View.VISIBLE);
                        rlProduct.startAnimation(pro);
                    }
                },600);

                rl3D.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rl3D.setVisibility(View.VISIBLE);
                        Animation a3d= AnimationUtils.loadAnimation(CustomMainActivity.this, R.anim.oudengbao_main_icon);
                        rl3D.startAnimation(a3d);
                    }
                },900);
                rlAlbum.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Animation aakbyn = AnimationUtils.loadAnimation(CustomMainActivity.this, R.anim.oudengbao_main_icon);
                        rlAlbum.setVisibility(View.VISIBLE);
                        rlAlbum.startAnimation(aakbyn);
                    }
                },1200);
                rlMore.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Animation amore = AnimationUtils.loadAnimation(CustomMainActivity.this, R.anim.oudengbao_main_icon);
                        rlMore.setVisibility(View.VISIBLE);
                        rlMore.startAnimation(amore);
                    }
                },1500);
            }
        }
    }

    /**
     * Opens a chat with the customer-service contact for the cached area. The area_id stored by
     * initHuaJiang is trimmed and matched against the id of each cached ContactQqItem, and the
     * first match supplies the number. No area, no cached list or no matching id all end in the
     * same "no service assigned" toast.
     */
    public static void consultQQ(Context context) {
        String area_id = MyApplication.getApp().getSpTool().getString("area_id", null);

        if (!TextUtils.isEmpty(area_id)) {
            area_id = area_id.trim();
            Type type = new TypeToken<List<ContactQqItem>>(){}.getType();
            List<ContactQqItem> contactQqItems = MyApplication.getApp().getSpTool().getListBean("contactQqItems", type);

            String qq = null;
            // The null check inside the loop condition makes a missing cached list behave like an
            // empty one, leaving qq null.
            for (int i = 0; contactQqItems != null && i < contactQqItems.size(); i++) {
                ContactQqItem contactQqItem = contactQqItems.get(i);
                if (contactQqItem.id.equals(area_id)) {
                    qq = contactQqItem.qq;
                    break;
                }
            }

            if (qq == null) {
                ToastUtils.showShortToastSafe("暂无分配客服");
                return;
            }
            // The matched number is placed in a chat URI and opened with ACTION_VIEW.
            // FLAG_ACTIVITY_NEW_TASK is set because the static method may receive a context that
            // is not an Activity.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            ToastUtils.showShortToastSafe("暂无分配客服");
        }
    }
}
