package com.pelviren.kshow.shijishenghua.cart;

import com.pelviren.kshow.model.NewOrder;
import com.pelviren.kshow.model.OrderGroupFormat;

import java.util.List;

/**
 * 提交订单的json：{ordergroup:{info, attr}, order:[NewOrder]}
 */
public class CartEntity {
    private GroupEntity ordergroup;
    private List<NewOrder> order;

    public void setOrdergroup(GroupEntity ordergroup) {
        this.ordergroup = ordergroup;
    }

    public void setOrder(List<NewOrder> order) {
        this.order = order;
    }

    public class GroupEntity {
        private GroupInfo info;
        private List<OrderGroupFormat> attr;

        public void setInfo(GroupInfo info) {
            this.info = info;
        }

        public void setAttr(List<OrderGroupFormat> attr) {
            this.attr = attr;
        }
    }

    /** 订单组客户信息 */
    public class GroupInfo {
        private String name;
        private String address;
        private String tel;
        private String ps;
        private String customer;
        private String cid;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getPs() {
            return ps;
        }

        public void setPs(String ps) {
            this.ps = ps;
        }

        public void setCustomer(String customer) {
            this.customer = customer;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }
    }
}
