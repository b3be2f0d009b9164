/*
 * Shows a swipeable set of products and lets the user change each one's color and BOM parts from a
 * bottom panel. Every change starts the changeProduct runnable on a worker thread: it loads the
 * base image, composes the selected BOMs onto it, and posts to handler, which shows the result,
 * rebuilds hotspots and recalculates the quote. The selection state is shared by the drawing,
 * pricing, share, cart and favorite code: currDrawBoms holds one slot per entry of
 * categoryNameList, alongside currColorId, currColorName and proFileUrl. Static fields pass
 * products and selections to and from other screens, and onDestroy resets them.
 */
package com.pelviren.kshow.product;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.utils.SizeUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.zxing.WriterException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pelviren.kshow.AppConstants;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.KshowDataCenter;
import com.pelviren.kshow.MainActivity;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.business.CustomBusiness;
import com.pelviren.kshow.business.PriceCalcBusiness;
import com.pelviren.kshow.crop.CropPhotoManager;
import com.pelviren.kshow.dao.CompanyPhotoService;
import com.pelviren.kshow.dao.FavoriteService;
import com.pelviren.kshow.dao.ProductDespService;
import com.pelviren.kshow.dao.SystemSettingService;
import com.pelviren.kshow.entity.CCEntity;
import com.pelviren.kshow.imageControl.ProductPinchImageView;
import com.pelviren.kshow.list.ShowListActivity;
import com.pelviren.kshow.manager.BottomSelectItemClickListener;
import com.pelviren.kshow.manager.BottomSelectView;
import com.pelviren.kshow.manager.CCProductManager;
import com.pelviren.kshow.manager.KitchenDrawManager;
import com.pelviren.kshow.manager.KitchenMoveUtil;
import com.pelviren.kshow.manager.ProductDrawManager;
import com.pelviren.kshow.manager.ProductTransformManager;
import com.pelviren.kshow.manager.entity.GroupNameBomResult;
import com.pelviren.kshow.manager.entity.PriceCalcPo;
import com.pelviren.kshow.manager.entity.PriceCalcResult;
import com.pelviren.kshow.manager.entity.ProductDrawData;
import com.pelviren.kshow.manager.entity.ProductRelatedData;
import com.pelviren.kshow.manager.entity.RoomAccessoPo;
import com.pelviren.kshow.message.LongPressKitchenMsg;
import com.pelviren.kshow.message.StartRoomMsg;
import com.pelviren.kshow.model.Bom;
import com.pelviren.kshow.model.Color;
import com.pelviren.kshow.model.CompanyPhoto;
import com.pelviren.kshow.model.Favorite;
import com.pelviren.kshow.model.Product;
import com.pelviren.kshow.model.ProductArea;
import com.pelviren.kshow.model.ProductDesp;
import com.pelviren.kshow.model.ProductDetail;
import com.pelviren.kshow.model.ProductPriceInfo;
import com.pelviren.kshow.model.Room;
import com.pelviren.kshow.model.SystemSetting;
import com.pelviren.kshow.model.User;
import com.pelviren.kshow.order.ConsumerOrderActivity;
import com.pelviren.kshow.order2.ShopCarActivity;
import com.pelviren.kshow.order2.SimpleTextWatcher;
import com.pelviren.kshow.robot.RobotActivity;
import com.pelviren.kshow.room.FavoriteInfo;
import com.pelviren.kshow.room.ProductInRoomActivity;
import com.pelviren.kshow.shijishenghua.cart.SJSHCartActivity;
import com.pelviren.kshow.util.AnimUtil;
import com.pelviren.kshow.util.AppUtils;
import com.pelviren.kshow.util.BitmapUtils;
import com.pelviren.kshow.util.DialogUtil;
import com.pelviren.kshow.util.DownloadUtil;
import com.pelviren.kshow.util.KshowUtil;
import com.pelviren.kshow.util.ListUtil;
import com.pelviren.kshow.util.LogUtil;
import com.pelviren.kshow.util.ScreenUtil;
import com.pelviren.kshow.util.SharedPreferencesTool;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow.util.TwoDimensionCodeUtil;
import com.pelviren.kshow.zxing.ZingPicture;
import com.pelviren.kshow2.R;
import com.pelviren.kshow3.constants.CCJson;
import com.pelviren.kshow3.view.AutoListView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductShowActivity extends BaseActivity implements
		View.OnClickListener, ShareDialogFragment.IShareProduct, ProductPinchImageView.IControlLayout {

	/**
	 * The only message value that changeProduct posts; handler treats any other value as the
	 * default case.
	 */
	private static final int MSG_CHANGE_PRODUCT_SUCCESS = 0;
	/**
	 * Index into products of the product now shown. It is static, so other screens read the same
	 * value; initProductPosition sets it on entry and onDestroy resets it to 0.
	 */
	public static int proPosition = 0;
	/**
	 * Static product list for this screen. It is replaced as a whole by initData, by a
	 * bottom-panel product pick and by onDestroy, never filled in place except for the custom-size
	 * single item.
	 */
	public static List<Product> products = new ArrayList<Product>(); // 客户端展示的产品集合
	/**
	 * True while a redraw pass is running. The bottom-panel handlers for room, detail, color and
	 * BOM, and the kitchen drop, ignore input while it is set.
	 */
	private boolean isChangeProduct = false;
	private ViewPager productPaper;
	
	private RelativeLayout rlContainer;
	/**
	 * Base image for the current color, loaded on the worker thread by getProductBitmap; null
	 * after a page or product change and when loading failed.
	 */
	private Bitmap productBitmap = null;
	private ProPaperAdapter pagerAdapter;
	private ImageView ivTwoDemensionCode;
	private ListView lvBomNames;
	/**
	 * Starts as "" but is reset to null on changes; initProductInfoView tests it with
	 * TextUtils.isEmpty, so either value means no color row.
	 */
	private String currColorName = "";
	private TextView ivQrc;
	private TextView ivInRoom;

	private String activityName = "";
	private BottomSelectView bottomSelectView;
	private EditText etProWith;
	private EditText etProHeight;
	private PriceDetailAdapter priceDetailAdapter;
	/**
	 * Rows shown in lvBomNames; the same list object is handed to productPriceAdapter, so it is
	 * cleared and refilled in place and only notifyDataSetChanged is needed.
	 */
	private List<ProductPriceInfo> bomPriceInfos = new ArrayList<ProductPriceInfo>();
	private TextView tvProPrice;
	private TextView tvSquarePrice;
	/**
	 * Handed to PriceDetailAdapter when it is created; the detail rows are later swapped through
	 * replaceAll in gotoQuotePrice.
	 */
	private List<ProductPriceInfo> productPriceInfoList;
	private LinearLayout llKitchenSetting;
	private ProductPriceAdapter productPriceAdapter;
	private ImageView ivShopCar;
	private LinearLayout llToolView;
	private TextView tvShopCount;
	private RelativeLayout container;

	private CropPhotoManager cropPhotoManager;

	private TextView ivTakePhoto;

	private RelativeLayout coverLayout;
	private TextView tvProName;

	// 报价明细控制控件
	private TextView ivProDetail;
	private ImageView ivExitDetail;
	private LinearLayout llProductInfo;
	private LinearLayout llTotalPrice;
	private LinearLayout llShopCar;
	private AutoListView lvPriceDetail;
	/**
	 * Last quote from KshowDataCenter.calcPrice; null until gotoQuotePrice first runs, and passed
	 * to the order save in addProductToCar.
	 */
	private PriceCalcResult priceCalcResult;
	
	private TextView tvAddCar;
	
	private RelativeLayout rlProductPrice;
	private MobileCartViewHolder mobileCartViewHolder;

	/*
	 * 产品相关数据
	 */
	private ProductRelatedData proRelatedData;
	private Product currProduct;// 当前product
	/**
	 * Same length and order as proRelatedData.categoryNameList: slot i holds the part chosen for
	 * category i, or null when none is chosen.
	 */
	private Bom[] currDrawBoms;// 当前绘制用的boms
	/**
	 * Sid of the chosen color; null after a product change until a color is picked or the default
	 * color is applied.
	 */
	private String currColorId;// 当前产品颜色ID
	/**
	 * URL of the base image for the current product and color, read by getProductBitmap.
	 */
	private String proFileUrl; // 当前产品文件地址
	/**
	 * Price shown in tvProPrice; animPriceChange reads it as the old price before gotoQuotePrice
	 * overwrites it.
	 */
	private float currProPrice; // 当前产品的总价格
	private User myUser;
	
	// 产品改变的子线程
	private Thread changeProductThread;
	
	/**
	 * Set once the pager is filled in initData; the first onPageScrolled callback uses it to apply
	 * default BOMs and color a single time, which starts the first redraw.
	 */
	private boolean firstChangeProduct;
	/**
	 * Composed image. getProductBitmap creates it as a blank of the base image's size and config;
	 * with no BOM selected it is the base bitmap object itself. Display, share, favorites and cart
	 * read it.
	 */
	private Bitmap tempBitmap;
	/**
	 * Pager page that shows the current product; the hotspot layout and kitchen hit tests measure
	 * against it.
	 */
	private ImageView imageView;
	
	/**
	 * Hotspot buttons and their points from the last setHotspot call; both lists are cleared at
	 * the start of every call.
	 */
	private List<ImageButton> hostPosts = new ArrayList<ImageButton>();
	private List<PointF> spots = new ArrayList<PointF>();
	
	private final static String TAG = "ProductShowActivity";
	/**
	 * 产品切换子线程
	 */
	Runnable changeProduct = new Runnable() {
		// Every pass runs this one Runnable, so passes run one at a time. A pass that a newer one
		// interrupted before it began is skipped, so the newest choice is drawn last.
		public synchronized void run() {
			if (Thread.currentThread().isInterrupted()) {
				return;
			}
			// Set before loading so that panel taps are ignored for the whole pass, including the
			// slow image load.
			isChangeProduct = true;
			// 获取产品图片
			getProductBitmap();
			int id = productPaper.getCurrentItem();
			// The page is looked up by a view id equal to the current item index, so this only
			// finds a page whose id is its position.
			imageView = (ImageView) productPaper.findViewById(id);
			// When no base image could be loaded, the flag is cleared, the progress dialog is closed
			// and no message is posted, so handler does not run for this pass.
			if (productBitmap == null) {
				isChangeProduct = false;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						closeProgressDialog();
					}
				});
				return;
			} else {
				// 当前有选择BOM
				if (!isCurrDrawBomNull()) {
					// Packs the current bitmaps and selections for ProductDrawManager; handler
					// later displays tempBitmap, the same bitmap object given here.
					ProductDrawData proDrawData = new ProductDrawData();
					proDrawData.tempBitmap = tempBitmap;
					proDrawData.productBitmap = productBitmap;
					proDrawData.currColorName = currColorName;
					proDrawData.proFileUrl = proFileUrl;
					proDrawData.currDrawBoms = currDrawBoms;

					ProductDrawManager drawManager = new ProductDrawManager(
							proDrawData, proRelatedData, false);
					drawManager.updateProduct();
				} else { // 如果当前没有选择BOM则直接使用底图
					// tempBitmap now refers to the base bitmap rather than a copy, and the blank
					// made in getProductBitmap is dropped.
					tempBitmap = productBitmap;
				}
				// Views may only be touched on the main thread, so the result is handed over as a
				// message instead of being applied here.
				handler.obtainMessage(MSG_CHANGE_PRODUCT_SUCCESS)
						.sendToTarget();
			}
		}
	};
	/**
	 * Created with the no-argument constructor as a field of the activity, so it is bound to the
	 * looper of the thread that builds the activity, the main thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_CHANGE_PRODUCT_SUCCESS:
				isChangeProduct = false;
				if (tempBitmap != null && imageView != null) {
					// 显示绘制完以后的产品
					imageView.setImageBitmap(tempBitmap);
					// Guards against products having been replaced or shortened while the pass
					// ran.
					if (!ListUtil.isListEmpty(products) && proPosition < products.size()) {
						setHotspot(products.get(proPosition));						
					}
				}
				// The quote is refreshed even when no image could be shown, because price depends
				// only on sizes, color and chosen parts.
				gotoQuotePrice();
				break;
			default:
				break;
			}
			// These run for every message, so the info rows and the dialog are refreshed even for
			// an unknown message value.
			initProductInfoView();
			closeProgressDialog();
			if (msg.what == MSG_CHANGE_PRODUCT_SUCCESS) {
				// When the user's system setting has putInRoom set to "1", each successful redraw
				// opens the room view straight away.
				SystemSetting systemSetting = SystemSettingService.getInstance()
						.loadFirst(getUser_2().getUserName());
				if (systemSetting != null && "1".equals(systemSetting.getPutInRoom())) {
					setToRoom(null);
				}
			}
		}
	};




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil.i(TAG, "ProductShowActivity--onCreate");
		setContentView(R.layout.activity_product_show2);
		// initView must come first because initData writes into its views; setListener comes last,
		// so the setText calls in initData fire no text watcher and start no quote before the
		// product data exists.
		initView();
		initData();
		setListener();
	}


	public void initView() {
		rlContainer = (RelativeLayout) findViewById(R.id.rl_container);
		productPaper = (ViewPager) findViewById(R.id.pager);
		llProductInfo = (LinearLayout) findViewById(R.id.ll_pro_info);
		ivTwoDemensionCode = (ImageView) findViewById(R.id.iv_two_demension_code);
		lvBomNames = (ListView) findViewById(R.id.lv_bom_names);
		ivShopCar = (ImageView) findViewById(R.id.iv_shop_car);
		tvAddCar = (TextView) findViewById(R.id.tv_add_car);
		tvShopCount = (TextView) findViewById(R.id.tv_shop_count);
		llShopCar = (LinearLayout) findViewById(R.id.ll_shop_car);
		ivInRoom = (TextView) findViewById(R.id.iv_product_in_room);
		ivTakePhoto = (TextView) findViewById(R.id.iv_take_photo);
		ivQrc = (TextView) findViewById(R.id.iv_qrc);
		ivProDetail = (TextView) findViewById(R.id.iv_pro_detail);
		ivExitDetail = (ImageView) findViewById(R.id.iv_exit_detail);
		View topPriceView = LayoutInflater.from(this).inflate(
				R.layout.part_price_header_view, lvBomNames, false);
		tvProName = (TextView) topPriceView.findViewById(R.id.tv_pro_name);
		tvProPrice = (TextView) topPriceView.findViewById(R.id.tv_pro_price);
		tvSquarePrice = (TextView) topPriceView
				.findViewById(R.id.tv_square_price);
		etProWith = (EditText) topPriceView.findViewById(R.id.et_pro_width);
		etProHeight = (EditText) topPriceView.findViewById(R.id.et_pro_height);
		lvPriceDetail = (AutoListView) topPriceView
				.findViewById(R.id.lv_price_detail);
		llTotalPrice = (LinearLayout) topPriceView
				.findViewById(R.id.ll_total_price);

		priceDetailAdapter = new PriceDetailAdapter(this, productPriceInfoList);
		lvPriceDetail.setAdapter(priceDetailAdapter);
		lvBomNames.addHeaderView(topPriceView, null, false);

		llToolView = (LinearLayout) findViewById(R.id.ll_tool);
		bottomSelectView = (BottomSelectView) findViewById(R.id.bottom_select_view);
		// The panel keeps no saved instance state of its own; its content is rebuilt from
		// proRelatedData by initProductData.
		bottomSelectView.setSaveEnabled(false);
		container = (RelativeLayout) findViewById(R.id.container);
		
		rlProductPrice = (RelativeLayout) findViewById(R.id.rl_product_price);
		initMobileCartViewHolder(rlProductPrice);
		llKitchenSetting = (LinearLayout) findViewById(R.id.ll_kitchen_setting);
		// A rotate or scale choice in the kitchen settings panel starts a new redraw in the same
		// way as a color or BOM change.
		KitchenDrawManager.initKitchenSetting(llKitchenSetting,
				new KitchenDrawManager.OnItemSelectListener() {

					@Override
					public void onRotateScaleItemSelect() {
						// Each new redraw interrupts the previous thread and starts a fresh one.
						// run() checks the interrupt flag only as it begins, so an earlier pass
						// that has begun still finishes and posts its own message first.
						if (changeProductThread != null) {
							changeProductThread.interrupt();
						}
						changeProductThread = new Thread(changeProduct);
						changeProductThread.start();
					}
				});

		// Tapping the total-price row toggles the price detail list between visible and gone.
		llTotalPrice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (lvPriceDetail.getVisibility() == View.VISIBLE) {
					lvPriceDetail.setVisibility(View.GONE);
				} else {
					lvPriceDetail.setVisibility(View.VISIBLE);
				}
			}
		});
		
		// 该定制版本不显示产品信息
		if(CustomBusiness.isDayang()) {
			llProductInfo.setVisibility(View.GONE);
		}
		
		// 配置不显示分享时隐藏分享按钮
		if(!AppConstants.Config.showShare) {
			ivQrc.setVisibility(View.GONE);
		}
		// 该应用不显示二维码
		if (AppUtils.getApplicationName(this).equals("上海奋维")) {
			ivQrc.setVisibility(View.GONE);
		}
		
		// 该应用不显示手机报价
		if(AppUtils.getApplicationName(this).equals("木作一点通")) {
			rlProductPrice.setVisibility(View.GONE);
		}
	}
	
	
	
	/**
	 * Wraps the mobile price panel: its add-to-cart button slides the product info panel in, and
	 * its cart button opens the cart screen.
	 */
	private void initMobileCartViewHolder(View contentView) {
		mobileCartViewHolder = new MobileCartViewHolder(contentView);
		mobileCartViewHolder.setAddCartListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AnimUtil.cartIn(llProductInfo);
			}
		});
		mobileCartViewHolder.setCartListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				gotoShopCar();
			}
		});
	}


	private void initData() {
		// One brand hides the room button; gotoQuotePrice checks the same brand to skip the price
		// animation and hide the total.
		if (app.getUser_2().getBrand().equals("芝麻开门")) {
			ivInRoom.setVisibility(View.GONE);
		}
		// Source screen name; it decides the start position in initProductPosition and the return
		// target in exit, and may be null.
		activityName = getIntent().getStringExtra("activityName");
		// 初始化cropHelper
		cropPhotoManager = new CropPhotoManager(this);

		// 判断手机用户是否能有订单项
		SharedPreferencesTool sp = new SharedPreferencesTool(this);

		// Users without order rights get no cart and no extra price; the detail toggle is shown
		// instead, except in the custom build.
		if (!sp.hasOrder()) {
			llShopCar.setVisibility(View.GONE);
			mobileCartViewHolder.hideExtraPrice();
			
			if (!CustomBusiness.isDayang()) {
				ivProDetail.setVisibility(View.VISIBLE);
			}
		}
		// The info panel always starts hidden; the detail button and the add-to-cart animation
		// show it later.
		llProductInfo.setVisibility(View.GONE);
		
		// Must run before initProductData, which reads proPosition.
		initProductPosition();

		// 产品列表为空时，从当前目录或自定义尺寸产品加载
		if (isListEmpty(products)) {
			String cid = app.getProCatalogId();

			if (cid != null) {
				products = KshowDataCenter.loadProductByCid(cid);
			}else if(CCJson.ccProduct != null){
				products = new ArrayList<Product>();
				products.add(CCJson.ccProduct);
				//设置宽高文本
				try{
					etProWith.setText(CCJson.ccEntity.getSetting().getWidth()+"");
					etProHeight.setText(CCJson.ccEntity.getSetting().getHeight()+"");
				}catch (Exception e){
					e.printStackTrace();
				}

			}
		}
		// If the list is still empty no adapter is set and proRelatedData stays null, so no
		// product is shown.
		if (!isListEmpty(products)) {
			initProductData();
			pagerAdapter = new ProPaperAdapter(products, imageLoader, this,
					proOptions);
			productPaper.setAdapter(pagerAdapter);
			// A proPosition past the end still works for data, since getCurrentProductInfo falls
			// back to the first product.
			productPaper.setCurrentItem(proPosition);
			// 标识：第一次进行切换产品，
			firstChangeProduct = true;
		}
		setCurrBackGround();
		
		if (AppUtils.getApplicationName(this).equals(getString(R.string.muzuo))) {
			rlContainer.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.WHITE));
		}
	}
	
	
	/**
	 * 设置当前的背景
	 */
	private void setCurrBackGround() {
		// Loads the user's saved background image asynchronously; the container background changes
		// only when a non-null image arrives.
		CompanyPhotoService companyPhotoService = CompanyPhotoService.getInstance();
		CompanyPhoto companyPhoto = companyPhotoService.loadCurrBG(getUser_2().getUserName());
		if (companyPhoto != null && !TextUtils.isEmpty(companyPhoto.getFileUrl())) {
			// 加载对应背景
			imageLoader.loadImage(companyPhoto.getFileUrl(), new SimpleImageLoadingListener(){
				@Override
				public void onLoadingComplete(String imageUri, View view,
						Bitmap loadedImage) {
					if (loadedImage != null) {
						rlContainer.setBackgroundDrawable(new BitmapDrawable(getResources(), loadedImage));
					}
				}
			});
		}
	}


	/**
	 * 初始化产品所在展厅中的位置
	 */
	private void initProductPosition() {
		// "album" and "main" start at the first product, "productInRoom" at the position stored in
		// the application (set by handleBottomRoom(-1)), and null or any other name at
		// productPosition.
		if (activityName == null) {
			proPosition = productPosition;
		} else if (activityName.equals("album")) {// 相册
			proPosition = 0;
		} else if (activityName.equals("main")) {
			proPosition = 0;
		} else if (activityName.equals("productInRoom")) {
			proPosition = app.getProductPosition();
		}else{
			proPosition = productPosition;
		}
	}

	/**
	 * 设置各控件的监听
	 */
	private void setListener() {
		productPaper.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Order matters: old selections are cleared before the new product's data resizes
				// currDrawBoms, and both bitmaps are dropped so a stale image is not reused before
				// setDefaultBom starts the redraw.
				if (!isListEmpty(products)) {
					/**
					 * 清除当前产品的内容以及bom的对象
					 */
					cleanProductData();
					int id = productPaper.getCurrentItem();
					imageView = (ImageView) productPaper.findViewById(id);
					proPosition = position; // 改变当前产品的位置
					initProductData();// 加载新产品数据
					tempBitmap = null;
					productBitmap = null;
					setDefaultBom();// 设置默认配件
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Consumed on the first scroll callback so the defaults are applied only once for
				// the first product.
				if (firstChangeProduct) {
					setDefaultBom();
					firstChangeProduct = false;
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// State 0 is the idle state. The single-page case is tested first so a lone page
				// gets only that message; for example count 3 at item 2 shows the last-page
				// message and at item 0 the first-page one.
				if (state == 0) {
					int count = productPaper.getAdapter().getCount();
					if (count == 1) {
						Toast.makeText(ProductShowActivity.this,
								getString(R.string.only_one_paper),
								Toast.LENGTH_SHORT).show();
					} else if (productPaper.getCurrentItem() == count - 1) {
						Toast.makeText(ProductShowActivity.this,
								getString(R.string.last_paper),
								Toast.LENGTH_SHORT).show();
					} else if (productPaper.getCurrentItem() == 0) {
						Toast.makeText(ProductShowActivity.this,
								getString(R.string.first_paper),
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

		bottomSelectView.setOnItemClickListener(new BottomSelectItemClickListener() {

			@Override
			public void handleRoomSelect(int paremt, Room room) {
				if (!isChangeProduct) {
					handleBottomRoom(paremt);
				}
			}

			@Override
			public void handleProDetailSelect(int parent,
					ProductDetail proDetail) {
				if (!isChangeProduct) {
					handelBottomProDetail();
				}
			}

			@Override
			public void handleColorSelect(int parent, Color color) {
				if (!isChangeProduct) {
					handleBottomColor(color);
				}
			}

			@Override
			public void handleAccessoSelect(int parent,
					RoomAccessoPo roomAccesso) {
			}

			@Override
			public void handleProductSelect(int parent, Product product) {
				// The panel's own product list replaces products before switching to the picked
				// index.
				products = bottomSelectView.getCurrProducts();

				handleProductChange(parent);
			}

			@Override
			public void handleBomSelect(int parent, Bom bom,
					boolean restoreFlag, boolean isColorAreaId,
					int currentButtonId) {
				if (!isChangeProduct) {
					handleBottomBom(bom, restoreFlag, currentButtonId);
				}
			}

		});

		ivTwoDemensionCode.setOnClickListener(this);
		tvAddCar.setOnClickListener(this);
		ivShopCar.setOnClickListener(this);
		// Every edit of width or height re-runs the quote with the new text.
		etProWith.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				gotoQuotePrice();
			}
		});
		etProHeight.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				gotoQuotePrice();
			}
		});
		ivQrc.setOnClickListener(this);
		ivInRoom.setOnClickListener(this);
		ivProDetail.setOnClickListener(this);
		ivExitDetail.setOnClickListener(this);
		ivTakePhoto.setOnClickListener(this);

	}
	
	
	/**
	 * Resets color and both bitmaps, reloads data, info and price for the new index, then
	 * setDefaultBom starts the redraw.
	 */
	protected void handleProductChange(int newPosition) {
		proPosition = newPosition;
		tempBitmap = null;
		productBitmap = null;
		currColorId = null;
		currColorName = null;
		initProductData();
		initProductInfoView();
		initProductPrice();
		setDefaultBom();
	}
	
	/**
	 * 初始化产品数据
	 */
	protected void initProductData() {
		// Resolves the product, builds its related data, fills the bottom panel, then starts a
		// fresh all-null currDrawBoms before info and price read it.
		getCurrentProductInfo(proPosition);
		proRelatedData = new ProductRelatedData(currProduct);

		// A custom-size product takes its first base image from the first bound color and its
		// sizes from the stored custom-size JSON.
		if (!StringUtils.isStringEmpty(currProduct.getCcContent())) {
			if (proRelatedData.currBindColors != null
					&& proRelatedData.currBindColors.size() > 0) {
				proFileUrl = proRelatedData.currBindColors.get(0).getFileUrl();
			}
			// 自定义尺寸需要初始化宽高
			try{
				CCEntity ccEntity = new Gson().fromJson(currProduct.getCcContent(),CCEntity.class);
				etProWith.setText(ccEntity.getSetting().getWidth()+"");
				etProHeight.setText(ccEntity.getSetting().getHeight()+"");
			}catch (JsonSyntaxException e){
				// Only malformed JSON is caught; the size fields then keep their previous text.
				e.printStackTrace();
			}
		}

		bottomSelectView.init(proRelatedData);

		if (proRelatedData.categoryNameList != null) {
			// A new array discards every earlier selection; if categoryNameList is null the
			// previous array is kept.
			currDrawBoms = new Bom[proRelatedData.categoryNameList.size()];

		}

		initProductInfoView();
		initProductPrice();
	}

	/**
	 * 删除以往商品信息
	 */
	protected void cleanProductData() {
		// Clears the part slots and the price, the panel and the color, but keeps the array size
		// for the next initProductData.
		clearPriceInfo();
		bottomSelectView.clear();
		currColorName = null;
		currColorId = null;
	}

	/**
	 * bottomSelectPanel选中Color后的动作
	 * 
	 * @param color
	 */
	protected void handleBottomColor(Color color) {
		// Color changes follow a fixed order: pick the base image, map chosen parts to the new
		// color, then redraw.
		currColorName = color.getName();
		currColorId = color.getSid();
		// 设置颜色对应的图片
		if (StringUtils.isStringEmpty(currProduct.getCcContent())) {
			// A regular product takes the file URL of the color setting whose id matches; for ids
			// [A, B, C] and color B, j becomes 1. With no match, j stays 0 and the first setting
			// is used.
			int j = 0;
			for (int i = 0; i < proRelatedData.colorSettings.size(); i++) {
				if (currColorId.equals(proRelatedData.colorSettings.get(i)
						.getColorId())) {
					j = i;
					break;
				}
			}
			proFileUrl = proRelatedData.colorSettings.get(j).getFileUrl();
		} else {
			// Custom-size products carry the image URL on the color itself.
			proFileUrl = color.getFileUrl();
		}
		// 更新bom的数据
		updateGroupNameBom();

		// 根据当前已有Bom值，更新产品颜色
		if (changeProductThread != null) {
			changeProductThread.interrupt();
		}
		changeProductThread = new Thread(changeProduct);
		changeProductThread.start();
	}

	/**
	 * bottomSelectPanel选中ProDetail后的动作
	 */
	protected void handelBottomProDetail() {
		// The detail list is passed through a static field of the target activity rather than
		// through the intent.
		Intent intent = new Intent();
		intent.setClass(this, ProductDetailShowActivity.class);
		ProductDetailShowActivity.productDetails = proRelatedData.currProDetails;
		startActivity(intent);
		overridePendingTransition(R.anim.left_in, R.anim.left_out);
	}

	/**
	 * bottomSelectPanel选中房间后的动作
	 * 
	 * @param position 房间位置，-1表示未选择房间
	 */
	protected void handleBottomRoom(int position) {
		// Parts, products and rooms go to the room screen through its static fields; only the
		// flags and the color id travel in the intent.
		Intent intent = new Intent();
		intent.putExtra("setToRoom", true);
		intent.putExtra("currColorId", currColorId);
		intent.setClass(this, ProductInRoomActivity.class);
		ProductInRoomActivity.currDrawBoms = currDrawBoms;
		ProductInRoomActivity.products = products;
		productPosition = proPosition;
		if (proRelatedData != null) {
			ProductInRoomActivity.rooms = proRelatedData.currBindRooms;
		}
		// -1 means no room was picked, so the product position is stored in the application for
		// the room screen's return. Otherwise roomPosition records the room, which saveFavorite
		// later reads.
		if (position == -1) {
			intent.putExtra("activityName", "productShow");
			app.setProductPosition(proPosition);
		} else {
			roomPosition = position;
			intent.putExtra("activityName", "productShowHasRoom");
		}
		startActivity(intent);
		overridePendingTransition(R.anim.left_in, R.anim.left_out);
	}

	/**
	 * 查看当前拼装bom列表是否为空
	 */
	private boolean isCurrDrawBomNull(){
		// True when there is no array, an empty one, or every slot is null; for [null, part] the
		// count is 1 of 2, so it returns false.
		if( currDrawBoms == null || currDrawBoms.length == 0){
			return true;
		}
		
		int count = 0;
		for ( Bom bom : currDrawBoms ){
			if ( bom == null ){
				count++;
			}
		}
		
		if ( count == currDrawBoms.length ){
			return true;
		}
		
		return false;
	}

	/**
	 * 初始化商品的售价
	 */
	private void initProductPrice() {
		// Starting price from the user type and the product alone; for a price of 1234.5 the total
		// reads "￥1234.50".
		PriceCalcBusiness.ProductPriceResult productPriceResult = PriceCalcBusiness
				.getInitProductPrice(getUser_2().getType(), currProduct);
		tvSquarePrice.setText(productPriceResult.squarePrice);
		if (mobileCartViewHolder != null) {
			mobileCartViewHolder.tvPrice.setText(productPriceResult.squarePrice);
		}
		currProPrice = productPriceResult.currProPrice;
		String totalStr = String.format("￥%.2f", currProPrice);
		tvProPrice.setText(totalStr);
	}

	/**
	 * 修改报价信息
	 */
	protected void gotoQuotePrice() {
		// Width and height go to the calculator as trimmed raw text, with the current color and
		// parts.
		String width = etProWith.getText().toString().trim();
		String height = etProHeight.getText().toString().trim();
		PriceCalcPo po = new PriceCalcPo(width, height, currColorId,
				proRelatedData, currDrawBoms);
		String name = app.getUser_2().getBrand();
		priceCalcResult = KshowDataCenter.calcPrice(po, name);

		float totalPrice = priceCalcResult.totalPrice;
		if(!app.getUser_2().getBrand().equals("芝麻开门")){
			// The animation has to run before currProPrice is overwritten, since it measures the
			// change against the old value.
			animPriceChange(totalPrice);
		}
		
		currProPrice = totalPrice;
		String totalStr = String.format("￥%.2f", currProPrice);
		tvProPrice.setText(totalStr);
		
		if(app.getUser_2().getBrand().equals("芝麻开门")){
			tvProPrice.setVisibility(View.INVISIBLE);
		}
		tvSquarePrice.setText(PriceCalcBusiness.getQuoteSquarePrice(
				getUser_2().getType(), currProduct, priceCalcResult));
		
		// 同步手机购物车中的价格显示
		if (mobileCartViewHolder != null) {
			mobileCartViewHolder.tvPrice.setText(PriceCalcBusiness.getQuoteSquarePrice(
					getUser_2().getType(), currProduct, priceCalcResult));
		}
		// Refills the price detail rows from the new quote.
		priceDetailAdapter.replaceAll(priceCalcResult.productPriceInfoList);
	}
	
	
	
	
	
	/**
	 * 价格变化特效
	 */
	private void animPriceChange(float newPrice) {
		// For an old price of 100 and a new one of 120.5 it shows "+20.50"; a drop of 20.5 shows
		// "-20.50", since the format keeps the sign; no change shows nothing.
		float sub = newPrice - currProPrice; 
		if(sub != 0){
			if(sub>0){
				String priceStr = String.format("+%.2f", sub);
				AnimUtil.showViewFromBottom(this, priceStr, rlContainer);
			}else{
				String priceStr = String.format("%.2f", sub);
				AnimUtil.showViewFromBottom(this, priceStr, rlContainer);
			}
		}
	}

	/**
	 * 初始化详细信息的展示
	 */
	protected void initProductInfoView() {
		// Rebuilds the rows as color, then one row per filled category slot, then the note, and
		// records a read of this product on every call.
		bomPriceInfos.clear();
		tvProName.setText(currProduct.getName());
		KshowUtil.saveReadRecord(getUser_2(), getUser_2().getUserName(),
				currProduct.getSid(), "0", currProduct.getName());
		if (!TextUtils.isEmpty(currColorName)) {
			bomPriceInfos.add(new ProductPriceInfo(
					getString(R.string.string_color), currColorName));
		}
		// Indexes currDrawBoms with every category index, so the array must match categoryNameList
		// in length.
		for (int i = 0; i < proRelatedData.categoryNameList.size(); i++) {
			if (currDrawBoms[i] != null) {
				bomPriceInfos.add(new ProductPriceInfo(
						proRelatedData.categoryNameList.get(i),
						currDrawBoms[i].getName()));
			}
		}
		if (!TextUtils.isEmpty(currProduct.getNote())) {
			bomPriceInfos.add(new ProductPriceInfo(
					getString(R.string.note),
					StringUtils.formatString(currProduct.getNote())));
		}
		if (productPriceAdapter == null) {
			productPriceAdapter = new ProductPriceAdapter(this, bomPriceInfos);
			lvBomNames.setAdapter(productPriceAdapter);
		} else {
			productPriceAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 清除已选的bom和价格
	 */
	private void clearPriceInfo() {
		// Empties each slot but keeps the array, so the next product's initProductData can replace
		// it.
		for (int i = 0; currDrawBoms != null && i < currDrawBoms.length; i++) {
			if (currDrawBoms[i] != null) {
				currDrawBoms[i] = null;
			}
		}
		currProPrice = 0.0F;
	}

	private void handleBottomBom(Bom bom, boolean restoreFlag,
			int currentButtonId) {
		// The progress dialog appears only when the part image is not yet in the disk cache.
		if (!DownloadUtil.hasDiskCache(bom.getFileUrl())) {
			showProgressDialog(getString(R.string.is_downloading));
		}

		// 表示当前bom中包含bindBoms
		if (!StringUtils.isStringEmpty(bom.getBindBomId().replace(",", ""))) {
			// The product's grid BOM id, unless empty or "0", overwrites the part's bind id on the
			// Bom object itself.
			if (!StringUtils.isStringEmpty(currProduct.getGridBomId())
					&& !currProduct.getGridBomId().equals("0")) {
				bom.setBindBomId(currProduct.getGridBomId());
			}
			GroupNameBomResult result = ProductTransformManager
					.getGroupNameGridBom(currColorId, bom,
							proRelatedData.categoryNameList, currProduct.getSid());
			// A grid part is replaced by its color-matched variant when one is found; otherwise
			// the picked part is used as is.
			currDrawBoms[currentButtonId] = result == null ? bom : result.changeBom;
		} else {
			currDrawBoms[currentButtonId] = bom;
		}
		// 根据bom是否可删除的判断
		if (restoreFlag) {
			currDrawBoms[currentButtonId] = null;
		}
		// With a kitchen area selected, the picked part is cached for that area even when the slot
		// was just cleared.
		if (!TextUtils.isEmpty(KitchenDrawManager.currSelectAreaId)) {
			KitchenDrawManager.bomCache.put(KitchenDrawManager.currSelectAreaId,
					bom);
		}
		if (changeProductThread != null) {
			changeProductThread.interrupt();
		}
		changeProductThread = new Thread(changeProduct);
		changeProductThread.start();
	}

	/**
	 * 更新所有bom的groupNames属性
	 */
	protected void updateGroupNameBom() {
		// Maps each chosen part to its variant for the current color; result.bomIndex names the
		// slot that the variant replaces.
		List<Bom> allBoms = new ArrayList<Bom>();
		for (int i = 0; i < currDrawBoms.length; i++) {
			if (currDrawBoms[i] != null) {
				allBoms.add(currDrawBoms[i]);
			}
		}
		// Parts are collected first, so writing variants back into currDrawBoms does not change
		// what this loop visits.
		for (int i = 0; i < allBoms.size(); i++) {
			List<Bom> currColorBoms = ProductTransformManager
					.getColorRelatedBom(currColorId, currColorName,
							proRelatedData.currProBoms);
			GroupNameBomResult result = null;
			// 该bom是表格
			if (!StringUtils.isStringEmpty(allBoms.get(i).getBindBomId()
					.replace(",", ""))) {
				result = ProductTransformManager.getGroupNameGridBom(
						currColorId, allBoms.get(i),
						proRelatedData.categoryNameList, currProduct.getSid());
			} else {
				result = ProductTransformManager.getGroupNameBom(allBoms.get(i),
						currColorBoms, proRelatedData.categoryNameList,
						currProduct.getSid());
			}
			if (result != null) {
				currDrawBoms[result.bomIndex] = result.changeBom;
			}
		}
	}

	/**
	 * Shows the cart count on both the tool bar badge and the mobile price panel.
	 */
	private void initShopCount() {
		if (tvShopCount != null) {
			int count = KshowDataCenter.getShopCarCount();
			tvShopCount.setText(String.valueOf(count));
			if (mobileCartViewHolder != null) {
				mobileCartViewHolder.tvShopCount.setText(String.valueOf(count));
			}
		}
	}

	/**
	 * 获取产品的二维码图片
	 * 
	 * @return
	 */
	@Override
	public Bitmap getTwoDemensionCodeBitmap() {
		// Returns null when QR encoding fails, so callers must accept a missing bitmap.
		String productChangeUrl = getProductChangeUrl();
		Log.i(TAG, productChangeUrl);
		Bitmap bitmap = null;
		try {
			bitmap = new ZingPicture().Create2DCode(productChangeUrl);
		} catch (WriterException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * 获取变身Url
	 * 
	 * @return
	 */
	private String getProductChangeUrl() {
		// The query carries user, product, customer (0 for user type "0", else the user's sid) and
		// color, then one pair per product area whose category has a chosen part.
		StringBuilder buffer = new StringBuilder("http://kshow.example/kshow.php?");
		buffer.append("uid=").append(getUser_2().getUid()).append("&");
		buffer.append("pid=").append(currProduct.getSid()).append("&");
		buffer.append("cid=")
				.append(String.valueOf("0".equals(getUser_2().getType()) ? "0"
						: getUser_2().getSid())).append("&");
		buffer.append("color_id=").append(currColorId);

		for (int i = 0; i < proRelatedData.productAreas.size(); i++) {
			String aid;
			String bid;
			ProductArea productArea = proRelatedData.productAreas.get(i);
			if (ListUtil.isListEmpty(proRelatedData.categoryNameList)) {
				break;
			}
			// Area and slot are matched by name: an area named like category 1 with part sid 55
			// and area sid 9 adds "&9=55".
			int bomIndex = proRelatedData.categoryNameList.indexOf(productArea
					.getName()); // 获取当前bom所指向的大类
			if (bomIndex >= 0 && bomIndex < currDrawBoms.length) {
				if (currDrawBoms[bomIndex] != null) {
					bid = currDrawBoms[bomIndex].getSid();
					if (!TextUtils.isEmpty(bid)) {
						aid = productArea.getSid();
						buffer.append("&").append(aid).append("=").append(bid);
					}
				}
			}
		}
		return buffer.toString();
	}

	@Override
	protected void onResume() {
		// A pending out-of-memory flag gives one warning and is then cleared. The cart count
		// refreshes on every resume because other screens can change it.
		app.setActivityFlag("productShow");
		LogUtil.i(TAG, "ProductShowActivity--onResume");
		if (app.isOomFlag()) {
			Toast.makeText(this, getString(R.string.memory_little),
					Toast.LENGTH_LONG).show();
			app.setOomFlag(false);
		}
		initShopCount();
		super.onResume();
	}

	@Override
	protected void onPause() {
		LogUtil.i(TAG, "ProductShowActivity--onPause");
		super.onPause();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Events arrive only between onStart and onStop; registering also delivers any sticky
		// StartRoomMsg posted earlier.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onDestroy() {
		LogUtil.i(TAG, "onDestroy");
		super.onDestroy();
		// Resets the shared statics so the next entry to this screen starts from an empty list at
		// position 0.
		ProductPinchImageView.count = 0;
		products = new ArrayList<Product>();
		proPosition = 0;
		productPosition = 0;
		CCJson.ccProduct = null;
		KitchenDrawManager.clear();
	}

	/**
	 * 设置默认的Bom属性
	 */
	private void setDefaultBom() {
		// Fills slots by looking up each category name among the defaults and leaves categories
		// without one unchanged.
		Map<String, Bom> defaultBoms = proRelatedData.defaultBoms;
		if (defaultBoms.size() != 0 && !defaultBoms.isEmpty()
				&& proRelatedData.categoryNameList != null) {
			for (int i = 0; i < proRelatedData.categoryNameList.size(); i++) {
				Bom bom = defaultBoms
						.get(proRelatedData.categoryNameList.get(i));
				if (bom != null) {
					currDrawBoms[i] = bom;
				}
			}
		}
		Color defaultColor = proRelatedData.defaultColor;
		// Exactly one redraw starts either way, since handleBottomColor starts its own.
		if (defaultColor != null) {
			bottomSelectView.setColor(defaultColor);
			handleBottomColor(defaultColor);
		} else {
			if (changeProductThread != null) {
				changeProductThread.interrupt();
			}
			changeProductThread = new Thread(changeProduct);
			changeProductThread.start();
		}
	}

	/**
	 * 加载当前产品的底图
	 */

	private void getProductBitmap() {
		// Called on the worker thread: the dialog is posted to the UI thread, and the image load
		// below blocks this thread.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (!DownloadUtil.hasDiskCache(proFileUrl)) {
					showProgressDialog(getString(R.string.is_downloading));
				}
			}
		});
		if(StringUtils.isStringEmpty(currProduct.getCcContent())){
			productBitmap = imageLoader.loadImageSync(proFileUrl, proOptions);
		}else{
			//自定义尺寸
			productBitmap = CCProductManager.getBitmap(currProduct , proFileUrl , true);
		}

		// A blank of the same size and config is made to receive the composed image.
		if (productBitmap != null) {
			tempBitmap = Bitmap.createBitmap(productBitmap.getWidth(),
					productBitmap.getHeight(), productBitmap.getConfig());
		}
	}

	/**
	 * 获取当前产品，产品文件地址，产品相关信息
	 * 
	 * @param position
	 *            位置编号
	 */
	public void getCurrentProductInfo(int position) {
		// A position past the end falls back to the first product; for 3 products and position 5,
		// index 0 is used.
		if (position >= products.size()) {
			currProduct = products.get(0);
			proFileUrl = products.get(0).getFileUrl();
		} else {
			currProduct = products.get(position);
			proFileUrl = products.get(proPosition).getFileUrl();
		}
	}

	/**
	 * 扫一扫的响应
	 * 
	 * @param view
	 */
	public void goZxing(View view) {
		ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
		shareDialogFragment.show(getFragmentManager(), "ShareDialogFragment");
	}

	@Override
	public void myReturn(View view) {
		exit();
	}

	/**
	 * 设置到展厅的响应事件
	 * 
	 * @param view
	 */
	public void setToRoom(View view) {
		handleBottomRoom(-1);
	}

	@Override
	public void setLayoutGone() {
		// Callbacks from the pinch image view: setLayoutGone passes true to each panel animation
		// and also hides the info panel, setLayoutVisible passes false.
		AnimUtil.showBottomView(true, bottomSelectView);
		AnimUtil.showToolView(true, llToolView);
		AnimUtil.showMobilePriceView(true, rlProductPrice, bottomSelectView);
		llProductInfo.setVisibility(View.GONE);
	}

	@Override
	public void setLayoutVisible() {
		AnimUtil.showBottomView(false, bottomSelectView);
		AnimUtil.showToolView(false, llToolView);
		AnimUtil.showMobilePriceView(false, rlProductPrice, bottomSelectView);
	}

	/**
	 * 厨房产品单击时选中点击位置所在的区域
	 */
	@Override
	public boolean singleTabed(float x, float y) {
		// Only kitchen products respond: the first area containing the tap becomes the selected
		// area, the kitchen settings panel opens, and the tap is consumed.
		List<ProductArea> productAreas = proRelatedData.productAreas;
		if (KitchenDrawManager.isKitchen(productAreas)) {
			for (ProductArea productArea : productAreas) {
				RectF screenArea = KitchenDrawManager.getScreenArea(productArea, imageView);
				if (screenArea.contains(x, y)) {
					KitchenDrawManager.currSelectAreaId = productArea.getSid();
					llKitchenSetting.setVisibility(View.VISIBLE);
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event runs exit; repeats and other keys return false without calling
		// the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			exit();
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.iv_two_demension_code: // 二维码
			goZxing(v);
			break;
		case R.id.tv_add_car: // 添加到购物车
			addProductToCar();
			break;
		case R.id.iv_shop_car: // 跳转到购物车
			gotoShopCar();
			break;
		case R.id.iv_product_in_room:// 进入展厅
			setToRoom(v);
			break;
		case R.id.iv_qrc:// 分享
			showQrcWindow(v);
			break;
		case R.id.iv_take_photo:
			cropPhotoManager.addSelect(1);
			break;
		case R.id.iv_pro_detail:
			llProductInfo.setVisibility(llProductInfo.isShown() ? View.GONE
					: View.VISIBLE);
			break;
		case R.id.iv_exit_detail:
			AnimUtil.cartOut(llProductInfo);
			break;
		}
	}

	private void gotoShopCar(){
		Intent intent2;
		// Order type "1" goes to its own cart screen first, then the new-order setting is checked,
		// and the plain cart screen is the fallback.
		if (getUser_2().getOrderType().equals("1")) {// 订单类型为1时转到另一个购物车界面
			intent2 = new Intent(this, SJSHCartActivity.class);
		}else if(AppConstants.Config.isNewOrder){ 
			//如果是新订单
			intent2 = new Intent(this, ConsumerOrderActivity.class);
			intent2.putExtra("isShopCar", true);
		}else{
			intent2 = new Intent(this, ShopCarActivity.class);
		}
		startActivity(intent2);
		overridePendingTransition(R.anim.left_in, R.anim.left_out);
	}
	

	/**
	 * 添加产品到购物车
	 */
	private void addProductToCar() {

		// Uses the composed image, else the base image, else the pager's drawing cache; with none,
		// the user is asked to pick a color card.
		Bitmap tmp = tempBitmap == null ? productBitmap : tempBitmap;
		if (tmp == null) {
			productPaper.setDrawingCacheEnabled(true);
			tmp = productPaper.getDrawingCache();
		}
		if (tmp != null) {
			ImageView expandView = new ImageView(this);
			expandView.setImageBitmap(tmp);
			expandView.setLayoutParams(new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT));
			rlContainer.addView(expandView);
			// A full-size copy of the image is animated toward the cart icon.
			executeZoomInAnim(ivShopCar, expandView, rlContainer);
			// Scaled to 600 px wide, with the height from BitmapUtils.calcScaleHeight, before
			// saving at quality 100.
			int width = 600;
			int height = BitmapUtils.calcScaleHeight(width, tmp);
			Bitmap compressBitmap = Bitmap.createScaledBitmap(tmp, width,
					height, false);
			Uri saveUri = BitmapUtils
					.saveBitmap(compressBitmap, 100);
			Map<String, String> orderValues = KshowDataCenter.getOrderValues(
					currProduct, currColorName, proRelatedData, currDrawBoms);
			// The order is saved with the image URI, or "" when the save failed, plus the last
			// quote.
			KshowDataCenter.saveNewOrderToLocal(saveUri == null ? ""
					: saveUri.toString(), orderValues, priceCalcResult);
		} else {
			// Duration 0 is Toast.LENGTH_SHORT.
			Toast.makeText(this,
					getResources().getString(R.string.please_select_color_card), 0).show();
		}
	}

	private void executeZoomInAnim(View thumbView, View explandView,
			ViewGroup containerView) {
		AnimUtil.executeZoomInAnim(thumbView, explandView, containerView);
		// The count refreshes 900 ms later; by then addProductToCar has already saved the order on
		// this thread, so the new item is counted.
		Handler mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				 initShopCount();
			}
		}, 900);
	}

	@Override
	public void shareProduct() {
		// 最终分享的地址
		StringBuilder builder = new StringBuilder("http://kshow.example/kshow.php?"
				+ "uid=").append(getUser_2().getUid()).append("&pid=")
				.append(currProduct.getSid());
		String proDetailString = builder.toString();
		shareUtil.share(proDetailString, getString(R.string.product_share) + currProduct.getName(), tempBitmap);

	}

	/**
	 * 点击返回执行的动作
	 */
	private void exit() {
		// Null returns to the list screen, "main" and "robot" to their screens; "productInRoom",
		// "product", "album" and unknown names just close.
		Class<? extends BaseActivity> targetClz = null;
		if (activityName == null) {
			targetClz = ShowListActivity.class;
		} else if (activityName.equals("productInRoom")
				|| activityName.equals("product")
				|| activityName.equals("album")) {
			// 这些来源直接关闭当前页面
		} else if (activityName.equals("main")) {
			targetClz = MainActivity.class;
		}else if(activityName.equals("robot")){
			targetClz = RobotActivity.class;
		}
		finish();

		overridePendingTransition(R.anim.right_in, R.anim.right_out);
		if (targetClz != null) {
			Intent intent = new Intent(this, targetClz);
			startActivity(intent);
		}
	}
	
	/**
	 * 显示二维码窗体
	 * @param v
	 */
	private void showQrcWindow(View v) {
		TwoDimensionCodeUtil.showQrcWindow(this, v, new TwoDimensionCodeUtil.TwoDiCodeEntity(
				currProduct, proRelatedData, currColorId, currDrawBoms));
	}
	
	/**
	 * 显示介绍文档
	 */
	private void showHelpView() {
		// Runs once per user: a dark overlay covers the screen and the tip popup appears 200 ms
		// later; dismissing it removes the overlay.
		SharedPreferencesTool sp = new SharedPreferencesTool(this);
		if (sp.isFirst("productShow", getUser_2().getUserName())) {

			RelativeLayout.LayoutParams rlAnimContainerViewParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			coverLayout = new RelativeLayout(this);
			coverLayout.setBackgroundColor(android.graphics.Color.parseColor("#AF000000"));
			coverLayout.setLayoutParams(rlAnimContainerViewParams);

			rlContainer.addView(coverLayout);

			Handler mHandler = new Handler();
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					showTeachWindow(ivInRoom, R.drawable.intro_in_room, false);
				}
			}, 200);
		}
	}

	/**
	 * 显示使用说明
	 * @param parent
	 * @param resId
	 * @param leftBottom
	 */
	private void showTeachWindow(View parent, int resId, boolean leftBottom) {
		View containerView = LayoutInflater.from(this).inflate(
				R.layout.pop_tech, null);
		ImageView iv = (ImageView) containerView.findViewById(R.id.iv);
		iv.setImageResource(resId);

		float scale = app.getScale();
		// Popup width is 250 scaled by the app's scale; at scale 2 it is 500 px.
		int popupWidth = (int) (250 * scale);

		PopupWindow popupWindow = new PopupWindow(containerView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		
		if (leftBottom) {
			int xoffset = (int) (parent.getWidth() * 0.5);
			popupWindow.showAsDropDown(parent, xoffset, 0);
		} else {
			// Puts the popup's right edge at the anchor's center: a 100 px anchor with a 500 px
			// popup gives -500 + 50 = -450.
			int xoffset = -popupWindow.getWidth()
					+ (int) (parent.getWidth() * 0.5);
			popupWindow.showAsDropDown(parent, xoffset, 0);
		}
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				rlContainer.removeView(coverLayout);
			}
		});
	}
	
	
	/**
	 * Rebuilds the hotspot buttons for a product from its stored descriptions, placing each point
	 * on the image as currently displayed.
	 */
	private void setHotspot(Product product) {
		spots.clear();
		hostPosts.clear();
		container.removeAllViews();
		List<ProductDesp> productDesps = ProductDespService.getInstance()
				.loadByPid(product.getSid());

		if (productDesps != null) {

			for (final ProductDesp productDesp : productDesps) {
				final ImageButton btn = new ImageButton(this);
				btn.setLayoutParams(new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT));
				btn.setBackgroundColor(android.graphics.Color.TRANSPARENT);

				// 计算比例
				int dw = imageView.getDrawable().getBounds().width();
				int dh = imageView.getDrawable().getBounds().height();
				Matrix m = imageView.getImageMatrix();
				float[] values = new float[10];
				m.getValues(values);
				final float sx = values[0]; // 获得x方向的缩放比例
				float sy = values[4];

				final int cw = (int) (dw * sx);
				final int ch = (int) (dh * sy);
				final PointF point = productDesp.getPoint(cw, ch);

				// Assumes the image is centered on the app's screen size; on 1280x720 the 800x640
				// image gives offsets 240 and 40.
				float offsetX = (app.getWidth() - cw) / 2;
				float offsetY = (app.getHeight() - ch) / 2;
				float x = point.x + offsetX;
				float y = point.y + offsetY;

				// A position at or left of or above the edge is moved to 10 px so the button stays
				// on screen.
				btn.setX(x > 0 ? x : 10);
				btn.setY(y > 0 ? y : 10);

				hostPosts.add(btn);
				spots.add(point);

				String content = productDesp.getContent();
				// Removes the style block before Html.fromHtml turns the markup into plain text.
				content = content
						.replace(
								"<style type=\"text/css\">\np, li { white-space: pre-wrap; }\n</style>",
								"");
				// 通过Html解析去掉标签，只保留文字
				final String realContent = Html.fromHtml(content).toString();

				btn.setImageResource(R.drawable.album_hotspot);
				container.addView(btn);
				btn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showAlbumDespWindow(
								btn,
								realContent,
								productDesp.getColor(),
								productDesp.getTextSize(),
								productDesp,sx);
					}
				});
				// The pulsing scale animation is only added below API level 24.
				if (Build.VERSION.SDK_INT < 24) {
					AnimUtil.executeHotSpotShinyAnim(btn, new ValueAnimator.AnimatorUpdateListener() {
						@Override
						public void onAnimationUpdate(ValueAnimator animation) {
							float cVal = (Float) animation.getAnimatedValue();
							btn.setScaleX(cVal);
							btn.setScaleY(cVal);
						}
					});
				}
			}
		}
	}

	/**
	 * Scales both axes by the same factor with filtering; a null input gives null.
	 */
	public Bitmap zoomImg(Bitmap bm, float scale) {
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		if (bm == null) {
			return null;
		}
		Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
				bm.getHeight(), matrix, true);
		return newbm;
	}

	/**
	 * 热点介绍文字的显示
	 * 
	 * @param v
	 * @param realContent
	 * @param color
	 * @param size
	 * @param productDesp 
	 * @param scale 当前图片的缩放比
	 */
	protected void showAlbumDespWindow(View v, String realContent, String color,
			float size, ProductDesp productDesp, float scale) {
		String dst = StringUtils.remove(realContent);
		PopupWindow popupWindow;
		// A picture description loads its image asynchronously, scaled by its own scale times the
		// image's current x scale; the popup is created before the image arrives.
		if (productDesp.getIs_picture().intValue() == 1) {
			final ImageView imageView = new ImageView(this);
			final float zoomScale = productDesp.getScale() * scale;
			imageLoader.loadImage(productDesp.getFile_url(), MyApplication.getApp().getSmallOptions(),
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(String imageUri, View view,
								Bitmap loadedImage) {
							Bitmap bitmap = zoomImg(loadedImage, zoomScale);
							if (bitmap != null) {
								imageView.setImageBitmap(bitmap);
							}
						}
					});
            popupWindow = new PopupWindow(imageView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

		} else {
		
			TextView view = new TextView(this);
			view.setGravity(Gravity.TOP | Gravity.START);
			view.setTextColor(android.graphics.Color.parseColor(color));
			view.setTextSize(16);
			view.setText(dst);
			view.setMaxWidth(ScreenUtil.getDp(400, this));
			view.setPadding(10, 10, 10, 10);
			
			// Measuring with unspecified specs gives the text view a size before it is shown,
			// which the placement code below reads.
			view.measure(0, 0);

			popupWindow = new PopupWindow(view,
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		} 
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			// 设置半透明白色背景
			popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color
					.parseColor("#bbffffff")));

			int btnWidth = v.getMeasuredWidth();
			int popWidth = popupWindow.getContentView().getMeasuredWidth();
			int popHeight = popupWindow.getContentView().getMeasuredHeight();
			// Centers the popup under the button: a 60 px button and a 200 px popup give an offset
			// of -70.
			int xoff = (int) ((btnWidth - popWidth) / 2.0f);

			// 设置popupWindow显示的位置，参数依次是参照view，x轴的偏移量，y轴的偏移量
			// 让popupWindow在按钮下方水平居中
			int yoff = 0;
			
			float y = v.getY();
			// A button in the lower half of the screen shows the popup above it at screen
			// coordinates, shifted left by 0.4 of the popup width; otherwise it drops below.
			boolean isUp = y > ScreenUtil.getScreenHeight(this) * 0.5 ? true : false;
			
			if (isUp) {
				int[] location = new int[2];
				v.getLocationOnScreen(location);
				popupWindow.showAtLocation(v,0,(int)(location[0]-0.4*popWidth),location[1]-popHeight);
			} else {
				popupWindow.showAsDropDown(v, xoff, yoff);
			}
			
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Lets the crop manager handle the result of the photo picking it started.
		cropPhotoManager.onActivityResult(requestCode, resultCode, data);
	}
	
	@Subscribe(sticky = true, threadMode = ThreadMode.MainThread)
	public void startRoom(StartRoomMsg msg) {
		setToRoom(null);
		
		 // Removing the sticky event stops it from being delivered again at the next onStart
		 // registration.
		 StartRoomMsg stickyEvent =
		 EventBus.getDefault().getStickyEvent(StartRoomMsg.class);
		 if (stickyEvent != null) {
		 // "Consume" the sticky event
		 EventBus.getDefault().removeStickyEvent(stickyEvent);
		 }
	}
	
	@Subscribe(threadMode = ThreadMode.MainThread)
	public void longPressKitchen(final LongPressKitchenMsg msg) {
		// Counts long presses (reset in onDestroy) and hides the panels while the part is dragged.
		ProductPinchImageView.count ++;
		setLayoutGone();
		ImageView ivScaleKitchen = (ImageView) findViewById(R.id.iv_scale_kitchen);
		int width = SizeUtils.dp2px(100);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				width, width);
		// A 100 dp thumbnail is centered on the press: at (300, 400) with 200 px width, the
		// margins are 200 and 300.
		params.leftMargin = (int) msg.x - width / 2;
		params.topMargin = (int) msg.y - width / 2;
		ivScaleKitchen.setLayoutParams(params);
		ivScaleKitchen.setVisibility(View.VISIBLE);

		ImageLoader.getInstance().displayImage(msg.bom.getThumbUrl(),
				ivScaleKitchen, smallOptions);
		
		KitchenMoveUtil.setTouch(ivScaleKitchen, new KitchenMoveUtil.KitchenMoveListener() {
			
			@Override
			public void move(float moveX, float moveY) {
				// While dragging, the first area under the finger is outlined by the selection
				// view.
				List<ProductArea> productAreas = proRelatedData.productAreas;
				for (ProductArea productArea : productAreas) {
					RectF screenArea = KitchenDrawManager.getScreenArea(productArea, ProductShowActivity.this.imageView);
					if (screenArea.contains(moveX, moveY)) {
						View view = findViewById(R.id.select_view);
						KitchenDrawManager.layoutTouchArea(view, screenArea);
						break;
					}
				}
			}
			
			@Override
			public void moveFinish(float moveX, float moveY) {
				// On release, the area under the finger becomes selected and the part is applied
				// to the message's slot unless a redraw is running; both helper views are then
				// hidden.
				List<ProductArea> productAreas = proRelatedData.productAreas;
				for (ProductArea productArea : productAreas) {
					RectF screenArea = KitchenDrawManager.getScreenArea(productArea, ProductShowActivity.this.imageView);
					if (screenArea.contains(moveX, moveY)) {
						KitchenDrawManager.currSelectAreaId = productArea.getSid();
						if (!isChangeProduct) {
							handleBottomBom(msg.bom, false, msg.curButtonId);
						}
						break;
					}
				}
				View scaleView = findViewById(R.id.iv_scale_kitchen);
				scaleView.setVisibility(View.GONE);
				View view = findViewById(R.id.select_view);
				view.setVisibility(View.GONE);
			}
		});
		ivScaleKitchen.setClickable(true);
		
	}
	
	/**
	 * Attaches the last picked room when roomPosition is valid, then asks for a name: result 0
	 * means an empty name, 1 saves.
	 */
	public void saveFavorite(View view) {
		final FavoriteInfo info = new FavoriteInfo();
		if (!isListEmpty(proRelatedData.currBindRooms) 
				&& roomPosition < proRelatedData.currBindRooms.size()) {
			info.setmRoom(proRelatedData.currBindRooms.get(roomPosition));
		}
		String title = getString(R.string.enter_favorite_name);
		DialogUtil.inputDialog(this, proRelatedData.currProduct.getName(), title, new DialogUtil.InputDialogCallBack() {
			
			@Override
			public void onPositive(int positive, String name) {
				switch (positive) {
				case 0:
					Toast.makeText(ProductShowActivity.this, getString(R.string.empty_of_name), Toast.LENGTH_SHORT).show();
					break;
				case 1:
					info.setmName(name);
					DialogUtil.showOnLoadingProgressDialog(ProductShowActivity.this,
							getString(R.string.collecting));
					// The image save runs off the main thread; SavePhotoToSdCard reports back
					// through mHandler.
					Thread t = new Thread(new SavePhotoToSdCard(info));
					t.start();
					break;
				}
			}

		});
	}
	
	/**
	 * 获取已加载的Bom的ids
	 * @return
	 */
	private String getDrawBomIdsStr() {
		// Joins slot sids in order with "null" for empty slots: [7, null, 9] gives "7,null,9". An
		// empty array gives "", since there is no comma to strip.
		if (currDrawBoms == null) {
			return "";
		}
		StringBuilder buffer = new StringBuilder();
		for (Bom bom : currDrawBoms) {
			if (bom != null) {
				buffer.append(bom.getSid());
			} else {
				buffer.append("null");
			}
			buffer.append(",");
		}
		String str = buffer.toString();
		if (str.contains(",")) {
			str = str.substring(0, str.length() - 1);
		} 
		return str;
	}
	
	/**
	 * Saves the composed image at quality 30 and posts 1 with the info and URI, or 0 when the save
	 * fails.
	 */
	public class SavePhotoToSdCard implements Runnable {

		FavoriteInfo info;
		public SavePhotoToSdCard(FavoriteInfo info) {
			this.info = info;
		}

		@Override
		public void run() {
			Uri fileUri = BitmapUtils.saveBitmap(tempBitmap, 30);
			if (fileUri != null) {
				info.setFileUri(fileUri);
				Message msg = mHandler.obtainMessage();
				msg.what = 1;
				msg.obj = info;
				mHandler.sendMessage(msg);
			} else {
				mHandler.sendEmptyMessage(0);
			}
		}

	}

	/**
	 * Runs on the main thread: closes the loading dialog, then reports the failure or stores a
	 * favorite with the image URI in both file fields, the room, the product, the color and the
	 * part ids as they stand when the message arrives.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			DialogUtil.dismissProgressDialog();
			switch (msg.what) {
			case 0:
				//保存失败
				Toast.makeText(ProductShowActivity.this, getString(R.string.save_failure),
						Toast.LENGTH_LONG).show();
				break;
			case 1:
				FavoriteInfo info = (FavoriteInfo) msg.obj;
				String bomIds = getDrawBomIdsStr();
				String roomid = "";
				if (info.getmRoom() != null) {
					roomid = info.getmRoom().getSid();
				}
				Favorite favorite = new Favorite(null, "", getUser_2()
						.getUserName(), info.getmName(), info.getFileUri()
						.toString(), info.getFileUri().toString(), roomid,
						currProduct.getSid(), currColorId, bomIds, false, true);
				FavoriteService.getInstance().save(favorite);

				Toast.makeText(ProductShowActivity.this,
						getString(R.string.save_success),
						Toast.LENGTH_LONG).show();
				break;
			}

		}
	};



}
