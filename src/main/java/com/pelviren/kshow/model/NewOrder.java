/*
 * Carries one order record as a mutable, Serializable bean: text identifiers, sizes and count,
 * boxed Float prices, int status values, a list of NewFormat entries and an optional list of
 * AttrHelpPo notes. Seven constructor overloads each fill a different subset of the fields and
 * leave the rest null or at their defaults, while the getters and setters move single values in
 * and out. Two spots do more than pass through: setPrice also writes totalPrice, and
 * getFormats/setFormats read and replace the same list as getAttr/setAttr. Gson's SerializedName
 * maps one field to the JSON key tid.
 */
package com.pelviren.kshow.model;

import com.google.gson.annotations.SerializedName;
import com.pelviren.kshow.entity.AttrHelpPo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every field is non-transient, so Java serialization writes the checked flag and both lists with
 * the object, and writing fails with NotSerializableException if a list element is not
 * Serializable.
 */
public class NewOrder implements Serializable {
    /**
     * Boxed fields such as this id, the prices, dismiss and fromType are null until set, unlike
     * status, delStatus and pay_status, which are primitives and read 0.
     */
    private Long id;
    private String sid;
    private String userName;
    private String gid;
    private String otherInfo;
    private String thumbUrl;
    private String fileUrl;
    private String name;
    private String color;
    private String style;
    /**
     * Width, height, thick and count are Strings, so arithmetic on them needs a parse by the
     * caller, and Float.parseFloat throws NumberFormatException on text that is not a number.
     */
    private String width;
    private String height;
    private String thick;
    private String count;
    /**
     * Gson reads and writes this field under the JSON key tid rather than its Java name; the other
     * fields use their own names as keys.
     */
    @SerializedName("tid")
    private String titileId;

    private String titleName;
    /**
     * Boxed Boolean: writing if (getDismiss()) on an order where it was never set unboxes null and
     * throws a NullPointerException.
     */
    private Boolean dismiss;
    /**
     * Any of the Float prices may be null; arithmetic on a null one unboxes it and throws a
     * NullPointerException.
     */
    private Float squarePrice;
    private Float entityPrice;
    private Float price;

    private Float entityClientPrice;
    private Float squareClientPrice;
    private Float totalClientPrice;
    private String unit;
    private Integer fromType;
    private String commodityType;
    private String commodityId;
    private String rules;
    /**
     * 0 when never set; nothing here tells an unset status from an explicit 0.
     */
    private int status;
    private int delStatus;
    /**
     * No constructor fills this; it changes only through setPrice, which copies price into it,
     * through setTotalPrice, or when Gson writes the field directly by reflection.
     */
    private Float totalPrice;
    private Float originalPrice;
    private String logisticsInfo;// 物流信息
    /**
     * Starts as an empty list, so getAttr and getFormats return a list rather than null until one
     * of the setters replaces it, possibly with null.
     */
    private List<NewFormat> attr = new ArrayList<NewFormat>();
    /**
     * Unlike attr, this list starts null.
     */
    private List<AttrHelpPo> attrs;//属性备注
    private int pay_status;// 支付状态

    /**
     * Public and also exposed through isChecked and setChecked; both paths touch the same field.
     */
    public boolean checked;

    /**
     * default constructor
     */
    public NewOrder() {
    }

    /**
     * minimal constructor
     */
    public NewOrder(Long id) {
        this.id = id;
    }

    /**
     * Fills the twenty fields up to price; the client prices, unit, fromType, commodity fields,
     * rules, originalPrice and totalPrice stay null, and totalPrice is not copied from price
     * because price is assigned directly rather than through setPrice.
     */
    public NewOrder(Long id, String sid, String userName, String gid,
                    String otherInfo, String thumbUrl, String fileUrl, String name,
                    String color, String style, String width, String height,
                    String thick, String count, String titileId, String titleName,
                    Boolean dismiss, Float squarePrice, Float entityPrice, Float price) {
        this.id = id;
        this.sid = sid;
        this.userName = userName;
        this.gid = gid;
        this.otherInfo = otherInfo;
        this.thumbUrl = thumbUrl;
        this.fileUrl = fileUrl;
        this.name = name;
        this.color = color;
        this.style = style;
        this.width = width;
        this.height = height;
        this.thick = thick;
        this.count = count;
        this.titileId = titileId;
        this.titleName = titleName;
        this.dismiss = dismiss;
        this.squarePrice = squarePrice;
        this.entityPrice = entityPrice;
        this.price = price;
    }

    /**
     * Parameter order differs from the other overloads: here the Float after entityPrice is
     * entityClientPrice and price comes next, so arguments must follow this order for each value
     * to land in the intended field.
     */
    public NewOrder(Long id, String sid, String userName, String gid,
                    String otherInfo, String thumbUrl, String fileUrl, String name,
                    String color, String style, String width, String height,
                    String thick, String count, String titileId, String titleName,
                    Boolean dismiss, Float squarePrice, Float entityPrice,
                    Float entityClientPrice, Float price, Float squareClientPrice,
                    Float totalClientPrice, String unit, Integer fromType,
                    String commodityType, String commodityId, String rules) {
        this.id = id;
        this.sid = sid;
        this.userName = userName;
        this.gid = gid;
        this.otherInfo = otherInfo;
        this.thumbUrl = thumbUrl;
        this.fileUrl = fileUrl;
        this.name = name;
        this.color = color;
        this.style = style;
        this.width = width;
        this.height = height;
        this.thick = thick;
        this.count = count;
        this.titileId = titileId;
        this.titleName = titleName;
        this.dismiss = dismiss;
        this.squarePrice = squarePrice;
        this.entityPrice = entityPrice;
        this.entityClientPrice = entityClientPrice;
        this.price = price;
        this.squareClientPrice = squareClientPrice;
        this.totalClientPrice = totalClientPrice;
        this.unit = unit;
        this.fromType = fromType;
        this.commodityType = commodityType;
        this.commodityId = commodityId;
        this.rules = rules;
    }

    /**
     * Adds squareClientPrice, totalClientPrice, unit and fromType to the first overload's fields;
     * the commodity fields, rules, entityClientPrice and originalPrice stay null.
     */
    public NewOrder(Long id, String sid, String userName, String gid,
                    String otherInfo, String thumbUrl, String fileUrl, String name,
                    String color, String style, String width, String height,
                    String thick, String count, String titileId, String titleName,
                    Boolean dismiss, Float squarePrice, Float entityPrice, Float price,
                    Float squareClientPrice, Float totalClientPrice, String unit,
                    Integer fromType) {
        this.id = id;
        this.sid = sid;
        this.userName = userName;
        this.gid = gid;
        this.otherInfo = otherInfo;
        this.thumbUrl = thumbUrl;
        this.fileUrl = fileUrl;
        this.name = name;
        this.color = color;
        this.style = style;
        this.width = width;
        this.height = height;
        this.thick = thick;
        this.count = count;
        this.titileId = titileId;
        this.titleName = titleName;
        this.dismiss = dismiss;
        this.squarePrice = squarePrice;
        this.entityPrice = entityPrice;
        this.price = price;
        this.squareClientPrice = squareClientPrice;
        this.totalClientPrice = totalClientPrice;
        this.unit = unit;
        this.fromType = fromType;
    }

    /**
     * Same as the previous overload plus commodityType and commodityId; rules stays null.
     */
    public NewOrder(Long id, String sid, String userName, String gid,
                    String otherInfo, String thumbUrl, String fileUrl, String name,
                    String color, String style, String width, String height,
                    String thick, String count, String titileId, String titleName,
                    Boolean dismiss, Float squarePrice, Float entityPrice, Float price,
                    Float squareClientPrice, Float totalClientPrice, String unit,
                    Integer fromType, String commodityType, String commodityId) {
        this.id = id;
        this.sid = sid;
        this.userName = userName;
        this.gid = gid;
        this.otherInfo = otherInfo;
        this.thumbUrl = thumbUrl;
        this.fileUrl = fileUrl;
        this.name = name;
        this.color = color;
        this.style = style;
        this.width = width;
        this.height = height;
        this.thick = thick;
        this.count = count;
        this.titileId = titileId;
        this.titleName = titleName;
        this.dismiss = dismiss;
        this.squarePrice = squarePrice;
        this.entityPrice = entityPrice;
        this.price = price;
        this.squareClientPrice = squareClientPrice;
        this.totalClientPrice = totalClientPrice;
        this.unit = unit;
        this.fromType = fromType;
        this.commodityType = commodityType;
        this.commodityId = commodityId;
    }

    /**
     * Sets the same fields as the 28-argument overload except entityClientPrice, which stays null.
     */
    public NewOrder(Long id, String sid, String userName, String gid,
                    String otherInfo, String thumbUrl, String fileUrl, String name,
                    String color, String style, String width, String height,
                    String thick, String count, String titileId, String titleName,
                    Boolean dismiss, Float squarePrice, Float entityPrice, Float price,
                    Float squareClientPrice, Float totalClientPrice, String unit,
                    Integer fromType, String commodityType, String commodityId,
                    String rules) {
        this.id = id;
        this.sid = sid;
        this.userName = userName;
        this.gid = gid;
        this.otherInfo = otherInfo;
        this.thumbUrl = thumbUrl;
        this.fileUrl = fileUrl;
        this.name = name;
        this.color = color;
        this.style = style;
        this.width = width;
        this.height = height;
        this.thick = thick;
        this.count = count;
        this.titileId = titileId;
        this.titleName = titleName;
        this.dismiss = dismiss;
        this.squarePrice = squarePrice;
        this.entityPrice = entityPrice;
        this.price = price;
        this.squareClientPrice = squareClientPrice;
        this.totalClientPrice = totalClientPrice;
        this.unit = unit;
        this.fromType = fromType;
        this.commodityType = commodityType;
        this.commodityId = commodityId;
        this.rules = rules;
    }

    /**
     * Here the Float after price is originalPrice, whereas in the 24-, 26- and 27-argument
     * overloads that position is squareClientPrice; the client prices and fromType stay null.
     */
    public NewOrder(Long id, String sid, String userName, String gid,
                    String otherInfo, String thumbUrl, String fileUrl, String name,
                    String color, String style, String width, String height,
                    String thick, String count, String titileId, String titleName,
                    Boolean dismiss, Float squarePrice, Float entityPrice, Float price,
                    Float originalPrice, String unit) {
        this.id = id;
        this.sid = sid;
        this.userName = userName;
        this.gid = gid;
        this.otherInfo = otherInfo;
        this.thumbUrl = thumbUrl;
        this.fileUrl = fileUrl;
        this.name = name;
        this.color = color;
        this.style = style;
        this.width = width;
        this.height = height;
        this.thick = thick;
        this.count = count;
        this.titileId = titileId;
        this.titleName = titleName;
        this.dismiss = dismiss;
        this.squarePrice = squarePrice;
        this.entityPrice = entityPrice;
        this.price = price;
        this.originalPrice = originalPrice;
        this.unit = unit;
    }

    /**
     * Same as the previous overload with fromType added; of all the overloads only these two set
     * originalPrice.
     */
    public NewOrder(Long id, String sid, String userName, String gid,
                    String otherInfo, String thumbUrl, String fileUrl, String name,
                    String color, String style, String width, String height,
                    String thick, String count, String titileId, String titleName,
                    Boolean dismiss, Float squarePrice, Float entityPrice, Float price,
                    Float originalPrice, String unit, Integer fromType) {
        this.id = id;
        this.sid = sid;
        this.userName = userName;
        this.gid = gid;
        this.otherInfo = otherInfo;
        this.thumbUrl = thumbUrl;
        this.fileUrl = fileUrl;
        this.name = name;
        this.color = color;
        this.style = style;
        this.width = width;
        this.height = height;
        this.thick = thick;
        this.count = count;
        this.titileId = titileId;
        this.titleName = titleName;
        this.dismiss = dismiss;
        this.squarePrice = squarePrice;
        this.entityPrice = entityPrice;
        this.price = price;
        this.originalPrice = originalPrice;
        this.unit = unit;
        this.fromType = fromType;
    }

    // Property accessors


    public Float getEntityClientPrice() {
        // Null unless set here or through the 28-argument constructor.
        return entityClientPrice;
    }

    public void setEntityClientPrice(Float entityClientPrice) {
        this.entityClientPrice = entityClientPrice;
    }

    /**
     * @return id
     */
    public Long getId() {
        return this.id;
    }

    /**
     * @param id 要设置的 id
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * @return sid
     */
    public String getSid() {
        return this.sid;
    }

    /**
     * @param sid 要设置的 sid
     */
    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * @return userName
     */
    public String getUserName() {
        return this.userName;
    }

    /**
     * @param userName 要设置的 userName
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * @return gid
     */
    public String getGid() {
        return this.gid;
    }

    /**
     * @param gid 要设置的 gid
     */
    public void setGid(String gid) {
        this.gid = gid;
    }

    /**
     * @return otherInfo
     */
    public String getOtherInfo() {
        return this.otherInfo;
    }

    /**
     * @param otherInfo 要设置的 otherInfo
     */
    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }

    /**
     * @return thumbUrl
     */
    public String getThumbUrl() {
        return this.thumbUrl;
    }

    /**
     * @param thumbUrl 要设置的 thumbUrl
     */
    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    /**
     * @return fileUrl
     */
    public String getFileUrl() {
        return this.fileUrl;
    }

    /**
     * @param fileUrl 要设置的 fileUrl
     */
    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    /**
     * @return name
     */
    public String getName() {
        return this.name;
    }

    /**
     * @param name 要设置的 name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return color
     */
    public String getColor() {
        return this.color;
    }

    /**
     * @param color 要设置的 color
     */
    public void setColor(String color) {
        this.color = color;
    }

    /**
     * @return style
     */
    public String getStyle() {
        return this.style;
    }

    /**
     * @param style 要设置的 style
     */
    public void setStyle(String style) {
        this.style = style;
    }

    /**
     * @return width
     */
    public String getWidth() {
        return this.width;
    }

    /**
     * @param width 要设置的 width
     */
    public void setWidth(String width) {
        this.width = width;
    }

    /**
     * @return height
     */
    public String getHeight() {
        return this.height;
    }

    /**
     * @param height 要设置的 height
     */
    public void setHeight(String height) {
        this.height = height;
    }

    /**
     * @return thick
     */
    public String getThick() {
        return this.thick;
    }

    /**
     * @param thick 要设置的 thick
     */
    public void setThick(String thick) {
        this.thick = thick;
    }

    /**
     * @return count
     */
    public String getCount() {
        return this.count;
    }

    /**
     * @param count 要设置的 count
     */
    public void setCount(String count) {
        this.count = count;
    }

    /**
     * @return tid
     */
    public String getTitileId() {
        // The Java name is titileId while the JSON key is tid, so code reading the JSON and code
        // calling this getter refer to the same value by different names.
        return this.titileId;
    }

    /**
     * @param titileId 要设置的 tid
     */
    public void setTitileId(String titileId) {
        this.titileId = titileId;
    }

    /**
     * @return titleName
     */
    public String getTitleName() {
        return this.titleName;
    }

    /**
     * @param titleName 要设置的 titleName
     */
    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    /**
     * @return dismiss
     */
    public Boolean getDismiss() {
        return this.dismiss;
    }

    /**
     * @param dismiss 要设置的 dismiss
     */
    public void setDismiss(Boolean dismiss) {
        this.dismiss = dismiss;
    }

    /**
     * @return squarePrice
     */
    public Float getSquarePrice() {
        return this.squarePrice;
    }

    /**
     * @param squarePrice 要设置的 squarePrice
     */
    public void setSquarePrice(Float squarePrice) {
        this.squarePrice = squarePrice;
    }

    /**
     * @return entityPrice
     */
    public Float getEntityPrice() {
        return this.entityPrice;
    }

    /**
     * @param entityPrice 要设置的 entityPrice
     */
    public void setEntityPrice(Float entityPrice) {
        this.entityPrice = entityPrice;
    }

    /**
     * @return price
     */
    public Float getPrice() {
        return this.price;
    }

    /**
     * @param price 要设置的 price
     */
    public void setPrice(Float price) {
        // Writes price and overwrites totalPrice with the same value: after setPrice(12.5f), both
        // getPrice() and getTotalPrice() return 12.5 and any totalPrice set earlier is lost, so
        // setTotalPrice has to come after setPrice when the two should differ.
        this.price = price;
        // Passing null clears both fields at once.
        this.totalPrice = price;
    }

    /**
     * @return squareClientPrice
     */
    public Float getSquareClientPrice() {
        return this.squareClientPrice;
    }

    /**
     * @param squareClientPrice 要设置的 squareClientPrice
     */
    public void setSquareClientPrice(Float squareClientPrice) {
        this.squareClientPrice = squareClientPrice;
    }

    /**
     * @return totalClientPrice
     */
    public Float getTotalClientPrice() {
        return this.totalClientPrice;
    }

    /**
     * @param totalClientPrice 要设置的 totalClientPrice
     */
    public void setTotalClientPrice(Float totalClientPrice) {
        // Independent of totalPrice; neither setter touches the other.
        this.totalClientPrice = totalClientPrice;
    }

    /**
     * @return unit
     */
    public String getUnit() {
        return this.unit;
    }

    /**
     * @param unit 要设置的 unit
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * @return fromType
     */
    public Integer getFromType() {
        return this.fromType;
    }

    /**
     * @param fromType 要设置的 fromType
     */
    public void setFromType(Integer fromType) {
        // Boxed, so it accepts null, unlike the int status fields.
        this.fromType = fromType;
    }

    /**
     * @return commodityType
     */
    public String getCommodityType() {
        return this.commodityType;
    }

    /**
     * @param commodityType 要设置的 commodityType
     */
    public void setCommodityType(String commodityType) {
        this.commodityType = commodityType;
    }

    /**
     * @return commodityId
     */
    public String getCommodityId() {
        return this.commodityId;
    }

    /**
     * @param commodityId 要设置的 commodityId
     */
    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    /**
     * @return rules
     */
    public String getRules() {
        return this.rules;
    }

    /**
     * @param rules 要设置的 rules
     */
    public void setRules(String rules) {
        this.rules = rules;
    }

    public List<AttrHelpPo> getAttrs() {
        // Returns null for orders where setAttrs was never called, since no constructor fills it.
        return attrs;
    }

    public void setAttrs(List<AttrHelpPo> attrs) {
        this.attrs = attrs;
    }

    public int getStatus() {
        // Returns 0 for a new order, as do getDelStatus and getPay_status.
        return status;
    }

    public void setStatus(int status) {
        // Stores any int; no range or set of allowed values is checked.
        this.status = status;
    }

    public int getDelStatus() {
        return delStatus;
    }

    public void setDelStatus(int delStatus) {
        this.delStatus = delStatus;
    }

    public String getLogisticsInfo() {
        // Null until setLogisticsInfo is called; no constructor sets it.
        return logisticsInfo;
    }

    public void setLogisticsInfo(String logisticsInfo) {
        this.logisticsInfo = logisticsInfo;
    }

    public boolean isChecked() {
        // Same value as reading the public checked field.
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }


    public Float getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(Float originalPrice) {
        this.originalPrice = originalPrice;
    }


    /**
     * Not derived on read; it returns whatever setPrice or setTotalPrice last stored, so it does
     * not follow count or the unit prices.
     */
    public Float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public List<NewFormat> getAttr() {
        // Returns the held list itself, so adding to it changes this order; getFormats returns the
        // very same list.
        return attr;
    }

    public void setAttr(List<NewFormat> attr) {
        // Replaces the reference read by both getAttr and getFormats; passing null makes both
        // return null.
        this.attr = attr;
    }

    public int getPay_status() {
        // With no SerializedName on it, pay_status is also the JSON key when Gson handles this
        // object.
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public List<NewFormat> getFormats() {
        // Alias of getAttr over the same field.
        return attr;
    }

    public void setFormats(List<NewFormat> formats) {
        // Alias of setAttr: whatever list is passed becomes the one both getters return.
        this.attr = formats;
    }
}
