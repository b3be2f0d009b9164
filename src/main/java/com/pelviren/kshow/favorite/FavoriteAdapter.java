/*
 * Supplies FavoriteActivity's grid with one tile per Favorite. Each tile shows the favorite's name
 * and a thumbnail fetched through Universal Image Loader with a progress spinner. A checkmark and
 * highlight appear only when selection mode is on and the item is selected. The list and
 * selectState are given at construction; setSelectState changes the flag for the next redraw, and
 * refreshView updates one visible tile in place after FavoriteActivity toggles it. Tile views are
 * reused, with a ViewHolder stored as each view's tag.
 */
package com.pelviren.kshow.favorite;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pelviren.kshow.model.Favorite;
import com.pelviren.kshow.util.DownloadUtil;
import com.pelviren.kshow2.R;

import java.util.List;

public class FavoriteAdapter extends BaseAdapter {

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    private List<Favorite> favorites;
    private Activity activity;
    private Favorite favorite;

    private Boolean selectState = false;

    public FavoriteAdapter(DisplayImageOptions options, Boolean selectState, Activity activity,
                           List<Favorite> favorites) {
        this.options = options;
        this.selectState = selectState;
        this.activity = activity;
        this.favorites = favorites;
    }

    @Override
    public int getCount() {
        return favorites.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder itemHolder;
        // A view is inflated only when no recycled view is offered; otherwise the cached
        // ViewHolder spares repeated findViewById lookups.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.grid_favorite_item_new,
                    parent, false);
            itemHolder = new ViewHolder();
            itemHolder.txt = (TextView) convertView.findViewById(R.id.image_name);
            itemHolder.image = (ImageView) convertView.findViewById(R.id.list_image);
            itemHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress);
            itemHolder.progressBar.setVisibility(View.GONE);
            itemHolder.ckbSelect = (ImageView) convertView.findViewById(R.id.ckb_select);
            itemHolder.llFavoriteItem = (LinearLayout) convertView.findViewById(R.id
                    .ll_favorite_item);
            itemHolder.ivBg = (ImageView) convertView.findViewById(com.pelviren.custom.R.id.iv_bg);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ViewHolder) convertView.getTag();
        }

        favorite = favorites.get(position);
        itemHolder.txt.setText(favorite.getName());

        // Outside selection mode both overlays are hidden whatever each item's isSelect flag says.
        if (selectState) {
            if (favorite.getIsSelect()) {
                itemHolder.ivBg.setVisibility(View.VISIBLE);
                itemHolder.ckbSelect.setVisibility(View.VISIBLE);
            } else {
                itemHolder.ckbSelect.setVisibility(View.GONE);
                itemHolder.ivBg.setVisibility(View.GONE);
            }
        } else {
            itemHolder.ckbSelect.setVisibility(View.GONE);
            itemHolder.ivBg.setVisibility(View.GONE);
        }


        final String thumbUrl = favorite.getThumbUrl();
        // The URL is stored on the ImageView so that a finished load can check whether this view
        // still shows the same item after recycling.
        itemHolder.image.setTag(thumbUrl);
        // Cleared first so that a recycled view does not show the previous item's picture while
        // the new one loads.
        itemHolder.image.setImageBitmap(null);
        // Loads with a 600 by 600 target size, and the bitmap is set by hand in onLoadingComplete
        // rather than bound to the view by the loader.
        imageLoader.loadImage(favorite.getThumbUrl(),
                new ImageSize(600, 600),
                options, new SimpleImageLoadingListener() {

                    // 开始加载，转圈出现
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        // 判断是否有缓存
                        if (!DownloadUtil.hasDiskCache(favorite.getThumbUrl())) {
                            itemHolder.progressBar.setVisibility(View.VISIBLE);
                        }
                    }

                    // 加载失败，转圈去除
                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        itemHolder.progressBar.setVisibility(View.GONE);

                    }

                    // 加载成功，转圈去除
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        itemHolder.progressBar.setVisibility(View.GONE);
                        // A recycled view may now belong to another item, so the tag comparison
                        // drops a result whose URL the view no longer shows.
                        if (thumbUrl != null && thumbUrl.equals(itemHolder.image.getTag())) {
                            itemHolder.image.setImageBitmap(loadedImage);
                        }
                    }
                }, new ImageLoadingProgressListener() {
                    // 图片进度
                    @Override
                    public void onProgressUpdate(String imageUri, View view, int current, int total) {
                        // Converts the bytes loaded into a percentage; for example, 30 of 120
                        // gives round(25.0) = 25.
                        itemHolder.progressBar.setProgress(Math.round(100.0f * current / total));
                    }
                }
        );
        return convertView;
    }

    /**
     * 刷新Item
     */
    public void refreshView(int index) {
        // 得到第一个可以显示控件的位置
        int visiblePos = FavoriteActivity.gridView.getFirstVisiblePosition();
        // getChildAt counts only on-screen children, so the list index is shifted by the first
        // visible position; for example, item 10 with item 8 first visible is child 2. The item
        // must therefore be on screen, as it is when the call comes from a tap.
        View view = FavoriteActivity.gridView.getChildAt(index - visiblePos);
        ViewHolder itemHolder = (ViewHolder) view.getTag();
        if (favorites.get(index).getIsSelect()) {
            itemHolder.ckbSelect.setVisibility(View.VISIBLE);
            itemHolder.ivBg.setVisibility(View.VISIBLE);
        } else {
            itemHolder.ckbSelect.setVisibility(View.GONE);
            itemHolder.ivBg.setVisibility(View.GONE);
        }
    }

    public void setSelectState(Boolean selectState) {
        // Only stores the flag; the caller then calls notifyDataSetChanged to apply it, as
        // initAdapter does.
        this.selectState = selectState;
    }

    private class ViewHolder {
        ImageView ckbSelect;
        TextView    txt;
        ImageView   image;
        ProgressBar progressBar;
        ImageView   ivBg;
        LinearLayout llFavoriteItem;
    }

}
