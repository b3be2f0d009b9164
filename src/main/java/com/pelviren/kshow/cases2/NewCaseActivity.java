/*
 * Shows case categories as a tree beside a list of case groups for the chosen category, and can
 * swap that list for a grid of one group's cases inside the same FrameLayout. NewCaseAdapter calls
 * switchToUserDetail when a group title is tapped. showState records which view is showing, and
 * the return button, the back key and tree clicks use it to go back through switchToAllUserCase.
 * In the grid, cases can be opened, deleted one at a time by long press, or checked in select mode
 * and deleted together. Each deletion removes the case through CaseService and then sends a GET
 * request to the user's server. Every load writes the category id to MyApplication, and onResume
 * rebuilds the list when the application's reload flag is set.
 */
package com.pelviren.kshow.cases2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.KshowDataCenter;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.cases2.NewCaseAdapter.CaseData;
import com.pelviren.kshow.dao.CaseService;
import com.pelviren.kshow.model.CaseCatalog;
import com.pelviren.kshow.model.Cases;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.net.VolleyUtil.CallBack;
import com.pelviren.kshow.view.TreeElement;
import com.pelviren.kshow.view.TreeView;
import com.pelviren.kshow.view.TreeViewAdapter;
import com.pelviren.kshow.view.sweetalert.SweetAlertDialog;
import com.pelviren.kshow.view.sweetalert.SweetAlertDialog.OnSweetClickListener;
import com.pelviren.kshow2.R;

import java.util.List;

public class NewCaseActivity extends BaseActivity implements OnClickListener{
	private TreeView mTreeViewUI;
	private NewCaseAdapter caseAdapter;
	private ListView caseList;
	private List<CaseCatalog> mCatelog;
	private List<Cases> mCases;
	private List<NewCaseAdapter.CaseData> datas;
	private FrameLayout container;
	/**
	 * 0 while the grouped list is in the container, 1 while one group's grid has replaced it.
	 */
	private int showState = 0;
	private Button btnReturn;
	private GridView userAllCaseGrid;
	/**
	 * Last tree leaf clicked; onResume reloads this category instead of the first one when it is
	 * set.
	 */
	private TreeElement curElement;
	private Button btnCaseSelect;
	/**
	 * When true, grid taps toggle a case's check instead of opening it; tree clicks and
	 * switchToAllUserCase reset it to false.
	 */
	private boolean isCaseSelectMode;
	private Button addCase;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_case);

		// initView must run first, because initData and setListener use the views it looks up;
		// selectItem(0) in setListener highlights the first category, which is the one initData
		// loads.
		initView();
		initData();
		setListener();
		
	}

	
	private TextView userDetailCaseTitle;

	@Override
	protected void onResume() {

		super.onResume();
		// Reloads only when the application flag is set, then clears the flag so later resumes
		// keep the current list; with an empty category list the flag is left set.
		if(MyApplication.getApp().isReloadCase()){
			if(mCatelog.size()>0){
				if(curElement != null){
					initCaseAdapter(curElement.getId());
				}else{
					initCaseAdapter(mCatelog.get(0).getSid());
				}
				MyApplication.getApp().setReloadCase(false);
			}
		}
	}
	private void initView() {
		mTreeViewUI = (TreeView) findViewById(R.id.tree_view);
		caseList = (ListView) findViewById(R.id.lv_case);
		container = (FrameLayout) findViewById(R.id.fl_container);
		btnReturn = (Button) findViewById(R.id.btn_return);
		addCase = (Button) findViewById(R.id.btn_add_case);
	}
	private void initData() {

		mCatelog = KshowDataCenter.loadCaseCatalog();
		mTreeViewUI.initData(this, KshowDataCenter.getCaseCatelogElements(mCatelog));
		//默认选择第一个分类
		if(mCatelog!=null && mCatelog.size()>0){
			initCaseAdapter(mCatelog.get(0).getSid());
		}else{
			// With no categories the stored catalog id becomes "0" and no adapter is attached, so
			// the list stays empty.
			MyApplication.getApp().setCaseCatalogId("0");
		}
	}
	/**
	 * Loads the cases of category cid and groups them for the list by user type: type "0" reads
	 * all cases in order and converts them by client, and type "1" reads this user's cases by sid
	 * and converts them by city. For any other type, mCases and datas keep their previous values
	 * and the adapter is rebuilt from them.
	 */
	private void initCaseAdapter(String cid) {
		
		MyApplication.getApp().setCaseCatalogId(cid);
		Log.d("QTAG", "cid:"+cid);
		if(getUser_2().getType().equals("0")){
			mCases = KshowDataCenter.loadCasesByOrder(cid);
			datas = KshowDataCenter.convertCaseToDataByClient(mCases);
		}else if(getUser_2().getType().equals("1")){
			mCases = KshowDataCenter.loadClientCase(getUser_2().getSid(),cid);
			datas = KshowDataCenter.convertCaseToDataByCity(mCases);
		}
		caseAdapter = new NewCaseAdapter(datas,this);
		caseList.setAdapter(caseAdapter);
	}

	private void setListener() {
		// Only leaf clicks reload cases; when a grid is showing (showState 1) the container is
		// first switched back to the list so the reloaded data is visible.
		TreeView.LastLevelItemClickListener itemClickCallBack = new TreeView.LastLevelItemClickListener() {
			public void onLastLevelItemClick(int position,TreeViewAdapter adapter){
				TreeElement clickedElement = (TreeElement) adapter.getItem(position);
				curElement = clickedElement;
				isCaseSelectMode = false;
				if(showState == 0){
					initCaseAdapter(clickedElement.getId());
				}else if(showState == 1){
					switchToAllUserCase();
					initCaseAdapter(clickedElement.getId());
				}
			}
		};
		mTreeViewUI.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		mTreeViewUI.setLastLevelItemClickCallBack(itemClickCallBack);
		mTreeViewUI.selectItem(0, false);
		
		btnReturn.setOnClickListener(this);
		addCase.setOnClickListener(this);
	}
	/**
	 * Inflates a fresh grid of data.cases into the container on each call, replacing the list.
	 * Checks left on the group's cases are cleared first, so the grid starts with nothing
	 * selected.
	 */
	public void switchToUserDetail(final CaseData data,String userType) {
		showState = 1;
		//清除选中的案例
		clearSelectCases(data);
		addCase.setVisibility(View.INVISIBLE);
		container.removeAllViews();
		View userAllCaseView = getLayoutInflater().inflate(R.layout.part_user_all_case, container,false);
		userDetailCaseTitle = (TextView) userAllCaseView.findViewById(com.pelviren.custom.R.id.tv_title);
		btnCaseSelect = (Button) userAllCaseView.findViewById(R.id.btn_case_select);
		Button btnCaseDelete = (Button) userAllCaseView.findViewById(R.id.btn_case_delete);
		// For a userType ending in "0", clientId "0" marks the user's own group and anything else
		// an agent's group; otherwise a non-empty clientId gives the own-orders title, and a
		// city-only group hides the select and delete buttons.
		if(userType.endsWith("0")){
			if(data.clientId.equals("0")){
				userDetailCaseTitle.setText(getString(R.string.my_order_show)+data.count+")");
			}else{
				userDetailCaseTitle.setText(getString(R.string.agent)+data.clientName+getString(R.string.oder_show)+"("+data.count+")");
			}
		}else{
			if(!TextUtils.isEmpty(data.clientId)){
				userDetailCaseTitle.setText(getString(R.string.my_order_show)+data.count+")");
			}else{
				userDetailCaseTitle.setText(data.city+"("+data.count+")");
				btnCaseSelect.setVisibility(View.GONE);
				btnCaseDelete.setVisibility(View.GONE);
			}
		}
		
		userAllCaseGrid = (GridView) userAllCaseView.findViewById(R.id.gv_user_all_case);
		final UserAllCaseAdapter userCaseAdapter = new UserAllCaseAdapter(data.cases,this);
		userAllCaseGrid.setAdapter(userCaseAdapter);
		//点击显示大图
		userAllCaseGrid.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if(isCaseSelectMode){
					userCaseAdapter.checkRefresh(view,position);
				}else{
					gotoCaseShowActivity(data, position);
				}
			}

		});
		userAllCaseGrid.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent,
					View view, int position, long id) {
				// Deletion is offered only when the title shows the own-orders text or the user is
				// type "0"; returning true consumes the press, so no item click follows it.
				if(userDetailCaseTitle.getText().toString().contains(getString(R.string.my_order_show)) || "0".equals(getUser_2().getType())){
					showDeleteDialog(data, position);
				}
				
				return true;
			}
		});
		btnCaseDelete.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				List<Cases> allSelectedCases = userCaseAdapter.getAllSelectedCases();
				// At least one case must be checked; otherwise only a toast is shown.
				if(allSelectedCases!=null && allSelectedCases.size()>0){
					showDeleteAllSelectDialog(allSelectedCases,data);
				}else{
					Toast.makeText(getApplicationContext(), R.string.select_cases, Toast.LENGTH_SHORT).show();
				}
			}
		});
		//批量删除设置
		btnCaseSelect.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Leaving select mode also clears isChecked on every case, so the next selection
				// starts empty.
				isCaseSelectMode = !isCaseSelectMode;
				if(isCaseSelectMode){
					userCaseAdapter.showEdit();
					btnCaseSelect.setText(getString(R.string.cancel));
				}else{
					userCaseAdapter.clearEdit();
					btnCaseSelect.setText(getString(R.string.select));
					clearSelectCases(data);
				}
			}
		});

		container.addView(userAllCaseView);
	}

	protected void showDeleteDialog(final CaseData data,
			final int position) {
		new SweetAlertDialog(this, 3)
		.setTitleText(getString(R.string.tips))
		.setContentText(getString(R.string.confirm))
		.setCancelText(getString(R.string.cancel))
		.setConfirmText(getString(R.string.ok))
		.showCancelButton(true)
		.setCancelClickListener(new OnSweetClickListener() {
			
			@Override
			public void onClick(SweetAlertDialog sDialog) {
				sDialog.dismissWithAnimation();
			}
		})
		.setConfirmClickListener(new OnSweetClickListener() {
			
			@Override
			public void onClick(SweetAlertDialog sDialog) {
				sDialog.dismissWithAnimation();
				// The case is read from data.cases before the adapter removes the item at
				// position, so its sid is still known. The count and title are updated, then the
				// case is deleted locally and on the server without waiting for the reply.
				UserAllCaseAdapter adapter = (UserAllCaseAdapter) userAllCaseGrid.getAdapter();
				final Cases cases = data.cases.get(position);
				adapter.remove(position);
				data.count--;
				userDetailCaseTitle.setText(getString(R.string.my_order_show)+data.count+")");
				CaseService.getInstance().deleteOne(cases);
				deleteCaseFromNet(cases.getSid());
			}
		})
		.show();
	}
	protected void deleteCaseFromNet(String sid) {
		// A reply containing "yes" shows success; any other reply or a Volley error shows failure.
		// The toast is the only effect, so the local copy stays deleted either way.
		String url = app.getUser_2().getServerUrl()
		+"/?r=AppAndroidKshow/index&cmd=deleteCaseById&id="+sid;
		VolleyUtil.doGet(url, new CallBack() {
			
			@Override
			public void success(String response) {
				if (response != null && response.contains("yes")) {
					
					Toast.makeText(getApplicationContext(),
							R.string.delete_ok,
							Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(getApplicationContext(),
							R.string.delete_fail,
							Toast.LENGTH_SHORT).show();
					
				}
			}
			
			@Override
			public void failed(VolleyError error) {
				
				Toast.makeText(getApplicationContext(),
						R.string.delete_fail,
						Toast.LENGTH_SHORT).show();
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_add_case:
			gotoAddCasesActivity();
			break;
		case R.id.btn_return:
			// From the list the return button leaves the screen; from a grid it only goes back to
			// the list.
			if(showState == 0){
				myReturn(v);
			}else if(showState == 1){
				switchToAllUserCase();
			}
			
			break;

		default:
			break;
		}
		
	}
	/**
	 * Re-adds the caseList view that switchToUserDetail removed, with the adapter it already had.
	 */
	private void switchToAllUserCase() {
		showState = 0;
		isCaseSelectMode = false;
		addCase.setVisibility(View.VISIBLE);
		container.removeAllViews();
		container.addView(caseList);
	}
	private void gotoCaseShowActivity(CaseData data, int position) {
		// Passes the tapped case, its index and the whole group as extras; CaseData implements
		// Serializable for this.
		Intent intent = new Intent(this,NewCaseShowActivity.class);
		Cases cases = data.cases.get(position);
		intent.putExtra("cases", cases);
		intent.putExtra("position", position);
		intent.putExtra("caseData", data);
		startActivity(intent);
		this.overridePendingTransition(R.anim.left_in, R.anim.left_out);
	}
	//清空选中的cases
	private void clearSelectCases(CaseData data) {
		// Null data or a null case list is ignored.
		if(data!=null && data.cases!=null){
			for (Cases cases : data.cases) {
				cases.isChecked = false;
			}
		}
	}
	protected void showDeleteAllSelectDialog(
			final  List<Cases>  allSelectedCases, final CaseData data) {
		new SweetAlertDialog(this, 3)
		.setTitleText(getString(R.string.tips))
		.setContentText(getString(R.string.confirm))
		.setCancelText(getString(R.string.cancel))
		.setConfirmText(getString(R.string.ok))
		.showCancelButton(true)
		.setCancelClickListener(new OnSweetClickListener() {
			
			@Override
			public void onClick(SweetAlertDialog sDialog) {
				sDialog.dismissWithAnimation();
			}
		})
		.setConfirmClickListener(new OnSweetClickListener() {
			
			@Override
			public void onClick(SweetAlertDialog sDialog) {
				sDialog.dismissWithAnimation();
				UserAllCaseAdapter adapter = (UserAllCaseAdapter) userAllCaseGrid.getAdapter();
				// The count drops by the number of checked cases, e.g. 5 with 2 checked becomes 3.
				// Each case is removed from data.cases by equals and deleted locally, the grid is
				// refreshed, and then one batch request goes to the server.
				data.count -= allSelectedCases.size();
				userDetailCaseTitle.setText(getString(R.string.my_order_show)+data.count+")");
				for (Cases cases : allSelectedCases) {
					data.cases.remove(cases);
					CaseService.getInstance().deleteOne(cases);
				}
				adapter.notifyDataSetChanged();
				
				//发送删除请求
				delFromServer(allSelectedCases);
			}
		})
		.show();
		
	}
	protected void delFromServer(List<Cases> allSelectedCases) {
		//批量删除  
		String ids = "";
		for (Cases cases : allSelectedCases) {
			ids+=","+cases.getSid();
		}
		ids = ids.substring(1, ids.length());
		Log.d("TAG", "----->>"+ids);
		String url = app.getUser_2().getServerUrl()+"/?r=AppAndroidKshow/index&cmd=deleteCasesByIds&ids="+ids;
		VolleyUtil.doGet(url, new CallBack() {
			
			@Override
			public void success(String response) {
				if (response != null && response.contains("yes")) {
					
					Toast.makeText(getApplicationContext(),
							R.string.delete_ok,
							Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(getApplicationContext(),
							R.string.delete_fail,
							Toast.LENGTH_SHORT).show();
					
				}
			}
			
			@Override
			public void failed(VolleyError error) {
				
				Toast.makeText(getApplicationContext(),
						R.string.delete_fail,
						Toast.LENGTH_SHORT).show();
			}
		});
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key pressed while a grid shows returns to the list and reports the event as
		// unhandled; otherwise default handling applies, so back closes the screen.
		if(showState == 1){
			switchToAllUserCase();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void gotoAddCasesActivity() {
		// When the user comes back from AddCaseActivity, onResume reloads only if the
		// application's reload flag was set.
		Intent intent = new Intent();
		intent.setClass(this, AddCaseActivity.class);
		startActivity(intent);
		this.overridePendingTransition(R.anim.left_in, R.anim.left_out);
	}
	
}
