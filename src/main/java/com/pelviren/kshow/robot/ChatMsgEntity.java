/*
 * One chat entry: text or product, sender side, and price-button state.
 */
package com.pelviren.kshow.robot;

import com.pelviren.kshow.model.Product;

public class ChatMsgEntity {
    public String text;
    public boolean isRobotText;
    public String productPrice = "报价";
    public boolean isOfferPriceBtnClick = true;   //判断该按钮是否能点击
    public Product product;
}
