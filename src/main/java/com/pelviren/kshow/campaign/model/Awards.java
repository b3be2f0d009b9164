/*
 * Serializable award entry with string fields plus a local selection flag. award_id is kept
 * separately from id, and only award_id is set by the five-argument constructor.
 */
package com.pelviren.kshow.campaign.model;

import java.io.Serializable;

public class Awards implements Serializable {
    public Awards() {

    }
    public String id;
    public String shop_id;
    public String create_time;
    public String end_time;
    public String name;
    public String from;
    public String file_url;
    public String thumb_url;
    public String count;
    public String is_public;
    /**
     * Selection state toggled by the private award grid; it is not filled from the string data.
     */
    public boolean isCheck;
    public String award_id;

    public Awards(String award_id, String is_public, String name, String file_url, String count) {
        this.award_id = award_id;
        this.is_public = is_public;
        this.name = name;
        this.file_url = file_url;
        this.count = count;
    }
}
