/*
 * Shows per-dealer measurement counts in a grid. onCreate finds the grid and then requests the
 * count list for the current user's uid with an HTTP GET. The JSON array in the response is parsed
 * with Gson into MeasureUserInfo items and bound to the grid through a QuickAdapter. An empty
 * body, the literal text "[null]" and an empty parsed list each show a "no data" toast instead.
 */
package com.pelviren.kshow.measure;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.GridView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.entity.MeasureUserInfo;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.util.ListUtil;
import com.pelviren.kshow2.R;

import java.lang.reflect.Type;
import java.util.List;

public class MeasureInfoCountActivity extends BaseActivity {

    private GridView lvAgencyStatistics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measure_info_count);
        initView();
        initData();

    }

    private void initData() {

        getCountInfo();
    }

    private void initView() {
        lvAgencyStatistics = (GridView)findViewById(R.id.gv_agency_statistics);
    }

    public void getCountInfo() {
        String uid = getUser_2().getUid();
        // The user's uid is appended as the last path segment of the request.
        String url = "http://backend.example/kshow_slim/ipad/getMeasureCount/" + uid;

        VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
            @Override
            public void success(String volleyResultString) {
                if (!TextUtils.isEmpty(volleyResultString) && !volleyResultString.equals("[null]")) {
                    // An anonymous TypeToken subclass keeps the generic List element type, which
                    // Gson needs to build MeasureUserInfo objects.
                    Type type = new TypeToken<List<MeasureUserInfo>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<MeasureUserInfo> measureUserInfos = gson.fromJson(volleyResultString, type);
                    if (!ListUtil.isListEmpty(measureUserInfos)) {
                        initAdapter(measureUserInfos);
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.no_data, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), R.string.no_data, Toast.LENGTH_SHORT).show();
                }
            }

            private void initAdapter(List<MeasureUserInfo> measureUserInfos) {
                // Each cell shows the dealer name and two counts: a missing total shows the
                // without_none string, and a missing today count shows "0".
                QuickAdapter<MeasureUserInfo> adapter = new QuickAdapter<MeasureUserInfo>(getApplicationContext(), R.layout.item_dealer_measure_count2, measureUserInfos) {
                    @Override
                    protected void convert(BaseAdapterHelper helper, MeasureUserInfo item) {
                        helper.setText(R.id.tv_dealer_name, item.name);
                        if(TextUtils.isEmpty(item.count)){
                            helper.setText(R.id.tv_dealer_count, getString(R.string.without_none));
                        }else{
                            helper.setText(R.id.tv_dealer_count, item.count);
                        }
                        if(TextUtils.isEmpty(item.todayCount)){
                            helper.setText(R.id.tv_today_count, "0");
                        }else{
                            helper.setText(R.id.tv_today_count, item.todayCount);
                        }
                    }
                };
                lvAgencyStatistics.setAdapter(adapter);
            }

            @Override
            public void failed(VolleyError e) {

            }

        });
    }


}
