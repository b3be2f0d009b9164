/*
 * Serializable record of one company's profile: a nullable Long id plus fourteen text fields
 * covering contact details, brand data, color and font. CompanyInfoDao maps each field, in
 * declaration order, to a column of COMPANY_INFO, so the field order, the full constructor's
 * parameter order and the DAO's column indices must stay aligned. The class itself checks nothing.
 * Every field may be null, and the no-argument constructor leaves them all null until the setters
 * run.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class CompanyInfo implements Serializable {

    /**
     * Null until the entity is inserted; CompanyInfoDao then sets it to the SQLite row id, which
     * serves as the key for later updates, loads and deletes.
     */
    private Long id;
    private String userName;
    private String sid;
    private String companyName;
    private String address;
    private String brand;
    private String telephone;
    private String fax;
    private String website;
    private String email;
    private String wechat;
    private String companyProfile;
    private String brandName;
    /**
     * Stored as free text; nothing here checks its format.
     */
    private String color;
    private String font;

    public CompanyInfo() {
    }

    /**
     * Used by CompanyInfoDao.readEntity, which passes the columns positionally, so adding,
     * removing or reordering a parameter shifts every later value into the wrong field unless the
     * DAO changes with it.
     */
    public CompanyInfo(Long id, String userName, String sid, String companyName, String address, String brand, String telephone, String fax, String website, String email, String wechat, String companyProfile, String brandName, String color, String font) {
        this.id = id;
        this.userName = userName;
        this.sid = sid;
        this.companyName = companyName;
        this.address = address;
        this.brand = brand;
        this.telephone = telephone;
        this.fax = fax;
        this.website = website;
        this.email = email;
        this.wechat = wechat;
        this.companyProfile = companyProfile;
        this.brandName = brandName;
        this.color = color;
        this.font = font;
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

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getCompanyProfile() {
        return companyProfile;
    }

    public void setCompanyProfile(String companyProfile) {
        this.companyProfile = companyProfile;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }
}
