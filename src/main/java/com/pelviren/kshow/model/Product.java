/*
 * Plain data holder for a product, with a getter and setter per field and no logic beyond
 * assignment. The three long constructors differ in how many trailing fields they set: the
 * 18-argument one fills through note and sets isTrial to "0", the 25-argument one adds isTrial
 * through ccContent and leaves settopTime null, and the 26-argument one sets every field.
 * Implementing Serializable lets instances be written with Java serialization, so every field type
 * must stay serializable.
 */
package com.pelviren.kshow.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Product implements Serializable{

    /**
     * Boxed so it can be null, as it is after the no-argument constructor.
     */
    private Long id;
    private String sid;
    private String userName;
    private String cid;
    private String name;
    private String thumbUrl;
    private String fileUrl;
    private String changeCount;
    /**
     * Prices are held as strings exactly as given; code that computes with them must parse them
     * and handle null.
     */
    private String price;
    private String salePrice;
    private String rids;
    /**
     * The Boolean flags may be null; unboxing a null from getIsSelect or getIsOffline into boolean
     * throws NullPointerException.
     */
    private Boolean isSelect;
    private String createTime;
    private String unit;
    private String clientId;
    private Boolean isOffline;
    private String basePrice;
    private String note;
    /**
     * A String rather than a Boolean; only the 18-argument constructor gives it a default, "0".
     */
    private String isTrial;
    private String trialEndTime;
    /**
     * Gson reads and writes this field under the JSON key "id_inMTW" instead of the field name.
     */
    @SerializedName("id_inMTW")
    private String idInMTW;
    private String mark;
    private String gridBomId;
    private String retailPrice;
    private String ccContent;
    private String settopTime;

    /**
     * Leaves every field null, isTrial included, unlike the 18-argument constructor.
     */
    public Product() {
    }

    /**
     * Sets only the id; all other fields stay null.
     */
    public Product(Long id) {
        this.id = id;
    }

    /**
     * Fills the first eighteen fields in declaration order; the later ones stay null apart from
     * isTrial.
     */
    public Product(Long id, String sid, String userName, String cid, String name, String thumbUrl, String fileUrl, String changeCount, String price, String salePrice, String rids, Boolean isSelect, String createTime, String unit, String clientId, Boolean isOffline, String basePrice, String note) {
        this.id = id;
        this.sid = sid;
        this.userName = userName;
        this.cid = cid;
        this.name = name;
        this.thumbUrl = thumbUrl;
        this.fileUrl = fileUrl;
        this.changeCount = changeCount;
        this.price = price;
        this.salePrice = salePrice;
        this.rids = rids;
        this.isSelect = isSelect;
        this.createTime = createTime;
        this.unit = unit;
        this.clientId = clientId;
        this.isOffline = isOffline;
        this.basePrice = basePrice;
        this.note = note;
        // Products built this way start with isTrial "0" rather than null.
        this.isTrial = "0";
    }

    /**
     * Sets every field up to ccContent; settopTime is the only one left null.
     */
    public Product(Long id, String sid, String userName, String cid, String name, String thumbUrl, String fileUrl, String changeCount, String price, String salePrice, String rids, Boolean isSelect, String createTime, String unit, String clientId, Boolean isOffline, String basePrice, String note, String isTrial, String trialEndTime, String idInMTW, String mark, String gridBomId, String retailPrice, String ccContent) {
        this.id = id;
        this.sid = sid;
        this.userName = userName;
        this.cid = cid;
        this.name = name;
        this.thumbUrl = thumbUrl;
        this.fileUrl = fileUrl;
        this.changeCount = changeCount;
        this.price = price;
        this.salePrice = salePrice;
        this.rids = rids;
        this.isSelect = isSelect;
        this.createTime = createTime;
        this.unit = unit;
        this.clientId = clientId;
        this.isOffline = isOffline;
        this.basePrice = basePrice;
        this.note = note;
        this.isTrial = isTrial;
        this.trialEndTime = trialEndTime;
        this.idInMTW = idInMTW;
        this.mark = mark;
        this.gridBomId = gridBomId;
        this.retailPrice = retailPrice;
        this.ccContent = ccContent;
    }

    /**
     * Same as the 25-argument constructor plus settopTime, so every field comes from the
     * arguments.
     */
    public Product(Long id, String sid, String userName, String cid, String name, String thumbUrl, String fileUrl, String changeCount, String price, String salePrice, String rids, Boolean isSelect, String createTime, String unit, String clientId, Boolean isOffline, String basePrice, String note, String isTrial, String trialEndTime, String idInMTW, String mark, String gridBomId, String retailPrice, String ccContent, String settopTime) {
        this.id = id;
        this.sid = sid;
        this.userName = userName;
        this.cid = cid;
        this.name = name;
        this.thumbUrl = thumbUrl;
        this.fileUrl = fileUrl;
        this.changeCount = changeCount;
        this.price = price;
        this.salePrice = salePrice;
        this.rids = rids;
        this.isSelect = isSelect;
        this.createTime = createTime;
        this.unit = unit;
        this.clientId = clientId;
        this.isOffline = isOffline;
        this.basePrice = basePrice;
        this.note = note;
        this.isTrial = isTrial;
        this.trialEndTime = trialEndTime;
        this.idInMTW = idInMTW;
        this.mark = mark;
        this.gridBomId = gridBomId;
        this.retailPrice = retailPrice;
        this.ccContent = ccContent;
        this.settopTime = settopTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getChangeCount() {
        return changeCount;
    }

    public void setChangeCount(String changeCount) {
        this.changeCount = changeCount;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getRids() {
        return rids;
    }

    public void setRids(String rids) {
        this.rids = rids;
    }

    /**
     * Returns the boxed value as stored, which may be null.
     */
    public Boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(Boolean isSelect) {
        this.isSelect = isSelect;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public Boolean getIsOffline() {
        return isOffline;
    }

    public void setIsOffline(Boolean isOffline) {
        this.isOffline = isOffline;
    }

    public String getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(String basePrice) {
        this.basePrice = basePrice;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Null after the no-argument or id-only constructor, "0" after the 18-argument one unless set
     * later.
     */
    public String getIsTrial() {
        return isTrial;
    }

    public void setIsTrial(String isTrial) {
        this.isTrial = isTrial;
    }

    public String getTrialEndTime() {
        return trialEndTime;
    }

    public void setTrialEndTime(String trialEndTime) {
        this.trialEndTime = trialEndTime;
    }

    /**
     * Only the annotation on the field ties this Java name to the JSON key "id_inMTW".
     */
    public String getIdInMTW() {
        return idInMTW;
    }

    public void setIdInMTW(String idInMTW) {
        this.idInMTW = idInMTW;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getGridBomId() {
        return gridBomId;
    }

    public void setGridBomId(String gridBomId) {
        this.gridBomId = gridBomId;
    }

    public String getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

    public String getCcContent() {
        return ccContent;
    }

    public void setCcContent(String ccContent) {
        this.ccContent = ccContent;
    }

    public String getSettopTime() {
        return settopTime;
    }

    public void setSettopTime(String settopTime) {
        this.settopTime = settopTime;
    }

}
