/*
 * Finds the count, price, add-to-cart and cart-icon views inside one content view when constructed
 * and keeps them in public fields. Callers then attach click handlers to the two cart controls, or
 * hide every view except the price.
 */
package com.pelviren.kshow.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelviren.kshow2.R;

public class MobileCartViewHolder {
	
	public TextView tvShopCount;
	public TextView tvPrice;
	public TextView tvAddCart;
	public ImageView ivShopCar;
	
	
	public MobileCartViewHolder(View contentView) {
		tvShopCount=(TextView) contentView.findViewById(R.id.tv_shop_count);
		tvPrice=(TextView) contentView.findViewById(R.id.tv_price);
		tvAddCart=(TextView) contentView.findViewById(R.id.tv_add_car);
		ivShopCar=(ImageView) contentView.findViewById(R.id.iv_shop_car);
	
	}
	
	public void setAddCartListener(View.OnClickListener listener){
		tvAddCart.setOnClickListener(listener);
	}
	
	public void setCartListener(View.OnClickListener listener){
		ivShopCar.setOnClickListener(listener);
	}
	
	/**
	 * INVISIBLE, not GONE, keeps the space of the hidden views, so the price view keeps its place
	 * in the layout.
	 */
	public void hideExtraPrice(){
		tvShopCount.setVisibility(View.INVISIBLE);
		tvAddCart.setVisibility(View.INVISIBLE);
		ivShopCar.setVisibility(View.INVISIBLE);
	}

}
