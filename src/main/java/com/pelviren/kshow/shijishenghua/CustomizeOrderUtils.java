/*
 * Prices one order line from its cids through the material price store, trying the ids as given
 * and then reversed. The line receives the unit price and a total, and the price is returned.
 */
package com.pelviren.kshow.shijishenghua;

import com.pelviren.kshow.dao.MaterialPriceService;
import com.pelviren.kshow.model.MaterialPrice;
import com.pelviren.kshow.model.NewFormat;
import com.pelviren.kshow.util.StringUtils;

import java.util.List;

public class CustomizeOrderUtils {
	
	public static String accountPrice(NewFormat temp){
		String price = "0";
		if (temp.getCids() != null && !temp.getCids().equals("0")) {
			String cids = temp.getCids();
			List<MaterialPrice> prices = MaterialPriceService.getInstance()
					.loadBycid(cids);
			if (prices != null && prices.size() > 0) {
				price = prices.get(0).getPrice();
			} else {
				// Each id goes in front of the ones gathered so far, so 4,8 becomes 8,4; a single
				// id repeats the same query.
				String[] tempIds = cids.split(",");
				String categoryIds = "";
				for (String ids : tempIds) {
					if (StringUtils.isStringEmpty(categoryIds)) {
						categoryIds = ids;
					} else {
						categoryIds = ids + "," + categoryIds;
					}
				}
				prices = MaterialPriceService.getInstance().loadBycid(
						categoryIds + "");
				if (prices != null && prices.size() > 0) {
					price = prices.get(0).getPrice();
				}
			}
			// A price text that is not a number makes parseDouble throw NumberFormatException to
			// the caller.
			temp.setTotal_price(temp.getNum() * Double.parseDouble(price)
					+ "");
			temp.setPrice(price);
		} else {
			temp.setPrice(price);
			temp.setTotal_price("0");
		}
		return price;
	}

}
