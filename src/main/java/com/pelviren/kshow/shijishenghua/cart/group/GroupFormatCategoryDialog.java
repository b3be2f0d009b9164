/*
 * A dialog that lets the user pick one category per group for an OrderGroupFormat. A
 * GroupFormatCategoryAdapter list shows the groups; once every group has a choice, the ids are
 * joined into the format's gids, its unit price is looked up through GroupMaterialPriceService,
 * the CheckGroupPrice listener is told and the dialog closes. The close icon or a touch outside
 * dismisses it without changing the format.
 */
package com.pelviren.kshow.shijishenghua.cart.group;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelviren.kshow.dao.GroupMaterialPriceService;
import com.pelviren.kshow.model.GroupFormatCategory;
import com.pelviren.kshow.model.GroupMaterialPrice;
import com.pelviren.kshow.model.OrderGroupFormat;
import com.pelviren.kshow2.R;

import java.util.List;

public class GroupFormatCategoryDialog extends Dialog {

	private Context mContext;
	OrderGroupFormat groupFormat;
	List<List<GroupFormatCategory>> formatCategories;
	String title = "";
	GroupFormatCategoryAdapter adapter;
	ListView listView;
	public CheckGroupPrice checkPrice;

	public GroupFormatCategoryDialog(Context context, OrderGroupFormat groupFormat, List<List<GroupFormatCategory>> formatCategories,
										String titles) {
		super(context, R.style.format_category_dialog);
		this.mContext = context;
		this.title = titles;
		this.groupFormat = groupFormat;
		this.formatCategories = formatCategories;
		// Runs during construction, so groupFormat must be non-null here: its gids are read to
		// mark the current choices.
		initView();
	}

	private void initView() {
		setCanceledOnTouchOutside(true);
		setCancelable(true);
		View view = LayoutInflater.from(mContext).inflate(R.layout.custom_order_material_select,null);
		setContentView(view);
		RelativeLayout bottomLayout = (RelativeLayout) view.findViewById(R.id.rl_bottom);
		// The layout's bottom bar is hidden; a choice is confirmed by completing every group, not
		// by a button.
		bottomLayout.setVisibility(View.GONE);
		ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
		ivClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		listView = (ListView) view.findViewById(R.id.lv_meaterial);
		adapter = new GroupFormatCategoryAdapter(mContext, formatCategories,groupFormat.getGids());
		adapter.setOnGroupSelectCheck(new GroupFormatCategoryAdapter.OnGroupSelectCheck() {
			
			@Override
			public void checkALlGroup(int[] fcids) {
				// Every group's chosen id is kept in gids, joined with commas.
				String gids = "";
				// For fcids {5, 7, 9} the loop builds "5", then "5,7", then "5,7,9".
				for (int fcid : fcids) {
					gids = gids.isEmpty() ? fcid + "" : gids + "," + fcid;
				}
				groupFormat.setGids(gids);
				accountPrice(groupFormat);
				if(checkPrice!=null){
					checkPrice.getPrice();
				}
				dismiss();
			}
		});
		listView.setAdapter(adapter);
		TextView tv_title = (TextView) view.findViewById(com.pelviren.custom.R.id.tv_title);
		tv_title.setText(title);
	}

	/**
	 * 判断分组材质创建时对应的材质价格
	 * @param groupFormat
	 * @return 
	 */
	private String accountPrice(OrderGroupFormat groupFormat){
		String unit_price = "0";
		// Null gids or exactly "0" keep the price at "0"; otherwise the whole comma-joined string
		// goes to loadBycid and only the first returned row's price is used, with "0" when nothing
		// matches. The result is always stored on groupFormat.
		if(groupFormat.getGids()!=null&&!groupFormat.getGids().equals("0")){
			String cids = groupFormat.getGids();
			List<GroupMaterialPrice> dbList = GroupMaterialPriceService.getInstance().loadBycid(cids);
			if(dbList!=null&&dbList.size()>0){
				unit_price = dbList.get(0).getPrice();
			}
		}
		groupFormat.setUnit_price(unit_price);
		return unit_price;
	}
	
	public void setCheckGroupPrice(CheckGroupPrice checkGroupPrice){
		this.checkPrice = checkGroupPrice;
	}
	
	public interface CheckGroupPrice{
		public void getPrice();
	}
	
}
