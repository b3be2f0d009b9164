/*
 * Drives an editor where a room photo is shown in a RoughHouseView, the user outlines areas on it,
 * assigns each area a product or a library material, tunes brightness and saves the room with its
 * areas through the DAO services. initData loads either an existing room with its stored areas
 * (the "show" extra) or builds a new Room around an image path. initListener then wires the
 * switches, brightness controls, area and material lists and the view's OnActionChangeListener.
 * saveRoomAreas is the shared state the adapters, the view and saveRoom all index, with
 * roomChangeBomPosition naming the entry the material panel edits. Delayed and background work
 * reports back through handler messages 1 to 3.
 */
package com.pelviren.kshow.roughhouse;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ScreenUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.kshow.BaseActivity2;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.dao.AccessCatalogService;
import com.pelviren.kshow.dao.AccessService;
import com.pelviren.kshow.dao.ProductService;
import com.pelviren.kshow.dao.RoomAreaService;
import com.pelviren.kshow.dao.RoomService;
import com.pelviren.kshow.dao.RoughHouseCatalogService;
import com.pelviren.kshow.list.ShowListActivity;
import com.pelviren.kshow.model.Access;
import com.pelviren.kshow.model.AccessCatalog;
import com.pelviren.kshow.model.Product;
import com.pelviren.kshow.model.Room;
import com.pelviren.kshow.model.RoomArea;
import com.pelviren.kshow.model.RoughHouseCatalog;
import com.pelviren.kshow.roughhouse.adapter.AccessForRoughhouseAdapter;
import com.pelviren.kshow.roughhouse.adapter.ProductShowAdapter;
import com.pelviren.kshow.roughhouse.adapter.RoomAreaAdapter;
import com.pelviren.kshow.util.BitmapUtils;
import com.pelviren.kshow.util.DateUtil;
import com.pelviren.kshow.util.DialogUtil;
import com.pelviren.kshow.util.FileUtil;
import com.pelviren.kshow.util.PhotoUtil;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow.util.ToastUtil;
import com.pelviren.kshow.view.HorizontalListView;
import com.pelviren.kshow.view.SwitchButton;
import com.pelviren.kshow.view.sweetalert.SweetAlertListDialog;
import com.pelviren.kshow2.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RoughHouseActivity extends BaseActivity2 {

    /**
     * Assigned in onCreate, so other classes can reach the running editor through this static
     * field.
     */
    public static RoughHouseActivity instance;
    @Bind(R.id.seekbar)
    SeekBar seekbar;
    @Bind(R.id.et_light)
    EditText etLight;
    @Bind(R.id.switch_get)
    SwitchButton switchGet;
    @Bind(R.id.switch_add)
    SwitchButton switchAdd;
    @Bind(R.id.switch_delete)
    SwitchButton switchDelete;
    @Bind(R.id.rl_action)
    LinearLayout rlAction;
    @Bind(R.id.ll_light)
    LinearLayout llLight;
    @Bind(R.id.ll_select_bom)
    LinearLayout llSelectBom;
    @Bind(R.id.ll_action_menu)
    RelativeLayout llActionMenu;
    @Bind(R.id.iv_rough_house)
    RoughHouseView ivRoughHouse;
    @Bind(R.id.lv_catalog)
    HorizontalListView lvCatalog;
    @Bind(R.id.lv_bom)
    HorizontalListView lvBom;
    @Bind(R.id.et_product_search)
    EditText etSearch;
    @Bind(R.id.iv_renderer)
    ImageView ivRenderer;
    /**
     * Feeds the area-type picker in createBottomSheetView. initData prepends a placeholder at
     * index 0 whose name makes the picker open the product list instead of a material.
     */
    List<AccessCatalog> accessCatalogs;
    @Bind(com.pelviren.custom.R.id.iv_setting)
    ImageView ivSetting;
    /**
     * Background image location. It is the stored room file URL, the "path" extra, or fileUrl when
     * that extra is empty. The iv_rotate case replaces it with the path of the saved rotated
     * bitmap.
     */
    String filePath = "";
    private List<Product> productList;
    /**
     * Areas of the room in drawing order. Index i here matches list i of the view's point and
     * bounding lists, which initRoomAreaImg builds and saveRoom relies on.
     */
    private List<RoomArea> saveRoomAreas = new ArrayList<>();
    private List<Access> accessList;
    private RoomAreaAdapter areaAdapter;
    private AccessForRoughhouseAdapter accessShowAdapter;
    private ProductShowAdapter productShowAdapter;
    private File tempFile;
    /**
     * Default background for a new room opened without a usable "path" extra.
     */
    private String fileUrl = "http://media.example/mobile/images/roughhouse2.jpg";
    @Bind(R.id.iv_rotate)
    ImageView ivRotate;
    @Bind(R.id.iv_lightness)
    ImageView ivLightness;
    @Bind(R.id.iv_matrix)
    ImageView ivMatrix;
    @Bind(R.id.iv_new)
    ImageView ivNew;
    @Bind(R.id.iv_save)
    ImageView ivSave;
    @Bind(R.id.iv_clear)
    ImageView ivClear;
    @Bind(R.id.iv_delete)
    ImageView ivDelete;
    /**
     * Index into saveRoomAreas of the area the material panel edits. It is set by lvCatalog clicks
     * and by the view's selectAreaChange callback.
     */
    private int roomChangeBomPosition = 0;
    /**
     * Access catalog id of the area last loaded by initBomData; "-1" marks a product area.
     * Searches use it, and it is passed to AddAccessImageActivity so new material lands in the
     * current catalog.
     */
    private String cid = "";
    /**
     * True when an existing room is reopened. It chooses the loading path in initData and
     * pre-fills name and type in the save dialog.
     */
    private boolean show = false;
    private String roomId = "";
    /**
     * Handles messages on the main thread. What 1 starts the view after initRoomAreaImg has filled
     * it. What 2 closes the progress dialog and finishes once saveRoom is done. What 3 resets tool
     * icons, panels and switches after the view reports a finished save.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ivRoughHouse.initData();
                    break;
                case 2:
                    DialogUtil.dismissProgressDialog();
                    finish();
                    break;
                case 3: // 更改图标选中状态取消保存
                    ivNew.setSelected(false);
                    rlAction.setVisibility(View.GONE);
                    llLight.setVisibility(View.GONE);
                    switchDelete.setChecked(false);
                    switchAdd.setChecked(false);
                    initSelectState();
                    break;
            }
        }
    };
    Room room;
    List<RoughHouseCatalog> roomCatalogs;
    RoomArea roomArea;
    Bitmap bitmap;
    /**
     * Area handed to RoughHouseSettingActivity by changeDoorCount and redrawn by invalidateBitmap.
     * It stays null until changeDoorCount runs with an area selected.
     */
    public static RoomArea currentSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setLandscape(this);
        setContentView(R.layout.activity_rough_house);
        // Binding has to come before initData and initListener, because both use the bound views
        // at once.
        ButterKnife.bind(this);
        // permitAll turns off StrictMode checks for this thread, so the synchronous image load and
        // database reads in initData run on the main thread without policy violations.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        instance = this;
        initData();
        initListener();
    }

    private void initData() {
        // With show true, the Serializable "room" extra and its stored areas are used. Otherwise a
        // fresh Room is built around the image path, and saveRoomAreas stays empty.
        show = getIntent().getBooleanExtra("show", false);
        if (show) {
            room = (Room) getIntent().getSerializableExtra("room");
            filePath = room.getFileUrl();
            saveRoomAreas = RoomAreaService.getInstance().loadByRid(room.getSid());
            // Area images and outlines are filled in later on the handler; see initRoomAreaImg.
            initRoomAreaImg();
        } else {
            filePath = getIntent().getStringExtra("path");
            if (StringUtils.isStringEmpty(filePath)) {
                filePath = fileUrl;
            }
            // The date-based id is passed to the Room constructor for the new room, together with
            // filePath as both image URLs.
            roomId = DateUtil.getDateForId();
            room = new Room(null, roomId, "-1", "-1", DateUtil.getCurrentDate2(), filePath, filePath, "", "0", "", "", "1", "123", "0", "1", "", false);
        }

        // The switchGet listener is only attached in initListener, so this initial check doesn't
        // reach ivRoughHouse through the listener.
        switchGet.setChecked(true);

        accessCatalogs = AccessCatalogService.getInstance().loadAll();
        // Placeholder catalog at index 0. Picking it in createBottomSheetView opens the product
        // list (request 1111), and it is not a material catalog.
        AccessCatalog access = new AccessCatalog(null, "", "门窗", "", "", "");
        accessCatalogs.add(0, access);

        // loadImageSync blocks until the image at filePath, a URL or file URI, is decoded. A null
        // result only shows the toast; the call below still receives it.
        bitmap = MyApplication.getApp().getImageLoader().loadImageSync(filePath); //初始图像
        if (bitmap == null) {
            ToastUtil.showToast(this, "数据错误，请删除重新绘制");
        }
        ivRoughHouse.setBackgroundBitmap(bitmap);

        // A stored brightness restores the text field, seek bar and view. Integer.parseInt throws
        // when the stored light value is not numeric.
        if (!StringUtils.isStringEmpty(room.getLight())) {
            etLight.setText(room.getLight());
            seekbar.setProgress(Integer.parseInt(room.getLight()));
            ivRoughHouse.setLuminanceProgress(Integer.parseInt(room.getLight()));
        }

        areaAdapter = new RoomAreaAdapter(this, saveRoomAreas); //加载房屋部位

        lvCatalog.setAdapter(areaAdapter);

        roomCatalogs = RoughHouseCatalogService.getInstance().loadAll();

        // accessList stays null when there is no rough-house catalog; the adapter is built with it
        // either way.
        if (roomCatalogs != null && roomCatalogs.size() > 0) {
            accessList = AccessService.getInstance().loadByCid(roomCatalogs.get(0).getSid());
        }
        accessShowAdapter = new AccessForRoughhouseAdapter(this, accessList);
        lvBom.setAdapter(accessShowAdapter);

        // productList is still null at this point. initBomData loads it the first time a product
        // area is edited.
        productShowAdapter = new ProductShowAdapter(this, productList);
    }

    private void initRoomAreaImg() { //房间区域图片
        // Runs on the main thread after 500 ms. For each saved area it resolves the display image,
        // then builds the selection and bounding point lists in the same order as saveRoomAreas,
        // gives them to the view and sends message 1 to start it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                List<List<PointF>> allPoints = new ArrayList<>();
                for (RoomArea roomArea : saveRoomAreas) {
                    // Catalog id "-1" marks a product area, whose product is looked up by pid for
                    // the current user. Other areas use the Access with that pid, falling back to
                    // one from the area's catalog. In both cases the thumbnail wins, and fileUrl
                    // is used only when it is empty. An area with no match keeps its old fileUrl.
                    if (roomArea.getAccessCatalogId().equals("-1")) {
                        Product product = ProductService.getInstance().loadOneProduct(roomArea.getPid(), MyApplication.getApp().getUser_2().getUserName());
                        if (product != null) {
                            String url = product.getThumbUrl();
                            if (StringUtils.isStringEmpty(url)) {
                                url = product.getFileUrl();
                            }
                            roomArea.setFileUrl(url); //产品图片
                        }
                    } else {
                        Access access = AccessService.getInstance().loadOne(roomArea.getPid());
                        if (access == null) {
                            access = AccessService.getInstance().loadOneByCid(roomArea.getAccessCatalogId());
                        }
                        if (access != null) {
                            String url = access.getThumbUrl();
                            if (StringUtils.isStringEmpty(url)) {
                                url = access.getFileUrl();
                            }
                            roomArea.setFileUrl(url);
                        }
                    }
                    // An area whose geometry string is odd still adds one entry per area, so index
                    // i here, in allPointsDes and in saveRoomAreas all refer to the same area.
                    List<PointF> temp = RoughHouseUtils.getProductAreaPoints(roomArea.getSelectArea()); //选择区域
                    allPoints.add(temp);
                }
                ivRoughHouse.setAllPointList(allPoints);

                List<List<PointF>> allPointsDes = new ArrayList<>();
                for (RoomArea roomArea : saveRoomAreas) {
                    List<PointF> temp = RoughHouseUtils.getProductAreaPoints(roomArea.getBounding());
                    allPointsDes.add(temp);
                }
                ivRoughHouse.setAllPointListDes(allPointsDes); //边框区域
                ivRoughHouse.setRoomAreas(saveRoomAreas); //房间部位，包含选择区域，名字等
                handler.obtainMessage(1).sendToTarget();
            }
        }, 500);
    }

    private void initListener() {
        // The add and delete switches exclude each other. Turning one on turns the other off, and
        // with both off the view goes back to TouchType.ADD_MOVE.
        switchDelete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) { //删除点
                // While the view refuses point editing, the toggle is flipped back, so the switch
                // keeps showing the mode that is still active.
                if (!ivRoughHouse.canMoveAddPoint()) {
                    switchDelete.setChecked(!isChecked);
                    return;
                }
                if (isChecked) {
                    switchAdd.setChecked(false);
                    ivRoughHouse.setTouchType(RoughHouseView.TouchType.DELETE);
                } else if (!switchAdd.isChecked()) {
                    ivRoughHouse.setTouchType(RoughHouseView.TouchType.ADD_MOVE);
                }
            }
        });
        switchAdd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) { //加号
                if (!ivRoughHouse.canMoveAddPoint()) {
                    switchAdd.setChecked(!isChecked);
                    return;
                }
                if (isChecked) {
                    switchDelete.setChecked(false);
                    ivRoughHouse.setTouchType(RoughHouseView.TouchType.SUPPLEMENT);
                } else if (!switchDelete.isChecked()) { //没删除
                    ivRoughHouse.setTouchType(RoughHouseView.TouchType.ADD_MOVE);
                }
            }
        }); //加号
        switchGet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() { //吸附
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Forwards snapping on or off straight to the view; no other state is kept here.
                ivRoughHouse.setCatchPoint(isChecked);
            }
        });
        etLight.addTextChangedListener(new TextWatcher() { //暗度
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The text field is the source of truth. A non-empty value moves the seek bar only
                // if it differs, then sets the view's luminance and stores the value on room.
                // Integer.parseInt throws on text that is not a number.
                if (!StringUtils.isStringEmpty(editable.toString())) {
                    int progress = Integer.parseInt(editable.toString());
                    if (progress != seekbar.getProgress()) {
                        seekbar.setProgress(progress);
                    }
                    ivRoughHouse.setLuminanceProgress(progress);
                    room.setLight(String.valueOf(progress));
                }
            }
        });
        // Brightness runs from 0 to 200 with 100 as the start value. The listener is attached only
        // after setProgress(100), so this call does not rewrite etLight.
        seekbar.setMax(200);
        seekbar.setProgress(100);
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Syncs the seek bar into the text, and the equality checks stop the two listeners
                // from looping. Example: dragging to 150 sets the text "150". afterTextChanged
                // parses 150, finds it equal to the seek bar and skips setProgress, then sets
                // luminance 150 and room light "150".
                if (StringUtils.isStringEmpty(etLight.getText().toString().trim())) {
                    etLight.setText(progress + "");
                } else {
                    if (progress != Integer.parseInt(etLight.getText().toString().trim())) {
                        etLight.setText(progress + "");
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The view reports editing events here. close opens the area-type picker for a finished
        // outline, saveArea hides the point tools, and actionType mirrors the view's touch mode in
        // the icons, switches and panels.
        ivRoughHouse.setOnPointChangeListener(new OnActionChangeListener() {
            @Override
            public void close() {
                createBottomSheetView();
            }

            @Override
            public void saveArea() {
                rlAction.setVisibility(View.GONE);
            }

            @Override
            public void actionType(RoughHouseView.TouchType touchType) {
                switch (touchType) {
                    case NONE://保存完成
                        // Posted instead of run directly, so the reset happens after the view's
                        // current callback returns.
                        handler.obtainMessage(3).sendToTarget();
                        break;
                    case ADD: //绘制状态
                        switchAdd.setChecked(false);
                        switchDelete.setChecked(false);
                        ivNew.setSelected(true);
                        break;
                    case ADD_MOVE: //选择部位状态
                        initSelectState();
                        rlAction.setVisibility(View.VISIBLE);
                        llLight.setVisibility(View.GONE);
                        switchDelete.setChecked(false);
                        switchAdd.setChecked(false);
                        break;
                    case SUPPLEMENT: //补点
                        switchDelete.setChecked(false);
                        initSelectState();
                        break;
                    case DELETE: //删除
                        switchAdd.setChecked(false);
                        initSelectState();
                        break;
                    case MATRIX_MOVE: //移动
                        initSelectState();
                        rlAction.setVisibility(View.VISIBLE);
                        llLight.setVisibility(View.GONE);
                        switchDelete.setChecked(false);
                        switchAdd.setChecked(false);
                        ivMatrix.setSelected(true);
                        break;
                }
            }

            @Override
            public void selectAreaChange(int selectPosition) {
                // The selection in the view follows the panel. The material list reloads only
                // while the material panel is open, and otherwise only the index is kept for
                // later.
                roomChangeBomPosition = selectPosition;
                if (llSelectBom.getVisibility() == View.VISIBLE) {
                    initBomData(roomChangeBomPosition);
                }
            }
        });

        lvCatalog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Picking an area in the strip makes it the one the material list edits, then
                // loads that area's products or materials.
                roomChangeBomPosition = position;
                initBomData(position);
            }
        });
        lvBom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Adapter identity tells which list is showing: productShowAdapter for product
                // areas, accessShowAdapter for material areas. Both branches write the chosen
                // image and sid into the area at roomChangeBomPosition, mark it changed and redraw
                // the view.
                if (lvBom.getAdapter() == productShowAdapter) { //选择suk
                    Product product = productShowAdapter.getItem(position);
                    String url = product.getThumbUrl();
                    if (StringUtils.isStringEmpty(url)) {
                        url = product.getFileUrl();
                    }
                    saveRoomAreas.get(roomChangeBomPosition).setFileUrl(url);
                    saveRoomAreas.get(roomChangeBomPosition).setChange(true);
                    saveRoomAreas.get(roomChangeBomPosition).setPid(product.getSid());
                    ivRoughHouse.drawRoughhouse();
                } else { //选择素材库
                    Access access = accessShowAdapter.getItem(position);
                    // Starts from the file URL and swaps in the thumbnail when there is one, the
                    // same preference the product branch uses.
                    String url = access.getFileUrl();
                    if (!StringUtils.isStringEmpty(access.getThumbUrl())) {
                        url = access.getThumbUrl();
                    }
                    saveRoomAreas.get(roomChangeBomPosition).setFileUrl(url);
                    saveRoomAreas.get(roomChangeBomPosition).setPid(access.getSid());
                    saveRoomAreas.get(roomChangeBomPosition).setChange(true); //改变状态
                    ivRoughHouse.drawRoughhouse();
                }
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() { //搜索
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters whichever list is showing by name. Products are searched over all
                // products, materials only within cid. Empty text restores the full list last
                // loaded.
                if (lvBom.getAdapter() == productShowAdapter) { //suk
                    if (!StringUtils.isStringEmpty(s.toString())) {
                        List<Product> temp = ProductService.getInstance().loadProductByName(s.toString());
                        productShowAdapter.replaceAll(temp);
                    } else {
                        productShowAdapter.replaceAll(productList);
                    }
                } else {
                    if (!StringUtils.isStringEmpty(s.toString())) { //素材库
                        List<Access> temp = AccessService.getInstance().loadByCidAndName(cid, s.toString());
                        accessShowAdapter.replaceAll(temp);
                    } else {
                        accessShowAdapter.replaceAll(accessList);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. 9 is the camera, 10 the gallery, 1111 the product picker
        // and 1121 the add-material screen.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 9:
                    Intent intent;
                    // tempFile was set by PhotoUtil.useCamera when the camera was launched. The
                    // photo goes to AddAccessImageActivity under the current cid, and its result
                    // comes back as 1121.
                    if (tempFile != null) {
                        intent = new Intent(this, AddAccessImageActivity.class);
                        intent.putExtra("path", "file://" + tempFile.getAbsolutePath());
                        intent.putExtra("cid", cid);
                        startActivityForResult(intent, 1121);
                    } else {
                        Toast.makeText(this, getString(R.string.get_file_fail), Toast.LENGTH_LONG).show();
                    }
                    break;
                case 10:
                    Intent intent2;
                    if (data != null) {
                        Uri uri = data.getData();
                        // Resolves the picked content URI to a file path through the MediaStore
                        // DATA column. When the cursor is null or empty, nothing happens.
                        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                                intent2 = new Intent(this, AddAccessImageActivity.class);
                                intent2.putExtra("path", "file://" + path);
                                intent2.putExtra("cid", cid);
                                startActivityForResult(intent2, 1121);
                            }
                        }
                    } else {
                        Toast.makeText(this, getString(R.string.get_file_fail), Toast.LENGTH_LONG).show();
                    }
                    break;
                case 1111: //suk
                    // The chosen product turns the current outline or area into a product area:
                    // catalog id "-1", the placeholder catalog name, and the product sid as pid.
                    Product product = (Product) data.getSerializableExtra("product");
                    if (product != null) {
                        String url = product.getThumbUrl();
                        if (StringUtils.isStringEmpty(url)) {
                            url = product.getFileUrl();
                        }
                        changeRoomAreaType(url, "门窗", "-1", product.getSid());
                    }
                    break;
                case 1121://添加素材
                    // Reloads the library for cid so newly added material shows in the list.
                    accessList = AccessService.getInstance().loadByCid(cid);
                    accessShowAdapter.replaceAll(accessList);
                    break;
            }
        }
    }

    @OnClick({R.id.btn_bom, R.id.btn_add, R.id.btn_reelect, R.id.iv_back, R.id.iv_menu_close, R.id.iv_renderer, com.pelviren.custom.R.id.iv_setting, R.id.iv_rotate, R.id.iv_lightness, R.id.iv_matrix, R.id.iv_new, R.id.iv_restore, R.id.iv_repeal, R.id.iv_show_state, R.id.iv_save, R.id.iv_clear, R.id.iv_delete})
    public void onViewClicked(View view) {
        // One handler serves every bound view through the ButterKnife click bindings. Ids without
        // a case here do nothing.
        switch (view.getId()) {
            case R.id.btn_bom:
                startActivity(new Intent(this, AccessListActivity.class));
                break;
            case R.id.btn_add:
                showSelectDialog();
                break;
            case R.id.btn_reelect:
                createBottomSheetView();
                break;
            case R.id.iv_back:
                showSaveDialog(true);
                break;
            case R.id.iv_menu_close:
            case R.id.iv_renderer:
                // Switches between the action menu and the material panel. Nothing happens while
                // no area exists, because the panel needs an area at roomChangeBomPosition.
                if (saveRoomAreas != null && saveRoomAreas.size() != 0) {
                    initSelectState();
                    if (llActionMenu.getVisibility() == View.VISIBLE) {
                        initBomData(roomChangeBomPosition);
                        ivRenderer.setSelected(true);
                        llActionMenu.setVisibility(View.GONE);
                        llSelectBom.setVisibility(View.VISIBLE);
                    } else {
                        ivRenderer.setSelected(false);
                        llActionMenu.setVisibility(View.VISIBLE);
                        llSelectBom.setVisibility(View.GONE);
                    }
                }
                break;
            case com.pelviren.custom.R.id.iv_setting: //设置
                // Opens the per-area settings only when the view reports an area that can be
                // configured.
                if (ivRoughHouse.canSetting()) {
                    changeDoorCount(view);
                } else {
                    ToastUtil.showToast(this, "未选中设置区域");
                }
                break;
            case R.id.iv_rotate://rotate >>>
                // Rotation is allowed only while the view holds no area outlines. The rotated
                // bitmap is written to a file, and the room's file URL points to it so saving
                // keeps the rotated image.
                if (ivRoughHouse.getAllPointList().size() == 0) {
                    bitmap = BitmapUtils.rotateBitmap(bitmap, "1");
                    filePath = FileUtil.saveBitmap(bitmap);
                    room.setFileUrl("file://" + filePath);
                    ivRoughHouse.setBackgroundBitmap(bitmap);
                } else {
                    ToastUtil.showToast(this, "已有区域不支持旋转");
                }
                break;
            case R.id.iv_lightness://lightness action>>
                rlAction.setVisibility(View.GONE);
                // Toggles the brightness panel. Opening it first calls clearCurrentData(true,
                // false) on the view, and the point-tool panel is always hidden.
                if (llLight.getVisibility() == View.VISIBLE) {
                    llLight.setVisibility(View.GONE);
                } else {
                    ivRoughHouse.clearCurrentData(true, false);
                    llLight.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_matrix://matrix  move actiion >>>
                // Move mode starts only when the view accepts a matrix action; otherwise a toast
                // asks the user to select an area.
                if (ivRoughHouse.matrixAction()) {
                    initSelectState();
                    rlAction.setVisibility(View.GONE);
                    ivRoughHouse.setTouchType(RoughHouseView.TouchType.MATRIX_MOVE);
                    ivMatrix.setSelected(true);
                } else {
                    ToastUtil.showToast(this, "请选择区域");
                }
                break;
            case R.id.iv_new: //new actiion >>>
                initSelectState();
                // Toggles drawing mode. Leaving ADD discards the outline when no area is selected
                // and keeps it with saveAction when one is, then sets NONE. Entering ADD first
                // calls saveAction, then shows the point tools.
                if (ivRoughHouse.getTouchType() == RoughHouseView.TouchType.ADD) {
                    if (ivRoughHouse.getCurrentAreaPosition() == -1) {
                        ivRoughHouse.clearCurrentData(true, true);
                    } else {
                        ivRoughHouse.saveAction();
                    }
                    ivRoughHouse.setTouchType(RoughHouseView.TouchType.NONE);
                    rlAction.setVisibility(View.GONE);
                    llLight.setVisibility(View.GONE);
                } else {
                    ivRoughHouse.saveAction();
                    ivRoughHouse.setTouchType(RoughHouseView.TouchType.ADD);
                    ivNew.setSelected(true);
                    rlAction.setVisibility(View.VISIBLE);
                    llLight.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_show_state: //show state  click
                setViewShowAction();
                break;
            case R.id.iv_save://save action>>>
                showSaveDialog(false);
                break;
            case R.id.iv_clear://clear action>>>
                showDeleteAreaDialog("是否清空所有区域?", true);
                break;
            case R.id.iv_delete://delete action>>>
                // Deleting works only while the view has a selected area, that is, a position
                // other than -1.
                if (ivRoughHouse.getCurrentAreaPosition() != -1) {
                    showDeleteAreaDialog("是否删除当前区域?", false);
                } else {
                    ToastUtil.showToast(this, "请选择区域");
                }
                break;
        }
    }

    /**
     * Sends the selected area's door layout to RoughHouseSettingActivity. Defaults are 1
     * horizontal, 1 vertical and no mirroring, and a value of 1 becomes true for each flag. The
     * values are parsed in order, so if one parse fails, that value and the later ones keep their
     * defaults. Nothing happens when no area is selected.
     */
    public void changeDoorCount(View view) {
        int doorHCount = 1, doorVCount = 1, turnOver = 0, vMirror = 0;
        if (ivRoughHouse.getCurrentAreaPosition() != -1) {
            currentSelect = saveRoomAreas.get(ivRoughHouse.getCurrentAreaPosition());
            try {
                doorHCount = Integer.parseInt(currentSelect.getDoorCount());
                doorVCount = Integer.parseInt(currentSelect.getDoorVcount());
                turnOver = Integer.parseInt(currentSelect.getTurnOver());
                vMirror = Integer.parseInt(currentSelect.getVmirror());
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent intent = new Intent();
            intent.setClass(this, RoughHouseSettingActivity.class);
            intent.putExtra("doorHCount", doorHCount);
            intent.putExtra("doorVCount", doorVCount);
            intent.putExtra("contrayHFlag", turnOver == 1);
            intent.putExtra("contrayVFlag", vMirror == 1);
            // Started without a result code. The settings screen reaches the area through
            // currentSelect, and invalidateBitmap redraws it.
            startActivity(intent);
        }
    }

    /**
     * 重绘
     */
    public void invalidateBitmap() {
        // currentSelect must already have been set by changeDoorCount; the area is marked changed
        // so drawRoughhouse renders it again.
        currentSelect.setChange(true);
        ivRoughHouse.drawRoughhouse();
    }

    /**
     * Called on a worker thread from the save dialog. It writes each area's outline into its
     * string fields, replaces the room's stored areas, renders and stores a thumbnail, saves the
     * room, then sends message 2 to close the screen.
     */
    private void saveRoom() {
        List<List<PointF>> points = ivRoughHouse.getAllPointList();
        List<List<PointF>> des = ivRoughHouse.getAllPointListDes();
        int w = ivRoughHouse.getBitmapW();
        int h = ivRoughHouse.getBitmapH();
        // Needs at least as many point and bounding lists in the view as there are areas, with
        // matching indexes. The strings are built by RoughHouseUtils.getArea from the points and
        // the bitmap width and height.
        for (int i = 0; i < saveRoomAreas.size(); i++) {
            String select = RoughHouseUtils.getArea(points.get(i), w, h);
            String bounding = RoughHouseUtils.getArea(des.get(i), w, h);
            saveRoomAreas.get(i).setSelectArea(select);
            saveRoomAreas.get(i).setBounding(bounding);
        }
        // Deleting by room id and then saving the list replaces the stored set, so areas removed
        // in the editor also leave the database.
        RoomAreaService.getInstance().deleteByRoomId(room.getSid());
        RoomAreaService.getInstance().saveList(saveRoomAreas);

        ivRoughHouse.saveCurtain();
        ivRoughHouse.clearCurrentData(false, true);
        //save icon
        Bitmap bg = ivRoughHouse.getRoughhouseBitmap();

        // If writing the thumbnail throws, the room keeps its previous thumbnail URL.
        String url = room.getThumbUrl();
        try {
            url = FileUtil.saveImageBitmap(this, bg);
        } catch (IOException e) {
            e.printStackTrace();
        }
        room.setThumbUrl(url);
        RoomService.getInstance().save(room);

        RoughhouseEntity entity = new RoughhouseEntity();
        entity.setRoom(room);
        entity.setRoomAreas(saveRoomAreas);
        handler.obtainMessage(2).sendToTarget();
    }

    private void createBottomSheetView() { //选择部位
        // The dialog can't be cancelled, so it closes only when the user picks an area type.
        final Dialog dialog = new Dialog(this, R.style.MyDialogStyleBottom);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        View view = LayoutInflater.from(this).inflate(R.layout.view_rough_house_accesscatelog, null);
        ListView lvCatalog = (ListView) view.findViewById(R.id.lv_catalog);
        lvCatalog.setAdapter(new com.pelviren.kshow.roughhouse.adapter.AccessCatalogAdapter(this, accessCatalogs));
        lvCatalog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The placeholder entry opens the product list for result 1111. Any other catalog
                // uses its first Access, or an empty image and pid when the catalog has none.
                if (accessCatalogs.get(position).getName().equals("门窗")) {
                    Intent intent = new Intent(RoughHouseActivity.this, ShowListActivity.class);
                    intent.putExtra("select_product", true); //选择suk
                    startActivityForResult(intent, 1111);
                } else {
                    Access access = AccessService.getInstance().loadOneByCid(accessCatalogs.get(position).getSid());
                    if (access != null) {
                        String url = access.getThumbUrl();
                        if (StringUtils.isStringEmpty(url)) {
                            url = access.getFileUrl();
                        }
                        changeRoomAreaType(url, accessCatalogs.get(position).getName(), accessCatalogs.get(position).getSid(), access.getSid());
                    } else {
                        changeRoomAreaType("", accessCatalogs.get(position).getName(), accessCatalogs.get(position).getSid(), "");
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    private void initBomData(int roomPosition) { //修改
        // Refreshes the area strip, reads the edited area's catalog into cid and highlights that
        // area. Product areas ("-1") use a product list loaded once and reused. Material areas
        // reload their catalog every time.
        areaAdapter.replaceAll(saveRoomAreas);
        cid = saveRoomAreas.get(roomPosition).getAccessCatalogId();
        areaAdapter.setSelectPosition(roomChangeBomPosition);
        if (cid.equals("-1")) { //suk
            lvBom.setAdapter(productShowAdapter);
            if (productList == null || productList.size() == 0) {
                productList = ProductService.getInstance().loadAll(MyApplication.getApp().getUser_2().getUserName());
                productShowAdapter.replaceAll(productList);
            }
        } else {
            accessList = AccessService.getInstance().loadByCid(cid); //素材库
            lvBom.setAdapter(accessShowAdapter);
            accessShowAdapter.replaceAll(accessList);
        }
    }

    /**
     * Gives an area its type and image. A new area is created when the view has no area selected
     * but canSetting is true. Otherwise the area at roomChangeBomPosition is retyped; for example,
     * with position 2, saveRoomAreas.get(2) receives the new pid, URL, name and catalog. In both
     * cases the panel is refreshed for roomChangeBomPosition.
     */
    private void changeRoomAreaType(String fileUrl, String areaName, String accessCatalogId, String pId) {
        String roomAreaId = DateUtil.getDateForId();

        if (ivRoughHouse.getCurrentAreaPosition() == -1 && ivRoughHouse.canSetting()) { //新区域
            // New areas start from fixed defaults, take the outline from
            // ivRoughHouse.getRoomArea() and are appended last. addProductBitmap then lets the
            // view build their image.
            roomArea = new RoomArea(null, roomAreaId, room.getSid(), null, "", "1", "0", "1", "0", "125", "-1", "1", pId, "", "1", areaName, "", "", "", accessCatalogId);
            roomArea.setFileUrl(fileUrl);
            roomArea.setSelectArea(ivRoughHouse.getRoomArea());
            roomArea.setChange(true);
            saveRoomAreas.add(roomArea);
            ivRoughHouse.setRoomAreas(saveRoomAreas);
            ivRoughHouse.addProductBitmap();
        } else { //修改已有区域
            // Retypes the area at roomChangeBomPosition; selects it in the view when no area has
            // been picked yet.
            if (saveRoomAreas.size() == 0) {
                return;
            }
            if (roomArea == null) {
                ivRoughHouse.setSelectPosition(roomChangeBomPosition);
            }
            roomArea = saveRoomAreas.get(roomChangeBomPosition);
            roomArea.setPid(pId);
            roomArea.setChange(true);
            saveRoomAreas.get(roomChangeBomPosition).setFileUrl(fileUrl);
            saveRoomAreas.get(roomChangeBomPosition).setName(areaName);
            saveRoomAreas.get(roomChangeBomPosition).setAccessCatalogId(accessCatalogId);
            ivRoughHouse.setRoomAreas(saveRoomAreas);
            ivRoughHouse.drawRoughhouse();
        }
        // Runs for both branches and indexes saveRoomAreas at roomChangeBomPosition, so that
        // position must be valid.
        initBomData(roomChangeBomPosition);
    }

    /**
     * Confirming calls clearCurrentPoints with isClear: true removes every area, false only the
     * selected one. Cancelling changes nothing.
     */
    private void showDeleteAreaDialog(String message, final boolean isClear) {

        DeleteDialog.Builder builder = new DeleteDialog.Builder(this);
        builder.setMessage(message);
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ivRoughHouse.clearCurrentPoints(isClear);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void showSelectDialog() { //拍照或相册选择
        final String[] items = new String[]{getString(R.string.takePhoto), getString(R.string.usePhoto)};

        new SweetAlertListDialog(this).setAlertTitle(getString(R.string.photoTitle)).setDatats(items)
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
                        // Item 0 launches the camera with request 9 and keeps the returned file
                        // for onActivityResult; any other item opens the gallery with request 10.
                        if (which == 0) {// 拍照
                            tempFile = PhotoUtil.useCamera(MyApplication.getApp(), RoughHouseActivity.this, 9);
                        } else {// 相册
                            selectPhoto();
                        }
                    }
                }).show();
    }

    /**
     * 从相册选取照片
     */
    private void selectPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 10);
    }

    /**
     * Asks for a room name and type before saving. isback marks a call from the back button, where
     * "不保存" also closes the screen.
     */
    private void showSaveDialog(final boolean isback) {
        View view = LayoutInflater.from(this).inflate(R.layout.view_save_roughhouse, null);
        final EditText spinner = (EditText) view.findViewById(R.id.sp_type);
        final EditText etName = (EditText) view.findViewById(R.id.et_name);

        if (show) {
            etName.setText(room.getName());
        }
        SelectTypeDialog.Builder builder = new SelectTypeDialog.Builder(this);
        builder.setTitle("提示");
        builder.setPositiveButton("保存", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String catalogName = spinner.getText().toString().trim();
                // An empty type stops here, before the dialog is dismissed and before anything is
                // saved.
                if (StringUtils.isStringEmpty(catalogName)) {
                    ToastUtil.showToast(RoughHouseActivity.this, "请输入类型");
                    return;
                }
                room.setName(etName.getText().toString().trim());
                // Reuses a catalog with the same name, or creates one with a date-based id, so
                // typing a new type name adds a catalog.
                RoughHouseCatalog catalog = RoughHouseCatalogService.getInstance().loadByName(catalogName);
                if (catalog != null) {
                    room.setCid(catalog.getSid());
                } else {
                    String cid = DateUtil.getDateForId();
                    RoughHouseCatalog newCatalog = new RoughHouseCatalog(null, cid, catalogName, "0");
                    RoughHouseCatalogService.getInstance().save(newCatalog);
                    room.setCid(cid);
                }
                dialog.dismiss();
                DialogUtil.showProgressDialog(RoughHouseActivity.this, "正在保存");
                // The progress dialog is shown before saveRoom starts on its own thread, and
                // message 2 sent at the end of saveRoom closes it and the screen.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        saveRoom();
                    }
                }).start();
            }
        });
        builder.setNegativeButton("不保存",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (isback) {
                            finish();
                        }
                    }
                });

        ImageView ivSelect = (ImageView) view.findViewById(R.id.iv_select);
        ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTitle(view, spinner);
            }
        });

        // When editing, pre-fills the type field with the name of the catalog whose sid matches
        // room.getCid().
        if (show) {
            for (int i = 0; i < roomCatalogs.size(); i++) {
                if (roomCatalogs.get(i).getSid().equals(room.getCid())) {
                    spinner.setText(roomCatalogs.get(i).getName());
                    break;
                }
            }
        }
        builder.setContentView(view);
        builder.create().show();
    }

    /**
     * Shows the rough-house catalogs as a pick list next to the anchor view. Picking one sets
     * room's cid at once and writes its name into the type field.
     */
    public void showTitle(View view, final EditText text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dlg_install_location, null);
        ListView lv = (ListView) contentView.findViewById(R.id.lv);
        lv.setAdapter(new QuickAdapter<RoughHouseCatalog>(this, R.layout.item_spinner_text, roomCatalogs) {
            @Override
            protected void convert(BaseAdapterHelper helper, RoughHouseCatalog item) {
                helper.setText(com.pelviren.custom.R.id.textView, item.getName());
            }

            @Override
            public int getViewTypeCount() {
                return 1;
            }
        });

        builder.setView(contentView);
        final AlertDialog alertDialog = builder.create();

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                room.setCid(roomCatalogs.get(position).getSid());
                text.setText(roomCatalogs.get(position).getName());
                alertDialog.dismiss();
            }
        });

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP | Gravity.LEFT;
        // Places the popup's top-left corner 30 px left of the anchor and 30 px below its vertical
        // middle. Example: an anchor at (400, 200) that is 60 px tall puts the popup at (370,
        // 260).
        params.x = location[0] - 30;
        params.y = location[1] + view.getHeight() / 2 + 30;
        window.setAttributes(params);

        alertDialog.show();
    }

    /**
     * Clears the selected look of the mode icons, so only the icon for the mode being entered is
     * set again.
     */
    private void initSelectState() {
        ivNew.setSelected(false);
        ivMatrix.setSelected(false);
        ivSetting.setSelected(false);
        ivRenderer.setSelected(false);
    }

    private void setViewShowAction() {
        // The visibility of ivNew decides the direction, so all the tool icons toggle together
        // between shown and hidden.
        int show = View.VISIBLE;
        if (ivNew.getVisibility() == View.VISIBLE) {
            show = View.GONE;
        }
        ivNew.setVisibility(show);
        ivMatrix.setVisibility(show);
        ivLightness.setVisibility(show);
        ivRotate.setVisibility(show);
        ivSetting.setVisibility(show);
        ivSave.setVisibility(show);
        ivRenderer.setVisibility(show);
        ivClear.setVisibility(show);
        ivDelete.setVisibility(show);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the bitmap's pixel memory and empties the shared lists and references; filePath
        // goes back to its empty start value.
        if (bitmap != null) {
            bitmap.recycle();
        }
        if (productList != null) {
            productList.clear();
        }
        if (roomCatalogs != null) {
            roomCatalogs.clear();
        }
        roomArea = null;
        if (saveRoomAreas != null) {
            saveRoomAreas.clear();
        }
        if (accessList != null) {
            accessList.clear();
        }
        if (room != null) {
            room = null;
        }
        filePath = "";
    }
}
