/*
 * Holds one NEW_FORMAT row in memory as a plain Serializable bean. NewFormatDao builds instances
 * through the full constructor when it reads rows, and it pulls values back through the getters
 * when it writes them. Every field except id, amount and num is a nullable String, including
 * price, unit_price and total_price, so any arithmetic on those values needs parsing by the
 * caller.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class NewFormat implements Serializable {

    /**
     * Boxed Long so that null can mean not yet inserted. NewFormatDao leaves a null id unbound so
     * the table's AUTOINCREMENT key assigns one, then writes that row id back here.
     */
    private Long id;
    private String sid;
    private String userName;
    private String tid;
    private String name;
    private String unit;
    private String price;
    private String cids;
    private String fid;
    private String detailId;
    private String isDefault;
    private String priority;
    /**
     * amount and num are primitives, so they default to 0.0 and can never be null, which matches
     * the NOT NULL REAL columns they map to.
     */
    private double amount;
    private double num;
    private String unit_price;
    private String total_price;

    /**
     * Leaves every reference field null and amount and num at 0.0.
     */
    public NewFormat() {
    }

    /**
     * Parameter order must match the column order NewFormatDao.readEntity passes in, from id at
     * offset 0 to total_price at 15. Most neighbours are Strings, so swapping two of them would
     * still compile and would silently put values into the wrong fields.
     */
    public NewFormat(Long id, String sid, String userName, String tid, String name, String unit, String price, String cids, String fid, String detailId, String isDefault, String priority, double amount, double num, String unit_price, String total_price) {
        this.id = id;
        this.sid = sid;
        this.userName = userName;
        this.tid = tid;
        this.name = name;
        this.unit = unit;
        this.price = price;
        this.cids = cids;
        this.fid = fid;
        this.detailId = detailId;
        this.isDefault = isDefault;
        this.priority = priority;
        this.amount = amount;
        this.num = num;
        this.unit_price = unit_price;
        this.total_price = total_price;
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

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCids() {
        return cids;
    }

    public void setCids(String cids) {
        this.cids = cids;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getNum() {
        return num;
    }

    public void setNum(double num) {
        this.num = num;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }
}
