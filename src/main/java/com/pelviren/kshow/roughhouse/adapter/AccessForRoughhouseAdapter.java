/*
 * Shows Access items as rows of item_access_show_roughhouse, each with the item's name and an
 * image loaded from its file URL. Images go through the application-wide image loader with its
 * small display options.
 */
package com.pelviren.kshow.roughhouse.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.model.Access;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.List;

public class AccessForRoughhouseAdapter extends QuickAdapter<Access> {

    private List<Access> selectList = new ArrayList<>();

    public AccessForRoughhouseAdapter(Context context, List<Access> data) {
        super(context, R.layout.item_access_show_roughhouse, data);
    }


    @Override
    protected void convert(final BaseAdapterHelper helper, Access data) {
        helper.setText(R.id.tv_access_name, data.getName());
		ImageView imageView = helper.getView(R.id.iv_access);
		// displayImage runs on every bind, so a recycled row is given the URL of the item now at
		// its position.
		MyApplication.getApp().getImageLoader().displayImage(data.getFileUrl(), imageView, MyApplication.getApp().getSmallOptions());
    }
}
