/*
 * Drives the factory and dealer management screens end to end under Robolectric, from login
 * through to what the backend store holds afterwards. Each test gets a fresh BackendServer from
 * JobDriver.setUp, logs in as the factory or dealer and navigates by clicking views and following
 * started activities. Results are checked in three places: on screen, in toasts and dialogs, and
 * in the server's JSON tables through account and area. Lists are searched by shown text using the
 * position and shows helpers, which lay the list out first so its rows exist as child views. Tests
 * that change shared server tables or the application label restore them in finally blocks.
 */
package com.pelviren.kshow.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.pelviren.kshow.JobDriver;
import com.pelviren.kshow.MainActivity;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.customize.CustomizeActivity;
import com.pelviren.kshow.dao.LoginRecordService;
import com.pelviren.kshow.dao.ReadRecordService;
import com.pelviren.kshow.service.UploadService;
import com.pelviren.kshow.statistic.ShopStatisticsActivity;
import com.pelviren.kshow.util.KshowUtil;
import com.pelviren.kshow2.R;
import com.pelviren.kshow3.activity.check.MCheckCustomActivity;
import com.pelviren.kshow3.activity.check.MCheckOrderMainActivity;
import com.pelviren.kshow3.activity.client.EditClientActivity;
import com.pelviren.stub.server.BackendServer;
import com.tencent.android.tpush.XGPushClickedResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 42–54: factory management (dealers, 查单, visitors, custom modules), push pages, background sync. */
@RunWith(RobolectricTestRunner.class)
public class ManageJobsTest {
	/**
	 * Backend store returned by JobDriver.setUp; account and area read and write its "accounts"
	 * table, and tests put JSON arrays into it directly.
	 */
	private BackendServer server;

	/**
	 * Runs before every test, so each test starts with the store JobDriver.setUp prepares rather
	 * than one changed by an earlier test.
	 */
	@Before
	public void setUp() throws Exception {
		server = JobDriver.setUp();
	}

	/**
	 * Adds a dealer through the form, edits its address, then deletes it by long press, checking
	 * the server's accounts table after each step.
	 */
	@Test
	public void job42_dealerIsAddedEditedAndDeleted() throws Exception {
		Activity clients = JobDriver.more(JobDriver.login(JobDriver.FACTORY, JobDriver.FACTORY_PWD), "经销商");
		// The grid is captured once here and reused for the later click and long press, so it must
		// stay the same view after the add screen closes.
		final AbsListView grid = waitForItem(clients, R.id.gv_clients, "城东经销商");
		JobDriver.click(clients, R.id.iv_add_client);
		Activity add = JobDriver.follow(clients);
		ListView fields = (ListView) add.findViewById(R.id.lv_kshow3_clients);
		// One value per form row in row order; the loop writes values[i] into the et_value of
		// child i, so the form must show at least these four rows laid out as children.
		String[] values = {"13900001111", "x123", "城西经销商", "杭州市西湖区"};
		for (int i = 0; i < values.length; i++)
			((EditText) fields.getChildAt(i).findViewById(R.id.et_value)).setText(values[i]);
		JobDriver.click(add, R.id.btn_add_client);
		// The add screen finishes only after the save succeeds, so the toast is checked after this
		// wait and not before.
		waitFor(add::isFinishing);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

		new android.app.Instrumentation().callActivityOnResume(clients); // back on the list
		// The wait that follows expects the resumed list to include the new dealer; pos is then
		// reused for the long press below.
		int pos = position(waitForItem(clients, R.id.gv_clients, "城西经销商"), "城西经销商");
		grid.performItemClick(grid.getChildAt(pos), pos, pos);
		Activity detail = JobDriver.follow(clients);
		JobDriver.click(detail, R.id.iv_edit);
		Activity edit = JobDriver.follow(detail);
		assertTrue(edit instanceof EditClientActivity);
		((EditText) edit.findViewById(R.id.et_address)).setText("杭州市西湖区文三路2号");
		JobDriver.click(edit, R.id.btn_add_client);
		waitFor(edit::isFinishing);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		// The edit is confirmed in the store, not only by the toast: the account looked up by its
		// phone user name carries the new address.
		assertEquals("杭州市西湖区文三路2号", account("13900001111").get("address").getAsString());

		// The long press reuses pos from before the edit, which assumes the edit did not move the
		// dealer's row.
		grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(pos), pos, pos);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Deletion counts only when both the account is gone from the store (account returns null)
		// and the grid no longer shows the name.
		waitFor(() -> account("13900001111") == null && position(grid, "城西经销商") < 0);
	}

	/** Brand 华匠中饰: editing a dealer keeps its customer-service area; one without an area gets the first area's id. */
	@Test
	public void job42_brandDealerKeepsItsServiceArea() throws Exception {
		// Both tables are saved before they are changed, so the finally block can put them back
		// for later tests.
		JsonElement qq = server.get("contact_qq"), accounts = server.get("accounts");
		try {
			com.google.gson.JsonArray areas = server.get("contact_qq").getAsJsonArray();
			// Adds a second service area with id "2", so the first loop pass has an existing area
			// to keep.
			areas.add(new com.google.gson.JsonParser().parse("{id:'2',area:'华南',qq:'800000003'}"));
			server.put("contact_qq", areas);
			// The application label is set to the brand name so the app takes its brand-specific
			// path; it is reset to null in finally.
			RuntimeEnvironment.getApplication().getApplicationInfo().nonLocalizedLabel = "华匠中饰";
			Activity main = JobDriver.login(JobDriver.FACTORY, JobDriver.FACTORY_PWD);
			JobDriver.click(main, R.id.rl_client);
			Activity clients = JobDriver.follow(main);
			AbsListView grid = waitForItem(clients, R.id.gv_clients, "城东经销商");
			int pos = position(grid, "城东经销商");
			grid.performItemClick(grid.getChildAt(pos), pos, pos);
			Activity detail = JobDriver.follow(clients);
			// Each pair is {area_id set in the store before editing, area_id expected after
			// saving}: "2" stays "2", while an empty area becomes "1".
			for (String[] area : new String[][]{{"2", "2"}, {"", "1"}}) { // the dealer's area, then none
				area(JobDriver.DEALER, area[0]);
				JobDriver.click(detail, R.id.iv_edit);
				Activity edit = JobDriver.follow(detail);
				// The edit screen loads the dealer's area asynchronously; saving before it arrives
				// would store the wrong area_id.
				JobDriver.idle(300); // the dealer's area arrives
				((EditText) edit.findViewById(R.id.et_address)).setText("杭州市拱墅区湖墅路8号");
				JobDriver.click(edit, R.id.btn_add_client);
				waitFor(edit::isFinishing);
				assertEquals(area[1], account(JobDriver.DEALER).get("area_id").getAsString());
			}
			// the dealer's QQ service link goes to its area's QQ
			Activity dealer = JobDriver.login(JobDriver.DEALER, JobDriver.DEALER_PWD);
			JobDriver.idle(300);
			JobDriver.click(dealer, R.id.iv_contact_qq);
			// After the loop the dealer's area_id is "1", so the expected QQ is that area's entry
			// and not the one added for area "2".
			assertTrue(shadowOf(dealer).getNextStartedActivity().getDataString().endsWith("uin=800000002"));
		} finally {
			RuntimeEnvironment.getApplication().getApplicationInfo().nonLocalizedLabel = null;
			server.put("contact_qq", qq);
			server.put("accounts", accounts);
		}
	}

	/** Stopping a dealer shows 已停用 (is_start 2 in the list) and blocks the dealer's login; starting undoes it. */
	@Test
	public void job42_stoppedDealerCannotLogInUntilStarted() throws Exception {
		// The stop toggle is checked in three places: the detail state text, the is_start flag in
		// the store, and a refused login attempt.
		Activity clients = JobDriver.more(JobDriver.login(JobDriver.FACTORY, JobDriver.FACTORY_PWD), "经销商");
		AbsListView grid = waitForItem(clients, R.id.gv_clients, "城东经销商");
		int pos = position(grid, "城东经销商");
		grid.performItemClick(grid.getChildAt(pos), pos, pos);
		Activity detail = JobDriver.follow(clients);
		TextView state = (TextView) detail.findViewById(R.id.tv_state);
		assertEquals("使用中", state.getText().toString());
		toggle(detail, "已禁用");
		assertEquals("已停用", state.getText().toString());
		// Stopping stores is_start "0"; the second toggle below restores it to "1".
		assertEquals("0", account(JobDriver.DEALER).get("is_start").getAsString());

		// A separate login screen is built directly so the attempt does not replace the factory's
		// detail screen, which the second toggle still uses.
		Activity login = Robolectric.buildActivity(com.pelviren.kshow.LoginActivity.class).setup().get();
		((EditText) login.findViewById(com.pelviren.custom.R.id.edit_user)).setText(JobDriver.DEALER);
		((EditText) login.findViewById(com.pelviren.custom.R.id.edit_password)).setText(JobDriver.DEALER_PWD);
		JobDriver.click(login, com.pelviren.custom.R.id.btn_login);
		waitFor(() -> "该账号已被禁用".equals(ShadowToast.getTextOfLatestToast()));

		toggle(detail, "已启用");
		assertEquals("使用中", state.getText().toString());
		assertEquals("1", account(JobDriver.DEALER).get("is_start").getAsString());
	}

	@Test
	public void job43_factoryChecksDoorDealersOrdersPerCustomer() throws Exception {
		// A static field, cleared before login so that a value left by another test in the same
		// process does not carry over.
		com.pelviren.kshow.BaseActivity.dManage = null;
		Activity clients = JobDriver.more(JobDriver.login(JobDriver.FACTORY, JobDriver.FACTORY_PWD), "经销商");
		// Waiting for the dealer name alone is not enough, since the bind-state text is filled in
		// after the list, and the detail checks that state.
		AbsListView grid = waitForItem(clients, R.id.gv_clients, clients.getString(R.string.bind_order)); // bind states come after the list
		int pos = position(grid, "城东经销商");
		grid.performItemClick(grid.getChildAt(pos), pos, pos);
		Activity detail = JobDriver.follow(clients);
		assertEquals(detail.getString(R.string.un_bind_client), ((TextView) detail.findViewById(R.id.tv_bind_state)).getText().toString());
		JobDriver.click(detail, R.id.tv_check_order);
		Activity main = JobDriver.follow(detail);
		assertTrue(main instanceof MCheckOrderMainActivity);
		// The ll_not view must be hidden for the check-order entries below to be used.
		assertEquals(View.GONE, main.findViewById(R.id.ll_not).getVisibility());
		JobDriver.click(main, R.id.ll_check_order);
		Activity customers = JobDriver.follow(main);
		assertTrue(customers instanceof MCheckCustomActivity);
		AbsListView list = waitForItem(customers, R.id.lv_check_order, "王先生");
		// Exactly one customer is expected for this dealer; row 0 is then opened.
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(list.getChildAt(0), 0, 0);
		Activity orders = JobDriver.follow(customers);
		AbsListView rows = (AbsListView) orders.findViewById(R.id.lv_orders);
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
		// A null view is passed because only the position matters to the orders list's click
		// handler here.
		rows.performItemClick(null, 0, 0);
		waitForItem(JobDriver.follow(orders), R.id.lv_order_info, "胡桃木"); // the order's detail rows
		// The check-order main screen is still live underneath, so its logistics entry is clicked
		// after the order detail was followed.
		JobDriver.click(main, R.id.ll_check_logistics);
		waitForItem(JobDriver.follow(main), R.id.lv_groups, "DB2000001"); // a shipment of several orders
	}

	@Test
	public void job44_factorySeesItsDealersRecentLogins() throws Exception {
		// The factory is marked paid in the store before the visitor and map screens are used.
		server.setPaid(JobDriver.FACTORY, true);
		// The dealer logs in first so a login record exists for the factory to see.
		JobDriver.login(JobDriver.DEALER, JobDriver.DEALER_PWD);
		Activity visitors = JobDriver.more(JobDriver.login(JobDriver.FACTORY, JobDriver.FACTORY_PWD), "访客");
		AbsListView list = waitForItem(visitors, R.id.client_name, "城东经销商");
		assertEquals(2, list.getAdapter().getCount()); // the dealer and the factory itself
		// The click on the dealer waits until login records for uid "202" have reached the local
		// LoginRecordService.
		waitFor(() -> !LoginRecordService.getInstance().loadByUid("202").isEmpty());
		int pos = position(list, "城东经销商");
		list.performItemClick(list.getChildAt(pos), pos, pos);
		waitForItem(visitors, R.id.feed_back_listView, "127.0.0.1"); // 登录记录: where the dealer logged in from
		((android.support.v4.view.ViewPager) visitors.findViewById(R.id.pager)).setCurrentItem(2); // 代理商位置
		JobDriver.idle(500);
		com.amap.api.maps.AMap map = ((com.amap.api.maps.MapView) find(visitors, com.amap.api.maps.MapView.class)).getMap();
		assertTrue(map.getMapScreenMarkers().size() > 0); // the dealer's track
	}

	/** 商城 is on the brand main screens only: AppUtils.startKShop, as they call it, opens the campaigns for a dealer with the K-shop right. */
	@Test
	public void job47_dealerOpensTheKShop() throws Exception {
		// The store is marked paid before the dealer logs in and opens the shop.
		server.setPaid(JobDriver.FACTORY, true);
		Activity main = JobDriver.login(JobDriver.DEALER, JobDriver.DEALER_PWD);
		com.pelviren.kshow.util.AppUtils.startKShop(main);
		Activity campaigns = JobDriver.follow(main);
		assertTrue(campaigns instanceof com.pelviren.kshow.campaign.CampaignActivity);
		AbsListView list = waitForItem(campaigns, R.id.listView, "开业抽奖"); // a campaign opens its page
		// The campaign's child index is used as its adapter position, which holds while the list
		// is laid out from its first row.
		list.performItemClick(list.getChildAt(position(list, "开业抽奖")), position(list, "开业抽奖"), 0);
		// The expected page URL carries the dealer's clientuid and the campaign id.
		assertEquals("http://www.campaign-server.example/slim_kshop/1.0.0/activities/page?id=511&clientuid=202",
				shadowOf((android.webkit.WebView) find(JobDriver.follow(campaigns), android.webkit.WebView.class)).getLastLoadedUrl());
	}

	/** 意见箱 is on the brand main screens only, so the screen is started directly. */
	@Test
	public void job45_dealerSendsFeedbackToTheFactory() throws Exception {
		// The store is marked paid before the dealer logs in and opens the feedback box.
		server.setPaid(JobDriver.FACTORY, true);
		JobDriver.login(JobDriver.DEALER, JobDriver.DEALER_PWD);
		Activity box = Robolectric.buildActivity(com.pelviren.kshow.record.FeedbackActivity.class).setup().get();
		((EditText) box.findViewById(R.id.et_content)).setText("样册不够用");
		JobDriver.click(box, R.id.add_tips);
		// The sent feedback must show up in both the success toast and the server's feedback
		// table.
		waitFor(() -> box.getString(R.string.feedback_success).equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(server.get("feedback").toString().contains("样册不够用"));
		// The count label must read "(2)" once the list reloads after sending.
		waitFor(() -> "(2)".equals(((TextView) box.findViewById(R.id.tv_count)).getText().toString()));
		for (com.pelviren.kshow.model.Feedback f : com.pelviren.kshow.dao.FeedbackService.getInstance().loadAll(JobDriver.DEALER))
			assertTrue(f.getFeedbackTime().startsWith("20")); // stamped by the server
		JobDriver.click(box, R.id.image_number); // a quick button's message is listed under the button's word
		waitForItem(box, R.id.tips_list, "数量不符");
	}

	@Test
	public void job49_customModuleOpensItsWebPage() throws Exception {
		// Two custom modules are expected; tapping the first cell must load its page URL in the
		// web view.
		Activity modules = JobDriver.more(JobDriver.login(JobDriver.FACTORY, JobDriver.FACTORY_PWD), "自定义模块");
		AbsListView grid = waitForItem(modules, R.id.gridview, "产品");
		assertEquals(2, grid.getAdapter().getCount());
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Activity web = JobDriver.follow(modules);
		assertEquals("http://www.vendor.example/kshow/modular/1",
				shadowOf((android.webkit.WebView) find(web, android.webkit.WebView.class)).getLastLoadedUrl());
	}

	/**
	 * A push click opens CustomizeActivity for the logged-in factory account, with the push
	 * payload passed as the tag.tpush.NOTIFIC extra.
	 */
	@Test
	public void job53_pushNotificationOpensItsPageForThisAccount() throws Exception {
		JobDriver.login(JobDriver.FACTORY, JobDriver.FACTORY_PWD);
		// The payload JSON gives the page URL and webName; the title shows webName and the loaded
		// URL is the pushed one with the account's clientuid added.
		Intent push = new Intent(RuntimeEnvironment.getApplication(), CustomizeActivity.class).putExtra("tag.tpush.NOTIFIC",
				new XGPushClickedResult("{\"url\":\"http://www.vendor.example/kshow/push?id=7\",\"webName\":\"春季促销\"}"));
		Activity page = Robolectric.buildActivity(CustomizeActivity.class, push).setup().get();
		assertEquals("春季促销", ((TextView) page.findViewById(R.id.id_cstomize_title)).getText().toString());
		assertEquals("http://www.vendor.example/kshow/push?id=7&clientuid=201",
				shadowOf((android.webkit.WebView) page.findViewById(R.id.id_cstomize_webview)).getLastLoadedUrl());
	}

	/**
	 * Records product reads offline, runs the upload service, then checks the server copy, the
	 * emptied local records and the statistics ranking.
	 */
	@Test
	public void job54_uploadServiceSendsOfflineReadRecords() throws Exception {
		Activity main = JobDriver.login(JobDriver.FACTORY, JobDriver.FACTORY_PWD);
		assertTrue(main instanceof MainActivity);
		// The loop body is empty: it pops started-service intents until it reaches
		// UploadService's, or null when there is none, which the assert then rejects.
		Intent started;
		while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null
				&& !UploadService.class.getName().equals(started.getComponent().getClassName())) ;
		assertTrue(started != null);
		MyApplication app = MyApplication.getApp();
		// Emptying the server table first means the upload alone must bring it to exactly three
		// rows.
		server.put("read_records", new com.google.gson.JsonArray()); // this test's reads only
		// One read of product 1001 plus two of 1004 make three records, so 1004 (PV-102) ranks
		// first with 2 reads and the reader has 3.
		KshowUtil.saveReadRecord(app.getUser_2(), app.getUser_2().getUserName(), "1001", "0", "PV-101 实木复合门");
		for (int i = 0; i < 2; i++) KshowUtil.saveReadRecord(app.getUser_2(), app.getUser_2().getUserName(), "1004", "0", "PV-102 实木烤漆门");
		// The service is driven by hand with the intent the app started, so it uploads with the
		// same extras the login supplied.
		Robolectric.buildService(UploadService.class, started).create().startCommand(0, 1);
		waitFor(() -> server.get("read_records") != null && server.get("read_records").getAsJsonArray().size() == 3);
		// Records that were uploaded are removed locally, so the reader's list must be empty.
		assertTrue(ReadRecordService.getInstance().loadReadRecord(app.getUser_2().getUserName()).isEmpty());
		// 统计 (on the brand main screens only, so started directly) → 明星产品 counts each product's reads, the most read
		// first; 意向客户 counts each reader's
		ShopStatisticsActivity stats = JobDriver.start(ShopStatisticsActivity.class, null);
		// Each row is {tab title, expected first row name, expected count}, traced from the three
		// reads above: PV-102 with 2, and the factory user with 3.
		String[][] shown = {{"明星产品", "1.PV-102 实木烤漆门", "2"}, {"意向客户", "1." + JobDriver.FACTORY, "3"}};
		for (int tab = 0; tab < shown.length; tab++) {
			JobDriver.findText(stats.getWindow().getDecorView(), shown[tab][0]).performClick();
			// Fragment index 2 + tab assumes the two fragments before the tab fragments keep their
			// order in the manager's list.
			ListView list = (ListView) stats.getSupportFragmentManager().getFragments().get(2 + tab).getView().findViewById(R.id.star_product_list);
			waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
			// The first row is built through the adapter, so no layout is needed to read it.
			View row = list.getAdapter().getView(0, null, list);
			assertEquals(shown[tab][1], ((TextView) row.findViewById(R.id.tv_star_product_name)).getText().toString());
			assertEquals(shown[tab][2], ((TextView) row.findViewById(R.id.tv_star_product_count)).getText().toString());
		}
	}

	// ---------------------------------------------------------------- helpers

	/** Opens the main screen's "more" panel and taps the item with this title. */
	private static AbsListView waitForItem(Activity a, int id, final String text) throws Exception {
		// Waits until some laid-out row shows the text, then returns the list so the caller can
		// compute the row's position and click it.
		final AbsListView list = (AbsListView) a.findViewById(id);
		waitFor(() -> position(list, text) >= 0);
		return list;
	}

	/** Position of the first row whose views show {@code text} (laid out like a user sees it). */
	private static int position(AbsListView list, String text) {
		// With no adapter yet there are no rows, so -1 keeps waitFor polling.
		if (list.getAdapter() == null) return -1;
		// Exact 1080x1920 specs force the list to create child views; the result is a child index,
		// which callers use as the adapter position as well.
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 1920);
		for (int i = 0; i < list.getChildCount(); i++) if (shows(list.getChildAt(i), text)) return i;
		return -1;
	}

	/**
	 * Depth-first search for a TextView whose text contains the given text as a substring, so a
	 * longer label holding it also matches.
	 */
	private static boolean shows(View v, String text) {
		if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
				if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
		return false;
	}

	/**
	 * Breadth-first search from the window's decor view for the first view of the given class; it
	 * throws an AssertionError when none is found, so a missing view fails the test.
	 */
	private static View find(Activity a, Class<?> c) {
		java.util.ArrayDeque<View> q = new java.util.ArrayDeque<>();
		q.add(a.getWindow().getDecorView());
		while (!q.isEmpty()) {
			View v = q.poll();
			if (c.isInstance(v)) return v;
			if (v instanceof android.view.ViewGroup)
				for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) q.add(((android.view.ViewGroup) v).getChildAt(i));
		}
		throw new AssertionError("no " + c.getSimpleName());
	}

	/** Taps the detail's state, confirms, and waits for the toast. */
	private static void toggle(Activity detail, final String toast) throws Exception {
		// Tapping the state opens a confirmation dialog, and the positive button sends the change;
		// the wait ends when the expected toast appears.
		JobDriver.click(detail, R.id.tv_state);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Linear scan of the store's accounts by user_name; it returns the stored object or null, and
	 * the delete test relies on that null.
	 */
	private com.google.gson.JsonObject account(String userName) {
		for (JsonElement e : server.get("accounts").getAsJsonArray())
			if (userName.equals(e.getAsJsonObject().get("user_name").getAsString())) return e.getAsJsonObject();
		return null;
	}

	/** Sets an account's customer-service area in the stand-in's store, as the factory's back office would. */
	private void area(String userName, String areaId) {
		// Changes area_id in place on every account with this user name, then puts the table back
		// so the server stores the change.
		JsonElement accounts = server.get("accounts");
		for (JsonElement e : accounts.getAsJsonArray())
			if (userName.equals(e.getAsJsonObject().get("user_name").getAsString())) e.getAsJsonObject().addProperty("area_id", areaId);
		server.put("accounts", accounts);
	}

	/**
	 * All waits share JobDriver's polling, so timeouts and idling behave the same in every test.
	 */
	private static void waitFor(Callable<Boolean> c) throws Exception {
		JobDriver.waitFor(c);
	}
}
