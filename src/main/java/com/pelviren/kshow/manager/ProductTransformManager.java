/*
 * Works out which boms follow a selection change on a product, reading bom relationships from the
 * in-memory cache keyed by bom sid and loading boms and product areas through the services.
 * getGroupNameBom and getGroupNameGridBom both end by matching the product area's name against the
 * category names to find the slot index, which they return with the bom in a GroupNameBomResult.
 * Both return null whenever a step finds nothing. getColorRelatedBom filters boms by color, and
 * getRelativeBomByBid expands one bom into its related boms.
 */
package com.pelviren.kshow.manager;

import android.text.TextUtils;

import com.pelviren.kshow.KshowDataCenter;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.dao.BomRelationshipService;
import com.pelviren.kshow.dao.BomService;
import com.pelviren.kshow.dao.ProductAreaService;
import com.pelviren.kshow.manager.entity.BomRecyclerItem;
import com.pelviren.kshow.manager.entity.GroupNameBomResult;
import com.pelviren.kshow.model.Bom;
import com.pelviren.kshow.model.BomRelationship;
import com.pelviren.kshow.model.ProductArea;
import com.pelviren.kshow.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductTransformManager {
    /**
     * 获取改变分类名字的组合序列
     * @param categoryNameList
     */
    public static GroupNameBomResult getGroupNameBom(Bom currBom,List<Bom>boms,List<String>categoryNameList,String productId){
        //主模板需要改变套件，先找到它对应的名字
        BomRelationship relationShip = DataMemoryCache.getBomRelationShipCache().get(currBom.getSid());
        // Without a relationship or a group name for the current bom there is nothing to match
        // against, so no change applies.
        if (relationShip == null) return null;
        String groupName = relationShip.getGroupName();
        if(TextUtils.isEmpty(groupName))return null;
        String changeBid = null;
        // The loop does not break, so if several boms share the group, the last match in list
        // order decides changeBid. The current relationship and relationships with colorId "0" are
        // excluded.
        for(Bom temp : boms){
            BomRelationship relationship= DataMemoryCache.getBomRelationShipCache().get(temp.getSid());
            if(relationship == null ) continue;
            if(groupName.equals(relationship.getGroupName())
                    &&!relationship.getSid().equals(relationShip.getSid())
                    && !"0".equals(relationship.getColorId())) {
                // bids must hold at least two comma-separated entries; for example, "A,B,C" yields
                // "B".
                String[] bids = relationship.getBids().split(",");
                changeBid = bids[1];//取第二个bid
            }
        }
        if(changeBid == null) return null;
        String userName = MyApplication.getApp().getUser_2().getUserName();
        // changeBom can be null if the bid is not stored, and it is still put in the result.
        Bom changeBom = BomService.getInstance().loadOne(userName,changeBid);
        ProductArea productArea = ProductAreaService.getInstance().loadByBid(userName, currBom.getSid(), productId);
        if(productArea == null) return null;
        int bomIndex = -1;
        // Every category name found inside the area name overwrites bomIndex, so the last match
        // wins; for example, area name "AB" with categories ["A","B"] gives 1.
        for(int i=0;i<categoryNameList.size();i++){
            String name = categoryNameList.get(i);
            if(productArea.getName().contains(name)) bomIndex = i;
        }
        if(bomIndex <0) return null;

        GroupNameBomResult result = new GroupNameBomResult();
        result.changeBom = changeBom;
        result.bomIndex = bomIndex;
        return result;
    }

    /**
     * 格子套件变化的结果
     */
    public static GroupNameBomResult getGroupNameGridBom(String currColorId,Bom currBom,List<String>categoryNameList,String productId){
        //拿当前颜色接近的格子
        String nearGrids = "";
        // Without a bindBomId the grid step is skipped and currBom is returned unchanged once the
        // category index is found.
        if(currBom.getBindBomId() != null){
            // Each non-empty grid id needs a cached relationship with a group name, and a
            // non-empty currColorId. If any of these is missing, the whole method returns null.
            String [] gridArray = currBom.getBindBomId().split(",");
            for(int i=0;i<gridArray.length;i++){
                if(StringUtils.isStringEmpty(gridArray[i])) continue;
                BomRelationship currRelationship = DataMemoryCache.getBomRelationShipCache().get(gridArray[i]);
                if(currRelationship == null) return null;
                String groupName = currRelationship.getGroupName();
                if(TextUtils.isEmpty(groupName)) return null;
                if(StringUtils.isStringEmpty(currColorId)) return null;
                String nearBid = null;
                // The first relationship in the group whose colorIdEx contains currColorId as a
                // substring is used, so "1" also matches "12".
                List<BomRelationship> boms = BomRelationshipService.getInstance().loadByGroupName(groupName);
                for(BomRelationship bomRelationship : boms){
                    if(!TextUtils.isEmpty(bomRelationship.getColorIdEx())
                            && bomRelationship.getColorIdEx().contains(currColorId)){
                        //找到符合颜色的格子
                        String bids = bomRelationship.getBids();
                        String[] bidsArr = bids.split(",");
                        nearBid = bidsArr[1];
                        break;
                    }
                }

                // nearGrids is assigned rather than appended, so after the loop it holds only the
                // last grid found, with a trailing comma.
                if(nearBid != null &&!nearGrids.contains(nearBid)) nearGrids = nearBid+",";
            }
            //如果没有找到后面格子取默认的格子
            if(StringUtils.isStringEmpty(nearGrids) || nearGrids.equals("null,")){
                nearGrids = currBom.getBindBomId();
                String productDefaultGridBom = KshowDataCenter.getProductDefaultGridBom(productId);
                if(!TextUtils.isEmpty(productDefaultGridBom)){
                    nearGrids = productDefaultGridBom;
                }
            }
            // Commas are stripped, so "x," becomes "x"; a multi-id fallback such as "a,b" becomes
            // "ab".
            nearGrids = nearGrids.replace(",","");
            // The caller's currBom is changed in place, and the same instance is returned in the
            // result.
            currBom.setBindBomId(nearGrids);
        }
        ProductArea productArea = ProductAreaService.getInstance().loadByBid(KshowDataCenter.userName, currBom.getSid(), productId);
        if(productArea == null) return null;
        int bomIndex = -1;
        for(int i=0;i<categoryNameList.size();i++){
            String name = categoryNameList.get(i);
            if(productArea.getName().contains(name)) bomIndex = i;
        }
        if(bomIndex <0) return null;

        GroupNameBomResult result = new GroupNameBomResult();
        result.changeBom = currBom;
        result.bomIndex = bomIndex;
        return result;
    }


    /**
     * The result keeps the order of all. A bom with a cached relationship is judged by color id;
     * any other bom is judged by its name.
     */
    public static List<Bom> getColorRelatedBom(String colorId,String colorName,List<Bom>all){
        List<Bom> colorBoms = new ArrayList<Bom>();
        for(Bom temp : all){
            BomRelationship relationship= DataMemoryCache.getBomRelationShipCache().get(temp.getSid());
            if(relationship != null){
                if(selectByBomRelationShip(relationship,colorId)){
                    colorBoms.add(temp);
                }
            }else{
                //兼容旧配置方式,根据名字搜索
                if(selectByColorName(temp,colorName)){
                    colorBoms.add(temp);
                }
            }
        }
        return colorBoms;
        
    }
    /**
     * colorIdEx takes precedence over colorId when it is non-empty. It matches when it equals "0"
     * or colorId, or when colorId is a whole comma-delimited token; for example, "3,7,9" matches
     * "7" but not "3,77".
     */
    private static boolean selectByBomRelationShip(BomRelationship relationship,String colorId){
        //特殊处理0：颜色为0的套件适用于所有颜色
        if(!TextUtils.isEmpty(relationship.getColorIdEx())){
            if(relationship.getColorIdEx().equals("0")
                    ||relationship.getColorIdEx().equals(colorId)
                    //colorId在中间
                    ||relationship.getColorIdEx().contains("," + colorId + ",")
                    //colorId在开始
                    ||relationship.getColorIdEx().startsWith(colorId + ",")
                    //colorId在结束
                    || relationship.getColorIdEx().endsWith("," +colorId)
                    ){
                return true;
            }
        }else{
            // This branch requires colorId to be non-null, since it calls equals on it.
            if("0".equals(relationship.getColorId())||colorId.equals(relationship.getColorId())){
                return true;
            }
        }
        return false;
    }

    /**
     * A name without "--" always passes. Otherwise the text after the last "--" must equal
     * colorName; for example, "Door--Red" passes for "Red".
     */
    private static boolean selectByColorName(Bom bom, String colorName){
        boolean success = true;
        String bomColorName = bom.getName();
        if(bomColorName.contains("--")){
            int bomIndex = bomColorName.lastIndexOf("--");
            bomColorName  = bomColorName.substring(bomIndex + 2);
            if(bomColorName == null ||!bomColorName.equals(colorName)){
                success = false;
            }
        }
        return success;
    }

    /**
     * Returns the boms listed in the relationship's bids. If none load, it returns the bom itself
     * with bindBomId applied; if the bom itself is not stored, the list is empty.
     */
    public static List<Bom>getRelativeBomByBid(String bid, String bindBomId){
        String userName = MyApplication.getApp().getUser_2().getUserName();
        List<Bom> result = new ArrayList<>();
        Bom bomById = BomService.getInstance().loadOne(userName, bid);
        if(bomById == null) return result;
        BomRelationship bomRelationship = DataMemoryCache.getBomRelationShipCache().get(bomById.getSid());
        if(bomRelationship != null){
            //添加关联的套件
            String[] bids = bomRelationship.getBids().split(",");
            for(String singleBid : bids){
                if(singleBid == null || "".equals(singleBid)) continue;
                Bom bom3 = BomService.getInstance().loadOne(userName,singleBid);
                if(bom3!= null) result.add(bom3);
                if("0".equals(singleBid)){
                    Bom bomTransparent = BomService.getInstance().loadFirst();
                    bomTransparent.setFileUrl("http://static.example/mobile/trans.png");
                    result.add(bomTransparent);
                }
            }
        }
        // The bom itself, with bindBomId set, is used only when no related bom was added.
        if(result.isEmpty()){
            bomById.setBindBomId(bindBomId);
            result.add(bomById);
        }
        return result;
    }

    public static List<BomRecyclerItem>getRecyclerItems(List<String>names,List<String>thumbs, List<String>styleIds, List<String>bindBomId){
        List<BomRecyclerItem> items = new ArrayList<>();
        // names sets the count, and thumbs must be at least as long. styleIds and bindBomId are
        // optional, but when non-empty they must be at least as long as names.
        for(int i=0;i<names.size();i++){
            BomRecyclerItem recyclerAdapterData = new BomRecyclerItem();
            recyclerAdapterData.name = names.get(i);
            recyclerAdapterData.thumbUrl = thumbs.get(i);
            if(styleIds != null && styleIds.size() > 0){
                recyclerAdapterData.styleId = styleIds.get(i);
            }
            if(bindBomId != null && bindBomId.size() > 0){
                recyclerAdapterData.bindBomId = bindBomId.get(i);
            }
            items.add(recyclerAdapterData);
        }
        return items;
    }
}
