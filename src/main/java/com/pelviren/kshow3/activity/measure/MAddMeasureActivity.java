/*
 * Lets the user create a new measurement customer or edit one passed in by the caller. onCreate
 * reads the "measureUser" and "title" extras, and a non-null record switches to edit mode and
 * fills the form. The confirm button requires an address, then confirm copies the form into a
 * MeasureUser and routes it. With a network the record is posted as JSON through Volley, and
 * without one it is saved locally and flagged offline. New customers end on
 * MMeasureRoomListActivity, while edits return RESULT_OK and post a RefreshMeasureListMsg. A city
 * picker and the system contact picker fill the city, name and phone fields.
 */
package com.pelviren.kshow3.activity.measure;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.blankj.utilcode.utils.ToastUtils;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.dao.MeasureUserService;
import com.pelviren.kshow.entity.BaseEntity2;
import com.pelviren.kshow.entity.MeasureUserSendBean;
import com.pelviren.kshow.message.RefreshMeasureListMsg;
import com.pelviren.kshow.model.MeasureUser;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.util.DateUtil;
import com.pelviren.kshow.util.DialogUtil;
import com.pelviren.kshow.util.GsonUtil;
import com.pelviren.kshow.util.NetUtil;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow2.R;

import de.greenrobot.event.EventBus;

public class MAddMeasureActivity extends BaseActivity {

    /**
     * onActivityResult matches this code to send the contact picker's reply to handlePickContract.
     */
    private static final int REQUEST_CODE_PICK_CONTACT = 1;

    @Bind(com.pelviren.custom.R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.et_address)
    EditText etAddress;
    @Bind(R.id.et_customer)
    EditText etCustomer;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.et_note)
    EditText etNote;

    /**
     * Set only in onCreate when a record arrives; confirm branches on it to change that record in
     * place instead of building a new one.
     */
    private boolean isUpdate;
    /**
     * Assigned only by initMeasureUserData, so it stays null in add mode; confirm reads it only
     * when isUpdate is true.
     */
    private MeasureUser measureUser;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_madd_measure);
        ButterKnife.bind(this);

        // getExtras() is dereferenced directly, so the launching intent must carry an extras
        // bundle even when no record is passed.
        MeasureUser measureUser_2 = (MeasureUser) getIntent().getExtras().getSerializable("measureUser");
        String title = getIntent().getExtras().getString("title");
        tvTitle.setText(title);

        if (measureUser_2 != null) {
            this.isUpdate = true;
            initMeasureUserData(measureUser_2);
        }
    }

    private void initMeasureUserData(MeasureUser measureUser_2) {
        this.measureUser = measureUser_2;
        etAddress.setText(measureUser_2.getAddress());
        etCustomer.setText(measureUser_2.getName());
        etPhone.setText(measureUser_2.getPhone());
        etNote.setText(measureUser_2.getNote());
        // An empty city leaves tvCity with its layout text; confirm treats the prompt text "请选择区域"
        // as no city.
        if (!TextUtils.isEmpty(measureUser_2.getCity())) {
            tvCity.setText(measureUser_2.getCity());
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_city, R.id.btn_confirm, R.id.tv_city, R.id.iv_contact})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_city:
            case R.id.tv_city:
                // The tapped view is disabled until the picker has been built 300 ms later, so
                // taps during that delay cannot open more pickers.
                view.setEnabled(false);
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initCityPicker();
                        view.setEnabled(true);
                    }
                }, 300);
                break;
            case R.id.btn_confirm:
                // Only the address is required, and it is trimmed so whitespace alone counts as
                // empty; name, phone, city and note may be blank.
                if (StringUtils.isStringEmpty(etAddress.getText().toString().trim())) {
                    ToastUtils.showShortToast("请输入详细地址");
                } else {
                    confirm(view);
                }
                break;
            case R.id.iv_contact:
                // ACTION_PICK with the phone MIME type opens a chooser over contact phone entries;
                // the reply comes back through onActivityResult.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_PICK);
                intent.setType("vnd.android.cursor.dir/phone_v2");
                startActivityForResult(intent, REQUEST_CODE_PICK_CONTACT);

                break;

        }
    }

    private void initCityPicker() {
        // The picker starts at the preset province and city and shows only those two levels;
        // backgroundPop is given the same value twice.
        CityPicker cityPicker = new CityPicker.Builder(this)
                .textSize(20)
                .title("地址选择")
                .backgroundPop(0xa0000000)
                .titleBackgroundColor("#ECECEC")
                .titleTextColor("#000000")
                .backgroundPop(0xa0000000)
                .confirTextColor("#FB6A3E")
                .cancelTextColor("#FB6A3E")
                .province("江苏省")
                .city("无锡市")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .onlyShowProvinceAndCity(true)
                .build();
        cityPicker.show();

        // The listener is set after show(), but a selection only happens on a later user action,
        // so no choice is missed.
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                // 返回结果
                // provice city district prov_code
                String provice = citySelected[0];
                String city = citySelected[1];
                String district = citySelected[2];
                String prov_code = citySelected[3];

                // Equal province and city names are shown once; otherwise they are joined with no
                // separator, so "江苏省" and "无锡市" give "江苏省无锡市".
                String provice_city = city.equals(provice) ? provice : provice + city;

                tvCity.setText(provice_city);

            }
        });


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not read; a cancelled pick is told apart only by handlePickContract
        // receiving null data.
        switch (requestCode) {
            case REQUEST_CODE_PICK_CONTACT:
                handlePickContract(data);
                break;
        }

    }

    private void handlePickContract(Intent data) {

        if (data != null) {
            Uri uri = data.getData();
            String num = null;
            String phoneName = null;

            ContentResolver resolver = getContentResolver();
            // When there are several rows, the last row's values win; column "data1" fills the
            // phone and column 0 fills the customer name.
            Cursor cursor = resolver.query(uri, null, null, null, null);
            while (cursor.moveToNext()) {
                num = cursor.getString(cursor.getColumnIndex("data1"));
                phoneName = cursor.getString(0);
            }
            cursor.close();

            // 去掉电话号码中不正常的字符串
            num = num.replaceAll("-", "").replaceAll(" ", "");

            etCustomer.setText(phoneName);
            etPhone.setText(num);

        }


    }


    /**
     * 保存客户信息
     */
    public void confirm(View v) {
        // The button is re-enabled at the end of this method, right after the request is started,
        // not when the asynchronous reply arrives.
        v.setEnabled(false);

        String name = etCustomer.getText().toString();
        String address = etAddress.getText().toString();
        String phone = etPhone.getText().toString();
        String city = tvCity.getText().toString();
        // This exact prompt text means no city was chosen, so an empty string is stored instead.
        if (city.equals("请选择区域")) {
            city = "";
        }
        String note = etNote.getText().toString();

        // createTime and uid are used only when building a new record; an edit keeps the record's
        // own values.
        String createTime = DateUtil.getSimpleDateTime();
        String uid = app.getUser_2().getUid();

        if (isUpdate) {
            // 更新
            measureUser.setName(name);
            measureUser.setAddress(address);
            measureUser.setPhone(phone);
            measureUser.setCity(city);
            measureUser.setNote(note);
            // The edited fields are written onto the object received in onCreate, so its id stays
            // the same for the update URL and the local save.
            updateMeasureUser(measureUser);
        } else {
            // 新增
            final MeasureUser measureUser_2 = new MeasureUser(null, name, phone, address, "", createTime, uid, false);
            measureUser_2.setCity(city);
            measureUser_2.setNote(note);
            addMeasureUser(measureUser_2);
        }

        v.setEnabled(true);

    }

    private void addMeasureUser(final MeasureUser measureUser_2) {
        if (NetUtil.hasNet(this)) {
            addRemoteMeasureUser(measureUser_2);
        } else {
            measureUser_2.setIsOffline(true);
            // An offline new record takes the current time in milliseconds as its id, the same
            // rule failed() uses in addRemoteMeasureUser.
            measureUser_2.setId(System.currentTimeMillis());
            MeasureUserService.getInstance().save(measureUser_2);
            gotoMeasureDetailActivity(measureUser_2);
        }
    }

    private void updateMeasureUser(MeasureUser measureUser_2) {

        if (NetUtil.hasNet(this)) {
            updateRemoteMeasureUser(measureUser_2);
        } else {
            // An offline edit is flagged both modified and offline, the same flags the remote path
            // sets when the server does not confirm.
            measureUser_2.setIsModify(true);
            measureUser_2.setIsOffline(true);
            MeasureUserService.getInstance().save(measureUser_2);
            finishAddMeasureUser();
        }


    }

    private void updateRemoteMeasureUser(final MeasureUser measureUser_2) {
        // The record id is appended to the URL path, and the body wraps this one record in the
        // MeasureUserSendBean array.
        String url = "http://server.example/kshow_slim/ipad/saveMeasureUser2/" + measureUser_2.getId();

        MeasureUserSendBean measureUserSendBean = new MeasureUserSendBean();
        measureUserSendBean.measureUsers = new MeasureUser[]{measureUser_2};
        String measureUserStr = GsonUtil.toJson(measureUserSendBean);
        VolleyUtil.doPostJson(url, measureUserStr, new VolleyUtil.CallBack() {
            @Override
            public void success(String result) {
                // The local copy is updated when the response contains "yes"; otherwise it is
                // saved locally as modified. The screen closes either way.
                if (!TextUtils.isEmpty(result) && result.contains("yes")) {
                    // 服务器更新成功后，保存当前客户信息到本地
                    MeasureUserService.getInstance().update(measureUser_2);
                    ToastUtils.showShortToast("保存成功");
                } else {
                    measureUser_2.setIsOffline(true);
                    measureUser_2.setIsModify(true);
                    MeasureUserService.getInstance().save(measureUser_2);
                }
                finishAddMeasureUser();
            }

            @Override
            public void failed(VolleyError volleyError) {
                measureUser_2.setIsOffline(true);
                measureUser_2.setIsModify(true);
                MeasureUserService.getInstance().save(measureUser_2);
                finishAddMeasureUser();
            }
        });
    }

    /**
     * setResult comes before finish so the caller receives RESULT_OK; the refresh event then tells
     * list subscribers to reload.
     */
    private void finishAddMeasureUser() {
        setResult(Activity.RESULT_OK);
        finish();
        EventBus.getDefault().post(new RefreshMeasureListMsg());
    }

    /**
     * 添加远程量房客户信息
     */
    private void addRemoteMeasureUser(final MeasureUser measureUser_2) {
        DialogUtil.showProgressDialog(this, "正在添加客户信息");
        // A new record has no id yet, so the user's uid is appended to the path instead.
        String url = "http://server.example/kshow_slim/ipad/addMeasureUser2/" + measureUser_2.getUid();

        MeasureUserSendBean measureUserSendBean = new MeasureUserSendBean();
        measureUserSendBean.measureUsers = new MeasureUser[]{measureUser_2};
        String measureUserStr = GsonUtil.toJson(measureUserSendBean);
        VolleyUtil.doPostJson(url, measureUserStr, new VolleyUtil.CallBack() {
            @Override
            public void success(String result) {
                DialogUtil.dismissProgressDialog();
                if (!TextUtils.isEmpty(result)) {
                    // The server's result string becomes the record id. A missing or non-numeric
                    // id saves the customer offline under a time id, as failed() does. An empty
                    // response closes the dialog but saves nothing and stays on this screen.
                    try {
                        // A reply whose result field is "42" sets id 42; a value such as "abc"
                        // makes parseLong throw, which falls into the catch branch.
                        BaseEntity2 baseEntity2 = GsonUtil.fromJson(result, BaseEntity2.class);
                        measureUser_2.setId(Long.parseLong(baseEntity2.result));
                    } catch (RuntimeException e) {
                        measureUser_2.setId(System.currentTimeMillis());
                        measureUser_2.setIsOffline(true);
                    }

                    // 服务器更新成功后，保存当前客户信息到本地
                    MeasureUserService.getInstance().save(measureUser_2);
                    ToastUtils.showShortToast("添加成功");
                    gotoMeasureDetailActivity(measureUser_2);
                }
            }

            @Override
            public void failed(VolleyError volleyError) {
                DialogUtil.dismissProgressDialog();
                // 网络异常
                measureUser_2.setId(System.currentTimeMillis()); // 以时间作为唯一标识
                measureUser_2.setIsOffline(true);
                MeasureUserService.getInstance().save(measureUser_2);
                gotoMeasureDetailActivity(measureUser_2);
            }
        });
    }

    /**
     * The saved record is handed to the room list screen and this form is finished, so Back does
     * not return to it; unlike the edit path, no result is set and no refresh event is posted.
     */
    private void gotoMeasureDetailActivity(MeasureUser measureUser_2) {
        Intent intent = new Intent(this, MMeasureRoomListActivity.class);
        intent.putExtra("measureUser", measureUser_2);
        startActivity(intent);
        finish();
    }


}
