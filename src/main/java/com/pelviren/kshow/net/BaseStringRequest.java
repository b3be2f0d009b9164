/*
 * Volley string request that BaseJsonObjectRequest and VolleyUtil rely on. It attaches the stored
 * session cookie, sends either form params through getParams or a raw JSON body, and always
 * decodes replies as UTF-8. Which body is sent depends only on whether body is non-null.
 */
package com.pelviren.kshow.net;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.util.SharedPreferencesHelper;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * StringRequest that sends the session cookie stored at login, reads replies as UTF-8 and can carry
 * form params or a raw (JSON) body.
 */
public class BaseStringRequest extends StringRequest {
	private static final Charset UTF8 = Charset.forName("UTF-8");
	/**
	 * Form fields handed to Volley through getParams; they are encoded only when body is null,
	 * because getBody otherwise returns the raw body instead.
	 */
	private Map<String, String> params;
	private String body;
	/**
	 * When true, getHeaders leaves out the stored cookie; it must be set before the request is
	 * queued, since headers are read when the request is sent.
	 */
	private boolean login;

	public BaseStringRequest(int method, String url, Map<String, String> params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.params = params;
		// A 15 s timeout with no retries, so each request is tried exactly once.
		setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1f));
	}

	public BaseStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		this(method, url, (Map<String, String>) null, listener, errorListener);
	}

	public BaseStringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		this(Method.GET, url, (Map<String, String>) null, listener, errorListener);
	}

	/** POST with a raw body (JSON). */
	public BaseStringRequest(String url, String body, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		// params stays null here, so only the raw body is sent.
		this(Method.POST, url, (Map<String, String>) null, listener, errorListener);
		this.body = body;
	}

	public void setLogin(boolean login) {
		this.login = login;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return params;
	}

	@Override
	public String getBodyContentType() {
		return body != null ? "application/json; charset=utf-8" : super.getBodyContentType();
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		// The string is encoded as UTF-8, matching the charset in getBodyContentType; without a
		// body, Volley's form encoding of getParams is used.
		return body != null ? body.getBytes(UTF8) : super.getBody();
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// A login request gets Volley's default headers and no Cookie, so it goes out without any
		// earlier session; every other request carries the saved cookie.
		return login ? super.getHeaders() : cookieHeaders();
	}

	/** The "Cookie" the login stored (PHPSESSID=…), or no header before any login. */
	static Map<String, String> cookieHeaders() {
		// A new map is built on each call. If the application object is null, or the "Cookie"
		// preference is missing or empty, the map stays empty and no Cookie header is sent.
		Map<String, String> headers = new HashMap<String, String>();
		MyApplication app = MyApplication.getApp();
		String cookie = app == null ? null : SharedPreferencesHelper.getInstance(app).getString("Cookie", null);
		if (!TextUtils.isEmpty(cookie)) {
			headers.put("Cookie", cookie);
		}
		return headers;
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		// Decodes as UTF-8 regardless of the charset in the response headers, so a reply in
		// another encoding would show garbled characters.
		return Response.success(new String(response.data, UTF8), HttpHeaderParser.parseCacheHeaders(response));
	}
}
