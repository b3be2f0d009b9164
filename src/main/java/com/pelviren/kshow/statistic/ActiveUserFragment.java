/*
 * Shows a user-activity line chart for a chosen date range, built on BaseFragment's range popup
 * and request helper. initView sets up the chart and its axes once, and setData later rebuilds the
 * chart's data from a result list. Tapping the date label opens the shared range popup; its
 * SelectDate callback updates the label and calls onLoad with the "activeuser/" segment. The
 * response comes back through getData, which parses it, hands the list to setData and redraws.
 */
package com.pelviren.kshow.statistic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.gson.reflect.TypeToken;
import com.pelviren.kshow.statistic.entity.ActiveUserResult;
import com.pelviren.kshow.statistic.entity.BaseResult;
import com.pelviren.kshow.util.GsonUtil;
import com.pelviren.kshow2.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户活跃度
 */
public class ActiveUserFragment extends BaseFragment implements View.OnClickListener, BaseFragment.LoadData {

    public TextView tvCurrentFragmentName;
    public TextView tvDateSelect;
    public LineChart lineChart;
    /**
     * Kept from initView so setData can change the x-axis label count to match each new result
     * list.
     */
    private XAxis xAxis;

    /**
     * Attaches an empty argument Bundle; the fragment reads no arguments.
     */
    public static ActiveUserFragment newInstance() {
        Bundle args = new Bundle();
        ActiveUserFragment fragment = new ActiveUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_active_user, container, false);
        initView(view);
        return view;
    }

    /**
     * Must run before any data arrives, since setData and getData use the chart and xAxis assigned
     * here.
     */
    private void initView(View v) {
        tvDateSelect = (TextView) v.findViewById(R.id.tv_time_name);
        tvDateSelect.setOnClickListener(this);
        tvCurrentFragmentName = (TextView) v.findViewById(R.id.tv_label_name);

        lineChart = (LineChart) v.findViewById(R.id.active_user_line_chart);
        lineChart.setDescription("");
        lineChart.setDrawGridBackground(true);
        lineChart.setScaleEnabled(false);
        lineChart.setNoDataTextDescription(getString(R.string.no_data));
        lineChart.animateX(2000);

        xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setTextSize(10f);
        // A granularity of 1 keeps x labels on whole numbers, which match the integer indices that
        // setData uses as x values.
        xAxis.setGranularity(1.0f);
        xAxis.setLabelCount(7);

        //左侧y轴
        YAxis left = lineChart.getAxisLeft();
        left.setLabelCount(7);
        left.setTextSize(10f);
        // The left axis always starts at zero, so low counts are not stretched to fill the chart.
        left.setAxisMinValue(0f);
        left.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        //右侧y轴
        YAxis right = lineChart.getAxisRight();
        right.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        right.setTextSize(10f);
        right.setAxisMinValue(0f);
        right.setLabelCount(7);
    }

    /**
     * Each result becomes one point, with x set to its position in the list and y set to its view
     * count. For example, three results with views 5, 8 and 2 give the points (0,5), (1,8) and
     * (2,2).
     */
    public void setData(List<ActiveUserResult> list) {
        ArrayList<Entry> values = new ArrayList<Entry>();
        for (int i = 0; i < list.size(); i++) {
            values.add(new Entry(i, list.get(i).view));
        }
        // One x label per point, so a week-long list shows seven labels.
        xAxis.setLabelCount(list.size());
        LineDataSet set1 = new LineDataSet(values, "");
        set1.setColor(ColorTemplate.getHoloBlue());
        set1.setCircleColor(ColorTemplate.getHoloBlue());
        set1.setLineWidth(1f);
        set1.setCircleRadius(3f);
        set1.setDrawCircleHole(false);
        set1.setValueTextSize(9f);

        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        // Replaces any earlier data set, so each load shows only the newest range.
        LineData lineData = new LineData(dataSets);
        lineChart.setData(lineData);
    }

    /**
     * Gson needs a TypeToken to keep the generic element type; without it the list items would not
     * be parsed as ActiveUserResult.
     */
    @Override
    public void getData(String data) {
        Type exposureType = new TypeToken<BaseResult<ActiveUserResult>>() {
        }.getType();
        BaseResult<ActiveUserResult> exposureResult = GsonUtil.fromJson(data, exposureType);
        setData(exposureResult.result);
        // setData only swaps the data, so the chart must be invalidated to redraw.
        lineChart.invalidate();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time_name:
                showCategoryWindow(v, new SelectDate() {
                    @Override
                    public void dateQuantum(String startDate, String endData, String dateName) {
                        tvDateSelect.setText(dateName);
                        // Passing this as LoadData routes the response back to getData.
                        onLoad(startDate, endData, "activeuser/", ActiveUserFragment.this);
                    }
                });
                break;
        }
    }
}
