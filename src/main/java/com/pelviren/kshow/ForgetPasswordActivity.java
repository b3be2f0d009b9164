/*
 * Runs a password-reset screen for a phone number supplied by the launching intent. initData fills
 * the labels from intent extras and enables the code button only for a valid mobile number.
 * getCode asks the server to send a verification code and, on success, starts a per-second
 * countdown on the Handler that keeps the button disabled until it reaches zero. handleConfirm
 * validates the form and sends the phone, new password and code to the server, closing the screen
 * on success. The countdown state in count is shared between the Handler and the button, and
 * onDestroy drops pending ticks.
 */
package com.pelviren.kshow;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.blankj.utilcode.utils.PhoneUtils;
import com.blankj.utilcode.utils.RegexUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.google.gson.Gson;
import com.pelviren.kshow.entity.GetCodeResult;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow2.R;

public class ForgetPasswordActivity extends BaseActivity {

    @Bind(com.pelviren.custom.R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_client_phone)
    TextView tvClientPhone;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.et_new_password)
    EditText etNewPassword;
    @Bind(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @Bind(R.id.tv_factory_phone)
    TextView tvFactoryPhone;
    @Bind(R.id.tv_note)
    TextView tvNote;
    @Bind(R.id.btn_get_code)
    Button btnGetCode;

    /**
     * Seconds left on the resend countdown; reset to 60 whenever it reaches zero.
     */
    private int count = 60;
    /**
     * Each message decrements count, shows it on the button and schedules the next tick one second
     * later. Trace: the first message arrives immediately and turns 60 into 59. The sixtieth,
     * about 59 seconds later, reaches 0, resets count and re-enables the button without scheduling
     * another.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            count--;
            btnGetCode.setText(count + "秒后重新获取");
            if (count == 0) {
                count = 60;
                enableGetCode();
                btnGetCode.setText("获取验证码");
            } else if (count > 0) {
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        setFinishOnTouchOutside(true);
        initData();
    }

    private void initData() {
        tvTitle.setText("找回密码");
        String userType = getIntent().getStringExtra("userType");
        String contactNumber = getIntent().getStringExtra("contactNumber");
        String telephone = getIntent().getStringExtra("telephone");
        tvFactoryPhone.setText(contactNumber);
        // Only the factory user type gets the extra note; other types keep the layout's own text.
        if ("factory".equals(userType)) {
            tvNote.setText("帐号没有绑定手机号码，联系示例公司进行绑定。");
        }
        tvClientPhone.setText(telephone);
        // Code requests are allowed only when the telephone extra matches the mobile-number
        // pattern; otherwise the code button starts disabled and no code can be requested.
        if (!RegexUtils.isMobileExact(telephone)) {
            disableGetCode();
        }else {
            enableGetCode();
        }
    }

    /**
     * Called at start-up and when the countdown ends; restores both the enabled state and the
     * active colors that disableGetCode replaces.
     */
    private void enableGetCode() {
        btnGetCode.setEnabled(true);
        btnGetCode.setBackgroundColor(getResources().getColor(R.color.forget_btn_primary_color));
        btnGetCode.setTextColor(Color.WHITE);
    }

    private void disableGetCode() {
        btnGetCode.setEnabled(false);
        btnGetCode.setBackgroundColor(getResources().getColor(R.color.forget_disable_btn_color));
        btnGetCode.setTextColor(getResources().getColor(R.color.forget_second_text_color));
    }

    @OnClick({R.id.tv_factory_phone, R.id.btn_get_code, R.id.btn_confirm})
    public void onViewClicked(View view) {
        // Dispatches by view ID because the generated binder routes all three clicks here; any
        // other ID falls through with no action.
        switch (view.getId()) {
            case R.id.tv_factory_phone:
                PhoneUtils.dial(tvFactoryPhone.getText().toString());
                break;
            case R.id.btn_get_code:
                getCode();
                break;
            case R.id.btn_confirm:
                handleConfirm();
                break;
        }
    }

    private void handleConfirm() {
        // The checks run in this order and stop at the first failure with a single toast, so the
        // mismatch check is reached only when all three fields are filled.
        if (TextUtils.isEmpty(etNewPassword.getText().toString())) {
            ToastUtils.showShortToast("新密码不能为空");
        } else if (TextUtils.isEmpty(etConfirmPassword.getText().toString())) {
            ToastUtils.showShortToast("确认密码不能为空");
        } else if (TextUtils.isEmpty(etCode.getText().toString())) {
            ToastUtils.showShortToast("验证码不能为空");
        } else if (!etNewPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
            ToastUtils.showShortToast("两次输入的密码不一致");
        } else {
            String url = "http://kshow.example/kshow/?r=AppKshow2/index&cmd=changePasswordWithTeleAuth";
            // Each value is URI-encoded so characters such as & or spaces in the input cannot
            // break the query string.
            url += "&telephone=" + Uri.encode(tvClientPhone.getText().toString());
            url += "&new_password=" + Uri.encode(etNewPassword.getText().toString());
            url += "&verification_code=" + Uri.encode(etCode.getText().toString());
            VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
                @Override
                public void success(String response) {
                    Gson gson = new Gson();
                    // The reply is parsed into the same result type as the code request. Success
                    // depends only on the code string in its base response; any other code, or a
                    // transport error, shows the failure toast.
                    GetCodeResult getCodeResult = gson.fromJson(response, GetCodeResult.class);
                    if ("成功".equals(getCodeResult.getBaseResponse().getCode())) {
                        ToastUtils.showShortToast("密码修改成功");
                        // Finishing on success closes this screen and returns to the previous one.
                        finish();
                    } else {
                        ToastUtils.showShortToast("密码修改失败");
                    }
                }

                @Override
                public void failed(VolleyError error) {
                    ToastUtils.showShortToast("密码修改失败");
                }
            });
        }
    }

    private void getCode() {
        String url = "http://kshow.example/kshow/?r=AppKshow2/index&cmd=sendVerificationCode";
        url = url + "&telephone=" + Uri.encode(tvClientPhone.getText().toString());
        VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {
                Gson gson = new Gson();
                GetCodeResult getCodeResult = gson.fromJson(response, GetCodeResult.class);
                if ("成功".equals(getCodeResult.getBaseResponse().getCode())) {
                    ToastUtils.showShortToast("发送成功");
                    // The button is disabled before the first tick so it cannot be pressed again
                    // until the countdown re-enables it.
                    disableGetCode();
                    // Sends the first tick immediately; after that the Handler reschedules itself
                    // each second.
                    handler.sendEmptyMessage(0);
                } else {
                    ToastUtils.showShortToast("发送失败");
                }
            }

            @Override
            public void failed(VolleyError error) {
                ToastUtils.showShortToast("发送失败");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes all pending ticks so the Handler stops touching the button once the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
