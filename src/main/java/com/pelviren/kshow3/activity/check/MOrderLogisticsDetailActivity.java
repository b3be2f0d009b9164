/*
 * Shows the delivery details of one order (tracking picture, number, company, telephone and
 * delivery time) above a list of orders. onCreate sets the layout, binds the views and attaches an
 * adapter to the list before it requests data, so the adapter exists when the response calls
 * replaceAll. The order id comes from the intent extra "orderid", and the request URL adds the
 * factory id from getDManage(). On success the JSON "orders" array refills the adapter and the
 * first entry of "info" fills the header texts.
 */
package com.pelviren.kshow3.activity.check;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.entity.CheckOrderLogistics;
import com.pelviren.kshow.entity.MLogisticsOrderInfo;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.util.DialogUtil;
import com.pelviren.kshow.util.GsonUtil;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow.util.ToastUtil;
import com.pelviren.kshow2.R;
import com.pelviren.kshow3.adapter.MCheckOrdersAdapter;
import com.pelviren.kshow3.view.AutoListView;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MOrderLogisticsDetailActivity extends BaseActivity {
    private String orderId;
    /**
     * Holds every entry parsed from "info"; only the first one is shown.
     */
    private List<CheckOrderLogistics> logisticList;
    /**
     * Still null when initData builds the adapter; the parsed list reaches the adapter later
     * through replaceAll.
     */
    private List<MLogisticsOrderInfo> orders;
    private MCheckOrdersAdapter adapter;
    /**
     * The entry the header shows, taken from logisticList just before setData runs.
     */
    private CheckOrderLogistics logistics;
    @Bind(R.id.iv_logistics)
    ImageView ivLogistics;
    @Bind(R.id.tv_code)
    TextView tvCode;
    @Bind(R.id.tv_company)
    TextView tvCompany;
    @Bind(R.id.tv_tel)
    TextView tvTel;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.lv_orders)
    AutoListView lvOrders;
    @Bind(com.pelviren.custom.R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_morder_logistics_detail);
        ButterKnife.bind(this);
        // initData must come before getData so that adapter is not null when the response handler
        // calls replaceAll.
        initData();
        getData();
    }

    private void initData() {
        // orders is still null here, so the list content arrives only later through replaceAll.
        adapter=new MCheckOrdersAdapter(this,orders,false);
        lvOrders.setAdapter(adapter);

    }

    private void setData() {
        // The picture loads with the application's small display options. Each text below joins a
        // label resource with a value passed through formatString, so formatString decides what a
        // missing value shows.
        imageLoader.displayImage(logistics.getPic_url(),ivLogistics, MyApplication.getApp().getSmallOptions());
        tvCode.setText(getString(R.string.tracking_number_)+ StringUtils.formatString(logistics.getDelivery_code()));
        tvCompany.setText(getString(R.string.tracking_company_)+StringUtils.formatString(logistics.getCompany()));
        tvTel.setText(getString(R.string.tracking_telephone_)+StringUtils.formatString(logistics.getTelephone()));
        tvTime.setText(getString(R.string.deliver_time)+StringUtils.formatString(logistics.getReach_date()));
    }

    private void getData() {
        DialogUtil.showSweetProgressDialog(this, "正在加载数据..", Color.parseColor("#ff6000"));
        orderId=getIntent().getStringExtra("orderid");
        // For example, orderId "42" and factory id "7" give <check path>orderDelivery/42?_fid=7;
        // an absent extra leaves orderId null and puts the text "null" into the path.
        String url=getCheckPath()+"orderDelivery/"+orderId+"?_fid="+getDManage().getFactory_id();
        VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
            @Override
            public void success(String result) {
                // A body that is empty or exactly "no" counts as no data: the dialog closes, a
                // toast appears and nothing is parsed.
                if (TextUtils.isEmpty(result)||result.equals("no")){
                    DialogUtil.dismissProgressDialog();
                    ToastUtil.showToast(MOrderLogisticsDetailActivity.this,getString(R.string.no_data));
                }else {

                    try {
                        JSONObject object=new JSONObject(result);
                        // "orders" is optional; when it is absent the list keeps its earlier
                        // content.
                        if (object.has("orders")){
                            Type clazz2=new TypeToken<List<MLogisticsOrderInfo>>(){}.getType();
                            orders= GsonUtil.fromJson(object.getString("orders"),clazz2);
                            adapter.replaceAll(orders);
                        }

                        // "info" is read without a has check, so a response lacking it throws
                        // JSONException, which the catch below absorbs after any orders have
                        // already been loaded.
                        Type logistic=new TypeToken<List<CheckOrderLogistics>>(){}.getType();
                        logisticList= GsonUtil.fromJson(object.getString("info"),logistic);
                        // An empty list leaves the header texts unchanged.
                        if (logisticList.size()>0){
                            logistics=logisticList.get(0);
                            setData();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Runs after the try whether or not it threw JSONException, so a parse error
                    // still closes the dialog.
                    DialogUtil.dismissProgressDialog();
                }
            }

            @Override
            public void failed(VolleyError error) {
                // A failed request only closes the dialog; no message is shown and the views keep
                // their layout values.
                DialogUtil.dismissProgressDialog();
            }
        });
    }

    /**
     * The binder routes ll_big clicks here; with an empty body a click has no effect.
     */
    @OnClick({R.id.ll_big})
    public void onClick() {
    }
}
