/*
 * Shows one statement: a header with customer, group order number, amounts, discount and time, and
 * a list of its orders. onCreate sets the title, reads the "id" extra and requests
 * groupOrderDetail for that id together with the factory id. The response is parsed into an
 * MCheckBill, and setData fills the list and, from the first group entry, the header texts. The
 * progress dialog shown before the request closes when the request succeeds or fails.
 */
package com.pelviren.kshow3.activity.check;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.entity.MCheckBill;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.util.DialogUtil;
import com.pelviren.kshow.util.GsonUtil;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow2.R;
import com.pelviren.kshow3.adapter.MPayDetailOrdersAdapter;

import java.util.List;

public class MPayRecordDetailActivity extends BaseActivity {
    private String id;
    private MCheckBill bill;
    /**
     * Taken from the bill in setData and handed to a new adapter each time setData runs.
     */
    List<MCheckBill.BillOrders> orders;
    private MPayDetailOrdersAdapter adapter;
    @Bind(com.pelviren.custom.R.id.tv_title)TextView tvTitle;
    @Bind(R.id.tv_custom_name)TextView tvCustomName;
    @Bind(R.id.tv_code)TextView tvCode;
    @Bind(R.id.tv_total)TextView tvTotal;
    @Bind(R.id.tv_has_pay)TextView tvHasPay;
    @Bind(R.id.tv_discount)TextView tvDiscount;
    @Bind(R.id.tv_after_dis)TextView tvAfterDis;
    @Bind(R.id.tv_left)TextView tvLeft;
    @Bind(R.id.tv_zio)TextView tvZio;
    @Bind(R.id.tv_time)TextView tvTime;
    @Bind(R.id.lv_pay_detail)ListView lvPayDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mcheck_payrecord_detail);
        ButterKnife.bind(this);
        tvTitle.setText("对账单详情");
        id=getIntent().getStringExtra("id");
        getData();
    }

    private void setData() {
        orders=bill.getOrders();
        // A new adapter is built for each response rather than refilled.
        adapter=new MPayDetailOrdersAdapter(this,orders);
        lvPayDetail.setAdapter(adapter);
        // The header is filled only when group has at least one entry; otherwise only the list is
        // set.
        if (bill.getGroup().size()>0){
            double sum=Double.parseDouble(bill.getGroup().get(0).getMoney_sum());
            // The discount is on a scale of ten: money_sum "200" with discount "8.5" gives 200 ×
            // 8.5 / 10 = 170.0, appended as "170.0". A non-numeric string makes parseDouble throw
            // NumberFormatException.
            double after=sum*Double.parseDouble(bill.getGroup().get(0).getDiscount())/10;
            tvAfterDis.setText(getString(R.string.sale_all_count_)+after);
            tvDiscount.setText(getString(R.string.sale_count_)+bill.getGroup().get(0).getDiscount());
            tvCustomName.setText(getString(R.string.custom_)+StringUtils.formatString(bill.getGroup().get(0).getBuyer()));
            tvCode.setText(getString(R.string.group_order_number_)+ StringUtils.formatString(bill.getGroup().get(0).getGroup_code()));
            tvLeft.setText(getString(R.string.remain_money_)+StringUtils.formatString(bill.getGroup().get(0).getMoney_left()));
            // tvZio gets only the fixed kill_zero string, with no value from the bill.
            tvZio.setText(R.string.kill_zero);
            tvHasPay.setText(getString(R.string.has_payed_)+StringUtils.formatString(bill.getGroup().get(0).getMoney_get()));
            tvTime.setText(getString(R.string.time_)+StringUtils.formatString(bill.getGroup().get(0).getCreate_time()));

        }
    }

    private void getData() {
        DialogUtil.showSweetProgressDialog(this,"正在加载数据..", Color.parseColor("#ff6000"));
        // The request goes out only when getDManage() is non-null, because its factory id forms
        // part of the URL.
        if (getDManage()!=null){
            VolleyUtil.doGet(getCheckPath()+"groupOrderDetail/"+id+"?_fid="+getDManage().getFactory_id(), new VolleyUtil.CallBack() {
                @Override
                public void success(String result) {
                    // When GsonUtil returns null, setData is skipped and the views keep their
                    // layout values.
                    bill=GsonUtil.fromJson(result,MCheckBill.class);
                    if (bill!=null) {
                        setData();
                    }
                    DialogUtil.dismissProgressDialog();
                }

                @Override
                public void failed(VolleyError error) {
                    DialogUtil.dismissProgressDialog();
                }
            });
        }
    }
}
