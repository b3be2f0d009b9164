/*
 * Provides the shared parts of the statistic fragments: a popup for picking a date range, a second
 * popup with a date picker for a custom range, and a network call that fetches one statistic for a
 * range. showCategoryWindow reports a chosen range through SelectDate, either directly for the
 * preset ranges or through selectTime for a custom one. Subclasses then pass that range to onLoad,
 * which builds the request URL and delivers the raw response to their LoadData.getData. The range
 * strings, the picker and the begin/end flag are instance state written by these popups'
 * listeners.
 */
package com.pelviren.kshow.statistic;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.pelviren.kshow.list.ShowListCategoryAdapter;
import com.pelviren.kshow.net.BaseStringRequest;
import com.pelviren.kshow.util.DateUtil;
import com.pelviren.kshow2.R;

import java.util.Calendar;

public class BaseFragment extends Fragment {

    protected ListView lvCategory;
    private String[] categoryArray;
    /**
     * Static, so the selected row is shared across all fragment instances and the popup highlights
     * the last choice made in any of them.
     */
    public static int categoryPosition = 0;
    protected String startDateNumber;
    protected String endDateNumber;
    protected boolean isVisible;
    protected DatePickerDialog datePickerDialog;
    private boolean isBeginDate;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The popup rows come from this array, and their order must match the cases in
        // showCategoryWindow: 0 is the past week, 1 is the past month, 2 is a custom range.
        categoryArray = getResources().getStringArray(R.array.time);
    }

    /**
     * 没有筛选直接获取近一周的数据
     */
    public void getDataFromServer(String loadFrom, LoadData loadData) {
        onLoad(DateUtil.getPreWeek(), DateUtil.getCurrentDate(), loadFrom, loadData);
    }

    /**
     * Each call builds a new popup and adapter, so the highlighted row always reflects the current
     * categoryPosition.
     */
    protected void showCategoryWindow(final View v, final SelectDate load) {
        int popupWidth = 200;
        View containView = LayoutInflater.from(getActivity())
                .inflate(R.layout.popup_product_category, null);
        lvCategory = (ListView) containView.findViewById(R.id.lv_category);
        ShowListCategoryAdapter adapter = new ShowListCategoryAdapter
                (getActivity(), categoryArray, categoryPosition);
        lvCategory.setAdapter(adapter);
        final PopupWindow popupWindow = new PopupWindow(containView, popupWidth, ViewGroup
                .LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAsDropDown(v, 0, 0);
        lvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                // Stored before loading so the next popup highlights this row.
                categoryPosition = position;
                switch (position) {
                    case 0:
                        startDateNumber = DateUtil.getPreWeek();
                        endDateNumber = DateUtil.getCurrentDate();
                        break;
                    case 1:
                        startDateNumber = DateUtil.getPreMonth();
                        endDateNumber = DateUtil.getCurrentDate();
                        break;
                    case 2:
                        // A custom range is finished later in selectTime, whose confirm button
                        // calls load itself.
                        selectTime(v, load, position);
                        break;
                }
                // The callback fires only if both range fields hold text, and the row's label from
                // categoryArray is passed along as the display name.
                if (!TextUtils.isEmpty(startDateNumber) && !TextUtils.isEmpty(endDateNumber)) {
                    load.dateQuantum(startDateNumber,endDateNumber,categoryArray[position]);
                }
            }
        });
    }

    /**
     * Shows the custom-range popup. Each date field opens the shared picker and sets isBeginDate,
     * so onDateSet knows which field to fill.
     */
    private void selectTime(final View v, final SelectDate load, final int position) {
        View containView = LayoutInflater.from(getActivity()).inflate(R.layout.select_time_dialog,
                null);
        final PopupWindow popupWindow = new PopupWindow(containView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // Outside touches do not close this popup, so it stays open until the user confirms or
        // cancels.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAsDropDown(v, 0, 0);
        final TextView startDate = (TextView) containView.findViewById(R.id.begin_date);
        startDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog.show(getActivity().getSupportFragmentManager(), "");
                isBeginDate = true;
            }
        });
        final TextView endDate = (TextView) containView.findViewById(R.id.end_date);
        endDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBeginDate = false;
                datePickerDialog.show(getActivity().getSupportFragmentManager(), "");
            }
        });

        Button positive = (Button) containView.findViewById(R.id.selcet_date_positive);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The check uses the displayed texts, which onDateSet writes together with the
                // matching range strings.
                if (!TextUtils.isEmpty(startDate.getText().toString()) &&
                        !TextUtils.isEmpty(endDate.getText().toString())) {
                    popupWindow.dismiss();
                    load.dateQuantum(startDateNumber,endDateNumber,categoryArray[position]);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.time_cannot_be_empty), Toast
                            .LENGTH_SHORT).show();
                }

            }
        });
        Button negitive = (Button) containView.findViewById(R.id.selcet_date_negitive);
        negitive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        Calendar calendar = Calendar.getInstance();
        // The picker is created here, before either date field can be tapped, and it opens on
        // today's date.
        datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
                if (isBeginDate) {
                    // Calendar months start at 0, hence the +1. For example, month index 2 and day
                    // 5 give the unpadded form "-3-5" in the range string.
                    startDate.setText(year + "年-" + (month + 1) + "月-" + day + "日");
                    startDateNumber = year + "-" + (month + 1) + "-" + day;
                } else {
                    endDate.setText(year + "年-" + (month + 1) + "月-" + day + "日");
                    endDateNumber = year + "-" + (month + 1) + "-" + day;
                }

            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar
                .DAY_OF_MONTH), false);
        // The picker's year range runs from 1996 up to the current year.
        datePickerDialog.setYearRange(1996, calendar.get(Calendar.YEAR));
    }


    /**
     * The URL is the base address, then loadDataFrom, which carries its own trailing slash, then
     * the start date, end date and ShopStatisticsActivity.uID, each separated by "/". For example,
     * "activeuser/" gives ".../activeuser/<start>/<end>/<uID>".
     */
    protected void onLoad(String startDate, String endDate, String loadDataFrom, final LoadData
            loadData) {
        String loadDataURL = "http://stats.example/kshoptest/index.php/" + loadDataFrom + startDate
                + "/" + endDate + "/" + ShopStatisticsActivity.uID;
        BaseStringRequest request = new BaseStringRequest(loadDataURL, new Response
                .Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Volley delivers the response on the main thread, so getData can update views
                // directly.
                loadData.getData(response);
            }
        }, new Response.ErrorListener() {
            // The error listener takes no action, so a failed request leaves the current display
            // unchanged.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        // The request is queued on the shared application-wide queue.
        ShopStatisticsActivity.application.addToRequestQueue(request);
    }

    public interface SelectDate {
        /**
         * Receives the chosen start and end strings, plus the label to show for the range.
         */
        void dateQuantum(String startDate, String endDate, String dateName);
    }

    public interface LoadData {
        /**
         * Receives the raw response body, which the implementer parses.
         */
        void getData(String data);
    }

}
