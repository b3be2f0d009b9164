/*
 * Shows the signed-in user's client list in a grid, loading a cached copy first and then
 * refreshing it from the network each time the screen resumes. getClientInfos fetches the list,
 * getKshowBindState then fetches distributor records to flag which clients are bound, and both
 * paths end in initAdapter, which sorts by the current sortType, filters by searchText and hands
 * the result to ManageClientAdapter. tempClints holds the full unfiltered list shared by the
 * loaders and by deleteLocation, while the adapter holds only the rows shown. A long press opens a
 * delete confirmation for one user type, and the sort dialog reorders the shown rows and keeps the
 * choice for later reloads.
 */
package com.pelviren.kshow3.activity.client;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pelviren.kshow.AppConstants;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.util.DialogUtil;
import com.pelviren.kshow.util.ListUtil;
import com.pelviren.kshow.util.ModuleStatisticsRequest;
import com.pelviren.kshow2.R;
import com.pelviren.kshow3.bean.ClientInfoBean;
import com.pelviren.kshow3.bean.DoorClientData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ManageClientActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.gv_clients)
    GridView gvClients;
    @Bind(R.id.edit_text_search)
    EditText etSearchInput;
    @Bind(R.id.ll_operate)
    LinearLayout llOperate;
    @Bind(R.id.ll_search)
    LinearLayout llSearch;
    /**
     * Kshow ids of distributors returned by the bind-state request; it is rebuilt on each
     * successful response and used only to set each client's bind flag.
     */
    private List<String> bindKshowIdList = new ArrayList<>();
    private ManageClientAdapter adapter;
    /**
     * Full client list before search filtering; deleteLocation removes from it and re-saves it, so
     * it has to mirror the latest loaded data.
     */
    private List<ClientInfoBean.ClientInfo> tempClints = new ArrayList<>();
    /**
     * Index chosen in the sort dialog and passed to ClientInfoSortComparator; it starts at 0, so
     * the first load uses that comparator's type 0 ordering.
     */
    private int sortType;
    /**
     * Null or empty means no filter; it is set only by the search-all button, and cancelling the
     * search bar leaves it unchanged.
     */
    private String searchText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_client);
        ButterKnife.bind(this);
        // The fields are filled by ButterKnife.bind, so initData must run after it or tvTitle
        // would still be null.
        initData();

        ModuleStatisticsRequest.statistics("管理经销商");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the list on return from the add or detail
        // screens.
        getClientInfos();
    }

    private void initData() {
        tvTitle.setText(R.string.manage_client);
    }

    private void getClientInfos() {
        // Without a signed-in user nothing is loaded and the grid keeps whatever it showed before.
        if (getUser_2() == null) {
            return;
        }
        List<ClientInfoBean.ClientInfo> clientInfos = spTool.loadClientInfoBean();
        // With no cache a progress dialog covers the wait; with a cache the saved list is shown at
        // once and the network result replaces it later.
        if (ListUtil.isListEmpty(clientInfos)) {
            DialogUtil.showSweetProgressDialog(this, "正在加载", getResources().getColor(R.color.main_orange_color));
        } else {
            tempClints.addAll(clientInfos);
            initAdapter(clientInfos);
        }
        // The uid is appended as a further query parameter, so the base URL must already carry a
        // query string.
        String url = AppConstants.KshowWebsiteApiUrl.GET_ALL_CLIENT_INFO_BY_UID1 + "&uid=" + getUser_2().getUid();
        VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
            @Override
            public void success(String result) {
                if (!TextUtils.isEmpty(result)) {
                    ClientInfoBean clientInfoBean = new Gson().fromJson(result, ClientInfoBean.class);
                    // tempClints is refilled here before the bind states are known, so it holds
                    // the same objects that getKshowBindState later flags and saves.
                    List<ClientInfoBean.ClientInfo> data = clientInfoBean.getData();
                    tempClints.clear();
                    tempClints.addAll(data);
                    // The fresh list is displayed only after the second request, so the grid never
                    // shows network data without bind flags.
                    getKshowBindState(data);
                }
            }

            @Override
            public void failed(VolleyError error) {
                Toast.makeText(getApplicationContext(), "网络错误", Toast.LENGTH_SHORT).show();
                DialogUtil.dismissProgressDialog();
            }
        });

    }

    // Marks each client as bound when its id appears among the distributors' kshow ids
    private void getKshowBindState(final List<ClientInfoBean.ClientInfo> data) {
        String url = String.format("http://service.example/api/public/user/get_distributor_by_kshow_id/%s", getUser_2().getUid());
        VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
            @Override
            public void success(String result) {
                // The progress dialog is dismissed before parsing so it closes even when the
                // result is empty.
                DialogUtil.dismissProgressDialog();
                if (!TextUtils.isEmpty(result)) {
                    bindKshowIdList.clear();
                    DoorClientData doorClientData = new Gson().fromJson(result, DoorClientData.class);
                    for (DoorClientData.DoorClient doorClient : doorClientData.getData()) {
                        // Empty kshow ids are skipped so they cannot match a client id.
                        if (!TextUtils.isEmpty(doorClient.getKshow_id()))
                            bindKshowIdList.add(doorClient.getKshow_id());
                    }
                    for (ClientInfoBean.ClientInfo clientInfo : data) {
                        // Matching is exact string equality of the client's id against the
                        // collected kshow ids; with ids a and b collected, a client with id b is
                        // flagged bound and one with id c unbound.
                        if (bindKshowIdList.contains(clientInfo.getId())) {
                            clientInfo.setBindState(true);
                        } else {
                            clientInfo.setBindState(false);
                        }
                    }
                    // The flagged list becomes the cache read by the next getClientInfos, so the
                    // next visit shows bind states before any request finishes.
                    spTool.saveClientInfoBean(data);
                    initAdapter(data);
                }
            }

            @Override
            public void failed(VolleyError error) {
                DialogUtil.dismissProgressDialog();
            }
        });
    }

    private void initAdapter(List<ClientInfoBean.ClientInfo> data) {
        // The sort works on the passed list itself, so the cached list or tempClints is reordered
        // too; filtering comes after sorting so the filtered rows keep the chosen order.
        Collections.sort(data, new ClientInfoSortComparator(sortType));
        if (!TextUtils.isEmpty(searchText)) {
            data = getSearchData(data);
        }
        // The adapter is created once and later reloads only swap its contents, so the grid keeps
        // the same adapter.
        if (adapter == null) {
            adapter = new ManageClientAdapter(this, data);
            gvClients.setAdapter(adapter);
        } else {
            adapter.replaceAll(data);
        }
    }

    private List<ClientInfoBean.ClientInfo> getSearchData(List<ClientInfoBean.ClientInfo> data) {
        List<ClientInfoBean.ClientInfo> searchData = new ArrayList<>();
        for (ClientInfoBean.ClientInfo clientInfo : data) {
            // Matching is a case-sensitive substring test on name or phone; with searchText ab, a
            // client named Tabby is kept whatever its phone.
            if (clientInfo.getUsername().contains(searchText) || clientInfo.getTelephone().contains(searchText)) {
                searchData.add(clientInfo);
            }
        }
        return searchData;
    }


    @OnItemClick(R.id.gv_clients)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ClientDetailActivity.class);
        // The item comes from the adapter, so the position refers to the sorted and filtered rows
        // on screen, not to tempClints.
        intent.putExtra("ClientInfo", adapter.getItem(position));
        startActivity(intent);
    }

    @OnItemLongClick(R.id.gv_clients)
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Only a user whose type is the string "0" gets the delete dialog; for other users the
        // long press is still consumed by returning true.
        if (getUser_2().getType().equals("0")) {
            showNoticeDialog(adapter.getItem(position));
        }
        return true;
    }

    @OnClick({R.id.iv_add_client, R.id.iv_sort, R.id.btn_search_all, R.id.iv_search, R.id.tv_search_cancel,R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add_client:
                Intent intent = new Intent(this, AddClientActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_sort:
                showSortDialog(v);
                break;
            case R.id.btn_search_all:
                // An empty field clears the filter on the reload that follows, since initAdapter
                // skips filtering for empty text.
                searchText = etSearchInput.getText().toString();
                getClientInfos();
                break;
            case R.id.iv_search:
                // The search bar and the operation bar replace each other, so exactly one of them
                // is visible after either button.
                llSearch.setVisibility(View.VISIBLE);
                llOperate.setVisibility(View.GONE);
                break;
            case R.id.tv_search_cancel:
                llSearch.setVisibility(View.GONE);
                llOperate.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void showSortDialog(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dlg_install_location, null);
        ListView lv = (ListView) contentView.findViewById(R.id.lv);
        String[] states = getResources().getStringArray(R.array.login_sort);
        lv.setAdapter(new ArrayAdapter(this, R.layout.item_measure_filter, states));
        builder.setView(contentView);
        final AlertDialog alertDialog = builder.create();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sorting the adapter's own list in place and notifying the adapter reorders the
                // rows without a reload; sortType is stored so the next initAdapter applies the
                // same order.
                List<ClientInfoBean.ClientInfo> data = adapter.getData();
                alertDialog.dismiss();
                ClientInfoSortComparator comparator = new ClientInfoSortComparator(position);
                Collections.sort(data, comparator);
                adapter.notifyDataSetChanged();
                sortType = position;
            }
        });
        int[] location = new int[2];
        v.getLocationOnScreen(location);

        // Show the dialog just below the middle of the sort button
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.TOP | Gravity.LEFT;
        attributes.x = location[0];
        // A button whose top is at 300 px with a height of 80 px puts the dialog's top at 340 px,
        // aligned with the button's left edge.
        attributes.y = location[1] + v.getHeight() / 2;
        window.setAttributes(attributes);
        alertDialog.show();
    }

    private void showNoticeDialog(final ClientInfoBean.ClientInfo clientInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.tip);
        builder.setMessage(R.string.delete_client_msg);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                deleteClient(clientInfo);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        final Dialog noticeDialog = builder.create();
        noticeDialog.show();
    }

    private void deleteClient(final ClientInfoBean.ClientInfo info) {
        // The client's clientid is sent as the id parameter and its id as the uid parameter.
        String url = AppConstants.KshowWebsiteApiUrl.DELETE_CLIENT + "&id=" + info.getClientid() + "&uid=" + info.getId();
        VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
            @Override
            public void success(String result) {
                // Local removal happens only after the server answers successfully; on failure the
                // list is left as it was.
                deleteLocation(info);
            }

            @Override
            public void failed(VolleyError error) {

            }
        });
    }

    private void deleteLocation(ClientInfoBean.ClientInfo deleteClient) {
        // The loop stops right after the removal because continuing a for-each over a list that
        // was just modified would throw ConcurrentModificationException; only the first client
        // with a matching id is removed.
        for (ClientInfoBean.ClientInfo info : tempClints) {
            if (info.getId().equals(deleteClient.getId())) {
                tempClints.remove(info);
                break;
            }
        }
        // The shortened list is cached again and redisplayed with the current sort and search
        // applied.
        spTool.saveClientInfoBean(tempClints);
        initAdapter(tempClints);
    }
}
