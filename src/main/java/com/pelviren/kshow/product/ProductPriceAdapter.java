package com.pelviren.kshow.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelviren.kshow.model.ProductPriceInfo;
import com.pelviren.kshow2.R;

import java.util.List;

/**
 * 产品信息（颜色、各类配件、备注）。持有调用方的列表，调用方修改后 notifyDataSetChanged 即刷新。
 */
public class ProductPriceAdapter extends BaseAdapter {

	private Context context;
	private List<ProductPriceInfo> infos;

	public ProductPriceAdapter(Context context, List<ProductPriceInfo> infos) {
		this.context = context;
		this.infos = infos;
	}

	@Override
	public int getCount() {
		return infos == null ? 0 : infos.size();
	}

	@Override
	public Object getItem(int position) {
		return infos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_price_info, parent, false);
		}
		ProductPriceInfo info = infos.get(position);
		((TextView) convertView.findViewById(R.id.tv_price_info_key)).setText(info.key);
		((TextView) convertView.findViewById(R.id.tv_price_info_value)).setText(info.value);
		return convertView;
	}

}
