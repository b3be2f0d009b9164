/*
 * Full-screen pager over honor image URLs passed in the Intent, opened at the requested position.
 * The steps in onCreate must run in order: initData reads the position and URL list before
 * initAdapter uses them, and setCurrentItem comes last. For one particular application name, a
 * short sound plays each time a page is selected.
 */
package com.pelviren.kshow.company;

import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.util.AppUtils;
import com.pelviren.kshow2.R;

import java.util.List;

public class HonorShowActivity extends BaseActivity {


	private ViewPager viewPager;

	private int position;

	private List<String> honorFileUrl;

	/** 纯音频声效 */
	private SoundPool soundPool;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_honor_show);
		initView();
		initData();
		initAdapter();
		viewPager.setCurrentItem(position);
	}
	
	private void initView() {
		viewPager = (ViewPager) findViewById(R.id.honor_photo_pager);
	}

	private void initData() {
		// The position defaults to 0 when the caller sends none.
		position = getIntent().getIntExtra("position", 0);
		honorFileUrl = getIntent().getStringArrayListExtra("honorFileUrl");

		// Allows up to 10 simultaneous streams on the music stream; the beep is loaded right away
		// so it is ready before any page change.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
		soundPool.load(getApplicationContext(), R.raw.beep, 1);
	}

	public void initAdapter() {
		// A missing or empty list leaves the pager without an adapter, so the later setCurrentItem
		// has no pages to move to.
		if(honorFileUrl == null || honorFileUrl.isEmpty()) {
			return;
		}

		HonorShowAdapter honorAdapter = new HonorShowAdapter(this,honorFileUrl, smallOptions);
		viewPager.setAdapter(honorAdapter);

		if (AppUtils.getApplicationName(this).equals("凯达门业")){
			viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

				}

				@Override
				public void onPageSelected(int position) {
					// Plays sample id 1, expected to be the beep loaded in initData, at full
					// volume on both channels, priority 0, no loop and normal rate.
					soundPool.play(1, 1, 1, 0, 0, 1);
				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}
			});
		}
	}
}
