/*
 * Shows one case passed in the launching intent under "cases", and records that it was viewed.
 * onCreate binds the views first, then initData fills them, then the click listeners are attached.
 * initData raises the case's view count on the server and in local storage, and shows city,
 * address and date. It then builds a photo URL list: the case's own image first, then its stored
 * photos. A horizontal strip of those photos swaps the large image, and a read record is saved.
 * Tapping the large image toggles the bottom bar, and the product button opens the case's linked
 * product.
 */
package com.pelviren.kshow.cases2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.dao.CasePhotoService;
import com.pelviren.kshow.dao.CaseService;
import com.pelviren.kshow.dao.ProductService;
import com.pelviren.kshow.dao.ReadRecordService;
import com.pelviren.kshow.model.CasePhoto;
import com.pelviren.kshow.model.Cases;
import com.pelviren.kshow.model.Product;
import com.pelviren.kshow.model.ReadRecord;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.product.ProductShowActivity;
import com.pelviren.kshow.util.DateUtil;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.List;

public class NewCaseShowActivity extends BaseActivity implements View.OnClickListener {
    private ImageView casePhotoImage;
    private RecyclerView casePhotoRecycler;
    private TextView showProduct;
    private View llBottom;
    /**
     * Tracks whether the bottom bar should be visible; showBottom flips it before applying, so it
     * starts true.
     */
    private boolean isShow = true;
    /**
     * Holds the case's main image at index 0 and stored photos after it, so an index here equals
     * the strip adapter's position.
     */
    private List<String> casePhotoUrls;
    private TextView location;
    private Cases currCase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_case_show);
        // initView must run before initData, because initData writes into the views it looks up.
        initView();
        initData();
        setListener();
    }

    private void setListener() {
        showProduct.setOnClickListener(this);
        casePhotoImage.setOnClickListener(this);

    }

    private void initData() {
        // The caller must put a Cases object under "cases"; every later step in this method reads
        // currCase.
        currCase = (Cases) getIntent().getSerializableExtra("cases");
        getIntent().getIntExtra("position", 10);


        updateCaseViewTimes();


        // Two spaces separate each part, and the creation time is formatted by DateUtil.getDate.
        String locationInfo = currCase.getCity() + "  " + currCase.getAddress() + "  " + DateUtil.getDate(currCase.getCreateTime());
        location.setText(locationInfo);

        // The main image URL is added unconditionally, so the list is never empty and get(0) below
        // is always valid.
        casePhotoUrls = new ArrayList<>();
        casePhotoUrls.add(currCase.getFileUrl());
        // With two stored photos the list holds three URLs, and tapping strip position 2 shows the
        // second stored photo.
        List<CasePhoto> casePhotos = getCasePhoto(currCase.getSid());
        for (CasePhoto casePhoto : casePhotos) {
            casePhotoUrls.add(casePhoto.getFileUrl());
        }


        CasePhotoRecyclerAdapter adapter = new CasePhotoRecyclerAdapter(casePhotoUrls);
        adapter.setItemClickListener(new CasePhotoRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int positon) {
                imageLoader.displayImage(casePhotoUrls.get(positon), casePhotoImage);
            }
        });
        casePhotoRecycler.setAdapter(adapter);


        imageLoader.displayImage(casePhotoUrls.get(0), casePhotoImage);


        // Saves a local read record for the current user, stamped with DateUtil.getDetailDate().
        ReadRecord readRecord = new ReadRecord(null, getUser_2().getUserName(), getUser_2().getUid(), "2", currCase.getSid(), currCase.getClientName(), DateUtil.getDetailDate());
        ReadRecordService.getInstance().save(readRecord);
    }

    /**
     * Sends the server increment and bumps the local count without waiting for or checking the
     * server reply.
     */
    private void updateCaseViewTimes() {
        String url = getUser_2().getServerUrl();
        final String updatePath = "/?r=AppAndroidKshow/index&cmd=updateCaseViewTimes&case_id=";


        // The request URL is the user's server base, then the fixed query path, then the case sid.
        url = url + updatePath + currCase.getSid();

        VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {

            }

            @Override
            public void failed(VolleyError error) {
                // A failed request is only logged, and the local increment below still happens.
                VolleyLog.e("Error: ", error.getMessage());
            }
        });


        // viewTimes is stored as a string and must parse as an integer, or parseInt throws; "5" is
        // saved back as "6".
        int viewTime = Integer.parseInt(currCase.getViewTimes());
        currCase.setViewTimes(viewTime + 1 + "");
        CaseService.getInstance().update(currCase);
    }

    public List<CasePhoto> getCasePhoto(String cid) {
        // Photos are looked up by the current user's name together with the case id.
        List<CasePhoto> casePhotos = CasePhotoService.getInstance().loadByCaseId(getUser_2().getUserName(), cid);
        return casePhotos;
    }

    private void initView() {
        casePhotoImage = (ImageView) findViewById(R.id.iv_case_photo);
        location = (TextView) findViewById(R.id.tv_location);
        casePhotoRecycler = (RecyclerView) findViewById(R.id.rv_case_photo);
        casePhotoRecycler.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Horizontal orientation makes the thumbnails scroll sideways under the large image.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        casePhotoRecycler.setLayoutManager(manager);

        showProduct = (TextView) findViewById(R.id.tv_show_product);
        llBottom = findViewById(R.id.ll_bottom);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_case_photo:
                showBottom();
                break;
            case R.id.tv_show_product:
                gotoProductShow();
                break;
        }
    }

    private void showBottom() {
        // Each tap inverts the flag, so the first tap hides the bar with GONE, which also frees
        // its layout space, and the next tap shows it.
        isShow = !isShow;
        if (isShow) {
            llBottom.setVisibility(View.VISIBLE);
        } else {
            llBottom.setVisibility(View.GONE);
        }
    }

    private void gotoProductShow() {

        List<Product> products = new ArrayList<>();
        // Looks up the product by the case's pid for the current user and returns null when none
        // is stored.
        Product product = ProductService.getInstance().loadOneProduct(currCase.getPid(), MyApplication.getApp().getUser_2().getUserName());
        if (product != null) {
            products.add(product);
        }

        if (products.size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("activityName", "newCaseShow");
            intent.setClass(this, ProductShowActivity.class);
            // The product list is handed over through a static field on ProductShowActivity, set
            // before startActivity; the "activityName" extra tells it which screen launched it.
            ProductShowActivity.products = products;
            startActivity(intent);

            this.overridePendingTransition(R.anim.left_in, R.anim.left_out);
        } else {
            // When no product is stored, the user only sees a short toast and stays on this
            // screen.
            Toast.makeText(this, R.string.product_not_exist, Toast.LENGTH_SHORT).show();
        }


    }


}
