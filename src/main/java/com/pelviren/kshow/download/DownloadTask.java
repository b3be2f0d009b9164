/*
 * Downloads one HTTP file on a background thread and reports the result on the main thread through
 * DownloadListener. doInBackground takes the URL, the save directory and the file name, and
 * streams the body into a .tmp file beside the target. Only after the last byte does it replace
 * the target by deleting it and renaming the .tmp file. Percent progress goes through
 * publishProgress to onProgressUpdate, which forwards only increases. The status that
 * doInBackground returns picks success or failure in onPostExecute, while cancel() ends in
 * onCancelled.
 */
package com.pelviren.kshow.download;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file: execute(url, saveDir, fileName). The file is written under a ".tmp" name and
 * renamed when complete; a file already there with the server's length counts as done.
 */
public class DownloadTask extends AsyncTask<String, Integer, Integer> {

    /**
     * Status codes returned by doInBackground and turned into listener calls in onPostExecute.
     */
    private static final int TYPE_SUCCESS = 0;
    private static final int TYPE_FAILED = 1;
    private static final int TYPE_CANCELED = 2;

    private DownloadListener listener;
    /**
     * Highest percent already passed to the listener, used to drop repeated or smaller values.
     */
    private int lastProgress;

    public DownloadTask(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(String... params) {
        File dir = new File(params[1]);
        dir.mkdirs();
        File file = new File(dir, params[2]);
        File tmpFile = new File(dir, params[2] + ".tmp");
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            conn = (HttpURLConnection) new URL(params[0]).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            // Any status other than 200 ends as a failure before anything is written to disk.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return TYPE_FAILED;
            }
            // Content-Length, or -1 when the server does not send one.
            long total = conn.getContentLength();
            // An existing file with exactly the server's length counts as already downloaded, so
            // it is not fetched again.
            if (file.exists() && file.length() == total) {
                return TYPE_SUCCESS;
            }
            in = conn.getInputStream();
            out = new FileOutputStream(tmpFile);
            byte[] buffer = new byte[8192];
            long done = 0;
            int len;
            while ((len = in.read(buffer)) != -1) {
                // Checked once per buffer, so a cancel takes effect after at most one more 8 KB
                // read.
                if (isCancelled()) {
                    return TYPE_CANCELED;
                }
                out.write(buffer, 0, len);
                done += len;
                // Example: 4096 of 16384 bytes gives 25. With an unknown length no progress is
                // published at all.
                if (total > 0) {
                    publishProgress((int) (done * 100 / total));
                }
            }
            // Closed and set to null before the rename, so the data is flushed and the finally
            // block does not close it a second time.
            out.close();
            out = null;
            // Deletes the old target first so the rename has a free destination; if the rename
            // still fails, the task reports failure.
            file.delete();
            return tmpFile.renameTo(file) ? TYPE_SUCCESS : TYPE_FAILED;
        } catch (IOException e) {
            e.printStackTrace();
            return TYPE_FAILED;
        } finally {
            // Runs on every exit, including the early returns for a bad status or a cancel, so the
            // streams and the connection are always released.
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (conn != null) conn.disconnect();
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Forwards only a higher percent, so the listener never sees progress repeat or go
        // backwards.
        if (values[0] > lastProgress) {
            lastProgress = values[0];
            listener.onProgress(lastProgress);
        }
    }

    @Override
    protected void onPostExecute(Integer status) {
        if (status == TYPE_SUCCESS) {
            listener.onSuccess();
        } else if (status == TYPE_FAILED) {
            listener.onFailed();
        } else {
            listener.onCanceled();
        }
    }

    @Override
    protected void onCancelled() {
        // AsyncTask calls this instead of onPostExecute once the task has been cancelled.
        listener.onCanceled();
    }
}
