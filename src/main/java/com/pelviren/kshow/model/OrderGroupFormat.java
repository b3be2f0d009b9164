/*
 * Holds one ORDER_GROUP_FORMAT row as a plain bean that OrderGroupFormatDao reads and writes.
 * Reference fields may be null and are then stored as SQL NULL, while the two double fields always
 * carry a number.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class OrderGroupFormat implements Serializable {

    private Long id;
    private String userName;
    private String tid;
    /**
     * Integer rather than int, so a missing value survives a database round trip as null; num
     * below works the same way.
     */
    private Integer gid;
    private String gids;
    private String fid;
    private String name;
    /**
     * Price values are kept as text exactly as given, and nothing here parses or checks them.
     */
    private String price;
    private String unit_price;
    private String priority;
    private Integer num;
    /**
     * Primitive, so a new object starts at 0.0 and the value is always written, which matches the
     * NOT NULL AMOUNT and ACCOUNT columns.
     */
    private double amount;
    private double account;

    public OrderGroupFormat() {
    }

    /**
     * Argument order follows the table's column order, which OrderGroupFormatDao.readEntity relies
     * on when it passes cursor values straight in.
     */
    public OrderGroupFormat(Long id, String userName, String tid, Integer gid, String gids, String fid, String name, String price, String unit_price, String priority, Integer num, double amount, double account) {
        this.id = id;
        this.userName = userName;
        this.tid = tid;
        this.gid = gid;
        this.gids = gids;
        this.fid = fid;
        this.name = name;
        this.price = price;
        this.unit_price = unit_price;
        this.priority = priority;
        this.num = num;
        this.amount = amount;
        this.account = account;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public Integer getGid() {
        return gid;
    }

    public void setGid(Integer gid) {
        this.gid = gid;
    }

    public String getGids() {
        return gids;
    }

    public void setGids(String gids) {
        this.gids = gids;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getAccount() {
        return account;
    }

    public void setAccount(double account) {
        this.account = account;
    }
}
