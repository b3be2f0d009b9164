/*
 * Plain data holder for a client account: a Long id and twelve String fields with bare getters and
 * setters, none of which validate or convert. The empty and id-only constructors leave every
 * String null. The thirteen-argument constructor sets all fields in declaration order.
 */
package com.pelviren.kshow.model;

public class Clients {

    private Long id;
    private String sid;
    private String userName;
    private String password;
    private String name;
    private String phone;
    private String city;
    /**
     * isStart, loginTimes and hasKey are all Strings, so flags and counts arrive as text and
     * nothing here parses or range-checks them.
     */
    private String isStart;
    private String brand;
    /**
     * libs and libRight are separate single Strings; this class does not split or cross-check
     * them.
     */
    private String libs;
    private String libRight;
    private String loginTimes;
    private String hasKey;

    public Clients() {
    }

    public Clients(Long id) {
        this.id = id;
    }

    /**
     * Twelve consecutive String arguments follow field order from sid to hasKey, so swapping two
     * of them compiles without error and stores values in the wrong fields.
     */
    public Clients(Long id, String sid, String userName, String password, String name, String phone, String city, String isStart, String brand, String libs, String libRight, String loginTimes, String hasKey) {
        this.id = id;
        this.sid = sid;
        this.userName = userName;
        this.password = password;
        this.name = name;
        this.phone = phone;
        this.city = city;
        this.isStart = isStart;
        this.brand = brand;
        this.libs = libs;
        this.libRight = libRight;
        this.loginTimes = loginTimes;
        this.hasKey = hasKey;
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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * A getter named getIsStart on a String field gives bean tools a property called isStart; it
     * is not a boolean is-getter.
     */
    public String getIsStart() {
        return isStart;
    }

    public void setIsStart(String isStart) {
        this.isStart = isStart;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getLibs() {
        return libs;
    }

    public void setLibs(String libs) {
        this.libs = libs;
    }

    public String getLibRight() {
        return libRight;
    }

    public void setLibRight(String libRight) {
        this.libRight = libRight;
    }

    /**
     * The count comes back as the raw String last stored, or null.
     */
    public String getLoginTimes() {
        return loginTimes;
    }

    public void setLoginTimes(String loginTimes) {
        this.loginTimes = loginTimes;
    }

    public String getHasKey() {
        return hasKey;
    }

    public void setHasKey(String hasKey) {
        this.hasKey = hasKey;
    }

}
