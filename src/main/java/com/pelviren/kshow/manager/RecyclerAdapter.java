/*
 * A RecyclerView adapter that shows BomRecyclerItem names and thumbnails, loading images through
 * Universal Image Loader with the given display options. allItems is the full list and items the
 * visible one. filterByName narrows items from allItems, while resetData and setItems point both
 * at one new list. selectPosition is read in onBindViewHolder to set each row's selected state;
 * selectItem and autoSelectItem change it and clear the selected flag on the visible children.
 */
package com.pelviren.kshow.manager;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelviren.kshow.manager.entity.BomRecyclerItem;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder>{
    /**
     * The visible rows. This is the same list object as allItems until filterByName swaps in a
     * filtered copy.
     */
    private List<BomRecyclerItem> items;
    private List<BomRecyclerItem> allItems;
    private DisplayImageOptions options;
    private int layoutId;

    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * -1 means no row is selected.
     */
    private int selectPosition = -1;
    private int height;
    private int width;

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt ;
        ImageView image;
        ProgressBar progressBar;

        public ViewHolder(View itemView) {
            super(itemView);
            txt = (TextView)itemView.findViewById(R.id.text_list);
            image = (ImageView)itemView.findViewById(R.id.image_list);
            progressBar = (ProgressBar)itemView.findViewById(R.id.progress_list);
        }
    }


    /**
     * The list is stored without copying, so clear empties the caller's own list.
     */
    public RecyclerAdapter(List<BomRecyclerItem> items, DisplayImageOptions options, int layoutId){
        this.allItems = items;
        this.items = items;
        this.options = options;
        this.layoutId = layoutId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The layout must contain text_list, image_list and progress_list views for ViewHolder to
        // find.
        final View v = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
        final ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        View itemView = holder.itemView;

        // Selection is reset on every bind because views are recycled, and a reused view would
        // otherwise keep an old highlight.
        if(position == selectPosition){
            itemView.setSelected(true);
        }else{
            itemView.setSelected(false);
        }
        // position indexes the visible list; after filtering, item.position holds the row's index
        // in allItems.
        BomRecyclerItem item = items.get(position);
        holder.txt.setText(item.name);
        final String fileUrl = item.thumbUrl;
        imageLoader.displayImage(fileUrl, holder.image, options);
    }

    @Override
    public int getItemCount(){
        return items.size();
    }

    public void resetData(List<BomRecyclerItem>data){
        this.items = data;
        this.allItems = data;
        // New data drops any previous selection.
        selectPosition = -1;
        this.notifyDataSetChanged();
    }

    /**
     * The method clears every sibling in the parent and then flips currentView's previous state. A
     * tap on an already selected view therefore unhighlights it, while selectPosition still holds
     * the id.
     */
    public void selectItem(View currentView,int selectedTemplateId) {
        boolean currentSelected = currentView.isSelected();
        selectPosition = selectedTemplateId;
        ViewGroup thumbContainer = (ViewGroup) currentView.getParent();
        final int childCount2 = thumbContainer.getChildCount();
        for(int j=0;j<childCount2;j++){
            thumbContainer.getChildAt(j).setSelected(false);
        }
        currentView.setSelected(!currentSelected);

    }

    /**
     * Visible children are cleared first; notifyItemChanged then rebinds the chosen position, and
     * onBindViewHolder highlights it.
     */
    public void autoSelectItem(RecyclerView hDragListView , int selectedTemplateId){
        selectPosition = selectedTemplateId;
        final int childCount = hDragListView.getChildCount();

        for(int i=0;i<childCount;i++){
            hDragListView.getChildAt(i).setSelected(false);
        }
        notifyItemChanged(selectedTemplateId);
    }

    public void clear() {
        allItems.clear();
        items.clear();
    }



    /**
     * Matching is by substring and an empty string keeps all. For example, names
     * ["Oak","Pine","Oak Dark"] filtered by "Oak" keep rows with positions 0 and 2.
     */
    public void filterByName(String iconCanonName) {
        List<BomRecyclerItem>temp = new ArrayList<>();
        for(int i=0;i<allItems.size();i++){
            BomRecyclerItem item = allItems.get(i);
            if(item.name.contains(iconCanonName)){
                item.position = i;
                temp.add(item);
            }
        }
        items = temp;
        this.notifyDataSetChanged();
    }

    /**
     * 重置数据
     * @param items
     */
    public void setItems(List<BomRecyclerItem> items){
        this.allItems = items;
        this.items = items;
        this.notifyDataSetChanged();
    }

    public BomRecyclerItem getItem(int templatePosition) {
        return items.get(templatePosition);
    }
}
