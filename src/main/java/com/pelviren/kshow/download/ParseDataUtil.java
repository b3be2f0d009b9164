/*
 * Turns JSON arrays downloaded from the server into model objects, replaces the matching local
 * tables through each DAO service singleton, and returns the media URLs that still have to be
 * fetched. Most loaders first call deleteAll on their service, then parse either key by key with a
 * try block per entry, so a bad entry is logged and skipped, or in one GsonUtil pass, and end with
 * a single saveList. Most records are stamped with the static userName, and most relative file and
 * thumbnail paths are resolved against the static serverUrl, so both must be set before those
 * loaders run. loadCustomCatalog adds fixed local rows to the library, room catalog and product
 * catalog tables, so it has to run after loadLibrary, loadRoomCatalog and loadProCatalog, whose
 * deleteAll calls would remove those rows, and it reads the "ccId" preference that loadProCatalog
 * writes. setCountDiff keeps the product and case totals in preferences and records how many more
 * arrived than at the previous sync.
 */
package com.pelviren.kshow.download;

import android.util.Log;

import com.pelviren.kshow.AppConstants;
import com.pelviren.kshow.KshowDataCenter;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.business.CustomBusiness;
import com.pelviren.kshow.dao.AccessCatalogService;
import com.pelviren.kshow.dao.AccessService;
import com.pelviren.kshow.dao.AlbumAreaService;
import com.pelviren.kshow.dao.AlbumCatalogService;
import com.pelviren.kshow.dao.AlbumCoverService;
import com.pelviren.kshow.dao.AlbumService;
import com.pelviren.kshow.dao.BomCatalogService;
import com.pelviren.kshow.dao.BomService;
import com.pelviren.kshow.dao.CaseCatalogService;
import com.pelviren.kshow.dao.CasePhotoService;
import com.pelviren.kshow.dao.CaseService;
import com.pelviren.kshow.dao.ColorCatalogService;
import com.pelviren.kshow.dao.ColorService;
import com.pelviren.kshow.dao.ColorSettingService;
import com.pelviren.kshow.dao.CompanyInfoService;
import com.pelviren.kshow.dao.CompanyPhotoCatelogService;
import com.pelviren.kshow.dao.CompanyPhotoService;
import com.pelviren.kshow.dao.GridBomService;
import com.pelviren.kshow.dao.GridStyleService;
import com.pelviren.kshow.dao.LibraryService;
import com.pelviren.kshow.dao.OrderFormatService;
import com.pelviren.kshow.dao.ProductAreaService;
import com.pelviren.kshow.dao.ProductCatalogService;
import com.pelviren.kshow.dao.ProductDetailService;
import com.pelviren.kshow.dao.ProductService;
import com.pelviren.kshow.dao.RoomCatalogService;
import com.pelviren.kshow.dao.RoomService;
import com.pelviren.kshow.model.Access;
import com.pelviren.kshow.model.AccessCatalog;
import com.pelviren.kshow.model.Album;
import com.pelviren.kshow.model.AlbumArea;
import com.pelviren.kshow.model.AlbumCatalog;
import com.pelviren.kshow.model.AlbumCover;
import com.pelviren.kshow.model.Bom;
import com.pelviren.kshow.model.BomCatalog;
import com.pelviren.kshow.model.CaseCatalog;
import com.pelviren.kshow.model.CasePhoto;
import com.pelviren.kshow.model.Cases;
import com.pelviren.kshow.model.Color;
import com.pelviren.kshow.model.ColorCatalog;
import com.pelviren.kshow.model.ColorSetting;
import com.pelviren.kshow.model.CompanyInfo;
import com.pelviren.kshow.model.CompanyPhoto;
import com.pelviren.kshow.model.CompanyVideoCatelog;
import com.pelviren.kshow.model.GridBom;
import com.pelviren.kshow.model.GridStyle;
import com.pelviren.kshow.model.Library;
import com.pelviren.kshow.model.OrderFormat;
import com.pelviren.kshow.model.Product;
import com.pelviren.kshow.model.ProductArea;
import com.pelviren.kshow.model.ProductCatalog;
import com.pelviren.kshow.model.ProductDetail;
import com.pelviren.kshow.model.Room;
import com.pelviren.kshow.model.RoomCatalog;
import com.pelviren.kshow.util.DateUtil;
import com.pelviren.kshow.util.DownloadUtil;
import com.pelviren.kshow.util.GsonUtil;
import com.pelviren.kshow.util.SharedPreferencesTool;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow3.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseDataUtil {

	/**
	 * Account name passed into most saved records. It is static and shared by all loaders, so it
	 * must hold the current account before any of them runs.
	 */
	public static String userName;
	/**
	 * Base address for relative media paths. loadProPhotoDetail joins it with "/" itself, and the
	 * other loaders that resolve paths pass it to DownloadUtil.formatImageUrl.
	 */
	public static String serverUrl;

	/**
	 * Every key is read with getString, so one missing key throws JSONException out of the method
	 * after deleteAll has already run. The table is then left empty and none of the entries parsed
	 * so far are saved.
	 */
	public static void loadCompanyInfo(JSONArray data) throws JSONException {

		CompanyInfoService.getInstance().deleteAll();
		if (isJsonArrayNotEmpty(data)) {
			List<CompanyInfo> companyInfos = new ArrayList<>();
			for (int i = 0; i < data.length(); i++) {
				JSONObject companyInfoJsonObject = data.getJSONObject(i);
				String id = companyInfoJsonObject.getString("id");
				// The "brand" key fills the constructor's logo argument.
				String logo = companyInfoJsonObject.getString("brand");
				String name = companyInfoJsonObject.getString("company_name");
				String address = companyInfoJsonObject.getString("address");
				String tel = companyInfoJsonObject.getString("telephone");
				String fax = companyInfoJsonObject.getString("fax");
				String homepage = companyInfoJsonObject.getString("website");
				String email = companyInfoJsonObject.getString("email");
				String wechat = companyInfoJsonObject.getString("wechat");
				String info = companyInfoJsonObject.getString("company_profile");
				String brandName = companyInfoJsonObject.getString("brand_name");
				String color = companyInfoJsonObject.getString("color");
				String font = companyInfoJsonObject.getString("font");
				CompanyInfo companyInfo =
						new CompanyInfo(null, userName, id, name, address, logo, tel, fax, homepage, email, wechat, info, brandName, color, font);
				companyInfos.add(companyInfo);
			}
			CompanyInfoService.getInstance().saveList(companyInfos);
		}
	}

	/**
	 * A null or empty array leaves the room catalog table empty. An entry missing any of its five
	 * keys is logged and skipped, and the remaining entries are saved together at the end.
	 */
	public static void loadRoomCatalog(JSONArray json) {
		RoomCatalogService.getInstance().deleteAll();
		if (json == null) {
			return;
		}
		int size = json.length();
		List<RoomCatalog> list = new ArrayList<RoomCatalog>();
		if (size == 0) {
			return;
		}
		JSONObject jsonObject;
		for (int i = 0; i < size; i++) {
			jsonObject = json.optJSONObject(i);
			try {
				String id = jsonObject.getString("id");
				String lid = jsonObject.getString("l_id");
				String name = jsonObject.getString("name");
				String priority = jsonObject.getString("priority");
				String fid = jsonObject.getString("f_id");
				RoomCatalog pCatalog = new RoomCatalog(null, id, userName, lid, name, fid, priority);
				list.add(pCatalog);

			} catch (JSONException e) {
				Log.v("productCatalog", "解析失败");
				e.printStackTrace();
			}
		}
		RoomCatalogService.getInstance().saveList(list);
	}

	/**
	 * Works the same way as loadRoomCatalog and also reads the required share_ids key.
	 */
	public static void loadProCatalog(JSONArray json) {
		ProductCatalogService.getInstance().deleteAll();
		if (json == null) {
			return;
		}
		int size = json.length();
		List<ProductCatalog> list = new ArrayList<ProductCatalog>();
		if (size == 0) {
			return;
		}
		JSONObject jsonObject;
		for (int i = 0; i < size; i++) {
			jsonObject = json.optJSONObject(i);
			try {
				String id = jsonObject.getString("id");
				String lid = jsonObject.getString("l_id");
				String name = jsonObject.getString("name");
				String priority = jsonObject.getString("priority");
				String fid = jsonObject.getString("f_id");
				String sids = jsonObject.getString("share_ids");
				ProductCatalog pCatalog = new ProductCatalog(null, id, userName, lid, name, fid, priority, sids);

				list.add(pCatalog);
				// The id of a catalog with this name goes both to the "ccId" preference and to
				// AppConstants.Room.ROOM_CC_CATEGORY_ID, and loadCustomCatalog later reads the
				// preference. If several entries have this name, the last one parsed wins in both
				// places.
				if (name.equals("窗户设计")) {
					SharedPreferencesUtil.getInstance(MyApplication.getApp()).putString("ccId", id);
					AppConstants.Room.ROOM_CC_CATEGORY_ID = id;
				}
			} catch (JSONException e) {
				Log.v("productCatalog", "解析失败");
				e.printStackTrace();
			}
		}
		ProductCatalogService.getInstance().saveList(list);
	}

	/**
	 * Rebuilds the product area table. Seven string keys and the integer priority are required. If
	 * priority is missing or not a number, getInt throws and the whole entry is dropped.
	 */
	public static void loadProArea(JSONArray json) {
		ProductAreaService.getInstance().deleteAll();
		if (json == null) {
			return;
		}
		int size = json.length();
		List<ProductArea> list = new ArrayList<ProductArea>();
		if (size == 0) {
			return;
		}
		JSONObject jsonObject;
		for (int i = 0; i < size; i++) {
			jsonObject = json.optJSONObject(i);
			try {
				String id = jsonObject.getString("id");
				String pid = jsonObject.getString("pid");
				String name = jsonObject.getString("name");
				String select_area = jsonObject.getString("select_area");
				String shelter_area = jsonObject.getString("shelter_area");
				String bids = jsonObject.getString("bids");
				String type = jsonObject.getString("type");
				String ellipse = jsonObject.getString("ellipse");
				String horizontal = jsonObject.getString("horizontal");
				String vertical = jsonObject.getString("vertical");
				// rotate and default_bid are optional and fall back to "0". A missing rotate is
				// printed as a stack trace, while a missing default_bid is ignored silently.
				String rotate = "0";
				try {
					rotate = jsonObject.getString("rotate");
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				int priority = jsonObject.getInt("priority");
				String defaultBid = "0";
				try {
					defaultBid = jsonObject.getString("default_bid");
				} catch (JSONException e) {
				}

				ProductArea pCatalog = new ProductArea(null, id, userName, pid, name, select_area, shelter_area,
						bids, type, ellipse, horizontal, vertical, priority, defaultBid, rotate);
				list.add(pCatalog);

			} catch (JSONException e) {
				Log.v("ProductArea", "解析失败");
				e.printStackTrace();
			}
		}
		ProductAreaService.getInstance().saveList(list);
	}

	/**
	 * Case catalogs are read with camelCase keys (lId, fId, clientName), unlike the snake_case
	 * keys used for the room and product catalogs.
	 */
	public static void loadCaseCatalog(JSONArray json) {
		CaseCatalogService.getInstance().deleteAll();
		if (json == null) {
			return;
		}
		int size = json.length();
		List<CaseCatalog> list = new ArrayList<CaseCatalog>();
		if (size == 0) {
			return;
		}
		JSONObject jsonObject;
		for (int i = 0; i < size; i++) {
			jsonObject = json.optJSONObject(i);
			try {

				String id = jsonObject.getString("id");
				String lid = jsonObject.getString("lId");
				String name = jsonObject.getString("name");
				String clientName = jsonObject.getString("clientName");
				String priority = jsonObject.getString("priority");
				String fid = jsonObject.getString("fId");
				String createTime = null;
				String area = null;

				// createTime and area share one try block. If createTime is missing, area is never
				// read, and both stay null even when area is present.
				try {
					createTime = jsonObject.getString("createTime");
					area = jsonObject.getString("area");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				String cover = null;
				// cover stays null unless catelog_cover is present.
				try {
					if (jsonObject.has("catelog_cover")) {
						cover = jsonObject.getString("catelog_cover");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				CaseCatalog pCatalog = new CaseCatalog(null, id, userName, lid, fid, name, priority, null, clientName,
						false, area, createTime, cover);
				list.add(pCatalog);
			} catch (JSONException e) {
				Log.v("caseCatalog", "解析失败");
				e.printStackTrace();
			}
		}
		CaseCatalogService.getInstance().saveList(list);
	}

	/**
	 * priority falls back to 0 when it is absent or not an integer. The other four keys are
	 * required.
	 */
	public static void loadLibrary(JSONArray json) {
		LibraryService.getInstance().deleteAll();
		if (json == null) {
			return;
		}
		int size = json.length();
		List<Library> list = new ArrayList<Library>();
		if (size == 0) {
			return;
		}
		JSONObject jsonObject;
		for (int i = 0; i < size; i++) {
			jsonObject = json.optJSONObject(i);
			try {
				String id = jsonObject.getString("id");
				String name = jsonObject.getString("name");
				String is_open = jsonObject.getString("is_open");
				String file_url = jsonObject.getString("file_url");
				String thumb_url = jsonObject.getString("thumb_url");
				int priority = 0;
				try {
					priority = jsonObject.getInt("priority");
				} catch (Exception e) {
					e.printStackTrace();
				}
				// This check runs after parsing, so such an entry still needs every required key
				// or it is logged as a failure instead. loadCustomCatalog saves its own library
				// under this name with id "10000".
				if ("拍照产品".equals(name)) {
					continue;
				}
				Library pLibrary = new Library(null, id, userName, name, is_open, thumb_url, file_url, priority);

				list.add(pLibrary);

			} catch (JSONException e) {
				Log.v("productCatalog", "解析失败");
				e.printStackTrace();
			}
		}
		LibraryService.getInstance().saveList(list);
		// After saving, createRecentImportLibrary runs unless the account is "demo_account" or
		// CustomBusiness.isDayang() returns true.
		if (!"demo_account".equals(userName) && !CustomBusiness.isDayang()) {
			KshowDataCenter.createRecentImportLibrary();
		}
	}

	/**
	 * The whole array is parsed in one GsonUtil call. userName is then set on each element in
	 * place; the list from Arrays.asList is backed by that array, so the saved objects carry the
	 * change. If parsing yields null, nothing is saved, and the table stays empty because
	 * deleteAll has already run.
	 */
	public static void loadAlbumCatalog(JSONArray json) {
		AlbumCatalogService.getInstance().deleteAll();
		List<AlbumCatalog> listP = new ArrayList<AlbumCatalog>();
		String jj = json.toString();
		AlbumCatalog[] str = GsonUtil.fromJson(jj, AlbumCatalog[].class);
		if (str != null) {
			List<AlbumCatalog> list = Arrays.asList(str);
			for (int i = 0; i < list.size(); i++) {
				list.get(i).setUserName(userName);
			}
			AlbumCatalogService.getInstance().saveList(list);
		}

	}

	/**
	 * Uses the same Gson pattern as loadAlbumCatalog, applied to album areas.
	 */
	public static void loadAlbumArea(JSONArray json) {
		AlbumAreaService.getInstance().deleteAll();
		List<AlbumArea> listP = new ArrayList<AlbumArea>();
		String jj = json.toString();
		AlbumArea[] str = GsonUtil.fromJson(jj, AlbumArea[].class);
		if (str != null) {
			List<AlbumArea> list = Arrays.asList(str);
			for (int i = 0; i < list.size(); i++) {
				list.get(i).setUserName(userName);
			}
			AlbumAreaService.getInstance().saveList(list);
		}

	}

	/**
	 * Uses the same Gson pattern as loadAlbumCatalog, applied to color catalogs.
	 */
	public static void loadColorCatalog(JSONArray json) {
		ColorCatalogService.getInstance().deleteAll();
		List<ColorCatalog> listP = new ArrayList<ColorCatalog>();
		String jj = json.toString();
		ColorCatalog[] str = GsonUtil.fromJson(jj, ColorCatalog[].class);
		if (str != null) {
			List<ColorCatalog> list = Arrays.asList(str);
			for (int i = 0; i < list.size(); i++) {
				list.get(i).setUserName(userName);
			}
			ColorCatalogService.getInstance().saveList(list);
		}
	}

	/**
	 * Uses the same Gson pattern as loadAlbumCatalog, applied to BOM catalogs.
	 */
	public static void loadBomCatalog(JSONArray json) {
		BomCatalogService.getInstance().deleteAll();
		List<BomCatalog> listP = new ArrayList<>();
		String jj = json.toString();
		BomCatalog[] str = GsonUtil.fromJson(jj, BomCatalog[].class);
		if (str != null) {
			List<BomCatalog> list = Arrays.asList(str);
			for (int i = 0; i < list.size(); i++) {
				list.get(i).setUserName(userName);
			}
			BomCatalogService.getInstance().saveList(list);
		}
	}

	/**
	 * Follows the Gson pattern but never calls deleteAll, so what happens to existing rows depends
	 * on OrderFormatService.saveList alone.
	 */
	public static void loadOrderFormat(JSONArray json) {

		String jj = json.toString();
		OrderFormat[] str = GsonUtil.fromJson(jj, OrderFormat[].class);
		if (str != null) {
			List<OrderFormat> list = Arrays.asList(str);
			for (int i = 0; i < list.size(); i++) {
				list.get(i).setUserName(userName);
			}
			OrderFormatService.getInstance().saveList(list);
		}
	}

	/**
	 * Does nothing if getUserLibrary returns an empty list. Otherwise it saves a room catalog
	 * "777779", a library "10000" named "拍照产品" with priority 9999, and a product catalog "777777"
	 * under library "10000". loadProPhoto moves products whose cid is "-1" into catalog "777777".
	 */
	public static void loadCustomCatalog(boolean addCC) {
		List<Library> librarys = KshowDataCenter.getUserLibrary();
		if (librarys.size() == 0) {
			return;
		}
		// The room catalog takes its library id from the first entry returned by getUserLibrary,
		// so the order of that list decides which library the catalog belongs to.
		RoomCatalog tempRoomCatalog = new RoomCatalog(null, "777779", userName, librarys.get(0).getSid(), "拍照场景", "0",
				"0");
		RoomCatalogService.getInstance().save(tempRoomCatalog);
		Library tempLibrary = new Library(null, "10000", userName, "拍照产品", "0", "", "", 9999);
		LibraryService.getInstance().save(tempLibrary);
		ProductCatalog tempProCatelog = new ProductCatalog(null, "777777", userName, "10000", "拍照产品", "0", "0", "");
		ProductCatalogService.getInstance().save(tempProCatelog);

		// With addCC set, the local "窗户设计" library and product catalog are created only when the
		// "ccId" preference is empty, that is, when loadProCatalog has not stored an id for a
		// catalog of that name. They use the ids held in AppConstants.Room.
		if (addCC) {
			String ccId = SharedPreferencesUtil.getInstance(MyApplication.getApp()).getString("ccId", "");

			if (StringUtils.isStringEmpty(ccId)) {
				Library tempLibrary1 = new Library(null, AppConstants.Room.ROOM_CC_LIB_ID, userName, "窗户设计", "0", "", "", 101);
				LibraryService.getInstance().save(tempLibrary1);
				ProductCatalog tempProCatelog1 =
						new ProductCatalog(null, AppConstants.Room.ROOM_CC_CATEGORY_ID, userName, AppConstants.Room.ROOM_CC_LIB_ID, "窗户设计", "0", "0", "");
				ProductCatalogService.getInstance().save(tempProCatelog1);
			}
		}

	}

	/**
	 * Returns null for a null or empty array. Otherwise it returns a file URL and a thumbnail URL
	 * for each entry that parses. No deleteAll call comes before the save, unlike most loaders
	 * here. content falls back to the "text" key, which is then required.
	 */
	public static List<String> loadProPhotoDetail(JSONArray json) {
		if (!isJsonArrayNotEmpty(json)) {
			return null;
		}
		int size = json.length();
		List<ProductDetail> list = new ArrayList<ProductDetail>();
		if (size == 0) {
			return null;
		}
		List<String> urlList = new ArrayList<String>();
		JSONObject jsonObject;
		for (int i = 0; i < size; i++) {
			jsonObject = json.optJSONObject(i);
			try {
				String id = jsonObject.getString("id");
				String pid = jsonObject.getString("pid");
				String file_url = jsonObject.getString("file_url");
				String thumb_url = jsonObject.getString("thumb_url");
				// A path that contains "http" is kept as it is. Otherwise it is joined to
				// serverUrl: with serverUrl "S", the path "img/1.jpg" becomes "S/img/1.jpg".
				file_url = file_url.contains("http") ? file_url : serverUrl + "/" + file_url;
				thumb_url = thumb_url.contains("http") ? thumb_url : serverUrl + "/" + thumb_url;
				String content = "";
				if (jsonObject.has("content")) {
					content = jsonObject.getString("content");
				} else {
					content = jsonObject.getString("text");
				}
				String user = "";
				boolean fromKshop = false;
				// "from" is optional. When it equals "1", the entry still adds its two URLs to the
				// download list, but no ProductDetail row is saved for it.
				try {
					user = jsonObject.getString("from");
					if ("1".equals(user)) {
						fromKshop = true;
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				// priority is read before the URLs are added, so an entry missing any required key
				// adds neither URLs nor a row.
				String priority = jsonObject.getString("priority");
				urlList.add(file_url);
				urlList.add(thumb_url);
				if (!fromKshop) {
					ProductDetail detail = new ProductDetail(null, id, userName, pid, file_url, thumb_url, content, priority);
					list.add(detail);
				}

			} catch (JSONException e) {
				Log.v("productCatalog", "解析失败");
				e.printStackTrace();
			}
		}
		ProductDetailService.getInstance().saveList(list);

		return urlList;
	}

	/**
	 * Checks for null and compares the serialized array to "[]". Callers still check length
	 * separately before sizing their buffers.
	 */
	private static boolean isJsonArrayNotEmpty(JSONArray data) {
		return data != null && !data.toString().equals("[]");
	}
	/**
	 * The product table is cleared first. A null or empty array returns null before setCountDiff
	 * runs, so the stored product count is left unchanged. Otherwise the count is updated from the
	 * raw array length, which includes entries that later fail to parse.
	 */
	public static List<String> loadProPhoto(JSONArray json) {

		ProductService.getInstance().deleteAllProduct();
		if(!isJsonArrayNotEmpty(json)){
			return null;
		}
		int size = json.length();
		if (size == 0) {
			return null;
		}
		setCountDiff(size, true);
		List<String> urlList = new ArrayList<String>();
		List<Product> list = new ArrayList<Product>();
		JSONObject jsonObject;
		for (int i = 0; i < size; i++) {
			jsonObject = json.optJSONObject(i);
			try {
				String id = jsonObject.getString("id");
				String cid = jsonObject.getString("cid");
				String name = jsonObject.getString("name");
				String price = jsonObject.getString("price");
				String file_url = jsonObject.getString("file_url");
				String thumb_url = jsonObject.getString("thumb_url");

				String unit = "";
				String userCode = "";
				String costPrice = "0";
				// unit, client_id and base_price are read in that order inside one try block, so
				// the first missing key stops the rest. For example, if unit is present and
				// client_id is missing, userCode stays "" and costPrice stays "0".
				try {
					unit = jsonObject.getString("unit");
					userCode = jsonObject.getString("client_id");
					costPrice = jsonObject.getString("base_price");
				} catch (Exception e) {
					e.printStackTrace();
				}
				file_url = DownloadUtil.formatImageUrl(serverUrl, file_url);
				thumb_url = DownloadUtil.formatImageUrl(serverUrl, thumb_url);
				String viewCount = jsonObject.getString("change_count");
				String salePrice = jsonObject.getString("sale_price");
				String createTime;
				if (jsonObject.has("create_time")) {
					createTime = jsonObject.getString("create_time");
				} else {
					createTime = DateUtil.getDetailDate();
				}

				// Both URLs are added before note, is_trial, trial_end_time and id_inMTW are read.
				// An entry missing one of those keys still has its URLs in the returned list, but
				// no Product row is saved for it.
				urlList.add(file_url);
				urlList.add(thumb_url);
				String rids;
				if (jsonObject.has("rids")) {
					rids = jsonObject.getString("rids");
				} else {
					// Without rids, the stored value is a two-character string of single quotes,
					// not an empty string.
					rids = "''";
				}
				// A cid of "-1" is redirected to catalog "777777", the product catalog that
				// loadCustomCatalog saves.
				if ("-1".equals(cid)) {
					cid = "777777";
				}
				String note = jsonObject.getString("note");
				String isTrail = jsonObject.getString("is_trial");
				String trialEndTime = jsonObject.getString("trial_end_time");
				String id_m_t_w = jsonObject.getString("id_inMTW");
				// mark and grid_bom_id default to null, ccContent to "0", retail_price to "", and
				// settop_time to null. Only mark and grid_bom_id print a stack trace when they are
				// missing.
				String mark = null;
				try {
					mark = jsonObject.getString("mark");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				String gridBomId = null;
				try {
					gridBomId = jsonObject.getString("grid_bom_id");
				} catch (JSONException e) {
					e.printStackTrace();
				}

				String cc = "0";
				if(jsonObject.has("ccContent")){
					cc = jsonObject.getString("ccContent");
				}

				String retailPrice = "";
				if (jsonObject.has("retail_price")){
					retailPrice = jsonObject.getString("retail_price");
				}

				String settopTime = null;
				if(jsonObject.has("settop_time")){
					settopTime = jsonObject.getString("settop_time");
				}

				Product pProduct = new Product(null, id, userName, cid, name, thumb_url, file_url, viewCount, price,
						salePrice, rids, false, createTime, unit, userCode, false, costPrice, note, isTrail, trialEndTime, id_m_t_w, mark, gridBomId, retailPrice, cc,settopTime);

				list.add(pProduct);

			} catch (JSONException e) {
				Log.v("productCatalog", "解析失败");
				e.printStackTrace();
			}
		}
		ProductService.getInstance().saveList(list);

		return urlList;
	}



	/**
	 * Reads the previous count, sets diff to size minus previous (never below zero), and then
	 * stores size as the new count. For example, previous 10 and size 13 give diff 3, and previous
	 * 10 and size 8 give diff 0. When the previous count is 0, which includes the first sync, diff
	 * is 0 whatever the size is.
	 */
	public static void setCountDiff(int size, boolean isProduct) {
		SharedPreferencesTool sharedPreferencesTool = new SharedPreferencesTool(MyApplication.getApp());

		int currentCount;
		if (isProduct) {
			currentCount = sharedPreferencesTool.getProductCount();
		} else {
			currentCount = sharedPreferencesTool.getCaseCount();
		}

		int diffCount = 0;
		if (currentCount != 0) {
			diffCount = size - currentCount;
			if (diffCount < 0) {
				diffCount = 0;
			}
		}
		if (isProduct) {
			sharedPreferencesTool.setProductCountDiff(diffCount);
			sharedPreferencesTool.setProductCount(size);
		} else {
			sharedPreferencesTool.setCaseCountDiff(diffCount);
			sharedPreferencesTool.setCaseCount(size);
		}

	}

	//公司资料分类
	public static void  saveCompanyCatelog(JSONArray array) throws JSONException {
		// Each entry becomes a CompanyVideoCatelog with id, name and brand, saved through
		// CompanyPhotoCatelogService without userName. A missing key throws out of the method
		// after the table has been cleared.
		CompanyPhotoCatelogService.getInstance().deleteAll();
		if(!isJsonArrayNotEmpty(array)){
			return;
		}
        List<CompanyVideoCatelog> companyVideoCatelogs = new ArrayList<>();
		for(int i=0;i<array.length();i++){
			JSONObject jsonObject = array.getJSONObject(i);
            String id = jsonObject.getString("id");
            String name = jsonObject.getString("name");
            String brand = jsonObject.getString("brand");
            CompanyVideoCatelog companyVideoCatelog = new CompanyVideoCatelog(null,id,name,brand);
            companyVideoCatelogs.add(companyVideoCatelog);
		}
		CompanyPhotoCatelogService.getInstance().saveList(companyVideoCatelogs);
	}

	/**
	 * Splits the media by type. Type "3" file URLs go to companyVideoUrls. companyPicUrls receives
	 * every thumbnail first, then the file URLs of all non-"3" entries. For example, entries A
	 * (type "1") and B (type "3") give pics [thumbA, thumbB, fileA] and videos [fileB]. Any
	 * missing key throws out after deleteAll.
	 */
	public static void loadCompanyPhoto(DownloadUrlCache downloadUrlCache,JSONArray companyPhoto) throws JSONException{
		CompanyPhotoService.getInstance().deleteAll();
		List<String> photoType = new ArrayList<>();
		List<String> companyFileUrl = new ArrayList<>();
		List<String> thumbUrls = new ArrayList<>();
		List<String> videoUrls = new ArrayList<>();
		List<CompanyPhoto> companyPhotos = new ArrayList<>();
		if(isJsonArrayNotEmpty(companyPhoto)){
			for(int i=0;i<companyPhoto.length();i++){
				String id = companyPhoto.getJSONObject(i).getString("id");
				String type = companyPhoto.getJSONObject(i).getString("type");
				String fileUrl = companyPhoto.getJSONObject(i).getString("file_url");
				String thumbUrl = companyPhoto.getJSONObject(i).getString("thumb_url");
				String brandName = companyPhoto.getJSONObject(i).getString("brand_name");
                String name = companyPhoto.getJSONObject(i).getString("name");
				fileUrl = DownloadUtil.formatImageUrl(serverUrl, fileUrl);
				thumbUrl = DownloadUtil.formatImageUrl(serverUrl, thumbUrl);
				photoType.add(type);
				// photoType gets exactly one element per iteration, so get(i) is the type just
				// read.
				if(!photoType.get(i).equals("3")){
					companyFileUrl.add(fileUrl);
				}else {
					videoUrls.add(fileUrl);
				}
				thumbUrls.add(thumbUrl);
				CompanyPhoto videoCatelog = new CompanyPhoto(null,id,userName,type,fileUrl,thumbUrl,name,brandName);
				companyPhotos.add(videoCatelog);
			}
			thumbUrls.addAll(companyFileUrl);

			CompanyPhotoService.getInstance().saveList(companyPhotos);
            // The cache fields are assigned only when the array is non-empty. For a null or empty
            // array, the table is cleared but the cache keeps its earlier lists.
            downloadUrlCache.companyPicUrls = thumbUrls;
            downloadUrlCache.companyVideoUrls = videoUrls;
		}
	}

	/**
	 * Same as loadCompanyPhoto, except that it also requires a "cid" key and passes it to the
	 * CompanyPhoto constructor that takes cid.
	 */
	public static void loadCompanyPhoto1(DownloadUrlCache downloadUrlCache,JSONArray companyPhoto) throws JSONException{
		CompanyPhotoService.getInstance().deleteAll();
		List<String> photoType = new ArrayList<>();
		List<String> companyFileUrl = new ArrayList<>();
		List<String> thumbUrls = new ArrayList<>();
		List<String> videoUrls = new ArrayList<>();
		List<CompanyPhoto> companyPhotos = new ArrayList<>();
		if(isJsonArrayNotEmpty(companyPhoto)){
			for(int i=0;i<companyPhoto.length();i++){
				String id = companyPhoto.getJSONObject(i).getString("id");
				String type = companyPhoto.getJSONObject(i).getString("type");
				String fileUrl = companyPhoto.getJSONObject(i).getString("file_url");
				String thumbUrl = companyPhoto.getJSONObject(i).getString("thumb_url");
				String brandName = companyPhoto.getJSONObject(i).getString("brand_name");
				String name = companyPhoto.getJSONObject(i).getString("name");
				String cid = companyPhoto.getJSONObject(i).getString("cid");
				fileUrl = DownloadUtil.formatImageUrl(serverUrl, fileUrl);
				thumbUrl = DownloadUtil.formatImageUrl(serverUrl, thumbUrl);
				photoType.add(type);
				if(!photoType.get(i).equals("3")){
					companyFileUrl.add(fileUrl);
				}else {
					videoUrls.add(fileUrl);
				}
				thumbUrls.add(thumbUrl);
				CompanyPhoto videoCatelog = new CompanyPhoto(null,id,userName,type,fileUrl,thumbUrl,name,brandName,cid);
				companyPhotos.add(videoCatelog);
			}
			thumbUrls.addAll(companyFileUrl);
			CompanyPhotoService.getInstance().saveList(companyPhotos);
			downloadUrlCache.companyPicUrls = thumbUrls;
			downloadUrlCache.companyVideoUrls = videoUrls;
		}
	}



	/**
	 * Rebuilds the room table and returns the URLs to download, or null for a null or empty array.
	 * The JSON key "overlap" fills the bright_shade argument. Every key is required, so an entry
	 * missing any of them is logged and skipped.
	 */
	public static List<String> loadRoomPhoto(JSONArray json) {
		RoomService.getInstance().deleteAllRoom();
		if(!isJsonArrayNotEmpty(json)){
			return null;
		}
		int size = json.length();
		if (size == 0) {
			return null;
		}
		List<Room> list = new ArrayList<Room>();
		JSONObject jsonObject;
		for (int i = 0; i < size; i++) {
			jsonObject = json.optJSONObject(i);
			try {
				String id = jsonObject.getString("id");
				String cid = jsonObject.getString("cid");
				String name = jsonObject.getString("name");
				String select_area = jsonObject.getString("select_area");
				String shelter_area = jsonObject.getString("shelter_area");
				String bounding = jsonObject.getString("bounding");
				String door_count = jsonObject.getString("door_count");

				String file_url = jsonObject.getString("file_url");
				String thumb_url = jsonObject.getString("thumb_url");

				file_url = DownloadUtil.formatImageUrl(serverUrl, file_url);
				thumb_url = DownloadUtil.formatImageUrl(serverUrl, thumb_url);
				String light = jsonObject.getString("light");
				String bright_shade = jsonObject.getString("overlap");
				String turn_over = jsonObject.getString("turn_over");
				String door_vcount = jsonObject.getString("door_vcount");

				Room room = new Room(null, id, userName, cid, name, thumb_url, file_url, select_area, turn_over,
						shelter_area, bounding, door_count, light, bright_shade, door_vcount, "", false);
				list.add(room);

			} catch (JSONException e) {
				Log.v("product", "loadRoomPhotoes,解析失败");
				e.printStackTrace();
			}
		}
		RoomService.getInstance().saveList(list);
		// The URL list is built from the rooms that were actually parsed, thumbnail first and then
		// file for each room. Rooms that failed to parse add no URLs.
		List<String> urlList = new ArrayList<>();
		for (Room room : list) {
			urlList.add(room.getThumbUrl());
			urlList.add(room.getFileUrl());
		}

		return urlList;
	}

	/**
	 * Uses the Gson pattern. Each album's thumbnail and file paths are resolved through
	 * formatImageUrl and written back before saving, and the returned list holds them as
	 * thumbnail, file pairs. If parsing yields null, an empty list is returned, not null.
	 */
	public static List<String> loadAlbum(JSONArray json) {
		AlbumService.getInstance().deleteAll();
		List<Album> listP = new ArrayList<Album>();
		List<String> listA = new ArrayList<String>();
		String jj = json.toString();
		Album[] str = GsonUtil.fromJson(jj, Album[].class);
		if (str != null) {
			List<Album> list = Arrays.asList(str);
			for (int i = 0; i < list.size(); i++) {
				list.get(i).setUserName(userName);
				String thumbUrl = list.get(i).getThumbUrl();

				thumbUrl = DownloadUtil.formatImageUrl(serverUrl, thumbUrl);
				listA.add(thumbUrl);
				list.get(i).setThumbUrl(thumbUrl);

				String fileUrl = list.get(i).getFileUrl();
				fileUrl = DownloadUtil.formatImageUrl(serverUrl, fileUrl);
				listA.add(fileUrl);
				list.get(i).setFileUrl(fileUrl);
			}
			AlbumService.getInstance().saveList(list);
		}

		return listA;
	}

	/**
	 * Same as loadAlbum for album covers. In addition, each cover's sid is set to its id converted
	 * to a string.
	 */
	public static List<String> loadAlbumCover(JSONArray json) {
		AlbumCoverService.getInstance().deleteAll();
		String jj = json.toString();
		List<String> listA = new ArrayList<String>();
		AlbumCover[] str = GsonUtil.fromJson(jj, AlbumCover[].class);
		if (str != null) {
			List<AlbumCover> list = Arrays.asList(str);
			for (int i = 0; i < list.size(); i++) {
				list.get(i).setUserName(userName);
				String thumbUrl = list.get(i).getThumbUrl();
				thumbUrl = DownloadUtil.formatImageUrl(serverUrl, thumbUrl);
				listA.add(thumbUrl);
				list.get(i).setThumbUrl(thumbUrl);
				String urlFile = list.get(i).getFileUrl();
				urlFile = DownloadUtil.formatImageUrl(serverUrl, urlFile);

				listA.add(urlFile);
				list.get(i).setFileUrl(urlFile);
				list.get(i).setSid(list.get(i).getId() + "");
			}
			AlbumCoverService.getInstance().saveList(list);
		}

		return listA;
	}

	/**
	 * Returns an empty list, not null, for a null or empty array. Entry i puts its file URL at
	 * slot 2i and its thumbnail at slot 2i+1, so an entry that fails to parse leaves both of its
	 * slots null. The list comes from Arrays.asList, so it is fixed-size, and add or remove on it
	 * throws UnsupportedOperationException.
	 */
	public static List<String> loadColorSetting(JSONArray json) {
		ColorSettingService.getInstance().deleteAll();
		List<String> list = new ArrayList<>();
		if(!isJsonArrayNotEmpty(json)){
			return list;
		}
		int size = json.length();
		if (size == 0) {
			return list;
		}
		String[] a = new String[size * 2];
		List<ColorSetting> colorSettingList = new ArrayList<ColorSetting>();
		JSONObject jsonObject;
		for (int i = 0; i < size; i++) {
			jsonObject = json.optJSONObject(i);
			try {
				String id = jsonObject.getString("id");
				// color_id and pid must be integers, or the entry is dropped. They are stored as
				// their string forms.
				int colorId = jsonObject.getInt("color_id");
				int pid = jsonObject.getInt("pid");
				String fliUrl = jsonObject.getString("file_url");
				String thumbUrl = jsonObject.getString("thumb_url");
				String isChanging = "0";
				if (jsonObject.has("is_changing")) {
					isChanging = jsonObject.getString("is_changing");

				}
				fliUrl = DownloadUtil.formatImageUrl(serverUrl, fliUrl);
				thumbUrl = DownloadUtil.formatImageUrl(serverUrl, thumbUrl);
				a[2 * i] = fliUrl;
				a[2 * i + 1] = thumbUrl;

				ColorSetting colorSetting =
						new ColorSetting(null, id, userName, "" + pid, "" + colorId, thumbUrl, fliUrl, isChanging);
				colorSettingList.add(colorSetting);
			} catch (JSONException e) {
				Log.v("color", "解析失败");
				e.printStackTrace();
			}
		}
		ColorSettingService.getInstance().saveList(colorSettingList);
		list = Arrays.asList(a);

		return list;
	}


	/**
	 * Returns null for a null or empty array. from_type is required and is read before the URLs
	 * are added, so a failed entry adds no URLs. unit and price share one try block, so a missing
	 * unit also leaves price as "".
	 */
	public static List<String> loadColor(JSONArray json) {
		ColorService.getInstance().deleteAll();
		if(!isJsonArrayNotEmpty(json)){
			return null;
		}
		int size = json.length();
		if (size == 0) {
			return null;
		}
		List<String> list = new ArrayList<String>();
		List<Color> colorSettingList = new ArrayList<Color>();
		JSONObject jsonObject;
		for (int i = 0; i < size; i++) {
			jsonObject = json.optJSONObject(i);
			try {
				String id = jsonObject.getString("id");
				String cid = jsonObject.getString("cid");
				String name = jsonObject.getString("name");
				String fLiUrl = jsonObject.getString("file_url");
				String thumbUrl = jsonObject.getString("thumb_url");
				fLiUrl = DownloadUtil.formatImageUrl(serverUrl, fLiUrl);
				thumbUrl = DownloadUtil.formatImageUrl(serverUrl, thumbUrl);
				String from_type = jsonObject.getString("from_type");
				list.add(fLiUrl);
				list.add(thumbUrl);
				String unit = "";
				String price = "";
				try {
					unit = jsonObject.getString("unit");
					price = jsonObject.getString("price");
				} catch (Exception e) {

					e.printStackTrace();
				}

				String isChanging = "0";
				if (jsonObject.has("is_changing")) {
					isChanging = jsonObject.getString("is_changing");
				}
				Color colorSetting =
						new Color(null, id, cid, userName, name, thumbUrl, fLiUrl, from_type, unit, price, isChanging);
				colorSettingList.add(colorSetting);
			} catch (JSONException e) {
				Log.v("color", "解析失败");
				e.printStackTrace();
			}
		}
		ColorService.getInstance().saveList(colorSettingList);
		return list;
	}

	/**
	 * Returns null for a null or empty array. Otherwise it uses the same slot layout as
	 * loadColorSetting, with file URL at 2i and thumbnail at 2i+1. The slots are filled only after
	 * from_type and is_under are read, so a failed entry leaves its two slots null.
	 */
	public static List<String> loadBom(JSONArray json) {
		BomService.getInstance().deleteAll();
		List<String> listA = null;
		if(isJsonArrayNotEmpty(json)){
			int size = json.length();
			String[] a = new String[size * 2];
			List<Bom> bomList = new ArrayList<Bom>();
			JSONObject jsonObject;
			String id;
			String cid;
			String name;
			String fileUrl;
			String thumbUrl;
			String fromType;
			String isUnder;

			for (int i = 0; i < size; i++) {
				jsonObject = json.optJSONObject(i);
				try {
					id = jsonObject.getString("id");
					cid = jsonObject.getString("cid");
					name = jsonObject.getString("name");
					fileUrl = jsonObject.getString("file_url");
					thumbUrl = jsonObject.getString("thumb_url");
					String price = "";
					String unit = "";
					String isReplace = "";
					String styleId = "";
					String bindBomId = "";

					// price, unit and is_replace are read in order, and the first missing one
					// stops the rest. style_id and bind_bom_id are read only if present, and all
					// five default to "".
					try {
						price = jsonObject.getString("price");
						unit = jsonObject.getString("unit");
						isReplace = jsonObject.getString("is_replace");
						if(jsonObject.has("style_id")) {
							styleId = jsonObject.getString("style_id");
						}
						if(jsonObject.has("bind_bom_id")){
							bindBomId = jsonObject.getString("bind_bom_id");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					fileUrl = DownloadUtil.formatImageUrl(serverUrl, fileUrl);
					thumbUrl = DownloadUtil.formatImageUrl(serverUrl, thumbUrl);
					fromType = jsonObject.getString("from_type");
					isUnder = jsonObject.getString("is_under");
					a[2 * i] = fileUrl;
					a[2 * i + 1] = thumbUrl;

					String isChanging = "0";
					if (jsonObject.has("is_changing")) {
						isChanging = jsonObject.getString("is_changing");
					}

					Bom bom =
							new Bom(null, id, userName, name, cid, thumbUrl, fileUrl, fromType, isUnder, price, unit, isReplace,styleId,bindBomId,isChanging);
					bomList.add(bom);
				} catch (JSONException e) {
					Log.v("素材", "解析失败");
					e.printStackTrace();
				}
			}
			BomService.getInstance().saveList(bomList);
			listA = Arrays.asList(a);
		}

		return listA;
	}

	/**
	 * Checks only for null. A null array returns null and leaves the case count untouched. An
	 * empty array still calls setCountDiff(0, false), which stores a case count of 0, and then
	 * returns an empty fixed-size list.
	 */
	public static List<String> loadCase(JSONArray json) {
		CaseService.getInstance().deleteAll();
		List<String> listA = null;
		if(json!=null){
			int size = json.length();
			setCountDiff(size, false);
			String[] a = new String[size * 2];
			List<Cases> list = new ArrayList<Cases>();
			JSONObject jsonObject;
			String id;
			String cid, fid;
			String city;
			String address;
			String create_time;
			String info;
			String view_times;
			String file_url;
			String thumb_url,count;
			String hide;
			String name;
			for (int i = 0; i < size; i++) {
				jsonObject = json.optJSONObject(i);
				try {
					id = jsonObject.getString("id");
					cid = jsonObject.getString("cid");
					// fid, count, clientId and name are optional. pid, city, address, create_time,
					// info, view_times, both URLs, clientName and hide are required. A failed
					// entry leaves its two URL slots null.
					fid = null;
					try {
						fid = jsonObject.getString("fid");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					count = null;
					try {
						if (jsonObject.has("count")) {
							count = jsonObject.getString("count");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					String pid = jsonObject.getString("pid");
					city = jsonObject.getString("city");
					address = jsonObject.getString("address");
					create_time = jsonObject.getString("create_time");
					info = jsonObject.getString("info");
					view_times = jsonObject.getString("view_times");
					file_url = jsonObject.getString("file_url");
					thumb_url = jsonObject.getString("thumb_url");
					String caseClientId = null;
					try {
						caseClientId = jsonObject.getString("clientId");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					name = "";
					if (jsonObject.has("name")) {
						name = jsonObject.getString("name");
					}
					String clientName = jsonObject.getString("clientName");
					file_url = DownloadUtil.formatImageUrl(serverUrl, file_url);
					thumb_url = DownloadUtil.formatImageUrl(serverUrl, thumb_url);

					hide = jsonObject.getString("hide");
					a[2 * i] = file_url;
					a[2 * i + 1] = thumb_url;
					Cases room =
							new Cases(null, id, userName, cid, pid, city, address, create_time, info, view_times, hide,
									count, thumb_url, file_url, false, caseClientId, clientName, false, fid, name);
					list.add(room);
				} catch (JSONException e) {
					Log.v("案例", "解析失败");
					e.printStackTrace();
				}
			}
			CaseService.getInstance().saveList(list);
			listA = Arrays.asList(a);
		}

		return listA;
	}

	/**
	 * Rebuilds the case photo table. It returns null for a null or empty array, and otherwise
	 * returns file, thumbnail pairs for the entries that parse.
	 */
	public static List<String> loadCasePhoto(JSONArray json) {
		CasePhotoService.getInstance().deleteAll();
		if(!isJsonArrayNotEmpty(json)){
			return null;
		}
		int size = json.length();
		if (size == 0) {
			return null;
		}
		List<CasePhoto> list = new ArrayList<CasePhoto>();
		JSONObject jsonObject;
		String id;
		String cid;
		String fileUrl;
		String thumbUrl;
		List<String> strings = new ArrayList<>();
		for (int i = 0; i < size; i++) {
			jsonObject = json.optJSONObject(i);
			try {
				id = jsonObject.getString("id");
				cid = jsonObject.getString("cid");
				fileUrl = jsonObject.getString("file_url");
				thumbUrl = jsonObject.getString("thumb_url");
				
				fileUrl = DownloadUtil.formatImageUrl(serverUrl, fileUrl);
				thumbUrl = DownloadUtil.formatImageUrl(serverUrl, thumbUrl);
				strings.add(fileUrl);
				strings.add(thumbUrl);
				CasePhoto photo = new CasePhoto(null, id, userName, cid, thumbUrl, fileUrl);
				list.add(photo);
			} catch (JSONException e) {
				Log.v("案例详情", "解析失败");
				e.printStackTrace();
			}
		}
		CasePhotoService.getInstance().saveList(list);
		return strings;
	}


	/**
	 * Stores grid BOMs with the "catelog" key as sid. The URLs are kept exactly as received, and
	 * userName is not set. A missing key throws out of the method after deleteAll.
	 */
	public static void saveGridBom(JSONArray array) throws JSONException {
		GridBomService.getInstance().deleteAll();
		if(!isJsonArrayNotEmpty(array)){
			return;
		}
		List<GridBom> gridBoms = new ArrayList<>();
		for(int i=0;i<array.length();i++){
			JSONObject jsonObject = array.getJSONObject(i);
			String id = jsonObject.getString("id");
			String name = jsonObject.getString("name");
			String thumbUrl = jsonObject.getString("thumb_url");
			String fileUrl = jsonObject.getString("file_url");
			String sid = jsonObject.getString("catelog");
			GridBom companyInfo = new GridBom(null,id,name,thumbUrl,fileUrl,sid);
			gridBoms.add(companyInfo);
		}
		GridBomService.getInstance().saveList(gridBoms);
	}

	/**
	 * Catches JSONException itself and returns null. By then the table has been cleared and
	 * nothing has been saved. Also returns null for a null or empty array. On success it returns
	 * the same list that was saved.
	 */
	public static List<GridStyle> saveGridStyle(JSONArray array) {
		List<GridStyle> gridStyles = null;
		try {
			GridStyleService.getInstance().deleteAll();
			if(!isJsonArrayNotEmpty(array)){
				return null;
			}
			gridStyles = new ArrayList<>();
			for(int i=0;i<array.length();i++){
				JSONObject jsonObject = array.getJSONObject(i);
				String id = jsonObject.getString("id");
				String groupIndex = jsonObject.getString("groupIndex");
				String styleId = jsonObject.getString("styleId");
				String typeEx = jsonObject.getString("typeEx");
				String gridWidth = jsonObject.getString("gridWidth");
				String selectArea = jsonObject.getString("select_area");
				String name = jsonObject.getString("name");
				// priority must be numeric. Otherwise getInt throws and the whole call returns
				// null.
				Integer priority = jsonObject.getInt("priority");
				String bomId = jsonObject.getString("bomId");
				String horizontal = jsonObject.getString("horizontal");
				String vertical = jsonObject.getString("vertical");
				String lineEnd1 = jsonObject.getString("lineEnd1");
				String lineEnd2 = jsonObject.getString("lineEnd2");
				String setsIndex = jsonObject.getString("setsIndex");
				String rotate = jsonObject.getString("rotate");
				String sid = jsonObject.getString("catelog");
				String price = jsonObject.getString("price");
				String fileUrl = jsonObject.getString("file_url");
				String thumbUrl = jsonObject.getString("thumb_url");
				GridStyle gridStyle = new GridStyle(null,id,groupIndex,styleId,typeEx,gridWidth,selectArea,name,priority,bomId,horizontal,vertical,lineEnd1,lineEnd2,setsIndex,rotate,sid,price,fileUrl,thumbUrl);
				gridStyles.add(gridStyle);
			}
			GridStyleService.getInstance().saveList(gridStyles);
		} catch (JSONException e) {
			e.printStackTrace();
			gridStyles = null;
		}

		return gridStyles;
	}

	/**
	 * Only id, name and priority are read. The other two constructor arguments are passed as null.
	 */
	public static void saveAccessCatalog(JSONArray array) throws JSONException {
		AccessCatalogService.getInstance().deleteAll();
		if(!isJsonArrayNotEmpty(array)){
			return;
		}
		List<AccessCatalog> list = new ArrayList<>();
		for (int i=0;i<array.length();i++){
			JSONObject jsonObject = array.getJSONObject(i);
			String id = jsonObject.getString("id");
			String name = jsonObject.getString("name");
			String priority = jsonObject.getString("priority");
			AccessCatalog accessCatalog = new AccessCatalog(null,id,name,null,priority,null);
			list.add(accessCatalog);
		}
		AccessCatalogService.getInstance().saveList(list);
	}

	/**
	 * Stores access items with cid before name and thumbnail before file in the constructor. The
	 * URLs are kept as received, not resolved against serverUrl. A missing key throws out of the
	 * method after deleteAll.
	 */
	public static void saveAccess(JSONArray array) throws JSONException {
		AccessService.getInstance().deleteAll();
		if(!isJsonArrayNotEmpty(array)){
			return;
		}
		List<Access> list = new ArrayList<>();
		for (int i=0;i<array.length();i++){
			JSONObject jsonObject = array.getJSONObject(i);
			String id = jsonObject.getString("id");
			String name = jsonObject.getString("name");
			String cid = jsonObject.getString("cid");
			String fileUrl = jsonObject.getString("file_url");
			String thumbUrl = jsonObject.getString("thumb_url");
			Access access = new Access(null,id,cid,name,thumbUrl,fileUrl);
			list.add(access);
		}
		AccessService.getInstance().saveList(list);
	}

}
