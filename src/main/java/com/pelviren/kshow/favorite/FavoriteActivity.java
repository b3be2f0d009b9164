/*
 * Shows the current user's saved favorites in a grid and lets the user open one, delete several,
 * or pick two to four images to compare. Delete and compare share one selection mode. The static
 * selectState flag, passed to FavoriteAdapter by initAdapter, turns on the checkmarks, while isDel
 * tells the grid click and the cancel button which mode is active. Each Favorite's isSelect flag
 * records whether it is selected, and getImageSelect gathers the selected file URLs into
 * selectBitmaps and count. Entering a mode toggles selectState on, and the confirm buttons toggle
 * it back off before acting on the selection.
 */
package com.pelviren.kshow.favorite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.utils.ToastUtils;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.dao.FavoriteService;
import com.pelviren.kshow.dao.ProductService;
import com.pelviren.kshow.model.Favorite;
import com.pelviren.kshow.model.Product;
import com.pelviren.kshow.product.ProductShowActivity;
import com.pelviren.kshow.room.ProductInRoomActivity;
import com.pelviren.kshow.util.ModuleStatisticsRequest;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.List;

public class FavoriteActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static so that FavoriteAdapter.refreshView can reach the grid's child views; initView
     * assigns it again on every creation.
     */
    public static GridView        gridView;
    public        FavoriteAdapter favoriteAdapter = null;
    private       List<Favorite>  favorites;
    private       TextView        tvCompare;
    private       TextView        tvSelectedCount;
    private       ImageView       ivDelete;
    private       TextView        tvCancel;
    private       ImageView       ivStar;
    private       ImageView       ivText;
    /**
     * Number of selected favorites as last computed by getImageSelect; compare mode refuses new
     * selections once it reaches 4.
     */
    private       int             count;
    /**
     * Static, so its value outlives an instance; initData therefore resets it to false on each
     * creation.
     */
    private static Boolean        selectState = false;
    /**
     * File URLs of the selected favorites in list order, rebuilt on each call to getImageSelect.
     */
    private ArrayList<String> selectBitmaps;
    private        LinearLayout  llDelete;
    private        LinearLayout  llOperate;
    private        LinearLayout  btnDeleteConfirm;
    private        LinearLayout  btnCompareConfirm;
    private        ImageView     ivBack;
    /**
     * True while delete mode is active; false in compare mode or when no mode is active.
     */
    private        boolean       isDel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_new);
        // initView runs first because initData and setListener use the views it looks up.
        initView();
        initData();
        setListener();
        ModuleStatisticsRequest.statistics(getResources().getString(com.pelviren.custom.R.string.favorite));
    }
    private void initData() {
        favorites = loadFavorite();
        // Reset here because the static flag may still be true from an earlier instance.
        selectState = false;
        initAdapter();
        app.setActivityFlag("favorite");
        noFavoriteTip();
    }

    private void setListener() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Outside selection mode a tap opens the favorite; inside it the tap toggles that
                // item's isSelect flag and redraws only that tile.
                if (selectState) {
                    if (isDel) {
                        if (favorites.get(position).getIsSelect()) {
                            favorites.get(position).setIsSelect(false);
                        } else {
                            favorites.get(position).setIsSelect(true);
                        }
                        favoriteAdapter.refreshView(position);
                    } else {
                        // In compare mode a new selection is refused with a toast once count is 4,
                        // but deselecting still works; for example, with count 4, tapping an
                        // already selected item clears it.
                        if (count >= 4 && !favorites.get(position).getIsSelect()) {
                            Toast.makeText(FavoriteActivity.this,
                                    String.format(getString(R.string.select_max), "4"),
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (favorites.get(position).getIsSelect()) {
                            favorites.get(position).setIsSelect(false);
                        } else {
                            favorites.get(position).setIsSelect(true);
                        }
                        favoriteAdapter.refreshView(position);

                        // 获取到被选中的项
                        getImageSelect();
                        // count was just recomputed by getImageSelect, so the label reflects the
                        // toggle made above.
                        tvSelectedCount.setText("(" + getString(R.string.has_choose) + count + " / 4)");
                    }
                } else {
                    startFavoriteShow(position);
                }
            }
        });

        tvCompare.setOnClickListener(this);
        btnCompareConfirm.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        btnDeleteConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        ivBack.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The first call creates the adapter and binds it to the grid. Later calls only pass on the
     * current selectState and redraw, keeping whatever list the adapter was built with, which is
     * why deleteConfirm builds a new adapter after reloading.
     */
    public void initAdapter() {

        if (favoriteAdapter == null) {
            // With no list loaded the grid gets a null adapter and favoriteAdapter stays null, so
            // the next call tries to create it again.
            if (favorites != null) {
                favoriteAdapter = new FavoriteAdapter(smallOptions, selectState, this, favorites);
            } else {
                favoriteAdapter = null;
            }
            gridView.setAdapter(favoriteAdapter);
        } else {
            favoriteAdapter.setSelectState(selectState);
            favoriteAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 删除选中的收藏
     */
    public void deleteFavorite() {
        // Selected items are copied out first and then deleted one by one through FavoriteService,
        // so the loop over favorites is never modified while it runs.
        if (favorites != null) {
            List<Favorite> fList = new ArrayList<Favorite>();
            for (int i = 0; i < favorites.size(); i++) {
                if (favorites.get(i).getIsSelect()) {
                    fList.add(favorites.get(i));
                }
            }

            for (int i = 0; i < fList.size(); i++) {
                FavoriteService.getInstance().deleteOne(fList.get(i));
            }

            // Reloads from storage so that favorites matches what remains stored, rather than
            // removing the entries from the list in place.
            favorites = this.loadFavorite();
            initAdapter();
        }
    }

    /**
     * 获取用户所选择的图片
     */
    public void getImageSelect() {
        if (selectBitmaps == null) {
            selectBitmaps = new ArrayList<String>();
        }
        // Cleared on each call so that the gathered URLs follow the current isSelect flags in list
        // order.
        selectBitmaps.clear();
        for (int i = 0; i < favorites.size(); i++) {
            // Each add sets count to the number gathered, and further adds stop once count exceeds
            // 4.
            if (count <= 4 && favorites.get(i).getIsSelect()) {
                selectBitmaps.add(favorites.get(i).getFileUrl());
                count = selectBitmaps.size();
            }

            // While nothing has been gathered count is forced to 0, so an empty selection reports
            // zero.
            if (selectBitmaps.size() == 0) {
                count = 0;
            }
        }

    }

    /**
     * 加载当前用户的所有收藏
     */
    public List<Favorite> loadFavorite() {
        // Favorites are looked up through FavoriteService by the current user's name.
        String name = getUser_2().getUserName();
        return FavoriteService.getInstance().loadAll(name);
    }

    /**
     * 跳转到收藏的详情页面
     */
    private void startFavoriteShow(int position) {

        // Product favorites open ProductShowActivity; other favorites open ProductInRoomActivity
        // with the favorite carried in the intent.
        if (favorites.get(position).getIsProduct()) {
            List<Product> products = new ArrayList<>();
            Product product = ProductService.getInstance().loadOneProduct(favorites.get(position)
                    .getPid(), MyApplication.getApp().getUser_2().getUserName());
            products.add(product);
            // A product that cannot be loaded shows an error toast, and nothing is opened.
            if (product == null) {
                Toast.makeText(this, getResources().getString(R.string.product_error), Toast
                        .LENGTH_SHORT).show();
                return;
            }
            app.setCurrFavorite(favorites.get(position));
            Intent intent = new Intent();
            // The product is appended to ProductShowActivity's static products list, with
            // BaseActivity.productPosition set to 0, instead of travelling in the intent.
            BaseActivity.productPosition = 0;
            intent.setClass(this, ProductShowActivity.class);
            intent.putExtra("activityName", "product");
            ProductShowActivity.products.addAll(products);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(this, ProductInRoomActivity.class);
            intent.putExtra("activityName", "favorite");
            // The Favorite itself goes into the intent as an extra, together with its color id
            // under currColorId.
            intent.putExtra("favorite", favorites.get(position));
            intent.putExtra("currColorId", favorites.get(position).getColorId());
            this.startActivity(intent);
            this.overridePendingTransition(R.anim.left_in, R.anim.left_out);
        }

    }

    /**
     * 对比两张图片
     */
    public void compareImage2(String url, String url2) {
        // The two URLs travel as the extras first and second.
        Intent intent = new Intent();
        intent.setClass(this, ImageCompareActivity.class);
        intent.putExtra("first", url);
        intent.putExtra("second", url2);
        startActivity(intent);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    /**
     * 对比3张图片
     */
    public void compareImage3(String url, String url2, String url3) {
        Intent intent = new Intent();
        intent.setClass(this, ImageCompareActivity.class);
        intent.putExtra("first", url);
        intent.putExtra("second", url2);
        intent.putExtra("third", url3);
        startActivity(intent);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    /**
     * 对比4张图片
     */
    public void compareImage4(String url, String url2, String url3, String url4) {
        // Uses the same extras as compareImage3, plus fourth.
        Intent intent = new Intent();
        intent.setClass(this, ImageCompareActivity.class);
        intent.putExtra("first", url);
        intent.putExtra("second", url2);
        intent.putExtra("third", url3);
        intent.putExtra("fourth", url4);
        startActivity(intent);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    public void initView() {
        gridView = (GridView) findViewById(R.id.girdView);
        tvCompare = (TextView) findViewById(R.id.tv_compare);
        ivDelete = (ImageView) findViewById(R.id.iv_delete);

        // tv_cancel comes from the com.pelviren.custom resource package, which is also the id
        // onClick checks for.
        tvCancel = (TextView) findViewById(com.pelviren.custom.R.id.tv_cancel);
        ivStar = (ImageView) findViewById(R.id.iv_five_pointed_star);
        ivText = (ImageView) findViewById(R.id.iv_favorite_null_text);
        tvSelectedCount = (TextView) findViewById(R.id.tv_selected_count);
        llDelete = (LinearLayout) findViewById(R.id.ll_delete);
        llOperate = (LinearLayout) findViewById(R.id.ll_operate);
        btnDeleteConfirm = (LinearLayout) findViewById(R.id.btn_delete_confirm);
        btnCompareConfirm = (LinearLayout) findViewById(R.id.btn_compare_confirm);
        ivBack = (ImageView) findViewById(R.id.iv_back);
    }

    /**
     * 收藏为空时，右侧按钮和中间提示的显示
     */
    public void noFavoriteTip() {
        // With a null or empty list the star and text tip show, and delete and compare are hidden
        // because there is nothing to act on.
        if (favorites == null || favorites.isEmpty()) {
            ivStar.setVisibility(View.VISIBLE);
            ivText.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.GONE);
            tvCompare.setVisibility(View.GONE);
        } else {
            ivStar.setVisibility(View.GONE);
            ivText.setVisibility(View.GONE);
            ivDelete.setVisibility(View.VISIBLE);
            tvCompare.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 清除所有选中状态
     */
    public void refreshDelState() {
        // The null check sits in the loop condition, so the method does nothing when no list is
        // loaded.
        for (int i = 0; favorites != null && i < favorites.size(); i++) {
            Favorite favorite = favorites.get(i);
            favorite.setIsSelect(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_compare:
                // 对比
                enterCompareMode();
                break;

            case R.id.iv_delete:
                // 删除
                enterDeleteMode();
                break;

            case com.pelviren.custom.R.id.tv_cancel:
                // 取消
                if (isDel) {
                    cancelDeleteMode();
                } else {
                    cancelCompareMode();
                }
                break;

            case R.id.btn_delete_confirm:
                // 确认
                deleteConfirm();
                break;
            case R.id.btn_compare_confirm:
                compareConfirm();
                break;
            case R.id.iv_back:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Toggles selectState off before reading the selection. If the number gathered is not 2 to 4,
     * it shows a toast and switches selection mode back on so the user can adjust the choice.
     */
    private void compareConfirm() {
        selectState = !selectState;
        initAdapter();
        if (!selectState && favorites != null) {
            getImageSelect();
            // For example, with one item selected the size is 1, so selectState goes back to true
            // and the grid keeps its checkmarks.
            if (selectBitmaps.size() > 4 || selectBitmaps.size() <= 1) {
                Toast.makeText(this, getResources().getString(R.string.choose_four_image_most), Toast.LENGTH_LONG).show();
                selectState = true;
                initAdapter();
                return;
            }
            switch (selectBitmaps.size()) {
                case 2:
                    compareImage2(selectBitmaps.get(0), selectBitmaps.get(1));
                    break;
                case 3:
                    compareImage3(selectBitmaps.get(0), selectBitmaps.get(1), selectBitmaps.get(2));
                    break;
                case 4:
                    compareImage4(selectBitmaps.get(0), selectBitmaps.get(1),
                            selectBitmaps.get(2), selectBitmaps.get(3));
                    break;
                default:
                    break;
            }
            // Restores the normal toolbar. selectState is already false here, so no second toggle
            // happens, and isDel is set to false.
            cancelDeleteMode();

        }
    }

    private void enterCompareMode() {
        // Toggles rather than sets, and the toolbar changes below only run when the result is on.
        selectState = !selectState;
        initAdapter();

        if (selectState) {
            // Clears leftover selections so the mode starts with none; for a non-empty list,
            // getImageSelect then brings count back to 0 for the label.
            refreshDelState();
            llOperate.setVisibility(View.GONE);
            tvCancel.setVisibility(View.VISIBLE);
            llDelete.setVisibility(View.VISIBLE);
            btnCompareConfirm.setVisibility(View.VISIBLE);
            btnDeleteConfirm.setVisibility(View.GONE);

            getImageSelect();
            tvSelectedCount.setText("(" + getString(R.string.has_choose) + count + "/4)");
        }
    }

    private void cancelCompareMode() {
        // Only toggles when selection mode is on, so cancelling cannot switch it back on.
        if (selectState) {
            selectState = !selectState;
            initAdapter();
        }
        // Clearing the flags and then rerunning getImageSelect brings count back to 0 for a
        // non-empty list.
        refreshDelState();
        getImageSelect();
        tvCancel.setVisibility(View.GONE);
        llOperate.setVisibility(View.VISIBLE);
        llDelete.setVisibility(View.GONE);
    }

    /**
     * Leaves the isSelect flags as they are; entering either mode clears them through
     * refreshDelState.
     */
    private void cancelDeleteMode() {
        isDel = false;
        if (selectState) {
            selectState = !selectState;
            initAdapter();
        }
        tvCancel.setVisibility(View.GONE);
        llOperate.setVisibility(View.VISIBLE);
        llDelete.setVisibility(View.GONE);
    }

    private void deleteConfirm() {
        // As in compareConfirm, selectState is toggled off first, and the deletion runs only when
        // that leaves it false.
        isDel = false;
        selectState = !selectState;
        initAdapter();

        // 删除被选中的项
        if (!selectState) {
            // 获取到被选中的项
            getImageSelect();
            // With nothing selected no deletion runs, but the toast and the exit from delete mode
            // still happen.
            if (count != 0) {
                deleteFavorite();
                if (favorites != null) {
                    // A new adapter is built because initAdapter only redraws the existing one,
                    // which still holds the list from before the deletion.
                    favoriteAdapter = new FavoriteAdapter(smallOptions, selectState, this,
                            favorites);
                }
                gridView.setAdapter(favoriteAdapter);
            }
            noFavoriteTip();
            ToastUtils.showShortToastSafe("删除成功");
            cancelDeleteMode();
        }
    }

    private void enterDeleteMode() {
        // isDel is set before the toggle, so taps in this mode toggle items without the limit of
        // four.
        isDel = true;
        selectState = !selectState;
        initAdapter();
        if (selectState) {
            refreshDelState();
            llDelete.setVisibility(View.VISIBLE);
            llOperate.setVisibility(View.GONE);
            tvCancel.setVisibility(View.VISIBLE);
            btnDeleteConfirm.setVisibility(View.VISIBLE);
            btnCompareConfirm.setVisibility(View.GONE);
        }
    }
}
