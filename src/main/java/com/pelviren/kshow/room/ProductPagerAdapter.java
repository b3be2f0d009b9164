package com.pelviren.kshow.room;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelviren.kshow.model.Product;

import java.util.List;

/**
 * 场景中某区域上的透明产品翻页层：每个产品一页空白视图，只用于左右滑动切换产品，
 * 产品图由 ProductInRoomActivity 画进场景图。页面不拦截触摸，点击手势留给翻页层本身。
 */
public class ProductPagerAdapter extends PagerAdapter {

    private List<Product> products;
    private Context context;

    public ProductPagerAdapter(List<Product> products, ImageLoader imageLoader, Context context,
            DisplayImageOptions options) {
        this.products = products;
        this.context = context;
    }

    @Override
    public int getCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = new View(context);
        container.addView(page);
        return page;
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
