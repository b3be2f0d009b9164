/*
 * Lets the user edit a customer's measurement order group: contact fields, measure time, per-order
 * measurement values and a running total price. The group arrives as the "measure" intent extra,
 * and every text watcher writes edits straight back into that shared object. The object is then
 * either stored locally, posted as JSON, or handed to the shop cart screen. Measurement formats
 * are shown four columns at a time, and currIndex selects the page. onCreate must inject views
 * before initData runs, and initData must load the formats before it builds per-order attributes.
 * EventBus messages drive price refreshes, measured text input and Bluetooth scan and connect
 * requests while the activity is started.
 */
package com.pelviren.kshow.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.KshowDataCenter;
import com.pelviren.kshow.ble.BlueToothHelper;
import com.pelviren.kshow.dao.ConsumerOrderGroupService;
import com.pelviren.kshow.dao.ConsumerOrderService;
import com.pelviren.kshow.dao.MeasureFormatService;
import com.pelviren.kshow.entity.ConsumerOrderGroupWrap;
import com.pelviren.kshow.entity.NewOrderFormatAdapterPo;
import com.pelviren.kshow.entity.UserInfo;
import com.pelviren.kshow.message.AddTextMsg;
import com.pelviren.kshow.message.BleConnectStateMsg;
import com.pelviren.kshow.message.ConnectDeviceMsg;
import com.pelviren.kshow.message.ScanDeviceMsg;
import com.pelviren.kshow.message.ShowPriceStateMessage;
import com.pelviren.kshow.model.ConsumerOrder;
import com.pelviren.kshow.model.ConsumerOrderGroup;
import com.pelviren.kshow.model.MeasureFormat;
import com.pelviren.kshow.model.MeasureFormatAttr;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.order2.SimpleTextWatcher;
import com.pelviren.kshow.util.DialogUtil;
import com.pelviren.kshow.util.GsonUtil;
import com.pelviren.kshow.util.KshowUtil;
import com.pelviren.kshow.util.NetUtil;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow.util.TimeUtil;
import com.pelviren.kshow2.R;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeasureDetailActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {
    public static final String DATEPICKER_TAG = "datepicker";
    /**
     * Number of measure-format columns per page; page n shows formats n*4 through n*4+3.
     */
    public static final int MAX_COLUMN = 4;
    @ViewInject(R.id.lv)
    private ListView listView;
    private MeasureAdapter adapter;
    @ViewInject(R.id.et_name)
    private EditText etName;
    @ViewInject(R.id.et_phone)
    private EditText etPhone;
    @ViewInject(R.id.et_addr)
    private EditText etAddr;
    @ViewInject(R.id.tv_desc)
    private TextView tvDesc;
    @ViewInject(R.id.et_down)
    private EditText etDown;
    @ViewInject(R.id.et_ps)
    private EditText etPs;
    @ViewInject(R.id.et_date)
    private TextView etDate;
    @ViewInject(R.id.et_measure_user)
    private EditText etMeasureUser;
    @ViewInject(R.id.img_date)
    private ImageButton imgDate;
    @ViewInject(R.id.btn_send)
    private Button btnSend;
    /**
     * Shared by every watcher, the save paths and the cart hand-off, so it always holds the latest
     * field values.
     */
    private ConsumerOrderGroupWrap orderGroupWrap;
    private DatePickerDialog datePickerDialog;
    @ViewInject(com.pelviren.custom.R.id.iv_left)
    private ImageView ivLeft;
    @ViewInject(com.pelviren.custom.R.id.iv_right)
    private ImageView ivRight;
    /**
     * Recomputed from scratch by showPriceEvent and passed to the cart screen as the "totalPrice"
     * extra.
     */
    private float totalPrice=0;
    /**
     * Page index of the format columns; checkLeftRight clamps it, and getRealMeasureFormat and
     * fillColumn read it.
     */
    public int currIndex;
    @ViewInject(com.pelviren.custom.R.id.ll_container)
    private LinearLayout llContainer;
    /**
     * Full format list, reloaded on each header rebuild and replaced by an empty list when the
     * service returns null.
     */
    private List<MeasureFormat> measureFormats;
    private BlueToothHelper blueToothHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measure_detail);
        // The annotated view fields stay null until injection, so this must come before initData.
        ViewUtils.inject(this);
        // Runs before setListener, so the initial setText calls do not pass through the watchers
        // back into orderGroupWrap.
        initData();
        setListener();
        initDatePicker();
    }

    public void initData(){
        this.blueToothHelper = new BlueToothHelper(this);
        // Must precede jointAttr, which reads measureFormats to build attributes.
        generateMeasureFormatTitle();
        orderGroupWrap = (ConsumerOrderGroupWrap) getIntent().getSerializableExtra("measure");
        etName.setText(orderGroupWrap.getName());
        etPhone.setText(orderGroupWrap.getPhone());
        etAddr.setText(orderGroupWrap.getAddress());
        etDown.setText(orderGroupWrap.getDownPayment());
        etPs.setText(orderGroupWrap.getPs());
        // A missing measure time falls back to the current moment in the same pattern that
        // onDateSet produces.
        String s = !TextUtils.isEmpty(orderGroupWrap.getMeasureTime()) ? orderGroupWrap.getMeasureTime() : TimeUtil.DateToStr(new Date(), "yyyy-MM-dd HH:mm:ss");
        etDate.setText(s);
        etMeasureUser.setText(orderGroupWrap.getMeasureUser());
        // Attributes must exist before the adapter binds rows and before the price sum, which
        // skips orders without them.
        jointAttr();
        initAdapter();
        // The message argument is never read, so null just triggers an initial price calculation.
        showPriceEvent(null);
    }

    /**
     * Gives each order that has no attributes one attribute per format (all formats, not only the
     * visible page). fid is set to the format sid and oid to the order sid. The value is prefilled
     * when the order's rule string has an entry named like the format. Orders that already carry
     * attributes are left unchanged.
     */
    private void jointAttr() {
        List<ConsumerOrder> customOrders = orderGroupWrap.customOrders;
        for (int index=0; index<customOrders.size();index++){
            ConsumerOrder consumerOrder = customOrders.get(index);
            Map<String , String> ruleMap = getRules(consumerOrder.getRules());
            if(consumerOrder!=null && (consumerOrder.measureFormatAttr==null||consumerOrder.measureFormatAttr.isEmpty())){
                List<MeasureFormatAttr> tmpAttr = new ArrayList<>();
                for (int j=0;measureFormats!=null && j<measureFormats.size();j++){
                    MeasureFormat measureFormat = measureFormats.get(j);
                    MeasureFormatAttr attr = new MeasureFormatAttr();
                    attr.setFid(measureFormat.getSid());
                    attr.setOid(consumerOrder.getSid());
                    // For example, rules "width:120;height:80" give the format named "width" the
                    // value "120", while a format with no entry keeps no value.
                    String ruleValue = ruleMap.get(measureFormat.getName());
                    if(!TextUtils.isEmpty(ruleValue)){
                        attr.setValue(ruleValue);
                    }
                    tmpAttr.add(attr);
                }
                consumerOrder.measureFormatAttr = tmpAttr;
            }
        }
    }

    /**
     * Parses "key:value" pairs separated by ';'. Pairs without exactly one colon or with an empty
     * side are dropped, and a repeated key keeps its last value. For example, "a:1;b;c:2:3;a:4"
     * yields {a=4}.
     */
    private Map<String ,String > getRules(String rules){
        Map<String, String > ruleMap = new HashMap<>();
        if(!TextUtils.isEmpty(rules)){
            String[] ruleParam = rules.split(";");
            for (String ruleParamStr: ruleParam){
                if(!TextUtils.isEmpty(ruleParamStr)){
                    // String.split drops trailing empty parts, so "a:" gives a one-element array
                    // and is skipped.
                    String[] ruleParamArr = ruleParamStr.split(":");
                    if(ruleParamArr!=null&&ruleParamArr.length==2){
                        String paramKey = ruleParamArr[0];
                        String paramValue = ruleParamArr[1];
                        if(!TextUtils.isEmpty(paramKey)&&!TextUtils.isEmpty(paramValue)) {
                            ruleMap.put(paramKey, paramValue);
                        }
                    }
                }
            }
        }
        return ruleMap;
    }

    /**
     * Rebuilds the header row for the current page. The page-change handlers call it only after
     * llContainer has been cleared, because it only adds views.
     */
    public void generateMeasureFormatTitle(){
        float textSize = getResources().getDimension(R.dimen.measure_text_size);
        measureFormats = MeasureFormatService.getInstance().loadAll();

        if(measureFormats==null){
            measureFormats = new ArrayList<>();
        }

        List<MeasureFormat> realMeasureFormat = getRealMeasureFormat();

        for(int index =0; realMeasureFormat!=null&&index<realMeasureFormat.size(); index++){
            MeasureFormat measureFormat = realMeasureFormat.get(index);
            TextView titleView = new TextView(this);
            titleView.setText(measureFormat.getName());
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
            titleView.setGravity(Gravity.CENTER);
            // Zero width with weight 1 makes the titles share the row equally, matching the row
            // columns.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,1f);
            titleView.setLayoutParams(params);
            llContainer.addView(titleView);
        }
        // Header padding uses no divider line.
        fillColumn(llContainer, realMeasureFormat, false);
    }
    public void initAdapter(){
        if(adapter==null){
            // The adapter receives the whole format list rather than the page slice.
            adapter = new MeasureAdapter(this, orderGroupWrap.customOrders, measureFormats);
            listView.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    public void setListener(){
        etName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String name = etName.getText().toString();
                orderGroupWrap.setName(name);
            }
        });
        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String phone = etPhone.getText().toString();
                orderGroupWrap.setPhone(phone);
            }
        });
        etAddr.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String addr = etAddr.getText().toString();
                orderGroupWrap.setAddress(addr);
            }
        });
        etDown.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                String down = etDown.getText().toString();
                // An emptied down payment is stored as "0.0" instead of an empty string.
                if(TextUtils.isEmpty(down)){
                    orderGroupWrap.setDownPayment("0.0");
                }else{
                    orderGroupWrap.setDownPayment(down);
                }
            }
        });
        etPs.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String ps = etPs.getText().toString();
                orderGroupWrap.setPs(ps);
            }
        });
        imgDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
            }
        });
        // This also fires when onDateSet sets the text, which writes the same value a second time.
        etDate.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String date = etDate.getText().toString();
                orderGroupWrap.setMeasureTime(date);
            }
        });
        etMeasureUser.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                String measureUser = etMeasureUser.getText().toString();
                orderGroupWrap.setMeasureUser(measureUser);
            }
        });
        // Hides the left arrow initially and hides both arrows when only one page exists.
        checkLeftRight(ivLeft, ivRight);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear first, then change the page, clamp, rebuild the header and refresh the
                // rows, so the header and rows show the clamped page.
                llContainer.removeAllViews();
                currIndex --;
                checkLeftRight(ivLeft, ivRight);
                generateMeasureFormatTitle();
                adapter.notifyDataSetChanged();
            }
        });
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llContainer.removeAllViews();
                currIndex ++;
                checkLeftRight(ivLeft, ivRight);
                generateMeasureFormatTitle();
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * maxIndex is the last page index, ceil(size/4)-1. With 9 formats, 9%4=1 gives 9/4=2, so pages
     * run 0..2. With 8 formats it gives 8/4-1=1. currIndex is pinned into that range, and the
     * arrow at each reached end is hidden.
     */
    private void checkLeftRight(View ivLeft, View ivRight) {
        ivLeft.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.VISIBLE);
        if(currIndex<=0){
            currIndex=0;
            ivLeft.setVisibility(View.GONE);
        }
        int maxIndex;
        if(measureFormats.size()%MAX_COLUMN==0){
            maxIndex = measureFormats.size()/MAX_COLUMN-1;
        }else{
            maxIndex = measureFormats.size()/MAX_COLUMN;
        }
        if(currIndex>=maxIndex){
            currIndex=maxIndex;
            ivRight.setVisibility(View.GONE);
        }
    }

    /**
     * With a network the group is uploaded. Otherwise it is stored locally with its orders, with
     * measure state "2" set on the group copy.
     */
    public void saveMeasureSize(View view){
        if(KshowUtil.hasNet(this)){
            sendMeasureToData(true);
        }else{
            // A JSON round trip converts the wrapper into the ConsumerOrderGroup model by matching
            // field names. Orders are saved separately from the wrapper's list.
            String json = GsonUtil.toJson(orderGroupWrap);
            ConsumerOrderGroup g = GsonUtil.fromJson(json, ConsumerOrderGroup.class);
            List<ConsumerOrder> customOrders = orderGroupWrap.customOrders;
            g.setMeasureState("2");
            ConsumerOrderGroupService.getInstance().save(g);
            ConsumerOrderService.getInstance().saveList(customOrders);
            Toast.makeText(getApplicationContext(), R.string.save_success2, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Before posting, the group sid is copied into gid, each order's id into oid, and every
     * attribute's oid is re-stamped with its order's sid. The request is asynchronous, and the
     * progress dialog is dismissed in both callbacks.
     */
    private void sendMeasureToData(boolean justSave) {
        DialogUtil.showProgressDialog(this, getString(R.string.saving_measure));
        String url = "http://server.example/kshow_slim/update_consumermeasureorders";
        orderGroupWrap.gid=orderGroupWrap.getSid();
        List<ConsumerOrder> customOrders = orderGroupWrap.customOrders;
        for (int i = 0;customOrders !=null&&i< customOrders.size();i++){
            ConsumerOrder consumerOrder = customOrders.get(i);
            consumerOrder.oid = consumerOrder.getId().toString();
            List<MeasureFormatAttr> measureFormatAttrs = consumerOrder.measureFormatAttr;
            for (int j=0; measureFormatAttrs!=null&&j<measureFormatAttrs.size(); j++){
                MeasureFormatAttr measureFormatAttr = measureFormatAttrs.get(j);
                measureFormatAttr.setOid(consumerOrder.getSid());
            }
        }
        GsonUtil gsonUtil = new GsonUtil();
        String json = gsonUtil.toJson(orderGroupWrap);
        VolleyUtil.doPostJson(url, json, new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {
                DialogUtil.dismissProgressDialog();
                // Success is only announced when the body contains "true". Any other reply just
                // closes the dialog.
                if(!TextUtils.isEmpty(response)&&response.contains("true")){
                    Toast.makeText(getApplicationContext(), R.string.save_success2, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failed(VolleyError error) {
                DialogUtil.dismissProgressDialog();
                Toast.makeText(getApplicationContext()
                        , getResources().getString(R.string.to_order_fail)
                        , Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void initDatePicker(){
        Calendar calendar = Calendar.getInstance();
        // The picker opens on today's date.
        datePickerDialog = DatePickerDialog.newInstance(this,calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), false);
        datePickerDialog.setYearRange(2016, 2028);
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        Date date = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String measureTime= sdf.format(date);
        orderGroupWrap.setMeasureTime(measureTime);
        etDate.setText(measureTime);
    }

    /**
     * Needs a network connection. The upload starts asynchronously, and the cart screen opens
     * immediately without waiting for its result.
     */
    public void sendOrderData(View v){
        if(!NetUtil.hasNet(this)){
            Toast.makeText(this, R.string.this_function_not_support_offline,Toast.LENGTH_SHORT).show();
            return;
        }
        sendMeasureToData(false);
        List<ConsumerOrder> customOrders = orderGroupWrap.customOrders;
        if(customOrders!=null){
            // Converts the orders into cart rows, which are passed along with totalPrice and the
            // contact fields.
            ArrayList<NewOrderFormatAdapterPo> orderFormatAdapterPos = KshowDataCenter.getShopCartData(customOrders);
            Intent intent= new Intent(this, ShopCarActivity2.class);
            // Built from the current field text rather than from orderGroupWrap.
            UserInfo userInfo = new UserInfo(etName.getText().toString(), etPhone.getText().toString(), etAddr.getText().toString(),etPs.getText().toString());
            intent.putExtra("userInfo", userInfo);
            intent.putExtra("allOrders", orderFormatAdapterPos);
            intent.putExtra("totalPrice", totalPrice);
            intent.putExtra("consumerOredrGroupId", orderGroupWrap.getId().toString());
            intent.putExtra("hideSelectAll", true);
            startActivity(intent);
        }
    }

    @Override
    protected void onStart() {
        // The Bluetooth helper and the EventBus subscription follow onStart/onStop, so the message
        // handlers below only run while the activity is started.
        super.onStart();
        blueToothHelper.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        blueToothHelper.onStop();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void showPriceEvent(ShowPriceStateMessage message) {
        totalPrice=0;
        for(ConsumerOrder o : orderGroupWrap.customOrders){
            if(o.measureFormatAttr!=null){
                float ov=0;
                try {
                    ov = Float.parseFloat(o.getVipPrice());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                float oa= 0;
                try {
                    oa = Float.parseFloat(o.getAmount());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                float orderOtherPrice=0;
                try{
                    orderOtherPrice = Float.parseFloat(o.getOtherPrice());
                }catch(NumberFormatException e){
                    e.printStackTrace();
                }
                float op = ov*oa+orderOtherPrice;
                totalPrice += op;
            }
        }
        // Fills the format string with the order count and the total to two decimals, then renders
        // it as HTML.
        String text = String.format(getString(R.string.format_total_count_price), orderGroupWrap.customOrders==null?0:orderGroupWrap.customOrders.size(), StringUtils.format2Dec(totalPrice));
        tvDesc.setText(Html.fromHtml(text));
    }

    /**
     * Returns the slice [currIndex*4, currIndex*4+4) clipped to the list size. With 9 formats,
     * page 2 returns only index 8, and a negative start yields an empty list.
     */
    public List<MeasureFormat> getRealMeasureFormat() {
        List<MeasureFormat> result = new ArrayList<>();
        int startIndex = currIndex*MAX_COLUMN;
        int endIndex = (currIndex+1)*MAX_COLUMN;
        for(int i=startIndex; i>=0&&measureFormats!=null&&i<measureFormats.size()&&i<endIndex; i++){
            MeasureFormat format = measureFormats.get(i);
            result.add(format);
        }
        return result;
    }
    public void fillColumn(LinearLayout llAttrs, List<MeasureFormat> realDefaultFormats, boolean addDivide){
        int width = (int) getResources().getDimension(R.dimen.shop_car_divide_width);
        // Only pages after the first that have fewer than four formats get padding. A blank view
        // with weight 4-n keeps each real column as wide as on a full page, so n=1 gets weight 3.
        if(currIndex>0&&realDefaultFormats.size()<MAX_COLUMN){
            int weight = MAX_COLUMN-realDefaultFormats.size();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT, weight);
            View view1 = new View(this);
            llAttrs.addView(view1, params);
            // When requested, a vertical line of the divide width follows the spacer.
            if(addDivide){
                View view = LayoutInflater.from(this).inflate(R.layout.line_vertical , null);
                llAttrs.addView(view, width, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onAddText(AddTextMsg msg){
        // Text arriving before the adapter exists is ignored.
        if(adapter!=null){
            adapter.setMeasureText(msg.text,listView);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the Bluetooth helper first, then to the base class.
        blueToothHelper.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * 搜索设备
     * @param scanDeviceMsg
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onScanDevice(ScanDeviceMsg scanDeviceMsg){
        // true starts the low-energy scan.
        blueToothHelper.scanLeDevice(true);
    }
    /**
     * 连接设备
     * @param scanDeviceMsg
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onConnectDevice(ConnectDeviceMsg scanDeviceMsg){
        // Connects to the device carried in the message.
        blueToothHelper.connectDevice(scanDeviceMsg.device);
    }

    /**
     * 接收蓝牙状态
     * @param bleConnectStateMsg
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onGetBleConnect(BleConnectStateMsg bleConnectStateMsg){
    }
}
