/*
 * Shows the options of one format group as checkboxes and keeps a single selected option, held as
 * the fcid string in selectCategory. A checkbox click stores that fcid, reports the parent group
 * index and the option through OnCategoryCheck, and refreshes the grid. After the refresh, the
 * only box checked is the one for the option whose fcid matches.
 */
package com.pelviren.kshow.shijishenghua.cart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelviren.kshow.model.FormatCategory;
import com.pelviren.kshow2.R;

import java.util.List;

public class FormatCategoryItemAdapter extends BaseAdapter {

    private List<FormatCategory> formatCategories;
    private Context mContext;
    /**
     * Index of this group in the parent list, passed back with each pick.
     */
    private int parentPosition;
    private OnCategoryCheck categoryCheck;
    /**
     * The selected fcid as text, or null for none; it is compared with each option's fcid turned
     * into a string.
     */
    private String selectCategory;

    public FormatCategoryItemAdapter( Context mContext, List<FormatCategory> formatCategories,int position,String selectCategory) {
        this.formatCategories = formatCategories;
        this.mContext = mContext;
        this.parentPosition = position;
        this.selectCategory = selectCategory;
    }

    @Override
    public int getCount() {
        return formatCategories==null?0:formatCategories.size();
    }

    @Override
    public FormatCategory getItem(int i) {
        return formatCategories.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;

        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_custom_order_material, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.tvMaterial.setText(getItem(position).getName());
        // Set again on every bind, so it refers to the current position of a recycled view.
        viewHolder.cbMaterialSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the listener is called. notifyDataSetChanged then rebinds all
                // boxes from it, so clicking the checked box again leaves it checked after the
                // refresh.
                selectCategory = "" + getItem(position).getFcid();
                if(categoryCheck!=null){
                    categoryCheck.getformatCategory(parentPosition,getItem(position));
                }
                FormatCategoryItemAdapter.this.notifyDataSetChanged();
            }
        });

        // A null selection leaves every box unchecked.
        viewHolder.cbMaterialSelect.setChecked(selectCategory!=null&&(""+getItem(position).getFcid()).equals(selectCategory)?true:false);

        return view;
    }

    public void setCategoryCheckListener(OnCategoryCheck categoryCheckListener){
    	this.categoryCheck = categoryCheckListener;
    }

    static class ViewHolder {
        @Bind(R.id.tv_material)
        TextView tvMaterial;
        @Bind(R.id.cb_material_select)
        CheckBox cbMaterialSelect;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface  OnCategoryCheck{
        public void getformatCategory(int postionParent,FormatCategory formatCategory);
    }
}
