/*
 * Company profile screen with several parts: an image pager filled from a network request, profile
 * text, a contact list, a WeChat image, and a grid of honor photos that opens HonorShowActivity.
 * onCreateView binds the views, creates both list adapters before their data exists, starts the
 * network load, and then fills the adapters from CompanyBusiness in initData. List contents are
 * swapped in with replaceAll, so the adapter objects stay the same. For one particular application
 * name, the honor heading is relabelled.
 */
package com.pelviren.kshow.company;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelviren.kshow.BaseFragment;
import com.pelviren.kshow.BasePagerAdapter;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.business.CompanyBusiness;
import com.pelviren.kshow.entity.CompanyTextItem;
import com.pelviren.kshow.model.CompanyInfo;
import com.pelviren.kshow.model.CompanyPhoto;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.util.AppUtils;
import com.pelviren.kshow.util.ListUtil;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow2.R;
import com.pelviren.kshow3.view.AutoGridView;
import com.pelviren.kshow3.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KaidaCompanyFragment extends BaseFragment {
	@Bind(R.id.vp_company_image)
	ViewPager vpCompanyImage;
	@Bind(R.id.tv_company_info)
	TextView tvCompanyInfo;
	@Bind(R.id.gv_company_honor_images)
	AutoGridView gvCompanyHonorImages;
	@Bind(R.id.lv_company_contact_us)
	AutoListView lvCompanyContactUs;
	@Bind(R.id.iv_company_wechat)
	ImageView ivCompanyWechat;
	@Bind(R.id.sc_main)
	ScrollView scrollView;
	@Bind(R.id.tv_honor)
	TextView tvHonor;
	private HonorAdapter adapter;
	List<CompanyTextItem> companyTextItems;
	/**
	 * Reassigned once per photo type in initCompanyPhotoData; it ends up holding the photos shown
	 * in the honor grid.
	 */
	List<CompanyPhoto> companyPhotos;
	CompanyTextAdapter companyTextAdapter;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_kaida_company_info,container,false);
		ButterKnife.bind(this,view);
		initAdapter();
		initData();
		return view;
	}

	private void initAdapter() {
		// Both adapters are built while their lists are still unset; initCompanyTextData and
		// initCompanyPhotoData fill them later through replaceAll.
		companyTextAdapter = new CompanyTextAdapter(getActivity(),companyTextItems);
		lvCompanyContactUs.setAdapter(companyTextAdapter);
		adapter = new HonorAdapter(getActivity(),companyPhotos);
		gvCompanyHonorImages.setAdapter(adapter);

		loadCompanyData();
	}

	/**
	 * 加载公司首页信息
	 */
	private void loadCompanyData() {
		String brand = MyApplication.getApp().getSpTool().getBrand();
		// Only the first of several comma-separated brands is used; for example, "a,b" becomes
		// "a".
		if(brand.contains(",")){
			brand=brand.split(",")[0];
		}

		String url = "http://api.example/KS_Mobile/1.0.1/?r=appKshow2Card/index&cmd=KaidaGetCompanyIntroImage&brand="+brand;

		VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
			@Override
			public void success(String response) {
				try {
					// Expects a JSON array of objects that each carry a "file_url" string. The
					// URLs keep the array's order in the pager.
					JSONArray jsonArray = new JSONArray(response);
					List<String> data = new ArrayList<>();
					for (int i = 0; i < jsonArray.length(); i++) {
						String file_url = ((JSONObject)jsonArray.get(i)).getString("file_url");
						data.add(file_url);
					}

					BasePagerAdapter<String> adapter = new BasePagerAdapter<String>(getActivity(), R.layout.item_kaida_company,data) {
						@Override
						protected void initItemView(View itemView, int position) {
							ImageView iv = (ImageView) itemView.findViewById(R.id.iv);
							// Loads the URL at this page's position into the page's image view.
							ImageLoader.getInstance().displayImage(this.data.get(position),iv);
						}
					};

					vpCompanyImage.setAdapter(adapter);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void failed(VolleyError error) {
				// A failed request only prints a blank line, so the pager stays empty.
				System.out.println();
			}
		});

	}

	private void initData() {
		CompanyBusiness companyBusiness = new CompanyBusiness();
		initCompanyPhotoData(companyBusiness);
		initCompanyTextData(companyBusiness);


		if (AppUtils.getApplicationName(getActivity()).equals("凯达门业")){
			// The honor heading gets a different label for this one application name.
			tvHonor.setText("员工风采");
		}
	}

	private void initCompanyTextData(CompanyBusiness companyBusiness) {
		CompanyInfo companyInfo = companyBusiness.getCompanyInfo(companyBusiness.getBrand(),getUser().getUserName());
		int fontColor = companyBusiness.getFontColor(companyInfo);
		tvCompanyInfo.setTextColor(fontColor);

		// With no company info, the profile text and contact list keep their empty state.
		if(companyInfo !=null) {
		    tvCompanyInfo.setText(StringUtils.formatString(companyInfo.getCompanyProfile()));

		    companyTextItems = companyBusiness.getCompanyTextList(companyInfo);
		    companyTextAdapter.replaceAll(companyTextItems);
		}
	}

	private void initCompanyPhotoData(CompanyBusiness companyBusiness) {
		companyPhotos = companyBusiness.getCompanyPhotos(companyBusiness.getBrand(),getUser().getUserName(),"2");

		// Photos of type "0": the first one with a non-empty URL is shown as the WeChat image.
		companyPhotos = companyBusiness.getCompanyPhotos(companyBusiness.getBrand(),getUser().getUserName(),"0");
		if(!ListUtil.isListEmpty(companyPhotos)) {
			String fileUrl = companyPhotos.get(0).getFileUrl();
			if (!TextUtils.isEmpty(fileUrl)) {
				imageLoader.displayImage(companyPhotos.get(0).getFileUrl(), ivCompanyWechat);
			}
		}
		// Photos of type "1" feed both the honor grid and the URL list sent to the viewer. Because
		// both come from the same list, a grid position matches the same index in honorFileUrls.
		companyPhotos = companyBusiness.getCompanyPhotos(companyBusiness.getBrand(),getUser().getUserName(),"1");


		final ArrayList<String> honorFileUrls = new ArrayList<>();
		for(CompanyPhoto companyPhoto : companyPhotos) {
			honorFileUrls.add(companyPhoto.getFileUrl());
		}
		gvCompanyHonorImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The final list captured here is what the viewer receives, together with the
				// tapped position.
				HonorShow(position, honorFileUrls);
			}
		});

		adapter.replaceAll(companyPhotos);
	}

	private void HonorShow(int position,ArrayList<String> honorFileUrls) {
		Intent intent = new Intent();
		intent.setClass(getActivity(),HonorShowActivity.class);
		intent.putExtra("position",position);
		intent.putStringArrayListExtra("honorFileUrl",honorFileUrls);
		startActivity(intent);
	}

	class CompanyTextAdapter extends QuickAdapter<CompanyTextItem> {
		public CompanyTextAdapter(Context context, List<CompanyTextItem> data) {
			super(context, R.layout.item_company_text, data);
		}

		@Override
		protected void convert(BaseAdapterHelper helper, CompanyTextItem item) {
			// Treats empty text, the literal "null" and "''" as blank. The item itself is
			// overwritten, so it stays blank on later binds.
			if (TextUtils.isEmpty(item.text) || "null".equals(item.text) || "''".equals(item.text)) {
				item.text = "";
			}

			helper.setText(R.id.tv_label, item.label).setText(R.id.tv_value,item.text);
		}
	}
	/**
	 * Each honor grid cell loads one photo URL into its image view.
	 */
	private class HonorAdapter extends QuickAdapter<CompanyPhoto> {

		public HonorAdapter(Context context, List<CompanyPhoto> data) {
			super(context, R.layout.item_company_honor, data);
		}

		@Override
		protected void convert(BaseAdapterHelper helper, CompanyPhoto item) {
			ImageView iv = helper.getView(R.id.iv);
			imageLoader.displayImage(item.getFileUrl(),iv);
		}
	}
}
