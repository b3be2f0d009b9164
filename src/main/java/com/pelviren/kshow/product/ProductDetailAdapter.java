package com.pelviren.kshow.product;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelviren.kshow.model.ProductDetail;
import com.pelviren.kshow.order2.OrderImageShowAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品细节图翻页：与订单原图翻页相同，每页一张细节大图（默认显示参数）。
 */
public class ProductDetailAdapter extends OrderImageShowAdapter {

	public ProductDetailAdapter(List<ProductDetail> details, Context context, ImageLoader imageLoader) {
		super(context, fileUrls(details), null);
	}

	private static ArrayList<String> fileUrls(List<ProductDetail> details) {
		ArrayList<String> urls = new ArrayList<String>();
		if (details != null) {
			for (ProductDetail detail : details) {
				urls.add(detail.getFileUrl());
			}
		}
		return urls;
	}

}
