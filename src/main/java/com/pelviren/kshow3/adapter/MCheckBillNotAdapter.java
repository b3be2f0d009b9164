/*
 * Lists unpaid bill orders with code, due time, buyer and amount. Each row's tv_not_pro button
 * opens a dialog that offers to call the phone number stored in SharedPreferencesTool. The call
 * goes ahead only if RegexValidateUtil accepts the number and CALL_PHONE is granted. Otherwise the
 * adapter shows a toast or asks for the permission.
 */
package com.pelviren.kshow3.adapter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.kshow.entity.MCheckBill;
import com.pelviren.kshow.util.SharedPreferencesTool;
import com.pelviren.kshow.util.ToastUtil;
import com.pelviren.kshow2.R;
import com.pelviren.kshow3.utils.RegexValidateUtil;

import java.util.List;

/**
 * 检查账单 未回款 适配器
 */
public class MCheckBillNotAdapter extends QuickAdapter<MCheckBill.BillOrders> {

    public MCheckBillNotAdapter(Context context, List<MCheckBill.BillOrders> data) {
        super(context, R.layout.item_check_bill_not, data);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, MCheckBill.BillOrders item) {
        helper.setText(R.id.tv_not_code, "单号：" + item.getOrder_code())
                .setText(R.id.tv_not_time, item.getDue_time())
                .setText(R.id.tv_not_name, "客户：" + item.getBuyer())
                .setText(R.id.tv_not_money, "金额:" + item.getMoney());
        // The listener is set on every bind, so a recycled row never keeps an old handler. The
        // dialog does not depend on the row's item.
        helper.setOnClickListener(R.id.tv_not_pro, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNoticeDialog();
            }
        });
    }

    /**
     * 弹出警告Dialog
     */
    private void showNoticeDialog() {
        // The number is read once when the dialog opens and captured as final for the button
        // handler.
        SharedPreferencesTool sp = new SharedPreferencesTool(context);
        final String fPhone = sp.getUserPhone();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("是否拨打厂家电话确认？电话：" + fPhone);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is closed before validating, so an invalid number leaves only the
                // toast on screen.
                dialog.dismiss();
                if (!RegexValidateUtil.isPhoneNum(fPhone)) {
                    ToastUtil.showToast(context, "号码不正确");
                } else {
                    Intent intent = new Intent();
                    // ACTION_CALL places the call directly without the dialer, so the app needs
                    // the CALL_PHONE permission; without it the permission is asked for.
                    intent.setAction(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + fPhone));
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        context.startActivity(intent);
                    } else {
                        // Requires the adapter's context to be an Activity, or the cast throws
                        // ClassCastException. This path does not start the intent, so the call is
                        // placed only when permission was already granted.
                        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    }
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Cancel and outside taps are handled by the default dialog behaviour plus the negative
        // button's dismiss.
        Dialog noticeDialog = builder.create();
        noticeDialog.show();

    }


}
