/*
 * Holds an area and a QQ number; the constructor leaves id null.
 */
package com.pelviren.kshow3.bean;

public class ContactQqItem {

    public String area;
    public String qq;
    public String id;
    public ContactQqItem(String area, String qq) {
        super();
        this.area = area;
        this.qq = qq;
    }
}
