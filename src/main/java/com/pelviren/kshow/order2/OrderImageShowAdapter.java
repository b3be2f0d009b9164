/*
 * Pager adapter over image URLs. It hands the item_case_paper layout and the URL list to
 * BasePagerAdapter and fills each page in initItemView, where Universal Image Loader loads the
 * page's URL into its image view with the options the caller supplied.
 */
package com.pelviren.kshow.order2;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pelviren.kshow.BasePagerAdapter;
import com.pelviren.kshow2.R;

import java.util.ArrayList;

/**
 * 订单原图翻页：每页一张可缩放的图，加载完成后隐藏进度条
 */
public class OrderImageShowAdapter extends BasePagerAdapter<String> {
    /**
     * Display options shared by every page, fixed at construction.
     */
    private DisplayImageOptions options;

    public OrderImageShowAdapter(Context context, ArrayList<String> fileUrls, DisplayImageOptions options) {
        super(context, R.layout.item_case_paper, fileUrls);
        this.options = options;
    }

    @Override
    protected void initItemView(View itemView, int position) {
        // Declared final so the asynchronous loading listener can hide this page's progress bar
        // when the load ends.
        final View pb = itemView.findViewById(R.id.paper_loading);
        // data.get(position) is the URL for this page; the load runs in the background, and one of
        // the listener methods below runs when it ends.
        ImageLoader.getInstance().displayImage(data.get(position), (ImageView) itemView.findViewById(R.id.case_paper_image),
                options, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // Hidden on success so the loaded picture is no longer covered by the
                        // spinner.
                        pb.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // Also hidden on failure, so a page whose image cannot load does not keep
                        // spinning.
                        pb.setVisibility(View.GONE);
                    }
                });
    }
}
