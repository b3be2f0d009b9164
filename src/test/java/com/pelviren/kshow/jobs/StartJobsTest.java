/*
 * Robolectric tests for signing in and for the data kept on the device: online and offline login,
 * password reset and first-login change, app update, notices, downloads, zip import and the
 * settings screen. Every test gets the server from JobDriver.setUp. A test that edits a server
 * record first calls keep, which copies the record, and restoreStore puts each copy back after the
 * test. Network state is set through the shadow ConnectivityManager, and results that come from
 * background work are awaited with JobDriver.waitFor or waitToast. Because the application class
 * is PhoneApp, external storage counts as mounted in every test.
 */
package com.pelviren.kshow.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelviren.kshow.ForgetPasswordActivity;
import com.pelviren.kshow.JobDriver;
import com.pelviren.kshow.LoginActivity;
import com.pelviren.kshow.MainActivity;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.dao.UserService;
import com.pelviren.kshow.setting.InitActivity;
import com.pelviren.kshow.setting.SettingActivity;
import com.pelviren.kshow.setting.UserGuideFragment;
import com.pelviren.kshow.unzip.UnZipActivity;
import com.pelviren.kshow2.R;
import com.pelviren.stub.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.pelviren.kshow.JobDriver.FACTORY;
import static com.pelviren.kshow.JobDriver.FACTORY_PWD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-9: getting in (login, passwords, update, notices) and keeping data (download, import, settings). */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartJobsTest.PhoneApp.class)
public class StartJobsTest {
	/** The app as freshly started on a phone: external storage mounted, no image loader left from an earlier test. */
	public static class PhoneApp extends MyApplication {
		@Override
		public void onCreate() {
			// Storage is marked mounted before super.onCreate, so the app's start-up code sees
			// external storage available.
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
			// ImageLoader is a process-wide singleton, so a new application would find it already
			// initialised; destroy clears it so super.onCreate can set it up again.
			ImageLoader loader = ImageLoader.getInstance();
			if (loader.isInited()) loader.destroy();
			super.onCreate();
		}
	}

	private BackendServer server;
	/**
	 * A key kept twice holds only the later copy, so restoreStore would put back the value after
	 * any change made in between.
	 */
	private final Map<String, JsonElement> saved = new HashMap<>();

	@Before
	public void setUp() throws Exception {
		server = JobDriver.setUp();
	}

	@After
	public void restoreStore() {
		// Runs even when the test fails, so a changed record such as accounts does not carry into
		// the next test.
		for (Map.Entry<String, JsonElement> e : saved.entrySet()) server.put(e.getKey(), e.getValue());
	}

	@Test
	public void job1_loginOnlineThenOfflineFromLocalUserTable() throws Exception {
		assertTrue(JobDriver.login(FACTORY, FACTORY_PWD) instanceof MainActivity);
		// An online login also writes the user to the local user table, and exactly one row is
		// expected for this pair.
		assertEquals(1, UserService.getInstance().queryUser(FACTORY, FACTORY_PWD).size());
		// null clears the active network, so the next logins must be checked against the local
		// table.
		network(null);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Only the password is typed here, so the test relies on the login screen filling in the
		// user name.
		type(login, com.pelviren.custom.R.id.edit_password, "wrong");
		JobDriver.click(login, com.pelviren.custom.R.id.btn_login);
		assertEquals(login.getString(R.string.loginError), ShadowToast.getTextOfLatestToast());
		type(login, com.pelviren.custom.R.id.edit_password, FACTORY_PWD);
		JobDriver.click(login, com.pelviren.custom.R.id.btn_login);
		assertTrue(JobDriver.follow(login) instanceof MainActivity);
		// Resetting the toasts keeps the next assert from passing on the earlier loginError toast.
		ShadowToast.reset();
		type(login, com.pelviren.custom.R.id.edit_user, "nobody9"); // a name this device never saw
		JobDriver.click(login, com.pelviren.custom.R.id.btn_login);
		assertEquals(login.getString(R.string.loginError), ShadowToast.getTextOfLatestToast());
		// The latest dialog must be dismissed after the failed attempt rather than left showing.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void job2_forgottenPasswordBySmsCode() throws Exception {
		// Both records change during the reset, so they are kept for restoreStore.
		keep("accounts");
		keep("sms_codes");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, com.pelviren.custom.R.id.edit_user, FACTORY);
		JobDriver.click(login, com.pelviren.custom.R.id.tv_forget_password);
		final Activity forget = JobDriver.follow(login);
		assertTrue(forget instanceof ForgetPasswordActivity);
		assertEquals("13800000001", ((TextView) forget.findViewById(R.id.tv_client_phone)).getText().toString());
		JobDriver.click(forget, R.id.btn_get_code);
		waitToast("发送成功");
		// The code stored for this phone is read back from sms_codes and typed in; if several
		// entries match, the last one typed wins.
		for (JsonElement sms : server.get("sms_codes").getAsJsonArray())
			if ("13800000001".equals(sms.getAsJsonObject().get("telephone").getAsString()))
				type(forget, R.id.et_code, sms.getAsJsonObject().get("code").getAsString());
		type(forget, R.id.et_new_password, "new9911");
		type(forget, R.id.et_confirm_password, "new9911");
		JobDriver.click(forget, R.id.btn_confirm);
		waitToast("密码修改成功");
		// A successful change also closes the reset screen.
		assertTrue(forget.isFinishing());
		assertEquals("new9911", account(FACTORY).get("password").getAsString());
	}

	@Test
	public void job3_initialPasswordIsChangedAtFirstLogin() throws Exception {
		keep("accounts");
		com.google.gson.JsonArray all = server.get("accounts").getAsJsonArray();
		// Setting login_times to "0" and putting the array back makes the next login count as a
		// first login.
		account(all, FACTORY).addProperty("login_times", "0");
		server.put("accounts", all);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, com.pelviren.custom.R.id.edit_user, FACTORY);
		type(login, com.pelviren.custom.R.id.edit_password, FACTORY_PWD);
		JobDriver.click(login, com.pelviren.custom.R.id.btn_login);
		// A one-element array lets the anonymous Callable hand out the dialog it found; requiring
		// et_confirm_password tells the password dialog apart from any other dialog.
		final Dialog[] d = new Dialog[1];
		JobDriver.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				d[0] = ShadowDialog.getLatestDialog();
				return d[0] != null && d[0].isShowing() && d[0].findViewById(R.id.et_confirm_password) != null;
			}
		});
		((EditText) d[0].findViewById(R.id.et_password)).setText("pv1234");
		((EditText) d[0].findViewById(R.id.et_confirm_password)).setText("pv1234");
		d[0].findViewById(R.id.btn_confirm).performClick();
		waitToast(login.getString(R.string.password_success));
		assertEquals("pv1234", account(FACTORY).get("password").getAsString());
		// The new password must also be stored in the local user table.
		assertEquals(1, UserService.getInstance().queryUser(FACTORY, "pv1234").size());
		// After the change, the app goes on to InitActivity rather than to the main screen.
		assertTrue(JobDriver.follow(login) instanceof InitActivity);
	}

	@Test
	public void job5_updateCheckOffersNewerVersionAndInstallsIt() throws Exception {
		keep("app_version");
		// The update dialog is recognised by this info text appearing as its message.
		server.put("app_version", new JsonParser().parse("{\"version\":\"131\",\"info\":\"新增离线导入\"}"));
		// Wi-Fi is set before the login screen is built, so its start-up check sees a connection.
		network(ConnectivityManager.TYPE_WIFI);
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		final AlertDialog[] d = new AlertDialog[1];
		JobDriver.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				Dialog x = ShadowDialog.getLatestDialog();
				// Only an AlertDialog is accepted, because its message and positive button are
				// read through that API.
				d[0] = x instanceof AlertDialog ? (AlertDialog) x : null;
				TextView msg = d[0] == null ? null : (TextView) d[0].findViewById(android.R.id.message);
				return msg != null && "新增离线导入".equals(msg.getText().toString());
			}
		});
		d[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		JobDriver.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// peekNextStartedActivity reads without consuming; the wait ends when an intent
				// with the APK MIME type has been started.
				Intent i = shadowOf(login).peekNextStartedActivity();
				return i != null && "application/vnd.android.package-archive".equals(i.getType());
			}
		});
		// The downloaded file must exist as kshow.apk under the storage url.
		assertTrue(new File(MyApplication.getApp().getStorageUrl(), "kshow.apk").isFile());
	}

	@Test
	public void job6_vendorNoticeOnLoginAndAdvertBannerOnMain() throws Exception {
		keep("notices");
		server.put("notices", new JsonParser().parse("[{\"content\":\"系统将于周日凌晨维护\"}]"));
		JobDriver.login(FACTORY, FACTORY_PWD);
		// the advert comes with the catalogue's other data, which may arrive after the main screen opened: the next start shows it
		JobDriver.waitFor(() -> MyApplication.getApp().getSpTool().getBean("advertisement", com.pelviren.kshow.entity.Advertisement.class) != null);
		Activity main = JobDriver.start(MainActivity.class, null);
		TextView banner = (TextView) main.findViewById(com.pelviren.custom.R.id.tv_advertisement);
		assertEquals("春季促销，全场九折", banner.getText().toString());
		banner.performClick();
		// Tapping the banner must start an activity whose data is the banner's announce link.
		assertEquals("http://www.vendor.example/kshow/main/announce/1", shadowOf(main).getNextStartedActivity().getDataString());
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// A new login screen must show the notice text and make ll_advertisement visible.
		JobDriver.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "系统将于周日凌晨维护".equals(((TextView) login.findViewById(com.pelviren.custom.R.id.tv_advertisement)).getText().toString());
			}
		});
		assertEquals(View.VISIBLE, login.findViewById(com.pelviren.custom.R.id.ll_advertisement).getVisibility());
	}

	@Test
	public void job7_settingsDownloadPauseAndCleanPictures() throws Exception {
		final Activity setting = openSettings();
		JobDriver.click(setting, R.id.btn_go_download);
		// Waits for a showing dialog whose window contains the download_complete text anywhere in
		// its views.
		JobDriver.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				Dialog d = ShadowDialog.getLatestDialog();
				return d != null && d.isShowing() && JobDriver.findText(d.getWindow().getDecorView(), setting.getString(R.string.download_complete)) != null;
			}
		});
		File dir = new File(MyApplication.getApp().getStorageUrl());
		// At least one file must be in the storage directory once the download completes.
		assertTrue(dir.list().length > 0);
		JobDriver.click(setting, R.id.btn_pause_download);
		assertEquals("暂停下载", ShadowToast.getTextOfLatestToast());
		JobDriver.click(setting, R.id.btn_clean_pictures);
		// Cleaning asks for confirmation, and its ok button is found by text; after the success
		// toast the directory must be empty.
		clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), setting.getString(R.string.ok));
		waitToast(setting.getString(R.string.delete_picture_success));
		assertEquals(0, dir.list().length);
	}

	@Test
	public void job8_importOfflineDataZip() throws Exception {
		File zip = File.createTempFile("kshow", ".zip");
		// Builds a zip with one three-byte entry at upload/product/p1001.jpg.
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		out.putNextEntry(new ZipEntry("upload/product/p1001.jpg"));
		out.write(new byte[]{1, 2, 3});
		out.close();
		Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(android.net.Uri.parse("file://" + zip.getPath()), "application/zip");
		// The manifest must route a VIEW intent for a file Uri with the zip type to UnZipActivity.
		assertEquals(UnZipActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(view, 0).activityInfo.name);
		final UnZipActivity unzip = Robolectric.buildActivity(UnZipActivity.class, view).setup().get();
		// After importing, the unzip screen starts the login screen.
		assertTrue(JobDriver.follow(unzip) instanceof LoginActivity);
		assertEquals("导入成功", ((TextView) unzip.findViewById(R.id.tv_status)).getText().toString());
		assertTrue(new File(MyApplication.getApp().getStorageUrl(), "upload/product/p1001.jpg").isFile());
		// The has_data flag, read with a default of false, must now be true.
		assertTrue(MyApplication.getApp().getSpTool().getBoolean("has_data", false));
	}

	@Test
	public void job9_settingsUserGuideThenLogOutAndSwitchAccount() throws Exception {
		Activity setting = openSettings();
		// The guide tab shows the guide even when the new-features tab made the shared page.
		JobDriver.click(setting, R.id.rbtn_new_character);
		JobDriver.idle(100);
		JobDriver.click(setting, R.id.rbtn_client_price);
		JobDriver.idle(100);
		JobDriver.click(setting, R.id.rbtn_user_guide);
		// Tapping the guide tab starts an activity with GUIDE_URL as its url extra, and the page's
		// WebView must load the same address.
		assertEquals(UserGuideFragment.GUIDE_URL, shadowOf(setting).getNextStartedActivity().getStringExtra("url"));
		JobDriver.idle(100);
		WebView guide = (WebView) setting.findViewById(R.id.wv_user_guide);
		assertEquals(UserGuideFragment.GUIDE_URL, shadowOf(guide).getLastLoadedUrl());
		// Clears the started activities so that the next getNextStartedActivity returns the exit
		// intent, not the guide one.
		shadowOf(setting).clearNextStartedActivities();
		JobDriver.click(setting, R.id.btn_exit);
		Intent back = shadowOf(setting).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
		// Masking the flags checks that the exit intent carries FLAG_ACTIVITY_CLEAR_TOP.
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		Activity main = JobDriver.login(JobDriver.DEALER, JobDriver.DEALER_PWD);
		assertTrue(main instanceof MainActivity);
		// Logging in as the dealer must switch the app's current user.
		assertEquals(JobDriver.DEALER, MyApplication.getApp().getUser_2().getUserName());
	}

	// ---- helpers

	private void keep(String key) {
		// Call this before changing a record, since this copy is what restoreStore puts back.
		saved.put(key, server.get(key));
	}

	private JsonObject account(String name) {
		return account(server.get("accounts").getAsJsonArray(), name);
	}

	/**
	 * Linear search by user_name that returns the object inside the array, so edits to it change
	 * the array itself; returns null when no account matches.
	 */
	private static JsonObject account(com.google.gson.JsonArray all, String name) {
		for (JsonElement e : all)
			if (name.equals(e.getAsJsonObject().get("user_name").getAsString())) return e.getAsJsonObject();
		return null;
	}

	/**
	 * Logs in as the factory, idles 100 ms, and opens 我的 through JobDriver.menu, which must return
	 * a SettingActivity.
	 */
	private Activity openSettings() throws Exception {
		Activity main = JobDriver.login(FACTORY, FACTORY_PWD);
		JobDriver.idle(100);
		Activity setting = JobDriver.menu(main, "我的");
		assertTrue(setting instanceof SettingActivity);
		return setting;
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * null removes the active network; any other type becomes a connected, available network of
	 * that type.
	 */
	private static void network(Integer type) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(type == null ? null : ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}

	/**
	 * Polls until a toast with exactly this text has been shown at any point since the last reset,
	 * not only as the latest toast.
	 */
	private static void waitToast(final String text) throws Exception {
		JobDriver.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.showedToast(text);
			}
		});
	}

	/**
	 * Uses JobDriver.findText and fails with the text as its message when nothing matches.
	 */
	private static void clickText(View root, String text) {
		View v = JobDriver.findText(root, text);
		assertNotNull(text, v);
		v.performClick();
		JobDriver.idle(50);
	}
}
