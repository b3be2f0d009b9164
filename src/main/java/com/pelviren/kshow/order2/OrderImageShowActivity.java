/*
 * Opens a pager over the image URLs passed in the "fileUrls" intent extra and starts on the page
 * given by the "position" extra, which defaults to 0. onCreate must find the pager and read the
 * extras before building the adapter. With no URLs, the pager gets no adapter and the final
 * setCurrentItem has nothing to select.
 */
package com.pelviren.kshow.order2;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow2.R;

import java.util.ArrayList;

/*
显示订单的原格式图
 */
public class OrderImageShowActivity extends BaseActivity {
    private ViewPager viewPager;
    private int position;
    private ArrayList<String> fileUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_image_show);
        initView();
        initData();
        initAdapter();
        viewPager.setCurrentItem(position);
    }

    private void initAdapter() {
        if (fileUrls==null||fileUrls.isEmpty()){
            return;
        }
        OrderImageShowAdapter orderImageShowAdapter=new OrderImageShowAdapter(this,fileUrls,smallOptions);
        viewPager.setAdapter(orderImageShowAdapter);
    }

    private void initData() {
        position=getIntent().getIntExtra("position",0);
        fileUrls= (ArrayList<String>) getIntent().getStringArrayListExtra("fileUrls");

    }

    private void initView() {
        viewPager= (ViewPager) findViewById(R.id.view_pager);
    }
}
