package com.pelviren.kshow.entity;

/**
 * 名店采购Group
 */
public class OrderGroupData extends BaseEntity<OrderGroupPo2>{

}
