/*
 * Lets the user mark areas on a blank cabinet image, renders it in three colors, uploads each
 * render, posts the assembled product to the server and then stores it locally. For an existing
 * product, initData rebuilds the saved areas on a blank bitmap the size of that product's image;
 * for a new one, init takes the size and name from the intent. Pressing tv_start starts a chain:
 * saveArea fills a fresh cabinetEmpty, saveFile renders and uploads, and each upload success calls
 * saveColor, which adds one color entry and starts the next render until three exist. The third
 * step fills in the product and sends it through addToNet, and on a positive reply saveToLo writes
 * catalog, product, areas and colors locally and opens ProductShowActivity.
 */
package com.pelviren.kshow.cabinet;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.KshowDataCenter;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.dao.ColorService;
import com.pelviren.kshow.dao.ColorSettingService;
import com.pelviren.kshow.dao.ProductAreaService;
import com.pelviren.kshow.dao.ProductCatalogService;
import com.pelviren.kshow.dao.ProductService;
import com.pelviren.kshow.model.Color;
import com.pelviren.kshow.model.ColorSetting;
import com.pelviren.kshow.model.Product;
import com.pelviren.kshow.model.ProductArea;
import com.pelviren.kshow.model.ProductCatalog;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.product.ProductShowActivity;
import com.pelviren.kshow.util.BitmapUtils;
import com.pelviren.kshow.util.DateUtil;
import com.pelviren.kshow.util.OSSUploadUtil;
import com.pelviren.kshow.util.SharedPreferencesTool;
import com.pelviren.kshow.util.SimpleOssUploadListener;
import com.pelviren.kshow.view.SwitchButton;
import com.pelviren.kshow2.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CabinetDrawActivity extends BaseActivity {

    /**
     * When editing an existing product, initData replaces width and height with the image size;
     * name keeps its default. saveArea passes width and height to getArea.
     */
    private String name = "111";
    private int width = 1000;
    private int height = 2000;

    @Bind(R.id.cabinet)
    CabinetView cabinet;
    @Bind(R.id.tv_start)
    TextView tvStart;
    @Bind(R.id.ll_black)
    LinearLayout llBlack;
    @Bind(R.id.ll_gray)
    LinearLayout llGray;
    @Bind(R.id.ll_white)
    LinearLayout llWhite;
    private String productId = "";

    @Bind(R.id.switch_get)
    SwitchButton switchGet;
    Bitmap CabientBitmap;
    private boolean isNewCabient = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cabinet_draw);
        ButterKnife.bind(this);
        initData();
        // initData always runs first, so the switch listener is set in both cases; for a new
        // cabinet, init then replaces the default size.
        if (isNewCabient) {
            init();
        }
    }


    private void initData() {
        // A missing extra reads as false, so without it the existing-product path runs and
        // productId comes from the intent.
        isNewCabient = getIntent().getBooleanExtra("isNewCabient", false);

        if (!isNewCabient) {
            productId = getIntent().getStringExtra("productId");
            String fileUrl = getIntent().getStringExtra("url");
            List<ProductArea> areas = KshowDataCenter.loadProductArea(productId);
            List<List<PointF>> productPoints = new ArrayList<>();

            // The loaded image is used only for its size. If it cannot be loaded, the defaults of
            // 1000 by 2000 stay, and either way the drawn bitmap is a new blank ARGB_8888 one.
            Bitmap tempBitmap = MyApplication.getApp().getImageLoader().loadImageSync(fileUrl, MyApplication.getApp().getProOptions());
            if (tempBitmap != null) {
                width = tempBitmap.getWidth();
                height = tempBitmap.getHeight();
            }
            CabientBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            for (ProductArea productArea : areas) {
                // Saved areas are mapped onto the blank bitmap; null or empty point lists are
                // dropped, so the view receives only areas that have points.
                List<PointF> temp = CabinetUtils.getAreaPoints(productArea.getSelectArea(), CabientBitmap);
                if (null != temp && temp.size() > 0) {
                    productPoints.add(temp);
                }
            }
            cabinet.setImageBitmap(CabientBitmap, android.graphics.Color.BLACK);

            cabinet.setAllPointList(productPoints);
        }

        switchGet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The switch state goes straight to the view's setGetPoint each time it changes.
                cabinet.setGetPoint(b);
            }
        });
    }

    private void init() {
        // The width and height extras are strings parsed with Integer.parseInt, which throws
        // NumberFormatException if they are missing or not whole numbers.
        width = Integer.parseInt(getIntent().getStringExtra("width"));
        height = Integer.parseInt(getIntent().getStringExtra("height"));
        name = getIntent().getStringExtra("name");

        CabientBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        cabinet.setImageBitmap(CabientBitmap, android.graphics.Color.BLACK);
    }

    @OnClick({R.id.tv_add, R.id.tv_delete, R.id.tv_start, R.id.ll_black, R.id.ll_gray, R.id.ll_white, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add:
                cabinet.addCurrentPoints();
                break;
            case R.id.tv_delete:
                cabinet.deleteItem();
                break;
            case R.id.tv_start:

                // Each press needs a new CabinetEmpty. saveColor counts its color_setting entries
                // to decide the next step, and saveArea appends to its productArea, so entries
                // left from an earlier press would throw the step count off.
                cabinetEmpty = new CabinetEmpty();
                saveArea();
                // The dialog stays up through the whole chain. It is closed by a failed upload, by
                // a missing render file, or by the third saveColor step.
                showProgressDialog("请稍后...");
                saveFile(android.graphics.Color.WHITE);
                break;
            case R.id.ll_black:
                cabinet.resetColor(android.graphics.Color.BLACK);
                break;
            case R.id.ll_gray:
                cabinet.resetColor(getResources().getColor(R.color.color_silver));
                break;
            case R.id.ll_white:
                cabinet.resetColor(android.graphics.Color.WHITE);
                break;
        }
    }


    private void uploadCCImage(String path) {

        final SharedPreferencesTool sp = new SharedPreferencesTool(this);
        final OSSUploadUtil ossUploadUtil = new OSSUploadUtil(this);
        // Success hands the server path to saveColor for the next step; failure only closes the
        // dialog, which ends the chain.
        ossUploadUtil.setOSSUploadListener(new SimpleOssUploadListener() {
            @Override
            public void setOnOSSUploadFail() {
                super.setOnOSSUploadFail();
                closeProgressDialog();
            }

            @Override
            public void setOnOSSUploadSuccess(String uploadPath) {
                super.setOnOSSUploadSuccess(uploadPath);
                saveColor(uploadPath);
            }
        });


        //上传OSS完整图片
        String oss_path = sp.getUserPhone() + File.separator + "cabinet";
        String ossimg_path = path.replace("file://", "");
        File file = new File(ossimg_path);
        if (file.exists()) {
            ossUploadUtil.upload(file, oss_path);
        } else {
            closeProgressDialog();
        }
    }

    private void saveFile(int color) {
        // cabinet.getColorBitmap(color) supplies the render for this color, which is saved at
        // quality 100.
        Uri uri = BitmapUtils.saveBitmap(cabinet.getColorBitmap(color), 100);

        // A render that could not be written gives no uri; uploadCCImage then finds no file and
        // closes the dialog.
        String tempUrl = uri == null ? "" : uri.toString();

        uploadCCImage(tempUrl);
    }

    /**
     * colorSetting is reassigned at each step; the entries themselves live in
     * cabinetEmpty.color_setting.
     */
    CabinetEmpty.ColorSetting colorSetting;
    private CabinetEmpty cabinetEmpty;

    // 依次生成白色、黑色、银色三张图，全部上传后提交产品
    private void saveColor(String serverUrl) {
        // The entry count is the step counter. The white upload arrives with 0 entries, adds the
        // 白色 entry and renders black; that upload arrives with 1, adds 黑色 and renders gray; the
        // third arrives with 2, adds 银色 and finishes. A call that finds three or more entries does
        // nothing.
        if (cabinetEmpty.color_setting.size() == 0) {
            //第一次
            colorSetting = new CabinetEmpty.ColorSetting();
            colorSetting.setName("白色");
            colorSetting.setColor_thumb_url("http://pic1.cdn.example/00000000000/color/thumb_url-2017-04-21-09-43-32白色.png");
            colorSetting.setProduct_file_url("http://pic1.cdn.example/" + serverUrl);
            cabinetEmpty.color_setting.add(colorSetting);
            saveFile(android.graphics.Color.BLACK);
        } else if (cabinetEmpty.color_setting.size() == 1) {
            //第二次
            colorSetting = new CabinetEmpty.ColorSetting();
            colorSetting.setName("黑色");
            colorSetting.setColor_thumb_url("http://pic1.cdn.example/00000000000/color/thumb_url-2017-04-21-09-43-32黑色.png");
            colorSetting.setProduct_file_url("http://pic1.cdn.example/" + serverUrl);
            cabinetEmpty.color_setting.add(colorSetting);
            saveFile(android.graphics.Color.GRAY);
        } else if (cabinetEmpty.color_setting.size() == 2) {
            //第三次
            colorSetting = new CabinetEmpty.ColorSetting();
            colorSetting.setName("银色");
            colorSetting.setColor_thumb_url("http://pic1.cdn.example/00000000000/color/thumb_url-2017-04-21-09-43-32银色.png");
            colorSetting.setProduct_file_url("http://pic1.cdn.example/" + serverUrl);
            cabinetEmpty.color_setting.add(colorSetting);
            // The last upload path also becomes the product's file and thumbnail through
            // saveProduct, and the dialog closes before the JSON post, so the request runs without
            // it.
            saveProduct(serverUrl);
            closeProgressDialog();
            Gson gson = new Gson();
            // Gson serializes the whole cabinetEmpty (areas, three colors and product) as the
            // request body.
            String reslut = gson.toJson(cabinetEmpty);
            Log.i("cabient", reslut);
            addToNet(reslut);

        }
    }

    /**
     * Only a response with productStatus "yes" and a productId is stored locally. A reply without
     * "yes" and a network error show 保存失败.
     */
    private void addToNet(String cabient) {
        VolleyUtil.doPostJson(MyApplication.getApp().getUser_2().getServerUrl() + "/?r=AppKshow2/index&cmd=addAmbryProduct", cabient, new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {
                Log.i("cabient", response);
                try {
                    // A reply that is not valid JSON is only printed, with no toast; a "yes" reply
                    // without productId also shows nothing.
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("productStatus") && jsonObject.getString("productStatus").equals("yes")) {
                        if (jsonObject.has("productId")) {
                            // This local productId shadows the field. The server's id is passed to
                            // saveToLo, which uses it for the product and as the pid of each area
                            // and color setting.
                            final String productId = jsonObject.getString("productId");
                            saveToLo(productId);

                        }
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.save_failure, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(VolleyError error) {
                Log.i("cabient", "error");
                Toast.makeText(getApplicationContext(), R.string.save_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void saveProduct(String serverUrl) {
        CabinetEmpty.CabProduct product = new CabinetEmpty.CabProduct();

        // The name comes from the name field; file and thumbnail both point to the same uploaded
        // render, and ccContent is left empty.
        product.setName(name);
        product.setCcContent("");
        product.setFile_url("http://pic1.cdn.example/" + serverUrl);
        product.setThumb_url("http://pic1.cdn.example/" + serverUrl);
        cabinetEmpty.product = product;
    }

    private void saveArea() {
        List<List<PointF>> list = cabinet.allPointList;
        // Each point list drawn in the view becomes one Area with the same bids, an empty default
        // bid and the same name. getArea turns the points into the select_area value using the
        // current width and height, and with no lists drawn productArea stays empty.
        for (List<PointF> pointFList : list
                ) {
            CabinetEmpty.Area area = new CabinetEmpty.Area();
            area.setBids("5113,5114,5115,5116,5117,5118,5119,5120,5121,5122,5123,5124,5125,5126,5127,5128,5129,5130,5131,5132,5133,5134,5135,5136,5137,5138,5139,5140,5141,5142,5143,5144,5145,5146,5147,5148,5149,5150,5151");
            area.setDefault_bid("");
            area.setName("门板素材");
            area.setSelect_area(cabinet.getArea(pointFList, width, height));
            cabinetEmpty.productArea.add(area);
        }
    }


    private void saveToLo(String proId) {
        String rcid = "-10023";

        // Products go into the user's catalog named 橱柜门板; if none is found, a new catalog is saved
        // and the default rcid is kept.
        ProductCatalog productCatalog = ProductCatalogService.getInstance().loadProductCatalogByName("橱柜门板", MyApplication.getApp().getUser_2().getUserName());
        if (productCatalog != null) {
            rcid = productCatalog.getSid();
        } else {
            ProductCatalog newProductCatalog = new ProductCatalog(null, rcid, MyApplication.getApp().getUser_2().getUserName(), "", "橱柜门板", app.getUser_2().getUid(), "100", "");
            ProductCatalogService.getInstance().save(newProductCatalog);
        }

        // The product row takes the server id, the chosen catalog id, and the name and URLs from
        // cabinetEmpty.product; the remaining arguments are fixed values.
        Product mProduct = new Product(null, proId, MyApplication.getApp().getUser_2().getUserName(), rcid, cabinetEmpty.product.getName(), cabinetEmpty.product.getThumb_url(),
                cabinetEmpty.product.getFile_url(), "0", "0", "0", "", false, DateUtil.getCurrentDate2(), "0", app.getUser_2().getUid(), false, "0", "");

        for (int i = 0; i < cabinetEmpty.productArea.size(); i++) {
            CabinetEmpty.Area primaryArea = cabinetEmpty.productArea.get(i);
            ProductArea pa = new ProductArea();
            pa.setName(primaryArea.getName());
            pa.setBids(primaryArea.getBids());
            pa.setSelectArea(primaryArea.getSelect_area());
            pa.setPid(proId);
            pa.setId(null);
            pa.setRotate("0");
            pa.setEllipse("0");
            pa.setHorizontal("0");
            pa.setVertical("0");
            pa.setDefaultBid("0");
            pa.setPriority(i);
            pa.setUserName(MyApplication.getApp().getUser_2().getUserName());
            // Area sids are the int parsed from DateUtil.getCurrentDate3 plus the loop index, so
            // areas saved in one pass differ; priority keeps the drawing order.
            pa.setSid((Integer.parseInt(DateUtil.getCurrentDate3()) + i) + "");
            ProductAreaService.getInstance().save(pa);
        }
        for (int i = 0; i < cabinetEmpty.color_setting.size(); i++){
            CabinetEmpty.ColorSetting cs = cabinetEmpty.color_setting.get(i);
            // Each color gets a Color row with a sid built the same way, plus a ColorSetting that
            // links it to the product through pid and colorId.
            Color temp = new Color(null,(Integer.parseInt(DateUtil.getCurrentDate3()) + i)+"","",
                    MyApplication.getApp().getUser_2().getUserName(),cs.getName(),cs.getColor_thumb_url(),cs.getProduct_file_url(),"","0","0","1");
            ColorService.getInstance().save(temp);
            ColorSetting colorSetting = new ColorSetting();
            colorSetting.setThumbUrl(cs.getColor_thumb_url());
            colorSetting.setFileUrl(cs.getProduct_file_url());
            colorSetting.setPid(proId);
            colorSetting.setColorId(temp.getSid());
            colorSetting.setUserName(MyApplication.getApp().getUser_2().getUserName());
            ColorSettingService.getInstance().save(colorSetting);
        }

        Intent intent = new Intent();
        List<String> rcids = new ArrayList<String>();
        rcids.add(rcid);
        // The catalog's products are loaded before the new one is saved, so productPosition is the
        // new product's index once it is appended last. For example, with four loaded products it
        // is 4.
        List<Product> products = ProductService.getInstance().loadProductByCIds(MyApplication.getApp().getUser_2().getUserName(), rcids);
        ProductService.getInstance().save(mProduct);
        productPosition = products.size();
        products.add(mProduct);

        intent.setClass(this, ProductShowActivity.class);
        intent.putExtra("activityName", "product");

        // addAll appends to the static ProductShowActivity.products list rather than replacing
        // what it holds.
        ProductShowActivity.products.addAll(products);
        startActivity(intent);
    }
}
