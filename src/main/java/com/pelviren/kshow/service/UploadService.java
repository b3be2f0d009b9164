/*
 * Pushes data captured while offline to the server each time the service is started with a network
 * connection. It covers measurement photos and data, intent-order photos and order groups, case
 * images and catalogs, stored locations and read records. The photo chains first send local files
 * to object storage through OSSUploadUtil and count success callbacks in a counter. Only when the
 * count equals the number of queued files do they post the JSON records, whose local file paths
 * are rewritten to the remote picture folder under the user's phone. Server replies then clear or
 * replace the matching local tables. serverUrl and userName are read once in onCreate and reused
 * by the read-record and case steps.
 */
package com.pelviren.kshow.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pelviren.kshow.AppConstants;
import com.pelviren.kshow.KshowDataCenter;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.dao.CaseCatalogService;
import com.pelviren.kshow.dao.CaseService;
import com.pelviren.kshow.dao.ConsumerOrderGroupService;
import com.pelviren.kshow.dao.ConsumerOrderService;
import com.pelviren.kshow.dao.MeasureRoomService;
import com.pelviren.kshow.dao.OffLineLocationService;
import com.pelviren.kshow.dao.ReadRecordService;
import com.pelviren.kshow.entity.BaseEntity;
import com.pelviren.kshow.entity.CaseCataLogResult;
import com.pelviren.kshow.entity.ConsumerOrderGroupWrap;
import com.pelviren.kshow.entity.OfflineMeasureData;
import com.pelviren.kshow.model.CaseCatalog;
import com.pelviren.kshow.model.Cases;
import com.pelviren.kshow.model.ConsumerOrder;
import com.pelviren.kshow.model.ConsumerOrderGroup;
import com.pelviren.kshow.model.MeasureRoom;
import com.pelviren.kshow.model.OffLineLocation;
import com.pelviren.kshow.model.ReadRecord;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.util.AppUtils;
import com.pelviren.kshow.util.DialogUtil;
import com.pelviren.kshow.util.FileUtil;
import com.pelviren.kshow.util.GsonUtil;
import com.pelviren.kshow.util.ListUtil;
import com.pelviren.kshow.util.OSSUploadUtil;
import com.pelviren.kshow.util.SharedPreferencesTool;
import com.pelviren.kshow.util.SimpleOssUploadListener;
import com.pelviren.kshow2.R;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadService extends Service {
    /**
     * Read from preferences in onCreate with an empty default; the read-record and case endpoints
     * are built by appending query paths to it.
     */
    private String serverUrl;
    private String userName;
    private String TAG = getClass().getSimpleName();
    /**
     * Application singleton captured when the service object is constructed;
     * upLoadOfflineLocateData checks it for null before reading the user.
     */
    private MyApplication app = MyApplication.getApp();

    @Override
    public void onCreate() {
        // Preferences are read before super.onCreate so that both fields are set before any start
        // command can use them.
        SharedPreferencesTool spTool = new SharedPreferencesTool(this);
        userName = spTool.getUserName();
        serverUrl = spTool.getString("serverUrl", "");
        super.onCreate();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        int isSuccess;

        // Without network nothing is uploaded and the default start result from Service is
        // returned unchanged.
        if (!AppUtils.hasNet(this)) {
            isSuccess = super.onStartCommand(intent, flags, startId);
        } else {
            // The five chains are started in this order, but their storage and network callbacks
            // arrive later, so the chains run interleaved; ordering is enforced only inside a
            // chain by its success counter.
            uploadOfflineMeasureInfoImages();
            uploadOfflineIntentOrderPics();
            uploadOfflineCases();
            upLoadOfflineLocateData();
            uploadReadRecord();
            isSuccess = super.onStartCommand(intent, flags, startId);
        }

        return isSuccess;
    }

    /**
     * 上传测量信息的图片
     */
    private void uploadOfflineMeasureInfoImages() {
        // 1、回去本地离线测量数据
        final List<MeasureRoom> offlineMeasureRooms = KshowDataCenter.loadOfflineImageMeasureRooms();

        //测量一人拍图的坑
        final List<File> files = new ArrayList<>();

        // 2：单独拿出测量信息
        for (MeasureRoom measureRoom : offlineMeasureRooms) {
            // Each room's stored URI is resolved to a filesystem path, so index i in files matches
            // index i in offlineMeasureRooms; the multi-upload callback relies on this to map
            // position back to its room.
            String realFilePath = FileUtil.getRealFilePath(this, Uri.parse(measureRoom.getFileUrl()));
            File file = new File(realFilePath);
            files.add(file);
        }
        // 不需要上传
        if (ListUtil.isListEmpty(files)) {
            // With no offline images the measure data is posted straight away instead of waiting
            // for upload callbacks.
            uploadOfflineMeasureInfo();
        } else {

            OSSUploadUtil ossUploadUtil = new OSSUploadUtil(this);

            SharedPreferencesTool sp = MyApplication.getApp().getSpTool();

            ossUploadUtil.setOSSUploadListener(new SimpleOssUploadListener() {
                // Counter lives in this listener instance, which is created fresh on every call,
                // so each run starts counting from zero.
                int uploadCount;

                @Override
                public void setOnOSSUploadStart() {

                }

                @Override
                public void setOnOSSMultiUploadSuccess(int position, String serverPath) {
                    // serverPath is relative to the picture host; the room keeps this full remote
                    // address instead of its local URI.
                    String picUrl = "http://pic1.service.example/" + serverPath;
                    uploadCount++;
                    // position indexes both files and offlineMeasureRooms, so each uploaded file
                    // updates the room it came from.
                    MeasureRoom measureRoom = offlineMeasureRooms.get(position);
                    measureRoom.setFileUrl(picUrl);
                    // 保存测量信息
                    MeasureRoomService.getInstance().save(measureRoom);
                    // The measure data is posted only after every file has reported success, e.g.
                    // the third callback for three files; if any upload fails the count stays
                    // short and the data waits for a later start.
                    if (uploadCount == files.size()) {
                        DialogUtil.dismissProgressDialog();
                        uploadCount = 0;
                        uploadOfflineMeasureInfo();
                    }
                }


            });
            // Files go to the user's phone folder under a measure subfolder, for example
            // "<phone>/measure".
            ossUploadUtil.upload(files, sp.getUserPhone() + File.separator + "measure");

        }


    }

    /**
     * 上传测量信息
     */
    public void uploadOfflineMeasureInfo() {


        // Nothing is sent unless a logged-in user is present, because the payload is keyed by that
        // user's uid.
        if (MyApplication.getApp().getUser_2() != null) {
            OfflineMeasureData offlineMeasureData = new OfflineMeasureData(MyApplication.getApp().getUser_2().getUid());

            // 2.1:添加了文件路径
            offlineMeasureData.init();

            // init fills measureUserWraps from local storage; an empty list means there is nothing
            // to post.
            if (!ListUtil.isListEmpty(offlineMeasureData.measureUserWraps)) {
                String jsonBody = GsonUtil.toJson(offlineMeasureData);
                VolleyUtil.doPostJson("http://api.service.example/kshow_slim/android/uploadOfflineMeasureData", jsonBody, new VolleyUtil.CallBack() {
                    @Override
                    public void success(String response) {

                        DialogUtil.dismissProgressDialog();

                        if (!TextUtils.isEmpty(response)) {
                            BaseEntity<OfflineMeasureData.MeasureUserWrap> measureUserWrapBaseEntity = null;

                            Type type = new TypeToken<BaseEntity<OfflineMeasureData.MeasureUserWrap>>() {
                            }.getType();

                            // The reply is parsed into a BaseEntity whose result holds the measure
                            // wraps as the server stored them.
                            measureUserWrapBaseEntity = GsonUtil.fromJson(response, type);

                            // Only a "yes" msg clears the offline data and saves the returned
                            // wraps, which carry the server's room ids; any other reply leaves
                            // local data for the next run.
                            if ("yes".equals(measureUserWrapBaseEntity.msg)) {
                                // 删除员工的离线测量信息
                                KshowDataCenter.deleteOfflineMeasureData();
                                // 替换离线信息中新的roomId
                                KshowDataCenter.saveMeasureRoomWraps(measureUserWrapBaseEntity.result);
                            }
                        }
                    }

                    @Override
                    public void failed(VolleyError error) {
                        Log.i(TAG, "error!!!");
                        DialogUtil.dismissProgressDialog();
                    }
                });
            }
        }

    }

    /**
     * Sends read records in batches: each pass loads the user's pending records, posts them with
     * no callback, then deletes each one locally. The next load is therefore smaller, and the loop
     * ends when it comes back empty. Local deletion does not wait for the post's result.
     */
    private void uploadReadRecord() {
        if (serverUrl != null) {
            String urlString = serverUrl + "/?r=AppAndroidKshow/index&cmd=saveReadRecord";
            while (true) {
                List<ReadRecord> loadReadRecord = ReadRecordService.getInstance().loadReadRecord(userName);
                if (loadReadRecord.isEmpty()) {
                    return;
                }
                Map<String, List<ReadRecord>> map = new HashMap<>();
                // Request body has the shape {"readRecords": [...]}.
                map.put("readRecords", loadReadRecord);
                String userDataJSON = GsonUtil.toJson(map);
                VolleyUtil.doPostJson(urlString, userDataJSON, null);
                for (ReadRecord readRecord : loadReadRecord) {
                    ReadRecordService.getInstance().deleteOne(readRecord);
                }

            }

        }
    }

    /**
     * 上传离线定位数据
     */
    public void upLoadOfflineLocateData() {
        // A network type of zero stops the location upload here, even though onStartCommand
        // already checked for a connection.
        int netType = AppUtils.isNetworkAvailable(this);
        if (netType == 0) {
            return;
        }
        if (app != null && app.getUser_2() != null) {
            SharedPreferencesTool sp = new SharedPreferencesTool(this);
            // Locations are selected by the uid stored in preferences rather than by the logged-in
            // user object.
            List<OffLineLocation> offlineLocations = OffLineLocationService.getInstance().loadLocationByUid(sp.getUid());
            if (offlineLocations != null && offlineLocations.size() > 0) {
                String json = new Gson().toJson(offlineLocations);
                String url = AppConstants.KshowWebsiteApiUrl.INSERT_LOCATION;
                VolleyUtil.doPostJson(url, json, new VolleyUtil.CallBack() {
                    @Override
                    public void success(String response) {
                        // On success every stored location is deleted, not only those loaded for
                        // this uid.
                        OffLineLocationService.getInstance().deleteAll();
                    }

                    @Override
                    public void failed(VolleyError error) {

                    }
                });
            }
        }

    }

    /**
     * Counter shared by all single-file case uploads; it is reset to zero once it reaches the
     * number of queued files.
     */
    private int caseCount = 0;

    /**
     * 上传离线案例
     */
    public void uploadOfflineCases() {

        // 将本地离线数据取出来
        final List<Cases> cases = KshowDataCenter.loadOffLineCases();

        if (cases == null || cases.size() == 0) return;

        final List<String> fileUrls = new ArrayList<>();
        for (Cases aCase : cases) {
            if (!aCase.getFileUrl().startsWith("http://")) {
                fileUrls.add(aCase.getFileUrl().replace("file://", ""));
            }
        }

        OSSUploadUtil ossUploadUtil = new OSSUploadUtil(this);

        ossUploadUtil.setOSSUploadListener(new OSSUploadUtil.OSSUploadListener() {
            @Override
            public void setOnOSSUploadStart() {

            }

            @Override
            public void setOnOSSUploading(int progress) {

            }

            @Override
            public void setOnOSSUploadSuccess(String serverPath) {
                String s = "http://pic1.service.example/" + serverPath;
                caseCount++;
                // updateLocalData runs only from here, once the success count equals the number of
                // files queued by the loop below.
                if (caseCount == fileUrls.size()) {
                    caseCount = 0;
                    Log.i(TAG, "上传了图片成功");
                    updateLocalData();
                }

            }

            @Override
            public void setOnOSSUploadFail() {
                Log.i(TAG, "上传了图片失败");
            }

            @Override
            public void setOnOSSMultiUploadSuccess(int position, String serverPath) {

            }
        });

        SharedPreferencesTool sp = new SharedPreferencesTool(this);
        String folderPath = sp.getUserPhone() + File.separator + "case";
        // Each file is sent with a separate single-file upload, so each success arrives through
        // setOnOSSUploadSuccess rather than the multi-upload callback.
        for (int i = 0; i < fileUrls.size(); i++) {
            String fileUrl = fileUrls.get(i);
            File file = new File(fileUrl); // 先把case文件拿出来
            ossUploadUtil.upload(file, folderPath);
        }
    }

    /**
     * 上传离线案例，图片上传完成后，更新本地数据
     */
    public void updateLocalData() {
        // Builds a tree for the server: top catalogs hold their subcatalogs, found by fid equal to
        // the top catalog's sid, and each level holds its offline cases.
        List<CaseCatalog> topCatalogs = CaseCatalogService.getInstance().loadAll(userName);
        if (topCatalogs != null) {
            for (CaseCatalog topCatlog : topCatalogs) {
                // Offline catalogs send a null id, while synced ones send their sid parsed as a
                // long; a sid that is not numeric makes Long.parseLong throw
                // NumberFormatException.
                if (topCatlog.getOffline()) {
                    topCatlog.setId(null);
                } else {
                    topCatlog.setId(Long.parseLong(topCatlog.getSid()));
                }
                String topCatlogSid = topCatlog.getSid();
                List<CaseCatalog> subCatalogs = CaseCatalogService.getInstance().loadCaseCatalogByFid(topCatlogSid);
                List<CaseCatalog> tmpCaseCatalogs = new ArrayList<CaseCatalog>();
                for (int i = 0; subCatalogs != null && i < subCatalogs.size(); i++) {
                    CaseCatalog tmpSubCatalog = subCatalogs.get(i);
                    if (tmpSubCatalog.getOffline()) {
                        tmpSubCatalog.setId(null);
                    } else {
                        tmpSubCatalog.setId(Long.parseLong(tmpSubCatalog.getSid()));
                    }
                    // handleCaseData keeps only offline cases, so only new cases travel with each
                    // catalog.
                    tmpSubCatalog.cases = handleCaseData(CaseService.getInstance().loadCaseByFid(userName, tmpSubCatalog.getSid()));
                    tmpCaseCatalogs.add(tmpSubCatalog);
                }
                // The cast holds because tmpCaseCatalogs is created as an ArrayList above.
                topCatlog.catelog = (ArrayList<CaseCatalog>) tmpCaseCatalogs;
                topCatlog.cases = handleCaseData(CaseService.getInstance().loadCaseByFid(userName, topCatlogSid));
            }
            String json = new Gson().toJson(topCatalogs);
            sendOfflineCasesJsonToNet(json);
        }
    }

    /**
     * 离线的时候添加的案例，发送到网络，成功上传之后，更新本地数据
     *
     * @param json
     */
    public void sendOfflineCasesJsonToNet(String json) {
        // Endpoint is formed from the serverUrl loaded in onCreate.
        final String url = serverUrl + "/?r=appKshow2Case/index&cmd=newaddcase";
        VolleyUtil.doPostJson(url, json, new VolleyUtil.CallBack() {

            @Override
            public void success(String response) {
                try {
                    // Parsing happens before any deletion, so a JsonSyntaxException or a null
                    // result leaves the local case store untouched.
                    CaseCataLogResult caseCataLogResult = new Gson().fromJson(response, CaseCataLogResult.class);
                    if (caseCataLogResult != null && caseCataLogResult.result != null) {
                        // The server's reply replaces the whole local store: all catalogs and
                        // cases are removed and then re-saved from the returned tree.
                        CaseCatalogService.getInstance().deleteAll();
                        CaseService.getInstance().deleteAll();
                        ArrayList<CaseCatalog> results = caseCataLogResult.result;
                        for (int i = 0; results != null && i < results.size(); i++) {
                            CaseCatalog topCatalog = results.get(i);
                            //更新id
                            topCatalog.setSid(topCatalog.getId().toString());
                            // The server id has just been copied into sid; clearing id before save
                            // keeps the server id only in sid, and offline is cleared because the
                            // record now exists on the server.
                            topCatalog.setId(null);
                            topCatalog.setOffline(false);
                            CaseCatalogService.getInstance().save(topCatalog);
                            //保存topCatalog的cases
                            saveCases(topCatalog.cases);
                            //保存subCatalog
                            ArrayList<CaseCatalog> subCatalogs = topCatalog.catelog;
                            for (int j = 0; subCatalogs != null && j < subCatalogs.size(); j++) {
                                CaseCatalog subCatalog = subCatalogs.get(j);
                                //更新id
                                subCatalog.setSid(subCatalog.getId().toString());
                                subCatalog.setId(null);
                                subCatalog.setOffline(false);
                                CaseCatalogService.getInstance().save(subCatalog);
                                //保存subCatalog的cases
                                saveCases(subCatalog.cases);
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(VolleyError error) {

            }
        });
    }

    /**
     * Applies the same conversion to each case: server id into sid, id cleared, offline false; a
     * null list skips the loop through its condition.
     */
    private void saveCases(List<Cases> subCases) {
        for (int j = 0; subCases != null && j < subCases.size(); j++) {
            Cases subCaseData = subCases.get(j);
            subCaseData.setOffline(false);
            subCaseData.setSid(subCaseData.getId().toString());
            subCaseData.setId(null);
            CaseService.getInstance().save(subCaseData);
        }
    }

    private ArrayList<Cases> handleCaseData(ArrayList<Cases> subCases) {
        ArrayList<Cases> tmpSubCases = new ArrayList<Cases>();
        SharedPreferencesTool sp = new SharedPreferencesTool(this);
        String folderPath = "http://pic1.service.example/" + sp.getUserPhone() + File.separator + "case";
        for (int i = 0; subCases != null && i < subCases.size(); i++) {
            Cases caseData = subCases.get(i);
            if (caseData.getOffline()) {
                caseData.setId(null);
                // The thumbnail is pointed at the same remote address as the full image.
                if (!caseData.getFileUrl().startsWith("http")) {
                    String casefileUrl = caseData.getFileUrl().replace("file://", "");
                    File file = new File(casefileUrl);
                    String path = folderPath + "/" + file.getName();
                    caseData.setFileUrl(path);
                    caseData.setThumbUrl(path);
                }
                tmpSubCases.add(caseData);
            }
        }
        return tmpSubCases;
    }

    /**
     * 上传离线欲下单
     */
    public void uploadOfflineIntentOrderPics() {
        List<ConsumerOrder> consumerOrderList = ConsumerOrderService.getInstance().loadAll();
        if (consumerOrderList == null || consumerOrderList.size() == 0) {
            return;
        }
        // Counter is reset before each chain, because it is a field shared across runs.
        intentOrderCount = 0;
        final List<File> files = new ArrayList<>();
        for (int i = 0; consumerOrderList != null && i < consumerOrderList.size(); i++) {
            ConsumerOrder consumerOrder = consumerOrderList.get(i);
            //上传图片
            String fileUrl = consumerOrder.getFileUrl().replace("file://", "");
            File file = new File(fileUrl);
            // Only files that exist are queued, so the success count below is compared with the
            // number actually uploaded, not with the number of orders.
            if (file != null && file.exists()) {
                files.add(file);
            }
        }
        OSSUploadUtil ossUploadUtil = new OSSUploadUtil(this);
        ossUploadUtil.setOSSUploadListener(new SimpleOssUploadListener() {
            @Override
            public void setOnOSSUploadFail() {
                super.setOnOSSUploadFail();
            }

            @Override
            public void setOnOSSMultiUploadSuccess(int position, String serverPath) {
                // When every queued photo has reported success, the order groups themselves are
                // posted.
                intentOrderCount += 1;
                if (intentOrderCount == files.size()) {
                    uploadOfflineIntentOrderData();
                }
            }
        });
        SharedPreferencesTool sp = new SharedPreferencesTool(UploadService.this);
        String pathFolder = sp.getUserPhone() + File.separator + "order";
        // Photos go to the user's phone folder under an order subfolder.
        ossUploadUtil.upload(files, pathFolder);

    }

    private int intentOrderCount = 0;

    private void uploadOfflineIntentOrderData() {
        // Only groups marked offline are loaded; with none, the photos stay uploaded and no order
        // data is posted.
        List<ConsumerOrderGroup> consumerOrderGroups = ConsumerOrderGroupService.getInstance().loadOfflineData();

        if (consumerOrderGroups == null || consumerOrderGroups.isEmpty()) {
            return;
        }
        SharedPreferencesTool sp = new SharedPreferencesTool(this);
        String folderPath = "http://pic1.service.example/" + sp.getUserPhone() + File.separator + "order";

        String consumerJson = GsonUtil.toJson(consumerOrderGroups);

        // Round-tripping through JSON copies each group's matching fields into a
        // ConsumerOrderGroupWrap, which can carry its list of orders.
        ConsumerOrderGroupWrap[] groupwraps = GsonUtil.fromJson(consumerJson, ConsumerOrderGroupWrap[].class);

        List<ConsumerOrderGroupWrap> wraps = new ArrayList<>();

        for (ConsumerOrderGroupWrap consumerOrderGroup : groupwraps) {
            // Orders are fetched by the group's id, and their file and thumbnail URLs are
            // rewritten to the remote order folder plus the local file name.
            List<ConsumerOrder> consumerOrders = ConsumerOrderService.getInstance().loadOrdersByGid(consumerOrderGroup.getId());
            if (consumerOrders != null) {
                for (ConsumerOrder consumerOrder : consumerOrders) {
                    String fileUrl = consumerOrder.getFileUrl().replace("file://", "");
                    File file = new File(fileUrl);
                    String fileName = folderPath + File.separator + file.getName();
                    consumerOrder.setFileUrl(fileName);
                    consumerOrder.setThumbUrl(fileName);
                }
            }
            // A group with no orders is sent with a null customOrders list.
            consumerOrderGroup.customOrders = consumerOrders;
            wraps.add(consumerOrderGroup);
        }

        String wrapsJson = GsonUtil.toJson(wraps);
        VolleyUtil.doPostJson("http://api.service.example/kshow_slim/consumerorderList", wrapsJson, new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {
                if (!TextUtils.isEmpty(response)) {
                    // Success is detected by the substring "true" anywhere in the reply; only then
                    // are the local orders and groups deleted.
                    if (response.contains("true")) {
                        deleteLocalOrderData();
                    }
                }
            }

            @Override
            public void failed(VolleyError error) {
                Log.d("TAG", UploadService.this.getResources().getString(R.string.to_order_fail));
            }
        });
    }

    private void deleteLocalOrderData() {
        // Removes every stored order and group, so the next start finds nothing to upload.
        ConsumerOrderService.getInstance().deleteAll();
        ConsumerOrderGroupService.getInstance().deleteAll();
    }
}
