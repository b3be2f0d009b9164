/*
 * Builds and shows the main screen's popup menus and a photo-type chooser, tailored per branded
 * build of the app. getMorePopItems picks menu entries from the application name, the logged-in
 * user's type, a stored order flag and screen orientation. showPopDialog takes such a list, places
 * a list dialog relative to an anchor view according to CustomVersionUtil's pop position, and
 * routes each click either to a special action chosen by title or to the item's activity class.
 * getPopDialog creates the positioned dialog window. Every instance method depends on the Activity
 * passed to the constructor.
 */
package com.pelviren.kshow.business;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.blankj.utilcode.utils.ScreenUtils;
import com.pelviren.custom.R;
import com.pelviren.kshow.CompanyInfoAdapter;
import com.pelviren.kshow.CustomMainActivity;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.cases.SharedPhotoActivity;
import com.pelviren.kshow.customize.MtwActivity;
import com.pelviren.kshow.entity.AlertDialogWrap;
import com.pelviren.kshow.entity.CustomVersionEntity;
import com.pelviren.kshow.favorite.FavoriteActivity;
import com.pelviren.kshow.list.ShowListActivity;
import com.pelviren.kshow.measure.MeasureUserListActivity;
import com.pelviren.kshow.model.LeftMenu;
import com.pelviren.kshow.order.ConsumerOrderActivity;
import com.pelviren.kshow.record.FeedbackActivity;
import com.pelviren.kshow.record.RecordDetailActivity;
import com.pelviren.kshow.setting.SettingActivity;
import com.pelviren.kshow.statistic.ShopStatisticsActivity;
import com.pelviren.kshow.thirdD.ThreeDHallListActivity;
import com.pelviren.kshow.util.AppUtils;
import com.pelviren.kshow.util.CustomVersionUtil;
import com.pelviren.kshow.util.SharedPreferencesTool;
import com.pelviren.kshow3.activity.check.DManagerUtil;
import com.pelviren.kshow3.activity.client.ManageClientActivity;
import com.pelviren.kshow3.activity.measure.MMeasureUserListActivity;

import java.util.ArrayList;
import java.util.List;

public class CustomMainBusiness {
	/**
	 * The hosting Activity; it supplies the layout inflater, the window used for dialogs,
	 * findViewById for R.id.rl_main and the context for launched activities, so this object must
	 * not outlive it.
	 */
	private Activity context;
	private MyApplication app;

	/**
	 * The application singleton is fetched once here; later menu decisions read the current user
	 * and preferences from it at call time, not at construction.
	 */
	public CustomMainBusiness(Activity context) {
		this.context = context;
		app = MyApplication.getApp();
	}

	/*
	 * 弹出菜单
	 */
	public void showPopDialog(List<LeftMenu.PopItem> popItems, View view, boolean showBelowView) {
		// The same adapter is also read back in the click listener, so the item at a clicked
		// position is the one this list supplied.
		final CompanyInfoAdapter popItemAdapter = new CompanyInfoAdapter(context, popItems);
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		// Default placement (pop position neither BOTTOM nor LEFT): x sits just inside the main
		// menu's width and y matches the anchor's top on screen, e.g. a 300-unit menu width gives
		// x = 280.
		int left = (int) context.getResources().getDimension(R.dimen.main_menu_width) - 20;
		int top = location[1];
		// For BOTTOM, y is measured from the bottom edge because getPopDialog then uses BOTTOM
		// gravity. getFraction with base 1 turns the resource into a plain factor: an rl_main
		// height of 1000 px and a factor of 0.12 give y = 120, so the dialog sits 120 px above the
		// screen bottom.
		if (CustomVersionUtil.getPopPosition() == CustomVersionUtil.PopDialogPosition.BOTTOM) {
			left = location[0];
			float height = context.getResources().getFraction(R.fraction.sl_icon_height_percent, 1, 1);
			// R.id.rl_main must exist in the host Activity's layout and already be laid out;
			// before layout its height is 0, which puts the dialog at the very bottom.
			View rlActionBar = context.findViewById(R.id.rl_main);
			float abHeight = rlActionBar.getHeight();
			top = (int) (abHeight * height);
		} else if (CustomVersionUtil.getPopPosition() == CustomVersionUtil.PopDialogPosition.LEFT) {
			// For LEFT, the dialog opens to the right of the anchor with a 20 px gap: an anchor at
			// x = 0 with width 100 gives x = 120.
			left = location[0] + view.getWidth() + 20;
			top = location[1];
		}
		// This override wins over every pop position. x = 0 combined with the TOP|RIGHT gravity
		// set in getPopDialog pins the dialog to the right edge, and y is pushed 60 px down from
		// whatever top was computed, e.g. anchor y 200 gives 260.
		if (showBelowView) {
			left = 0;
			top += 60;
		}
		AlertDialogWrap alertDialogWrap = getPopDialog(com.pelviren.kshow2.R.layout.dlg_pop_dialog, left, top, showBelowView);

		ListView lvPopItems = (ListView) alertDialogWrap.customView.findViewById(com.pelviren.kshow2.R.id.lv_pop_items);
		lvPopItems.setAdapter(popItemAdapter);
		lvPopItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Titles are compared before falling back to item.action, so entries created in
				// getMorePopItems without an activity class depend on matching one of these
				// titles.
				LeftMenu.PopItem item = (LeftMenu.PopItem) popItemAdapter.getItem(position);
				if (item.title.equals(context.getString(com.pelviren.kshow2.R.string.cc_design_room))) {
					// Opens another installed app by its package name instead of an activity of
					// this app.
					AppUtils.doStartApplicationWithPackageName(context, "com.inhouse.cc");
				} else if (item.title.equals("查单")) {
					// The "查单" entry queries through DManagerUtil with the current user's uid;
					// getUser_2 must return a logged-in user here.
					DManagerUtil.getDInfo(context, app.getUser_2().getUid(), true);
				} else if (item.title.equals(context.getString(com.pelviren.kshow2.R.string.mall))) {
					AppUtils.startKShop(context);
				} else if (item.title.equals("联系厂家")) {
					// The "联系厂家" entry only works when the host is CustomMainActivity. The clicked
					// row's id is changed to R.id.iv_chat so the activity's onClick receives a
					// view carrying that id; in any other host the click does nothing.
					if (context instanceof CustomMainActivity) {
						CustomMainActivity customMainActivity = (CustomMainActivity) context;
						view.setId(R.id.iv_chat);
						customMainActivity.onClick(view);
					}
				} else {
					// Every other title starts item.action as an explicit activity, so such items
					// need a non-null activity class.
					Intent intent = new Intent(context, item.action);
					context.startActivity(intent);
				}
			}
		});
		lvPopItems.setAdapter(popItemAdapter);

		// An exception from show, for example when the host Activity's window can no longer hold a
		// dialog, is printed and swallowed, so the menu simply does not appear.
		try {
			alertDialogWrap.alertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds, but does not show, a dialog whose content is the inflated layout. left and top
	 * become window offsets from the edges chosen by gravity, not absolute screen coordinates. The
	 * returned wrapper carries both the dialog and its content view so the caller can look up the
	 * list inside it.
	 */
	private AlertDialogWrap getPopDialog(int dialogViewRes, int left, int top, boolean showBelowView) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context, com.pelviren.kshow2.R.style.CustomDialogStyle);
		AlertDialog popDialog = builder.create();

		View contentView = context.getLayoutInflater().inflate(dialogViewRes, null);
		// Zero spacing on all four sides keeps the inflated layout flush with the dialog window,
		// so the offsets computed by the caller are not shifted.
		popDialog.setView(contentView, 0, 0, 0, 0);

		Window window = popDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// LEFT|TOP is the default, matching the default and LEFT positions computed in
		// showPopDialog; the two cases below replace it.
		lp.gravity = Gravity.LEFT | Gravity.TOP;

		// showBelowView is checked first, so it takes priority over the BOTTOM pop position.
		if (showBelowView) {
			lp.gravity = Gravity.TOP | Gravity.RIGHT;
		} else if (CustomVersionUtil.getPopPosition() == CustomVersionUtil.PopDialogPosition.BOTTOM) {
			lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
		}

		// With Gravity.RIGHT, x counts from the right edge, and with Gravity.BOTTOM, y counts from
		// the bottom edge.
		lp.x = left;
		lp.y = top;
		window.setAttributes(lp);

		return new AlertDialogWrap(popDialog, contentView);
	}

	/**
	 * Returns a fresh list on each call. The first name check that matches wins, so branch order
	 * matters; a name matching an earlier branch never reaches a later one. User type "0" gates
	 * dealer-management and record entries, and getUser_2 must be non-null in every branch that
	 * reads it. hasOrder from shared preferences gates the order entry where it is checked.
	 * Orientation picks MeasureUserListActivity in landscape and MMeasureUserListActivity in
	 * portrait, and some branches add no measure entry at all in portrait.
	 */
	public List<LeftMenu.PopItem> getMorePopItems(boolean hasSetting) {
		List<LeftMenu.PopItem> companyPopItems = new ArrayList<LeftMenu.PopItem>();
		// A caller that already shows its own settings entry passes true to avoid a duplicate;
		// otherwise settings always comes first.
		if (!hasSetting) {
			companyPopItems.add(new LeftMenu.PopItem(app.getString(com.pelviren.kshow2.R.string.setting), SettingActivity.class));
		}
		// The application name is compared against a string resource here and against literals or
		// other resources below, so renaming the app or changing those resources changes which
		// menu is built.
		if (AppUtils.getApplicationName(app).equals(app.getResources().getString(com.pelviren.kshow2.R.string.meibangzhizhuang))) {
			if (app.getUser_2().getType().equals("0")) {
				companyPopItems.add(new LeftMenu.PopItem(app.getString(com.pelviren.kshow2.R.string.mall_statistics), ShopStatisticsActivity.class));
				companyPopItems.add(new LeftMenu.PopItem(app.getString(com.pelviren.kshow2.R.string.mtw), MtwActivity.class));
			} else {
				// This entry has no activity class; the title-based click routing in showPopDialog
				// handles it through AppUtils.startKShop.
				companyPopItems.add(new LeftMenu.PopItem(app.getString(com.pelviren.kshow2.R.string.mall)));
			}
			companyPopItems.add(new LeftMenu.PopItem(app.getString(R.string.order), ConsumerOrderActivity.class));
			companyPopItems.add(new LeftMenu.PopItem(app.getString(com.pelviren.kshow2.R.string.measure_size), MeasureUserListActivity.class));
			companyPopItems.add(new LeftMenu.PopItem(app.getString(R.string.favorite), FavoriteActivity.class));
			companyPopItems.add(new LeftMenu.PopItem(app.getString(com.pelviren.kshow2.R.string.suggettion_box), FeedbackActivity.class));
		} else if (AppUtils.getApplicationName(app).equals("法卡迪家居")) {
			companyPopItems.add(new LeftMenu.PopItem(app.getString(com.pelviren.kshow2.R.string.measure_size), MeasureUserListActivity.class));
			companyPopItems.add(new LeftMenu.PopItem(app.getString(R.string.favorite), FavoriteActivity.class));
			if (app.getUser_2().getType().equals("0")) {
				companyPopItems.add(new LeftMenu.PopItem("经销商管理", ManageClientActivity.class));
			} else {
				// Created with a null activity class, so clicking it relies on the "查单" title
				// match in showPopDialog.
				companyPopItems.add(new LeftMenu.PopItem("查单", null));
			}
			companyPopItems.add(new LeftMenu.PopItem(app.getString(com.pelviren.kshow2.R.string.suggettion_box), FeedbackActivity.class));
		} else if (AppUtils.getApplicationName(app).equals("冠业门窗")) {
			// In landscape this branch uses MeasureUserListActivity, and in portrait
			// MMeasureUserListActivity.
			if (ScreenUtils.isLandscape()) {
				companyPopItems.add(new LeftMenu.PopItem(app.getString(com.pelviren.kshow2.R.string.measure_size), MeasureUserListActivity.class));
			} else {
				companyPopItems.add(new LeftMenu.PopItem(app.getString(com.pelviren.kshow2.R.string.measure_size), MMeasureUserListActivity.class));
			}
			companyPopItems.add(new LeftMenu.PopItem(app.getString(R.string.favorite), FavoriteActivity.class));
			companyPopItems.add(new LeftMenu.PopItem(app.getString(com.pelviren.kshow2.R.string.suggettion_box), FeedbackActivity.class));
		} else if (AppUtils.getApplicationName(app).equals("助单宝")) {
			if (app.getUser_2().getType().equals("0")) {
				companyPopItems.add(new LeftMenu.PopItem("经销商管理", ManageClientActivity.class));
			}
			companyPopItems.add(new LeftMenu.PopItem(app.getString(R.string.favorite), FavoriteActivity.class));
			if (ScreenUtils.isLandscape()) {
				companyPopItems.add(new LeftMenu.PopItem(app.getString(com.pelviren.kshow2.R.string.measure_size), MeasureUserListActivity.class));
			} else {
				companyPopItems.add(new LeftMenu.PopItem(app.getString(com.pelviren.kshow2.R.string.measure_size), MMeasureUserListActivity.class));
			}
			companyPopItems.add(new LeftMenu.PopItem(app.getString(R.string.order), ConsumerOrderActivity.class));
		} else if (CustomBusiness.isDayang()) {
			if (app.getUser_2().getType().equals("0")) {
				companyPopItems.add(new LeftMenu.PopItem("经销商管理", ManageClientActivity.class));
				companyPopItems.add(new LeftMenu.PopItem("最近访客", RecordDetailActivity.class));
			} else {
				// Non-"0" users get the entry whose title triggers the CustomMainActivity chat
				// routing in showPopDialog.
				companyPopItems.add(new LeftMenu.PopItem("联系厂家"));
			}
			companyPopItems.add(new LeftMenu.PopItem(app.getString(R.string.favorite), FavoriteActivity.class));
		} else if (AppUtils.getApplicationName(app).equals("助单宝")) {
			SharedPreferencesTool spTool = MyApplication.getApp().getSpTool();
			if (spTool.hasOrder()) {
				companyPopItems.add(new LeftMenu.PopItem("订单", ConsumerOrderActivity.class));
			}
			if (app.getUser_2().getType().equals("0")) {
				companyPopItems.add(new LeftMenu.PopItem("经销商管理", ManageClientActivity.class));
			}
			companyPopItems.add(new LeftMenu.PopItem("共享相册", SharedPhotoActivity.class));
			if (ScreenUtils.isLandscape()) {
				companyPopItems.add(new LeftMenu.PopItem(app.getString(com.pelviren.kshow2.R.string.measure_size), MeasureUserListActivity.class));
			} else {
				companyPopItems.add(new LeftMenu.PopItem(app.getString(com.pelviren.kshow2.R.string.measure_size), MMeasureUserListActivity.class));
			}
			companyPopItems.add(new LeftMenu.PopItem(app.getString(R.string.favorite), FavoriteActivity.class));
		} else if (AppUtils.getApplicationName(app).equals("宜博门窗")) {
			SharedPreferencesTool spTool = MyApplication.getApp().getSpTool();
			if (spTool.hasOrder()) {
				companyPopItems.add(new LeftMenu.PopItem("订单", ConsumerOrderActivity.class));
			}
			if (app.getUser_2().getType().equals("0")) {
				companyPopItems.add(new LeftMenu.PopItem("经销商管理", ManageClientActivity.class));
			}
			if (ScreenUtils.isLandscape()) {
				companyPopItems.add(new LeftMenu.PopItem(app.getString(com.pelviren.kshow2.R.string.measure_size), MeasureUserListActivity.class));
			} else {
				companyPopItems.add(new LeftMenu.PopItem(app.getString(com.pelviren.kshow2.R.string.measure_size), MMeasureUserListActivity.class));
			}

			companyPopItems.add(new LeftMenu.PopItem(app.getString(R.string.favorite), FavoriteActivity.class));
		} else if (AppUtils.getApplicationName(app).equals(context.getString(com.pelviren.kshow2.R.string.zhongpu))) {
			SharedPreferencesTool spTool = MyApplication.getApp().getSpTool();
			if (spTool.hasOrder()) {
				companyPopItems.add(new LeftMenu.PopItem("订单", ConsumerOrderActivity.class));
			}
			if (app.getUser_2().getType().equals("0")) {
				companyPopItems.add(new LeftMenu.PopItem("经销商管理", ManageClientActivity.class));
				companyPopItems.add(new LeftMenu.PopItem(app.getString(com.pelviren.kshow2.R.string.record), RecordDetailActivity.class));
			}
			companyPopItems.add(new LeftMenu.PopItem("共享相册", SharedPhotoActivity.class));
			if (ScreenUtils.isLandscape()) {
				companyPopItems.add(new LeftMenu.PopItem(app.getString(com.pelviren.kshow2.R.string.measure_size), MeasureUserListActivity.class));
			} else {
				companyPopItems.add(new LeftMenu.PopItem(app.getString(com.pelviren.kshow2.R.string.measure_size), MMeasureUserListActivity.class));
			}

			companyPopItems.add(new LeftMenu.PopItem(app.getString(R.string.favorite), FavoriteActivity.class));
		} else if (AppUtils.getApplicationName(app).equals(context.getString(com.pelviren.kshow2.R.string.zhudanbao))) {
			SharedPreferencesTool spTool = MyApplication.getApp().getSpTool();
			if (spTool.hasOrder()) {
				companyPopItems.add(new LeftMenu.PopItem("订单", ConsumerOrderActivity.class));
			}
			if (app.getUser_2().getType().equals("0")) {
				companyPopItems.add(new LeftMenu.PopItem("经销商管理", ManageClientActivity.class));
			}
			companyPopItems.add(new LeftMenu.PopItem("共享相册", SharedPhotoActivity.class));
			if (ScreenUtils.isLandscape()) {
				companyPopItems.add(new LeftMenu.PopItem(app.getString(com.pelviren.kshow2.R.string.measure_size), MeasureUserListActivity.class));
			} else {
				companyPopItems.add(new LeftMenu.PopItem(app.getString(com.pelviren.kshow2.R.string.measure_size), MMeasureUserListActivity.class));
			}
			companyPopItems.add(new LeftMenu.PopItem(app.getString(R.string.favorite), FavoriteActivity.class));
		} else if (AppUtils.getApplicationName(app).equals(context.getString(com.pelviren.kshow2.R.string.yuezhemenchuang))) {
			SharedPreferencesTool spTool = MyApplication.getApp().getSpTool();
			if (spTool.hasOrder()) {
				companyPopItems.add(new LeftMenu.PopItem("订单", ConsumerOrderActivity.class));
			}
			if (app.getUser_2().getType().equals("0")) {
				companyPopItems.add(new LeftMenu.PopItem("经销商管理", ManageClientActivity.class));
				companyPopItems.add(new LeftMenu.PopItem(app.getString(com.pelviren.kshow2.R.string.record), RecordDetailActivity.class));
			}
			companyPopItems.add(new LeftMenu.PopItem("共享相册", SharedPhotoActivity.class));
			// No activity class is given; clicking is handled by the cc_design_room title match,
			// which launches the external app.
			companyPopItems.add(new LeftMenu.PopItem(context.getString(com.pelviren.kshow2.R.string.cc_design_room)));
			if (ScreenUtils.isLandscape()) {
				companyPopItems.add(new LeftMenu.PopItem(app.getString(com.pelviren.kshow2.R.string.measure_size), MeasureUserListActivity.class));
			} else {
				companyPopItems.add(new LeftMenu.PopItem(app.getString(com.pelviren.kshow2.R.string.measure_size), MMeasureUserListActivity.class));
			}

			companyPopItems.add(new LeftMenu.PopItem(app.getString(R.string.favorite), FavoriteActivity.class));
		} else if (AppUtils.getApplicationName(app).equals("优典门窗")) {
			companyPopItems.add(new LeftMenu.PopItem(context.getString(com.pelviren.kshow2.R.string.cc_design_room)));

			if (app.getUser_2().getType().equals("0")) {
				companyPopItems.add(new LeftMenu.PopItem("经销商管理", ManageClientActivity.class));
			}
			if (ScreenUtils.isLandscape()) {
				companyPopItems.add(new LeftMenu.PopItem(app.getString(com.pelviren.kshow2.R.string.measure_size), MeasureUserListActivity.class));
			} else {
				companyPopItems.add(new LeftMenu.PopItem(app.getString(com.pelviren.kshow2.R.string.measure_size), MMeasureUserListActivity.class));
			}
			companyPopItems.add(new LeftMenu.PopItem(app.getString(R.string.favorite), FavoriteActivity.class));
			companyPopItems.add(new LeftMenu.PopItem(app.getString(com.pelviren.kshow2.R.string.suggettion_box), FeedbackActivity.class));
		}else if (AppUtils.getApplicationName(app).equals("欧迪克门窗")) {
			SharedPreferencesTool spTool = MyApplication.getApp().getSpTool();
			if (spTool.hasOrder()) {
				companyPopItems.add(new LeftMenu.PopItem("订单", ConsumerOrderActivity.class));
			}
			if (app.getUser_2().getType().equals("0")) {
				companyPopItems.add(new LeftMenu.PopItem("经销商管理", ManageClientActivity.class));
			}
			companyPopItems.add(new LeftMenu.PopItem("共享相册", SharedPhotoActivity.class));
			companyPopItems.add(new LeftMenu.PopItem(app.getString(R.string.favorite), FavoriteActivity.class));
			companyPopItems.add(new LeftMenu.PopItem(context.getString(com.pelviren.kshow2.R.string.cc_design_room)));
		} else if (AppUtils.getApplicationName(app).equals("今生经典")) {
			MyApplication.getApp().getSpTool();
			if (app.getUser_2().getType().equals("0")) {
				companyPopItems.add(new LeftMenu.PopItem("经销商管理", ManageClientActivity.class));
				companyPopItems.add(new LeftMenu.PopItem(app.getString(com.pelviren.kshow2.R.string.record), RecordDetailActivity.class));
			}
			if (ScreenUtils.isLandscape()) {
				companyPopItems.add(new LeftMenu.PopItem(app.getString(com.pelviren.kshow2.R.string.measure_size), MeasureUserListActivity.class));
			}
			companyPopItems.add(new LeftMenu.PopItem(app.getString(R.string.favorite), FavoriteActivity.class));
			companyPopItems.add(new LeftMenu.PopItem(context.getString(com.pelviren.kshow2.R.string.cc_design_room)));
		} else if (AppUtils.getApplicationName(app).equals("真木家居")) {
			MyApplication.getApp().getSpTool();
			companyPopItems.add(new LeftMenu.PopItem("订单", ConsumerOrderActivity.class));
			companyPopItems.add(new LeftMenu.PopItem(app.getString(R.string.favorite), FavoriteActivity.class));
		}else if (AppUtils.getApplicationName(app).equals("科浦门窗")) {
			SharedPreferencesTool spTool = MyApplication.getApp().getSpTool();
			if (spTool.hasOrder()) {
				companyPopItems.add(new LeftMenu.PopItem("订单", ConsumerOrderActivity.class));
			}
			if (app.getUser_2().getType().equals("0")) {
				companyPopItems.add(new LeftMenu.PopItem("经销商管理", ManageClientActivity.class));
				companyPopItems.add(new LeftMenu.PopItem(app.getString(com.pelviren.kshow2.R.string.record), RecordDetailActivity.class));
			}
			companyPopItems.add(new LeftMenu.PopItem("3D展厅", ThreeDHallListActivity.class));
			if (ScreenUtils.isLandscape()) {
				companyPopItems.add(new LeftMenu.PopItem(app.getString(com.pelviren.kshow2.R.string.measure_size), MeasureUserListActivity.class));
			}
			companyPopItems.add(new LeftMenu.PopItem(app.getString(R.string.favorite), FavoriteActivity.class));
			companyPopItems.add(new LeftMenu.PopItem(context.getString(com.pelviren.kshow2.R.string.cc_design_room)));
		}else if (AppUtils.getApplicationName(app).equals("纬度立格")) {
			if (app.getUser_2().getType().equals("0")) {
				companyPopItems.add(new LeftMenu.PopItem("经销商管理", ManageClientActivity.class));
				companyPopItems.add(new LeftMenu.PopItem(app.getString(com.pelviren.kshow2.R.string.record), RecordDetailActivity.class));
			}
		} else if (AppUtils.getApplicationName(app).equals("月亮庄园")) {
			if (app.getUser_2().getType().equals("0")) {
				companyPopItems.add(new LeftMenu.PopItem("经销商管理", ManageClientActivity.class));
				companyPopItems.add(new LeftMenu.PopItem(app.getString(com.pelviren.kshow2.R.string.record), RecordDetailActivity.class));
			}
		}  else {
			// Default menu for any application name not matched above. The order entry appears
			// only when hasOrder is true, the management and record entries only for user type
			// "0", and the measure entry only in landscape.
			SharedPreferencesTool spTool = MyApplication.getApp().getSpTool();
			if (spTool.hasOrder()) {
				companyPopItems.add(new LeftMenu.PopItem("订单", ConsumerOrderActivity.class));
			}
			if (app.getUser_2().getType().equals("0")) {
				companyPopItems.add(new LeftMenu.PopItem("经销商管理", ManageClientActivity.class));
				companyPopItems.add(new LeftMenu.PopItem(app.getString(com.pelviren.kshow2.R.string.record), RecordDetailActivity.class));
			}
			companyPopItems.add(new LeftMenu.PopItem("共享相册", SharedPhotoActivity.class));
			if (ScreenUtils.isLandscape()) {
				companyPopItems.add(new LeftMenu.PopItem(app.getString(com.pelviren.kshow2.R.string.measure_size), MeasureUserListActivity.class));
			}

			companyPopItems.add(new LeftMenu.PopItem(app.getString(R.string.favorite), FavoriteActivity.class));
			companyPopItems.add(new LeftMenu.PopItem(context.getString(com.pelviren.kshow2.R.string.cc_design_room)));
		}

		return companyPopItems;
	}

	/*
	 * 拍照
	 */
	public void takePhoto() {
		// The position of each label becomes the tab index passed on: 0 for the first entry, 1 for
		// the second.
		String[] items = new String[] { "拍照产品", "拍照场景" };
		AlertDialog.Builder build = new AlertDialog.Builder(context).setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(context, ShowListActivity.class);
				// which is the index of the tapped entry, so the chosen label picks the
				// ShowListActivity tab; show_add tells that activity to open in add mode.
				intent.putExtra("show_tab_index", which);
				intent.putExtra("show_add", true);
				context.startActivity(intent);
			}
		});
		build.show();
	}

	/**
	 * Static and independent of any instance; the answer comes from the stored custom-version
	 * entry and, when there is none, from the current orientation.
	 */
	public static boolean canChangeBg() {
		boolean canChange = false;
		CustomVersionEntity customVersionEntity = CustomVersionUtil.getCustomVersionEntity(MyApplication.getApp());
		// Without a custom-version entry, changing the background is allowed whenever the screen
		// is not in portrait.
		if (customVersionEntity == null) {
			if (ScreenUtils.isPortrait()) {
				canChange = false;
			} else {
				canChange = true;
			}
		} else {
			String appName = customVersionEntity.getAppName();
			// With an entry present, only these four fixed app names allow a change, whatever the
			// orientation; every other name, including a null one, yields false.
			if ("欧迪克门窗".equals(appName) || "乐瑞家".equals(appName) || "好多门".equals(appName) || "门展绘".equals(appName)) {
				canChange = true;
			}
		}

		return canChange;
	}
}
