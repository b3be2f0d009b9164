/*
 * Shows one shipment, passed in through the "logistics" intent extra: its picture, tracking
 * number, company, phone and delivery time, plus the orders it contains. onCreate binds the views,
 * initData reads the extras and fills the header, and getData loads the orders into the adapter.
 * The user marks orders in the list, and confirming sends their ids as received and then closes
 * the screen. The "groups" extra decides whether the orders are fetched by the shipment's oids or
 * by its single order id.
 */
package com.pelviren.kshow3.activity.check;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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

/**
 * 物流详情
 */
public class MLogisticsDetailActivity extends BaseActivity {

    @Bind(com.pelviren.custom.R.id.tv_title)
    TextView tvTitle;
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

    private MCheckOrdersAdapter adapter;
    private CheckOrderLogistics logistics;
    /**
     * Null until the first successful load; getIds and the adapter both read it.
     */
    private List<MLogisticsOrderInfo> orders;
    /**
     * Read from the "groups" extra in initData, and read by getData to choose between oids and
     * order_id.
     */
    private boolean groups = false;  //  是否分组

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mlogistics_detail);
        ButterKnife.bind(this);
        // initData must run first, because getData reads logistics and groups, which initData
        // sets.
        initData();
        getData();
    }

    private void initData() {
        adapter = new MCheckOrdersAdapter(this, orders, true);
        lvOrders.setAdapter(adapter);

        // The "logistics" extra is required: the lines below dereference it right away.
        logistics = (CheckOrderLogistics) getIntent().getSerializableExtra("logistics");

        groups = getIntent().getBooleanExtra("groups", false);

        // The image URL is ip + "/" + path + "/" + pic_url, and the same address is passed to the
        // large-image screen.
        imageLoader.displayImage(getDManage().getIp() + "/" + getDManage().getPath() + "/" + logistics.getPic_url(),
                ivLogistics, MyApplication.getApp().getSmallOptions());

        tvCode.setText(getString(R.string.tracking_number_) + StringUtils.formatString(logistics.getDelivery_code()));
        tvCompany.setText(getString(R.string.tracking_company_) + StringUtils.formatString(logistics.getCompany()));
        tvTel.setText(getString(R.string.tracking_telephone_) + StringUtils.formatString(logistics.getTelephone()));
        tvTime.setText(getString(R.string.deliver_time) + StringUtils.formatString(logistics.getReach_date()));
    }

    @OnClick({R.id.ll_big, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_big:
                // The large-image screen opens only when the shipment has a picture path;
                // otherwise the tap does nothing.
                if (!TextUtils.isEmpty(logistics.getPic_url()))
                    startActivity(new Intent(this, MCheckBigImgActivity.class)
                            .putExtra("url", getDManage().getIp() + "/" + getDManage().getPath() + "/" + logistics.getPic_url()));
                break;
            case R.id.tv_sure:
                sure();
                break;
        }
    }

    private void sure() {
        // getIds returns an empty string both when no order is selected and when the orders have
        // not loaded yet; in either case no request is sent.
        if (TextUtils.isEmpty(getIds())) {
            ToastUtil.showToast(this, "请选择货物");
        } else {
            DialogUtil.showSweetProgressDialog(this, "正在加载数据..", Color.parseColor("#ff6000"));
            // With selected ids 5 and 9, this requests the check path plus "setReceived/5,9".
            VolleyUtil.doGet(getCheckPath() + "setReceived/" + getIds(), new VolleyUtil.CallBack() {
                @Override
                public void success(String response) {
                    // Any successful response counts as accepted: the body is not read before the
                    // toast is shown and the screen is closed.
                    ToastUtil.showToast(MLogisticsDetailActivity.this, "提交成功");
                    DialogUtil.dismissProgressDialog();
                    finish();
                }

                @Override
                public void failed(VolleyError error) {
                    DialogUtil.dismissProgressDialog();
                }
            });
        }
    }

    /**
     * Joins the ids of the selected orders with commas, in list order. For example, flags true,
     * false, true on ids a, b, c give "a,c". The loop variable hides the orders field, so inside
     * the loop orders means the current element.
     */
    private String getIds() {
        String str = "";
        if (orders == null) {
            return str;
        }
        for (MLogisticsOrderInfo orders : orders) {
            if (orders.isSelect()) {
                if (TextUtils.isEmpty(str)) {
                    str = orders.getId();
                } else {
                    str += "," + orders.getId();
                }
            }
        }
        return str;
    }

    private void getData() {
        if (getDManage() == null) {
            return;
        }
        DialogUtil.showSweetProgressDialog(this, getString(R.string.loading_data), Color.parseColor("#ff6000"));
        // Grouped shipments query all the ids in oids, and a single shipment queries only its
        // order_id.
        String s = groups ? logistics.getOids() : logistics.getOrder_id();
        // Unlike the other requests, this one uses a fixed base address instead of getCheckPath(),
        // followed by men id, the chosen ids and the factory id.
        String url = "http://service.example/kmen/public/deliveryDetail/" + getDManage().getMen_id() + "/" + s
                + "?_fid=" + getDManage().getFactory_id();

        VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {
                // An empty body or the literal "no" means no orders; the list keeps its previous
                // rows.
                if (TextUtils.isEmpty(response) || response.equals("no")) {
                    ToastUtil.showToast(MLogisticsDetailActivity.this, getString(R.string.no_data));
                    DialogUtil.dismissProgressDialog();
                } else {
                    try {
                        JSONObject obj = new JSONObject(response);
                        Type type = new TypeToken<List<MLogisticsOrderInfo>>() {
                        }.getType();
                        // The response is a JSON object whose "orders" value is read back as text
                        // and then parsed by Gson into the order list.
                        orders = GsonUtil.fromJson(obj.getString("orders"), type);
                        adapter.replaceAll(orders);
                    } catch (JSONException e) {
                        // If the "orders" key is missing or the body is not a JSON object, the
                        // orders and the list stay as they were.
                        e.printStackTrace();
                    }
                    DialogUtil.dismissProgressDialog();
                }
            }

            @Override
            public void failed(VolleyError error) {
                DialogUtil.dismissProgressDialog();
            }
        });
    }
}
