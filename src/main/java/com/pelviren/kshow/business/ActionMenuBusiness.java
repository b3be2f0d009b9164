/*
 * Builds a circular floating action menu on top of a given Activity and wires each sub-button to
 * open a screen or another app. initActionMenu first creates the views, icons, module-id tags and
 * sizes in initView, then attaches click handlers in setListener, which needs the views that
 * initView creates. Which sub-buttons appear is decided once, at build time, from the current
 * user's type, saved preferences and the forbidden-module store. The cart badge is refreshed each
 * time the menu opens or closes, and closeMenu folds the menu afterwards.
 */
package com.pelviren.kshow.business;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.gson.reflect.TypeToken;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;
import com.pelviren.kshow.KshowDataCenter;
import com.pelviren.kshow.MainActivity;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.cases.SharedPhotoActivity;
import com.pelviren.kshow.customize.CustomModuleActivity;
import com.pelviren.kshow.customize.MtwActivity;
import com.pelviren.kshow.dao.ModuleForbidService;
import com.pelviren.kshow.entity.Modulars;
import com.pelviren.kshow.favorite.FavoriteActivity;
import com.pelviren.kshow.model.User;
import com.pelviren.kshow.order.ConsumerOrderActivity;
import com.pelviren.kshow.record.RecordDetailActivity;
import com.pelviren.kshow.setting.SettingActivity;
import com.pelviren.kshow.toolbox.ToolboxActivity;
import com.pelviren.kshow.util.AppUtils;
import com.pelviren.kshow.util.LeftMenuUtils;
import com.pelviren.kshow.util.ListUtil;
import com.pelviren.kshow.util.SharedPreferencesTool;
import com.pelviren.kshow.view.RightTopMarkImageView;
import com.pelviren.kshow2.R;
import com.pelviren.kshow3.activity.check.DManagerUtil;
import com.pelviren.kshow3.activity.client.ManageClientActivity;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Keeps the created views in fields so that setListener and closeMenu can reach them after
 * initView has run.
 */
public class ActionMenuBusiness {

    /**
     * Serves as the Android Context for every view and builder, and as the launcher for each
     * started screen.
     */
    private Activity context;

    private ImageView ivMenu;
    /**
     * Set only by initView, so closeMenu needs initActionMenu to have run first.
     */
    private FloatingActionMenu rightLowerMenu;
    /**
     * Every one of these views is created in initView, but only those added by addSubActionViews
     * become menu buttons; click handlers are still set on all of them.
     */
    private ImageView menuVisitor, menuFavorite, menuUpdate, menuMessage, menuSetting, menuClient, menuCustom, menuCheck,
        menuToolbox, menuSharePhoto, menuDesign;
    /**
     * Badge view whose number is reset from the shop-car count each time the menu changes state.
     */
    private RightTopMarkImageView menuShopCar;

    public ActionMenuBusiness(Activity context) {
        this.context = context;
    }

    /**
     * initView must come first, because setListener sets handlers on the view fields that initView
     * fills.
     */
    public void initActionMenu() {
        initView();
        setListener();
    }

    /**
     * Builds the centre button with ivMenu as its content, then the menu around it with the
     * sub-buttons from addSubActionViews, then the open/close listener. Calling it again replaces
     * every view field with new instances.
     */
    public void initView() {
        ivMenu = new ImageView(context);
        SubActionButton.Builder rLSubBuilder = new SubActionButton.Builder(context);
        menuFavorite = new ImageView(context);
        menuVisitor = new ImageView(context);
        menuMessage = new ImageView(context);
        menuUpdate = new ImageView(context);
        menuSetting = new ImageView(context);
        menuCustom = new ImageView(context);
        menuClient = new ImageView(context);
        menuCheck = new ImageView(context);
        menuToolbox = new ImageView(context);
        menuSharePhoto = new ImageView(context);
        menuShopCar = new RightTopMarkImageView(context);
        menuDesign = new ImageView(context);

        menuVisitor.setImageDrawable(getResources().getDrawable(R.drawable.icon_menu_visitor));
        menuFavorite.setImageDrawable(getResources().getDrawable(R.drawable.icon_menu_favorite));
        menuMessage.setImageDrawable(getResources().getDrawable(R.drawable.icon_menu_message));
        menuUpdate.setImageDrawable(getResources().getDrawable(R.drawable.icon_menu_update));
        menuSetting.setImageDrawable(getResources().getDrawable(R.drawable.icon_menu_setting));
        menuCustom.setImageDrawable(getResources().getDrawable(R.drawable.icon_menu_custom));
        menuClient.setImageDrawable(getResources().getDrawable(R.drawable.icon_menu_client));
        menuCheck.setImageDrawable(getResources().getDrawable(R.drawable.icon_menu_check));
        menuToolbox.setImageDrawable(getResources().getDrawable(R.drawable.icon_menu_tool_box));
        menuSharePhoto.setImageDrawable(getResources().getDrawable(R.drawable.icon_menu_share_photo));
        menuShopCar.setImageDrawable(getResources().getDrawable(R.drawable.icon_menu_shop_car));
        menuDesign.setImageDrawable(getResources().getDrawable(R.drawable.icon_menu_design));

        // Tags are module ids checked against the forbidden-module list
        menuFavorite.setTag("11");//最爱
        menuVisitor.setTag("17");//访客记录
        menuMessage.setTag("27");//消息推送
        menuUpdate.setTag("21");//版本更新
        menuCustom.setTag("22");//自定义
        menuClient.setTag("6");//客户端
        menuCheck.setTag("7");//在线审图
        menuToolbox.setTag("20");//工具盒
        menuSharePhoto.setTag("4");
        menuShopCar.setTag("25");//购物车
        menuDesign.setTag("10");//设计

        // getDimensionPixelOffset truncates the margin to whole pixels, while
        // getDimensionPixelSize rounds and keeps at least one pixel for a nonzero size.
        int centerMenuSize = getResources().getDimensionPixelSize(R.dimen.center_menu_size);
        int redActionButtonMargin = getResources().getDimensionPixelOffset(com.pelviren.custom.R.dimen.action_button_margin);
        int redActionButtonContentSize = getResources().getDimensionPixelSize(R.dimen.red_action_button_content_size);
        int centerOfCircleMargin = getResources().getDimensionPixelSize(R.dimen.center_of_circle_margin);
        int redActionMenuRadius = getResources().getDimensionPixelSize(R.dimen.menu_radius);
        int blueSubActionButtonSize = getResources().getDimensionPixelSize(R.dimen.blue_sub_action_button_size);
        int blueSubActionButtonContentMargin = getResources().getDimensionPixelSize(R.dimen.blue_sub_action_button_content_margin);

        // The same parameters size both ivMenu and the centre button: a centerMenuSize square with
        // the button margin on all four sides.
        FloatingActionButton.LayoutParams starParams = new FloatingActionButton.LayoutParams(centerMenuSize, centerMenuSize);
        starParams.setMargins(redActionButtonMargin,
            redActionButtonMargin,
            redActionButtonMargin,
            redActionButtonMargin);
        ivMenu.setLayoutParams(starParams);

        // Sizes the icon inside the centre button, inset by centerOfCircleMargin on every side.
        FloatingActionButton.LayoutParams fabIconStarParams = new FloatingActionButton.LayoutParams
            (redActionButtonContentSize, redActionButtonContentSize);
        fabIconStarParams.setMargins(centerOfCircleMargin,
            centerOfCircleMargin,
            centerOfCircleMargin,
            centerOfCircleMargin);

        FrameLayout.LayoutParams blueContentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
        blueContentParams.setMargins(blueSubActionButtonContentMargin,
            blueSubActionButtonContentMargin,
            blueSubActionButtonContentMargin,
            blueSubActionButtonContentMargin);
        rLSubBuilder.setLayoutParams(blueContentParams);

        // These are the last layout parameters set on the sub-button builder, so each sub-button
        // is a blueSubActionButtonSize square.
        FrameLayout.LayoutParams blueParams = new FrameLayout.LayoutParams(blueSubActionButtonSize, blueSubActionButtonSize);
        rLSubBuilder.setLayoutParams(blueParams);

        // The centre button's background is the closed-menu drawable; the icon inside it is only
        // swapped later by the state listener.
        FloatingActionButton leftCenterButton = new FloatingActionButton.Builder(context)
            .setContentView(ivMenu, fabIconStarParams)
            .setBackgroundDrawable(R.drawable.icon_menu_before)
            .setPosition(5)
            .setLayoutParams(starParams)

            .build();

        FloatingActionMenu.Builder menuBuilder = new FloatingActionMenu.Builder(context);
        // A transparent background makes each sub-button show only its icon image.
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        rLSubBuilder.setBackgroundDrawable
            (colorDrawable);
        // Sub-buttons have to be added before build, and the menu takes them in the order
        // addSubActionViews adds them.
        addSubActionViews(rLSubBuilder, menuBuilder);
        // Sub-buttons are laid on an arc of radius redActionMenuRadius around the centre button,
        // running from -8 to -172 degrees, a span of 164 degrees.
        rightLowerMenu = menuBuilder
            .setRadius(redActionMenuRadius)
            .setStartAngle(START_ANGLE)
            .setEndAngle(END_ANGLE)
            .attachTo(leftCenterButton)
            .build();

        ivMenu.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Both callbacks reread the cart count, so the badge picks up changes made while the menu
        // was in its other state.
        rightLowerMenu.setStateChangeListener(new FloatingActionMenu.MenuStateChangeListener() {
            @Override
            public void onMenuOpened(FloatingActionMenu menu) {
                ivMenu.setImageDrawable(getResources().getDrawable(R.drawable.icon_menu_main_close));

                menuShopCar.setNum(KshowDataCenter.getShopCarCount());

            }

            @Override
            public void onMenuClosed(FloatingActionMenu menu) {
                ivMenu.setImageDrawable(getResources().getDrawable(R.drawable.icon_menu_before));

                menuShopCar.setNum(KshowDataCenter.getShopCarCount());
            }
        });
    }

    /**
     * Setting and share-photo are offered to every user; visitor, favorite, shop car, client or
     * check, and custom follow in that order, each only when its condition holds. Type "0" may get
     * visitor and client; any other type may get check instead. Every candidate still passes the
     * forbidden-module check in addSubActionView.
     */
    private void addSubActionViews(SubActionButton.Builder rLSubBuilder, FloatingActionMenu.Builder builder) {
        addSubActionView(builder, rLSubBuilder, menuSetting);
        addSubActionView(builder, rLSubBuilder, menuSharePhoto);

        User user = MyApplication.getApp().getUser_2();
        // getType() must not be null here, since equals is called on it directly.
        if (user.getType().equals("0")) {
            addSubActionView(builder, rLSubBuilder, menuVisitor);
        }
        if (LeftMenuUtils.showFavorite(context)) {
            addSubActionView(builder, rLSubBuilder, menuFavorite);
        }

        SharedPreferencesTool spTool = MyApplication.getApp().getSpTool();
        if (spTool.hasOrder()) {
            addSubActionView(builder, rLSubBuilder, menuShopCar);
        }

        if (user.getType().equals("0")) {
            if (spTool.getHasClient()) { // 客户
                addSubActionView(builder, rLSubBuilder, menuClient);
            }
        } else {
            if (LeftMenuUtils.showCheckOrder(context)) {
                addSubActionView(builder, rLSubBuilder, menuCheck);
            }
        }


        // The TypeToken keeps the generic List<Modulars> type so the saved "modulars" preference
        // can be read back as a typed list.
        Type type = new TypeToken<List<Modulars>>() {}.getType();
        List<Modulars> customModularList = (List<Modulars>) MyApplication.getApp().getSpTool().getListBean("modulars", type);
        if (!ListUtil.isListEmpty(customModularList)) {
            addSubActionView(builder, rLSubBuilder, menuCustom);
        }
    }

    /**
     * One sub-button builder is shared, and its content view is replaced before each build, so
     * every sub-button gets the same background and size but its own icon. A tagged view is added
     * only when loadByMid finds no forbidden record for its module id. An untagged view, such as
     * menuSetting, is always added, because TextUtils.isEmpty counts null as empty.
     */
    private void addSubActionView(FloatingActionMenu.Builder builder, SubActionButton.Builder rLSubBuilder, View subView) {
        // Every tag set in initView is a String, so this cast holds for each view passed in.
        String mid = (String) subView.getTag();
        if (!TextUtils.isEmpty(mid)) {
            ModuleForbidService moduleForbidService = ModuleForbidService.getInstance();
            if (moduleForbidService.loadByMid(mid) == null) {
                builder.addSubActionView(rLSubBuilder.setContentView(subView).build());
            }
        } else {
            builder.addSubActionView(rLSubBuilder.setContentView(subView).build());
        }
    }


    /**
     * Handlers go on every view field, including views left out of the menu, so initView must
     * already have created them.
     */
    private void setListener() {
        menuVisitor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, RecordDetailActivity.class));
            }
        });
        menuFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, FavoriteActivity.class));
            }
        });
        menuMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof MainActivity) {
                }
            }
        });
        menuUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MtwActivity.class);
                intent.putExtra("goToUrl", NEW_CHARACTER_URL);
                startActivity(intent);
            }
        });
        menuSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, SettingActivity.class));
            }
        });
        menuCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, CustomModuleActivity.class));
            }
        });
        menuClient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, ManageClientActivity.class));
            }
        });
        menuCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current user's uid is read at click time, not when the menu was built.
                DManagerUtil.getDInfo(context, MyApplication.getApp().getUser_2().getUid(), true);
            }
        });
        menuSharePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, SharedPhotoActivity.class));
            }
        });
        menuToolbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, ToolboxActivity.class));
            }
        });
        menuShopCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ConsumerOrderActivity.class);
                // Adds a boolean isShopCar=true extra for the started activity to read.
                intent.putExtra("isShopCar", true);
                startActivity(intent);
            }
        });
        menuDesign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launches another installed app by its package name through AppUtils, not an
                // activity of this app.
                AppUtils.doStartApplicationWithPackageName(context, "com.inhouse.cc");
            }
        });
    }

    /**
     * Resources always come from the Activity given to the constructor.
     */
    private Resources getResources() {
        return context.getResources();
    }

    /**
     * Degree angles that bound the sub-button arc built in initView.
     */
    private final static int START_ANGLE = -8;

    private final static int END_ANGLE = -172;

    private final static String NEW_CHARACTER_URL = "http://www.vendor-news.example/kshow/main/announce/1";

    /**
     * Starting from the Activity itself means no new-task flag is needed on the intent.
     */
    private void startActivity(Intent intent) {
        context.startActivity(intent);
    }

    /**
     * close(false) folds the menu at once without animation; rightLowerMenu must already have been
     * built by initView.
     */
    public void closeMenu() {
        rightLowerMenu.close(false);
    }

}
