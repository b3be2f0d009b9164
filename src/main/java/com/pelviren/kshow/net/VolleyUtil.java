/*
 * All calls go through one lazily built queue. doGet, doPost and doPostJson each wrap the URL in a
 * BaseStringRequest, so the cookie, timeout and UTF-8 handling apply, while listener and
 * errorListener adapt Volley's callbacks to CallBack. Because the queue uses NoCache, every
 * request reaches the network.
 */
package com.pelviren.kshow.net;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

import java.util.HashMap;
import java.util.Map;

/**
 * One shared Volley queue (HttpURLConnection stack) and the GET / form POST / JSON POST helpers.
 * Replies and errors reach the CallBack on the main thread; a null CallBack sends and forgets.
 */
public class VolleyUtil {
	/**
	 * Built on first use by getRequestQueue and then kept for the life of the process; nothing
	 * here stops it.
	 */
	private static RequestQueue requestQueue;

	public interface CallBack {
		void success(String result);

		void failed(VolleyError error);
	}

	/**
	 * Synchronized so that two threads calling first at the same moment cannot each build and
	 * start a queue with its own dispatcher threads; without start(), added requests would wait
	 * forever.
	 */
	private static synchronized RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
			requestQueue.start();
		}
		return requestQueue;
	}

	public static <T> void addToRequestQueue(Request<T> req) {
		getRequestQueue().add(req);
	}

	public static void doGet(String url, CallBack callBack) {
		addToRequestQueue(new BaseStringRequest(url, listener(callBack), errorListener(callBack)));
	}

	/** Form POST; null params send an empty form. */
	public static void doPost(String url, Map<String, String> params, CallBack callBack) {
		addToRequestQueue(new BaseStringRequest(Request.Method.POST, url,
				params == null ? new HashMap<String, String>() : params, listener(callBack), errorListener(callBack)));
	}

	/** POST with a JSON body. */
	public static void doPostJson(String url, String json, CallBack callBack) {
		// A null json becomes "", so the request still takes the raw-body path: JSON content type
		// and a zero-byte body rather than form encoding.
		addToRequestQueue(new BaseStringRequest(url, json == null ? "" : json, listener(callBack), errorListener(callBack)));
	}

	private static Response.Listener<String> listener(final CallBack callBack) {
		return new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// The null check is what lets callers pass a null CallBack and ignore the reply.
				if (callBack != null) callBack.success(response);
			}
		};
	}

	private static Response.ErrorListener errorListener(final CallBack callBack) {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (callBack != null) callBack.failed(error);
			}
		};
	}
}
