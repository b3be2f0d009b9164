/*
 * Lists the current user's measure users in a grid loaded from MeasureUserService and lets the
 * user search, filter by completion, edit (select, complete or delete) and open one to see its
 * rooms. Every reload path (initData, searchData, the spinner and onActivityResult) ends in
 * refreshAdapter, which keeps one adapter and swaps its list. On resume, if the device is online
 * and offline image rooms exist, the screen offers a two-stage upload. First the images go up one
 * by one, and each room's file URL is rewritten and saved. Then the offline measure data is posted
 * as JSON, and the local copy is replaced with the server's result.
 */
package com.pelviren.kshow3.activity.measure;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.blankj.utilcode.utils.ScreenUtils;
import com.google.gson.reflect.TypeToken;
import com.pelviren.custom.R;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.KshowDataCenter;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.dao.MeasureRoomService;
import com.pelviren.kshow.dao.MeasureUserService;
import com.pelviren.kshow.entity.BaseEntity;
import com.pelviren.kshow.entity.OfflineMeasureData;
import com.pelviren.kshow.measure.MeasureInfoCountActivity;
import com.pelviren.kshow.model.MeasureRoom;
import com.pelviren.kshow.model.MeasureUser;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.order2.SimpleTextWatcher;
import com.pelviren.kshow.util.DialogUtil;
import com.pelviren.kshow.util.FileUtil;
import com.pelviren.kshow.util.GsonUtil;
import com.pelviren.kshow.util.ListUtil;
import com.pelviren.kshow.util.ModuleStatisticsRequest;
import com.pelviren.kshow.util.NetUtil;
import com.pelviren.kshow.util.OSSUploadUtil;
import com.pelviren.kshow.util.SharedPreferencesTool;
import com.pelviren.kshow.util.SimpleOssUploadListener;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:量体列表
 */
public class MMeasureUserListActivity extends BaseActivity implements AdapterView.OnItemClickListener
{

	/**
	 * ButterKnife.bind fills these fields in onCreate, and the binder's unbind clears them; they
	 * are null before bind.
	 */
	@Bind(com.pelviren.kshow2.R.id.lv_measure) GridView lvMeasure;
	@Bind(com.pelviren.kshow2.R.id.iv_add) ImageView ivAdd;
	@Bind(com.pelviren.kshow2.R.id.ll_delete) LinearLayout llDelete;
	@Bind(com.pelviren.kshow2.R.id.iv_edit) ImageView ivEdit;
	@Bind(R.id.et_search) EditText etSearch;
	@Bind(com.pelviren.kshow2.R.id.spinner) Spinner spinner;
	@Bind(com.pelviren.kshow2.R.id.tv_offline_upload) TextView tvOfflineUpload;
	@Bind(com.pelviren.kshow2.R.id.tv_client_stat) TextView tvClientStat;
	@Bind(R.id.tv_cancel) TextView tvCancel;
	@Bind(com.pelviren.kshow2.R.id.ll_operate) LinearLayout llOperate;
	@Bind(com.pelviren.kshow2.R.id.ll_search) LinearLayout llSearch;
	@Bind(com.pelviren.kshow2.R.id.search_image_delete)
	ImageView imageDelete;

	/**
	 * The adapter is created on the first refreshAdapter call and reused after that. changeMode,
	 * onItemClick and the archive and delete buttons use it without a null check, which holds once
	 * initData has run in onCreate.
	 */
	private MeasureUserListAdapter measureUserListAdapter;

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		// setContentView must come before ButterKnife.bind so the views exist to be looked up.
		// bind must come before initView and setListener, which use the bound fields.
		super.onCreate(savedInstanceState);
		setContentView(com.pelviren.kshow2.R.layout.activity_m_measure_user_list);
		ButterKnife.bind(this);
		initView();
		// This first load creates the adapter; onStart loads again right after it, and that second
		// load goes through replaceAll.
		initData();
		setListener();

		ModuleStatisticsRequest.statistics(getResources().getString(com.pelviren.kshow2.R.string.measure_size));
	}

	@Override protected void onResume()
	{
		super.onResume();
		// This runs on every resume, so the upload prompt comes back each time the screen returns
		// while offline image rooms remain.
		checkForUpload();
	}

	private void initView()
	{
		lvMeasure.setOnItemClickListener(this);

		// Portrait hides both the offline-upload and client-statistics entries. In landscape only
		// statistics is hidden, and only for users whose type is "1".
		if (ScreenUtils.isPortrait())
		{
			tvOfflineUpload.setVisibility(View.GONE);
			tvClientStat.setVisibility(View.GONE);
		}
		else
		{//横屏
			if ("1".equals(getUser_2().getType()))
			{
				tvClientStat.setVisibility(View.GONE);
			}
		}
	}

	private void setListener()
	{
		etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		etSearch.addTextChangedListener(new SimpleTextWatcher()
		{
			@Override public void afterTextChanged(Editable s)
			{
				// INVISIBLE, unlike GONE, keeps the clear icon's layout space when the field is
				// empty.
				if (s.length() > 0)
				{
					imageDelete.setVisibility(View.VISIBLE);
				}
				else
				{
					imageDelete.setVisibility(View.INVISIBLE);
				}
				// Each edit runs a fresh database query. Clearing the field, including through the
				// clear icon, falls back to the full list through initData.
				searchData();
			}
		});

		etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				// Returns true only for the search action, so other editor actions keep their
				// default handling.
				boolean isSearch = false;
				if (actionId == EditorInfo.IME_ACTION_SEARCH)
				{
					searchData();
					isSearch = true;
					hideKeyBoard(v);
				}
				return isSearch;
			}
		});

		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				// Position 1 shows only completed users, and any other position loads all users.
				// Neither branch applies the current search text.
				if (position == 1)
				{//测量完成
					List<MeasureUser> measureUsers = MeasureUserService.getInstance()
							.loadAllCompleted(app.getUser_2().getUid());
					refreshAdapter(measureUsers);
				}
				else
				{//全部测量
					List<MeasureUser> measureUsers = MeasureUserService.getInstance()
							.loadAllByUid(app.getUser_2().getUid());
					refreshAdapter(measureUsers);
				}
			}

			@Override public void onNothingSelected(AdapterView<?> parent)
			{

			}
		});
	}

	/**
	 * 隐藏输入键盘
	 */
	public static void hideKeyBoard(View view)
	{
		// imm is checked for null before use; the flags value 0 asks for no special hide
		// behaviour.
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null)
		{
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	@Override public void onStart()
	{
		super.onStart();
		// Reloads the full list whenever the activity becomes visible, for example after returning
		// from the room list. This replaces any search or spinner filter shown before.
		initData();
	}

	private void checkForUpload()
	{
		final List<MeasureRoom> measureRooms = KshowDataCenter.loadOfflineImageMeasureRooms();
		// No prompt appears when offline or when there are no offline image rooms. The list is
		// loaded here only to decide whether to ask, and uploadOfflineImage loads it again itself.
		if (NetUtil.hasNet(this))
		{
			if (!ListUtil.isListEmpty(measureRooms))
			{
				new AlertDialog.Builder(MMeasureUserListActivity.this).setTitle(com.pelviren.kshow2.R.string.notifyTitle)
						.setTitle(com.pelviren.kshow2.R.string.upload_measure_offline_data)
						.setPositiveButton(com.pelviren.kshow2.R.string.confirm, new DialogInterface.OnClickListener()
						{
							@Override public void onClick(DialogInterface dialog, int which)
							{
								dialog.dismiss();
								uploadOfflineImage();
							}
						})
						.setNegativeButton(com.pelviren.kshow2.R.string.cancel, new DialogInterface.OnClickListener()
						{
							@Override public void onClick(DialogInterface dialog, int which)
							{
								dialog.dismiss();
							}
						})
						.show();
			}
		}
	}

	public void searchData()
	{
		String keyword = etSearch.getText().toString();
		// An empty keyword restores the unfiltered list instead of running a like query.
		if (TextUtils.isEmpty(keyword))
		{
			initData();
		}
		else
		{
			List<MeasureUser> measureUserList = MeasureUserService.getInstance()
					.loadByLike(keyword, getUser_2().getUid());
			refreshAdapter(measureUserList);
		}
	}


	private void initData()
	{
		List<MeasureUser> measureUsers = MeasureUserService.getInstance().loadAllByUid(app.getUser_2().getUid());
		refreshAdapter(measureUsers);
	}

	private void refreshAdapter(List<MeasureUser> measureUsers)
	{
		// Reusing the adapter through replaceAll keeps the grid's attached adapter, and its
		// edit-mode flag, across reloads.
		if (measureUserListAdapter == null)
		{
			measureUserListAdapter = new MeasureUserListAdapter(this, measureUsers);
			lvMeasure.setAdapter(measureUserListAdapter);
		}
		else
		{
			measureUserListAdapter.replaceAll(measureUsers);
		}
	}

	/**
	 * 上传离线图片
	 */
	private void uploadOfflineImage()
	{
		final List<MeasureRoom> offlineMeasureRooms = KshowDataCenter.loadOfflineImageMeasureRooms();
		final List<File> files = new ArrayList<>();
		// files is built in the same order as offlineMeasureRooms, so the position reported by
		// each upload success indexes the matching room.
		for (MeasureRoom measureRoom : offlineMeasureRooms)
		{
			String realFilePath = FileUtil.getRealFilePath(this, Uri.parse(measureRoom.getFileUrl()));
			File file = new File(realFilePath);
			files.add(file);
		}
		// With no image files, the data step runs straight away, and the toast only reports that
		// no pictures were found.
		if (ListUtil.isListEmpty(files))
		{
			uploadOfflineData();
			Toast.makeText(this, com.pelviren.kshow2.R.string.no_offline_measure_picture, Toast.LENGTH_SHORT).show();
		}
		else
		{
			OSSUploadUtil ossUploadUtil = new OSSUploadUtil(this);
			final SharedPreferencesTool sp = MyApplication.getApp().getSpTool();
			DialogUtil.showForceProgressDialog(this, "正在上传");
			ossUploadUtil.setOSSUploadListener(new SimpleOssUploadListener()
			{

				// Counts successful uploads across callbacks. With 3 files, successes at positions
				// 2, 0 and 1 raise it to 1, 2 and 3, and only the third success starts the data
				// upload.
				int uploadCount;

				@Override public void setOnOSSUploadStart()
				{

				}

				// A failure closes the progress dialog and shows a toast; this callback does not
				// go on to uploadOfflineData.
				@Override public void setOnOSSUploadFail()
				{
					DialogUtil.dismissProgressDialog();
					Toast.makeText(getApplicationContext(), com.pelviren.kshow2.R.string.upload_fail, Toast.LENGTH_SHORT).show();
				}

				@Override public void setOnOSSMultiUploadSuccess(int position, String serverPath)
				{
					// The returned object path is prefixed with the image host to form a full URL.
					// That URL replaces the room's local file URI and is saved at once.
					serverPath = "http://pic1.vendor.example/" + serverPath;
					uploadCount++;
					MeasureRoom measureRoom = offlineMeasureRooms.get(position);
					measureRoom.setFileUrl(serverPath);
					MeasureRoomService.getInstance().save(measureRoom);
					// Only after every file has succeeded does the dialog close and the data step
					// begin.
					if (uploadCount == files.size())
					{
						DialogUtil.dismissProgressDialog();
						uploadCount = 0;
						uploadOfflineData();
					}
				}
			});
			// Files are stored under a folder named by the user's phone number, with a measure
			// subfolder.
			ossUploadUtil.upload(files, sp.getUserPhone() + File.separator + "measure");
		}
	}

	private void uploadOfflineData()
	{
		OfflineMeasureData offlineMeasureData = new OfflineMeasureData(getUser_2().getUid());
		// init fills the wrappers for this uid, and nothing is posted when it yields no
		// measureUserWraps.
		offlineMeasureData.init();
		if (!ListUtil.isListEmpty(offlineMeasureData.measureUserWraps))
		{
			String jsonBody = GsonUtil.toJson(offlineMeasureData);
			DialogUtil.showSweetProgressDialog(this, getString(com.pelviren.kshow2.R.string.uploading), Color.GREEN);
			VolleyUtil.doPostJson("http://kshow.vendor.example/kshow_slim/android/uploadOfflineMeasureData", jsonBody,
					new VolleyUtil.CallBack()
					{
						@Override public void success(String response)
						{
							DialogUtil.dismissProgressDialog();
							// An empty response body ends here with the dialog already closed. The
							// success toast is shown before msg is checked.
							if (!TextUtils.isEmpty(response))
							{
								Toast.makeText(MMeasureUserListActivity.this, com.pelviren.kshow2.R.string.upload_success2, Toast.LENGTH_SHORT).show();
								Type type = new TypeToken<BaseEntity<OfflineMeasureData.MeasureUserWrap>>()
								{
								}.getType();
								BaseEntity<OfflineMeasureData.MeasureUserWrap> entity = GsonUtil.fromJson(response, type);
								// Local data is replaced only when msg is "yes". The offline
								// records are deleted first, then the server's result is saved,
								// and initData redraws the list from the new rows.
								if ("yes".equals(entity.msg))
								{
									//把旧的数据删除
									KshowDataCenter.deleteOfflineMeasureData();
									//把新的数据存起来
									KshowDataCenter.saveMeasureRoomWraps(entity.result);
									//重新加一次数据回来刷新ui
									initData();
								}
							}
						}

						@Override public void failed(VolleyError error)
						{
							DialogUtil.dismissProgressDialog();
						}
					});
		}
	}

	/**
	 * @param isEdit false 为取消 ,true为编辑
	 */
	private void changeMode(boolean isEdit)
	{
		if (isEdit)
		{
			// notifyDataSetChanged redraws the rows so the adapter's edit mode shows at once. The
			// delete bar and add button swap visibility in step with it.
			measureUserListAdapter.setEditMode(true);
			measureUserListAdapter.notifyDataSetChanged();
			llDelete.setVisibility(View.VISIBLE);
			ivAdd.setVisibility(View.GONE);
		}
		else
		{
			measureUserListAdapter.setEditMode(false);
			measureUserListAdapter.notifyDataSetChanged();
			llDelete.setVisibility(View.GONE);
			ivAdd.setVisibility(View.VISIBLE);
		}
	}

	@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		MeasureUser measureUser = measureUserListAdapter.getItem(position);
		// In edit mode a tap only toggles the user's selection flag and redraws the grid.
		// Otherwise it opens the room list and passes the user as the measureUser extra.
		if (measureUserListAdapter.isEditMode())
		{
			measureUser = measureUserListAdapter.getItem(position);
			measureUser.setSelect(!measureUser.isSelect());
			measureUserListAdapter.notifyDataSetChanged();
		}
		else
		{//跳到房间列表activity
			Intent intent = new Intent(this, MMeasureRoomListActivity.class);
			intent.putExtra("measureUser", measureUser);
			startActivity(intent);
		}
	}

	@OnClick(
			{
					com.pelviren.kshow2.R.id.iv_back, com.pelviren.kshow2.R.id.iv_add, com.pelviren.kshow2.R.id.iv_edit,
					com.pelviren.kshow2.R.id.btn_archive, com.pelviren.kshow2.R.id.btn_delete_confirm,
					com.pelviren.kshow2.R.id.tv_offline_upload, com.pelviren.kshow2.R.id.tv_client_stat,
					R.id.iv_search, R.id.tv_cancel,
					com.pelviren.kshow2.R.id.tv_search_cancel, com.pelviren.kshow2.R.id.search_image_delete
			})
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case com.pelviren.kshow2.R.id.tv_offline_upload:
				uploadOfflineImage();
				break;
			case R.id.iv_search: //搜索
				llSearch.setVisibility(View.VISIBLE);
				llOperate.setVisibility(View.GONE);
				break;
			case R.id.tv_cancel: //取消
				changeMode(false);
				tvCancel.setVisibility(View.GONE);
				llOperate.setVisibility(View.VISIBLE);
				break;
			case com.pelviren.kshow2.R.id.tv_search_cancel: //搜索右侧取消按钮
				llSearch.setVisibility(View.GONE);
				llOperate.setVisibility(View.VISIBLE);
				break;
			case com.pelviren.kshow2.R.id.iv_back:
				finish();
				break;
			case com.pelviren.kshow2.R.id.iv_add:
				// Uses request code 1; onActivityResult reloads the list whatever the code or
				// result.
				startActivityForResult(new Intent(this, MAddMeasureActivity.class).putExtra("title", getResources().getString(com.pelviren.kshow2.R.string.add)), 1);
				break;
			case com.pelviren.kshow2.R.id.iv_edit:
				changeMode(true);
				tvCancel.setVisibility(View.VISIBLE);
				llOperate.setVisibility(View.GONE);
				break;
			case com.pelviren.kshow2.R.id.btn_archive:
				//完成测量
				tvCancel.setVisibility(View.GONE);
				llOperate.setVisibility(View.VISIBLE);
				// completeAll and deleteAll run on the adapter while it is still in edit mode, and
				// changeMode(false) leaves edit mode afterwards.
				measureUserListAdapter.completeAll();
				changeMode(false);
				break;
			case com.pelviren.kshow2.R.id.btn_delete_confirm:
				//删除户主和他的房间
				measureUserListAdapter.deleteAll();
				changeMode(false);
				tvCancel.setVisibility(View.GONE);
				llOperate.setVisibility(View.VISIBLE);
				break;
			case com.pelviren.kshow2.R.id.tv_client_stat:
				Intent intent = new Intent(this, MeasureInfoCountActivity.class);
				startActivity(intent);
				break;
			case com.pelviren.kshow2.R.id.search_image_delete:
				// Clearing the text fires afterTextChanged, which hides this icon and reloads the
				// full list.
				etSearch.setText("");
				break;
			default:
				break;
		}
	}

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Any returning activity, even a cancelled add, reloads the full list for the current
		// user, dropping any search or spinner filter.
		List<MeasureUser> measureUsers = MeasureUserService.getInstance().loadAllByUid(app.getUser_2().getUid());
		refreshAdapter(measureUsers);
	}
}
