/*
 * Shows the factory order menu: four rows open the order, logistics, payment-record and bill
 * screens, and a panel shown when getDManage() returns null offers to call or message a stored
 * phone number. checkIsDredge decides that panel once in onCreate and, in the same branch, loads
 * fPhone and creates sp, which the call and message actions depend on. Opening the order list also
 * sends a record request in the background.
 */
package com.pelviren.kshow3.activity.check;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.pelviren.kshow.AppConstants;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.util.DialogUtil;
import com.pelviren.kshow.util.SharedPreferencesTool;
import com.pelviren.kshow.util.ToastUtil;
import com.pelviren.kshow2.R;
import com.pelviren.kshow3.utils.RegexValidateUtil;

/**
 * 厂家订单
 */
public class MCheckOrderMainActivity extends BaseActivity {

    @Bind(com.pelviren.custom.R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.ll_not)
    LinearLayout llNot;
    /**
     * Created only in checkIsDredge's null branch; sendMessage reads it, and is reached only after
     * fPhone passed validation, which can only happen in that same branch.
     */
    SharedPreferencesTool sp;
    private String fPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mcheck_order_main);
        ButterKnife.bind(this);
        tvTitle.setText("厂家订单");
        checkIsDredge();
    }

    /**
     * When getDManage() is null the panel is shown with the phone saved in preferences; otherwise
     * it is hidden and fPhone stays null, so both the call and message buttons only show the error
     * toast.
     */
    private void checkIsDredge() {
        if (getDManage() == null) {
            llNot.setVisibility(View.VISIBLE);
            sp =new SharedPreferencesTool(this);
            fPhone = sp.getUserPhone();
            tvPhone.setText(getString(R.string.factory_telephone) + fPhone);
        } else {
            llNot.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ll_check_bill, R.id.ll_check_logistics, R.id.ll_check_order, R.id.ll_check_pay,
            R.id.tv_mess, R.id.tv_call})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_check_logistics:
                startActivity(new Intent(this, MCheckLogisticsActivity.class));
                break;
            // The record request is sent after the next screen has been started and does not wait
            // for or affect it.
            case R.id.ll_check_order:
                startActivity(new Intent(this, MCheckCustomActivity.class));
                addDoorOrderRecord();
                break;
            case R.id.ll_check_pay:
                startActivity(new Intent(this, MCheckPayRecordActivity.class));
                break;
            case R.id.ll_check_bill:
                startActivity(new Intent(this, MCheckBillActivity.class));
                break;
            case R.id.tv_call:
                // ACTION_CALL starts the call directly rather than opening the dialer, so it needs
                // the CALL_PHONE permission at run time. Without it the permission is asked for, and
                // the user taps again.
                if (!TextUtils.isEmpty(fPhone) && RegexValidateUtil.isPhoneNum(fPhone)) {
                    Intent intent = new Intent();
                    // 系统默认的action，用来打开默认的电话界面
                    intent.setAction(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + fPhone));
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    }
                } else {
                    ToastUtil.showToast(this, getString(R.string.err_fphone));
                }
                break;
            // Applies the same empty-or-invalid check as the call branch before notifying the
            // factory.
            case R.id.tv_mess:
                if (TextUtils.isEmpty(fPhone) || !RegexValidateUtil.isPhoneNum(fPhone)) {
                    ToastUtil.showToast(this, getString(R.string.err_fphone));
                } else {
                    sendMessage();
                }
                break;
        }
    }

    /**
     * Runs only after fPhone passed validation. The user name is Uri-encoded before it goes into
     * the path so spaces or non-ASCII characters do not break the URL; the response body is
     * ignored and success only shows a confirmation toast.
     */
    private void sendMessage() {
        DialogUtil.showSweetProgressDialog(this, "正在通知厂家", Color.parseColor("#ff6000"));
        String fName = sp.getUserName();
        String url = "http://test.example/kshoptest/indextemp.php/reset/" + fPhone + "/name" + Uri.encode(fName);
        VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {
                DialogUtil.dismissProgressDialog();
                ToastUtil.showToast(MCheckOrderMainActivity.this, "已通知厂家");
            }

            @Override
            public void failed(VolleyError error) {
                DialogUtil.dismissProgressDialog();
            }
        });
    }

    /**
     * Does nothing when getUser_2() is null; otherwise sends the user id to the record endpoint,
     * prints the response and ignores failures, so the user sees no result either way.
     */
    private void addDoorOrderRecord() {
        if (getUser_2() != null) {
            String url = AppConstants.KshowWebsiteApiUrl.ADD_DOOR_ORDER_RECORD + "&uid=" + getUser_2().getUid();
            VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
                @Override
                public void success(String response) {
                    System.out.println(response);
                }

                @Override
                public void failed(VolleyError error) {

                }
            });
        }


    }
}
