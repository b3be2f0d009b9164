/*
 * Lists the stored brands one per row and opens the home interface selection screen for a brand
 * when that row's action view is tapped. onCreate must bind the views before initRecyclerView
 * runs, because initRecyclerView reads rvBrands.
 */
package com.pelviren.kshow.customize;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow2.R;

import java.util.Arrays;
import java.util.List;

public class HomeSettingActivity extends BaseActivity {
    @Bind(R.id.rv_brands)
    RecyclerView rvBrands;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_setting);
        ButterKnife.bind(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        rvBrands.setLayoutManager(new LinearLayoutManager(this));
        rvBrands.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        // The stored brand string is split on commas into rows, so "a,b" yields the two rows a and
        // b in that order.
        List<String> data = Arrays.asList(spTool.getBrand().split(","));
        BaseQuickAdapter<String,BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_home_setting,data) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_brand_name,item);
                // Registering the action view as a child click target is what lets the item-child
                // listener below receive its taps.
                helper.addOnClickListener(R.id.tv_brand_action);
            }
        };
        rvBrands.setAdapter(adapter);
        rvBrands.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the action view starts the selection screen, passing that row's brand text
                // as the "brand_name" extra.
                if (view.getId() == R.id.tv_brand_action){
                    String item = (String) adapter.getItem(position);
                    Intent intent = new Intent(getApplicationContext(), HomeInterfaceSelectActivity.class);
                    intent.putExtra("brand_name",item);
                    startActivity(intent);
                }
            }
        });
    }
}
