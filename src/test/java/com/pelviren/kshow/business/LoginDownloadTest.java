package com.pelviren.kshow.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.pelviren.custom.R;
import com.pelviren.kshow.JobDriver;
import com.pelviren.kshow.LoginActivity;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.dao.BomService;
import com.pelviren.kshow.dao.LibraryVersionService;
import com.pelviren.kshow.dao.ProductService;
import com.pelviren.kshow.model.Product;
import com.pelviren.kshow.setting.InitActivity;
import com.pelviren.stub.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** Login against the backend stand-in: the annual-fee check stops it until paid, then the catalogue download fills the database. */
@RunWith(RobolectricTestRunner.class)
public class LoginDownloadTest {

	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = JobDriver.setUp();
		server.setPaid("pelviren", false);
	}

	@Test
	public void feeCheckStopsLoginUntilPaidThenDownloadFillsDatabase() throws Exception {
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.edit_user)).setText("pelviren");
		((EditText) login.findViewById(R.id.edit_password)).setText("pv8866");

		login.findViewById(R.id.btn_login).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				Dialog d = ShadowDialog.getLatestDialog();
				TextView msg = d == null || !d.isShowing() ? null : (TextView) d.findViewById(android.R.id.message);
				return msg != null && msg.getText().toString().contains("到期时间");
			}
		});
		idle(500);
		assertNull(shadowOf(login).getNextStartedActivity());

		ShadowDialog.getLatestDialog().dismiss();
		server.setPaid("pelviren", true);
		login.findViewById(R.id.btn_login).performClick();
		final Intent[] next = new Intent[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return (next[0] = shadowOf(login).getNextStartedActivity()) != null;
			}
		});
		assertEquals(InitActivity.class.getName(), next[0].getComponent().getClassName());

		final InitActivity init = Robolectric.buildActivity(InitActivity.class, next[0]).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return init.isFinishing();
			}
		});
		Product door = ProductService.getInstance().loadProductBySId("pelviren", "1001");
		assertNotNull(door);
		assertEquals("PV-101 实木复合门", door.getName());
		assertNotNull(BomService.getInstance().loadOne("pelviren", "71"));
		assertFalse(LibraryVersionService.getInstance().loadOne("pelviren", "3").isEmpty());
	}

	@Test
	public void downloadThatEndsWhileTheScreenIsAwayOpensMainOnReturn() throws Exception {
		server.setPaid("pelviren", true);
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.edit_user)).setText("pelviren");
		((EditText) login.findViewById(R.id.edit_password)).setText("pv8866");
		login.findViewById(R.id.btn_login).performClick();
		final Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
		ActivityController<InitActivity> init;
		synchronized (server) { // the server answers once the user has left the screen
			init = Robolectric.buildActivity(InitActivity.class, next[0]).setup();
			init.pause();
		}
		waitFor(() -> Integer.valueOf(100).equals(MyApplication.getApp().getDownloadProgressMap().get(9)));
		idle(200);
		assertNull(shadowOf(init.get()).getNextStartedActivity());
		init.resume();
		assertNotNull(shadowOf(init.get()).getNextStartedActivity());
		assertTrue(init.get().isFinishing());
	}

	private static void waitFor(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!done.call()) {
			if (System.currentTimeMillis() > end) fail("timed out");
			idle(20);
		}
	}

	private static void idle(long ms) throws InterruptedException {
		for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(10)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
