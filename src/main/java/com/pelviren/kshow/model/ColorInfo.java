/*
 * Holds one COLOR_INFO row: a nullable Long key and two text columns, colorId and labelId.
 * ColorInfoDao creates, fills and reads these objects.
 */
package com.pelviren.kshow.model;

import java.io.Serializable;

public class ColorInfo implements Serializable {

    private Long id;
    private String colorId;
    private String labelId;

    public ColorInfo() {
    }

    /**
     * Parameter order id, colorId, labelId matches the offsets 0 to 2 used by
     * ColorInfoDao.readEntity.
     */
    public ColorInfo(Long id, String colorId, String labelId) {
        this.id = id;
        this.colorId = colorId;
        this.labelId = labelId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getColorId() {
        return colorId;
    }

    public void setColorId(String colorId) {
        this.colorId = colorId;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }
}
