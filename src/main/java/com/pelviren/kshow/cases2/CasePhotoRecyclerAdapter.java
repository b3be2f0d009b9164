/*
 * Thumbnail strip for case photos: each cell is a square ImageView built in code and filled from a
 * URL by the app's shared image loader, and a tap reports the cell's current adapter position to
 * the listener set on the adapter.
 */
package com.pelviren.kshow.cases2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelviren.kshow.MyApplication;

import java.util.List;

/**
 * 案例详情底部的照片缩略图条，点击一张通知所在位置
 */
public class CasePhotoRecyclerAdapter extends RecyclerView.Adapter<CasePhotoRecyclerAdapter.PhotoHolder> {

    /**
     * Held by reference; a null list shows no cells.
     */
    private List<String> photoUrls;
    /**
     * Read at click time, so a listener set or cleared after binding still takes effect.
     */
    private onItemClickListener itemClickListener;

    public CasePhotoRecyclerAdapter(List<String> photoUrls) {
        this.photoUrls = photoUrls;
    }

    public void setItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // The side is 100 dp in pixels, e.g. 200 px at density 2.0; the 4-pixel margins are raw
        // pixels, not dp.
        int size = (int) (100 * parent.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(4, 4, 4, 4);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new PhotoHolder(imageView);
    }

    @Override
    public void onBindViewHolder(final PhotoHolder holder, int position) {
        MyApplication app = MyApplication.getApp();
        app.getImageLoader().displayImage(photoUrls.get(position), (ImageView) holder.itemView, app.getSmallOptions());
        // A new listener is set on every bind and reads the holder's position when tapped, so a
        // moved cell reports where it is now, and NO_POSITION (-1) can come through during layout
        // changes.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return photoUrls == null ? 0 : photoUrls.size();
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        PhotoHolder(View itemView) {
            super(itemView);
        }
    }

    public interface onItemClickListener {
        void onItemClick(int position);
    }
}
