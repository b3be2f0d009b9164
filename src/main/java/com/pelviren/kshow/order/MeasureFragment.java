/*
 * Shows a paged, pull-to-refresh list of measurement order groups for the current user, filtered
 * by a state code. A refresh resets to page one and fetches from the server when the network is
 * available. Offline, it instead rebuilds the list from locally stored groups and their orders,
 * and load-more works only online. Fetched groups get their ids copied into string id fields and
 * then go to one lazily created adapter, which replaces or appends rows. Tapping a row opens its
 * detail screen. Tapping the state label opens a filter dialog that changes the state and restarts
 * refreshing.
 */
package com.pelviren.kshow.order;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.android.volley.VolleyError;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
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
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow.util.TimeUtil;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 量尺
 */
public class MeasureFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, AdapterView.OnItemClickListener {

    /**
     * Bound by ViewUtils.inject in onCreateView; it must be set before initRefreshLayout runs,
     * since that method calls into it straight away.
     */
    @ViewInject(R.id.bga_refresh_layout)
    private BGARefreshLayout bgaRefreshLayout;

    @ViewInject(R.id.lv_measure_size)
    private ListView listView;

    /**
     * Next page to request. It is reset to 1 on an online refresh and incremented only after a
     * non-empty page is shown, so an empty or failed page is requested again on the next
     * load-more.
     */
    private int pageNumber = 1;

    private int pageSize = 10;

    /**
     * Null until the first load that reaches initAdapter; later loads replace or append its items
     * instead of creating a new adapter.
     */
    QuickAdapter<ConsumerOrderGroupWrap> adapter;

    /**
     * Comma-separated state filter sent both in the request path and to the local query. "1,2" is
     * the unfiltered default, and changeState sets it to "1", "2" or back to "1,2".
     */
    private String state = "1,2";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_measure, container, false);
        // Injection has to happen before initRefreshLayout, which uses the injected refresh
        // layout.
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
        listView.setOnItemClickListener(this);
    }

    private void initRefreshLayout() {
        bgaRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        bgaRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Starts a refresh on every start, so coming back to this screen reloads page one through
        // onBGARefreshLayoutBeginRefreshing.
        bgaRefreshLayout.beginRefreshing();
    }

    /**
     * Fetches page pageNumber of size pageSize for the user's uid and the current state. isRefresh
     * decides whether the results replace or extend the list, and which loading indicator gets
     * ended.
     */
    public void loadMeasureSizeData(final boolean isRefresh){
        // The path segments are uid, state, page and size in that order; with the default state on
        // the first page the tail is /1,2/1/10.
        String url = "http://kshow.example/kshow_slim/consumermeasureorderswithstate/" + getUser().getUid() + "/" + state + "/" + pageNumber + "/" + pageSize;
        VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {
                if(!TextUtils.isEmpty(response)){
                    SaleOrderData saleOrderData = GsonUtil.fromJson(response, SaleOrderData.class);
                    List<ConsumerOrderGroupWrap> consumerOrderGroupWraps = saleOrderData.result;
                    // An empty page ends the load without advancing pageNumber. On refresh the old
                    // rows are cleared, so a filter with no matches shows an empty list rather
                    // than stale rows.
                    if(ListUtil.isListEmpty(consumerOrderGroupWraps)){
                        if(isRefresh && adapter != null){
                            adapter.clear();
                        }
                        Toast.makeText(getContext(), R.string.no_more_data, Toast.LENGTH_SHORT).show();
                        restoreBgaState(isRefresh);
                        return;
                    }

                    // Ids must be copied into their string fields before the wraps reach the
                    // adapter and, through item clicks, the detail screen.
                    processId(consumerOrderGroupWraps);

                    initAdapter(consumerOrderGroupWraps, isRefresh);
                    // Advanced only after a page was shown; for example, after the first refresh
                    // it becomes 2, so the next load-more asks for page 2.
                    pageNumber++;
                }else{
                    Toast.makeText(getContext(), R.string.no_more_data, Toast.LENGTH_SHORT).show();
                    restoreBgaState(isRefresh);
                }
            }

            @Override
            public void failed(VolleyError error) {
                Toast.makeText(getContext(), "加载失败", Toast.LENGTH_SHORT).show();
                restoreBgaState(isRefresh);
            }
        });
    }

    /**
     * Copies each group's id, as a string, into both gid and sid, and each nested order's id into
     * its sid. A null order list is skipped, and the wraps are changed in place.
     */
    private void processId(List<ConsumerOrderGroupWrap> consumerOrderGroupWraps) {
        for (ConsumerOrderGroupWrap orderGroupWrap : consumerOrderGroupWraps) {
            String id = orderGroupWrap.getId().toString();
            orderGroupWrap.gid = id;
            orderGroupWrap.setSid(id);

            List<ConsumerOrder> customOrders = orderGroupWrap.customOrders;
            for (int i = 0; customOrders != null && i < customOrders.size(); i++) {
                ConsumerOrder consumerOrder = customOrders.get(i);
                String oid = consumerOrder.getId().toString();
                consumerOrder.setSid(oid);
            }
        }
    }

    /**
     * The first call builds the adapter with datas as its backing list and attaches it to the list
     * view. Later calls replace the rows on refresh or append them on load-more. Every call ends
     * the matching loading indicator.
     */
    private void initAdapter(List<ConsumerOrderGroupWrap> datas, boolean isRefresh) {
        if(adapter == null){
            adapter = new QuickAdapter<ConsumerOrderGroupWrap>(getActivity(), R.layout.item_measure_size_list, datas) {
                @Override
                protected void convert(BaseAdapterHelper helper, ConsumerOrderGroupWrap item) {

                    // Rows alternate backgrounds by position: even rows are white and odd rows a
                    // light gray.
                    if(helper.getPosition() % 2 == 0){
                        helper.getView().setBackgroundColor(Color.WHITE);
                    }else{
                        helper.getView().setBackgroundColor(Color.parseColor("#FAFAFA"));
                    }
                    // The money shown is the total that KshowDataCenter computes over the group's
                    // orders, not a stored field of the group.
                    float totalPrice = KshowDataCenter.getCustomTotalPrice(item.customOrders);
                    helper.setText(R.id.tv_name, item.getName())
                            .setText(R.id.tv_address, item.getAddress())
                            .setText(R.id.tv_sale_time, TimeUtil.dateWithPlaceHolder(item.getCreateTime()))
                            .setText(R.id.tv_money, String.valueOf(totalPrice))
                            .setText(R.id.tv_measure_time, TimeUtil.dateWithPlaceHolder(item.getMeasureTime()))
                            .setText(R.id.tv_measure_user, item.getMeasureUser())
                            .setText(R.id.tv_state, StringUtils.measureState(item.getMeasureState()))
                            .setText(R.id.tv_order_time, TimeUtil.dateWithPlaceHolder(item.getGrouporderTime()))
                            .setText(R.id.tv_notice, item.getPs());

                    TextView tvState = (TextView) helper.getView(R.id.tv_state);
                    // Only state "2" gets black text; every other state, including null, gets the
                    // other color.
                    if("2".equals(item.getMeasureState())){
                        tvState.setTextColor(Color.parseColor("#000000"));
                    }else{
                        tvState.setTextColor(Color.parseColor("#ccff6000"));
                    }
                }
            };

            listView.setAdapter(adapter);
        }else{
            if(isRefresh){
                adapter.replaceAll(datas);
            }else{
                adapter.addAll(datas);
            }
        }

        restoreBgaState(isRefresh);
    }

    /**
     * Refresh and load-more use separate indicators, so each path must end the one it started or
     * the layout stays in its loading state.
     */
    private void restoreBgaState(boolean isRefresh) {
        if(isRefresh){
            bgaRefreshLayout.endRefreshing();
        }else{
            bgaRefreshLayout.endLoadingMore();
        }
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // An offline refresh falls back to the locally stored data for the current state and
        // leaves pageNumber unchanged.
        if(KshowUtil.hasNet(getActivity())){
            pageNumber = 1;
            loadMeasureSizeData(true);
        }else{
            loadLocalData(state);
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (KshowUtil.hasNet(getActivity())) {
            loadMeasureSizeData(false);
            // Returning true keeps the layout in load-more until restoreBgaState ends it; when
            // offline, false is returned and no load is started.
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), MeasureDetailActivity.class);
        // position is used directly as the adapter index, which matches because no header view is
        // added to the list.
        ConsumerOrderGroupWrap item = adapter.getItem(position);
        intent.putExtra("measure", item);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }


    @OnClick(R.id.tv_state)
    public void changeState(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomDialog);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dlg_measure_filter, null);

        ListView lv = (ListView) contentView.findViewById(R.id.lv);
        // The entry order defines the mapping in the click handler below: position 0 is all, 1 is
        // not_measure, 2 is has_measure.
        String[] states = {getString(R.string.string_all), getString(R.string.not_measure), getString(R.string.has_measure)};

        lv.setAdapter(new ArrayAdapter(getActivity(), R.layout.item_measure_filter, states));

        builder.setView(contentView);
        final AlertDialog alertDialog = builder.create();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 1 selects "1" and position 2 selects "2". Anything else, including the
                // first entry, resets the filter to "1,2".
                switch (position){
                    case 1:
                        state = "1";
                        break;
                    case 2:
                        state = "2";
                        break;
                    default:
                        state = "1,2";
                        break;
                }
                alertDialog.dismiss();
                // Restarting the refresh resets pageNumber, or uses local data offline, and
                // reloads with the new state.
                bgaRefreshLayout.beginRefreshing();
            }
        });

        // Places the dialog's top-left corner at the tapped view's screen x, and at the view's
        // vertical middle plus 30 pixels. For example, a 60-pixel-high view at screen y 200 puts
        // the dialog at y 260.
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.LEFT | Gravity.TOP;
        attributes.x = location[0];
        attributes.y = location[1] + v.getHeight() / 2 + 30;
        window.setAttributes(attributes);

        alertDialog.show();
    }

    /**
     * 加载本地保存的数据
     */
    public void loadLocalData(String state) {
        // Not paged: all matching stored groups are loaded at once and always shown as a refresh.
        List<ConsumerOrderGroup> consumerOrderGroups = ConsumerOrderGroupService.getInstance().loadMeasureData(state);

        List<ConsumerOrderGroupWrap> datas = new ArrayList<>();
        for (int i = 0; consumerOrderGroups != null && i < consumerOrderGroups.size(); i++) {
            ConsumerOrderGroup consumerOrderGroup = consumerOrderGroups.get(i);

            // Each stored group becomes the wrap type through a Gson round trip, which copies
            // fields with matching names. It is then given its orders, looked up by the group id.
            String json = GsonUtil.toJson(consumerOrderGroup);
            ConsumerOrderGroupWrap consumerOrderGroupWrap = GsonUtil.fromJson(json, ConsumerOrderGroupWrap.class);

            List<ConsumerOrder> orders = ConsumerOrderService.getInstance().loadOrdersByGid(consumerOrderGroup.getId());
            consumerOrderGroupWrap.customOrders = orders;

            datas.add(consumerOrderGroupWrap);
        }

        // Passed as a refresh so the local rows replace whatever is shown and the refresh
        // indicator is ended.
        initAdapter(datas, true);
    }
}
