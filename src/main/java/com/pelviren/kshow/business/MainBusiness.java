/*
 * Gathers the main screen's logic around the logged-in user held by MyApplication: reading launch
 * extras to route into the product flow, building the side, bottom and pop-up menu lists, keeping
 * search history in SharedPreferencesTool, setting the logo, and launching background services.
 * The user from app.getUser_2() drives most branches: type "0" gets the extra menu items, the help
 * icon and the remote points panel, and type "1" must have the isKshopActive flag before the store
 * opens. Remote work runs through VolleyUtil callbacks, where the login GET yields a uid that is
 * stored on the app and then feeds the activity check, so giveMtwPoint only runs after a
 * successful login parse. All view lookups go through the Activity passed to the constructor, so
 * its layout must already be set.
 */
package com.pelviren.kshow.business;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelviren.kshow.CompanyInfoAdapter;
import com.pelviren.kshow.LoginActivity;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.album.AlbumCoverActivity;
import com.pelviren.kshow.cases.SharedPhotoActivity;
import com.pelviren.kshow.customize.CustomModuleActivity;
import com.pelviren.kshow.customize.MtwHelpActivity;
import com.pelviren.kshow.dao.LoginPhotoService;
import com.pelviren.kshow.entity.AlertDialogWrap;
import com.pelviren.kshow.entity.Modulars;
import com.pelviren.kshow.entity.MtwLoginBean;
import com.pelviren.kshow.entity.SearchHistoryBean;
import com.pelviren.kshow.favorite.FavoriteActivity;
import com.pelviren.kshow.list.ShowListActivity;
import com.pelviren.kshow.model.LeftMenu;
import com.pelviren.kshow.model.LoginPhoto;
import com.pelviren.kshow.model.User;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.order.ConsumerOrderActivity;
import com.pelviren.kshow.record.RecordDetailActivity;
import com.pelviren.kshow.roughhouse.RoughHouseListActivity;
import com.pelviren.kshow.service.LocateService;
import com.pelviren.kshow.service.UploadService;
import com.pelviren.kshow.setting.SettingActivity;
import com.pelviren.kshow.toolbox.ToolboxActivity;
import com.pelviren.kshow.util.CustomVersionUtil;
import com.pelviren.kshow.util.GsonUtil;
import com.pelviren.kshow.util.KshowUtil;
import com.pelviren.kshow.util.LeftMenuUtils;
import com.pelviren.kshow.util.ListUtil;
import com.pelviren.kshow.util.NetUtil;
import com.pelviren.kshow.util.NumberUtil;
import com.pelviren.kshow.util.SharedPreferencesTool;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow2.R;
import com.pelviren.kshow3.activity.client.ManageClientActivity;
import com.pelviren.kshow3.activity.company.CompanyFuncListActivity;
import com.pelviren.kshow3.constants.CCJson;
import com.pelviren.kshow3.utils.CCIntentManage;
import com.pelviren.kshow3.utils.SharedPreferencesUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主页面业务类
 */
public class MainBusiness {

    /**
     * Every view lookup, navigation, service start and dialog in this class goes through this
     * Activity.
     */
    private Activity context;
    private MyApplication app;
    private SharedPreferencesTool spTool;

    public MainBusiness(Activity context) {
        this.context = context;
        this.app = MyApplication.getApp();
        this.spTool = app.getSpTool();
    }

    /**
     * 检测是否为品牌摆设
     */
    public void checkIsCCDesign() {
        Intent intent = context.getIntent();// 取得启动该Activity的Intent对象
        // The stored point is cleared only when the launch intent has no cc_arg and no earlier
        // call left the static flag set, so a point from an earlier session is dropped.
        if(!intent.hasExtra("cc_arg") && (!CCJson.isCCDesign)) {
            SharedPreferencesUtil.getInstance(context).putString("ccpoint", "");
        }else{
            // If this branch is reached with an empty cc_arg, nothing happens and the stored point
            // is kept.
            if(!StringUtils.isStringEmpty(intent.getStringExtra("cc_arg"))){
                CCJson.point = intent.getStringExtra("cc_arg");
                SharedPreferencesUtil.getInstance(context).putString("ccpoint", CCJson.point);//保存到全局
                intent.putExtra("cc_arg","");//置空该值。防止后退键跳转后还保留上次的点位值
                CCJson.isCCDesign = true;//避免自动登录时再次进入此方法

                // With no user, the flag stays true, so a later call skips the clearing branch and
                // the saved ccpoint survives the trip through login.
                User user = app.getUser_2();
                if (user == null) {
                    // Clear-top and new-task flags together with finish() keep the main screen
                    // from staying under the login screen.
                    Intent gotoIntent = new Intent(context,LoginActivity.class);
                    gotoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    gotoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(gotoIntent);
                    context.finish();
                }else{
                    // With a user present, the saved point is handed to CCIntentManage at once.
                    CCIntentManage.initCCProduct(context);
                    CCJson.isCCDesign = false;//避免自动登录时再次进入此方法,防止误操作跳到底层产品详情页
                }
            }
        }
    }

    /**
     * Wires the help icon for every user, but only type "0" gets the points request and a
     * visibility decision; for other types the icon keeps its layout visibility.
     */
    public void initMtwInfo() {
        User user = app.getUser_2();
        ImageView ivMtwHelp = (ImageView) context.findViewById(R.id.iv_mtw_help);
        ivMtwHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before navigating, so the next run of this method hides the
                // icon.
                spTool.putBoolean("hasShowMtwHelp",true);
                Intent intent = new Intent(context,MtwHelpActivity.class);
                context.startActivity(intent);
            }
        });
        if("0".equals(user.getType())) {
            // Asynchronous: the money and points views are filled later in the request callback.
            setMtwInfo();

            boolean hasShowMtwHelp = spTool.getBoolean("hasShowMtwHelp",false);
            if(hasShowMtwHelp) {
                ivMtwHelp.setVisibility(View.GONE);
            }else {
                ivMtwHelp.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 获得主菜单权限，根据权限设置sortList
     */
    public List<LeftMenu> getNewLeftMenus() {
        List<LeftMenu> menus = LeftMenuUtils.getNewLeftMenu2(context, app.getUser_2().getType());
        // Makes sure the list ends up with an entry whose id is 20 or 24.
        addRoughhouse(menus);
        return menus;
    }

    /**
     * 获得默认底部菜单（厂家、客户相同）
     * @return
     */
    public List<LeftMenu> getBottomMenus() {
        // A fixed list of seven entries, returned in this order. It does not check the user type,
        // so both types get the same list.
        List<LeftMenu> menus = new ArrayList<>();
        LeftMenu menu;

        menu = new LeftMenu(R.drawable.ic_main_company, CompanyFuncListActivity.class);
        menu.title = "公司";
        menus.add(menu);

        menu = new LeftMenu(R.drawable.ic_main_product, ShowListActivity.class);
        menu.title = "产品";
        menus.add(menu);

        menu = new LeftMenu(R.drawable.ic_main_album, AlbumCoverActivity.class);
        menu.title = "画册";
        menus.add(menu);

        menu = new LeftMenu(R.drawable.ic_main_case, SharedPhotoActivity.class);
        menu.title = "共享相册";
        menus.add(menu);

        menu = new LeftMenu(R.drawable.ic_main_favour, FavoriteActivity.class);
        menu.title = "收藏夹";
        menus.add(menu);

        menu = new LeftMenu(R.drawable.ic_main_mine, SettingActivity.class);
        menu.title = "我的";
        menus.add(menu);

        menu = new LeftMenu(R.drawable.ic_main_design, ToolboxActivity.class);
        menu.title = "设计工具";
        menus.add(menu);

        return menus;
    }

    /**
     * 获得默认PopItem（厂家、客户相同）
     *
     * @return
     */
    public List<LeftMenu> getMoreMenus() {
        // Entries are added in a fixed order: the type "0" items, then order and cart, then the
        // custom module entry, and finally whatever LeftMenuUtils.addToolBox appends.
        List<LeftMenu> items = new ArrayList<>();
        LeftMenu item;
        SharedPreferencesTool spTool = MyApplication.getApp().getSpTool();
        if ("0".equals(MyApplication.getApp().getUser_2().getType())) {
            item = new LeftMenu(R.drawable.ic_main_client, ManageClientActivity.class);
            item.title = "经销商";
            items.add(item);

            item = new LeftMenu(R.drawable.ic_main_visitor, RecordDetailActivity.class);
            item.title = "访客";
            items.add(item);
        }
        // Order and cart both open ConsumerOrderActivity; only the title and icon differ.
        if(spTool.hasOrder()) {
            item = new LeftMenu(R.drawable.ic_main_order, ConsumerOrderActivity.class);
            item.title = "订单";
            items.add(item);

            item = new LeftMenu(R.drawable.ic_main_cart, ConsumerOrderActivity.class);
            item.title = "购物车";
            items.add(item);
        }

        Type type = new TypeToken<List<Modulars>>(){}.getType();
        // The list is read from JSON stored under "modulars"; if it is null or empty, the custom
        // module entry is left out.
        List<Modulars> customModularList = (List) MyApplication.getApp().getSpTool().getListBean("modulars", type);
        if(!ListUtil.isListEmpty(customModularList)) {
            item = new LeftMenu(R.drawable.ic_main_custom, CustomModuleActivity.class);
            item.title = "自定义模块";
            items.add(item);
        }
        LeftMenuUtils.addToolBox(items);
        return items;
    }

    /**
     * Appends a house entry with id 24 unless an entry with id 20 or 24 already exists, so
     * repeated calls add at most one. Example: ids [3, 20] stay unchanged, while ids [3, 5] gain a
     * trailing entry with id 24.
     */
    private static void addRoughhouse(List<LeftMenu> menus) {
        boolean hasTool = false;
        for (LeftMenu menu : menus) {
            if (menu.id == 20 || menu.id == 24) {
                hasTool = true;
                break;
            }
        }
        if (!hasTool) {
            LeftMenu leftMenu = new LeftMenu(R.drawable.icon_menu_house, RoughHouseListActivity.class);
            leftMenu.id = 24;
            menus.add(leftMenu);
        }
    }

    /**
     * 启动上传服务
     */
    public void startUploadService() {
        // The locate service is started first, then the upload service; each call issues a new
        // start command to both.
        startLocateService();
        startRecordService();
    }

    /**
     * 获取搜索历史数据
     *
     * @return SearchHistoryBean
     */
    public SearchHistoryBean getSearchHistory() {
        // Never returns null. A missing stored bean becomes an empty one, which is not saved until
        // saveSearchHistory adds a key.
        SearchHistoryBean historys = spTool.getBean("searchHistoryBean", SearchHistoryBean.class);
        if (historys == null) {
            historys = new SearchHistoryBean();
            historys.historys = new ArrayList<>();
        }
        return historys;
    }

    /**
     * 保存输入的历史数据--自动去重
     *
     * @param key
     */
    public void saveSearchHistory(String key) {
        SearchHistoryBean historyBean = getSearchHistory();
        // Newest first: a new key goes to index 0. A key already present is neither moved nor
        // saved again. Example: [b, a] plus c gives [c, b, a], while [b, a] plus a stays [b, a].
        // The list has no size limit.
        if (!historyBean.historys.contains(key)) {
            historyBean.historys.add(0, key);
            spTool.putBean("searchHistoryBean", historyBean);
        }
    }

    /**
     * 设置MainLogo
     *
     * @param ivMainLogo LOGO
     * @param tvLogoName LOGO名字
     */
    public void setMainLogo(ImageView ivMainLogo, TextView tvLogoName) {
        User user = app.getUser_2();
        // Builds that are not custom versions always use the stored login logo with text.
        if (!CustomVersionUtil.isCustomVersion(context)) {
            KshowUtil.setLoginLogoWithText(context, user, ivMainLogo, tvLogoName, "2");
        } else {
            // In a custom build, a non-null result for this user falls back to the standard logo;
            // otherwise the custom entity's text and bitmap are used.
            List<LoginPhoto> list = LoginPhotoService.getInstance().loadAll(user.getUserName());//先取当前用户logo
            if (list != null) {
                KshowUtil.setLoginLogoWithText(context, user, ivMainLogo, tvLogoName, "2");
            } else {
                String logoText = CustomVersionUtil.getCustomVersionEntity(context).getMainLogoText();
                if (logoText != null) {
                    tvLogoName.setText(logoText);
                    tvLogoName.setVisibility(View.VISIBLE);
                    ivMainLogo.setVisibility(View.GONE);
                }

                // The bitmap is checked after the text, so if both exist the bitmap wins and the
                // text is hidden. If neither exists, both views keep their current state.
                Bitmap bitmap = CustomVersionUtil.getCustomVersionEntity(context).getMainLogoBitmap();
                if (bitmap != null) {
                    ivMainLogo.setImageBitmap(bitmap);
                    ivMainLogo.setVisibility(View.VISIBLE);
                    tvLogoName.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 展示PopDialog
     *
     * @param popItems popItems数据
     * @param anchor   锚点
     *
     */
    public void showPopDialog(List<LeftMenu.PopItem> popItems, View anchor) {
        final CompanyInfoAdapter popItemAdapter = new CompanyInfoAdapter(context, popItems);

        int[] locations = new int[2];
        anchor.getLocationOnScreen(locations);
        // Dimension values are in pixels, and 20 px is taken off. With RIGHT gravity, wl.x counts
        // in from the right edge of the screen, and y lines the dialog's top up with the anchor's
        // top.
        int x = (int) context.getResources().getDimension(com.pelviren.custom.R.dimen.main_menu_width) - 20;
        int y = locations[1];//锚点在屏幕上的纵坐标

        final AlertDialogWrap alertDialogWrap = getPopDialog(R.layout.dlg_pop_dialog, x, y);
        ListView lvPopItems = (ListView) alertDialogWrap.customView.findViewById(R.id.lv_pop_items);
        lvPopItems.setAdapter(popItemAdapter);
        lvPopItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each row opens its item's action class; the dialog is not dismissed here.
                LeftMenu.PopItem item = (LeftMenu.PopItem) popItemAdapter.getItem(position);
                Intent intent = new Intent(context, item.action);
                context.startActivity(intent);
            }
        });
        lvPopItems.setAdapter(popItemAdapter);

        alertDialogWrap.alertDialog.show();
    }

    /**
     * 获取PopDialog
     *
     * @param dialogView dialog布局
     * @param x          锚点横坐标
     * @param y          锚点纵坐标
     * @return
     */
    private AlertDialogWrap getPopDialog(int dialogView, int x, int y) {
        // Creates the dialog but does not show it, because the caller fills customView first. Zero
        // view spacing lets the layout fill the window, and window alpha 0.45 makes the whole
        // dialog translucent.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomDialogStyle);
        AlertDialog alertDialog = builder.create();
        View customView = context.getLayoutInflater().inflate(dialogView, null);
        alertDialog.setView(customView, 0, 0, 0, 0);
        final Window window = alertDialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.TOP | Gravity.RIGHT;// 设置重力
        wl.x = x;// 设置横坐标
        wl.y = y;// 设置纵坐标
        wl.alpha = 0.45f;// 设置透明度
        window.setAttributes(wl);
        return new AlertDialogWrap(alertDialog, customView);
    }


    /**
     * 启动位置上传服务
     */
    private void startRecordService() {
        // Explicit intent for UploadService; if the service is already running, it just receives
        // another start command.
        Intent intent = new Intent();
        intent.setClass(context, UploadService.class);
        context.startService(intent);
    }

    /**
     * 启动定位服务
     */
    private void startLocateService() {
        Intent intent = new Intent(context, LocateService.class);
        context.startService(intent);
    }

    /**
     * mtw登录
     */
    private void setMtwInfo() {
        // Both views are captured as finals so that the asynchronous callback can fill them.
        final TextView tvMtwMoney = (TextView) context.findViewById(R.id.tv_mtw_money);
        final TextView tvMtwPoint = (TextView) context.findViewById(R.id.tv_mtw_point);

        String url = "http://www.portal.example/kShowLogin?";
        // Username and password are URL-encoded through NetUtil so that special characters survive
        // in the query string.
        url += String.format("username=%s&password=%s&type=1", NetUtil.encode(app.getUser_2().getUserName()), NetUtil.encode(app.getUser_2().getPassword()));
        VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
            @Override
            public void success(String result) {
                // An empty body or the literal "no" means no account data, and nothing is updated.
                if(!TextUtils.isEmpty(result) && !result.equals("no")){
                    // Parse or view errors are only logged, so any text set before the failure
                    // stays on screen.
                    try {
                        final MtwLoginBean mtwLoginBean = GsonUtil.fromJson(result, MtwLoginBean.class);
                        tvMtwMoney.setText(context.getString(R.string.money) + ":" +mtwLoginBean.money);
                        tvMtwPoint.setText(context.getString(R.string.integral_) + mtwLoginBean.integral);
                        app.setMtwUid(mtwLoginBean.uid);
                        // The follow-up check depends on the uid just parsed, so it can only run
                        // from inside this callback.
                        giveMtwPoint(mtwLoginBean, tvMtwPoint);

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            // Network failures are ignored, so the views keep their layout text.
            @Override
            public void failed(VolleyError result) {
            }
        });
    }

    /**
     * Sends the same login request as setMtwInfo but only stores the uid on the app, without
     * touching any view.
     */
    public void initMtwInfo2() {
        String url = "http://www.portal.example/kShowLogin?" +
                String.format("username=%s&password=%s&type=1",
                NetUtil.encode(app.getUser_2().getUserName()), NetUtil.encode(app.getUser_2().getPassword()));
        VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
            @Override
            public void success(String result) {
                if (!TextUtils.isEmpty(result) && !result.equals("no")) {
                    try {
                        final MtwLoginBean mtwLoginBean = GsonUtil.fromJson(result, MtwLoginBean.class);
                        app.setMtwUid(mtwLoginBean.uid);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void failed(VolleyError result) {

            }
        });
    }

    private void giveMtwPoint(final MtwLoginBean mtwLoginBean, final TextView tvMtwPoint) {
        // Uses the uid from the login response as a path segment.
        String url = "http://www.portal.example/checkActivity/" + mtwLoginBean.uid;
        VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
            @Override
            public void success(String result) {
                // Any body containing "yes" counts. The shown integral is raised by 1500 in the
                // text view only. Example: an integral of "200" displays as 1700.0, because a
                // Float is concatenated with its decimal part.
                if(!TextUtils.isEmpty(result) && result.contains("yes")){
                    Float point = NumberUtil.parseFloat(mtwLoginBean.integral) + 1500;
                    tvMtwPoint.setText(context.getString(R.string.integral_) + point);

                    showGiveMtwPointDialog();
                }
            }

            @Override
            public void failed(VolleyError result) {
            }
        });
    }

    private void showGiveMtwPointDialog() {
        // A one-image dialog with a white background that closes when the image is tapped.
        ImageView iv = new ImageView(context);
        iv.setImageResource(R.drawable.mtw_give_point);
        iv.setBackgroundColor(Color.WHITE);
        AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.CustomDialogStyle);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setView(iv,0,0,0,0);
        alertDialog.show();
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * 跳转商店
     */
    public void gotoStoreActivity(Intent intent) {
        // The caller supplies the target intent. Type "0" gets uid, db host and phone extras, type
        // "1" gets uid, name and username extras, and any other type starts the activity with no
        // extras.
        User user = app.getUser_2();
        SharedPreferencesTool spTool = app.getSpTool();

        if ("0".equals(user.getType())) {
            intent.putExtra("uid", user.getUid());
            intent.putExtra("db_host", spTool.getDbHost());
            intent.putExtra("factory_phone", spTool.getUserPhone());
        } else if ("1".equals(user.getType())) {
            // The default "0" means that a flag that was never stored also blocks the store: a
            // toast is shown and nothing starts.
            String isKshopActive = spTool.getString("isKshopActive", "0");
            if ("0".equals(isKshopActive)) {
                Toast.makeText(context, context.getString(R.string.kshop_permission), Toast.LENGTH_SHORT).show();
                return;
            }
            intent.putExtra("uid", user.getUid());
            intent.putExtra("username", user.getName());
            intent.putExtra("telephone", user.getUserName());
        }
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    /**
     * 检测拍照库
     */
    public void checkTakePhotoLibrary() {
        User user = app.getUser_2();
        // Fire-and-forget POST with a null callback, so the result is never checked. The fid falls
        // back to the sid when empty.
        String url = user.getServerUrl() + "/?r=AppKshow2/index&cmd=addPaiZhaoLibrary";
        Map<String, String> params = new HashMap<>();
        params.put("fid", TextUtils.isEmpty(user.getFid()) ? user.getSid() : user.getFid());
        VolleyUtil.doPostJson(url, new Gson().toJson(params), null);
    }

}
