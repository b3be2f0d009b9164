/*
 * Shows one measure user's rooms in a grid and leads to the screen that draws measurements on a
 * room photo. The user arrives as the "measureUser" intent extra; its rooms are loaded by id in
 * initData and again in onStart, so changes made in MeasureRoomShowActivity show up on return.
 * refreshAdapter builds the adapter once and afterwards replaces its contents. Adding a room asks
 * for camera or gallery through PhotoUtil, and the resulting image URI opens
 * MeasureRoomShowActivity with isEdit false, while tapping a room outside edit mode opens it with
 * isEdit true. Edit mode swaps the bottom bars and turns taps into selection toggles for deletion.
 */
package com.pelviren.kshow.measure;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.dao.MeasureRoomService;
import com.pelviren.kshow.model.MeasureRoom;
import com.pelviren.kshow.model.MeasureUser;
import com.pelviren.kshow.util.PhotoUtil;
import com.pelviren.kshow.view.sweetalert.SweetAlertListDialog;
import com.pelviren.kshow2.R;

import java.io.File;
import java.util.List;

public class MeasureRoomListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @ViewInject(R.id.gv_measure_rooms)
    private GridView gvMeasureUsers;
    @ViewInject(com.pelviren.custom.R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.ll_edit)
    private LinearLayout llEdit;
    @ViewInject(R.id.ll_delete)
    private LinearLayout llDelete;
    /**
     * Read from the intent in initData and needed by every load and launch, so the extra must be
     * present.
     */
    private MeasureUser measureUser;
    private MeasureRoomListAdapter measureRoomListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measure_room_list);

        // Injection must come before initData, which writes to the injected title and grid.
        ViewUtils.inject(this);
        initData();
        setListener();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // On the first start this repeats the load done in onCreate; later starts refresh the grid
        // after returning from another screen.
        List<MeasureRoom> measureRooms = MeasureRoomService.getInstance().loadByMid(String.valueOf(measureUser.getId().toString()));
        refreshAdapter(measureRooms);
    }

    private void setListener() {
        gvMeasureUsers.setOnItemClickListener(this);
    }

    private void initData() {
        measureUser = (MeasureUser) getIntent().getSerializableExtra("measureUser");
        tvTitle.setText(measureUser.getName());

        List<MeasureRoom> measureRooms = MeasureRoomService.getInstance().loadByMid(String.valueOf(measureUser.getId().toString()));
        refreshAdapter(measureRooms);
    }

    @OnClick(R.id.ll_add)
    public void addMeasureRoom(View view) {
        showSelectDialog();

    }

    /**
     * Output file of the last camera request, read when request 9 returns.
     */
    private File tempFile;

    private void showSelectDialog() {
        String[] items = new String[]{getString(R.string.takePhoto), getString(R.string.usePhoto)};
        new SweetAlertListDialog(this)
                // 列表对话框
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
                        // Item 0 is the take-photo entry and starts the camera with request code
                        // 9; the gallery uses 10, and onActivityResult must use the same codes.
                        if (which == 0) {
                            tempFile = PhotoUtil.useCamera(app, MeasureRoomListActivity.this, 9);
                        } else {
                            tempFile = PhotoUtil.selectPhoto(app, MeasureRoomListActivity.this, 10);
                        }
                    }
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            Uri imageUri;
            switch (requestCode) {
                case 9:
                    // The camera branch takes its image from the file chosen when the camera was
                    // started; if none was set, a toast reports the failure.
                    if (tempFile != null) {
                        imageUri = Uri.fromFile(tempFile);
                        startImageShowActivity(imageUri);
                    } else {
                        Toast.makeText(this, getString(R.string.get_file_fail), Toast.LENGTH_LONG).show();
                    }
                    break;
                case 10://选择图片
                    // The gallery returns the chosen image's URI in the result intent.
                    imageUri = data.getData();
                    startImageShowActivity(imageUri);
                    break;

            }
        }
    }

    /**
     * A new room is opened with isEdit false and no measureRoom extra; the image travels as the
     * intent data with an image/jpeg type.
     */
    private void startImageShowActivity(Uri imageUri) {
        Intent intent = new Intent();
        intent.setClass(this, MeasureRoomShowActivity.class);
        intent.putExtra("measureUser",measureUser);
        intent.putExtra("isEdit",false);
        intent.setDataAndType(imageUri, "image/jpeg");
        startActivity(intent);
    }

    @OnClick(R.id.ll_do_edit)
    public void changeToEditMode(View view) {
        changeMode(true);
    }

    @OnClick(R.id.ll_done_edit)
    public void changeToNormalMode(View view) {
        changeMode(false);
    }

    @OnClick(R.id.tv_delete)
    public void delete(View view) {
        // Deletion is left to the adapter, after which the screen returns to normal mode.
        measureRoomListAdapter.deleteAll();
        changeMode(false);
    }

    private void changeMode(boolean flag) {
        // true shows the delete bar and hides the edit bar, false does the reverse; either way the
        // adapter is told the mode and redrawn.
        if (flag) {
            measureRoomListAdapter.setEditMode(true);
            measureRoomListAdapter.notifyDataSetChanged();
            llDelete.setVisibility(View.VISIBLE);
            llEdit.setVisibility(View.GONE);
        } else {
            measureRoomListAdapter.setEditMode(false);
            measureRoomListAdapter.notifyDataSetChanged();
            llDelete.setVisibility(View.GONE);
            llEdit.setVisibility(View.VISIBLE);
        }
    }

    private void refreshAdapter(List<MeasureRoom> measureRooms) {
        // The first call creates and attaches the adapter; later calls reuse it, so the grid keeps
        // the same adapter.
        if (measureRoomListAdapter == null) {
            measureRoomListAdapter = new MeasureRoomListAdapter(this, measureRooms);
            gvMeasureUsers.setAdapter(measureRoomListAdapter);
        } else {
            measureRoomListAdapter.replaceAll(measureRooms);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In edit mode a tap toggles the room's selection for delete.
        if (measureRoomListAdapter.isEditMode()) {
            MeasureRoom measureRoom = measureRoomListAdapter.getItem(position);
            measureRoom.setSelect(!measureRoom.isSelect());
            measureRoomListAdapter.notifyDataSetChanged();
            return;
        }
        // Outside edit mode the tapped room is passed with isEdit true, so the show screen opens
        // it for editing.
        Intent intent = new Intent();
        intent.setClass(this, MeasureRoomShowActivity.class);
        intent.putExtra("measureUser", measureUser);
        intent.putExtra("measureRoom", measureRoomListAdapter.getItem(position));
        intent.putExtra("isEdit",true);
        startActivity(intent);
    }
}
