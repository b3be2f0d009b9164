/*
 * Shows the rooms of the current room catalog in a grid, reloading them from KshowDataCenter when
 * the catalog, search text or label changes; every reload refills the one rooms list shared with
 * RoomAdapter and calls initAdapter to sort and redraw. In normal mode a tap opens
 * ProductInRoomActivity at that room; in selection mode a tap toggles the room's select flag and
 * redraws only that cell. deleteMode switches selection mode on and, when switching it off with
 * rooms flagged, asks for confirmation before deleteSelect removes them through RoomService and
 * reloads. addSelect chains a camera or gallery pick (request 9 or 10) into CropPhotoActivity
 * (request 11), whose success triggers a reload.
 */
package com.pelviren.kshow.list.room;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.KshowDataCenter;
import com.pelviren.kshow.crop.CropPhotoActivity;
import com.pelviren.kshow.dao.RoomService;
import com.pelviren.kshow.list.ImageBaseFragment;
import com.pelviren.kshow.list.ShowListActivity;
import com.pelviren.kshow.model.Room;
import com.pelviren.kshow.model.RoomCatalog;
import com.pelviren.kshow.room.ProductInRoomActivity;
import com.pelviren.kshow.search.SearchDataManager;
import com.pelviren.kshow.util.FileUtil;
import com.pelviren.kshow.util.PhotoUtil;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow.view.sweetalert.SweetAlertDialog;
import com.pelviren.kshow.view.sweetalert.SweetAlertListDialog;
import com.pelviren.kshow2.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RoomFragment extends ImageBaseFragment {

    private GridView gridView;
    private RoomAdapter imageAdapter;

    /**
     * The adapter keeps a reference to this exact list, so updates clear and refill it instead of
     * assigning a new one.
     */
    private List<Room> rooms = new ArrayList<>();
    private List<RoomCatalog> roomCatalogs;

    private boolean selectState = false;

    /**
     * Set by addSelect from PhotoUtil; onActivityResult needs it non-null before cropping, and
     * cropImages reads its path for the CMYK check.
     */
    private File tempFile;
    private String cid;
    /**
     * Starts as ascending by sid; sort() replaces it.
     */
    private Comparator<Room> currComparator = new RoomComparator(0);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product, null);
        findView(view);
        setListener();
        // The first catalog becomes the current one in app; with no catalogs, whatever id app
        // already holds is used for the first load.
        roomCatalogs = KshowDataCenter.loadRoomCatalog();
        if (roomCatalogs != null && roomCatalogs.size() !=0){
            cid = roomCatalogs.get(0).getSid();
            app.setRoomCatalogId(cid);
        }
        updateImage(null, app.getRoomCatalogId());
        return view;
    }

    /**
     * 0 sorts by sid ascending and 1 descending; any other value makes every comparison equal,
     * leaving the ascending pre-sort from initAdapter in place.
     */
    public void sort(int nCurrentCheck) {
        currComparator = new RoomComparator(nCurrentCheck);
        initAdapter();
    }

    //控件监听
    private void setListener() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (selectState) {
                    Room room = rooms.get(position);
                    if (room.getIsSelect()) {
                        rooms.get(position).setIsSelect(false);
                    } else {
                        rooms.get(position).setIsSelect(true);
                    }
                    // Only the tapped cell's checkbox is redrawn, avoiding a full rebind.
                    imageAdapter.refreshView(position);
                } else {
                    startRoomShow(position);
                }
            }
        });
    }


    /**
     * Runs after a successful crop: switches the activity to its photo library view and reloads
     * the current catalog.
     */
    private void initData() {
        ((ShowListActivity) getActivity()).switchToPhotoLibrary();
        updateImage(null, app.getRoomCatalogId());
    }

    //根据栏目id更新图片
    @Override
    protected void updateImage(String lid, String cid) {
        // Fresh catalog data is always shown with selection mode off.
        selectState = false;
        List<Room> rooms = KshowDataCenter.loadRoomByCid(cid);
        this.rooms.clear();
        this.rooms.addAll(rooms);
        initAdapter();
    }

    //根据字符串更新图片
    @Override
    protected void updateSearchImage(String str) {
        selectState = false;
        this.rooms.clear();
        List<Room> rooms;
        // An empty search string shows the whole current catalog; otherwise the current catalog's
        // rooms are filtered by the text.
        if (StringUtils.isStringEmpty(str)) {
            rooms = KshowDataCenter.loadRoomByCid(app.getRoomCatalogId());
        } else {
            rooms = SearchDataManager.getSearchRooms(str, KshowDataCenter.loadRoomByCid(app.getRoomCatalogId()));
        }
        this.rooms.addAll(rooms);
        initAdapter();
    }

    @Override
    public void updateLabelImage(String labelId) {
        List<Room> rooms = KshowDataCenter.loadRoomByLabelId(labelId);
        this.rooms.clear();
        this.rooms.addAll(rooms);
        initAdapter();
    }

    private void startRoomShow(int i) {
        Intent intent = new Intent();
        // The position goes through a static field and the list itself by reference through
        // ProductInRoomActivity's static field, so the position indexes this sorted list.
        BaseActivity.roomPosition = i;
        intent.setClass(getActivity(), ProductInRoomActivity.class);
        intent.putExtra("activityName", "room");
        ProductInRoomActivity.rooms = rooms;
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    //删除选中项
    public void deleteSelect() {
        // Ids are gathered first and deleted afterwards, then the list is rebuilt from the store
        // so it reflects what the deletes left.
        List<Long> deleteIds = new ArrayList<>();
        for (int i = 0; i < rooms.size(); i++) {
            if (rooms.get(i).getIsSelect()) {
                deleteIds.add(rooms.get(i).getId());
            }
        }
        for (int i = 0; i < deleteIds.size(); i++) {
            RoomService.getInstance().deleteOne(deleteIds.get(i));
        }
        rooms.clear();
        List<Room> rooms;
        if (app.getRoomCatalogId() != null) {
            rooms = KshowDataCenter.loadRoomByCid(app.getRoomCatalogId());
        } else {
            // With no current catalog id, the first catalog loaded in onCreateView is used
            // instead.
            rooms = KshowDataCenter.loadRoomByCid(roomCatalogs.get(0).getSid());
        }
        this.rooms.addAll(rooms);
        initAdapter();
    }

    //从相机或相册添加新图片
    public void addSelect() {
        final String[] items = {getString(R.string.takePhoto), getString(R.string.usePhoto)};
        new SweetAlertListDialog(getActivity())
                .setAlertTitle(getString(R.string.photoTitle))
                .setDatats(items)
                .setButtonText(getString(R.string.cancel))
                .setSweetAlertCancleClickListener(new SweetAlertListDialog.OnSweetAlertCancleClickListener() {
                    @Override
                    public void onCancleClick(SweetAlertListDialog sweetAlertListDialog) {
                        sweetAlertListDialog.dismissWithAnimation();
                    }
                })
                .setItemClickListener(new SweetAlertListDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(SweetAlertListDialog sweetAlertListDialog, int position) {
                        sweetAlertListDialog.dismissWithAnimation();
                        // Item 0 opens the camera (request 9), any other opens the gallery
                        // (request 10); either way the file PhotoUtil returns is kept in tempFile.
                        if (position == 0) {
                            tempFile = PhotoUtil.useCamera(app, RoomFragment.this, 9);
                        } else {
                            tempFile = PhotoUtil.selectPhoto(app, RoomFragment.this, 10);
                        }
                    }
                }).show();
    }

    //活动结果监听
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 9:
                    if (tempFile != null) {
                        // The camera writes to tempFile, so its own URI is cropped.
                        Uri uri = Uri.fromFile(tempFile);
                        cropImages(uri);
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.get_file_fail), Toast.LENGTH_LONG).show();
                    }
                    break;
                case 10:
                    if (tempFile != null) {
                        // A gallery pick returns its URI in the result intent.
                        Uri uri = data.getData();
                        cropImages(uri);
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.get_file_fail), Toast.LENGTH_LONG).show();
                    }
                    break;
                case 11:
                    initData();
                    break;
            }
        }
    }

    /**
     * 剪裁图片
     *
     * @param uri
     */
    public void cropImages(Uri uri) {
        // CMYK images are refused with a toast; others go to CropPhotoActivity with cropFlag 2 and
        // JPEG type, whose result comes back as request 11.
        boolean isCMYK = FileUtil.isCMYKImage(tempFile.getAbsolutePath());
        if (isCMYK) {
            Toast.makeText(app.getApplicationContext(), R.string.iv_err, Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.setClass(getActivity(), CropPhotoActivity.class);
            intent.putExtra("cropFlag", 2);
            intent.setDataAndType(uri, "image/jpeg");
            startActivityForResult(intent, 11);
        }
    }

    public void initAdapter() {
        // Collections.sort is stable, so sorting ascending first and then by currComparator keeps
        // ascending order wherever currComparator returns 0. The adapter is created once; later
        // calls only push selectState and notify it.
        Collections.sort(rooms, new RoomComparator(0));
        Collections.sort(rooms, currComparator);
        if (imageAdapter == null) {
            imageAdapter = new RoomAdapter(smallOptions, selectState, getActivity(), rooms, gridView);
            gridView.setAdapter(imageAdapter);
        } else {
            imageAdapter.setSelectState(selectState);
            imageAdapter.notifyDataSetChanged();
        }
    }

    public void findView(View parentView) {
        gridView = (GridView) parentView.findViewById(R.id.girdView);
    }

    //删除按钮
    public void deleteMode() {
        // Entering selection mode just redraws with checkboxes; leaving it counts flagged rooms
        // and, if none, only redraws, otherwise shows a confirm dialog.
        selectState = !selectState;
        if (selectState) {
            initAdapter();
        } else {
            int selectCout = 0;
            for (int i = 0; rooms != null && i < rooms.size(); i++) {
                Room pro = rooms.get(i);
                if (pro != null) {
                    if (pro.getIsSelect()) {
                        selectCout++;
                    }
                }
            }
            if (selectCout < 1) {
                initAdapter();
            } else {
                new SweetAlertDialog(getActivity(), 3)
                        .setTitleText(getString(R.string.tips))
                        .setmWaringText(getString(R.string.is_delete_selected))
                        .setCancelText(getString(R.string.cancel))
                        .setConfirmText(getString(R.string.delete))
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                // Cancelling unflags every room so none stays selected on the next
                                // entry into selection mode.
                                for (int i = 0; rooms != null && i < rooms.size(); i++) {
                                    Room pro = rooms.get(i);
                                    if (pro != null) {
                                        pro.setIsSelect(false);
                                    }
                                }
                                selectState = false;
                                initAdapter();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                if (rooms != null) {
                                    // selectState was already turned off at the start of
                                    // deleteMode, so the reload in deleteSelect redraws without
                                    // checkboxes.
                                    deleteSelect();
                                }
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * Leaves selection mode and empties the list, so the grid shows nothing until the next load.
     */
    public void cleanDelete() {
        selectState = false;
        clearSelectMode(0);
        initAdapter();
    }

    @Override
    public void clearSelectMode(int index) {
        // Flags are reset before the list is cleared.
        for (int i = 0; rooms != null && i < rooms.size(); i++) {
            Room pro = rooms.get(i);
            if (pro != null) {
                pro.setIsSelect(false);
            }
        }
        if (rooms != null) {
            rooms.clear();
        }
    }

    class RoomComparator implements Comparator<Room> {

        private int type = 0;

        public RoomComparator(int type) {
            this.type = type;
        }

        /**
         * Null rooms compare equal. Sids are parsed as longs, so ordering is numeric ("9" before
         * "10"); a sid that is not a decimal long makes parseLong throw NumberFormatException out
         * of the sort. Type 0 is ascending, 1 descending, and any other type returns 0.
         */
        public int compare(Room room1, Room room2) {
            int result = 0;
            if (room1 == null || room2 == null) {
                return 0;
            }
            Long id1 = Long.parseLong(room1.getSid());
            Long id2 = Long.parseLong(room2.getSid());
            switch (this.type) {
                case 0:
                    result = id1.compareTo(id2);
                    break;
                case 1:
                    result = id2.compareTo(id1);
                    break;
            }
            return result;
        }
    }
}
