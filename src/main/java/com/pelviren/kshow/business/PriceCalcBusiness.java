/*
 * Builds the display strings for product and order prices, picking a price field by role and a
 * unit suffix by unit code. A role of "0" reads the plain fields (price, squarePrice,
 * entityPrice), and most other roles read the client or retail variants; getCartBarPrice is the
 * exception and switches to retail only for role "1". Unit "0" uses the square-based fields with a
 * per-square suffix, and any other unit uses the entity fields with the suffix from getPriceUnit.
 * Every label comes from application resources through getString.
 */
package com.pelviren.kshow.business;

import android.support.annotation.NonNull;

import com.pelviren.kshow.KshowDataCenter;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.manager.entity.PriceCalcResult;
import com.pelviren.kshow.model.NewOrder;
import com.pelviren.kshow.model.Product;
import com.pelviren.kshow.util.NumberUtil;
import com.pelviren.kshow2.R;

public class PriceCalcBusiness {
	//当前产品价格计算页的单价计算逻辑
	public static String getQuoteSquarePrice(String role, Product currProduct, PriceCalcResult priceCalcResult) {
		String squarePrice;
		if ("0".equals(role)) {
			// Unit "0" shows squarePrice with a per-square suffix, the same text getPriceUnit("0")
			// produces; any other unit shows entityPrice with its own suffix.
			if ("0".equals(currProduct.getUnit())) {
				squarePrice = String.format("￥%.2f/"+getString(R.string.square), priceCalcResult.squarePrice);
			} else {
				squarePrice = String.format("￥%.2f"+getPriceUnit(currProduct.getUnit()), priceCalcResult.entityPrice);
			}
		} else {
			if ("0".equals(currProduct.getUnit())) {
				squarePrice = String.format("￥%.2f/"+getString(R.string.square), priceCalcResult.squareClientPrice);
			} else {
				squarePrice = String.format("￥%.2f"+getPriceUnit(currProduct.getUnit()), priceCalcResult.entityClientPrice);
			}
		}

		return squarePrice;
	}

	/**
	 * Holds the result of getInitProductPrice: the numeric total and its two formatted texts.
	 */
	public static class ProductPriceResult {
		public float currProPrice;
		public String squarePrice;
		public String totalPrice;
	}
	
	//获取进入产品计算页时初始价格的核心代码
	public static ProductPriceResult getInitProductPrice(String role, Product currProduct) {
		ProductPriceResult ret = new ProductPriceResult();
		float currProPrice = 0.0F;
		if ("0".equals(role)) {
			currProPrice = NumberUtil.parseFloat(currProduct.getPrice());
		} else { //消费者
			String proPrice = KshowDataCenter.getRetailProductPrice(currProduct);
			currProPrice = NumberUtil.parseFloat(proPrice);
		}

		String priceUnit = currProduct.getUnit();
		String squarePrice;
		if ("0".equals(priceUnit)) {
			squarePrice = String.format("￥%.2f/"+getString(R.string.square), currProPrice); //单位价格
		} else {
			squarePrice = String.format("￥%.2f"+getPriceUnit(priceUnit), currProPrice); //单位价格
		}
		ret.squarePrice = squarePrice;
		// The base price is added only after squarePrice is formatted, so the unit text leaves it
		// out while currProPrice and totalPrice include it. For example, a price of 12.5 and a
		// base of 3 give a unit text of ￥12.50 and a total of ￥15.50.
		currProPrice = currProPrice + NumberUtil.parseFloat(currProduct.getBasePrice());
		ret.currProPrice = currProPrice;
		String totalPrice = String.format("￥%.2f", currProPrice);
		ret.totalPrice = totalPrice;
		return ret;
	}
	/*
	* 订单单价
	* */
	public static String getOrderPrice(NewOrder mNewOrder, String role){
		// Puts the unit_price_ label first, then picks square or entity fields by unit and plain
		// or client fields by role, as getQuoteSquarePrice does.
		String Price = "";
		if ("0".equals(mNewOrder.getUnit())){
			if ("0".equals(role)) {
				Price = String.format(getString(R.string.unit_price_)+"%.2f/"+getString(R.string.square), mNewOrder.getSquarePrice());
			} else {
				Price = String.format(getString(R.string.unit_price_)+"%.2f/"+getString(R.string.square), mNewOrder.getSquareClientPrice());
			}
		}else {
			if ("0".equals(role)) {
				Price = String.format(getString(R.string.unit_price_)+"%.2f"+getPriceUnit(mNewOrder.getUnit()), mNewOrder.getEntityPrice());
			} else {
				Price = String.format(getString(R.string.unit_price_)+"%.2f"+getPriceUnit(mNewOrder.getUnit()), mNewOrder.getEntityClientPrice());
			}
		}


		return Price;
	}

	/*
	* 消费者模式的单价
	* */
	public static String getConsumerOrderPrice(NewOrder mNewOrder, String role){
		String Price = "";
		float price = 0;
		if ("0".equals(mNewOrder.getUnit())){
			if ("0".equals(role)) {
				price = NumberUtil.checkFloat(mNewOrder.getSquarePrice());
			} else {
				price = NumberUtil.checkFloat(mNewOrder.getSquareClientPrice());
			}
		}else {
			if ("0".equals(role)) {
				price = NumberUtil.checkFloat(mNewOrder.getEntityPrice());
			} else {
				price = NumberUtil.checkFloat(mNewOrder.getEntityClientPrice());
			}
		}
		// Formats to two decimals with no currency sign and no unit suffix; checkFloat converts
		// each field before formatting.
		Price = String.format("%.2f", price);

		return Price;
	}
	/*
	* 购物车栏的价格
	* */
	public static String getCartBarPrice(String role, Product mProduct){
		float price = 0F;
		// Only role "1" takes the retail price; every other role, "0" included, uses the product's
		// own price.
		if ("1".equals(role)) {
			 price = NumberUtil.parseFloat(KshowDataCenter.getRetailProductPrice(mProduct));
		}else {
			price = NumberUtil.parseFloat(mProduct.getPrice());
		}
		String unit = mProduct.getUnit();
		String munit = getPriceUnit(unit);
		String Price = String.format("￥%.2f"+munit, price);
		return Price;
	}
	@NonNull
	public static String getPriceUnit(String unit) {
		String munit;
		// Units "0", "1" and "2" map to the square, set and one strings; any other value, null
		// included, falls through to meter.
		if ("0".equals(unit)){
			munit = "/"+getString(R.string.square);
		}else if("1".equals(unit)){
			munit = "/"+getString(R.string.set);
		}else if("2".equals(unit)){
			munit = "/"+getString(R.string.one);
		}else {
			munit = "/"+getString(R.string.meter);
		}
		return munit;
	}
	public static String getString(int id){
		return MyApplication.getApp().getString(id);
	}

}
