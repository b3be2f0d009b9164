/*
 * Checks VolleyUtil's GET and form POST against a real HTTP server. A JDK HttpServer on a free
 * local port echoes each request as "method URI body 好", and answers /fail with status 500. The
 * test sends three requests, each with a CallBack that writes into its own slot of a shared array.
 * It then runs the main looper until all three slots are filled or ten seconds pass, and compares
 * the slots with the expected echoes.
 */
package com.pelviren.kshow.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.volley.VolleyError;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.Collections;

/** GET and form POST through VolleyUtil reach the server and hand its reply to success; an HTTP error goes to failed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VolleyUtilTest {
	private HttpServer server;
	private String base;

	@Before
	public void start() throws Exception {
		// Port 0 lets the system choose a free port, which is read back to build base.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws java.io.IOException {
				InputStream in = ex.getRequestBody();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				// Reads the body one byte at a time until read returns -1. A GET has no body, so
				// an empty string goes into the echo.
				for (int b; (b = in.read()) >= 0; ) body.write(b);
				// With an empty body, a GET becomes "GET <uri>" plus two spaces and " 好". That is
				// the double space the first assertion expects.
				byte[] reply = (ex.getRequestMethod() + " " + ex.getRequestURI() + " " + body.toString("UTF-8") + " 好").getBytes("UTF-8");
				// The length must be sent before the body is written, and it is the byte count of
				// the UTF-8 text, not its character count.
				ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/fail") ? 500 : 200, reply.length);
				ex.getResponseBody().write(reply);
				ex.close();
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void repliesGoToSuccessAndErrorsToFailed() throws Exception {
		String[] got = new String[3];
		VolleyUtil.doGet(base + "/kshow/?r=A/index&cmd=x&uid=1", record(got, 0));
		VolleyUtil.doPost(base + "/p", Collections.singletonMap("name", "k s"), record(got, 1));
		VolleyUtil.doGet(base + "/fail", record(got, 2));
		// The callbacks are posted to the main looper, which Robolectric does not run by itself
		// here, so the loop idles it every 20 ms. After the ten-second deadline, a slot that is
		// still null fails its assertion.
		for (long end = System.currentTimeMillis() + 10000; (got[0] == null || got[1] == null || got[2] == null)
				&& System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("GET /kshow/?r=A/index&cmd=x&uid=1  好", got[0]);
		// Form encoding turns the space in "k s" into '+', and the encoded body ends with '&'
		// after its one pair.
		assertEquals("POST /p name=k+s& 好", got[1]);
		assertEquals("failed 500", got[2]);
	}

	private static VolleyUtil.CallBack record(final String[] got, final int i) {
		return new VolleyUtil.CallBack() {
			@Override
			public void success(String result) {
				got[i] = result;
			}

			@Override
			public void failed(VolleyError error) {
				// A failure without an HTTP reply has no networkResponse, and is recorded as
				// "failed -".
				got[i] = "failed " + (error.networkResponse == null ? "-" : error.networkResponse.statusCode);
			}
		};
	}
}
