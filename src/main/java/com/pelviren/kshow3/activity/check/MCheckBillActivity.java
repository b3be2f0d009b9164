/*
 * Shows the stored user's orders for a date range in either a shipped or an unshipped mode, chosen
 * from a popup under the title bar. Both loaders read the user from getDManage() and request the
 * range as start + "至" + end plus the factory id. They then push the reply's groups into lvHas and
 * its orders into lvNot through replaceAll. The title text doubles as the mode: the date pickers
 * and the popup read it to decide which loader to rerun. Two header taps show or hide each list on
 * their own, independent of the loaded data.
 */
package com.pelviren.kshow3.activity.check;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.entity.MCheckBill;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.util.DialogUtil;
import com.pelviren.kshow.util.GsonUtil;
import com.pelviren.kshow.util.ToastUtil;
import com.pelviren.kshow2.R;
import com.pelviren.kshow3.adapter.MCheckBillHasAdapter;
import com.pelviren.kshow3.adapter.MCheckBillNotAdapter;
import com.pelviren.kshow3.utils.DateUtils;
import com.pelviren.kshow3.view.AutoListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MCheckBillActivity extends BaseActivity {

    @Bind(R.id.lv_not)
    AutoListView lvNot;

    @Bind(R.id.lv_has)
    AutoListView lvHas;

    @Bind(R.id.iv_not_arrow)
    ImageView ivNotArrow;

    @Bind(R.id.iv_has_arrow)
    ImageView ivHasArrow;

    @Bind(R.id.iv_arrow_top)
    ImageView ivArrow;

    @Bind(com.pelviren.custom.R.id.rl_bg)
    RelativeLayout rlBg;

    @Bind(R.id.tv_start_time)
    TextView tvStartTime;

    @Bind(R.id.tv_end_time)
    TextView tvEndTime;

    @Bind(com.pelviren.custom.R.id.tv_title)
    TextView tvTitle;

    /**
     * Both lists start null and are replaced by each successful load. The lvHas item click indexes
     * hasList by position, so it must match what hasAdapter displays.
     */
    private List<MCheckBill.BillOrders> notList;
    private List<MCheckBill.BillGroups> hasList;

    private MCheckBillHasAdapter hasAdapter;
    private MCheckBillNotAdapter notAdapter;

    /**
     * These flags hold the expanded state of the two sections. onClick flips a flag and derives
     * visibility from the new value, so the first tap on rl_has_manage sets hasManage true, shows
     * lvHas and switches to the close-arrow icon.
     */
    private boolean hasManage = false;
    private boolean notManage = true;

    private MCheckBill notBill;
    private MCheckBill hasBill;
    /**
     * Dates use the yyyy-MM-dd form; endTime stays null until initAdapter sets it to today's date.
     */
    String startTime = "2015-01-01";
    String endTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mcheck_bill);
        // Binding must happen before setListener and initAdapter, which dereference the bound
        // views.
        ButterKnife.bind(this);

        tvTitle.setText("已发货");

        setListener();
        initAdapter();

        // This first load is the shipped mode, matching the title set above. It must come after
        // initAdapter, or endTime would still be null and the URL would contain "null".
        getHasData();
    }

    private void initAdapter() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        endTime = df.format(new Date());
        tvStartTime.setText(startTime);
        tvEndTime.setText(endTime);

        // The adapters are built while both lists are still null; data reaches them only through
        // replaceAll in the loaders.
        hasAdapter = new MCheckBillHasAdapter(this, hasList);
        lvHas.setAdapter(hasAdapter);
        notAdapter = new MCheckBillNotAdapter(this, notList);
        lvNot.setAdapter(notAdapter);
    }

    private void setListener() {
        lvHas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the clicked group's id to MPayRecordDetailActivity under the extra key
                // "id".
                startActivity(new Intent(MCheckBillActivity.this, MPayRecordDetailActivity.class)
                        .putExtra("id", hasList.get(position).getId()));
            }
        });

        lvNot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    private void getHasData() {
        // With no stored user, nothing is requested, no message is shown and the lists keep their
        // previous content.
        if (getDManage() != null) {
            DialogUtil.showSweetProgressDialog(this, "正在加载数据..", Color.parseColor("#ff6000"));
            // The URL is getCheckPath() + "deliveredOrderInfo/" + men id + "/" + start + "至" + end
            // + "?_fid=" + factory id.
            VolleyUtil.doGet(getCheckPath() + "deliveredOrderInfo/" + getDManage().getMen_id() + "/" + startTime + "至" + endTime + "?_fid=" + getDManage().getFactory_id(), new VolleyUtil.CallBack() {
                @Override
                public void success(String response) {
                    try {
                        // Any exception here, including a parse failure, shows the "数据错误" toast.
                        // The dialog is dismissed after the try block in both outcomes.
                        hasBill = GsonUtil.fromJson(response, MCheckBill.class);
                        hasList = hasBill.getGroups();
                        notList = hasBill.getOrders();
                        hasAdapter.replaceAll(hasList);
                        notAdapter.replaceAll(notList);
                    } catch (Exception e) {
                        ToastUtil.showToast(MCheckBillActivity.this, "数据错误");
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

    private void getNotData() {
        if (getDManage() != null) {

            DialogUtil.showSweetProgressDialog(this, "正在加载数据..", Color.parseColor("#ff6000"));
            // This uses the same path shape as getHasData, with undeliveryOrderInfo on a fixed
            // host.
            String url = "http://api.service.example/kmen/public/undeliveryOrderInfo/" + getDManage().getMen_id() + "/" + startTime + "至" + endTime + "?_fid=" + getDManage().getFactory_id();
            VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
                @Override
                public void success(String response) {
                    try {
                        notBill = GsonUtil.fromJson(response, MCheckBill.class);
                        // Groups go to the shipped list and orders to the unshipped list here as
                        // well, whatever the current mode.
                        hasList = notBill.getGroups();
                        notList = notBill.getOrders();
                        hasAdapter.replaceAll(hasList);
                        notAdapter.replaceAll(notList);
                    } catch (Exception e) {
                        ToastUtil.showToast(MCheckBillActivity.this, "数据错误");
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


    @OnClick({R.id.ll_select, R.id.rl_not_manage, R.id.rl_has_manage, R.id.ll_end_time, R.id.ll_start_time})
    public void onClick(View view) {
        // Handles the five ids wired in the ViewBinder; any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.rl_has_manage:
                hasManage = !hasManage;
                if (hasManage) {
                    lvHas.setVisibility(View.VISIBLE);
                    ivHasArrow.setBackgroundDrawable(getResources().getDrawable(R.drawable.list_top_level_close_arrow));
                } else {
                    lvHas.setVisibility(View.GONE);
                    ivHasArrow.setBackgroundDrawable(getResources().getDrawable(R.drawable.list_top_level_arrow));
                }
                break;
            case R.id.rl_not_manage:
                notManage = !notManage;
                if (notManage) {
                    lvNot.setVisibility(View.VISIBLE);
                    ivNotArrow.setBackgroundDrawable(getResources().getDrawable(R.drawable.list_top_level_close_arrow));
                } else {
                    lvNot.setVisibility(View.GONE);
                    ivNotArrow.setBackgroundDrawable(getResources().getDrawable(R.drawable.list_top_level_arrow));
                }
                break;
            case R.id.ll_start_time:
                // DateUtils.timeDialog hands the chosen date string to getTime. The string
                // replaces startTime and the current mode is reloaded with the new range.
                DateUtils.timeDialog(this, new DateUtils.OnTimeSelect() {
                    @Override
                    public void getTime(String strDate) {
                        startTime = strDate;
                        tvStartTime.setText(startTime);
                        // The mode is read from the title text, so "已发货" here must match the
                        // strings set in onCreate and showPopup exactly.
                        if (tvTitle.getText().toString().equals("已发货")) {
                            getHasData();
                        } else {
                            getNotData();
                        }
                    }
                });
                break;
            case R.id.ll_end_time:
                DateUtils.timeDialog(this, new DateUtils.OnTimeSelect() {
                    @Override
                    public void getTime(String strDate) {
                        endTime = strDate;
                        tvEndTime.setText(endTime);
                        if (tvTitle.getText().toString().equals("已发货")) {
                            getHasData();
                        } else {
                            getNotData();
                        }
                    }
                });
                break;
            case R.id.ll_select:
                showPopup();
                break;
        }
    }

    private void showPopup() {
        // A new popup is inflated on each tap at full-screen size. Outside touch and focus let a
        // tap outside or the back key close it.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_select_bill, null);
        final PopupWindow popupWindow = new PopupWindow(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        TextView tvHas = (TextView) contentView.findViewById(R.id.tv_has_shipments);
        TextView tvNot = (TextView) contentView.findViewById(R.id.tv_not_shipments);

        // Highlights the entry for the current mode in the accent color.
        if (tvTitle.getText().toString().equals("已发货")) {
            tvHas.setTextColor(getResources().getColor(R.color.main_orange_color));
        } else {
            tvNot.setTextColor(getResources().getColor(R.color.main_orange_color));
        }

        tvHas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loader starts before the title changes. The title only steers later
                // date-picker reloads, not this request.
                getHasData();
                popupWindow.dismiss();
                tvTitle.setText("已发货");
            }
        });
        tvNot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNotData();
                tvTitle.setText("未发货");
                popupWindow.dismiss();
            }
        });

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(com.pelviren.custom.R.color.black_90transparency_color)));
        popupWindow.setContentView(contentView);
        // Anchors the popup directly below rlBg.
        popupWindow.showAsDropDown(rlBg);
    }

}
