/*
 * Shows a list of product details as swipeable pages, with the text of the current page below
 * them. onCreate binds the views, builds the pager adapter from the static list and shows the
 * first item's text. After that, every page change updates the text.
 */
package com.pelviren.kshow.product;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.model.ProductDetail;
import com.pelviren.kshow2.R;

import java.util.List;

/**
 * 展示产品图片
 */
public class ProductDetailShowActivity extends BaseActivity {

	private ViewPager viewPaper;
	private TextView detailInfo;

	/**
	 * Never assigned in this class, so it must be set from outside before the activity is created;
	 * an empty list makes get(0) in initData throw.
	 */
	public static List<ProductDetail> productDetails;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_detail2);
		initView();
		initData();
		setListener();
	}

	private void setListener() {
		viewPaper.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Page positions match list indexes because the adapter is built from the same
				// list, so page 2 shows the content of productDetails.get(2).
				detailInfo.setText(productDetails.get(position).getContent());
			}
		});
	}

	private void initData() {
		ProductDetailAdapter detailAdapter = new ProductDetailAdapter(productDetails, this, imageLoader);

		viewPaper.setAdapter(detailAdapter);
		viewPaper.setCurrentItem(0);
		detailInfo.setText(productDetails.get(0).getContent());
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public void initView() {

		viewPaper = (ViewPager) findViewById(R.id.pro_detail_pager);
		detailInfo = (TextView) findViewById(R.id.pro_detail_infos);

	}

	@Override
	public void myReturn(View v) {
		finish();
		// The transition is overridden right after finish so the closing screen slides out to the
		// right.
		overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}

}
