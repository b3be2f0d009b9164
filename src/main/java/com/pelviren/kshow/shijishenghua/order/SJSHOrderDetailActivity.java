/*
 * Lists the orders of one group and opens the editing screen for them. onCreate reads the group id
 * and calls getData, whose response is parsed into orders. initTitle then looks up a local format
 * for each entry of the first order to build the header columns, and initData sets up the
 * horizontal header and the order list adapter. Adapter callbacks update a visible row's price or
 * remove an order. The settlement link passes the current orders and id to
 * CustomizeUpdateOrderActivity.
 */
package com.pelviren.kshow.shijishenghua.order;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.blankj.utilcode.utils.ScreenUtils;
import com.google.gson.reflect.TypeToken;
import com.pelviren.kshow.BaseActivity2;
import com.pelviren.kshow.dao.NewFormatService;
import com.pelviren.kshow.model.NewFormat;
import com.pelviren.kshow.model.NewOrder;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.shijishenghua.cart.adapter.CustomizeOrderHeadAdapter;
import com.pelviren.kshow.shijishenghua.view.HorizontalListViewOrder;
import com.pelviren.kshow.util.GsonUtil;
import com.pelviren.kshow2.R;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SJSHOrderDetailActivity extends BaseActivity2 {
    @Bind(com.pelviren.custom.R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lv_order)
    ListView lvOrder;
    @Bind(R.id.iv_title)
    ImageView iv_title;
    /**
     * Set through findViewById in initHeadView rather than bound, so it stays null until getData
     * succeeds with orders.
     */
    HorizontalListViewOrder headListView;
    private List<NewOrder> orders;
    private SJSHOrderDetailAdapter adapter;
    private String gid;
    /**
     * Built by initTitle from the formats of the first order only.
     */
    private List<NewFormat> newFormats;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_order_new);
        ScreenUtils.setLandscape(this);
        ButterKnife.bind(this);
        gid=getIntent().getStringExtra("id");
        iv_title.setVisibility(View.GONE);
        getData();
    }

    private void initData() {
        initHeadView();
        initAdapter();
    }

    private void initAdapter() {
        // headListView must already be set here, which initData ensures by calling initHeadView
        // first.
        adapter = new SJSHOrderDetailAdapter(this, orders, headListView);
        adapter.setUpdateItem(new SJSHOrderDetailAdapter.UpdateItem() {
            @Override
            public void update(int position, NewOrder order) {
                getViewByPosition(position, order);
            }

            @Override
            public void selectListener(boolean selectAll) {
            }

            @Override
            public void deletePosition(int position) {
                // This removes from the same list the settlement click sends, so the next screen
                // receives the shortened list.
                orders.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        lvOrder.setAdapter(adapter);

    }
    /**
     * Changes only the row on screen and does not notify the adapter. The child index is pos minus
     * the first visible position: for example, pos 7 with first visible 5 gives child 2. Rows off
     * screen are skipped.
     */
    public void getViewByPosition(int pos, NewOrder order) {
        Log.i("position", pos + "-------");
        final int firstvisible = lvOrder.getFirstVisiblePosition();
        final int lastvisibale = lvOrder.getLastVisiblePosition();
        if ((pos >= firstvisible) && (pos <= lastvisibale)) {
            final View view = lvOrder.getChildAt(pos - firstvisible);
            if (view != null) {
                TextView myTv = (TextView) view.findViewById(R.id.tv_item_account);
                if (myTv != null) {
                    myTv.setText(order.getPrice() + "");
                }
            }
        }
    }

    private void initHeadView() {
        headListView = (HorizontalListViewOrder) findViewById(R.id.recyclerview_horizontal);
        CheckBox cb = (CheckBox) findViewById(R.id.cb_select);
        cb.setVisibility(View.GONE);
        // newFormats has been filled by initTitle before this runs, so the header shows one column
        // per found format.
        CustomizeOrderHeadAdapter orderHeadAdapter = new CustomizeOrderHeadAdapter(newFormats);
        headListView.setAdapter(orderHeadAdapter);
    }

    @OnClick({R.id.iv_back, R.id.tv_to_settlement})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_to_settlement:
                Intent intent = new Intent(SJSHOrderDetailActivity.this, CustomizeUpdateOrderActivity.class);
                // orders is still null if this is clicked before getData has succeeded.
                intent.putExtra("orders", (Serializable) orders);
                intent.putExtra("id",gid);
                startActivity(intent);
                break;
        }
    }

    private void getData() {
        String url = app.getUser_2().getServerUrl() + "/?r=AppKshow/index&cmd=getOrder&gid=" + gid;
        VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {
                Type type = new TypeToken<List<NewOrder>>() {}.getType();
                // initTitle runs even when parsing gives null; it then returns early, and the list
                // is never set up.
                orders = GsonUtil.fromJson(response, type);
                initTitle();
            }

            @Override
            public void failed(VolleyError error) {
            }
        });
    }

    private void initTitle() {
        newFormats = new ArrayList<>();
        // With no orders, initData is skipped, so neither the header nor the order list gets an
        // adapter.
        if (orders == null || orders.size() == 0) {
            return;
        }
        NewOrder order = orders.get(0);
        for (NewFormat format : order.getFormats()) {
            // Formats with no local record are left out of the header.
            NewFormat title = NewFormatService.getInstance().loadByFid(format.getFid());
            if (title != null) {
                newFormats.add(title);
            }
        }
        initData();
    }
}
