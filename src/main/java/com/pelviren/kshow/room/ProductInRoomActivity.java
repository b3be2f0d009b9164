package com.pelviren.kshow.room;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.utils.EmptyUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.pelviren.kshow.AppConstants;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.KshowDataCenter;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.business.CustomBusiness;
import com.pelviren.kshow.business.PriceCalcBusiness;
import com.pelviren.kshow.crop.CropPhotoActivity;
import com.pelviren.kshow.crop.CropPhotoManager;
import com.pelviren.kshow.crop.CropShelterActivity;
import com.pelviren.kshow.dao.ColorService;
import com.pelviren.kshow.dao.FavoriteService;
import com.pelviren.kshow.dao.NewOrderService;
import com.pelviren.kshow.dao.ProductService;
import com.pelviren.kshow.dao.RoomAreaService;
import com.pelviren.kshow.dao.RoomService;
import com.pelviren.kshow.entity.WaterMarkerEntity;
import com.pelviren.kshow.imageControl.ImageScaleListener;
import com.pelviren.kshow.imageControl.ImageSingleTapListener;
import com.pelviren.kshow.imageControl.PinchImageView;
import com.pelviren.kshow.imageControl.ZoomImageView;
import com.pelviren.kshow.manager.BottomSelectItemClickListener;
import com.pelviren.kshow.manager.BottomSelectView;
import com.pelviren.kshow.manager.CCProductManager;
import com.pelviren.kshow.manager.ImageDrawManager;
import com.pelviren.kshow.manager.ProductDrawManager;
import com.pelviren.kshow.manager.ProductTransformManager;
import com.pelviren.kshow.manager.entity.GroupNameBomResult;
import com.pelviren.kshow.manager.entity.PriceCalcPo;
import com.pelviren.kshow.manager.entity.PriceCalcResult;
import com.pelviren.kshow.manager.entity.ProductDrawData;
import com.pelviren.kshow.manager.entity.ProductRelatedData;
import com.pelviren.kshow.manager.entity.RoomAccessoPo;
import com.pelviren.kshow.model.Bom;
import com.pelviren.kshow.model.Color;
import com.pelviren.kshow.model.ColorSetting;
import com.pelviren.kshow.model.Favorite;
import com.pelviren.kshow.model.NewOrder;
import com.pelviren.kshow.model.Product;
import com.pelviren.kshow.model.ProductDetail;
import com.pelviren.kshow.model.ProductPriceInfo;
import com.pelviren.kshow.model.Room;
import com.pelviren.kshow.model.RoomArea;
import com.pelviren.kshow.order.ConsumerOrderActivity;
import com.pelviren.kshow.order2.ShopCarActivity;
import com.pelviren.kshow.order2.SimpleTextWatcher;
import com.pelviren.kshow.product.MobileCartViewHolder;
import com.pelviren.kshow.product.PriceDetailAdapter;
import com.pelviren.kshow.product.ProductDetailShowActivity;
import com.pelviren.kshow.product.ProductPriceAdapter;
import com.pelviren.kshow.util.AnimUtil;
import com.pelviren.kshow.util.AppUtils;
import com.pelviren.kshow.util.BitmapSizeUtils;
import com.pelviren.kshow.util.BitmapUtils;
import com.pelviren.kshow.util.DialogUtil;
import com.pelviren.kshow.util.DownloadUtil;
import com.pelviren.kshow.util.FileUtil;
import com.pelviren.kshow.util.KshowUtil;
import com.pelviren.kshow.util.ListUtil;
import com.pelviren.kshow.util.LogUtil;
import com.pelviren.kshow.util.PointUtils;
import com.pelviren.kshow.util.SharedPreferencesTool;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow.util.ToastUtil;
import com.pelviren.kshow.util.TwoDimensionCodeUtil;
import com.pelviren.kshow.view.NumberProgressBar;
import com.pelviren.kshow2.R;
import com.pelviren.kshow3.view.AutoListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductInRoomActivity extends BaseActivity {
    private static final String TAG = "ProductInRoomActivity";
    /**
     * One slot per entry of proRelatedData.categoryNameList, holding the part chosen for that
     * category or null when none is chosen. handleBomSelect writes single slots, while
     * initFavoriteData, handleProductChange and area selection replace the whole array; being
     * public static it outlives the activity instance.
     */
    public static Bom[] currDrawBoms;
    /**
     * Room and product lists shared as static state; initData falls back to loading every room
     * when the room list arrives empty, and the bottom selector replaces both lists when the user
     * picks from it.
     */
    public static List<Room> rooms;
    public static List<Product> products;
    /**
     * Door layout of the area being drawn: overlap and its position, horizontal and vertical
     * mirroring and the display positions, all handed to ImageDrawManager. initDoorCount sets them
     * from a room's first unnamed area; when an area is selected, updateMultiDoor loads each
     * area's layout in turn and restores the selected area's afterwards.
     */
    public static boolean overlapFlag = false;
    public static boolean contrayHFlag = false;
    public static boolean contrayVFlag = false;
    public static int displayHPosition;
    public static int displayVPosition;
    public static int overlapPosition;
    /**
     * Path of a newly taken room photo; onResume rebuilds the room list from it only while the
     * app's crop flag reads "addRoom".
     */
    public static String takePhotoUrl = "";
    /**
     * Set to the live instance in initData, giving static access to this screen.
     */
    public static ProductInRoomActivity productInRoomActivity;
    /**
     * Shared paint with anti-aliasing and bitmap filtering, used when accessories and warped
     * product tiles are drawn onto the room canvas.
     */
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private RelativeLayout productContainer;
    private ZoomImageView roomImageView;

    private View llProActionLayout;
    private TextView tvProName;
    private TextView tvProPrice;

    /**
     * Number of product copies tiled across and down one area; reset to 1 on every room switch so
     * initDoorCount can load the room's own counts.
     */
    private int doorVCount = 1;
    private int doorHCount = 1;
    private int proPosition;
    /**
     * roomBitmap is the unmodified room image; tempRoomBitmap is the composed result that is
     * shown, saved to favorites, exported and added to the cart.
     */
    private Bitmap roomBitmap = null;
    private Bitmap tempRoomBitmap = null;
    /**
     * tempProductBitmap is the product image with the chosen parts painted on; null means it must
     * be painted again before tiling.
     */
    private Bitmap tempProductBitmap = null;
    /**
     * productBitmap is the product image for the current color as loaded; outdoorBitmap comes from
     * ProductDrawManager and is drawn behind each tiled product.
     */
    private Bitmap productBitmap;
    private Bitmap outdoorBitmap;
    private Product currProduct;
    /**
     * Image URL of the product for the current color; setCurrColorInfo and getProductInfo choose
     * it and ChangeRoomRunnable loads it.
     */
    private String proFileUrl;
    /**
     * Position of the room image view, passed to getMatrixNoOverlap and kept in left and top.
     */
    private float positionY;
    private float positionX;
    private PopupWindow proPopWindow;
    private ProductRelatedData proRelatedData;
    private static final int MSG_SUCCESS = 0;
    private static final int MSG_FAILURE = 1;
    private ArrayList<ArrayList<PointF>> roomAreaPoints;
    private ArrayList<ArrayList<PointF>> shelterAreasPoint;
    /**
     * Index of the area the user tapped, or -1 when no area is selected; -1 makes updateMultiDoor
     * and drawProductToRoom refresh every area, otherwise only this one is refreshed while the
     * others keep their earlier bitmaps.
     */
    private int currSelectProductPager = -1;

    private String currColorName;
    private String currColorId;
    private RoomPaperAdapter roomPaperAdapter;
    /**
     * True while ChangeRoomRunnable is working; set on the worker thread, cleared by
     * changeRoomHandler, and checked by every selection handler so input during a redraw is
     * ignored.
     */
    private boolean isChangeRoom = false;
    private BottomSelectView bottomSelectView;
    private ViewPager roomPager;
    private View tvCutDoor;
    private View tvDoorCount;
    private View tvExport;
    private View tvCollect;
    private TextView tvShopCount;
    private PriceDetailAdapter priceDetailAdapter;
    private List<ProductPriceInfo> productPriceInfoList;
    /**
     * Whether toolbars and bottom selector are currently shown; showToolAndBottom flips it after
     * each animation.
     */
    private boolean isToolAndBottomShow = true;
    private RelativeLayout coverLayout;
    private CropPhotoManager cropPhotoManager;

    private TextView tvAddToCart;

    /**
     * Accessories to draw, keyed by the accessory cid so choosing another accessory with the same
     * cid replaces the first; cleared whenever the room or product changes.
     */
    private Map<String, RoomAccessoPo> currDrawAccessos = new HashMap<>();
    private AutoListView lvPriceDetail;
    private LinearLayout llTotalPrice;
    private List<ProductPriceInfo> bomPriceInfos = new ArrayList<>();
    /**
     * Armed whenever a room adapter is set, so the first onPageScrolled loads the shown room even
     * if no page-selected callback arrives for it.
     */
    private boolean roomfirstFlag = true;
    /**
     * Makes the large-layout compression in updateMultiDoor happen once per painted product;
     * updateProduct and handleProductChange reset it.
     */
    private boolean compressFlag = false;
    /**
     * One transparent ViewPager per room area, laid over the room image so swipes and taps land on
     * the area; list order follows roomAreaPoints.
     */
    private List<ViewPager> productPagers = new ArrayList<>();
    /**
     * One perspective Matrix per area, mapping the tiled product rectangle onto that area's four
     * corners; null means rebuild them all on the next redraw with no area selected.
     */
    private List<Matrix> matrixs;
    private float left;
    private float top;
    private Thread changeRoomThread = null;
    /**
     * When not empty, these bounding polygons replace roomAreaPoints as warp targets, while
     * roomAreaPoints still clip the drawing.
     */
    private ArrayList<ArrayList<PointF>> boundingAreasPoint;
    /**
     * Per-area state keyed by area index: the tiled bitmap last drawn there and the products,
     * parts and color it was drawn with, so tapping an area can restore its choices.
     */
    private Map<Integer, MultiProductDrawItem> multiProductDrawItems = new HashMap<>();
    /**
     * Per-area door layouts built from the room's unnamed RoomArea rows, read by index in
     * updateMultiDoor, setDoorCount and area selection.
     */
    private List<RoomPropertyItem> roomPropertyItems = new ArrayList<>();
    private RelativeLayout rlProductPrice;
    private MobileCartViewHolder mobileCartViewHolder;
    private EditText etProWith;
    private TextView tvSquarePrice;
    private PriceCalcResult priceCalcResult;
    private ImageView ivShopCar;
    private EditText etProHeight;
    private ImageView ivExitDetail;
    private LinearLayout llProductInfo;
    private ListView lvBomNames;
    private ProductPriceAdapter productPriceAdapter;
    /**
     * Price currently shown; animPriceChange subtracts it from the new total, so it must be
     * updated only after that call.
     */
    private float currProPrice;
    private LinearLayout llShopCar;
    private LinearLayout llMore;
    private TextView tvMore;
    /**
     * Receives the outcome of SavePhotoToSdCard on the main thread and dismisses the progress
     * dialog either way.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            DialogUtil.dismissProgressDialog();
            switch (msg.what) {
                // what 0 means the composed image could not be saved.
                case 0:
                    Toast.makeText(ProductInRoomActivity.this,
                            getString(R.string.save_failure), Toast.LENGTH_LONG)
                            .show();
                    break;
                case 1:
                    FavoriteInfo info = (FavoriteInfo) msg.obj;
                    // Part ids are stored as one comma-joined string so the favorite can rebuild
                    // currDrawBoms through KshowDataCenter.loadFavoriteDrawBoms.
                    String bomIds = getDrawBomIdsStr();
                    // The saved image URI is stored in two fields of the record, next to the room
                    // sid, product sid, color id and part ids.
                    Favorite favorite = new Favorite(null, "", getUser_2().getUserName(),
                            info.getmName(),
                            info.getFileUri().toString(),
                            info.getFileUri().toString(),
                            info.getmRoom().getSid(),
                            currProduct.getSid(), currColorId, bomIds, false, false);
                    FavoriteService.getInstance().save(favorite);
                    Toast.makeText(ProductInRoomActivity.this,
                            getString(R.string.save_success), Toast.LENGTH_LONG)
                            .show();
                    break;
            }
        }

    };

    /**
     * Runs on the main thread after each ChangeRoomRunnable; what 0 means a composed image was
     * produced and is shown, what 1 means nothing was drawn. Either way isChangeRoom is cleared,
     * which re-enables the selection handlers.
     */
    private Handler changeRoomHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    roomImageView.setImageBitmap(tempRoomBitmap);
                    isChangeRoom = false;
                    // Repricing follows each successful redraw so the price matches the parts and
                    // color just drawn.
                    gotoQuotePrice();
                    break;
                case 1:
                    isChangeRoom = false;
                    break;
            }
            // The info list is rebuilt even on failure so the shown part names follow
            // currDrawBoms.
            initProductInfoView();
            closeProgressDialog();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);

        // Views are bound before initData, which fills them, and listeners come last so no
        // callback fires on a half-built screen.
        setContentView(R.layout.activity_product_in_room2);
        initView();
        initData();
        setListener();
    }

    private void setListener() {
        roomPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Swiping to another room page loads that room and its areas.
                switchRoomPager(position);
            }

            @Override
            public void onPageScrolled(int position, float arg1, int arg2) {
                // Covers the page shown right after an adapter change, for which no page-selected
                // callback may arrive; the flag keeps this to one load per adapter.
                if (roomfirstFlag) {
                    roomfirstFlag = false;
                    switchRoomPager(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // When a swipe settles, a toast tells the user there is only one page or that the
                // first or last page is reached.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (roomPager.getAdapter().getCount() == 1) {
                        ToastUtils.showShortToastSafe(R.string.only_one_paper);
                    } else {
                        if (roomPager.getCurrentItem() == roomPager.getAdapter().getCount() - 1) {
                            ToastUtils.showShortToastSafe(R.string.last_paper);
                        }
                        if (roomPager.getCurrentItem() == 0) {
                            ToastUtils.showShortToastSafe(R.string.first_paper);
                        }
                    }
                }
            }
        });

        bottomSelectView.setOnItemClickListener(new BottomSelectItemClickListener() {
            @Override
            public void handleRoomSelect(int position, Room room) {
                if (!isChangeRoom) {
                    // Clears mirror and overlap flags and drops the matrices so the new room's
                    // areas rebuild them, takes the room list currently in the bottom selector,
                    // and re-arms roomfirstFlag so the new adapter's first scroll loads the picked
                    // room.
                    initRoomFlag();
                    matrixs = null;
                    rooms = bottomSelectView.getCurrRooms();
                    roomfirstFlag = true;
                    updateRoomPaperAdapter(position);
                }
            }

            @Override
            public void handleProDetailSelect(int position, ProductDetail proDetail) {
                if (!isChangeRoom) {
                    Intent intent = new Intent();
                    intent.setClass(ProductInRoomActivity.this, ProductDetailShowActivity.class);

                    // The detail list goes to the next screen through its static field rather than
                    // the intent.
                    ProductDetailShowActivity.productDetails = proRelatedData.currProDetails;
                    startActivity(intent);
                    overridePendingTransition(R.anim.left_in, R.anim.left_out);
                }
            }

            @Override
            public void handleColorSelect(int position, Color color) {
                if (!isChangeRoom) {
                    // A new color changes the product image URL and remaps the chosen parts, then
                    // product and parts are reloaded and repainted.
                    setCurrColorInfo(color);
                    startChangeRoomThread(true, true);
                }
            }

            @Override
            public void handleBomSelect(int position, Bom bom, boolean restoreFlag, boolean isFrame, int currentButtonId) {
                if (!isChangeRoom) {
                    // The spinner shows only when the part image is not yet in the disk cache.
                    String bomBitmapFile = bom.getFileUrl();
                    if (!DownloadUtil.hasDiskCache(bomBitmapFile)) {
                        showProgressDialog(getString(R.string.is_downloading));
                    }
                    // The slot array is reallocated empty when missing or shorter than the
                    // category list, so earlier picks are dropped in that case.
                    if (currDrawBoms == null || currDrawBoms.length < proRelatedData.categoryNameList.size()) {
                        currDrawBoms = new Bom[proRelatedData.categoryNameList.size()];
                    }
                    // restoreFlag clears the category at currentButtonId, removing that part from
                    // the drawing.
                    if (restoreFlag) {
                        currDrawBoms[currentButtonId] = null;
                    } else {
                        // A bind id with anything besides commas marks a grid-bound part: a bind
                        // id of ",," becomes empty and the part is stored as picked, while one
                        // naming a part goes through the grid lookup.
                        if (!StringUtils.isStringEmpty(bom.getBindBomId().replace(",", ""))) {
                            // The product's own grid part id overrides the part's bind id unless
                            // it is empty or "0".
                            if (!StringUtils.isStringEmpty(currProduct.getGridBomId())
                                    && !currProduct.getGridBomId().equals("0")) {
                                bom.setBindBomId(currProduct.getGridBomId());
                            }
                            GroupNameBomResult result = ProductTransformManager.getGroupNameGridBom(currColorId,
                                    bom, proRelatedData.categoryNameList, currProduct.getSid());
                            // The lookup may return the part matching the current color and
                            // product; with no result the picked part is stored.
                            currDrawBoms[currentButtonId] = result == null ? bom : result.changeBom;
                        } else {
                            currDrawBoms[currentButtonId] = bom;
                        }
                    }

                    startChangeRoomThread(true, true);
                }
            }

            @Override
            public void handleProductSelect(int position, Product product) {
                if (!isChangeRoom) {
                    products = bottomSelectView.getCurrProducts();
                    // A fresh adapter starts at item 0, so setCurrentItem(0) reports no page
                    // change; position 0 therefore switches product directly, while other
                    // positions rely on the pager's page-change listener to call
                    // handleProductChange.
                    if (position == 0) {
                        handleProductChange(position);
                    } else {
                        // The adapter goes to the selected area's pager when the index is valid,
                        // else to the first pager; with no pagers nothing changes.
                        ViewPager productPager = null;
                        if (currSelectProductPager != -1
                                && currSelectProductPager < productPagers.size()) {
                            productPager = productPagers.get(currSelectProductPager);
                        } else {
                            if (!EmptyUtils.isEmpty(productPagers)) {
                                productPager = productPagers.get(0);
                            }
                        }
                        updateProAdapter(position, productPager);
                    }
                }
            }

            @Override
            public void handleAccessoSelect(int position, RoomAccessoPo po) {
                if (!isChangeRoom) {
                    // reloadBom false keeps the already painted product, so adding an accessory
                    // does not repaint the parts.
                    currDrawAccessos.put(po.getAccess().getCid(), po);
                    startChangeRoomThread(true, false);
                }
            }
        });

        // Each edit of width or height reprices at once.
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
        ivExitDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnimUtil.cartOut(llProductInfo);
            }
        });
        tvAddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addProductToCar();
            }
        });
        ivShopCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoShopCar();
            }
        });
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (llMore.getVisibility() == View.VISIBLE) {
                    llMore.setVisibility(View.GONE);
                } else {
                    llMore.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * A config switch picks the order screen, which is told to open as the cart, or the older cart
     * screen.
     */
    private void gotoShopCar() {
        Intent intent;
        if (AppConstants.Config.isNewOrder) {
            intent = new Intent(this, ConsumerOrderActivity.class);
            intent.putExtra("isShopCar", true);
        } else {
            intent = new Intent(this, ShopCarActivity.class);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    private void initRoomFlag() {
        contrayVFlag = false;
        contrayHFlag = false;
        overlapFlag = false;
    }

    /**
     * Takes a color as current, picks the product image for it and remaps chosen parts; a null
     * color changes nothing.
     */
    protected void setCurrColorInfo(Color color) {
        if (color != null) {
            this.currColorName = color.getName();
            this.currColorId = color.getSid();
            // For a product without CC content the image comes from the first color setting whose
            // colorId matches; if none matches, proFileUrl keeps its value. CC products, or no
            // current product, use the color's own image.
            if (currProduct != null && StringUtils.isStringEmpty(currProduct.getCcContent())) {
                for (ColorSetting colorSetting : proRelatedData.colorSettings) {
                    if (currColorId.equals(colorSetting.getColorId())) {
                        proFileUrl = colorSetting.getFileUrl();
                        break;
                    }
                }
            } else {
                proFileUrl = color.getFileUrl();
            }
            // Chosen parts are remapped to versions matching the new color.
            updateGroupNameBom();
        }
    }

    /**
     * 根据切换房间图片
     *
     * @param position 待显示图片
     */
    protected void switchRoomPager(int position) {

        // Counts reset to 1 because initDoorCount only replaces a count still at 1; a 3 left from
        // the previous room would otherwise survive.
        doorHCount = 1;
        doorVCount = 1;
        // A position beyond the room list is ignored.
        if (position < rooms.size()) {
            roomPosition = position;
            Room room = rooms.get(roomPosition);
            //加载房间关联的配件
            getAccessoRelated(room);
            // Records that this room was viewed, with type "1"; products are recorded with "0" in
            // initProductInfoView.
            KshowUtil.saveReadRecord(getUser_2(), getUser_2().getUserName(), room.getSid(), "1", room.getName());

            final String fileUrl = room.getFileUrl();
            final int loadPosition = position;
            // The page's image view and progress bar are found by ids derived from the position;
            // if either is not attached yet, nothing is loaded.
            roomImageView = (ZoomImageView) roomPager.findViewById(position);
            final NumberProgressBar npb = (NumberProgressBar) roomPager.findViewById(2131427328 + position);
            if (roomImageView != null && npb != null) {
                imageLoader.loadImage(fileUrl,
                        null,
                        options,
                        new ImageLoadingListener() {
                            public void onLoadingStarted(String imageUri, View view) {
                                // The progress bar shows only when the image must be downloaded.
                                if (!DownloadUtil.hasDiskCache(fileUrl)) {
                                    npb.setVisibility(View.VISIBLE);
                                }
                            }

                            public void onLoadingFailed(String imageUri, View view,
                                                        FailReason failReason) {
                                npb.setVisibility(View.GONE);
                            }

                            public void onLoadingComplete(String imageUri, View view,
                                                          Bitmap loadedImage) {
                                npb.setVisibility(View.GONE);
                                // Drops a load that finished after the user paged elsewhere, so a
                                // late image cannot replace the current room.
                                if (loadPosition != roomPosition) {
                                    return;
                                }
                                roomBitmap = loadedImage;
                                if (roomImageView != null) {
                                    roomImageView.setImageBitmap(loadedImage);
                                    // Area points are read only after roomBitmap is set, since
                                    // they are computed against that bitmap.
                                    getRoomAreaPoints(roomPosition);
                                    setProductPaper();
                                }

                            }

                            public void onLoadingCancelled(String imageUri, View view) {
                                npb.setVisibility(View.GONE);
                            }
                        }, new ImageLoadingProgressListener() {

                            @Override
                            public void onProgressUpdate(String imageUri, View view, int current,
                                                         int total) {
                                // Percent of bytes loaded, e.g. 512 of 2048 gives 25.
                                npb.setProgress((int) (current * 1.0 / total * 100));
                            }
                        });
            }

        }
    }

    /**
     * Sets up the screen according to the "activityName" extra, then loads rooms, product data,
     * the incoming color and the room pages, in that order.
     */
    private void initData() {
        initRoomFlag();
        cropPhotoManager = new CropPhotoManager(this);
        Intent intent = getIntent();
        String activityName = intent.getStringExtra("activityName");
        productInRoomActivity = this;

        // "productShow" starts on the first room with the product at productPosition;
        // "productShowHasRoom" keeps the room position already set; "favorite" rebuilds rooms,
        // product and parts from a saved record.
        switch (activityName) {
            case "productShow":
                proPosition = productPosition;
                roomPosition = 0;
                break;
            case "productShowHasRoom":
                proPosition = productPosition;
                break;
            case "room":
                // Room-only entry uses one product whose sid is "10086"; checkProducts treats that
                // list like an empty one, which turns off area selection by tap.
                products = new ArrayList<>();
                Product product = new Product();
                product.setSid("10086");
                products.add(product);
                break;
            case "favorite":
                initFavoriteData(intent);
                break;
        }
        if (isListEmpty(rooms)) {
            rooms = KshowDataCenter.loadAllRoom();
        }
        if (rooms.size() > 0) {
            // The first room's catalog id is stored on the application object.
            app.setRoomCatalogId(rooms.get(0).getCid());
        }
        getProductInfo(proPosition);

        setTraInfo();//初始化传入的颜色

        updateRoomPaperAdapter(roomPosition);
        SharedPreferencesTool sp = new SharedPreferencesTool(this);
        // Without an order setting in preferences the cart area and extra price are hidden.
        if (!sp.hasOrder()) {
            llShopCar.setVisibility(View.GONE);
            mobileCartViewHolder.hideExtraPrice();
        }

        llProductInfo.setVisibility(View.GONE);
        // One fixed application name gets a white background behind the room.
        if (AppUtils.getApplicationName(this).equals(this.getString(R.string.muzuo))) {
            productContainer.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.WHITE));
        }

    }

    /**
     * Builds one-item room and product lists from the favorite's room and product ids and restores
     * its saved parts for the current user.
     */
    private void initFavoriteData(Intent intent) {
        Favorite favorite = (Favorite) intent.getSerializableExtra("favorite");
        rooms = new ArrayList<>();
        Room room = RoomService.getInstance().loadOneRoom(favorite.getRid(), getUser_2().getUserName());
        rooms.add(room);
        roomPosition = 0;
        products = new ArrayList<>();
        Product product = ProductService.getInstance().loadOneProduct(favorite.getPid(), getUser_2().getUserName());
        products.add(product);
        proPosition = 0;
        currDrawBoms = KshowDataCenter.loadFavoriteDrawBoms(getUser_2().getUserName(), favorite.getBomIds());
    }

    /**
     * Applies a color passed in the "currColorId" extra; an empty extra or an unknown id leaves
     * the color unset.
     */
    private void setTraInfo() {
        String traCurrColorId = getIntent().getStringExtra("currColorId");
        if (!TextUtils.isEmpty(traCurrColorId)) {
            Color color = ColorService.getInstance().loadOne(getUser_2().getUserName(), traCurrColorId);
            if (color != null) {
                setCurrColorInfo(color);
            }
        }
    }

    /**
     * Drops the previous room bitmap and rebuilds the room pager at position; with no rooms the
     * pager is emptied.
     */
    public void updateRoomPaperAdapter(int position) {
        roomBitmap = null;
        System.gc();
        if (!ListUtil.isListEmpty(rooms)) {//如果有房间图片
            roomPaperAdapter = new RoomPaperAdapter(this, rooms, options);
            roomPager.setAdapter(roomPaperAdapter);
            roomPager.setCurrentItem(position);
        } else {
            roomPaperAdapter = null;
            roomPager.setAdapter(null);
        }
    }


    /**
     * Replaces the product list shown in one area pager; an empty list or a null pager changes
     * nothing.
     */
    public void updateProAdapter(int position, ViewPager productPager) {
        if (!isListEmpty(products) && (productPager != null)) {//如果有商品
            ProductPagerAdapter imagePaperAdapter = new ProductPagerAdapter(products, imageLoader, this, proOptions);
            productPager.setAdapter(imagePaperAdapter);
            productPager.setCurrentItem(position);
            // Alpha 0 makes the pager invisible so the drawn room shows through; the red
            // background appears only when alpha is raised, as handleMultiAreaSingleTab does with
            // 0.3.
            productPager.setBackgroundColor(android.graphics.Color.RED);
            productPager.setAlpha(0.0f);
        }
    }

    @Override
    protected void onResume() {
        LogUtil.i(TAG, "onResume");

        app.setActivityFlag("productInRoom");
        // A photo added through the crop flow replaces the room list with the new room.
        if (app.getCropFlag().equals("addRoom") && !TextUtils.isEmpty(takePhotoUrl)) {
            setNewPhoto();
        } else if (app.getEditRoomFlag().equals("editInRoom")) {
            // Returning from area editing reloads the room image synchronously and rebuilds areas,
            // accessories and pagers from the edited data.
            matrixs = null;
            roomBitmap = imageLoader.loadImageSync(rooms.get(roomPosition)
                    .getFileUrl());
            getRoomAreaPoints(roomPosition);
            getAccessoRelated(rooms.get(roomPosition));
            if (roomImageView != null) {
                setProductPaper();
            }
            // Clearing the flag stops the reload from repeating on the next resume.
            app.setEditRoomFlag("");
        }
        super.onResume();
        initShopCount();
    }

    /**
     * 切割门的点击事件
     *
     * @param view
     */
    public void cutDoor(View view) {
        if (!isListEmpty(rooms)) {
            app.setEditRoomFlag("editInRoom");
            // The older editor receives the current area points through a static field; the newer
            // one gets a freshly loaded Room record.
            if (!AppConstants.Config.isNewCropPhoto) {
                CropPhotoActivity.areaPoint = roomAreaPoints;
                Intent intent = new Intent();
                intent.setClass(this, CropPhotoActivity.class);
                intent.putExtra("cropFlag", 3);
                Uri uri = Uri.parse(rooms.get(roomPosition).getFileUrl());
                intent.setDataAndType(uri, "image/jpeg");
                startActivity(intent);
            } else {
                Room room = RoomService.getInstance().loadOneRoom(rooms.get(roomPosition).getSid(),
                        MyApplication.getApp().getUser_2().getUserName());
                Intent intent = new Intent();
                intent.setClass(this, CropShelterActivity.class);
                intent.putExtra("isCropDoor", false);
                intent.putExtra("room", room);
                Uri uri = Uri.parse(rooms.get(roomPosition).getFileUrl());
                intent.setDataAndType(uri, "image/jpeg");
                startActivity(intent);
            }
        }
    }

    /**
     * 收藏的点击事件
     *
     * @param view
     */
    public void saveFavorite(View view) {
        saveToFavorite();
    }

    /**
     * 拍照的点击事件
     *
     * @param view
     */
    public void takePhoto(View view) {
        cropPhotoManager.addSelect(2);
    }

    /**
     * 保存到收藏记录
     */
    public void saveToFavorite() {
        // Asks for a favorite name, prefilled with the room name; a valid name starts saving the
        // composed image on a background thread.
        if (!isListEmpty(rooms)) {
            final FavoriteInfo info = new FavoriteInfo();
            info.setmRoom(rooms.get(roomPosition));
            String title = getString(R.string.enter_favorite_name);
            DialogUtil
                    .inputDialog(ProductInRoomActivity.this,
                            info.getmRoom().getName(), title,
                            new DialogUtil.InputDialogCallBack() {
                                @Override
                                public void onPositive(int positive, String name) {
                                    // Callback code 0 reports an empty name; code 1 carries the
                                    // name and starts the save.
                                    switch (positive) {
                                        case 0:
                                            Toast.makeText(ProductInRoomActivity.this,
                                                    getString(R.string.empty_of_name), Toast.LENGTH_SHORT)
                                                    .show();
                                            break;
                                        case 1:
                                            info.setmName(name);
                                            DialogUtil.showOnLoadingProgressDialog(ProductInRoomActivity.this, getString(R.string.collecting));
                                            Thread t = new Thread(new SavePhotoToSdCard(info));
                                            t.start();
                                            break;
                                    }
                                }
                            });

        } else {
            Toast.makeText(this, getString(R.string.save_failure), Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Joins the sid of each slot in currDrawBoms with commas, writing "null" for empty slots; [a,
     * null, b] gives "a,null,b", while a null or zero-length array gives "".
     */
    private String getDrawBomIdsStr() {
        String bomIds;
        if (currDrawBoms == null) {
            bomIds = "";
        } else {
            StringBuilder buffer = new StringBuilder();
            for (Bom bom : currDrawBoms) {
                if (bom != null) {
                    buffer.append(bom.getSid());
                } else {
                    buffer.append("null");
                }
                buffer.append(",");
            }
            bomIds = buffer.toString();
            // Removes the trailing comma that the loop adds after the last slot.
            if (bomIds.contains(",")) {
                bomIds = bomIds.substring(0, bomIds.length() - 1);
            }
        }
        return bomIds;
    }

    /**
     * Saves tempRoomBitmap off the main thread and reports to mHandler: what 1 with the
     * FavoriteInfo holding the file URI, or what 0 when saving returns no URI.
     */
    public class SavePhotoToSdCard implements Runnable {

        FavoriteInfo info;

        public SavePhotoToSdCard(FavoriteInfo info) {
            super();
            this.info = info;
        }

        @Override
        public void run() {
            Uri fileUri = BitmapUtils.saveBitmap(tempRoomBitmap, 30);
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

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to CropPhotoManager, which started the photo pick.
        cropPhotoManager.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 当拍照完成后，调用
     */
    public void setNewPhoto() {
        rooms = RoomService.getInstance().loadByFileUrl(getUser_2().getUserName(), takePhotoUrl);
        if (!ListUtil.isListEmpty(rooms)) {
            updateRoomPaperAdapter(0);
            roomImageView = (ZoomImageView) roomPager.findViewById(0);
            roomPosition = 0;
            roomBitmap = null;

            roomBitmap = imageLoader.loadImageSync(rooms.get(roomPosition)
                    .getFileUrl());
            getRoomAreaPoints(roomPosition);
            setProductPaper();
        }
        // Clearing the crop flag keeps onResume from adding the photo again.
        app.setCropFlag("");
    }

    /**
     * 当拍照完成后，调用
     */
    public void setNewPhoto2() {
        rooms = KshowDataCenter.loadAllRoom();
        int position = 0;
        for (int i = 0; i < rooms.size(); i++) {
            Room room = rooms.get(i);
            String photoUrl = room.getFileUrl();
            if (photoUrl.equals(takePhotoUrl)) {
                position = i;
            }
        }
        // Position 0 leaves the current room untouched, whether the match is at index 0 or absent.
        if (position != 0) {
            roomPosition = position;
            roomBitmap = null;
            System.gc(); // 提醒系统及时回收
            System.runFinalization();

            roomBitmap = imageLoader.loadImageSync(rooms.get(roomPosition)
                    .getFileUrl());
            getRoomAreaPoints(roomPosition);
            setProductPaper();
        }
        app.setCropFlag("");
    }

    /**
     * Forgets drawn accessories and refills the bottom selector's accessory list for the room.
     */
    private void getAccessoRelated(Room room) {
        currDrawAccessos.clear();
        bottomSelectView.initAccesso(room);
    }

    /**
     * Opens the room settings screen with the current door layout; the overlap flag is sent
     * inverted as "noOverlapFlag".
     */
    public void changeDoorCount(View view) {
        Intent intent = new Intent();
        intent.setClass(this, RoomSettingActivity.class);
        intent.putExtra("noOverlapFlag", !overlapFlag);
        intent.putExtra("doorHCount", doorHCount);
        intent.putExtra("doorVCount", doorVCount);
        intent.putExtra("activityName", "productInRoom");
        intent.putExtra("contrayHFlag", contrayHFlag);
        intent.putExtra("contrayVFlag", contrayVFlag);
        intent.putExtra("displayHPosition", displayHPosition);
        intent.putExtra("displayVPosition", displayVPosition);
        intent.putExtra("overlap_position", overlapPosition);
        startActivity(intent);
    }

    /**
     * 设置横向与纵向门的数量
     *
     * @param doorsH 横向门的数量
     * @param doorsV 纵向门的数量
     */
    public void setDoorCount(int doorsH, int doorsV) {
        if (!isChangeRoom) {
            doorHCount = doorsH;
            doorVCount = doorsV;
            // Without this, the per-area swap in updateMultiDoor would reload the old counts for
            // the selected area.
            if (currSelectProductPager != -1 && !EmptyUtils.isEmpty(roomPropertyItems)
                    && currSelectProductPager < roomPropertyItems.size()) {
                RoomPropertyItem roomPropertyItem = roomPropertyItems.get(currSelectProductPager);
                roomPropertyItem.doorHCount = doorHCount;
                roomPropertyItem.doorVCount = doorVCount;
            }

            // Reloading the product image only when an area is selected makes that area repaint
            // from its restored choices.
            boolean reloadProduct = false;
            if (currSelectProductPager != -1) {
                reloadProduct = true;
            }

            startChangeRoomThread(reloadProduct, true);
        }
    }

    /**
     * 调整光线
     *
     * @param light
     */
    public void changeLight(int light) {
        String fileUrl = proFileUrl;
        if (TextUtils.isEmpty(fileUrl)) {
            fileUrl = products.get(proPosition).getFileUrl();
        }
        Bitmap newProductBitmap = imageLoader.loadImageSync(fileUrl, proOptions);
        if (newProductBitmap != null) {
            // 127 leaves colors unchanged; light 200 adds 73 to each channel and light 0 subtracts
            // 127, while alpha is untouched by the matrix.
            int offset = light - 127;
            ColorMatrix lightMatrix = new ColorMatrix();
            lightMatrix.set(new float[]{
                    1, 0, 0, 0, offset, 0, 1, 0, 0, offset, 0, 0, 1, 0,
                    offset, 0, 0, 0, 1, 0});
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(lightMatrix));
            // A mutable copy is needed because a Canvas can only draw into a mutable bitmap.
            Bitmap bitmap = newProductBitmap.copy(newProductBitmap.getConfig(), true);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(bitmap, 0, 0, paint);
            productBitmap = bitmap;
        }
    }

    /**
     * Makes the product at position current, picks its image URL and related data, clears the
     * color and reinitializes the bottom selector; an out-of-range position changes nothing.
     */
    public void getProductInfo(int position) {
        if (!isListEmpty(products)) {
            if (position < products.size()) {
                currProduct = products.get(position);
                proFileUrl = currProduct.getFileUrl();
                proRelatedData = new ProductRelatedData(currProduct);
                // Products with CC content and bound colors start from the first bound color's
                // image.
                if (!StringUtils.isStringEmpty(currProduct.getCcContent())
                        && proRelatedData.currBindColors != null && proRelatedData.currBindColors.size() > 0) {
                    proFileUrl = proRelatedData.currBindColors.get(0).getFileUrl();
                }
                // Color is cleared because the color ids belong to the previous product; callers
                // such as setDefaultBom set it again.
                currColorName = "";
                currColorId = "";
                bottomSelectView.init(proRelatedData, true);
                checkForExport(currProduct);
            }
        } else {
            // An empty product list still gives the selector empty related data so its lists are
            // cleared.
            bottomSelectView.init(new ProductRelatedData(null), true);
        }
    }

    /**
     * Hides export for trial products ("1") and for one fixed application name.
     */
    private void checkForExport(Product currProduct) {
        if ("1".equals(currProduct.getIsTrial())) {
            tvExport.setVisibility(View.GONE);
        } else {
            tvExport.setVisibility(View.VISIBLE);
        }
        if (AppUtils.getApplicationName(this).equals(this.getString(R.string.muzuo))) {
            tvExport.setVisibility(View.GONE);
        }
    }

    /**
     * 重新绘画multi
     *
     * @return
     */
    private boolean updateMultiDoor(Bitmap originBitmap) {
        // With no area selected every matrix is rebuilt, so the old list is dropped and
        // getMatrixNoOverlap appends a fresh one per area.
        if (currSelectProductPager == -1) {
            matrixs = null;
        }

        if (roomBitmap != null && productBitmap != null) {//初始化并计算所有跟计算有关的参数matrixs，边缘图
            if (roomAreaPoints.size() >= 0) {
                // The live layout fields, possibly just changed by the user, are saved into the
                // selected area's item first, because the loop below overwrites them.
                if (currSelectProductPager != -1 && roomPropertyItems.size() > 0
                        && currSelectProductPager < roomPropertyItems.size()) {
                    roomPropertyItems.get(currSelectProductPager).contrayHFlag = contrayHFlag;
                    roomPropertyItems.get(currSelectProductPager).contrayVFlag = contrayVFlag;
                    roomPropertyItems.get(currSelectProductPager).overlapFlag = overlapFlag;
                    roomPropertyItems.get(currSelectProductPager).overlapPosition = overlapPosition;
                    roomPropertyItems.get(currSelectProductPager).doorHCount = doorHCount;
                    roomPropertyItems.get(currSelectProductPager).doorVCount = doorVCount;
                }


                // Bounding polygons, when present, decide the number of areas instead of the
                // selection polygons.
                int size = boundingAreasPoint.isEmpty() ? roomAreaPoints.size() : boundingAreasPoint.size();
                for (int i = 0; i < size; i++) {
                    MultiProductDrawItem item = multiProductDrawItems.get(i);
                    if (item == null) {
                        item = new MultiProductDrawItem();
                        multiProductDrawItems.put(i, item);
                    }
                    // From here on the static layout fields hold this area's values. After the
                    // loop the selected area's values are put back below.
                    if (currSelectProductPager != -1 && roomPropertyItems.size() > 0
                            && i < roomPropertyItems.size()) {
                        useRoomProperty(roomPropertyItems.get(i));
                    }

                    // Large layouts shrink the tile once: for 3 by 2 doors the product is 6, above
                    // 5, so tempProductBitmap is compressed with factor (int) sqrt(6) = 2 into
                    // ARGB_4444; this and all later areas then use the smaller tile.
                    if (doorHCount * doorVCount > 5 && !compressFlag) {
                        originBitmap = BitmapSizeUtils.compressBitmap(
                                tempProductBitmap, (int) Math.sqrt(doorHCount * doorVCount), Bitmap.Config.ARGB_4444);
                        compressFlag = true;
                    }

                    // PointUtils.sortMatrixPoints orders each polygon's corners to match the
                    // rectangle corner order from getSrcByHV.
                    if (boundingAreasPoint.isEmpty()) {
                        getMatrixNoOverlap(originBitmap, positionX, positionY,
                                PointUtils
                                        .sortMatrixPoints(roomAreaPoints), i);
                    } else {
                        getMatrixNoOverlap(originBitmap, positionX, positionY,
                                PointUtils
                                        .sortMatrixPoints(boundingAreasPoint), i);
                    }

                    Bitmap multiDrawBitmap;
                    // The overlapping variant applies only to a single row of doors; other layouts
                    // tile plainly.
                    if (overlapFlag && doorVCount == 1) {
                        multiDrawBitmap = imageProcess(originBitmap, doorHCount, doorVCount, overlapPosition);
                    } else {
                        multiDrawBitmap = imageProcess(originBitmap, doorHCount, doorVCount);
                    }
                    // Unselected areas keep the bitmap from their last redraw.
                    if (currSelectProductPager == -1 || currSelectProductPager == i) {//初始化所有的
                        item.currDrawProBitmap = multiDrawBitmap;
                    }

                }

                // Restores the selected area's layout so the fields again describe what the user
                // is editing.
                if (currSelectProductPager != -1 && currSelectProductPager < roomPropertyItems.size()) {
                    useRoomProperty(roomPropertyItems.get(currSelectProductPager));
                }

                if (roomBitmap != null) {
                    drawRoomBitmap();
                }
                return true;
            }
        } else if (productBitmap == null && roomBitmap != null) {//商品选空
            drawRoomBitmap();
            return true;
        }
        return false;
    }

    /**
     * 重新绘画product
     *
     * @return
     */
    private boolean updateProduct() {
        boolean drawn = false;
        compressFlag = false;
        if (productBitmap != null) {

            // A blank bitmap of the product's size and config receives the painted product.
            tempProductBitmap = Bitmap.createBitmap(productBitmap
                    .getWidth(), productBitmap.getHeight(),
                    productBitmap.getConfig());

            ProductDrawData proDrawData = new ProductDrawData();
            proDrawData.tempBitmap = tempProductBitmap;
            proDrawData.productBitmap = productBitmap;
            proDrawData.currColorName = currColorName;
            proDrawData.proFileUrl = proFileUrl;
            proDrawData.currDrawBoms = currDrawBoms;

            // ProductDrawManager draws the product with currDrawBoms and the color into tempBitmap
            // and may supply an outdoor image, which drawProductToRoom draws behind each tile.
            ProductDrawManager drawManager = new ProductDrawManager(proDrawData, proRelatedData, false);
            drawManager.updateProduct();
            outdoorBitmap = proDrawData.outDoorBitmap;

            // compressFlag was reset above, so a large layout compresses this fresh paint once.
            drawn = updateMultiDoor(tempProductBitmap);
        }
        return drawn;
    }

    /**
     * 获取变形的matrix
     *
     * @param originBitmap
     * @param dsts
     * @return
     */
    public List<Matrix> getMatrixNoOverlap(Bitmap originBitmap, float minX,
                                           float minY, List<float[]> dsts) {
        left = minX;
        top = minY;
        float[] src = getSrcByHV(originBitmap, doorHCount, doorVCount);
        List<Matrix> matrixs = new ArrayList<>();
        // The four corners from getSrcByHV map onto the four points of each area, giving a
        // perspective warp.
        if (currSelectProductPager == -1) {
            for (int i = 0; i < dsts.size(); i++) {
                Matrix matrix = new Matrix();
                matrix.setPolyToPoly(src, 0, dsts.get(i), 0, 4);
                matrixs.add(matrix);
            }
        } else {
            // This branch writes into the matrixs field itself, so the caller gets that same list
            // back.
            matrixs = this.matrixs;
            Matrix matrix = new Matrix();
            matrix.setPolyToPoly(src, 0, dsts.get(currSelectProductPager), 0, 4);
            matrixs.set(currSelectProductPager, matrix);
        }
        return matrixs;
    }


    /**
     * Builds the warp matrix for area index: appended when no area is selected, so list order
     * follows index order from an emptied list, or replaced in place for the selected area only.
     */
    public void getMatrixNoOverlap(Bitmap originBitmap, float minX,
                                   float minY, List<float[]> dsts, int index) {
        left = minX;
        top = minY;
        float[] src = getSrcByHV(originBitmap, doorHCount, doorVCount);
        // matrixs is null at this point whenever updateMultiDoor started a full rebuild.
        if (currSelectProductPager == -1) {
            if (matrixs == null) {
                matrixs = new ArrayList<>();
            }
            Matrix matrix = new Matrix();
            matrix.setPolyToPoly(src, 0, dsts.get(index), 0, 4);
            matrixs.add(matrix);
        } else if (index == currSelectProductPager) {
            // Other indices keep the matrices from their last full rebuild.
            Matrix matrix = new Matrix();
            matrix.setPolyToPoly(src, 0, dsts.get(currSelectProductPager), 0, 4);
            matrixs.set(currSelectProductPager, matrix);
        }
    }

    /**
     * Returns the tiled rectangle's corners in order top-left, top-right, bottom-right,
     * bottom-left; a 300 by 600 tile with 2 by 1 doors gives (0,0), (600,0), (600,600), (0,600).
     */
    private float[] getSrcByHV(Bitmap originBitmap, int doorHCount,
                               int doorVCount) {
        float[] src = new float[8];
        int bWidth = originBitmap.getWidth();
        int bHeight = originBitmap.getHeight();
        src[0] = 0;
        src[1] = 0;
        // With overlap the width shrinks so the warp matches the narrower overlapping image.
        if (!overlapFlag) {
            src[2] = bWidth * doorHCount;
        } else {
            src[2] = getOverlapSrc2(bWidth);
        }
        src[3] = 0;
        // Right-hand corners reuse the computed width, so both right corners stay aligned.
        src[4] = src[2];
        src[5] = bHeight * doorVCount;
        src[6] = 0;
        src[7] = src[5];
        return src;
    }

    /**
     * Shrinks the tiled width by bWidth / 15, integer division, per overlap; for bWidth 300 each
     * overlap is 20, so 2 doors give 580, 3 give 880 or 860 by overlapPosition, 4 give 1160 and 5
     * give 1420.
     */
    private float getOverlapSrc2(int bWidth) {
        float src2 = doorHCount * bWidth;
        // With more than one row no width is removed.
        if (doorVCount <= 1) {
            switch (doorHCount) {
                case 1:
                    src2 = doorHCount * bWidth;
                    break;
                case 2:
                    src2 = doorHCount * bWidth - bWidth / 15 * (doorHCount - 1);
                    break;
                case 3:
                    if (overlapPosition < 3) {
                        src2 = doorHCount * bWidth - bWidth / 15
                                * (doorHCount - 2);
                    } else {
                        src2 = doorHCount * bWidth - bWidth / 15
                                * (doorHCount - 1);
                    }
                    break;
                case 4:
                    src2 = doorHCount * bWidth - bWidth / 15
                            * (doorHCount - 2);
                    break;
                case 5:
                    src2 = doorHCount * bWidth - bWidth / 15
                            * (doorHCount - 1);
                    break;
                default:
                    src2 = doorHCount * bWidth;
            }
        }
        return src2;
    }

    /**
     * 通过计算doorCount，及宽高得到处理后的图片
     *
     * @param originBitmap
     * @return
     */
    public Bitmap imageProcess(Bitmap originBitmap, int doorHCount,
                               int doorVCount) {
        int bWidth = originBitmap.getWidth();
        int bHeight = originBitmap.getHeight();
        int width = bWidth * doorHCount;
        int height = bHeight * doorVCount;

        Bitmap temp = null;
        Bitmap.Config config = originBitmap.getConfig();
        // ARGB_4444 halves memory compared with ARGB_8888; used when the source has no config or
        // the low-memory flag is set.
        if (config == null || smallMemoryFlag) {
            config = Bitmap.Config.ARGB_4444;
        }
        try {
            temp = Bitmap.createBitmap(width,
                    height, config);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            handleOomError();
        }

        if (temp != null) {
            Canvas canvas = new Canvas(temp);
            // A new ImageDrawManager captures the layout fields at this moment, so it must be
            // built after useRoomProperty has run for the area.
            ImageDrawManager imageDrawManager = new ImageDrawManager(contrayHFlag, contrayVFlag, displayHPosition, displayVPosition);
            imageDrawManager.drawProductBitmap(originBitmap, doorHCount, doorVCount, canvas, this);
            canvas.translate(left, top);
        }
        return temp;
    }

    /**
     * 重叠门的处理
     *
     * @param originBitmap
     * @return
     */
    public Bitmap imageProcess(Bitmap originBitmap, int doorHCount,
                               int doorVCount, int overlapPosition) {
        int bWidth = originBitmap.getWidth();
        int bHeight = originBitmap.getHeight();
        int width;
        int height;
        // Three doors lose one overlap for overlapPosition below 4 and two overlaps otherwise.
        if (doorHCount == 1) {
            width = bWidth * doorHCount;
            height = bHeight * doorVCount;
        } else if (doorHCount == 2) {
            width = bWidth * doorHCount - bWidth / 15;
            height = bHeight * doorVCount;
        } else if (doorHCount == 3 && overlapPosition < 4) {
            width = bWidth * doorHCount - bWidth / 15;
            height = bHeight * doorVCount;
        } else if (doorHCount == 3 && overlapPosition >= 4) {
            width = bWidth * doorHCount - bWidth / 15 * 2;
            height = bHeight * doorVCount;

        } else if (doorHCount == 4) {
            width = bWidth * doorHCount - bWidth / 15 * 2;
            height = bHeight * doorVCount;
        } else {
            width = bWidth * doorHCount - bWidth / 15 * 4;
            height = bHeight * doorVCount;
        }
        Bitmap temp = null;
        Bitmap.Config config = originBitmap.getConfig();
        // Same memory fallback as the plain version.
        if (originBitmap.getConfig() == null || smallMemoryFlag) {
            config = Bitmap.Config.ARGB_4444;
        }
        try {
            temp = Bitmap.createBitmap(width,
                    height, config);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            handleOomError();
        }
        if (temp == null) {
            temp = null;
        } else {
            Canvas canvas = new Canvas(temp);
            ImageDrawManager imageDrawManager = new ImageDrawManager(contrayHFlag, contrayVFlag, displayHPosition, displayVPosition);
            imageDrawManager.drawProductImage(originBitmap, doorHCount, doorVCount, overlapPosition, canvas, this, null);
            canvas.translate(left, top);
        }
        return temp;
    }

    /**
     * 重新绘制房间图片到tempRoomBitmap
     */
    public void drawRoomBitmap() {
        tempRoomBitmap = null;
        System.gc();

        // A null roomBitmap is handled like running out of memory, which finishes the activity.
        try {
            tempRoomBitmap = roomBitmap.copy(Bitmap.Config.RGB_565,
                    true);
        } catch (OutOfMemoryError | NullPointerException e) {
            e.printStackTrace();
            handleOomError();
        }

        if (tempRoomBitmap != null) {

            Canvas roomCanvas = new Canvas(tempRoomBitmap);
            // The shelter clip stays in force for accessories and products, so objects standing in
            // front of the doors remain visible.
            drawShelter(roomCanvas);
            drawRoomAccessos(roomCanvas);
            drawProductToRoom(roomCanvas);
        }

    }

    private void drawRoomAccessos(Canvas roomCanvas) {
        List<RoomAccessoPo> pos = new ArrayList<>();
        for (Map.Entry<String, RoomAccessoPo> entry : currDrawAccessos.entrySet()) {
            pos.add(entry.getValue());
        }
        // RoomAccessoPo's own ordering decides which accessory is drawn on top.
        Collections.sort(pos);
        // Every accessory image is stretched over the whole room image.
        Rect dest = new Rect(0, 0, tempRoomBitmap.getWidth(), tempRoomBitmap.getHeight());
        for (RoomAccessoPo po : pos) {
            Bitmap accessoBitmap = imageLoader.loadImageSync(po.getAccess().getFileUrl());
            // An accessory whose image cannot be loaded is skipped.
            if (accessoBitmap == null) {
                continue;
            }
            Rect src = new Rect(0, 0, accessoBitmap.getWidth(), accessoBitmap.getHeight());
            roomCanvas.drawBitmap(accessoBitmap, src, dest, paint);
        }
    }

    /**
     * Draws each area's tiled product through its matrix, clipped to that area, and adds the
     * watermark; areas with no stored bitmap are skipped.
     */
    private void drawProductToRoom(Canvas roomCanvas) {
        if (!EmptyUtils.isEmpty(matrixs)) {
            // Clipping uses the selection polygons even when bounding polygons served as warp
            // targets.
            List<Path> selectPaths = getPath(roomAreaPoints);
            for (int i = 0; i < matrixs.size(); i++) {
                MultiProductDrawItem item = multiProductDrawItems.get(i);
                if (item != null) {
                    Bitmap multiProBitmap = item.currDrawProBitmap;
                    if (multiProBitmap != null) {
                        // save/restore limits the area clip to this area while the shelter clip
                        // set before it stays.
                        roomCanvas.save();
                        if (i < selectPaths.size()) {
                            roomCanvas.clipPath(selectPaths.get(i), Region.Op.INTERSECT);
                        }
                        //设置户外效果
                        if (currSelectProductPager == -1 || currSelectProductPager == i) {
                            // Refreshed areas get the outdoor image scaled to the tile size, so
                            // one matrix fits both; other areas keep the one they had.
                            if (outdoorBitmap != null) {
                                item.currDrawOutDoorBitmap = Bitmap.createScaledBitmap
                                        (outdoorBitmap,
                                                multiProBitmap.getWidth(),
                                                multiProBitmap.getHeight(), true);
                            } else {
                                item.currDrawOutDoorBitmap = null;
                            }
                        }
                        Bitmap currDrawOutDoorBitmap = item.currDrawOutDoorBitmap;
                        // Drawn before the product so it lies behind the tiles.
                        if (currDrawOutDoorBitmap != null) {
                            roomCanvas.drawBitmap(
                                    currDrawOutDoorBitmap, matrixs.get(i), paint);
                        }

                        // Records the choices used for this drawing so a later tap on the area can
                        // restore them.
                        if (currSelectProductPager == -1 ||
                                currSelectProductPager == i) {//刷新所有的图片，或者刷新当前选定门的那个门。

                            item.proPosition = proPosition;
                            item.products = products;
                            item.currDrawBoms = currDrawBoms;
                            item.currColorId = currColorId;
                            item.currColorName = currColorName;
                            multiProductDrawItems.put(i, item);
                        }

                        // With an area selected, other areas reuse their stored bitmap and matrix
                        // and look unchanged.
                        roomCanvas.drawBitmap(item.currDrawProBitmap, matrixs.get(i), paint);
                        roomCanvas.restore();
                        // Drawn after restore, so the watermark is not clipped to the area.
                        drawWaterMarker(item.currDrawProBitmap, matrixs.get(i), roomCanvas);
                    }
                }

            }
        }
    }

    /**
     * 生成水印
     *
     * @param bitmap
     * @param matrix
     * @param canvas
     */
    private void drawWaterMarker(Bitmap bitmap, Matrix matrix, Canvas canvas) {
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            WaterMarkerEntity entity = new WaterMarkerEntity(MyApplication.getApp().getUser_2());
            if (entity != null && !TextUtils.isEmpty(entity.content)) {
                Paint paint = entity.getPaint();
                float[] src = new float[2];
                float[] dst = new float[src.length];
                // Position 0 uses the top-left corner, moved right by the margin and down by font
                // size plus margin so the text sits inside the area.
                if (entity.position == 0) {
                    src[0] = 0;
                    src[1] = 0;
                    matrix.mapPoints(dst, src);
                    dst[0] += WaterMarkerEntity.marginSize;
                    dst[1] += entity.fontSize + WaterMarkerEntity.marginSize;
                } else if (entity.position == 2) {
                    // Position 2 uses the bottom-right corner, moved up and left by the margin.
                    src[0] = width;
                    src[1] = height;
                    matrix.mapPoints(dst, src);
                    dst[0] -= WaterMarkerEntity.marginSize;
                    dst[1] -= WaterMarkerEntity.marginSize;
                } else {
                    // Any other position uses the tile center.
                    src[0] = width / 2;
                    src[1] = height / 2;
                    matrix.mapPoints(dst, src);
                }
                canvas.drawText(entity.content, dst[0], dst[1], paint);
            }
        }
    }

    /**
     * 绘制边界区域，仅处理只有一个区域的情况。
     *
     * @param roomCanvas
     */
    private void drawBoundingArea(Canvas roomCanvas) {
        if (boundingAreasPoint.size() == 1) {
            ArrayList<PointF> pointFs = boundingAreasPoint.get(0);
            Path path = new Path();
            for (int j = 0; j < pointFs.size(); j++) {
                PointF pointF = pointFs.get(j);
                if (j == 0) {
                    path.moveTo(pointF.x, pointF.y);
                } else if (j == pointFs.size() - 1) {
                    path.lineTo(pointF.x, pointF.y);
                    path.close();
                } else {
                    path.lineTo(pointF.x, pointF.y);
                }
            }
            Paint pathPaint = new Paint();
            pathPaint.setAntiAlias(true);
            pathPaint.setColor(android.graphics.Color.RED);
            pathPaint.setStyle(Paint.Style.FILL);
            roomCanvas.drawPath(path, pathPaint);
        }
    }

    /**
     * 按遮挡区域裁剪画布，使遮挡区域不被覆盖
     */
    private void drawShelter(Canvas roomCanvas) {
        List<Path> shelterPaths = getPath(shelterAreasPoint);
        if (shelterPaths != null && shelterPaths.size() > 0) {
            // The first shelter sets the clip and each further one is united with it, giving the
            // union of all shelters.
            if (shelterPaths.size() > 1) {
                for (int i = 1; i < shelterPaths.size(); i++) {
                    if (i == 1) {
                        roomCanvas.clipPath(shelterPaths.get(0));
                    }
                    roomCanvas.clipPath(shelterPaths.get(i), Region.Op.UNION);
                }
            } else {
                roomCanvas.clipPath(shelterPaths.get(0));
            }
            // REVERSE_DIFFERENCE keeps the full image rectangle minus that union, e.g. a 1000 by
            // 800 room with one chair polygon leaves everything but the chair drawable.
            roomCanvas.clipRect(0, 0, roomBitmap.getWidth(),
                    roomBitmap.getHeight(), Region.Op.REVERSE_DIFFERENCE);
        }
    }

    /**
     * 将areas转换成paths
     *
     * @param pathPoints
     * @return
     */
    public List<Path> getPath(ArrayList<ArrayList<PointF>> pathPoints) {
        List<Path> paths = new ArrayList<>();
        if (pathPoints != null) {
            PointF pointF;
            for (ArrayList<PointF> pathArea : pathPoints) {
                Path path = new Path();
                path.moveTo(pathArea.get(0).x,
                        pathArea.get(0).y);
                for (int i = 1; i < pathArea.size(); i++) {
                    pointF = pathArea.get(i);
                    path.lineTo(pointF.x, pointF.y);
                }
                path.lineTo(pathArea.get(0).x,
                        pathArea.get(0).y);
                paths.add(path);
            }
        }
        return paths;
    }

    /**
     * 根据Product的categoryNameList更新currDrawBoms
     */
    protected void updateGroupNameBom() {
        // Chosen parts are gathered without the empty slots, so only actual picks are remapped.
        List<Bom> currDrawBomList = new ArrayList<>();
        for (int i = 0; currDrawBoms != null && i < currDrawBoms.length; i++) {
            if (currDrawBoms[i] != null) {
                currDrawBomList.add(currDrawBoms[i]);
            }
        }
        for (int i = 0; i < currDrawBomList.size()
                && proRelatedData != null; i++) {
            // Parts of the current product that go with the current color, used to find each
            // part's color-matched equivalent.
            List<Bom> currColorBoms = ProductTransformManager
                    .getColorRelatedBom(currColorId, currColorName,
                            proRelatedData.currProBoms);
            GroupNameBomResult result;
            // Grid-bound parts are remapped by grid lookup, others by name group among the color's
            // parts.
            if (!StringUtils.isStringEmpty(currDrawBomList.get(i).getBindBomId())) {
                result = ProductTransformManager.getGroupNameGridBom(currColorId,
                        currDrawBomList.get(i), proRelatedData.categoryNameList, currProduct.getSid());
            } else {
                result = ProductTransformManager.getGroupNameBom(currDrawBomList.get(i), currColorBoms,
                        proRelatedData.categoryNameList, currProduct.getSid());
            }
            // bomIndex says which slot the replacement belongs in, which need not be the slot the
            // part came from; no result leaves the slot unchanged.
            if (result != null) {
                currDrawBoms[result.bomIndex] = result.changeBom;
            }
        }
    }

    /**
     * Resets area, shelter and bounding points to empty lists, then fills them from the room when
     * its image is loaded.
     */
    public void getRoomAreaPoints(int position) {
        Room room = rooms.get(position);
        // Empty lists rather than null, so later code sees no areas instead of the previous
        // room's.
        roomAreaPoints = new ArrayList<>();
        shelterAreasPoint = new ArrayList<>();
        boundingAreasPoint = new ArrayList<>();

        if (roomBitmap != null) {
            initAreaPoints(room);
        }
    }

    /**
     * 初始化房间的区域、遮挡及边界点
     *
     * @param room
     */
    private void initAreaPoints(Room room) {
        roomAreaPoints = PointUtils.getRoomPoints(roomBitmap, room.getSelectArea());
        shelterAreasPoint = PointUtils.getRoomPoints(roomBitmap, room.getShelterArea());
        boundingAreasPoint = PointUtils.getRoomPoints(roomBitmap, room.getBounding());
        // Also loads the first unnamed area's door layout and the per-area layout items as a side
        // effect.
        List<RoomArea> roomAreas = getRelatedProRoomArea(room);
        if (!ListUtil.isListEmpty(roomAreas)) {
            for (RoomArea roomArea : roomAreas) {
                // An area identical to the room's own selection is skipped so the same area is not
                // listed twice.
                if (!roomArea.getSelectArea().equals(room.getSelectArea())) {
                    roomAreaPoints.addAll(PointUtils.getRoomPoints(roomBitmap, roomArea.getSelectArea()));
                    boundingAreasPoint.addAll(PointUtils.getRoomPoints(roomBitmap, roomArea.getBounding()));
                }
            }
        }
    }

    /**
     * 根据房间区域创建商品ViewPager
     */
    private void setProductPaper() {
        if (roomImageView != null) {

            // The view position feeds the matrix step as left and top.
            positionX = roomImageView.getX();
            positionY = roomImageView.getY();
            setRoomImageViewListener();
            if (!isListEmpty(roomAreaPoints)) {
                int pixWidth = roomImageView.getWidth();
                int pixHeight = roomImageView.getHeight();

                float newWidth;
                float newHeight;
                // Works out the image's drawn size inside the view: view 1000 by 500 with a 1000
                // by 800 bitmap gives scale 1.6 and an image 625 by 500; view 1000 by 800 with a
                // 2000 by 1000 bitmap gives scale 2 and 1000 by 400.
                if (pixWidth == roomBitmap.getWidth()) {
                    float scaleHeight = (float) roomBitmap.getHeight()
                            / pixHeight;
                    newWidth = pixWidth / scaleHeight;
                    newHeight = pixHeight;
                } else {
                    float scaleWidth = (float) roomBitmap.getWidth() / pixWidth;
                    newHeight = pixHeight / scaleWidth;
                    newWidth = pixWidth;
                }
                ArrayList<ArrayList<PointF>> paperAreas = new ArrayList<>();
                for (ArrayList<PointF> points : roomAreaPoints) {
                    ArrayList<PointF> list = new ArrayList<>();
                    for (PointF p : points) {
                        // Scales each bitmap point to the drawn image, e.g. x 400 of 1000 becomes
                        // 250 when the image is 625 wide.
                        float x = p.x * newWidth / roomBitmap.getWidth();
                        float y = p.y * newHeight / roomBitmap.getHeight();
                        PointF point = new PointF(x, y);
                        list.add(point);
                    }

                    paperAreas.add(list);
                }

                // Old pagers, the selection and per-area drawings go first, since their indices
                // refer to the previous areas.
                removeAllProductPagers();

                for (ArrayList<PointF> pointFs : paperAreas) {
                    ViewPager productPager = initProductPager(pixWidth, pixHeight, newWidth, newHeight, pointFs);
                    productPagers.add(productPager);
                }

                startChangeRoomThread(true, true);//计算matrix
            } else {
                // With no areas a leftover product pager is removed and the bare room image shown
                // before the redraw.
                View removeView = findViewById(R.id.product_pager);
                if (removeView != null) {
                    productContainer.removeView(removeView);
                    roomImageView.setImageBitmap(roomBitmap);
                }
                startChangeRoomThread(true, true);
            }
        }
    }

    /**
     * 开启换房间子线程
     *
     * @param reloadProductBitmap 是否重新获取产品图片
     * @param reloadBom           是否重新计算商品门子线程
     */
    private void startChangeRoomThread(boolean reloadProductBitmap, boolean reloadBom) {
        if (!isChangeRoom) {
            // The previous worker is only interrupted; the new one replaces the reference.
            if (changeRoomThread != null) {
                changeRoomThread.interrupt();
            }
            changeRoomThread = new Thread(new ChangeRoomRunnable(reloadProductBitmap, reloadBom));
            changeRoomThread.start();
        }
    }

    /**
     * Removes the area pagers and clears the selection and per-area drawings that depend on their
     * indices.
     */
    private void removeAllProductPagers() {
        for (ViewPager productPager : productPagers) {
            productContainer.removeView(productPager);
        }
        currSelectProductPager = -1;
        productPagers.clear();
        multiProductDrawItems.clear();
    }

    /**
     * Creates a transparent product pager sized to the area's bounding box and offsets it by the
     * letterbox gap, half the unused width or height.
     */
    private ViewPager initProductPager(int pixWidth, int pixHeight, float newWidth, float newHeight, ArrayList<PointF> pointFs) {
        Path path = new Path();
        for (int i = 0; i < pointFs.size(); i++) {
            PointF pointF = pointFs.get(i);
            if (i == 0) {
                path.moveTo(pointF.x, pointF.y);
            } else if (i == pointFs.size() - 1) {
                path.lineTo(pointF.x, pointF.y);
                path.close();
            } else {
                path.lineTo(pointF.x, pointF.y);
            }
        }
        RectF rectF = new RectF();
        // Pager bounds are the area's bounding rectangle, so taps anywhere in that box count for
        // the area.
        path.computeBounds(rectF, true);

        final ViewPager productPager = new ViewPager(this);
        productPager.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                (int) rectF.width(), (int) rectF.height());
        // Same test as in setProductPaper decides whether the gap lies left and right or above and
        // below.
        if (pixWidth == roomBitmap.getWidth()) {
            float dx = (pixWidth - newWidth) / 2;
            layoutParams.leftMargin = (int) (rectF.left + dx);
            layoutParams.topMargin = (int) (rectF.top);
        } else {
            float dy = (pixHeight - newHeight) / 2;

            layoutParams.leftMargin = (int) (rectF.left);
            layoutParams.topMargin = (int) (rectF.top + dy);
        }

        // Inserted at child index 1 of the container.
        productContainer.addView(productPager, 1, layoutParams);
        // Shows the current product list, starting at the current product.
        updateProAdapter(proPosition, productPager);
        setProductPagerListener(productPager);
        return productPager;
    }

    /**
     * Swiping the area pager switches product, double-tap shows the product full screen, and
     * single tap selects the area.
     */
    private void setProductPagerListener(final ViewPager productPager) {
        productPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swiping changes the product of the whole scene.
                handleProductChange(position);
            }

            @Override
            public void onPageScrolled(int position, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (productPager.getAdapter().getCount() == 1) {
                        ToastUtils.showShortToastSafe(R.string.only_one_paper);
                    } else {
                        if (productPager.getCurrentItem() == productPager.getAdapter().getCount() - 1) {
                            ToastUtils.showShortToastSafe(R.string.last_paper);
                        }
                        if (productPager.getCurrentItem() == 0) {
                            ToastUtils.showShortToastSafe(R.string.first_paper);
                        }
                    }
                }
            }
        });

        final GestureDetector productPagerGesture = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                showProductEntire(productPager);
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Selecting an area needs more than one area, a real product list and a loaded
                // product image.
                if (!ListUtil.isListEmpty(roomAreaPoints) && roomAreaPoints.size() != 1) {
                    if (!checkProducts() && productBitmap != null) {
                        handleMultiAreaSingleTab(productPager);
                    }
                }
                return super.onSingleTapConfirmed(e);
            }
        });

        productPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return productPagerGesture.onTouchEvent(event);
            }
        });
    }

    /**
     * 处理多区域时单击选中某个区域
     *
     * @param productPager
     */
    private void handleMultiAreaSingleTab(ViewPager productPager) {
        if (!EmptyUtils.isEmpty(productPagers)) {
            // indexOf returns -1 for a pager not in the list, which leaves nothing selected.
            currSelectProductPager = productPagers.indexOf(productPager);
        }
        // Alpha 0.3 lets the red pager background show as a tint over the selected area.
        productPager.setAlpha(0.3f);
        productPager.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.select_fade_in));

        if (currSelectProductPager != -1) {
            MultiProductDrawItem multiDrawItem = multiProductDrawItems.get(currSelectProductPager);
            if (!EmptyUtils.isEmpty(roomPropertyItems)
                    && currSelectProductPager < roomPropertyItems.size()) {
                // Only restored when a property item exists at the tapped area's index.
                useRoomProperty(roomPropertyItems.get(currSelectProductPager));
            }
            if (multiDrawItem != null) {
                // Shared lists are switched to the arrays stored for this area, not copies.
                products = multiDrawItem.products;
                currDrawBoms = multiDrawItem.currDrawBoms;
                // The tapped area's own parts are painted again before its doors are tiled.
                tempProductBitmap = null;
                currColorId = multiDrawItem.currColorId;
                currColorName = multiDrawItem.currColorName;

                // The area's color is looked up again and shown in the bottom selector.
                Color color = ColorService.getInstance().loadOne(getUser_2().getUserName(), currColorId);
                bottomSelectView.setColor(color);
                // getProductInfo clears the color, so setCurrColorInfo must come after it to
                // restore the area's color and remap its parts.
                getProductInfo(multiDrawItem.proPosition);
                setCurrColorInfo(color);
            }
        }
    }

    /**
     * True for an empty list or a lone product with sid "10086", the list built for the room-only
     * entry.
     */
    private boolean checkProducts() {
        return ListUtil.isListEmpty(products) ? true : (products.size() == 1 && products.get(0).getSid().equals("10086"));
    }

    /**
     * Single tap toggles the toolbars; zooming hides the area pagers, whose positions only fit the
     * unzoomed image.
     */
    private void setRoomImageViewListener() {
        roomImageView.setSingleTapListener(new ImageSingleTapListener() {
            @Override
            public void singleTapConfirmed() {
                showToolAndBottom();
            }
        });

        roomImageView.setScaleListener(new ImageScaleListener() {
            @Override
            public void onScale(float totalRatio, float initRatio) {
                // Pagers show while the zoom stays within 0.05 of the starting ratio, e.g. 1.04
                // against 1.0; at 1.2 they are hidden.
                float dRatio = Math.abs(totalRatio - initRatio);
                if (!ListUtil.isListEmpty(productPagers)) {
                    if (dRatio <= 0.05f) {
                        for (ViewPager pager : productPagers) {
                            pager.setVisibility(View.VISIBLE);
                        }
                    } else {
                        for (ViewPager pager : productPagers) {
                            pager.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /** Puts an area's door layout into the layout fields that the drawing reads. */
    private void useRoomProperty(RoomPropertyItem item) {
        contrayHFlag = item.contrayHFlag;
        contrayVFlag = item.contrayVFlag;
        overlapFlag = item.overlapFlag;
        overlapPosition = item.overlapPosition;
        doorHCount = item.doorHCount;
        doorVCount = item.doorVCount;
    }

    /**
     * 用户滑动选择不同的商品时的处理
     *
     * @param position
     */
    protected void handleProductChange(int position) {
        if (!isChangeRoom) {
            outdoorBitmap = null;
            tempProductBitmap = null;
            compressFlag = false;

            proPosition = position;
            getProductInfo(position);
            getAccessoRelated(getCurrRoom());
            // A fresh array sized to the new product's categories, since slots are per category.
            currDrawBoms = new Bom[proRelatedData.categoryNameList.size()];
            setDefaultBom();
            initProductInfoView();
            initProductPrice();
            startChangeRoomThread(true, true);

        }
    }

    /**
     * Shows or hides toolbar, bottom selector and price bar together; hiding also closes the
     * product info panel.
     */
    protected void showToolAndBottom() {
        if (isToolAndBottomShow) {
            llProductInfo.setVisibility(View.GONE);
        }
        AnimUtil.showToolView(isToolAndBottomShow, llProActionLayout);
        AnimUtil.showBottomView(isToolAndBottomShow, bottomSelectView);
        AnimUtil.showMobilePriceView(isToolAndBottomShow, rlProductPrice, bottomSelectView);

        // Flipped after the animations, which read the old value.
        isToolAndBottomShow = !isToolAndBottomShow;
    }

    /**
     * 获取房间中未命名的roomArea(相当于一种catalog)
     *
     * @param room
     */
    private List<RoomArea> getRelatedProRoomArea(Room room) {
        List<RoomArea> emptyNameAreas = new ArrayList<>();
        List<RoomArea> roomAreas = RoomAreaService.getInstance().loadByRid(room.getSid());
        for (RoomArea roomArea : roomAreas) {
            String name = roomArea.getName();
            if (TextUtils.isEmpty(name)) {
                emptyNameAreas.add(roomArea);
            }
        }
        initDoorCount(emptyNameAreas);
        return emptyNameAreas;
    }

    /**
     * 根据第一个区域初始化门的数量及显示属性
     *
     * @param roomAreas
     */
    private void initDoorCount(List<RoomArea> roomAreas) {
        int doorHCount = 1;
        int doorVCount = 1;
        int doorVstyle = 0;
        int doorHstyle = 0;
        int overlapPosition = 0;
        int turnOver = 0;
        int vMirror = 0;
        boolean overlap = false;
        if (roomAreas.size() > 0) {
            RoomArea roomArea = roomAreas.get(0);
            // Parsing stops at the first bad value; values parsed before it are kept and the rest
            // stay at their defaults.
            try {
                doorHCount = Integer.parseInt(roomArea.getDoorCount());
                doorVCount = Integer.parseInt(roomArea.getDoorVcount());
                doorHstyle = Integer.parseInt(roomArea.getDoorHstype());
                doorVstyle = Integer.parseInt(roomArea.getDoorVstype());
                turnOver = Integer.parseInt(roomArea.getTurnOver());
                vMirror = Integer.parseInt(roomArea.getVmirror());
                // "-1" means no overlap; any other number is the overlap position, e.g. "2" sets
                // overlapFlag with position 2.
                if ("-1".equals(roomArea.getOverlap())) {
                    overlap = false;
                } else {
                    overlapPosition = Integer.parseInt(roomArea.getOverlap());
                    overlap = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A count is taken only when the field is still 1 and the parsed value is not 0;
        // switchRoomPager resets the fields to 1 beforehand.
        if (this.doorVCount == 1 && doorVCount != 0) {
            this.doorVCount = doorVCount;
        }
        if (this.doorHCount == 1 && doorHCount != 0) {
            this.doorHCount = doorHCount;
        }
        // Mirror flags are only set here, never cleared; initRoomFlag clears them.
        if (turnOver == 1) {
            contrayHFlag = true;
        }
        if (vMirror == 1) {
            contrayVFlag = true;
        }

        // Display and overlap positions are overwritten every time, even with no areas.
        displayHPosition = doorHstyle;
        displayVPosition = doorVstyle;
        ProductInRoomActivity.overlapPosition = overlapPosition;
        overlapFlag = overlap;
        initRoomPropertyItems(roomAreas);
    }

    /**
     * 为每个区域创建属性项
     *
     * @param roomAreas
     */
    private void initRoomPropertyItems(List<RoomArea> roomAreas) {
        roomPropertyItems.clear();
        for (RoomArea roomArea : roomAreas) {
            roomPropertyItems.add(new RoomPropertyItem(roomArea));
        }

    }

    /**
     * Shows the painted product full screen in a popup: the selected area's tiled image when an
     * area is selected, else the painted product, else the raw product image.
     */
    public void showProductEntire(View parent) {
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.pop_product,
                        null);
        final PinchImageView pinchImageView = (PinchImageView) view
                .findViewById(R.id.product_image);
        FrameLayout popFrameLayout = (FrameLayout) view
                .findViewById(R.id.product_image_layout);
        popFrameLayout.getBackground().setAlpha(120);

        Bitmap bitmap = tempProductBitmap;
        if (currSelectProductPager != -1) {
            MultiProductDrawItem item = multiProductDrawItems.get(currSelectProductPager);
            bitmap = item.currDrawProBitmap;
        }
        if (bitmap == null) {
            bitmap = productBitmap;
        }
        pinchImageView.setImageBitmap(bitmap);
        proPopWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        proPopWindow.setFocusable(true);
        proPopWindow.setOutsideTouchable(true);
        // A background drawable is set so touches outside can dismiss the popup.
        proPopWindow.setBackgroundDrawable(new BitmapDrawable());
        proPopWindow.showAtLocation(roomPager, Gravity.CENTER, 0, 0);
        proPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    public void productDissmiss() {
        proPopWindow.dismiss();
    }

    /**
     * 画区域，保存区域
     *
     * @param area
     */
    public void setAreaPoints(String area, String boundingArea) {
        Room room = rooms.get(roomPosition);
        room.setSelectArea(area);
        room.setBounding(boundingArea);
        RoomService.getInstance().save(room);
        RoomAreaService.getInstance().deleteByRoomId(room.getSid());
    }

    public Room getCurrRoom() {
        return rooms.get(roomPosition);
    }

    /**
     * Binds the views; the price header is inflated once and added as the non-selectable header of
     * the part list.
     */
    public void initView() {
        llProActionLayout = findViewById(R.id.ll_pro_action_layout);
        roomPager = (ViewPager) findViewById(R.id.room_pager);
        productContainer = (RelativeLayout) findViewById(R.id.frame_layout);
        bottomSelectView = (BottomSelectView) findViewById(R.id.bottom_select_view);
        tvCutDoor = findViewById(R.id.tv_cut_door);
        tvDoorCount = findViewById(R.id.tv_door_count);

        tvExport = findViewById(R.id.tv_export);
        tvCollect = findViewById(R.id.tv_collect);
        tvAddToCart = (TextView) findViewById(R.id.tv_add_car);
        ivShopCar = (ImageView) findViewById(R.id.iv_shop_car);
        tvShopCount = (TextView) findViewById(R.id.tv_shop_count);
        llProductInfo = (LinearLayout) findViewById(R.id.ll_pro_info);
        lvBomNames = (ListView) findViewById(R.id.lv_bom_names);
        llShopCar = (LinearLayout) findViewById(R.id.ll_shop_car);
        View topPriceHeaderView = LayoutInflater.from(this).inflate(R.layout.part_price_header_view, lvBomNames, false);
        tvProName = ((TextView) topPriceHeaderView.findViewById(R.id.tv_pro_name));
        tvProPrice = (TextView) topPriceHeaderView.findViewById(R.id.tv_pro_price);
        tvSquarePrice = (TextView) topPriceHeaderView.findViewById(R.id.tv_square_price);
        etProWith = (EditText) topPriceHeaderView.findViewById(R.id.et_pro_width);
        etProHeight = (EditText) topPriceHeaderView.findViewById(R.id.et_pro_height);
        ivExitDetail = (ImageView) findViewById(R.id.iv_exit_detail);
        rlProductPrice = (RelativeLayout) findViewById(R.id.rl_product_price);
        lvPriceDetail = (AutoListView) topPriceHeaderView.findViewById(R.id.lv_price_detail);
        llTotalPrice = (LinearLayout) topPriceHeaderView.findViewById(R.id.ll_total_price);
        priceDetailAdapter = new PriceDetailAdapter(this, productPriceInfoList);
        lvPriceDetail.setAdapter(priceDetailAdapter);
        // The header goes in before lvBomNames gets its adapter in initProductInfoView.
        lvBomNames.addHeaderView(topPriceHeaderView, null, false);
        initMobileCartViewHolder(rlProductPrice);
        llTotalPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lvPriceDetail.getVisibility() == View.VISIBLE) {
                    lvPriceDetail.setVisibility(View.GONE);
                } else {
                    lvPriceDetail.setVisibility(View.VISIBLE);
                }
            }
        });

        llMore = (LinearLayout) findViewById(com.pelviren.custom.R.id.ll_more);
        tvMore = (TextView) findViewById(R.id.tv_more);

        // Some builds or application names hide the product info, share code or price bar.
        if (CustomBusiness.isDayang()) {
            llProductInfo.setVisibility(View.GONE);
        }
        if (!AppConstants.Config.showShare) {
            findViewById(R.id.iv_qrc).setVisibility(View.GONE);
        }
        if (AppUtils.getApplicationName(this).equals("木作一点通")) {
            rlProductPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Wires the mobile price bar: its add button slides in the product panel and its cart button
     * opens the cart.
     */
    private void initMobileCartViewHolder(View contentView) {
        mobileCartViewHolder = new MobileCartViewHolder(contentView);
        mobileCartViewHolder.setAddCartListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnimUtil.cartIn(llProductInfo);
            }
        });
        mobileCartViewHolder.setCartListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoShopCar();
            }
        });
    }

    /**
     * Saves the composed room image to the gallery; with no composed image the failure toast
     * shows.
     */
    public void exportImage(View v) {
        if (tempRoomBitmap != null) {
            try {
                FileUtil.saveImageToGallery(this, tempRoomBitmap);
                Toast.makeText(this, getResources().getString(R.string.export_image_success), Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                Toast.makeText(this, getResources().getString(R.string.export_image_fail), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.export_image_fail), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Frees cached images, sets the application's out-of-memory flag and closes the screen.
     */
    public void handleOomError() {
        imageLoader.clearMemoryCache();
        app.setOomFlag(true);
        System.gc(); // 提醒系统及时回收
        System.runFinalization();
        finish();
    }

    /**
     * On the first visit only, dims the screen and starts the chain of teaching popups after 200
     * ms.
     */
    private void showHelpView() {
        SharedPreferencesTool sp = new SharedPreferencesTool(this);
        if (sp.isFirst("productInRoom")) {
            RelativeLayout.LayoutParams rlAnimContainerViewParams =
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);

            coverLayout = new RelativeLayout(this);
            coverLayout.setBackgroundColor(android.graphics.Color.parseColor("#AF000000"));
            coverLayout.setLayoutParams(rlAnimContainerViewParams);
            productContainer.addView(coverLayout);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    showTeachWindow(tvCutDoor, R.drawable.intro_hole, false);
                }
            }, 200);
        }
    }

    /**
     * Shows one teaching popup under parent; dismissing it opens the next in the order cut door,
     * door count, export, collect, and the last removes the dimming cover.
     */
    private void showTeachWindow(final View parent, int resId, boolean leftBottom) {
        View containerView = LayoutInflater.from(this).inflate(R.layout.pop_tech, null);
        ImageView iv = (ImageView) containerView.findViewById(R.id.iv);
        iv.setImageResource(resId);
        float scale = app.getScale();
        int xoffset;
        // Width scales with the screen scale, e.g. scale 2 gives 500 px.
        int popupWidth = (int) (250 * scale);
        final PopupWindow popupWindow = new PopupWindow(containerView,
                popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

        if (leftBottom) {
            xoffset = (int) (parent.getWidth() * 0.5);
            popupWindow.showAsDropDown(parent, xoffset, 0);
        } else {
            // Aligns the popup's right edge with the anchor's center: width 500 and anchor 100
            // give offset -450.
            xoffset = -popupWindow.getWidth()
                    + (int) (parent.getWidth() * 0.5);
            popupWindow.showAsDropDown(parent, xoffset, 0);
        }

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (parent == tvCutDoor) {
                    showTeachWindow(tvDoorCount, R.drawable.intro_door_count, false);
                } else if (parent == tvDoorCount) {
                    showTeachWindow(tvExport, R.drawable.intro_export, false);
                } else if (parent == tvExport) {
                    showTeachWindow(tvCollect, R.drawable.intro_collection, false);
                } else {
                    productContainer.removeView(coverLayout);
                }
            }
        });
    }

    /**
     * Fills each category slot with the product's default part for that category name and applies
     * the default color, which also remaps those parts.
     */
    private void setDefaultBom() {
        Map<String, Bom> defaultBoms = proRelatedData.defaultBoms;
        if (defaultBoms.size() != 0 && !defaultBoms.isEmpty() && proRelatedData.categoryNameList != null) {
            for (int i = 0; i < proRelatedData.categoryNameList.size(); i++) {
                Bom bom = defaultBoms.get(proRelatedData.categoryNameList.get(i));
                if (bom != null) {
                    currDrawBoms[i] = bom;
                }
            }
        }
        // The default color is applied after the parts so updateGroupNameBom can remap them.
        Color defaultColor = proRelatedData.defaultColor;
        if (defaultColor != null) {
            setCurrColorInfo(defaultColor);
        }
    }

    /**
     * Worker for one redraw: loads the product image if needed, paints and tiles it, composes the
     * room, and reports through changeRoomHandler.
     */
    class ChangeRoomRunnable implements Runnable {

        private boolean reloadProductBitmap;
        private boolean reloadBom;

        public ChangeRoomRunnable(boolean reloadProductBitmap, boolean reloadBom) {
            this.reloadProductBitmap = reloadProductBitmap;
            this.reloadBom = reloadBom;
        }

        @Override
        public void run() {
            // Without a current product nothing is done and no message is sent.
            if (currProduct != null) {
                isChangeRoom = true;
                // CC products are rebuilt by CCProductManager each time; other products are loaded
                // only when reloadProductBitmap is set.
                if (!StringUtils.isStringEmpty(currProduct.getCcContent())) {
                    productBitmap = CCProductManager.getBitmap(currProduct, proFileUrl, true);
                } else if (reloadProductBitmap) {
                    // The download spinner is posted to the main thread because this runs on a
                    // worker.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!DownloadUtil.hasDiskCache(proFileUrl)) {
                                showProgressDialog(getString(R.string.is_downloading));
                            }
                        }
                    });
                    productBitmap = imageLoader.loadImageSync(
                            proFileUrl,
                            proOptions);
                }
                boolean success;
                // reloadBom false (used for accessory changes) reuses the part-painted product; it
                // is painted first when there is none, e.g. after another area was selected.
                if (reloadBom || (tempProductBitmap == null && productBitmap != null)) {
                    success = updateProduct();
                } else {
                    success = updateMultiDoor(tempProductBitmap != null ? tempProductBitmap : productBitmap);
                }
                // 0 tells the handler to show tempRoomBitmap, 1 that nothing was drawn.
                if (success) {
                    changeRoomHandler.obtainMessage(0).sendToTarget();
                } else {
                    changeRoomHandler.obtainMessage(1).sendToTarget();
                }
            }
        }
    }

    /**
     * Replaces each area with its corners sorted by sortAreaPoints.
     */
    public void sortRoomAreaPoints() {
        ArrayList<ArrayList<PointF>> tmpRoomAreaPoints = new ArrayList<>();
        for (int i = 0; i < roomAreaPoints.size(); i++) {
            ArrayList<PointF> arrayList = roomAreaPoints.get(i);
            tmpRoomAreaPoints.add(sortAreaPoints(arrayList));
        }
        roomAreaPoints = tmpRoomAreaPoints;
    }

    /**
     * Same sorting for the bounding areas.
     */
    public void sortBoundingAreaPoints() {
        ArrayList<ArrayList<PointF>> tmpRoomAreaPoints = new ArrayList<>();
        for (int i = 0; i < boundingAreasPoint.size(); i++) {
            ArrayList<PointF> arrayList = boundingAreasPoint.get(i);
            tmpRoomAreaPoints.add(sortAreaPoints(arrayList));
        }
        boundingAreasPoint = tmpRoomAreaPoints;
    }

    /**
     * Orders a polygon's corners; a null or empty list is returned as is. The list passed in is
     * sorted, and in the non-negative case its nearest point removed, so callers should use the
     * returned list.
     */
    public ArrayList<PointF> sortAreaPoints(ArrayList<PointF> points) {
        if (points == null || points.isEmpty()) {
            return points;
        } else {
            // Any negative coordinate makes the whole list sort by angle in comparator mode 1.
            boolean otherQuadrant = false;
            for (PointF point : points) {
                if (point.x < 0 || point.y < 0) {
                    otherQuadrant = true;
                    break;
                }
            }
            if (otherQuadrant) {
                Collections.sort(points, new RoomPointsAngleComparator(1));
            } else {
                // The point nearest the origin goes first; (10,10) at about 14.1 beats (8,190); on
                // a tie the earlier point stays.
                PointF dstPoint = new PointF(0, 0);
                PointF min = points.get(0);
                for (int i = 1; i < points.size(); i++) {
                    PointF pointF = points.get(i);
                    if (getDistance(min, dstPoint) - getDistance(pointF, dstPoint) > 0) {
                        min = pointF;
                    }
                }
                ArrayList<PointF> tmpPoints = new ArrayList<>();
                tmpPoints.add(min);
                // The rest are sorted by angle in comparator mode 0 after the first point.
                points.remove(min);
                Collections.sort(points, new RoomPointsAngleComparator(0));
                // For a four-corner area the last two are swapped when the last lies further
                // right.
                if (points.size() == 3) {
                    PointF pointFLast = points.get(2);
                    PointF pointFForward = points.get(1);
                    if (pointFLast.x > pointFForward.x) {
                        tmpPoints.add(points.get(0));
                        tmpPoints.add(pointFLast);
                        tmpPoints.add(pointFForward);
                    } else {
                        tmpPoints.addAll(points);
                    }
                } else {
                    tmpPoints.addAll(points);
                }
                points = tmpPoints;
            }
        }
        return points;
    }

    /**
     * 获取两点之间的距离
     *
     * @param srcPoint
     * @return
     */
    public double getDistance(PointF srcPoint, PointF dstPoint) {
        double sumSquares = (dstPoint.x - srcPoint.x)
                * (dstPoint.x - srcPoint.x) + (dstPoint.y - srcPoint.y)
                * (dstPoint.y - srcPoint.y);
        return Math.sqrt(sumSquares);
    }

    /**
     * Shows the starting price for the user's type, e.g. 1234.5 shown as "￥1234.50"; one brand
     * hides the total.
     */
    private void initProductPrice() {
        PriceCalcBusiness.ProductPriceResult productPriceResult = PriceCalcBusiness.getInitProductPrice(getUser_2().getType(), currProduct);
        currProPrice = productPriceResult.currProPrice;
        tvSquarePrice.setText(productPriceResult.squarePrice);
        if (mobileCartViewHolder != null) {
            mobileCartViewHolder.tvPrice.setText(productPriceResult.squarePrice);
        }
        String totalStr = String.format("￥%.2f", currProPrice);
        tvProPrice.setText(totalStr);
        if (app.getUser_2().getBrand().equals("芝麻开门")) {
            tvProPrice.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Recomputes the quote from entered width and height, color and chosen parts with the user's
     * brand rules, and updates totals and the detail list.
     */
    protected void gotoQuotePrice() {
        String width = etProWith.getText().toString().trim();
        String height = etProHeight.getText().toString().trim();

        PriceCalcPo po = new PriceCalcPo(width, height, currColorId, proRelatedData, currDrawBoms);
        String name = app.getUser_2().getBrand();
        priceCalcResult = KshowDataCenter.calcPrice(po, name);
        float totalPrice = priceCalcResult.totalPrice;
        // The change animation reads the old currProPrice, so it runs before the new price is
        // stored; one brand skips it.
        if (!app.getUser_2().getBrand().equals("芝麻开门")) {
            animPriceChange(totalPrice);
        }
        currProPrice = totalPrice;
        String totalStr = String.format("￥%.2f", currProPrice);
        tvProPrice.setText(totalStr);
        if (app.getUser_2().getBrand().equals("芝麻开门")) {
            tvProPrice.setVisibility(View.INVISIBLE);
        }
        tvSquarePrice.setText(PriceCalcBusiness
                .getQuoteSquarePrice(getUser_2().getType(), currProduct, priceCalcResult));
        if (mobileCartViewHolder != null) {
            mobileCartViewHolder.tvPrice.setText(PriceCalcBusiness
                    .getQuoteSquarePrice(getUser_2().getType(), currProduct, priceCalcResult));
        }
        priceDetailAdapter.replaceAll(priceCalcResult.productPriceInfoList);
    }

    /**
     * 显示价格变化的动画
     *
     * @param totalPrice
     */
    private void animPriceChange(float totalPrice) {
        float diff = totalPrice - currProPrice;
        if (diff != 0) {
            if (diff > 0) {
                String priceStr = String.format("+%.2f", diff);
                AnimUtil.showViewFromBottom(this, priceStr,
                        productContainer);
            } else {
                String priceStr = String.format("%.2f", diff);
                AnimUtil.showViewFromBottom(this, priceStr,
                        productContainer);
            }

        }
    }

    /**
     * Rebuilds the product info rows: color, each category with its chosen part, then the note;
     * without a current product nothing changes.
     */
    protected void initProductInfoView() {
        bomPriceInfos.clear();
        if (currProduct != null) {
            tvProName.setText(currProduct.getName());

            // Records that the product was viewed, with type "0".
            KshowUtil.saveReadRecord(getUser_2(), getUser_2().getUserName(), currProduct.getSid(), "0", currProduct.getName());
            if (!TextUtils.isEmpty(currColorName)) {
                bomPriceInfos.add(new ProductPriceInfo(getString(R.string.string_color), currColorName));
            }

            for (int i = 0; i < proRelatedData.categoryNameList.size(); i++) {
                if (currDrawBoms != null && currDrawBoms.length > 0 && currDrawBoms[i] != null) {
                    bomPriceInfos.add(new ProductPriceInfo(proRelatedData.categoryNameList.get(i), currDrawBoms[i].getName()));
                }
            }
            if (!TextUtils.isEmpty(currProduct.getNote())) {
                bomPriceInfos.add(new ProductPriceInfo(getString(R.string.note), currProduct.getNote()));
            }
            // The adapter is created once over bomPriceInfos; later calls refill that same list
            // and notify.
            if (productPriceAdapter == null) {
                productPriceAdapter = new ProductPriceAdapter(this, bomPriceInfos);
                lvBomNames.setAdapter(productPriceAdapter);
            } else {
                productPriceAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Flies an image of the result into the cart and saves an order with a 600-px-wide copy, the
     * product, color, parts and latest quote.
     */
    private void addProductToCar() {
        Bitmap tmp;
        if (tempRoomBitmap == null) {
            tmp = productBitmap;
        } else {
            tmp = tempRoomBitmap;
        }
        if (tmp == null) {
            // With neither a composed nor a product image, the room pager's drawing cache is used.
            roomPager.setDrawingCacheEnabled(true);
            tmp = roomPager.getDrawingCache();
        }
        if (tmp != null) {
            ImageView expandView = new ImageView(this);
            expandView.setImageBitmap(tmp);
            expandView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
            productContainer.addView(expandView);
            executeZoomInAnim(ivShopCar, expandView, productContainer);

            // The stored copy is 600 px wide with its height from BitmapUtils.calcScaleHeight.
            int width = 600;
            int height = BitmapUtils.calcScaleHeight(width, tmp);
            Uri saveUri = BitmapUtils.saveBitmap(Bitmap.createScaledBitmap(tmp, width, height, false), 100);
            Map<String, String> orderValues = KshowDataCenter.getOrderValues(currProduct, currColorName, proRelatedData, currDrawBoms);
            // A failed save stores the order with an empty image path.
            KshowDataCenter.saveNewOrderToLocal(saveUri == null ? "" : saveUri.toString(), orderValues, priceCalcResult);
        } else {
            Toast.makeText(this, getResources().getString(R.string.please_select_color_card), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs the zoom-in animation and refreshes the cart count 900 ms later.
     */
    private void executeZoomInAnim(View thumbView, View explandView, ViewGroup containerView) {
        AnimUtil.executeZoomInAnim(thumbView, explandView, containerView);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initShopCount();
            }
        }, 900);
    }

    /**
     * Shows the number of orders stored for the user in both cart badges.
     */
    private void initShopCount() {
        int count = 0;
        if (tvShopCount != null) {
            List<NewOrder> allOrders = NewOrderService.getInstance().loadAll(getUser_2().getUserName());
            if (!isListEmpty(allOrders)) {
                count = allOrders.size();
            }
        }
        tvShopCount.setText(String.valueOf(count));
        if (mobileCartViewHolder != null) {
            mobileCartViewHolder.tvShopCount.setText(String.valueOf(count));
        }
    }

    /**
     * One fixed application name only gets a "not in use" toast; otherwise a QR code window is
     * built from the product, color and chosen parts.
     */
    public void goZxing(View v) {
        if (AppUtils.getApplicationName(this).equals("上海奋维")) {
            ToastUtil.showToast(this, "该功能暂不使用");
        } else {
            TwoDimensionCodeUtil.showQrcWindow(this, v, new TwoDimensionCodeUtil.TwoDiCodeEntity(currProduct, proRelatedData, currColorId, currDrawBoms));
        }
    }

}
