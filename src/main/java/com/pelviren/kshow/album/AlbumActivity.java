/*
 * Shows an album as a page-turning viewer with a horizontal thumbnail strip, an optional catalog
 * list and tappable hotspots over the current page. onCreate resolves the album id, loads and
 * optionally sorts the pages, and builds the PageWidget and thumbnails. Page turns, thumbnail taps
 * and catalog taps each set curAlbum and, 300 ms later, call setHotspot to rebuild the hotspot
 * buttons from the page's stored descriptions. Single taps and pinch scaling from the page adapter
 * show or hide the header, strip and catalog through showBottomAlbumView and hideBottomAlbumView,
 * which share the isHidde, isAnimating and isAlbumCataLogShow flags.
 */
package com.pelviren.kshow.album;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.utils.ScreenUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelviren.kshow.AppConstants;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.KshowDataCenter;
import com.pelviren.kshow.dao.AlbumCatalogService;
import com.pelviren.kshow.dao.AlbumDespService;
import com.pelviren.kshow.imageControl.OriPinchImageView;
import com.pelviren.kshow.model.Album;
import com.pelviren.kshow.model.AlbumCatalog;
import com.pelviren.kshow.model.AlbumDesp;
import com.pelviren.kshow.model.User;
import com.pelviren.kshow.order.ConsumerOrderActivity;
import com.pelviren.kshow.order2.ShopCarActivity;
import com.pelviren.kshow.util.AnimUtil;
import com.pelviren.kshow.util.AppUtils;
import com.pelviren.kshow.util.BitmapUtils;
import com.pelviren.kshow.util.ScreenUtil;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow.view.PageWidget;
import com.pelviren.kshow.view.RecyclerItemClickListener;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("deprecation")
public class AlbumActivity extends BaseActivity implements
		View.OnClickListener, PageWidgetAdapter.OnSingleTapListener, OriPinchImageView.OnScaleListener {
	private String aid;

	/**
	 * Static, so it is shared by every instance; indexes from the page widget, thumbnails and
	 * catalog all resolve against this list.
	 */
	private static List<Album> currAlbums;
	private RelativeLayout container; // 热点容器
	private PageWidget albumPageWidget = null;
	private View headView;
	private View albumThumbContainerView;
	/**
	 * Kept in the same order as spots: setHotspot adds one entry to each per description, and
	 * reset pairs them by index.
	 */
	private List<ImageButton> hostPosts = new ArrayList<ImageButton>();// 热点

	private RecyclerView albumThumbView;

	private ImageLoader imageLoader = app.getImageLoader();
	private Album curAlbum = null;
	private List<PointF> spots = new ArrayList<PointF>(); // 热点位置

	/**
	 * Set to this in onCreate; inner listeners use it as context and as the adapter's tap and
	 * scale listener.
	 */
	public AlbumActivity activity = null;
	private User user = app.getUser_2();
	/**
	 * Start page index read from the app before the first thumbnail and page setup; it must be a
	 * valid index into currAlbums.
	 */
	private int albumPosition = 0;
	public boolean isArea = false;
	/**
	 * True while a bottom show or hide animation runs; onScaling does not toggle the panels while
	 * it is set.
	 */
	private boolean isAnimating = false;
	/**
	 * True only after the hide animation has finished, so repeated show or hide calls do nothing
	 * until the state changes.
	 */
	private boolean isHidde = false;
	/**
	 * Tracks whether the catalog panel is on screen; the catalog buttons and both bottom
	 * animations update it.
	 */
	private boolean isAlbumCataLogShow = true;
	
	private Animator mCurrAnimator;
	private RelativeLayout rlContainer;
	private TextView tvShare;
	private TextView tvRotate;
	private ImageView ivBack;
	private TextView tvTitle;
	private View albumCatelogView;
	private ListView lvAlbumCatelog;
	private ImageButton ivExitCatalog;
	private Button ivCataLog;
	private List<AlbumCatalog> albumCatelogList;
	

    private AlbumRecycerAdapter recycerAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_new_album);
		activity = this;
		// initView must run first, because initData writes to tvTitle and the page and thumbnail
		// views, and setListener attaches to views that initView looks up.
		initView();
		initData();
		setListener();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_cataLog:
			AnimUtil.executeLeftViewShowAnim(albumCatelogView, 300);
			isAlbumCataLogShow = true;
			ivCataLog.setVisibility(View.GONE);
			break;
		case R.id.iv_exit_catalog:
			
			AnimUtil.executeLeftViewHideAnim(albumCatelogView, 300);
			isAlbumCataLogShow = false;
			// The reopen button appears only when there are catalog entries to show.
			if(albumCatelogList!=null&&!albumCatelogList.isEmpty()){
				ivCataLog.setVisibility(View.VISIBLE);
			}else
				ivCataLog.setVisibility(View.GONE);
			
			break;
		case R.id.tv_rotate:
			
			// Switches to whichever orientation is not the current one.
			if (ScreenUtils.isPortrait()) {
				ScreenUtils.setLandscape(this);
			} else {
				ScreenUtils.setPortrait(this);
			}
			break;
		case R.id.tv_share:
			doShare();
			break;
		}

	}

	@Override
	public void singleTapListener(boolean isShow, Album album, float offsetX,
			float offsetY) {
		if (isShow) {
			setVisible();
		} else {
			setGone();
		}
	}

	private void setListener() {
		ivExitCatalog.setOnClickListener(this);
		ivCataLog.setOnClickListener(this);
		tvShare.setOnClickListener(this);
		tvRotate.setOnClickListener(this);
		ivBack.setOnClickListener(this);

		albumPageWidget
				.setOnPageTurnListener(new PageWidget.OnPageTurnListener() {

					@Override
					public void onTurn(int count, final int currentPosition) {
						// -1 means no valid page; otherwise the turned-to page becomes curAlbum.
						if (currentPosition != -1 ) {
							final Album album = currAlbums
									.get(currentPosition);
							curAlbum = album;
							albumPageWidget.getmAdapter().notifyDataSetChanged();
							// The delay gives the page view time to be created, because setHotspot
							// returns early when it cannot find the page's ImageView.
							albumPageWidget.postDelayed(new Runnable() {
								@Override
								public void run() {
									setHotspot(album, currentPosition);
								}
							}, 300);

							// Keeps the thumbnail strip's selection and scroll position in step
							// with the page widget.
							recycerAdapter.autoSelectItem(albumThumbView,
									currentPosition);
							albumThumbView.scrollToPosition(currentPosition);

						}
					}

					@Override
					public void onTurnOutOffLeft() {
						Toast.makeText(activity,
								getString(R.string.first_paper),
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onTurnOutOffRight() {
						Toast.makeText(activity,
								getString(R.string.last_paper),
								Toast.LENGTH_SHORT).show();
					}
				});
		albumThumbView.addOnItemTouchListener(new RecyclerItemClickListener(
				this, new RecyclerItemClickListener.OnItemClickListener() {
					@Override
					public void onItemClick(View view, int position) {
						// A thumbnail tap rebuilds the page widget at that position and schedules
						// its hotspots.
						recycerAdapter.selectItem(view, position);
						setAlbumThumbView(position, true);
					}

					@Override
					public void onLongPress(MotionEvent e, int position) {

					}
				}));
	}

	private void initData() {
		aid = getIntent().getStringExtra("AlbumCoverActivity.albumCover.id");
		String title = getIntent().getStringExtra("title");
		tvTitle.setText(title);
		// An id from the intent is stored in the app; without one, the id stored earlier is
		// reused.
		if (aid != null) {
			app.setAid(aid);
		} else {
			aid = app.getAid();
		}

		if (aid != null) {
			// A non-empty preloaded list is used directly; otherwise the pages are loaded by aid.
			if (AlbumConstantData.albumsData != null
					&& AlbumConstantData.albumsData.size() != 0) {
				currAlbums = AlbumConstantData.albumsData;
			} else {
				currAlbums = KshowDataCenter.loadAlbums(aid);
			}
			// 默认按优先级排序，sort为false时保持原顺序
			boolean issort = getIntent().getBooleanExtra("sort", true);
			if(issort){
				// Sorts in place by ascending priority with null priorities last, so when the
				// preloaded list was used, that shared list is reordered too.
				Collections.sort(currAlbums, new AlbumCompare());
			}
			
			// With no pages, neither the thumbnails nor the page widget are set up, but the
			// catalog is still loaded.
			if(currAlbums.size()!=0){
				albumPosition = app.getAlbumPosition();
				setAlbumImage(currAlbums);
				setAlbumThumbView(albumPosition, true);
			}
		}
		
		setAlbumCataLog();
	}


	private void initView() {
		rlContainer = (RelativeLayout) findViewById(R.id.rl_container);
		headView =   findViewById(R.id.linear_bg);
		albumThumbContainerView = findViewById(R.id.rl_recycle);
		// Alpha runs from 0 to 255, so 100 leaves the strip background partly transparent.
		albumThumbContainerView.getBackground().setAlpha(100);

		/* 相册 */
		albumPageWidget = (PageWidget) findViewById(R.id.main_pageWidget);
		albumThumbView = (RecyclerView) findViewById(R.id.album_recycler_view);
		initThumbRecycleView();

		// 热点
		container = (RelativeLayout) findViewById(R.id.container);
		albumCatelogView = findViewById(R.id.layout_album_catalog);
		albumCatelogView.getBackground().setAlpha(100);
		lvAlbumCatelog = (ListView) albumCatelogView.findViewById(R.id.lv_album_catelog);
		ivExitCatalog = (ImageButton) findViewById(R.id.iv_exit_catalog);
		ivCataLog = (Button) findViewById(R.id.iv_cataLog);
		tvShare = (TextView) findViewById(R.id.tv_share);
		tvRotate = (TextView) findViewById(R.id.tv_rotate);
		tvTitle = (TextView) findViewById(com.pelviren.custom.R.id.tv_title);
		ivBack = (ImageView) findViewById(R.id.iv_back);
		// The share button is hidden when the application name equals one fixed name.
		if(AppUtils.getApplicationName(this).equals("示例展厅")){
			tvShare.setVisibility(View.GONE);
		}

	}

	private void initThumbRecycleView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Keeps up to 10 spare views of view type 0 for reuse.
        albumThumbView.getRecycledViewPool().setMaxRecycledViews(0,10);
        albumThumbView.setLayoutManager(layoutManager);
        albumThumbView.setItemAnimator(new DefaultItemAnimator());
        albumThumbView.setSelected(true);
	}
	private void setAlbumCataLog(){
		// Entries are loaded for this album and the current user; null or empty hides the panel
		// and skips the adapter.
		albumCatelogList = AlbumCatalogService.getInstance().loadByAid(aid,app.getUser_2().getUserName());
		if(albumCatelogList!=null&&!albumCatelogList.isEmpty()){
			albumCatelogView.setVisibility(View.VISIBLE);
		}else{
			albumCatelogView.setVisibility(View.GONE);
			return;
		}
		final AlbumCatelogAdapter catalogAdapter = new AlbumCatelogAdapter(activity,albumCatelogList);
		lvAlbumCatelog.setAdapter(catalogAdapter);
		lvAlbumCatelog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(albumCatelogList!=null){
					AlbumCatalog albumCatalog = albumCatelogList.get(position);
					// parseInt throws NumberFormatException on a non-numeric start page. Each
					// Album spans two printed pages, so an even page p maps to p/2-1 and an odd
					// page to p/2: pages 1 and 2 give index 0, and pages 3 and 4 give index 1.
					int sp = Integer.parseInt(albumCatalog.getStartPage());
					if(sp%2==0){
						sp = sp/2-1;
					}else{
						sp = sp/2;
					}
					setAlbumThumbView(sp,true);
				}
			}
		});
	}
	
	private void setAlbumImage(List<Album> myAlbums) {
		List<String> album_nos = new ArrayList<String>();
		List<String> thumbUrls = new ArrayList<String>();
		// 页码预处理
		int num = myAlbums.size();
		if (myAlbums != null && !myAlbums.isEmpty()) {
			// i steps by 2 so each album gets a label for two page numbers: with 3 albums, the
			// labels cover pages 1–2, 3–4 and 5–6, and album i/2 supplies the thumbnail.
			for (int i = 0; i < num*2; i+=2) {
				Album album = myAlbums.get(i/2);
				String pos = String.format(
						getString(R.string.position_format),
						i+1, i+2);
				album_nos.add(pos);
				thumbUrls.add(album.getThumbUrl());
			}
		}
		initPopList(album_nos, thumbUrls);
	}

	private void initPopList(List<String> album_nos,
			List<String> thumbUrls) {
		if (thumbUrls != null) {
			// The first call creates the adapter and scrolls to and selects albumPosition; later
			// calls only replace the data.
			if(recycerAdapter==null){
				recycerAdapter = new AlbumRecycerAdapter(thumbUrls, album_nos, app.getSmallOptions());
				albumThumbView.setAdapter(recycerAdapter);
				if(thumbUrls.size()>0){
					albumThumbView.scrollToPosition(albumPosition);
					recycerAdapter.autoSelectItem(albumThumbView,albumPosition);
				}
			}else{
				recycerAdapter.resetData(thumbUrls,album_nos);
			}
		}
	}

	
	public void setVisible() {
		// The header is shown at once, but it is hidden only when the hide animation ends.
		headView.setVisibility(View.VISIBLE);
		showBottomAlbumView();
	}

	public void setGone() {
		hideBottomAlbumView();
	}

	protected void showAlbumDespWindow(View v, String realContent,String color,float size) {
		// StringUtils.remove prepares the text before it is shown. Color.parseColor throws
		// IllegalArgumentException for a color string it cannot parse.
		String dst = StringUtils.remove(realContent);
		ScrollView scrollView = new ScrollView(activity);
		TextView view = new TextView(activity);
		view.setGravity(Gravity.START|Gravity.TOP);
		view.setTextColor(Color.parseColor(color));
		view.setTextSize(16);
		view.setText(dst);
		view.setMaxWidth(ScreenUtil.getDp(400,this));
		view.setPadding(10, 10, 10, 10);
		// Measuring with 0 specs (unspecified) gives measured sizes before the popup is shown,
		// which the placement below needs.
		view.measure(0, 0);
		scrollView.addView(view);
		scrollView.measure(0, 0);
		PopupWindow popupWindow = new PopupWindow(scrollView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#bbffffff")));
		//判断方向
        int btnWidth = v.getMeasuredWidth();
        int popWidth = popupWindow.getContentView().getMeasuredWidth();
        int popHeight = popupWindow.getContentView().getMeasuredHeight();

        // Centres the popup horizontally under the button: with a 100 px button and a 300 px
        // popup, xoff is -100.
        int xoff = (int) ((btnWidth - popWidth) / 2.0f) ;
        int yoff = 0;
        //热点位于屏幕下半部分时向上弹出，否则向下弹出
        boolean isUp;
        // getY is relative to the parent and is compared with half the screen height, so hotspots
        // on the lower half open upward.
        float y = v.getY();
        if(y>ScreenUtil.getScreenHeight(activity)*0.5)
        {
            isUp = true;
        }else
            isUp = false;

		if(isUp){
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            // Places the popup above the button in screen coordinates, shifted left by 0.4 of its
            // width: with the button at (500, 1200) and a 300×200 popup, it shows at (380, 1000).
            popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, (int) (location[0]-0.4*popWidth), location[1]-popHeight);
        }else{
            popupWindow.showAsDropDown(v,xoff,yoff);

        }

	}

	private void setHotspot(final Album album, final int position) {
		// Clears the previous page's points, buttons and views first, so hotspots do not pile up
		// across pages.
		this.spots.clear();
		this.hostPosts.clear();
		container.removeAllViews();
		final List<AlbumDesp> albumDesps = AlbumDespService.getInstance().loadByAid(album.getSid());
		if (albumDesps != null) {
			for (final AlbumDesp albumDesp : albumDesps) {
				String tmp = albumDesp.getContent();
				// Removes a fixed style block before Html.fromHtml turns the content into plain
				// text.
				String content = tmp.replace("<style type=\"text/css\">\n" +
						"p, li { white-space: pre-wrap; }\n" +
						"</style>","");
				final String realContent = Html.fromHtml(content).toString();
				final ImageButton btn = new ImageButton(activity);
				btn.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT));
				btn.setBackgroundColor(Color.TRANSPARENT);
				btn.setImageResource(R.drawable.album_hotspot);
				albumDesp.getTextSize();
				// The page ImageView is found by a tag offset by position; if it is missing,
				// return ends the whole loop and keeps only the buttons added so far.
				ImageView imageView = (ImageView) albumPageWidget.findViewWithTag(2131361839 + position);
				if(imageView == null){
					return;
				}
				// Assumes the page drawable is a BitmapDrawable; the bitmap size is what getPoint
				// receives.
				Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
				Matrix matrix = imageView.getImageMatrix();
				
				final float[] src = new float[2]; // 原图的中心位置
				float[] dst = new float[2]; // 变换后的中心位置
				final PointF point = albumDesp.getPoint(bitmap.getWidth(),
						bitmap.getHeight());
				src[0] = point.x;
				src[1] = point.y;
				// The image matrix maps the point from bitmap coordinates to view coordinates, so
				// hotspots follow the page's current scale and offset.
				matrix.mapPoints(dst, src);
				// Shifts the button 50 px up and left of the mapped point: a point mapped to (400,
				// 300) puts the button at (350, 250).
				point.x = dst[0] - 50;
				point.y = dst[1] - 50;
				btn.setX(point.x);
				btn.setY(point.y);
				hostPosts.add(btn);
				// The shifted point is stored so reset can put the button back in the same place.
				spots.add(point);

				container.addView(btn);
				btn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showAlbumDespWindow(btn, realContent,albumDesp.getColor(),albumDesp.getTextSize());
					}
				});
				// The scale-pulse animation runs only below Android N.
				if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
					AnimUtil.executeHotSpotShinyAnim(btn, new ValueAnimator.AnimatorUpdateListener() {
						@Override
						public void onAnimationUpdate(ValueAnimator animation) {
							float cVal = (Float) animation.getAnimatedValue();
							btn.setScaleX(cVal);
							btn.setScaleY(cVal);
						}
					});
				}

			}
		}
	}


	@SuppressLint("StaticFieldLeak")
	private void doShare(){
		// Does nothing until curAlbum is set. The thumbnail is loaded on a background thread.
		if (curAlbum == null) {
			return;
		}
		final String thumbUrl = curAlbum.getThumbUrl();
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				// Loads the image off the main thread; onPostExecute hands the result to shareUtil
				// on the main thread.
				return imageLoader.loadImageSync(thumbUrl);
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				shareUtil.share("","",bitmap);
			}
		}.execute();
	}
	
	@SuppressLint("StaticFieldLeak")
	private void AddShopCar() {
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				// Scales the thumbnail to 600 px wide, with the height from calcScaleHeight, saves
				// it, and stores a local order for the current album and user; a null save Uri is
				// stored as an empty string.
				Bitmap tmp = imageLoader.loadImageSync(curAlbum
						.getThumbUrl());
				int width = 600, height = BitmapUtils.calcScaleHeight(600,
						tmp);
				Uri saveUri = BitmapUtils.saveBitmap(
						Bitmap.createScaledBitmap(tmp, width, height, false), 100);
				AlbumShopCarHelper albumShopCarUtil = new AlbumShopCarHelper(
						curAlbum.getSid(), getUser_2().getUserName());
				KshowDataCenter.saveNewOrderToLocal(saveUri == null ? "" : saveUri.toString(),
						albumShopCarUtil.orderValues,
						albumShopCarUtil.priceCalcResult);
				return tmp;
			}

			@Override
			protected void onPostExecute(Bitmap srcBitmap) {
				// The unscaled bitmap is then added to rlContainer, filling it.
				ImageView explandView = new ImageView(activity);
				explandView.setImageBitmap(srcBitmap);
				explandView.setLayoutParams(new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT));
				rlContainer.addView(explandView);
			}

		}.execute();

	}

	private void toShopCart() {
		Intent intent;
		// The isNewOrder flag selects which screen the cart opens; the new-order screen is told it
		// was opened as a cart.
		if (!AppConstants.Config.isNewOrder) {
			intent = new Intent(activity, ShopCarActivity.class);
		} else {
			intent = new Intent(activity, ConsumerOrderActivity.class);
			intent.putExtra("isShopCar", true);
		}
		startActivity(intent);
		overridePendingTransition(R.anim.left_in, R.anim.left_out);
	}

	@Override
	public void onScaling(int type) {
		// Any scale event hides every hotspot, because their stored positions no longer match the
		// scaled page.
		for(int i=0;hostPosts!=null&&i<hostPosts.size();i++){
			hostPosts.get(i).setVisibility(View.GONE);
		}
		
		// Type 0 hides the panels and type 2 shows them; other types only hide the hotspots.
		if (type == 0) {
			if (!isAnimating) {
				hideBottomAlbumView();
				setGone();
			}
		} else if (type == 2) {
			if (!isAnimating) {
				showBottomAlbumView();
				setVisible();
			}
		}
	}

	@Override
	public void reset() {
		// Shows each hotspot again at its stored point; this needs spots and hostPosts to have the
		// same size and order.
		for (int i = 0; i < hostPosts.size(); i++) {
			ImageButton hot = hostPosts.get(i);
			hot.setVisibility(View.VISIBLE);
			hot.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT));
			PointF pointF = spots.get(i);
			hot.setX(pointF.x);
			hot.setY(pointF.y);
		}

	}

	private void executeZoomInAnim(View thumbView, final View explandView,
			final ViewGroup containerView) {
		// Cancels any running zoom so that only one animation drives the views; the listener
		// removes the expanded view on both end and cancel.
		if (mCurrAnimator != null) {
			mCurrAnimator.cancel();
		}

		mCurrAnimator = AnimUtil.executeZoomInAnim(thumbView, explandView,
				containerView, new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						explandView.setVisibility(View.GONE);
						containerView.removeView(explandView);
					}

					@Override
					public void onAnimationCancel(Animator animation) {
						explandView.setVisibility(View.GONE);
						containerView.removeView(explandView);
					}
				});

	}
	/**
	 * 显示下侧的相册组件，包括目录、图片列表view。这个方法被setVisible方法调用
	 */
	private void showBottomAlbumView(){
		// Runs only when the panels are hidden. The catalog is reopened only if it was closed, and
		// the flags settle only when the strip animation ends.
		if(isHidde){
			isAnimating = true;
			if(!isAlbumCataLogShow){
				AnimUtil.executeLeftViewShowAnim(albumCatelogView, 300);
				ivCataLog.setVisibility(View.GONE);
			}
			AnimUtil.executeBottomViewShowAnim(albumThumbContainerView, 300,new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					isAnimating = false;
					isHidde = false;
					isAlbumCataLogShow = true;
				}
			});
		}
	}
	/**
	 * 隐藏下侧的相册组件，包括目录、图片列表view。这个方法被setGone方法调用
	 */
	private void hideBottomAlbumView(){
		// Runs only when the panels are shown. The reopen button appears only if catalog entries
		// exist.
		if(!isHidde){
			isAnimating = true;
			if(isAlbumCataLogShow){
				AnimUtil.executeLeftViewHideAnim(albumCatelogView, 300);
				if(albumCatelogList!=null&&!albumCatelogList.isEmpty()){
					ivCataLog.setVisibility(View.VISIBLE);
				}else
					ivCataLog.setVisibility(View.GONE);
			}
			AnimUtil.executeBottomViewHideAnim(albumThumbContainerView, 300,new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					isAnimating = false;
					isAlbumCataLogShow = false;
					isHidde = true;
					// The header is hidden only after the strip has finished sliding out.
					headView.setVisibility(View.INVISIBLE);
				}
			});
		}
	}

	private void setAlbumThumbView(final int position,boolean showHotSpot) {
		// -1 is ignored. Any other index must be within currAlbums, or get throws. A new
		// PageWidgetAdapter is built on each call.
		if(position==-1){
			return;
		}
		final  PageWidgetAdapter adapter = new PageWidgetAdapter(activity,currAlbums);
		albumPageWidget.setPosition(position);
		albumPageWidget.setAdapter(adapter);
		final Album album = currAlbums.get(position);
		curAlbum = album;
		adapter.setOnSingleTapListener(activity);
		adapter.setOnScaleListener(activity);

		if(showHotSpot){
			albumPageWidget.postDelayed(new Runnable() {
				@Override
				public void run() {
					setHotspot(album, position);
				}
			}, 300);
		}
	}

	protected void showPageTip(int count, int currentPosition) {
		// A single page takes priority; otherwise the last index is count-1. With a count of 5,
		// position 4 shows the last-page tip and position 0 shows the first-page tip.
		if (count == 1) {
			Toast.makeText(activity, R.string.only_one_paper,
					Toast.LENGTH_SHORT).show();
		} else if (count == currentPosition + 1) {
			Toast.makeText(activity, R.string.last_paper, Toast.LENGTH_SHORT)
					.show();
		} else if (currentPosition == 0) {
			Toast.makeText(activity, R.string.first_paper, Toast.LENGTH_SHORT)
					.show();
		}
	}
	
}
