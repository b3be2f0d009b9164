/*
 * Lists the user's stored cart items with a checkbox on each row and a select-all box, and sends
 * the checked items to ShopCarDetailActivity for checkout. The adapter receives the select-all
 * box, its listener and the summary text view so it can keep them in step as rows are toggled.
 * When the detail screen returns RESULT_OK with a non-empty "delete" list, the items are reloaded
 * from storage into the same list and the summary is rebuilt. Checked flags live on the NewOrder
 * objects themselves and are cleared when the fragment is destroyed.
 */
package com.pelviren.kshow.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelviren.kshow.BaseFragment;
import com.pelviren.kshow.dao.NewOrderService;
import com.pelviren.kshow.model.NewOrder;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.List;

public class ShopCarFragment extends BaseFragment {
    private List<NewOrder> newOrderList;
    @ViewInject(R.id.lv)
    private ListView listView;
    @ViewInject(R.id.cb)
    private CheckBox cb;
    @ViewInject(R.id.btn_calc)
    private Button btnCalc;
    @ViewInject(R.id.tv_desc)
    private TextView tvDesc;
    private CartAdapter adapter;
    /**
     * Passes the select-all state to the adapter; the same listener is also handed to the adapter
     * through setCheckChangeListener.
     */
    private CheckBox.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            adapter.selectAll(b);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_cart, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the annotated fields against the inflated view, which initData and setListener
        // both need.
        ViewUtils.inject(this, view);
        initData();
        setListener();
    }

    public void setListener() {
        cb.setOnCheckedChangeListener(listener);
        btnCalc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only items whose checked flag is set go to the checkout screen.
                ArrayList<NewOrder> orderList = new ArrayList<NewOrder>();
                for (int i = 0; newOrderList != null && i < newOrderList.size(); i++) {
                    NewOrder newOrder = newOrderList.get(i);
                    if (newOrder.checked) {
                        orderList.add(newOrder);
                    }
                }
                if (orderList.size() < 1) {
                    Toast.makeText(getActivity(), R.string.at_least_one_more_product, Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(getActivity(), ShopCarDetailActivity.class);
                    intent.putExtra("orderList", orderList);
                    // Request code 0 matches the check in onActivityResult.
                    startActivityForResult(intent, 0);
                    getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);

                }
            }
        });
    }

    public void initData() {
        // Items are loaded for the current user name and may be null, which the count and the
        // loops allow for.
        newOrderList = NewOrderService.getInstance().loadAll(getUser().getUserName());
        int count = newOrderList == null ? 0 : newOrderList.size();
        int checkedCount = 0;
        // No item is checked on first load, so the summary shows the total and zero selected.
        String text = String.format(getString(R.string.format_product_count), count, checkedCount);
        tvDesc.setText(Html.fromHtml(text));
        initAdapter();
    }

    public void initAdapter() {
        if (adapter == null) {
            adapter = new CartAdapter(getActivity(), newOrderList);
            adapter.setCheckChangeListener(listener);
            adapter.setCheckAll(cb);
            adapter.setDescTextView(tvDesc);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            // The returned list only signals that an order went through; the real content is
            // reloaded from storage, where the detail screen deleted those items.
            ArrayList<NewOrder> list = (ArrayList<NewOrder>) data.getSerializableExtra("delete");
            if (list != null && list.size() > 0) {
                List<NewOrder> allList = NewOrderService.getInstance().loadAll(getUser().getUserName());
                // The existing list object is cleared and refilled, then initAdapter only notifies
                // the adapter that was built over it.
                newOrderList.clear();
                if (allList != null) {
                    newOrderList.addAll(allList);
                }
                // The checked count comes from the adapter, and the summary text is built inline
                // here instead of from the format string used in initData.
                int checkedCount =  adapter.getCheckCount();
                String text = "共  <font color='red'>" + (newOrderList == null ? 0 : newOrderList.size())
                        + "</font>  件商品,已选择 <font color='red'>" + checkedCount + "</font> 件";
                tvDesc.setText(Html.fromHtml(text));
                initAdapter();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Clears each item's checked flag so none of these objects stays marked as selected.
        for (int i = 0; newOrderList != null && i < newOrderList.size(); i++) {
            NewOrder order = (NewOrder) newOrderList.get(i);
            order.checked = false;
        }
        super.onDestroy();
    }
}
