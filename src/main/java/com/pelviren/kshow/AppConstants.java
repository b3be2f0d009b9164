/*
 * Holds app-wide switches and server endpoints as static fields. The Config flags and
 * ROOM_CC_CATEGORY_ID are public and not final, so any code can change them at run time and every
 * later reader sees the new value. The endpoint strings are compile-time constants built from a
 * shared host, a per-module route prefix and a command name.
 */
package com.pelviren.kshow;

public class AppConstants {

	public static class Config {
		/** 显示分享按钮（华匠中饰关闭） */
		public static boolean showShare = true;
		/** 新订单流程（ConsumerOrderActivity） */
		public static boolean isNewOrder = true;
		/** 新裁剪界面（CropShelterActivity） */
		public static boolean isNewCropPhoto = true;
		/** 登录页显示版本背景 */
		public static boolean isShowVersion = false;
	}

	public static class Room {
		/** 本地"窗户设计"分类，下载到同名分类时被替换 */
		public static String ROOM_CC_CATEGORY_ID = "777780";
		/**
		 * Final, unlike the category id above, so this id can't be replaced at run time.
		 */
		public static final String ROOM_CC_LIB_ID = "10002";
	}

	/** 官网接口，参数以"&name=value"追加 */
	public static class KshowWebsiteApiUrl {
		private static final String HOST = "http://api.vendor.example/kshow/?r=";
		/**
		 * Route prefixes: a command name goes right after "cmd=", e.g. KSHOW2 + "checkUpdate"
		 * gives the host followed by "AppKshow2/index&cmd=checkUpdate".
		 */
		private static final String KSHOW2 = HOST + "AppKshow2/index&cmd=";
		private static final String CLIENT = HOST + "AppAndroid2Kshow/index&cmd=";

		public static final String CHECK_UPDATE = KSHOW2 + "checkUpdate";
		public static final String LOAD_ANDROID_CUSTOM_VERSION = KSHOW2 + "loadAndroidCustomVersion";
		public static final String UPDATE_PAD_ID = KSHOW2 + "updatePadId";
		/**
		 * A few commands live under other routes, so their full route is spelled out here instead
		 * of using KSHOW2 or CLIENT.
		 */
		public static final String LOAD_CHARGE_TIP_TEXT = HOST + "appKshow2Pay/index&cmd=loadChargeTipText";
		public static final String MODIFY_PASSWORD = KSHOW2 + "modifyPassword";
		public static final String LOAD_COMMON_GRID_DATA = HOST + "AppAndroidKshow/index&cmd=loadCommonGridData";
		public static final String LOAD_GRID_BY_STYLE_IDS = HOST + "AppAndroidKshow/index&cmd=loadGridByStyleIds";
		public static final String GET_ALL_CLIENT_INFO_BY_UID1 = CLIENT + "getAllClientInfoByUid1";
		public static final String CLIENT_LOAD_FEEDBACK = KSHOW2 + "clientLoadFeedback";
		public static final String FACTORY_LOAD_FEEDBACK = KSHOW2 + "factoryLoadFeedback";
		public static final String ADD_FEEDBACK = KSHOW2 + "addFeedback";
		public static final String ADD_FEEDBACK_REPLY = KSHOW2 + "addFeedbackReply";
		public static final String LOAD_CLIENT_PERMIT_ALBUMS = KSHOW2 + "loadClientPermitAlbums";
		public static final String LOAD_RECENT_CLIENTS = KSHOW2 + "loadRecentClients";
		/**
		 * Format string: fill it with String.format, whose single argument replaces the %s after
		 * "uid=".
		 */
		public static final String GET_AGENCY_INFO_FORMAT = CLIENT + "getAgencyInfo&uid=%s";
		public static final String INSERT_LOCATION = KSHOW2 + "insertLocation";
		public static final String CID_TO_UID = KSHOW2 + "cidToUid";
		public static final String MODULE_STATISTICS = KSHOW2 + "moduleStatistics";
		public static final String ADD_DOOR_ORDER_RECORD = KSHOW2 + "addDoorOrderRecord";
		public static final String DELETE_CLIENT = CLIENT + "deleteClient";
		public static final String STOP_CLIENT = CLIENT + "stopClient";
		public static final String START_CLIENT = CLIENT + "startClient";
		/**
		 * Takes six arguments in the order clientid, id, password, address, name, brand;
		 * String.format inserts each value exactly as given.
		 */
		public static final String UPDATE_CLIENT_SIMPLE_FORMAT = CLIENT
				+ "updateClientSimple&clientid=%s&id=%s&password=%s&address=%s&name=%s&brand=%s";
	}
}
