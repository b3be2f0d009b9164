/*
 * Feeds the case-photo grid. Each cell is a thumbnail loaded by Universal Image Loader from the
 * shared URI list, plus a checkbox shown only in select mode. Checked states live in a BitSet
 * indexed by grid position rather than in the views, so recycled cells show the right state.
 * Replacing the list makes a new BitSet, so every replacement clears the selection; the owning
 * activity calls notifyDataSetChanged itself after changing the mode or the list.
 */
package com.pelviren.kshow.cases2;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.BitSet;

public class AddCaseAdapter extends BaseAdapter {

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private Activity activity;
    private ArrayList<Uri> thumbUris;
    private DisplayImageOptions options;
    private boolean isSelectMode = false;
    /**
     * Bit i is true when the photo at position i is checked; it is read by getView and the owning
     * activity's delete step.
     */
    private BitSet selectState;

    public AddCaseAdapter(Activity activity, ArrayList<Uri> thumbUris) {
        this.activity = activity;
        this.thumbUris = thumbUris;
        // The size is only an initial capacity hint; bits beyond it read as false.
        selectState = new BitSet(thumbUris.size());
    }

    public ArrayList<Uri> getThumbUris() {
        return thumbUris;
    }

    public void setThumbUris(ArrayList<Uri> thumbUris) {
        this.thumbUris = thumbUris;
        selectState = new BitSet(thumbUris.size());
    }

    @Override
    public int getCount() {
        return thumbUris != null ? thumbUris.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // No item objects are exposed; callers use positions against the URI list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.grid_add_case_item, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.list_image);
            holder.cbItem = (CheckBox) convertView.findViewById(R.id.cb_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // INVISIBLE rather than GONE keeps the checkbox's space, so cell layout does not shift
        // when select mode toggles.
        if (isSelectMode) {
            holder.cbItem.setVisibility(View.VISIBLE);
            holder.cbItem.setChecked(selectState.get(position));
        } else {
            holder.cbItem.setVisibility(View.INVISIBLE);
        }

        imageLoader.displayImage(thumbUris.get(position).toString(), holder.image, options);

        return convertView;
    }

    public boolean isSelectMode() {
        return isSelectMode;
    }

    public void setSelectMode(boolean isSelectMode) {
        this.isSelectMode = isSelectMode;
    }

    public void setSelectItem(int position, boolean state) {
        // Records only the bit; the activity toggles the checkbox view itself.
        selectState.set(position, state);
    }

    public BitSet getSelectState() {
        return selectState;
    }

    private class ViewHolder {
        public ImageView image;
        public CheckBox cbItem;

    }

}
