/*
 * Shows the company's contact card for the current user's brand. onCreateView inflates the contact
 * layout, binds views through ButterKnife, then synchronously loads data from CompanyBusiness into
 * them. The first photo of category "0" goes into the WeChat image, and the CompanyInfo fields
 * fill the six text views. The views stay bound until onDestroyView unbinds them.
 */
package com.pelviren.kshow.company;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelviren.kshow.BaseFragment;
import com.pelviren.kshow.business.CompanyBusiness;
import com.pelviren.kshow.model.CompanyInfo;
import com.pelviren.kshow.model.CompanyPhoto;
import com.pelviren.kshow.util.ListUtil;
import com.pelviren.kshow2.R;

import java.util.List;

public class CompanyContractFragment extends BaseFragment {

  @Bind(R.id.tv_name)TextView tvName;

  @Bind(R.id.tv_address)TextView tvAddress;

  @Bind(R.id.tv_phone)TextView tvPhone;

  @Bind(R.id.tv_fax)TextView tvFax;

  @Bind(R.id.tv_web)TextView tvWeb;

  @Bind(R.id.tv_email)TextView tvEmail;

  @Bind(R.id.iv_wechat)ImageView ivWechat;

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_company_contract, container, false);
    // Binding must come before initData, because initData writes into the bound fields.
    ButterKnife.bind(this, view);
    initData();

    return view;
  }

  private void initData() {
    CompanyBusiness cb = new CompanyBusiness();
    List<CompanyPhoto> companyPhotos = cb.getCompanyPhotos(cb.getBrand(), getUser().getUserName(), "0");
    // An empty photo list, or a first photo with no URL, leaves ivWechat as the layout defines it.
    // Only index 0 is used, even when more photos exist.
    if(!ListUtil.isListEmpty(companyPhotos)) {
      String fileUrl = companyPhotos.get(0).getFileUrl();
      if(!TextUtils.isEmpty(fileUrl)) {
        imageLoader.displayImage(companyPhotos.get(0).getFileUrl(), ivWechat);
      }
    }

    CompanyInfo companyInfo = cb.getCompanyInfo(cb.getBrand(), getUser().getUserName());
    // A null CompanyInfo leaves all six text views with their layout text.
    if(companyInfo != null) {
      tvName.setText(companyInfo.getCompanyName());
      tvAddress.setText(companyInfo.getAddress());
      tvPhone.setText(companyInfo.getTelephone());
      tvFax.setText(companyInfo.getFax());
      tvWeb.setText(companyInfo.getWebsite());
      tvEmail.setText(companyInfo.getEmail());
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unbinding runs after super, and it nulls every bound field, so nothing in this fragment may
    // touch them after this point.
    ButterKnife.unbind(this);
  }
}
