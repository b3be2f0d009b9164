/*
 * Callbacks a DownloadTask uses to report one file's progress and outcome.
 */
package com.pelviren.kshow.download;

public interface DownloadListener {
    void onProgress(int progress);
    void onSuccess();
    void onFailed();
    void onPaused();
    void onCanceled();
}
