package com.pelviren.kshow.room;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pelviren.kshow.imageControl.ZoomImageView;
import com.pelviren.kshow.model.Room;
import com.pelviren.kshow.view.NumberProgressBar;

import java.util.List;

/**
 * 场景翻页。ProductInRoomActivity 按 id 找页内控件：图片的 id 为页码，进度条的 id 为
 * 2131427328 + 页码；大图由该界面加载，这里只先放缩略图。
 */
public class RoomPaperAdapter extends PagerAdapter {

    private Context context;
    private List<Room> rooms;
    private DisplayImageOptions options;

    public RoomPaperAdapter(Context context, List<Room> rooms, DisplayImageOptions options) {
        this.context = context;
        this.rooms = rooms;
        this.options = options;
    }

    @Override
    public int getCount() {
        return rooms == null ? 0 : rooms.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FrameLayout page = new FrameLayout(context);
        final ZoomImageView imageView = new ZoomImageView(context, null);
        imageView.setId(position);
        page.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        NumberProgressBar progressBar = new NumberProgressBar(context, null);
        progressBar.setId(2131427328 + position);
        progressBar.setVisibility(View.GONE);
        page.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ImageLoader.getInstance().loadImage(rooms.get(position).getThumbUrl(), options,
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (imageView.getDrawable() == null) {
                            imageView.setImageBitmap(loadedImage);
                        }
                    }
                });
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
