/*
 * Plain data holder with a Long id, two String keys sid and bid, and four numbered pairs of h and
 * v Strings, First through Fourth. Each field has a plain getter and setter with no checks. The
 * no-arg and id-only constructors leave the other ten fields null. The full constructor sets all
 * eleven at once.
 */
package com.pelviren.kshow.model;

public class BomProperty {

    private Long id;
    private String sid;
    private String bid;
    /**
     * The eight h/v fields are kept as text with no format checks, so a reader that needs numbers
     * has to parse them and handle null.
     */
    private String hFirst;
    private String vFirst;
    private String hSecond;
    private String vSecond;
    private String hThird;
    private String vThird;
    private String hFourth;
    private String vFourth;

    public BomProperty() {
    }

    public BomProperty(Long id) {
        this.id = id;
    }

    /**
     * Arguments run id, sid, bid, then each h before its v from First to Fourth; since ten of them
     * are Strings, swapping a pair compiles without error and silently misplaces values.
     */
    public BomProperty(Long id, String sid, String bid, String hFirst, String vFirst, String hSecond, String vSecond, String hThird, String vThird, String hFourth, String vFourth) {
        this.id = id;
        this.sid = sid;
        this.bid = bid;
        this.hFirst = hFirst;
        this.vFirst = vFirst;
        this.hSecond = hSecond;
        this.vSecond = vSecond;
        this.hThird = hThird;
        this.vThird = vThird;
        this.hFourth = hFourth;
        this.vFourth = vFourth;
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

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    /**
     * Because the letter after get is uppercase and so is the next one, JavaBeans naming calls
     * this property HFirst rather than hFirst, and the same holds for every h/v accessor here.
     */
    public String getHFirst() {
        return hFirst;
    }

    public void setHFirst(String hFirst) {
        this.hFirst = hFirst;
    }

    public String getVFirst() {
        return vFirst;
    }

    public void setVFirst(String vFirst) {
        this.vFirst = vFirst;
    }

    public String getHSecond() {
        return hSecond;
    }

    public void setHSecond(String hSecond) {
        this.hSecond = hSecond;
    }

    public String getVSecond() {
        return vSecond;
    }

    public void setVSecond(String vSecond) {
        this.vSecond = vSecond;
    }

    public String getHThird() {
        return hThird;
    }

    public void setHThird(String hThird) {
        this.hThird = hThird;
    }

    public String getVThird() {
        return vThird;
    }

    public void setVThird(String vThird) {
        this.vThird = vThird;
    }

    public String getHFourth() {
        return hFourth;
    }

    public void setHFourth(String hFourth) {
        this.hFourth = hFourth;
    }

    public String getVFourth() {
        return vFourth;
    }

    public void setVFourth(String vFourth) {
        this.vFourth = vFourth;
    }

}
