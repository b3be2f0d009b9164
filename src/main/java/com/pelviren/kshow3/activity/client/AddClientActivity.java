/*
 * Form screen that adds a client account. onCreate builds the ordered row list and hands it to
 * AddClientAdapter for the ListView. The back button finishes the screen, and the add button calls
 * addClient. addClient reads each row's value, checks the required ones and posts all set values
 * together with the user's uid. The screen closes only when the server's reply contains "yes".
 */
package com.pelviren.kshow3.activity.client;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.blankj.utilcode.utils.AppUtils;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow2.R;
import com.pelviren.kshow3.bean.LabelTextItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新增经销商：逐项填写账号、密码、名称、地址、品牌（华匠中饰另选区域），提交到 addClient。
 */
public class AddClientActivity extends BaseActivity implements View.OnClickListener {
    private static final String ADD_CLIENT_URL = "http://api.vendor.example/kshow/?r=AppAndroid2Kshow/index&cmd=addClient";
    /**
     * This list is shared with AddClientAdapter, and addClient reads value from these same
     * objects. The row order also decides which missing required field is reported first.
     */
    private List<LabelTextItem> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the client list layout: its list holds the form rows and its add button submits.
        setContentView(R.layout.activity_kshow3_client_list);
        ((TextView) findViewById(com.pelviren.custom.R.id.tv_title)).setText("添加客户");
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_add_client).setOnClickListener(this);
        addItem("账号", "telephone", "请输入手机号");
        addItem("密码", "password", "请输入密码");
        addItem("名称", "username", "请输入客户名称");
        addItem("地址", "address", "请输入地址");
        addItem("品牌", "brand", "");
        // The region row, keyed area_id, is added only when the app's name equals this one, so it
        // is always the last row.
        if (AppUtils.getAppName(this).equals("\u534e\u5320\u4e2d\u9970")) {
            addItem("区域", "area_id", "");
        }
        ((ListView) findViewById(R.id.lv_kshow3_clients)).setAdapter(new AddClientAdapter(this, items));
    }

    private void addItem(String label, String key, String hint) {
        LabelTextItem item = new LabelTextItem();
        item.label = label;
        item.key = key;
        item.hint = hint;
        items.add(item);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.btn_add_client) {
            addClient();
        }
    }

    private void addClient() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", getUser_2().getUid());
        for (LabelTextItem item : items) {
            // Only telephone and password are required. The first empty one in row order stops the
            // submit with a toast such as "请输入账号", and nothing is sent.
            boolean required = item.key.equals("telephone") || item.key.equals("password");
            if (required && TextUtils.isEmpty(item.value)) {
                Toast.makeText(this, "请输入" + item.label, Toast.LENGTH_SHORT).show();
                return;
            }
            // Rows whose value was never set are left out. An empty string is still sent; for
            // example, a cleared address posts address="".
            if (item.value != null) {
                params.put(item.key, item.value);
            }
        }
        VolleyUtil.doPost(ADD_CLIENT_URL, params, new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {
                // Success means the body contains "yes" anywhere. An empty body or any other text
                // shows the failure toast and keeps the form open for another try.
                if (!TextUtils.isEmpty(response) && response.contains("yes")) {
                    Toast.makeText(getApplicationContext(), "添加成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "添加失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failed(VolleyError error) {
                Toast.makeText(getApplicationContext(), "添加失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
