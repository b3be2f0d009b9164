/*
 * Shows a paged, pull-to-refresh list of order groups, optionally filtered by a search text added
 * to the request path, and opens the detail screen for a tapped group. A refresh resets to page
 * one and replaces the rows; load-more requests the next page and appends them, both through one
 * lazily created OrderGroupAdapter2. Refreshing starts automatically on start only when the
 * network is available; otherwise a placeholder is shown. handlePay starts a payment for the group
 * id, order type and price held by app, choosing the payment helper by an integer payType.
 */
package com.pelviren.kshow.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.android.volley.VolleyError;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.pelviren.kshow.BaseFragment;
import com.pelviren.kshow.alpay.AlpayCallBack;
import com.pelviren.kshow.alpay.AlpayResultType;
import com.pelviren.kshow.alpay.AlpayUtil;
import com.pelviren.kshow.alpay.WebPayActivity;
import com.pelviren.kshow.entity.OrderGroupData;
import com.pelviren.kshow.entity.OrderGroupPo2;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.util.GsonUtil;
import com.pelviren.kshow.util.KshowUtil;
import com.pelviren.kshow.util.ListUtil;
import com.pelviren.kshow.zhpay.ZhPayUtil;
import com.pelviren.kshow2.R;
import com.pelviren.kshow2.wxapi.WxpayUtil;

import java.util.List;

/**
 * 订单界面
 */
public class OrderFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @ViewInject(R.id.lv_order_groups)
    private ListView lvOrderGroups;

    /**
     * Null until the first non-empty page arrives; after that it is reused to replace or append
     * rows.
     */
    private OrderGroupAdapter2 orderGroupAdapter;

    @ViewInject(R.id.bga_refresh_layout)
    private BGARefreshLayout bgaRefreshLayout;

    private RelativeLayout coverLayout;

    /**
     * Next page to request; reset to 1 on refresh and advanced only after a non-empty page is
     * shown.
     */
    private int pageNumber = 1;

    private int pageSize = 10;

    /**
     * Empty means no filter. When non-empty, it becomes the last path segment of the request.
     */
    private String searchText = "";

    @ViewInject(R.id.tv_place_holder)
    private TextView tvPlaceHolder;

    @ViewInject(R.id.rl_root)
    private LinearLayout rlRoot;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_order, container , false);

        ViewUtils.inject(this, view);
        initRefreshLayout();
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * When offline, no refresh is started and any existing rows stay; the placeholder is shown
     * instead.
     */
    @Override
    public void onStart() {
        super.onStart();
        if(KshowUtil.hasNet(getActivity())){
            tvPlaceHolder.setVisibility(View.GONE);
            beginRefreshing();
        }else{
            tvPlaceHolder.setVisibility(View.VISIBLE);
        }
    }

    private void initRefreshLayout() {
        bgaRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        bgaRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }


    /**
     * Requests page pageNumber with pageSize for a cid taken from the user: the user's sid when
     * the user type is "1", otherwise "0".
     */
    private void loadOrderGroups(final boolean isRefresh) {
        String cid = "0";
        if("1".equals(getUser().getType())){
            cid = getUser().getSid();
        }
        // The path always ends with a slash so the search text, if any, forms the final segment;
        // for example, cid 0, page 1 and search abc give a tail of /0/1/10/abc.
        String url = "http://kshow.example/kshow_slim/load_order_group/" + cid + "/" + pageNumber + "/" + pageSize + "/";
        if(!TextUtils.isEmpty(searchText)){
            url += searchText;
        }

        VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {
                if(!TextUtils.isEmpty(response)){
                    // An empty body or a literal "[]" body skips straight to the restoreBgaState
                    // below. Only the indicator is ended: no toast is shown and no rows are
                    // cleared.
                    if(!"[]".equals(response)){
                        //错误处理
                        try {
                            OrderGroupData orderGroupData = GsonUtil.fromJson(response, OrderGroupData.class);
                            // A msg other than "yes" counts the same as an empty result: on
                            // refresh the old rows are cleared, and pageNumber is not advanced.
                            if (!"yes".equals(orderGroupData.msg) || ListUtil.isListEmpty(orderGroupData.result)) {
                                if(isRefresh && orderGroupAdapter != null){
                                    orderGroupAdapter.clear();
                                    orderGroupAdapter.notifyDataSetChanged();
                                }
                                Toast.makeText(getContext(), R.string.no_more_data, Toast.LENGTH_SHORT).show();
                                restoreBgaState(isRefresh);
                                return;
                            }
                            initAdapter(orderGroupData.result, isRefresh);
                            pageNumber++;
                            // Returns here so the restoreBgaState below is not called a second
                            // time, because initAdapter has already ended the indicator.
                            return;
                        }catch (JsonSyntaxException e){
                            // A malformed body falls through to the restoreBgaState below, so the
                            // indicator still ends.
                            Toast.makeText(getActivity(), getString(R.string.error_analysis), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                }
                restoreBgaState(isRefresh);
            }

            @Override
            public void failed(VolleyError error) {
                // A request failure shows the same no-more-data message and leaves pageNumber
                // unchanged.
                Toast.makeText(getContext(), R.string.no_more_data, Toast.LENGTH_SHORT).show();
                restoreBgaState(isRefresh);
            }
        });
    }

    /**
     * The first call creates the adapter on the given list and attaches it. Later calls replace
     * rows on refresh or append them on load-more, and then end the matching indicator.
     */
    protected void initAdapter(List<OrderGroupPo2> orderGroups, boolean isRefresh) {
        if(orderGroupAdapter == null){
            orderGroupAdapter = new OrderGroupAdapter2(getActivity(), orderGroups);
            lvOrderGroups.setAdapter(orderGroupAdapter);
        }else{
            if(isRefresh){
                orderGroupAdapter.replaceAll(orderGroups);
            }else{
                orderGroupAdapter.addAll(orderGroups);
            }
        }
        restoreBgaState(isRefresh);
    }

    @OnItemClick(R.id.lv_order_groups)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's object is cast to OrderGroupPo2 and passed whole to the detail screen under
        // the "orderGroupPo" key.
        OrderGroupPo2 item = (OrderGroupPo2) orderGroupAdapter.getItem(position);
        Intent intent = new Intent(getActivity(), OrderDetailActivity2.class);
        intent.putExtra("orderGroupPo", item);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }


    /**
     * Refresh and load-more have separate indicators. Every completion path of loadOrderGroups
     * reaches this exactly once, so the layout leaves its loading state.
     */
    private void restoreBgaState(boolean isRefresh) {
        if(isRefresh){
            bgaRefreshLayout.endRefreshing();
        }else{
            bgaRefreshLayout.endLoadingMore();
        }
    }

    public void showLogisticsDialog(String content) {
        Intent intent = new Intent();
    }

    /**
     * Reads the group id, order type and price from app at call time. Each payType from 0 to 5
     * selects one helper call, and any other value does nothing. The price always goes to the
     * helpers in its String.valueOf form.
     */
    public void handlePay(int payType){
        String orderType = app.getOrderType();
        if(payType == 0){
            // Only the SUCCESS result is acted on, with a toast; other results produce no feedback
            // here.
            AlpayUtil alpayUtil = new AlpayUtil(getActivity(), new AlpayCallBack() {
                @Override
                public void payCallBack(AlpayResultType result) {
                    switch (result){
                        case SUCCESS:
                            Toast.makeText(getActivity(), getString(R.string.pay_for_success), Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            });
            alpayUtil.prePay(app.getSendOrderGroupId(), orderType, String.valueOf(app.getPayPrice()));
        }else if(payType == 1){
            WxpayUtil.pay(getActivity(), app.getSendOrderGroupId(), orderType, String.valueOf(app.getPayPrice()));
        }else if(payType == 2){
            // 跳转到网页支付
            gotoNetPayActivity(app.getSendOrderGroupId(), orderType, String.valueOf(app.getPayPrice()));
        }else if(payType == 3){
            WxpayUtil.payWithWeb(getActivity(), app.getSendOrderGroupId(), orderType, String.valueOf(app.getPayPrice()));
        }else if(payType == 4){
            // Types 4 and 5 use the same ZhPayUtil.pay call and differ only in its first boolean
            // argument.
            ZhPayUtil.pay(false, getActivity(), app.getSendOrderGroupId(), orderType, String.valueOf(app.getPayPrice()));
        }else if(payType == 5){
            ZhPayUtil.pay(true, getActivity(), app.getSendOrderGroupId(), orderType, String.valueOf(app.getPayPrice()));
        }
    }

    /**
     * 跳转到网页支付
     */
    private void gotoNetPayActivity(String gid, String orderType, String orderMoney) {
        // Hands the three values to WebPayActivity as string extras under the keys gid, orderType
        // and orderMoney.
        Intent intent = new Intent(getActivity(), WebPayActivity.class);
        intent.putExtra("gid", gid);
        intent.putExtra("orderType", orderType);
        intent.putExtra("orderMoney", orderMoney);
        startActivity(intent);
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Unlike MeasureFragment, a refresh here does not check the network; it always requests
        // page one from the server.
        pageNumber = 1;
        loadOrderGroups(true);
    }


    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Always returns true, so the layout shows load-more until restoreBgaState ends it.
        loadOrderGroups(false);
        return true;
    }

    /**
     * Goes through the layout, which then calls onBGARefreshLayoutBeginRefreshing, so the refresh
     * indicator and the load stay paired.
     */
    public void beginRefreshing() {
        bgaRefreshLayout.beginRefreshing();
    }

    public void beginLoadingMore() {
        bgaRefreshLayout.beginLoadingMore();
    }


    /**
     * Stores the search text and then refreshes, so the results start again from page one with the
     * new filter.
     */
    public void searchOrder(String searchText) {
        this.searchText = searchText;
        beginRefreshing();
    }

    /**
     * Only clears the stored text; the list is not reloaded until the next refresh.
     */
    public void clearSearchText() {
        searchText = "";
    }
}
