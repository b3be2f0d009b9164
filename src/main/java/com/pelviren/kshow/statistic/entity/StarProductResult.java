/*
 * Holds a product name, its pid and an integer count as public fields.
 */
package com.pelviren.kshow.statistic.entity;

public class StarProductResult
{
    public String name;
    public String pid;
    public int num;
}
