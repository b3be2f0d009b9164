/*
 * Shows the current user's prize-winning records in a list with pull-to-refresh and load-more.
 * Each start of the screen begins a refresh, and the layout's delegate callbacks call loadData,
 * which requests the records for the user's sid. A successful response replaces dataSource and
 * then creates or refreshes the adapter. Whatever the outcome, restoreBgaState stops whichever
 * indicator is running.
 */
package com.pelviren.kshow.campaign;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.entity.CampaignRecordBean;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.List;

public class CampaignRecordActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @Bind(R.id.imgbtn_left)
    ImageButton imgbtnLeft;
    @Bind(com.pelviren.custom.R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_right)
    Button btnRight;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.bga_refresh_layout)
    BGARefreshLayout bgaRefreshLayout;

    /**
     * Passed to the adapter when it is created; each response clears it and refills it in place.
     */
    private List<CampaignRecordBean.CampaignRecord> dataSource = new ArrayList<>();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campagin_record);
        ButterKnife.bind(this);
        tvTitle.setText("我的中奖纪录");
        initRefreshLayout();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart also runs when returning from another screen, so the list reloads every time it
        // becomes visible.
        bgaRefreshLayout.beginRefreshing();
    }

    private void initRefreshLayout() {
        bgaRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        bgaRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    private void restoreBgaState() {
        // Only one indicator runs at a time, so this ends load-more if that is active and
        // otherwise ends the refresh.
        if (bgaRefreshLayout.isLoadingMore()) {
            bgaRefreshLayout.endLoadingMore();
        } else {
            bgaRefreshLayout.endRefreshing();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(final BGARefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(final BGARefreshLayout refreshLayout) {
        // Load-more fetches the same whole list as a refresh, because loadData takes no page.
        loadData();
        return false;
    }

    public void loadData() {
        // The user's sid goes in the path, and the user name is sent as the "phone" parameter.
        String url = "http://test.kshop-api.example/slim_kshop/1.0.0/common/winlist/" + getUser_2().getSid();
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("phone", getUser_2().getUserName());
        httpUtils.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(final ResponseInfo<String> responseInfo) {
                processResponseData(responseInfo.result);
                restoreBgaState();
            }

            @Override
            public void onFailure(final HttpException error, final String msg) {
                // On failure the list keeps its previous rows; only the indicator is stopped.
                restoreBgaState();
            }
        });
    }

    private void processResponseData(String result) {
        // Cleared before parsing, so a response without data leaves an empty list instead of stale
        // rows.
        dataSource.clear();
        CampaignRecordBean campaignRecordBean = new Gson().fromJson(result, CampaignRecordBean.class);
        if (campaignRecordBean != null && campaignRecordBean.data != null) {
            dataSource.addAll(campaignRecordBean.data);
        }
        initAdapter();
    }
    CampaignRecordAdapter adapter;
    public void initAdapter(){
        // The adapter is created and attached on the first response; later responses only notify
        // it, since it was built on dataSource, whose contents were just replaced.
        if (adapter == null){
            adapter = new CampaignRecordAdapter(dataSource);
            listView.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
    }

}
