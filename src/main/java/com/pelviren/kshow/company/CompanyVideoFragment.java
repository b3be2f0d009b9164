/*
 * Shows a grid of company videos and opens a player for the tapped one. onCreateView inflates the
 * layout, binds the grid and spinner, fills the grid, then attaches the click listener.
 * contentView must be set before initView runs, because findViewById reads it. For one particular
 * brand of the signed-in user, a spinner of catalog names decides which video list is loaded.
 * Otherwise the full video list is shown and the spinner keeps its layout visibility. The click
 * handler reads whichever adapter the grid holds at that moment, so both branches must install a
 * QuickAdapter of CompanyVideo.
 */
package com.pelviren.kshow.company;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.kshow.BaseFragment;
import com.pelviren.kshow.business.CompanyBusiness;
import com.pelviren.kshow.model.CompanyVideo;
import com.pelviren.kshow.model.CompanyVideoCatelog;
import com.pelviren.kshow.util.ModuleStatisticsRequest;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.List;

public class CompanyVideoFragment extends BaseFragment {

	public GridView gvVideos;
	private View contentView;
	private QuickAdapter<CompanyVideoCatelog> adapters;
	private CompanyBusiness companyBusiness;
	/**
	 * Catalog names in load order, so a spinner position indexes straight into this list. Names
	 * are only appended, so calling initData a second time would list every name twice.
	 */
	private List<String> lists = new ArrayList<>();
	private Spinner spVideos;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.fragment_company_video, container, false);
		initView();
		initData();
		setListener();
		// Records a visit to this module under a fixed label.
		ModuleStatisticsRequest.statistics("企业视频");
		return contentView;
	}

	private void initData() {
		// Compares the signed-in user's brand with a fixed name; a null brand makes this throw.
		if(app.getUser_2().getBrand().equals("芝麻开门")) {
			spVideos.setVisibility(View.VISIBLE);
			companyBusiness = new CompanyBusiness();
			List<CompanyVideoCatelog> companyVideoCatelogs =  companyBusiness.loadCompanyCatelog();
			for(CompanyVideoCatelog companyVideoCatelog : companyVideoCatelogs) {
				lists.add(companyVideoCatelog.getName());
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, lists);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spVideos.setAdapter(adapter);
			// A spinner normally reports its initial selection once it is laid out, so the first
			// catalog's videos appear without any user action.
			spVideos.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					List<CompanyVideo> companyVideos;
					// Maps the selected name back to its cid by rescanning the catalogs. If
					// several catalogs share a name, the last one wins. If none matches, cid stays
					// empty and that empty id is passed to loadCompanyVideos1.
					String cid = "";
					List<CompanyVideoCatelog> companyVideoCatelogs =  companyBusiness.loadCompanyCatelog();
					for(CompanyVideoCatelog companyVideoCatelog : companyVideoCatelogs) {
						if(companyVideoCatelog.getName().equals(lists.get(position))) {
							cid = companyVideoCatelog.getCid();
						}
					}
					companyVideos = companyBusiness.loadCompanyVideos1(cid);
					// Each selection installs a fresh adapter instead of updating the existing
					// one.
					gvVideos.setAdapter(new QuickAdapter<CompanyVideo>(getActivity(), R.layout.item_company_video, companyVideos) {
						@Override
						protected void convert(BaseAdapterHelper helper, CompanyVideo item) {
							// The thumbnail is requested only when a URL is present; the name is
							// always set.
							if (!TextUtils.isEmpty(item.getThumbUrl())) {
								imageLoader.displayImage(item.getThumbUrl(), (ImageView) helper.getView(R.id.iv_image));
							}
							helper.setText(R.id.tv_name, item.getName());
						}
					});
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});
		} else {
			companyBusiness = new CompanyBusiness();
			List<CompanyVideo> companyVideos =  companyBusiness.loadCompanyVideos();
			gvVideos.setAdapter(new QuickAdapter<CompanyVideo>(getActivity(), R.layout.item_company_video, companyVideos) {
				@Override
				protected void convert(BaseAdapterHelper helper, CompanyVideo item) {
					if (!TextUtils.isEmpty(item.getThumbUrl())) {
						imageLoader.displayImage(item.getThumbUrl(), (ImageView) helper.getView(R.id.iv_image));
					}
					helper.setText(R.id.tv_name, item.getName());
				}
			});
		}
	}

	private void setListener() {
		gvVideos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// This unchecked cast holds because both initData branches give the grid a
				// QuickAdapter of CompanyVideo.
				QuickAdapter<CompanyVideo> adapter = (QuickAdapter<CompanyVideo>) parent.getAdapter();
				Intent intent = new Intent();
				intent.setClass(getActivity(), PlayerActivity.class);
				// Passes the video's file URL as "video" and its network URL as "netFileUrl".
				intent.putExtra("video",adapter.getItem(position).getFileUrl());
				intent.putExtra("netFileUrl",adapter.getItem(position).getNetFileUrl());
				startActivity(intent);
			}
		});
	}

	public void initView() {
		gvVideos = (GridView)findViewById(R.id.gv_videos);
		spVideos = (Spinner)findViewById(R.id.sp_videos);
	}

	/**
	 * Searches the inflated content view, so it only works after onCreateView has assigned
	 * contentView.
	 */
	public View findViewById(int id){
		return contentView.findViewById(id);
	}

}
