/*
 * Holds three separate price lists, for products, colors and BOMs, so they arrive as one object.
 */
package com.pelviren.kshow.entity;

import com.pelviren.kshow.model.ClientBomPrice;
import com.pelviren.kshow.model.ClientColorPrice;
import com.pelviren.kshow.model.ClientProductPrice;

import java.util.List;

/**
 * 经销商获得所有的报价信息
 */
public class ClientAllPrice {
	public List<ClientProductPrice> clientProductPrice;
	public List<ClientColorPrice> clientColorPrice;
	public List<ClientBomPrice> clientBomPrice;
}
