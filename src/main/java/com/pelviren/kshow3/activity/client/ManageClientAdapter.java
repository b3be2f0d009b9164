/*
 * Turns each ClientInfo into a grid row of the item_client_info2 layout, showing name, phone,
 * login count, an online or offline badge and a bound or unbound label. The activity creates it
 * with the sorted list and later reorders that list in place through getData.
 */
package com.pelviren.kshow3.activity.client;

import android.content.Context;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.kshow2.R;
import com.pelviren.kshow3.bean.ClientInfoBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ManageClientAdapter extends QuickAdapter<ClientInfoBean.ClientInfo> {
    public ManageClientAdapter(Context context, List<ClientInfoBean.ClientInfo> data) {
        super(context, R.layout.item_client_info2, data);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, ClientInfoBean.ClientInfo item) {
        helper.setText(R.id.tv_client_name, item.getUsername());
        helper.setText(R.id.tv_client_telephone, item.getTelephone());
        helper.setText(R.id.tv_login_times,getString(R.string.login_times_)+ item.getLogin_times());
        // A client counts as online if it was last active today
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String day = sdf.format(new Date());
        String state = getString(R.string.offline);
        if (item.getLast_active().contains(day)) {
            state = getString(R.string.online);
            helper.setBackgroundRes(R.id.tv_last_login_time, R.drawable.client_online_bg);
        } else {
            helper.setBackgroundRes(R.id.tv_last_login_time, R.drawable.client_offline_bg);
        }
        helper.setText(R.id.tv_last_login_time, state);
        String bindState = getString(R.string.unbind_order);
        // Both branches set the label colour, and both branches above set the badge background, so
        // a recycled row view never keeps the look of the client it showed before.
        if (item.isBindState()){
            bindState = getString(R.string.bind_order);
            helper.setTextColorRes(R.id.tv_bind_state,R.color.text_light_blue);
        }else {
            helper.setTextColorRes(R.id.tv_bind_state,com.pelviren.custom.R.color.text_secondary);
        }
        helper.setText(R.id.tv_bind_state,bindState);
    }
    /**
     * Returns the adapter's own backing list rather than a copy, so sorting it changes what the
     * grid shows once notifyDataSetChanged is called.
     */
    public List<ClientInfoBean.ClientInfo> getData() {
        return data;
    }

    public String getString(int resId){
        return context.getResources().getString(resId);
    }
}
