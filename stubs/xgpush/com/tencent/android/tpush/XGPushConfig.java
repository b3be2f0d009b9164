// Stand-in for Tencent XG push (com.tencent.android.tpush): push settings.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    static boolean debug;

    public static void enableDebug(Context context, boolean enable) {
        // Only stores the flag, unlike the real SDK, which turns on its debug logging.
        debug = enable;
    }
}
