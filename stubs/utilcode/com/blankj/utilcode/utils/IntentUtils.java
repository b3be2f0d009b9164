// Stand-in for blankj utilcode 1.x (com.blankj.utilcode.utils): share-text intent.
package com.blankj.utilcode.utils;

import android.content.Intent;

public class IntentUtils {
    public static Intent getShareTextIntent(String content) {
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, content).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
