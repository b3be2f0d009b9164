/*
 * Holds one row of the DEFAULT_ORDER_FORMAT table as a mutable bean that DefaultOrderFormatDao
 * builds from query results and reads back when binding insert and update statements.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class DefaultOrderFormat implements Serializable {

    /**
     * The row key; while it is null the Dao leaves the key column unbound on insert, so the
     * database assigns one and the Dao then stores it here.
     */
    private Long id;
    private String sid;
    private String name;
    /**
     * Kept as text, so SQL ordering on this column is by string and not by number: "10" sorts
     * before "9".
     */
    private String priority;
    private String userName;
    /**
     * A plain string with no meaning given here; whatever value is set is stored unchanged.
     */
    private String isDefault;
    private String detailId;

    public DefaultOrderFormat() {
    }

    /**
     * The parameter order must match the column order the Dao reads in readEntity, from id at
     * position 0 to detailId at position 6.
     */
    public DefaultOrderFormat(Long id, String sid, String name, String priority, String userName, String isDefault, String detailId) {
        this.id = id;
        this.sid = sid;
        this.name = name;
        this.priority = priority;
        this.userName = userName;
        this.isDefault = isDefault;
        this.detailId = detailId;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }
}
