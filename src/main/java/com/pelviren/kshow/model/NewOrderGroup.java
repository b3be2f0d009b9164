/*
 * Serializable holder for one NEW_ORDER_GROUP row, built and read by NewOrderGroupDao. Every field
 * is a nullable wrapper or string, and all values other than id, including money and createTime,
 * are kept as text with no parsing or checking here.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class NewOrderGroup implements Serializable {

    /**
     * Integer key; the DAO never writes a row id back here after insert, so a caller that wants
     * the key on the object must set it before inserting.
     */
    private Integer id;
    private String cid;
    private String name;
    private String customer;
    private String tel;
    private String address;
    private String ps;
    private String orderCode;
    /**
     * Held as text exactly as given; nothing here converts it to a number, so any arithmetic needs
     * parsing by the caller.
     */
    private String money;
    private String status;
    private String payStatus;
    private String createTime;

    public NewOrderGroup() {
    }

    /**
     * Parameter order follows column positions 0 to 11, the order NewOrderGroupDao.readEntity
     * passes values in, so reordering either side would swap fields silently.
     */
    public NewOrderGroup(Integer id, String cid, String name, String customer, String tel, String address, String ps, String orderCode, String money, String status, String payStatus, String createTime) {
        this.id = id;
        this.cid = cid;
        this.name = name;
        this.customer = customer;
        this.tel = tel;
        this.address = address;
        this.ps = ps;
        this.orderCode = orderCode;
        this.money = money;
        this.status = status;
        this.payStatus = payStatus;
        this.createTime = createTime;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPs() {
        return ps;
    }

    public void setPs(String ps) {
        this.ps = ps;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
