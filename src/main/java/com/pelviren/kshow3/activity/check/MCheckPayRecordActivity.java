/*
 * Shows the finance records for one date range and lets the user change either end of that range.
 * onCreate binds the views, then init sets the default range (a fixed start, today as the end),
 * fills both labels and attaches the adapter to the shared list, and getData fetches the records.
 * Picking a new start or end date stores it, updates its label and fetches again, and each
 * response replaces the adapter's contents. Both dates use the yyyy-MM-dd form and go straight
 * into the request path.
 */
package com.pelviren.kshow3.activity.check;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.entity.MCheckPayRecord;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.util.DialogUtil;
import com.pelviren.kshow.util.GsonUtil;
import com.pelviren.kshow.util.ToastUtil;
import com.pelviren.kshow2.R;
import com.pelviren.kshow3.adapter.MCheckPayRecordAdapter;
import com.pelviren.kshow3.utils.DateUtils;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 打款记录
 */
public class MCheckPayRecordActivity extends BaseActivity {

    /**
     * The title view is looked up by an id from the custom library's R class; the other views use
     * ids from kshow2's R class.
     */
    @Bind(com.pelviren.custom.R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lv_statistics_pay)
    ListView lvStatisticsPay; // 各收支记录
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;  // 开始时间
    @Bind(R.id.tv_end_time)
    TextView tvEndTime; // 结束时间

    private MCheckPayRecordAdapter adapter;
    /**
     * Starts as an empty list, so the adapter has data before the first response; each successful
     * response replaces it.
     */
    private List<MCheckPayRecord> list = new ArrayList<>();
    String startTime = "2015-01-01";
    /**
     * Stays null until init sets it to today's date, which is why init has to run before getData.
     */
    String endTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and bind must run before init, because
        // init writes to the bound views.
        setContentView(R.layout.activity_mcheck_pay_record);
        ButterKnife.bind(this);
        init();
        getData();
    }

    private void init() {
        // Uses the same yyyy-MM-dd pattern as the fixed start date, so both ends of the range look
        // alike in the labels and in the URL.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        endTime = df.format(new Date());
        tvStartTime.setText(startTime);
        tvEndTime.setText(endTime);
        tvTitle.setText("付款记录");
        adapter = new MCheckPayRecordAdapter(this, list);
        lvStatisticsPay.setAdapter(adapter);
    }

    private void getData() {
        // Without a manager no request is made and no progress dialog is shown.
        if (getDManage() == null) {
            return;
        }
        DialogUtil.showSweetProgressDialog(this, "正在加载数据..", Color.parseColor("#ff6000"));
        // With start S, end E, men id 7 and factory id 3, this builds the check path plus
        // "financeRecords/7/S至E?_fid=3". The 至 character joins the two dates and is not encoded
        // here.
        String url = getCheckPath() + "financeRecords/" + getDManage().getMen_id() + "/" + startTime + "至" + endTime
                + "?_fid=" + getDManage().getFactory_id();

        VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {
                try {
                    Type type = new TypeToken<List<MCheckPayRecord>>() {
                    }.getType();
                    // If parsing throws, the field and the adapter keep their previous records and
                    // only the error toast is shown.
                    list = GsonUtil.fromJson(response, type);
                    adapter.replaceAll(list);
                } catch (Exception e) {
                    ToastUtil.showToast(MCheckPayRecordActivity.this, "数据错误");
                }
                // The dialog is closed whether or not the parse succeeded.
                DialogUtil.dismissProgressDialog();
            }

            @Override
            public void failed(VolleyError error) {
                // A network failure only closes the dialog; the list keeps its old contents and no
                // message appears.
                DialogUtil.dismissProgressDialog();
            }
        });
    }

    @OnClick({R.id.ll_start_time, R.id.ll_end_time})
    public void onClick(View view) {
        // Each branch stores the chosen date, shows it in its label and reloads, and the other end
        // of the range is left as it was.
        switch (view.getId()) {
            case R.id.ll_start_time:
                DateUtils.timeDialog(this, new DateUtils.OnTimeSelect() {
                    @Override
                    public void getTime(String strDate) {
                        startTime = strDate;
                        tvStartTime.setText(strDate);
                        getData();
                    }
                });
                break;
            case R.id.ll_end_time:
                DateUtils.timeDialog(this, new DateUtils.OnTimeSelect() {
                    @Override
                    public void getTime(String strDate) {
                        endTime = strDate;
                        tvEndTime.setText(strDate);
                        getData();
                    }
                });
                break;
        }
    }
}
