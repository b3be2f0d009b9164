/*
 * The bom to apply and the index of its category slot.
 */
package com.pelviren.kshow.manager.entity;

import com.pelviren.kshow.model.Bom;

/**
 * 产品相关数据结构
 */

public class GroupNameBomResult {
    public Bom changeBom;
    public int bomIndex;
}
