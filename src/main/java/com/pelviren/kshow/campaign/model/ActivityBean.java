/*
 * Serializable campaign activity whose fields are all strings; Serializable lets the list pages
 * pass it to the next screen as an Intent extra.
 */
package com.pelviren.kshow.campaign.model;

import java.io.Serializable;

public class ActivityBean implements Serializable {
    public ActivityBean() {

    }
    public String id;
    public String shop_id;
    public String name;
    public String content;
    public String start_time;
    public String end_time;
    public String winning_rate;
    public String rule;
    public String state;
    public String thumb_url;
    public String create_time;
    public String activity_url;
    public String file_url;
    public String actype;
    public String keywords;
    public String access_max_times;
    public String white_award;

    /**
     * Sets the identity, description, schedule and winning rate, leaving every other field null.
     */
    public ActivityBean(String id, String shop_id, String name, String content, String start_time, String end_time, String winning_rate) {
        this.id = id;
        this.shop_id = shop_id;
        this.name = name;
        this.content = content;
        this.start_time = start_time;
        this.end_time = end_time;
        this.winning_rate = winning_rate;
    }

    /**
     * Same as the seven-argument form except that id also stays null.
     */
    public ActivityBean(String shop_id, String name, String content, String start_time, String end_time, String winning_rate) {
        this.shop_id = shop_id;
        this.name = name;
        this.content = content;
        this.start_time = start_time;
        this.end_time = end_time;
        this.winning_rate = winning_rate;
    }
}
