/*
 * Binds a list of Room objects to a GridView, one cell per room showing its name and thumbnail,
 * plus a checkbox and cover overlay shown only while selection mode is on. The list is held by
 * reference, so the caller changes its contents and calls notifyDataSetChanged for a full redraw,
 * with setSelectState deciding overlay visibility on that redraw. refreshView instead updates just
 * the checkbox of one visible cell after the caller flips that room's select flag. Thumbnails load
 * through the shared ImageLoader singleton with the options given at construction.
 */
package com.pelviren.kshow.list.room;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelviren.kshow.model.Room;
import com.pelviren.kshow2.R;

import java.util.List;

public class RoomAdapter extends BaseAdapter {

    private List<Room> rooms;
    private Activity activity;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private Boolean selectState = false;
    private GridView gridView;
    private DisplayImageOptions options;

    public RoomAdapter(DisplayImageOptions options, Boolean selectState, Activity activity, List<Room> rooms, GridView girdView) {
        this.options = options;
        this.selectState = selectState;
        this.activity = activity;
        this.rooms = rooms;
        this.gridView = girdView;
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty grid rather than failing.
        return rooms == null ? 0 : rooms.size();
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
    public View getView(int position, View convertView, final ViewGroup parent) {
        // Recycled cells keep their holder in the view tag, so findViewById runs only once per
        // inflated cell view.
        final MyViewHolder holder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.grid_room_item, parent, false);
            holder = new MyViewHolder();
            holder.txt = (TextView) convertView.findViewById(R.id.image_name);
            holder.image = (ImageView) convertView.findViewById(R.id.list_image);
            holder.image.setId(position);
            holder.myProgressBar = (ProgressBar) convertView.findViewById(R.id.progress);
            holder.ckbSelect = (CheckBox)convertView.findViewById(R.id.ckb_select);
            holder.coverView = convertView.findViewById(R.id.item_cover);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }

        final Room room = rooms.get(position);
        holder.txt.setText(room.getName());

        // The checkbox is set to match the room in both cases because a recycled cell still
        // carries the checked state of whichever room it showed before.
        if (selectState) {
            holder.ckbSelect.setVisibility(View.VISIBLE);

            holder.coverView.setVisibility(View.VISIBLE);
            if (room.getIsSelect()) {
                holder.ckbSelect.setChecked(true);
            } else {
                holder.ckbSelect.setChecked(false);
            }
        } else {
            holder.ckbSelect.setVisibility(View.GONE);
            holder.coverView.setVisibility(View.GONE);
        }

        // The image view's tag remembers the URL last requested for it; a reused cell that already
        // shows this URL skips reloading, while one moved from another room (say position 3 to 15)
        // with a different URL reloads.
        if (holder.image.getTag() == null || !((String) holder.image.getTag()).equals(room.getThumbUrl())) {
            holder.image.setTag(room.getThumbUrl());
            imageLoader.displayImage(room.getThumbUrl(), holder.image, options);
        }
        return convertView;
    }

    /**
     * Maps an adapter position to a child of the grid by subtracting the first visible position,
     * e.g. first visible 6 and position 8 gives child 2; getChildAt only covers on-screen
     * children, so the position is expected to be visible.
     */
    public void refreshView(int position) {
        int visiblePos = gridView.getFirstVisiblePosition();
        View view = gridView.getChildAt(position - visiblePos);
        MyViewHolder holder = (MyViewHolder) view.getTag();
        if(rooms.get(position).getIsSelect()) {
            holder.ckbSelect.setChecked(true);
        } else {
            holder.ckbSelect.setChecked(false);
        }
    }

    public class MyViewHolder {
        public View coverView;
        TextView txt;
        ImageView image;
        ProgressBar myProgressBar;
        CheckBox ckbSelect;
    }

    public void setSelectState(Boolean selectState) {
        this.selectState = selectState;
    }
}
