/*
 * Shows Product items in the same item_access_show_roughhouse row layout that
 * AccessForRoughhouseAdapter uses, with each product's name and an image. The image comes from the
 * product's thumbnail URL, or from its full file URL when no thumbnail is given.
 */
package com.pelviren.kshow.roughhouse.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.model.Product;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.List;

public class ProductShowAdapter extends QuickAdapter<Product> {

    private List<Product> selectList = new ArrayList<>();

    public ProductShowAdapter(Context context, List<Product> data) {
        super(context, R.layout.item_access_show_roughhouse, data);
    }


    @Override
    protected void convert(final BaseAdapterHelper helper, Product data) {
        helper.setText(R.id.tv_access_name, data.getName());
        ImageView imageView = helper.getView(R.id.iv_access);
        // Both branches use the same small display options, so only the chosen URL differs. When
        // StringUtils reports the thumbnail URL as empty, the file URL is loaded instead.
        if (StringUtils.isStringEmpty(data.getThumbUrl())) {
			MyApplication.getApp().getImageLoader().displayImage(data.getFileUrl(), imageView, MyApplication.getApp().getSmallOptions());
		} else {
			MyApplication.getApp().getImageLoader().displayImage(data.getThumbUrl(), imageView, MyApplication.getApp().getSmallOptions());
		}
    }
}
