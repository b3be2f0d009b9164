/*
 * Persists a downloaded library snapshot that is held in public lists. saveAllData records the
 * user and then writes the version, libraries, product catalogs, products, product areas and info,
 * rooms, room areas, color settings, colors, color catalogs, parts, part properties, part catalogs
 * and part relationships, each through its service singleton. Before each list is stored,
 * updateUserNameAndSid stamps every record with the user's name and with a string copy of its
 * numeric id as sid. Lists that ListUtil.isListEmpty reports as empty are skipped. Saving products
 * also appends their sids to the RecentImportData kept in shared preferences.
 */
package com.pelviren.kshow.entity;

import com.pelviren.kshow.dao.BomCatalogService;
import com.pelviren.kshow.dao.BomPropertyService;
import com.pelviren.kshow.dao.BomRelationshipService;
import com.pelviren.kshow.dao.BomService;
import com.pelviren.kshow.dao.ColorCatalogService;
import com.pelviren.kshow.dao.ColorService;
import com.pelviren.kshow.dao.ColorSettingService;
import com.pelviren.kshow.dao.LibraryService;
import com.pelviren.kshow.dao.LibraryVersionService;
import com.pelviren.kshow.dao.ProductAreaService;
import com.pelviren.kshow.dao.ProductCatalogService;
import com.pelviren.kshow.dao.ProductInfoService;
import com.pelviren.kshow.dao.ProductService;
import com.pelviren.kshow.dao.RoomAreaService;
import com.pelviren.kshow.dao.RoomService;
import com.pelviren.kshow.model.Bom;
import com.pelviren.kshow.model.BomCatalog;
import com.pelviren.kshow.model.BomProperty;
import com.pelviren.kshow.model.BomRelationship;
import com.pelviren.kshow.model.Color;
import com.pelviren.kshow.model.ColorCatalog;
import com.pelviren.kshow.model.ColorSetting;
import com.pelviren.kshow.model.Library;
import com.pelviren.kshow.model.LibraryVersion;
import com.pelviren.kshow.model.Product;
import com.pelviren.kshow.model.ProductArea;
import com.pelviren.kshow.model.ProductCatalog;
import com.pelviren.kshow.model.ProductInfo;
import com.pelviren.kshow.model.Room;
import com.pelviren.kshow.model.RoomArea;
import com.pelviren.kshow.model.User;
import com.pelviren.kshow.util.ListUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class LibraryData {

	/**
	 * Set by saveAllData; its user name is stamped onto every saved record.
	 */
	public User user;
	public LibraryVersion version;
	public List<Library> library;//库
	public List<BomCatalog> bomCatelog;//Bom类型
	public List<BomRelationship> bomRelationship;//Bom关系
	public List<ColorCatalog> colorCatelog;//色彩类型
	public List<ColorSetting> colorSetting;//自定义色彩
	public List<Color> color;//默认色彩库
	public List<ProductCatalog> productCatelog;//产品类型
	public List<Product> product;//产品
	public List<ProductArea> productArea;//产品区域
	public List<ProductInfo> productInfo;//产品配置
	public List<Room> room;//空间
	public List<RoomArea> roomArea;//空间区域
	public List<Bom> bom;//零件
	public List<BomProperty> bomProperty;//零件参数
	/**
	 * Replaced with a fresh instance each time saveProduct has products to save; stays null when
	 * none were saved.
	 */
	public RecentImportData recentImportData;//最近导入的产品

	/**
	 * The user must be assigned first, because updateUserNameAndSid and saveLibraryVersion read
	 * this.user. The steps run in sequence, so an exception thrown by one service call stops every
	 * later list from being saved.
	 */
	public void saveAllData(User user) {
		this.user = user;
		saveLibraryVersion();
		saveLibrary();
		saveProductCatelog();
		saveProduct();
		saveProductArea();
		saveProductInfo();
		saveRoom();
		saveRoomArea();
		saveColorSetting();
		saveColor();
		saveColorCatelog();
		saveBom();
		saveBomProperty();
		saveBomCatelog();
		saveBomRelationShip();
	}



	/**
	 * Each list save follows one pattern: skip an empty list, stamp the user name and sid, then
	 * pass the whole list to the matching service's saveList.
	 */
	private void saveBomRelationShip() {
		if (!ListUtil.isListEmpty(bomRelationship)) {
			updateUserNameAndSid(bomRelationship);
			BomRelationshipService.getInstance().saveList(bomRelationship);
		}
	}

	private void saveBomCatelog() {
		if (!ListUtil.isListEmpty(bomCatelog)) {
			updateUserNameAndSid(bomCatelog);
			BomCatalogService.getInstance().saveList(bomCatelog);
		}
	}

	private void saveBomProperty() {
		if (!ListUtil.isListEmpty(bomProperty)) {
			updateUserNameAndSid(bomProperty);
			BomPropertyService.getInstance().saveList(bomProperty);
		}
	}

	private void saveBom() {
		if (!ListUtil.isListEmpty(bom)) {
			updateUserNameAndSid(bom);
			BomService.getInstance().saveList(bom);
		}
	}

	private void saveRoomArea() {
		if (!ListUtil.isListEmpty(roomArea)) {
			updateUserNameAndSid(roomArea);
			RoomAreaService.getInstance().saveList(roomArea);
		}
	}

	private void saveColorCatelog() {
		if (!ListUtil.isListEmpty(colorCatelog)) {
			updateUserNameAndSid(colorCatelog);
			ColorCatalogService.getInstance().saveList(colorCatelog);
		}
	}

	private void saveColor() {
		if (!ListUtil.isListEmpty(color)) {
			updateUserNameAndSid(color);
			ColorService.getInstance().saveList(color);
		}
	}

	private void saveColorSetting() {
		if (!ListUtil.isListEmpty(colorSetting)) {
			updateUserNameAndSid(colorSetting);
			ColorSettingService.getInstance().saveList(colorSetting);
		}
	}

	private void saveRoom() {
		if (!ListUtil.isListEmpty(room)) {
			updateUserNameAndSid(room);
			RoomService.getInstance().saveList(room);
		}
	}

	private void saveProductInfo() {
		if (!ListUtil.isListEmpty(productInfo)) {
			updateUserNameAndSid(productInfo);
			ProductInfoService.getInstance().saveList(productInfo);
		}
	}

	private void saveProductArea() {
		if (!ListUtil.isListEmpty(productArea)) {
			updateUserNameAndSid(productArea);
			ProductAreaService.getInstance().saveList(productArea);
		}
	}

	/**
	 * updateUserNameAndSid runs first, so each getSid below already holds the stringified id; a
	 * product with id 42 contributes "42". The ids are written to shared preferences before the
	 * products go to ProductService.
	 */
	private void saveProduct() {
		if (!ListUtil.isListEmpty(product)) {
			updateUserNameAndSid(product);
			//保存最近导入的数据
			recentImportData = new RecentImportData();
			recentImportData.importPidList = new ArrayList<>();
			for (Product pro : product) {
				recentImportData.importPidList.add(pro.getSid());
			}
			recentImportData.saveToLocal();
			ProductService.getInstance().saveList(product);
		}
	}

	private void saveProductCatelog() {
		if (!ListUtil.isListEmpty(productCatelog)) {
			updateUserNameAndSid(productCatelog);
			ProductCatalogService.getInstance().saveList(productCatelog);
		}
	}

	/**
	 * Uses reflection so one method serves every model type; each item needs setUserName(String),
	 * getId() returning Long, and setSid(String). The two try blocks are independent, so a failure
	 * in the name step still lets the sid step run. A failure on one item only prints its stack
	 * trace, and the loop moves on to the next item.
	 */
	private void updateUserNameAndSid(List data) {
		for (Object item : data) {
			Class<?> itemClass = item.getClass();

			try {
				Method setUserName = itemClass.getMethod("setUserName", String.class);
				setUserName.invoke(item, user.getUserName());
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				Method getId = itemClass.getMethod("getId");
				// A getId that returns a non-Long throws ClassCastException, which the catch below
				// handles; a null id becomes the string "null" through String.valueOf.
				Long id = (Long) getId.invoke(item);
				String idStr = String.valueOf(id);
				Method setSid = itemClass.getMethod("setSid", String.class);
				setSid.invoke(item, idStr);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void saveLibrary() {
		if (!ListUtil.isListEmpty(library)) {
			updateUserNameAndSid(library);
			LibraryService.getInstance().saveList(library);
		}
	}

	/**
	 * Clears the stored versions with deleteAll before saving, then sets sid and user name
	 * directly rather than by reflection. When version is null, nothing is deleted or saved.
	 */
	private void saveLibraryVersion() {
		if (version != null) {
			LibraryVersionService.getInstance().deleteAll();
			version.setSid(String.valueOf(version.getId()));
			version.setUserName(user.getUserName());
			LibraryVersionService.getInstance().save(version);
		}
	}


}
