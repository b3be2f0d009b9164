/*
 * Builds the company profile screen for the current user's brand. After binding views, it attaches
 * the honor-grid adapter before any photos are loaded, then reads data synchronously from
 * CompanyBusiness. A category "2" photo becomes the header image, or a bundled drawable takes its
 * place, and category "1" photos fill the grid. The company profile text is formatted and colored.
 * Tapping a grid tile opens HonorShowActivity with the tapped position and all honor image URLs.
 */
package com.pelviren.kshow.company;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.kshow.BaseFragment;
import com.pelviren.kshow.business.CompanyBusiness;
import com.pelviren.kshow.model.CompanyInfo;
import com.pelviren.kshow.model.CompanyPhoto;
import com.pelviren.kshow.util.ListUtil;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow2.R;
import com.pelviren.kshow3.view.AutoGridView;

import java.util.ArrayList;
import java.util.List;

public class CompanyFragment extends BaseFragment {
    @Bind(R.id.iv_company_image)
    ImageView ivCompanyImage;
    @Bind(R.id.tv_company_info)
    TextView tvCompanyInfo;
    @Bind(R.id.gv_company_honor_images)
    AutoGridView gvCompanyHonorImages;
    @Bind(R.id.sc_main)
    ScrollView scrollView;

    /**
     * Created in initAdapter and filled later by replaceAll in initCompanyPhotoData, so
     * initAdapter must run first.
     */
    private HonorAdapter adapter;

    /**
     * Reused for two queries. It first holds the category "2" result for the header, then is
     * overwritten with the category "1" list that the grid shows.
     */
    List<CompanyPhoto> companyPhotos;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_company_info, container, false);
        ButterKnife.bind(this, view);

        initAdapter();

        initData();

        return view;
    }

    private void initAdapter() {
        adapter = new HonorAdapter(getActivity(), companyPhotos);
        gvCompanyHonorImages.setAdapter(adapter);
    }

    private void initData() {
        CompanyBusiness cb = new CompanyBusiness();
        initCompanyPhotoData(cb);

        initCompanyTextData(cb);

        ivCompanyImage.setFocusable(true);
        ivCompanyImage.setFocusableInTouchMode(true);
        ivCompanyImage.requestFocus();
    }

    private void initCompanyTextData(CompanyBusiness cb) {
        CompanyInfo companyInfo = cb.getCompanyInfo(cb.getBrand(), getUser().getUserName());

        // The color is taken from getFontColor even when companyInfo is null. The text itself is
        // set only for non-null info.
        int color = cb.getFontColor(companyInfo);
        tvCompanyInfo.setTextColor(color);
        if (companyInfo != null) {
            tvCompanyInfo.setText(StringUtils.formatString(companyInfo.getCompanyProfile()));
        }
    }

    private void initCompanyPhotoData(CompanyBusiness cb) {
        companyPhotos = cb.getCompanyPhotos(cb.getBrand(), getUser().getUserName(), "2");
        // The emptiness check must stay first, because it guards get(0). A first URL that does not
        // start with "http", such as a relative path, falls back to company_top.
        if (!ListUtil.isListEmpty(companyPhotos) && companyPhotos.get(0).getFileUrl().startsWith("http")) {
            imageLoader.displayImage(companyPhotos.get(0).getFileUrl(), ivCompanyImage);
        } else {
            ivCompanyImage.setImageResource(R.drawable.company_top);
        }


        companyPhotos = cb.getCompanyPhotos(cb.getBrand(), getUser().getUserName(), "1");

        // URLs are copied in grid order, so a tapped position indexes the same photo in the list
        // sent onward. For example, tapping the third tile sends position 2 and that tile's URL.
        final ArrayList<String> honorFileUrls = new ArrayList<>();
        for(CompanyPhoto c : companyPhotos) {
            honorFileUrls.add(c.getFileUrl());
        }

        gvCompanyHonorImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HonorShow(position, honorFileUrls);
            }
        });
        adapter.replaceAll(companyPhotos);
    }

    /**
     * 展示荣誉图片
     */
    private void HonorShow(int position, ArrayList<String> honorFileUrls) {
        // Sends the zero-based position under "position" and the URL list under "honorFileUrl".
        // HonorShowActivity reads these keys.
        Intent intent = new Intent();
        intent.setClass(getActivity(), HonorShowActivity.class);
        intent.putExtra("position", position);
        intent.putStringArrayListExtra("honorFileUrl", honorFileUrls);
        startActivity(intent);
    }

    private class HonorAdapter extends QuickAdapter<CompanyPhoto> {

        public HonorAdapter(Context context, List<CompanyPhoto> data) {
            super(context, R.layout.item_company_honor, data);
        }

        @Override
        protected void convert(BaseAdapterHelper helper, CompanyPhoto item) {
            ImageView iv = helper.getView(R.id.iv);
            imageLoader.displayImage(item.getFileUrl(), iv);
        }
    }

}
