/*
 * Lists the formats of a cart order, one row per NewFormat, each row showing a material price, a
 * quantity field and a row total. Tapping the price loads the format's categories, sorts them by
 * priority, groups them by group name and opens CartFormatCategoryDialog, whose price callback
 * redraws the rows. Typing a quantity writes it into the NewFormat through a text watcher and
 * refreshes that row's texts in place. Both paths then call the optional AccountTotalPrice
 * listener so the owner can refresh its total.
 */
package com.pelviren.kshow.shijishenghua.cart.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelviren.kshow.dao.FormatCategoryService;
import com.pelviren.kshow.model.FormatCategory;
import com.pelviren.kshow.model.NewFormat;
import com.pelviren.kshow.model.NewOrder;
import com.pelviren.kshow.order2.SimpleTextWatcher;
import com.pelviren.kshow.shijishenghua.CustomizeOrderUtils;
import com.pelviren.kshow.shijishenghua.cart.CartFormatCategoryDialog;
import com.pelviren.kshow.util.ScreenUtil;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow.view.ExtendedEditText;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SJSHCartFormatAdapter extends BaseAdapter {

	private List<NewFormat> newFormats;
	private NewOrder order;
	/**
	 * Optional: both places that call it check for null first, so without it the adapter only
	 * updates its own rows.
	 */
	private AccountTotalPrice totalPrice;
	private Context context;
	
	public SJSHCartFormatAdapter(Context context, NewOrder orders, List<NewFormat> newfomat){
		newFormats = newfomat;
		order = orders;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return newFormats == null ? 0 : newFormats.size();
	}

	@Override
	public NewFormat getItem(int position) {
		return newFormats.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_custom_order_detail, null);
			viewholder = new ViewHolder(convertView);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		// Each getView adds one more watcher to the reused EditText through bindValue, so this
		// call comes first, before the row's quantity text is set below.
		viewholder.etNum.clearTextChangedListeners();
		viewholder.tvSelectMaterial.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				selectFormatCategory(position);
			}
		});
		
		// An empty price or exactly "0" shows the select prompt and a zero total; any other price
		// is shown with a fixed unit suffix, and the total is the format's total price formatted
		// to two decimals.
		String price = CustomizeOrderUtils.accountPrice(getItem(position));
		if(StringUtils.isStringEmpty(price)||price.equals("0")){
			viewholder.tvSelectMaterial.setText(R.string.click_select);
			viewholder.tvMaterialAccount.setText("合计:0.00");
		}else{
			viewholder.tvSelectMaterial.setText(price+"/平米");
			viewholder.tvMaterialAccount.setText("合计:"+StringUtils.format2Dec(getItem(position).getTotal_price()));
		}
		
		// A quantity of 0.0 leaves the field empty; any other value is printed with Double's
		// toString, so 2 appears as "2.0".
		viewholder.etNum.setText(getItem(position).getNum()==0.0?"":getItem(position).getNum()+"");
		
		// The watcher is added only after setText, so loading the stored quantity does not run it.
		bindValue(getItem(position),viewholder.etNum,viewholder.tvSelectMaterial,viewholder.tvMaterialAccount);
		
		viewholder.tvMaterialAccount.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		return convertView;
	}
	
	/**
	 * 选择格式分类
	 * @param position
	 */
	private void selectFormatCategory(final int position){
		List<FormatCategory> formatCategories = FormatCategoryService.getInstance().getById(getItem(position).getSid());
		// Sorted ascending by priority; a null priority is written back as 0 on the category
		// object itself, so it sorts with the priority-0 entries and stays 0 afterwards.
		Collections.sort(formatCategories, new Comparator<FormatCategory>() {
		    @Override
		    public int compare(FormatCategory lhs, FormatCategory rhs) {						    	
		    	if(lhs.getPriority()==null){
		    		lhs.setPriority(0);
		    	}
				if(rhs.getPriority()==null){
					rhs.setPriority(0);							
				}
		        return lhs.getPriority().compareTo(rhs.getPriority());
		    }
		});
		// Grouping keeps the priority order inside each group, but the order of the groups follows
		// HashMap iteration.
		List<List<FormatCategory>> formatCategoryList = formatCategory(formatCategories);
		CartFormatCategoryDialog dialog = new CartFormatCategoryDialog(context,getItem(position).getName(),order, position,formatCategoryList);
		dialog.setCheckPrice( new CartFormatCategoryDialog.CheckPrice() {
			
			@Override
			public void getPrice() {
				// Redraws every row so getView reads the NewFormat prices again, then lets the
				// owner recompute its total.
				notifyDataSetChanged();
				if(totalPrice!=null){
					totalPrice.accountTotalPrice();
				}
			}
		});
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		window.getDecorView().setPadding(10, 10, 10, 10);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width =ScreenUtil.getScreenWidth(context)-100;
		lp.height =ScreenUtil.getScreenHeight(context);
		window.setAttributes(lp);
		
		dialog.show();
	}
	
	/**
	 * 格式分类
	 * @param list
	 */
	private List<List<FormatCategory>> formatCategory(List<FormatCategory> list) {
		// Buckets categories by group name in input order: A and C in group "x" with B in group
		// "y" give [A, C] and [B], with no fixed order between the two lists.
		Map<String, List<FormatCategory>> data = new HashMap<String, List<FormatCategory>>();
		for (FormatCategory formatCategory : list) {
			if (data.containsKey(formatCategory.getGroupName())) {
				data.get(formatCategory.getGroupName()).add(formatCategory);
			} else {
				List<FormatCategory> temp = new ArrayList<>();
				temp.add(formatCategory);
				data.put(formatCategory.getGroupName(), temp);
			}
		}
		List<List<FormatCategory>> categorys = new ArrayList<List<FormatCategory>>();
		for (Map.Entry<String, List<FormatCategory>> entry : data.entrySet()) {
			categorys.add(entry.getValue());
		}
		return categorys;
	}
	
	private void bindValue(final NewFormat newFormat,ExtendedEditText etValue, final TextView tvselect, final TextView tvmateral ) {
		TextWatcher watcher = new SimpleTextWatcher() {
			// Set once an edit replaces or inserts characters (count or after nonzero) and never
			// reset, so from then on every afterTextChanged reparses and recomputes.
			boolean ischange = false;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				super.beforeTextChanged(s, start, count, after);
				if(count!=0||after!=0){
					ischange = true;
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				if(ischange){
					// The text is padded before parsing: ".5" becomes "0.5" and "3." becomes
					// "3.0"; an empty field stores 0.0.
					if (!StringUtils.isStringEmpty(s.toString())) {
						if(s.toString().startsWith(".")){
							newFormat.setNum(Double.parseDouble("0"+s.toString()));
						}else if(s.toString().endsWith(".")){
							newFormat.setNum(Double.parseDouble(s.toString()+"0"));
						}else{
							newFormat.setNum(Double.parseDouble(s.toString()));
						}
					} else {
						newFormat.setNum(0.0);
					}
					String price = CustomizeOrderUtils.accountPrice(newFormat);
					if (StringUtils.isStringEmpty(price) || price.equals("0")) {
						tvselect.setText("点击选择");
						tvmateral.setText("合计:0.00");
					} else {
						tvselect.setText(price + "/" + newFormat.getUnit());
						tvmateral.setText("合计:"	+ StringUtils.format2Dec(newFormat.getTotal_price()));
					}
					if(totalPrice!=null){
						totalPrice.accountTotalPrice();
					}
				}
			}
		};
		etValue.addTextChangedListener(watcher);
	}
	
	public void setTotalPrice(AccountTotalPrice accountTotalPrice){
		this.totalPrice = accountTotalPrice;
	}
	
	public interface AccountTotalPrice{
		public void accountTotalPrice();
	}

	static class ViewHolder {
		@Bind(R.id.tv_select_material)
		TextView tvSelectMaterial;
		@Bind(R.id.et_num)
		ExtendedEditText etNum;
		@Bind(R.id.tv_material_account)
		TextView tvMaterialAccount;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
