/*
 * Butter Knife view binder for KaidaCompanyFragment. bind looks up each view by id in the given
 * source and assigns it to the matching target field; unbind clears the same fields. The
 * fragment's ButterKnife.bind call in onCreateView reaches this class, so the fields are set
 * before initAdapter and initData use them. findRequiredView fails with the quoted field
 * description when an id is absent from the layout, and castView reports the same description when
 * the cast fails.
 */
package com.pelviren.kshow.company;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelviren.kshow2.R;
import com.pelviren.kshow3.view.AutoGridView;
import com.pelviren.kshow3.view.AutoListView;

public class KaidaCompanyFragment$$ViewBinder<T extends KaidaCompanyFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each found view is cast and stored before the next
    // search.
    View view;
    view = finder.findRequiredView(source, R.id.vp_company_image, "field 'vpCompanyImage'");
    target.vpCompanyImage = finder.castView(view, R.id.vp_company_image, "field 'vpCompanyImage'");
    view = finder.findRequiredView(source, R.id.tv_company_info, "field 'tvCompanyInfo'");
    target.tvCompanyInfo = finder.castView(view, R.id.tv_company_info, "field 'tvCompanyInfo'");
    view = finder.findRequiredView(source, R.id.gv_company_honor_images, "field 'gvCompanyHonorImages'");
    target.gvCompanyHonorImages = finder.castView(view, R.id.gv_company_honor_images, "field 'gvCompanyHonorImages'");
    view = finder.findRequiredView(source, R.id.lv_company_contact_us, "field 'lvCompanyContactUs'");
    target.lvCompanyContactUs = finder.castView(view, R.id.lv_company_contact_us, "field 'lvCompanyContactUs'");
    view = finder.findRequiredView(source, R.id.iv_company_wechat, "field 'ivCompanyWechat'");
    target.ivCompanyWechat = finder.castView(view, R.id.iv_company_wechat, "field 'ivCompanyWechat'");
    view = finder.findRequiredView(source, R.id.sc_main, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.sc_main, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_honor, "field 'tvHonor'");
    target.tvHonor = finder.castView(view, R.id.tv_honor, "field 'tvHonor'");
  }

  /**
   * Nulls every field that bind set, releasing the view references. A field added to bind must
   * also be cleared here.
   */
  @Override
  public void unbind(T target) {
    target.vpCompanyImage = null;
    target.tvCompanyInfo = null;
    target.gvCompanyHonorImages = null;
    target.lvCompanyContactUs = null;
    target.ivCompanyWechat = null;
    target.scrollView = null;
    target.tvHonor = null;
  }
}
