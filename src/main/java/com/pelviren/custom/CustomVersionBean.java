package com.pelviren.custom;

import android.graphics.Bitmap;

/**
 * Holds per-build customization values. Fields are public and also have getters and setters, so
 * either path may be used.
 */
public class CustomVersionBean {
    /**
     * These ids start at 0, which Android never assigns to a resource, so a caller can test for 0.
     */
    public int loginResId = 0;
    public int mainResId = 0;
    public int mainBackgroundId = 0;
    public int loginBackgroundId = 0;
    public String appName;
    public int version= 0;
    public int companyTop = 0;
    /**
     * The URLs start as empty strings, while appName, mainLogoText and mainLogoBitmap start as
     * null, so callers must check each one the right way.
     */
    public String downloadUrl = "";
    public String updateUrl = "";
    /**
     * realMainResId and the mobile ids below have no initializer but still default to 0, like the
     * ids above.
     */
    public int realMainResId;

    //手机版
    public int mobileMainLayoutId;
    public int mobileLoginLayoutId;
    public int mobileMainResId;
    public int mobileLoginResId;

    public int getMobileMainLayoutId() {
        return mobileMainLayoutId;
    }

    public void setMobileMainLayoutId(int mobileMainLayoutId) {
        this.mobileMainLayoutId = mobileMainLayoutId;
    }

    public int getMobileLoginLayoutId() {
        return mobileLoginLayoutId;
    }

    public void setMobileLoginLayoutId(int mobileLoginLayoutId) {
        this.mobileLoginLayoutId = mobileLoginLayoutId;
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

    public String mainLogoText;
    public Bitmap mainLogoBitmap;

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

    public String getMainLogoText() {
        return mainLogoText;
    }

    public void setMainLogoText(String mainLogoText) {
        this.mainLogoText = mainLogoText;
    }
}
