/*
 * Picks a branding profile for the app from a version name and keeps it in one static
 * CustomVersionBean. A profile holds a display name, layout or drawable ids for the login and main
 * screens (wide and mobile), an optional decoded logo bitmap, and download and update URLs.
 * getCustomBean builds the bean on first use through initCustomVersionBean and returns the cached
 * object after that. initCustomVersionBean checks the name against a chain of string resources in
 * a fixed order and fills a fresh bean from the first branch that matches. A branch sets only the
 * fields it names; every other field keeps the default that CustomVersionBean itself gives it.
 */
package com.pelviren.custom;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

/**
 * Every member shown is static, so callers use the class directly and never create an instance of
 * it.
 */
public class CustomVersion {
    /**
     * The one piece of shared state for the whole process. It stays null until
     * initCustomVersionBean runs with a non-empty name. After that, only another direct call to
     * initCustomVersionBean with a non-empty name replaces it.
     */
    private static CustomVersionBean customVersionBean;

    /**
     * Lazy accessor. The name and context are used only while the cache is empty. Once a bean
     * exists, a later call with a different VERSION_NAME still gets the bean built for the first
     * name. The method returns null when the first name was null or empty, and the next call then
     * tries to build the bean again.
     */
    public static CustomVersionBean getCustomBean(String VERSION_NAME, Context context) {
        // The null test is the only guard here, so a cache left empty by an empty name is retried
        // on each call until a non-empty name arrives.
        if (customVersionBean == null) {
            // The build runs in place and has no return value. The result is read back from the
            // static field on the next line, not taken from this call.
            initCustomVersionBean(VERSION_NAME, context);
        }
        // Returns the cached object itself, not a copy made here. A value a caller changes through
        // its setters is therefore seen by every later caller of this accessor.
        return customVersionBean;
    }

    /**
     * 初始化一些需要自定义的信息
     *
     * @param VERSION_NAME 渠道名
     * @param context      上下文
     */
    public static void initCustomVersionBean(String VERSION_NAME, Context context) {
        // TextUtils.isEmpty is true for both null and "". A missing name therefore neither throws
        // nor replaces a bean that is already cached, and the method returns without touching
        // customVersionBean. With a non-empty name, context must be non-null, because the first
        // branch test already reads its resources.
        if (!TextUtils.isEmpty(VERSION_NAME)) {
            // Each download URL and update URL below begins with this prefix, followed by a base
            // name taken from the branch. Only the download URL adds apkSuffix. Example: if a
            // branch's _en string resolves to "abc", the download URL is downloadPrefix +
            // "abc.apk" and the update URL is downloadPrefix + "abc".
            String downloadPrefix = "";
            // Only download URLs get this suffix. In every branch the download URL is therefore
            // the update URL with ".apk" on the end, and changing the suffix here changes the
            // download URLs only.
            String apkSuffix = ".apk";
            // The bean is created before any test runs, so a second direct call throws away the
            // earlier bean, and no field set by an earlier branch carries over. If no branch
            // matches, the cache still ends up holding this new bean, with none of its fields set
            // by this method.
            customVersionBean = new CustomVersionBean();
            // Branches are tried top to bottom with String.equals, which is exact and
            // case-sensitive, and only the first match runs. If two resources hold the same text,
            // the earlier branch always wins. getString returns the text for the current
            // configuration, so the name must match the resource as it resolves on the device. A
            // name near the end is compared against every earlier resource first.
            if (VERSION_NAME.equals(context.getResources().getString(R.string.zhanzhitianhua))) {
                // As in every branch below, the display name comes from the same resource the test
                // just matched, so it equals VERSION_NAME. The URLs use a matching resource whose
                // name ends in _en.
                customVersionBean.setAppName(context.getResources().getString(R.string.zhanzhitianhua));
                // This branch changes both screens through layouts, not background images.
                // setMainResId and setLoginResId take R.layout ids, while several setters further
                // down that also end in ResId take R.drawable ids.
                customVersionBean.setMainResId(R.layout.activity_main_zhanzhitianhua);
                customVersionBean.setLoginResId(R.layout.activity_login_zhanzhitianhua);
                // The base name comes from a separate string resource, not from VERSION_NAME. The
                // match text and the URL base can therefore change independently.
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.zhanzhitianhua_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.zhanzhitianhua_en));

            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.jinri))) {
                // Only the login screen gets a custom background drawable. The main layout, main
                // background and logo keep the bean's defaults.
                customVersionBean.setLoginBackgroundId(R.drawable.jinri_login_bg);
                customVersionBean.setAppName(context.getResources().getString(R.string.jinri));
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.jinri_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.jinri_en));

            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.xianfeng))) {
                // setRealMainResId takes a drawable here, while setMainResId elsewhere takes a
                // layout. Do not swap the two setters when adding a branch, or a layout id ends up
                // where a drawable id is read.
                customVersionBean.setLoginBackgroundId(R.drawable.xianfeng_login_bg);
                customVersionBean.setRealMainResId(R.drawable.xianfeng_main_bg);
                customVersionBean.setAppName(context.getResources().getString(R.string.xianfeng));
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.xianfeng_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.xianfeng_en));
            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.meiouli))) {
                // Both screens get background drawables; no layout or logo is set. The calls
                // within a branch touch different fields, so their order inside the branch does
                // not matter.
                customVersionBean.setAppName(context.getResources().getString(R.string.meiouli));
                customVersionBean.setLoginBackgroundId(R.drawable.meiouli_login_bg);
                customVersionBean.setMainBackgroundId(R.drawable.meiouli_main_bg);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.meiouli_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.meiouli_en));
            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.meinisi))) {
                // The drawable ids used here start with a different prefix from this branch's
                // string resources, so a search for one name will not find the other.
                customVersionBean.setAppName(context.getResources().getString(R.string.meinisi));
                customVersionBean.setLoginBackgroundId(R.drawable.meinishi_login_bg);
                customVersionBean.setMainBackgroundId(R.drawable.meinishi_main_bg);
                // decodeResource decodes the image now, during initialization, and the Bitmap
                // stays reachable through the static bean for as long as that bean is cached. When
                // the resource cannot be decoded, decodeResource returns null, and that null is
                // stored unchanged.
                customVersionBean.setMainLogoBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.meinisi));
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.meinisi_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.meinisi_en));
            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.leituo))) {
                // Same pattern as the branch above: name, login and main background drawables, a
                // decoded logo, and URLs taken from the _en resource.
                customVersionBean.setAppName(context.getResources().getString(R.string.leituo));
                customVersionBean.setLoginBackgroundId(R.drawable.leituo_login_bg);
                customVersionBean.setMainBackgroundId(R.drawable.leituo_main_bg);
                // The logo drawable has the same base name as the string resource, with no suffix.
                // Some later branches use _logo or _main_logo names instead.
                customVersionBean.setMainLogoBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.leituo));
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.leituo_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.leituo_en));

            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.kaluosha))) {
                // Sets login and main backgrounds plus a decoded logo, and no layouts. The login
                // and main screens therefore keep their default layouts and show only these
                // images.
                customVersionBean.setAppName(context.getResources().getString(R.string.kaluosha));
                customVersionBean.setLoginBackgroundId(R.drawable.kaluosha_login_bg);
                customVersionBean.setMainBackgroundId(R.drawable.kaluosha_main_bg);
                customVersionBean.setMainLogoBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.kaluosha));
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.kaluosha_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.kaluosha_en));

            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.jsl))) {
                // Here the logo is decoded after the URLs are set. The bean is not returned until
                // the whole branch finishes, so this order has no effect.
                customVersionBean.setAppName(context.getResources().getString(R.string.jsl));
                customVersionBean.setLoginBackgroundId(R.drawable.jsl_login_bg);
                customVersionBean.setMainBackgroundId(R.drawable.jsl_main_bg);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.jsl_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.jsl_en));
                customVersionBean.setMainLogoBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.jsl_logo));

            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.dsmj))) {
                // Same field set as the branch above: two background drawables, two URLs and a
                // decoded logo drawable whose name ends in _logo.
                customVersionBean.setAppName(context.getResources().getString(R.string.dsmj));
                customVersionBean.setLoginBackgroundId(R.drawable.dsmj_login_bg);
                customVersionBean.setMainBackgroundId(R.drawable.dsmj_main_bg);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.dsmj_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.dsmj_en));
                customVersionBean.setMainLogoBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.dsmj_logo));

            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.yunlang))) {
                // Mixes field kinds: a login background drawable, a main layout, a decoded logo
                // and mobile settings. On the wide screen, the main screen comes from a layout,
                // not from a background image.
                customVersionBean.setAppName(context.getResources().getString(R.string.yunlang));
                customVersionBean.setLoginBackgroundId(R.drawable.yunlang_login_bg);
                customVersionBean.setMainResId(R.layout.activity_main_yunlang);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.yunlang_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.yunlang_en));
                customVersionBean.setMainLogoBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.yunlang_logo));
                // The mobile login value is a drawable id, while the mobile main value on the next
                // line is a layout id. The two mobile setters take different resource types.
                customVersionBean.setMobileLoginResId(R.drawable.yunlang_mobile_login_bg);
                customVersionBean.setMobileMainLayoutId(R.layout.activity_main_yunlang_mobile);

            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.scen))) {
                // Background drawables for both screens plus a logo decoded from a drawable whose
                // name ends in _logo; no layouts are chosen.
                customVersionBean.setAppName(context.getResources().getString(R.string.scen));
                customVersionBean.setLoginBackgroundId(R.drawable.scen_login_bg);
                customVersionBean.setMainBackgroundId(R.drawable.scen_main_bg);
                customVersionBean.setMainLogoBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.scen_logo));
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.scen_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.scen_en));

            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.leruijia))) {
                // The drawable ids use a shorter prefix than the string resources, so renaming one
                // set leaves the other untouched.
                customVersionBean.setAppName(context.getResources().getString(R.string.leruijia));
                customVersionBean.setLoginBackgroundId(R.drawable.lrj_login_bg);
                customVersionBean.setMainBackgroundId(R.drawable.lrj_main_bg);
                customVersionBean.setMainLogoBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.lrj_logo));
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.leruijia_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.leruijia_en));

            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.xjs))) {
                // Fills the same five kinds of fields as the branch above: name, two backgrounds,
                // logo and URLs.
                customVersionBean.setAppName(context.getResources().getString(R.string.xjs));
                customVersionBean.setLoginBackgroundId(R.drawable.xjs_login_bg);
                customVersionBean.setMainBackgroundId(R.drawable.xjs_main_bg);
                customVersionBean.setMainLogoBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.xjs_logo));
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.xjs_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.xjs_en));

            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.jinkaihua))) {
                // The main screen image goes through setRealMainResId, not setMainBackgroundId.
                // Readers of the bean will find it in a different field from the branches that set
                // a main background.
                customVersionBean.setAppName(context.getResources().getString(R.string.jinkaihua));
                customVersionBean.setLoginBackgroundId(R.drawable.jinkaihua_login_bg);
                customVersionBean.setRealMainResId(R.drawable.jinkaihua_main_bg);
                customVersionBean.setMainLogoBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.jinkaihua_logo));
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.jinkaihua_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.jinkaihua_en));

            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.yashen))) {
                // Sets a logo from a drawable whose name ends in _main_logo, decoded last, after
                // the URLs.
                customVersionBean.setAppName(context.getResources().getString(R.string.yashen));
                customVersionBean.setLoginBackgroundId(R.drawable.yashen_login_bg);
                customVersionBean.setMainBackgroundId(R.drawable.yashen_main_bg);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.yashen_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.yashen_en));
                customVersionBean.setMainLogoBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.yashen_main_logo));

            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.kdymm))) {
                // Sets a login background and a logo but no main background or main layout. The
                // main screen therefore uses the bean's defaults apart from the logo.
                customVersionBean.setAppName(context.getResources().getString(R.string.kdymm));
                customVersionBean.setLoginBackgroundId(R.drawable.kdymm_login_bg);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.kdymm_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.kdymm_en));
                customVersionBean.setMainLogoBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.kdymm_logo));

            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.jszmjj))) {
                // Same fields as the branch above: login background, URLs and a decoded logo, with
                // the main screen left at its defaults.
                customVersionBean.setAppName(context.getResources().getString(R.string.jszmjj));
                customVersionBean.setLoginBackgroundId(R.drawable.jszmjj_login_bg);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.jszmjj_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.jszmjj_en));
                customVersionBean.setMainLogoBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.jszmjj_logo));

            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.yazm))) {
                // Same fields as the two branches above; only the resource names differ.
                customVersionBean.setAppName(context.getResources().getString(R.string.yazm));
                customVersionBean.setLoginBackgroundId(R.drawable.yazm_login_bg);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.yazm_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.yazm_en));
                customVersionBean.setMainLogoBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.yazm_logo));

            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.jsjd))) {
                // Uses whole layouts for both mobile screens. On the wide screen, login changes
                // only its background drawable, while main uses a layout. No logo is decoded.
                customVersionBean.setAppName(context.getResources().getString(R.string.jsjd));
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.jsjd_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.jsjd_en));
                customVersionBean.setLoginBackgroundId(R.drawable.jsjd_login_bg);
                customVersionBean.setMainResId(R.layout.activity_main_jsjd);
                customVersionBean.setMobileLoginLayoutId(R.layout.activity_login_jsjd_mobile);
                customVersionBean.setMobileMainLayoutId(R.layout.activity_main_jsjd_mobile);

            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.longxi))) {
                // Background drawables for both screens and a logo from a drawable whose name ends
                // in _main_logo.
                customVersionBean.setAppName(context.getResources().getString(R.string.longxi));
                customVersionBean.setLoginBackgroundId(R.drawable.longxi_login_bg);
                customVersionBean.setMainBackgroundId(R.drawable.longxi_main_bg);
                customVersionBean.setMainLogoBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.longxi_main_logo));
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.longxi_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.longxi_en));

            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.youdian))) {
                // Sets both a main background drawable and a main layout, so the main screen has a
                // value in each of the two fields. The main layout is set last.
                customVersionBean.setAppName(context.getResources().getString(R.string.youdian));
                customVersionBean.setLoginBackgroundId(R.drawable.youdian_login_bg);
                customVersionBean.setMainBackgroundId(R.drawable.youdian_main_bg);
                customVersionBean.setMainLogoBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.youdian_main_logo));
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.youdian_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.youdian_en));
                customVersionBean.setMainResId(R.layout.activity_main_youdian);

            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.tianzhijiao))) {
                // The logo is decoded from a drawable with the same base name as the string
                // resource, as in several branches above.
                customVersionBean.setAppName(context.getResources().getString(R.string.tianzhijiao));
                customVersionBean.setLoginBackgroundId(R.drawable.tianzhijiao_login_bg);
                customVersionBean.setMainBackgroundId(R.drawable.tianzhijiao_main_bg);
                customVersionBean.setMainLogoBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.tianzhijiao));
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.tianzhijiao_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.tianzhijiao_en));

            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.meishun))) {
                // A login background drawable plus a main layout. No logo and no main background
                // drawable are set.
                customVersionBean.setAppName(context.getResources().getString(R.string.meishun));
                customVersionBean.setLoginBackgroundId(R.drawable.meishun_login_bg);
                customVersionBean.setMainResId(R.layout.activity_main_meishun);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.meishun_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.meishun_en));

            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.shenglang))) {
                // The login background drawable name is spelled differently from the string
                // resource; use it exactly as written here.
                customVersionBean.setAppName(context.getResources().getString(R.string.shenglang));
                customVersionBean.setLoginBackgroundId(R.drawable.shenlang_login_bg);
                customVersionBean.setMainResId(R.layout.activity_main_shenglang);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.shenglang_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.shenglang_en));

            }  else if (VERSION_NAME.equals(context.getResources().getString(R.string.ruide))) {
                // Same shape as the branch above: a login background drawable and a main layout.
                customVersionBean.setAppName(context.getResources().getString(R.string.ruide));
                customVersionBean.setLoginBackgroundId(R.drawable.ruide_login_bg);
                customVersionBean.setMainResId(R.layout.activity_main_ruide);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.ruide_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.ruide_en));

            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.meibangzhizhuang))) {
                // Sets both a login layout and a login background drawable, so the login screen
                // has values in two separate fields.
                customVersionBean.setAppName(context.getResources().getString(R.string.meibangzhizhuang));
                customVersionBean.setLoginBackgroundId(R.drawable.meibangzhizhuang_login_bg);
                customVersionBean.setMainResId(R.layout.activity_main_meibang);
                customVersionBean.setLoginResId(R.layout.activity_login_meibang);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.meibangzhizhuang_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.meibangzhizhuang_en));

            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.threedjinmenchuang))) {
                // A login background drawable plus a main layout, and no logo.
                customVersionBean.setAppName(context.getResources().getString(R.string.threedjinmenchuang));
                customVersionBean.setLoginBackgroundId(R.drawable.threedjinmenchuang_login_bg);
                customVersionBean.setMainResId(R.layout.activity_main_threedjinmenchuang);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.threedjinmenchuang_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.threedjinmenchuang_en));

            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.dingguagua))) {
                // The drawable ids use an abbreviated prefix. Sets two backgrounds and a logo from
                // a drawable whose name ends in _main_logo.
                customVersionBean.setAppName(context.getResources().getString(R.string.dingguagua));
                customVersionBean.setLoginBackgroundId(R.drawable.dgg_login_bg);
                customVersionBean.setMainBackgroundId(R.drawable.dgg_main_bg);
                customVersionBean.setMainLogoBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.dgg_main_logo));
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.dingguagua_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.dingguagua_en));

            }  else if (VERSION_NAME.equals(context.getResources().getString(R.string.jiacai))) {
                // Sets layouts for both screens and also a login background drawable.
                customVersionBean.setAppName(context.getResources().getString(R.string.jiacai));
                customVersionBean.setMainResId(R.layout.activity_main_jiacai);
                customVersionBean.setLoginResId(R.layout.activity_login_jiacai);
                customVersionBean.setLoginBackgroundId(R.drawable.jiacai_login_bg);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.jiacai_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.jiacai_en));

            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.weidulige))) {
                // Four layouts and no drawables: wide and mobile layouts for both login and main.
                customVersionBean.setAppName(context.getResources().getString(R.string.weidulige));
                customVersionBean.setMobileLoginLayoutId(R.layout.activity_login_weidulige_mobile);
                customVersionBean.setLoginResId(R.layout.activity_login_weidulige);
                customVersionBean.setMobileMainLayoutId(R.layout.activity_main_weidulige_mobile);
                customVersionBean.setMainResId(R.layout.activity_main_weidulige);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.weidulige_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.weidulige_en));

            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.yueliang))) {
                // Reuses exactly the four layouts of the branch above. Editing those layouts
                // changes both profiles, which differ here only in name and URLs.
                customVersionBean.setAppName(context.getResources().getString(R.string.yueliang));
                customVersionBean.setMobileLoginLayoutId(R.layout.activity_login_weidulige_mobile);
                customVersionBean.setLoginResId(R.layout.activity_login_weidulige);
                customVersionBean.setMobileMainLayoutId(R.layout.activity_main_weidulige_mobile);
                customVersionBean.setMainResId(R.layout.activity_main_weidulige);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.yueliang_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.yueliang_en));

            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.hongxinlongmenye))) {
                // Sets only the name and the URLs. Every layout, background and logo field keeps
                // the bean's default.
                customVersionBean.setAppName(context.getResources().getString(R.string.hongxinlongmenye));
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.hongxinlongmenye_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.hongxinlongmenye_en));

            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.aokemeicheng))) {
                // A main layout and a login background drawable; the mobile fields keep their
                // defaults.
                customVersionBean.setAppName(context.getResources().getString(R.string.aokemeicheng));
                customVersionBean.setMainResId(R.layout.activity_main_aokemeicheng);
                customVersionBean.setLoginBackgroundId(R.drawable.aokemeicheng_login_bg);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.aokemeicheng_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.aokemeicheng_en));

            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.oufulai))) {
                // The mobile main layout puts _main_mobile after the base name, unlike most mobile
                // layouts, whose names start with activity_main_. The mobile login value is a
                // drawable id.
                customVersionBean.setAppName(context.getResources().getString(R.string.oufulai));
                customVersionBean.setMainResId(R.layout.activity_main_oufulai);
                customVersionBean.setMobileMainLayoutId(R.layout.activity_oufulai_main_mobile);
                customVersionBean.setLoginBackgroundId(R.drawable.oufulai_login_bg);
                customVersionBean.setMobileLoginResId(R.drawable.oufulai_mobile_login_bg);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.oufulai_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.oufulai_en));

            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.cudanbao))) {
                // Only background drawables for both screens; no layouts or logo. The ids use an
                // abbreviated prefix.
                customVersionBean.setAppName(context.getResources().getString(R.string.cudanbao));
                customVersionBean.setLoginBackgroundId(R.drawable.cdb_login_bg);
                customVersionBean.setMainBackgroundId(R.drawable.cdb_main_bg);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.cudanbao_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.cudanbao_en));

            } else if (VERSION_NAME.equals(context.getString(R.string.faluolai))) {
                // The test above uses context.getString, not getResources().getString. Both return
                // the same text for the same id, so matching works the same as in the other
                // branches.
                customVersionBean.setAppName(context.getResources().getString(R.string.faluolai));
                customVersionBean.setLoginBackgroundId(R.drawable.faluolai_login_bg);
                customVersionBean.setMainResId(R.layout.activity_main_faluolai);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.faluolai_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.faluolai_en));

            } else if (VERSION_NAME.equals(context.getString(R.string.xiyue))) {
                // The login background comes from a drawable whose name ends in newbg. A login
                // layout and a main layout are also set.
                customVersionBean.setAppName(context.getResources().getString(R.string.xiyue));
                customVersionBean.setLoginBackgroundId(R.drawable.xiyue_login_newbg);
                customVersionBean.setMainResId(R.layout.activity_main_xiyue);
                customVersionBean.setLoginResId(R.layout.activity_login_xiyue);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.xiyue_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.xiyue_en));

            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.junjiang))) {
                // Sets a main background drawable and a main layout together, plus a login
                // background drawable.
                customVersionBean.setAppName(context.getResources().getString(R.string.junjiang));
                customVersionBean.setLoginBackgroundId(R.drawable.jj_login_bg);
                customVersionBean.setMainBackgroundId(R.drawable.jj_main_bg);
                customVersionBean.setMainResId(R.layout.activity_main_junjiang);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.junjiang_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.junjiang_en));

            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.mantingniao))) {
                // Layouts only, for the wide login and main screens. No drawables, logo or mobile
                // fields.
                customVersionBean.setAppName(context.getResources().getString(R.string.mantingniao));
                customVersionBean.setMainResId(R.layout.activity_main_mantingniao);
                customVersionBean.setLoginResId(R.layout.activity_login_mantingniao);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.mantingniao_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.mantingniao_en));
            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.fakadi))) {
                // Same shape as the branch above: a wide login layout and a wide main layout, plus
                // name and URLs.
                customVersionBean.setAppName(context.getResources().getString(R.string.fakadi));
                customVersionBean.setMainResId(R.layout.activity_main_fakadi);
                customVersionBean.setLoginResId(R.layout.activity_login_fakadi);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.fakadi_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.fakadi_en));

            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.oudike))) {
                // Sets a main layout and also a real-main drawable, so the two main-screen fields
                // both hold values.
                customVersionBean.setAppName(context.getResources().getString(R.string.oudike));
                customVersionBean.setMainResId(R.layout.activity_main_oudike);
                customVersionBean.setLoginBackgroundId(R.drawable.oudike_login_bg);
                customVersionBean.setRealMainResId(R.drawable.oudike_main_bg);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.oudike_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.oudike_en));

            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.guanye))) {
                // A main layout plus a login background drawable.
                customVersionBean.setAppName(context.getResources().getString(R.string.guanye));
                customVersionBean.setMainResId(R.layout.activity_main_guanye);
                customVersionBean.setLoginBackgroundId(R.drawable.guanye_login_bg);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.guanye_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.guanye_en));
            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.guangming))) {
                // Same as the branch above: a main layout and a login background drawable.
                customVersionBean.setAppName(context.getResources().getString(R.string.guangming));
                customVersionBean.setMainResId(R.layout.activity_main_guangming);
                customVersionBean.setLoginBackgroundId(R.drawable.guangming_login_bg);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.guangming_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.guangming_en));
            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.yibo))) {
                // Again a main layout and a login background drawable; only the resource names
                // differ.
                customVersionBean.setAppName(context.getResources().getString(R.string.yibo));
                customVersionBean.setMainResId(R.layout.activity_main_yibo);
                customVersionBean.setLoginBackgroundId(R.drawable.yibo_login_bg);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.yibo_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.yibo_en));
            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.fenan))) {
                // Sets a login layout, a login background drawable and a real-main drawable, but
                // no main layout.
                customVersionBean.setAppName(context.getResources().getString(R.string.fenan));
                customVersionBean.setLoginResId(R.layout.activity_login_fenan);
                customVersionBean.setRealMainResId(R.drawable.fenan_main_bg);
                customVersionBean.setLoginBackgroundId(R.drawable.fenan_login_bg);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.fenan_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.fenan_en));
            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.jiashidun))) {
                // The real-main drawable name is missing the final letter of the base name used
                // for the other resources; use it exactly as written.
                customVersionBean.setAppName(context.getResources().getString(R.string.jiashidun));
                customVersionBean.setRealMainResId(R.drawable.jiashidu_main_bg);
                customVersionBean.setLoginBackgroundId(R.drawable.jiashidun_login_bg);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.jiashidun_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.jiashidun_en));
            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.yasiwang))) {
                // A login layout, a login background drawable and a main layout.
                customVersionBean.setAppName(context.getResources().getString(R.string.yasiwang));
                customVersionBean.setLoginResId(R.layout.activity_login_yasiwang);
                customVersionBean.setLoginBackgroundId(R.drawable.yasiwang_login_bg);
                customVersionBean.setMainResId(R.layout.activity_main_yasiwang);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.yasiwang_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.yasiwang_en));
            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.weinuosidun))) {
                // Same three screen fields as the branch above, with its own resources.
                customVersionBean.setAppName(context.getResources().getString(R.string.weinuosidun));
                customVersionBean.setLoginResId(R.layout.activity_login_weinuosidun);
                customVersionBean.setLoginBackgroundId(R.drawable.weinuosidun_login_bg);
                customVersionBean.setMainResId(R.layout.activity_main_weinuosidun);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.weinuosidun_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.weinuosidun_en));
            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.woaiwojia))) {
                // Both mobile values are drawable ids here (setMobileLoginResId and
                // setMobileMainResId), not mobile layouts.
                customVersionBean.setAppName(context.getResources().getString(R.string.woaiwojia));
                customVersionBean.setLoginBackgroundId(R.drawable.woaiwojia_login_bg);
                customVersionBean.setMainResId(R.layout.activity_main_woaiwojia);
                customVersionBean.setMobileLoginResId(R.drawable.woaiwojia_mobile_login_bg);
                // setMobileMainResId takes a drawable. setMobileMainLayoutId, used by other
                // branches, takes a layout. They are separate fields in the bean.
                customVersionBean.setMobileMainResId(R.drawable.woaiwojia_mobile_main_bg);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.woaiwojia_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.woaiwojia_en));
            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.zhudanbao))) {
                // Mixes a mobile login drawable with a mobile main layout, both set after the
                // URLs.
                customVersionBean.setAppName(context.getResources().getString(R.string.zhudanbao));
                customVersionBean.setLoginBackgroundId(R.drawable.zhudanbao_login_bg);
                customVersionBean.setMainResId(R.layout.activity_main_zhudanbao);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.zhudanbao_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.zhudanbao_en));
                customVersionBean.setMobileLoginResId(R.drawable.zhudanbao_mobile_login_bg);
                customVersionBean.setMobileMainLayoutId(R.layout.activity_main_zhudanbao_mobile);
            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.shidandike))) {
                // Login and main layouts for the wide screen only.
                customVersionBean.setAppName(context.getResources().getString(R.string.shidandike));
                customVersionBean.setLoginResId(R.layout.activity_login_shidandike);
                customVersionBean.setMainResId(R.layout.activity_main_shidandike);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.shidandike_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.shidandike_en));
            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.xinqi))) {
                // Wide and mobile layouts for both screens, with no drawables.
                customVersionBean.setAppName(context.getResources().getString(R.string.xinqi));
                customVersionBean.setLoginResId(R.layout.activity_login_xinqi);
                customVersionBean.setMainResId(R.layout.activity_main_xinqi);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.xinqi_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.xinqi_en));
                customVersionBean.setMobileLoginLayoutId(R.layout.activity_login_xinqi_mobile);
                customVersionBean.setMobileMainLayoutId(R.layout.activity_main_xinqi_mobile);
            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.zhongpu))) {
                // A login background drawable and a main layout; no mobile fields.
                customVersionBean.setAppName(context.getResources().getString(R.string.zhongpu));
                customVersionBean.setLoginBackgroundId(R.drawable.zhongpu_login_bg);
                customVersionBean.setMainResId(R.layout.activity_main_zhongpu);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.zhongpu_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.zhongpu_en));
            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.dayang))) {
                // A login background drawable, a main layout, and mobile layouts for both screens.
                customVersionBean.setAppName(context.getResources().getString(R.string.dayang));
                customVersionBean.setLoginBackgroundId(R.drawable.dayang_login_bg);
                customVersionBean.setMainResId(R.layout.activity_main_dayang);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.dayang_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.dayang_en));
                customVersionBean.setMobileLoginLayoutId(R.layout.activity_login_dayang_mobile);
                customVersionBean.setMobileMainLayoutId(R.layout.activity_main_dayang_mobile);
            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.quanjing))) {
                // Wide and mobile layouts for both screens.
                customVersionBean.setAppName(context.getResources().getString(R.string.quanjing));
                customVersionBean.setLoginResId(R.layout.activity_login_quanjing);
                customVersionBean.setMainResId(R.layout.activity_main_quanjing);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.quanjing_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.quanjing_en));
                customVersionBean.setMobileLoginLayoutId(R.layout.activity_login_quanjing_mobile);
                customVersionBean.setMobileMainLayoutId(R.layout.activity_main_quanjing_mobile);
            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.yuezhemenchuang))) {
                // The mobile layouts use a shorter prefix than the wide layouts. A login
                // background drawable is also set.
                customVersionBean.setAppName(context.getResources().getString(R.string.yuezhemenchuang));
                customVersionBean.setLoginResId(R.layout.activity_login_yuezhemenchuang);
                customVersionBean.setMainResId(R.layout.activity_main_yuezhemenchuang);
                customVersionBean.setLoginBackgroundId(R.drawable.yuezhemenchuang_login_bg);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.yuezhemenchuang_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.yuezhemenchuang_en));
                customVersionBean.setMobileLoginLayoutId(R.layout.activity_login_yuezhe_mobile);
                customVersionBean.setMobileMainLayoutId(R.layout.activity_main_yuezhe_mobile);
            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.oudengbao))) {
                // Sets all three mobile fields: a mobile login layout, a mobile main layout and a
                // mobile login drawable, together with the wide layouts.
                customVersionBean.setAppName(context.getResources().getString(R.string.oudengbao));
                customVersionBean.setLoginResId(R.layout.activity_login_oudengbao);
                customVersionBean.setMainResId(R.layout.activity_main_oudengbao);
                customVersionBean.setLoginBackgroundId(R.drawable.oudengbao_login_bg);
                customVersionBean.setMobileLoginLayoutId(R.layout.activity_login_oudengbao_m);
                customVersionBean.setMobileMainLayoutId(R.layout.activity_main_oudengbao_m);
                customVersionBean.setMobileLoginResId(R.drawable.oudengbao_login_m);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.oudengbao_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.oudengbao_en));
            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.yuemu))) {
                // Wide and mobile layouts for both screens, with the URLs set last.
                customVersionBean.setAppName(context.getResources().getString(R.string.yuemu));
                customVersionBean.setLoginResId(R.layout.activity_login_yuemu);
                customVersionBean.setMainResId(R.layout.activity_main_yuemu);
                customVersionBean.setMobileLoginLayoutId(R.layout.activity_login_yuemu_mobile);
                customVersionBean.setMobileMainLayoutId(R.layout.activity_main_yuemu_mobile);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.yuemu_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.yuemu_en));
            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.heshunlvye))) {
                // Same four layouts as the branch above, with its own resource names.
                customVersionBean.setAppName(context.getResources().getString(R.string.heshunlvye));
                customVersionBean.setLoginResId(R.layout.activity_login_heshunlvye);
                customVersionBean.setMainResId(R.layout.activity_main_heshunlvye);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.heshunlvye_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.heshunlvye_en));
                customVersionBean.setMobileLoginLayoutId(R.layout.activity_login_heshunlvye_mobile);
                customVersionBean.setMobileMainLayoutId(R.layout.activity_main_heshunlvye_mobile);
            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.guhaomuye))) {
                // Wide and mobile layouts for both screens.
                customVersionBean.setAppName(context.getResources().getString(R.string.guhaomuye));
                customVersionBean.setLoginResId(R.layout.activity_login_guhaomuye);
                customVersionBean.setMainResId(R.layout.activity_main_guhaomuye);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.guhaomuye_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.guhaomuye_en));
                customVersionBean.setMobileLoginLayoutId(R.layout.activity_login_guhaomuye_mobile);
                customVersionBean.setMobileMainLayoutId(R.layout.activity_main_guhaomuye_mobile);
            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.guanming))) {
                // Wide and mobile layouts for both screens.
                customVersionBean.setAppName(context.getResources().getString(R.string.guanming));
                customVersionBean.setLoginResId(R.layout.activity_login_guanming);
                customVersionBean.setMainResId(R.layout.activity_main_guanming);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.guanming_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.guanming_en));
                customVersionBean.setMobileLoginLayoutId(R.layout.activity_login_guanming_mobile);
                customVersionBean.setMobileMainLayoutId(R.layout.activity_main_guanming_mobile);
            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.huajiang))) {
                // The mobile login layout name is spelled differently from the other resources in
                // this branch; use it exactly as written. A login background drawable is also set.
                customVersionBean.setAppName(context.getResources().getString(R.string.huajiang));
                customVersionBean.setLoginBackgroundId(R.drawable.huajiang_login_bg);
                customVersionBean.setMainResId(R.layout.activity_main_huajiang);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.huajiang_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.huajiang_en));
                customVersionBean.setMobileLoginLayoutId(R.layout.activity_login_hujiang_mobile);
                customVersionBean.setMobileMainLayoutId(R.layout.activity_main_huajiang_mobile);
            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.kaida))) {
                // Wide and mobile layouts for both screens.
                customVersionBean.setAppName(context.getResources().getString(R.string.kaida));
                customVersionBean.setLoginResId(R.layout.activity_login_kaida);
                customVersionBean.setMainResId(R.layout.activity_main_kaida);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.kaida_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.kaida_en));
                customVersionBean.setMobileLoginLayoutId(R.layout.activity_login_kaida_mobile);
                customVersionBean.setMobileMainLayoutId(R.layout.activity_main_kaida_mobile);
            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.lili))) {
                // A login background drawable, a main layout and mobile layouts for both screens.
                customVersionBean.setAppName(context.getResources().getString(R.string.lili));
                customVersionBean.setLoginBackgroundId(R.drawable.lili_login_bg);
                customVersionBean.setMainResId(R.layout.activity_main_lili);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.lili_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.lili_en));
                customVersionBean.setMobileLoginLayoutId(R.layout.activity_login_lili_mobile);
                customVersionBean.setMobileMainLayoutId(R.layout.activity_main_lili_mobile);
            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.dinghong))) {
                // Wide and mobile layouts for both screens.
                customVersionBean.setAppName(context.getResources().getString(R.string.dinghong));
                customVersionBean.setLoginResId(R.layout.activity_login_dinghong);
                customVersionBean.setMainResId(R.layout.activity_main_dinghong);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.dinghong_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.dinghong_en));
                customVersionBean.setMobileLoginLayoutId(R.layout.activity_login_dinghong_mobile);
                customVersionBean.setMobileMainLayoutId(R.layout.activity_main_dinghong_mobile);
            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.jiufeng))) {
                // Only the name and URLs, as in the earlier branch that sets nothing else.
                customVersionBean.setAppName(context.getResources().getString(R.string.jiufeng));
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.jiufeng_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.jiufeng_en));
            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.guoren))) {
                // Again only the name and URLs; all screen fields keep the bean's defaults.
                customVersionBean.setAppName(context.getResources().getString(R.string.guoren));
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.guoren_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.guoren_en));
            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.haoduomen))) {
                // The real-main drawable name uses man_bg, not main_bg; use it as written. It is
                // set last, after the URLs.
                customVersionBean.setAppName(context.getResources().getString(R.string.haoduomen));
                customVersionBean.setLoginBackgroundId(R.drawable.haoduomen_login_bg);
                customVersionBean.setMainResId(R.layout.activity_main_haoduomen);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.haoduomen_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.haoduomen_en));
                customVersionBean.setRealMainResId(R.drawable.haoduomen_man_bg);
            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.deweike))) {
                // A login background drawable, a main layout and mobile layouts for both screens.
                customVersionBean.setAppName(context.getResources().getString(R.string.deweike));
                customVersionBean.setLoginBackgroundId(R.drawable.deweike_login_bg);
                customVersionBean.setMainResId(R.layout.activity_main_deweike);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.deweike_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.deweike_en));
                customVersionBean.setMobileLoginLayoutId(R.layout.activity_login_deweike_mobile);
                customVersionBean.setMobileMainLayoutId(R.layout.activity_main_deweike_mobile);
            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.fenwei))) {
                // Wide and mobile layouts for both screens.
                customVersionBean.setAppName(context.getResources().getString(R.string.fenwei));
                customVersionBean.setLoginResId(R.layout.activity_login_fenwei);
                customVersionBean.setMainResId(R.layout.activity_main_fenwei);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.fenwei_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.fenwei_en));
                customVersionBean.setMobileLoginLayoutId(R.layout.activity_login_fenwei_mobile);
                customVersionBean.setMobileMainLayoutId(R.layout.activity_main_fenwei_mobile);
            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.henghuang))) {
                // Wide and mobile layouts for both screens.
                customVersionBean.setAppName(context.getResources().getString(R.string.henghuang));
                customVersionBean.setLoginResId(R.layout.activity_login_henghuang);
                customVersionBean.setMainResId(R.layout.activity_main_henghuang);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.henghuang_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.henghuang_en));
                customVersionBean.setMobileLoginLayoutId(R.layout.activity_login_henghuang_mobile);
                customVersionBean.setMobileMainLayoutId(R.layout.activity_main_henghuang_mobile);
            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.fandiluo))) {
                // Wide and mobile layouts for both screens.
                customVersionBean.setAppName(context.getResources().getString(R.string.fandiluo));
                customVersionBean.setLoginResId(R.layout.activity_login_fandiluo);
                customVersionBean.setMainResId(R.layout.activity_main_fandiluo);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.fandiluo_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.fandiluo_en));
                customVersionBean.setMobileLoginLayoutId(R.layout.activity_login_fandiluo_mobile);
                customVersionBean.setMobileMainLayoutId(R.layout.activity_main_fandiluo_mobile);
            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.hopego))) {
                // Wide and mobile layouts for both screens.
                customVersionBean.setAppName(context.getResources().getString(R.string.hopego));
                customVersionBean.setLoginResId(R.layout.activity_login_hopego);
                customVersionBean.setMainResId(R.layout.activity_main_hopego);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.hopego_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.hopego_en));
                customVersionBean.setMobileLoginLayoutId(R.layout.activity_login_hopego_mobile);
                customVersionBean.setMobileMainLayoutId(R.layout.activity_main_hopego_mobile);
            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.chuancheng))) {
                // Wide and mobile layouts for both screens.
                customVersionBean.setAppName(context.getResources().getString(R.string.chuancheng));
                customVersionBean.setLoginResId(R.layout.activity_login_chuancheng);
                customVersionBean.setMainResId(R.layout.activity_main_chuancheng);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.chuancheng_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.chuancheng_en));
                customVersionBean.setMobileLoginLayoutId(R.layout.activity_login_chuancheng_mobile);
                customVersionBean.setMobileMainLayoutId(R.layout.activity_main_chuancheng_mobile);
            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.rongding))) {
                // Wide and mobile layouts for both screens.
                customVersionBean.setAppName(context.getResources().getString(R.string.rongding));
                customVersionBean.setLoginResId(R.layout.activity_login_rongding);
                customVersionBean.setMainResId(R.layout.activity_main_rongding);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.rongding_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.rongding_en));
                customVersionBean.setMobileLoginLayoutId(R.layout.activity_login_rongding_mobile);
                customVersionBean.setMobileMainLayoutId(R.layout.activity_main_rongding_mobile);
            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.hengji))) {
                // Wide and mobile layouts for both screens.
                customVersionBean.setAppName(context.getResources().getString(R.string.hengji));
                customVersionBean.setLoginResId(R.layout.activity_login_hengji);
                customVersionBean.setMainResId(R.layout.activity_main_hengji);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.hengji_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.hengji_en));
                customVersionBean.setMobileLoginLayoutId(R.layout.activity_login_hengji_mobile);
                customVersionBean.setMobileMainLayoutId(R.layout.activity_main_hengji_mobile);
            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.menzhanhui))) {
                // The fullest branch: wide and mobile layouts plus background drawables for all
                // four screen variants. Only the logo and the real-main field are left unset.
                customVersionBean.setAppName(context.getResources().getString(R.string.menzhanhui));
                customVersionBean.setLoginResId(R.layout.activity_login_menzhanhui);
                customVersionBean.setMainResId(R.layout.activity_main_menzhanhui);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.menzhanhui_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.menzhanhui_en));
                customVersionBean.setMobileLoginLayoutId(R.layout.activity_login_menzhanhui_mobile);
                customVersionBean.setMobileMainLayoutId(R.layout.activity_main_menzhanhui_mobile);
                // These four drawables go into fields separate from the layouts set above, so each
                // screen variant has both a layout and a background value.
                customVersionBean.setLoginBackgroundId(R.drawable.menzhanhui_login_bg);
                customVersionBean.setMainBackgroundId(R.drawable.menzhanhui_main_bg);
                customVersionBean.setMobileLoginResId(R.drawable.menzhanhui_login_mobile_bg);
                customVersionBean.setMobileMainResId(R.drawable.menzhanhui_main_mobile_bg);
            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.zhenmu))) {
                // Wide and mobile layouts for both screens.
                customVersionBean.setAppName(context.getResources().getString(R.string.zhenmu));
                customVersionBean.setLoginResId(R.layout.activity_login_zhenmu);
                customVersionBean.setMainResId(R.layout.activity_main_zhenmu);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.zhenmu_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.zhenmu_en));
                customVersionBean.setMobileLoginLayoutId(R.layout.activity_login_zhenmu_mobile);
                customVersionBean.setMobileMainLayoutId(R.layout.activity_main_zhenmu_mobile);
            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.kepu))) {
                // Wide and mobile layouts for both screens.
                customVersionBean.setAppName(context.getResources().getString(R.string.kepu));
                customVersionBean.setLoginResId(R.layout.activity_login_kepu);
                customVersionBean.setMainResId(R.layout.activity_main_kepu);
                customVersionBean.setDownloadUrl(downloadPrefix + context.getString(R.string.kepu_en) + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + context.getString(R.string.kepu_en));
                customVersionBean.setMobileLoginLayoutId(R.layout.activity_login_kepu_mobile);
                customVersionBean.setMobileMainLayoutId(R.layout.activity_main_kepu_mobile);
            } else if (VERSION_NAME.equals(context.getResources().getString(R.string.weier))) {
                // Wide and mobile layouts for both screens. The URLs below do not come from a
                // string resource.
                customVersionBean.setAppName(context.getResources().getString(R.string.weier));
                customVersionBean.setLoginResId(R.layout.activity_login_weier);
                customVersionBean.setMainResId(R.layout.activity_main_weier);
                // The base name is a literal here, not an _en resource. Changing string resources
                // does not affect these URLs, and the text does not vary with the device
                // configuration.
                customVersionBean.setDownloadUrl(downloadPrefix + "vendora" + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + "vendora");
                customVersionBean.setMobileLoginLayoutId(R.layout.activity_login_weier_mobile);
                customVersionBean.setMobileMainLayoutId(R.layout.activity_main_weier_mobile);
            }  else if (VERSION_NAME.equals(context.getResources().getString(R.string.muzuo))) {
                // The last branch, so a name matching none of the tests leaves the bean created
                // above with no fields set by this method. The login layout is borrowed from
                // another profile's resources.
                customVersionBean.setAppName(context.getResources().getString(R.string.muzuo));
                customVersionBean.setMobileMainLayoutId(R.layout.activity_main_muzuo_mobile);
                customVersionBean.setMainResId(R.layout.activity_main_muzuo);
                customVersionBean.setLoginResId(R.layout.activity_login_weidulige);
                // A literal base name again, so the download and update URLs are fixed in code,
                // not read from resources.
                customVersionBean.setDownloadUrl(downloadPrefix + "vendorb" + apkSuffix);
                customVersionBean.setUpdateUrl(downloadPrefix + "vendorb");
            }

        }
    }

}
