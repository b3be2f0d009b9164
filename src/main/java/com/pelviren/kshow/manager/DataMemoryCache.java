/*
 * Keeps an in-memory map from each single bid to its BomRelationship, built by splitting every
 * stored relationship's comma-separated bids. getBomRelationShipCache fills the map whenever it is
 * empty, and clearBomRelationShipCache empties it so the next get reloads from
 * BomRelationshipService.
 */
package com.pelviren.kshow.manager;

import android.text.TextUtils;

import com.pelviren.kshow.dao.BomRelationshipService;
import com.pelviren.kshow.model.BomRelationship;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataMemoryCache {

    private static Map<String,BomRelationship> bomRelationShipCache=new HashMap<>();

    // 按bid建立BomRelationship索引，重复的bid保留最先出现的一条
    public static void initBomRelationShipCache(){
        List<BomRelationship> relationList = BomRelationshipService.getInstance().loadAll();

        for (BomRelationship relationship:relationList) {
            String bids = relationship.getBids();
            if(!TextUtils.isEmpty(bids)){
                String[] bidArray = bids.split(",");
                for (String bid:bidArray) {
                    // Empty pieces, as in "a,,b", are skipped, and the existing-key check keeps
                    // earlier entries across repeated builds.
                    if(!TextUtils.isEmpty(bid) && bomRelationShipCache.get(bid)==null){
                        bomRelationShipCache.put(bid,relationship);
                    }
                }
            }
        }
    }


    public static Map<String,BomRelationship> getBomRelationShipCache() {
        if(bomRelationShipCache==null || bomRelationShipCache.size()==0){
            initBomRelationShipCache();
        }
        return bomRelationShipCache;
    }

    public static void clearBomRelationShipCache(){
        bomRelationShipCache.clear();
    }

}
