/*
 * Shows the current shop's awards in a grid that pages through a remote list, ten per request, and
 * lets the user open or delete them. Each time the screen starts, the refresh layout begins
 * refreshing, which calls back onBGARefreshLayoutBeginRefreshing and fetches page 1; pulling for
 * more fetches the next page. Both paths go through loadAwards, which replaces or extends the
 * shared awards list, redraws the grid via refreshAwards and then ends the spinner via
 * restoreRefresh. The awards list and curPage are shared by these callbacks, and grid positions
 * index straight into that list.
 */
package com.pelviren.kshow.campaign;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.campaign.activity.AddActivityAwardActivity;
import com.pelviren.kshow.campaign.activity.TotalAwardsAdapter;
import com.pelviren.kshow.campaign.model.AwardBeanList;
import com.pelviren.kshow.campaign.model.Awards;
import com.pelviren.kshow.campaign.model.Shop;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.util.DialogUtil;
import com.pelviren.kshow.util.SharedPreferencesTool;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.List;

public class TotalAwardsActivity extends BaseActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Page size sent in each request URL; together with the page number it selects which slice of
     * the shop's awards comes back.
     */
    private static final int pageSize = 10;
    /**
     * Passed as the "from" extra on every intent this screen starts.
     */
    public final static String tagName = TotalAwardsActivity.class.getSimpleName();
    @Bind(R.id.gridView)
    GridView gridView;
    private RelativeLayout rlAddAward;
    private RelativeLayout rlDeleteAward;
    private TotalAwardsAdapter adapter;
    /**
     * True while the completion button is shown instead of the delete button; handed to the
     * adapter on each later refresh.
     */
    private boolean isEditMode;
    private RelativeLayout rlDeleteAwardCmp;
    /**
     * Last page requested: reset to 1 on a successful refresh, raised before a load-more and
     * lowered again if that load fails, so a failed page is asked for again next time.
     */
    private int curPage = 1;
    /**
     * Backing list for the grid; positions from item clicks and delete clicks index into it, so it
     * must stay in step with what the adapter shows.
     */
    private List<Awards> awards = new ArrayList<>();

    @Bind(R.id.bga_refresh_layout)
    BGARefreshLayout bgaRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_total_awards);
        // Must run before initView and setListener, which use the bound gridView and
        // bgaRefreshLayout.
        ButterKnife.bind(this);
        initView();
        setListener();
    }

    private void initView() {
        ((TextView) findViewById(com.pelviren.custom.R.id.tv_title)).setText("奖品管理");
        rlAddAward = (RelativeLayout) findViewById(R.id.rl_add_award);
        rlDeleteAward = (RelativeLayout) findViewById(R.id.rl_delete_award);
        rlDeleteAwardCmp = (RelativeLayout) findViewById(R.id.rl_delete_award_cmp);
        initRefreshLayout();

    }

    private void setListener() {
        rlAddAward.setOnClickListener(this);
        rlDeleteAward.setOnClickListener(this);
        rlDeleteAwardCmp.setOnClickListener(this);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(parent.getContext(), AddActivityAwardActivity.class);
                // The grid position is used directly as an index into awards.
                Awards award = awards.get(position);
                intent.putExtra("award", award);
                intent.putExtra("from", tagName);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refetches page 1 on every start, including when the user comes back from another screen.
        bgaRefreshLayout.beginRefreshing();
    }

    /**
     * pageNo selects the page, and isRefresh decides whether a success replaces the list or
     * appends to it. Example: page 2 yields a path ending /shop/<id>/2/10. Expects a Shop saved
     * under "shop" in shared preferences.
     */
    private void loadAwards(int pageNo, final boolean isRefresh) {
        SharedPreferencesTool sp = new SharedPreferencesTool(this);
        Shop shop = sp.getBean("shop", Shop.class);

        String url = "http://www.kshop-api.example/slim_kshop/1.0.0/award/awards/shop/" + shop.id + "/" + pageNo + "/" + pageSize;
        VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {
                // Clearing happens only once the response arrives, so the old items stay visible
                // while a refresh is in flight.
                if (isRefresh) {
                    awards.clear();
                    curPage = 1;
                }
                AwardBeanList awardBeanList = new Gson().fromJson(response, AwardBeanList.class);
                // A null result or missing data adds nothing, but the grid is still redrawn and
                // the spinner still ends.
                if (awardBeanList != null && awardBeanList.data != null) {
                    awards.addAll(awardBeanList.data);
                }
                refreshAwards();
                restoreRefresh();
            }

            @Override
            public void failed(VolleyError error) {
                // Undoes the increment made in onBGARefreshLayoutBeginLoadingMore; e.g. a failed
                // load of page 3 drops curPage back to 2, so the next load-more asks for page 3
                // again.
                if (!isRefresh) {
                    curPage--;
                }
                restoreRefresh();
            }
        });
    }

    /**
     * The first call creates the adapter over the awards list; later calls pass the edit flag and
     * notify the adapter. The delete listener is set again on every call.
     */
    private void refreshAwards() {
        if (adapter == null) {
            adapter = new TotalAwardsAdapter(this, awards);
            gridView.setAdapter(adapter);
        } else {
            adapter.setIsEdit(isEditMode);
            adapter.notifyDataSetChanged();
        }
        adapter.setDelClickListener(new TotalAwardsAdapter.DelClickListener() {
            @Override
            public void setDelClickListener(int position) {
                showDelDialog(position);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_add_award:
                addAwards();
                break;
            case R.id.rl_delete_award:
                // Entering edit mode swaps the delete button for the completion button and redraws
                // the grid with the flag set.
                rlDeleteAward.setVisibility(View.GONE);
                rlDeleteAwardCmp.setVisibility(View.VISIBLE);
                this.isEditMode = true;
                refreshAwards();
                break;
            case R.id.rl_delete_award_cmp:
                rlDeleteAwardCmp.setVisibility(View.GONE);
                rlDeleteAward.setVisibility(View.VISIBLE);
                this.isEditMode = false;
                refreshAwards();
                break;
        }
    }

    /**
     * position is the index confirmed in the dialog. It is removed from awards only after the
     * server reports success; a failure just closes the progress dialog and leaves the list
     * unchanged.
     */
    private void delAwards(Awards award, final int position) {
        DialogUtil.showProgressDialog(this, "正在删除");
        String url = "http://www.kshop-api.example/slim_kshop/1.0.0/activities/delete/activities/" + award.id;
        VolleyUtil.doPost(url, null, new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {
                DialogUtil.dismissProgressDialog();
                awards.remove(position);
                refreshAwards();
            }

            @Override
            public void failed(VolleyError error) {
                DialogUtil.dismissProgressDialog();
            }
        });
    }

    private void addAwards() {
        Intent intent = new Intent(this, AddActivityAwardActivity.class);
        intent.putExtra("from", tagName);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful result from a screen started here triggers a full reload of page 1.
        if (resultCode == RESULT_OK) {
            bgaRefreshLayout.beginRefreshing();
        }
    }

    /**
     * Asks before deleting; the award is read from awards at the given position only when the user
     * confirms.
     */
    protected void showDelDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("是否删除该奖品?");
        builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Awards award = awards.get(position);
                delAwards(award, position);
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog noticeDialog = builder.create();
        noticeDialog.show();
    }

    private void initRefreshLayout() {
        // Registers this activity so begin-refresh and load-more callbacks reach loadAwards.
        bgaRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        bgaRefreshLayout.setRefreshViewHolder(refreshViewHolder);

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadAwards(1, true);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Advances before requesting, and the failure callback in loadAwards steps back. Returning
        // true lets the layout treat the load-more as started, which restoreRefresh later ends.
        curPage++;
        loadAwards(curPage, false);
        return true;
    }

    /**
     * Ends whichever indicator is active: the load-more footer if it is running, otherwise the
     * pull-down refresh.
     */
    private void restoreRefresh() {
        if (bgaRefreshLayout.isLoadingMore()) {
            bgaRefreshLayout.endLoadingMore();
        } else if (!bgaRefreshLayout.isLoadingMore()) {
            bgaRefreshLayout.endRefreshing();
        }
    }
}
