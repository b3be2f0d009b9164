/*
 * Holds one date string and its integer view count as public fields.
 */
package com.pelviren.kshow.statistic.entity;

public class ActiveUserResult
{
    public String date;
    public int view;
}
