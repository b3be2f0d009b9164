/*
 * Receives a BatchRequest's merged JSON object or its error message.
 */
package com.pelviren.kshow.download;

import org.json.JSONObject;

public interface BatchRequestCallback {
    public void response(JSONObject jsonO);

    public void error(String msg);
}
