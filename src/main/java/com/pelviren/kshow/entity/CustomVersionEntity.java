/*
 * Holds per-build customisation: resource and layout ids for login and main screens with separate
 * mobile variants, background ids, app name, version, companyTop, download and update URLs, and a
 * logo as text or bitmap. All values are set and read through plain getters and setters; nothing
 * is computed or checked.
 */
package com.pelviren.kshow.entity;

import android.graphics.Bitmap;

public class CustomVersionEntity {

    /**
     * The explicit zero matches Java's default for int; the mobile ids below have no initializer
     * and also start at 0, so every int field reads 0 until its setter runs.
     */
    private int loginResId = 0;
    private int mainResId = 0;
    /**
     * Public and also reachable through getRealMainResId and setRealMainResId; writes by either
     * path land in the same field.
     */
    public int realMainResId;

    private int mobileLoginResId;
    private int mobileMainResId;

    private int mainBackgroundId = 0;
    private int loginBackgroundId = 0;
    private String appName;
    private int version = 0;
    private int companyTop = 0;
    private String downloadUrl;
    private String mainLogoText;
    private String updateUrl;
    /**
     * The setter stores the given Bitmap reference as is, so the caller and this object share one
     * bitmap instance.
     */
    private Bitmap mainLogoBitmap;
    /**
     * Public like realMainResId, yet also wrapped by the accessors below.
     */
    public int mobileMainLayoutId;
    public int mobileLoginLayoutId;


    public int getMobileLoginLayoutId() {
        return mobileLoginLayoutId;
    }

    public void setMobileLoginLayoutId(int mobileLoginLayoutId) {
        this.mobileLoginLayoutId = mobileLoginLayoutId;
    }

    public int getMobileMainLayoutId() {
        return mobileMainLayoutId;
    }

    public void setMobileMainLayoutId(int mobileMainLayoutId) {
        this.mobileMainLayoutId = mobileMainLayoutId;
    }

    public int getMobileMainResId() {
        return mobileMainResId;
    }

    public void setMobileMainResId(int mobileMainResId) {
        this.mobileMainResId = mobileMainResId;
    }

    public int getMobileLoginResId() {
        return mobileLoginResId;
    }

    public void setMobileLoginResId(int mobileLoginResId) {
        this.mobileLoginResId = mobileLoginResId;
    }

    public int getRealMainResId() {
        return realMainResId;
    }

    public void setRealMainResId(int realMainResId) {
        this.realMainResId = realMainResId;
    }

    public int getLoginResId() {
        return loginResId;
    }

    public void setLoginResId(int loginResId) {
        this.loginResId = loginResId;
    }

    public int getMainResId() {
        return mainResId;
    }

    public void setMainResId(int mainResId) {
        this.mainResId = mainResId;
    }

    public int getMainBackgroundId() {
        return mainBackgroundId;
    }

    public void setMainBackgroundId(int mainBackgroundId) {
        this.mainBackgroundId = mainBackgroundId;
    }

    public int getLoginBackgroundId() {
        return loginBackgroundId;
    }

    public void setLoginBackgroundId(int loginBackgroundId) {
        this.loginBackgroundId = loginBackgroundId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getCompanyTop() {
        return companyTop;
    }

    public void setCompanyTop(int companyTop) {
        this.companyTop = companyTop;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getMainLogoText() {
        return mainLogoText;
    }

    public void setMainLogoText(String mainLogoText) {
        this.mainLogoText = mainLogoText;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public Bitmap getMainLogoBitmap() {
        return mainLogoBitmap;
    }

    public void setMainLogoBitmap(Bitmap mainLogoBitmap) {
        this.mainLogoBitmap = mainLogoBitmap;
    }
}
