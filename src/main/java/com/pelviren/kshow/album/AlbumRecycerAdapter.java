/*
 * Binds a list of thumbnail URLs to RecyclerView items, loading each image through the shared
 * Universal Image Loader and labelling each item with its 1-based position over the total. One
 * selected index is kept in selectPosition. onBindViewHolder reapplies it to every bound view,
 * while selectItem and autoSelectItem change the selected flags of views already on screen.
 * resetData swaps in new lists and clears the selection; clear empties the current lists in place
 * and does not notify the view.
 */
package com.pelviren.kshow.album;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelviren.kshow2.R;

import java.util.List;

public class AlbumRecycerAdapter extends RecyclerView.Adapter<AlbumRecycerAdapter.ViewHolder> {
    private List<String> thumbUrls;
    private List<String> names;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    /**
     * Index of the selected item, or -1 for none. No bound position equals -1, so every item binds
     * unselected after construction or resetData.
     */
    private int selectPosition = -1;

    public AlbumRecycerAdapter(List<String> thumbUrls, List<String> names,
                               DisplayImageOptions options) {
        this.thumbUrls = thumbUrls;
        this.names = names;
        this.options = options;
    }

    @Override
    public int getItemCount() {
        // The count follows thumbUrls alone. names is read only for its size in the label, so it
        // does not have to match thumbUrls item by item.
        return thumbUrls.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        View itemView = holder.itemView;

        // Recycled views keep the selected flag from their previous position, so it is set
        // explicitly both ways on every bind.
        if (position == selectPosition) {
            itemView.setSelected(true);
        } else {
            itemView.setSelected(false);
        }

        // For example, position 2 with 10 names shows "3/10".
        holder.txt.setText((position + 1) + "/" + names.size());

        String fileUrl = thumbUrls.get(position);
        // The image is loaded by the application-wide ImageLoader instance, using the options the
        // caller passed to the constructor.
        imageLoader.displayImage(fileUrl, holder.image, options);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.item_album_image, viewGroup, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    public void resetData(List<String> thumbUrls, List<String> names) {
        this.thumbUrls = thumbUrls;
        this.names = names;
        // An old index may not exist in the new lists, so the selection goes back to -1 before the
        // full refresh.
        selectPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Clears the selected flag on every sibling in the tapped view's parent, then gives the tapped
     * view the opposite of the state it had before. selectPosition takes the position whether the
     * toggle turns the view on or off.
     */
    public void selectItem(View view, int position) {
        // The state is read first because the loop below clears it.
        boolean oldSelected = view.isSelected();
        selectPosition = position;
        ViewGroup parent = (ViewGroup) view.getParent();
        for (int i = 0, j = parent.getChildCount(); i < j; i++) {
            parent.getChildAt(i).setSelected(false);
        }
        view.setSelected(!oldSelected);
    }

    /**
     * Used for selection from code rather than a tap. Flags on the attached children are cleared,
     * then notifyItemChanged rebinds only that position, and onBindViewHolder marks it selected
     * from selectPosition.
     */
    public void autoSelectItem(RecyclerView albumThumbView, int position) {
        selectPosition = position;
        for (int i = 0, j = albumThumbView.getChildCount(); i < j; i++) {
            albumThumbView.getChildAt(i).setSelected(false);
        }
        notifyItemChanged(position);
    }

    /**
     * Empties the very list objects the caller supplied and does not notify, so the caller must
     * refresh the view.
     */
    public void clear() {
        if (thumbUrls != null) {
            thumbUrls.clear();
        }
        if (names != null) {
            names.clear();
        }
    }

    /**
     * Caches the view lookups so that each bind avoids calling findViewById again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt;
        ImageView image;
        ProgressBar progressBar;

        public ViewHolder(View itemView) {
            super(itemView);
            txt = (TextView) itemView.findViewById(R.id.text_list);
            image = (ImageView) itemView.findViewById(R.id.image_list);
            progressBar = (ProgressBar) itemView
                    .findViewById(R.id.progress_list);
        }

        public ViewHolder(View itemView, int position) {
            super(itemView);
            itemView.setTag(position);
            txt = (TextView) itemView.findViewById(R.id.text_list);
            image = (ImageView) itemView.findViewById(R.id.image_list);
            progressBar = (ProgressBar) itemView
                    .findViewById(R.id.progress_list);
        }

    }
}
