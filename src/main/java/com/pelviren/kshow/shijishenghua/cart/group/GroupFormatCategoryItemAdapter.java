/*
 * Fills one group's grid with its categories, each cell a check box and a name. ids holds the
 * gcid, as text, of the checked cell; a click stores the clicked gcid, reports the category with
 * this group's parentPosition to OnGroupCategoryCheck and redraws so only that cell stays checked.
 */
package com.pelviren.kshow.shijishenghua.cart.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelviren.kshow.model.GroupFormatCategory;
import com.pelviren.kshow2.R;

import java.util.List;

public class GroupFormatCategoryItemAdapter extends BaseAdapter{

	List<GroupFormatCategory> formatCategories;
	private OnGroupCategoryCheck categoryCheck;
	private Context mContext;
	private GroupFormatCategory selectCategory;
	private int parentPosition;
	/**
	 * Starts as the string passed in by the owning adapter; a cell is checked only when its gcid
	 * as text equals it exactly, so "7" checks the cell with gcid 7.
	 */
	private String ids;
	
	public GroupFormatCategoryItemAdapter(Context mContext,
			List<GroupFormatCategory> formatCategories,int parentPosition,String ids) {
		this.formatCategories = formatCategories;
		this.mContext = mContext;
		this.parentPosition = parentPosition;
		this.ids = ids;
	}

	@Override
	public int getCount() {
		return formatCategories==null?0:formatCategories.size();
	}

	@Override
	public GroupFormatCategory getItem(int position) {
		return formatCategories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_custom_order_material, parent,false);
			viewholder = new ViewHolder(convertView);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		viewholder.tvMaterial.setText(getItem(position).getName());
		
		viewholder.cbMaterialSelect.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ids = getItem(position).getGcid()+"";
				// Compared by reference: clicking the already selected category again updates ids
				// but does not call the listener a second time.
				if(selectCategory==null||selectCategory!=getItem(position)){
					selectCategory = getItem(position);
					if(categoryCheck!=null){
						categoryCheck.getformatCategory(parentPosition,getItem(position));
					}
				}
				// The redraw resets every check box from ids, which also undoes the box's own
				// toggle when the checked cell is clicked again, so it stays checked.
				notifyDataSetChanged();
			}
		});
		boolean ischeck = false;
		if(ids!=null&&ids.equals(getItem(position).getGcid()+""))
			ischeck = true;
		viewholder.cbMaterialSelect.setChecked(ischeck);
		return convertView;
	}
	
	static class ViewHolder {
		@Bind(R.id.cb_material_select)
		CheckBox cbMaterialSelect;
		@Bind(R.id.tv_material)
		TextView tvMaterial;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
	
	public void setCategoryCheckListener(OnGroupCategoryCheck onCategoryCheck){
		categoryCheck = onCategoryCheck;
	}
	
	public interface OnGroupCategoryCheck{
		public void getformatCategory(int position,GroupFormatCategory selectCategory);
	}
	
}
