/*
 * Five public string fields, all set together by the single constructor, which takes them in
 * declaration order.
 */
package com.pelviren.kshow.entity;

public class OrderInfoPo {
	public String gid;
	public String ordertype;
	public String ordermoney;
	public String deposite;
	public String srctype;
	public OrderInfoPo(String gid, String ordertype,String ordermoney,String deposite,String srctype) {
		this.gid=gid;
		this.ordertype=ordertype;
		this.ordermoney=ordermoney;
		this.deposite=deposite;
		this.srctype=srctype;
	}
	
}
