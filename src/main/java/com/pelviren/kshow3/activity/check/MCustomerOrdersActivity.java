/*
 * Lists the orders of one customer, who is passed in through the "customer" intent extra. onCreate
 * binds the views, then init reads that customer, sets the title and attaches the adapter, and
 * getData requests the orders named by the customer's oids. A successful parse replaces the
 * adapter's rows. Tapping a row opens MCheckOrderDetailActivity with that row's order id and the
 * same customer.
 */
package com.pelviren.kshow3.activity.check;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.util.DialogUtil;
import com.pelviren.kshow.util.GsonUtil;
import com.pelviren.kshow.util.ToastUtil;
import com.pelviren.kshow2.R;
import com.pelviren.kshow3.adapter.MCheckCustomerOrdersAdapter;
import com.pelviren.kshow3.bean.CheckCustomerBean;
import com.pelviren.kshow3.bean.CheckCustomerOrderBean;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 客户订单
 */
public class MCustomerOrdersActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.lv_orders)
    ListView lvOrders;
    @Bind(com.pelviren.custom.R.id.tv_title)
    TextView tvTitle;
    MCheckCustomerOrdersAdapter adapter;
    private CheckCustomerBean checkCustomer;
    /**
     * Null until the first successful parse, so the adapter is created before any orders exist.
     */
    private List<CheckCustomerOrderBean> orderList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mcheck_orders);
        ButterKnife.bind(this);
        // init must come first, because getData reads checkCustomer to build its URL.
        init();

        getData();
    }

    private void init() {
        adapter = new MCheckCustomerOrdersAdapter(this, orderList);
        // The "customer" extra is required: the title line below dereferences it, so a missing
        // extra throws a NullPointerException.
        checkCustomer = (CheckCustomerBean) getIntent().getSerializableExtra("customer");
        lvOrders.setAdapter(adapter);
        lvOrders.setOnItemClickListener(this);
        // The title is the buyer's name followed by the who_order string.
        tvTitle.setText(checkCustomer.getBuyer() + getString(R.string.who_order));
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    private void getData() {
        if (getDManage() == null) {
            return;
        }
        DialogUtil.showSweetProgressDialog(this, "正在加载数据..", Color.parseColor("#ff6000"));
        // With men id 7, the customer's oids value O and factory id 3, the request goes to the
        // check path plus "orderInfo/7/O?_fid=3".
        String url = getCheckPath() + "orderInfo/" + getDManage().getMen_id() + "/" + checkCustomer.getOids()
                + "?_fid=" + getDManage().getFactory_id();

        VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {
                // An empty body or the literal "no" means there are no orders, and the list keeps
                // whatever it showed before.
                if (TextUtils.isEmpty(response) || response.equals("no")) {
                    ToastUtil.showToast(MCustomerOrdersActivity.this, "暂无数据");
                    DialogUtil.dismissProgressDialog();
                } else {
                    Type type = new TypeToken<List<CheckCustomerOrderBean>>() {
                    }.getType();
                    try {
                        orderList = GsonUtil.fromJson(response, type);
                        adapter.replaceAll(orderList);
                    } catch (RuntimeException e) {
                        ToastUtil.showToast(MCustomerOrdersActivity.this, "暂无数据");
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, MCheckOrderDetailActivity.class);
        // The id is read from the adapter's current row at the tapped position, and the customer
        // is forwarded so the detail screen has the same context.
        intent.putExtra("orderId", adapter.getItem(position).getId());
        intent.putExtra("customer", checkCustomer);
        startActivity(intent);
    }
}
