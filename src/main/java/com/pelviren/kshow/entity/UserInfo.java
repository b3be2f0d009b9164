/*
 * Serializable holder of four public string fields, name, tel, address and ps. The four-argument
 * constructor fills them all at once, and the empty constructor leaves them all null.
 */
package com.pelviren.kshow.entity;

import java.io.Serializable;

public class UserInfo implements Serializable {

    public String name;
    public String tel;
    public String address;
    public String ps;

    public UserInfo() {
    }

    public UserInfo(String name, String tel, String address, String ps) {
        this.name = name;
        this.tel = tel;
        this.address = address;
        this.ps = ps;
    }
}
