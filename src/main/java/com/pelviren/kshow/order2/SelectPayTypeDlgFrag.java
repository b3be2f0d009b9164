/*
 * A dialog fragment that lists payment methods and shows the amount to pay, reading the amounts
 * from app-wide state on MyApplication. When payFromShopCar is set, it shows the order total and a
 * 20% share and stores that share as payPrice. Otherwise it shows only the payPrice a caller
 * stored earlier. Picking a method passes its list index to handlePay on whichever known activity
 * hosts the dialog, then dismisses the dialog. Cancelling from ShopCarActivity2 also sends that
 * activity on to the order group screen.
 */
package com.pelviren.kshow.order2;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.entity.PayType;
import com.pelviren.kshow.order.ConsumerOrderActivity;
import com.pelviren.kshow.order.ShopCarActivity2;
import com.pelviren.kshow.util.NumberUtil;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.List;

public class SelectPayTypeDlgFrag extends BaseDlgFrag {
    @ViewInject(R.id.tv_order_sum)
    private TextView tvOrderSum;

    @ViewInject(R.id.tv_order_percent)
    private TextView tvOrderPercent;

    @ViewInject(R.id.tv_order_pay)
    private TextView tvOrderPay;

    @ViewInject(R.id.lv_pay_type)
    private ListView lvPayType;

    /**
     * Takes no arguments. All inputs come from MyApplication, so callers must set them before
     * showing the dialog.
     */
    public static SelectPayTypeDlgFrag newInstance() {
        SelectPayTypeDlgFrag frag = new SelectPayTypeDlgFrag();
        return frag;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    private void initData() {
        MyApplication app = MyApplication.getApp();
        float sum = app.getOrderPrice();
        String orderSum = String.format(getResources().getString(R.string.order_sum_format), NumberUtil.formatFloat(sum));
        // The format strings are parsed as HTML, so they may carry markup.
        tvOrderSum.setText(Html.fromHtml(orderSum));
        // For example, a total of 500 from the shop car gives a payPrice of 100. From the order
        // list, the total and percent rows are hidden and payPrice is shown as the caller set it.
        float percent = 0.2f;
        String orderPercent = String.format(getResources().getString(R.string.order_percent_format), NumberUtil.formatPercent(percent));
        tvOrderPercent.setText(Html.fromHtml(orderPercent));

        //点击订单列表进来，只有应付款
        if (app.isPayFromShopCar()) {
            app.setPayPrice(sum * percent);
        } else {
            tvOrderSum.setVisibility(View.GONE);
            tvOrderPercent.setVisibility(View.GONE);
        }

        // The pay amount is read after the branch above, so the shop-car case shows the share it
        // has just computed.
        String orderPay = String.format(getResources().getString(R.string.order_pay_format), NumberUtil.formatFloat(app.getPayPrice()));
        tvOrderPay.setText(Html.fromHtml(orderPay));
        List<PayType> data = initPayType();
        lvPayType.setAdapter(new QuickAdapter<PayType>(getActivity(), R.layout.list_item_pay_type, data) {
            @Override
            protected void convert(BaseAdapterHelper helper, PayType item) {
                helper.setImageDrawable(R.id.iv_icon, getResources().getDrawable(item.ivResId));
                // This id comes from com.pelviren.custom.R, not the app's R.
                helper.setText(com.pelviren.custom.R.id.tv_title, item.payTitle);
                helper.setText(R.id.tv_sub_title, item.paySubTitle);
            }
        });
    }

    /**
     * Builds six entries, pairing icons[i] with the i-th title and subtitle, so both string arrays
     * need at least six items. This order also fixes what each position passed to handlePay means.
     * The last two entries share one icon.
     */
    private List<PayType> initPayType() {
        List<PayType> result = new ArrayList<PayType>();
        int[] icons = {R.drawable.taobao_pay, R.drawable.weixin_pay, R.drawable.taobao_scan_pay, R.drawable.weixin_scan_pay, R.drawable.zh_pay, R.drawable.zh_pay};
        String[] titles = getResources().getStringArray(R.array.pay_type_title);
        String[] subTitles = getResources().getStringArray(R.array.pay_type_sub_title);
        for (int i = 0; i < icons.length; i++) {
            PayType type = new PayType();
            type.ivResId = icons[i];
            type.payTitle = titles[i];
            type.paySubTitle = subTitles[i];
            result.add(type);
        }
        return result;
    }

    @OnItemClick(R.id.lv_pay_type)
    public void payTypeItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any other host gets no handlePay call, but the dialog still closes.
        if (getActivity() instanceof ShopCarActivity2) {
            ShopCarActivity2 activity = (ShopCarActivity2) getActivity();
            activity.handlePay(position);
        } else if (getActivity() instanceof OrderGroupActivity) {
            OrderGroupActivity activity = (OrderGroupActivity) getActivity();
            activity.handlePay(position);
        } else if (getActivity() instanceof ConsumerOrderActivity) {
            ConsumerOrderActivity activity = (ConsumerOrderActivity) getActivity();
            activity.handlePay(position);
        } else if (getActivity() instanceof ShopCarActivity) {
            ShopCarActivity activity = (ShopCarActivity) getActivity();
            activity.handlePay(position);
        }
        dismiss();
    }

    @Override
    protected int getDlgWidth() {
        int width = (int) getResources().getDimension(R.dimen.order_dlg_width);
        return width;
    }

    @OnClick(value = R.id.tv_cancel)
    public void cancel(View v) {
        dialogDismiss(v);
        if(getActivity() instanceof ShopCarActivity2){
            ((ShopCarActivity2) getActivity()).gotoOrderGroupActivity();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dlg_frag_select_pay_type;
    }

    @Override
    protected String getDlgTitle() {
        // When OrderGroupActivity hosts the dialog the title is pay; anywhere else it is
        // pay_order.
        return (getActivity() instanceof OrderGroupActivity ? getResources().getString(R.string.pay)
                : getResources().getString(R.string.pay_order));
    }
}
