/*
 * Screen that lists the distributors tied to the logged-in account, so that one can be chosen for
 * the client passed in the "ClientInfo" extra. onCreate reuses the client list layout with its add
 * button hidden, wires the back and row clicks, and starts loadDoorClients. The adapter exists
 * only after that request returns data, and it receives both the chosen client and the list.
 */
package com.pelviren.kshow3.activity.client;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow2.R;
import com.pelviren.kshow3.bean.ClientInfoBean;
import com.pelviren.kshow3.bean.DoorClientData;

/**
 * 绑定门店经销商：列出本厂的门店经销商，选中一个后由 BindClientAdapter 绑定到客户 "ClientInfo"。
 */
public class BindClientActivity extends BaseActivity {
    private ListView lvClients;
    /**
     * Null until the list loads. Row clicks cannot come earlier, because the ListView has no rows
     * before the adapter is set.
     */
    private BindClientAdapter adapter;
    private ClientInfoBean.ClientInfo clientInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kshow3_client_list);
        // Read before loading starts, since the response callback builds the adapter with it.
        clientInfo = (ClientInfoBean.ClientInfo) getIntent().getSerializableExtra("ClientInfo");
        ((TextView) findViewById(com.pelviren.custom.R.id.tv_title)).setText(R.string.bind_client);
        findViewById(R.id.btn_add_client).setVisibility(View.GONE);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lvClients = (ListView) findViewById(R.id.lv_kshow3_clients);
        lvClients.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only marks the chosen row and redraws; nothing is sent from here.
                adapter.setSelectPosition(position);
                adapter.notifyDataSetChanged();
            }
        });
        loadDoorClients();
    }

    private void loadDoorClients() {
        // The user's uid is the last path segment of the request.
        String url = String.format("http://api.example/kcircle/public/user/get_distributor_by_kshow_id/%s", getUser_2().getUid());
        VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
            @Override
            public void success(String result) {
                if (!TextUtils.isEmpty(result)) {
                    DoorClientData data = new Gson().fromJson(result, DoorClientData.class);
                    // A null result or a missing data array leaves the list without an adapter, so
                    // it stays empty.
                    if (data != null && data.getData() != null) {
                        adapter = new BindClientAdapter(BindClientActivity.this, clientInfo, data.getData());
                        lvClients.setAdapter(adapter);
                    }
                }
            }

            // Network failures are ignored: the list stays empty and no message is shown.
            @Override
            public void failed(VolleyError error) {
            }
        });
    }
}
