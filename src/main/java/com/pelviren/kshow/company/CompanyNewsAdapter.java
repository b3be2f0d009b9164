/*
 * Binds company news entries to rows of item_company_news, filling the title and time text and
 * loading the cover image through the app-wide image loader with its small-image options.
 */
package com.pelviren.kshow.company;

import android.content.Context;
import android.widget.ImageView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.entity.CompanyNewsPo;
import com.pelviren.kshow2.R;

import java.util.List;

/**
 * 企业新闻列表：封面图、标题、时间
 */
public class CompanyNewsAdapter extends QuickAdapter<CompanyNewsPo> {

	public CompanyNewsAdapter(Context context, List<CompanyNewsPo> data) {
		super(context, R.layout.item_company_news, data);
	}

	@Override
	protected void convert(BaseAdapterHelper helper, CompanyNewsPo item) {
		helper.setText(R.id.tv_news_title, item.getTitle());
		helper.setText(R.id.tv_news_time, item.getCreateTime());
		MyApplication app = MyApplication.getApp();
		// The loader is handed the row's ImageView, so a recycled row is refreshed with this
		// item's cover.
		app.getImageLoader().displayImage(item.getFileUrl(), (ImageView) helper.getView(R.id.iv_news_image),
				app.getSmallOptions());
	}

}
