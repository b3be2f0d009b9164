package com.pelviren.kshow.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.text.TextUtils;

import com.pelviren.kshow.AppConstants;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.util.AppUtils;
import com.pelviren.kshow.util.DateUtil;
import com.pelviren.kshow.util.SharedPreferencesTool;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传设备位置：取系统最近一次定位，联网时发给 INSERT_LOCATION（JSON 数组，一个点），然后停止。
 */
public class LocateService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Location location = getLastLocation();
        String uid = new SharedPreferencesTool(this).getUid();
        if (location != null && !TextUtils.isEmpty(uid) && AppUtils.isNetworkAvailable(this) != 0) {
            try {
                JSONObject point = new JSONObject();
                point.put("uid", uid);
                point.put("lat", location.getLatitude());
                point.put("lon", location.getLongitude());
                point.put("time", DateUtil.getDetailDate());
                VolleyUtil.doPostJson(AppConstants.KshowWebsiteApiUrl.INSERT_LOCATION,
                        new JSONArray().put(point).toString(), null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /** The newest last-known fix of the enabled providers; null without permission or fix. */
    private Location getLastLocation() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (manager == null) {
            return null;
        }
        for (String provider : manager.getProviders(true)) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException e) {
                return null;
            }
        }
        return best;
    }
}
