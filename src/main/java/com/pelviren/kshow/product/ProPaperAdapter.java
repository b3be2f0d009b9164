package com.pelviren.kshow.product;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pelviren.kshow.imageControl.ProductPinchImageView;
import com.pelviren.kshow.model.Product;

import java.util.List;

/**
 * 产品翻页：每页一张可缩放的产品图，图的 id 即页码（ProductShowActivity 按页码 findViewById）。
 */
public class ProPaperAdapter extends PagerAdapter {

	private List<Product> products;
	private ImageLoader imageLoader;
	private Context context;
	private DisplayImageOptions options;

	public ProPaperAdapter(List<Product> products, ImageLoader imageLoader, Context context,
			DisplayImageOptions options) {
		this.products = products;
		this.imageLoader = imageLoader;
		this.context = context;
		this.options = options;
	}

	@Override
	public int getCount() {
		return products == null ? 0 : products.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		final ImageView imageView = new ProductPinchImageView(context, null);
		imageView.setId(position);
		// The screen sets the drawn product bitmap itself; the plain image only fills an empty page.
		imageLoader.loadImage(products.get(position).getFileUrl(), options, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				if (imageView.getDrawable() == null) {
					imageView.setImageBitmap(loadedImage);
				}
			}
		});
		container.addView(imageView);
		return imageView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

}
