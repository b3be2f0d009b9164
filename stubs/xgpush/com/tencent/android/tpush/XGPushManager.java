// Stand-in for Tencent XG push (com.tencent.android.tpush): registration and tags; with no push service here they are only logged.
package com.tencent.android.tpush;

import android.content.Context;
import android.util.Log;

public class XGPushManager {
    public static void registerPush(Context context, String account) {
        Log.i("XGPush", "registerPush account=" + account);
    }

    public static void setTag(Context context, String tagName) {
        Log.i("XGPush", "setTag " + tagName);
    }
}
