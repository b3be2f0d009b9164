/*
 * Lists candidate door clients for binding to one ClientInfo and sends the bind request for the
 * row the user selected. Each row shows whether it is already bound to this client, or else
 * whether its phone matches. The bind button appears only on the row whose position equals
 * selectPosition. A successful bind finishes the hosting BindClientActivity.
 */
package com.pelviren.kshow3.activity.client;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow2.R;
import com.pelviren.kshow3.bean.BindClientData;
import com.pelviren.kshow3.bean.BindClientResult;
import com.pelviren.kshow3.bean.ClientInfoBean;
import com.pelviren.kshow3.bean.DoorClientData;

import java.util.List;

public class BindClientAdapter extends QuickAdapter<DoorClientData.DoorClient> {
    /**
     * The client being bound; its id and telephone drive the match labels and the bind request.
     */
    private ClientInfoBean.ClientInfo clientInfo;
    /**
     * Index of the chosen row; -1 means none, which bindDoorClient rejects with a toast.
     */
    private int selectPosition = -1;

    public BindClientAdapter(Context context, ClientInfoBean.ClientInfo clientInfo, List<DoorClientData.DoorClient> data) {
        super(context, R.layout.item_bind_client, data);
        this.clientInfo = clientInfo;
    }

    @Override
    protected void convert(final BaseAdapterHelper helper, DoorClientData.DoorClient item) {
        helper.setText(R.id.tv_client_name, "名称：" + item.getUser_name());
        helper.setText(R.id.tv_client_telephone, "电话：" + item.getPhone());
        boolean hasBind = false;
        // Example: a client id "12" and a row kshow_id "12" give "当前绑定". Empty ids never match, so
        // an unbound row cannot be marked bound by two blanks.
        if (!TextUtils.isEmpty(clientInfo.getId()) && !TextUtils.isEmpty(item.getKshow_id())
                && clientInfo.getId().equals(item.getKshow_id())) {
            helper.setVisible(R.id.tv_match_state, true);
            helper.setText(R.id.tv_match_state, "当前绑定");
            hasBind = true;
        } else {
            helper.setVisible(R.id.tv_match_state, false);
        }

        // Only the selected row shows its button, so a new selection appears only once rows are
        // drawn again.
        if (selectPosition == helper.getPosition()) {
            helper.setVisible(R.id.btn_bind, true);
        } else {
            helper.setVisible(R.id.btn_bind, false);
        }
        // Every row's listener acts on selectPosition rather than on the row itself; this is
        // consistent because only the selected row's button is visible.
        helper.setOnClickListener(R.id.btn_bind, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bindDoorClient();
            }
        });

        if (!hasBind) {
            if (!TextUtils.isEmpty(clientInfo.getTelephone()) && clientInfo.getTelephone().equals(item.getPhone())) {
                helper.setVisible(R.id.tv_match_state, true);
                helper.setText(R.id.tv_match_state, "电话匹配");
            } else {
                helper.setVisible(R.id.tv_match_state, false);
            }
        }
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Stores the index only; nothing here redraws rows or checks the range.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    /**
     * Posts the selected door client id and this client's id as JSON, then reports the outcome
     * with a toast.
     */
    private void bindDoorClient() {
        if (selectPosition == -1) {
            Toast.makeText(context, "请选择一个经销商", Toast.LENGTH_SHORT).show();
        } else {
            final DoorClientData.DoorClient item = getItem(selectPosition);
            String url = "http://api.example/kcircle/public/user/bind_men_kshow";
            // The door client id is turned into a String by concatenation to fit BindClientData.
            BindClientData data = new BindClientData(item.getId() + "", clientInfo.getId());
            String jsonBody = new Gson().toJson(data);
            VolleyUtil.doPostJson(url, jsonBody, new VolleyUtil.CallBack() {
                @Override
                public void success(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        Gson gson = new Gson();
                        BindClientResult bindClientResult = gson.fromJson(result, BindClientResult.class);
                        // Success means the parsed result field equals "ok". Any other value, an
                        // empty body or a network failure shows the same failure toast.
                        if ("ok".equals(bindClientResult.getReturnX())) {
                            Toast.makeText(context, "绑定成功", Toast.LENGTH_SHORT).show();
                            // Closes the screen only when the adapter's context is that activity;
                            // in any other host the toast is the only feedback.
                            if (context instanceof BindClientActivity) {
                                BindClientActivity activity = (BindClientActivity) context;
                                activity.finish();
                            }
                        } else {
                            Toast.makeText(context, "绑定失败", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "绑定失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void failed(VolleyError error) {
                    Toast.makeText(context, "绑定失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
