/*
 * Offline data access and price calculation for a catalogue app, built as static helpers over DAO
 * singletons and scoped by a user name read once when the class loads. Class loading also fills
 * the shared library list, and most catalogue queries depend on it. Lookups turn catalogue, room,
 * case, colour and BOM rows into flat lists, grouped views or tree-element lists for the screens.
 * calcPrice, getOrderValues and saveNewOrderToLocal form the order path: component prices are
 * summed per area or per item, and the chosen values are stored as an order plus one attribute row
 * per value. The remaining helpers handle local measurement rows, "recent import" setup and
 * fetching grid styles from the server by style id.
 */
package com.pelviren.kshow;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.blankj.utilcode.utils.EmptyUtils;
import com.blankj.utilcode.utils.SizeUtils;
import com.pelviren.kshow.cases2.NewCaseAdapter;
import com.pelviren.kshow.dao.AlbumAreaService;
import com.pelviren.kshow.dao.AlbumCoverService;
import com.pelviren.kshow.dao.AlbumService;
import com.pelviren.kshow.dao.BomCatalogService;
import com.pelviren.kshow.dao.BomService;
import com.pelviren.kshow.dao.CaseCatalogService;
import com.pelviren.kshow.dao.CasePhotoService;
import com.pelviren.kshow.dao.CaseService;
import com.pelviren.kshow.dao.ClientBomPriceService;
import com.pelviren.kshow.dao.ClientCoefficientService;
import com.pelviren.kshow.dao.ClientColorPriceService;
import com.pelviren.kshow.dao.ClientProductPriceService;
import com.pelviren.kshow.dao.ColorCatalogService;
import com.pelviren.kshow.dao.ColorInfoService;
import com.pelviren.kshow.dao.ColorService;
import com.pelviren.kshow.dao.ColorSettingService;
import com.pelviren.kshow.dao.DefaultOrderFormatService;
import com.pelviren.kshow.dao.FriendInfoService;
import com.pelviren.kshow.dao.GridStyleService;
import com.pelviren.kshow.dao.LabelService;
import com.pelviren.kshow.dao.LibraryService;
import com.pelviren.kshow.dao.MeasureFormatService;
import com.pelviren.kshow.dao.MeasureLineService;
import com.pelviren.kshow.dao.MeasureRoomService;
import com.pelviren.kshow.dao.MeasureUserService;
import com.pelviren.kshow.dao.NewFormatService;
import com.pelviren.kshow.dao.NewOrderAttrService;
import com.pelviren.kshow.dao.NewOrderService;
import com.pelviren.kshow.dao.ProductAreaService;
import com.pelviren.kshow.dao.ProductCatalogService;
import com.pelviren.kshow.dao.ProductInfoService;
import com.pelviren.kshow.dao.ProductService;
import com.pelviren.kshow.dao.RoomCatalogService;
import com.pelviren.kshow.dao.RoomInfoService;
import com.pelviren.kshow.dao.RoomService;
import com.pelviren.kshow.dao.WaterMarkService;
import com.pelviren.kshow.entity.AllCaseAndPhoto;
import com.pelviren.kshow.entity.BomWrapModel;
import com.pelviren.kshow.entity.LibraryCompator;
import com.pelviren.kshow.entity.NewOrderFormatAdapterPo;
import com.pelviren.kshow.entity.OfflineMeasureData;
import com.pelviren.kshow.entity.RecentImportData;
import com.pelviren.kshow.entity.SharedPhotoData;
import com.pelviren.kshow.manager.entity.PriceCalcPo;
import com.pelviren.kshow.manager.entity.PriceCalcResult;
import com.pelviren.kshow.manager.entity.ProductRelatedData;
import com.pelviren.kshow.model.Album;
import com.pelviren.kshow.model.AlbumArea;
import com.pelviren.kshow.model.AlbumCover;
import com.pelviren.kshow.model.Bom;
import com.pelviren.kshow.model.BomCatalog;
import com.pelviren.kshow.model.CaseCatalog;
import com.pelviren.kshow.model.CasePhoto;
import com.pelviren.kshow.model.Cases;
import com.pelviren.kshow.model.ClientBomPrice;
import com.pelviren.kshow.model.ClientCoefficient;
import com.pelviren.kshow.model.ClientColorPrice;
import com.pelviren.kshow.model.ClientProductPrice;
import com.pelviren.kshow.model.Color;
import com.pelviren.kshow.model.ColorCatalog;
import com.pelviren.kshow.model.ColorInfo;
import com.pelviren.kshow.model.ColorSetting;
import com.pelviren.kshow.model.ConsumerOrder;
import com.pelviren.kshow.model.DefaultOrderFormat;
import com.pelviren.kshow.model.FriendInfo;
import com.pelviren.kshow.model.Label;
import com.pelviren.kshow.model.Library;
import com.pelviren.kshow.model.MeasureFormat;
import com.pelviren.kshow.model.MeasureFormatAttr;
import com.pelviren.kshow.model.MeasureLine;
import com.pelviren.kshow.model.MeasureRoom;
import com.pelviren.kshow.model.MeasureUser;
import com.pelviren.kshow.model.NewFormat;
import com.pelviren.kshow.model.NewOrder;
import com.pelviren.kshow.model.NewOrderAttr;
import com.pelviren.kshow.model.Product;
import com.pelviren.kshow.model.ProductArea;
import com.pelviren.kshow.model.ProductCatalog;
import com.pelviren.kshow.model.ProductInfo;
import com.pelviren.kshow.model.ProductPriceInfo;
import com.pelviren.kshow.model.Room;
import com.pelviren.kshow.model.RoomCatalog;
import com.pelviren.kshow.model.RoomInfo;
import com.pelviren.kshow.model.User;
import com.pelviren.kshow.model.WaterMark;
import com.pelviren.kshow.net.BaseStringRequest;
import com.pelviren.kshow.setting.DownloadDataUtil;
import com.pelviren.kshow.util.DateUtil;
import com.pelviren.kshow.util.ListUtil;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow.util.WatermarkUtils;
import com.pelviren.kshow.view.TreeElement;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;

public class KshowDataCenter {

    /**
     * Application instance captured in the static initializer; setCaseCount, loadMyPhotoProduct,
     * loadCasesData and the grid-style requests read the current user or the request queue through
     * it.
     */
    public static MyApplication app;

    /**
     * User name that scopes almost every DAO query here. It is set once when the class loads, and
     * stays empty if no user was logged in at that moment.
     */
    public static String userName = "";
    /**
     * Shared library list, rebuilt and re-sorted by each getUserLibrary call. loadProductCatalog,
     * loadProductByLid and loadAllRoomCatalog read it, using its first entry as the default
     * library.
     */
    public static List<Library> librarys;
    static {
        // Runs once on class load, so userName and librarys reflect the user present at that
        // moment, not any user who logs in later.
        app = MyApplication.getApp();
        if (app != null && app.getUser_2() != null) {
            userName = app.getUser_2().getUserName();
        }
        // Called for its side effect of assigning librarys; the returned list is not kept here.
        getUserLibrary();

        // With at least one library, a room catalog with a fixed sid is saved under the first
        // library. Because this runs on every class load, the DAO's save decides whether repeated
        // saves duplicate it.
        if (librarys.size() != 0) {
            RoomCatalog roomCatalog = new RoomCatalog(null, "777779", userName, librarys.get(0).getSid(), "拍照场景", "0", "0");
            RoomCatalogService.getInstance().save(roomCatalog);
        }
    }

    /**
     * Builds the user's library list. When a friend-info row exists, its comma-separated library
     * names choose which libraries to show. Otherwise every local library for the user is loaded.
     * Either way the list is sorted as shown below and stored in the shared field as well as
     * returned.
     */
    public static List<Library> getUserLibrary() {
        List<FriendInfo> friendInfos = FriendInfoService.getInstance().loadAll(userName);
        // The presence of any friend-info row chooses the name-filtered path over the load-all
        // path below.
        if (friendInfos.size() != 0) {
            librarys = new ArrayList<>();
            if (!friendInfos.isEmpty() && !friendInfos.get(0).getLibs().equals("")) {
                String libsName = friendInfos.get(0).getLibs();
                String proPhotoCName = "拍照产品";
                if(!TextUtils.isEmpty(libsName) && !libsName.contains(proPhotoCName)) {
                    // 库名中没有拍照产品时补上
                    libsName = libsName + "," + proPhotoCName;
                }
                // Each name is looked up separately. Names with no library are skipped, and
                // contains() stops the same library from being added twice, which depends on how
                // Library defines equality.
                String[] libs = libsName.split(",");
                for (String lib : libs) {
                    Library library = LibraryService.getInstance().loadByName(userName,lib);
                    if (library != null && !librarys.contains(library)) {
                        librarys.add(library);
                    }
                }
                // This sort is replaced by the comparator sort below. Collections.sort is stable,
                // so items that compare equal there keep the order set here.
                Collections.sort(librarys, new LibraryCompator());
            } else {
                // A first friend-info row with an empty library string yields an empty list, not
                // all libraries.
                librarys.clear();
            }
        } else {
            librarys = LibraryService.getInstance().loadAll(userName);
        }

        // Libraries with priority 0 on both sides are ordered by numeric sid, and any other pair
        // by priority. For example, sids "3" and "12" at priority 0 sort as 3 then 12, not by
        // string order.
        Collections.sort(librarys, new Comparator<Library>() {
            @Override
            public int compare(Library library, Library t1) {
                int i = 0;
                if (library.getPriority() == 0 && t1.getPriority() == 0) {
                    try {
                        // A non-numeric sid is logged and the pair compares as equal, leaving
                        // their relative order as it was.
                        i = Integer.valueOf(library.getSid()).compareTo(Integer.valueOf(t1.getSid()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        i = library.getPriority().compareTo(t1.getPriority());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return i;
            }
        });
        return librarys;
    }

    /**
     * Concatenates the product catalogs of every library in librarys order. It returns an empty
     * list if getUserLibrary never assigned the field.
     */
    public static List<ProductCatalog> loadProductCatalog() {
        List<ProductCatalog> productCatalogList = new ArrayList<ProductCatalog>();
        if (librarys != null) {
            for (int i = 0; i < librarys.size(); i++) {
                List<ProductCatalog> productCatalogs = ProductCatalogService.getInstance().loadProductCatalog(userName, librarys.get(i).getSid());
                productCatalogList.addAll(productCatalogs);
            }
        }
        return productCatalogList;
    }

    /**
     * Collects products across all catalogs of one library, making one product query per catalog.
     */
    public static List<Product> loadProductByLid(String lid) {

        List<Product> products = new ArrayList<Product>();
        // A null lid falls back to the first library, so callers can pass null to mean "default
        // library".
        if (lid == null && librarys.size() != 0) {
            lid = librarys.get(0).getSid();
        }
        if (lid != null) {
            List<ProductCatalog> productCatalogs = ProductCatalogService.getInstance().loadProductCatalog(userName, lid);
            for (ProductCatalog productCatalog : productCatalogs) {
                List<Product> productsList = ProductService.getInstance().loadProductCid(userName, productCatalog.getSid());
                products.addAll(productsList);
            }
        }
        return products;
    }

    public static List<Product> loadProductByCid(String cid) {
        return ProductService.getInstance().loadProductCid(userName, cid);
    }

    /**
     * The prepended "推荐场景" catalog with a fixed sid exists only in the returned list and is never
     * saved.
     */
    public static List<RoomCatalog> loadAllRoomCatalog() {
        List<RoomCatalog> roomCatalogs = RoomCatalogService.getInstance().loadRoomCatalog(userName);
        if (!EmptyUtils.isEmpty(librarys)) {
            RoomCatalog roomCatalog = new RoomCatalog(null, "777778", userName, librarys.get(0).getSid(), "推荐场景", "", "0");
            roomCatalogs.add(0, roomCatalog);
        }
        return roomCatalogs;
    }

    public static List<RoomCatalog> loadRoomCatalog() {
        return RoomCatalogService.getInstance().loadRoomCatalog(userName);
    }

    /**
     * Normalises a null DAO result to an empty list so callers can iterate without checks.
     */
    public static List<Room> loadRoomByCid(String cid) {
        List<Room> roomList = RoomService.getInstance().loadRoomByCid(userName, cid);
        if (roomList == null) {
            roomList = new ArrayList<Room>();
        }
        return roomList;
    }


    /**
     * Splits a comma-separated room id string and loads the rooms in one query. It returns null,
     * not an empty list, when rids is null or empty.
     */
    public static List<Room> loadRoomByRids(String rids){
        List<Room> list = null;
        if (!TextUtils.isEmpty(rids)) {
            String[] ridsArr = rids.split(",");
            List<String> ridList = Arrays.asList(ridsArr);
            list = RoomService.getInstance().loadRoomByRidList(ridList, userName);
        }

        return list;
    }

    /**
     * Loads every room of every room catalog for the user with a single query on the collected
     * catalog ids.
     */
    public static List<Room> loadAllRoom() {
        List<RoomCatalog> roomCatalogs = RoomCatalogService.getInstance().loadRoomCatalog(userName);
        List<String> cids = new ArrayList<String>();
        for (RoomCatalog roomCatalog : roomCatalogs) {
            cids.add(roomCatalog.getSid());
        }
        return RoomService.getInstance().loadRoomByCidList(cids, userName);
    }

    /**
     * Returns null when the product is not found; the same pattern is used for rooms and cases
     * below.
     */
    public static String getProductThumb(String pid) {
        String thumbUrl = null;
        Product product = ProductService.getInstance().loadOneProduct(pid, userName);
        if (product != null) {
            thumbUrl = product.getThumbUrl();
        }
        return thumbUrl;
    }

    public static String getRoomThumb(String id) {
        String thumbUrl = null;
        Room room = RoomService.getInstance().loadOneRoom(id, userName);
        if (room != null) {
            thumbUrl = room.getThumbUrl();
        }
        return thumbUrl;
    }

    public static String getCaseThumb(String id) {
        String thumbUrl = null;
        Cases cases = CaseService.getInstance().loadOneCase(userName, id);
        if (cases != null) {
            thumbUrl = cases.getThumbUrl();
        }
        return thumbUrl;
    }

    public static List<ProductArea> loadProductArea(String pid) {
        return ProductAreaService.getInstance().loadAllProductArea(userName, pid);
    }

    /**
     * Old-data catalogs come first, then new-data ones, and both get their case counts filled by
     * setCaseCount.
     */
    public static List<CaseCatalog> loadCaseCatalog() {
        List<CaseCatalog> caseCatalogs = new ArrayList<>();
        List<CaseCatalog> oldCatalogs = CaseCatalogService.getInstance().loadCaseCatalogBySidOldData(userName);
        List<CaseCatalog> newCatalogs = CaseCatalogService.getInstance().loadCaseCatalogBySidNewData(userName);
        caseCatalogs.addAll(oldCatalogs);
        caseCatalogs.addAll(newCatalogs);
        setCaseCount(caseCatalogs);
        return caseCatalogs;
    }

    /**
     * Fills each catalog's subCaseCount and cases fields. User type "0" counts every case, and
     * type "1" counts only cases whose client id is the user's sid. Catalogs for any other type
     * are left untouched.
     */
    private static void setCaseCount(List<CaseCatalog> caseCatalogs) {
        User user = app.getUser_2();
        String type = user.getType();
        if (caseCatalogs != null) {
            for (CaseCatalog caseCatalog : caseCatalogs) {
                if ("0".equals(type)) {
                    List<Cases> cases = CaseService.getInstance().loadCaseByFid(userName, caseCatalog.getSid());
                    int caseCount = cases == null ? 0 : cases.size();
                    /**
                     * 将子目录的case数量也加入：
                     * 父目录也包含子目录的照片
                     */
                    int subCatalogCasesCount = getSubCatalogCasesCount(caseCatalog);
                    // Only immediate sub-catalogs are added. For example, 4 direct cases plus
                    // sub-catalogs holding 2 and 3 gives subCaseCount 9, while cases nested one
                    // level deeper are not counted.
                    caseCount = caseCount + subCatalogCasesCount;
                    caseCatalog.subCaseCount = caseCount;
                    // Only the direct cases are stored on the catalog, even though the count
                    // includes sub-catalog cases.
                    caseCatalog.cases = cases;
                } else if ("1".equals(type)) {
                    List<Cases> cases = CaseService.getInstance().loadCaseByFidWithClientId(userName, caseCatalog.getSid(), user.getSid());
                    int caseCount = cases == null ? 0 : cases.size();
                    /**
                     * 将子目录的case数量也加入：
                     * 父目录也包含子目录的照片
                     */
                    int subCatalogCasesCount = getSubCatalogWithClientIdCasesCount(caseCatalog);
                    caseCount = caseCount + subCatalogCasesCount;
                    caseCatalog.subCaseCount = caseCount;
                    caseCatalog.cases = cases;
                }
            }
        }
    }

    /**
     * Sums, across the immediate sub-catalogs of the given catalog, the cases whose client id
     * matches the current user's sid.
     */
    private static int getSubCatalogWithClientIdCasesCount(CaseCatalog caseCatalog) {
        User user = app.getUser_2();
        int subCatalogCasesCount = 0;
        List<CaseCatalog> subCatalogs = CaseCatalogService.getInstance().loadCaseCatalogByFid(caseCatalog.getSid());
        for (int i = 0; subCatalogs != null && i < subCatalogs.size(); i++) {
            CaseCatalog subCaseCatalog = subCatalogs.get(i);
            ArrayList<Cases> subCases = CaseService.getInstance().loadCaseByFidWithClientId(userName, subCaseCatalog.getSid(), user.getSid());
            int subCount = subCases == null ? 0 : subCases.size();
            subCatalogCasesCount += subCount;
        }
        return subCatalogCasesCount;
    }

    /**
     * Sums all cases across the immediate sub-catalogs, with no client filter; a null sub-catalog
     * list yields 0.
     */
    private static int getSubCatalogCasesCount(CaseCatalog caseCatalog) {
        int subCatalogCasesCount = 0;
        List<CaseCatalog> subCatalogs = CaseCatalogService.getInstance().loadCaseCatalogByFid(caseCatalog.getSid());
        for (int i = 0; subCatalogs != null && i < subCatalogs.size(); i++) {
            CaseCatalog subCaseCatalog = subCatalogs.get(i);
            ArrayList<Cases> subCases = CaseService.getInstance().loadCaseByFid(userName, subCaseCatalog.getSid());
            int subCount = subCases == null ? 0 : subCases.size();
            subCatalogCasesCount += subCount;
        }
        return subCatalogCasesCount;
    }

    public static List<Cases> loadCasesByOrder(String cid) {
        return CaseService.getInstance().loadCaseByOrder(userName, cid);
    }

    public static List<AlbumArea> loadAlbumAreas(String aid) {
        return AlbumAreaService.getInstance().loadByAid(userName, aid);
    }

    public static List<Album> loadAlbums(String aid) {
        return AlbumService.getInstance().loadByAid(userName, aid);
    }

    public static List<ColorCatalog> loadColorCatalog() {
        return ColorCatalogService.getInstance().loadAll(userName);
    }

    public static List<Color> loadAllColor() {
        return ColorService.getInstance().loadAll(userName);
    }

    /**
     * Returns null, not an empty list, when cid is null.
     */
    public static List<Color> loadColor(String cid) {
        List<Color> colorList = null;
        if (cid != null) {
            colorList = ColorService.getInstance().loadColorByCid(userName, cid);
        }
        return colorList;
    }

    public static List<BomCatalog> loadBomCatalog() {
        return BomCatalogService.getInstance().loadAll(userName);
    }

    public static List<Bom> loadAllBom() {
        return BomService.getInstance().loadAll(userName);
    }


    /**
     * Loads the BOMs of the catalogs returned for cid with one query over their sids. It returns
     * null when cid is null or no catalog comes back.
     */
    public static List<Bom> loadBomByCid(String cid) {
        List<Bom> bomList = null;
        if (cid != null) {
            List<BomCatalog> bomCatlogs = BomCatalogService.getInstance().loadAllAndChildrenBySid(cid);
            List<String> ids = new ArrayList<String>();
            for (BomCatalog bomCatlog :
                    bomCatlogs) {
                ids.add(bomCatlog.getSid());
            }
            if (ids != null && ids.size() >= 1) {
                bomList = BomService.getInstance().loadbyCidList(userName, ids);
            }
        }
        return bomList;
    }

    /**
     * 根据标签类型获取标签
     */
    public static List<Label> loadLabelByCid(String cid) {
        return LabelService.getInstance().queryLabelByType(cid, userName);
    }

    /**
     * 根据标签加载颜色，包括标签id中含多个标签的颜色
     *
     * @param labelId 标签id
     */
    public static List<Color> loadColorByLabelId(String labelId) {
        // Exact matches are rows whose LABEL_ID is exactly labelId.
        List<ColorInfo> infos = ColorInfoService.getInstance().query("where LABEL_ID=?", labelId);
        // Rows that hold several comma-joined label ids are fetched separately, so a colour tagged
        // "3,12" still matches label "12".
        List<ColorInfo> splitColorInfo = ColorInfoService.getInstance().query("where LABEL_ID like ?", "%,%");
        for (ColorInfo colorInfo : splitColorInfo) {
            if (colorInfo.getLabelId().contains(",")) {
                String[] queryLabelIds = colorInfo.getLabelId().split(",");
                for (String queryLabelId : queryLabelIds) {
                    // Elements are compared whole, so for "3,12" a search for "1" does not match,
                    // although a LIKE on "%1%" would.
                    if (labelId.equals(queryLabelId)) {
                        infos.add(colorInfo);
                    }
                }
            }
        }
        List<Color> results = new ArrayList<>();
        for (ColorInfo colorInfo : infos) {
            // Colours missing from the colour table are dropped, so the result can be shorter than
            // the matched info rows.
            Color color = ColorService.getInstance().loadOne(userName, colorInfo.getColorId());
            if (color != null) {
                results.add(color);
            }
        }
        return results;
    }

    /**
     * Same two-step label matching as loadColorByLabelId, applied to room info rows and resolved
     * to rooms.
     */
    public static List<Room> loadRoomByLabelId(String labelId) {

        List<RoomInfo> infos = RoomInfoService.getInstance().queryRoomInfo("where LABEL_ID = ?",labelId);
        List<RoomInfo> splitRoomInfos = RoomInfoService.getInstance().queryRoomInfo("where LABEL_ID like ?", "%,%");
        for (RoomInfo roomInfo : splitRoomInfos) {
            if (roomInfo.getLabelId().contains(",")) {
                String[] queryLabelIds = roomInfo.getLabelId().split(",");
                for (String queryLabelId : queryLabelIds) {
                    if (labelId.equals(queryLabelId)) {
                        infos.add(roomInfo);
                    }
                }
            }
        }
        List<Room> results = new ArrayList<>();
        for (RoomInfo roomInfo : infos) {
            Room loadRoom = RoomService.getInstance().loadOneRoom(roomInfo.getRoomId(), userName);
            if (loadRoom != null) {
                results.add(loadRoom);
            }
        }
        return results;

    }

    /**
     * Saves one case whose cover is the first image and one CasePhoto per remaining image, and
     * returns both. thumbUris and uris are parallel lists, so uris must be at least as long as
     * thumbUris.
     */
    public static AllCaseAndPhoto addCaseAndPhoto(ArrayList<Uri> thumbUris, ArrayList<Uri> uris,
                                                  String city, String address, String clientId, String clientName, boolean isOffline) {
        User user = MyApplication.getApp().getUser_2();
        // For user type "0" the passed client id and name are replaced by "0" and empty before
        // saving.
        boolean isPartever = user.getType().equals("0");
        Cases cases = null;
        List<CasePhoto> casePhotoList = new ArrayList<>();
        // The case sid is the current time in milliseconds; photo sids below use the same source.
        String id = "" + Calendar.getInstance().getTimeInMillis();
        String cid = app.getCaseCatalogId();
        String pid = "";
        String createTime = null;
        String viewTimes = "0";
        String hide = "0";
        SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        createTime = myFmt.format(new Date());
        // The photo count excludes the cover. Three thumbnails give "2", and an empty list gives
        // "-1", but then nothing is saved and cases stays null.
        String count = "" + (thumbUris.size() - 1);
        if (thumbUris.size() != 0) {
            String string = thumbUris.get(0).toString();
            String filePath = uris.get(0).toString();
            if (isPartever) {
                clientId = "0";
                clientName = "";
            }
            cases = new Cases(null, id, userName, cid, pid, city, address, createTime, "", viewTimes, hide, count, string, filePath, false, clientId, clientName, isOffline);
            CaseService.getInstance().save(cases);
            // Photos start at index 1 because index 0 is already the case cover.
            if (!count.equals("0")) {
                for (int i = 1; i < thumbUris.size(); i++) {
                    String id2 = "" + Calendar.getInstance().getTimeInMillis();
                    // Each photo is linked to the case through the case's sid.
                    String cid2 = id;
                    String string2 = thumbUris.get(i).toString();
                    String filePath2 = uris.get(i).toString();
                    CasePhoto casePhoto = new CasePhoto(null, id2, userName, cid2, string2, filePath2);
                    casePhotoList.add(casePhoto);
                    CasePhotoService.getInstance().save(casePhoto);
                }
            }
        }
        AllCaseAndPhoto allCaseAndPhoto = new AllCaseAndPhoto();
        allCaseAndPhoto.casePhotoList = casePhotoList;
        allCaseAndPhoto.cases = cases;
        return allCaseAndPhoto;
    }

    /**
     * Returns the client's cases followed by the open cases from the second query, without
     * removing items that appear in both.
     */
    public static List<Cases> loadClientCase(String clientId, String cid) {
        List<Cases> cases = CaseService.getInstance().loadClientCase(userName, cid, clientId);
        List<Cases> otherCases = CaseService.getInstance().loadCaseOpenByOrder(userName, clientId, cid);
        cases.addAll(otherCases);
        return cases;
    }

    /**
     * Resolves products through product-info rows for the label. Types "0" and "1" follow the same
     * steps, and any other type returns an empty list.
     */
    public static List<Product> loadProductByLabelId(String labelId, User user) {

        List<Product> result = new ArrayList<>();
        String type = user.getType();
        if ("0".equals(type)) {
            List<ProductInfo> infos = ProductInfoService.getInstance().loadProductInfoByLabelId(labelId);
            for (ProductInfo info : infos) {
                Product product = ProductService.getInstance().loadOneProduct(info.getPid(), userName);
                if (product != null) {
                    result.add(product);
                }
            }
        } else if ("1".equals(type)) {
            List<ProductInfo> infos = ProductInfoService.getInstance().loadProductInfoByLabelId(labelId);
            for (ProductInfo info : infos) {
                Product product = ProductService.getInstance().loadOneProduct(info.getPid(), userName);
                if (product != null) {
                    result.add(product);
                }
            }
        }
        return result;
    }

    /**
     * Same as loadProductByLid(String), but loads products for all catalogs of the library in one
     * query.
     */
    public static List<Product> loadProductByLid(String lid, User user) {
        List<Product> products = new ArrayList<Product>();
        if (lid == null && librarys.size() != 0) {
            lid = librarys.get(0).getSid();
        }
        if (lid != null) {
            List<ProductCatalog> productCatalogs = ProductCatalogService.getInstance().loadProductCatalog(userName, lid);
            List<String> ids = new ArrayList<String>();
            for (ProductCatalog productCatalog : productCatalogs) {
                ids.add(productCatalog.getSid());
            }
            // The batch query receives every catalog id of the library at once; an empty library
            // passes an empty id list.
            List<Product> loadProductByCIds = ProductService.getInstance().loadProductByCIds(userName, ids);
            products.addAll(loadProductByCIds);
        }
        // For this library id the result is narrowed by loadMyPhotoProduct.
        if("10000".equals(lid)){
            // 拍照库 只显示自己提交的拍照产品
            products = loadMyPhotoProduct(products);
        }
        return products;
    }

    /**
     * Delegates to loadBomByCid(String); the user argument does not change the result.
     */
    public static List<Bom> loadBomByCid(String cid,User user) {
        List<Bom> bomList = loadBomByCid(cid);
        return bomList;
    }

    /**
     * 根据 cid(产品目录id) 加载产品
     */
    public static List<Product> loadProductByCid(String cid, User user) {
        //根据用户类型进行不同的加载
        String type = user.getType();
        // Types "0" and "1" load the same way; for other types products stays null before the
        // photo filter below.
        List<Product> products = null;
        if ("0".equals(type)) {
            products = ProductService.getInstance().loadProductCid(userName, cid);
        } else if ("1".equals(type)) {
            products = ProductService.getInstance().loadProductCid(userName, cid);
        }
        // 拍照产品目录 只显示自己提交的拍照产品
        if(cid.equals("777777")) {
            // For this catalog id non-"0" users see only products whose client id is their uid.
            products = loadMyPhotoProduct(products);
        }
        return products;
    }

    /**
     * 添加水印
     */
    public static Bitmap addWaterMark(Bitmap mBitmap, User user) {
        // Draws a watermark only when the user's first watermark row is marked "1" in its in-use
        // field; otherwise the bitmap is returned unchanged.
        WaterMark waterMark = WaterMarkService.getInstance().loadFirst(user.getUserName());
        if (waterMark != null && waterMark.getUsing().equals("1")) {
            // The stored font size is treated as dp and turned into pixels, so it scales with
            // screen density.
            float textSize = Float.parseFloat(waterMark.getFontSize());
            //转化为app中的textsize的dp单位
            textSize = SizeUtils.dp2px(textSize);
            String color = waterMark.getFontColor();
            // The font colour is stored as "r,g,b", for example "255,0,0" for red; there must be
            // at least three numeric parts.
            String[] rgbs = color.split(",");
            int red = Integer.parseInt(rgbs[0]);
            int green = Integer.parseInt(rgbs[1]);
            int blue = Integer.parseInt(rgbs[2]);
            int text_color = android.graphics.Color.rgb(red, green, blue);

            // Unparsable transparency falls back to 255 and unparsable position to 1, so a bad
            // value still draws a watermark.
            int transparency = 255;
            try {
                transparency = Integer.parseInt(waterMark.getTransparent());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            int positon = 1;
            try {
                positon = Integer.parseInt(waterMark.getLocated());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Type "0" draws the watermark's own text. Any other type draws the user's brand,
            // using only the first entry of a comma-separated brand list, such as "A" from "A,B".
            if (waterMark.getType().equals("0")) {
                mBitmap = WatermarkUtils.watermarkBitmap(mBitmap, waterMark.getContent(), textSize, text_color, transparency, positon);
            } else {
                String brand = user.getBrand();
                if (!TextUtils.isEmpty(brand)) {
                    String[] split = brand.split(",");
                    if (split != null && split.length > 0) {
                        brand = split[0];
                    }
                }
                mBitmap = WatermarkUtils.watermarkBitmap(mBitmap, brand, textSize, text_color, transparency, positon);
            }
        }
        return mBitmap;
    }
    //加载相册中的拍照产品
    public static List<Product> loadMyPhotoProduct(List<Product> products) {
        // Users of type "0" get the list back unchanged. Others keep only products whose client id
        // equals their uid; the input list is not changed.
        String type = app.getUser_2().getType();
        if(!"0".equals(type)) {
            List<Product> result = new ArrayList<>();
            String uid = MyApplication.getApp().getUser_2().getUid();
            for (Product mProduct : products) {
                if(uid.equals(mProduct.getClientId())) {
                    result.add(mProduct);
                }
            }
            return result;
        }
        return products;
    }
    /**
     * Retail price is cost times the client's coefficient, which defaults to 2 when no row exists
     * or it fails to parse. For example, cost "100" with coefficient "1.5" returns "150.0", and an
     * unparsable cost becomes "0.0".
     */
    public static String getRetailPrice(String costPirce) {
        String uid = MyApplication.getApp().getUser_2().getSid();
        ClientCoefficient clientCoefficient = ClientCoefficientService.getInstance().loadByClientId(uid);
        float coefficient = 2f;
        if(clientCoefficient != null) {
            String coe = clientCoefficient.getCoefficient();
            try {
                coefficient = Float.parseFloat(coe);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        float fCost = 0;
        try {
            fCost = Float.parseFloat(costPirce);
        } catch (Exception e) {
            e.printStackTrace();
        }
        float price = fCost * coefficient;
        return price + "";
    }

    /**
     * Pairs every stored order of the user with its attributes. Only attributes whose format id
     * belongs to the given default formats are kept.
     */
    public static List<NewOrderFormatAdapterPo> loadAllOrders(List<DefaultOrderFormat> orderFormats) {
        List<NewOrderFormatAdapterPo> result = new ArrayList<>();
        List<NewOrder> orders = NewOrderService.getInstance().loadAll(userName);

        Set<String> fSet = new HashSet<>();
        for (DefaultOrderFormat defFormat : orderFormats) {
            fSet.add(defFormat.getSid());
        }

        for (NewOrder order : orders) {
            NewOrderFormatAdapterPo po = new NewOrderFormatAdapterPo();
            po.setOrder(order);

            // One attribute query is made per order, so the cost grows with the number of orders.
            List<NewOrderAttr> attrs = NewOrderAttrService.getInstance().loadByOidAndFSet(order.getSid(), fSet);
            po.setAttrs(attrs);

            result.add(po);
        }
        return result;
    }

    /**
     * Stores one order and its attribute rows from the value map produced by getOrderValues. The
     * order sid is the current time in milliseconds.
     */
    public static void saveNewOrderToLocal(String uri, Map<String, String> orderValues, PriceCalcResult priceCalcResult) {
        NewOrder order = new NewOrder();
        order.setSid("" + System.currentTimeMillis());
        order.setUserName(userName);
        order.setFileUrl(uri);


        // Prices and commodity fields are set only with a price result. Without one, the commodity
        // keys stay in the map and become ordinary attributes below.
        if (priceCalcResult != null) {
            order.setCount("" + 1);
            order.setSquarePrice(priceCalcResult.squarePrice);
            order.setEntityPrice(priceCalcResult.entityPrice);
            order.setEntityClientPrice(priceCalcResult.entityClientPrice);
            // Price is the sum of the unit square price and the entity price, without multiplying
            // by area; calcOrderPrice applies the area later.
            order.setPrice(priceCalcResult.squarePrice + priceCalcResult.entityPrice);
            order.setSquareClientPrice(priceCalcResult.squareClientPrice);
            order.setTotalClientPrice(priceCalcResult.totalPrice);
            order.setCommodityType(orderValues.get("commodityType"));
            // The commodity keys are removed from the caller's map so they do not become
            // attributes, which changes the map the caller passed in.
            orderValues.remove("commodityType");
            order.setCommodityId(orderValues.get("commodityId"));
            orderValues.remove("commodityId");
        }

        List<NewOrderAttr> attrs = new ArrayList<>();

       /*
        * 旧的订单
        * */
        StringBuilder otherInfo = new StringBuilder();

        /*
       * 规则中存储方式 ：key:value;key:value
       * */
        StringBuilder otherInfoRules = new StringBuilder();

        // Each map entry becomes at least one attribute row. A LinkedHashMap from getOrderValues
        // keeps the rule string in the same key order.
        for (Map.Entry<String, String> entry : orderValues.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();

            NewOrderAttr attr = new NewOrderAttr();
            attr.setOid(order.getSid());
            attr.setLabel(key);
            attr.setValue(value);

            // A default format with the same name gives the attribute its format id.
            DefaultOrderFormat format = DefaultOrderFormatService.getInstance().loadByName(key);
            if (format != null) {
                attr.setFid(format.getSid());
            } else {
                //可能key值不是唯一的，可能出现一对多
                List<NewFormat> newFormats = NewFormatService.getInstance().loadFormatsByName(key);
                //如果得到的fromlist是空的，就先忽略了
                if (!ListUtil.isListEmpty(newFormats)) {
                    // Every NewFormat sharing the name gets its own attribute copy with that
                    // format's id; the base attribute without an id is also added below.
                    for (NewFormat fmt : newFormats) {
                        NewOrderAttr attr2 = new NewOrderAttr();
                        attr2.setOid(order.getSid());
                        attr2.setLabel(key);
                        attr2.setValue(value);
                        //如果相匹配的项不为空，就添加fid
                        attr2.setFid(fmt.getSid());
                        //将每一次的属性结果都进行保存
                        attrs.add(attr2);
                    }
                }
            }
            attrs.add(attr);

            // The product-name and unit keys fill order fields and stay out of the rule string;
            // every other key is added to it.
            if ("品名".equals(key)) {
                order.setName(value);
            } else if ("unit".equals(key)) {
                order.setUnit(value);
            } else if ("颜色".equals(key)){
                otherInfoRules.append(";").append(key).append(":").append(value);
            } else {
                if (TextUtils.isEmpty(attr.getFid()) || "0".equals(attr.getFid())) {
                    otherInfo.append(";").append(key).append(":").append(value);
                }
                otherInfoRules.append(";").append(key).append(":").append(value);
            }
        }
        //过滤第一个;
        String tem = otherInfoRules.toString();
        // Strips the leading ";" added before the first pair; for example ";宽:1200;高:2000" becomes
        // "宽:1200;高:2000".
        if (!TextUtils.isEmpty(tem) && tem.length() > 0) {
            tem = tem.substring(1);
        }
        // OtherInfo and Rules both receive the same rule string.
        order.setOtherInfo(tem);
        order.setRules(tem);
        // The order is saved before its attributes, which refer to it by oid.
        NewOrderService.getInstance().save(order);
        NewOrderAttrService.getInstance().saveList(attrs);
    }

    /**
     * Builds a flat tree list: libraries first, then every product catalog with its parent id, so
     * the tree view can link nodes by id.
     */
    public static List<TreeElement> getProductTreeElement() {
        List<Library> librarys = KshowDataCenter.getUserLibrary();
        List<ProductCatalog> productCatalogs = KshowDataCenter.loadProductCatalog();
        boolean hasChild = false;
        List<TreeElement> treeElements = new ArrayList<>();
        for (int i = 0; i < librarys.size(); i++) {
            Library library = librarys.get(i);
            TreeElement treeElement = null;
            // Only the first library is created with its two boolean flags set to true; the rest
            // get false.
            if (i == 0) {
                treeElement = new TreeElement(library.getSid(), library.getName(), false, true, true, "", 1, true);
            } else {
                treeElement = new TreeElement(library.getSid(), library.getName(), false, true, false, "", 1, false);
            }
            // Elements with an empty title are skipped, for libraries and catalogs alike.
            if (!TextUtils.isEmpty(treeElement.getTitle())) {
                treeElements.add(treeElement);
            }
        }

        for (int i = 0; i < productCatalogs.size(); i++) {
            ProductCatalog productCatalog = productCatalogs.get(i);
            TreeElement treeElement = null;
            String id = productCatalog.getSid();
            // Catalogs with fid "0" hang under their library (parent id is the library id, numeric
            // argument 2). Others hang under their parent catalog and get 3 when they have
            // children, 4 when they do not.
            if (productCatalog.getFId().equals("0")) {
                hasChild = hasChild(productCatalogs, hasChild, id);
                treeElement = new TreeElement(id, productCatalog.getName(), true, hasChild, false, productCatalog.getLId(), 2, false);
            } else {
                if (productCatalog.getName().equals("3333")) {
                    Log.i("catelog", "---------");
                }
                hasChild = hasChild(productCatalogs, hasChild, id);
                if (hasChild) {
                    treeElement = new TreeElement(id, productCatalog.getName(), true, true, false, productCatalog.getFId(), 3, false);
                } else {
                    treeElement = new TreeElement(id, productCatalog.getName(), true, false, false, productCatalog.getFId(), 4, false);
                }
            }
            if (!TextUtils.isEmpty(treeElement.getTitle())) {
                treeElements.add(treeElement);
            }
        }
        return treeElements;
    }

    /**
     * True when any catalog's fid equals id. The hasChild argument is returned unchanged only when
     * the list is empty; otherwise it is overwritten on every pass.
     */
    private static boolean hasChild(List<ProductCatalog> productCatalogs, boolean hasChild, String id) {
        for (ProductCatalog p : productCatalogs) {
            if (p.getFId().equals(id)) {
                hasChild = true;
                break;
            } else {
                hasChild = false;
            }
        }
        return hasChild;
    }


    /**
     * Lists every room catalog with fid "0" as a top node that records whether it has children,
     * and every other catalog as a child pointing at its fid.
     */
    public static List<TreeElement> getRoomTreeElement() {
        List<RoomCatalog> roomCatalogList = KshowDataCenter.loadRoomCatalog();
        boolean hasChild = false;
        List<TreeElement> treeElements = new ArrayList<>();
        for (int i = 0; i < roomCatalogList.size(); i++) {
            RoomCatalog roomCatalog = roomCatalogList.get(i);
            TreeElement treeElement;
            String fid = roomCatalog.getFId();
            String id = roomCatalog.getSid();
            // A catalog is top-level only when its fid is exactly "0"; a null fid would throw
            // here.
            if (fid.equals("0")) {
                for (RoomCatalog rc : roomCatalogList) {
                    if (rc.getFId().equals(id)) {
                        hasChild = true;
                        break;
                    } else {
                        hasChild = false;
                    }
                }
                // The last true flag goes to the catalog at list index 0, and only if that catalog
                // is top-level.
                if (i == 0) {
                    treeElement = new TreeElement(id, roomCatalog.getName(), true, hasChild, false, "", 1, true);
                } else {
                    treeElement = new TreeElement(id, roomCatalog.getName(), true, hasChild, false, "", 1, false);
                }

            } else {
                // Child catalogs are always marked as having no children, so this tree shows two
                // levels at most.
                treeElement = new TreeElement(id, roomCatalog.getName(), true, false, false, roomCatalog.getFId(), 2, false);
            }
            treeElements.add(treeElement);
        }
        return treeElements;
    }

    /**
     * Same two-level tree construction as getRoomTreeElement, applied to BOM catalogs.
     */
    public static List<TreeElement> getBomCatalogTreeElement() {
        List<BomCatalog> bomCatalogList = KshowDataCenter.loadBomCatalog();
        boolean hasChild = false;
        List<TreeElement> treeElements = new ArrayList<>();
        for (int i = 0; i < bomCatalogList.size(); i++) {
            BomCatalog bomCatalog = bomCatalogList.get(i);
            TreeElement treeElement;
            String fid = bomCatalog.getFid();
            String id = bomCatalog.getSid();
            if (fid.equals("0")) {
                for (BomCatalog rc : bomCatalogList) {
                    if (rc.getFid().equals(id)) {
                        hasChild = true;
                        break;
                    } else {
                        hasChild = false;
                    }
                }
                if (i == 0) {
                    treeElement = new TreeElement(id, bomCatalog.getName(), true, hasChild, false, "", 1, true);
                } else {
                    treeElement = new TreeElement(id, bomCatalog.getName(), true, hasChild, false, "", 1, false);
                }
            } else {
                treeElement = new TreeElement(id, bomCatalog.getName(), true, false, false, bomCatalog.getFid(), 2, false);
            }
            treeElements.add(treeElement);
        }
        return treeElements;
    }

    /**
     * Same two-level tree construction as getRoomTreeElement, applied to colour catalogs.
     */
    public static List<TreeElement> getColorCatalogTreeElement() {
        List<ColorCatalog> colorCatalogList = KshowDataCenter.loadColorCatalog();
        boolean hasChild = false;
        List<TreeElement> treeElements = new ArrayList<>();
        for (int i = 0; i < colorCatalogList.size(); i++) {
            ColorCatalog colorCatalog = colorCatalogList.get(i);
            TreeElement treeElement;
            String fid = colorCatalog.getFid();
            String id = colorCatalog.getSid();
            if (fid.equals("0")) {
                for (ColorCatalog rc : colorCatalogList) {
                    if (rc.getFid().equals(id)) {
                        hasChild = true;
                        break;
                    } else {
                        hasChild = false;
                    }
                }
                if (i == 0) {
                    treeElement = new TreeElement(id, colorCatalog.getName(), true, hasChild, false, "", 1, true);
                } else {
                    treeElement = new TreeElement(id, colorCatalog.getName(), true, hasChild, false, "", 1, false);
                }
            } else {
                treeElement = new TreeElement(id, colorCatalog.getName(), true, false, false, colorCatalog.getFid(), 2, false);
            }
            treeElements.add(treeElement);
        }
        return treeElements;
    }

    /**
     * Emits all top-level case catalogs first, then all child catalogs, so each parent element
     * comes before any child that refers to it.
     */
    public static List<TreeElement> getCaseCatelogElements(List<CaseCatalog> caseCatalogs) {
        List<TreeElement> treeElements = new ArrayList<>();
        TreeElement treeElement = null;
        boolean firstHasEle = true;
        for (CaseCatalog caseCatalog : caseCatalogs) {
            boolean hasChild = hasChild(caseCatalogs, caseCatalog);
            if (caseCatalog.getFId().equals("0")) {
                // The last true flag goes to the first top-level catalog that has children, not to
                // the first in the list.
                if (firstHasEle && hasChild) {
                    treeElement = new TreeElement(caseCatalog.getSid(), caseCatalog.getName(), false, hasChild, false, "", 1, true);
                    firstHasEle = false;
                } else {
                    treeElement = new TreeElement(caseCatalog.getSid(), caseCatalog.getName(), false, hasChild, false, "", 1, false);
                }
                treeElements.add(treeElement);
            }
        }

        for (CaseCatalog caseCatalog : caseCatalogs) {
            if(!caseCatalog.getFId().equals("0")) {
                // Children are added with a fixed no-children flag and numeric argument 2, each
                // pointing at its parent fid.
                treeElement = new TreeElement(caseCatalog.getSid(), caseCatalog.getName(), true, false, false, caseCatalog.getFId(), 2, false);
                treeElements.add(treeElement);
            }
        }
        return treeElements;
    }
    /**
     * A catalog has children when its sid equals some catalog's fid; the scan stops at the first
     * match.
     */
    private static boolean hasChild(List<CaseCatalog> caseCatalogs, CaseCatalog currCatelog) {
        boolean hasChild;
        for (CaseCatalog caseCatalog : caseCatalogs) {
            /**
             * 判断逻辑：一个目录的sid和所有的catelog的fid相等，那么该目录有子目录
             */
            if (currCatelog.getSid().equals(caseCatalog.getFId())) {
                hasChild = true;
                return hasChild;
            }
        }
        hasChild = false;
        return hasChild;
    }

    /**
     * Groups cases by client id in first-seen order. Each group holds every case of that client
     * and its count; for example, clients A,B,A gives groups A(2), B(1).
     */
    public static List<NewCaseAdapter.CaseData> convertCaseToDataByClient(List<Cases> cases) {
        List<NewCaseAdapter.CaseData> result = new ArrayList<>();
        List<String> selectClientId = new ArrayList<>();
        NewCaseAdapter.CaseData caseData;
        for (Cases item : cases) {
            if (!selectClientId.contains(item.getClientId())) {
                selectClientId.add(item.getClientId());
                caseData = new NewCaseAdapter.CaseData();
                caseData.clientId = item.getClientId();
                caseData.clientName = item.getClientName();
                caseData.cases = new ArrayList<>();
                caseData.count = 0;
                // Each new client rescans the whole list, so the work grows with the square of the
                // number of cases.
                for (Cases item2 : cases) {
                    if (caseData.clientId.equals(item2.getClientId())) {
                        caseData.cases.add(item2);
                        caseData.count++;
                    }
                }
                result.add(caseData);
            }
        }
        return result;
    }

    /**
     * Puts the current user's own cases (client id equal to the user's sid) in one leading group.
     * The remaining cases are grouped by city in first-seen order.
     */
    public static List<NewCaseAdapter.CaseData> convertCaseToDataByCity(List<Cases> cases) {
        List<NewCaseAdapter.CaseData> result = new ArrayList<>();
        List<String> selectCity = new ArrayList<>();
        NewCaseAdapter.CaseData caseData;
        String clientId = MyApplication.getApp().getUser_2().getSid();
        NewCaseAdapter.CaseData clientCaseData = new NewCaseAdapter.CaseData();
        clientCaseData.clientId = clientId;
        clientCaseData.cases = new ArrayList<>();
        List<Cases> tmpCases = new ArrayList<>();
        //让自己的项目在第一个，然后需要把对应的cases删掉
        for (Cases item : cases) {
            // The user's own cases are collected here so that they can be removed from the input
            // list before grouping by city.
            if (clientId.equals(item.getClientId())) {
                clientCaseData.cases.add(item);
                clientCaseData.count++;
                tmpCases.add(item);
            }
        }

        // The leading own-cases group is added only when it has at least one case.
        if (clientCaseData.cases.size() > 0) {
            result.add(clientCaseData);
        }

        // This removes items from the list the caller passed, so the caller's list loses the
        // user's own cases.
        if (cases != null && !cases.isEmpty()) {
            for (Cases cases2 : tmpCases) {
                cases.remove(cases2);
            }
        }
        // City grouping uses the same rescan pattern as convertCaseToDataByClient; for example,
        // cities X,Y,X gives groups X(2), Y(1).
        for (Cases item : cases) {
            if (!selectCity.contains(item.getCity()) && !clientId.equals(item.getClientId())) {
                selectCity.add(item.getCity());
                caseData = new NewCaseAdapter.CaseData();
                caseData.city = item.getCity();
                caseData.cases = new ArrayList<>();
                caseData.count = 0;
                for (Cases item2 : cases) {
                    if (caseData.city.equals(item2.getCity()) && !clientId.equals(item.getClientId())) {
                        caseData.cases.add(item2);
                        caseData.count++;
                    }
                }
                result.add(caseData);
            }
        }

        return result;
    }

    /**
     * Same coefficient lookup as getRetailPrice: the client's stored coefficient, or 2 when it is
     * missing or unparsable.
     */
    public static float getCoefficient() {
        String uid = MyApplication.getApp().getUser_2().getSid();
        ClientCoefficient clientCoefficient = ClientCoefficientService.getInstance().loadByClientId(uid);
        float coefficient = 2f;
        if (clientCoefficient != null) {
            String coe = clientCoefficient.getCoefficient();
            try {
                coefficient = Float.parseFloat(coe);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return coefficient;
    }

    /**
     * Saves each order and then its attributes, after removing attributes with empty values from
     * each list in place.
     */
    public static void saveNewOrder(List<NewOrderFormatAdapterPo> datas, List<DefaultOrderFormat> orderFormats) {
        for (NewOrderFormatAdapterPo newOrderFormatAdapterPo : datas) {
            NewOrder order = newOrderFormatAdapterPo.getOrder();
            NewOrderService.getInstance().save(order);
            removeNullValueAttr(newOrderFormatAdapterPo.getAttrs());
            NewOrderAttrService.getInstance().saveList(newOrderFormatAdapterPo.getAttrs());

        }
    }

    /**
     * Empty and null values are removed from the passed list itself; the same list is returned.
     */
    private static List<NewOrderAttr> removeNullValueAttr(List<NewOrderAttr> attrs) {
        if (attrs != null) {
            List<NewOrderAttr> removeAttrs = new ArrayList<>();
            for (NewOrderAttr attr : attrs) {
                if (TextUtils.isEmpty(attr.getValue())) {
                    removeAttrs.add(attr);
                }
            }
            attrs.removeAll(removeAttrs);
        }
        return attrs;
    }

    /**
     * Builds an array parallel to a comma-separated BOM id string, so slot i matches category i of
     * the product. For example, "12,,null,7" gives a BOM, two null slots and a BOM.
     */
    public static Bom[] loadFavoriteDrawBoms(String userName, String bomIds) {
        Bom[] boms;
        if (!TextUtils.isEmpty(bomIds)) {
            String[] bomIdArr = bomIds.split(",");
            boms = new Bom[bomIdArr.length];
            for (int i = 0; i < bomIdArr.length; i++) {
                String bomId = bomIdArr[i];
                // Empty and literal "null" ids stay as null slots instead of being dropped, which
                // keeps later slots aligned.
                if (TextUtils.isEmpty(bomId) || "null".equals(bomId)) {
                    boms[i] = null;
                } else {
                    Bom bom = BomService.getInstance().loadOne(userName, bomId);
                    boms[i] = bom;
                }
            }
        } else {
            // An empty or null id string gives a null array, not an empty one.
            boms = null;
        }
        return boms;
    }

    /**
     * Relabels the attributes of every order with the name of the NewFormat their fid points to.
     */
    public static void processAttrs(List<NewOrderFormatAdapterPo> datas, List<DefaultOrderFormat> orderFormats) {

        for (NewOrderFormatAdapterPo formatAdapterPo : datas) {
            processNewAttrs(formatAdapterPo.getAttrs());
        }
    }

    private static void processNewAttrs(List<NewOrderAttr> attrs) {


        for (NewOrderAttr newOrderAttr : attrs) {

            // Attributes whose fid has no NewFormat keep their current label.
            NewFormat format = NewFormatService.getInstance().loadOne(newOrderAttr.getFid());
            if (format != null) {
                newOrderAttr.setLabel(format.getName());
            }
        }
    }

    /**
     * Parses a price string. A null or unparsable value gives 0 rather than an error.
     */
    public static float formatPrice(String price) {

        float result = 0f;
        try {
            result = Float.valueOf(price);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 根据面积进行的价格转换
     * @param price 单价
     * @param width 宽
     * @param height 高
     */
    public static float calcSquarePrice(float price, String width, String height) {
        // Width and height default to 1000, which makes the area 1 if parsing fails. If only
        // height fails, the parsed width is kept with a height of 1000.
        float w = 1000f;
        float h = 1000f;
        try {
            w = Float.parseFloat(width);
            h = Float.parseFloat(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //面积
        float area = w * h / 1000000;
        // Dividing by 1,000,000 turns the product of the two sides into units of that size
        // squared; for example, 1200 × 2000 gives area 2.4, and price 50 then yields 120.
        return price * area;
    }

    /**
     * Wraps each non-null BOM with a count equal to the number of product areas whose name matches
     * the BOM's category. It needs categoryNameList to be at least as long as the BOM array.
     */
    public static List<BomWrapModel> getBomWrapWithCount(Bom[] currDrawBoms, ProductRelatedData proRelatedData) {
        List<BomWrapModel> bomWraps = new ArrayList<>();
        for (int i = 0;currDrawBoms != null && i < currDrawBoms.length; i++) {
            if (currDrawBoms[i] != null) {
                List<Integer> orderAreaIndexList = getProductAreaIndex(proRelatedData.categoryNameList.get(i), proRelatedData.productAreas);
                //一个bom可能对应多个区域，所以数量按区域数计算
                BomWrapModel model = new BomWrapModel();
                model.bom = currDrawBoms[i];
                // A BOM whose category matches no area gets count 0.
                model.count = orderAreaIndexList.size();
                bomWraps.add(model);
            }
        }
        return bomWraps;
    }

    /**
     * 获取名称与配件目录名相同的产品区域下标
     */
    public static List<Integer> getProductAreaIndex(String categoryName, List<ProductArea> productAreas) {
        // Returns the indexes, in list order, of every area whose name equals categoryName; for
        // example, areas [门, 窗, 门] with "门" give [0, 2].
        ArrayList<Integer> categoryIndexList  = new ArrayList<>();
        for (int k = 0; k < productAreas.size(); k++) {
            ProductArea productArea = productAreas.get(k);
            if (categoryName.equals(productArea.getName())) {
                categoryIndexList.add(k);
            }
        }
        return categoryIndexList;
    }

    /**
     * Sums count × (square price × area + entity price) over the orders. For example, count 2,
     * square price 50, 1200 × 2000 and entity price 30 gives 2 × (120 + 30) = 300.
     */
    public static float calcOrderPrice(List<NewOrderFormatAdapterPo> selectOrdersWith) {
        float totalPrice = 0;
        for (NewOrderFormatAdapterPo po : selectOrdersWith) {
            int count = 1;
            NewOrder order = po.getOrder();
            try {
                // An unparsable count falls back to 1.
                count = Integer.parseInt(order.getCount());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            float perOrderPrice = 0;
            try {
                // Any failure while pricing one order is logged, and that order adds 0 to the
                // total.
                perOrderPrice = count * (KshowDataCenter.calcSquarePrice(order.getSquarePrice(), order.getWidth(), order.getHeight()) + order.getEntityPrice());
            } catch (Exception e) {
                e.printStackTrace();
            }
            totalPrice += perOrderPrice;
        }

        return totalPrice;
    }

    /**
     * Retail product price in order of preference: a client product price row, then the product's
     * own retail price if it is above 0, then cost times the coefficient.
     */
    public static String getRetailProductPrice(Product product) {
        String s;
        // isSetClientPrice returns true in every case, so the client-price row is always looked up
        // first.
        if (isSetClientPrice()) {
            ClientProductPrice clientProductPrice = ClientProductPriceService.getInstance().loadByPid(product.getSid());
            if (clientProductPrice != null) {
                s = clientProductPrice.getPrice();
            } else {
                // A retail price of "0" or below falls through to the coefficient-based price.
                if (!StringUtils.isStringEmpty(product.getRetailPrice())) {
                    float temP = Float.parseFloat(product.getRetailPrice());
                    if (temP > 0) {
                        s = product.getRetailPrice();
                    } else {
                        s = KshowDataCenter.getRetailPrice(product.getPrice());
                    }
                } else {
                    s = KshowDataCenter.getRetailPrice(product.getPrice());
                }
            }
        } else {
            s = KshowDataCenter.getRetailPrice(product.getPrice());
        }
        return s;
    }

    /**
     * Builds a mixed list of the catalog's sub-catalogs followed by its cases, using the same
     * user-type filtering as setCaseCount.
     */
    public static List<SharedPhotoData> loadCasesData(String cid) {
        List<SharedPhotoData> photoDatas = new ArrayList<>();
        List<CaseCatalog> subCatalogs = CaseCatalogService.getInstance().loadCaseCatalogByFidOrderBySidNew(cid);
        User user = app.getUser_2();

        String type = user.getType();
        List<Cases> cases = null;
        if ("0".equals(type)) {
            cases = CaseService.getInstance().loadCaseByFidNew(userName, cid);
        } else if ("1".equals(type)) {
            cases = CaseService.getInstance().loadCaseByFidWithClientIdNew(userName, cid, user.getSid());
        }
        // Fills subCaseCount and cases on each sub-catalog before it is wrapped.
        setCaseCount(subCatalogs);

        for (CaseCatalog caseCatalog : subCatalogs) {
            SharedPhotoData data = new SharedPhotoData();
            data.caseCatalog = caseCatalog;
            photoDatas.add(data);
        }

        for (Cases casesData : cases) {
            SharedPhotoData data = new SharedPhotoData();
            data.caseData = casesData;
            photoDatas.add(data);
        }

        // Every entry records the number of sub-catalogs, the index where the cases begin in this
        // list.
        int insertPosition = subCatalogs.size();
        for (SharedPhotoData data : photoDatas) {
            data.insertPosition = insertPosition;
        }
        return photoDatas;
    }

    public static List<Cases> loadOffLineCases() {
        return CaseService.getInstance().loadOfflineCase(userName);
    }

    /**
     * 计算价格
     */
    public static PriceCalcResult calcPrice(PriceCalcPo priceCalcPo, String name) {
        // Prices the current product together with the chosen BOMs and colour. Unit "0" parts are
        // summed as per-area prices and scaled by the area once at the end; other parts are added
        // as fixed amounts. Cost totals are kept next to client totals, and a per-line detail list
        // is built as well.
        List<ProductPriceInfo> priceDetailList = new ArrayList<>();
        float squarePrice = 0, fP;
        float squareClientPrice = 0, sP;
        float entityPrice = 0;
        float entityClientPrice = 0, cP;

        PriceCalcResult priceResult = new PriceCalcResult();
        User user = MyApplication.getApp().getUser_2();
        // If the product data is missing, the exception is only logged here, and the null check
        // below then returns null.
        try {
            priceResult.basePrice = formatPrice(priceCalcPo.proRelatedData.currProduct.getBasePrice());
            if (priceResult.basePrice > 0) {
                ProductPriceInfo productPriceInfo = new ProductPriceInfo("固定价", String.valueOf(priceResult.basePrice));
                priceDetailList.add(productPriceInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null result tells the caller that the product data is not loaded yet.
        if (priceCalcPo.proRelatedData == null || priceCalcPo.proRelatedData.currProduct == null) {
            priceResult = null;//没有产品加载完全，不必计算价格
        } else {
            String productUnit = priceCalcPo.proRelatedData.currProduct.getUnit();
            // Product unit "0" adds its price to the per-area sums; any other unit adds it to the
            // fixed amounts.
            if ("0".equals(productUnit)) {
                fP = KshowDataCenter.formatPrice(priceCalcPo.proRelatedData.currProduct.getPrice());
                sP = KshowDataCenter.formatPrice(KshowDataCenter.getRetailProductPrice(priceCalcPo.proRelatedData.currProduct));
                squarePrice = fP;
                squareClientPrice = sP;
                // Type "0" users see cost prices in the detail list, while everyone else sees
                // client prices; both sums are still kept.
                if ("0".equals(user.getType())) {
                    addPriceInfo(fP, "产品价格", priceDetailList, priceCalcPo, true);
                } else {
                    addPriceInfo(sP, "产品价格", priceDetailList, priceCalcPo, true);
                }
            } else {
                fP = KshowDataCenter.formatPrice(priceCalcPo.proRelatedData.currProduct.getPrice());
                cP = KshowDataCenter.formatPrice(KshowDataCenter.getRetailProductPrice(priceCalcPo.proRelatedData.currProduct));
                entityPrice = fP;
                entityClientPrice = cP;
                if ("0".equals(user.getType())) {
                    addPriceInfo(fP, "产品价格", priceDetailList, priceCalcPo, false);
                } else {
                    addPriceInfo(cP, "产品价格", priceDetailList, priceCalcPo, false);
                }
            }
            // Null BOM slots are skipped inside getBomWrapWithCount, so only chosen BOMs are
            // priced.
            List<BomWrapModel> bomWrapWithCount = KshowDataCenter.getBomWrapWithCount(priceCalcPo.currDrawBoms, priceCalcPo.proRelatedData);
            for (BomWrapModel bomArea : bomWrapWithCount) {
                Bom bom = bomArea.bom;
                int bomCount = bomArea.count;
                String bomUnit = bom.getUnit();
                // BOM unit "0" is priced per area, "1" and "3" as one fixed amount, and "2" as a
                // fixed amount times the matching area count. A BOM with any other unit adds
                // nothing.
                if ("0".equals(bomUnit)) {
                    fP = KshowDataCenter.formatPrice(bom.getPrice());
                    squarePrice += fP;
                    sP = KshowDataCenter.formatPrice(KshowDataCenter.getRetailBomPrice(bom));
                    squareClientPrice += sP;
                    // When name equals this literal, details go through addPriceInfo1, which
                    // leaves unit "0" lines out of the detail list but still counts them in the
                    // totals.
                    if (name.equals("芝麻开门")) {
                        if("0".equals(user.getType())){
                            addPriceInfo1(bomUnit, fP, bom.getName(), priceDetailList, priceCalcPo, true);
                        }else {
                            addPriceInfo1(bomUnit, sP, bom.getName(), priceDetailList, priceCalcPo, true);
                        }
                    }else {
                        if ("0".equals(user.getType())) {
                            addPriceInfo(fP, bom.getName(), priceDetailList, priceCalcPo, true);
                        } else {
                            addPriceInfo(sP, bom.getName(), priceDetailList, priceCalcPo, true);
                        }
                    }
                } else if ("1".equals(bomUnit) || "3".equals(bomUnit)) {
                    fP = KshowDataCenter.formatPrice(bom.getPrice());
                    entityPrice += fP;
                    cP = KshowDataCenter.formatPrice(KshowDataCenter.getRetailBomPrice(bom));
                    entityClientPrice += cP;
                    if (name.equals("芝麻开门")){
                        if ("0".equals(user.getType())){
                            addPriceInfo1(bomUnit,fP,bom.getName(),priceDetailList,priceCalcPo,false);
                        }else {
                            addPriceInfo1(bomUnit,cP,bom.getName(),priceDetailList,priceCalcPo,false);
                        }
                    }else {
                        if ("0".equals(user.getType())) {
                            addPriceInfo(fP, bom.getName(), priceDetailList, priceCalcPo, false);
                        } else {
                            addPriceInfo(cP, bom.getName(), priceDetailList, priceCalcPo, false);
                        }
                    }
                } else if ("2".equals(bomUnit)) {
                    // Unit "2" scales by area count; for example, price 5 with two matching areas
                    // adds 10.
                    fP = KshowDataCenter.formatPrice(bom.getPrice()) * bomCount;
                    entityPrice += fP;
                    cP = KshowDataCenter.formatPrice(KshowDataCenter.getRetailBomPrice(bom)) * bomCount;
                    entityClientPrice += cP;
                    if (name.equals("芝麻开门")) {
                        if ("0".equals(user.getType())) {
                            addPriceInfo1(bomUnit, fP, bom.getName(), priceDetailList, priceCalcPo, false);
                        } else {
                            addPriceInfo1(bomUnit, cP, bom.getName(), priceDetailList, priceCalcPo, false);
                        }
                    } else {
                        if ("0".equals(user.getType())) {
                            addPriceInfo(fP, bom.getName(), priceDetailList, priceCalcPo, false);
                        } else {
                            addPriceInfo(cP, bom.getName(), priceDetailList, priceCalcPo, false);
                        }
                    }
                }
            }
            // The colour is priced only when an id is set and the colour exists locally.
            if (!TextUtils.isEmpty(priceCalcPo.currColorId)) {
                Color color = ColorService.getInstance().loadOne(user.getUserName(), priceCalcPo.currColorId);

                if (color != null) {
                    String colorUnit = color.getUnit();
                    // Colour unit "0" is per area, while "1" and "2" are fixed; any other unit
                    // adds nothing. Fixed colour lines always use addPriceInfo, whatever the name.
                    if ("0".equals(colorUnit)) {
                        fP = KshowDataCenter.formatPrice(color.getPrice());
                        squarePrice += fP;
                        sP = KshowDataCenter.formatPrice(KshowDataCenter.getRetailColorPrice(color));
                        squareClientPrice += sP;
                        if (name.equals("芝麻开门")) {
                            if ("0".equals(user.getType())) {
                                addPriceInfo1(colorUnit, fP, color.getName(), priceDetailList, priceCalcPo, true);
                            } else {
                                addPriceInfo1(colorUnit, sP, color.getName(), priceDetailList, priceCalcPo, true);
                            }
                        } else {
                            if ("0".equals(user.getType())) {
                                addPriceInfo(fP, color.getName(), priceDetailList, priceCalcPo, true);
                            } else {
                                addPriceInfo(sP, color.getName(), priceDetailList, priceCalcPo, true);
                            }
                        }
                    } else if ("1".equals(colorUnit) || "2".equals(colorUnit)) {
                        fP = KshowDataCenter.formatPrice(color.getPrice());
                        entityPrice += fP;
                        cP = KshowDataCenter.formatPrice(KshowDataCenter.getRetailColorPrice(color));
                        entityClientPrice += cP;
                        if ("0".equals(user.getType())) {
                            addPriceInfo(fP, color.getName(), priceDetailList, priceCalcPo, false);
                        } else {
                            addPriceInfo(cP, color.getName(), priceDetailList, priceCalcPo, false);
                        }
                    }
                }
            }
            // Total = per-area sum × area + fixed amounts + base price. For example, per-area 50 +
            // 10, fixed 10, base 0 and 1200 × 2000 give 60 × 2.4 + 10 = 154.
            if ("0".equals(user.getType())) {
                priceResult.totalPrice = calcSquarePrice(squarePrice, priceCalcPo.width, priceCalcPo.height) + entityPrice + priceResult.basePrice;
            } else {
                priceResult.totalPrice = calcSquarePrice(squareClientPrice, priceCalcPo.width, priceCalcPo.height) + entityClientPrice + priceResult.basePrice;
            }
            // Both cost and client sums are stored so that saveNewOrderToLocal can write either
            // set to the order.
            priceResult.squarePrice = squarePrice;
            priceResult.squareClientPrice = squareClientPrice;
            priceResult.entityPrice = entityPrice;
            priceResult.entityClientPrice = entityClientPrice;
            priceResult.productPriceInfoList = priceDetailList;
        }
        return priceResult;
    }

    /**
     * Adds a detail line only for positive prices with unit other than "0". Square prices would be
     * scaled by area, but unit "0" lines are left out of the list.
     */
    private static void addPriceInfo1(String unit, float bomPrice, String name, List<ProductPriceInfo> productPriceInfos, PriceCalcPo priceCalcPo, boolean isSquare) {
        if (bomPrice > 0) {
            float price = 0;
            if (MyApplication.getApp().getUser_2().getType().equals("0")) {
                 // Both user types follow the same steps here.
                 if (isSquare) {
                     price = KshowDataCenter.calcSquarePrice(bomPrice,priceCalcPo.width,priceCalcPo.height);
                 } else {
                     price = bomPrice;
                 }
            } else {
                 if (isSquare){
                     price = KshowDataCenter.calcSquarePrice(bomPrice, priceCalcPo.width, priceCalcPo.height);
                 } else {
                     price = bomPrice;
                 }
            }
            if (!"0".equals(unit)) {
                ProductPriceInfo productPriceInfo = new ProductPriceInfo(name, String.valueOf(price));
                productPriceInfos.add(productPriceInfo);
            }
        }
    }

    /**
     * Adds a detail line for a positive price, scaling square prices by the order's area first.
     * Zero and negative prices add no line.
     */
    private static void addPriceInfo(float bomPrice, String name, List<ProductPriceInfo> productPriceInfos, PriceCalcPo priceCalcPo, boolean isSquare) {
        if (bomPrice > 0) {
            float price = 0;
            if (MyApplication.getApp().getUser_2().getType().equals("0")) {
                if (isSquare) {
                    price = KshowDataCenter.calcSquarePrice(bomPrice, priceCalcPo.width, priceCalcPo.height);
                } else {
                    price = bomPrice;
                }
            } else {
                if (isSquare) {
                    price = KshowDataCenter.calcSquarePrice(bomPrice, priceCalcPo.width, priceCalcPo.height);
                } else {
                    price = bomPrice;
                }
            }
            ProductPriceInfo productPriceInfo = new ProductPriceInfo(name, String.valueOf(price));
            productPriceInfos.add(productPriceInfo);
        }
    }

    /**
     * Colour retail price: the client colour price row if one exists, otherwise cost times the
     * coefficient.
     */
    public static String getRetailColorPrice(Color color) {
        String s;
        if (isSetClientPrice()) {
            ClientColorPrice clientColorPrice = ClientColorPriceService.getInstance().loadByCid(color.getSid());
            if (clientColorPrice != null) {
                s = clientColorPrice.getPrice();
            } else {
                s = KshowDataCenter.getRetailPrice(color.getPrice());
            }
        } else {
            s = KshowDataCenter.getRetailPrice(color.getPrice());
        }
        return s;
    }

    /**
     * BOM retail price: the client BOM price row if one exists, otherwise cost times the
     * coefficient.
     */
    public static String getRetailBomPrice(Bom bom) {
        String s;
        if (isSetClientPrice()) {
            ClientBomPrice clientBomPrice = ClientBomPriceService.getInstance().loadByBid(bom.getSid());
            if (clientBomPrice != null) {
                s = clientBomPrice.getPrice();
            } else {
                s = KshowDataCenter.getRetailPrice(bom.getPrice());
            }
        } else {
            s = KshowDataCenter.getRetailPrice(bom.getPrice());
        }
        return s;
    }

    /**
     * Returns true in every case; the three retail-price methods branch on it.
     */
    public static boolean isSetClientPrice() {
        return true;
    }

    /**
     * Only type "1" users whose edit-price flag is "1" may edit product prices.
     */
    public static boolean editProductPrice() {
        boolean editPrice = false;
        User user = MyApplication.getApp().getUser_2();
        if ("1".equals(user.getType())) {
            if ("1".equals(user.getEditProductPrice())) {
                editPrice = true;
            }
        }
        return editPrice;
    }

    /**
     * Loads an order's attributes limited to the given format ids; a set removes duplicate ids.
     */
    public static List<NewOrderAttr> loadNewOrderAttrByOidAndFList(String oid, List<NewFormat> formats) {
        Set<String> fidList = new HashSet<>();
        for (NewFormat format : formats) {
            fidList.add(format.getSid());
        }

        List<NewOrderAttr> attrs = NewOrderAttrService.getInstance().loadByOidAndFSet(oid, fidList);
        return attrs;
    }

    /**
     * Sums amount × VIP price + other price per order. For example, amount 3, VIP 20 and other 5
     * gives 65; any unparsable field counts as 0.
     */
    public static float getCustomTotalPrice(List<ConsumerOrder> consumerOrderList) {
        float totalPrice = 0F;
        for (int i = 0; consumerOrderList != null && i < consumerOrderList.size(); i++) {
            ConsumerOrder consumerOrder = consumerOrderList.get(i);
            float vipPrice = 0f, otherPrice = 0f;
            int amount = 0;
            String vipPriceStr = consumerOrder.getVipPrice();
            try {
                vipPrice = Float.parseFloat(vipPriceStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            String amountStr = consumerOrder.getAmount();
            try {
                amount = Integer.parseInt(amountStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            String otherPriceStr = consumerOrder.getOtherPrice();
            try {
                otherPrice = Float.parseFloat(otherPriceStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            float total = amount * vipPrice + otherPrice;
            totalPrice += total;
        }
        return totalPrice;
    }

    /**
     * Turns consumer orders into order objects with attributes in memory, without saving them.
     * Each gets a random UUID sid and fromType 1.
     */
    public static ArrayList<NewOrderFormatAdapterPo> getShopCartData(List<ConsumerOrder> customOrders) {
        ArrayList<NewOrderFormatAdapterPo> poList = new ArrayList<>();
        for (ConsumerOrder consumerOrder : customOrders) {
            NewOrder order = new NewOrder();
            UUID uuid = UUID.randomUUID();
            order.setSid(uuid.toString());
            order.setUserName(userName);
            order.setThumbUrl(consumerOrder.getFileUrl());
            order.setFileUrl(consumerOrder.getFileUrl());
            order.setName(consumerOrder.getName());
            order.setOtherInfo(consumerOrder.getRules());
            order.setRules(consumerOrder.getRules());
            order.setFromType(1);
            order.setCount(consumerOrder.getAmount());
            order.setCommodityId(consumerOrder.getCommodityId());
            order.setCommodityType(consumerOrder.getCommodityType());
            List<MeasureFormatAttr> measureFormatAttrList = consumerOrder.measureFormatAttr;
            List<NewOrderAttr> newOrderAttrList = new ArrayList<>();
            // Measurement attributes are mapped through their MeasureFormat to its related format
            // id; those whose format is missing are dropped.
            for (int i = 0; measureFormatAttrList != null && i < measureFormatAttrList.size(); i++) {
                MeasureFormatAttr measureFormatAttr = measureFormatAttrList.get(i);
                NewOrderAttr newOrderAttr = new NewOrderAttr();
                newOrderAttr.setOid(order.getSid());
                String fid = measureFormatAttr.getFid();
                MeasureFormat measureFormat = MeasureFormatService.getInstance().loadOne(fid);
                if (measureFormat != null) {
                    newOrderAttr.setFid(measureFormat.getRelatedFid());
                    newOrderAttr.setValue(measureFormatAttr.getValue());
                    newOrderAttrList.add(newOrderAttr);
                }
            }
            // Rules in "key:value;key:value" form add one attribute per pair whose key names a
            // known NewFormat.
            String rules = consumerOrder.getRules();
            if (!TextUtils.isEmpty(rules)) {
                String[] rule = rules.split(";");
                if (rule != null) {
                    for (String ru : rule) {
                        if (ru != null) {
                            // Only the first two parts are used, so "时间:10:30" stores the value
                            // "10"; pairs without ":" are skipped.
                            String[] split = ru.split(":");
                            if (split != null && split.length > 1) {
                                String key = split[0];
                                String value = split[1];
                                NewFormat newFormat = NewFormatService.getInstance().loadFormatByName(key);
                                if (newFormat != null) {
                                    NewOrderAttr newOrderAttr = new NewOrderAttr();
                                    newOrderAttr.setOid(order.getSid());
                                    newOrderAttr.setFid(newFormat.getSid());
                                    newOrderAttr.setValue(value);
                                    newOrderAttrList.add(newOrderAttr);
                                }
                            }
                        }
                    }
                }
            }
            // The product name and the amount are added as attributes when default formats with
            // these names exist.
            DefaultOrderFormat loadByName = DefaultOrderFormatService.getInstance().loadByName("品名");
            if (loadByName != null) {
                NewOrderAttr newOrderAttr = new NewOrderAttr();
                newOrderAttr.setOid(order.getSid());
                newOrderAttr.setFid(loadByName.getSid());
                newOrderAttr.setValue(consumerOrder.getName());
                newOrderAttrList.add(newOrderAttr);
            }
            DefaultOrderFormat countFormat = DefaultOrderFormatService.getInstance().loadByName("数量");
            if (countFormat != null) {
                NewOrderAttr newOrderAttr = new NewOrderAttr();
                newOrderAttr.setOid(order.getSid());
                newOrderAttr.setFid(countFormat.getSid());
                newOrderAttr.setValue(consumerOrder.getAmount());
                newOrderAttrList.add(newOrderAttr);
            }

            NewOrderFormatAdapterPo po = new NewOrderFormatAdapterPo();
            po.setOrder(order);
            po.setAttrs(newOrderAttrList);
            poList.add(po);
        }
        return poList;
    }

    /**
     * Builds the order value map that saveNewOrderToLocal consumes: name, unit, commodity type "1"
     * and id, an optional colour, then one entry per chosen BOM keyed by its category name.
     */
    public static Map<String, String> getOrderValues(Product currProduct, String currColorName, ProductRelatedData proRelatedData, Bom[] currDrawBoms) {
        // A LinkedHashMap keeps insertion order, which fixes the order of pairs in the saved rule
        // string.
        Map<String, String> orderValues = new LinkedHashMap<>();
        orderValues.put("品名", currProduct.getName());
        orderValues.put("unit", currProduct.getUnit());
        orderValues.put("commodityType","1");
        orderValues.put("commodityId", currProduct.getSid());
        if (!TextUtils.isEmpty(currColorName)) {
            orderValues.put("色卡", currColorName);
        }

        // currDrawBoms must be at least as long as categoryNameList, since it is indexed by the
        // same i.
        for (int i = 0; proRelatedData != null && i < proRelatedData.categoryNameList.size(); i++) {
            String bomCateName = proRelatedData.categoryNameList.get(i);
            Bom currBom = currDrawBoms[i];
            if (currBom != null) {
                String bomName = currDrawBoms[i].getName();
                // Empty category or BOM names and the "外景" category are left out. A repeated
                // category name overwrites the earlier entry.
                if(!TextUtils.isEmpty(bomCateName) && !TextUtils.isEmpty(bomName) && !bomCateName.equals("外景")) {
                    orderValues.put(bomCateName, bomName);
                }
            }
        }
        return orderValues;
    }

    /**
     * Returns offline measure rooms whose file URL is a non-empty value not starting with "http".
     */
    public static List<MeasureRoom> loadOfflineImageMeasureRooms() {
        List<MeasureRoom> result = new ArrayList<>();
        List<MeasureRoom> measureRooms = MeasureRoomService.getInstance().loadOfflineData();
        for (MeasureRoom measureRoom : measureRooms) {
            String fileUrl = measureRoom.getFileUrl();
            if(!TextUtils.isEmpty(fileUrl) && !fileUrl.startsWith("http")) {
                result.add(measureRoom);
            }
        }
        return result;
    }

    /**
     * Deletes offline users, rooms and lines through their three services in turn.
     */
    public static void deleteOfflineMeasureData() {
        MeasureUserService.getInstance().deleteOffLineData();
        MeasureRoomService.getInstance().deleteOffLineData();
        MeasureLineService.getInstance().deleteOffLineData();
    }

    /**
     * Flattens user, room and line wrappers into three lists and marks every item as no longer
     * offline. Each list is then saved in one call.
     */
    public static void saveMeasureRoomWraps(List<OfflineMeasureData.MeasureUserWrap> measureUserWraps) {
        List<MeasureUser> measureUserList = new ArrayList<>();
        List<MeasureRoom> measureRoomList = new ArrayList<>();
        List<MeasureLine> measureLineList = new ArrayList<>();
        for (OfflineMeasureData.MeasureUserWrap measureUserWrap : measureUserWraps) {
            measureUserWrap.measureUser.setIsOffline(false);
            measureUserList.add(measureUserWrap.measureUser);
            for (OfflineMeasureData.MeasureRoomWrap measureRoomWrap : measureUserWrap.measureRoomWraps) {
                measureRoomWrap.measureRoom.setIsOffline(false);
                measureRoomList.add(measureRoomWrap.measureRoom);
                for (MeasureLine measureLine : measureRoomWrap.measureLines) {
                    measureLine.setIsOffline(false);
                    measureLineList.add(measureLine);
                }
            }
        }
        // Users are saved before rooms and rooms before lines, matching the nesting of the
        // wrappers.
        MeasureUserService.getInstance().saveList(measureUserList);
        MeasureRoomService.getInstance().saveList(measureRoomList);
        MeasureLineService.getInstance().saveList(measureLineList);

    }

    /**
     * 创建“最近导入”库和目录，已存在时不重复创建
     */
    public static void createRecentImportLibrary() {
        // A library and a catalog with fixed sids are created, each only if a row with that sid is
        // not already stored, so repeated calls add nothing.
        Library library = new Library(null, "10001", userName, "最近导入", "0", "", "", 9998);
        ProductCatalog productCatalog = new ProductCatalog(null,"777778",userName,"10001","最近导入","0","0","");

        Library findLibrary = LibraryService.getInstance().loadBySid(userName, library.getSid());
        if (findLibrary == null) {
            LibraryService.getInstance().save(library);
        }

        ProductCatalog findProductCatalog = ProductCatalogService.getInstance().loadProductCatalogBySid(productCatalog.getSid(), userName);
        if (findProductCatalog == null) {
            ProductCatalogService.getInstance().save(productCatalog);
        }
    }

    /**
     * Returns the locally recorded imported products, limited by a date seven days back. It
     * returns null when no import record is stored.
     */
    public static List<Product> loadRecentImportProducts() {
        List<Product> list = null;
        RecentImportData recentImportData = RecentImportData.getFromLocal();
        if (recentImportData != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE,-7);
            Date time = calendar.getTime();
            String dateTime = DateUtil.formatDate2(time);

            list = ProductService.getInstance().loadProductBySIds(userName, recentImportData.importPidList, dateTime);
        }
        return list;
    }

    /**
     * Passes the current date, formatted like the recent-import cutoff, to the DAO that deletes
     * outdated trial products.
     */
    public static void deleteOutOfDateTrailProduct() {
        String dateTime = DateUtil.formatDate2(new Date());
        ProductService.getInstance().deleteOutOfDateTrailProduct(userName,dateTime);
    }

    @NonNull
    public static String getStyleIds() {
        // Joins the distinct style ids of styled BOMs as quoted, comma-separated values, such as
        // 'a','b'. HashSet order is unspecified, and an empty set gives "".
        StringBuilder sb = new StringBuilder();
        List<Bom> styledBomList = BomService.getInstance().loadAllStyledBom(userName);
        Set<String> styleIdSet = new HashSet<>();
        for (Bom bom : styledBomList) {
            styleIdSet.add(bom.getStyleId());
        }
        int index = 0;
        for (String styleId : styleIdSet) {
            sb.append("'");
            sb.append(styleId);
            sb.append("'");
            index++;
            if(index != styleIdSet.size()) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * Splits the distinct style ids into quoted, comma-joined chunks of up to 20 each. For
     * example, 45 ids give chunks of 20, 20 and 5, and an empty set still gives one empty string.
     */
    public static List<String> styleIdList() {
        List<String> result = new ArrayList<>();
        List<Bom> styledBomList = BomService.getInstance().loadAllStyledBom(userName);
        Set<String> styleIdSet = new HashSet<>();
        for (Bom bom : styledBomList) {
            styleIdSet.add(bom.getStyleId());
        }
        List<String> styleIdList = new ArrayList<>();
        styleIdList.addAll(styleIdSet);
        // Integer division of size + 20 by 20 sets the number of chunks.
        int subSize = (styleIdSet.size() + 20) / 20;
        for (int i = 0; i < subSize; i++) {
            List<String> subStyleList = new ArrayList<>();
            for (int j = i * 20; j < (i+1) * 20 && j < styleIdList.size(); j++) {
                subStyleList.add(styleIdList.get(j));
            }
            StringBuilder sb = new StringBuilder();
            int index = 0;

            for (String styleId : subStyleList) {
                sb.append("'");
                sb.append(styleId);
                sb.append("'");
                index++;
                if(index != subStyleList.size()) {
                    sb.append(",");
                }
            }
            result.add(sb.toString());
        }
        return result;
    }

    /**
     * Joins library names with commas. An empty name still takes its slot, so names A, "", C give
     * "A,,C".
     */
    public static String getAllLibsStr() {
        StringBuilder result = new StringBuilder();
        List<Library> libraries = LibraryService.getInstance().loadAll(userName);
        int index = 0;
        for (Library library : libraries) {
            if(!TextUtils.isEmpty(library.getName())) {
                result.append(library.getName());
            }
            index++;
            if(index != libraries.size()) {
                result.append(",");
            }
        }
        return result.toString();
    }

    /**
     * 获取所有的相册
     */
    public static String getAllAlbumsStr() {
        // Joins album cover names with commas, keeping empty slots the same way as getAllLibsStr.
        StringBuilder result = new StringBuilder();
        List<AlbumCover> albumCovers = AlbumCoverService.getInstance().loadAll(userName);
        int index = 0;
        for (AlbumCover albumCover : albumCovers) {
            if(!TextUtils.isEmpty(albumCover.getName())) {
                result.append(albumCover.getName());
            }
            index++;
            if(index != albumCovers.size()) {
                result.append(",");
            }
        }
        return result.toString();
    }

    /**
     * Fetches grid styles for every styled BOM in one blocking POST and saves the parsed array.
     * The calling thread waits on the future, so this must not run on the main thread, where
     * Volley delivers its results.
     */
    public static void handleGridStyleData() {

            long startTime = System.currentTimeMillis();
            String styleIds = KshowDataCenter.getStyleIds();
        //        门店APP在更新数据时，先获取所有bom中的style_id值，然后调用服务端的查询grid接口，把结果解析并保存在本地
        // 阻塞获取结果
        RequestFuture<String> future = RequestFuture.newFuture();
            String url = AppConstants.KshowWebsiteApiUrl.LOAD_GRID_BY_STYLE_IDS;
            Map<String, String> params = new HashMap<>();
            params.put("style_ids",styleIds);
            try {
                BaseStringRequest req = new BaseStringRequest(Request.Method.POST, url, params, future, future);
                // A 30-second timeout, one retry and a backoff multiplier of 1.0.
                req.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, 1.0f));
                app.addToRequestQueue(req);
                // Blocks until the response or an error arrives; a failure is raised here as an
                // exception.
                String result = future.get(); // this will block
                long netEndTime = System.currentTimeMillis();
                Log.i("ParseAllData", "获取GridStyle耗时：" + (netEndTime - startTime) + "ms");
                JSONArray jsonArray = new JSONArray(result);
                DownloadDataUtil.saveGridStyle(jsonArray);
                long parseEndTime = System.currentTimeMillis();
                Log.i("ParseAllData", "解析GridStyle耗时：" + (parseEndTime - netEndTime) + "ms");

            } catch (Exception e) {
                // Network, timeout and JSON failures are only logged, so nothing is saved and the
                // caller gets no sign of the failure.
                e.printStackTrace();
                Log.i("ParseAllData", "获取：GridStyle异常");
            }


    }

    /**
     * Clears stored grid styles, then sends one asynchronous POST per chunk of 20 style ids and
     * saves each response as it arrives, in any order.
     */
    public static void handleGridStyleDataAsync() {
        String url = AppConstants.KshowWebsiteApiUrl.LOAD_GRID_BY_STYLE_IDS;
        List<String> styleIdList = KshowDataCenter.styleIdList();
        // Deletion happens before any request, so until every response arrives the table holds
        // only the chunks already saved.
        GridStyleService.getInstance().deleteAll();
        for (String styleIdStr : styleIdList) {
            // A failed chunk is only logged, so its styles stay missing until the next run.
            OkHttpUtils.post()
                    .url(url)
                    .addParams("style_ids", styleIdStr)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONArray jsonArray = new JSONArray(response);
                                DownloadDataUtil.saveGridStyle(jsonArray);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Returns the product's grid BOM sid only when the product, its grid BOM id and that BOM all
     * exist locally; otherwise null.
     */
    public static String getProductDefaultGridBom(String pid) {
        Product product = ProductService.getInstance().loadOneProduct(pid, userName);
        if(product != null) {
            if(!TextUtils.isEmpty(product.getGridBomId())) {
                Bom bom = BomService.getInstance().loadOne(userName, product.getGridBomId());
                if(bom != null) {
                    return bom.getSid();
                }
            }
        }
        return null;
    }

    /**
     * Uses the user's own password when one is set, and otherwise a fixed six-digit default.
     */
    public static String getDefaultClientPricePwd() {
        User user = MyApplication.getApp().getUser_2();
        if(user != null) {
            if(!TextUtils.isEmpty(user.getPassword())) {
                return user.getPassword();
            }
        }
        return "000000";
    }

    /**
     * 获取购物车数量
     */
    public static int getShopCarCount() {
        // Counts every stored order of the user; an empty or null list gives 0.
        int count = 0;
        List<NewOrder> allOrders = NewOrderService.getInstance().loadAll(userName);
        if(!ListUtil.isListEmpty(allOrders)) {
            count = allOrders.size();
        }
        return count;
    }

    /**
     * Type "0" users may edit any case; other users only when their name equals the given name.
     */
    public static boolean canEditCase(User user, String name) {
        boolean result = false;
        if("0".equals(user.getType())) {
            result = true;
        } else {
            if(user.getName().equals(name)) {
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * Loads the colours bound to the product through its colour-setting rows. It returns an empty
     * list when the product has no bindings.
     */
    public static List<Color> getCurrBindColors(Product currProduct) {
        List<ColorSetting> colorSettings = ColorSettingService.getInstance().loadByPid(userName, currProduct.getSid());
        List<Color> currBindColors = new ArrayList<>();
        if(!ListUtil.isListEmpty(colorSettings)) {
            List<String> colorIds = new ArrayList<>();
            for (ColorSetting colorSetting : colorSettings) {
                colorIds.add(colorSetting.getColorId());
            }
            List<Color> colorList = ColorService.getInstance().loadByColorIds(userName, colorIds);
            currBindColors.addAll(colorList);
        }
        return currBindColors;
    }
}
