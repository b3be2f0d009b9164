/*
 * Order detail reply split into three lists. These are order rows typed as CheckCustomerOrderBean,
 * label and value pairs for display, and process steps that each carry a name and two date
 * strings. A list absent from the input stays null, so callers check before iterating.
 */
package com.pelviren.kshow3.bean;

import java.util.List;

/** 查单：订单详情 */
public class CheckOrderDetailBean {
	private List<CheckCustomerOrderBean> order;
	private List<OrderDetail> detail;
	private List<OrderProgress> process;

	public List<CheckCustomerOrderBean> getOrder() {
		return order;
	}

	public List<OrderDetail> getDetail() {
		return detail;
	}

	public List<OrderProgress> getProcess() {
		return process;
	}

	public static class OrderDetail {
		private String label;
		private String value;

		public String getLabel() {
			return label;
		}

		public String getValue() {
			return value;
		}
	}

	public static class OrderProgress {
		private String name;
		private String complete_date;
		private String finish_date;

		public String getName() {
			return name;
		}

		public String getComplete_date() {
			return complete_date;
		}

		public String getFinish_date() {
			return finish_date;
		}
	}
}
