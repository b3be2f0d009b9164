/*
 * Shows the current user's locally stored orders as rows under a shared column header, lets the
 * user edit and select them, and opens settlement with the selected ones. initData loads the tid
 * "0" formats once as column titles, gives every order without formats its own copy of them, and
 * hands the titles to the header adapter. The orders list is shared with the row adapter, so every
 * removal from it is followed by initAdapter, which builds a fresh adapter over the same list.
 * onResume drops orders that are no longer in the local store.
 */
package com.pelviren.kshow.shijishenghua.cart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.utils.ScreenUtils;
import com.pelviren.kshow.BaseActivity2;
import com.pelviren.kshow.dao.NewFormatService;
import com.pelviren.kshow.dao.NewOrderService;
import com.pelviren.kshow.model.NewFormat;
import com.pelviren.kshow.model.NewOrder;
import com.pelviren.kshow.shijishenghua.cart.adapter.CustomizeOrderHeadAdapter;
import com.pelviren.kshow.shijishenghua.cart.adapter.SJSHCartAdapter;
import com.pelviren.kshow.shijishenghua.view.HorizontalListViewOrder;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow.util.ToastUtil;
import com.pelviren.kshow2.R;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车（订单类型为1）：本地订单按默认格式（tid为0）逐列填写数量和材料，选中后去结算。
 */
public class SJSHCartActivity extends BaseActivity2 implements View.OnClickListener {
    private ListView lvOrder;
    private CheckBox cbSelect;
    /**
     * Header list; it is also passed to each row adapter.
     */
    private HorizontalListViewOrder headListView;
    private SJSHCartAdapter adapter;
    /**
     * Owned here and read by the row adapter, so removing an entry without calling initAdapter
     * leaves the rows pointing at stale positions.
     */
    private List<NewOrder> orders;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_order_new);
        ScreenUtils.setLandscape(this);
        lvOrder = (ListView) findViewById(R.id.lv_order);
        cbSelect = (CheckBox) findViewById(R.id.cb_select);
        headListView = (HorizontalListViewOrder) findViewById(R.id.recyclerview_horizontal);
        ((TextView) findViewById(com.pelviren.custom.R.id.tv_title)).setText("购物车");
        findViewById(R.id.iv_title).setVisibility(View.GONE);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_to_settlement).setOnClickListener(this);
        cbSelect.setOnClickListener(this);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 结算成功后已提交的订单已从本地删除
        boolean removed = false;
        // Walks backwards so removing index i does not shift the indexes still to be checked; with
        // three orders, removing index 1 leaves index 0 in place.
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (NewOrderService.getInstance().loadOne(orders.get(i).getId()) == null) {
                orders.remove(i);
                removed = true;
            }
        }
        // Rebuilds only when something was removed, because a rebuild also clears the select-all
        // box.
        if (removed) {
            initAdapter();
        }
    }

    private void initData() {
        List<NewFormat> titles = NewFormatService.getInstance().loadByTid("0");
        orders = NewOrderService.getInstance().loadAll(getUser_2().getUserName());
        for (NewOrder order : orders) {
            // Only orders with no formats get copies, so formats an order already holds are kept
            // as they are.
            if (order.getFormats().isEmpty()) {
                // 每个订单一份格式副本，fid 指向表头格式的 sid
                for (NewFormat t : titles) {
                    // The copy takes name, unit, price, priority and the other display fields from
                    // the title format and passes the title's sid twice, with several values set
                    // to "0" or 0.
                    order.getFormats().add(new NewFormat(null, t.getSid(), t.getUserName(), t.getTid(), t.getName(), t.getUnit(),
                            t.getPrice(), "0", t.getSid(), t.getDetailId(), t.getIsDefault(), t.getPriority(), 0, 0, t.getUnit_price(), "0"));
                }
            }
        }
        headListView.setAdapter(new CustomizeOrderHeadAdapter(titles));
        initAdapter();
    }

    private void initAdapter() {
        // Cleared because a fresh adapter is built; the adapter later reports full selection
        // through selectListener.
        cbSelect.setChecked(false);
        adapter = new SJSHCartAdapter(this, orders, headListView);
        adapter.setUpdateItem(new SJSHCartAdapter.UpdateItem() {
            @Override
            public void update(int position, NewOrder order) {
                // getChildAt counts only the visible rows, so the first visible position is
                // subtracted: position 12 with first visible 10 is child 2. A row that is off
                // screen gives null and is skipped.
                View view = lvOrder.getChildAt(position - lvOrder.getFirstVisiblePosition());
                if (view != null) {
                    ((TextView) view.findViewById(R.id.tv_item_account)).setText(StringUtils.format2Dec(order.getPrice()));
                }
            }

            @Override
            public void selectListener(boolean isAllSelect) {
                cbSelect.setChecked(isAllSelect);
            }

            @Override
            public void deletePosition(int position) {
                // Removes the order from the shared list and from the store, then rebuilds so the
                // row positions match the list again.
                NewOrderService.getInstance().deleteOne(orders.remove(position));
                initAdapter();
            }
        });
        lvOrder.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cb_select:
                adapter.selectAll();
                // After selectAll, the box is checked only when every order is selected: three
                // orders with three selected checks it, and an empty list always leaves it
                // unchecked.
                cbSelect.setChecked(!orders.isEmpty() && adapter.getOrders().size() == orders.size());
                break;
            case R.id.tv_to_settlement:
                List<NewOrder> selected = adapter.getOrders();
                if (selected.isEmpty()) {
                    ToastUtil.showToast(this, "请选择订单");
                    return;
                }
                Intent intent = new Intent(this, CustomerCartSettlementActivity.class);
                // startActivity marshals the intent, so the settlement screen works on
                // deserialized copies of these orders, not on the same objects.
                intent.putExtra("orders", (Serializable) selected);
                startActivity(intent);
                break;
        }
    }
}
