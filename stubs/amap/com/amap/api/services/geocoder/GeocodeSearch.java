// Stand-in for AMap (com.amap.api): reverse geocoding; there is no AMap search service on this host, so a query fails with AMapException.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;

public class GeocodeSearch {
    public GeocodeSearch(Context context) {
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        throw new AMapException("逆地理编码服务不可用");
    }
}
