/*
 * Shows the logistics progress of one order group. The gid extra is sent in a getOrder request to
 * the signed-in user's server, the JSON reply is parsed into a list of NewOrderWrap, and each
 * entry gets a computed progress value before the list is shown through LogitisticInfoAdapter. A
 * failed request and an empty reply each show a toast; a reply that fails to parse is only logged,
 * and the list stays empty.
 */
package com.pelviren.kshow.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.entity.NewOrderWrap;
import com.pelviren.kshow.entity.OrderStep;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.util.GsonUtil;
import com.pelviren.kshow2.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 *  描述：物流信息界面
 */

public class LogisticsInfoActivity extends BaseActivity {

    @ViewInject(R.id.lv_logitistic)
    private ListView lvLogitistic;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistic_info);
        ViewUtils.inject(this);
        initData();
    }

    public void initData() {
        String gid = getIntent().getStringExtra("gid");
        loadLogitisticInfo(gid);
    }

    public void loadLogitisticInfo(String gid) {
        String url = getUser_2().getServerUrl() + "/?r=AppKshow/index&cmd=getOrder&gid=" + gid;
        VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
            @Override
            public void success(String result) {
                processLogitisticInfo(result);
            }

            @Override
            public void failed(VolleyError volleyError) {
                Toast.makeText(LogisticsInfoActivity.this, getString(R.string.error_abnormal_server), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void processLogitisticInfo(String orderWrap) {
        if (TextUtils.isEmpty(orderWrap)) {
            Toast.makeText(this, getString(R.string.error_analysis), Toast.LENGTH_SHORT).show();
        } else {
            Type type = new TypeToken<List<NewOrderWrap>>() {
            }.getType();
            try {
                List<NewOrderWrap> logitisticInfoList = GsonUtil.fromJson(orderWrap, type);
                // Progress must be filled in before the adapter is created, because the adapter
                // reads it when binding rows.
                processProgress(logitisticInfoList);
                lvLogitistic.setAdapter(new LogitisticInfoAdapter(this, logitisticInfoList));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void processProgress(List<NewOrderWrap> logitisticInfoList) {
        // A null list from the parser skips the loop, and an entry whose oss list is null gets
        // progress 0.
        for (int i = 0; logitisticInfoList != null && i < logitisticInfoList.size(); i++) {
            NewOrderWrap logitisticInfo = logitisticInfoList.get(i);
            ArrayList<OrderStep> ateps = logitisticInfo.oss;
            float num = 0;
            int size = ateps == null ? 0 : ateps.size();
            for (int j = 0; j < size; j++) {
                OrderStep step = ateps.get(j);
                // A step counts toward progress only when its end_time does not contain "0000";
                // for example, 3 such steps out of 4 give 75.
                if (!step.end_time.contains("0000")) {
                    num++;
                }
            }
            if (size == 0) {
                logitisticInfo.progress = 0;
            } else {
                // num is a float, so the division keeps its fraction until the cast: 2 counted
                // steps out of 3 give 100 * 2 / 3 = 66.67, which is stored as 66.
                logitisticInfo.progress = (int) (100 * num / size);
            }
            // This check runs after the ratio, so the out-of-warehouse status replaces any
            // computed value; the adapter reads progress 1 as this state.
            if (getString(R.string.outWare).equals(logitisticInfo.ossStatus)) {//已出库时进度记为1
                logitisticInfo.progress = 1;
            }
        }
    }
}
