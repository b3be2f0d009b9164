package com.pelviren.kshow.jobs;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelviren.custom.CustomVersion;
import com.pelviren.custom.R;
import com.pelviren.kshow.CustomMainActivity;
import com.pelviren.kshow.JobDriver;
import com.pelviren.kshow.album.AlbumCoverActivity;
import com.pelviren.kshow.cases.SharedPhotoActivity;
import com.pelviren.kshow.company.CompanyNewsActivity;
import com.pelviren.kshow.customize.HomeInterfaceSelectActivity;
import com.pelviren.kshow.customize.HomeSettingActivity;
import com.pelviren.kshow.customize.LargeImageActivity;
import com.pelviren.kshow.customize.MtwActivity;
import com.pelviren.kshow.favorite.FavoriteActivity;
import com.pelviren.kshow.list.ShowListActivity;
import com.pelviren.kshow.measure.MeasureUserListActivity;
import com.pelviren.kshow.model.LeftMenu;
import com.pelviren.kshow.order.ConsumerOrderActivity;
import com.pelviren.kshow.record.RecordDetailActivity;
import com.pelviren.kshow.robot.RobotActivity;
import com.pelviren.kshow.roughhouse.RoughHouseListActivity;
import com.pelviren.kshow.service.PlayerService;
import com.pelviren.kshow.setting.SettingActivity;
import com.pelviren.kshow.statistic.ShopStatisticsActivity;
import com.pelviren.kshow.thirdD.ThreeDHallListActivity;
import com.pelviren.kshow.util.CustomVersionUtil;
import com.pelviren.kshow3.activity.check.MCheckOrderMainActivity;
import com.pelviren.kshow3.activity.client.ManageClientActivity;
import com.pelviren.kshow3.activity.company.CompanyFuncListActivity;
import com.pelviren.kshow3.activity.measure.MMeasureUserListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A brand build (its application label differs from app_name): the brand main screen's tiles and "more" pop. */
@RunWith(RobolectricTestRunner.class)
public class BrandMainJobsTest {
	private ServiceController<PlayerService> music;

	@Before
	public void setUp() throws Exception {
		JobDriver.setUp();
		forgetBrand();
		// The assistant keeps its chat in a static list that an earlier test's product answers leave behind.
		RobotActivity.list.clear();
		RuntimeEnvironment.getApplication().getApplicationInfo().nonLocalizedLabel = "云朗门业";
	}

	@After
	public void forgetBrand() throws Exception {
		if (music != null) music.destroy(); // its player and its place on the event bus
		music = null;
		for (Field f : new Field[]{CustomVersionUtil.class.getDeclaredField("customVersionEntity"),
				CustomVersion.class.getDeclaredField("customVersionBean")}) {
			f.setAccessible(true);
			f.set(null, null);
		}
	}

	/** In portrait, then in landscape, each tile is scrolled to, seen whole and tapped, and opens its screen. */
	@Test
	public void brandMainTilesAndMorePopOpenTheirScreens() throws Exception {
		Activity main = JobDriver.login(JobDriver.FACTORY, JobDriver.FACTORY_PWD);
		assertTrue(main instanceof CustomMainActivity);
		tiles(main, MMeasureUserListActivity.class);
		tap(main, R.id.rl_win_shop); // 直营店 is not installed: its package is downloaded and handed to the installer
		JobDriver.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		assertEquals("application/vnd.android.package-archive", shadowOf(main).getNextStartedActivity().getType());
		RuntimeEnvironment.setQualifiers("+land");
		tiles(JobDriver.start(CustomMainActivity.class, null), MeasureUserListActivity.class);
	}

	/** 展志天华木门 (its main screen is landscape only): 搜索 finds the products by name, and 取消 closes it. */
	@Test
	@Config(qualifiers = "land") // as the start's QUALIFIERS=land
	public void zhanZhiTianHuaSearchFindsProducts() throws Exception {
		RuntimeEnvironment.getApplication().getApplicationInfo().nonLocalizedLabel = "展志天华木门";
		Activity main = JobDriver.login(JobDriver.FACTORY, JobDriver.FACTORY_PWD);
		tap(main, R.id.iv_search);
		((EditText) main.findViewById(R.id.et_search)).setText("实木");
		ListView found = (ListView) main.findViewById(R.id.lv_product);
		assertEquals("PV-101 实木复合门", ((TextView) found.getAdapter().getView(0, null, found).findViewById(R.id.tv_product)).getText().toString());
		tap(main, R.id.tv_cancel);
		assertFalse(main.findViewById(R.id.et_search).isShown());
	}

	/** Job 52: 凯达门业's background music plays after login; 音乐 stops it, and 音乐 again plays it. */
	@Test
	public void kaidaMusicStopsAndPlaysAgain() throws Exception {
		RuntimeEnvironment.getApplication().getApplicationInfo().nonLocalizedLabel = "凯达门业";
		Activity main = JobDriver.login(JobDriver.FACTORY, JobDriver.FACTORY_PWD);
		assertTrue(musicPlays());
		tap(main, R.id.iv_music_state);
		assertFalse(musicPlays());
		tap(main, R.id.iv_music_state);
		assertTrue(musicPlays());
	}

	/** Starts and stops PlayerService as Android would for the app's requests so far; true when its player plays. */
	private boolean musicPlays() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		for (Intent stop; (stop = shadowOf(app).getNextStoppedService()) != null; ) {
			if (music == null || !PlayerService.class.getName().equals(stop.getComponent().getClassName())) continue;
			music.destroy();
			music = null;
		}
		for (Intent start; (start = shadowOf(app).getNextStartedService()) != null; ) {
			if (!PlayerService.class.getName().equals(start.getComponent().getClassName())) continue;
			if (music == null) music = Robolectric.buildService(PlayerService.class, start).create();
			music.withIntent(start).startCommand(0, 1);
		}
		JobDriver.idle(100);
		if (music == null) return false;
		Field field = PlayerService.class.getDeclaredField("mediaPlayer");
		field.setAccessible(true);
		MediaPlayer player = (MediaPlayer) field.get(music.get());
		return player != null && player.isPlaying();
	}

	/** 查单 before the shop is opened shows the factory's phone; a call first asks for the phone permission. */
	@Test
	public void checkOrderAsksBeforeCallingTheFactory() throws Exception {
		Activity main = JobDriver.login(JobDriver.FACTORY, JobDriver.FACTORY_PWD);
		tap(main, R.id.rl_check_order);
		Activity check = JobDriver.follow(main);
		shadowOf(check.getApplication()).denyPermissions(android.Manifest.permission.CALL_PHONE);
		JobDriver.click(check, R.id.tv_call);
		assertEquals(android.Manifest.permission.CALL_PHONE, shadowOf(check).getLastRequestedPermission().requestedPermissions[0]);
		assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(check).getNextStartedActivity().getAction()); // no call yet
		shadowOf(check.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
		JobDriver.click(check, R.id.tv_call);
		assertEquals(Intent.ACTION_CALL, shadowOf(check).getNextStartedActivity().getAction());
	}

	private void tiles(Activity main, Class<?> measure) throws Exception {
		Object[] tiles = {R.id.rl_company, CompanyFuncListActivity.class, R.id.rl_3D, ThreeDHallListActivity.class,
				R.id.rl_product, ShowListActivity.class, R.id.rl_album, AlbumCoverActivity.class,
				R.id.iv_robot_icon, RobotActivity.class, R.id.rl_product2, ShowListActivity.class,
				R.id.rl_album2, AlbumCoverActivity.class, R.id.rl_company2, CompanyFuncListActivity.class,
				R.id.rl_case, SharedPhotoActivity.class, R.id.rl_measure, measure, R.id.rl_order, ConsumerOrderActivity.class,
				R.id.rl_favorite, FavoriteActivity.class, R.id.rl_shop, ShopStatisticsActivity.class,
				R.id.rl_recent_visitor, RecordDetailActivity.class, R.id.rl_client, ManageClientActivity.class,
				R.id.rl_statistics, ShopStatisticsActivity.class, R.id.rl_check_order, MCheckOrderMainActivity.class,
				R.id.rl_roughhouse, RoughHouseListActivity.class, R.id.rl_video, CompanyFuncListActivity.class,
				R.id.rl_mtw, MtwActivity.class, R.id.rl_company_new, CompanyNewsActivity.class,
				R.id.rl_large_image, LargeImageActivity.class, R.id.rl_setting, SettingActivity.class};
		for (int i = 0; i < tiles.length; i += 2) {
			tap(main, (Integer) tiles[i]);
			assertEquals(tiles[i + 1], JobDriver.follow(main).getClass());
		}
		// 拍照 asks what to photograph, then opens the product list to add it; 搜索 and 音乐 are other brands' tiles.
		tap(main, R.id.rl_take_photo);
		ListView ask = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		ask.performItemClick(ask.getChildAt(0), 0, 0);
		assertEquals(ShowListActivity.class, JobDriver.follow(main).getClass());
		assertFalse(main.findViewById(R.id.iv_search).isShown() || main.findViewById(R.id.iv_music_state).isShown());
		// 首页 lists the account's brands; a row's word opens that brand's home screen choice.
		tap(main, R.id.rl_home_setting);
		Activity home = JobDriver.follow(main);
		assertEquals(HomeSettingActivity.class, home.getClass());
		RecyclerView brands = (RecyclerView) home.findViewById(com.pelviren.kshow2.R.id.rv_brands);
		View action = brands.getChildAt(0).findViewById(com.pelviren.kshow2.R.id.tv_brand_action);
		assertEquals("首页界面", ((TextView) action).getText().toString());
		action.performClick();
		JobDriver.idle(50);
		assertEquals(HomeInterfaceSelectActivity.class, JobDriver.follow(home).getClass());
		// 更多 and 我的 pop their rows; each row is scrolled to, seen and tapped.
		popRow(main, R.id.rl_me, "3D展厅", ThreeDHallListActivity.class);
		popRow(main, R.id.rl_more, "共享相册", SharedPhotoActivity.class);
		popRow(main, R.id.rl_more, "收藏", FavoriteActivity.class);
	}

	private static void popRow(Activity main, int id, String title, Class<?> opens) throws Exception {
		tap(main, id);
		Dialog pop = ShadowDialog.getLatestDialog();
		ListView rows = (ListView) pop.findViewById(com.pelviren.kshow2.R.id.lv_pop_items);
		int i = 0;
		while (!title.equals(((LeftMenu.PopItem) rows.getAdapter().getItem(i)).title)) i++;
		rows.setSelection(i);
		JobDriver.idle(20);
		View row = rows.getChildAt(i - rows.getFirstVisiblePosition());
		Rect seen = new Rect();
		assertTrue(title, row.getGlobalVisibleRect(seen) && seen.height() == row.getHeight() && row.getHeight() > 0);
		rows.performItemClick(row, i, i);
		assertEquals(opens, JobDriver.follow(main).getClass());
		pop.dismiss();
	}

	private static void tap(Activity main, int id) {
		JobDriver.tapSeen(main.findViewById(id));
	}
}
