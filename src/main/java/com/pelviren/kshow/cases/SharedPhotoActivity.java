/*
 * Shows the user's case folders in a grid and lets the user add, rename and delete folders,
 * updating both a local database and the server. The list starts from KshowDataCenter and is
 * handed once to SharedPhotoAdapter. Every later change edits caseCatalogs in place and then calls
 * initAdapter, which passes the current editType to the adapter and refreshes the grid. Adding a
 * folder saves it locally first and, when online, posts it to the server and records the server id
 * on success. Renaming and deleting change the local list and database before the request is sent.
 * buttonClick switches between the normal bar and the edit bar, and while the edit bar is shown a
 * grid tap selects a folder instead of opening it.
 */
package com.pelviren.kshow.cases;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.KshowDataCenter;
import com.pelviren.kshow.dao.CaseCatalogService;
import com.pelviren.kshow.entity.CaseCataLogResult;
import com.pelviren.kshow.model.CaseCatalog;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.util.AppUtils;
import com.pelviren.kshow.util.DialogUtil;
import com.pelviren.kshow.util.ModuleStatisticsRequest;
import com.pelviren.kshow.util.SharedPreferencesTool;
import com.pelviren.kshow.util.ToastUtil;
import com.pelviren.kshow2.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 我的文件夹页面
 */
public class SharedPhotoActivity extends BaseActivity{
	
	/**
	 * These are injected by ViewUtils.inject in onCreate and are null until then, so setListener
	 * must run after injection.
	 */
	@ViewInject(R.id.gv)private GridView gvCaseCatalog;
	@ViewInject(R.id.btn_delete_confirm)private LinearLayout btnDeleteConfirm;
	@ViewInject(R.id.iv_edit)private ImageView ivEdit;
	@ViewInject(R.id.iv_add)private ImageView ivAdd;
	@ViewInject(R.id.ll_delete)private LinearLayout llDelete;
	@ViewInject(R.id.iv_back)private ImageView ivBack;
	@ViewInject(R.id.ll_operate)private LinearLayout llOperate;
	@ViewInject(com.pelviren.custom.R.id.tv_cancel) private TextView tvCancel;
	
	/**
	 * The adapter is built over this list, so later code changes it in place instead of assigning
	 * a new list.
	 */
	private List<CaseCatalog> caseCatalogs;
	private SharedPhotoAdapter adapter;
	/**
	 * True while the grid is in selection mode; initAdapter copies it into the adapter, so set it
	 * before calling initAdapter.
	 */
	private boolean editType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shared_photo);
		// Injection must come before initData and setListener, because both use the injected
		// views.
		ViewUtils.inject(this);
		initData();
		setListener();
		ModuleStatisticsRequest.statistics(getResources().getString(com.pelviren.custom.R.string.cases));
	}
	
	private void initData(){
		// A null result becomes an empty list, so the adapter and the later loops never meet null.
		caseCatalogs = KshowDataCenter.loadCaseCatalog();
		if(caseCatalogs == null){
			caseCatalogs = new ArrayList<CaseCatalog>();
		}
		initAdapter();
	}
	
	/**
	 * The first call creates the adapter over caseCatalogs; later calls only pass editType and
	 * redraw the grid.
	 */
	private void initAdapter(){
		if(adapter == null){
			adapter = new SharedPhotoAdapter(SharedPhotoActivity.this, caseCatalogs);
			adapter.setEditType(editType);
			gvCaseCatalog.setAdapter(adapter);
		}else{
			adapter.setEditType(editType);
			adapter.notifyDataSetChanged();
		}
	}
	
	
	private void setListener(){
		ivEdit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// buttonClick compares this literal label with R.string.edit.
				buttonClick("编辑");
			}
		});
		ivAdd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showAddDialog();
			}
		});
		ivBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tvCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Passes the label as it is currently shown, so the branch taken depends on the
				// cancel view's text.
				buttonClick(tvCancel.getText().toString());
			}
		});
		btnDeleteConfirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				buttonClick("删除");
			}
		});
		gvCaseCatalog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// In edit mode a tap toggles the folder's selection through the adapter instead of
				// navigating.
				if(editType){
					adapter.checkRefresh(view,position);
				}else{
					// jump to next page
					if(position == (caseCatalogs == null ? 0 : caseCatalogs.size())){
						showAddDialog();
					}else{
						CaseCatalog caseCatalog = caseCatalogs.get(position);
						Intent intent = new Intent(app,SharedPhotoSubActivity.class);
						// The folder travels to the next page as an intent extra; the result comes
						// back to onActivityResult with request code 0.
						intent.putExtra("catalog", caseCatalog);
						startActivityForResult(intent,0);
						overridePendingTransition(R.anim.left_in,R.anim.left_out);
					}
				}
			}
		});
	}
	
	
	
	/**
	 * Builds a name dialog on the dialog_pasword layout, creates the folder, and then either
	 * uploads it or keeps it offline.
	 */
	protected void showAddDialog() {
		final android.support.v7.app.AlertDialog dialog=new android.support.v7.app.AlertDialog.Builder(SharedPhotoActivity.this).create();
		// The dialog is shown before its window content is replaced, and FLAG_ALT_FOCUSABLE_IM is
		// cleared so the EditText can take the soft keyboard.
		dialog.show();
		Window window=dialog.getWindow();
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setContentView(R.layout.dialog_pasword);
		final EditText etPassword=(EditText) window.findViewById(R.id.et_password);
		TextView tvTitle = (TextView)window.findViewById(com.pelviren.custom.R.id.tv_title);
		tvTitle.setText(getString(R.string.enter_folder_name));
		Button btnCancle=(Button) window.findViewById(R.id.btn_cancle);
		Button btnConfirm=(Button) window.findViewById(R.id.btn_confirm);
		btnCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = etPassword.getText().toString();
				// An empty name only shows a toast, and the dialog stays open.
				if (TextUtils.isEmpty(name)) {
					Toast.makeText(app, getString(R.string.empty_file_name), Toast.LENGTH_SHORT).show();
				} else {
					dialog.dismiss();
					// The local catalog id is the current time in milliseconds as a decimal
					// string.
					String cateLogId = Calendar.getInstance().getTimeInMillis()+"";
					SharedPreferencesTool sp = new SharedPreferencesTool(SharedPhotoActivity.this);
					String area = sp.getString("city", getString(R.string.without_none));
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					String time = simpleDateFormat.format(new Date());
					// sid stays "0" for users whose type is "0"; users of any other type get their
					// own sid.
					String sid = "0";
					if(!getUser_2().getType().equals("0")){
						sid = getUser_2().getSid();
					}
					CaseCatalog caseCatalog = new CaseCatalog(null,cateLogId,getUser_2().getUserName(),"0","0",name, "0" ,sid + "",getUser_2().getName(),true,area,time);
					// 存入数据库
					CaseCatalogService.getInstance().save(caseCatalog);
					// The folder is already in the database at this point, and the id read below
					// is the one it has after save.
					if(AppUtils.hasNet(SharedPhotoActivity.this)){
						// The local id is set aside and cleared so that Gson leaves it out of the
						// upload body; addToNet puts it back before updating the row.
						Long id = caseCatalog.getId();
						caseCatalog.setId(null);
						// 向网络发送保存的数据
						addToNet(caseCatalog,id);
					}else{
						//离线添加
						caseCatalogs.add(caseCatalog);
						// Offline folders join the grid at once; online folders are added only in
						// addToNet's success callback.
						initAdapter();
						Toast.makeText(getApplicationContext(), getString(R.string.network_anomaly), Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		//打开软键盘
		InputMethodManager imm=(InputMethodManager) etPassword.getContext().getSystemService(INPUT_METHOD_SERVICE);
		// Asks for the keyboard on the name field as soon as the dialog opens.
		imm.showSoftInput(etPassword,0);
	}
	
	
	/**
	 * Uses the same dialog as showAddDialog but renames the folder at position, which must be a
	 * valid index into caseCatalogs.
	 */
	public void showRenameDialog(final int position){
		final android.support.v7.app.AlertDialog dialog=new android.support.v7.app.AlertDialog.Builder(SharedPhotoActivity.this).create();
		dialog.show();
		Window window=dialog.getWindow();
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setContentView(R.layout.dialog_pasword);
		final EditText etPassword=(EditText) window.findViewById(R.id.et_password);
		TextView tvTitle = (TextView)window.findViewById(com.pelviren.custom.R.id.tv_title);
		tvTitle.setText(getString(R.string.rename));
		Button btnCancle=(Button) window.findViewById(R.id.btn_cancle);
		Button btnConfirm=(Button) window.findViewById(R.id.btn_confirm);
		btnCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = etPassword.getText().toString();
				if (TextUtils.isEmpty(name)) {
					Toast.makeText(app, getString(R.string.empty_file_name), Toast.LENGTH_SHORT).show();
					// Returning here keeps the dialog open for another try.
					return;
				} else {
					dialog.dismiss();
				}
				// The new name is saved locally and shown first; the server request follows, and
				// its result only changes the toast.
				CaseCatalog lastCaseCatalog = caseCatalogs.get(position);
				lastCaseCatalog.setName(name);
				CaseCatalogService.getInstance().save(lastCaseCatalog);
				initAdapter();
				String url = getUser_2().getServerUrl() + "/?r=appKshow2Case/index&cmd=renameCatelog";
				// build the JSON with Gson so that quotes in the name are escaped
				JsonObject item = new JsonObject();
				// The body is a one-element array such as [{"id":"42","name":"New"}], with the
				// folder's server sid as the id.
				item.addProperty("id", String.valueOf(lastCaseCatalog.getSid()));
				item.addProperty("name", name);
				JsonArray items = new JsonArray();
				items.add(item);
				String json = items.toString();
				renameCataLog(json, url);
			}
		});
		//打开软键盘
		InputMethodManager imm=(InputMethodManager) etPassword.getContext().getSystemService(INPUT_METHOD_SERVICE);
		imm.showSoftInput(etPassword,0);
	}
	
	
	/**
	 * 向网络添加数据
	 */
	public void  addToNet(final CaseCatalog finalCaseCatalog, final  Long databaseId){
		// The progress dialog stays up until one of the two callbacks dismisses it.
		DialogUtil.showSweetProgressDialog(this, getString(R.string.adding), Color.parseColor("#ff6000"));
		final CaseCatalog caseCatalog = finalCaseCatalog;
		final List<CaseCatalog> list = new ArrayList<CaseCatalog>();
		list.add(caseCatalog);
		// The server takes an array even for a single folder.
		String json=new Gson().toJson(list);
		String url = getUser_2().getServerUrl() + "/?r=appKshow2Case/index&cmd=newaddcase";
		VolleyUtil.doPostJson(url, json, new VolleyUtil.CallBack() {
			@Override
			public void success(String json) {
				DialogUtil.dismissProgressDialog();
				ToastUtil.showToast(SharedPhotoActivity.this,getString(R.string.upload_complete));
				try {
					CaseCataLogResult re = new Gson()
							.fromJson(json, CaseCataLogResult.class);
					if (re != null) {
						ArrayList<CaseCatalog> res = re.result;
						// Only the first returned entry is used: its id becomes the folder's sid,
						// the folder is marked online, and the saved local id is put back so
						// update targets the stored row.
						if(res != null && res.size() > 0){
							caseCatalog.setSid(res.get(0).getId().toString());
							caseCatalog.setOffline(false);
							caseCatalog.setId(databaseId);
							CaseCatalogService.getInstance().update(caseCatalog);
							// On the online path, this is the only place the new folder is added
							// to the shown list.
							caseCatalogs.add(caseCatalog);
						}
					}
				} catch (JsonSyntaxException e) {
					// A malformed reply is only logged, and the grid is still refreshed below.
					e.printStackTrace();
				}
				initAdapter();
			}

			@Override
			public void failed(VolleyError error) {
				DialogUtil.dismissProgressDialog();
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * 删除网络数据
	 */
	public void  deleteFromNet(String json){
		// Local deletion has already happened before this call, so both callbacks only close the
		// progress dialog and show a toast.
		DialogUtil.showSweetProgressDialog(this, getString(R.string.is_delete_data), Color.parseColor("#ff6000"));
		String url = getUser_2().getServerUrl() + "/?r=appKshow2Case/index&cmd=delCases";
		VolleyUtil.doPostJson(url, json, new VolleyUtil.CallBack() {
			@Override
			public void success(String json) {
				DialogUtil.dismissProgressDialog();
				Toast.makeText(getApplicationContext(), getString(R.string.deletesuccess), Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public void failed(VolleyError error) {
				DialogUtil.dismissProgressDialog();
				Toast.makeText(getApplicationContext(), getString(R.string.delete_failed), Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	
	/**
	 * 重命名
	 */
	public void  renameCataLog(String json,String url){
		// The result does not touch local data, because the new name was saved before this call.
		DialogUtil.showSweetProgressDialog(this, getString(R.string.soft_updating), Color.parseColor("#ff6000"));
		VolleyUtil.doPostJson(url, json, new VolleyUtil.CallBack() {
			@Override
			public void success(String json) {
				DialogUtil.dismissProgressDialog();
				Toast.makeText(getApplicationContext(), getString(R.string.update_success), Toast.LENGTH_SHORT).show();
			}

			@Override
			public void failed(VolleyError error) {
				DialogUtil.dismissProgressDialog();
				Toast.makeText(getApplicationContext(), getString(R.string.update_failed), Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	@Override
	public void onDestroy() {
		// Leaves selection mode and clears every folder's checked flag before the activity goes
		// away.
		editType = false;
		for(CaseCatalog caseCatalog : caseCatalogs){
			caseCatalog.isChecked = false;
		}
		initAdapter();
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK from the sub page triggers a reload; other results leave the grid as it
		// is.
		if(resultCode == Activity.RESULT_OK){
			if(caseCatalogs == null){
				caseCatalogs = KshowDataCenter.loadCaseCatalog();
			}else{
				// Clearing and refilling keeps the same list object that the adapter was built
				// with.
				caseCatalogs.clear();
				caseCatalogs.addAll(KshowDataCenter.loadCaseCatalog());
			}
			initAdapter();
		}
	}

	public void buttonClick(String text) {
		// Dispatches on label text compared with string resources; a label that matches none of
		// edit, delete or cancel does nothing.
		if (TextUtils.equals(text,getString(R.string.edit))) {
			llOperate.setVisibility(View.GONE);
			tvCancel.setVisibility(View.VISIBLE);
			llDelete.setVisibility(View.VISIBLE);
			editType = true;
			initAdapter();
		} else if (TextUtils.equals(text,getString(R.string.delete))) {
			// Deleting needs the network, because the server delete runs right after the local
			// one.
			if(!AppUtils.hasNet(SharedPhotoActivity.this)){
				Toast.makeText(getApplicationContext(),R.string.network_error, Toast.LENGTH_SHORT).show();
			}else{
				List<CaseCatalog> selectedCaseCatalog = this.adapter.getSelected();
				if (selectedCaseCatalog == null || selectedCaseCatalog.size() == 0) {
					Toast.makeText(getApplicationContext(), getString(R.string.please_choose), Toast.LENGTH_SHORT).show();
					return;
				} else {
					// Ids are joined with a leading comma that is cut off below; for example, sids
					// 12 and 15 give ",12,15" and then "12,15".
					StringBuilder catalogId = new StringBuilder();
					for (CaseCatalog caseCatalog : selectedCaseCatalog) {
						catalogId.append(",").append(caseCatalog.getSid());
						//从数据库删除
						CaseCatalogService.getInstance().deleteOne(caseCatalog);
					}
					// The selected folders leave the list and the database before the server
					// request, and edit mode ends.
					caseCatalogs.removeAll(selectedCaseCatalog);
					editType = false;
					initAdapter();
					
					//服务端删除文件夹数据
					String json = catalogId.toString().substring(1,catalogId.length());
					 // For the example above, the body sent is {"catelogids":"12,15"}.
					 json = "{\"catelogids\":\"" + json + "\"}";
					deleteFromNet(json);
					// set button
					tvCancel.setVisibility(View.GONE);
					llOperate.setVisibility(View.VISIBLE);
					llDelete.setVisibility(View.GONE);
				}
			}
		} else if (TextUtils.equals(text,getString(R.string.cancel))) {
			// Cancel restores the normal bar, leaves edit mode and clears every checked flag, so
			// no selection carries over.
			llOperate.setVisibility(View.VISIBLE);
			llDelete.setVisibility(View.GONE);
			tvCancel.setVisibility(View.GONE);
			editType = false;
			for(CaseCatalog caseCatalog : caseCatalogs){
				caseCatalog.isChecked = false;
			}
			initAdapter();
		}
	}

}
