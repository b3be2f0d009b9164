/*
 * Serializable order-group record: a Long id, sixteen String fields and an Integer offline marker,
 * each with a bare getter and setter. Prices, times and the measure state are all held as text,
 * and nothing here parses, validates or relates them. Four constructors exist: empty, id-only, a
 * 15-argument one, and a 16-argument one that adds offline. No constructor sets grouporderTime, so
 * it is null until its setter is called. Every field type is Long, String or Integer, so the whole
 * record serializes as is.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class ConsumerOrderGroup implements Serializable {

    private Long id;
    private String sid;
    private String uid;
    /**
     * totalPrice and downPayment are Strings, so arithmetic on them needs parsing, and nothing
     * here checks that the down payment fits within the total.
     */
    private String totalPrice;
    private String name;
    private String phone;
    private String measureTime;
    private String createTime;
    private String address;
    private String downPayment;
    private String ps;
    /**
     * measureState is a free String with no allowed set of values enforced here.
     */
    private String measureState;
    private String measureUser;
    private String preMeasureTime;
    /**
     * This stores only an id String; no link to another ConsumerOrderGroup object is kept or
     * checked.
     */
    private String relatedOrdergroupId;
    /**
     * No constructor sets this field, so every newly built instance has it null until
     * setGrouporderTime runs.
     */
    private String grouporderTime;
    /**
     * A boxed Integer, null unless the 16-argument constructor or setOffline supplied it; unboxing
     * that null into an int throws NullPointerException.
     */
    private Integer offline;

    public ConsumerOrderGroup() {
    }

    public ConsumerOrderGroup(Long id) {
        this.id = id;
    }

    /**
     * Fourteen consecutive String arguments follow field order from sid to relatedOrdergroupId,
     * and a swapped pair still compiles; offline and grouporderTime stay null.
     */
    public ConsumerOrderGroup(Long id, String sid, String uid, String totalPrice, String name, String phone, String measureTime, String createTime, String address, String downPayment, String ps, String measureState, String measureUser, String preMeasureTime, String relatedOrdergroupId) {
        this.id = id;
        this.sid = sid;
        this.uid = uid;
        this.totalPrice = totalPrice;
        this.name = name;
        this.phone = phone;
        this.measureTime = measureTime;
        this.createTime = createTime;
        this.address = address;
        this.downPayment = downPayment;
        this.ps = ps;
        this.measureState = measureState;
        this.measureUser = measureUser;
        this.preMeasureTime = preMeasureTime;
        this.relatedOrdergroupId = relatedOrdergroupId;
    }

    /**
     * Same arguments as the 15-argument overload, with offline appended last.
     */
    public ConsumerOrderGroup(Long id, String sid, String uid, String totalPrice, String name, String phone, String measureTime, String createTime, String address, String downPayment, String ps, String measureState, String measureUser, String preMeasureTime, String relatedOrdergroupId, Integer offline) {
        this.id = id;
        this.sid = sid;
        this.uid = uid;
        this.totalPrice = totalPrice;
        this.name = name;
        this.phone = phone;
        this.measureTime = measureTime;
        this.createTime = createTime;
        this.address = address;
        this.downPayment = downPayment;
        this.ps = ps;
        this.measureState = measureState;
        this.measureUser = measureUser;
        this.preMeasureTime = preMeasureTime;
        this.relatedOrdergroupId = relatedOrdergroupId;
        this.offline = offline;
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

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDownPayment() {
        return downPayment;
    }

    public void setDownPayment(String downPayment) {
        this.downPayment = downPayment;
    }

    public String getPs() {
        return ps;
    }

    public void setPs(String ps) {
        this.ps = ps;
    }

    public String getMeasureState() {
        return measureState;
    }

    public void setMeasureState(String measureState) {
        this.measureState = measureState;
    }

    public String getMeasureUser() {
        return measureUser;
    }

    public void setMeasureUser(String measureUser) {
        this.measureUser = measureUser;
    }

    public String getPreMeasureTime() {
        return preMeasureTime;
    }

    public void setPreMeasureTime(String preMeasureTime) {
        this.preMeasureTime = preMeasureTime;
    }

    public String getRelatedOrdergroupId() {
        return relatedOrdergroupId;
    }

    public void setRelatedOrdergroupId(String relatedOrdergroupId) {
        this.relatedOrdergroupId = relatedOrdergroupId;
    }

    public String getGrouporderTime() {
        return grouporderTime;
    }

    public void setGrouporderTime(String grouporderTime) {
        this.grouporderTime = grouporderTime;
    }

    /**
     * The Integer is returned as stored, so callers comparing it must allow for null.
     */
    public Integer getOffline() {
        return offline;
    }

    public void setOffline(Integer offline) {
        this.offline = offline;
    }

}
