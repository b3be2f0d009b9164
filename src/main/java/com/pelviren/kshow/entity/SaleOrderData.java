/*
 * Specializes BaseEntity with ConsumerOrderGroupWrap as its type argument, and adds no members.
 */
package com.pelviren.kshow.entity;

public class SaleOrderData extends BaseEntity<ConsumerOrderGroupWrap>{
}
