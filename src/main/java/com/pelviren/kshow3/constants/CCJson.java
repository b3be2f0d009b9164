/*
 * Builds a design product in memory from a point description string, attaches default colors, part
 * lists and marked areas to it, optionally persists them through the DAO services, and serializes
 * the result to JSON. saveDefaultData(String, boolean, Context) drives a run: initProduct reads
 * and parses the point, then each group (colors, boms, hinges, screen windows, exterior) is loaded
 * for the current user by an is_changing value. An empty group is first seeded from the embedded
 * JSON arrays, otherwise the stored rows are reused. All state lives in static fields shared by
 * every caller, so getDefaultJson only reflects a run after saveDefaultData has finished.
 */
package com.pelviren.kshow3.constants;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pelviren.kshow.AppConstants;
import com.pelviren.kshow.KshowDataCenter;
import com.pelviren.kshow.dao.BomService;
import com.pelviren.kshow.dao.ColorService;
import com.pelviren.kshow.dao.ColorSettingService;
import com.pelviren.kshow.dao.ProductAreaService;
import com.pelviren.kshow.dao.ProductInfoService;
import com.pelviren.kshow.dao.ProductService;
import com.pelviren.kshow.entity.CCEntity;
import com.pelviren.kshow.model.Bom;
import com.pelviren.kshow.model.Color;
import com.pelviren.kshow.model.ColorSetting;
import com.pelviren.kshow.model.Product;
import com.pelviren.kshow.model.ProductArea;
import com.pelviren.kshow.model.ProductInfo;
import com.pelviren.kshow.util.DateUtil;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow3.bean.CcProduct;
import com.pelviren.kshow3.utils.SharedPreferencesUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so the class acts as one shared workspace; two runs never have separate
 * lists or products.
 */
public class CCJson {

    /**
     * Colors of the user with is_changing "1"; reassigned from ColorService during a run, so the
     * null checks in saveDefaultData guard against the service result.
     */
    private static List<Color> colorList = new ArrayList<>();
    /**
     * Per-product color entries built only by saveColorSettingByColor and read by
     * getJsonColorSetting; saveColorSetting builds its own local list instead and leaves this one
     * alone.
     */
    private static List<ColorSetting> colorSetting = new ArrayList<>();
    /**
     * Bom rows with is_changing "1", the same value carried by every entry of the exterior seed
     * array.
     */
    private static List<Bom> exteriorBoms = new ArrayList<>();
    /**
     * Bom rows with is_changing "2", matching the seed array in boms whose ids -6, -7 and -8
     * reappear as the default bid string.
     */
    private static List<Bom> bomList = new ArrayList<>();
    /**
     * Bom rows with is_changing "3", matching hingeJson, whose ids -9 and -10 form the default
     * hinge bid string.
     */
    private static List<Bom> hingeList = new ArrayList<>();
    /**
     * Bom rows with is_changing "22", matching screenWindowJson and its single id -22.
     */
    private static List<Bom> screenWindowList = new ArrayList<>();
    /**
     * Every area created during a run, in creation order; cleared at the start of saveDefaultData
     * and converted by getJsonProductArea.
     */
    private static List<ProductArea> productAllAreas = new ArrayList<>();

    /**
     * Set by initProduct: true when the point contains a brace and went through Gson. It chooses
     * the ccEntity-based lock builder over the string-slicing one and is the only path that adds
     * hinge and screen window areas.
     */
    private static boolean newVersion;

    /**
     * When false a run builds everything in memory only; the seeding methods such as saveBom and
     * saveColors still write through their services either way.
     */
    public static boolean isSave = false;
    /**
     * Set only when saveDefaultData generates an id; otherwise it keeps whatever an earlier run
     * left, starting from the empty string.
     */
    private static String productName = "";
    private static String productId;

    /**
     * Product built by initProduct and mutated again by getJsonProduct, which overwrites its file
     * and thumb URLs.
     */
    public static Product ccProduct;

    /**
     * Parsed form of a brace-containing point. A failed parse or a brace-free point leaves it
     * untouched, so it can still hold an earlier run's value.
     */
    public static CCEntity ccEntity;
    /**
     * Raw point text; initProduct fills it from preferences when empty and strips the scheme
     * prefix in place, so later readers see the stripped text.
     */
    public static String point = "";

    /**
     * Seed rows for the exterior group; negative ids keep them apart from ids created elsewhere,
     * and the five ids are the literal bid list used by saveExteriorArea's callers.
     */
    private static final String exterior = "[{\"id\":\"-5\",\"cid\":\"0\",\"is_under\":\"0\",\"is_replace\":\"0\",\"name\":\"23\",\"thumb_url\":\"http://images.example/ccproduct/bom/20150428161131.jpg\",\"file_url\":\"http://images.example/ccproduct/bom/20150428161131.jpg\",\"priority\":\"1\",\"price\":\"0\",\"unit\":\"0\",\"style_id\":\"\",\"bind_bom_id\":\"\",\"is_changing\":\"1\"},{\"id\":\"-4\",\"cid\":\"0\",\"is_under\":\"0\",\"is_replace\":\"0\",\"name\":\"49\",\"thumb_url\":\"http://images.example/ccproduct/bom/20150428161215.png\",\"file_url\":\"http://images.example/ccproduct/bom/20150428161215.png\",\"priority\":\"2\",\"price\":\"0\",\"unit\":\"0\",\"style_id\":\"\",\"bind_bom_id\":\"\",\"is_changing\":\"1\"},{\"id\":\"-3\",\"cid\":\"0\",\"is_under\":\"0\",\"is_replace\":\"0\",\"name\":\"50\",\"thumb_url\":\"http://images.example/ccproduct/bom/20150428161216.png\",\"file_url\":\"http://images.example/ccproduct/bom/20150428161216.png\",\"priority\":\"3\",\"price\":\"0\",\"unit\":\"0\",\"style_id\":\"\",\"bind_bom_id\":\"\",\"is_changing\":\"1\"},{\"id\":\"-2\",\"cid\":\"0\",\"is_under\":\"0\",\"is_replace\":\"0\",\"name\":\"25\",\"thumb_url\":\"http://images.example/ccproduct/bom/201512251436323599_(25).jpg\",\"file_url\":\"http://images.example/ccproduct/bom/201512251436323599_(25).jpg\",\"priority\":\"4\",\"price\":\"0\",\"unit\":\"0\",\"style_id\":\"\",\"bind_bom_id\":\"\",\"is_changing\":\"1\"},{\"id\":\"-1\",\"cid\":\"0\",\"is_under\":\"0\",\"is_replace\":\"0\",\"name\":\"xYT-01\",\"thumb_url\":\"http://images.example/ccproduct/bom/20150513131527.jpg\",\"file_url\":\"http://images.example/ccproduct/bom/20150513131527.jpg\",\"priority\":\"5\",\"price\":\"0\",\"unit\":\"0\",\"style_id\":\"\",\"bind_bom_id\":\"\",\"is_changing\":\"1\"}]";
    /**
     * Seed rows for the hinge group, saved by saveHinge when the user has no is_changing "3" boms.
     */
    private static final String hingeJson = "[\n" +
            "{\"id\":\"-10\",\"cid\":\"0\",\"is_under\":\"0\",\"is_replace\":\"0\",\"name\":\"合页黑色\",\"thumb_url\":\"http://images.example/ccproduct/bom/合页黑色.png600h_1l_100Q.png\",\"file_url\":\"http://images.example/ccproduct/bom/合页黑色.png\",\"priority\":\"1\",\"price\":\"0\",\"unit\":\"0\",\"style_id\":\"\",\"bind_bom_id\":\"\",\"is_changing\":\"3\"}," +
            "{\"id\":\"-9\",\"cid\":\"0\",\"is_under\":\"0\",\"is_replace\":\"0\",\"name\":\"合页金色\",\"thumb_url\":\"http://images.example/ccproduct/bom/合页金色.png600h_1l_100Q.png\",\"file_url\":\"http://images.example/ccproduct/bom/合页金色.png\",\"priority\":\"2\",\"price\":\"0\",\"unit\":\"0\",\"style_id\":\"\",\"bind_bom_id\":\"\",\"is_changing\":\"3\"}]";
    /**
     * Single seed row for the screen window group, saved by saveScreenWindow.
     */
    private static final String screenWindowJson = "[\n" +
            "{\"id\":\"-22\",\"cid\":\"0\",\"is_under\":\"0\",\"is_replace\":\"0\",\"name\":\"纱窗\",\"thumb_url\":\"http://images.example/ccproduct/bom/screen_window.png\",\"file_url\":\"http://images.example/ccproduct/bom/screen_window_full.png\",\"priority\":\"1\",\"price\":\"0\",\"unit\":\"0\",\"style_id\":\"\",\"bind_bom_id\":\"\",\"is_changing\":\"22\"}]";
    /**
     * Seed colors; saveColors inserts only the ids the user does not already have.
     */
    private static final String ccColors = "[{\"id\":\"-1\",\"cid\":\"0\",\"name\":\"红酸枝\",\"thumb_url\":\"http://images.example/ccproduct/color/2016110310205710836_红酸枝.jpg@600h_1l\",\"file_url\":\"http://images.example/ccproduct/color/2016110310205710836_红酸枝.jpg\",\"priority\":\"1\",\"price\":\"0\",\"unit\":\"0\",\"is_changing\":\"1\"},{\"id\":\"-2\",\"cid\":\"0\",\"name\":\"金樱木\",\"thumb_url\":\"http://images.example/ccproduct/color/2016110310205710837_金樱木.jpg@600h_1l\",\"file_url\":\"http://images.example/ccproduct/color/2016110310205710837_金樱木.jpg\",\"priority\":\"2\",\"price\":\"0\",\"unit\":\"0\",\"is_changing\":\"1\"},{\"id\":\"-3\",\"cid\":\"0\",\"name\":\"咖啡黑色\",\"thumb_url\":\"http://images.example/ccproduct/color/2016110310205710838_咖啡黑色.jpg@600h_1l\",\"file_url\":\"http://images.example/ccproduct/color/2016110310205710838_咖啡黑色.jpg\",\"priority\":\"3\",\"price\":\"0\",\"unit\":\"0\",\"is_changing\":\"1\"}]";
    /**
     * Seed color settings parsed by saveColorSetting; their pid fields are ignored there and
     * replaced by the product id.
     */
    private static final String ccColorSetting = "[{\"id\":\"-1\",\"color_id\":\"-1\",\"name\":\"红酸枝\",\"thumb_url\":\"http://images.example/ccproduct/color/2016110310205710836_红酸枝.jpg@600h_1l\",\"file_url\":\"http://images.example/ccproduct/color/2016110310205710836_红酸枝.jpg\",\"priority\":\"1\",\"price\":\"0\",\"pid\":\"-1\",\"is_changing\":\"1\"},{\"id\":\"-2\",\"color_id\":\"-2\",\"name\":\"金樱木\",\"thumb_url\":\"http://images.example/ccproduct/color/2016110310205710837_金樱木.jpg@600h_1l\",\"file_url\":\"http://images.example/ccproduct/color/2016110310205710837_金樱木.jpg\",\"priority\":\"2\",\"price\":\"0\",\"pid\":\"-1\",\"is_changing\":\"1\"},{\"id\":\"-3\",\"color_id\":\"-3\",\"name\":\"咖啡黑色\",\"thumb_url\":\"http://images.example/ccproduct/color/2016110310205710838_咖啡黑色.jpg@600h_1l\",\"file_url\":\"http://images.example/ccproduct/color/2016110310205710838_咖啡黑色.jpg\",\"priority\":\"3\",\"price\":\"0\",\"pid\":\"-3\",\"is_changing\":\"1\"}]";
    /**
     * Seed rows for the main bom group; id -6 is the default bid of every lock area.
     */
    private static final String boms = "[{\"id\":\"-8\",\"cid\":\"0\",\"is_under\":\"0\",\"is_replace\":\"0\",\"name\":\"香槟色\",\"thumb_url\":\"http://images.example/ccproduct/bom/2016110414461810839_香槟色.png@600h_1l_100Q.png\",\"file_url\":\"http://images.example/ccproduct/bom/2016110414461810839_香槟色.png\",\"priority\":\"1\",\"price\":\"0\",\"unit\":\"0\",\"style_id\":\"\",\"bind_bom_id\":\"\",\"is_changing\":\"2\"},{\"id\":\"-7\",\"cid\":\"0\",\"is_under\":\"0\",\"is_replace\":\"0\",\"name\":\"金色\",\"thumb_url\":\"http://images.example/ccproduct/bom/2016110414461810840_金色.png@600h_1l_100Q.png\",\"file_url\":\"http://images.example/ccproduct/bom/2016110414461810840_金色.png\",\"priority\":\"2\",\"price\":\"0\",\"unit\":\"0\",\"style_id\":\"\",\"bind_bom_id\":\"\",\"is_changing\":\"2\"},{\"id\":\"-6\",\"cid\":\"0\",\"is_under\":\"0\",\"is_replace\":\"0\",\"name\":\"黑色\",\"thumb_url\":\"http://images.example/ccproduct/bom/2016110414461810841_黑色.png@600h_1l_100Q.png\",\"file_url\":\"http://images.example/ccproduct/bom/2016110414461810841_黑色.png\",\"priority\":\"3\",\"price\":\"0\",\"unit\":\"0\",\"style_id\":\"\",\"bind_bom_id\":\"\",\"is_changing\":\"2\"}]";
    /**
     * File URL of the first color in colorList, written whenever a run builds its color settings.
     */
    public static String defaultFileUrl = "";
    /**
     * Used as both file and thumb URL in initProduct; getJsonProduct appends a size suffix to it
     * for the thumb.
     */
    public static String productUrl = "";

    public static boolean isCCDesign = false;

    /**
     * Creates ccProduct for the given id and decides which point format is in use. It must run
     * before any area builder, because those read point, newVersion and ccEntity as set here.
     */
    private static void initProduct(String productId, Context context) {

        // An in-memory point wins over the stored one; only an empty point is refilled from the
        // "ccpoint" preference.
        if (StringUtils.isStringEmpty(point)) {
            point = SharedPreferencesUtil.getInstance(context).getString("ccpoint", "");
        }

        // The local row id stays null while the sid carries productId, matching how the other
        // entities here are built.
        ccProduct = new Product();
        ccProduct.setBasePrice("0");
        ccProduct.setId(null);
        ccProduct.setName(productName);
        ccProduct.setSid(productId);
        ccProduct.setRids("");
        ccProduct.setPrice("0");
        ccProduct.setFileUrl(productUrl);
        ccProduct.setIsOffline(false);
        ccProduct.setThumbUrl(productUrl);
        ccProduct.setCreateTime(DateUtil.getSimpleDateTime());
        // Throws if the app has no second user object, before anything is saved.
        ccProduct.setUserName(KshowDataCenter.app.getUser_2().getUserName());
        ccProduct.setCid(AppConstants.Room.ROOM_CC_CATEGORY_ID);

        point = point.replace("cc://", "");
        point = point.replace("CC://", "");

        ccProduct.setCcContent(point);

        // A brace anywhere marks the JSON format; newVersion becomes true even when Gson then
        // rejects the text.
        if (point.contains("{") || point.contains("}")) {
            try {
                ccEntity = new Gson().fromJson(point, CCEntity.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            newVersion = true;
        } else {
            newVersion = false;
        }

        // The product row is written before any of its colors or areas, so those rows already have
        // a saved parent when isSave is on.
        if (isSave)
            ProductService.getInstance().save(ccProduct);
    }

    /**
     * Full run for one product: clears the shared lists, builds the product, then handles colors,
     * boms, hinges, screen windows and exterior in that order, and finally empties the stored
     * point. Each group either seeds defaults and builds areas with the literal default ids or
     * reuses the user's rows and builds areas from their sids.
     */
    public static void saveDefaultData(String productId, boolean isSave, Context context) {
        // colorSetting is not cleared here; saveColorSettingByColor clears it itself, while the
        // seeding path never fills it.
        bomList.clear();
        colorList.clear();
        hingeList.clear();
        exteriorBoms.clear();

        productAllAreas.clear();
        screenWindowList.clear();

        CCJson.isSave = isSave;
        // With no id, the current epoch millis become the id and today's date the name, e.g. id
        // "1234567" gives lock sids "12345670" and "12345671".
        if (StringUtils.isStringEmpty(productId)) {
            productId = String.valueOf(System.currentTimeMillis());
            productName = DateUtil.getSimpleDate();
        }

        CCJson.productId = productId;
        // Must run before the groups below because it sets point, newVersion and ccEntity, which
        // every area builder reads.
        initProduct(CCJson.productId, context);
        // The is_changing values "1", "2", "3" and "22" select the same rows that the matching
        // seed arrays write, so a seeded group is found on the next run.
        colorList = ColorService.getInstance().loadAllIsChange(KshowDataCenter.app.getUser_2().getUserName(), "1");
        bomList = BomService.getInstance().loadAllBomIsChange(KshowDataCenter.app.getUser_2().getUserName(), "2");
        hingeList = BomService.getInstance().loadAllBomIsChange(KshowDataCenter.app.getUser_2().getUserName(), "3");
        screenWindowList = BomService.getInstance().loadAllBomIsChange(KshowDataCenter.app.getUser_2().getUserName(), "22");
        exteriorBoms = BomService.getInstance().loadAllBomIsChange(KshowDataCenter.app.getUser_2().getUserName(), "1");

        // The reload after saveColors is needed because saveColorSetting reads colorList.get(0);
        // it would throw if the reload still came back empty.
        if (colorList == null || colorList.size() == 0) {
            saveColors();
            colorList = ColorService.getInstance().loadAllIsChange(KshowDataCenter.app.getUser_2().getUserName(), "1");
            saveColorSetting(CCJson.productId);
        } else
            saveColorSettingByColor();

        // The seeded path passes "-6,-7,-8", the seed ids without a trailing comma, while
        // saveProductAreaByBom builds its list with one.
        if (bomList == null || bomList.size() == 0) {
            saveBom();
            if (newVersion)
                saveProductAreaNewVersion("-6,-7,-8", CCJson.productId);
            else
                saveProductArea("-6,-7,-8", point, CCJson.productId);
        } else
            saveProductAreaByBom();

        // Unlike the main group, hinge areas exist only for new-version points; an old-format
        // point still seeds the hinge boms but adds no hinge areas.
        if (hingeList == null || hingeList.size() == 0) {
            saveHinge();
            if (newVersion)
                saveHingArea("-9,-10", CCJson.productId);
        } else
            saveHingeProductAreaByBom();

        // Same rule as hinges: only a new-version point produces screen window areas.
        if (screenWindowList == null || screenWindowList.size() == 0) {
            saveScreenWindow();
            if (newVersion)
                saveScreenWindowArea("-22", CCJson.productId);
        } else
            saveScreenWindowProductAreaByBom();

        // Both branches build the exterior area from the "shelter" key of the point parsed as
        // JSON, so an old-format point throws JSONException here and gets no exterior area.
        if (exteriorBoms == null || exteriorBoms.size() == 0) {
            saveExteriorBom();
            try {
                saveExteriorArea("-1,-2,-3,-4,-5", new JSONObject(point).getString("shelter"), productId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else
            saveExteriorAreaByDefault();
        // Clears the stored point so it is not reused from preferences; the in-memory point stays
        // until something overwrites it.
        SharedPreferencesUtil.getInstance(context).putString("ccpoint", "");
    }

    /**
     * Serializes the latest run: color settings, product and areas, plus a factory id. It adds
     * nothing of its own, so calling it before saveDefaultData gives empty lists and a null
     * product.
     */
    public static String getDefaultJson() {

        CcProduct ccProduct = new CcProduct();
        ccProduct.setColorSetting(CCJson.getJsonColorSetting());
        ccProduct.setProduct(CCJson.getJsonProduct());
        ccProduct.setProductArea(CCJson.getJsonProductArea());
        // A user of type "0" supplies their own uid as factory id; any other type supplies fuid
        // instead.
        if (KshowDataCenter.app.getUser_2().getType().equals("0")) {
            ccProduct.setFactory_id(KshowDataCenter.app.getUser_2().getUid());
        } else {
            ccProduct.setFactory_id(KshowDataCenter.app.getUser_2().getFuid());
        }

        return new Gson().toJson(ccProduct);
    }

    /**
     * Reuses the user's stored colors: one setting per color, sid productId plus index, e.g. "123"
     * gives "1230", "1231". The caller only reaches here with a non-empty colorList, so get(0) is
     * in range.
     */
    private static void saveColorSettingByColor() {
        colorSetting.clear();
        for (int i = 0; i < colorList.size(); i++) {
            colorSetting.add(new ColorSetting(null, productId + i, KshowDataCenter.userName, productId, colorList.get(i).getSid() + "", colorList.get(i).getThumbUrl(), colorList.get(i).getFileUrl(), "1"));
        }

        // The first color in service order becomes the default, both for defaultFileUrl and the
        // saved ProductInfo.
        defaultFileUrl = colorList.get(0).getFileUrl();
        if (isSave) {
            ProductInfo productInfo = new ProductInfo();
            productInfo.setDefaultCid(colorList.get(0).getSid());
            productInfo.setPid(CCJson.productId);
            ProductInfoService.getInstance().save(productInfo);
            ColorSettingService.getInstance().saveList(colorSetting);
        }
    }


    /**
     * Lock areas for a user who already has group "2" boms; every such bom is offered in every
     * lock area.
     */
    private static void saveProductAreaByBom() {
        String bids = "";

        // Builds a comma-terminated list, so sids -6 and -7 give "-6,-7,".
        for (int i = 0; i < bomList.size(); i++) {
            bids += bomList.get(i).getSid() + ",";
        }
        // The default bid stays "-6" inside the builders even when bids came from the user's own
        // rows.
        if (newVersion)
            saveProductAreaNewVersion(bids, CCJson.productId);
        else
            saveProductArea(bids, point, CCJson.productId);

        if (isSave) {
            // Saves the loaded rows back through the service; only runs when isSave is on.
            BomService.getInstance().saveList(bomList);
        }
    }

    /**
     * Hinge counterpart of saveProductAreaByBom; bids are built the same comma-terminated way but
     * used only for new-version points.
     */
    private static void saveHingeProductAreaByBom() {
        String bids = "";

        for (int i = 0; i < hingeList.size(); i++) {
            bids += hingeList.get(i).getSid() + ",";
        }

        if (newVersion)
            saveHingArea(bids, CCJson.productId);

        if (isSave) {
            BomService.getInstance().saveList(hingeList);
        }
    }

    /**
     * Screen window counterpart; again only a new-version point produces areas.
     */
    private static void saveScreenWindowProductAreaByBom() {
        String bids = "";

        for (int i = 0; i < screenWindowList.size(); i++) {
            bids += screenWindowList.get(i).getSid() + ",";
        }

        if (newVersion)
            saveScreenWindowArea(bids, CCJson.productId);

        if (isSave) {
            BomService.getInstance().saveList(screenWindowList);
        }
    }

    /**
     * Builds a bid list from the user's exterior rows, while the area itself is created with the
     * fixed seed ids.
     */
    private static void saveExteriorAreaByDefault() {
        String bids = "";

        for (int i = 0; i < exteriorBoms.size(); i++) {
            bids += exteriorBoms.get(i).getSid() + ",";
        }

        try {
            // productId here is the static field; the seeded branch passes the local parameter,
            // which saveDefaultData has already copied into it.
            saveExteriorArea("-1,-2,-3,-4,-5", new JSONObject(point).getString("shelter"), CCJson.productId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Seeding path for color settings: writes ProductInfo from the first color, then parses
     * ccColorSetting into settings bound to pid. Requires a non-empty colorList.
     */
    public static void saveColorSetting(String pid) {

        if (isSave) {
            ProductInfo productInfo = new ProductInfo();
            productInfo.setDefaultCid(colorList.get(0).getSid());
            productInfo.setPid(pid);
            ProductInfoService.getInstance().save(productInfo);
        }

        // Set even when isSave is false, so defaultFileUrl follows the current colorList either
        // way.
        defaultFileUrl = colorList.get(0).getFileUrl();
        String json = ccColorSetting;
        try {

            JSONArray colorSettingArray = new JSONArray(json);
            List<ColorSetting> colorSettings = new ArrayList<>();
            for (int i = 0; i < colorSettingArray.length(); i++) {
                JSONObject obj = colorSettingArray.optJSONObject(i);
                String id = obj.getString("id");
                // getInt turns "-1" into -1, then concatenation turns it back into a string for
                // the constructor.
                int colorId = obj.getInt("color_id");
                String file_url = obj.getString("file_url");
                String thumb_url = obj.getString("thumb_url");
                String isChange = "0";

                // Rows lacking is_changing get "0"; the seed array always supplies it.
                if (obj.has("is_changing"))
                    isChange = obj.getString("is_changing");

                colorSettings.add(new ColorSetting(null, id, KshowDataCenter.userName, pid, colorId + "", thumb_url, file_url, isChange));
            }
            // The broad catch below means any parse failure skips saving every setting, not just
            // the bad row.
            if (isSave)
                ColorSettingService.getInstance().saveList(colorSettings);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lock areas from an old-format point. The text between the last "lock" and the last "width"
     * is split on "c" into areas, and in each area "a" becomes "," and "b" becomes ";".
     */
    private static void saveProductArea(String bids, String point, String pid) {
        // Example: "...lock1a2b3a4c5a6b7a8width" gives "1a2b3a4" and "5a6b7a8", later "1,2;3,4"
        // and "5,6;7,8". A point lacking either marker makes substring throw, and that exception
        // is not caught here.
        String[] areas = point.substring(point.lastIndexOf("lock"), point.lastIndexOf("width")).replace("lock", "").split("c");
        for (int i = 0; i < areas.length; i++) {
            // Empty pieces, e.g. from "cc" or a trailing "c", are skipped, but i still advances,
            // so sids and priorities can have gaps.
            if (StringUtils.isStringEmpty(areas[i]))
                continue;
            ProductArea productArea = new ProductArea();
            productArea.setName("锁");
            productArea.setId(null);
            // Uses the static productId, not pid, with string concatenation: "123" and i=2 give
            // "1232".
            productArea.setSid(productId + i);
            productArea.setUserName(KshowDataCenter.userName);
            productArea.setSelectArea(areas[i].replace("a", ",").replace("b", ";"));
            productArea.setPid(pid);
            productArea.setType("0");
            productArea.setHorizontal("0");
            productArea.setVertical("0");
            // checkRotate expects at least the first point to hold two numbers; an empty
            // coordinate would throw NumberFormatException.
            productArea.setRotate(checkRotate(areas[i].replace("a", ",").replace("b", ";")));
            productArea.setPriority(i);
            productArea.setEllipse("0");
            productArea.setBids(bids);
            // Every lock area starts on the first seed bom, -6, whatever bids list it carries.
            productArea.setDefaultBid("-6");
            productAllAreas.add(productArea);
            if (isSave) {
                ProductAreaService.getInstance().save(productArea);
            }
        }
    }

    /**
     * Lock areas for the JSON point format: each non-empty entry of ccEntity's lock list is used
     * as the area string as is, with no letter replacement.
     */
    private static void saveProductAreaNewVersion(String bids, String pid) {
        if (ccEntity != null) {
            List<String> areas = ccEntity.getLockArea();
            // A null ccEntity or an empty lock list adds no areas and raises no error.
            if (areas == null || areas.size() == 0)
                return;
            for (int i = 0; i < areas.size(); i++) {
                if (StringUtils.isStringEmpty(areas.get(i)))
                    continue;
                ProductArea productArea = new ProductArea();
                productArea.setName("锁");
                productArea.setId(null);
                // Same sid scheme as saveProductArea, so old and new formats give identical sids
                // for the same index.
                productArea.setSid(productId + i);
                productArea.setUserName(KshowDataCenter.userName);
                productArea.setSelectArea(areas.get(i));
                productArea.setPid(pid);
                productArea.setType("0");
                productArea.setHorizontal("0");
                productArea.setVertical("0");
                productArea.setRotate(checkRotate(areas.get(i)));
                productArea.setPriority(i);
                productArea.setEllipse("0");
                productArea.setBids(bids);
                productArea.setDefaultBid("-6");
                productAllAreas.add(productArea);
                if (isSave) {
                    ProductAreaService.getInstance().save(productArea);
                }
            }
        }
    }

    /**
     * Hinge areas from ccEntity's hinge list, defaulting to seed bom -9.
     */
    private static void saveHingArea(String bids, String pid) {
        if (ccEntity != null) {
            List<String> areas = ccEntity.getHingeArea();
            if (areas == null || areas.size() == 0)
                return;
            for (int i = 0; i < areas.size(); i++) {
                if (StringUtils.isStringEmpty(areas.get(i)))
                    continue;
                ProductArea productArea = new ProductArea();
                productArea.setName("合页");
                productArea.setId(null);
                // Here the addition is numeric before the string conversion: millis 1000 and i=1
                // give "1001", not "10001" as in the other builders.
                productArea.setSid(System.currentTimeMillis() + i + "");
                productArea.setUserName(KshowDataCenter.userName);
                productArea.setSelectArea(areas.get(i));
                productArea.setPid(pid);
                productArea.setType("0");
                productArea.setHorizontal("0");
                productArea.setVertical("0");
                productArea.setRotate(checkRotate(areas.get(i)));
                productArea.setPriority(i);
                productArea.setEllipse("0");
                productArea.setBids(bids);
                productArea.setDefaultBid("-9");
                productAllAreas.add(productArea);
                if (isSave) {
                    ProductAreaService.getInstance().save(productArea);
                }
            }
        }
    }

    /**
     * Screen window areas from ccEntity's screen list, defaulting to seed bom -22.
     */
    private static void saveScreenWindowArea(String bids, String pid) {
        if (ccEntity == null)
            return;
        List<String> areas = ccEntity.getScreenArea();
        if (areas == null || areas.size() == 0)
            return;
        for (int i = 0; i < areas.size(); i++) {
            if (StringUtils.isStringEmpty(areas.get(i)))
                continue;
            ProductArea productArea = new ProductArea();
            productArea.setName("纱窗");
            productArea.setId(null);
            // Concatenates the index twice, so "123" gives "12300", "12311", "12322", which
            // differs from the lock sids for the same index.
            productArea.setSid(productId + i + i);
            productArea.setUserName(KshowDataCenter.userName);
            productArea.setSelectArea(areas.get(i));
            productArea.setPid(pid);
            // The only area type "1" in this class; every other builder uses "0".
            productArea.setType("1");
            productArea.setHorizontal("0");
            productArea.setVertical("0");
            productArea.setRotate(checkRotate(areas.get(i)));
            productArea.setPriority(i);
            productArea.setEllipse("0");
            productArea.setBids(bids);
            productArea.setDefaultBid("-22");
            productAllAreas.add(productArea);
            if (isSave) {
                ProductAreaService.getInstance().save(productArea);
            }
        }
    }


    /**
     * Returns "3" when an area is wider than tall and "0" otherwise. Points are "x,y" pairs joined
     * by ";": x1,y1 come from point 0, x2 from point 2 and y2 from point 3.
     */
    private static String checkRotate(String area) {
        String roat = "0";

        String[] areas = area.split(";");
        float x1 = 0, x2 = 0, y1 = 0, y2 = 0;
        // Example "0,0;10,0;10,5;0,5": x1=0, y1=0, x2=10, y2=5, width 10 beats height 5, result
        // "3". With fewer than four points, x2 or y2 stay 0.
        for (int i = 0; i < areas.length; i++) {
            String[] points = areas[i].split(",");
            if (i == 0) {
                x1 = Float.parseFloat(points[0]);
                y1 = Float.parseFloat(points[1]);
            } else if (i == 2)
                x2 = Float.parseFloat(points[0]);
            else if (i == 3)
                y2 = Float.parseFloat(points[1]);
        }

        float wScale = x2 - x1;
        float hScale = y2 - y1;

        // A square, such as width 5 and height 5, is not wider, so it keeps "0".
        if (wScale > hScale)
            roat = "3";
        return roat;
    }


    /**
     * Parses the exterior seed array and saves every row for the current user, without checking
     * whether it already exists and regardless of isSave.
     */
    public static void saveExteriorBom() {

        String json = exterior;
        try {

            JSONArray bomArray = new JSONArray(json);
            List<Bom> boms = new ArrayList<>();
            for (int i = 0; i < bomArray.length(); i++) {
                JSONObject obj = bomArray.optJSONObject(i);
                String id = obj.getString("id");
                String cid = obj.getString("cid");
                String name = obj.getString("name");

                String file_url = obj.getString("file_url");
                String thumb_url = obj.getString("thumb_url");
                String is_changing = obj.getString("is_changing");
                String price = "";
                String unit = "";
                String is_replace = "";
                String style_id = "";
                String bind_bom_id = "";

                // Shares one try, so a missing "price" leaves unit and is_replace empty as well;
                // style_id and bind_bom_id are optional.
                try {
                    price = obj.getString("price");
                    unit = obj.getString("unit");
                    is_replace = obj.getString("is_replace");
                    if (obj.has("style_id"))
                        style_id = obj.getString("style_id");
                    if (obj.has("bind_bom_id"))
                        bind_bom_id = obj.getString("bind_bom_id");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // id, cid, name, URLs, is_changing and is_under are required: a missing one throws
                // JSONException to the outer catch, and then no row of the list is saved.
                String is_under = obj.getString("is_under");
                boms.add(new Bom(null, id, KshowDataCenter.userName, name, cid, thumb_url, file_url, "", is_under, price, unit, is_replace, style_id, bind_bom_id, is_changing));
            }
            BomService.getInstance().saveList(boms);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the single exterior area; its bids and default bid are the same string, e.g.
     * "-1,-2,-3,-4,-5" for both.
     */
    public static void saveExteriorArea(String bid, String area, String pid) {

        ProductArea productArea = new ProductArea();
        productArea.setName("外景");
        productArea.setId(null);
        productArea.setUserName(KshowDataCenter.userName);
        productArea.setSelectArea(area);
        productArea.setPid(pid);
        productArea.setType("0");
        productArea.setHorizontal("0");
        productArea.setVertical("0");
        productArea.setRotate("0");
        // Fixed priority -5; area has no sid set here, unlike the other builders.
        productArea.setPriority(-5);
        productArea.setEllipse("0");
        productArea.setBids(bid);
        productArea.setDefaultBid(bid);
        productAllAreas.add(productArea);

        if (isSave) {
            ProductAreaService.getInstance().save(productArea);
        }
    }

    /**
     * Seeds colors, main boms, exterior boms and hinges, then the roughhouse data; screen window
     * boms are not part of this overload.
     */
    public static void saveDefaultData() {
        saveColors();
        saveBom();
        saveExteriorBom();
        saveHinge();
        RoughhouseJson.saveRoughhouseData();
    }

    /**
     * Same parsing rules as saveExteriorBom, applied to the main bom seed array.
     */
    public static void saveBom() {

        String json = boms;
        try {

            JSONArray bomArray = new JSONArray(json);
            List<Bom> boms = new ArrayList<>();
            for (int i = 0; i < bomArray.length(); i++) {
                JSONObject obj = bomArray.optJSONObject(i);
                String id = obj.getString("id");
                String cid = obj.getString("cid");
                String name = obj.getString("name");

                String file_url = obj.getString("file_url");
                String thumb_url = obj.getString("thumb_url");
                String is_changing = obj.getString("is_changing");
                String price = "";
                String unit = "";
                String is_replace = "";
                String style_id = "";
                String bind_bom_id = "";

                try {
                    price = obj.getString("price");
                    unit = obj.getString("unit");
                    is_replace = obj.getString("is_replace");
                    if (obj.has("style_id"))
                        style_id = obj.getString("style_id");
                    if (obj.has("bind_bom_id"))
                        bind_bom_id = obj.getString("bind_bom_id");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String is_under = obj.getString("is_under");
                boms.add(new Bom(null, id, KshowDataCenter.userName, name, cid, thumb_url, file_url, "", is_under, price, unit, is_replace, style_id, bind_bom_id, is_changing));
            }
            BomService.getInstance().saveList(boms);


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same parsing rules as saveExteriorBom, applied to the hinge seed array.
     */
    public static void saveHinge() {

        String json = hingeJson;
        try {

            JSONArray bomArray = new JSONArray(json);
            List<Bom> boms = new ArrayList<>();
            for (int i = 0; i < bomArray.length(); i++) {
                JSONObject obj = bomArray.optJSONObject(i);
                String id = obj.getString("id");
                String cid = obj.getString("cid");
                String name = obj.getString("name");

                String file_url = obj.getString("file_url");
                String thumb_url = obj.getString("thumb_url");
                String is_changing = obj.getString("is_changing");
                String price = "";
                String unit = "";
                String is_replace = "";
                String style_id = "";
                String bind_bom_id = "";

                try {
                    price = obj.getString("price");
                    unit = obj.getString("unit");
                    is_replace = obj.getString("is_replace");
                    if (obj.has("style_id"))
                        style_id = obj.getString("style_id");
                    if (obj.has("bind_bom_id"))
                        bind_bom_id = obj.getString("bind_bom_id");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String is_under = obj.getString("is_under");
                boms.add(new Bom(null, id, KshowDataCenter.userName, name, cid, thumb_url, file_url, "", is_under, price, unit, is_replace, style_id, bind_bom_id, is_changing));
            }
            BomService.getInstance().saveList(boms);


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Same parsing rules as saveExteriorBom, applied to the single screen window seed row.
     */
    public static void saveScreenWindow() {

        String json = screenWindowJson;
        try {

            JSONArray bomArray = new JSONArray(json);
            List<Bom> boms = new ArrayList<>();
            for (int i = 0; i < bomArray.length(); i++) {
                JSONObject obj = bomArray.optJSONObject(i);
                String id = obj.getString("id");
                String cid = obj.getString("cid");
                String name = obj.getString("name");

                String file_url = obj.getString("file_url");
                String thumb_url = obj.getString("thumb_url");
                String is_changing = obj.getString("is_changing");
                String price = "";
                String unit = "";
                String is_replace = "";
                String style_id = "";
                String bind_bom_id = "";

                try {
                    price = obj.getString("price");
                    unit = obj.getString("unit");
                    is_replace = obj.getString("is_replace");
                    if (obj.has("style_id"))
                        style_id = obj.getString("style_id");
                    if (obj.has("bind_bom_id"))
                        bind_bom_id = obj.getString("bind_bom_id");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String is_under = obj.getString("is_under");
                boms.add(new Bom(null, id, KshowDataCenter.userName, name, cid, thumb_url, file_url, "", is_under, price, unit, is_replace, style_id, bind_bom_id, is_changing));
            }
            BomService.getInstance().saveList(boms);


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Seeds colors while skipping ids the user already has, so repeated calls add nothing new. A
     * missing field aborts the whole list through the broad catch.
     */
    public static void saveColors() {

        String json = ccColors;
        try {

            JSONArray colorArray = new JSONArray(json);
            List<Color> colors = new ArrayList<>();
            for (int i = 0; i < colorArray.length(); i++) {
                JSONObject obj = colorArray.optJSONObject(i);
                String id = obj.getString("id");
                String cid = obj.getString("cid");
                String name = obj.getString("name");
                String file_url = obj.getString("file_url");
                String thumb_url = obj.getString("thumb_url");
                String unit = obj.getString("unit");
                String price = obj.getString("price");

                String is_changing = "0";

                if (obj.has("is_changing"))
                    is_changing = obj.getString("is_changing");
                // Looked up by user name and seed id, e.g. "-1"; a found row is left as stored,
                // not overwritten.
                Color color = ColorService.getInstance().loadOne(KshowDataCenter.userName, id);
                if (color == null)
                    colors.add(new Color(null, id, cid, KshowDataCenter.userName, name, thumb_url, file_url, "", unit, price, is_changing));
            }
            ColorService.getInstance().saveList(colors);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps colorSetting only; name and product file URL are sent empty.
     */
    private static List<CcProduct.JsonColorSetting> getJsonColorSetting() {
        List<CcProduct.JsonColorSetting> list = new ArrayList<CcProduct.JsonColorSetting>();
        for (ColorSetting c : colorSetting) {
            CcProduct.JsonColorSetting jcs = new CcProduct().new JsonColorSetting();
            jcs.color_id = c.getColorId();
            jcs.color_thumb_url = c.getThumbUrl();
            jcs.product_file_url = "";
            jcs.name = "";
            list.add(jcs);
        }
        return list;
    }

    /**
     * Builds the product part of the JSON from ccProduct, first resetting its file URL to
     * productUrl and its thumb URL to productUrl plus a size suffix.
     */
    private static CcProduct.JsonProduct getJsonProduct() {
        CcProduct.JsonProduct jcs = new CcProduct().new JsonProduct();
        String s1 = "";
        try {
            ccProduct.setFileUrl(productUrl);
            ccProduct.setThumbUrl(productUrl + "@600h_1l.png");

            s1 = ccProduct.getCcContent().replace("cc://", "");
            s1 = s1.replace("CC://", "");
            // The stripped content is URL-encoded as UTF-8, so a brace becomes "%7B" and a space
            // becomes "+".
            s1 = URLEncoder.encode(s1, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If ccProduct is null the setter above throws inside the try, the catch prints it, and
        // this check returns null.
        if (ccProduct == null)
            return null;
        jcs.ccContent = s1;
        jcs.cid = ccProduct.getCid();
        jcs.create_time = ccProduct.getCreateTime();
        jcs.file_url = ccProduct.getFileUrl();
        jcs.thumb_url = ccProduct.getThumbUrl();
        jcs.id = ccProduct.getSid();
        jcs.name = ccProduct.getName();

        // Mirrors the factory id rule in reverse: type "0" sends client "0", other types send
        // their own uid.
        if (KshowDataCenter.app.getUser_2().getType().equals("0")) {
            jcs.client_id = "0";
        } else {
            jcs.client_id = KshowDataCenter.app.getUser_2().getUid();
        }
        jcs.note = "";
        jcs.rids = "";
        return jcs;
    }

    /**
     * Converts productAllAreas in insertion order; sid, type and user fields are not part of the
     * output.
     */
    private static List<CcProduct.JsonProductArea> getJsonProductArea() {
        List<CcProduct.JsonProductArea> list = new ArrayList<CcProduct.JsonProductArea>();
        for (ProductArea a : productAllAreas) {
            CcProduct.JsonProductArea jcs = new CcProduct().new JsonProductArea();
            jcs.bids = a.getBids();
            jcs.default_bid = a.getDefaultBid();
            jcs.name = a.getName();
            jcs.priority = a.getPriority();
            jcs.rotate = a.getRotate();
            jcs.select_area = a.getSelectArea();
            list.add(jcs);
        }
        return list;
    }

    /**
     * Drops the three seed colors (-1, -2, -3) from colorList, keeping only the user's own.
     */
    private static void removeDefaultColor() {
        for (int i = 0; i < colorList.size(); i++) {

            if (colorList.get(i).getSid().equals("-1") || colorList.get(i).getSid().equals("-2") || colorList.get(i).getSid().equals("-3")) {
                colorList.remove(i);
                // Steps back after a removal because the next element shifts into index i and
                // would otherwise be skipped.
                i--;
            }
        }
    }
}
