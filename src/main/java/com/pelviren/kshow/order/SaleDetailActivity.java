/*
 * Shows one customer's sale order group passed in the launching intent, lets the user edit the
 * customer fields, and turns the group into a factory order. The group from the intent is held in
 * orderGroupWrap. Text watchers and the date picker write every edit back into it, so whatever is
 * later serialized to JSON carries the edited values. The item list and the count and price
 * summary both read the group's customOrders. The summary is redrawn whenever a price-state event
 * arrives while the screen is started. Sending an order first posts the measurement data to the
 * server, then opens the shopping-cart screen and closes this one.
 */
package com.pelviren.kshow.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.KshowDataCenter;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.dao.ConsumerOrderGroupService;
import com.pelviren.kshow.dao.ConsumerOrderService;
import com.pelviren.kshow.entity.BaseEntity2;
import com.pelviren.kshow.entity.ConsumerOrderGroupWrap;
import com.pelviren.kshow.entity.NewOrderFormatAdapterPo;
import com.pelviren.kshow.entity.UserInfo;
import com.pelviren.kshow.message.ShowPriceStateMessage;
import com.pelviren.kshow.model.ConsumerOrder;
import com.pelviren.kshow.model.ConsumerOrderGroup;
import com.pelviren.kshow.model.MeasureFormatAttr;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.order2.SimpleTextWatcher;
import com.pelviren.kshow.util.DialogUtil;
import com.pelviren.kshow.util.GsonUtil;
import com.pelviren.kshow.util.KshowUtil;
import com.pelviren.kshow.util.NetUtil;
import com.pelviren.kshow.util.PhotoUtil;
import com.pelviren.kshow2.R;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 从SaleFragment跳转过来的
 */
public class SaleDetailActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    @ViewInject(R.id.lv)
    private ListView listView;

    @ViewInject(R.id.et_name)
    private EditText etName;
    @ViewInject(R.id.et_phone)
    private EditText etPhone;
    @ViewInject(R.id.et_ps)
    private EditText etPs;
    @ViewInject(R.id.et_date)
    private TextView etDate;
    @ViewInject(R.id.img_date)
    private ImageView imgDate;
    @ViewInject(R.id.et_down)
    private EditText etDown;
    @ViewInject(R.id.et_addr)
    private EditText etAddr;
    @ViewInject(R.id.tv_desc)
    private TextView tvDesc;
    @ViewInject(R.id.btn_arrange_measure)
    private Button btnArrangeMeasure;
    /**
     * Created once by initAdapter over the group's customOrders; later calls to initAdapter only
     * call notifyDataSetChanged on it.
     */
    private CartDetailAdapter adapter;
    /**
     * The group being shown, read from the orderGroupWrap extra in initData. initData dereferences
     * it at once, so a missing extra fails there. Every later method mutates and serializes this
     * same object.
     */
    private ConsumerOrderGroupWrap orderGroupWrap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_detail);
        // Binds the @ViewInject fields and @OnClick handlers; it must run before initData, which
        // writes into those views.
        ViewUtils.inject(this);
        // initData fills the fields before setListener adds the text watchers, so the initial
        // setText calls do not pass through the watchers.
        initData();
        initDateTimePicker(savedInstanceState);
        setListener();

        // When launched with sendOrder true (the list row's factory-order button), the screen
        // skips user review. It immediately runs the same path as the order button, which ends by
        // finishing this activity.
        boolean sendOrder = getIntent().getBooleanExtra("sendOrder", false);
        if (sendOrder) {
            //发送订单到工厂
            saveSaleOrder(null);
        }

    }

    /**
     * Sets up the date picker opened from the calendar icon, starting on today's year, month and
     * day.
     */
    private void initDateTimePicker(Bundle savedInstanceState) {
        final Calendar calendar = Calendar.getInstance();
        final DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        imgDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Limits the picker's selectable years to 1985 through 2028 each time it opens.
                datePickerDialog.setYearRange(1985, 2028);
                datePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
            }
        });

        // After a configuration change the fragment manager restores the old dialog by its tag,
        // not the instance created above. The restored dialog needs this activity re-attached as
        // its listener, or a picked date would not reach onDateSet.
        if (savedInstanceState != null) {
            DatePickerDialog dpd = (DatePickerDialog) getSupportFragmentManager().findFragmentByTag(DATEPICKER_TAG);
            if (dpd != null) {
                dpd.setOnDateSetListener(this);
            }
        }
    }

    private static final String DATEPICKER_TAG = "datepicker";

    @Override
    protected void onStart() {
        super.onStart();

        // Registered only between onStart and onStop, so showPriceEvent reacts to price changes
        // only while this screen is started; initData calls it directly once to draw the first
        // summary.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        // 提取出传递过来的数据
        orderGroupWrap = (ConsumerOrderGroupWrap) getIntent().getSerializableExtra("orderGroupWrap");
        etName.setText(orderGroupWrap.getName());
        etPhone.setText(orderGroupWrap.getPhone());
        etDate.setText(orderGroupWrap.getPreMeasureTime());
        etAddr.setText(orderGroupWrap.getAddress());
        etDown.setText(orderGroupWrap.getDownPayment());
        etPs.setText(orderGroupWrap.getPs());

        // Passing null works because showPriceEvent ignores its argument and recomputes everything
        // from the group.
        showPriceEvent(null);

        //隐藏掉预约测量按钮
        btnArrangeMeasure.setVisibility(View.GONE);


        initAdapter();
    }

    /**
     * Mirrors every edit of the form fields into orderGroupWrap. This way the JSON sent by
     * arrangeMeasure and sendMeasureToData reflects what the user typed without reading the views
     * again.
     */
    private void setListener() {

        etName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                orderGroupWrap.setName(s.toString());
            }
        });
        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                orderGroupWrap.setPhone(s.toString());
            }
        });

        // Also fires when onDateSet sets etDate's text, storing the same formatted string that
        // onDateSet already wrote.
        etDate.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                orderGroupWrap.setPreMeasureTime(s.toString());
            }
        });
        etAddr.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                orderGroupWrap.setAddress(s.toString());
            }
        });
        etDown.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                orderGroupWrap.setDownPayment(s.toString());
            }
        });
        etPs.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                orderGroupWrap.setPs(s.toString());
            }
        });
    }

    public void initAdapter() {
        if (adapter == null) {

            adapter = new CartDetailAdapter(this, orderGroupWrap.customOrders);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void showPriceEvent(ShowPriceStateMessage message) {
        // The total price comes from KshowDataCenter over all custom orders; the item count is
        // summed below from each order's amount string.
        float tmp = KshowDataCenter.getCustomTotalPrice(orderGroupWrap.customOrders);
        int count = 0;

        for (int i = 0; orderGroupWrap.customOrders != null && i < orderGroupWrap.customOrders.size(); i++) {
            ConsumerOrder order = orderGroupWrap.customOrders.get(i);
            try {
                // Each amount is parsed as a float, but the compound assignment narrows the sum
                // back to int. Amounts "2" and "1.5" give count 2, then (int)3.5 = 3. An amount
                // that is not a number is logged and skipped.
                count += Float.parseFloat(order.getAmount());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // The summary is HTML so the count and total show in red; Html.fromHtml turns the font
        // tags into styled spans.
        String desc = "共  <font color='red'>" + count + "</font>  件商品,总计 <font color='red'>" + tmp + "</font> 元";
        tvDesc.setText(Html.fromHtml(desc));

    }

    /**
     * Bound to the order button and also called with a null view from onCreate; sendOrderData does
     * not read the view.
     */
    @OnClick(R.id.btn_order)
    public void saveSaleOrder(View v) {
        sendOrderData(v);
    }

    /**
     * Bound to the measurement button, which initData hides on this screen.
     */
    @OnClick(R.id.btn_arrange_measure)
    public void arrangeMeasure(View view) {

        // Offline, the group is queued locally. A JSON round trip copies the wrap's fields into a
        // ConsumerOrderGroup, which is saved with measure state "1" along with its orders. The app
        // then switches to tab 2 before this screen closes.
        if (!KshowUtil.hasNet(this)) {
            //如果没有网络
            //保存到本地
            String s = GsonUtil.toJson(orderGroupWrap);
            ConsumerOrderGroup consumerOrderGroup = GsonUtil.fromJson(s, ConsumerOrderGroup.class);
            consumerOrderGroup.setMeasureState("1");

            List<ConsumerOrder> customOrders = orderGroupWrap.customOrders;
            ConsumerOrderGroupService.getInstance().save(consumerOrderGroup);
            if (!isListEmpty(customOrders)) {
                ConsumerOrderService.getInstance().saveList(customOrders);
            }
            //切换到测量队列中去
            app.setSwitchTab(2);
            finish();

        } else {
            // This request names the group by gid, so gid is filled from the local id before
            // serializing. The reply counts as success only when its msg is "yes", and a network
            // failure shows nothing.
            orderGroupWrap.gid = String.valueOf(orderGroupWrap.getId());
            String param = GsonUtil.toJson(orderGroupWrap);
            VolleyUtil.doPostJson("http://app.example/kshow_slim/arrange_measure", param, new VolleyUtil.CallBack() {
                @Override
                public void success(String result) {
                    BaseEntity2 baseEntity2 = GsonUtil.fromJson(result, BaseEntity2.class);
                    if ("yes".equals(baseEntity2.msg)) {
                        Toast.makeText(getApplicationContext(), getString(R.string.arrange_to_measure_success), Toast.LENGTH_SHORT).show();

                        MyApplication.getApp().setSwitchTab(2);//测量界面
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.arrange_to_measure_failed), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void failed(VolleyError e) {

                }
            });
        }

    }

    /**
     * 生成订单操作
     *
     * @param view
     */
    public void sendOrderData(View view) {

        /**
         * 没有网络不支持
         */
        if (!NetUtil.hasNet(this)) {
            Toast.makeText(this, R.string.this_function_not_support_offline, Toast.LENGTH_SHORT).show();
        } else {
            // Posts the measurement data without waiting for the reply. The cart screen opens and
            // this activity finishes right away, so the reply's toast, if any, appears afterwards
            // through the application context.
            sendMeasureToData(false);

            List<ConsumerOrder> customOrders = orderGroupWrap.customOrders;
            // With a null order list nothing is opened and the screen stays, although the save
            // request was already sent.
            if (customOrders != null) {
                // The cart screen gets the orders reshaped by KshowDataCenter, the customer fields
                // read from the views, the total price and the group id, with hideSelectAll set to
                // true.
                ArrayList<NewOrderFormatAdapterPo> poList = KshowDataCenter.getShopCartData(customOrders);
                Intent intent = new Intent(SaleDetailActivity.this, ShopCarActivity2.class);
                UserInfo userInfo = new UserInfo(etName.getText().toString(), etPhone.getText().toString(), etAddr.getText().toString(), etPs.getText().toString());
                intent.putExtra("userInfo", userInfo);
                intent.putExtra("allOrders", poList);
                intent.putExtra("totalPrice", KshowDataCenter.getCustomTotalPrice(customOrders));
                intent.putExtra("consumerOredrGroupId", orderGroupWrap.getId().toString());
                intent.putExtra("hideSelectAll", true);
                startActivity(intent);
                finish();
            }
        }

    }

    /**
     * 发送测量数据到服务器
     */
    private void sendMeasureToData(boolean isBackKeyDown) {
        // The progress dialog is dismissed in both the success and failure callbacks.
        DialogUtil.showProgressDialog(SaleDetailActivity.this, getString(R.string.saving_measure));
        String url = "http://app.example/kshow_slim/update_consumermeasureorders";
        // Unlike arrangeMeasure, which sends the local id, this request names the group by its
        // sid. Each order gets oid from its local id, and each of its measure attributes is linked
        // to the order's sid before the group is serialized.
        orderGroupWrap.gid = orderGroupWrap.getSid();
        List<ConsumerOrder> customOrders = orderGroupWrap.customOrders;
        for (int i = 0; customOrders != null && i < customOrders.size(); i++) {
            ConsumerOrder order = customOrders.get(i);
            order.oid = order.getId().toString();
            List<MeasureFormatAttr> measureFormatAttrs = order.measureFormatAttr;
            for (int j = 0; measureFormatAttrs != null && j < measureFormatAttrs.size(); j++) {
                MeasureFormatAttr attr = measureFormatAttrs.get(j);
                attr.setOid(order.getSid());
            }
        }

        GsonUtil gsonUtil = new GsonUtil();
        String param = gsonUtil.toJson(orderGroupWrap);

        VolleyUtil.doPostJson(url, param, new VolleyUtil.CallBack() {
            @Override
            public void success(String result) {
                DialogUtil.dismissProgressDialog();
                // Any non-empty reply containing the text "true" shows the saved toast; other
                // replies only close the dialog.
                if (!TextUtils.isEmpty(result) && result.contains("true")) {
                    Toast.makeText(getApplicationContext(), R.string.save_success2, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failed(VolleyError e) {
                DialogUtil.dismissProgressDialog();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.to_order_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 日期修改
     *
     * @param datePickerDialog
     * @param year
     * @param month
     * @param day
     */
    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // Only year, month and day are replaced, so the time of day stays the current time; month
        // is the zero-based value the picker reports, which is what Calendar.set expects.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        Date date = calendar.getTime();
        // The stored pre-measure time uses this full date-time pattern even though only a date was
        // picked.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String strDate = format.format(date);

        orderGroupWrap.setPreMeasureTime(strDate);
        etDate.setText(strDate);
    }


    /**
     * Captures the root view's drawing cache as a bitmap and shares it with empty title and text;
     * the cache stays enabled afterwards.
     */
    public void sendToWx(View v) {
        View rootView = findViewById(R.id.root);
        rootView.setDrawingCacheEnabled(true);
        rootView.buildDrawingCache();
        Bitmap bmp = rootView.getDrawingCache();
        shareUtil.share("", "", bmp);
    }


    /**
     * Saves a picture of the root view through PhotoUtil and reports the outcome with a toast.
     */
    public void print(View v) {
        PhotoUtil.capture(this, findViewById(R.id.root), new PhotoUtil.CaptureCallback() {
            @Override
            public void success() {
                Toast.makeText(SaleDetailActivity.this, getString(R.string.sacesuccess), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void failure() {
                Toast.makeText(SaleDetailActivity.this, getString(R.string.export_image_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }



}
