/*
 * Builds one screen-sized image that sets two to four pictures side by side for comparison, and
 * shows it in a zoomable view. onCreate binds the views first. initData then reads the picture
 * URIs from the intent extras "first" to "fourth" and starts MyAsyncTask. The task shows a
 * progress dialog, loads the bitmaps off the main thread, and hands them back on the main thread
 * to combineBitmap. combineBitmap splits the screen into halves or quarters and uses autoCovertDst
 * to fit each picture into its cell without distortion.
 */
package com.pelviren.kshow.favorite;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.imageControl.ZoomImageView;
import com.pelviren.kshow.util.DialogUtil;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片对比
 */
public class ImageCompareActivity extends BaseActivity {
	/**
	 * Pixel gap kept inside every cell edge, so neighbouring pictures end up 2 × MARGIN apart at
	 * the screen's middle.
	 */
	private final int MARGIN = 20;

	private ZoomImageView compareImageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_compare_new);
		// initView has to run first, because compareImageView, which receives the task's result,
		// is assigned only there.
		initView();
		initData();
	}

	public void initData() {
		List<String> bitmapUri = new ArrayList<String>();
		Intent intent = getIntent();
		String firstUri = intent.getCharSequenceExtra("first").toString();
		bitmapUri.add(firstUri);
		String secondtUri = intent.getCharSequenceExtra("second").toString();
		bitmapUri.add(secondtUri);
		String thirdUri = null;
		if (intent.getCharSequenceExtra("third") != null) {
			thirdUri = intent.getCharSequenceExtra("third").toString();
			bitmapUri.add(thirdUri);
		}
		String fourthUri = null;
		if (intent.getCharSequenceExtra("fourth") != null) {
			fourthUri = intent.getCharSequenceExtra("fourth").toString();
			bitmapUri.add(fourthUri);
		}

		// The URI count decides how many strings the task gets. The task's bitmap list then has
		// the same size, which picks the matching case in onPostExecute.
		switch (bitmapUri.size()) {
		case 2:
			new MyAsyncTask().execute(new String[] { firstUri, secondtUri });
			break;
		case 3:
			new MyAsyncTask()
					.execute(new String[] { firstUri, secondtUri, thirdUri });
			break;
		case 4:
			new MyAsyncTask().execute(new String[] { firstUri, secondtUri,
					thirdUri, fourthUri });
			break;
		}
	}

	public void initView() {
		compareImageView = (ZoomImageView) findViewById(R.id.compare_image);
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public Bitmap combineBitmap(Bitmap first, Bitmap second, Bitmap third,
			Bitmap fourth) {
		// The canvas matches the display's pixel size in ARGB_8888, four bytes per pixel; a 1080 ×
		// 1920 display takes about 8.3 MB.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// 手机屏幕的宽和高
		int mScreenWidth = dm.widthPixels;
		int mScreenHeight = dm.heightPixels;
		Bitmap newmap = Bitmap.createBitmap(mScreenWidth, mScreenHeight,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(newmap);

		Paint paint = new Paint();
		Rect dst1 = new Rect();
		Rect dst2 = new Rect();
		Rect dst3 = new Rect();
		Rect dst4 = new Rect();
		// Unless the first two bitmaps are both non-null, nothing is drawn and null is returned.
		// Two pictures fill the middle half of the screen height, left and right. Three or four
		// use a 2 × 2 grid, and with three the bottom-right cell stays empty.
		if (first != null && second != null) {
			if (third == null) {
				// 只有两张图片
				dst1.left = MARGIN;
				// Example on 1080 × 1920: the first cell spans left 20, top 480 + 20 = 500, right
				// 540 − 20 = 520, bottom 1440 − 20 = 1420, a 500 × 920 box.
				dst1.top = mScreenHeight / 4 + MARGIN;
				dst1.right = mScreenWidth / 2 - MARGIN;
				dst1.bottom = mScreenHeight / 4 * 3 - MARGIN;
				dst1 = autoCovertDst(dst1, first);
				canvas.drawBitmap(first, null, dst1, paint);

				dst2.left = mScreenWidth / 2 + MARGIN;
				dst2.top = mScreenHeight / 4 + MARGIN;
				dst2.right = mScreenWidth - MARGIN;
				dst2.bottom = mScreenHeight / 4 * 3 - MARGIN;

				dst2 = autoCovertDst(dst2, second);
				canvas.drawBitmap(second, null, dst2, paint);
			} else if (fourth == null) {
				// 有三张图片
				dst1.left = MARGIN;
				dst1.top = MARGIN;
				dst1.right = mScreenWidth / 2 - MARGIN;
				dst1.bottom = mScreenHeight / 2 - MARGIN;
				dst1 = autoCovertDst(dst1, first);
				canvas.drawBitmap(first, null, dst1, paint);

				dst2.left = mScreenWidth / 2 + MARGIN;
				dst2.top = MARGIN;
				dst2.right = mScreenWidth - MARGIN;
				dst2.bottom = mScreenHeight / 2 - MARGIN;
				dst2 = autoCovertDst(dst2, second);
				canvas.drawBitmap(second, null, dst2, paint);

				dst3.left = MARGIN;
				dst3.top = mScreenHeight / 2 + MARGIN;
				dst3.right = mScreenWidth / 2 - MARGIN;
				dst3.bottom = mScreenHeight - MARGIN;
				dst3 = autoCovertDst(dst3, third);
				canvas.drawBitmap(third, null, dst3, paint);

			} else if (fourth != null) {
				// 有四张图片
				dst1.left = MARGIN;
				dst1.top = MARGIN;
				dst1.right = mScreenWidth / 2 - MARGIN;
				dst1.bottom = mScreenHeight / 2 - MARGIN;

				dst1 = autoCovertDst(dst1, first);
				canvas.drawBitmap(first, null, dst1, paint);

				dst2.left = mScreenWidth / 2 + MARGIN;
				dst2.top = MARGIN;
				dst2.right = mScreenWidth - MARGIN;
				dst2.bottom = mScreenHeight / 2 - MARGIN;

				dst2 = autoCovertDst(dst2, second);
				canvas.drawBitmap(second, null, dst2, paint);

				dst3.left = MARGIN;
				dst3.top = mScreenHeight / 2 + MARGIN;
				dst3.right = mScreenWidth / 2 - MARGIN;
				dst3.bottom = mScreenHeight - MARGIN;

				dst3 = autoCovertDst(dst3, third);
				canvas.drawBitmap(third, null, dst3, paint);

				dst4.left = mScreenWidth / 2 + MARGIN;
				dst4.top = mScreenHeight / 2 + MARGIN;
				dst4.right = mScreenWidth - MARGIN;
				dst4.bottom = mScreenHeight - MARGIN;
				dst4 = autoCovertDst(dst4, fourth);
				canvas.drawBitmap(fourth, null, dst4, paint);
			}
		} else {
			newmap = null;
		}
		return newmap;
	}

	/**
	 * Fits the bitmap inside oriRect keeping its aspect ratio. It divides by the larger of the
	 * width and height ratios, then centres the result. Example: a 1000 × 1000 bitmap in a 500 ×
	 * 920 box gives ratios 2 and about 1.087, so the size is 500 × 500 and top is 500 + (920 −
	 * 500) / 2 = 710. Ratios below 1 are used the same way, so small pictures are scaled up.
	 */
	private Rect autoCovertDst(Rect oriRect, Bitmap bitmap) {
		Rect dstRect = new Rect();
		double bitmapWidth = bitmap.getWidth();
		double bitmapHeight = bitmap.getHeight();
		double scaleWidth = bitmapWidth / oriRect.width();
		double scaleHeight = bitmapHeight / oriRect.height();
		int targetWidth;
		int targetHeight;
		if (scaleWidth > scaleHeight) {
			targetWidth = oriRect.width();
			targetHeight = (int) (bitmapHeight / scaleWidth);
		} else {
			targetHeight = oriRect.height();
			targetWidth = (int) (bitmapWidth / scaleHeight);
		}
		dstRect.left = oriRect.left + (oriRect.width() - targetWidth) / 2;
		dstRect.right = dstRect.left + targetWidth;
		dstRect.top = oriRect.top + (oriRect.height() - targetHeight) / 2;
		dstRect.bottom = dstRect.top + targetHeight;
		return dstRect;
	}

	class MyAsyncTask extends AsyncTask<String, Void, List<Bitmap>> {

		@Override
		protected void onPreExecute() {
			DialogUtil.showOnLoadingProgressDialog(ImageCompareActivity.this,
					getString(R.string.add_compare_ing));
		}

		@Override
		protected List<Bitmap> doInBackground(String... params) {
			// Each result is added as returned, null included, so index i always matches params[i]
			// and the list size matches the URI count.
			List<Bitmap> bitmapList = new ArrayList<Bitmap>();
			for (int i = 0; i < params.length; i++) {
				Bitmap bitmap = imageLoader.loadImageSync(params[i]);
				bitmapList.add(bitmap);
			}
			return bitmapList;
		}

		@Override
		protected void onPostExecute(List<Bitmap> bitmap) {
			// The dialog is closed before combining, and combining runs on the main thread.
			DialogUtil.dismissProgressDialog();
			switch (bitmap.size()) {
			case 2:
				compareImageView.setImageBitmap(combineBitmap(bitmap.get(0),
						bitmap.get(1), null, null));
				break;
			case 3:
				compareImageView.setImageBitmap(combineBitmap(bitmap.get(0),
						bitmap.get(1), bitmap.get(2), null));
				break;
			case 4:
				compareImageView.setImageBitmap(combineBitmap(bitmap.get(0),
						bitmap.get(1), bitmap.get(2), bitmap.get(3)));
				break;
			}

		}
	}

}
