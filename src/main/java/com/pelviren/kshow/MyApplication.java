/*
 * Sets up the process once at start, then keeps screen data, the storage folder, image display
 * options and state shared between screens. onCreate stores the instance for getApp and creates
 * the SharedPreferencesTool. It then measures screen and memory, picks a storage folder, restores
 * download progress, configures the image loader and HTTP client, and starts crash mail reporting.
 * initImageLoader reads width, height, smallMemoryFlag and storageUrl, so initAppInfo has to run
 * before it. Most other members are getters and setters that let screens pass values to each other
 * through the single instance.
 */
package com.pelviren.kshow;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.multidex.MultiDexApplication;
import android.util.DisplayMetrics;

import com.android.volley.Request;
import com.blankj.utilcode.utils.AppUtils;
import com.blankj.utilcode.utils.Utils;
import com.facebook.stetho.Stetho;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.SpeechUtility;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pelviren.kshow.crash.CrashEmailReport;
import com.pelviren.kshow.dao.UserService;
import com.pelviren.kshow.download.ParseDataUtil;
import com.pelviren.kshow.model.AlbumCover;
import com.pelviren.kshow.model.Favorite;
import com.pelviren.kshow.model.User;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.util.LogUtil;
import com.pelviren.kshow.util.MyMd5FileNameGenerator;
import com.pelviren.kshow.util.SharedPreferencesTool;
import com.pelviren.kshow2.R;
import com.pelviren.umshare.UMShareUtil;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Extending MultiDexApplication installs multidex support before onCreate runs, so classes in
 * secondary dex files can be loaded.
 */
public class MyApplication extends MultiDexApplication{
	private static String TAG = MyApplication.class.getSimpleName();
	private int width;
	private String proLibId = "";
	private int height;
	/**
	 * Set in initAppInfo; it picks between the full and the low-memory image options and loader
	 * configuration in initImageLoader.
	 */
	private boolean smallMemoryFlag;
	/**
	 * Assigned in onCreate, so getApp returns null to anything that runs before that assignment.
	 */
	private static MyApplication app;
	private String versionId = "0";
	private Boolean downFlag = false;
	private Favorite currFavorite;
	private String storageUrl;
	private DisplayImageOptions options;
	private DisplayImageOptions bomOptions;
	private DisplayImageOptions smallOptions;
	private DisplayImageOptions proOptions;
	private SharedPreferencesTool spTool;
	/**
	 * Same singleton that initImageLoader initializes; getImageLoader hands it out, and it can
	 * display images only after that init call.
	 */
	private static ImageLoader imageLoader = ImageLoader.getInstance();
	private String proCatalogId = null;
	private String roomCatalogId = null;
	private String caseCatalogId = null;
	private String colorCatalogId = null;
	private String bomCatalogId = null;
	
	private String activityFlag = "";
	private String cropFlag = "";
	private String editRoomFlag = "";
	private Boolean updateFlag = true;
	private int productPosition = 0;
	private int albumPosition = 0;
	private static DisplayMetrics dm = new DisplayMetrics();
	private float scale;
	private String aid = null;
	private String uid = "";
	private boolean padFlag = false;
	private boolean reloadCase = false;
	private boolean oomFlag = false;
	/**
	 * Replaced in initDownloadProgressMap either by the map stored in preferences or by a nine-key
	 * default, so this initial empty map is not what callers see after onCreate.
	 */
	private Map<Integer, Integer> downloadProgressMap = new HashMap<>();
	private boolean productCatalogFlag = false;
	private List<AlbumCover> permitAlbumCovers;
	private float orderPrice;
	private float payPrice;
	private boolean isPayFromShopCar;
	private String sendOrderGroupId;
	private String orderType;
	private int switchTab = -1;//-1:空
	private boolean clientPriceEntered;
	private User user;
	private String mtwUid;
	private boolean bleConnected;//是否已经配对蓝牙

	@Override
	public void onCreate() {
		super.onCreate();
		Utils.init(this);
		UMConfigure.init(this,null,null,UMConfigure.DEVICE_TYPE_PHONE,null);
		SpeechUtility.createUtility(getApplicationContext(), "appid=YOUR_IFLYTEK_APPID");

		Stetho.initializeWithDefaults(this);
		UMShareAPI.get(this);//初始化友盟分享
		// Set only after the library init calls above, so any of them that reached getApp would
		// get null.
		app = this;
		spTool = new SharedPreferencesTool(this);
		String appName = AppUtils.getAppName(this);
		UMShareUtil.init(appName);
		initAppInfo();
		initDownloadProgressMap();
		initImageLoader();
		initOkHttpClient();
		startCrashEmailReport();
	}

		/**
		 * 初始化OkHttpClient
		 */
		private void initOkHttpClient() {
			// Connect, read and write each time out after 30 seconds; the client is installed as
			// the shared client used by OkHttpUtils requests.
			OkHttpClient okHttpClient = new OkHttpClient.Builder()
					.connectTimeout(30, TimeUnit.SECONDS)
					.readTimeout(30, TimeUnit.SECONDS)
					.writeTimeout(30, TimeUnit.SECONDS)
					.build();
			OkHttpUtils.initClient(okHttpClient);
		}

	/**
	 * Fills width, height, padFlag, smallMemoryFlag, scale and storageUrl; it reads only resources
	 * and the file system, not fields set by other init steps.
	 */
	private void initAppInfo() {
		DisplayMetrics dm = this.getResources().getDisplayMetrics();
		width = dm.widthPixels;
		height = dm.heightPixels;
		padFlag = com.pelviren.kshow.util.AppUtils.isTablet(this);
		LogUtil.i(TAG, "width= " + width + ",height= " + height+",isPad= "+padFlag);
		LogUtil.i(TAG, "width= " + width + ",height= " + height);

		int memorySize = com.pelviren.kshow.util.AppUtils.getMemorySize(this);

		// A value from getMemorySize below 150 turns on the low-memory path, so 128 sets the flag
		// and 150 or more clears it.
		if(memorySize<150){
			smallMemoryFlag = true;
		}else{
			smallMemoryFlag = false;
		}
		LogUtil.i("createMemoryCacheSize", "memorySize  " + memorySize);

		// Density is the pixels-per-dp factor, so on a screen with density 2.0 a 10dp size is 20
		// pixels.
		scale = this.getResources().getDisplayMetrics().density;
		// With external storage mounted, files go under the storage root in Kshow/files, and the
		// directory is created if it is missing. Otherwise Kshow/files under the app's internal
		// files directory is used, and it is created if it is missing.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File sdcardFile = null;
				sdcardFile = Environment.getExternalStorageDirectory();
				storageUrl = sdcardFile.getAbsolutePath()+"/"+"Kshow"+"/files";
				File file = new File(storageUrl);
				// mkdirs runs only when nothing exists at the path, so an existing folder is left
				// untouched.
				if (!file.exists() && !file.isDirectory())
				{
					file.mkdirs();
				}
		}else {
			// mkdirs returns false when the folder already exists; the result is ignored, so
			// repeated launches are harmless.
			storageUrl = new File(getFilesDir(), "Kshow"+"/"+"files").getAbsolutePath();
			new File(storageUrl).mkdirs();
		}
	}

	/**
	 * Sets the receiver, sender, sender password, SMTP host and port on the reporter, then calls
	 * start.
	 */
	private void startCrashEmailReport() {
		CrashEmailReport mailReport = new CrashEmailReport(this);
		mailReport.setReceiver("bug-receiver@mail.example");
		mailReport.setSender("bug-sender@mail.example");
		mailReport.setSendPassword("YOUR_SMTP_PASSWORD");
		mailReport.setSMTPHost("smtp.qq.com");
		mailReport.setPort("465");
		mailReport.start();
	}

	/**
	 * Restores per-key download progress saved by saveDownloadProgressMap under the same
	 * "download_all_progress" key, so progress survives a restart.
	 */
	private void initDownloadProgressMap() {
		Type type = new TypeToken<Map<Integer, Integer>>() {}.getType();
		// The Gson TypeToken keeps the Integer key and value types, and the result is cast to the
		// map type.
		downloadProgressMap = (Map<Integer, Integer>) spTool.getListBean("download_all_progress", type);
		// When nothing usable comes back, keys 1 to 9 start at 0, so lookups for those keys find a
		// value instead of null.
		if(downloadProgressMap == null){
			downloadProgressMap = new HashMap<Integer,Integer>();
			downloadProgressMap.put(1, 0);
			downloadProgressMap.put(2, 0);
			downloadProgressMap.put(3, 0);
			downloadProgressMap.put(4, 0);
			downloadProgressMap.put(5, 0);
			downloadProgressMap.put(6, 0);
			downloadProgressMap.put(7, 0);
			downloadProgressMap.put(8, 0);
			downloadProgressMap.put(9, 0);
		}
	}

	/**
	 * Writes the current map under the key initDownloadProgressMap reads; changes made through
	 * getDownloadProgressMap are kept only after this call.
	 */
	public void saveDownloadProgressMap() {
		spTool.putBean("download_all_progress", downloadProgressMap);
	}

	public boolean isReloadCase() {
		return reloadCase;
	}

	public void setReloadCase(boolean reloadCase) {
		this.reloadCase = reloadCase;
	}
	
	/**
	 * Loads the user lazily: reads the saved user name from preferences, queries UserService with
	 * it, and caches the first match in the user field.
	 */
	public User getUser_2() {
		if(user==null){
			SharedPreferencesTool spTool = new SharedPreferencesTool(this);
			String userName = spTool.getString("user_name", "");
			List<User> us = UserService.getInstance().queryUser(userName);
			User auser = null;
			// On an empty result the field stays null and null is returned, so the next call
			// queries again; unlike setUser, this path does not update ParseDataUtil.
			if(us.size()>0){
				auser = us.get(0);
				user = auser;
			}
		}
		return user;
	}	
	
	/**
	 * The argument must not be null, because its server URL and user name are copied into the
	 * static ParseDataUtil fields that other code reads.
	 */
	public void setUser(User user) {
		this.user = user;
		ParseDataUtil.serverUrl = user.getServerUrl();
		ParseDataUtil.userName = user.getUserName();
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public boolean isSmallMemoryFlag() {
		return smallMemoryFlag;
	}

	public ImageLoader getImageLoader() {
		return imageLoader;
	}

	public DisplayImageOptions getOption() {
		return options;
	}

	public DisplayImageOptions getBomOptions() {
		return bomOptions;
	}

	public DisplayImageOptions getSmallOptions() {
		return smallOptions;
	}

	public DisplayImageOptions getProOptions() {
		return proOptions;
	}

	public String getStorageUrl() {
		return storageUrl;
	}

	public static MyApplication getApp() {
		return app;
	}

	public String getVersionId() {
		return versionId;
	}

	public void setVersionId(String versionId) {
		this.versionId = versionId;
	}

	public boolean isOomFlag() {
		return oomFlag;
	}

	public void setOomFlag(boolean oomFlag) {
		this.oomFlag = oomFlag;
	}

	public void setDownFlag(Boolean flag) {
		downFlag = flag;
	}

	public Boolean getDownFlag() {
		return downFlag;
	}

	public String getLibId() {
		return proLibId;
	}

	public void setLibId(String string) {
		proLibId = string;
	}

	public String getProCatalogId() {
		return proCatalogId;
	}

	public void setProCatalogId(String string) {
		proCatalogId = string;
	}

	public String getRoomCatalogId() {
		return roomCatalogId;
	}

	public void setRoomCatalogId(String string) {
		roomCatalogId = string;
	}

	public String getCaseCatalogId() {
		return caseCatalogId;
	}

	public void setCaseCatalogId(String string) {
		caseCatalogId = string;
	}

	public String getColorCatalogId() {
		return colorCatalogId;
	}

	public void setColorCatalogId(String colorCatalogId) {
		this.colorCatalogId = colorCatalogId;
	}

	public String getBomCatalogId() {
		return bomCatalogId;
	}

	public void setBomCatalogId(String bomCatalogId) {
		this.bomCatalogId = bomCatalogId;
	}

	public int getProductPosition() {
		return productPosition;
	}

	public void setProductPosition(int productPosition) {
		this.productPosition = productPosition;
	}

	public int getAlbumPosition() {
		return albumPosition;
	}

	public void setAlbumPosition(int albumPosition) {
		this.albumPosition = albumPosition;
	}

	public String getActivityFlag() {
		return activityFlag;
	}

	public void setCropFlag(String string) {
		cropFlag = string;
	}

	public String getCropFlag() {
		return cropFlag;
	}

	public String getEditRoomFlag() {
		return editRoomFlag;
	}

	public void setEditRoomFlag(String editRoomFlag) {
		this.editRoomFlag = editRoomFlag;
	}

	public void setActivityFlag(String string) {
		activityFlag = string;
	}

	public Boolean getUpdateFlag() {
		return updateFlag;
	}

	public void setUpdateFlag(Boolean updateFlag) {
		this.updateFlag = updateFlag;
	}

	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public boolean isPadFlag() {
		return padFlag;
	}

	/**
	 * Builds four option sets (default, bom, small, pro) whose bitmap quality depends on
	 * smallMemoryFlag, then initializes the shared ImageLoader with a disk cache in storageUrl.
	 */
	void initImageLoader() {
		BitmapFactory.Options tempBitmapOptions = getMutableBitmapOptions();
		// The normal-memory branch uses ARGB_8888 for bom and pro images and a one-second fade for
		// small images.
		if (!smallMemoryFlag) {
			options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.ic_empty) // 默认
			.showImageForEmptyUri(R.drawable.ic_empty)
			.showImageOnFail(R.drawable.ic_pic_none)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
			.build(); // 创建配置过得DisplayImageOption对象

			// This set is the only one that also caches in memory, and ImageScaleType.NONE decodes
			// at full size without downscaling.
			bomOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.ic_empty) // 默认
			.showImageForEmptyUri(R.drawable.ic_empty)
			.showImageOnFail(R.drawable.ic_pic_none)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.ARGB_8888)
			.cacheInMemory(true)
			.imageScaleType(ImageScaleType.NONE)
			.build(); // 创建配置过得DisplayImageOption对象

			// resetViewBeforeLoading clears the view before each load, and power-of-two sampling
			// decodes smaller copies that fit the view.
			smallOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.ic_loading) // 默认
			.showImageForEmptyUri(R.drawable.ic_pic_none)
			.showImageOnFail(R.drawable.ic_pic_none)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.resetViewBeforeLoading(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)                    		
			.displayer(new FadeInBitmapDisplayer(1000))
			.build(); // 创建配置过得DisplayImageOption对象
			// The preferred config on the decode options is set to match bitmapConfig before
			// proOptions is built, so both ask for the same pixel format.
			tempBitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
			proOptions= new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.ic_pic_none)
			.showImageOnFail(R.drawable.ic_pic_none)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.ARGB_8888)
			.decodingOptions(tempBitmapOptions)
			.imageScaleType(ImageScaleType.EXACTLY)                    		
			.build(); // 创建配置过得DisplayImageOption对象

		}else{
			// The low-memory branch keeps the same default options but lowers bom and pro images
			// to ARGB_4444 and shortens the small-image fade to 500 ms.
			options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.ic_empty) // 默认
			.showImageForEmptyUri(R.drawable.ic_empty)
			.showImageOnFail(R.drawable.ic_pic_none)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
			.build(); // 创建配置过得DisplayImageOption对象

			bomOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.ic_loading) // 默认
			.showImageForEmptyUri(R.drawable.ic_empty)
			.showImageOnFail(R.drawable.ic_pic_none)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.ARGB_4444)
			.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2) 
			.cacheInMemory(true)
			.build(); // 创建配置过得DisplayImageOption对象

			smallOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.ic_empty) // 默认
			.showImageForEmptyUri(R.drawable.ic_pic_none)
			.showImageOnFail(R.drawable.ic_pic_none)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2) 
			.resetViewBeforeLoading(true)
			.displayer(new FadeInBitmapDisplayer(500))
			.build(); // 创建配置过得DisplayImageOption对象
			// Same pairing as the full branch, but with ARGB_4444 to halve the bytes per pixel of
			// pro images.
			tempBitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_4444;
			proOptions= new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.ic_empty) // 默认
			.showImageForEmptyUri(R.drawable.ic_empty)
			.showImageOnFail(R.drawable.ic_pic_none)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.ARGB_4444)
			.decodingOptions(tempBitmapOptions)
			.imageScaleType(ImageScaleType.EXACTLY)                    		
			.build(); // 创建配置过得DisplayImageOption对象
		}
		// Used as both the main and reserve folder of the disk cache; file names come from
		// MyMd5FileNameGenerator.
		File f=new File(storageUrl);
		// Full configuration: five loader threads and the library's default memory cache; LIFO
		// runs the newest request first, and only one size per image is kept in memory.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
		.memoryCacheExtraOptions(width, height) // default = device screen dimensions
		.threadPriority(Thread.NORM_PRIORITY)
		.denyCacheImageMultipleSizesInMemory()
		.tasksProcessingOrder(QueueProcessingType.LIFO)
		.threadPoolSize(5)
		.defaultDisplayImageOptions(options)
		.diskCache(new UnlimitedDiskCache(f, f, new MyMd5FileNameGenerator()))
		.build();
		// Low-memory configuration: three threads and an LRU memory cache capped at 1*1024*1024 =
		// 1048576 bytes.
		ImageLoaderConfiguration configSmall = new ImageLoaderConfiguration.Builder(this)
		.memoryCacheExtraOptions(width, height) // default = device screen dimensions
		.threadPriority(Thread.NORM_PRIORITY)
		.denyCacheImageMultipleSizesInMemory()
		.tasksProcessingOrder(QueueProcessingType.LIFO)
		.memoryCache(new LRULimitedMemoryCache(1*1024*1024)) // 1 Mb
		.threadPoolSize(3)
		.defaultDisplayImageOptions(options)
		.diskCache(new UnlimitedDiskCache(f, f, new MyMd5FileNameGenerator()))
		.build();
		// Both configurations are built, but only the one matching smallMemoryFlag is passed to
		// init.
		if (smallMemoryFlag) {
			ImageLoader.getInstance().init(configSmall); 
		}else{
			ImageLoader.getInstance().init(config); 
		}


	}

	/**
	 * inMutable makes decoded bitmaps editable in place; the caller then sets inPreferredConfig on
	 * the returned object before handing it to proOptions.
	 */
	private BitmapFactory.Options getMutableBitmapOptions() {
		BitmapFactory.Options tempBitmapOptions = new BitmapFactory.Options(); 
		tempBitmapOptions.inMutable = true;
		tempBitmapOptions.inPurgeable = true;
		tempBitmapOptions.inInputShareable = true;



		return tempBitmapOptions;
	}

	public static DisplayMetrics getDisplayMetrics(){
		return dm;
	}

	/**
	 * Hands the Volley request to VolleyUtil's queue.
	 */
	public <T> void addToRequestQueue(Request<T> req) {
		VolleyUtil.addToRequestQueue(req);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	/**
	 * Returns the live map, so a caller's changes affect what saveDownloadProgressMap writes.
	 */
	public Map<Integer, Integer> getDownloadProgressMap() {
		return downloadProgressMap;
	}

	/**
	 * The replacement map is what the next saveDownloadProgressMap call stores.
	 */
	public void setDownloadProgressMap(Map<Integer, Integer> downloadProgressMap) {
		this.downloadProgressMap = downloadProgressMap;
	}

	public List<AlbumCover> getPermitAlbumCovers() {
		return permitAlbumCovers;
	}

	public void setPermitAlbumCovers(List<AlbumCover> permitAlbumCovers) {
		this.permitAlbumCovers = permitAlbumCovers;
	}

	public boolean isProductCatalogFlag() {
		return productCatalogFlag;
	}

	public void setProductCatalogFlag(boolean productCatalogFlag) {
		this.productCatalogFlag = productCatalogFlag;
	}

	public SharedPreferencesTool getSpTool() {
		return spTool;
	}

	public void setSpTool(SharedPreferencesTool spTool) {
		this.spTool = spTool;
	}

	public float getOrderPrice() {
		return orderPrice;
	}

	public void setOrderPrice(float orderPrice) {
		this.orderPrice = orderPrice;
	}

	public float getPayPrice() {
		return payPrice;
	}

	public void setPayPrice(float payPrice) {
		this.payPrice = payPrice;
	}

	public boolean isPayFromShopCar() {
		return isPayFromShopCar;
	}

	public void setPayFromShopCar(boolean isPayFromShopCar) {
		this.isPayFromShopCar = isPayFromShopCar;
	}

	public String getSendOrderGroupId() {
		return sendOrderGroupId;
	}

	public void setSendOrderGroupId(String sendOrderGroupId) {
		this.sendOrderGroupId = sendOrderGroupId;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public int getSwitchTab() {
		return switchTab;
	}

	public void setSwitchTab(int switchTab) {
		this.switchTab = switchTab;
	}

	public boolean isClientPriceEntered() {
		return clientPriceEntered;
	}

	public void setClientPriceEntered(boolean clientPriceEntered) {
		this.clientPriceEntered = clientPriceEntered;
	}

	public String getMtwUid() {
		return mtwUid;
	}

	public void setMtwUid(String mtwUid) {
		this.mtwUid = mtwUid;
	}

	public boolean isBleConnected() {
		return bleConnected;
	}

	public void setBleConnected(boolean bleConnected) {
		this.bleConnected = bleConnected;
	}

	public Favorite getCurrFavorite() {
		return currFavorite;
	}

	public void setCurrFavorite(Favorite currFavorite) {
		this.currFavorite = currFavorite;
	}
}
