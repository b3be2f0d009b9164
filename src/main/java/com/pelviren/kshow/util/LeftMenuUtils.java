/*
 * Builds the ordered list of side-menu entries for the current user and app, then prunes it
 * against the module ban list loaded through ModuleForbidService. getNewLeftMenu2 first adds three
 * fixed entries. It then adds conditional ones driven by the logged-in user's order type,
 * SharedPreferencesTool flags, the type argument and the application name, followed by toolbox
 * shortcuts from addToolBox or addFaKaDi. It finishes with filterForbidMenus, which drops entries
 * whose id is banned and, through filterSubMenu and isContains, rebuilds the pop-up items of the
 * entries that remain. The show* checks gate entries by comparing the app name with the fakadi
 * string resource.
 */
package com.pelviren.kshow.util;

import android.content.Context;

import com.blankj.utilcode.utils.EmptyUtils;
import com.pelviren.custom.R;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.album.AlbumCoverActivity;
import com.pelviren.kshow.campaign.CampaignActivity;
import com.pelviren.kshow.customize.MtwActivity;
import com.pelviren.kshow.dao.ModuleForbidService;
import com.pelviren.kshow.favorite.FavoriteActivity;
import com.pelviren.kshow.list.ShowListActivity;
import com.pelviren.kshow.model.LeftMenu;
import com.pelviren.kshow.model.ModuleForbid;
import com.pelviren.kshow.order.ConsumerOrderActivity;
import com.pelviren.kshow.shijishenghua.order.SJSHOrderListActivity;
import com.pelviren.kshow.thirdD.ThreeDHallListActivity;
import com.pelviren.kshow.toolbox.ToolboxActivity;
import com.pelviren.kshow3.activity.company.CompanyFuncListActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LeftMenuUtils {
    // 过滤被禁用的模块
    private static void filterForbidMenus(List<LeftMenu> leftMenus) {
        List<ModuleForbid> moduleForbids = ModuleForbidService.getInstance().loadAll();

        if (moduleForbids == null || moduleForbids.isEmpty()) {
            return;
        }

        // Walks from the end so that removing an entry only shifts indices already visited, and no
        // entry is skipped.
        for (int i = leftMenus.size() - 1; i >= 0; i--) {
            LeftMenu leftMenu = leftMenus.get(i);
            if (isContains(leftMenu.id, moduleForbids))
                leftMenus.remove(leftMenu);
            else
                filterSubMenu(leftMenu, moduleForbids);
        }
    }

    /**
     * Replaces popItems with a new list holding only the items whose id is not banned, so the
     * original list object is never modified; a null or empty popItems list is left as it is.
     */
    private static void filterSubMenu(LeftMenu leftMenu, List<ModuleForbid> moduleForbids) {
        List<LeftMenu.PopItem> popItems = leftMenu.popItems;
        if (moduleForbids == null || moduleForbids.isEmpty() || popItems == null || popItems.isEmpty())
            return;
        List<LeftMenu.PopItem> popItemList = new ArrayList<>();
        for (LeftMenu.PopItem popItem : popItems) {
            if (!isContains(popItem.id, moduleForbids)) {
                popItemList.add(popItem);
            }
        }
        leftMenu.popItems = popItemList;
    }

    /**
     * Linear scan that parses each ModuleForbid mid on every call; an empty list yields false, and
     * a mid that is not a decimal integer makes Integer.parseInt throw NumberFormatException out
     * of this method.
     */
    public static boolean isContains(int id, List<ModuleForbid> moduleForbids) {
        for (int i = 0; i < moduleForbids.size(); i++) {
            ModuleForbid moduleForbid = moduleForbids.get(i);
            if (Integer.parseInt(moduleForbid.getMid()) == id)
                return true;
        }
        return false;
    }

    /**
     * Returns a fresh two-item list on each call, with titles read from the application's string
     * resources.
     */
    public static List<LeftMenu.PopItem> getMePopItems() {
        List<LeftMenu.PopItem> companyPopItems = new ArrayList<>();
        companyPopItems.add(new LeftMenu.PopItem(MyApplication.getApp().getString(R.string.three_d_hall), ThreeDHallListActivity.class));
        companyPopItems.add(new LeftMenu.PopItem( MyApplication.getApp().getString(R.string.favorite), FavoriteActivity.class));
        return companyPopItems;
    }

    /**
     * Entries are appended in a fixed order, and that order is the returned order minus any banned
     * ids: company (12), product (1) and album (2) always come first.
     */
    public static List<LeftMenu> getNewLeftMenu2(Context context, String type) {
        List<LeftMenu> list = new ArrayList<>();

            LeftMenu leftMenu = new LeftMenu(com.pelviren.kshow2.R.drawable.icon_menu_company, CompanyFuncListActivity.class);
            leftMenu.id = 12;
            list.add(leftMenu);

            leftMenu = new LeftMenu(com.pelviren.kshow2.R.drawable.icon_menu_product, ShowListActivity.class);
            leftMenu.id = 1;
            list.add(leftMenu);

            leftMenu = new LeftMenu(com.pelviren.kshow2.R.drawable.icon_menu_album, AlbumCoverActivity.class);
            leftMenu.id = 2;
            list.add(leftMenu);



        SharedPreferencesTool spTool = MyApplication.getApp().getSpTool();
        // 我的订单
        if (MyApplication.getApp().getUser_2().getOrderType().equals("1")) {
            leftMenu = new LeftMenu(com.pelviren.kshow2.R.drawable.icon_menu_order, SJSHOrderListActivity.class);
            leftMenu.id = 8;
            list.add(leftMenu);
        } else if (spTool.hasOrder()) {
            leftMenu = new LeftMenu(com.pelviren.kshow2.R.drawable.icon_menu_order, ConsumerOrderActivity.class);
            leftMenu.id = 8;
            list.add(leftMenu);
        }

        // 工具箱
        if (showTool(context)) {
            leftMenu = new LeftMenu(com.pelviren.kshow2.R.drawable.icon_menu_design_tool, ToolboxActivity.class);
            leftMenu.id = 20;
            list.add(leftMenu);
        }

        // The MTW entry needs both the app-name check and a type of exactly "0".
        if (showMTW(context)&&type.equals("0")) {
            leftMenu = new LeftMenu(com.pelviren.kshow2.R.drawable.icon_menu_mtw, MtwActivity.class);
            leftMenu.id = 5;
            list.add(leftMenu);
        }

        // 商城
        if ("0".equals(type) && spTool.hasShop()) {
            // This entry carries a title and a web address instead of an activity class, so its
            // icon is set separately through viewId.
            leftMenu = new LeftMenu("商城", "http://shop.example/");
            leftMenu.id = 31;
            leftMenu.viewId = com.pelviren.kshow2.R.drawable.icon_menu_online;
            list.add(leftMenu);
        }

        // The app named by the fakadi resource gets a fixed set of toolbox shortcuts; every other
        // app gets the set the user saved in preferences.
        if (AppUtils.getApplicationName(context).equals(context.getResources().getString(com.pelviren.kshow2.R.string.fakadi))) {
            addFaKaDi(list);
        } else {
            addToolBox(list);
        }

        // 活动
        if (AppUtils.getApplicationName(context).equals("示例公司")) {
            leftMenu = new LeftMenu(com.pelviren.kshow2.R.drawable.icon_menu_campagin, CampaignActivity.class);
            leftMenu.id = 19;
            list.add(leftMenu);
        }


        // Filtering runs last so a banned id removes the entry whichever branch added it.
        filterForbidMenus(list);
        return list;
    }

    /**
     * Appends one menu per toolbox id saved in preferences, in the saved Set's iteration order; a
     * null or empty set adds nothing.
     */
    public static void addToolBox(List<LeftMenu> list) {
        SharedPreferencesTool spTool = MyApplication.getApp().getSpTool();
        Set<Integer> homeToolBox = spTool.getHomeToolBox();

        if (!EmptyUtils.isEmpty(homeToolBox)) {
            for (Integer toolboxId : homeToolBox) {
                LeftMenu leftMenu = getToolBoxMenu(toolboxId);
                list.add(leftMenu);
            }
        }
    }

    /**
     * Maps a toolbox id to a TOOLBOX-type menu with its icon and title; an id with no case returns
     * null, and a null toolboxId fails when the switch unboxes it.
     */
    private static LeftMenu getToolBoxMenu(Integer toolboxId) {
        LeftMenu leftMenu = null;
        switch (toolboxId) {
            case 3:
                leftMenu = new LeftMenu(3, com.pelviren.kshow2.R.drawable.ic_main_custom, LeftMenu.MenuType.TOOLBOX);
                leftMenu.toolboxId = toolboxId;
                leftMenu.title = "量尺寸";
                break;
            case 9:
                leftMenu = new LeftMenu(9, com.pelviren.kshow2.R.drawable.ic_main_3d, LeftMenu.MenuType.TOOLBOX);
                leftMenu.toolboxId = toolboxId;
                leftMenu.title = "3D家居设计";
                break;
            case 10:
                leftMenu = new LeftMenu(10, com.pelviren.kshow2.R.drawable.ic_main_window, LeftMenu.MenuType.TOOLBOX);
                leftMenu.toolboxId = toolboxId;
                leftMenu.title = "窗户设计";
                break;
            case 33:
                leftMenu = new LeftMenu(33, com.pelviren.kshow2.R.drawable.ic_main_guigui, LeftMenu.MenuType.TOOLBOX);
                leftMenu.toolboxId = toolboxId;
                leftMenu.title = "我滴柜柜";
                break;
            case 23:
                leftMenu = new LeftMenu(23, com.pelviren.kshow2.R.drawable.ic_main_custom, LeftMenu.MenuType.TOOLBOX);
                leftMenu.toolboxId = toolboxId;
                leftMenu.title = "店铺管理";
                break;
            case 24:
                leftMenu = new LeftMenu(24, com.pelviren.kshow2.R.drawable.ic_main_raw_house, LeftMenu.MenuType.TOOLBOX);
                leftMenu.toolboxId = toolboxId;
                leftMenu.title = "毛坯房";
                break;
            case 32:
                leftMenu = new LeftMenu(32, com.pelviren.kshow2.R.drawable.ic_main_sun, LeftMenu.MenuType.TOOLBOX);
                leftMenu.toolboxId = toolboxId;
                leftMenu.title = "阳光房";
                break;
            case 40:
                leftMenu = new LeftMenu(40, com.pelviren.kshow2.R.drawable.icon_main_mobile_cc, LeftMenu.MenuType.TOOLBOX);
                leftMenu.toolboxId = toolboxId;
                leftMenu.title = "移动cc";
                break;
            default:
                break;
        }
        return leftMenu;
    }

    /**
     * Uses the fixed ids 3, 24 and 9; entries follow HashSet iteration order, not the order the
     * ids were added.
     */
    private static void addFaKaDi(List<LeftMenu> list) {
        Set<Integer> homeToolBox = new HashSet<>();
        homeToolBox.add(3);
        homeToolBox.add(24);
        homeToolBox.add(9);
        for (Integer toolboxId : homeToolBox) {
            LeftMenu leftMenu = getToolBoxMenu(toolboxId);
            list.add(leftMenu);
        }
    }


    /**
     * All four show* checks share the same test: true unless the application name equals the
     * fakadi string resource.
     */
    public static boolean showFavorite(Context context) {
        return !AppUtils.getApplicationName(context).equals(context.getResources().getString(com.pelviren.kshow2.R.string.fakadi));
    }

    public static boolean showCheckOrder(Context context) {
        return !AppUtils.getApplicationName(context).equals(context.getResources().getString(com.pelviren.kshow2.R.string.fakadi));
    }


    public static boolean showMTW(Context context) {
        return !AppUtils.getApplicationName(context).equals(context.getResources().getString(com.pelviren.kshow2.R.string.fakadi));
    }

    public static boolean showTool(Context context) {
        return !AppUtils.getApplicationName(context).equals(context.getResources().getString(com.pelviren.kshow2.R.string.fakadi));
    }
}
