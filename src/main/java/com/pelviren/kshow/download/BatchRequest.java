/*
 * Fetches several URLs as JSON through the app's Volley queue and hands one combined result to a
 * BatchRequestCallback once every request has answered or failed. requestAll queues all requests
 * at once. Each response or error raises finishCount and calls handleJsonMerge, which acts only
 * when that count equals the number of URLs. One kept object is passed on as is, several are
 * merged, and none gives an error.
 */
package com.pelviren.kshow.download;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.net.BaseJsonObjectRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BatchRequest {

    private List<JSONObject> jsonObjs;
    private BatchRequestCallback callback;
    private List<String> reqUrls;
    private MyApplication app;
    /**
     * Answers and errors both count here, so a failed URL still lets the batch finish.
     */
    private int finishCount;

    public BatchRequest(List<String> reqUrls, MyApplication app, BatchRequestCallback callback) {
        this.reqUrls = reqUrls;
        this.app = app;
        jsonObjs = new ArrayList<JSONObject>();
        this.callback = callback;
    }

    /**
     * With an empty URL list nothing is queued and the callback is never called.
     */
    public void requestAll() {
        for (int i = 0; i < this.reqUrls.size(); i++) {
            BaseJsonObjectRequest req = new BaseJsonObjectRequest(reqUrls.get(i), null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonO) {
                    finishCount++;
                    // A null body, or one whose text is "[]", is not kept but has already been
                    // counted.
                    if(jsonO != null && !jsonO.toString().equals("[]")){
                        jsonObjs.add(jsonO);
                    }
                    handleJsonMerge();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    finishCount++;
                    handleJsonMerge();
                }
            });
            // Volley policy of a 50000 ms timeout, one retry and backoff multiplier 1.0, so the
            // retry also waits 50 s.
            req.setRetryPolicy(new DefaultRetryPolicy(50000,1,1.0f));
            this.app.addToRequestQueue(req);
        }
    }

    /**
     * 所有数据都请求完成后，会合并成一个新的对象返回
     */
    private void handleJsonMerge() {
        if (this.finishCount == this.reqUrls.size() && this.callback != null) {
            if (this.jsonObjs.size() == 0) {
                callback.error("no data");
            } else if (this.jsonObjs.size() == 1) {
                JSONObject jsonO = this.jsonObjs.get(0);
                callback.response(jsonO);
            } else {
                JSONObject jsonO = new JSONObject();
                // 合并所有JsonObj对象
                for (JSONObject jsonObject : this.jsonObjs) {
                    Iterator<String> keys = jsonObject.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        try {
                            // Objects are copied in arrival order, so a duplicate key keeps the
                            // later response's value; e.g. {a:1} then {a:2,b:3} gives {a:2,b:3}.
                            jsonO.put(key, jsonObject.get(key));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                callback.response(jsonO);
            }
        }
    }

}
