/*
 * Holds a bill-check result made of order rows and group rows, all kept as strings with plain
 * getters and setters. Two separate group lists, groups and group, have the same element type;
 * each has its own accessor pair and is read and written independently. BillGroups carries buyer,
 * money and discount data per group, and BillOrders carries one order line. Both nested types are
 * inner, non-static classes, so creating one with new requires an enclosing MCheckBill instance.
 */
package com.pelviren.kshow.entity;

import java.util.List;

/**
 * 名店验单
 */
public class MCheckBill {

	
		private List<BillOrders> orders;
		private List<BillGroups> groups;
		/**
		 * Separate from groups above; setting one list leaves the other unchanged, so a caller
		 * must read whichever list was filled.
		 */
		private List<BillGroups>group;

		public List<BillOrders> getOrders(){
		return orders;
		}

		public void setOrders(List<BillOrders> orders){
		this.orders = orders;
		}


		public List<BillGroups> getGroups(){
		return groups;
		}

		public void setGroups(List<BillGroups> groups){
		this.groups = groups;
		}



		public List<BillGroups> getGroup() {
			return group;
		}

		public void setGroup(List<BillGroups> group) {
			this.group = group;
		}

		/**
		 * Inner class tied to an MCheckBill instance; the fields are declared between the
		 * accessors, but each accessor reads or writes only its matching field.
		 */
		public class BillGroups{
			private String buyer;
			private String buyer_make;
			private String id;
			private String buyer_address;

			public String getGroup_code() {
				return group_code;
			}

			public void setGroup_code(String group_code) {
				this.group_code = group_code;
			}

			public String getMoney_sum() {
				return money_sum;
			}

			public void setMoney_sum(String money_sum) {
				this.money_sum = money_sum;
			}

			public String getMoney_pay() {
				return money_pay;
			}

			public void setMoney_pay(String money_pay) {
				this.money_pay = money_pay;
			}

			public String getMoney_get() {
				return money_get;
			}

			public void setMoney_get(String money_get) {
				this.money_get = money_get;
			}

			public String getMoney_left() {
				return money_left;
			}

			public void setMoney_left(String money_left) {
				this.money_left = money_left;
			}

			public String getDiscount() {
				return discount;
			}

			public void setDiscount(String discount) {
				this.discount = discount;
			}

			public String getPay_percent() {
				return pay_percent;
			}

			public void setPay_percent(String pay_percent) {
				this.pay_percent = pay_percent;
			}

			/**
			 * Amounts, discount and pay percent are strings; nothing here parses or checks them,
			 * so callers must convert them before doing arithmetic.
			 */
			private String money_sum;
			private String money_pay;
			private String money_get;
			private String money_left;
			private String discount;
			private String pay_percent;
			private String group_code;

			public String getBuyer_phone() {
				return buyer_phone;
			}

			public void setBuyer_phone(String buyer_phone) {
				this.buyer_phone = buyer_phone;
			}

			private String buyer_phone;
			public String getBuyer_address(){
			return buyer_address;
			}

			public void setBuyer_address(String buyer_address){
			this.buyer_address = buyer_address;
			}

			public String getCreate_time(){
			return create_time;
			}

			public void setCreate_time(String create_time){
			this.create_time = create_time;
			}

			private String create_time;

			public String getBuyer_make(){
			return buyer_make;
			}

			public void setBuyer_make(String buyer_make){
			this.buyer_make = buyer_make;
			}

			public String getBuyer(){
			return buyer;
			}

			public void setBuyer(String buyer){
			this.buyer = buyer;
			}

			public String getId(){
			return id;
			}

			public void setId(String id){
			this.id = id;
			}

			public String getCustomer_id(){
			return customer_id;
			}

			public void setCustomer_id(String customer_id){
			this.customer_id = customer_id;
			}

			private String customer_id;
		}

		/**
		 * Inner class holding one order line, with its code, product name, buyer, due time and
		 * money all stored as strings.
		 */
		public class BillOrders{
			private String order_code;

			private String money;

			public String getProduct_name(){
			return product_name;
			}

			public void setProduct_name(String product_name){
			this.product_name = product_name;
			}

			private String product_name;
			private String buyer;
			private String due_time;

			public String getOrder_code(){
			return order_code;
			}

			public void setOrder_code(String order_code){
			this.order_code = order_code;
			}

			public String getBuyer(){
			return buyer;
			}

			public void setBuyer(String buyer){
			this.buyer = buyer;
			}

			public String getDue_time(){
			return due_time;
			}

			public void setDue_time(String due_time){
			this.due_time = due_time;
			}

			public String getMoney(){
			return money;
			}

			public void setMoney(String money){
			this.money = money;
			}
		}
	}
