/*
 * Connects CompanyFragment's header image, profile text, honor grid and scroll container to its
 * fields. bind finds each view by ID in the source and casts it to the field type, and unbind
 * nulls the same four fields. bind is reached through ButterKnife.bind in the fragment's
 * onCreateView.
 */
package com.pelviren.kshow.company;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelviren.kshow2.R;
import com.pelviren.kshow3.view.AutoGridView;

public class CompanyFragment$$ViewBinder<T extends CompanyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error naming the quoted field if the ID is absent from the layout
    // or the view has the wrong class.
    view = finder.findRequiredView(source, R.id.iv_company_image, "field 'ivCompanyImage'");
    target.ivCompanyImage = finder.castView(view, R.id.iv_company_image, "field 'ivCompanyImage'");
    view = finder.findRequiredView(source, R.id.tv_company_info, "field 'tvCompanyInfo'");
    target.tvCompanyInfo = finder.castView(view, R.id.tv_company_info, "field 'tvCompanyInfo'");
    view = finder.findRequiredView(source, R.id.gv_company_honor_images, "field 'gvCompanyHonorImages'");
    target.gvCompanyHonorImages = finder.castView(view, R.id.gv_company_honor_images, "field 'gvCompanyHonorImages'");
    // The field is named scrollView but the layout ID is sc_main. The quoted field name is what
    // any lookup error reports.
    view = finder.findRequiredView(source, R.id.sc_main, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.sc_main, "field 'scrollView'");
  }

  @Override public void unbind(T target) {
    target.ivCompanyImage = null;
    target.tvCompanyInfo = null;
    target.gvCompanyHonorImages = null;
    target.scrollView = null;
  }
}
