/*
 * Lists the current user's sale order groups in a pull-to-refresh list. When online it loads them
 * page by page from the server; when offline it loads all of them at once from the local database.
 * Every start of the fragment triggers a refresh, which resets pageNumber to 1. Each page with
 * data bumps pageNumber, so the next load-more asks for the following page. Every load path ends
 * in restoreBgaState with the same isRefresh flag, which stops the matching spinner. Tapping a row
 * opens SaleDetailActivity with that group; in portrait the row's factory-order button opens it
 * with sendOrder set, which submits at once.
 */
package com.pelviren.kshow.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.android.volley.VolleyError;
import com.blankj.utilcode.utils.ScreenUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelviren.kshow.BaseFragment;
import com.pelviren.kshow.KshowDataCenter;
import com.pelviren.kshow.dao.ConsumerOrderGroupService;
import com.pelviren.kshow.dao.ConsumerOrderService;
import com.pelviren.kshow.entity.ConsumerOrderGroupWrap;
import com.pelviren.kshow.entity.SaleOrderData;
import com.pelviren.kshow.model.ConsumerOrder;
import com.pelviren.kshow.model.ConsumerOrderGroup;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.util.GsonUtil;
import com.pelviren.kshow.util.KshowUtil;
import com.pelviren.kshow.util.ListUtil;
import com.pelviren.kshow.util.NumberUtil;
import com.pelviren.kshow.util.TimeUtil;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.List;

public class SaleFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, AdapterView.OnItemClickListener {


    @ViewInject(R.id.bga_refresh_layout)
    private BGARefreshLayout bgaRefreshLayout;
    @ViewInject(R.id.lv_sale_orders)
    private ListView lvSaleOrders;
    /**
     * Next page to request, starting at 1; reset by each online refresh and advanced only after a
     * page that had data.
     */
    private int pageNumber = 1;
    private int pageSize = 10;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_sale, container, false);
        // Binds the @ViewInject fields against the inflated view; initRefreshLayout needs
        // bgaRefreshLayout already bound.
        ViewUtils.inject(this, view);
        initRefreshLayout();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setListener();

    }

    private void setListener() {
        lvSaleOrders.setOnItemClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Refreshing on every start reloads the list each time the user comes back from the detail
        // screen.
        beginRefreshing();

    }

    private void initRefreshLayout() {
        bgaRefreshLayout.setDelegate(this);

        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        bgaRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // An offline refresh ignores paging and shows everything stored locally.
        if (KshowUtil.hasNet(getActivity())) {
            //如果有网络
            pageNumber = 1;
            loadSaleOrderData(true);
        } else {
            loadSaleOrderDataFromLocal();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false offline tells the layout no load-more started, so there is no footer to
        // stop; online, loadSaleOrderData stops it when the request ends.
        if (KshowUtil.hasNet(getActivity())) {
            loadSaleOrderData(false);
            return true;
        }

        return false;
    }

    private void loadSaleOrderData(final boolean isRefresh) {
        // Page number and size go in the path after the user id; with pageSize 10 and pageNumber 3
        // the server is asked for the third block of ten.
        String url = "http://app.example/kshow_slim/consumerorders/" + getUser().getUid() + "/" + pageNumber + "/" + pageSize;
        VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
            @Override
            public void success(String result) {
                try {
                    if (!TextUtils.isEmpty(result)) {
                        //成功得到消息
                        SaleOrderData saleOrderData = GsonUtil.fromJson(result, SaleOrderData.class);
                        List<ConsumerOrderGroupWrap> consumerOrderGroupWraps = saleOrderData.result;
                        // An empty page on refresh clears the old rows so the list matches the
                        // server. On load-more the rows stay and pageNumber is not advanced, so a
                        // later load-more asks for the same page again.
                        if (ListUtil.isListEmpty(consumerOrderGroupWraps)) {
                            if (isRefresh && adapter != null) {
                                adapter.clear();
                            }
                            Toast.makeText(getContext(), R.string.no_more_data, Toast.LENGTH_SHORT).show();
                            restoreBgaState(isRefresh);
                        } else {
                            // initAdapter stops the spinner itself, so this branch does not call
                            // restoreBgaState.
                            initAdapter(consumerOrderGroupWraps, isRefresh);
                            pageNumber++;
                        }

                    } else {
                        Toast.makeText(getContext(), R.string.no_more_data, Toast.LENGTH_SHORT).show();
                        restoreBgaState(isRefresh);
                    }
                } catch (Exception e) {
                    // A parse or UI error still stops the spinner and leaves the list as it was.
                    e.printStackTrace();
                    restoreBgaState(isRefresh);
                }
            }

            @Override
            public void failed(VolleyError e) {

                // A failed request shows the same no-more-data message as an empty page.
                Toast.makeText(getActivity(), R.string.no_more_data, Toast.LENGTH_SHORT).show();
                restoreBgaState(isRefresh);
            }
        });
    }

    /**
     * Created by the first initAdapter call; onItemClick and the row buttons read items from it.
     */
    QuickAdapter<ConsumerOrderGroupWrap> adapter;

    private void initAdapter(List<ConsumerOrderGroupWrap> datas, boolean isRefresh) {

        // The first call builds the adapter from datas whether it is a refresh or a load-more;
        // later calls replace all rows on refresh or append on load-more.
        if (adapter == null) {
            adapter = new QuickAdapter<ConsumerOrderGroupWrap>(getActivity(), R.layout.item_sale_order_list, datas) {
                @Override
                protected void convert(final BaseAdapterHelper helper, final ConsumerOrderGroupWrap item) {
                    // Rows alternate between white and a light grey by position.
                    if (helper.getPosition() % 2 == 0) {
                        helper.getView().setBackgroundColor(Color.WHITE);
                    } else {
                        helper.getView().setBackgroundColor(Color.parseColor("#FAFAFA"));
                    }

                    float totalPrice = KshowDataCenter.getCustomTotalPrice(item.customOrders);
                    // The remaining amount is the total of the group's orders minus the down
                    // payment parsed by NumberUtil; for example, a total of 500 with down payment
                    // "200" shows 300.0.
                    Float remainMoney = totalPrice - NumberUtil.parseFloat(item.getDownPayment());
                    helper.setText(R.id.tv_name, item.getName())
                            .setText(R.id.tv_address, item.getAddress())
                            .setText(R.id.tv_sale_time, TimeUtil.dateWithPlaceHolder(item.getCreateTime()))
                            .setText(R.id.tv_money, String.valueOf(totalPrice))
                            .setText(R.id.tv_predict_measure_time, TimeUtil.dateWithPlaceHolder(item.getPreMeasureTime()))
                            .setText(R.id.tv_order_money, item.getDownPayment() + getString(R.string.money_rmb))
                            .setText(R.id.tv_remain_money, remainMoney + getString(R.string.money_rmb))
                            .setText(R.id.tv_notice, item.getPs())
                    ;

                    // The factory-order click listener is set only when the screen is in portrait.
                    if (ScreenUtils.isPortrait()) {

                        helper.setOnClickListener(R.id.tv_order_to_factory, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Looks the item up by the helper's position at click time instead
                                // of using the item captured by convert.
                                ConsumerOrderGroupWrap consumerOrderGroupWrap = adapter.getItem(helper.getPosition());
                                Intent intent = new Intent(getActivity(), SaleDetailActivity.class);
                                intent.putExtra("orderGroupWrap", consumerOrderGroupWrap);
                                intent.putExtra("sendOrder", true);
                                startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.left_in, R.anim.push_left_out);
                            }
                        });
                    }
                }
            };
            lvSaleOrders.setAdapter(adapter);
        } else {
            if (isRefresh) {
                adapter.replaceAll(datas);
            } else {
                adapter.addAll(datas);
            }
        }
        restoreBgaState(isRefresh);
    }

    /**
     * Stops whichever indicator the load started: the refresh header for a refresh, the footer for
     * a load-more.
     */
    private void restoreBgaState(boolean isRefresh) {
        if (isRefresh) {
            bgaRefreshLayout.endRefreshing();
        } else {
            bgaRefreshLayout.endLoadingMore();
        }
    }

    /**
     * Starting the layout from code goes through the delegate callbacks above, the same as a user
     * pull.
     */
    public void beginRefreshing() {
        bgaRefreshLayout.beginRefreshing();
    }

    public void beginLoadingMore() {
        bgaRefreshLayout.beginLoadingMore();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the detail screen without sendOrder, so the user can review and edit the group
        // before ordering.
        ConsumerOrderGroupWrap consumerOrderGroupWrap = adapter.getItem(position);
        Intent intent = new Intent(getActivity(), SaleDetailActivity.class);
        intent.putExtra("orderGroupWrap", consumerOrderGroupWrap);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.left_in, R.anim.push_left_out);
    }

    /**
     * 从本地加载数据
     */
    private void loadSaleOrderDataFromLocal() {

        // Each stored group is copied into a wrap by a JSON round trip and given the orders loaded
        // by the group's id. The result replaces the list as a refresh.
        List<ConsumerOrderGroup> consumerOrderGroups = ConsumerOrderGroupService.getInstance().loadAll();
        if (isListEmpty(consumerOrderGroups)) {
            // With nothing stored, the existing rows are left as they are and only the refresh
            // header is stopped.
            restoreBgaState(true);
            return;
        }
        List<ConsumerOrderGroupWrap> datas = new ArrayList<>();
        for (int i = 0; consumerOrderGroups != null && i < consumerOrderGroups.size(); i++) {
            ConsumerOrderGroup consumerOrderGroup = consumerOrderGroups.get(i);
            String json = GsonUtil.toJson(consumerOrderGroup);
            ConsumerOrderGroupWrap consumerOrderGroupWrap = GsonUtil.fromJson(json, ConsumerOrderGroupWrap.class);
            // 获取订单
            List<ConsumerOrder> orders = ConsumerOrderService.getInstance().loadOrdersByGid(consumerOrderGroup.getId());
            consumerOrderGroupWrap.customOrders = orders;
            datas.add(consumerOrderGroupWrap);
        }
        initAdapter(datas, true);
    }
}
