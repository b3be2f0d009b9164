/*
 * Shows an existing order group for editing. onCreate reads the group id and the chosen orders
 * from the Intent, and getData fetches the group from the server. initData then fills the
 * settlement grid and the client fields from the parsed OrderEntity, after initGFid has merged the
 * format list by group and sorted it by priority. The order button makes updateOrder serialize the
 * edited client info, the format list and the orders with Gson; addToNet posts that JSON and
 * closes the screen when the reply's msg is "yes". When the first order's status is 1, the button
 * is hidden and the fields are disabled.
 */
package com.pelviren.kshow.shijishenghua.order;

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
import com.blankj.utilcode.utils.ScreenUtils;
import com.google.gson.Gson;
import com.pelviren.kshow.BaseActivity2;
import com.pelviren.kshow.dao.GroupFormatService;
import com.pelviren.kshow.model.NewOrder;
import com.pelviren.kshow.model.OrderGroupFormat;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.shijishenghua.cart.CartEntity;
import com.pelviren.kshow.util.DialogUtil;
import com.pelviren.kshow.util.GsonUtil;
import com.pelviren.kshow.util.ToastUtil;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomizeUpdateOrderActivity extends BaseActivity2 {
    @Bind(R.id.gv_settlement)
    GridView gvSettlement;
    /**
     * Orders passed in the Intent. Their first item's status sets state, and the list is sent back
     * unchanged by updateOrder.
     */
    private List<NewOrder> selectOrders;
    @Bind(R.id.et_client)
    EditText etClient;
    @Bind(R.id.et_address)
    EditText etAddress;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_remark)
    EditText etRemark;
    @Bind(com.pelviren.custom.R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_order)
    Button btnOrder;
    private CustomizeOrderSettlementAdapter adapter;
    /**
     * Null until getData's response parses; updateOrder returns at once while it is null.
     */
    OrderEntity orderEntity;
    private String gid;
    /**
     * Holds one format per group, keyed by gid as a string; initGFid fills it to drop repeated
     * groups.
     */
    private Map<String, OrderGroupFormat> orderGroup = new HashMap<>();
    int state;//订单状态 为1 是不能修改

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_order_settlement);
        ScreenUtils.setLandscape(this);
        ButterKnife.bind(this);
        gid = getIntent().getStringExtra("id");
        selectOrders = (List<NewOrder>) getIntent().getSerializableExtra("orders");
        // Only the first order's status is read; a missing or empty list leaves state at 0, so
        // editing stays allowed.
        if (selectOrders != null && selectOrders.size() > 0) {
            state = selectOrders.get(0).getStatus();
        }
        tvTitle.setText("订单合计");
        // getData is asynchronous, so the fields are filled later in its callback, while the
        // button is hidden here right away.
        getData();
        if (state == 1) {
            btnOrder.setVisibility(View.GONE);
        }
    }

    private void initData() {
        initGFid();
        // initGFid must run first, because the adapter is handed the same list that it rewrites.
        adapter = new CustomizeOrderSettlementAdapter(CustomizeUpdateOrderActivity.this, orderEntity.getOrder_total());
        gvSettlement.setAdapter(adapter);
        etAddress.setText(orderEntity.getGidinfo().getAddress());
        etClient.setText(orderEntity.getGidinfo().getName());
        etPhone.setText(orderEntity.getGidinfo().getTel());
        etRemark.setText(orderEntity.getGidinfo().getPs());
        if (state == 1) {
            etAddress.setEnabled(false);
            etClient.setEnabled(false);
            etPhone.setEnabled(false);
            etRemark.setEnabled(false);
        }
    }

    private void initGFid() {//以fid查分组信息，按分组去重并按优先级排序
        for (OrderGroupFormat format : orderEntity.getOrder_total()) {
            if (orderGroup.get(format.getFid()) == null) {
               // When the local lookup finds a record, the entry's old fid is parsed as its gid
               // and the record's fid replaces it. For example, an entry with fid "12" whose
               // record has fid "3" ends with gid 12 and fid "3". A non-numeric fid makes parseInt
               // throw.
               OrderGroupFormat newf =  GroupFormatService.getInstance().loadByfid(format.getFid());
              if (newf!= null){
                  format.setName(newf.getName());
                  format.setGid(Integer.parseInt(format.getFid()));
                  format.setFid(newf.getFid());
              }
                // Entries the lookup misses are stored under the gid they already carry.
                orderGroup.put(format.getGid()+"",format);
            }

        }
        // HashMap iteration order is arbitrary, so the sort below is what fixes the grid's order.
        List<OrderGroupFormat> temp = new ArrayList<>();
        for (Map.Entry<String, OrderGroupFormat> entry : orderGroup.entrySet()) {
            temp.add(entry.getValue());
        }
        // The list is cleared and refilled rather than replaced, so updateOrder later reads this
        // same merged and sorted list object.
        orderEntity.getOrder_total().clear();
        orderEntity.getOrder_total().addAll(temp);
        Collections.sort(orderEntity.getOrder_total(), new Comparator<OrderGroupFormat>() {
            @Override
            public int compare(OrderGroupFormat lhs, OrderGroupFormat rhs) {
                // Orders entries by the natural order of their priority values, lowest first.
                return lhs.getPriority().compareTo(rhs.getPriority());
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.btn_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_order: {
                updateOrder();
                break;
            }
        }
    }

    private void getData() {
        // gid is appended to the query string exactly as received from the Intent.
        String url = app.getUser_2().getServerUrl() + "/?r=AppKshowOrderSp/index&cmd=getOrder&gid=" + gid;
        VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {
                // A null parse result leaves the screen unfilled, as does a failed request, whose
                // handler does nothing.
                orderEntity=GsonUtil.fromJson(response,OrderEntity.class);
                if (orderEntity != null) {
                    initData();
                }
            }

            @Override
            public void failed(VolleyError error) {

            }
        });
    }

    private void updateOrder() {
        if (orderEntity == null) {
            return;
        }
        // GroupInfo and GroupEntity are inner classes, so each one is created through a CartEntity
        // instance.
        CartEntity.GroupInfo groupInfo = new CartEntity().new GroupInfo();
        groupInfo.setAddress(etAddress.getText().toString().trim());
        groupInfo.setName(etClient.getText().toString().trim());
        groupInfo.setPs(etRemark.getText().toString().trim());
        groupInfo.setTel(etPhone.getText().toString().trim());
        // Customer name and cid come from getUser_2(), not from the edited fields.
        groupInfo.setCustomer(getUser_2().getName());
        groupInfo.setCid(getUser_2().getId()+"");
        CartEntity.GroupEntity groupEntity = new CartEntity().new GroupEntity();
        groupEntity.setInfo(groupInfo);
        // The format list sent as the group's attributes is the one initGFid merged and sorted.
        List<OrderGroupFormat> attrs = orderEntity.getOrder_total();
        groupEntity.setAttr(attrs);
        CartEntity json = new CartEntity();
        json.setOrdergroup(groupEntity);
        json.setOrder(selectOrders);
        Gson gson = new Gson();
        String orderJson = gson.toJson(json);
        addToNet(orderJson);
    }

    private void addToNet(String json) {
        // The progress dialog is dismissed in both the success and the failure callback.
        DialogUtil.showProgressDialog(this, "");
        String url = app.getUser_2().getServerUrl() + "/?r=AppKshowOrderSp/index&cmd=updateOrder&ios=1&gid="+gid;
        VolleyUtil.doPostJson(url, json, new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {
                Log.i("json",response);
                DialogUtil.dismissProgressDialog();
                try {
                    JSONObject object= new JSONObject(response);
                    String msg=object.getString("msg");
                    // Any msg other than "yes" keeps the screen open without a message. A reply
                    // with no msg throws JSONException, which is only printed.
                    if (msg.equals("yes")){
                        ToastUtil.showToast(CustomizeUpdateOrderActivity.this,"修改成功");
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(VolleyError error) {
                DialogUtil.dismissProgressDialog();
            }
        });
    }
}
