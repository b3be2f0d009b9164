/*
 * Shows a brand's name and the home-interface id it currently uses. The screen starts with the
 * default label, then a GET keyed by the brand replaces it with the interface id from the first
 * data entry. An empty or unparsable reply, or a failed request, leaves the default in place.
 */
package com.pelviren.kshow.customize;

import android.os.Bundle;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.entity.GetBrandResult;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.util.GsonUtil;
import com.pelviren.kshow.util.ListUtil;
import com.pelviren.kshow2.R;

/**
 * 品牌首页界面：显示品牌（extra "brand_name"）当前使用的首页界面编号，与 CustomBusiness.setBrandBg 读同一接口。
 */
public class HomeInterfaceSelectActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_interface_select);
        String brand = getIntent().getStringExtra("brand_name");
        ((TextView) findViewById(R.id.tv_home_interface_brand)).setText(brand);
        final TextView tvCurrent = (TextView) findViewById(R.id.tv_home_interface_current);
        tvCurrent.setText(getString(R.string.home_interface_current, getString(R.string.home_interface_default)));
        // The brand name forms the last path segment exactly as given.
        String url = "http://brand-api.example/KS_Mobile_Slim/1.0.1/brandInterface/getInformation/" + brand;
        VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {
                try {
                    GetBrandResult result = GsonUtil.fromJson(response, GetBrandResult.class);
                    if (result != null && !ListUtil.isListEmpty(result.getData())) {
                        // Only the first entry is used, even when the reply lists several.
                        tvCurrent.setText(getString(R.string.home_interface_current, result.getData().get(0).getInterface_id()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(VolleyError error) {
            }
        });
    }
}
