/*
 * Shows brand exposure as a bar chart, with one bar per result and its date as the x label. The
 * past week is requested in onCreate through getDataFromServer, and the date label reloads other
 * ranges through the shared popup. Responses reach getData, which parses them and calls setData to
 * rebuild the bars and the x-axis formatter, then redraws.
 */
package com.pelviren.kshow.statistic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.AxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.reflect.TypeToken;
import com.pelviren.kshow.statistic.entity.ActiveUserResult;
import com.pelviren.kshow.statistic.entity.BaseResult;
import com.pelviren.kshow.util.GsonUtil;
import com.pelviren.kshow2.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 品牌露出量
 */
public class ExposureFragment extends BaseFragment implements View.OnClickListener, BaseFragment.LoadData {

    public BarChart barChart;
    public TextView tvDateSelect;
    public TextView tvCurrentFragmentName;
    private XAxis xAxis;

    public static ExposureFragment newInstance() {
        Bundle args = new Bundle();
        ExposureFragment fragment = new ExposureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first load starts here, so the chart fills as soon as getData receives the response.
        getDataFromServer("brandexposure/", this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exposure, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        tvDateSelect = (TextView) view.findViewById(R.id.tv_time_name);
        tvDateSelect.setOnClickListener(this);
        tvCurrentFragmentName = (TextView) view.findViewById(R.id.tv_label_name);

        barChart = (BarChart) view.findViewById(R.id.bar_chart_exposure);
        // 表格描述
        barChart.setDescription("");
        // 可见的值超过300个时不再绘制数值
        barChart.setMaxVisibleValueCount(300);
        // 表格不支持缩放
        barChart.setScaleEnabled(false);
        //是否显示表格背景
        barChart.setDrawGridBackground(true);
        barChart.setNoDataTextDescription(getString(R.string.no_data));
        barChart.setDrawBorders(true);
        barChart.animateY(2000);
        xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setGranularity(1.0f);
        // Keeps the first and last x labels from being cut off at the chart edges.
        xAxis.setAvoidFirstLastClipping(true);

        //左侧y轴
        YAxis left = barChart.getAxisLeft();
        left.setLabelCount(7);
        left.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        left.setAxisMinValue(0f);
        //右侧y轴
        YAxis right = barChart.getAxisRight();
        right.setLabelCount(7);
        right.setAxisMinValue(0f);
    }

    /**
     * Bars sit at x = 1 to size, and the axis spans 0 to size+1, which leaves an empty unit at
     * each end. For example, three results give an axis from 0 to 4 with bars at 1, 2 and 3. A
     * null list leaves the chart unchanged.
     */
    public void setData(final List<ActiveUserResult> exposureList) {

        if (exposureList != null) {
            float start = 0f;
            int size = exposureList.size();
            barChart.getXAxis().setAxisMinValue(start);
            barChart.getXAxis().setAxisMaxValue(start + size + 1f);

            ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
            for (int i = (int) start; i < (start + size); i++) {
                float val = exposureList.get(i).view;
                yVals1.add(new BarEntry(i + 1, val));
            }
            // Maps an x value back to a result's date by shifting it down by one, matching the +1
            // used for the bars. Index 0, and any value beyond the list, gets an empty label. For
            // example, 2.0 maps to the date of the second result.
            xAxis.setValueFormatter(new AxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // The cast truncates, so any value from 2.0 up to 2.99 labels as the second
                    // result.
                    int index = (int)value;
                    if(index ==0){
                        return "";
                    } else if(index > 0 && index <= exposureList.size()){
                        return  exposureList.get(index - 1).date;
                    }else {
                        return "";
                    }

                }

                @Override
                public int getDecimalDigits() {
                    return 1;
                }
            });
            // One label per bar.
            xAxis.setLabelCount(size);
            BarDataSet set1 = new BarDataSet(yVals1, "");
            set1.setColor(getActivity().getResources().getColor(R.color.blue_3EC7F5));
            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // A width of 0.9 on bars one unit apart leaves a small gap between neighbours.
            data.setBarWidth(0.9f);
            barChart.setData(data);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time_name:
                showCategoryWindow(v, new SelectDate() {
                    @Override
                    public void dateQuantum(String startDate, String endData, String dateName) {
                        tvDateSelect.setText(dateName);
                        onLoad(startDate, endData, "brandexposure/", ExposureFragment.this);
                    }
                });
                break;
        }
    }

    @Override
    public void getData(String data) {
        // The exposure response is parsed with the same ActiveUserResult element type, since only
        // its view and date fields are read.
        Type exposureType = new TypeToken<BaseResult<ActiveUserResult>>() {
        }.getType();
        BaseResult<ActiveUserResult> exposureResult = GsonUtil.fromJson(data, exposureType);
        setData(exposureResult.result);
        // The chart must be invalidated to draw the new bars.
        barChart.invalidate();
    }
}
