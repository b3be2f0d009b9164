/*
 * Holds one order group parsed from the getOrder reply: the customer info and the list of total
 * items, exposed only through getters and filled by the parser.
 */
package com.pelviren.kshow.shijishenghua.order;

import com.pelviren.kshow.model.OrderGroupFormat;
import com.pelviren.kshow.shijishenghua.cart.CartEntity;

import java.util.List;

/**
 * getOrder 返回的订单组：客户信息 gidinfo 和合计项 order_total
 */
public class OrderEntity {
    private CartEntity.GroupInfo gidinfo;
    private List<OrderGroupFormat> order_total;

    public CartEntity.GroupInfo getGidinfo() {
        return gidinfo;
    }

    public List<OrderGroupFormat> getOrder_total() {
        return order_total;
    }
}
