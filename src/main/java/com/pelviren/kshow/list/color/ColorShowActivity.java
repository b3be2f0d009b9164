/*
 * Reads the color list and the start position from the Intent, then builds each page on demand.
 * Each page is an OriPinchImageView loaded through the inherited imageLoader, with a spinner shown
 * while it loads. A tap on any page closes the screen with a slide animation. Pages are added to
 * and removed from the pager container directly, and the page view itself is the object the pager
 * tracks.
 */
package com.pelviren.kshow.list.color;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.imageControl.OriPinchImageView;
import com.pelviren.kshow.model.Color;
import com.pelviren.kshow2.R;

import java.util.List;

/**
 * Full-screen pager over the Color list passed in the "color" extra, opened at the "position" extra.
 */
public class ColorShowActivity extends BaseActivity {

	/**
	 * Null when the "color" extra is missing, in which case getCount returns 0.
	 */
	private List<Color> colorList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bom_show);
		colorList = (List<Color>) getIntent().getSerializableExtra("color");
		ViewPager viewPager = (ViewPager) findViewById(R.id.bom_show_paper);
		viewPager.setAdapter(new ColorPaperAdapter());
		// ViewPager clamps a position that lies outside the list.
		viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
	}

	class ColorPaperAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return colorList == null ? 0 : colorList.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Inflated with no parent; the container receives it through addView below.
			View view = LayoutInflater.from(ColorShowActivity.this).inflate(R.layout.item_case_paper, null);
			OriPinchImageView imageView = (OriPinchImageView) view.findViewById(R.id.case_paper_image);
			final ProgressBar pb = (ProgressBar) view.findViewById(R.id.paper_loading);
			imageView.setId(position);
			imageLoader.displayImage(colorList.get(position).getFileUrl(), imageView, bomOptions,
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							pb.setVisibility(View.VISIBLE);
						}

						// Only a finished load hides the spinner.
						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							pb.setVisibility(View.GONE);
						}
					});
			imageView.setOnPhotoTapListener(new OriPinchImageView.OnPhotoTapListener() {
				@Override
				public void onPhotoTap(View view, float x, float y) {
					// Closes with the right-slide animation instead of the default transition.
					finish();
					overridePendingTransition(R.anim.right_in, R.anim.right_out);
				}
			});
			container.addView(view);
			return view;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page view itself, so a plain identity check is enough.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view, so pages far from the current one are released.
			container.removeView((View) object);
		}
	}

}
