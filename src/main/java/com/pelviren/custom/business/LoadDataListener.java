package com.pelviren.custom.business;

import org.afinal.simplecache.ACache;

/**
 * YaSiWangBusiness.init calls this with the cache before it looks up any views.
 */
public interface LoadDataListener {
    public void loadData(ACache cache);
}
