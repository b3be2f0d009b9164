/*
 * Honor images reuse OrderImageShowAdapter's paging; the URL list is copied into a new ArrayList
 * first, so later changes to the caller's list don't reach the pager.
 */
package com.pelviren.kshow.company;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.pelviren.kshow.order2.OrderImageShowAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 荣誉图片翻页：与订单原图翻页相同，每页一张可缩放的图。
 */
public class HonorShowAdapter extends OrderImageShowAdapter {

	public HonorShowAdapter(Context context, List<String> fileUrls, DisplayImageOptions options) {
		super(context, new ArrayList<String>(fileUrls), options);
	}

}
