/*
 * A bottom panel for choosing what to show on a product: a row of radio-button tabs, a catalog
 * wheel, a horizontal thumbnail RecyclerView and a search box. init() copies the lists out of a
 * ProductRelatedData, loads product and room catalogs from KshowDataCenter, then rebuilds the
 * tabs. Checking a tab sets selectType and fills the wheel and the thumbnail list, and stopping
 * the wheel reloads the thumbnails for the chosen catalog. Taps on thumbnails are routed by
 * selectType to the BottomSelectItemClickListener. The color fields are shared state: while
 * colorFilterFlag is set, BOM tabs work on currColorBoms instead of currAllBoms, until clear()
 * resets it.
 */
package com.pelviren.kshow.manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SearchView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.pelviren.kshow.KshowDataCenter;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.dao.BomCatalogService;
import com.pelviren.kshow.dao.BomService;
import com.pelviren.kshow.dao.RoomAccessoCatelogService;
import com.pelviren.kshow.dao.RoomAccessoService;
import com.pelviren.kshow.dao.SystemSettingService;
import com.pelviren.kshow.manager.entity.BomComparator;
import com.pelviren.kshow.manager.entity.BomRecyclerItem;
import com.pelviren.kshow.manager.entity.ProductRelatedData;
import com.pelviren.kshow.manager.entity.RoomAccessoPo;
import com.pelviren.kshow.model.Bom;
import com.pelviren.kshow.model.BomCatalog;
import com.pelviren.kshow.model.Color;
import com.pelviren.kshow.model.Product;
import com.pelviren.kshow.model.ProductArea;
import com.pelviren.kshow.model.ProductCatalog;
import com.pelviren.kshow.model.ProductDetail;
import com.pelviren.kshow.model.Room;
import com.pelviren.kshow.model.RoomAccesso;
import com.pelviren.kshow.model.RoomAccessoCatelog;
import com.pelviren.kshow.model.RoomCatalog;
import com.pelviren.kshow.model.SystemSetting;
import com.pelviren.kshow.util.AppUtils;
import com.pelviren.kshow.util.ListUtil;
import com.pelviren.kshow.view.RecyclerItemClickListener;
import com.pelviren.kshow.wheel.OnWheelScrollListener;
import com.pelviren.kshow.wheel.WheelView;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Also serves as its own SearchView query listener, so submitting a query filters whatever
 * thumbnails the adapter currently holds.
 */
public class BottomSelectView extends LinearLayout implements SearchView.OnQueryTextListener {
	private Context context;
	private RadioGroup rgSelectBtns;
	private WheelView catalogWheel;

	private List<ProductArea> productAreas;
	private List<String> categoryNameList;

	/**
	 * Full BOM list of the checked BOM tab. The same instance is cleared and refilled, never
	 * reassigned, so wheel listeners created earlier still see the current contents.
	 */
	private List<Bom> currAllBoms = new ArrayList<Bom>();
	/**
	 * Subset of currAllBoms for the current color, recomputed in updateColorBom; tap indices point
	 * into this list while colorFilterFlag is set.
	 */
	private List<Bom> currColorBoms;

	private RecyclerView bomShowRecylerView;
	private RecyclerAdapter bottomRecycerAdapter;
	private BottomSelectItemClickListener listener;

	/**
	 * Index of the last tapped BOM in the list used for taps, -1 when none; reset by clear() and
	 * whenever initPopList replaces the adapter data.
	 */
	private int bomPosition = -1;
	private SelectType selectType;

	private List<RoomCatalog> roomCatalogs;
	private List<Room> currRooms;
	private List<ProductCatalog> productCatalogs;
	private List<Product> currProducts;
	private List<RoomAccessoCatelog> currRoomBindAccessoCatelog;
	private List<RoomAccesso> currAccessos;
	private ProductRelatedData proRelatedData;

	public List<Color> currBindColors;
	private List<ProductDetail> currProDetails;
	private List<Room> currBindRooms;

	private boolean isProductSelect;
	private String currColorName;
	private String currColorId;
	private boolean colorFilterFlag;
	private boolean isInRoom;

	/**
	 * Flips on each repeated tap of the same BOM and goes back to false when a different BOM is
	 * tapped; passed to handleBomSelect.
	 */
	private boolean restoreFlag;
	/**
	 * Id of the BOM tab that last loaded BOMs. It doubles as an index into categoryNameList
	 * because addBomBtns gives each BOM tab its index as id.
	 */
	private int checkBomBtnId = -1;

	public BottomSelectView(Context context) {
		super(context);
		// In the layout editor preview nothing is inflated, so the view stays empty there.
		if (!isInEditMode()) {
			initView(context);
		}
	}

	public BottomSelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode()) {
			initView(context);
		}
	}

	private void initView(Context context) {
		this.context = context;
		// Inflating with this view as root attaches the layout's children directly to this
		// LinearLayout, so the findViewById calls below search them.
		LayoutInflater.from(context).inflate(R.layout.widget_bottom_select_view, this);
		rgSelectBtns = (RadioGroup) findViewById(R.id.rg_select_btns);
		bomShowRecylerView = initRecyclerView(R.id.my_recycler_view);

		catalogWheel = (WheelView) findViewById(R.id.catalog_wheel);
		catalogWheel.setDrawShadows(false);
		catalogWheel.setWheelBackground(R.drawable.my_wheel_bg);
		catalogWheel.setWheelForeground(R.drawable.my_wheel_val);
		SearchView searchView = (SearchView) findViewById(R.id.search_view);
		initSearchView(searchView);

	}

	private void initSearchView(final SearchView searchView) {
		// The magnifier icon belongs to the framework's SearchView layout, so its id is looked up
		// by name at runtime to swap in the app's own drawable.
		int searchIconId = searchView.getContext().getResources().getIdentifier("android:id/search_mag_icon", null, null);
		ImageView searchIcon = (ImageView) searchView.findViewById(searchIconId);
		searchIcon.setImageResource(R.drawable.search_bar_icon_normal);

		searchView.setOnQueryTextListener(this);
		searchView.setOnSearchClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ViewGroup.LayoutParams layoutParams = searchView.getLayoutParams();
				// Opening the search box widens it to the open-width dimension; onClose sets it
				// back to the narrow width.
				layoutParams.width = (int) getResources().getDimension(R.dimen.bottom_select_view_search_open_width);
			}
		});
		searchView.setOnCloseListener(new SearchView.OnCloseListener() {
			@Override
			public boolean onClose() {
				ViewGroup.LayoutParams layoutParams = searchView.getLayoutParams();
				layoutParams.width = (int) getResources().getDimension(R.dimen.bottom_select_view_search_width);
				// Returning false keeps SearchView's default close behaviour of clearing and
				// collapsing the field.
				return false;
			}
		});

	}

	/**
	 * Drops only the color filter and the BOM selection index; tabs, lists and the adapter stay
	 * until the next init.
	 */
	public void clear() {
		colorFilterFlag = false;
		bomPosition = -1;
		currColorName = null;
		currColorId = null;
	}

	/**
	 * Order matters: fields and catalogs must be loaded before updateBottomButtons, because
	 * checking the first tab runs its handler at once and that handler reads them.
	 */
	public void init(ProductRelatedData proRelatedData, boolean isInRoom) {
		this.isInRoom = isInRoom;
		this.proRelatedData = proRelatedData;
		productAreas = proRelatedData.productAreas;
		categoryNameList = proRelatedData.categoryNameList;
		currBindColors = proRelatedData.currBindColors;
		currBindRooms = proRelatedData.currBindRooms;
		currProDetails = proRelatedData.currProDetails;
		// Elements are copied into this view's own list, so clearing currAllBoms later in the BOM
		// tab handler leaves proRelatedData.currProBoms intact.
		currAllBoms.clear();
		if (proRelatedData.currProBoms != null) {
			currAllBoms.addAll(proRelatedData.currProBoms);
		}

		loadRoomRelatedData();

		updateBottomButtons();
	}

	/**
	 * With isInRoom false, showBindRoom() is true, so the room tab lists only the product's bound
	 * rooms.
	 */
	public void init(ProductRelatedData proRelatedData) {
		init(proRelatedData, false);
	}

	private void loadRoomRelatedData() {
		loadProductCatalogs();
		loadRoomCatalogs();
	}

	private void loadRoomCatalogs() {
		Product currProduct = proRelatedData.currProduct;
		// A product with a rids string longer than three characters that is not the literal "null"
		// gets every room catalog; otherwise only loadRoomCatalog's set. For example, rids "12,34"
		// (length 5) loads all.
		if (currProduct != null && currProduct.getRids() != null && !currProduct.getRids().equals("null")
				&& currProduct.getRids().length() > 3) {
			roomCatalogs = KshowDataCenter.loadAllRoomCatalog();
		} else {
			roomCatalogs = KshowDataCenter.loadRoomCatalog();
		}
	}

	private void loadProductCatalogs() {
		productCatalogs = KshowDataCenter.loadProductCatalog();
	}

	/**
	 * The touch listener reads the listener field when a tap happens, not the parameter, so a
	 * later call's listener is the one that gets notified.
	 */
	public void setOnItemClickListener(final BottomSelectItemClickListener onItemClickListener) {
		listener = onItemClickListener;

		if (listener != null) {
			bomShowRecylerView.addOnItemTouchListener(new RecyclerItemClickListener(context,
					new RecyclerItemClickListener.OnItemClickListener() {
						@Override
						public void onItemClick(View view, int position) {
							// Highlights the tapped cell first, then resolves which source index
							// it stands for.
							bottomRecycerAdapter.selectItem(view, position);
							BomRecyclerItem item = bottomRecycerAdapter.getItem(position);
							// Items built by updateBomByCatalog carry their index in the
							// unfiltered list. For example, if a catalog shows BOMs 3 and 7,
							// tapping the second cell (position 1) resolves to 7.
							if (item.position != -1) {
								position = item.position;
							}
							switch (selectType) {
							case BOM:
								if (bomPosition == position) { // 选中模块可点击变化
									restoreFlag = !restoreFlag;
								} else {
									restoreFlag = false;
								}
								bomPosition = position;
								List<Bom> selectbBoms;
								// Must pick the same list that was used to build the thumbnails,
								// or the index would point to a different BOM.
								if (colorFilterFlag) {
									selectbBoms = currColorBoms;
								} else {
									selectbBoms = currAllBoms;
								}
								Bom bom = selectbBoms.get(position);
								// The fourth argument is true only when the category of the last
								// loaded BOM tab equals the out_product string.
								if (categoryNameList.get(checkBomBtnId)
										.equals(context.getString(R.string.out_product))) {
									listener.handleBomSelect(position, bom, restoreFlag, true, checkBomBtnId);
								} else {
									listener.handleBomSelect(position, bom, restoreFlag, false, checkBomBtnId);
								}
								break;
							case COLOR:
								// A color tap turns on the color filter. BOM lists are rebuilt
								// from currColorBoms only when a BOM tab is next checked.
								colorFilterFlag = true;
								Color color = currBindColors.get(position);
								currColorName = color.getName();
								currColorId = color.getSid();
								listener.handleColorSelect(position, color);
								break;
							case PRODUCT:
								Product product = currProducts.get(position);
								listener.handleProductSelect(position, product);
								break;
							case DETAIL:
								ProductDetail proDetail = currProDetails.get(position);
								listener.handleProDetailSelect(position, proDetail);
								break;
							case ROOM:
								Room room = null;
								// With bound rooms shown, an out-of-range position is tolerated
								// and a null room is passed on. Otherwise the code falls back to
								// the bound rooms if no catalog was ever loaded.
								if (showBindRoom()) {
									if (currBindRooms != null && position < currBindRooms.size()) {
										room = currBindRooms.get(position);
									}
								} else {
									if (currRooms == null)
										currRooms = currBindRooms;
									room = currRooms.get(position);
								}
								listener.handleRoomSelect(position, room);
								break;
							case ACCESSO:
								RoomAccesso accesso = currAccessos.get(position);
								// The accessory's catalog is fetched by cid only for its priority
								// string. Integer.valueOf throws NumberFormatException if that
								// string is not numeric.
								RoomAccessoCatelog catelog = RoomAccessoCatelogService.getInstance().loadOne(
										accesso.getCid());
								RoomAccessoPo po = new RoomAccessoPo();
								po.setRoomAccesso(accesso);
								po.setPriority(Integer.valueOf(catelog.getPriority()));
								listener.handleAccessoSelect(position, po);
								break;
							}

						}

						@Override
						public void onLongPress(MotionEvent e, int position) {
							// Long presses are received but do nothing for any tab.
							if (selectType == SelectType.BOM) {
							}
						}
					}));
		}
	}

	private RecyclerView initRecyclerView(int resId) {
		RecyclerView bomShowRecylerView = (RecyclerView) findViewById(resId);
		// Thumbnails scroll horizontally in normal order, so adapter positions match list indices
		// left to right.
		LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
		bomShowRecylerView.setLayoutManager(layoutManager);
		return bomShowRecylerView;
	}

	/**
	 * Rebuilds all tabs, hides the whole panel when no tab is left, and checks one tab so that its
	 * content is loaded.
	 */
	private void updateBottomButtons() {
		rgSelectBtns.removeAllViews();
		addAllBtn();
		if (rgSelectBtns.getChildCount() == 0) {
			setVisibility(View.GONE);
		} else {
			setVisibility(View.VISIBLE);
		}
		rgSelectBtns.setOnCheckedChangeListener(new BottomBtnCheckedChangedListener());
		if (rgSelectBtns.getChildCount() > 0) {
			// isProductSelect is true when the product tab was the last one checked. Here the
			// product tab is rechecked with the listener detached, so no product reload runs.
			if (!isProductSelect) {
				// RadioGroup.check does nothing for an id that is already checked, so clearCheck
				// first makes the first tab's handler run again. clearCheck itself fires the
				// handler with -1, which reaches the default branch and breaks because no view has
				// id -1.
				rgSelectBtns.clearCheck();
				View firstChild = rgSelectBtns.getChildAt(0);
				rgSelectBtns.check(firstChild.getId());
			} else {
				rgSelectBtns.setOnCheckedChangeListener(null);
				rgSelectBtns.clearCheck();
				rgSelectBtns.check(R.id.rbtn_product);
				rgSelectBtns.setOnCheckedChangeListener(new BottomBtnCheckedChangedListener());
			}

		} else {
			// With no tabs the adapter is dropped, so the next initPopList builds and attaches a
			// new one.
			bomShowRecylerView.setAdapter(null);
			bottomRecycerAdapter = null;
		}
	}

	/**
	 * Tab order comes from the user's SystemSetting priority string, a comma-separated list of
	 * type names, when present. With no setting every default type is added and none is hidden.
	 */
	private void addAllBtn() {
		SystemSetting systemSetting = SystemSettingService.getInstance().loadFirst(
				MyApplication.getApp().getUser_2().getUserName());
		String[] types = "color,room,bom,case,detail,product".split(",");
		if (systemSetting == null) {

			for (int i = 0; i < types.length; i++) {
				String type = types[i];
				addBtn(type, "0");
			}
		} else {
			if (!TextUtils.isEmpty(systemSetting.getPriority())) {
				types = systemSetting.getPriority().split(",");
			}
			for (int i = 0; i < types.length; i++) {
				String type = types[i];
				addBtn(type, getShowFlag(type, systemSetting));
			}
		}
	}

	/**
	 * Only the color, room and product tabs can be hidden by a setting; every other type gets "0"
	 * and is shown.
	 */
	private String getShowFlag(String type, SystemSetting systemSetting) {
		String flag = "0";
		switch (type) {
		case "color":
			flag = systemSetting.getShowColorTab();
			break;
		case "room":
			flag = systemSetting.getShowRoomTab();
			break;
		case "product":
			flag = systemSetting.getShowProductTab();
			break;
		}
		return flag;
	}

	private void addBtn(String type, String showFlag) {
		boolean isShow = true;
		// Only the exact flag "1" hides a tab; null or any other value shows it.
		if (showFlag != null && "1".equals(showFlag)) {
			isShow = false;
		}
		if (isShow) {
			switch (type) {
			case "color":
				addColorBtn();
				break;
			case "room":
				addRoomBtn();
				break;
			case "bom":
				addBomBtns();
				break;
			case "detail":
				addProductDetailBtn();
				break;
			case "product":
				addProductBtn();
				break;
			// A "case" entry adds no tab, and an unknown type name adds nothing either.
			case "case":
				break;
			}
		}

	}

	/**
	 * One tab per category name. Its id is the category's index and its tag is the index of the
	 * product area with the same name, or -1 when there is none. The buttons are added in reverse
	 * order: categories [A, B, C] with ids 0, 1, 2 appear as C, B, A.
	 */
	private void addBomBtns() {
		if (!ListUtil.isListEmpty(productAreas) && !ListUtil.isListEmpty(categoryNameList)) {
			List<RadioButton> radioButtons = new ArrayList<>();
			for (int i = 0; i < categoryNameList.size(); i++) {
				int productAreaListIndex = -1;
				for (int j = 0; j < productAreas.size(); j++) {
					if (productAreas.get(j).getName().equals(categoryNameList.get(i))) {
						productAreaListIndex = j;
						break;
					}
				}
				// Inflated with attachToRoot false so the button gets the RadioGroup's layout
				// params but is added only after reversal.
				RadioButton button = getBottomRbtn(rgSelectBtns);
				button.setText(categoryNameList.get(i));
				button.setId(i);
				button.setTag(productAreaListIndex);
				radioButtons.add(button);
			}
			Collections.reverse(radioButtons);
			for (RadioButton radioButton : radioButtons) {
				rgSelectBtns.addView(radioButton);
			}
		}

	}

	private void addProductBtn() {
		RadioButton rbtnProduct = getBottomRbtn(rgSelectBtns);
		rbtnProduct.setText(getResources().getString(R.string.btn_more_product));
		rbtnProduct.setId(R.id.rbtn_product);
		rgSelectBtns.addView(rbtnProduct);
	}

	private void addColorBtn() {
		// The color tab appears only when the product has bound colors.
		if (!ListUtil.isListEmpty(proRelatedData.currBindColors)) {
			RadioButton rbtnColor = getBottomRbtn(rgSelectBtns);
			rbtnColor.setText(context.getResources().getString(R.string.colors));
			rbtnColor.setId(R.id.rbtn_color);
			rgSelectBtns.addView(rbtnColor);
		}
	}

	private void addRoomBtn() {
		RadioButton rbtnRoom = getBottomRbtn(rgSelectBtns);
		rbtnRoom.setText(getResources().getString(R.string.btnRoom));
		rbtnRoom.setId(R.id.rbtn_room);
		rgSelectBtns.addView(rbtnRoom);
	}

	/**
	 * The detail tab appears only when the product has detail images.
	 */
	private void addProductDetailBtn() {
		if (!ListUtil.isListEmpty(proRelatedData.currProDetails)) {
			RadioButton rbtnProDetail = getBottomRbtn(rgSelectBtns);
			rbtnProDetail.setText(context.getResources().getString(R.string.product_detail));
			rbtnProDetail.setId(R.id.rbtn_pro_detail);
			rgSelectBtns.addView(rbtnProDetail);
		}
	}

	/**
	 * Shows accessory catalog names on the wheel. When scrolling stops, the accessories of the
	 * selected catalog are loaded into the thumbnails.
	 */
	protected void updateAccessoCatelog() {
		List<String> names = new ArrayList<String>();
		if (!ListUtil.isListEmpty(currRoomBindAccessoCatelog)) {
			for (RoomAccessoCatelog catelog : currRoomBindAccessoCatelog) {
				names.add(catelog.getName());
			}
		}
		CatalogWheelAdapter CatalogWheelAdapter = new CatalogWheelAdapter(context, names);
		catalogWheel.setViewAdapter(CatalogWheelAdapter);
		// Clearing first keeps exactly one scroll listener, so stopping the wheel never triggers
		// the loader of a previously shown tab.
		catalogWheel.clearScrollingListener();
		catalogWheel.setCurrentItem(0);
		catalogWheel.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				int position = wheel.getCurrentItem();
				if (position < currRoomBindAccessoCatelog.size()) {
					loadWheelAccesso(position);
				}
			}
		});
	}

	/**
	 * Same wheel pattern for product catalogs; the products of the first catalog are loaded
	 * separately by the tab handler.
	 */
	protected void updateProductCatalog() {
		List<String> names = new ArrayList<String>();
		if (!ListUtil.isListEmpty(productCatalogs)) {
			for (ProductCatalog productCatalog : productCatalogs) {
				names.add(productCatalog.getName());
			}
		}
		CatalogWheelAdapter CatalogWheelAdapter = new CatalogWheelAdapter(context, names);
		catalogWheel.setViewAdapter(CatalogWheelAdapter);
		catalogWheel.clearScrollingListener();
		catalogWheel.setCurrentItem(0);
		catalogWheel.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				int position = wheel.getCurrentItem();
				if (position < productCatalogs.size()) {
					loadWheelProduct(position);
				}
			}

		});
	}

	/**
	 * Same wheel pattern for room catalogs; a stop on an index beyond the list is ignored.
	 */
	protected void updateRoomCatalog() {
		List<String> names = new ArrayList<String>();
		if (!ListUtil.isListEmpty(roomCatalogs)) {

			for (RoomCatalog roomCatalog : roomCatalogs) {
				names.add(roomCatalog.getName());
			}
		}

		CatalogWheelAdapter CatalogWheelAdapter = new CatalogWheelAdapter(context, names);
		catalogWheel.setViewAdapter(CatalogWheelAdapter);
		catalogWheel.clearScrollingListener();
		catalogWheel.setCurrentItem(0);
		catalogWheel.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				int position = wheel.getCurrentItem();
				if (position < roomCatalogs.size()) {
					loadWheelRoom(position);
				}
			}
		});
	}

	/**
	 * With no bound colors the adapter is left untouched, so the previous tab's thumbnails stay
	 * visible.
	 */
	protected void updateColors() {
		List<String> names = new ArrayList<String>();
		List<String> thumbUrls = new ArrayList<String>();
		if (currBindColors != null && !currBindColors.isEmpty()) {
			for (Color color : currBindColors) {
				names.add(color.getName());
				thumbUrls.add(color.getThumbUrl());
			}
			initPopList(names, thumbUrls, null, null);
		}
	}

	private void updateRooms() {
		List<String> names = new ArrayList<String>();
		List<String> thumbUrls = new ArrayList<String>();
		if (!ListUtil.isListEmpty(currBindRooms)) {
			// currRooms is pointed at the bound rooms so non-bound tap handling indexes the same
			// list that is shown.
			currRooms = currBindRooms;
			for (Room room : currBindRooms) {
				names.add(room.getName());
				thumbUrls.add(room.getThumbUrl());
			}
			initPopList(names, thumbUrls, null, null);
		} else {
			// Without bound rooms, the rooms of the first room catalog are shown instead.
			loadWheelRoom(0);
		}
	}

	private void updateProductDetail() {
		List<String> names = new ArrayList<String>();
		List<String> thumbUrls = new ArrayList<String>();
		if (currProDetails != null && !currProDetails.isEmpty()) {
			for (ProductDetail productDetail : currProDetails) {
				// Detail cells carry an empty name, so only the image is shown.
				names.add("");
				thumbUrls.add(productDetail.getThumbUrl());
			}
			initPopList(names, thumbUrls, null, null);
		}
	}

	/**
	 * The four lists are parallel, one entry per thumbnail. styleId and bindBomId are null except
	 * for BOM lists.
	 */
	private void initPopList(List<String> names, List<String> thumbUrls, List<String> styleId, List<String> bindBomId) {

		DisplayImageOptions smallOptions = MyApplication.getApp().getSmallOptions();
		if (names != null) {
			List<BomRecyclerItem> items = ProductTransformManager.getRecyclerItems(names, thumbUrls, styleId, bindBomId);
			if (bottomRecycerAdapter == null) {
				bottomRecycerAdapter = new RecyclerAdapter(items, smallOptions, R.layout.item_pop_bom_image);
				bomShowRecylerView.setAdapter(bottomRecycerAdapter);
			} else {
				// Reusing the adapter resets bomPosition, so a stale index cannot flip restoreFlag
				// on the first tap in the new list.
				bottomRecycerAdapter.resetData(items);
				bomPosition = -1;
			}
		}
	}

	/**
	 * A single-label wheel with no scroll listener, used for tabs that have no catalogs; scrolling
	 * it loads nothing.
	 */
	public void updateOtherCataglog(String name) {
		List<String> names = new ArrayList<String>();
		names.add(name);
		CatalogWheelAdapter CatalogWheelAdapter = new CatalogWheelAdapter(context, names);
		catalogWheel.setViewAdapter(CatalogWheelAdapter);
		catalogWheel.clearScrollingListener();
		catalogWheel.setCurrentItem(0);
	}

	private RadioButton getBottomRbtn(RadioGroup rg) {
		return (RadioButton) LayoutInflater.from(context).inflate(R.layout.rbtn_product_show_bom, rg, false);
	}

	private void setBomImage(List<Bom> boms) {
		// Sorting in place reorders currAllBoms or currColorBoms themselves, so adapter positions
		// equal indices in the list the tap handler reads.
		Collections.sort(boms, new BomComparator());
		List<String> names = new ArrayList<String>();
		List<String> thumbUrls = new ArrayList<String>();
		List<String> styleId = new ArrayList<String>();
		List<String> bindBomId = new ArrayList<String>();
		if (boms != null && !boms.isEmpty()) {
			for (Bom bom : boms) {
				names.add(bom.getName());
				thumbUrls.add(bom.getThumbUrl());
				styleId.add(bom.getStyleId());
				bindBomId.add(bom.getBindBomId());
			}
		}
		initPopList(names, thumbUrls, styleId, bindBomId);
	}

	private void updateColorBom() {
		// The color subset is rebuilt from the freshly loaded currAllBoms each time a BOM tab is
		// checked.
		currColorBoms = ProductTransformManager.getColorRelatedBom(currColorId, currColorName, currAllBoms);
		setBomImage(currColorBoms);

	}

	/**
	 * checkedId is the BOM tab id, which is its index in categoryNameList.
	 */
	protected void updateBomCatalog(int checkedId) {
		String categoryName = categoryNameList.get(checkedId);
		List<Bom> selectBoms;
		if (colorFilterFlag) {
			selectBoms = currColorBoms;
		} else {
			selectBoms = currAllBoms;
		}
		// Collects each distinct non-empty catalog id among the shown BOMs, so each catalog is
		// loaded once.
		Set<String> bomCids = new HashSet<>();
		for (Bom bom : selectBoms) {
			String cid = bom.getCid();
			if (!TextUtils.isEmpty(cid)) {
				bomCids.add(cid);
			}
		}
		final List<BomCatalog> bomcatalogs = BomCatalogService.getInstance().loadBySidList(bomCids);

		// The first wheel entry stands for the whole category
		BomCatalog firstCate = new BomCatalog();
		firstCate.setName(categoryName);
		// The list returned by the service is modified in place; wheel index 0 maps to this entry
		// and indices from 1 map to real catalogs.
		bomcatalogs.add(0, firstCate);
		List<String> names = new ArrayList<String>();
		for (BomCatalog bomCatalog : bomcatalogs) {
			names.add(bomCatalog.getName());
		}
		final CatalogWheelAdapter catelogWheelAdapter = new CatalogWheelAdapter(context, names);
		catalogWheel.setViewAdapter(catelogWheelAdapter);
		catalogWheel.clearScrollingListener();
		catalogWheel.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				int position = wheel.getCurrentItem();
				if (position < bomcatalogs.size()) {
					// Index 0 restores the full list, while any other index filters by that
					// catalog's sid.
					if (position != 0) {
						BomCatalog BomCatalog = bomcatalogs.get(position);
						updateBomByCatalog(BomCatalog);
					} else {
						List<Bom> selectBoms;
						if (colorFilterFlag) {
							selectBoms = currColorBoms;
						} else {
							selectBoms = currAllBoms;
						}
						setBomImage(selectBoms);
					}
				}
			}

		});
		// Set after the listener is attached, leaving the wheel on the whole-category entry.
		catalogWheel.setCurrentItem(0);

	}

	/**
	 * Keeps each BOM's index in the unfiltered list on its item so taps resolve correctly.
	 * setItems is used instead of initPopList, so bomPosition is not reset here.
	 */
	protected void updateBomByCatalog(BomCatalog item) {
		String cid = item.getSid();
		List<Bom> selectBoms;
		if (colorFilterFlag) {
			selectBoms = currColorBoms;
		} else {
			selectBoms = currAllBoms;
		}
		List<BomRecyclerItem> items = new ArrayList<>();

		for (int i = 0; i < selectBoms.size(); i++) {
			Bom bom = selectBoms.get(i);
			if (bom.getCid().equals(cid)) {
				BomRecyclerItem recyclerItem = new BomRecyclerItem();
				recyclerItem.name = bom.getName();
				recyclerItem.thumbUrl = bom.getThumbUrl();
				recyclerItem.position = i;
				items.add(recyclerItem);
			}
		}
		bottomRecycerAdapter.setItems(items);

	}

	/**
	 * position must be a valid index into roomCatalogs. When bound rooms are shown, or the
	 * selected catalog's sid is "777778", the product's bound rooms are listed; otherwise the
	 * rooms of that catalog are loaded.
	 */
	public void loadWheelRoom(int position) {
		List<String> names = new ArrayList<String>();
		List<String> thumbUrls = new ArrayList<String>();
		if (!ListUtil.isListEmpty(roomCatalogs)) {
			if (showBindRoom() || roomCatalogs.get(position).getSid().equals("777778")) {
				currRooms = proRelatedData.currBindRooms;
			} else {
				currRooms = KshowDataCenter.loadRoomByCid(roomCatalogs.get(position).getSid());
			}
			if (!ListUtil.isListEmpty(currRooms)) {
				for (Room room : currRooms) {
					names.add(room.getName());
					thumbUrls.add(room.getThumbUrl());
				}
			}
		}
		// Always refreshes the adapter, so an empty catalog list clears the thumbnails.
		initPopList(names, thumbUrls, null, null);
	}

	public void loadWheelProduct(int position) {
		List<String> names = new ArrayList<String>();
		List<String> thumbUrls = new ArrayList<String>();
		if (!ListUtil.isListEmpty(productCatalogs)) {
			// currProducts is kept so PRODUCT taps index into the same list that is displayed.
			currProducts = KshowDataCenter.loadProductByCid(productCatalogs.get(position).getSid());
			if (!ListUtil.isListEmpty(currProducts)) {
				for (Product product : currProducts) {
					names.add(product.getName());
					thumbUrls.add(product.getThumbUrl());
				}
			}
		}
		initPopList(names, thumbUrls, null, null);
	}

	private void loadWheelAccesso(int position) {
		if (!ListUtil.isListEmpty(currRoomBindAccessoCatelog)) {

			List<String> names = new ArrayList<String>();
			List<String> thumbUrls = new ArrayList<String>();
			RoomAccessoCatelog catelog = currRoomBindAccessoCatelog.get(position);
			String cid = catelog.getSid();
			// currAccessos is kept so ACCESSO taps index into the same list that is displayed.
			currAccessos = RoomAccessoService.getInstance().loadByCid(cid);
			for (RoomAccesso accesso : currAccessos) {
				names.add(accesso.getName());
				thumbUrls.add(accesso.getThumbUrl());
			}
			initPopList(names, thumbUrls, null, null);
		}
	}

	public List<Room> getCurrRooms() {
		// Uses the same application-name test as showBindRoom: with that name the bound rooms are
		// returned, otherwise the last loaded list.
		return AppUtils.getApplicationName(context).equals(context.getString(R.string.yonghean)) ? currBindRooms : currRooms;
	}

	public List<Product> getCurrProducts() {
		return currProducts;
	}

	/**
	 * Removes any existing accessory tab, then adds a fresh one at the end of the row only if the
	 * room has accessory catalogs.
	 */
	public void initAccesso(final Room room) {
		currRoomBindAccessoCatelog = RoomAccessoCatelogService.getInstance().loadByRid(room.getSid());
		View accessBtn = rgSelectBtns.findViewById(R.id.rbtn_accesso);
		if (accessBtn != null) {
			rgSelectBtns.removeView(accessBtn);
		}

		if (!ListUtil.isListEmpty(currRoomBindAccessoCatelog)) {
			RadioButton rbtnColor = getBottomRbtn(rgSelectBtns);
			rbtnColor.setText(context.getResources().getString(R.string.accesso));
			rbtnColor.setId(R.id.rbtn_accesso);
			rgSelectBtns.addView(rbtnColor);
			// Added while the room pager lays out its first page, the tab is measured on the next pass.
			rgSelectBtns.post(new Runnable() {
				public void run() {
					rgSelectBtns.requestLayout();
				}
			});
		}
	}

	/**
	 * Every check change first resets isProductSelect; only the product tab sets it back to true,
	 * and updateBottomButtons reads it.
	 */
	class BottomBtnCheckedChangedListener implements RadioGroup.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			isProductSelect = false;
			switch (checkedId) {
			case R.id.rbtn_room:
				selectType = SelectType.ROOM;
				updateRooms();
				// Room catalogs go on the wheel only inside a room and when the application name
				// differs from the yonghean string; otherwise the wheel shows one bound-room
				// label.
				if (isInRoom && !AppUtils.getApplicationName(context).equals(context.getString(R.string.yonghean))) {
					updateRoomCatalog();
				} else {
					updateOtherCataglog(context.getResources().getString(R.string.bind_room));
				}
				break;
			case R.id.rbtn_product:
				isProductSelect = true;
				selectType = SelectType.PRODUCT;
				// Products of the first catalog are loaded before the wheel is built, matching the
				// wheel's initial item 0.
				loadWheelProduct(0);
				updateProductCatalog();
				break;
			case R.id.rbtn_pro_detail:
				selectType = SelectType.DETAIL;
				updateProductDetail();
				updateOtherCataglog(context.getResources().getString(R.string.product_detail));
				break;
			case R.id.rbtn_accesso:
				selectType = SelectType.ACCESSO;
				loadWheelAccesso(0);
				updateAccessoCatelog();
				break;
			case R.id.rbtn_color:
				selectType = SelectType.COLOR;
				updateColors();
				updateOtherCataglog(context.getResources().getString(R.string.colors));
				break;

			// Reached by BOM tabs, whose ids are their indices, and by the -1 that clearCheck
			// sends.
			default:
				selectType = SelectType.BOM;
				RadioButton rbtn = (RadioButton) group.findViewById(checkedId);
				if (rbtn == null) {
					break;
				}

				if (currAllBoms != null) {
					currAllBoms.clear();
				}

				// A tag of -1 means no product area matched the category. The emptied list is
				// shown, and checkBomBtnId keeps its old value.
				int productAreaListIndex = (Integer) rbtn.getTag();
				if (productAreaListIndex != -1) {

					// Tabs with this exact label load their BOMs through loadKitChenBoms for the
					// user instead of the area's bid list.
					if ("门板素材".equals(rbtn.getText())) {
						String userName = MyApplication.getApp().getUser_2().getUserName();
						currAllBoms.addAll(BomService.getInstance().loadKitChenBoms(userName));
					} else {
						String[] bomIds = productAreas.get(productAreaListIndex).getBids().split(",");
						String userName = MyApplication.getApp().getUser_2().getUserName();
						if (bomIds.length > 0) {
							// The comma-separated bids are split into chunks by ListUtil, and each
							// chunk is queried separately; the results are appended in chunk
							// order.
							List<List<String>> splitBidList = ListUtil.splitByDefaultNum(Arrays.asList(bomIds));
							for (List<String> list : splitBidList) {
								currAllBoms.addAll(BomService.getInstance().loadBySidList(userName, list));
							}
						}
					}

					if (colorFilterFlag) {
						updateColorBom();
					} else {
						setBomImage(currAllBoms);
					}
					// The thumbnails are built before the wheel, and the tab id is recorded only
					// after both succeed.
					updateBomCatalog(checkedId);
					checkBomBtnId = checkedId;

				} else {
					setBomImage(currAllBoms);
				}
				break;
			}

		}

	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		hideSoftInput();
		// Returning true marks the submit as handled, so SearchView performs no default action.
		bottomRecycerAdapter.filterByName(query);
		return true;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// False leaves text changes to SearchView; filtering happens only on submit.
		return false;
	}

	private void hideSoftInput() {
		InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * A null color is ignored. Nothing is redrawn here: the filter takes effect the next time a
	 * BOM tab is checked.
	 */
	public void setColor(Color color) {
		if (color != null) {
			currColorId = color.getSid();
			currColorName = color.getName();
			colorFilterFlag = true;
		}
	}

	/**
	 * True when not inside a room, or when the application name matches the yonghead string; then
	 * the room tab and taps use the product's bound rooms.
	 */
	private boolean showBindRoom() {
		boolean bind = false;
		if (!isInRoom || AppUtils.getApplicationName(context).equals(context.getString(R.string.yonghean))) {
			bind = true;
		}
		return bind;
	}

	/**
	 * Set by the tab handler; decides which list a thumbnail tap indexes and which listener method
	 * receives it.
	 */
	enum SelectType {
		BOM, COLOR, PRODUCT, DETAIL, ROOM, ACCESSO;
	}

}
