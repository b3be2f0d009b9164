/*
 * Shows one row per category group, each row a title plus a grid of that group's choices served by
 * GroupFormatCategoryItemAdapter. Choices reported by the grids are collected in fcids, one slot
 * per group, and once every slot is filled the whole array goes to the OnGroupSelectCheck
 * listener.
 */
package com.pelviren.kshow.shijishenghua.cart.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelviren.kshow.model.GroupFormatCategory;
import com.pelviren.kshow2.R;
import com.pelviren.kshow3.view.AutoGridView;

import java.util.List;

public class GroupFormatCategoryAdapter extends BaseAdapter {

	private List<List<GroupFormatCategory>> formatCategories;
	private Context mContext;
	private String gids;
	/**
	 * One selected gcid per group, sized to the group count in the constructor; 0 marks a group
	 * with no choice yet.
	 */
	private int[] fcids;
	public OnGroupSelectCheck onSelectCheck;

	public GroupFormatCategoryAdapter(Context context, List<List<GroupFormatCategory>> list, String gids) {
		this.formatCategories = list;
		this.mContext = context;
		this.gids = gids;
		fcids = new int[formatCategories.size()];
	}

	@Override
	public int getCount() {
		return formatCategories == null ? 0 : formatCategories.size();
	}

	@Override
	public List<GroupFormatCategory> getItem(int position) {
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.custom_order_select_material, parent, false);
			viewholder = new ViewHolder(convertView);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		// Each group must hold at least one category, since the row title is the first entry's
		// name.
		viewholder.tvMaterialName.setText(getItem(position).get(0).getName());
		
		// A new item adapter is built on every getView, so a redrawn row starts again from gids
		// rather than from its last click; its callback writes into this group's slot.
		GroupFormatCategoryItemAdapter categoryItemAdapter = new GroupFormatCategoryItemAdapter(mContext, getItem(position),position,gids);
		categoryItemAdapter.setCategoryCheckListener(new GroupFormatCategoryItemAdapter.OnGroupCategoryCheck() {
			
			@Override
			public void getformatCategory(int parentPosition, GroupFormatCategory selectCategory) {
				fcids[parentPosition] = selectCategory.getGcid();
				checkSelect();
			}
		});
		viewholder.gvOrderMaterial.setAdapter(categoryItemAdapter);
		return convertView;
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
	
	private void checkSelect(){
		boolean flag = true;
		// For three groups, {5, 0, 9} stops at the middle slot and reports nothing; {5, 7, 9}
		// passes the array itself to the listener.
		for(int i=0;i<fcids.length;i++){
			if(fcids[i]==0){
				flag = false;
				break;
			};
		}
		if(flag&&onSelectCheck!=null){
			onSelectCheck.checkALlGroup(fcids);
		}
	}
	
	public void setOnGroupSelectCheck(OnGroupSelectCheck onSelectCheck){
		this.onSelectCheck = onSelectCheck;
	}
	
	public interface OnGroupSelectCheck{
		public void checkALlGroup(int[] gids);
	}

}
