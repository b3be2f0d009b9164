// Stand-in for AMap (com.amap.api): reverse geocoding; there is no AMap search service on this host, so a query answers with no result.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GeocodeSearch {
    private OnGeocodeSearchListener listener;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Answers on the main thread with no result, as the service is not there. */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        final OnGeocodeSearchListener target = listener;
        if (target != null) {
            // rCode is always -1 here, while AMap signals success with 1000.
            new Handler(Looper.getMainLooper()).post(() -> target.onRegeocodeSearched(null, -1));
        }
    }
}
