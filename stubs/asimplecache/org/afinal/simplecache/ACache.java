// Stand-in for ASimpleCache (org.afinal.simplecache.ACache): a key/value cache kept as files under the app's cache dir.
package org.afinal.simplecache;

import android.content.Context;

import org.json.JSONArray;

import java.io.File;
import java.io.FileInputStream;

public class ACache {
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static ACache get(Context ctx) {
        return new ACache(new File(ctx.getCacheDir(), "ACache"));
    }

    public JSONArray getAsJSONArray(String key) {
        // No expiry is checked here; ASimpleCache drops entries whose saved lifetime has passed.
        File file = new File(dir, String.valueOf(key.hashCode()));
        if (!file.exists()) return null;
        try {
            FileInputStream in = new FileInputStream(file);
            byte[] b = new byte[(int) file.length()];
            int off = 0;
            for (int n; off < b.length && (n = in.read(b, off, b.length - off)) > 0; ) off += n;
            in.close();
            return new JSONArray(new String(b, 0, off, "UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }
}
