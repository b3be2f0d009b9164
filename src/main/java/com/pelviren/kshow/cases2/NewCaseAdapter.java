/*
 * Backs the case list of NewCaseActivity. Each row is one CaseData group, with a title that
 * depends on the user's type and up to three case thumbnails showing city or address and date.
 * Tapping the title hands the group back to NewCaseActivity.switchToUserDetail, and tapping a
 * thumbnail opens NewCaseShowActivity at that case's index. CaseData is the Serializable group
 * record passed between these screens.
 */
package com.pelviren.kshow.cases2;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.model.Cases;
import com.pelviren.kshow.util.DateUtil;
import com.pelviren.kshow2.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewCaseAdapter extends BaseAdapter {

	private NewCaseActivity context;
	private List<CaseData> data;
	private String userType;

	public NewCaseAdapter(List<CaseData> data, NewCaseActivity context) {
		this.data = data;
		this.context = context;
		// Read once at construction; NewCaseActivity builds a new adapter on every reload, so a
		// changed type is picked up there.
		userType = MyApplication.getApp().getUser_2().getType();
	}

	@Override
	public int getCount() {
		// A null list shows as an empty list.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		
		return null;
	}

	@Override
	public long getItemId(int position) {
		
		return 0;
	}

	/**
	 * Holds a row's three thumbnail slots as parallel lists indexed 0 to 2, so getView can fill
	 * them in one loop.
	 */
	static class ViewHolder {
		TextView title;
		TextView from;
		List<ImageView> images;
		List<TextView> citys;
		List<TextView> times;
		//整个relativelayout
		List<RelativeLayout> caseRelatives;

	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Rows are recycled: a view is inflated and its holder stored as the tag only once, and
		// reused views get the holder back from the tag.
		if(convertView == null){
			convertView = context.getLayoutInflater().inflate(R.layout.list_item_new_case, parent, false);
			holder = new ViewHolder();
			holder = initHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		
		CaseData caseData = data.get(position);
		// Type "0": clientId "0" is the user's own group and hides the source label. Type "1": a
		// group whose clientId equals the user's sid is their own, and other groups are titled by
		// city.
		if(userType.equals("0")){
			if(caseData.clientId.equals("0")){
				holder.from.setVisibility(View.GONE);
				holder.title.setText(context.getString(R.string.my_order_show)+caseData.count+")");
			}else{
				//代理商
				holder.from.setVisibility(View.VISIBLE);
				holder.title.setText(context.getString(R.string.agent)+caseData.clientName+context.getString(R.string.oder_show)+caseData.count+")");
			}
		}else if(userType.equals("1")){
			if(MyApplication.getApp().getUser_2().getSid().equals(caseData.clientId)){
				holder.from.setVisibility(View.GONE);
				holder.title.setText(context.getString(R.string.my_order_show)+caseData.count+")");
			}else{
				holder.from.setVisibility(View.VISIBLE);
				holder.title.setText(caseData.city+"("+caseData.count+")");
			}
		}
		
		//点击标题，进入新的图片显示框
		holder.title.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				context.switchToUserDetail(caseData,userType);
			}
		});
		
		int i = 0;
		// Fills at most three slots, bounded by both the group's cases and the holder lists; e.g.
		// 5 cases fill 3 slots and 2 cases fill 2. Listeners are set again on every bind, so a
		// recycled row opens the current group's case.
		for (; i < caseData.cases.size()&&i<holder.images.size(); i++) {
			Cases cases = caseData.cases.get(i);
			if(userType.equals("0")){
				holder.citys.get(i).setText(cases.getCity());
			}else if(userType.equals("1")){
				holder.citys.get(i).setText(cases.getAddress());
			}
			holder.times.get(i).setText(DateUtil.getDate(cases.getCreateTime()));
			ImageLoader.getInstance().displayImage(cases.getFileUrl(), holder.images.get(i));
			
			//对每个案例，对应的点击当前显示的视图
			final int curP = i;
			holder.caseRelatives.get(i).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,
							NewCaseShowActivity.class);
					intent.putExtra("cases", cases);
					intent.putExtra("caseData", caseData);
					intent.putExtra("position", curP);

					context.startActivity(intent);
					context.overridePendingTransition(R.anim.left_in, R.anim.left_out);
				}
			});
		}
		//根据案例数量来显示
		if(caseData.count<3){
			List<RelativeLayout> caseRelatives = holder.caseRelatives;
			for (i = 0; i < 3; i++) {
				if(i<caseData.count){
					caseRelatives.get(i).setVisibility(View.VISIBLE);
				}else{
					caseRelatives.get(i).setVisibility(View.INVISIBLE);					
				}
			}

		}else{
			List<RelativeLayout> caseRelatives = holder.caseRelatives;
			for (i = 0; i < 3; i++) {
				caseRelatives.get(i).setVisibility(View.VISIBLE);
			}
		}
		
		
		return convertView;
	}

	private ViewHolder initHolder(View convertView) {
		// Adds the three views of each kind in layout order 1 to 3, which getView relies on as
		// indices 0 to 2.
		ViewHolder holder = new ViewHolder();
		holder.title = (TextView) convertView.findViewById(com.pelviren.custom.R.id.tv_title);
		holder.from = (TextView) convertView.findViewById(R.id.tv_from);
		
		holder.images = new ArrayList<ImageView>();
		ImageView iv1 = (ImageView) convertView.findViewById(R.id.iv_thumb1);
		ImageView iv2 = (ImageView) convertView.findViewById(R.id.iv_thumb2);
		ImageView iv3 = (ImageView) convertView.findViewById(R.id.iv_thumb3);
		holder.images.add(iv1);
		holder.images.add(iv2);
		holder.images.add(iv3);
		
		holder.citys = new ArrayList<TextView>();
		TextView city1 = (TextView) convertView.findViewById(R.id.tv_city1);
		TextView city2 = (TextView) convertView.findViewById(R.id.tv_city2);
		TextView city3 = (TextView) convertView.findViewById(R.id.tv_city3);
		holder.citys.add(city1);
		holder.citys.add(city2);
		holder.citys.add(city3);
		
		holder.times = new ArrayList<TextView>();
		TextView time1 = (TextView) convertView.findViewById(R.id.tv_time1);
		TextView time2 = (TextView) convertView.findViewById(R.id.tv_time2);
		TextView time3 = (TextView) convertView.findViewById(R.id.tv_time3);
		holder.times.add(time1);
		holder.times.add(time2);
		holder.times.add(time3);
		holder.caseRelatives = new ArrayList<RelativeLayout>();
		RelativeLayout rlCase1 = (RelativeLayout) convertView.findViewById(R.id.rl_case1);
		RelativeLayout rlCase2 = (RelativeLayout) convertView.findViewById(R.id.rl_case2);
		RelativeLayout rlCase3 = (RelativeLayout) convertView.findViewById(R.id.rl_case3);
		holder.caseRelatives.add(rlCase1);
		holder.caseRelatives.add(rlCase2);
		holder.caseRelatives.add(rlCase3);
		
		return holder;
		
	}
	/**
	 * One group of cases built by KshowDataCenter's convert methods. NewCaseActivity lowers count
	 * on deletions, and the titles show count rather than cases.size().
	 */
	public static class CaseData implements Serializable {
		public String city;
		public String clientId;
		public String clientName;

		public int count;
		public ArrayList<Cases> cases;
	}
}
