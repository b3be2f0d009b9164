// Stand-in for iFlytek MSC speech SDK (com.iflytek.cloud): engine init callback.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
