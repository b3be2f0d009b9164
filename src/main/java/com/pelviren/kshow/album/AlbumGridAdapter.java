/*
 * Shows album thumbnails in a grid through Universal Image Loader and supports a select mode for
 * deleting. Selected pictures are kept in albumMap keyed by grid position; getView marks them with
 * a check image and a gray tint, getSelectIds hands out their ids and clears the map, and
 * deleteAlbums removes matching items once the server accepts. replaceAll, add and deleteAlbums
 * change the data list in place, and only add and deleteAlbums refresh the grid themselves.
 */
package com.pelviren.kshow.album;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.pelviren.kshow.model.Album;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlbumGridAdapter extends BaseAdapter {
    private List<Album> data;
    private Context context;
    private ImageLoader imageLoader;
    private DisplayImageOptions cacheOptions;
    /**
     * Only flags select mode for the host; the selection itself lives in albumMap and is not
     * cleared by setCheck.
     */
    private boolean isCheck = false;
    /**
     * Selected pictures by grid position, so each key refers to a position in the current data
     * list.
     */
    private Map<Integer, Album> albumMap = new HashMap<Integer, Album>();

    public AlbumGridAdapter(Context context, ImageLoader imageLoader, List<Album> data) {
        this.context = context;
        this.data = data;
        this.imageLoader = imageLoader;
        // Placeholders for loading, empty and failed images, memory and disk caching, EXIF
        // rotation, ARGB_4444 bitmaps and power-of-two downsampling to keep thumbnails small.
        cacheOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_loading)
                .showImageForEmptyUri(R.drawable.ic_empty).showImageOnFail(R.drawable.ic_empty).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.ARGB_4444)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_album_filter_grid, parent, false);
            vh = new ViewHolder();
            vh.iv = (ImageView) convertView.findViewById(R.id.iv_image);
            vh.pb = (ProgressBar) convertView.findViewById(R.id.pb);
            vh.ckbSelect = (ImageView) convertView.findViewById(R.id.ckb_select);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        Album album = data.get(position);

        final String url = album.getThumbUrl();

        imageLoader.displayImage(url, vh.iv, cacheOptions);

        // Selection is redrawn on every bind because a recycled view may still carry another
        // position's check and tint.
        handleCheck(position, vh);
        return convertView;
    }

    /**
     * A selected position shows the check image and gets its drawable multiplied with gray;
     * otherwise the check is hidden and any tint is cleared, undoing one left by a recycled view.
     */
    private void handleCheck(int position, ViewHolder vh){
        vh.ckbSelect.setVisibility(albumMap.containsKey(position) ? View.VISIBLE : View.INVISIBLE);
        //替代监听选中事件
        if (albumMap.containsKey(position)) {
            if (vh.iv.getDrawable() != null) {
                vh.iv.getDrawable().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            }
        } else {
            if (vh.iv.getDrawable() != null) {
                vh.iv.getDrawable().clearColorFilter();
            }
        }
    }

    @Override
    public int getCount() {
        // Null data counts as an empty grid.
        return data == null ? 0 : data.size();
    }

    @Override
    public Album getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Tapping the same position twice selects and then unselects it; the grid is redrawn each
     * time.
     */
    public void checkItem(int position) {
        if (albumMap.containsKey(position)) {
            albumMap.remove(position);
        } else {
            albumMap.put(position, getItem(position));
        }
        notifyDataSetChanged();
    }

    /**
     * Keeps the existing list object when there is one; null or empty input just empties it. It
     * does not notify, so callers call notifyDataSetChanged.
     */
    public void replaceAll(List<Album> albums) {
        if (albums != null && !albums.isEmpty()) {
            if (data != null) {
                data.clear();
                data.addAll(albums);
            } else {
                data = new ArrayList<Album>();
                data.addAll(albums);
            }
        } else {
            if (data != null) {
                data.clear();
            }
        }
    }

    public void add(Album album){
        if (data != null){
            data.add(album);
        }else {
            data = new ArrayList<>();
            data.add(album);
        }
        notifyDataSetChanged();
    }

    public void setCheck(boolean check) {
        this.isCheck = check;
        notifyDataSetChanged();
    }

    public boolean isSelect(){
        return isCheck;
    }

    /**
     * HashMap iteration gives the ids in no fixed order; the map is then cleared so the next
     * selection starts empty.
     */
    public List<Long> getSelectIds() {
        List<Long> selectids = new ArrayList<Long>();
        for (Map.Entry entry : albumMap.entrySet()) {
            selectids.add(((Album) entry.getValue()).getId());
        }
        albumMap.clear();
        return selectids;
    }

    /**
     * For each id only the first item with that id is removed before moving to the next id; ids
     * [5,9] over items 5, 7, 9 leave only 7.
     */
    public void deleteAlbums(List<Long> ids) {
        for (int j = 0; j < ids.size(); j++) {
            for (int i = 0; i < data.size(); i++) {
                if (ids.get(j).equals(data.get(i).getId())) {
                    data.remove(i);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    static class ViewHolder {
        private ImageView iv;
        private ProgressBar pb;
        ImageView ckbSelect;
    }
}
