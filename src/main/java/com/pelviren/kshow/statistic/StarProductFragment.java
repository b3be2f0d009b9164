/*
 * One statistics tab that lists star products. The activity writes its label and date views and
 * triggers loads through BaseFragment.getDataFromServer. The JSON response comes back through
 * getData, is parsed into a BaseResult, and refreshes the list. Tapping the date label opens
 * BaseFragment's range picker and reloads with the chosen begin and end.
 */
package com.pelviren.kshow.statistic;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.pelviren.kshow.statistic.entity.BaseResult;
import com.pelviren.kshow.statistic.entity.StarProductResult;
import com.pelviren.kshow.util.GsonUtil;
import com.pelviren.kshow2.R;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 明星产品
 */
public class StarProductFragment extends BaseFragment implements View.OnClickListener,BaseFragment.LoadData {

    private StarProductAdapter adapter;
    /**
     * Public because the hosting activity sets these on tab change. They stay null until
     * onCreateView has run.
     */
    public TextView tvCurrentFragmentName;
    public TextView tvDateSelect;
    private ListView productList;


    public static StarProductFragment newInstance() {
        Bundle args = new Bundle();
        StarProductFragment fragment = new StarProductFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_star_product, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        tvDateSelect = (TextView) view.findViewById(R.id.tv_time_name);
        tvDateSelect.setOnClickListener(this);
        tvCurrentFragmentName = (TextView) view.findViewById(R.id.tv_label_name);
        productList = (ListView) view.findViewById(R.id.star_product_list);
    }

    /**
     * The first response creates the adapter. Later responses refill the same adapter in place, so
     * the ListView keeps its adapter.
     */
    private void update(List<StarProductResult> listData) {
        if (adapter == null) {
            adapter = new StarProductAdapter(getActivity(), listData);
            productList.setAdapter(adapter);
        } else {
            adapter.weekListData.clear();
            adapter.weekListData.addAll(listData);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * LoadData callback, called with the raw response text after the fragment passes itself to a
     * load call.
     */
    @Override
    public void getData(String data) {
        Log.d("star",data);
        // The anonymous TypeToken subclass keeps the generic type, so Gson knows to build
        // StarProductResult elements instead of plain maps.
        Type starType = new TypeToken<BaseResult<StarProductResult>>() {
        }.getType();
        BaseResult<StarProductResult> starResult = (BaseResult<StarProductResult>) GsonUtil.fromJson(data, starType);
        update(starResult.result);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time_name:
                showCategoryWindow(v, new SelectDate() {
                    @Override
                    public void dateQuantum(String begin, String last, String dateQuantumName) {
                        tvDateSelect.setText(dateQuantumName);
                        // Uses the same "starproduct/" path as the activity's tab switch, but with
                        // the picked begin and end dates.
                        onLoad(begin, last, "starproduct/", StarProductFragment.this);
                    }
                });
                break;
        }
    }
}
