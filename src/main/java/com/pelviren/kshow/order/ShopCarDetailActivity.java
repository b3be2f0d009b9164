/*
 * Shows a checkout screen for the cart items passed in under "orderList", turning each one into a
 * consumer order line under a newly created order group that is saved to the local database right
 * away. Text watchers copy each customer field into the shared orderGroup as the user types, and
 * the count and total line is redrawn on every ShowPriceStateMessage received between onStart and
 * onStop. On submit without a network, the group and lines are saved again and the screen returns
 * the items to delete; with a network, existing local images are uploaded first and, once every
 * upload has reported success, the group is posted as JSON with remote image URLs. Leaving by the
 * return button or the back key deletes the locally saved group and lines.
 */
package com.pelviren.kshow.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.KshowDataCenter;
import com.pelviren.kshow.business.PriceCalcBusiness;
import com.pelviren.kshow.dao.ConsumerOrderGroupService;
import com.pelviren.kshow.dao.ConsumerOrderService;
import com.pelviren.kshow.dao.NewOrderService;
import com.pelviren.kshow.entity.ConsumerOrderGroupWrap;
import com.pelviren.kshow.message.ShowPriceStateMessage;
import com.pelviren.kshow.model.ConsumerOrder;
import com.pelviren.kshow.model.NewOrder;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.order2.SimpleTextWatcher;
import com.pelviren.kshow.util.DialogUtil;
import com.pelviren.kshow.util.GsonUtil;
import com.pelviren.kshow.util.KshowUtil;
import com.pelviren.kshow.util.OSSUploadUtil;
import com.pelviren.kshow.util.PhotoUtil;
import com.pelviren.kshow.util.SharedPreferencesTool;
import com.pelviren.kshow.util.SimpleOssUploadListener;
import com.pelviren.kshow.util.TimeUtil;
import com.pelviren.kshow2.R;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ShopCarDetailActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {
    /**
     * Filled once by generateLocalConsumerOrder and then only changed in place; the adapter, the
     * totals and the upload and post steps all read this same list.
     */
    private List<ConsumerOrder> consumerOrderList = new ArrayList<>();//客户订单价格详情内容
    public static final String DATEPICKER_TAG = "datepicker";
    @ViewInject(R.id.lv)
    private ListView listView;
    @ViewInject(R.id.et_down)
    private EditText etDown;
    @ViewInject(R.id.et_ps)
    private EditText etPs;
    @ViewInject(R.id.btn_calc)
    private Button btnCalc;
    @ViewInject(R.id.et_name)
    private EditText etName;
    @ViewInject(R.id.et_phone)
    private EditText etPhone;
    @ViewInject(R.id.et_addr)
    private EditText etAddr;
    @ViewInject(R.id.tv_desc)
    private TextView tvDesc;
    private CartDetailAdapter adapter;
    /**
     * May be null if the extra is missing, which every loop over it allows for; the same list is
     * sent back under "delete" when an order goes through.
     */
    private ArrayList<NewOrder> newOrderList;
    /**
     * Created in generateLocalConsumerOrder, which runs before setListener, so every text watcher
     * writing into it finds it non-null.
     */
    private ConsumerOrderGroupWrap orderGroup;
    @ViewInject(R.id.et_date)
    private TextView etDate;
    @ViewInject(R.id.img_date)
    private ImageButton imgDate;
    /**
     * Rebuilt by initDatePicker on each click of the date button, not kept across openings.
     */
    private DatePickerDialog datePickerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_cart_detail);
        // Must run before initData and setListener, since both use the injected views.
        ViewUtils.inject(this);
        initData();
        setListener();
    }

    public void setListener() {
        btnCalc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting needs at least one generated line; an empty list only shows a toast.
                if (consumerOrderList != null && consumerOrderList.size() != 0) {
                    uploadPicsToNet();
                } else {
                    Toast.makeText(ShopCarDetailActivity.this, getString(R.string.add_product_first), Toast.LENGTH_SHORT).show();
                }
            }
        });
        etName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String name = etName.getText().toString();
                orderGroup.setName(name);
            }
        });
        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String phone = etPhone.getText().toString();
                orderGroup.setPhone(phone);
            }
        });
        etAddr.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String addr = etAddr.getText().toString();
                orderGroup.setAddress(addr);
            }
        });
        etDown.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String down = etDown.getText().toString();
                // An empty field is stored as "0.0", so a cleared field never leaves a blank down
                // payment in the group.
                if (TextUtils.isEmpty(down)) {
                    orderGroup.setDownPayment("0.0");
                } else {
                    orderGroup.setDownPayment(down);
                }
            }
        });
        etPs.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String ps = etPs.getText().toString();
                orderGroup.setPs(ps);
            }
        });
        imgDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebuilding also sets the date field to today, which through the etDate watcher
                // resets preMeasureTime before the dialog opens.
                initDatePicker();

                //显示日期选择的dialog.
                datePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
            }
        });
        // Both initDatePicker and onDateSet write this field, so preMeasureTime follows the shown
        // text in yyyy-MM-dd form.
        etDate.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String date = etDate.getText().toString();
                orderGroup.setPreMeasureTime(date);
            }
        });
    }

    public void initData() {
        newOrderList = (ArrayList<NewOrder>) getIntent().getSerializableExtra("orderList");
        generateLocalConsumerOrder();
        // Called directly with null to draw the totals once, because EventBus registration happens
        // only later, in onStart.
        showPriceEvent(null);
    }

    /**
     * The first call wraps consumerOrderList in a new adapter and later calls only notify it, so
     * the list has to be changed in place rather than replaced.
     */
    public void initAdapter() {
        if (adapter == null) {
            adapter = new CartDetailAdapter(this, consumerOrderList);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 生成客户订单，并保存到本地数据库
     * ConsumerOrder是某个ConsumerOrderGroup中的一项，多个ConsumerOrder构成一个ConsumerOrderGroup
     * 时间统一格式为"yyyy-MM-dd HH:mm:ss"
     */
    public void generateLocalConsumerOrder() {
        // The group is saved before any line is built because its returned id, as a string,
        // becomes each line's group reference.
        orderGroup = new ConsumerOrderGroupWrap();
        orderGroup.setMeasureState("0");
        orderGroup.setUid(getUser_2().getUid());//uid
        orderGroup.setOffline(1);
        orderGroup.setCreateTime(TimeUtil.DateToStr(new Date(),"yyyy-MM-dd HH:mm:ss"));//自己设置下单时间
        //保存
        long gid = ConsumerOrderGroupService.getInstance().save(orderGroup);
        List<ConsumerOrder> consumerOrders = new ArrayList<>();
        for (int i = 0; newOrderList != null && i < newOrderList.size(); i++) {
            NewOrder order = newOrderList.get(i);
            //原价
            String originalPrice = PriceCalcBusiness.getConsumerOrderPrice(order, getUser_2().getType());
            //core：根据角色，给相应字段赋客户/零售的总价
            String clientPrice = "0".equals(getUser_2().getType()) ? (order.getPrice() == null ? "0" : order.getPrice() + "") :
                    (order.getTotalClientPrice() == null ? "0" : order.getTotalClientPrice() + "");
            ConsumerOrder consumerOrder = new ConsumerOrder(null, null, gid + "", order.getRules(), order.getName()
                    , "1", "", order.getThumbUrl(), order.getFileUrl(), originalPrice, clientPrice, "0", "", order.getUnit(), order.getCommodityType(), order.getCommodityId());
            consumerOrders.add(consumerOrder);
        }
        // The lines are stored in the database and then appended to the shown list before the
        // adapter is created.
        ConsumerOrderService.getInstance().saveList(consumerOrders);
        consumerOrderList.addAll(consumerOrders);
        initAdapter();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Price events reach showPriceEvent only while the screen is started, since registration
        // is tied to onStart and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void showPriceEvent(ShowPriceStateMessage message) {
        // The total comes from KshowDataCenter, while the item count is summed from each line's
        // amount below.
        float totalPrice = KshowDataCenter.getCustomTotalPrice(consumerOrderList);
        int count = 0;
        for (int i = 0; consumerOrderList != null && i < consumerOrderList.size(); i++) {
            ConsumerOrder consumerOrder = consumerOrderList.get(i);
            try {

                // The compound assignment casts back to int after each addition: amounts "1.5" and
                // "1.5" give 1 and then 2. An amount that cannot be parsed is logged and skipped.
                count += Float.parseFloat(consumerOrder.getAmount());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // The int count and float total fill the format string, and the result is rendered as
        // HTML.
        String text = String.format(getString(R.string.format_product_total_price), count, totalPrice);
        tvDesc.setText(Html.fromHtml(text));
    }

    /**
     * 1 保存个人信息gid
     * 2 上传图片
     * 3 下单
     */
    public void uploadPicsToNet() {
        String name = etName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(getApplicationContext(), getString(R.string.empty_of_customer_name), Toast.LENGTH_SHORT).show();
        } else {
            //手机
            String phone = etPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(getApplicationContext(), getString(R.string.empty_of_customer_name), Toast.LENGTH_SHORT).show();
            } else {
                // Offline branch: the order is kept only in local storage and the screen closes as
                // if it had been submitted.
                if (!KshowUtil.hasNet(this)) {//无网，保存本地
                    //保存个人订单
                    ConsumerOrderGroupService.getInstance().save(orderGroup);
                    //保存详情列表
                    if (!isListEmpty(consumerOrderList)) {
                        ConsumerOrderService.getInstance().saveList(consumerOrderList);
                    }
                    //删除已保存的新订单列表
                    NewOrderService.getInstance().deleteList(newOrderList);
                    //切换标签页
                    app.setSwitchTab(1);

                    //传递信息到fragment，删除数据
                    Intent intent = getIntent();
                    // The caller reloads its cart from storage when this list is non-empty, so the
                    // deletion above has to happen before finishing.
                    intent.putExtra("delete", newOrderList);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    overridePendingTransition(R.anim.right_in, R.anim.right_out);
                } else {//有网
                    // 先将图片上传到oss，再提交到服务器
                    //1 上传图片到oss
                    DialogUtil.showProgressDialog(this, getResources().getString(R.string.to_ordering));//显示提示框
                    final List<File> files = new ArrayList<>();
                    for (int i = 0; consumerOrderList != null && i < consumerOrderList.size(); i++) {
                        ConsumerOrder consumerOrder = consumerOrderList.get(i);
                        String url = consumerOrder.getFileUrl();
                        url = url.replace("file://", "");
                        File file = new File(url);
                        if (file != null && file.exists()) {
                            files.add(file);
                        }
                    }

                    OSSUploadUtil ossUploadUtil = new OSSUploadUtil(this);
                    ossUploadUtil.setOSSUploadListener(new SimpleOssUploadListener() {
                        // Counts successful uploads of this attempt only.
                        int uploadCount;

                        @Override
                        public void setOnOSSUploadFail() {
                            super.setOnOSSUploadFail();
                            Toast.makeText(getApplicationContext(), getString(R.string.error_net_upload_again), Toast.LENGTH_SHORT).show();
                            DialogUtil.dismissProgressDialog();//dismiss
                        }

                        @Override
                        public void setOnOSSMultiUploadSuccess(int position, String url) {
                            uploadCount++;
                            url = "http://pic1.shopimg.example/" + url;
                            // The post starts only on the success that brings the count up to the
                            // number of collected files.
                            if (uploadCount == files.size()) {
                                //dismiss当前提示框
                                DialogUtil.dismissProgressDialog();
                                //2 上传下单信息
                                sendLocalConsumerDataToNet();
                            }
                        }
                    });

                    SharedPreferencesTool sp = new SharedPreferencesTool(this);
                    // The remote folder is the user's phone value followed by "order";
                    // sendLocalConsumerDataToNet rebuilds this same path to work out the remote
                    // URLs, so the two must stay in step.
                    String folderPath = sp.getUserPhone() + File.separator + "order";
                    ossUploadUtil.upload(files, folderPath);
                }
            }
        }
    }

    /**
     * 发送订单地址到服务器
     */
    public void sendLocalConsumerDataToNet() {
        DialogUtil.showProgressDialog(this, getResources().getString(R.string.to_ordering));
        String url =  "http://api.shopimg.example/kshow_slim/consumerorders";
        SharedPreferencesTool sp = new SharedPreferencesTool(this);
        // Same folder as the upload in uploadPicsToNet, with the remote host prefix in front.
        String folderPath = "http://pic1.shopimg.example/" + sp.getUserPhone() + File.separator + "order";
        for (int i = 0; consumerOrderList != null && i < consumerOrderList.size(); i++) {
            ConsumerOrder consumerOrder = consumerOrderList.get(i);
            String fileUrl = consumerOrder.getFileUrl();
            fileUrl = fileUrl.replace("file://", "");
            File file = new File(fileUrl);
            // Only the file name is kept, so a local path ending in a.jpg becomes the folder path
            // followed by a.jpg; both the file and thumb URLs are set to it.
            String realUrl = folderPath + File.separator + file.getName();
            consumerOrder.setFileUrl(realUrl);
            consumerOrder.setThumbUrl(realUrl);
        }
        // The lines are attached to the group so that one JSON body carries the header and all of
        // its lines.
        orderGroup.customOrders = consumerOrderList;
        new GsonUtil();
        String json = GsonUtil.toJson(orderGroup);
        VolleyUtil.doPostJson(url, json, new VolleyUtil.CallBack() {
            @Override
            public void success(String result) {
                DialogUtil.dismissProgressDialog();
                // Success is judged only by the response text containing "true"; any other reply
                // shows a failure toast, deletes nothing and keeps the screen open.
                if (!TextUtils.isEmpty(result) && result.contains("true")) {
                    //返回时传递信息过去
                    Toast.makeText(getApplicationContext(), ShopCarDetailActivity.this.getResources().getString(R.string.to_order_success), Toast.LENGTH_SHORT).show();
                    //删除本地保存的客户信息
                    deleteLocalOrderData();
                    //删除本地保存的新订单信息
                    NewOrderService.getInstance().deleteList(newOrderList);
                    //切换标签页
                    app.setSwitchTab(1);
                    //传递信息到fragment，删除数据
                    Intent intent = getIntent();
                    intent.putExtra("delete", newOrderList);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    overridePendingTransition(R.anim.right_in, R.anim.right_out);
                } else {
                    Toast.makeText(getApplicationContext(), ShopCarDetailActivity.this.getResources().getString(R.string.to_order_fail), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failed(VolleyError error) {
                DialogUtil.dismissProgressDialog();
                Toast.makeText(getApplicationContext(), ShopCarDetailActivity.this.getResources().getString(R.string.to_order_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 删除本地订单数据
     */
    private void deleteLocalOrderData() {
        //删除个人订单
        ConsumerOrderGroupService.getInstance().deleteOne(orderGroup.getId());
        //删除详情列表
        if (consumerOrderList != null) {
            // Deletes the line objects saved in generateLocalConsumerOrder; runs after a
            // successful post and whenever the user leaves without submitting.
            ConsumerOrderService.getInstance().deleteList(consumerOrderList);
        }
    }

    @Override
    public void myReturn(View view) {
        // Leaving through the return button throws away the draft group and lines saved when the
        // screen opened.
        deleteLocalOrderData();
        super.myReturn(view);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Same cleanup for the hardware back key; the event is still passed to super, so
            // normal back handling goes on.
            deleteLocalOrderData();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void initDatePicker() {
        Calendar calendar = Calendar.getInstance();

        // The dialog opens on the current date.
        datePickerDialog = DatePickerDialog.newInstance(this,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), false);
        // Limits which years the picker offers.
        datePickerDialog.setYearRange(2016, 2028);
        java.text.SimpleDateFormat df = new java.text.SimpleDateFormat("yyyy-MM-dd");
        etDate.setText(df.format(new Date()));// new Date()为获取当前系统时间
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();

        // Only the picked year, month and day are set; the time of day stays as it is now but is
        // dropped by the yyyy-MM-dd format.
        calendar.set(year, monthOfYear, dayOfMonth);
        Date date = calendar.getTime();  //获取设置后的时间。

        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd");
        etDate.setText(sdf.format(date));
    }

    public void sendToWx(View v) {
        View view = findViewById(R.id.root);
        // Takes the drawing cache of the whole root view as a bitmap and hands it to shareUtil
        // with two empty strings.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        shareUtil.share("", "", bitmap);
    }

    public void print(View v) {
        // Captures the root view through PhotoUtil and reports the result with a success or
        // failure toast.
        PhotoUtil.capture(this, findViewById(R.id.root), new PhotoUtil.CaptureCallback() {
            @Override
            public void success() {
                Toast.makeText(ShopCarDetailActivity.this, getString(R.string.sacesuccess), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void failure() {
                Toast.makeText(ShopCarDetailActivity.this, getString(R.string.export_image_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
