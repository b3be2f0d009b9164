/*
 * Sends a JSON request through Volley and parses the reply as a JSONObject, adding the same
 * session cookie header that BaseStringRequest builds in cookieHeaders. Successful replies reach
 * the listener, and undecodable ones reach the error listener as ParseError.
 */
package com.pelviren.kshow.net;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * JsonObjectRequest (GET when jsonRequest is null) with the session cookie; the reply is read as UTF-8.
 */
public class BaseJsonObjectRequest extends JsonObjectRequest {

	public BaseJsonObjectRequest(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(url, jsonRequest, listener, errorListener);
		// Timeout of 60000 ms, 0 retries and backoff multiplier 1: the server gets a single
		// attempt lasting up to a minute, after which the error listener is called.
		setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1f));
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		return BaseStringRequest.cookieHeaders();
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		try {
			// The bytes are always decoded as UTF-8, whatever charset the response header names. A
			// body that is not a JSON object, such as an array or an HTML error page, fails in the
			// JSONObject constructor and is delivered as ParseError.
			return Response.success(new JSONObject(new String(response.data, "UTF-8")), HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (JSONException e) {
			return Response.error(new ParseError(e));
		}
	}
}
