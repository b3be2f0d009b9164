/*
 * Logistics lookup screen: it fetches delivery and group records for the current manager within a
 * date range and shows them in two lists that share one adapter type. The range starts at a fixed
 * default and ends today, and picking either date in the dialog updates its label and fetches
 * again at once. Tapping a row opens MLogisticsDetailActivity with that record and a flag saying
 * which list it came from. Each load reassigns the groups and deliverys fields, and the click
 * handlers read them at click time, so the handlers stay in step with the adapters.
 */
package com.pelviren.kshow3.activity.check;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.entity.CheckOrderLogistics;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.util.DialogUtil;
import com.pelviren.kshow.util.GsonUtil;
import com.pelviren.kshow.util.ToastUtil;
import com.pelviren.kshow2.R;
import com.pelviren.kshow3.adapter.MCheckLogisticsAdapter;
import com.pelviren.kshow3.utils.DateUtils;
import com.pelviren.kshow3.view.AutoListView;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：物流查询界面
 */

public class MCheckLogisticsActivity extends BaseActivity {

    @Bind(R.id.lv_groups)
    AutoListView lvGroups;
    @Bind(R.id.lv_delivery)
    AutoListView lvDelivery;
    @Bind(com.pelviren.custom.R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.tv_end_time)
    TextView tvEndTime;
    private List<CheckOrderLogistics> deliverys=new ArrayList<>();
    private List<CheckOrderLogistics> groups=new ArrayList<>();
    private MCheckLogisticsAdapter deliveryAdapter,groupAdapter;
    /**
     * Both dates use the yyyy-MM-dd form, which is placed into the request path as it is.
     */
    String startTime = "2015-01-01";
    String endTime;//结束时间


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mcheck_stastics);
        ButterKnife.bind(this);
        // init has to run before getData, because init sets endTime and the URL reads it.
        init();
        getData();
        setListener();
    }

    private void init() {
        tvTitle.setText("物流查询");
        // Formats today's date using the device's default time zone.
        SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd");
        endTime=df.format(new Date());

        tvStartTime.setText(startTime);
        tvEndTime.setText(endTime);

        groupAdapter=new MCheckLogisticsAdapter(this,groups);
        lvGroups.setAdapter(groupAdapter);


        deliveryAdapter=new MCheckLogisticsAdapter(this,deliverys);
        lvDelivery.setAdapter(deliveryAdapter);
    }

    private void setListener() {
        lvGroups.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(MCheckLogisticsActivity.this,MLogisticsDetailActivity.class);
                // true marks a row from the groups list; the delivery handler passes false.
                intent.putExtra("groups",true);
                // Reads groups when the row is clicked, so it indexes the list last handed to
                // groupAdapter.
                intent.putExtra("logistics",(Serializable)groups.get(position));
                startActivity(intent);

            }
        });
        lvDelivery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(MCheckLogisticsActivity.this,MLogisticsDetailActivity.class);
                intent.putExtra("groups",false);
                intent.putExtra("logistics",(Serializable)deliverys.get(position));
                startActivity(intent);
            }
        });


    }

    private void getData() {
        if(getDManage()!=null){
            DialogUtil.showSweetProgressDialog(this,"正在加载数据..", Color.parseColor("#ff6000"));
            // The path holds the two dates joined by 至, followed by ?_fid= and the factory id.
            String url=getCheckPath()+"deliveryList/"+getDManage().getMen_id()+"/"+startTime+"至"+endTime+"?_fid="+getDManage().getFactory_id();
            VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
                @Override
                public void success(String s) {
                    // On an empty body or the answer no, a toast is shown and both lists keep
                    // their previous rows.
                    if (TextUtils.isEmpty(s) || s.equals("no")) {
                        DialogUtil.dismissProgressDialog();
                        ToastUtil.showToast(MCheckLogisticsActivity.this,getString(R.string.no_data));
                    } else {
                        Type type = new TypeToken<List<CheckOrderLogistics>>() {}.getType();
                        try {
                            JSONObject object = new JSONObject(s);
                            // Reassigning the fields keeps the click handlers indexing the same
                            // lists the adapters were given. If the groups key is missing, the
                            // delivery list is still updated and the group list keeps its old
                            // rows.
                            deliverys = GsonUtil.fromJson(object.getString("deliverys"), type);
                            deliveryAdapter.replaceAll(deliverys);
                            groups = GsonUtil.fromJson(object.getString("groups"), type);
                            groupAdapter.replaceAll(groups);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        DialogUtil.dismissProgressDialog();
                    }
                }

                @Override
                public void failed(VolleyError volleyError) {
                    DialogUtil.dismissProgressDialog();
                    ToastUtil.showToast(MCheckLogisticsActivity.this,"查询失败");
                }
            });
        }
    }

    @OnClick({R.id.ll_end_time, R.id.ll_start_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_start_time:
                DateUtils.timeDialog(this, new DateUtils.OnTimeSelect() {
                    @Override
                    public void getTime(String strDate) {
                        // Each pick reloads straight away with the current start and end pair; the
                        // two dates are not compared.
                        startTime = strDate;
                        tvStartTime.setText(strDate);
                        getData();
                    }
                });
                break;

            case R.id.ll_end_time:
                DateUtils.timeDialog(this, new DateUtils.OnTimeSelect() {
                    @Override
                    public void getTime(String strDate) {
                        endTime = strDate;
                        tvEndTime.setText(strDate);
                        getData();
                    }
                });

                break;
        }
    }
}
