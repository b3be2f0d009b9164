/*
 * Shows the album covers the current user may see in a grid, with search, opening an album, and,
 * for type "0" users, adding albums and deleting several at once. The cover list is reloaded from
 * AlbumBusiness on every resume and handed to a fresh AlbumCoverAdapter, which holds the selection
 * state. The title bar has three modes: normal (title and operate bar), search (search row) and
 * select (delete bar and cancel text), with handleToggleState switching select mode. A deletion
 * sends the selected ids to the server first, and covers are removed locally and from the grid
 * only after the server replies "yes".
 */
package com.pelviren.kshow.album;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.blankj.utilcode.utils.KeyboardUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.google.gson.Gson;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.business.AlbumBusiness;
import com.pelviren.kshow.dao.AlbumCoverService;
import com.pelviren.kshow.model.AlbumCover;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.util.DialogUtil;
import com.pelviren.kshow.util.ModuleStatisticsRequest;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow2.R;
import com.pelviren.kshow3.activity.album.MAddAlbumActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AlbumCoverActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	/**
	 * Intent extra key under which the opened album's sid is passed to AlbumFilterActivity.
	 */
	public static final String AID = "AlbumCoverActivity.albumCover.id";
	private GridView gridView;
	private EditText svSearchAlbum;
	private View btnSearchAll;
	private ImageView searchImageDelete;
	private ImageView ivAlbumAdd;
	private LinearLayout llDelete;
	private LinearLayout btnDeleteConfirm;
	private ImageView ivBack;
	private ImageView ivDelete;
	private AlbumCoverAdapter adapter;
	private ImageView ivSearch;
	private LinearLayout llOperate;
	private TextView tvCancel;
	private LinearLayout llSearch;
	private TextView tvTitle;
	private TextView tvSearchCancel;
	/**
	 * Full permitted list from the last load or successful delete; a search filters it without
	 * changing it, and clearing the search box puts it back in the adapter.
	 */
	private List<AlbumCover> albumCovers;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_album_cover);
		initView();
		setListener();
		ModuleStatisticsRequest.statistics(getResources().getString(com.pelviren.custom.R.string.album));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here rather than in onCreate picks up albums added in MAddAlbumActivity on
		// return; the new adapter also drops any selection in progress.
		initData();
	}

	/**
	 * 初始化控件
	 */

	public void initView() {
		gridView = (GridView) findViewById(R.id.album_cover_gridView);
		svSearchAlbum = (EditText) findViewById(R.id.edit_text_search);
		btnSearchAll = findViewById(R.id.btn_search_all);
		searchImageDelete = (ImageView) findViewById(R.id.search_image_delete);
		ivAlbumAdd = (ImageView) findViewById(R.id.iv_album_add);
		llDelete = (LinearLayout) findViewById(R.id.ll_delete);
		btnDeleteConfirm = (LinearLayout) findViewById(R.id.btn_delete_confirm);
		ivBack = (ImageView) findViewById(R.id.iv_back);
		ivDelete = (ImageView) findViewById(R.id.iv_delete);
		ivSearch = (ImageView) findViewById(com.pelviren.custom.R.id.iv_search);
		llOperate = (LinearLayout) findViewById(R.id.ll_operate);
		tvCancel = (TextView) findViewById(com.pelviren.custom.R.id.tv_cancel);
		llSearch = (LinearLayout) findViewById(R.id.ll_search);
		tvTitle = (TextView) findViewById(com.pelviren.custom.R.id.tv_title);
		tvSearchCancel = (TextView) findViewById(R.id.tv_search_cancel);
		/** 只有类型为 "0" 的用户可以删除和添加相册 */
		if (MyApplication.getApp().getUser_2().getType().equals("0")) {
			ivAlbumAdd.setVisibility(View.VISIBLE);
			ivDelete.setVisibility(View.VISIBLE);
		} else {
			ivAlbumAdd.setVisibility(View.GONE);
			ivDelete.setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化数据
	 */

	private void initData() {
		// A new list each time; the adapter holds this same reference until a search or a deletion
		// replaces it.
		albumCovers = AlbumBusiness.getPermitAlbumCovers(getUser_2());
		initAdapter();
	}

	/**
	 * 设置监听
	 */

	private void setListener() {
		gridView.setOnItemClickListener(this);
		btnSearchAll.setOnClickListener(this);
		searchImageDelete.setOnClickListener(this);
		ivAlbumAdd.setOnClickListener(this);
		btnDeleteConfirm.setOnClickListener(this);
		// The long-press and delete-toggle listeners are attached only for type "0", matching the
		// icons hidden in initView, so other users can't enter select mode through them.
		if (getUser_2().getType().equals("0")) {
			gridView.setOnItemLongClickListener(this);
		}
		ivBack.setOnClickListener(this);
		if (getUser_2().getType().equals("0")) {
			ivDelete.setOnClickListener(this);
		}
		tvCancel.setOnClickListener(this);
		ivSearch.setOnClickListener(this);
		tvSearchCancel.setOnClickListener(this);

		gridView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// A fling tells the adapter through clearAnim; other scroll states and onScroll do
				// nothing.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
					adapter.clearAnim();
				}

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});

		svSearchAlbum.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// count is the number of characters just inserted, so the clear icon shows after
				// typing and hides after an edit that only deletes.
				if (count > 0) {
					searchImageDelete.setVisibility(View.VISIBLE);
				} else {
					searchImageDelete.setVisibility(View.INVISIBLE);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// 搜索框清空后,恢复显示全部相册
				if (StringUtils.isStringEmpty(s.toString())) {
					if (adapter != null) {
						adapter.replaceAll(albumCovers);
					}
				}
			}
		});

	}

	public void initAdapter() {
		// The adapter is bound to the same list object as albumCovers, so removals made by the
		// adapter change that list too.
		adapter = new AlbumCoverAdapter(albumCovers, this);
		gridView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_search_all: // 点击搜索
			String tips = svSearchAlbum.getText().toString();
			searchAllAlbum(tips);
			break;
		case R.id.iv_album_add: // 添加相册
			Intent intent = new Intent(this, MAddAlbumActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_delete_confirm: // 删除确认
			// getSelectIds runs first and empties the selection, then handleToggleState leaves
			// select mode at once, before the server has answered.
			deleteCover(adapter.getSelectIds());
			handleToggleState();
			break;
		case R.id.btn_delete_cancel: // 删除取消
			adapter.setCheck(false);
			break;
		case R.id.iv_back: // 后退一个activity
			finish();
			break;
		case R.id.iv_delete: // 删除、添加按钮切换
			handleToggleState();
			break;
		case com.pelviren.custom.R.id.tv_cancel: // 切换
			handleToggleState();
			break;
		case com.pelviren.custom.R.id.iv_search: // 搜索
			llSearch.setVisibility(View.VISIBLE);
			tvTitle.setVisibility(View.GONE);
			llOperate.setVisibility(View.GONE);
			break;
		case R.id.search_image_delete: // 清除搜索内容
			svSearchAlbum.setText("");
			break;
		case R.id.tv_search_cancel: // 取消搜索
			llSearch.setVisibility(View.GONE);
			tvTitle.setVisibility(View.VISIBLE);
			llOperate.setVisibility(View.VISIBLE);
			break;
		}
	}

	private void searchAllAlbum(String tips) {

		// An empty query does nothing here; the full list comes back through afterTextChanged when
		// the field is cleared.
		if (!StringUtils.isStringEmpty(tips)) {
			List<AlbumCover> temp = new ArrayList<AlbumCover>();
			// A cover matches when its name contains the query or the query contains its name: for
			// "trip", "Summer trip" matches, and for "Summer trip photos", "Summer trip" matches
			// too.
			for (AlbumCover item : albumCovers) {
				if (!item.getName().contains(tips)
						&& !tips.contains(item.getName())) {
					continue;
				}
				temp.add(item);
			}
			adapter.replaceAll(temp);
			KeyboardUtils.hideSoftInput(this);
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// In select mode a tap toggles the cover's selection instead of opening it.
		if (adapter.isSelect()) {
			adapter.checkItem(position);
		} else {
			// Resets the album position stored on the application to 0 before a new album is
			// opened.
			app.setAlbumPosition(0);
			AlbumCover albumCover = adapter.getItem(position);
			Intent intent = new Intent(this, AlbumFilterActivity.class);
			intent.putExtra(AID, albumCover.getSid());
			intent.putExtra("cover", albumCover.getName());
			startActivity(intent);
			overridePendingTransition(R.anim.left_in, R.anim.left_out);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Returning true consumes the long press so it does not also fire as an item click;
		// nothing else happens, and it is registered only for type "0".
		return true;
	}


	/**
	 * 切换显示状态
	 */
	private void handleToggleState() {
		// Select mode shows the delete bar and cancel text and hides the operate bar; leaving it
		// reverses that, and setCheck clears the selection either way.
		if (adapter.isSelect()) {
			adapter.setCheck(false);
			llDelete.setVisibility(View.GONE);
			llOperate.setVisibility(View.VISIBLE);
			tvCancel.setVisibility(View.GONE);
		} else {
			adapter.setCheck(true);
			llDelete.setVisibility(View.VISIBLE);
			llOperate.setVisibility(View.GONE);
			tvCancel.setVisibility(View.VISIBLE);
		}
	}

	public void deleteCover(final List<Long> coverIds) {

		// An empty selection sends no request and shows no dialog.
		if (coverIds.size() == 0) {
			return;
		}
		Gson gson = new Gson();
		// The ids go into the query string as a JSON array, so ids 12 and 15 give aids=[12,15].
		String ids = gson.toJson(coverIds);
		DialogUtil.showSweetProgressDialog(this, "正在删除",
				Color.parseColor("#ff6000"));

		String url = getUser_2().getServerUrl()
				+ "/?r=AppAndroid2Kshow/index&cmd=deleteAlbumCover&aids=" + ids;

		VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
			@Override
			public void success(String response) {
				try {
					// The dialog is dismissed before parsing, so a malformed reply still closes
					// it, though that case only prints the stack trace.
					DialogUtil.dismissProgressDialog();
					JSONObject jsonObject = new JSONObject(response);
					String msg = jsonObject.getString("msg");
					// Only a "yes" msg removes covers: first from the local store, then from the
					// adapter's list, and then albumCovers is reloaded so later searches and
					// search-clears use the post-delete list.
					if ("yes".equals(msg)) {
						for (Long id : coverIds) {
							AlbumCoverService.getInstance().deleteOne(id);
						}
						adapter.deleteAlbums(coverIds);
						albumCovers = AlbumBusiness.getPermitAlbumCovers(getUser_2());
						ToastUtils.showShortToast(getString(R.string.deletesuccess));
					} else {
						ToastUtils.showShortToast(getString(R.string.delete_fail));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void failed(VolleyError error) {
				// A network failure leaves the local data and the grid unchanged.
				error.printStackTrace();
				ToastUtils.showShortToast("删除失败");
				DialogUtil.dismissProgressDialog();
			}
		});
	}
}
