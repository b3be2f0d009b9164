/*
 * Shows the user's products in a grid and handles everything done with them: loading by library,
 * catalog, label, search text or scanned code; sorting; a select mode used both for deleting and
 * for buying trial items; and adding photos through the camera, gallery or crop screens. Each
 * loader fills the products field. initAdapter then picks products or trailProducts, sorts the
 * list and hands it to the adapter, so every change ends in initAdapter. selectState, isBuyMode
 * and mDelProducts are shared by the delete and buy flows, and clearState resets the first two
 * before each reload. Resume and visibility changes choose the source from app-wide library and
 * catalog settings.
 */
package com.pelviren.kshow.list.product;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.KshowDataCenter;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.crop.CropPhotoActivity;
import com.pelviren.kshow.customize.MtwActivity;
import com.pelviren.kshow.dao.LibraryService;
import com.pelviren.kshow.dao.ProductService;
import com.pelviren.kshow.entity.MtwGetPayResult;
import com.pelviren.kshow.entity.UpdateProductTrailDto;
import com.pelviren.kshow.list.ImageBaseFragment;
import com.pelviren.kshow.list.ShowListActivity;
import com.pelviren.kshow.model.Library;
import com.pelviren.kshow.model.Product;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.product.ProductShowActivity;
import com.pelviren.kshow.search.SearchDataManager;
import com.pelviren.kshow.util.AppUtils;
import com.pelviren.kshow.util.ExitApp;
import com.pelviren.kshow.util.FileUtil;
import com.pelviren.kshow.util.ListUtil;
import com.pelviren.kshow.util.NumberUtil;
import com.pelviren.kshow.util.PhotoUtil;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow.util.WindowsExplorerStringComparator;
import com.pelviren.kshow.view.sweetalert.SweetAlertDialog;
import com.pelviren.kshow.view.sweetalert.SweetAlertListDialog;
import com.pelviren.kshow.zxing.CaptureActivity;
import com.pelviren.kshow2.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductFragment extends ImageBaseFragment {
    private GridView gridView;
    private ProductAdapter imageAdapter;
    private boolean isBuyMode;//是否是购买试用产品的模式

    /**
     * Main list filled by the loaders; the grid shows it unless buy mode is on.
     */
    private List<Product> products = new ArrayList<Product>();
    /**
     * Subset of products whose trial flag is "1". It is built when buy mode starts and is shown
     * instead of products while isBuyMode is true.
     */
    private List<Product> trailProducts = new ArrayList<Product>();

    private Boolean selectState = false;// 是否处于选择模式
    /**
     * Shared by both modes: deleteSelect removes these products, and buyMode sends them for
     * payment.
     */
    private List<Product> mDelProducts = new ArrayList<Product>();// 记录选中的产品

    /**
     * Sort used by initAdapter. The sort method replaces it, and the default type 0 orders by
     * name.
     */
    private Comparator<Product> currComparator = new ProductComparator(0);
    /**
     * Used by ProductComparator type 0 to order product names.
     */
    private Comparator<String> winComparator = new WindowsExplorerStringComparator();

    /**
     * Set by cropImages. While true, each later resume or reshow switches to the photo library and
     * loads library "10000".
     */
    public boolean isCapture = false;//是否刚添加了照片
    /**
     * Search text set through setSearch. While it is non-empty, updateImage does nothing, and
     * onCreateView applies it through updateSearchImage.
     */
    private String search = "";
    /**
     * File created by PhotoUtil for requests 9 and 10. onActivityResult and cropImages both need
     * it to be non-null.
     */
    private File tempFile;

    /**
     * True until the first onResume, which then loads through onHiddenChanged(false). Hiding sets
     * it back, so the next resume takes that path again.
     */
    private boolean isFirstShow = true;

    /**
     * Puts set-top items first, then orders by type: 0 name, 1 price ascending, 2 price
     * descending, 3 creation time ascending, 4 creation time descending. Any other type returns 0
     * past the set-top check.
     */
    class ProductComparator implements Comparator<Product>{
        private int type;
        public ProductComparator(int type){
            this.type = type;
        }
        @Override
        public int compare(Product lhs, Product rhs) {
            // A null on either side counts as equal, so the comparator never dereferences it;
            // removeEmptyProduct also strips nulls from products before sorting.
            if (lhs == null || rhs == null) return 0;
            int compareResult = 0;
            // Prices are parsed for every call, even for name or time sorts; only types 1 and 2
            // use the parsed floats.
            float leftPriceValue = NumberUtil.parseFloat(lhs.getPrice());
            float rightPriceValue = NumberUtil.parseFloat(rhs.getPrice());
            // Set-top order wins over every type, so a pinned item stays ahead even when the list
            // is sorted by price.
            int compareTop = compareSettopTime(lhs.getSettopTime(), rhs.getSettopTime());
            if (compareTop != 0) {
                return compareTop;
            }

            switch (type){
                case 0:
                    String leftName = lhs.getName();
                    String rightName = rhs.getName();
                    compareResult = winComparator.compare(leftName, rightName);
                    break;
                case 1:
                    compareResult =
                            leftPriceValue < rightPriceValue ? - 1 : (leftPriceValue == rightPriceValue? 0 : 1);
                    break;
                case 2:
                    compareResult =
                            leftPriceValue < rightPriceValue ? 1 : (leftPriceValue == rightPriceValue? 0 : -1);
                    break;
                case 3:
                    // Creation times are turned into strings and compared character by character,
                    // so only values of equal length order numerically.
                    compareResult = (lhs.getCreateTime() + "").compareTo((rhs.getCreateTime() + ""));
                    break;
                case 4:
                    // Same as type 3 with the sides swapped, giving newest first.
                    compareResult = (rhs.getCreateTime() + "").compareTo((lhs.getCreateTime() + ""));
                    break;
                default:
                    break;
            }
            return compareResult;
        }

        /**
         * A product with a set-top time sorts before one without. When both have one, the later
         * string comes first because right is compared against left, e.g. "b" before "a". Two
         * nulls give 0.
         */
        private int compareSettopTime(String leftTopTime, String rightTopTime) {
            int result = 0;
            if (leftTopTime != null && rightTopTime == null) {
                result = -1;
            } else if (leftTopTime == null && rightTopTime != null) {
                result = 1;
            } else if (leftTopTime != null && rightTopTime != null) {
                result = rightTopTime.compareTo(leftTopTime);
            }
            return result;
        }
    }

    /**
     * Builds the view in a fixed order. initView creates the grid and adapter that setListener and
     * every update need. initData then picks the default library, and a search set before creation
     * is applied at once.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so no layout params from the container are applied.
        View view = inflater.inflate(R.layout.fragment_product, null);
        initView(view);
        initData();
        setListener();
        if (!StringUtils.isStringEmpty(search)) {
            updateSearchImage(search);
        }
        return view;
    }

    private void setListener() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In select mode a tap toggles the item instead of opening it. position indexes
                // whichever list initAdapter gave the adapter, so the same choice between
                // trailProducts and products is made here.
                if (selectState){
                    List<Product> currProducts = isBuyMode ? trailProducts : products;
                    Product product = currProducts.get(position);
                    if (product.getIsSelect()){
                        mDelProducts.remove(product);
                        currProducts.get(position).setIsSelect(false);
                    }else {
                        // mDelProducts and the isSelect flag change together; deleteSelect checks
                        // the flag again later.
                        mDelProducts.add(product);
                        currProducts.get(position).setIsSelect(true);
                    }
                    // Only the tapped cell is redrawn, not the whole grid.
                    imageAdapter.refreshView(position);
                } else {
                    startProductShow(position);
                }

            }
        });
    }

    /**
     * Makes the user's first library the current one and switches off catalog mode. With no
     * libraries, the app settings stay as they were.
     */
    private void initData() {
        List<Library> libraryList = KshowDataCenter.getUserLibrary();
        if (!isListEmpty(libraryList)) {
            app.setLibId(libraryList.get(0).getSid());
            app.setProductCatalogFlag(false);
        }
    }

    /**
     * The first resume only delegates to onHiddenChanged(false), so data loads once. Later resumes
     * first drop expired trial products, then reload from the photo library after a capture, from
     * the current catalog in catalog mode, or otherwise from the current library.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isFirstShow) {
            isFirstShow = false;
            onHiddenChanged(false);
        } else {
            KshowDataCenter.deleteOutOfDateTrailProduct();
            if (isCapture) {
                ((ShowListActivity) getActivity()).switchToPhotoLibrary();
                app.setLibId("10000");
                updateImage(app.getLibId(), null);
            } else if (app.isProductCatalogFlag()) {
                updateImage(null, app.getProCatalogId());
            } else {
                updateImage(app.getLibId(), null);
            }
        }
    }

    /**
     * Runs the same reload as a later onResume whenever the fragment is shown. Being hidden sets
     * isFirstShow, so the next resume does not load twice.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            KshowDataCenter.deleteOutOfDateTrailProduct();
            if (isCapture) {
                ((ShowListActivity) getActivity()).switchToPhotoLibrary();
                app.setLibId("10000");
                updateImage(app.getLibId(), null);
            } else if (app.isProductCatalogFlag()) {
                updateImage(null, app.getProCatalogId());
            } else {
                updateImage(app.getLibId(), null);
            }
        } else {
            isFirstShow = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Loads the products tagged with labelId for the current user and replaces the list. A null
     * labelId leaves products and the grid unchanged apart from clearState.
     */
    @Override
    protected void updateLabelImage(String labelId){
        clearState();
        if(labelId!=null){
            products.clear();
            // This local list shadows the field, which is why the copy below goes through
            // this.products.
            List<Product> products = KshowDataCenter.loadProductByLabelId(labelId, app.getUser_2());
            if (products == null) products = new ArrayList<Product>();
            this.products.addAll(products);
            initAdapter();
        }
    }
    @Override
    public void setSearch(String search) {
        this.search = search;
    }

    /**
     * Replaces products with those of a library (lid) or, when lid is null, a catalog (cid), then
     * redraws. While search text is set it does nothing and leaves the searched list in place.
     */
    @Override
    protected void updateImage(String lid, String cid) {
        if (StringUtils.isStringEmpty(search)) {
            List<Product> products = null;
            clearState();
            if (lid!=null){//lid不为null
                // Library "10001" is served by the recent-import loader rather than a library
                // query.
                if("10001".equals(lid)) {
                    products = KshowDataCenter.loadRecentImportProducts();
                } else {
                    products = KshowDataCenter.loadProductByLid(lid, app.getUser_2());
                }
            } else {
                if ("777778".equals(cid)){//cid为777778时，显示我的最近导入列表。
                    products = KshowDataCenter.loadRecentImportProducts();
                } else if(LibraryService.getInstance().loadAll(app.getUser_2().getUserName())!=null
                        && LibraryService.getInstance().loadAll(app.getUser_2().getUserName()).size()>=0){
                    products = KshowDataCenter.loadProductByCid(cid, app.getUser_2());
                }
            }
            // Every path ends with a non-null list, so an unknown id shows an empty grid rather
            // than failing.
            if (products == null) products = new ArrayList<Product>();
            this.products.clear();
            this.products.addAll(products);
            initAdapter();
        }
    }

    /**
     * Resets buy and select modes before a reload; isSelect flags and mDelProducts are left as
     * they are.
     */
    private void clearState() {
        isBuyMode = false;
        trailProducts.clear();
        selectState = false;
    }

    /**
     * Empty text shows the full source list from getSrcProducts, and other text filters that list
     * through SearchDataManager. The source is reloaded on each call, so a search never narrows an
     * already filtered list.
     */
    @Override
    protected void updateSearchImage(String str){
        clearState();
        List<Product> products;
        if (StringUtils.isStringEmpty(str)) {
            products = getSrcProducts();
        } else {
            products = SearchDataManager.getSearchProductWithProducts(str, getSrcProducts());
        }
        this.products.clear();
        this.products.addAll(products);
        initAdapter();
    }

    /**
     * The only place that pushes data to the grid: it chooses the list, strips nulls, sorts and
     * hands the list to the adapter with the current select mode. Entering buy mode unmarks all
     * trial items, so that selection starts empty.
     */
    public void initAdapter() {
        List<Product> currProducts;
        if (isBuyMode) {
            currProducts = trailProducts;
            clearSelectState(currProducts);
        } else {
            currProducts = this.products;
        }
        removeEmptyProduct();
        // Sorting by name first and then by currComparator relies on Collections.sort being
        // stable. Items the chosen comparator ties, such as equal prices, keep their alphabetical
        // order.
        Collections.sort(currProducts, new ProductComparator(0));
        Collections.sort(currProducts, currComparator);
        // The adapter gets the same list object, so later edits to products or trailProducts
        // appear after the next refresh.
        imageAdapter.replaceAll(currProducts);
        imageAdapter.setSelectState(selectState);
    }

    private void clearSelectState(List<Product> currProducts) {
        for (Product product : currProducts) {
            product.setIsSelect(false);
        }
    }

    /**
     * Drops null entries from products only; trailProducts is not checked.
     */
    private void removeEmptyProduct() {
        if (!ListUtil.isListEmpty(products)) {
            List<Product> removeProducts = new ArrayList<Product>();
            for (Product product : products) {
                if (product == null) {
                    removeProducts.add(product);
                }
            }
            products.removeAll(removeProducts);
        }
    }

    /**
     * When ShowListActivity is in pick mode, the tapped product is returned to the caller and this
     * screen closes. Otherwise the product viewer opens at the tapped position, unless one is
     * already open or the list is empty.
     */
    private void startProductShow(int position) {
        if (ShowListActivity.isSelectProduct) {
            Intent intent = new Intent();
            // The item comes from the adapter, so it matches what was tapped whichever list is
            // shown.
            intent.putExtra("product", (Product)imageAdapter.getItem(position));
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        } else if (!ListUtil.isListEmpty(products) && canGoTo()) {
            Intent intent = new Intent();
            // The viewer reads the start position and the list from static fields, so both are set
            // before startActivity. products is appended to ProductShowActivity.products, not
            // assigned to it.
            BaseActivity.productPosition = position;
            intent.setClass(getActivity(), ProductShowActivity.class);
            intent.putExtra("activityName","product");
            ProductShowActivity.products.addAll(products);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.left_in,R.anim.left_out);
        }
    }

    /**
     * 判断当前界面是否已经存在产品展示界面
     * @return true 当前没有产品展示界面
     */
    private boolean canGoTo() {
        // Scans every activity tracked in ExitApp.activityList; any ProductShowActivity blocks
        // opening another.
        int count = 0;
        for (Activity activity : ExitApp.activityList) {
            if (activity instanceof ProductShowActivity) {
                count ++;
            }
        }
        return count == 0;
    }

    /**
     * The adapter starts with an empty list; real data arrives through initAdapter once a loader
     * runs.
     */
    public void initView(View view) {
        gridView = (GridView) view.findViewById(R.id.girdView);
        List<Product> temp = new ArrayList<Product>();
        imageAdapter = new ProductAdapter(smallOptions, getActivity(), temp, selectState, gridView);
        gridView.setAdapter(imageAdapter);
    }

    /**
     * 删除选中的产品
     */
    public void deleteSelect() {
        // Only products still flagged as selected are deleted. All of them are removed from local
        // storage by id, and those whose cid is "777777" are also sent to the server by sid.
        List<Long> deleteIds = new ArrayList<Long>();
        List<String> deleteSids = new ArrayList<String>();
        for (int i = 0; i < mDelProducts.size(); i++) {
            if (mDelProducts.get(i).getIsSelect()) {
                deleteIds.add(mDelProducts.get(i).getId());
                if (mDelProducts.get(i).getCid().equals("777777")) {
                    deleteSids.add(mDelProducts.get(i).getSid());
                }
            }
        }

        // Removes every entry of mDelProducts from the shown list, then clears it, before the
        // network and storage calls.
        if(products != null ) {
            products.removeAll(mDelProducts);
        }
        mDelProducts.clear();
        if (deleteSids.size() > 0) {
            // The server request is asynchronous; the local deletion below does not wait for its
            // answer.
            deleteProductFromNet(deleteSids);
        }
        for(int i = 0; i < deleteIds.size(); i++) {
            ProductService.getInstance().deleteProduct(deleteIds.get(i));
        }

        initAdapter();
    }

    //从网络上删除产品
    private void deleteProductFromNet(List<String> deleteSids) {
        // Sends the sids as a JSON array in a GET query parameter to the user's server. The reply
        // counts as success only when its "msg" field is "yes". Any other value shows the failure
        // toast, and unparsable JSON shows nothing.
        String url = app.getUser_2().getServerUrl() + "/?r=AppAndroidKshow/index&cmd=deleteProduct&";
        Gson gson = new Gson();
        String json = gson.toJson(deleteSids);
        url = url + "data=" + json;
        VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    String msg = object.getString("msg");
                    if("yes".equals(msg)) {
                        Toast.makeText(getActivity(), getString(R.string.deletesuccess), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.delete_fail), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(VolleyError error) {
                Toast.makeText(getActivity(), R.string.delete_fail, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 添加 弹窗
     */
    public void addSelect() {
        // Offers camera, gallery and a third option that opens MtwActivity. The third option is
        // dropped for users of type "1" and when the app name matches the muzuo string.
        String[] items = new String[]{
                getString(R.string.takePhoto), getString(R.string.usePhoto), getString(R.string.add_from_mtw)
        };
        if ("1".equals(getUser().getType())){
            items = new String[]{getString(R.string.takePhoto), getString(R.string.usePhoto)};
        }
        if (AppUtils.getApplicationName(app).equals(getString(R.string.muzuo))) {
            items = new String[]{getString(R.string.takePhoto), getString(R.string.usePhoto)};
        }
        SweetAlertListDialog pDialog = new SweetAlertListDialog(getActivity())
                .setAlertTitle(getString(R.string.photoTitle))
                .setDatats(items)
                .setButtonText(getString(R.string.cancel))
                .setSweetAlertCancleClickListener(new SweetAlertListDialog.OnSweetAlertCancleClickListener() {
                    @Override
                    public void onCancleClick(SweetAlertListDialog sweetAlertListDialog) {
                        sweetAlertListDialog.dismiss();
                    }
                })
                .setItemClickListener(new SweetAlertListDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(SweetAlertListDialog sweetAlertListDialog, int which) {
                        sweetAlertListDialog.dismiss();
                        // Camera and gallery go through PhotoUtil with request codes 9 and 10,
                        // which onActivityResult matches. The returned file is kept in tempFile
                        // for the crop step.
                        if (which == 0){
                            tempFile = PhotoUtil.useCamera(app, ProductFragment.this, 9);
                        } else if (which == 1){
                            tempFile = PhotoUtil.selectPhoto(app, ProductFragment.this, 10);
                        } else {
                            Intent intent = new Intent(getActivity(), MtwActivity.class);
                            getActivity().startActivity(intent);
                        }
                    }
                });
        pDialog.show();
    }

    /**
     * 跳转相机扫码界面
     */
    public void goScan() {
        // Opens the scanner with request code 11; the scanned text comes back in onActivityResult.
        Intent intent = new Intent();
        intent.setClass(getActivity(), CaptureActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//若CaptureActivity已在栈中，清除其上的界面
        startActivityForResult(intent, 11);
    }

    /**
     * Acts only on RESULT_OK, so cancelled picks and scans are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 9:
                    // For the camera the picture is in tempFile itself, so its file URI is
                    // cropped.
                    if (tempFile != null) {
                        Uri imageUri = Uri.fromFile(tempFile);
                        cropImages(imageUri);
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.get_file_fail), Toast.LENGTH_LONG).show();
                    }
                    break;
                case 10:
                    // The gallery URI comes from the result, but tempFile is still required
                    // because cropImages checks it for CMYK.
                    if (tempFile != null) {
                        final Uri imageUri = data.getData();
                        cropImages(imageUri);
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.get_file_fail), Toast.LENGTH_LONG).show();
                    }
                    break;
                case 11:
                    if (products != null ) {
                        String pidString = data.getExtras().getString("result");
                        // Keeps the last seven characters as the product id, e.g. "QR00123456"
                        // gives "0123456". Shorter text is kept whole because Math.max stops the
                        // start at 0.
                        final String pid = pidString.substring(Math.max(0, pidString.length() - 7), pidString.length());
                        final Product product = ProductService.getInstance().loadOneProduct(pid, getUser().getUserName());
                        // The grid is reduced to the scanned product alone.
                        products.clear();
                        products.add(product);
                        initAdapter();
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * 文件裁剪，显示裁剪界面 crop
     *
     * @param uri
     */
    public void cropImages(Uri uri) {
        // CMYK is checked on tempFile, not on uri, so gallery picks are checked through the file
        // PhotoUtil produced. CMYK images stop here with a toast; others open CropPhotoActivity
        // with cropFlag 1.
        boolean isCMYK = FileUtil.isCMYKImage(tempFile.getAbsolutePath());
        if (isCMYK) {
            Toast.makeText(app.getApplicationContext(),
                    R.string.iv_err, Toast.LENGTH_SHORT).show();
        } else {
            // Marks that a photo was added, so the next resume or reshow switches to the photo
            // library and reloads library "10000".
            isCapture = true;
            Intent intent = new Intent();
            intent.setClass(getActivity(), CropPhotoActivity.class);
            intent.putExtra("cropFlag", 1);
            intent.setDataAndType(uri, "image/jpeg");
            startActivity(intent);
        }
    }

    /**
     * Unmarks every product and empties mDelProducts. Type 1 also empties products, while other
     * types, such as the 2 used by the cancel paths here, keep the list. It does not redraw, so
     * callers follow it with initAdapter.
     */
    @Override
    public void clearSelectMode(int type) {
        //清除删除标记
        mDelProducts.clear();
        for (int i = 0; products!=null && i < products.size(); i++) {
            Product product = products.get(i);
            if(product!=null){
                product.setIsSelect(false);
            }
        }
        //产品列表数据清空
        if(products!= null && type == 1){
            products.clear();
        }
    }


    /**
     * position becomes the ProductComparator type, 0 to 4; other values keep only the set-top
     * order over the name pre-sort. The grid is re-sorted at once.
     */
    public void sort(int position) {
        //改变comparator
        currComparator = new ProductComparator(position);
        //重新调用初始化
        initAdapter();
    }

    /**
     * Toggles select mode for deletion. Entering it only redraws with checkboxes. Leaving with
     * nothing selected just redraws; otherwise a confirmation decides: cancel unmarks everything
     * and keeps products, and confirm runs deleteSelect.
     */
    public void deleteMode() {
        selectState = ! selectState;
        if (selectState) {
            initAdapter();
        } else {
            if (isListEmpty(mDelProducts)) {
                initAdapter();
                return;
            }

            SweetAlertDialog yuDialog = new SweetAlertDialog(getActivity(), 3);
            yuDialog.setmWaringText(getString(R.string.delete_camera_and_local));
            yuDialog.setCancelText(getString(R.string.cancel)).setConfirmText(getString(R.string.delete));
            yuDialog.showCancelButton(true).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                    // selectState is already false from the toggle above; it is set again here
                    // before redrawing.
                    selectState = false;
                    clearSelectMode(2);
                    initAdapter();
                }
            }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                    deleteSelect();
                }
            }).show();
        }
    }

    /**
     * Toggles buy mode together with select mode, and entering it shows only trial products.
     * Leaving with selections posts their ids to get the price. A "yes" flag leads to the payment
     * confirmation in handleMtwPay; any other flag shows the note and opens MtwActivity on the
     * recharge page.
     */
    public void buyMode() {
        selectState = !selectState;
        isBuyMode = selectState;
        if (selectState) {
            trailProducts = getTrailProduct(products);
            initAdapter();
        } else {
            if (isListEmpty(mDelProducts)) {
                initAdapter();
                return;
            }

            // Both strings keep only products that have an idInMTW, so pids and ids list the same
            // products in the same order.
            String pids = getSelectPidStr(mDelProducts);
            String ids = getSelectIdStr(mDelProducts);
            String url = "http://www.mentu.example/getTestPayMoney";
            final Map<String, String> params = new HashMap<String, String>();
            params.put("pids", pids);
            params.put("uid", app.getMtwUid());
            params.put("ids", ids);
            VolleyUtil.doPost(url, params, new VolleyUtil.CallBack() {
                @Override
                public void success(String response) {

                    if (!TextUtils.isEmpty(response)) {
                        // The selection is dropped as soon as any non-empty reply arrives,
                        // whatever its flag; an empty reply keeps it.
                        mDelProducts.clear();
                        Gson gson = new Gson();
                        MtwGetPayResult result = gson.fromJson(response, MtwGetPayResult.class);
                        if ("yes".equals(result.flag)) {
                            handleMtwPay(result, params);
                        } else {
                            Toast.makeText(getActivity(), result.note, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getActivity(), MtwActivity.class);
                            intent.putExtra("goToUrl",
                                    String.format("http://www.mentu.example/ksRecharge/%s/%s",
                                            getUser().getUserName(),
                                            getUser().getPassword()));
                            startActivity(intent);
                        }
                    }

                }

                @Override
                public void failed(VolleyError error) {
                    // A network failure only shows a toast; the selection stays.
                    Toast.makeText(getActivity(), R.string.server_error, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
    /**
     * Leaves select mode and unmarks products without touching mDelProducts.
     */
    public void cleanDelete() {
        selectState = false;
        clearSelectState(products);
        initAdapter();
    }
    /**
     * Leaves buy mode. trailProducts is kept until clearState runs, but initAdapter now shows
     * products.
     */
    public void cleanBuy() {
        isBuyMode = false;
        selectState = false;
        initAdapter();
    }

    /**
     * 获取 trailProductList, 取得试用状态为 "1" 的产品列表
     * @param products
     * @return
     */
    private List<Product> getTrailProduct(List<Product> products) {
        // Keeps only products whose trial flag is exactly "1", in input order; initAdapter sorts
        // the result afterwards.
        List<Product> result = new ArrayList<Product>();
        for (Product product : products) {
            if ("1".equals(product.getIsTrial())) {
                result.add(product);
            }
        }
        return result;
    }

    /**
     * 处理mtw返回的数据
     * @param result mtw 返回的数据
     * @param params 网络提交参数
     */
    private void handleMtwPay(final MtwGetPayResult result, final Map<String, String> params) {
        // Shows the price from the first reply and asks for confirmation. Cancel unmarks
        // everything and redraws; confirm posts the same params to the payment endpoint.
        String msg = getString(R.string.need_to_pay_) + result.money + getString(R.string.money_rmb);
        SweetAlertDialog yuDialog = new SweetAlertDialog(getActivity(), 3);
        yuDialog.setmWaringText(msg);
        yuDialog.setCancelText(getString(R.string.cancle)).setConfirmText(getString(R.string.submit));
        yuDialog.showCancelButton(true).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                selectState = false;
                clearSelectMode(2);
                initAdapter();
            }
        }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                String url = "http://www.mentu.example/payTestProducts";
                VolleyUtil.doPost(url, params, new VolleyUtil.CallBack() {
                    @Override
                    public void success(String response) {
                        // The selection is cleared and the grid redrawn on any reply, before the
                        // reply is checked.
                        clearSelectMode(2);
                        initAdapter();
                        if (!TextUtils.isEmpty(response)) {
                            Gson gson = new Gson();
                            MtwGetPayResult result = gson.fromJson(response, MtwGetPayResult.class);
                            // Only a "yes" flag marks the products as paid, locally and on the
                            // user's server, through updateProductTrailState.
                            if ("yes".equals(result.flag)) {
                                Toast.makeText(getActivity(), getString(R.string.pay_for_success), Toast.LENGTH_SHORT).show();
                                updateProductTrailState(params);
                            } else {
                                Toast.makeText(getActivity(), result.note, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void failed(VolleyError error) {

                    }
                });
            }
        }).show();
    }

    /**
     * 该方法在购买之后调用，用来更新APP，标识已经购买过的产品： trial :"0"
     * @param params
     */
    private void updateProductTrailState(Map<String, String> params) {
        // ids is the comma-joined sid string built by getSelectIdStr; it is sent as a JSON body
        // wrapped in UpdateProductTrailDto.
        final String ids = params.get("ids");
        String jsonbody = new Gson().toJson(new UpdateProductTrailDto(ids));
        VolleyUtil.doPostJson(getUser().getServerUrl() + "/?r=AppKshow2/index&cmd=updateProductNotInTrial",
                jsonbody, new VolleyUtil.CallBack() {
                    @Override
                    public void success(String response) {
                        List<String> idList = new ArrayList<String>();
                        // Splitting "a,,c" gives "a", "" and "c"; the empty part is skipped, so
                        // only real sids reach the lookup.
                        String[] idArr = ids.split(",");
                        for (String id : idArr) {
                            if (!TextUtils.isEmpty(id))
                                idList.add(id);
                        }
                        List<Product> products = ProductService.getInstance().loadProductBySIds(getUser().getUserName(), idList);
                        for (Product product : products) {
                            // Stored products get trial flag "0" and are saved; initAdapter then
                            // redraws from the in-memory lists.
                            product.setIsTrial("0");
                        }
                        ProductService.getInstance().saveList(products);
                        initAdapter();
                    }

                    @Override
                    public void failed(VolleyError error) {

                    }
                });
    }

    //获取pids
    private String getSelectPidStr(List<Product> mDelProducts){
        // Joins idInMTW values with commas and skips products without one; e.g. "5", "" and "7"
        // give "5,7". The trailing comma is removed, and with no match the result is "".
        StringBuilder sb = new StringBuilder();
        for (Product product : mDelProducts) {
            if (!TextUtils.isEmpty(product.getIdInMTW())) {
                sb.append(product.getIdInMTW());
                sb.append(",");
            }
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }

        return sb.toString();
    }
    //获取ids
    private String getSelectIdStr(List<Product> mDelProducts){
        // Joins sids with the same idInMTW filter, so it stays aligned with getSelectPidStr. For
        // products (idInMTW "5", sid "a"), ("", "b") and ("7", "c") it gives "a,c".
        StringBuilder sb = new StringBuilder();
        for (Product product : mDelProducts) {
            if (!TextUtils.isEmpty(product.getIdInMTW())) {
                sb.append(product.getSid());
                sb.append(",");
            }
        }

        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * 获取需要搜索产品的原始列表
     * 有两种维度：
     *            按照产品目录；
     *            按照产品图册；
     * @return
     */
    private List<Product> getSrcProducts(){
        //获取原始图片列表
        List<Product> products;
        // Follows the same catalog flag as the reload paths: the current catalog in catalog mode,
        // otherwise the current library, both read from the application singleton.
        if(MyApplication.getApp().isProductCatalogFlag()) {
            products = KshowDataCenter.loadProductByCid(MyApplication.getApp().getProCatalogId(),MyApplication.getApp().getUser_2());
        }else{
            products = KshowDataCenter.loadProductByLid(MyApplication.getApp().getLibId(), MyApplication.getApp().getUser_2());
        }
        return products;
    }
}
