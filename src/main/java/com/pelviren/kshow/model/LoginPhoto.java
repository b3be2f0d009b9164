/*
 * Holds one login-photo record: a Long id and seven nullable strings for user name, brand, type,
 * file URL, two flags and logo text. Fields are set only through the full constructor or setters,
 * with no checks, and it is Serializable for Java serialization.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class LoginPhoto implements Serializable {

    /**
     * Boxed Long so an unsaved record can carry a null id.
     */
    private Long id;
    private String userName;
    private String brand;
    private String type;
    private String fileUrl;
    /**
     * isDefault and isDisplay are Strings, not booleans, so whatever text is stored is kept
     * unchanged and its meaning is left to callers.
     */
    private String isDefault;
    private String isDisplay;
    private String logoTxt;

    public LoginPhoto() {
    }

    public LoginPhoto(Long id, String userName, String brand, String type, String fileUrl, String isDefault, String isDisplay, String logoTxt) {
        this.id = id;
        this.userName = userName;
        this.brand = brand;
        this.type = type;
        this.fileUrl = fileUrl;
        this.isDefault = isDefault;
        this.isDisplay = isDisplay;
        this.logoTxt = logoTxt;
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

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getIsDisplay() {
        return isDisplay;
    }

    public void setIsDisplay(String isDisplay) {
        this.isDisplay = isDisplay;
    }

    public String getLogoTxt() {
        return logoTxt;
    }

    public void setLogoTxt(String logoTxt) {
        this.logoTxt = logoTxt;
    }
}
