/*
 * Pairs a category name with a priority; sorting is ascending, so priority 1 comes before 5.
 */
package com.pelviren.kshow.manager.entity;

/**
 * 名字排序工具类
 */

public class CategoryNameBean implements Comparable<CategoryNameBean>{
    public String cateName;
    public int priority;
    public CategoryNameBean(String cateName,int priority){
        this.cateName = cateName;
        this.priority = priority;
    }

    @Override
    public int compareTo(CategoryNameBean another) {
        return priority - another.priority;
    }
}
