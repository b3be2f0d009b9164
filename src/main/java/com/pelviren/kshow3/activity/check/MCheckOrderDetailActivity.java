/*
 * Shows one order's details: it reads an order id and a customer from the launching intent,
 * fetches the order, and fills header text views plus a list. The list view is shared by two tabs,
 * detail lines and progress steps, and onClick swaps which adapter it shows while a half-width
 * indicator image slides under the chosen tab. The fetch is asynchronous, so detailBean, the
 * adapters and the header are set only once a parseable response arrives. Tab taps before that
 * only move the indicator and toggle the progress header.
 */
package com.pelviren.kshow3.activity.check;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.util.DialogUtil;
import com.pelviren.kshow.util.GsonUtil;
import com.pelviren.kshow.util.ListUtil;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow.util.ToastUtil;
import com.pelviren.kshow2.R;
import com.pelviren.kshow3.adapter.CheckOrderDetailAdapter;
import com.pelviren.kshow3.adapter.OrderProgressAdapter;
import com.pelviren.kshow3.bean.CheckCustomerBean;
import com.pelviren.kshow3.bean.CheckCustomerOrderBean;
import com.pelviren.kshow3.bean.CheckOrderDetailBean;

import java.util.List;

/**
 * 订单详情 Activity
 */
public class MCheckOrderDetailActivity extends BaseActivity {

    /**
     * The title id comes from the com.pelviren.custom R class, while every other view here uses a
     * kshow2 id; the binder resolves each one the same way.
     */
    @Bind(com.pelviren.custom.R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_customer_name)
    TextView tvCustomerName;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_code)
    TextView tvCode;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_mark)
    TextView tvMark;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_detail)
    TextView tvDetail;
    @Bind(R.id.tv_progress)
    TextView tvProgress;
    @Bind(R.id.lv_order_info)
    ListView lvOrderInfo;
    @Bind(R.id.ll_progress)
    LinearLayout llProgress;
    @Bind(R.id.iv_tab)
    ImageView ivTab;
    /**
     * The state below is filled by the getData callback. detailBean stays null until a parseable
     * response arrives, and the tab handlers check for that.
     */
    private String orderId;
    private CheckCustomerBean checkCustomer;
    private List<CheckOrderDetailBean> orderInfoList;
    private CheckOrderDetailBean detailBean;
    private OrderProgressAdapter progressAdapter;
    private CheckOrderDetailAdapter detailAdapter;


    /**
     * The intent extras are read before getData because the request URL needs orderId, and setData
     * later reads checkCustomer.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mcheck_order_detail);
        ButterKnife.bind(this);
        orderId = getIntent().getStringExtra("orderId");
        tvTitle.setText(getString(R.string.order_detail));
        checkCustomer = (CheckCustomerBean) getIntent().getSerializableExtra("customer");
        getData();
        initTabLineWidth();
    }

    /**
     * Called only from the success callback once detailBean is non-null. The header fields come
     * from the first entry of the order list and are left unchanged when that list is empty; the
     * adapter built here is the one the detail tab later reuses.
     */
    private void setData() {
        tvCustomerName.setText(getString(R.string.custom_) + StringUtils.formatString(checkCustomer.getBuyer()));
        List<CheckCustomerOrderBean> orderList = detailBean.getOrder();
        if (!ListUtil.isListEmpty(orderList)) {
            CheckCustomerOrderBean checkCustomerOrderBean = orderList.get(0);
            tvAddress.setText(getString(R.string.telephone_) + StringUtils.formatString(checkCustomerOrderBean.getBuyer_phone()));
            tvMark.setText(getString(R.string.note_) + StringUtils.formatString(checkCustomerOrderBean.getWork_note()));
            tvMoney.setText(getString(R.string.order_total_money_) + StringUtils.formatString(checkCustomerOrderBean.getMoney()));
            tvCode.setText(getString(R.string.order_number_) + StringUtils.formatString(checkCustomerOrderBean.getOrder_code()));
            tvTime.setText(getString(R.string.order_time_) + StringUtils.formatString(checkCustomerOrderBean.getOrder_time()));
        }
        detailAdapter = new CheckOrderDetailAdapter(this, detailBean.getDetail());
        lvOrderInfo.setAdapter(detailAdapter);
    }


    @OnClick({R.id.iv_back, R.id.tv_detail, R.id.tv_progress})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The detail tab hides the progress header, moves the indicator to the left half and
            // puts the detail adapter back on the list, creating it only if setData has not
            // already done so.
            case R.id.tv_detail:
                llProgress.setVisibility(View.GONE);
                change(0);
                if (detailBean != null) {
                    if (detailAdapter == null) {
                        detailAdapter = new CheckOrderDetailAdapter(this, detailBean.getDetail());
                        lvOrderInfo.setAdapter(detailAdapter);
                    } else {
                        lvOrderInfo.setAdapter(detailAdapter);
                    }

                }
                break;
            // The progress adapter is built on the first tap after data has loaded and reused
            // after that, so later taps keep the same adapter instance.
            case R.id.tv_progress:
                llProgress.setVisibility(View.VISIBLE);
                change(1);
                if (detailBean != null) {
                    if (progressAdapter == null) {
                        progressAdapter = new OrderProgressAdapter(this, detailBean.getProcess());
                        lvOrderInfo.setAdapter(progressAdapter);
                    } else {
                        lvOrderInfo.setAdapter(progressAdapter);
                    }
                }
                break;
        }

    }

    /**
     * Shows a progress dialog, requests the order and dismisses the dialog on every path: an empty
     * or literal "no" response, either parse result, or a network failure. For orderId "42" the
     * URL is the check path followed by orderDetail/42?_fid= and the factory id.
     */
    private void getData() {
        DialogUtil.showSweetProgressDialog(this, "正在加载数据..", Color.parseColor("#ff6000"));
        String url = getCheckPath() + "orderDetail/" + orderId + "?_fid=" + getDManage().getFactory_id();
        Log.i("url", url);
        VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {
                if (TextUtils.isEmpty(response)||response.equals("no")) {
                    DialogUtil.dismissProgressDialog();
                    ToastUtil.showToast(MCheckOrderDetailActivity.this, "暂无数据");
                    return;
                }
                // A RuntimeException from Gson on malformed JSON is turned into a null bean, so
                // bad data takes the same toast path as an empty result instead of crashing the
                // callback.
                try {
                    detailBean = GsonUtil.fromJson(response, CheckOrderDetailBean.class);
                } catch (RuntimeException e) {
                    detailBean = null;
                }
                if (detailBean != null) {
                    setData();
                } else {
                    ToastUtil.showToast(MCheckOrderDetailActivity.this, "暂无数据");
                }
                DialogUtil.dismissProgressDialog();
            }

            // On a network failure only the dialog goes away; no toast is shown and detailBean
            // keeps its previous value.
            @Override
            public void failed(VolleyError error) {
                DialogUtil.dismissProgressDialog();
            }
        });

    }

    private int screenWidth;

    /**
     * 初始化滑动条宽度
     */
    private void initTabLineWidth() {
        DisplayMetrics dpMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dpMetrics);
        screenWidth = dpMetrics.widthPixels;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivTab.getLayoutParams();
        lp.width = screenWidth / 2;
        ivTab.setLayoutParams(lp);
    }

    /**
     * Moves the indicator to tab num by setting its left margin to num half-widths: on a
     * 1080-pixel screen tab 0 gives 0 and tab 1 gives 540. The division happens first, so an odd
     * width such as 1081 also gives 540, matching the width set in initTabLineWidth.
     */
    private void change(int num) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivTab.getLayoutParams();
        lp.leftMargin = screenWidth / 2 * num;
        ivTab.setLayoutParams(lp);
    }
}
