/*
 * String record of one award entry that ties a phone number to a shop, activity and award, storing
 * both the id and the name of each.
 */
package com.pelviren.kshow.campaign.model;

public class AwardRecord {
    public AwardRecord() {

    }
    public String id;
    public String shop_id;
    public String shop_name;
    public String activity_id;
    public String activity_name;
    public String phone;
    public String award_id;
    public String award_name;
    public String state;
    public String create_time;
    public String access_time;
}
