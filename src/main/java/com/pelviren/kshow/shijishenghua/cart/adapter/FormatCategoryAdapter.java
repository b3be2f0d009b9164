/*
 * Lists one row per group of FormatCategory options, each row a grid whose
 * FormatCategoryItemAdapter shows that group's options, and collects one picked fcid per group.
 * fcids holds a slot per group, seeded from the comma list passed in. Each pick in a grid writes
 * its group's slot, and checkSelect then reports to OnSelectCheck whether every slot is filled. A
 * grid is rebuilt on each bind with its slot's current value, so picks survive row recycling.
 */
package com.pelviren.kshow.shijishenghua.cart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelviren.kshow.model.FormatCategory;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow2.R;
import com.pelviren.kshow3.view.AutoGridView;

import java.util.List;

public class FormatCategoryAdapter extends BaseAdapter {

    private List<List<FormatCategory>> formatCategories;
    private Context mContext;
    public OnSelectCheck onSelectCheck;
    private String cids;
    private String fcids[];

    public FormatCategoryAdapter(Context context,List<List<FormatCategory>> formatCategories,String fcids) {
        this.formatCategories = formatCategories;
        this.mContext = context;
        this.cids = fcids;
        // Reads the list's size, so the list must not be null; there is one slot per group, all
        // null at first.
        this.fcids = new String[this.formatCategories.size()];
        initSelectCheck();
    }

    private void initSelectCheck(){
        // A null or "0" list leaves every slot empty. Otherwise the ids fill slots in order, e.g.
        // "7,9" sets fcids[0] to "7" and fcids[1] to "9", and later slots stay null.
        if(this.cids!=null&&!this.cids.equals("0")){
            String[] ids =  this.cids.split(",");
            for(int i=0;i<ids.length;i++){
                fcids[i] = ids[i];
            }
        }
    }

    @Override
    public int getCount() {
        return formatCategories==null?0:formatCategories.size();
    }

    @Override
    public List<FormatCategory> getItem(int i) {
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
            view = LayoutInflater.from(mContext).inflate(R.layout.custom_order_select_material, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Each group must hold at least one option, since its first option gives the row title.
        viewHolder.tvMaterialName.setText(getItem(position).get(0).getGroupName());

        // The grid is set not clickable and disabled; picks reach this adapter through each
        // option's checkbox listener.
        viewHolder.gvOrderMaterial.setClickable(false);
        viewHolder.gvOrderMaterial.setPressed(false);
        viewHolder.gvOrderMaterial.setEnabled(false);

        // Given the slot's current selection, so the right box shows checked after rebinding.
        FormatCategoryItemAdapter adapter = new FormatCategoryItemAdapter(mContext, getItem(position), position,fcids[position]);
        adapter.setCategoryCheckListener(new FormatCategoryItemAdapter.OnCategoryCheck() {
            @Override
            public void getformatCategory(int position, FormatCategory formatCategory) {
                // The position passed to the callback is the group index the inner adapter was
                // built with, so the pick lands in this row's slot.
                fcids[position] = ""+formatCategory.getFcid();
                checkSelect();
            }
        });
        viewHolder.gvOrderMaterial.setAdapter(adapter);
        return view;
    }

    /**
     * Calls checkALl with the fcids array itself only when no slot is null or empty, and
     * checkNotAll otherwise; without a listener nothing is reported.
     */
    private void checkSelect(){
        boolean isLoadAll = true;
        for(int i=0;i<this.fcids.length;i++){
            if(StringUtils.isStringEmpty(this.fcids[i])){
                isLoadAll = false;
                break;
            }
        }

        if(isLoadAll){
            if(onSelectCheck!=null){
                onSelectCheck.checkALl(fcids);
            }
        }else {
            if(onSelectCheck!=null){
                onSelectCheck.checkNotAll();
            }
        }
    }

    public void setOnSelectCheck(OnSelectCheck onSelectCheck) {
        this.onSelectCheck = onSelectCheck;
    }

    static class ViewHolder {
        @Bind(R.id.tv_material_name)
        TextView tvMaterialName;
        @Bind(R.id.gv_order_material)
        AutoGridView gvOrderMaterial;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface  OnSelectCheck{
    	public void checkALl(String[] selectCategorys);
    	public void checkNotAll();
    }
}
