/*
 * Shows a dialog that asks for the client-price password and, when it matches, unlocks client
 * prices for the whole app and moves the host screen on. confirm compares the trimmed input with
 * the stored password, sets a flag on the application object, and then picks the next step from
 * the type of the hosting activity. The dialog title, the tip text and what cancel does also
 * depend on the host type.
 */
package com.pelviren.kshow.order2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.pelviren.kshow.KshowDataCenter;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.message.ShowPriceStateMessage;
import com.pelviren.kshow.order.ConsumerOrderActivity;
import com.pelviren.kshow.order.OrderDetailActivity2;
import com.pelviren.kshow.order.ShopCarActivity2;
import com.pelviren.kshow.setting.SettingActivity;
import com.pelviren.kshow2.R;

import de.greenrobot.event.EventBus;

public class EnterPassDlgFrag extends BaseDlgFrag{

    @ViewInject(R.id.et_pass)
    private EditText etPass;

    /**
     * Creates the dialog without arguments; everything it needs is read from the application and
     * the hosting activity when a button is clicked.
     */
    public static EnterPassDlgFrag newInstance() {
        EnterPassDlgFrag frag = new EnterPassDlgFrag();
        return frag;
    }

    /**
     * The width comes from a dimension resource; getDimension returns pixels as a float, and the
     * cast truncates them.
     */
    protected int getDlgWidth() {
        return (int) getResources().getDimension(R.dimen.order_dlg_width2);
    }

    @OnClick(R.id.btn_ok)
    public void confirm(View v){
        // compare user input and stored pass
        MyApplication app = MyApplication.getApp();
        // The stored password is read under the key showPricePass; if none has been saved, the
        // default from KshowDataCenter is compared instead.
        String showPricePass = app.
                getSpTool().
                getString("showPricePass", KshowDataCenter.getDefaultClientPricePwd());
        String enterPass = etPass.getText().toString().trim();
        // A wrong entry only shows a toast and leaves the dialog open so the user can try again.
        if(showPricePass.equals(enterPass)){
            // The flag lives on the application object, so it outlives this dialog and is seen by
            // every screen that reads it.
            app.setClientPriceEntered(true);
            //refresh price state
            if(getActivity() instanceof OrderDetailActivity || getActivity() instanceof OrderDetailActivity2){
                dismiss();
                EventBus.getDefault().post(new ShowPriceStateMessage());
            }else if (getActivity() instanceof ConsumerOrderActivity){
                dismiss();
                ConsumerOrderActivity activity = (ConsumerOrderActivity)getActivity();
                activity.showOrderFragment();
            }else {
                // show order pay dialog
                SelectPayTypeDlgFrag selectPayTypeDlgFrag = SelectPayTypeDlgFrag.newInstance();
                // The pay-type dialog is shown through this fragment's manager before this dialog
                // is dismissed.
                selectPayTypeDlgFrag.show(getFragmentManager(),"SelectPayTypeDlgFrag");
                dismiss();
            }
        }else
            Toast.makeText(getActivity(),getString(R.string.error_password_enter_again),Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.btn_cancel)
    public void cancel(View v){
        // The dialog is dismissed for every host; only the cart screen is also sent on to the
        // order group list.
        dialogDismiss(v);
        // goto order group activity
        if (getActivity() instanceof ShopCarActivity2) {
            ((ShopCarActivity2) getActivity()).gotoOrderGroupActivity();
        }
    }

    @OnClick(R.id.btn_forget_pass)
    public void forgetPass(View v){
        // show setting activity
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        // The settings screen receives the id of the client-price radio button under the key
        // checkBtnId, and this dialog stays open behind it.
        intent.putExtra("checkBtnId",R.id.rbtn_client_price);
        startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dlg_frag_enter_pass;
    }

    @Override
    protected String getDlgTitle() {
        // The title depends on the host: one for the order group list, one for the consumer order
        // screen, and one for any other activity.
        if(getActivity() instanceof OrderGroupActivity)
            return getResources().getString(R.string.pay);
        else if(getActivity() instanceof ConsumerOrderActivity){
            return getString(R.string.check_cost_price);
        }
        else
            return getResources().getString(R.string.pay_order);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvTip = (TextView)view.findViewById(R.id.tv_tip);
        if(getActivity() instanceof ConsumerOrderActivity){
            // The consumer order screen shows no tip text; other hosts keep the tip from the
            // layout.
            tvTip.setText("");
        }
    }
}
