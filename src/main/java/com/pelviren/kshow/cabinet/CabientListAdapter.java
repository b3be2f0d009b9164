/*
 * Shows products in item_room rows, each with a thumbnail and the product name.
 */
package com.pelviren.kshow.cabinet;

import android.content.Context;
import android.widget.ImageView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.model.Product;
import com.pelviren.kshow2.R;

import java.util.List;

public class CabientListAdapter extends QuickAdapter<Product> {
    public CabientListAdapter(Context context, List<Product> list) {
        super(context, R.layout.item_room, list);
    }
    @Override
    protected void convert(BaseAdapterHelper hoder, Product imgString) {

        // The app's image loader puts the thumbnail URL into iv_room with the small display
        // options, and tv_room gets the name.
        ImageView iv_pro = (ImageView) hoder.getView(R.id.iv_room);
        MyApplication.getApp().getImageLoader().displayImage(imgString.getThumbUrl(), iv_pro, MyApplication.getApp().getSmallOptions());
        hoder.setText(R.id.tv_room,imgString.getName());
    }



}
