/*
 * Assembles everything a product view needs for one product: its detail records, bound rooms,
 * bound colors, the area categories in priority order, the keep-out area positions and the BOMs
 * the areas reference. It also picks one BOM per category and one color, either the product's
 * defaults or the values stored in the application's current favorite. The constructor runs all of
 * this only for a non-null product, after reading the current user name that every service query
 * takes. init runs the loaders in a fixed order: the default pickers read productAreas and
 * categoryNameList from getProductArea and currBindColors from loadColor. A favorite is read and
 * then cleared from the application, so it applies to one instance only.
 */
package com.pelviren.kshow.manager.entity;

import android.text.TextUtils;

import com.pelviren.kshow.KshowDataCenter;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.dao.BomService;
import com.pelviren.kshow.dao.ColorService;
import com.pelviren.kshow.dao.ColorSettingService;
import com.pelviren.kshow.dao.ProductDetailService;
import com.pelviren.kshow.dao.ProductInfoService;
import com.pelviren.kshow.model.Bom;
import com.pelviren.kshow.model.Color;
import com.pelviren.kshow.model.ColorSetting;
import com.pelviren.kshow.model.Favorite;
import com.pelviren.kshow.model.Product;
import com.pelviren.kshow.model.ProductArea;
import com.pelviren.kshow.model.ProductDetail;
import com.pelviren.kshow.model.ProductInfo;
import com.pelviren.kshow.model.Room;
import com.pelviren.kshow.util.ListUtil;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 组装 Product 相关的数据
 */
public class ProductRelatedData {
    public Product currProduct;
    public List<ProductDetail> currProDetails;
    public List<Room>          currBindRooms;
    public List<Color>         currBindColors;
    public List<Bom>           currProBoms;
    /**
     * Distinct area names, excluding the keep-out area, reordered in place by
     * sortCategoryNameList; setCustomBom matches BOM ids to these by position.
     */
    public List<String>         categoryNameList;
    /**
     * Priority per category name, taken from the first area with that name; outdoor-photo and
     * background areas with priority 0 are stored as -5.
     */
    public Map<String, Integer> priorityMap;
    /**
     * Chosen BOM per category name, filled either by setDefaultBom or by setCustomBom.
     */
    public Map<String, Bom>     defaultBoms = new HashMap<String, Bom>();
    public Color                defaultColor;
    public List<ColorSetting>   colorSettings;

    /**禁入区*/
    public List<Integer> shelterList;
    /**
     * Current user's name, passed to every service lookup.
     */
    private String userName;

    /**
     * With a null product nothing is loaded, and every field except defaultBoms stays null.
     */
    public ProductRelatedData(Product currProduct) {
        if (currProduct != null) {
            this.currProduct = currProduct;
            userName = MyApplication.getApp()
                    .getUser_2().getUserName();
            // Runs after userName is set because each loader passes it to the services.
            init();
        }
    }

    /**
     * The loaders must run before the favorite/default branch, which reads the lists they build.
     */
    public void init() {
        getProductDetail();
        getBindRooms();
        loadColor();
        getProductArea();
        //判断是否是从收藏里面来
        if (MyApplication.getApp()
                .getCurrFavorite() == null) {
            //设置默认的Bom
            setDefaultBom();
            setDefaultColor();
        } else {
            Favorite currFavorite = MyApplication.getApp()
                    .getCurrFavorite();
            // Clearing the favorite makes the next instance fall back to the product defaults.
            MyApplication.getApp()
                    .setCurrFavorite(null);
            //customBom
            setCustomBom(currFavorite.getBomIds());
            setCustomColor(currFavorite.getColorId());
        }

    }

    /**
     * bomIds is a comma-separated list matched to categoryNameList by position. For example,
     * "12,34" with categories [A, B] maps A to BOM 12 and B to BOM 34. If the counts differ,
     * nothing is set, and a lookup that returns null is stored as is.
     */
    private void setCustomBom(String bomIds) {
        String[] split = bomIds.split(",");
        if (categoryNameList.size() == split.length) {
            for (int i = 0; i < categoryNameList.size(); i++) {
                defaultBoms.put(categoryNameList.get(i), BomService.getInstance()
                        .loadOne(userName, split[i]));
            }
        }

    }


    private void setCustomColor(String colorId) {
        defaultColor = ColorService.getInstance()
                .loadOne(userName, colorId);
    }

    /**
     * A default color id that is empty or "0" means no default. The id is only accepted if it
     * matches one of the product's bound colors; otherwise defaultColor is left unset.
     */
    private void setDefaultColor() {
        //赋默认的颜色
        ProductInfo productInfo = ProductInfoService.getInstance()
                .queryByPid(currProduct.getSid());
        if (productInfo != null) {
            String defaultCid = productInfo.getDefaultCid();
            if (!TextUtils.isEmpty(defaultCid) && !"0".equals(defaultCid)) {
                int i = -1;
                for (int j = 0; j < currBindColors.size(); j++) {
                    Color color = currBindColors.get(j);
                    if (color.getSid()
                            .equals(defaultCid)) {
                        i = j;
                        break;
                    }
                }
                if (i != -1) {
                    defaultColor = currBindColors.get(i);
                }
                return;
            }

        }
    }

    /**
     * For each category, it scans every area with the same name whose default BOM id is not "0".
     * The first BOM that loads successfully wins, and containsKey keeps later matches from
     * replacing it.
     */
    private void setDefaultBom() {
        //设置默认的的Bom
        for (String cateName : categoryNameList) {
            for (ProductArea area : productAreas) {
                String defaultBid = area.getDefaultBid();
                if (defaultBid.equals("0")) {
                    continue;
                }
                if (cateName.equals(area.getName())) {
                    Bom bom = BomService.getInstance()
                            .loadOne(userName, defaultBid);
                    if (bom != null) {
                        if (!defaultBoms.containsKey(cateName)) {
                            //判断是否是异形bom，如果是，初始化Bom的绑定Bom
                            if (!StringUtils.isStringEmpty(bom.getStyleId()) && !StringUtils.isStringEmpty(
                                    currProduct.getGridBomId())) {
                                // A BOM with a style id is bound to the product's grid BOM, but
                                // only when the product has one.
                                bom.setBindBomId(currProduct.getGridBomId());
                            }
                            defaultBoms.put(cateName, bom);
                        }
                    }
                }
            }
        }

    }

    public void getProductDetail() {
        currProDetails = ProductDetailService.getInstance()
                .loadProductDetail(userName, currProduct.getSid());
    }

    public void getBindRooms() {
        currBindRooms = KshowDataCenter.loadRoomByRids(currProduct.getRids());
    }

    /**
     * currBindColors is always a new list, and it stays empty when the product has no color
     * settings.
     */
    private void loadColor() {
        colorSettings = ColorSettingService.getInstance()
                .loadByPid(userName, currProduct.getSid());
        currBindColors = new ArrayList<Color>();
        if (!ListUtil.isListEmpty(colorSettings)) {
            List<String> colorIds = new ArrayList<String>();
            for (ColorSetting colorSetting : colorSettings) {
                colorIds.add(colorSetting.getColorId());
            }
            List<Color> colorList = ColorService.getInstance()
                    .loadByColorIds(userName, colorIds);
            // When the product has cc content, the result of the cc-specific query replaces the
            // plain color list.
            if (!StringUtils.isStringEmpty(currProduct.getCcContent())) {
                colorList = ColorService.getInstance()
                        .loadCCByColorIds(userName, colorIds);
            }
            currBindColors.addAll(colorList);
        }
    }

    /**
     * 根据ProductArea的priority 排序
     */
    private void sortCategoryNameList() {
        List<CategoryNameBean> categoryNameBeanList = new ArrayList<CategoryNameBean>();

        for (String cateName : categoryNameList) {
            CategoryNameBean categoryNameBean = new CategoryNameBean(cateName, priorityMap.get(cateName));
            categoryNameBeanList.add(categoryNameBean);
        }

        Collections.sort(categoryNameBeanList);

        for (int i = 0; i < categoryNameList.size(); i++) {
            categoryNameList.set(i, categoryNameBeanList.get(i).cateName);
        }
    }

    public List<ProductArea>  productAreas;

    /**
     * Rebuilds all area-derived lists from scratch, so they are non-empty objects even when the
     * product has no areas. For example, areas [outdoor photo p0, keep-out, door p2] give
     * shelterList [1], categories [outdoor photo, door] and priorities -5 and 2.
     */
    private void getProductArea() {
        //根据表product_area来 获取分类 和屏蔽的区域
        productAreas = KshowDataCenter.loadProductArea(currProduct.getSid());
        List<String> bidList = new ArrayList<String>();
        categoryNameList = new ArrayList<String>();
        priorityMap = new HashMap<String, Integer>();
        currProBoms = new ArrayList<Bom>();
        shelterList = new ArrayList<Integer>();
        if (!ListUtil.isListEmpty(productAreas)) {
            for (int i = 0; i < productAreas.size(); i++) {
                ProductArea productArea = productAreas.get(i);
                int priority = productArea.getPriority();
                String name = productArea.getName();
                // BOM ids are collected from every area, keep-out areas included.
                bidList.addAll(StringUtils.splitByComma(productArea.getBids(), ","));
                if (name.equals(MyApplication.getApp()
                        .getString(R.string.keep_out_area))) {
                    shelterList.add(i);
                } else {
                    if (!categoryNameList.contains(name)) {
                        categoryNameList.add(name);
                        //户外图像排前面
                        if ((MyApplication.getApp()
                                .getString(R.string.out_door_photo)
                                .equals(name) || MyApplication.getApp()
                                .getString(R.string.background)
                                .equals(name)) && priority == 0) {
                            priority = -5;
                        }
                        priorityMap.put(name, priority);
                    }

                }
            }
            //根据产品区域表的优先级 给categoryNameList排序
            sortCategoryNameList();

            //分割成子列表分批查询
            List<List<String>> splitBidList = ListUtil.splitByDefaultNum(bidList);
            for (List<String> list : splitBidList) {
                currProBoms.addAll(BomService.getInstance()
                        .loadBySidList(userName, list));
            }
            Collections.sort(currProBoms, new BomComparator());
        }
    }
}
