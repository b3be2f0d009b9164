/*
 * Test helper that starts one BackendServer per sandbox, routes the JVM's HTTP proxy to it, and
 * wipes the app's database, preferences and static caches before each test. Screens are created
 * through Robolectric ActivityControllers kept in an identity map, so follow can destroy a screen
 * that finished itself. login, menu and more build on start and follow to walk from screen to
 * screen. idle and waitFor pump the main looper in real time so network replies arrive, and
 * keeping restores server rows that a job changes. setUp must run before the other helpers, since
 * they use its server.
 */
package com.pelviren.kshow;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.gson.JsonElement;
import com.pelviren.kshow.dao.common.GreenDaoUtil;
import com.pelviren.kshow.model.LeftMenu;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.util.CheckPermissionUtil;
import com.pelviren.kshow.util.SharedPreferencesHelper;
import com.pelviren.stub.server.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import de.greenrobot.dao.AbstractDao;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user would for the job tests: the backend stand-in behind the JVM's proxy,
 * the permissions allowed, activities started the way the app starts them.
 */
public class JobDriver {
	public static final String FACTORY = "pelviren", FACTORY_PWD = "pv8866";
	public static final String DEALER = "pv_dealer", DEALER_PWD = "dl5511";
	/**
	 * Static, so it survives across tests in one sandbox; setUp starts it only while it is null.
	 */
	private static BackendServer server;
	private static int port;
	/**
	 * Keyed by identity; it holds the controller of every screen that start created until follow
	 * destroys that screen or setUp clears the map.
	 */
	private static final Map<Activity, ActivityController<? extends Activity>> controllers = new IdentityHashMap<>();

	/**
	 * Starts the stand-in once, empties the app's database and allows the permissions. Each Robolectric sandbox (one a
	 * graphics mode) has its own stand-in, so the JVM's proxy is pointed at this one's each time.
	 */
	public static BackendServer setUp() throws Exception {
		if (server == null) {
			server = new BackendServer();
			// Port 0 is passed to start, and the port it returns is kept for the proxy settings.
			port = server.start(0);
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		controllers.clear();
		// Replies to an earlier test's requests must not reach this test's screens.
		Field queue = VolleyUtil.class.getDeclaredField("requestQueue");
		queue.setAccessible(true);
		// The queue may not exist yet if no request was made; a filter that accepts every request
		// cancels all pending ones.
		if (queue.get(null) != null) {
			((RequestQueue) queue.get(null)).cancelAll(new RequestQueue.RequestFilter() {
				public boolean apply(Request<?> request) {
					return true;
				}
			});
		}
		for (AbstractDao<?, ?> dao : GreenDaoUtil.getDaoSession().getAllDaos()) {
			dao.deleteAll();
		}
		// Clearing the session after deleteAll drops entities cached in memory, so later loads
		// read the emptied tables.
		GreenDaoUtil.getDaoSession().clear();
		// The preference helper is a singleton that outlives each test's application: empty it too.
		Field sp = SharedPreferencesHelper.class.getDeclaredField("sp");
		sp.setAccessible(true);
		((SharedPreferences) sp.get(SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication()))).edit().clear().commit();
		// Grants the list the app checks at start, so no permission dialog stands in front of the
		// screens.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CheckPermissionUtil.needPermissions);
		// Statics outlive a test: screens of earlier tests, and the storage paths of the first test's sandbox.
		com.pelviren.kshow.util.ExitApp.activityList.clear();
		Field fileProviderRoots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
		fileProviderRoots.setAccessible(true);
		((Map<?, ?>) fileProviderRoots.get(null)).clear();
		// Rebuilt from this sandbox's external storage directory, with a trailing slash.
		com.pelviren.kshow.util.StringUtils.path = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
		return server;
	}

	/** Logs in through the login screen with the fee paid, downloads the catalogue and returns the main screen. */
	public static Activity login(String user, String password) throws Exception {
		// Both accounts are paid before the login screen opens, because the fee is checked during
		// login.
		server.setPaid(user, true);
		server.setPaid(FACTORY, true); // a dealer's login checks its factory's fee too
		Activity login = start(LoginActivity.class, null);
		((EditText) login.findViewById(com.pelviren.custom.R.id.edit_user)).setText(user);
		((EditText) login.findViewById(com.pelviren.custom.R.id.edit_password)).setText(password);
		login.findViewById(com.pelviren.custom.R.id.btn_login).performClick();
		Activity next = follow(login);
		// When login leads to InitActivity, the helper waits until that screen finishes itself and
		// then follows it to the screen it opens.
		if (next instanceof com.pelviren.kshow.setting.InitActivity) {
			final Activity init = next;
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return init.isFinishing();
				}
			});
			next = follow(init);
		}
		return next;
	}

	/** Waits for the activity that {@code from} starts and creates it as Android would. */
	public static Activity follow(final Activity from) throws Exception {
		final Intent[] next = new Intent[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// getNextStartedActivity hands out each started intent once, so the loop keeps
				// polling until one appears.
				return (next[0] = shadowOf(from).getNextStartedActivity()) != null;
			}
		});
		assertNotNull(next[0].getComponent());
		// The intent's component names the class; that class is loaded and created with the same
		// intent, so its extras reach the new screen.
		Class<? extends Activity> c = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = start(c, next[0]);
		// A screen that finished itself is destroyed, as Android does, so its receivers are unregistered.
		if (from.isFinishing() && controllers.containsKey(from)) {
			// pause, stop and destroy run in that order, as the lifecycle requires.
			controllers.remove(from).pause().stop().destroy();
		}
		return activity;
	}

	/** Creates and shows an activity as Android would for the intent. */
	public static <T extends Activity> T start(Class<T> c, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(c, intent).setup();
		// Stores the controller so that follow can later destroy this screen.
		controllers.put(controller.get(), controller);
		return controller.get();
	}

	/** Taps the main screen's menu entry titled {@code title} and returns the screen it opens. */
	public static Activity menu(Activity main, String title) throws Exception {
		View label = findText(main.getWindow().getDecorView(), title);
		assertNotNull(title, label);
		((View) label.getParent()).findViewById(com.pelviren.kshow2.R.id.iv_icon).performClick();
		return follow(main);
	}

	/** Opens the main screen's "more" panel, taps its entry titled {@code title} and returns the screen it opens. */
	public static Activity more(Activity main, String title) throws Exception {
		click(main, com.pelviren.kshow2.R.id.ll_more_btn);
		ListView lv = (ListView) main.findViewById(com.pelviren.kshow2.R.id.lv_more);
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			if (title.equals(((LeftMenu) lv.getAdapter().getItem(i)).title)) {
				// performItemClick gets a freshly built row view, with position and id both set to
				// the index.
				lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
				return follow(main);
			}
		}
		throw new AssertionError("no menu " + title);
	}

	/** The first view under {@code root} that shows {@code text}, or null. */
	public static TextView findText(View root, String text) {
		// Searches depth first, checking the root before its children in child order.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			TextView found = findText(((ViewGroup) root).getChildAt(i), text);
			if (found != null) return found;
		}
		return null;
	}

	public static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		assertNotNull(view);
		view.performClick();
		// Gives the click's effects 50 ms of looper time.
		idle(50);
	}

	/** Scrolls the screen to the view, checks that the user sees it whole (a button's word on one line), and taps it. */
	public static void tapSeen(View v) {
		v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
		idle(20);
		android.graphics.Rect seen = new android.graphics.Rect();
		// Fails unless the view's whole bounds are visible after the scroll, its height is above
		// zero, and, for a Button, its text fits on one line.
		assertTrue(String.valueOf(v), v.isShown() && v.getGlobalVisibleRect(seen) && seen.width() == v.getWidth()
				&& seen.height() == v.getHeight() && v.getHeight() > 0 && (!(v instanceof android.widget.Button) || ((TextView) v).getLineCount() == 1));
		v.performClick();
		idle(20);
	}

	public static void waitFor(Callable<Boolean> done) throws Exception {
		// Polls every 20 ms and fails the test once 30 seconds of real time pass without done
		// returning true.
		long end = System.currentTimeMillis() + 30000;
		while (!done.call()) {
			if (System.currentTimeMillis() > end) fail("timed out");
			idle(20);
		}
	}

	/** Runs the main looper for about {@code ms} of real time, so replies from the stand-in arrive. */
	public static void idle(long ms) {
		try {
			// Runs the looper, then sleeps 10 ms, until ms have passed; with ms of 0 the loop body
			// never runs.
			for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(10)) {
				shadowOf(Looper.getMainLooper()).idle();
			}
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		// One last idle after the wait, so tasks posted during the final sleep still run, and an
		// ms of zero still drains the looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public interface Job {
		void run() throws Exception;
	}

	/** Runs a job that changes the stand-in's seed rows, then puts those entries back for later tests. */
	public static void keeping(Job job, String... keys) throws Exception {
		JsonElement[] saved = new JsonElement[keys.length];
		for (int i = 0; i < keys.length; i++) saved[i] = server.get(keys[i]);
		try {
			job.run();
		} finally {
			// Done in finally, so the rows come back even when the job throws.
			for (int i = 0; i < keys.length; i++) server.put(keys[i], saved[i]);
		}
	}
}
