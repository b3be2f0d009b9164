/*
 * Customer lookup screen: on creation it loads the order list for the current manager, keeps the
 * combined result in allList and shows it through MCheckCustomAdapter. Tapping the search label
 * filters allList by buyer name into searchList, clearing the search box restores the full list,
 * and tapping a row opens MCustomerOrdersActivity with that row's item. allList is the only source
 * the filter and the reset read, so it has to be refilled whenever the adapter is reloaded from
 * the server.
 */
package com.pelviren.kshow3.activity.check;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.utils.EmptyUtils;
import com.google.gson.reflect.TypeToken;
import com.pelviren.custom.R;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.net.BaseStringRequest;
import com.pelviren.kshow.util.DialogUtil;
import com.pelviren.kshow.util.GsonUtil;
import com.pelviren.kshow3.adapter.MCheckCustomAdapter;
import com.pelviren.kshow3.bean.CheckCustomerBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 描述：客户查询
 */

public class MCheckCustomActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    /**
     * tv_title comes from com.pelviren.custom.R while the list and layout come from
     * com.pelviren.kshow2.R; the generated binder uses the same ids, so change both together.
     */
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(com.pelviren.kshow2.R.id.lv_check_order)
    ListView lvCheckOrder;
    @Bind(R.id.et_search)
    EditText etSearch;
    private MCheckCustomAdapter adapter;
    private List<CheckCustomerBean> checkList;
    /**
     * Reused buffer for filter results, cleared at the start of each non-empty search.
     */
    private List<CheckCustomerBean> searchList=new ArrayList<>();
    /**
     * Holds the groupbuyer entries followed by the groupdate entries from the last load; every
     * search and every reset reads from it.
     */
    private List<CheckCustomerBean> allList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.pelviren.kshow2.R.layout.activity_mcheck_custom);
        // Binding must come before init, which dereferences the bound views.
        ButterKnife.bind(this);

        init();

        getData();
    }

    private void init() {
        tvTitle.setText("客户查询");
        adapter = new MCheckCustomAdapter(this, checkList);
        lvCheckOrder.setAdapter(adapter);
        lvCheckOrder.setOnItemClickListener(this);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an emptied box triggers a reset; typed text does not filter until the
                // search label is tapped.
                if(TextUtils.isEmpty(etSearch.getText().toString().trim())){
                    adapter.replaceAll(allList);
                }
            }
        });
    }

    @OnClick({com.pelviren.kshow2.R.id.iv_back, com.pelviren.kshow2.R.id.tv_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case com.pelviren.kshow2.R.id.iv_back:
                finish();
                break;

            case com.pelviren.kshow2.R.id.tv_search:
                searchCustomer(etSearch.getText().toString().trim());
                break;
        }
    }

    public void getData() {
        if(getDManage()!=null) {
            DialogUtil.showSweetProgressDialog(this, "正在加载数据..", Color.parseColor("#ff6000"));
            // For member id 12 and factory id 3 the path ends in orderList/12?_fid=3.
            String url = getCheckPath() + "orderList/" + getDManage().getMen_id() + "?_fid=" + getDManage().getFactory_id();
            Log.i("url",url);
            BaseStringRequest req = new BaseStringRequest(url,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String s) {
                            DialogUtil.dismissProgressDialog();
                            // An empty body or the literal answers no or false leave the list as
                            // it was; the dialog has already been dismissed above.
                            if (!TextUtils.isEmpty(s) && !s.equals("no") && !s.equals("false")) {
                                Type type = new TypeToken<List<CheckCustomerBean>>(){}.getType();
                                try {
                                    JSONObject object = new JSONObject(s);
                                    // Clearing first keeps a repeated load from duplicating
                                    // entries; groupbuyer replaces the adapter contents, groupdate
                                    // is appended after it, and both go into allList in that same
                                    // order.
                                    allList.clear();
                                    checkList = GsonUtil.fromJson(object.getString("groupbuyer"), type);
                                    adapter.replaceAll(checkList);
                                    allList.addAll(checkList);
                                    checkList = GsonUtil.fromJson(object.getString("groupdate"), type);
                                    adapter.addAll(checkList);
                                    allList.addAll(checkList);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                               DialogUtil.dismissProgressDialog();
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            DialogUtil.dismissProgressDialog();
                        }
                    });
            // Volley's DefaultRetryPolicy here means a 20000 ms timeout, one retry and a backoff
            // multiplier of 1.0.
            req.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
            // 加入volley请求队列
            app.addToRequestQueue(req);
        }
    }

    private void searchCustomer(String word) {
        if(TextUtils.isEmpty(word)){
            adapter.replaceAll(allList);
        }else {
            searchList.clear();
            if (!EmptyUtils.isEmpty(allList)) {
                for (int i = 0; i < allList.size(); i++) {
                    // A row matches when its buyer contains the word or the word contains the
                    // buyer: the word ha finds Zhang, and the word Zhang San also finds Zhang.
                    // Entries with an empty buyer are skipped, because an empty string is
                    // contained in every word and would otherwise always match.
                    if (!TextUtils.isEmpty(allList.get(i).getBuyer()) && (allList.get(i).getBuyer().contains(word) || word.contains(allList.get(i).getBuyer()))) {
                        searchList.add(allList.get(i));
                    }
                }
            }
            adapter.replaceAll(searchList);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the adapter, so after a search the position refers to the filtered
        // rows, not to allList.
        Intent intent=new Intent(this, MCustomerOrdersActivity.class);
        intent.putExtra("customer",adapter.getItem(position));
        startActivity(intent);
    }
}
