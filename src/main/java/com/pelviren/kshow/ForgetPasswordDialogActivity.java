package com.pelviren.kshow;

/**
 * 横屏下的找回密码，与 ForgetPasswordActivity 相同，以对话框样式显示（见清单中的主题）
 */
public class ForgetPasswordDialogActivity extends ForgetPasswordActivity {
}
