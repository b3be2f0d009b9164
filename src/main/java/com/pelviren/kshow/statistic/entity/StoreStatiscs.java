/*
 * Per-shop statistics record in which every id and count, including all-time and today view and
 * reserve totals, is kept as a string.
 */
package com.pelviren.kshow.statistic.entity;

public class StoreStatiscs
{
    public String shop_id;
    public String name;
    public String clinet_cnts;
    public String product;
    public String total_view;
    public String today_view;
    public String total_reserve;
    public String today_reserve;
    public String uid;
}
