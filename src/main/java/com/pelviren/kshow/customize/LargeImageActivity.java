/*
 * Builds its data once in onCreate: it loads every product stored for the user name from
 * getUser_2(), keeps each product's file URL in load order, and gives that list to
 * OrderImageShowAdapter as the pager's pages.
 */
package com.pelviren.kshow.customize;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.dao.ProductService;
import com.pelviren.kshow.model.Product;
import com.pelviren.kshow.order2.OrderImageShowAdapter;
import com.pelviren.kshow2.R;

import java.util.ArrayList;

/**
 * 大图浏览：整屏逐张翻看本账号全部产品的大图。
 */
public class LargeImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bom_show);
        ArrayList<String> fileUrls = new ArrayList<String>();
        // Gives one URL per product, so the number of pages equals the number of products
        // returned.
        for (Product product : ProductService.getInstance().loadAll(getUser_2().getUserName())) {
            fileUrls.add(product.getFileUrl());
        }
        ViewPager viewPager = (ViewPager) findViewById(R.id.bom_show_paper);
        viewPager.setAdapter(new OrderImageShowAdapter(this, fileUrls, proOptions));
    }

}
