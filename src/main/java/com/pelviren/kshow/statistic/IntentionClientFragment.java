/*
 * Lists intention-client data for a chosen date range in a ListView, reusing the star-product
 * layout and adapter. Tapping the date label opens BaseFragment's range popup, and its callback
 * updates the label and calls onLoad with the "intentionuser/" segment. getData parses the
 * response into StarProductResult items and calls update, which creates the adapter on first use
 * and afterwards swaps its list.
 */
package com.pelviren.kshow.statistic;

import android.os.Bundle;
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
 * 意向客户
 */
public class IntentionClientFragment extends BaseFragment implements View.OnClickListener, BaseFragment.LoadData {

    public TextView tvCurrentFragmentName;
    public TextView tvDateSelect;
    private ListView productList;
    /**
     * Created only when the first response arrives, so it is null until then.
     */
    private StarProductAdapter adapter;

    public static IntentionClientFragment newInstance() {
        Bundle args = new Bundle();
        IntentionClientFragment fragment = new IntentionClientFragment();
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
        tvCurrentFragmentName = (TextView) view.findViewById(R.id.tv_label_name);
        tvDateSelect = (TextView) view.findViewById(R.id.tv_time_name);
        tvDateSelect.setOnClickListener(this);
        // update sets the adapter on this list, so initView must run before any response is
        // handled.
        productList = (ListView) view.findViewById(R.id.star_product_list);
    }

    /**
     * The first call creates the adapter and attaches it. Later calls replace the adapter's
     * weekListData and notify it, so the list redraws without being rebuilt.
     */
    private void update(List<StarProductResult> listData) {
        if (adapter == null) {
            adapter = new StarProductAdapter(getActivity(), listData);
            productList.setAdapter(adapter);
        } else {
            adapter.weekListData = listData;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getData(String data) {
        // Gson needs a TypeToken so each element is parsed as a StarProductResult.
        Type starType = new TypeToken<BaseResult<StarProductResult>>() {
        }.getType();
        BaseResult<StarProductResult> starResult = GsonUtil.fromJson(data, starType);
        update(starResult.result);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_time_name:
                showCategoryWindow(v, new SelectDate() {
                    @Override
                    public void dateQuantum(String startDate, String endData, String dateName) {
                        tvDateSelect.setText(dateName);
                        // Passing this as LoadData routes the response to getData.
                        onLoad(startDate,endData,"intentionuser/",IntentionClientFragment.this);
                    }
                });
                break;
        }

    }
}
