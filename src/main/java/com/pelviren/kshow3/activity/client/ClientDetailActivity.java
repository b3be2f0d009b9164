/*
 * Shows one ClientInfo passed in the intent and lets the user toggle its binding to a door client
 * and its enabled state. onCreate binds views and fills them from the extra. onResume asks the
 * server again whether any door client carries this client's id, so the bind label is correct
 * after returning from BindClientActivity. Taps on the bind label either unbind directly or open
 * the bind screen. Taps on the state label confirm in a dialog before calling the start or stop
 * endpoint.
 */
package com.pelviren.kshow3.activity.client;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pelviren.kshow.AppConstants;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.util.ToastUtil;
import com.pelviren.kshow2.R;
import com.pelviren.kshow3.activity.check.DManagerUtil;
import com.pelviren.kshow3.bean.ClientInfoBean;
import com.pelviren.kshow3.bean.DoorClientData;
import com.pelviren.kshow3.bean.UnBindClientData;

public class ClientDetailActivity extends BaseActivity {
    @Bind(com.pelviren.custom.R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_client_name)
    TextView tvClientName;
    @Bind(R.id.tv_client_telephone)
    TextView tvClientTelephone;
    @Bind(R.id.tv_login_times)
    TextView tvLoginTimes;
    @Bind(R.id.tv_order_view_times)
    TextView tvOrderViewTimes;
    @Bind(R.id.tv_last_login_time)
    TextView tvLastLoginTime;
    @Bind(R.id.tv_bind_state)
    TextView tvBindState;
    @Bind(R.id.tv_state)
    TextView tvState;
    @Bind(R.id.tv_password)
    TextView tvPassword;

    /**
     * Read from the "ClientInfo" extra in initData; later handlers use it and assume it is
     * non-null.
     */
    private ClientInfoBean.ClientInfo clientInfo;
    /**
     * Mirrors the bind label's text and decides whether a tap unbinds or opens the bind screen;
     * changed only through setBindState.
     */
    boolean isBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_detail2);
        // Views must be bound before initData writes to them.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkBindState();
    }

    /**
     * Fetches the door clients for the current user and marks this client bound if any has a
     * kshow_id equal to clientInfo's id. An empty body or a request failure leaves the current
     * state unchanged.
     */
    private void checkBindState() {
        String url = String.format("http://api.example/kcircle/public/user/get_distributor_by_kshow_id/%s", getUser_2().getUid());
        VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
            @Override
            public void success(String result) {
                if (!TextUtils.isEmpty(result)) {
                    DoorClientData doorClientData = new Gson().fromJson(result, DoorClientData.class);
                    for (DoorClientData.DoorClient doorClient : doorClientData.getData()) {
                        if (!TextUtils.isEmpty(doorClient.getKshow_id())) {
                            if (doorClient.getKshow_id().equals(clientInfo.getId())) {
                                setBindState(true);
                                return;
                            }
                        }
                    }
                    setBindState(false);
                }
            }

            @Override
            public void failed(VolleyError error) {

            }
        });
    }

    private void initData() {
        clientInfo = (ClientInfoBean.ClientInfo) getIntent().getSerializableExtra("ClientInfo");
        tvTitle.setText(R.string.client_detail);
        tvClientName.setText(clientInfo.getUsername());
        tvClientTelephone.setText(clientInfo.getTelephone());
        tvLoginTimes.setText(clientInfo.getLogin_times());
        // A missing view count is shown as "0" instead of blank.
        String viewTimes = "0";
        if (!TextUtils.isEmpty(clientInfo.getView_times())) {
            viewTimes = clientInfo.getView_times();
        }
        tvOrderViewTimes.setText(viewTimes);
        tvLastLoginTime.setText(clientInfo.getLast_active());
        // Sets the initial state from the extra; checkBindState in onResume may then replace it
        // with the server's answer.
        setBindState(clientInfo.isBindState());
        // is_start 1 means in use; any other value is shown as not in use.
        tvState.setText(clientInfo.getIs_start() == 1 ? getString(R.string.in_use) :
                getString(R.string.un_use));
        tvPassword.setText(clientInfo.getPassword());
    }

    /**
     * Keeps isBind and the label in step: a bound client shows the unbind text, an unbound one the
     * bind text.
     */
    private void setBindState(boolean bindState) {
        isBind = bindState;
        if (isBind) {

            tvBindState.setText(R.string.un_bind_client);
        } else {
            tvBindState.setText(R.string.bind_client);
        }
        tvBindState.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvBindState.getPaint().setAntiAlias(true);//抗锯齿

    }

    private void unBindDoorClient() {
        String url = "http://api.example/kcircle/public/user/unbind_men_kshow";
        UnBindClientData data = new UnBindClientData(clientInfo.getId());
        String jsonBody = new Gson().toJson(data);
        VolleyUtil.doPostJson(url, jsonBody, new VolleyUtil.CallBack() {
            @Override
            public void success(String result) {
                // Any body containing "ok" counts as success; only then is the local state
                // switched to unbound.
                if (!TextUtils.isEmpty(result) && result.contains("ok")) {
                    Toast.makeText(getApplicationContext(), R.string.unbind_client_success, Toast.LENGTH_SHORT).show();
                    setBindState(false);
                } else {
                    Toast.makeText(getApplicationContext(), R.string.un_bind_client_failed, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failed(VolleyError error) {
                Toast.makeText(getApplicationContext(), R.string.un_bind_client_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void record() {
    }

    /**
     * Binding happens in BindClientActivity; the updated state is picked up when onResume runs on
     * return.
     */
    private void bindClient() {
        Intent intent = new Intent(this, BindClientActivity.class);
        intent.putExtra("ClientInfo", clientInfo);
        startActivity(intent);
    }

    private void loginWithClientInfo() {

    }


    /**
     * Only the ids listed here get a click listener, so only their cases in the switch below can
     * run.
     */
    @OnClick({R.id.tv_client_telephone, R.id.tv_bind_state, R.id.tv_check_order, R.id.tv_state, R.id.iv_edit, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_check_order:
                DManagerUtil.getDInfo(this, clientInfo.getId(), true);
                break;
            case R.id.tv_login_detail:
                record();
                break;
            case R.id.tv_bind_state:
                if (isBind) {
                    unBindDoorClient();
                } else {
                    bindClient();
                }
                break;
            // The dialog wording depends on the current state; the actual request waits for the
            // positive button.
            case R.id.tv_state:
                if (clientInfo.getIs_start() == 1) {
                    showNoticeDialog(getString(R.string.should_un_use_client));
                } else {
                    showNoticeDialog(getString(R.string.should_in_use_client));
                }
                break;
            case R.id.tv_login:
                loginWithClientInfo();
                break;
            case R.id.iv_edit:
                Intent intent = new Intent(this, EditClientActivity.class);
                intent.putExtra("ClientInfo", clientInfo);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    /**
     * Confirm dismisses the dialog and then calls changeClientState; cancel only dismisses.
     */
    private void showNoticeDialog(String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.tip);

        builder.setMessage(message);

        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                changeClientState();
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });

        Dialog noticeDialog = builder.create();

        noticeDialog.show();

    }

    /**
     * Picks the stop endpoint for a client in use and the start endpoint otherwise, appending the
     * client id as a query parameter.
     */
    private void changeClientState() {
        String url;
        if (clientInfo.getIs_start() == 1) {
            url = AppConstants.KshowWebsiteApiUrl.STOP_CLIENT;
        } else {
            url = AppConstants.KshowWebsiteApiUrl.START_CLIENT;
        }
        VolleyUtil.doGet(url + "&id=" + clientInfo.getClientid(), new VolleyUtil.CallBack() {
            @Override
            public void success(String result) {
                Log.i("client", result + "^_^");
                // Only the exact reply "yes" changes local state; other replies and failures are
                // ignored silently.
                if (result.equals("yes")) {
                    // The toast uses the old state, so stopping an in-use client reports "已禁用".
                    ToastUtil.showToast(ClientDetailActivity.this, clientInfo.getIs_start() == 1 ? "已禁用" : "已启用");
                    // Example: is_start 1 becomes 2 and the label shows un_use; any value other
                    // than 1 becomes 1.
                    clientInfo.setIs_start(clientInfo.getIs_start() == 1 ? 2 : 1);
                    tvState.setText(clientInfo.getIs_start() == 1 ? getString(R.string.in_use) :
                            getString(R.string.un_use));
                }
            }

            @Override
            public void failed(VolleyError error) {

            }
        });
    }
}
