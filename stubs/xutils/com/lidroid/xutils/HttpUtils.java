// Stand-in for xUtils 2 (com.lidroid.xutils): HTTP over HttpURLConnection on a background thread, callbacks on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpUtils {
    private static final int TIMEOUT = 15000;

    /**
     * Returns nothing, so a request cannot be cancelled, whereas xUtils returns an HttpHandler for
     * that.
     */
    public <T> void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params, final RequestCallBack<T> callBack) {
        start(callBack, new Job<T>() {
            @SuppressWarnings("unchecked")
            public ResponseInfo<T> run() throws Exception {
                String form = params == null ? "" : params.toFormString();
                boolean post = method == HttpRequest.HttpMethod.POST;
                String u = post || form.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + form;
                HttpURLConnection conn = open(u);
                conn.setRequestMethod(method.name());
                if (post) {
                    byte[] body = form.getBytes("UTF-8");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    conn.setFixedLengthStreamingMode(body.length);
                    OutputStream out = conn.getOutputStream();
                    out.write(body);
                    out.close();
                }
                int code = check(conn);
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                copy(conn.getInputStream(), buf, -1, 0, null, null);
                conn.disconnect();
                return new ResponseInfo<T>((T) buf.toString("UTF-8"), code);
            }
        });
    }

    /**
     * Like send, returns no HttpHandler, so a download cannot be stopped.
     */
    public void download(final String url, final String target, final boolean autoResume, final boolean autoRename, final RequestCallBack<File> callBack) {
        start(callBack, new Job<File>() {
            public ResponseInfo<File> run() throws Exception {
                File file = new File(target);
                if (file.getParentFile() != null) file.getParentFile().mkdirs();
                long have = autoResume && file.exists() ? file.length() : 0;
                HttpURLConnection conn = open(url);
                if (have > 0) conn.setRequestProperty("Range", "bytes=" + have + "-");
                if (have > 0 && conn.getResponseCode() == 416) {
                    conn.disconnect();
                    return new ResponseInfo<File>(file, 416);
                }
                int code = check(conn);
                if (code != 206) have = 0;
                long len = conn.getContentLengthLong();
                long total = len < 0 ? -1 : have + len;
                OutputStream out = new FileOutputStream(file, have > 0);
                try {
                    copy(conn.getInputStream(), out, total, have, callBack, new Handler(Looper.getMainLooper()));
                } finally {
                    out.close();
                }
                String disposition = conn.getHeaderField("Content-Disposition");
                conn.disconnect();
                if (autoRename && disposition != null) {
                    Matcher m = Pattern.compile("filename=\"?([^\";]+)\"?").matcher(disposition);
                    if (m.find()) {
                        File renamed = new File(file.getParentFile(), new File(m.group(1).trim()).getName());
                        if (file.renameTo(renamed)) file = renamed;
                    }
                }
                return new ResponseInfo<File>(file, code);
            }
        });
    }

    private interface Job<T> {
        ResponseInfo<T> run() throws Exception;
    }

    private static <T> void start(final RequestCallBack<T> callBack, final Job<T> job) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            public void run() {
                callBack.onStart();
            }
        });
        // Each request gets its own new thread, where xUtils queues requests on a shared pool of a
        // few threads.
        new Thread(new Runnable() {
            public void run() {
                try {
                    final ResponseInfo<T> info = job.run();
                    main.post(new Runnable() {
                        public void run() {
                            callBack.onSuccess(info);
                        }
                    });
                } catch (Exception e) {
                    final HttpException he = e instanceof HttpException ? (HttpException) e : new HttpException(0, String.valueOf(e.getMessage()), e);
                    main.post(new Runnable() {
                        public void run() {
                            callBack.onFailure(he, he.getMessage());
                        }
                    });
                }
            }
        }, "xutils-http").start();
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        return conn;
    }

    private static int check(HttpURLConnection conn) throws IOException, HttpException {
        int code = conn.getResponseCode();
        if (code >= 300) {
            conn.disconnect();
            throw new HttpException(code, code + " " + conn.getResponseMessage(), null);
        }
        return code;
    }

    private static void copy(InputStream in, OutputStream out, final long total, long current, final RequestCallBack<File> cb, Handler main) throws IOException {
        byte[] b = new byte[8192];
        long last = 0;
        try {
            for (int n; (n = in.read(b)) != -1; ) {
                out.write(b, 0, n);
                current += n;
                long now = System.currentTimeMillis();
                if (cb != null && total > 0 && (now - last >= 200 || current == total)) {
                    last = now;
                    final long cur = current;
                    main.post(new Runnable() {
                        public void run() {
                            cb.onLoading(total, cur, false);
                        }
                    });
                }
            }
        } finally {
            in.close();
        }
    }
}
