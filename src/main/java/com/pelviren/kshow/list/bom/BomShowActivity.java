/*
 * Shows a swipeable pager of Bom images from the launching intent's "boms" list, opening at the
 * intent's "position" index, which defaults to 0. The inner adapter builds each page on demand. It
 * inflates a page layout, loads that item's file URL into a pinch-zoom image view while a progress
 * bar tracks the load, and makes a tap on the image close the activity with a slide animation.
 */
package com.pelviren.kshow.list.bom;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.imageControl.OriPinchImageView;
import com.pelviren.kshow.model.Bom;
import com.pelviren.kshow2.R;

import java.util.List;

public class BomShowActivity extends BaseActivity {
	
	private int position = 0;

	private List<Bom> bomList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bom_show);
		
		position = getIntent().getIntExtra("position", 0);
		// If the extra is absent, bomList stays null and getCount reports 0 pages, so the pager
		// shows nothing.
		bomList = (List<Bom>)getIntent().getSerializableExtra("boms");
		
		ViewPager viewPager = (ViewPager)findViewById(R.id.bom_show_paper);
		viewPager.setAdapter(new ColorPaperAdapter());
		// This runs after setAdapter so the pager already knows the page count when it jumps to
		// the requested index.
		viewPager.setCurrentItem(position);
		
	}
	
	

	class ColorPaperAdapter extends PagerAdapter  {


		@Override
		public int getCount() {
			return bomList == null ? 0 : bomList.size();
		}
		


		
		@Override
		public Object instantiateItem(ViewGroup container, final int position){
			
			View view = LayoutInflater.from(BomShowActivity.this).inflate(R.layout.item_case_paper, null);

			final OriPinchImageView zoomImageView =(OriPinchImageView) view.findViewById(R.id.case_paper_image);
			final ProgressBar pb = (ProgressBar) view.findViewById(R.id.paper_loading);
			// Each page's image view gets an id equal to its page index, so page 3 holds an image
			// with id 3.
			zoomImageView.setId(position);
			String fileUrl = bomList.get(position).getFileUrl();
			
			// The progress bar is shown when loading starts and hidden on completion; failure and
			// cancel keep the listener's default handling.
			imageLoader.displayImage(fileUrl, zoomImageView,
					bomOptions, new SimpleImageLoadingListener(){
						@Override
						public void onLoadingComplete(String imageUri, View view,
								Bitmap loadedImage) {
							super.onLoadingComplete(imageUri, view, loadedImage);
							pb.setVisibility(View.GONE);
						}

						@Override
						public void onLoadingStarted(String imageUri, View view) {
							super.onLoadingStarted(imageUri, view);
							pb.setVisibility(View.VISIBLE);
						}

						
					});

			zoomImageView.setOnPhotoTapListener(new OriPinchImageView.OnPhotoTapListener() {
				
				@Override
				public void onPhotoTap(View view, float x, float y) {
					finish();
					// Called right after finish so the closing uses the right_in/right_out
					// animations.
					overridePendingTransition(R.anim.right_in, R.anim.right_out);   

				}
			});

			container.addView(view);
			return view;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page's root view as its key, so identity comparison
			// matches a page to its key.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			View view = (View)object;
			container.removeView(view);

		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}
		
		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged,
			// so all pages are rebuilt.
			return POSITION_NONE;

		}
	}

}
