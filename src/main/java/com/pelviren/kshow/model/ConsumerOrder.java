/*
 * Holds one ordered item as a serializable bean: ids, rule text, name, amount, location, media
 * URLs, three prices, a note, a unit and commodity type and id. Every value, including amount and
 * prices, is a String, so no numeric parsing happens here. ConsumerOrderDao persists the sixteen
 * fields that the full constructor takes. The public fields measureFormatAttr and oid sit outside
 * that mapping and travel only with the in-memory object.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;
import java.util.List;

public class ConsumerOrder implements Serializable {

    private Long id;
    private String sid;
    private String gid;
    private String rules;
    private String name;
    /**
     * Kept as text, like the price fields, so callers must parse it before any arithmetic.
     */
    private String amount;
    private String location;
    private String thumbUrl;
    private String fileUrl;
    private String originalPrice;
    private String vipPrice;
    private String otherPrice;
    private String ps;
    private String unit;
    private String commodityType;
    private String commodityId;
    /**
     * Not part of the constructor and not mapped by ConsumerOrderDao, so it is null after a reload
     * from the database and is never stored.
     */
    public List<MeasureFormatAttr> measureFormatAttr;
    /**
     * Also unmapped by ConsumerOrderDao; a value set here does not survive a store-and-reload
     * cycle.
     */
    public String oid;

    public ConsumerOrder() {
    }

    /**
     * Parameter order matches the CONSUMER_ORDER column order, which is the order
     * ConsumerOrderDao.readEntity passes cursor values in.
     */
    public ConsumerOrder(Long id, String sid, String gid, String rules, String name, String amount, String location, String thumbUrl, String fileUrl, String originalPrice, String vipPrice, String otherPrice, String ps, String unit, String commodityType, String commodityId) {
        this.id = id;
        this.sid = sid;
        this.gid = gid;
        this.rules = rules;
        this.name = name;
        this.amount = amount;
        this.location = location;
        this.thumbUrl = thumbUrl;
        this.fileUrl = fileUrl;
        this.originalPrice = originalPrice;
        this.vipPrice = vipPrice;
        this.otherPrice = otherPrice;
        this.ps = ps;
        this.unit = unit;
        this.commodityType = commodityType;
        this.commodityId = commodityId;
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

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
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

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public String getOtherPrice() {
        return otherPrice;
    }

    public void setOtherPrice(String otherPrice) {
        this.otherPrice = otherPrice;
    }

    public String getPs() {
        return ps;
    }

    public void setPs(String ps) {
        this.ps = ps;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getCommodityType() {
        return commodityType;
    }

    public void setCommodityType(String commodityType) {
        this.commodityType = commodityType;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }
}
