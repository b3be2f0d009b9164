package com.pelviren.kshow.robot;

import android.content.Context;
import android.widget.ImageView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow2.R;

import java.util.List;

/**
 * 机器人“更多产品”弹窗：每格一个产品的缩略图和名称
 */
public class MoreProductsAdapter extends QuickAdapter<ChatMsgEntity> {

    public MoreProductsAdapter(Context context, List<ChatMsgEntity> data) {
        super(context, R.layout.item_robot_more_product, data);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, ChatMsgEntity item) {
        MyApplication app = MyApplication.getApp();
        helper.setText(R.id.tv_more_product, item.product.getName());
        app.getImageLoader().displayImage(item.product.getThumbUrl(),
                (ImageView) helper.getView(R.id.iv_more_product), app.getSmallOptions());
    }

}
