/*
 * Hosts a catalogue browser with a category tree on one side and one of four image fragments
 * (product, room, bom, color) in a shared container. fragmentTag records which fragment is
 * current, and every toolbar, search, sort and label action is routed through it to that fragment.
 * setTabSelection rebuilds the tree for the chosen category and shows or adds its fragment. Tree
 * clicks and label picks then go through switchFragmentContentByEle, which stores the chosen ids
 * on the application object before asking the fragment to reload. controlToolBar and showDelete
 * derive button visibility from the category, the user type and the selected catalogue name.
 */
package com.pelviren.kshow.list;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.utils.EmptyUtils;
import com.blankj.utilcode.utils.ScreenUtils;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.KshowDataCenter;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.business.CustomBusiness;
import com.pelviren.kshow.dao.SystemSettingService;
import com.pelviren.kshow.list.bom.BomFragment;
import com.pelviren.kshow.list.color.ColorFragment;
import com.pelviren.kshow.list.product.ProductFragment;
import com.pelviren.kshow.list.room.RoomFragment;
import com.pelviren.kshow.model.Label;
import com.pelviren.kshow.model.SystemSetting;
import com.pelviren.kshow.order2.SimpleTextWatcher;
import com.pelviren.kshow.util.AppUtils;
import com.pelviren.kshow.util.ListUtil;
import com.pelviren.kshow.util.ModuleStatisticsRequest;
import com.pelviren.kshow.util.SharedPreferencesTool;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow.view.TreeElement;
import com.pelviren.kshow.view.TreeView;
import com.pelviren.kshow.view.TreeViewAdapter;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragments are kept once created and only hidden or shown on category switches, so each keeps its
 * own state while another category is on screen.
 */
public class ShowListActivity extends BaseActivity implements View.OnClickListener {
	private FragmentManager fragmentManager;
	private ImageBaseFragment productFragment;
	private ImageBaseFragment roomFragment;
	private ImageBaseFragment bomFragment;
	private ImageBaseFragment colorFragment;

	/**
	 * Holds one of "product", "room", "bom" or "color"; every dispatch in this class compares
	 * against these literals, so a new category must be added to each chain.
	 */
	private String fragmentTag = "product";
	/**
	 * Index of the last chosen sort entry, used to highlight it when the sort popup reopens; reset
	 * to 0 whenever the category changes.
	 */
	private int sortPosition = 0;// 排序搜索用

	private EditText searchEditText;
	private ImageView imageDelete;
	private TreeView treeView;
	private DrawerLayout drawerLayout;
	private View coverView;
	private View centerContainerView;
	private View btnAdd;
	private View btnSort;
	private View btnCategory;
	private View btnStyle;
	private Button btnDelete;
	private Button btnBuy;
	private TextView tvTitle;
	private TextView tvDirectory;
	private TextView tvMore;
	private Button btnSearch; 
	private TextView tvSearchCancel;
	private RelativeLayout rlSearch;
	/**
	 * Guards onResume so the first tree entry is auto-selected only on the first resume, not every
	 * time the activity returns to the foreground.
	 */
	private boolean isLoaded = false;

	private ImageView ivBack;
    /**
     * Optional search text passed in by the launching intent and forwarded to the product fragment
     * in onCreate.
     */
    private String zhanzhitianhuaSearch  ="";
    /**
     * Static, so it is shared by all instances and outlives this activity; it is overwritten from
     * the "select_product" extra each time initData runs.
     */
    public static boolean isSelectProduct=false;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_product_m);
		// Order matters: initView must resolve treeView and the buttons before initData calls
		// setTabSelection, which uses them, and setListener needs the same views.
		initView();
		initData();
		setListener();
		ModuleStatisticsRequest.statistics(getResources().getString(R.string.product));
		zhanzhitianhuaSearch = getIntent().getStringExtra("search");
        if(!StringUtils.isStringEmpty(zhanzhitianhuaSearch)){
            // productFragment is only created by setTabSelection when the product tab was selected
            // in initData.
            productFragment.setSearch(zhanzhitianhuaSearch);
        }
        // For one specific application name the style button gets a different top icon; landscape
        // and portrait layouts use different ids (btn_style versus btn_style2), so the orientation
        // picks which button to change.
        if (AppUtils.getApplicationName(this).equals("门展绘")){
            if (ScreenUtils.isLandscape()) {
                Drawable top = getResources().getDrawable(R.drawable.menzhanhui_style);
                Button btnStyle = (Button) findViewById(R.id.btn_style);
                btnStyle.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
            } else {
                Drawable top = getResources().getDrawable(R.drawable.menzhanhui_style);
                Button btnStyle2 = (Button) findViewById(R.id.btn_style2);
                btnStyle2.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
            }
        }
	}

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Selects the second-to-last tree entry; with 6 entries that is index 4.
        // switchToPhotoLibrary, by contrast, selects the last entry.
        boolean selectRecentImport = intent.getBooleanExtra("selectRecentImport", false);
        if(selectRecentImport){
            treeView.selectItem(treeView.getCount()-2,true);
        }
    }

	private void setListener() {
		imageDelete.setOnClickListener(this);

		searchEditText.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				// The clear icon is INVISIBLE rather than GONE so the search box keeps its layout
				// width when empty.
				if (s.length() > 0) {
					imageDelete.setVisibility(View.VISIBLE);
				} else {
					imageDelete.setVisibility(View.INVISIBLE);
				}
				

                    // Each text change is pushed straight to the fragment matching fragmentTag; no
                    // debounce is applied, so every keystroke triggers updateSearchImage.
                    if (fragmentTag.equals("product")) {
                        productFragment.updateSearchImage(s.toString());
                    } else if (fragmentTag.equals("room")) {
                        roomFragment.updateSearchImage(s.toString());
                    } else if (fragmentTag.equals("color")) {
                        colorFragment.updateSearchImage(s.toString());
                    } else if (fragmentTag.equals("bom")) {
                        bomFragment.updateSearchImage(s.toString());
                    }
                }
			
		});

		TreeView.LastLevelItemClickListener itemClickCallBack = new TreeView.LastLevelItemClickListener() {
			@Override
			public void onLastLevelItemClick(final int position, TreeViewAdapter adapter) {// 点击treeview回调
				// The "more" entry is hidden on every tree click; showDelete, reached through
				// switchFragmentContentByEle, shows it again for catalogues that allow deletion.
				tvMore.setVisibility(View.GONE);
				TreeElement ele = (TreeElement) adapter.getItem(position);
				// Clearing the search text first fires the text watcher, which sends an empty
				// query to the current fragment before the new catalogue is loaded.
				searchEditText.setText("");
				switchFragmentContentByEle(ele, false);
				if (!ele.isHasChild()) {
					// The drawer closes only for leaf entries in portrait; tapping a parent entry
					// keeps the drawer open so its children can be picked.
					if (ScreenUtils.isPortrait()) { // 只有竖屏的第二层时，点击才关闭抽屉
						if (drawerLayout != null) {
							drawerLayout.closeDrawers();
						}
					}
				}

			}
		};
		treeView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		treeView.setLastLevelItemClickCallBack(itemClickCallBack);

		btnAdd.setOnClickListener(this);
		btnSort.setOnClickListener(this);
		btnStyle.setOnClickListener(this);
		btnDelete.setOnClickListener(this);
		btnCategory.setOnClickListener(this);
		btnBuy.setOnClickListener(this);
		if (tvDirectory != null) {
			tvDirectory.setOnClickListener(this);
		}
		if (btnSearch != null) {
			btnSearch.setOnClickListener(this);
		}
		if (tvSearchCancel != null) {
			tvSearchCancel.setOnClickListener(this);
		}
		if (ivBack != null) {
			ivBack.setOnClickListener(this);
		}
	}

	private void initData() {
		fragmentManager = getSupportFragmentManager();
		// 选择默认选中
		int tabIndex = getIntent().getIntExtra("show_tab_index", 0);
		isSelectProduct = getIntent().getBooleanExtra("select_product", false);

		String catalog = getResources().getString(R.string.product_gallery);
		if (tabIndex == 1) {
			catalog = getResources().getString(R.string.model_room);
		}
		setTabSelection(tabIndex, false, catalog);

		boolean isShowAdd = getIntent().getBooleanExtra("show_add", false);
		if (isShowAdd) {
			// FragmentTransaction.commit runs asynchronously, so the 200 ms delay lets the new
			// fragment be attached before add() calls into it.
			tvTitle.postDelayed(new Runnable() {
				@Override
				public void run() {
					add();
				}
			}, 200);
		}
	}

	protected void switchFragmentContentByEle(TreeElement ele, boolean fromLabel) {
		// The id is a catalogue id for tree clicks and a label id when fromLabel is true.
		String id = ele.getId();
		int level = ele.getLevel();
		catalogName = ele.getTitle();
		// The library id is written for every element first. Only the level-1 product branch
		// overwrites it again; the other branches use the catalogue-specific setters.
		app.setLibId(ele.getId());
		// showDelete has already set btnDelete's visibility itself; this repeats the same choice
		// from its return value.
		if (showDelete()) {
			btnDelete.setVisibility(View.VISIBLE);
		} else {
			btnDelete.setVisibility(View.GONE);
		}

		// Label filtering passes only the id. Catalogue selection also records the id on the
		// application object so that other screens can read the current catalogue.
		if (fromLabel) {
			if (fragmentTag.equals("product")) {
				productFragment.updateLabelImage(id);
			} else if (fragmentTag.equals("room")) {
				roomFragment.updateLabelImage(id);
			} else if (fragmentTag.equals("color")) {
				colorFragment.updateLabelImage(id);
			} else if (fragmentTag.equals("bom")) {
				bomFragment.updateLabelImage(id);
			}
		} else {
			if (fragmentTag.equals("product")) {
				// Level 1 is a whole product library, loaded by library id with the catalogue flag
				// cleared. Deeper levels are catalogues inside a library, loaded by catalogue id
				// with the flag set. Both paths reset the product fragment's isCapture field to
				// false.
				if (level == 1) { // 一级：产品库
					((ProductFragment)productFragment).isCapture=false;
					app.setLibId(id);
					app.setProductCatalogFlag(false);
					productFragment.updateImage(id, null);
				} else { // 下级编目
					((ProductFragment)productFragment).isCapture=false;
	                app.setProductCatalogFlag(true);
	                app.setProCatalogId(id);
					productFragment.updateImage(null, id);
				}
			} else if (fragmentTag.equals("room")) {
				app.setRoomCatalogId(id);
				roomFragment.updateImage(null, id);
			} else if (fragmentTag.equals("color")) {
				app.setColorCatalogId(id);
				colorFragment.updateImage(null, id);
			} else if (fragmentTag.equals("bom")) {
				app.setBomCatalogId(id);
				bomFragment.updateImage(null, id);
			}
		}

	}

	/**
	 * 根据传入的名称来设置选中的tab页。
	 * 
	 * @param fromLabel 是否是标签切换，如果是，再加载数据，就要重新addFragment
	 */
	public void setTabSelection(int index, boolean fromLabel, String title) {
		// Resets the tree selection before initData replaces its contents, so no stale index
		// points into the new list.
		treeView.selectItem(0, false);
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// 隐藏所有fragment
		hideFragments(transaction);
		// The category is chosen by matching the title against the localized resource strings, not
		// by index, so callers must pass the exact resource text.
		if (title.equals(getResources().getString(R.string.product_gallery))) {
			fragmentTag = "product";
			List<TreeElement> productElements = KshowDataCenter.getProductTreeElement();
			// With an empty element list, catalogName and the library id keep the values from the
			// previous category.
			if (!EmptyUtils.isEmpty(productElements)) {
				catalogName = productElements.get(0).getTitle();
				app.setLibId(productElements.get(0).getId());
			}
			treeView.initData(this, productElements);
			// An existing fragment is reused unless fromLabel is true. In that case a fresh
			// fragment is added to the container alongside the old, hidden one.
			if (productFragment != null && !fromLabel) {
				transaction.show(productFragment);
			} else {
				productFragment = new ProductFragment();
				transaction.add(R.id.product_fragment_container, productFragment);
			}
		} else if (title.equals(getResources().getString(R.string.model_room))) {
			fragmentTag = "room";
			List<TreeElement> roomElements = KshowDataCenter.getRoomTreeElement();
			if (!EmptyUtils.isEmpty(roomElements)) {
				catalogName = roomElements.get(0).getTitle();
				app.setLibId(roomElements.get(0).getId());
			}
			treeView.initData(this, KshowDataCenter.getRoomTreeElement());
			if (roomFragment != null && !fromLabel) {
				transaction.show(roomFragment);
			} else {
				roomFragment = new RoomFragment();
				transaction.add(R.id.product_fragment_container, roomFragment);
			}
		} else if (title.equals(getResources().getString(R.string.source_material))) {
			fragmentTag = "bom";
			List<TreeElement> bomElements = KshowDataCenter.getBomCatalogTreeElement();
			// The bom branch fills the tree only when elements exist and does not set a library
			// id, unlike the other three branches.
			if (!EmptyUtils.isEmpty(bomElements)) {
				catalogName = bomElements.get(0).getTitle();
				treeView.initData(this, bomElements);
			}
			if (bomFragment != null && !fromLabel) {
				transaction.show(bomFragment);
			} else {
				bomFragment = new BomFragment();
				transaction.add(R.id.product_fragment_container, bomFragment);
			}
		} else if (title.equals(getResources().getString(R.string.color_card))) {
			fragmentTag = "color";
			List<TreeElement> colorElements = KshowDataCenter.getColorCatalogTreeElement();
			if (!EmptyUtils.isEmpty(colorElements)) {
				catalogName = colorElements.get(0).getTitle();
				app.setLibId(colorElements.get(0).getId());
			}
			treeView.initData(this, colorElements);
			if (colorFragment != null && !fromLabel) {
				transaction.show(colorFragment);
			} else {
				colorFragment = new ColorFragment();
				transaction.add(R.id.product_fragment_container, colorFragment);
			}
		}
		// commit is asynchronous: the fragment changes apply after this method returns, not
		// immediately.
		transaction.commit();
	}

	/**
	 * Null checks are needed because fragments are created lazily; a category never opened has no
	 * fragment to hide.
	 */
	private void hideFragments(FragmentTransaction transaction) {
		if (productFragment != null) {
			transaction.hide(productFragment);
		}
		if (roomFragment != null) {
			transaction.hide(roomFragment);
		}
		if (bomFragment != null) {
			transaction.hide(bomFragment);
		}
		if (colorFragment != null) {
			transaction.hide(colorFragment);
		}
	}

	public void initView() {
		centerContainerView = findViewById(R.id.product_fragment_container);
		searchEditText = (EditText) findViewById(R.id.edit_text_search);
		imageDelete = (ImageView) findViewById(R.id.search_image_delete);
		treeView = (TreeView) findViewById(R.id.tree_view);
		coverView = findViewById(R.id.coverView);
		btnAdd = findViewById(R.id.btn_add);
		btnSort = findViewById(R.id.btn_sort);
		btnStyle = findViewById(R.id.btn_style);
		btnDelete = (Button) findViewById(R.id.btn_delete);
		btnSearch = (Button) findViewById(R.id.btn_search);
		btnBuy = (Button) findViewById(R.id.btn_buy);
		btnCategory = findViewById(R.id.btn_category);
		// The title view comes from the com.pelviren.custom resource class, not this module's R.
		tvTitle = (TextView) findViewById(com.pelviren.custom.R.id.tv_title);
		tvDirectory = (TextView) findViewById(R.id.tv_directory);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		tvMore = (TextView) findViewById(R.id.tv_more);
		rlSearch = (RelativeLayout) findViewById(R.id.rl_search);
		tvSearchCancel = (TextView) findViewById(R.id.tv_search_cancel);
		ivBack = (ImageView) findViewById(R.id.iv_back);
		// Type "1" users get the "more" entry made INVISIBLE, which keeps its space in the layout;
		// showDelete may later make it visible again.
		if (MyApplication.getApp().getUser_2().getType().equals("1")) { // 类型为 1 的用户隐藏更多
			if (tvMore != null) {
				tvMore.setVisibility(View.INVISIBLE);
			}
		}
		
		
		// controlToolBar runs before initData sets fragmentTag, so it uses the field's default of
		// "product".
		controlToolBar();
		initKaiDaSetting();
	}

	/** 特定应用隐藏分类和风格按钮 */
	private void initKaiDaSetting() {
		
		// Under one specific application name the category and style buttons are removed, leaving
		// no way to switch category or filter by label from the toolbar.
		if(AppUtils.getApplicationName(this).equals("示例企业"))
		{
			btnCategory.setVisibility(View.GONE);
			btnStyle.setVisibility(View.GONE);
		}
		
		
		
	}

	/**
	 * Some views are absent in one orientation's layout; setListener only registers the ones that
	 * exist, so their cases here only fire where the view is present.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_category:
			showCategoryWindow(v);
			break;
		case R.id.btn_sort:
			showSortWindow(v);
			break;
		case R.id.btn_style:
			showStyleWindow(v);
			break;
		case R.id.btn_search:
			rlSearch.setVisibility(View.VISIBLE);
			tvTitle.setVisibility(View.GONE);
			break;
		case R.id.tv_search_cancel:
			rlSearch.setVisibility(View.GONE);
			tvTitle.setVisibility(View.VISIBLE);
			break;
		case R.id.iv_back:
			finish();
			break;
		case R.id.btn_add:
			add();
			break;
		case R.id.btn_delete:
			delete();
			break;
		case R.id.btn_buy:
			buy();
			break;
		case R.id.search_image_delete:
			searchEditText.setText("");
			break;
		case R.id.tv_directory:
			drawerLayout.openDrawer(Gravity.START);
			break;
		default:
			break;
		}
	}

	/**
	 * Buying applies only to products; in other categories the button does nothing.
	 */
	private void buy() {
		if (fragmentTag.equals("product")) {
			((ProductFragment) productFragment).buyMode();
		}
	}

	private void showCategoryWindow(final View parent) {
		float scale = app.getScale();
		// The popup width scales with the app's scale factor; at a scale of 1.5 it is 240 px.
		int width = (int) (160 * scale);
		View viewContent = LayoutInflater.from(this).inflate(R.layout.popup_product_category, null);
		ListView lvCategory = (ListView) viewContent.findViewById(R.id.lv_category);
		String[] menuItems = getResources().getStringArray(R.array.category);
		// For one specific catalogue name the menu is cut to two fixed titles; setTabSelection
		// matches titles against resource strings, so only titles equal to those strings switch
		// category.
		if ("门展会".equals(catalogName)) {
			menuItems = new String[] { "产品图库", "装修场景" };
		}
		ShowListCategoryAdapter categoryAdapter = new ShowListCategoryAdapter(this, menuItems,
				getCategoryPos(fragmentTag));
		lvCategory.setAdapter(categoryAdapter);
		final PopupWindow popupWindow = new PopupWindow(viewContent, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Centres the popup under the anchor. Example: popup 240 px wide and anchor 80 px gives
		// -(160)/2 = -80, shifting it left by half the difference.
		int xoffset = -(width - parent.getWidth()) / 2;
		popupWindow.showAsDropDown(parent, xoffset, 0);

		lvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				popupWindow.dismiss();
				sortPosition = 0;
				// Only the product gallery, position 0, uses the style (label) filter, so the
				// style button is hidden for the other categories.
				if (position == 0) {
					btnStyle.setVisibility(View.VISIBLE);
				} else {
					btnStyle.setVisibility(View.INVISIBLE);
				}
				// The title is taken from the adapter, so the text shown in the menu is what
				// setTabSelection matches against.
				String title = (String) parent.getAdapter().getItem(position);
				switchCategory(position, title);
			}

		});
	}

	/**
	 * 切换分类
	 * 
	 * @param position
	 * @param title
	 */
	protected void switchCategory(int position, String title) {
		tvTitle.setText(title);
		setTabSelection(position, false, title);
		// controlToolBar must run after setTabSelection so it sees the updated fragmentTag.
		controlToolBar();
	}

	private void showSortWindow(final View parent) {
		float scale = app.getScale();
		int width = (int) (160 * scale);
		View viewContent = LayoutInflater.from(this).inflate(R.layout.popup_product_category, null);
		ListView lvCategory = (ListView) viewContent.findViewById(R.id.lv_category);
		String[] menuItems = getResources().getStringArray(R.array.sort);
		// Room and color use a different sort list, so the same position can mean a different sort
		// key than in product or bom.
		if (fragmentTag.equals("room") || fragmentTag.equals("color")) {
			menuItems = getResources().getStringArray(R.array.roomSort);
		}
		ShowListCategoryAdapter categoryAdapter = new ShowListCategoryAdapter(this, menuItems, sortPosition);
		lvCategory.setAdapter(categoryAdapter);
		final PopupWindow popupWindow = new PopupWindow(viewContent, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		int xoffset = -(width - parent.getWidth()) / 2;
		popupWindow.showAsDropDown(parent, xoffset, 0);

		lvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				popupWindow.dismiss();
				// The position is remembered and passed through unchanged; each fragment
				// interprets it against the array that was shown.
				sortPosition = position;
				if (fragmentTag.equals("product")) {
					((ProductFragment) productFragment).sort(position);
				} else if (fragmentTag.equals("bom")) {
					((BomFragment) bomFragment).sort(position);
				} else if (fragmentTag.equals("room")) {
					((RoomFragment) roomFragment).sort(position);
				} else if (fragmentTag.equals("color")) {
					((ColorFragment) colorFragment).sort(position);
				}
			}
		});
	}

	private void showStyleWindow(final View parent) {
		// Loads the labels whose category id is "0"; the popup lists these, and a click filters by
		// the chosen label's id.
		final List<Label> labelCategoryList = KshowDataCenter.loadLabelByCid("0");

		float scale = app.getScale();
		int width = (int) (160 * scale);
		// Unlike the other popups this one has a fixed height (240 × scale), so long label lists
		// scroll inside it.
		int height = (int) (240 * scale);
		View viewContent = LayoutInflater.from(this).inflate(R.layout.popup_product_category, null);
		viewContent.setMinimumHeight(200);
		ListView lvStyle = (ListView) viewContent.findViewById(R.id.lv_category);
		LabelAdapter labelAdapter = new LabelAdapter(this, labelCategoryList);
		lvStyle.setAdapter(labelAdapter);
		final PopupWindow popupWindow = new PopupWindow(viewContent, width, height, true);
		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		int xoffset = -(width - parent.getWidth()) / 2;
		popupWindow.showAsDropDown(parent, xoffset, 0);

		lvStyle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				popupWindow.dismiss();
				Label label = labelCategoryList.get(position);

				// A bare element carrying only the label id is enough, because the fromLabel path
				// of switchFragmentContentByEle reads just the id for filtering.
				TreeElement ele = new TreeElement();
				ele.setId(label.getId().toString());
				switchFragmentContentByEle(ele, true);
			}
		});
	}

	private void controlToolBar() {
		// Everything is hidden first, then sort is shown for all categories and the other buttons
		// per category and permission.
		clearEnable();
		int pos = getCategoryPos(fragmentTag);
		btnSort.setVisibility(View.VISIBLE);
		switch (pos) {
		case 0: // 产品图库
			tvMore.setVisibility(View.GONE);
			btnStyle.setVisibility(View.VISIBLE);
			if (canAddProduct()) {
				btnAdd.setVisibility(View.VISIBLE);
				// Called for its side effect of setting the delete button and "more" entry from
				// catalogName; the return value is ignored.
				showDelete();
			}
			if (canBuy()) {
				btnBuy.setVisibility(View.GONE);
			}
			break;
		case 1: // 模型方案
			tvMore.setVisibility(View.GONE);
			if (canAddProduct()) {
				btnAdd.setVisibility(View.VISIBLE);
				// Room also supports adding and deleting; bom and color only ever show sort.
				showDelete();
			}
			break;
		case 2:
			tvMore.setVisibility(View.GONE);
			break;
		case 3:
			tvMore.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		
	}

	private boolean canBuy() {
		// True only for type "0" users when CustomBusiness.isDayang() returns false.
		boolean canBuy = getUser_2().getType().equals("0") 
				&& !CustomBusiness.isDayang();
		return canBuy;
	}

	private boolean canAddProduct() {
		boolean canAddProduct = false;
		String userType = getUser_2().getType();
		// Type "0" users may always add. Other users need a stored SystemSetting whose
		// client-upload value is non-null and not "0"; for example, "1" allows adding, while a
		// missing setting denies it.
		if ("0".equals(userType)) {
			canAddProduct = true;
		} else {
			// 其他用户根据系统设置
			SystemSetting sysSetting = SystemSettingService.getInstance().loadFirst(getUser_2().getUserName());
			if (sysSetting != null && sysSetting.getClientUpload() != null && !sysSetting.getClientUpload().equals("0")) {
				canAddProduct = true;
			}
		}
		return canAddProduct;
	}

	/**
	 * Resets the five toolbar buttons to GONE so that controlToolBar starts from a known state.
	 */
	private void clearEnable() {
		btnAdd.setVisibility(View.GONE);
		btnDelete.setVisibility(View.GONE);
		btnSort.setVisibility(View.GONE);
		btnStyle.setVisibility(View.GONE);
		btnBuy.setVisibility(View.GONE);
	}

	/**
	 * Only product and room support adding; in bom or color this is a no-op.
	 */
	private void add() {
		if (fragmentTag.equals("product")) {
			((ProductFragment) productFragment).addSelect();
		} else if (fragmentTag.equals("room")) {
			((RoomFragment) roomFragment).addSelect();
		}
	}

	private void delete() {
		if (fragmentTag.equals("product")) {
			((ProductFragment) productFragment).deleteMode();
		} else if (fragmentTag.equals("room")) {
			((RoomFragment) roomFragment).deleteMode();
		}
	}

	@Override
	public void onDestroy() {
		// Leaves the fragments' selection mode and clears the catalogue ids and flag held on the
		// application object, so the next visit does not start inside the old catalogue.
		if (productFragment != null) {
			productFragment.clearSelectMode(1);
			app.setProCatalogId(null); // 退出时清空
		}
		if (roomFragment != null) {
			roomFragment.clearSelectMode(1);
			app.setRoomCatalogId(null);// 退出时清空
		}
		app.setProductCatalogFlag(false); // 退出时清空

		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!isLoaded) {
			treeView.selectItem(0, false);
			isLoaded = true;
		}
		// Runs on every resume, so the delete button and "more" entry reflect any catalogue change
		// made while the activity was paused.
		showDelete();

	}

	public void switchToPhotoLibrary() {
		// The last tree entry is selected here; onNewIntent uses the entry before it.
		int index = treeView.getCount() - 1;
		treeView.selectItem(index, false);
	}

	private void showTeachWindow(final View parent, final int resId, boolean isCenter, final boolean isFrist,
			final boolean isEnd) {
		View viewContent = LayoutInflater.from(this).inflate(R.layout.pop_tech, null);
		ImageView iv = (ImageView) viewContent.findViewById(R.id.iv);
		iv.setImageResource(resId);
		float scale = app.getScale();
		int width = (int) (250 * scale);
		final PopupWindow popupWindow = new PopupWindow(viewContent, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Centred mode starts the popup at the anchor's horizontal middle. Otherwise the popup's
		// right edge sits at that middle: a 250 px popup on an 80 px anchor gives -250 + 40 =
		// -210.
		if (isCenter) {
			int xoffset = (int) (parent.getWidth() * 0.5);
			popupWindow.showAsDropDown(parent, xoffset, 0);
		} else {
			int xoffset = -popupWindow.getWidth() + (int) (parent.getWidth() * 0.5);
			popupWindow.showAsDropDown(parent, xoffset, 0);
		}
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {// 当窗口消失的时候 打开另外一个窗口
					@Override
					public void onDismiss() {
						// Dismissing one tip opens the next, in the order style, search, category,
						// sort, add (only if visible), catalogue. When add is hidden the chain
						// skips from sort straight to the catalogue tip.
						if (parent == btnStyle) {
							showTeachWindow(searchEditText, R.drawable.intro_search, true, false, false);
						} else if (parent == searchEditText) {
							showTeachWindow(btnCategory, R.drawable.intro_catgory, false, false, false);

						} else if (parent == btnCategory) {
							showTeachWindow(btnSort, R.drawable.intro_sort, false, false, false);
						} else if (parent == btnSort && btnAdd.isShown()) {
							showTeachWindow(btnAdd, R.drawable.intro_add, false, false, true);
						}else if(parent == btnAdd || !btnAdd.isShown() ) {
							showTeachWindow(R.drawable.intro_catelog);
						}
					}
				});
	}
	
	public void showTeachWindow(final int resId) {
		final View container = centerContainerView;
		View viewContent = LayoutInflater.from(this).inflate(R.layout.pop_tech, null);
		ImageView iv = (ImageView) viewContent.findViewById(R.id.iv);
		iv.setImageResource(resId);
		float scale = app.getScale();
		int width = (int) (250 * scale);
		final PopupWindow popupWindow = new PopupWindow(viewContent, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// The catalogue tip is anchored to the tree at 20% of the app width from the left; the
		// other tips are placed horizontally over the content container, offset by 25% of the app
		// width.
		if (resId == R.drawable.intro_catelog) {
			int xoffset = (int) (app.getWidth() * 0.2);
			popupWindow.showAtLocation(treeView, Gravity.LEFT | Gravity.CENTER_VERTICAL, xoffset, 0);
		}else {
			int xoffset = (int) (app.getWidth() * 0.25);
			popupWindow.showAtLocation(container, Gravity.CENTER_HORIZONTAL, xoffset, 0);
		}
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {// 当窗口消失的时候 打开另外一个窗口
					@Override
					public void onDismiss() {
						// The catalogue tip leads to the DIY tip, and dismissing the DIY tip
						// removes the cover view that showHelpView put up, ending the tutorial.
						if (resId == R.drawable.intro_catelog) {
							showTeachWindow(R.drawable.intro_diy);
						} 
						if (resId == R.drawable.intro_diy) {
							coverView.setVisibility(View.GONE);
						}
					}
				});
	}

	private void showHelpView() {
		SharedPreferencesTool tool = new SharedPreferencesTool(this);
		// Runs the tutorial only when the preferences tool reports "product" as first use; the
		// cover view blocks the screen until the chain ends.
		if (tool.isFirst("product")) {
			coverView.setVisibility(View.VISIBLE);
			// The 200 ms delay gives btnStyle time to be laid out, since showAsDropDown positions
			// the popup from the anchor's size.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					showTeachWindow(btnStyle, R.drawable.intro_style, true, true, false);

				}
			}, 200);
		}
	}

	/** 是否可以编辑产品单价，由 editPrice 参数决定 */
	public boolean canEditPrice() {
		// Defaults to false when the launching intent has no "editPrice" extra.
		boolean canEdit = getIntent().getBooleanExtra("editPrice", false);
		return canEdit;
	}

	private int getCategoryPos(String fragmentTag) {
		// Any unrecognised tag maps to 0, the product gallery position.
		int pos = 0;
		if (fragmentTag.equals("product")) {// 产品图库
			pos = 0;
		} else if (fragmentTag.equals("room")) {// 模型方案
			pos = 1;
		} else if (fragmentTag.equals("bom")) {// 选材资料
			pos = 2;
		} else if (fragmentTag.equals("color")) {// 色卡
			pos = 3;
		}
		return pos;
	}

	/**
	 * Public with a single View parameter, the signature an android:onClick layout attribute
	 * requires.
	 */
	public void showMore(View v) {
		showMoreWindow(v);
	}

	public void cancel(View v) {
		View view = findViewById(R.id.ll_delete);
		// The tag on ll_delete is set by showMoreWindow to "delete" or "buy" and decides which
		// pending mode is cancelled; a null or empty tag just hides the bar.
		String tag = (String) view.getTag();
		if (!TextUtils.isEmpty(tag)) {
			if ("delete".equals(tag)) {
				if (fragmentTag.equals("product")) {
					((ProductFragment) productFragment).cleanDelete();
				} else if (fragmentTag.equals("room")) {
					((RoomFragment) roomFragment).cleanDelete();
				}
			} else if ("buy".equals(tag)) {
				if (fragmentTag.equals("product")) {
					((ProductFragment) productFragment).cleanBuy();
				}
			}
		}
		view.setVisibility(View.GONE);
	}

	public void confirm(View v) {
		View view = findViewById(R.id.ll_delete);
		String tag = (String) view.getTag();
		if (!TextUtils.isEmpty(tag)) {
			// Confirm calls delete() or buy() again, the same entry points that started the mode,
			// leaving each fragment to act on its current selection.
			if ("delete".equals(tag)) {
				delete();
			} else if ("buy".equals(tag)) {
				buy();
			}
		}
		view.setVisibility(View.GONE);
	}

	/**
	 * 弹出更多菜单
	 * 
	 * @param parent
	 */
	private void showMoreWindow(final View parent) {
		float scale = app.getScale();
		int width = (int) (140 * scale);
		View viewContent = LayoutInflater.from(this).inflate(R.layout.popup_product_category, null);
		ListView lvStyle = (ListView) viewContent.findViewById(R.id.lv_category);
		List<String> menuItems = new ArrayList<String>();
		// Type "0" users get batch delete only in the product and room categories; other users get
		// it in any category where showDelete allows it. showDelete also updates the buttons as a
		// side effect.
		if (getUser_2().getType().equals("0")) {
			if (showDelete()) {
				if (getCategoryPos(fragmentTag) == 0 || getCategoryPos(fragmentTag) == 1) { // 产品图库，模型方案
					String delete = getString(R.string.delete_batch);
					menuItems.add(delete);
				}
			}
		} else {
			if (showDelete()) {
				String delete = getString(R.string.delete_batch);
				menuItems.add(delete);
			}
		}
		
		// With nothing to offer, a toast is shown and no popup opens.
		if (ListUtil.isListEmpty(menuItems)) {
			Toast.makeText(this, R.string.no_more, Toast.LENGTH_SHORT).show();
			return;
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.item_show_list_more, menuItems);
		lvStyle.setAdapter(adapter );
		final PopupWindow popupWindow = new PopupWindow(viewContent, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		int xoffset = -(width - parent.getWidth()) / 2;
		popupWindow.showAsDropDown(parent, xoffset, 0);

		lvStyle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				popupWindow.dismiss();
				String name = (String) parent.getAdapter().getItem(position);
				View llDelete = findViewById(R.id.ll_delete);
				if (name.equals(getString(R.string.delete_batch))) {
					llDelete.setVisibility(View.VISIBLE);
					// The tag records the pending action so that cancel and confirm later know
					// which mode is open.
					llDelete.setTag("delete");
					ShowListActivity.this.delete();
				} else if (name.equals(getString(R.string.mtw_try_pay))) {
					llDelete.setVisibility(View.VISIBLE);
					llDelete.setTag("buy");
					ShowListActivity.this.buy();
				}
			}
		});
	}

	/**
	 * Set by setTabSelection and switchFragmentContentByEle; read by showDelete and the category
	 * popup.
	 */
	private String catalogName = "";// 缓存选中编目的名字，用来控制删除按钮的显示隐藏

	/**
	 * 是否显示删除按钮 controlToolbar 和 选择编目的treeview的事件中都调用此方法
	 */
	private boolean showDelete() {
		// Deletion is allowed when catalogName is one of two fixed names or the current library id
		// equals one of two fixed ids; besides returning the result, this method sets the delete
		// button and "more" entry visibility itself.
		boolean isShow = false;
		if (!StringUtils.isStringEmpty(catalogName)
				&& (catalogName.equals("拍照产品") || catalogName.equals("拍照场景")
						|| "10000".equals(app.getLibId()) || "777779".equals(app.getLibId()))) {
			if (btnDelete != null) {
				btnDelete.setVisibility(View.VISIBLE);
			}
			if (tvMore != null) {
				tvMore.setVisibility(View.VISIBLE);
			}
			isShow = true;
		} else {
			if (btnDelete != null) {
				btnDelete.setVisibility(View.GONE);
			}
			if (MyApplication.getApp().getUser_2().getType().equals("1")) { // 类型为 1 的用户隐藏更多
				if (tvMore != null) {
					tvMore.setVisibility(View.INVISIBLE);
				}
			}
		}
		return isShow;
	}

}
