/*
 * Shows the measure rooms of one MeasureUser in a grid and lets the user open, add or delete them.
 * The user arrives as the "measureUser" intent extra, and rooms are loaded by its id through
 * MeasureRoomService in initData and again on every onStart. refreshAdapter feeds the rooms to one
 * shared MeasureRoomListAdapter. Clicks on the bound views all go to onClick, which switches
 * between browse and edit mode, starts the photo dialog or opens MAddMeasureActivity. Results from
 * the camera (request 9), the album (request 10) and an edited user (request 12) come back through
 * onActivityResult, which either opens MMeasureRoomShowActivity or reloads the user.
 */
package com.pelviren.kshow3.activity.measure;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.dao.MeasureRoomService;
import com.pelviren.kshow.dao.MeasureUserService;
import com.pelviren.kshow.measure.MeasureRoomListAdapter;
import com.pelviren.kshow.model.MeasureRoom;
import com.pelviren.kshow.model.MeasureUser;
import com.pelviren.kshow.util.PhotoUtil;
import com.pelviren.kshow.view.sweetalert.SweetAlertListDialog;
import com.pelviren.kshow2.R;

import java.io.File;
import java.util.List;

public class MMeasureRoomListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(com.pelviren.custom.R.id.tv_title)
    TextView tvTitle;
    @Bind(com.pelviren.custom.R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.ll_operate)
    LinearLayout llOperate;

    @Bind(R.id.gv_measure_rooms)
    GridView gvMeasureRooms;
    @Bind(R.id.ll_delete)
    LinearLayout llDelete;
    @Bind(R.id.iv_delete)
    ImageView ivDelete;

    @Bind(R.id.iv_add)
    ImageView ivAdd;
    private MeasureRoomListAdapter measureRoomListAdapter;
    /**
     * Passed on to every activity started from here; replaced by a fresh load after a successful
     * edit (request 12).
     */
    private MeasureUser measureUser;
    /**
     * File returned by PhotoUtil in showSelectDialog; read when the camera result (request 9)
     * comes back.
     */
    private File tempFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_measure_room_list);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // The launching intent must carry a MeasureUser with a non-null id, otherwise the room
        // query below fails on getId().
        measureUser = (MeasureUser) getIntent().getSerializableExtra("measureUser");
        tvTitle.setText(R.string.measure_detail);
        List<MeasureRoom> measureRooms = MeasureRoomService.getInstance().loadByMid(String.valueOf(measureUser.getId().toString()));
        refreshAdapter(measureRooms);
        gvMeasureRooms.setOnItemClickListener(this);
        ivDelete.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads on each start, so rooms changed in MMeasureRoomShowActivity show up when this
        // activity comes back to the front; right after onCreate this repeats the query that
        // initData made.
        List<MeasureRoom> measureRooms = MeasureRoomService.getInstance().loadByMid(String.valueOf(measureUser.getId().toString()));
        refreshAdapter(measureRooms);
    }

    /**
     * The first call creates the adapter and attaches it to the grid; later calls swap the list
     * inside the same adapter, so onClick, changeMode and onItemClick always work on one instance.
     */
    private void refreshAdapter(List<MeasureRoom> measureRooms) {
        if (measureRoomListAdapter == null) {
            measureRoomListAdapter = new MeasureRoomListAdapter(this, measureRooms);
            gvMeasureRooms.setAdapter(measureRoomListAdapter);
        } else {
            measureRoomListAdapter.replaceAll(measureRooms);
        }
    }

    /**
     * One handler serves all six bound views and picks its case by view id; tv_cancel comes from
     * the custom R and the other ids from kshow2's R.
     */
    @OnClick({R.id.iv_add, R.id.iv_back, R.id.iv_delete, R.id.btn_delete_confirm, com.pelviren.custom.R.id.tv_cancel, R.id.tv_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                showSelectDialog();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete:
                changeMode(true);
                break;
            case R.id.btn_delete_confirm:
                // Deletion is left to the adapter's deleteAll; changeMode(false) then hides the
                // delete bar and redraws the grid in browse mode.
                measureRoomListAdapter.deleteAll();
                changeMode(false);
                break;
            case com.pelviren.custom.R.id.tv_cancel:
                changeMode(false);
                break;
            case R.id.tv_info: {
                Bundle bundle = new Bundle();
                bundle.putSerializable("measureUser", measureUser);
                // The user and an edit title go out as extras; request code 12 makes
                // onActivityResult reload the user when the edit ends with RESULT_OK.
                Intent intent = new Intent(this, MAddMeasureActivity.class);
                intent.putExtra("measureUser", measureUser);
                intent.putExtra("title", getResources().getString(R.string.edit));
                // request code for editing the measure user
                startActivityForResult(intent, 12);
            }
            break;

        }
    }

    /**
     * Edit mode shows the delete bar and the cancel text and hides the operate bar; leaving it
     * reverses all three. The adapter flag is set before notifyDataSetChanged so the redrawn cells
     * see the new mode.
     */
    private void changeMode(boolean isEditMode) {
        if (isEditMode) {
            measureRoomListAdapter.setEditMode(true);
            measureRoomListAdapter.notifyDataSetChanged();
            llDelete.setVisibility(View.VISIBLE);
            llOperate.setVisibility(View.GONE);
            tvCancel.setVisibility(View.VISIBLE);
        } else {
            measureRoomListAdapter.setEditMode(false);
            measureRoomListAdapter.notifyDataSetChanged();
            llDelete.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            llOperate.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, for example a cancelled camera or album.
        // Codes 9 and 10 match the ones passed to PhotoUtil in showSelectDialog.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 9: // camera
                    // tempFile holds what PhotoUtil.useCamera returned; when it is null a toast is
                    // shown instead of the viewer.
                    if (tempFile != null) {
                        Uri imageUri = Uri.fromFile(tempFile);
                        startImageShowActivity(imageUri);
                    } else {
                        Toast.makeText(this, getString(R.string.get_file_fail), Toast.LENGTH_LONG).show();
                    }
                    break;
                case 10: // album
                    // The album picker returns the chosen image's Uri as the result intent's data.
                    Uri imageUri = data.getData();
                    startImageShowActivity(imageUri);
                    break;
                case 12: // measure user edited
                    // Reloaded by id so that later intents carry the edited user, not the copy
                    // from the original extra.
                    measureUser = MeasureUserService.getInstance().loadOne(measureUser.getId());
                    break;
            }
        }
    }

    /**
     * Opens the room viewer for a new photo: isEdit is false and no measureRoom extra is sent, and
     * the image Uri is set as the intent data with type image/jpeg.
     */
    private void startImageShowActivity(Uri imageUri) {
        Intent intent = new Intent();
        intent.setClass(this, MMeasureRoomShowActivity.class);
        intent.putExtra("measureUser", measureUser);
        intent.putExtra("isEdit", false);
        intent.setDataAndType(imageUri, "image/jpeg");
        startActivity(intent);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In edit mode a tap flips the select flag on the adapter's own item and redraws the grid.
        // In browse mode it opens the viewer with the room and isEdit true, unlike the new-photo
        // path in startImageShowActivity.
        MeasureRoom measureRoom = measureRoomListAdapter.getItem(position);
        if (measureRoomListAdapter.isEditMode()) {
            measureRoom.setSelect(!measureRoom.isSelect());
            measureRoomListAdapter.notifyDataSetChanged();
        } else {
            Intent intent = new Intent();
            intent.setClass(this, MMeasureRoomShowActivity.class);
            intent.putExtra("measureUser", measureUser);
            intent.putExtra("measureRoom", measureRoom);
            intent.putExtra("isEdit", true);
            startActivity(intent);
        }

    }

    private void showSelectDialog() {
        // Item 0 is take photo and item 1 is choose from album, matching the which check in the
        // item listener below.
        String[] items = new String[]{getString(R.string.takePhoto), getString(R.string.usePhoto)};
        final SweetAlertListDialog sweetAlertDialog = new SweetAlertListDialog(this);
        sweetAlertDialog.setAlertTitle(getString(R.string.photoTitle))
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
                        // The dialog is dismissed first, then tempFile is overwritten with
                        // PhotoUtil's return value for either choice. The request code, 9 or 10,
                        // decides which onActivityResult branch handles the photo.
                        sweetAlertListDialog.dismiss();
                        if (which == 0) { // Take Photo
                            tempFile = PhotoUtil.useCamera(app, MMeasureRoomListActivity.this, 9);
                        } else { // Select Photo from Album
                            tempFile = PhotoUtil.selectPhoto(app, MMeasureRoomListActivity.this, 10);
                        }
                    }
                })
                .show();
    }
}
