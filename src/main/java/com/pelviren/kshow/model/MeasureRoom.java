/*
 * Holds one MEASURE_ROOM row as a serializable bean. MeasureRoomDao fills it through the
 * ten-argument constructor when reading, and reads it through the getters when binding an insert
 * or update. The id is the table key and stays null until an insert assigns it. The select flag is
 * the only field the DAO never reads or writes, so it exists only in memory and in serialized
 * copies.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class MeasureRoom implements Serializable {

    /**
     * Boxed so that null can mean "not stored yet"; MeasureRoomDao.updateKeyAfterInsert writes the
     * new row id here after an insert.
     */
    private Long id;
    private String name;
    private String createTime;
    private String fileUrl;
    private String thumbUrl;
    private String mid;
    /**
     * These three flags map to NOT NULL integer columns and are stored as 1 for true and 0 for
     * false.
     */
    private boolean isOffline;
    private boolean isDelete;
    private boolean isModify;
    private String localFileUrl;
    /**
     * Starts false in every constructor and after every DAO read, whatever value it had before the
     * object was serialized or stored.
     */
    private boolean select;

    public MeasureRoom() {
    }

    /**
     * The arguments follow the table's column order, so MeasureRoomDao.readEntity can pass cursor
     * columns 0 to 9 straight through.
     */
    public MeasureRoom(Long id, String name, String createTime, String fileUrl, String thumbUrl, String mid, boolean isOffline, boolean isDelete, boolean isModify, String localFileUrl) {
        this.id = id;
        this.name = name;
        this.createTime = createTime;
        this.fileUrl = fileUrl;
        this.thumbUrl = thumbUrl;
        this.mid = mid;
        this.isOffline = isOffline;
        this.isDelete = isDelete;
        this.isModify = isModify;
        this.localFileUrl = localFileUrl;
    }

    /**
     * Leaves thumbUrl and localFileUrl null and isDelete and isModify false.
     */
    public MeasureRoom(Long id, String name, String createTime, String fileUrl, String mid, boolean isOffline) {
        this.id = id;
        this.name = name;
        this.createTime = createTime;
        this.fileUrl = fileUrl;
        this.mid = mid;
        this.isOffline = isOffline;
    }

    /**
     * Same as the ten-argument form, except that isDelete and isModify stay false and localFileUrl
     * stays null.
     */
    public MeasureRoom(Long id, String name, String createTime, String fileUrl, String thumbUrl, String mid, boolean isOffline) {
        this.id = id;
        this.name = name;
        this.createTime = createTime;
        this.fileUrl = fileUrl;
        this.thumbUrl = thumbUrl;
        this.mid = mid;
        this.isOffline = isOffline;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    /**
     * Named getIsOffline, not isOffline, and MeasureRoomDao calls it by this name, so renaming it
     * means changing the DAO as well.
     */
    public boolean getIsOffline() {
        return isOffline;
    }

    public void setIsOffline(boolean isOffline) {
        this.isOffline = isOffline;
    }

    public boolean getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    public boolean getIsModify() {
        return isModify;
    }

    public void setIsModify(boolean isModify) {
        this.isModify = isModify;
    }

    public String getLocalFileUrl() {
        return localFileUrl;
    }

    public void setLocalFileUrl(String localFileUrl) {
        this.localFileUrl = localFileUrl;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
