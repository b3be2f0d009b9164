// Stand-in for blankj utilcode 1.x (com.blankj.utilcode.utils): short toasts; the Safe variants post to the main thread.
package com.blankj.utilcode.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {
    public static void showShortToast(CharSequence text) {
        Toast.makeText(Utils.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToastSafe(final CharSequence text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                showShortToast(text);
            }
        });
    }

    public static void showShortToastSafe(int resId) {
        showShortToastSafe(Utils.getContext().getResources().getText(resId));
    }
}
