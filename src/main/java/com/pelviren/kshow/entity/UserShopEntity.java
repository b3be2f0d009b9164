/*
 * Serializable wrapper whose data field holds a nested NetMallUser that pairs a User with a Shop.
 */
package com.pelviren.kshow.entity;

import com.pelviren.kshow.campaign.model.Shop;
import com.pelviren.kshow.model.User;

import java.io.Serializable;

public class UserShopEntity implements Serializable {

    public NetMallUser data;

    public class NetMallUser {
        public User   user;
        public Shop   shop_info;
    }
}
