/*
 * Screen listing rough-house rooms in a grid, with a catalog filter, a manage mode for batch
 * delete, and entry points to downloading, an accessory list and a new design. onResume reloads
 * rooms and catalogs each time the screen shows. onCreate stores the instance in the static
 * `context` so the room adapter can call startToRoom. A new design goes through showSelectDialog
 * to the camera (request 9) or gallery (request 10), and onActivityResult opens RoughHouseActivity
 * with the picture's file path.
 */
package com.pelviren.kshow.roughhouse;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.dao.RoomService;
import com.pelviren.kshow.dao.RoughHouseCatalogService;
import com.pelviren.kshow.model.Room;
import com.pelviren.kshow.model.RoughHouseCatalog;
import com.pelviren.kshow.util.PhotoUriCheckUtil;
import com.pelviren.kshow.util.PhotoUtil;
import com.pelviren.kshow.view.sweetalert.SweetAlertListDialog;
import com.pelviren.kshow2.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RoughHouseListActivity extends BaseActivity {

    /**
     * Assigned in onCreate; the room adapter reaches startToRoom through it, so it points at the
     * most recently created instance.
     */
    public static RoughHouseListActivity context;
    /**
     * This is the RoomListAdapter from the adapter subpackage, not the one in this package.
     */
    private com.pelviren.kshow.roughhouse.adapter.RoomListAdapter adapter;
    @Bind(R.id.gv_rooms)
    GridView gvRooms;
    @Bind(com.pelviren.custom.R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll_delete)
    LinearLayout llDelete;
    @Bind(R.id.ll_action)
    LinearLayout llAction;
    @Bind(R.id.ll_select)
    LinearLayout llSelect;

    private File tempFile;

    List<Room> roomList;
    List<RoughHouseCatalog> roomCatalogs = new ArrayList<RoughHouseCatalog>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rough_house_list);
        ButterKnife.bind(this);
        // roomList is still null here; the grid's rows are filled by initData, which runs from
        // onResume.
        adapter = new com.pelviren.kshow.roughhouse.adapter.RoomListAdapter(this, roomList);
        gvRooms.setAdapter(adapter);
        tvTitle.setText("毛坯房");
        context = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        // Reloaded on every resume, so rooms added or deleted on other screens show up when this
        // one returns.
        roomList = RoomService.getInstance().loadAllRoom("-1");
        adapter.replaceAll(roomList);

        // Rebuilt from scratch with a made-up "全部" (all) entry at index 0, followed by the stored
        // catalogs; the popup callback relies on index 0 meaning all rooms.
        roomCatalogs.clear();
        RoughHouseCatalog houseCatalog = new RoughHouseCatalog(null, "1", "全部", "0");
        roomCatalogs.add(houseCatalog);
        List<RoughHouseCatalog> temp = RoughHouseCatalogService.getInstance().loadAll();
        roomCatalogs.addAll(temp);
    }

    @OnClick({R.id.tv_start_design, R.id.ll_select, R.id.tv_manage, R.id.tv_bom, com.pelviren.custom.R.id.tv_cancel, R.id.tv_delete, R.id.tv_download, R.id.iv_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_select:
                // A new popup is built on every tap, and it filters with the catalog list as it
                // was at the last resume.
                final SelectCatelogPopupWindow bankPopupWindow = new SelectCatelogPopupWindow(this);
                bankPopupWindow.setBankData(roomCatalogs, new SelectCatelogPopupWindow.ItemClickReturn() {
                    @Override
                    public void selectBank(int position, RoughHouseCatalog catalog) {
                        // Index 0 is the "全部" entry, so it loads every room; any other index
                        // filters by that catalog's sid. The title then shows the chosen catalog's
                        // name.
                        if (position != 0) {
                            roomList = RoomService.getInstance().loadRoomByCatalogId("-1", catalog.getSid());
                        } else {
                            roomList = RoomService.getInstance().loadAllRoom("-1");
                        }
                        tvTitle.setText(catalog.getName());
                        adapter.replaceAll(roomList);
                        bankPopupWindow.dismiss();
                    }
                });
                bankPopupWindow.showAsDropDown(view);
                break;
            case R.id.tv_download:
                startActivity(new Intent(this, DownloadRoughhouseActivity.class));
                break;
            case R.id.tv_start_design:
                showSelectDialog();
                break;
            case R.id.tv_manage:
                // Enters manage mode: the adapter shows checkboxes and starts with nothing
                // checked, and the delete bar replaces the action bar.
                adapter.setSelected(true);
                llDelete.setVisibility(View.VISIBLE);
                llAction.setVisibility(View.GONE);
                break;
            case R.id.tv_bom:
                startActivity(new Intent(this, AccessListActivity.class));
                break;
            case com.pelviren.custom.R.id.tv_cancel:
                llDelete.setVisibility(View.GONE);
                llAction.setVisibility(View.VISIBLE);
                adapter.setSelected(false);
                break;
            case R.id.tv_delete:
                llDelete.setVisibility(View.GONE);
                llAction.setVisibility(View.VISIBLE);
                // The adapter returns its live selection list, so deleteList must run before
                // setSelected(false) empties it. Afterwards all rooms are reloaded, which drops
                // any catalog filter.
                List<Room> temp = adapter.getSelecterList();
                RoomService.getInstance().deleteList(temp);
                roomList = RoomService.getInstance().loadAllRoom("-1");
                adapter.replaceAll(roomList);
                adapter.setSelected(false);
                break;
        }
    }

    /**
     * position comes from the adapter's row index and is used against roomList, which holds the
     * same list the adapter was last given through replaceAll.
     */
    public void startToRoom(int position) {
        Intent intent = new Intent();
        intent.setClass(this, RoughHouseActivity.class);
        intent.putExtra("room", roomList.get(position));
        intent.putExtra("show", true);
        startActivity(intent);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 9 is the camera launched from showSelectDialog; request 10 is the gallery picker
        // from selectPhoto. A cancelled result is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 9:
                    // tempFile is the file returned by PhotoUtil.useCamera when the camera was
                    // launched; if it is null there is no picture to open.
                    if (tempFile != null) {
                        Intent intent = new Intent(RoughHouseListActivity.this, RoughHouseActivity.class);
                        intent.putExtra("path", "file://" + tempFile.getAbsolutePath());
                        startActivity(intent);
                    } else {
                        Toast.makeText(RoughHouseListActivity.this, getString(R.string.get_file_fail), Toast.LENGTH_LONG).show();
                    }
                    break;
                case 10:
                    if (data != null) {
                        Uri uri = data.getData();
                        // A null path means the returned Uri could not be turned into a file path,
                        // so the user gets the failure toast and nothing opens.
                        String path = PhotoUriCheckUtil.getPath(this, uri);
                        if (path == null) {
                            Toast.makeText(RoughHouseListActivity.this, getString(R.string.get_file_fail), Toast.LENGTH_LONG).show();
                            break;
                        }
                        Intent intent = new Intent(RoughHouseListActivity.this, RoughHouseActivity.class);
                        intent.putExtra("path", "file:///" + path);
                        startActivity(intent);
                    } else {
                        Toast.makeText(RoughHouseListActivity.this, getString(R.string.get_file_fail), Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }
    }

    /**
     * 挑选本地照片
     */
    private void selectPhoto() {
        // ACTION_GET_CONTENT with CATEGORY_OPENABLE asks for content that can be opened as a
        // stream, limited to images. The pick returns to onActivityResult with request code 10.
        Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
        getAlbum.addCategory(Intent.CATEGORY_OPENABLE);
        getAlbum.setType("image/*");
        startActivityForResult(getAlbum, 10);
    }

    /**
     * 选择拍照或本地照片
     */
    private void showSelectDialog() {
        // The array order fixes the dialog positions: 0 is take photo and 1 is use a stored photo,
        // and onItemClick maps 0 to the camera and anything else to the gallery.
        String[] items = new String[]{getString(R.string.takePhoto), getString(R.string.usePhoto)};
        SweetAlertListDialog mSweetAlert = new SweetAlertListDialog(this);
        mSweetAlert.setAlertTitle(getString(R.string.photoTitle))
                .setDatats(items)
                .setButtonText(getString(R.string.cancel))
                .setSweetAlertCancleClickListener(new SweetAlertListDialog.OnSweetAlertCancleClickListener() {
                    @Override
                    public void onCancleClick(SweetAlertListDialog alertListDialog) {
                        alertListDialog.dismiss();
                    }
                })
                .setItemClickListener(new SweetAlertListDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(SweetAlertListDialog alertListDialog, int position) {
                        alertListDialog.dismiss();
                        if (position == 0) {//摄像头
                            // Kept in a field so onActivityResult can find the picture when the
                            // camera returns with request code 9.
                            tempFile = PhotoUtil.useCamera(app, RoughHouseListActivity.this, 9);
                        } else {
                            selectPhoto();//本地照片
                        }
                    }
                })
                .show();
    }
}
