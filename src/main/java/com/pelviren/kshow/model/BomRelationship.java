/*
 * Plain data holder with a Long id and five String fields, sid, bids, colorId, groupName and
 * colorIdEx. Each field has a bare getter and setter. The empty and id-only constructors leave the
 * Strings null. The six-argument constructor sets them all in field order.
 */
package com.pelviren.kshow.model;

public class BomRelationship {

    private Long id;
    private String sid;
    /**
     * bids is one String despite the plural name; nothing in this class splits it into parts.
     */
    private String bids;
    private String colorId;
    private String groupName;
    /**
     * colorIdEx is a separate field from colorId, and no code here links or checks the two.
     */
    private String colorIdEx;

    public BomRelationship() {
    }

    public BomRelationship(Long id) {
        this.id = id;
    }

    /**
     * All five non-id arguments are Strings, so passing colorId and colorIdEx the wrong way round
     * compiles without complaint.
     */
    public BomRelationship(Long id, String sid, String bids, String colorId, String groupName, String colorIdEx) {
        this.id = id;
        this.sid = sid;
        this.bids = bids;
        this.colorId = colorId;
        this.groupName = groupName;
        this.colorIdEx = colorIdEx;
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

    public String getBids() {
        return bids;
    }

    public void setBids(String bids) {
        this.bids = bids;
    }

    public String getColorId() {
        return colorId;
    }

    public void setColorId(String colorId) {
        this.colorId = colorId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getColorIdEx() {
        return colorIdEx;
    }

    public void setColorIdEx(String colorIdEx) {
        this.colorIdEx = colorIdEx;
    }

}
