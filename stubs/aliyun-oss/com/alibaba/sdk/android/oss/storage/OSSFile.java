// Stand-in for Aliyun OSS Android SDK 1.x (com.alibaba.sdk.android.oss): an object; the upload is an HTTP PUT to http://<bucket>.<host>/<objectKey>.
package com.alibaba.sdk.android.oss.storage;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.ClientConfiguration;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.model.TokenGenerator;
import com.alibaba.sdk.android.oss.util.OSSLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class OSSFile {
    private final OSSBucket bucket;
    private final String objectKey;
    private final TokenGenerator tokenGenerator;
    private final ClientConfiguration conf;
    private final long clockOffsetMillis;
    private File file;
    private String contentType;

    public OSSFile(OSSBucket bucket, String objectKey, TokenGenerator tokenGenerator, ClientConfiguration conf, long clockOffsetMillis) {
        this.bucket = bucket;
        this.objectKey = objectKey;
        this.tokenGenerator = tokenGenerator;
        this.conf = conf;
        this.clockOffsetMillis = clockOffsetMillis;
    }

    public void setUploadFilePath(String filePath, String contentType) throws FileNotFoundException {
        File f = new File(filePath);
        if (!f.isFile()) throw new FileNotFoundException(filePath);
        this.file = f;
        this.contentType = contentType;
    }

    /**
     * Despite the name, this sends the whole file as one PUT on a new thread with no checkpoint,
     * so a failed upload starts over; the SDK's resumable upload sends parts and carries on after
     * the last finished one.
     */
    public void ResumableUploadInBackground(final SaveCallback callback) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    upload(callback);
                    callback.onSuccess(objectKey);
                } catch (Exception e) {
                    OSSLog.log("upload " + objectKey + " failed: " + e);
                    callback.onFailure(objectKey, e instanceof OSSException ? (OSSException) e : new OSSException(String.valueOf(e.getMessage()), e));
                }
            }
        }, "oss-upload").start();
    }

    private void upload(SaveCallback callback) throws Exception {
        StringBuilder path = new StringBuilder();
        for (String seg : objectKey.split("/", -1)) {
            if (path.length() > 0) path.append('/');
            path.append(URLEncoder.encode(seg, "UTF-8").replace("+", "%20"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + bucket.name + "." + bucket.hostId + "/" + path).openConnection();
        conn.setConnectTimeout(conf.getConnectTimeout());
        conn.setReadTimeout(conf.getSocketTimeout());
        conn.setRequestMethod("PUT");
        conn.setDoOutput(true);
        SimpleDateFormat fmt = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        fmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = fmt.format(new Date(System.currentTimeMillis() + clockOffsetMillis));
        String ossHeaders = "";
        if (bucket.acl != null) {
            conn.setRequestProperty("x-oss-object-acl", bucket.acl.toString());
            ossHeaders = "x-oss-object-acl:" + bucket.acl + "\n";
        }
        conn.setRequestProperty("Date", date);
        conn.setRequestProperty("Content-Type", contentType);
        if (tokenGenerator != null) {
            conn.setRequestProperty("Authorization", tokenGenerator.generateToken("PUT", "", contentType, date, ossHeaders, "/" + bucket.name + "/" + objectKey));
        }
        long total = file.length();
        conn.setFixedLengthStreamingMode(total);
        InputStream in = new FileInputStream(file);
        OutputStream out = conn.getOutputStream();
        try {
            byte[] buf = new byte[16384];
            long sent = 0;
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                sent += n;
                callback.onProgress(objectKey, (int) sent, (int) total);
            }
        } finally {
            in.close();
            out.close();
        }
        int code = conn.getResponseCode();
        conn.disconnect();
        if (code / 100 != 2) throw new OSSException("HTTP " + code + " for " + objectKey, null);
    }
}
