/*
 * Parses one downloaded JSON object section by section, handing each known key to ParseDataUtil
 * and collecting the image URLs those loaders return into a DownloadUrlCache. run parses
 * everything, then triggers grid-style handling and the default-data save, publishes the cache to
 * DownloadThreadManager.urlCache and broadcasts success. Each section sits in its own try block,
 * so a missing or malformed key only logs and skips that section while the rest continue. Progress
 * is written to the application's download progress map under key 9 and broadcast after each
 * counted step.
 */
package com.pelviren.kshow.download;

import android.content.Intent;
import android.util.Log;

import com.pelviren.kshow.KshowDataCenter;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.util.AppUtils;
import com.pelviren.kshow.util.ListUtil;
import com.pelviren.kshow3.constants.CCJson;
import com.pelviren.kshow3.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseAllData implements Runnable {
    private static final String TAG = ParseAllData.class.getSimpleName();

    /**
     * Source JSON; set once in the constructor and cleared at the end of run.
     */
    private JSONObject data;
    private MyApplication app;
    /**
     * Filled by the URL sections of parseAllData; a list field whose section fails before its
     * assignment is left as it was.
     */
    private DownloadUrlCache urlCache;

    /**
     * Divisor for progress: it equals the 20 publishParseDataProgress calls in parseAllData, so
     * the last call reports 100; change it whenever a call is added or removed.
     */
    private int allParseCount = 20;
    /**
     * Reset to 0 at the start of parseAllData and raised by one per progress step.
     */
    private int parseCount;

    public ParseAllData(JSONObject data) {
        this.data = data;
        this.app = MyApplication.getApp();
        this.urlCache = new DownloadUrlCache();
    }

    @Override
    public void run() {
        // The logged time covers parsing plus grid-style handling and the default-data save.
        long start = System.currentTimeMillis();
        parseAllData(data);
        KshowDataCenter.handleGridStyleDataAsync();
        CCJson.saveDefaultData();
        long end = System.currentTimeMillis();
        Log.i(TAG, "json解析完成！耗时：" + (end - start) + "ms");
        // Assigned before the success broadcast, so the cache is already in place when that action
        // goes out.
        DownloadThreadManager.urlCache = urlCache;
        publishParseSuccess();
        // Drops the source JSON once parsing is over; only the URL cache has been handed on.
        data = null;
    }

    private void parseAllData(JSONObject jsons) {
        // Clears the stored ccId preference to an empty string before any section is parsed.
        SharedPreferencesUtil.getInstance(MyApplication.getApp()).putString("ccId", "");
        parseCount = 0;

        // The first three sections are read with getJSONArray and share one progress step,
        // reported after accessos.
        try {
            JSONArray jsonArray = jsons
                    .getJSONArray("company_information");
            ParseDataUtil.loadCompanyInfo(jsonArray);
        } catch (JSONException e) {
            Log.v("company_information", "loadRoomCatalogError");
        }

        try {
            JSONArray jsonArray = jsons
                    .getJSONArray("accesso_catelogs");
            ParseDataUtil.saveAccessCatalog(jsonArray);
        } catch (JSONException e) {
            Log.v("accesso_catelogs", "accesso_catelogs");
        }

        try {
            JSONArray jsonArray = jsons
                    .getJSONArray("accessos");
            ParseDataUtil.saveAccess(jsonArray);
        } catch (JSONException e) {
            Log.v("accesso_catelogs", "accesso_catelogs");
        }

        this.publishParseDataProgress();
        try {
            JSONArray jsonArray = jsons
                    .getJSONArray("ks_grid_bom");
            ParseDataUtil.saveGridBom(jsonArray);
        } catch (JSONException e) {
            Log.v("ks_grid_bom", "ks_grid_bomError");
        }
        this.publishParseDataProgress();

        // From here sections read the value with getString and rebuild it with new JSONArray, so
        // both a real array and a string holding array text are accepted; anything else throws
        // JSONException and the section is skipped.
        try {
            JSONArray jsonArray = new JSONArray(jsons
                    .getString("room_catelog"));
            ParseDataUtil.loadRoomCatalog(jsonArray);
        } catch (JSONException e) {
            Log.v("room_catelog", "loadRoomCatalogError");
        }
        this.publishParseDataProgress();

        try {
            JSONArray jsonArray = new JSONArray(jsons
                    .getString("product_catelog"));
            ParseDataUtil.loadProCatalog(jsonArray);
        } catch (JSONException e) {
            Log.v("product_catelog", "loadProCatalogError");
        }
        this.publishParseDataProgress();

        try {
            JSONArray jsonArray = new JSONArray(jsons
                    .getString("product_area"));
            ParseDataUtil.loadProArea(jsonArray);
        } catch (JSONException e) {
            Log.v("product_area", "loadProductAreaError");
        }
        this.publishParseDataProgress();

        // 案例目录拆分表
        try {
            JSONArray jsonArray = new JSONArray(jsons
                    .getString("new_case_catelog"));
            ParseDataUtil.loadCaseCatalog(jsonArray);
        } catch (JSONException e) {
            Log.v("case_catelog", "loadProCatalogError");
        }
        this.publishParseDataProgress();

        // 图库目录
        try {
            JSONArray jsonArray = new JSONArray(jsons
                    .getString("library"));
            ParseDataUtil.loadLibrary(jsonArray);
        } catch (JSONException e) {
            Log.v("library", "loadProCatalogError");
        }
        this.publishParseDataProgress();

        try {
            JSONArray jsonArray = new JSONArray(jsons
                    .getString("album_catelog"));
            ParseDataUtil.loadAlbumCatalog(jsonArray);
        } catch (JSONException e) {
            Log.v("album_catelog", "album_catelogError");
        }
        this.publishParseDataProgress();

        try {
            JSONArray jsonArray = new JSONArray(jsons
                    .getString("album_area"));
            ParseDataUtil.loadAlbumArea(jsonArray);
        } catch (JSONException e) {
            Log.v("album_area", "album_areaError");
        }
        this.publishParseDataProgress();

        try {
            JSONArray jsonArray = new JSONArray(jsons
                    .getString("color_catelog"));
            ParseDataUtil.loadColorCatalog(jsonArray);
        } catch (JSONException e) {
            Log.v("color_catelog", "color_catelog_Error");
        }
        this.publishParseDataProgress();

        try {
            JSONArray jsonArray = new JSONArray(jsons
                    .getString("bom_catelog"));
            ParseDataUtil.loadBomCatalog(jsonArray);
        } catch (JSONException e) {
            Log.v("bom_catelog", "bom_catelog_error");
        }
        this.publishParseDataProgress();

        // 计价表
        try {
            JSONArray jsonArray = new JSONArray(jsons
                    .getString("order_format"));
            ParseDataUtil.loadOrderFormat(jsonArray);
        } catch (JSONException e) {
            Log.v("order_format", "order_format_error");
        }
        this.publishParseDataProgress();

        // Both product URL lists come from one try block: if product cannot be parsed,
        // productPicUrls is never assigned in this run.
        try {
            JSONArray jsonArray = new JSONArray(jsons
                    .getString("product"));
            // 产品大图
            JSONArray jsonArray1 = null;
            // product_detail is optional; when absent a null array goes to loadProPhotoDetail.
            if (jsons.has("product_detail")) {
                jsonArray1 = new JSONArray(jsons
                        .getString("product_detail"));
            }

            urlCache.productPicUrls = new ArrayList<String>();

            List<String> detailUrls = ParseDataUtil.loadProPhotoDetail(jsonArray1);
            List<String> proPhotos = ParseDataUtil.loadProPhoto(jsonArray);
            // Detail URLs are appended before product photo URLs.
            addList(urlCache.productPicUrls, detailUrls, proPhotos);

        } catch (JSONException e) {
            Log.v("product", "loadProductError");
        }

        this.publishParseDataProgress();

        try {
            JSONArray companyPhotoArray = new JSONArray(jsons
                    .getString("company_photo"));
            // The brand chooses between two company photo loaders; both write into urlCache
            // themselves instead of returning a list.
            if (app.getUser_2().getBrand().equals("芝麻开门")) {
                ParseDataUtil.loadCompanyPhoto1(urlCache,companyPhotoArray);
            } else {
                ParseDataUtil.loadCompanyPhoto(urlCache,companyPhotoArray);
            }
        } catch (JSONException e) {
            Log.v("company_photo", "company_photoError");
        }
        this.publishParseDataProgress();

        try {
            JSONArray roomArray = new JSONArray(jsons
                    .getString("room"));
            // The returned list is stored as is, unlike the sections that build a fresh list and
            // merge two sources.
            urlCache.roomPicUrls = ParseDataUtil.loadRoomPhoto(roomArray
            );
        } catch (JSONException e) {
            Log.v("room", "loadRoomError");
        }
        this.publishParseDataProgress();

        // card_photo_catelog has no progress step of its own; the next step is reported after the
        // album section.
        try {

            JSONArray companyInfoArray = new JSONArray(jsons
                    .getString("card_photo_catelog"));
            ParseDataUtil.saveCompanyCatelog(companyInfoArray);

        } catch (JSONException e) {
            Log.v("card_photo_catelog", "card_photo_catelogError");
        }

        // album_cover and album must both parse before any album URL is stored; a failure in
        // either skips the whole section.
        try {
            JSONArray albumCoverArray = new JSONArray(jsons
                    .getString("album_cover"));
            JSONArray albumPhotoArray = new JSONArray(jsons
                    .getString("album"));

            // 专辑大图
            urlCache.albumPicUrls = new ArrayList<String>();
            List<String> albumUrls = ParseDataUtil.loadAlbum(albumPhotoArray);

            List<String> albumCoverUrls = ParseDataUtil.loadAlbumCover(albumCoverArray);
            // Album photo URLs come before cover URLs.
            addList(urlCache.albumPicUrls, albumUrls, albumCoverUrls);

        } catch (JSONException e) {
            Log.v("album", "loadAlbumError");
        }
        this.publishParseDataProgress();

        try {
            JSONArray colorPhotoArray = new JSONArray(jsons
                    .getString("color"));
            JSONArray colorSettingArray = new JSONArray(jsons
                    .getString("color_setting"));

            // 颜色预览大图
            urlCache.colorPicUrls = new ArrayList<String>();

            // Color setting URLs are appended before color URLs.
            List<String> colorPre = ParseDataUtil.loadColorSetting(colorSettingArray);
            List<String> colorUrl = ParseDataUtil.loadColor(colorPhotoArray);
            addList(urlCache.colorPicUrls, colorPre, colorUrl);
        } catch (JSONException e) {
            Log.v("color", "loadColorError");
        }
        this.publishParseDataProgress();

        try {
            JSONArray bomArray = new JSONArray(jsons
                    .getString("bom"));
            urlCache.bomPicUrls = ParseDataUtil.loadBom(bomArray);
        } catch (JSONException e) {
            Log.v("bom", "loadBomError");
        }
        this.publishParseDataProgress();

        try {
            // new_case and case_photo are both required; case cover URLs are appended before case
            // photo URLs.
            JSONArray caseCoverArray = new JSONArray(jsons
                    .getString("new_case"));
            JSONArray casePhotoArray = new JSONArray(jsons
                    .getString("case_photo"));

            urlCache.casePicUrls = new ArrayList<String>();

            List<String> caseCover = ParseDataUtil.loadCase(caseCoverArray);
            List<String> casePhoto = ParseDataUtil.loadCasePhoto(casePhotoArray);
            addList(urlCache.casePicUrls, caseCover, casePhoto);

        } catch (JSONException e) {
            Log.v("case", "loadCaseError");
        }
        this.publishParseDataProgress();

        // Runs outside any try block since it reads no section of the JSON; loadCustomCatalog gets
        // false only when the application name matches this value.
        if (AppUtils.getApplicationName(app).equals("木作一点通")) {
            ParseDataUtil.loadCustomCatalog(false);
        } else {
            ParseDataUtil.loadCustomCatalog(true);
        }
        publishParseDataProgress();
    }

    /**
     * Integer division keeps progress whole: the 7th call gives 7 * 100 / 20 = 35 and the 20th
     * gives 100.
     */
    private void publishParseDataProgress() {
        this.parseCount++;

        int progress = parseCount * 100 / allParseCount;
        // Key 9 is the slot this parse writes in the shared progress map; publishParseSuccess
        // writes the same key.
        app.getDownloadProgressMap().put(9, progress);
        Intent intent = new Intent("download.prepare.progress.action");
        intent.putExtra("progress", progress);
        app.sendBroadcast(intent);
    }

    /**
     * Reports 100 and success whether or not any section failed, since failures are only logged.
     */
    private void publishParseSuccess() {
        app.getDownloadProgressMap().put(9, 100);
        Intent intent = new Intent("download.prepare.success.action");
        app.sendBroadcast(intent);
    }

    /**
     * Appends each child list to parentList in argument order, skipping those ListUtil.isListEmpty
     * reports empty; parentList must not be null.
     */
    private void addList(final List<String> parentList, final List<String>... childList) {
        for (List<String> child : childList) {
            if (!ListUtil.isListEmpty(child)) {
                parentList.addAll(child);
            }
        }
    }
}
