package com.pelviren.kshow.product;

import android.content.Context;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.kshow.model.ProductPriceInfo;
import com.pelviren.kshow2.R;

import java.util.List;

/**
 * 报价明细：每行一项计价名称和金额，内容由 replaceAll 整体替换
 */
public class PriceDetailAdapter extends QuickAdapter<ProductPriceInfo> {

	public PriceDetailAdapter(Context context, List<ProductPriceInfo> data) {
		super(context, R.layout.item_price_info, data);
	}

	@Override
	protected void convert(BaseAdapterHelper helper, ProductPriceInfo item) {
		helper.setText(R.id.tv_price_info_key, item.key);
		helper.setText(R.id.tv_price_info_value, item.value);
	}

}
