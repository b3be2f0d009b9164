/*
 * Sums up the cart orders passed in the "orders" extra and submits them as one order group.
 * initData loads group formats for tid "1" and fills two derived amounts through setPrice. It then
 * sorts the formats by priority and shows them in the grid. addOrder packs the form fields, user
 * data, group formats and orders into a CartEntity and posts it as JSON. On success the submitted
 * orders are deleted locally, and the order list opens.
 */
package com.pelviren.kshow.shijishenghua.cart;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pelviren.kshow.BaseActivity2;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.dao.GroupFormatService;
import com.pelviren.kshow.dao.NewOrderService;
import com.pelviren.kshow.model.NewFormat;
import com.pelviren.kshow.model.NewOrder;
import com.pelviren.kshow.model.OrderGroupFormat;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.shijishenghua.cart.adapter.CustomizeCartSettlementAdapter;
import com.pelviren.kshow.shijishenghua.order.SJSHOrderListActivity;
import com.pelviren.kshow.util.DialogUtil;
import com.pelviren.kshow2.R;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CustomerCartSettlementActivity extends BaseActivity2 {
    @Bind(R.id.gv_settlement)
    GridView gvSettlement;
    @Bind(R.id.et_client)
    EditText etClient;
    @Bind(R.id.et_address)
    EditText etAddress;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_remark)
    EditText etRemark;
    @Bind(R.id.btn_order)
    Button btnOrder;
    @Bind(com.pelviren.custom.R.id.tv_title)
    TextView tvTitle;
    private List<NewOrder> selectOrders;
    private CustomizeCartSettlementAdapter adapter;
    List<OrderGroupFormat> groupFormats;
    /**
     * Passed as the tid to GroupFormatService.loadByTid.
     */
    private String type = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_order_settlement);
        ButterKnife.bind(this);
        initData();
        tvTitle.setText("订单合计");
    }

    private void initData() {
        // The caller must put a serializable List<NewOrder> under "orders"; setPrice iterates it
        // straight after.
        selectOrders = (List<NewOrder>) getIntent().getSerializableExtra("orders");
        groupFormats = GroupFormatService.getInstance().loadByTid(type);
        setPrice();
        adapter = new CustomizeCartSettlementAdapter(this, groupFormats);
        // Sorts ascending by getPriority using compareTo, so every row must carry a priority.
        Collections.sort(groupFormats, new Comparator<OrderGroupFormat>() {

            @Override
            public int compare(OrderGroupFormat lhs, OrderGroupFormat rhs) {
                return lhs.getPriority().compareTo(rhs.getPriority());
            }
        });
        gvSettlement.setAdapter(adapter);
    }

    /**
     * The row with fid "-2" gets the sum of all order prices. The row with fid "16" gets the
     * summed amount of formats whose sid is "16". Every other row keeps its loaded amount. For
     * example, orders priced 120 and 80 set the "-2" row to 200.
     */
    private void setPrice() {
        for (OrderGroupFormat groupFormat : groupFormats) {
            if (groupFormat.getFid().equals("-2"))
                groupFormat.setAmount(totalPrice());
            else if(groupFormat.getFid().equals("16")){
                groupFormat.setAmount(getAmount(groupFormat.getFid()));
            }
        }
    }

    /**
     * Goes through every format of every selected order and adds up getAmount where sid equals
     * fid. Two formats with sid "16" and amounts 2 and 3 give 5; no match gives 0.
     */
    private double getAmount(String fid){
        double amount = 0;
        for (NewOrder newOrder : selectOrders) {
            for (NewFormat newFormat : newOrder.getFormats()) {
                if(newFormat.getSid().equals(fid)){
                    amount+=newFormat.getAmount();
                }
            }
        }
        return amount;
    }
    
    private double totalPrice() {
        double result = 0;
        for (NewOrder newOrder : selectOrders) {
            result += newOrder.getPrice();
        }
        return result;
    }

    @OnClick({
            R.id.btn_order, R.id.iv_back
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_order:
                addOrder();
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void addOrder() {
        // GroupInfo and GroupEntity are inner classes, so each needs an outer CartEntity instance;
        // only the entity built below is sent.
        CartEntity.GroupInfo info = new CartEntity().new GroupInfo();
        info.setAddress(etAddress.getText().toString().trim());
        info.setName(etClient.getText().toString().trim());
        info.setPs(etRemark.getText().toString().trim());
        info.setTel(etPhone.getText().toString().trim());
        info.setCustomer(getUser_2().getName());
        // Users of type "0" send cid "0"; every other user sends their own sid as a string.
        if (MyApplication.getApp().getUser_2().getType().equals("0"))
            info.setCid("0");
        else
            info.setCid("" + getUser_2().getSid());
        CartEntity.GroupEntity group = new CartEntity().new GroupEntity();
        group.setInfo(info);
        // Overwrites each fid with the gid before sending. This changes groupFormats in place,
        // after setPrice has already matched on the fid values "-2" and "16".
        for (OrderGroupFormat groupFormat : groupFormats) {
            groupFormat.setFid("" + groupFormat.getGid());
        }
        group.setAttr(groupFormats);
        CartEntity entity = new CartEntity();
        entity.setOrdergroup(group);
        entity.setOrder(selectOrders);
        String json = new Gson().toJson(entity);
        addToNet(json);
    }

    private void addToNet(String json) {
        DialogUtil.showProgressDialog(this, "");
        // The endpoint is the logged-in user's server URL plus a fixed path and query.
        String url = app.getUser_2().getServerUrl()
                + "/?r=AppKshowOrderSp/index&cmd=addOrder&ios=2";
        // On failure only the progress dialog is closed, so the orders stay in the local cart and
        // can be submitted again.
        VolleyUtil.doPostJson(url, json, new VolleyUtil.CallBack() {

            @Override
            public void success(String result) {
                Log.i("json", result);
                DialogUtil.dismissProgressDialog();
                deleteLocation();
            }

            @Override
            public void failed(VolleyError error) {
                DialogUtil.dismissProgressDialog();

            }
        });
    }

    /**
     * Removes the submitted orders from local storage, then opens the order list. finish ensures
     * back does not return to this screen.
     */
    private void deleteLocation() {
        NewOrderService.getInstance().deleteList(selectOrders);
        startActivity(new Intent(this, SJSHOrderListActivity.class));
        finish();
    }
}
