/*
 * Pulls account-specific catalog, price, label, 3D, measurement, feedback and client data from the
 * server and replaces the local cached copies with it. The constructor copies the current user,
 * its name and its server URL, and loadOtherData then starts a set of independent requests whose
 * callbacks parse the JSON with Gson and write the results. Most handlers call deleteAll and then
 * saveList on the matching DAO singleton, so a refresh replaces a table rather than merging into
 * it. Rows usually get the server id copied into sid as a string and the current userName stamped
 * on them. Scalar values such as the price password, permitted albums, the advertisement and
 * client info go to SharedPreferencesTool instead of a table.
 */
package com.pelviren.kshow.download;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelviren.kshow.AppConstants;
import com.pelviren.kshow.KshowDataCenter;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.dao.AlbumDespService;
import com.pelviren.kshow.dao.AlbumTagService;
import com.pelviren.kshow.dao.AlbumTagTypeService;
import com.pelviren.kshow.dao.BomPropertyService;
import com.pelviren.kshow.dao.BomRelationshipService;
import com.pelviren.kshow.dao.ClientBomPriceService;
import com.pelviren.kshow.dao.ClientCoefficientService;
import com.pelviren.kshow.dao.ClientColorPriceService;
import com.pelviren.kshow.dao.ClientProductPriceService;
import com.pelviren.kshow.dao.ColorInfoService;
import com.pelviren.kshow.dao.CompanyInfoOtherService;
import com.pelviren.kshow.dao.DefaultOrderFormatService;
import com.pelviren.kshow.dao.FeedbackService;
import com.pelviren.kshow.dao.FormatCategoryService;
import com.pelviren.kshow.dao.GroupFormatCategoryService;
import com.pelviren.kshow.dao.GroupFormatService;
import com.pelviren.kshow.dao.GroupMaterialPriceService;
import com.pelviren.kshow.dao.LabelService;
import com.pelviren.kshow.dao.LibraryVersionService;
import com.pelviren.kshow.dao.LoginPhotoService;
import com.pelviren.kshow.dao.MaterialPriceService;
import com.pelviren.kshow.dao.MeasureFormatService;
import com.pelviren.kshow.dao.MeasureLineService;
import com.pelviren.kshow.dao.MeasureRoomService;
import com.pelviren.kshow.dao.MeasureUserService;
import com.pelviren.kshow.dao.NewFormatService;
import com.pelviren.kshow.dao.NewFormatTitleService;
import com.pelviren.kshow.dao.NewOrderFormatDetailService;
import com.pelviren.kshow.dao.ProductDespService;
import com.pelviren.kshow.dao.ProductInfoService;
import com.pelviren.kshow.dao.RecentlyRecordService;
import com.pelviren.kshow.dao.RoomAccessoCatelogService;
import com.pelviren.kshow.dao.RoomAccessoService;
import com.pelviren.kshow.dao.RoomAreaService;
import com.pelviren.kshow.dao.RoomInfoService;
import com.pelviren.kshow.dao.SystemSettingService;
import com.pelviren.kshow.dao.ThreeDHallService;
import com.pelviren.kshow.dao.ThreeDPhotoService;
import com.pelviren.kshow.dao.WaterMarkService;
import com.pelviren.kshow.entity.Advertisement;
import com.pelviren.kshow.entity.ClientAllPrice;
import com.pelviren.kshow.entity.LabelInfo2;
import com.pelviren.kshow.entity.MeasureInfoBean;
import com.pelviren.kshow.model.AlbumDesp;
import com.pelviren.kshow.model.AlbumTag;
import com.pelviren.kshow.model.AlbumTagType;
import com.pelviren.kshow.model.BomProperty;
import com.pelviren.kshow.model.BomRelationship;
import com.pelviren.kshow.model.ClientCoefficient;
import com.pelviren.kshow.model.CompanyInfoOther;
import com.pelviren.kshow.model.DefaultOrderFormat;
import com.pelviren.kshow.model.Feedback;
import com.pelviren.kshow.model.FormatCategory;
import com.pelviren.kshow.model.GroupFormatCategory;
import com.pelviren.kshow.model.GroupMaterialPrice;
import com.pelviren.kshow.model.Label;
import com.pelviren.kshow.model.LibraryVersion;
import com.pelviren.kshow.model.LoginPhoto;
import com.pelviren.kshow.model.MaterialPrice;
import com.pelviren.kshow.model.MeasureFormat;
import com.pelviren.kshow.model.MeasureLine;
import com.pelviren.kshow.model.MeasureRoom;
import com.pelviren.kshow.model.MeasureUser;
import com.pelviren.kshow.model.NewFormat;
import com.pelviren.kshow.model.NewFormatTitle;
import com.pelviren.kshow.model.NewOrderFormatDetail;
import com.pelviren.kshow.model.OrderGroupFormat;
import com.pelviren.kshow.model.ProductDesp;
import com.pelviren.kshow.model.ProductInfo;
import com.pelviren.kshow.model.RecentlyRecord;
import com.pelviren.kshow.model.RoomAccesso;
import com.pelviren.kshow.model.RoomAccessoCatelog;
import com.pelviren.kshow.model.RoomArea;
import com.pelviren.kshow.model.RoomInfo;
import com.pelviren.kshow.model.SystemSetting;
import com.pelviren.kshow.model.ThreeDHall;
import com.pelviren.kshow.model.ThreeDHallPhoto;
import com.pelviren.kshow.model.User;
import com.pelviren.kshow.model.WaterMark;
import com.pelviren.kshow.net.BaseStringRequest;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.unzip.CompressUtil;
import com.pelviren.kshow.util.DownloadUtil;
import com.pelviren.kshow.util.GsonUtil;
import com.pelviren.kshow.util.ListUtil;
import com.pelviren.kshow.util.LogUtil;
import com.pelviren.kshow.util.SharedPreferencesTool;
import com.pelviren.kshow2.R;
import com.pelviren.kshow3.bean.ClientInfoBean;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An instance is bound to the user present at construction: the user, userName and serverUrl
 * fields are read once, so switching accounts needs a new instance before calling loadOtherData
 * again.
 */
public class DownloadService {

    private MyApplication app;
    private SharedPreferencesTool sp;
    /**
     * Source of the type, sid and uid values that pick endpoints and fill query parameters in the
     * load methods below.
     */
    private User user;
    /**
     * Stamped onto most saved rows so the cached tables can be tied to the account that downloaded
     * them.
     */
    private String userName;
    /**
     * Base for every request built with BaseStringRequest; the VolleyUtil requests use fixed
     * AppConstants URLs instead.
     */
    private String serverUrl;

    /**
     * Needs the application to already hold a user, since its name and server URL are read here.
     */
    public DownloadService(MyApplication app, SharedPreferencesTool sp){
        this.app = app;
        this.sp = sp;
        this.user = app.getUser_2();
        userName = user.getUserName();
        serverUrl = user.getServerUrl();
    }

    /**
     * 后台下载
     */
    public void loadOtherData(){
        // Each call below starts its own request, and its response is handled in its own callback,
        // so the order of these calls does not order the table writes that follow. A failed
        // request leaves only its own tables and preference keys unchanged.
        loadAllOtherData();
        loadClientAllPrice();  //报价
        loadClientPermitAlbum();
        loadLoginByTime();

        // Writes the same showPricePass key that modifyPassword writes on success, so whichever
        // response is handled last decides the stored value.
        loadClientPricePass();  //显示报价的密码
        loadFeedBack();
        load3DInfo();
        load3DPhotoData();
        loadMeasureInfos();
        loadClientInfo(); //加载客户信息
    }

    /**
     * Sends a price-password change for the given client id. The new and old passwords are
     * URI-encoded so that characters such as & or spaces cannot split the query; for example "a&b"
     * goes out as "a%26b". The cid is appended unencoded. On success the new password is also
     * saved locally under showPricePass.
     */
    public void modifyPassword(final String cid, final String password, String oldPassword){
        String url = user.getServerUrl() + "/?r=AppKshow2Price/index&cmd=setPricePassword&cid=" + cid
                + "&password=" + Uri.encode(password) + "&previous_password=" + Uri.encode(oldPassword);
        BaseStringRequest req = new BaseStringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        // A null body counts as failure and shows the reset-failed toast.
                        if(result != null){
                            try {
                                JSONObject jobj = new JSONObject(result);
                                // get returns an Object, so only a string value equal to "ok"
                                // counts as success; any other code shows the server's message
                                // instead. A body without "code" or "message" throws
                                // JSONException, which is only printed, so the user sees no toast
                                // in that case.
                                if(jobj.get("code").equals("ok")){
                                    sp.putString("showPricePass", password);
                                    Toast.makeText(MyApplication.getApp(), R.string.reset_pass_succeed, Toast.LENGTH_SHORT).show();
                                }else {
                                    //密码修改不成功时 显示服务器返回的message
                                    ToastUtils.showShortToast(jobj.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }else {
                            Toast.makeText(MyApplication.getApp(), R.string.reset_password_fail, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Any transport-level failure shows the generic network error rather than the
                // reset-failed message.
                Toast.makeText(MyApplication.getApp(), R.string.net_error, Toast.LENGTH_SHORT).show();
            }
        });

        app.addToRequestQueue(req);
    }

    /**
     * Names of 3D directories already unzipped by this instance, so downloadThreeD unpacks each
     * one at most once per instance even before the directory is visible on disk.
     */
    List<String> files = new ArrayList<String>();
    /**
     * Root of external storage with a trailing separator; the concatenations in downloadThreeD
     * rely on that separator already being present.
     */
    String path = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator;


    /**
     * Refreshes the three measurement tables from one response holding measureUser, measureRoom
     * and measureLine lists. Each table is cleared with deleteOnLineData rather than deleteAll, so
     * only the rows that method selects are dropped before the new list is saved. An empty body
     * leaves all three tables unchanged.
     */
    private void loadMeasureInfos() {
        String url = serverUrl + "/?r=AppAndroidKshow/index&cmd=loadMeasureInfos";
        BaseStringRequest req = new BaseStringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (!TextUtils.isEmpty(response)) {
                            MeasureInfoBean measureInfoBean = GsonUtil.fromJson(response, MeasureInfoBean.class);

                            // Each clear is immediately followed by the save for the same table,
                            // so the tables are refreshed one after another in user, room, line
                            // order.
                            MeasureUserService.getInstance().deleteOnLineData();//删除后台数据缓存
                            MeasureUserService.getInstance().saveList(measureInfoBean.measureUser);

                            MeasureRoomService.getInstance().deleteOnLineData();
                            MeasureRoomService.getInstance().saveList(measureInfoBean.measureRoom);

                            MeasureLineService.getInstance().deleteOnLineData();
                            MeasureLineService.getInstance().saveList(measureInfoBean.measureLine);
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        app.addToRequestQueue(req);
    }

    /**
     * Fetches the combined payload whose keys each hold one table's data and passes it to
     * parseAllData. A body that is not a JSON object is dropped after printing the stack trace,
     * and every table fed by this payload keeps its previous contents.
     */
    private void loadAllOtherData() {
        String url = serverUrl + "/?r=AppAndroidKshow/index&cmd=loadOtherData";
        BaseStringRequest req = new BaseStringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jobj = new JSONObject(response);
                            parseAllData(jobj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        app.addToRequestQueue(req);
    }

    /**
     * Loads the client list for this user's uid from a fixed API URL rather than serverUrl and
     * stores the bean's data list in preferences. Nothing is requested when user is null, and an
     * empty response keeps the previously stored list.
     */
    private void loadClientInfo(){
        if(user != null){
            String url = AppConstants.KshowWebsiteApiUrl.GET_ALL_CLIENT_INFO_BY_UID1+"&uid="+user.getUid();

            VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
                @Override
                public void success(String response) {
                    if (!TextUtils.isEmpty(response)) {
                        Gson gson = new Gson();
                        ClientInfoBean clientInfoBean = gson.fromJson(response, ClientInfoBean.class);
                        List<ClientInfoBean.ClientInfo> data = clientInfoBean.getData();
                        sp.saveClientInfoBean(data);
                    }
                }

                @Override
                public void failed(VolleyError error) {

                }
            });
        }
    }

    /**
     * Every key is read inside its own try block, so a missing key, on which getString throws
     * JSONException, skips only that section while the rest still refresh. Only JSONException is
     * caught here; any other exception thrown by a parse method ends the method and skips every
     * section after it. Sections are applied in the fixed order written below.
     */
    private void parseAllData(JSONObject jobj) {

        try {
            String itemStr = jobj.getString("login_photo");
            parseLoginPhoto(itemStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            String itemStr = jobj.getString("label_info");
            parseLabelInfo(itemStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            String itemStr = jobj.getString("bom_relationship");
            parseBomRelationShip(itemStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            String itemStr = jobj.getString("bom_property");
            parseBomProperty(itemStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            String itemStr = jobj.getString("room_area");
            parseRoomArea(itemStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            String itemStr = jobj.getString("room_accesso");
            parseRoomAccesso(itemStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            String itemStr = jobj.getString("room_accesso_catelog");
            parseRoomAccessoCatelog(itemStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            String itemStr = jobj.getString("system_setting");
            parseSystemSetting(itemStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            String itemStr = jobj.getString("watermark");
            parseWaterMark(itemStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // parseLibraryVersion declares JSONException itself, so a malformed version object is
            // caught by this block too.
            String itemStr = jobj.getString("library_version");
            parseLibraryVersion(itemStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            String itemStr = jobj.getString("client_coefficient");
            parseClientCoefficient(itemStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            String itemStr = jobj.getString("album_tag");
            parseAlbumTag(itemStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            String itemStr = jobj.getString("album_tag_type");
            parseAlbumTagType(itemStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            String itemStr = jobj.getString("album_desp");
            parseAlbumDesp(itemStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            String itemStr = jobj.getString("product_desp");
            parseProductDesp(itemStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // An empty or malformed advertisement value is handled inside parseAdvertisement,
            // which stores null; if the key is missing, the stored advertisement is left as it
            // was.
            String itemStr = jobj.getString("advertisement");
            parseAdvertisement(itemStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            String itemStr = jobj.getString("new_order_format_detail");
            parseNewOrderFormatDetail(itemStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            String itemStr = jobj.getString("new_format");
            parseNewFormat(itemStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            String itemStr = jobj.getString("new_format_title");
            parseNewFormatTitle(itemStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            String measureFormatStr = jobj.getString("measure_format");
            parseMeasureFormat(measureFormatStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //分类和型号的数据 用于新的报量下单类别
        try {
            String formatCategory = jobj.getString("format_category");
            parseFormatCategory(formatCategory);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //材料属性数据
        try {
            String materialPrice = jobj.getString("material_price");
            parseMaterialPrice(materialPrice);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //解析成组型号
        try {
            String goupformat = jobj.getString("group_format");
            parseGroupFormat(goupformat);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //解析存放成组打包型号分类的 对象数据
        try {
            String category = jobj.getString("group_format_category");
            parseGroupFormatCategory(category);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //解析成组材料属性数据
        try {
            String materialPrice = jobj.getString("group_material_price");
            parseGroupMaterialPrice(materialPrice);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //公司其他信息
        try {
            String companyInfoOther = jobj.getString("company_information_other");
            parseCompanyInfoOther(companyInfoOther);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the whole company-info table with the parsed list as it stands; unlike most parsers
     * here, no sid or userName is set on the rows.
     */
    private void parseCompanyInfoOther(String companyInfoOther) {
        Type type = new TypeToken<List<CompanyInfoOther>>() {
        }.getType();
        List<CompanyInfoOther> measureLines = GsonUtil.fromJson(companyInfoOther, type);
        CompanyInfoOtherService.getInstance().deleteAll();
        CompanyInfoOtherService.getInstance().saveList(measureLines);
    }

    private void parseMeasureLine(String itemStr) {
        Type type = new TypeToken<List<MeasureLine>>() {
        }.getType();
        List<MeasureLine> measureLines = GsonUtil.fromJson(itemStr, type);
        MeasureLineService.getInstance().deleteAll();
        MeasureLineService.getInstance().saveList(measureLines);
    }

    private void parseMeasureRoom(String itemStr) {
        Type type = new TypeToken<List<MeasureRoom>>() {
        }.getType();
        List<MeasureRoom> measureRooms = GsonUtil.fromJson(itemStr, type);
        MeasureRoomService.getInstance().deleteAll();
        MeasureRoomService.getInstance().saveList(measureRooms);
    }

    private void parseMeasureUser(String itemStr) {
        Type type = new TypeToken<List<MeasureUser>>() {
        }.getType();
        List<MeasureUser> measureUsers = GsonUtil.fromJson(itemStr, type);
        MeasureUserService.getInstance().deleteAll();
        MeasureUserService.getInstance().saveList(measureUsers);
    }

    /**
     * The null check in the loop condition skips stamping when parsing yields no list. Each title
     * gets sid equal to its id as a string, for example id 42 gives sid "42", plus the current
     * userName, and the table is then replaced.
     */
    private void parseNewFormatTitle(String itemStr) {
        Type type = new TypeToken<List<NewFormatTitle>>() {
        }.getType();
        List<NewFormatTitle> newFormatTitles = GsonUtil.fromJson(itemStr, type);
        for (int i = 0; newFormatTitles != null && i < newFormatTitles.size(); i++) {
            NewFormatTitle formatTitle = newFormatTitles.get(i);
            formatTitle.setSid(String.valueOf(formatTitle.getId()));
            formatTitle.setUserName(userName);
        }
        NewFormatTitleService.getInstance().deleteAll();
        NewFormatTitleService.getInstance().saveList(newFormatTitles);
    }

    /**
     * Replaces the format table, with both sid and fid set to the row id as a string, and then
     * rebuilds the default-order-format table from it. The rebuild reads back from
     * NewFormatService, so it has to run after saveList; moving it earlier would copy the defaults
     * of the previous data set.
     */
    private void parseNewFormat(String itemStr) {
        Type type = new TypeToken<List<NewFormat>>() {
        }.getType();
        List<NewFormat> newFormats = GsonUtil.fromJson(itemStr, type);
        for (int i = 0; newFormats != null && i < newFormats.size(); i++) {
            NewFormat formatTitle = newFormats.get(i);
            formatTitle.setSid(String.valueOf(formatTitle.getId()));
            formatTitle.setFid(String.valueOf(formatTitle.getId()));
            formatTitle.setUserName(userName);
        }
        NewFormatService.getInstance().deleteAll();
        NewFormatService.getInstance().saveList(newFormats);

        //下面处理默认型号
        List<NewFormat> defaultFormats = NewFormatService.getInstance().loadDefaultFormat();
        List<DefaultOrderFormat> defFormats = new ArrayList<>();
        for (NewFormat format : defaultFormats) {
            // Copies id, sid, name, priority, isDefault and detailId from each default format and
            // passes null as the fifth constructor argument.
            DefaultOrderFormat defFormat = new DefaultOrderFormat(format.getId(), format.getSid(),
                    format.getName(), format.getPriority(), null, format.getIsDefault(), format.getDetailId());
            defFormats.add(defFormat);
        }
        // The default table is cleared even when no default formats were found, which leaves it
        // empty.
        DefaultOrderFormatService.getInstance().deleteAll();
        DefaultOrderFormatService.getInstance().saveList(defFormats);
    }

    /**
     * Detail rows only get sid set from id; no userName is stamped, unlike the format and title
     * tables.
     */
    private void parseNewOrderFormatDetail(String itemStr) {
        Type type = new TypeToken<List<NewOrderFormatDetail>>() {
        }.getType();
        List<NewOrderFormatDetail> details = GsonUtil.fromJson(itemStr, type);
        for (int i = 0; details != null && i < details.size(); i++) {
            NewOrderFormatDetail detail = details.get(i);
            detail.setSid(String.valueOf(detail.getId()));
        }
        NewOrderFormatDetailService.getInstance().deleteAll();
        NewOrderFormatDetailService.getInstance().saveList(details);
    }

    /**
     * Same replace pattern as room areas: sid copied from id, then the table is cleared and
     * refilled.
     */
    private void parseRoomAccessoCatelog(String itemStr) {
        Type type = new TypeToken<List<RoomAccessoCatelog>>() {
        }.getType();
        List<RoomAccessoCatelog> roomAccessoCatelogs = GsonUtil.fromJson(itemStr, type);
        for (int i = 0; roomAccessoCatelogs != null && i < roomAccessoCatelogs.size(); i++) {
            RoomAccessoCatelog roomAccessoCatelog = roomAccessoCatelogs.get(i);
            roomAccessoCatelog.setSid(String.valueOf(roomAccessoCatelog.getId()));
        }
        RoomAccessoCatelogService.getInstance().deleteAll();
        RoomAccessoCatelogService.getInstance().saveList(roomAccessoCatelogs);
    }

    /**
     * Accessory rows get sid from id before the accessory table is cleared and refilled.
     */
    private void parseRoomAccesso(String itemStr) {
        Type type = new TypeToken<List<RoomAccesso>>() {
        }.getType();
        List<RoomAccesso> roomAccessos = GsonUtil.fromJson(itemStr, type);
        for (int i = 0; roomAccessos != null && i < roomAccessos.size(); i++) {
            RoomAccesso roomAccesso = roomAccessos.get(i);
            roomAccesso.setSid(String.valueOf(roomAccesso.getId()));
        }
        RoomAccessoService.getInstance().deleteAll();
        RoomAccessoService.getInstance().saveList(roomAccessos);
    }

    /**
     * Area rows get sid from id; the null check in the loop condition skips the stamping when
     * parsing yields no list.
     */
    private void parseRoomArea(String response) {
        Type type = new TypeToken<List<RoomArea>>() {
        }.getType();
        List<RoomArea> roomAreas = GsonUtil.fromJson(response, type);
        for (int i = 0; roomAreas != null && i < roomAreas.size(); i++) {
            RoomArea roomArea = roomAreas.get(i);
            roomArea.setSid(String.valueOf(roomArea.getId()));
        }
        RoomAreaService.getInstance().deleteAll();
        RoomAreaService.getInstance().saveList(roomAreas);
    }

    /**
     * Unlike most parsers here, the table is replaced only when the parsed list has at least one
     * entry, so an empty list keeps the previous login photos. Each photo is stamped with
     * userName, and its fileUrl is rebuilt by DownloadUtil.formatImageUrl from serverUrl and the
     * value the server sent.
     */
    private void parseLoginPhoto(String response) {
        Type type = new TypeToken<List<LoginPhoto>>() {
        }.getType();
        List<LoginPhoto> loginPhotos = GsonUtil.fromJson(response, type);
        if (loginPhotos != null && !loginPhotos.isEmpty()) {
            for (LoginPhoto loginPhoto : loginPhotos) {
                loginPhoto.setUserName(userName);
                loginPhoto.setFileUrl(DownloadUtil.formatImageUrl(serverUrl, loginPhoto.getFileUrl()));
            }
            LoginPhotoService.getInstance().deleteAll();
            LoginPhotoService.getInstance().saveList(loginPhotos);
        }
    }

    /**
     * Fetches the price-display password for the user's sid. A body that is exactly "false" stores
     * the default password from KshowDataCenter; any other body must be an object with a
     * "password" field, and a body that fails to parse leaves the stored value unchanged.
     */
    private void loadClientPricePass() {
        String clientId = user.getSid();
        String url = serverUrl + "/?r=AppAndroidKshow/index&cmd=getClientPricePassword&client_id=" + clientId;
        BaseStringRequest req = new BaseStringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if(response.equals("false")){
                            sp.putString("showPricePass", KshowDataCenter.getDefaultClientPricePwd());
                        }else{
                            try {
                                JSONObject jobj = new JSONObject(response);
                                String password = jobj.getString("password");
                                sp.putString("showPricePass", password);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        app.addToRequestQueue(req);
    }

    /**
     * The label_info value is one object carrying color, label, product and room lists, all of
     * which updateLocalLabel applies.
     */
    private void parseLabelInfo(String response) {
        LabelInfo2 labelInfo = GsonUtil.fromJson(response, LabelInfo2.class);
        updateLocalLabel(labelInfo);
    }

    /**
     * Replaces four tables in the order color, label, product, room; a null object changes
     * nothing. Labels get the current userName and products get sid set to their id as a string,
     * while colors and rooms are saved exactly as parsed.
     */
    protected void updateLocalLabel(LabelInfo2 labelInfo) {
        if (labelInfo != null) {
            ColorInfoService.getInstance().deleteAll();
            ColorInfoService.getInstance().saveList(labelInfo.color);

            List<Label> labels = labelInfo.label;
            for (Label label : labels) {
                label.setUserName(userName);
            }
            LabelService.getInstance().deleteAll();
            LabelService.getInstance().saveList(labels);

            List<ProductInfo> productInfos = labelInfo.product;
            for (int i = 0; i < productInfos.size(); i++) {
                productInfos.get(i).setSid(productInfos.get(i).getId() + "");
            }
            ProductInfoService.getInstance().deleteAll();
            ProductInfoService.getInstance().saveList(productInfos);

            List<RoomInfo> roomInfos = labelInfo.room;
            RoomInfoService.getInstance().deleteAll();
            RoomInfoService.getInstance().saveList(roomInfos);
        }
    }

    /**
     * Relationship rows get sid from id before the table is replaced; the loop's null check skips
     * stamping when parsing yields no list.
     */
    private void parseBomRelationShip(String response) {
        Type type = new TypeToken<List<BomRelationship>>() {
        }.getType();
        List<BomRelationship> bomRelationships = GsonUtil.fromJson(response, type);

        for (int i = 0; bomRelationships != null && i < bomRelationships.size(); i++) {
            bomRelationships.get(i).setSid(bomRelationships.get(i).getId() + "");
        }
        BomRelationshipService.getInstance().deleteAll();
        BomRelationshipService.getInstance().saveList(bomRelationships);
    }

    /**
     * Parses with a plain Gson instance rather than GsonUtil, then sets sid from id and replaces
     * the property table.
     */
    private void parseBomProperty(String response) {
        Type type = new TypeToken<List<BomProperty>>() {
        }.getType();
        Gson gson = new Gson();
        List<BomProperty> bomProperties = gson.fromJson(response, type);
        for (int i = 0; bomProperties != null && i < bomProperties.size(); i++) {
            bomProperties.get(i).setSid(bomProperties.get(i).getId() + "");
        }
        BomPropertyService.getInstance().deleteAll();
        BomPropertyService.getInstance().saveList(bomProperties);
    }

    /**
     * Settings are stamped with sid from id and with userName before the settings table is
     * replaced.
     */
    private void parseSystemSetting(String response) {
        Type type = new TypeToken<List<SystemSetting>>() {
        }.getType();
        List<SystemSetting> systemSettings = GsonUtil.fromJson(response, type);
        for (SystemSetting setting : systemSettings) {
            setting.setSid(setting.getId() + "");
            setting.setUserName(userName);
        }
        SystemSettingService.getInstance().deleteAll();
        SystemSettingService.getInstance().saveList(systemSettings);
    }

    /**
     * Watermarks get sid from id and the current userName, then replace the watermark table.
     */
    private void parseWaterMark(String response) {
        Type type = new TypeToken<List<WaterMark>>() {
        }.getType();
        List<WaterMark> waterMarkList = GsonUtil.fromJson(response, type);
        for (WaterMark mark : waterMarkList) {
            mark.setSid(String.valueOf(mark.getId()));
            mark.setUserName(userName);
        }
        WaterMarkService.getInstance().deleteAll();
        WaterMarkService.getInstance().saveList(waterMarkList);
    }

    /**
     * Keeps one version row: only the "id" field is read and stored as sid, together with userName
     * and the current time from Date.toString. A missing id throws JSONException to the caller's
     * catch, and the old row then stays.
     */
    private void parseLibraryVersion(String result) throws JSONException {
        JSONObject jobj = new JSONObject(result);
        String sid = jobj.getString("id");
        LibraryVersion version = new LibraryVersion(null, sid, userName, new Date().toString());
        LibraryVersionService service = LibraryVersionService.getInstance();
        service.deleteAll();
        service.save(version);
    }

    /**
     * Parses into an array. When the array is null the existing coefficient table is left
     * untouched; otherwise sid is set from id and the table is replaced. Arrays.asList gives a
     * fixed-size view backed by the array, so the rows saved are the same objects that were
     * stamped.
     */
    private void parseClientCoefficient(String result) {
        Gson gson = new Gson();
        ClientCoefficient[] coes = gson.fromJson(result, ClientCoefficient[].class);
        if (coes != null) {
            for (ClientCoefficient coe : coes) {
                coe.setSid(String.valueOf(coe.getId()));
            }
            List<ClientCoefficient> coeList = Arrays.asList(coes);
            ClientCoefficientService.getInstance().deleteAll();
            ClientCoefficientService.getInstance().saveList(coeList);
        }
    }

    /**
     * The table is cleared before the emptiness check, so an empty body or "[]" leaves it empty
     * rather than stale. For each tag the server id is copied to sid and then set to null, so the
     * server id survives only in sid; userName is stamped as well.
     */
    private void parseAlbumTag(String response) {
        AlbumTagService service = AlbumTagService.getInstance();
        service.deleteAll();
        if (TextUtils.isEmpty(response) || "[]".equals(response)) {
            return;
        }
        Gson gson = new Gson();
        AlbumTag[] albumTags = gson.fromJson(response, AlbumTag[].class);
        for (AlbumTag albumTag : albumTags) {
            albumTag.setSid(albumTag.getId() + "");
            albumTag.setId(null);
            albumTag.setUserName(userName);
        }
        service.saveList(Arrays.asList(albumTags));
    }

    /**
     * Follows the same clear-first pattern as album tags: empty or "[]" input leaves the table
     * empty, and the server id moves into sid before id is nulled.
     */
    private void parseAlbumTagType(String response) {
        AlbumTagTypeService service = AlbumTagTypeService.getInstance();
        service.deleteAll();
        if (TextUtils.isEmpty(response) || "[]".equals(response)) {
            return;
        }
        service.deleteAll();
        Gson gson = new Gson();
        AlbumTagType[] albumTagTypes = gson.fromJson(response, AlbumTagType[].class);
        for (AlbumTagType albumTagType : albumTagTypes) {
            albumTagType.setSid(albumTagType.getId() + "");
            albumTagType.setId(null);
            albumTagType.setUserName(userName);
        }
        service.saveList(Arrays.asList(albumTagTypes));
    }

    /**
     * Clears first, so an empty body leaves no descriptions. Each row is stamped with userName,
     * and its server id is copied to sid before id is set to null.
     */
    private void parseAlbumDesp(String response) {
        AlbumDespService service = AlbumDespService.getInstance();
        service.deleteAll();
        if (TextUtils.isEmpty(response) || "[]".equals(response)) {
            return;
        }
        AlbumDesp[] albumDesps = GsonUtil.fromJson(response, AlbumDesp[].class);
        for (AlbumDesp albumDesp : albumDesps) {
            albumDesp.setUserName(userName);
            albumDesp.setSid(albumDesp.getId() + "");
            albumDesp.setId(null);
        }
        service.saveList(Arrays.asList(albumDesps));
    }

    /**
     * Same clear-then-fill pattern as album descriptions, applied to product descriptions.
     */
    private void parseProductDesp(String response) {
        ProductDespService service = ProductDespService.getInstance();
        service.deleteAll();
        if (TextUtils.isEmpty(response) || "[]".equals(response)) {
            return;
        }
        ProductDesp[] productDesps = GsonUtil.fromJson(response, ProductDesp[].class);
        for (ProductDesp productDesp : productDesps) {
            productDesp.setUserName(userName);
            productDesp.setSid(productDesp.getId() + "");
            productDesp.setId(null);
        }
        service.saveList(Arrays.asList(productDesps));
    }

    /**
     * Users of type "1" load feedback from the client endpoint with cid; any other type uses the
     * factory endpoint with fid. Both ids come from app.getUser_2().getSid() read at call time,
     * not from the captured user field. On success the table is cleared first, so an empty body or
     * "[]" leaves no feedback.
     */
    private void loadFeedBack() {
        String tipUrl;
        if (user.getType().equals("1")) {
            tipUrl = AppConstants.KshowWebsiteApiUrl.CLIENT_LOAD_FEEDBACK + "&cid=" + app.getUser_2().getSid();
        } else {
            tipUrl = AppConstants.KshowWebsiteApiUrl.FACTORY_LOAD_FEEDBACK + "&fid=" + app.getUser_2().getSid();
        }

        VolleyUtil.doGet(tipUrl, new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {
                FeedbackService.getInstance().deleteAll();
                if (TextUtils.isEmpty(response) || "[]".equals(response)) {
                    return;
                }
                Feedback[] feedbacks = GsonUtil.fromJson(response, Feedback[].class);
                for (Feedback feedback : feedbacks) {
                    feedback.setUserName(userName);
                }
                FeedbackService.getInstance().saveList(Arrays.asList(feedbacks));
            }

            @Override
            public void failed(VolleyError error) {
            }
        });
    }

    /**
     * Stores the parsed advertisement bean, or null when the value is empty or not valid JSON for
     * Advertisement, so a refresh that carries the key never leaves an older advertisement in
     * place.
     */
    private void parseAdvertisement(String result) {
        try {
            if (!TextUtils.isEmpty(result)) {
                Gson gson = new Gson();
                Advertisement advertisement = gson.fromJson(result, Advertisement.class);
                sp.putBean("advertisement", advertisement);
            } else {
                sp.putBean("advertisement", null);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            sp.putBean("advertisement", null);
        }
    }

    /**
     * Only users of type "1" fetch permitted albums. The "albums" value is stored as a raw string,
     * and a body without it leaves the stored value unchanged.
     */
    private void loadClientPermitAlbum() {
        if ("1".equals(user.getType())) {
            String url = AppConstants.KshowWebsiteApiUrl.LOAD_CLIENT_PERMIT_ALBUMS + "&uid=" + user.getUid();
            VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
                @Override
                public void success(String response) {
                    try {
                        JSONObject jobj = new JSONObject(response);
                        String albmus = jobj.getString("albums");
                        sp.putPermitAlbums(albmus);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void failed(VolleyError error) {
                }
            });
        }
    }

    /**
     * Saves recently logged-in clients for this user's sid without clearing the table first, so
     * earlier records stay and an empty array saves nothing.
     */
    private void loadLoginByTime() {
        String url = AppConstants.KshowWebsiteApiUrl.LOAD_RECENT_CLIENTS + "&fid=" + user.getSid();
        VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {
                // The rename is a plain text replace over the whole body, so every occurrence of
                // "username", in keys and values alike, becomes "name"; for example
                // {"username":"x"} is parsed as {"name":"x"}.
                RecentlyRecord[] recentlyRecords = GsonUtil.fromJson(response.replace("username", "name"), RecentlyRecord[].class);
                if (recentlyRecords != null && recentlyRecords.length != 0) {
                    List<RecentlyRecord> recentlyRecordList = Arrays.asList(recentlyRecords);
                    for (int i = 0; i < recentlyRecordList.size(); i++) {
                        recentlyRecordList.get(i).setUserName(userName);
                    }
                    RecentlyRecordService.getInstance().saveList(recentlyRecordList);
                }
            }

            @Override
            public void failed(VolleyError error) {
            }
        });
    }

    /**
     * Skipped for users of type "0". Otherwise the three client price lists are each passed
     * through ListUtil.replaceSidWithId and then replace their tables in product, color, bom
     * order.
     */
    private void loadClientAllPrice() {
        if (!"0".equals(user.getType())) {
            String url = serverUrl + "/?r=AppAndroidKshow/index&cmd=loadClientAllPrice&client_id=" + user.getSid();
            BaseStringRequest req = new BaseStringRequest(url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            if (!TextUtils.isEmpty(response)) {
                                // A single catch covers all three tables, so an exception stops
                                // the remaining steps while the tables handled before it keep
                                // their new contents.
                                try {
                                    ClientAllPrice clientAllPrice = GsonUtil.fromJson(response, ClientAllPrice.class);
                                    ListUtil.replaceSidWithId(clientAllPrice.clientProductPrice);
                                    ClientProductPriceService.getInstance().deleteAll();
                                    ClientProductPriceService.getInstance().saveList(clientAllPrice.clientProductPrice);

                                    ListUtil.replaceSidWithId(clientAllPrice.clientColorPrice);
                                    ClientColorPriceService.getInstance().deleteAll();
                                    ClientColorPriceService.getInstance().saveList(clientAllPrice.clientColorPrice);

                                    ListUtil.replaceSidWithId(clientAllPrice.clientBomPrice);
                                    ClientBomPriceService.getInstance().deleteAll();
                                    ClientBomPriceService.getInstance().saveList(clientAllPrice.clientBomPrice);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });

            app.addToRequestQueue(req);
        }
    }

    /**
     * Clears the 3D hall table before looking at the body, so an empty response leaves it empty.
     * Each hall gets sid from its server id, the current userName and a null id before the array
     * is saved.
     */
    private void load3DInfo() {
        String url = serverUrl + "/?r=AppAndroidKshow/index&cmd=load3DData";
        BaseStringRequest req = new BaseStringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        ThreeDHallService.getInstance().deleteAll();
                        if (TextUtils.isEmpty(response)) return;
                        ThreeDHall[] halls = GsonUtil.fromJson(response, ThreeDHall[].class);
                        if (halls != null) {
                            for (ThreeDHall hall : halls) {
                                hall.setSid(hall.getId().toString());
                                hall.setUserName(userName);
                                hall.setId(null);
                            }
                            ThreeDHallService.getInstance().saveList(Arrays.asList(halls));
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        app.addToRequestQueue(req);
    }

    /**
     * Clears the hall photo table first; an empty body or "[]" leaves it empty. Otherwise each
     * photo's server id moves into sid, id is set to null, and the whole array is saved.
     */
    private void load3DPhotoData() {
        String url = serverUrl + "/?r=AppAndroidKshow/index&cmd=load3DPhotoData";
        BaseStringRequest req = new BaseStringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        ThreeDPhotoService.getInstance().deleteAll();
                        if (TextUtils.isEmpty(response)) return;
                        if (!"[]".equals(response)) {
                            ThreeDHallPhoto[] threeDHallPhotos = GsonUtil.fromJson(response, ThreeDHallPhoto[].class);
                            if (threeDHallPhotos != null && threeDHallPhotos.length > 0) {
                                List<String> urls = new ArrayList<String>();
                                for (ThreeDHallPhoto photo : threeDHallPhotos) {
                                    photo.setSid(photo.getId().toString());
                                    photo.setId(null);
                                    urls.add(photo.getFile_url());
                                }
                                ThreeDPhotoService.getInstance().saveList(Arrays.asList(threeDHallPhotos));
                            }
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        app.addToRequestQueue(req);
    }

    /**
     * Works on the head of urls and derives the local paths from its text after ".com/". For a
     * tail of 20002/3d/hall/a.zip, fileName becomes 20002, tempName goes 20002/hall/a.zip, then
     * hall/a.zip, then hall, then 20002/3d/hall, and the download path becomes
     * 20002/3d/hall/1/a.zip. The code assumes the URL contains ".com/" and at least two "/" after
     * it.
     */
    private void downloadThreeD(final List<String> urls) {
        String fileName = urls.get(0);
        //取 ".com/" 之后的路径
        fileName = fileName.substring(fileName.indexOf(".com/") + 5, fileName.length());
        //数据文件目录，例如 20002/hall/constact_aaface.zip
        String downloadpath = fileName;
        //截取cid 20002
        fileName = fileName.substring(0, fileName.indexOf("/"));
        //取cid之后的第一级目录名，拼成 cid/3d/目录名
        String tempName = downloadpath.replace("/3d","");
        tempName = tempName.replace(fileName+"/","");
        tempName = tempName.substring(0,tempName.indexOf("/"));

        tempName = fileName + "/3d/" + tempName;
        downloadpath = downloadpath.replace(tempName, tempName + "/1");
        File f = new File(path + "Kshow/threeD/" + tempName);
        try {
            // Unzips into the directory only when it is neither recorded in files nor present on
            // disk, and then records it. A failed unzip is printed and the download still starts.
            if (!files.contains(tempName) && !f.exists()) {
                CompressUtil.unzip(path + File.separator +"1.zip",
                        path + "Kshow/threeD/" + tempName + File.separator, null);
                files.add(tempName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        startDownload(urls, path + "Kshow/threeD/" + downloadpath);
    }

    /**
     * Downloads the head of urls to path with resume and auto-rename enabled. Both onSuccess and
     * onFailure remove that head and call downloadThreeD on the rest, so the list is consumed one
     * URL at a time and a failure does not stop the URLs that follow. The caller's list is
     * modified, so it must be a mutable list.
     */
    private void startDownload(final List<String> urls, String path) {
        HttpUtils http = new HttpUtils();
        http.download(urls.get(0), path,
                true, // 如果目标文件存在，接着未完成的部分继续下载。服务器不支持RANGE时将从新下载。   true表断点续传，false重新下载
                true, // 如果从请求返回信息中获取到文件名，下载完成后自动重命名。
                new RequestCallBack<File>() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onLoading(long total, long current,
                                          boolean isUploading) {
                        super.onLoading(total, current, isUploading);
                        // Logs integer percent progress; for example 512 bytes of 2048 logs 25%.
                        LogUtil.i("progress", (current * 100 / total) + "%");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<File> responseInfo) {
                        LogUtil.i("progress", "success");
                        urls.remove(0);
                        if (urls.size() > 0) {
                            downloadThreeD(urls);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        LogUtil.i("progress", msg);
                        urls.remove(0);
                        if (urls.size() > 0) {
                            downloadThreeD(urls);
                        }
                    }
                });
    }

    /**
     * Measure formats get sid from id, with the null check in the loop condition, and then replace
     * the table; unlike the other parse methods it is public.
     */
    public void parseMeasureFormat(String result) {
        Type type = new TypeToken<List<MeasureFormat>>() {
        }.getType();
        List<MeasureFormat> newFormatTitles = GsonUtil.fromJson(result, type);
        for (int i = 0; newFormatTitles != null && i < newFormatTitles.size(); i++) {
            MeasureFormat formatTitle = newFormatTitles.get(i);
            formatTitle.setSid(String.valueOf(formatTitle.getId()));
        }
        MeasureFormatService.getInstance().deleteAll();
        MeasureFormatService.getInstance().saveList(newFormatTitles);
    }

    /**
     * The table is cleared before the null and empty check, so an empty list removes all
     * categories; otherwise each category gets userName and is saved.
     */
    private void parseFormatCategory(String response) {
        Type type = new TypeToken<List<FormatCategory>>() {
        }.getType();
        List<FormatCategory> formatCategories = GsonUtil.fromJson(response, type);
        FormatCategoryService.getInstance().deleteAll();
        //有分类字段
        if (formatCategories != null && !formatCategories.isEmpty()) {
            for (int i = 0; i < formatCategories.size(); i++) {
                formatCategories.get(i).setUserName(userName);
            }
            FormatCategoryService.getInstance().saveList(formatCategories);
        }
    }

    /**
     * Same clear-first pattern: an empty parse leaves no material prices, and each saved price is
     * stamped with userName.
     */
    private void parseMaterialPrice(String response) {
        Type type = new TypeToken<List<MaterialPrice>>() {
        }.getType();
        List<MaterialPrice> materialPrices = GsonUtil.fromJson(response, type);
        MaterialPriceService.getInstance().deleteAll();
        if (materialPrices != null && !materialPrices.isEmpty()) {
            for (int i = 0; i < materialPrices.size(); i++) {
                materialPrices.get(i).setUserName(userName);
            }
            MaterialPriceService.getInstance().saveList(materialPrices);
        }
    }

    /**
     * Group formats are cleared first and saved only when the list has entries, each stamped with
     * userName.
     */
    private void parseGroupFormat(String response) {
        Type type = new TypeToken<List<OrderGroupFormat>>() {
        }.getType();
        List<OrderGroupFormat> materialPrices = GsonUtil.fromJson(response, type);
        GroupFormatService.getInstance().deleteAll();
        if (materialPrices != null && !materialPrices.isEmpty()) {
            for (int i = 0; i < materialPrices.size(); i++) {
                materialPrices.get(i).setUserName(userName);
            }
            GroupFormatService.getInstance().saveList(materialPrices);
        }
    }

    /**
     * Replaces the group format category table using the same clear-first rule, so empty input
     * leaves it empty.
     */
    private void parseGroupFormatCategory(String response) {
        Type type = new TypeToken<List<GroupFormatCategory>>() {
        }.getType();
        List<GroupFormatCategory> materialPrices = GsonUtil.fromJson(response, type);
        GroupFormatCategoryService.getInstance().deleteAll();
        if (materialPrices != null && !materialPrices.isEmpty()) {
            for (int i = 0; i < materialPrices.size(); i++) {
                materialPrices.get(i).setUserName(userName);
            }
            GroupFormatCategoryService.getInstance().saveList(materialPrices);
        }
    }

    /**
     * Group material prices follow the same rule: clear, then save only a non-empty list stamped
     * with userName.
     */
    private void parseGroupMaterialPrice(String response) {
        Type type = new TypeToken<List<GroupMaterialPrice>>() {
        }.getType();
        List<GroupMaterialPrice> materialPrices = GsonUtil.fromJson(response, type);
        GroupMaterialPriceService.getInstance().deleteAll();
        if (materialPrices != null && !materialPrices.isEmpty()) {
            for (int i = 0; i < materialPrices.size(); i++) {
                materialPrices.get(i).setUserName(userName);
            }
            GroupMaterialPriceService.getInstance().saveList(materialPrices);
        }
    }
}
