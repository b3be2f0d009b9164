/*
 * Shows one company news item passed in from CompanyNewsFragment. The title, time and cleaned
 * content come from the intent's CompanyNewsPo, and the item's photos are fetched from the server
 * by its id. The photo list combines the item's own file URL with the fetched photos, skips blank
 * and placeholder values, and loads each URL into a list row. xUtils injects the view fields after
 * setContentView, and initData relies on that. The back button closes the screen.
 */
package com.pelviren.kshow.company;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.entity.CompanyNewsPhotoPo;
import com.pelviren.kshow.entity.CompanyNewsPo;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.util.GsonUtil;
import com.pelviren.kshow.util.SharedPreferencesTool;
import com.pelviren.kshow2.R;
import com.pelviren.kshow3.view.AutoListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CompanyNewsShowActivity extends BaseActivity {

    @ViewInject(com.pelviren.custom.R.id.tv_title)private TextView tvTitle;
    @ViewInject(R.id.tv_time)private TextView tvTime;
    @ViewInject(R.id.tv_content)private TextView tvContent;
    @ViewInject(R.id.lv_news_photos)private AutoListView lvNewsPhotos;
    @ViewInject(R.id.pb)private ProgressBar pb;

    /**
     * Set only when the intent carries a CompanyNewsPo. The photo callback later reads its file
     * URL.
     */
    private CompanyNewsPo companyNewsPo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_news_show);
        ViewUtils.inject(this);

        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        Serializable serializable = intent.getSerializableExtra("CompanyNewsPo");

        // If the extra is missing or of another type, the text views stay empty and no photo
        // request is made. The back button is still wired.
        if (serializable instanceof CompanyNewsPo) {
            companyNewsPo = (CompanyNewsPo) serializable;
            tvTitle.setText(companyNewsPo.getTitle());
            tvTime.setText(companyNewsPo.getCreateTime());

            String content = companyNewsPo.getContent().replace("\n\ufffc", "");

            tvContent.setText(content);
            getCompanyPhotoByNid(companyNewsPo.getId());
        }
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void getCompanyPhotoByNid(String id) {
        pb.setVisibility(View.VISIBLE);
        SharedPreferencesTool spTool = new SharedPreferencesTool(this);
        // The URL takes the nid from companyNewsPo.getId(), which is the same value passed in as
        // id.
        String url = spTool.getString("serverUrl", "") + "/?r=AppAndroidKshow/index&cmd=getNewsPhotoByNid&nid=" + companyNewsPo.getId();

        VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {
                // A blank body or the text false means there are no photos to show, and in that
                // case no adapter is set.
                if (!TextUtils.isEmpty(response) && !"false".equals(response)) {
                    CompanyNewsPhotoPo[] companyNewsPhotoPoArr = GsonUtil.fromJson(response, CompanyNewsPhotoPo[].class);

                    List<String> fileUrls = new ArrayList<>();

                    // The item's own image, if any, comes first. A value of two single quotes
                    // counts as no image, the same as empty. For example, a main URL plus two
                    // fetched photos gives three rows, with the main one first.
                    if (!TextUtils.isEmpty(companyNewsPo.getFileUrl()) && !"''".equals(companyNewsPo.getFileUrl())) {
                        fileUrls.add(companyNewsPo.getFileUrl());
                    }
                    for (CompanyNewsPhotoPo po : companyNewsPhotoPoArr) {
                        if (!TextUtils.isEmpty(po.getFileUrl()) && !"''".equals(po.getFileUrl())) {
                            fileUrls.add(po.getFileUrl());
                        }
                    }

                    pb.setVisibility(View.GONE);
                    // Each row loads its URL into iv_image through the shared imageLoader. The
                    // adapter is built with the application context.
                    QuickAdapter<String> adapter = new QuickAdapter<String>(getApplicationContext(), R.layout.item_company_news_photo, fileUrls) {
                        @Override
                        protected void convert(BaseAdapterHelper helper, String item) {
                            ImageView ivImage = helper.getView(R.id.iv_image);
                            imageLoader.displayImage(item, ivImage);
                        }
                    };
                    lvNewsPhotos.setAdapter(adapter);
                }
            }

            // A failed request changes nothing on screen.
            @Override
            public void failed(VolleyError error) {
            }
        });
    }
}
