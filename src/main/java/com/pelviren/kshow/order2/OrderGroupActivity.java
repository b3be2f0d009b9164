/*
 * Lists the user's order groups, fetched from the server each time the screen resumes and filtered
 * locally as the user types a keyword. The full fetched list is kept in groups, and the adapter is
 * given either that list or a filtered copy built by search. Tapping a row opens
 * OrderDetailActivity for that group. The screen also offers a logistics popup over a dimmed
 * overlay, and handlePay starts one of several payment flows using the order group id and price
 * stored on the application object.
 */
package com.pelviren.kshow.order2;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.alpay.AlpayCallBack;
import com.pelviren.kshow.alpay.AlpayResultType;
import com.pelviren.kshow.alpay.AlpayUtil;
import com.pelviren.kshow.alpay.WebPayActivity;
import com.pelviren.kshow.entity.OrderGroupPo;
import com.pelviren.kshow.net.BaseStringRequest;
import com.pelviren.kshow.zhpay.ZhPayUtil;
import com.pelviren.kshow2.R;
import com.pelviren.kshow2.wxapi.WxpayUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class OrderGroupActivity extends BaseActivity {

    @ViewInject(R.id.lv_order_groups)
    private ListView lvOrderGroups;
    /**
     * Created on the first initAdapter call and reused after that through setData.
     */
    private OrderGroupAdapter orderGroupAdapter;
    /**
     * Overlay added for the logistics popup and removed again when the popup is dismissed.
     */
    private RelativeLayout coverLayout;
    @ViewInject(R.id.rl_root)
    private RelativeLayout rlRoot;
    @ViewInject(R.id.edit_text_search)
    private EditText etSearch;
    @ViewInject(R.id.search_image_delete)
    private ImageView deleteView;
    /**
     * Full list from the last successful load; search filters this list, and an empty keyword
     * restores it.
     */
    private ArrayList<OrderGroupPo> groups = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_group2);
        ViewUtils.inject(this);
        // Listeners are set after ViewUtils.inject because the injected view fields are null until
        // then.
        setListener();
    }

    private void setListener() {
        etSearch.addTextChangedListener(new SimpleTextWatcher(){

            @Override
            public void afterTextChanged(Editable s) {
                String keyWord = etSearch.getText().toString();
                if(TextUtils.isEmpty(keyWord)){
                    deleteView.setVisibility(View.INVISIBLE);
                    initAdapter(groups);
                } else{
                  deleteView.setVisibility(View.VISIBLE);
                  search(keyWord);
                }

            }
        });
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");// this will trigger the processing of afterTextChanged method.
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the list every time the screen comes back
        // to the front.
        initData();
    }

    private void initData() {
        loadOrderGroups();
    }

    private void loadOrderGroups() {
        // A user of type "1" requests their own groups by their sid; every other user sends cid 0.
        String cid = "0";
        if ("1".equals(getUser_2().getType()))
            cid = getUser_2().getSid();
        String url = getUser_2().getServerUrl()
                + "/?r=AppKshowOrder/index&cmd=loadOrderGroup&cid=" + cid;
        BaseStringRequest req = new BaseStringRequest(url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        // An empty body or an empty JSON array leaves the current list untouched.
                        if (!TextUtils.isEmpty(response)
                                && !"[]".equals(response))
                            try {
                                Gson gson = new Gson();
                                // The anonymous TypeToken subclass keeps the generic list type, so
                                // Gson builds OrderGroupPo objects rather than maps.
                                Type type = new TypeToken<ArrayList<OrderGroupPo>>() {
                                }.getType();
                                ArrayList<OrderGroupPo> netGroups = gson.fromJson(response, type);
                                // An empty parse result also keeps the previous groups.
                                if (netGroups != null && netGroups.size() > 0 ) {
                                    // groups is replaced in place, so the search filter works on
                                    // the newest data.
                                    groups.clear();
                                    groups.addAll(netGroups);
                                    initAdapter(netGroups);
                                }
                            } catch (JsonSyntaxException e) {
                                Toast.makeText(getApplicationContext(),
                                        getString(R.string.error_analysis),
                                        Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }

                    }
                },
                new Response.ErrorListener() {

                    // A failed request leaves the previous list on screen.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
        // The request goes through the application's shared queue, and its listeners run later,
        // after this method has returned.
        app.addToRequestQueue(req);
    }

    protected void initAdapter(ArrayList<OrderGroupPo> orderGroups) {
        if (orderGroupAdapter == null) {
            orderGroupAdapter = new OrderGroupAdapter(this, orderGroups,
                    imageLoader);
            lvOrderGroups.setAdapter(orderGroupAdapter);
        } else {
            orderGroupAdapter.setData(orderGroups);
        }
    }

    @OnItemClick(R.id.lv_order_groups)
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position indexes whatever list the adapter currently holds, so tapping a filtered row
        // opens that filtered group.
        OrderGroupPo item = (OrderGroupPo) orderGroupAdapter.getItem(position);
        Intent intent = new Intent(OrderGroupActivity.this,
                OrderDetailActivity.class);
        // The whole group is passed as an Intent extra, so OrderGroupPo has to be a type an Intent
        // can carry.
        intent.putExtra("orderGroup", item);
        startActivity(intent);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    public void showLogisticsDialog(String content) {
        RelativeLayout.LayoutParams rlAnimContainerViewParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // A translucent black layer fills the root view to dim the list while the popup is open.
        coverLayout = new RelativeLayout(OrderGroupActivity.this);
        coverLayout.setBackgroundColor(Color.parseColor("#AF000000"));
        coverLayout.setLayoutParams(rlAnimContainerViewParams);
        rlRoot.addView(coverLayout);
        View view = LayoutInflater.from(this).inflate(
                R.layout.layout_lotistic_info, null);
        // The popup takes two thirds of the app width and two fifths of its height; for 1080 by
        // 1920 that is 720 by 768 pixels after truncation.
        final double popWidth = app.getWidth() / 1.5;
        double popHeight = app.getHeight() / 2.5;
        final PopupWindow popupWindow = new PopupWindow(view, (int) popWidth,
                (int) popHeight);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        // Being focusable and touchable outside, together with a background drawable, lets a touch
        // outside the popup dismiss it, which also removes the overlay.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setAttributes(params);
        popupWindow.showAtLocation(lvOrderGroups, Gravity.CENTER, 0, 0);
        EditText etContent = (EditText) view.findViewById(R.id.et_content);
        ImageButton imgbtn = (ImageButton) view.findViewById(R.id.imgbtn);
        etContent.setText(content);
        imgbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Both the close button and a touch outside end in this listener, so the overlay is
        // removed when the popup closes.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                rlRoot.removeView(coverLayout);
            }
        });

    }

    public void handlePay(int payType) {
        // The order group id and the price are read from the application object, so they must be
        // set there before this is called.
        String orderType = app.getOrderType();
        // Type 0 uses AlpayUtil with a callback that only shows a toast on success; 1 and 3 use
        // the app and web variants of WxpayUtil; 2 opens WebPayActivity; 4 and 5 call ZhPayUtil
        // with false and true; any other value does nothing.
        if (payType == 0) {
            AlpayUtil alpayUtil = new AlpayUtil(OrderGroupActivity.this,
                    new AlpayCallBack() {

                        @Override
                        public void payCallBack(AlpayResultType result) {
                            switch (result) {
                                case SUCCESS:
                                    Toast.makeText(getApplicationContext(),
                                            getString(R.string.pay_for_success),
                                            Toast.LENGTH_SHORT).show();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
            alpayUtil.prePay(app.getSendOrderGroupId(), orderType,
                    String.valueOf(app.getPayPrice()));
        }
        else if (payType == 1) {
            WxpayUtil.pay(this, app.getSendOrderGroupId(), orderType,
                    String.valueOf(app.getPayPrice()));
        }
        else if (payType == 2) {
            gotoNetPayActivity(app.getSendOrderGroupId(), orderType,
                    String.valueOf(app.getPayPrice()));
        }
        else if (payType == 3) {
            WxpayUtil.payWithWeb(this, app.getSendOrderGroupId(), orderType,
                    String.valueOf(app.getPayPrice()));
        }
        else if (payType == 4) {
            ZhPayUtil.pay(false, this, app.getSendOrderGroupId(), orderType,
                    String.valueOf(app.getPayPrice()));
        }
        else if (payType == 5) {
            ZhPayUtil.pay(true, this, app.getSendOrderGroupId(), orderType,
                    String.valueOf(app.getPayPrice()));
        }


    }

    protected void search(String keyWord) {
       ArrayList<OrderGroupPo> tmpGroup = new ArrayList<>();
       for(OrderGroupPo groupPo : groups){
           // Matching is a case-sensitive substring test on the customer name or, when present,
           // the product name; for example, keyword ab matches abc but not ABC.
           if(groupPo.getCustomer().contains(keyWord) || (!TextUtils.isEmpty(groupPo.proname) && groupPo.proname.contains(keyWord))) {
               tmpGroup.add(groupPo);
           }
       }
       // The filtered copy goes to the adapter, while groups stays intact for the next keyword.
       initAdapter(tmpGroup);
    }

    private void gotoNetPayActivity(String gid, String orderType, String orderMoney) {
        // The payment details are passed as the string extras gid, orderType and orderMoney.
        Intent intent = new Intent(OrderGroupActivity.this,WebPayActivity.class);
        intent.putExtra("gid",gid);
        intent.putExtra("orderType",orderType);
        intent.putExtra("orderMoney",orderMoney);
        startActivity(intent);
    }
}
