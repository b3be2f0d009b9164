/*
 * Lets the user build a new case from a city, an address and photos taken with the camera or
 * picked from an album, then submit it. The activity keeps two index-aligned URI lists (thumbnails
 * and files) and shares the thumbnail list with an AddCaseAdapter grid, whose select mode and
 * per-position BitSet drive multi-delete. On submit with a network, KshowDataCenter builds the
 * case and photo records, and a NewUploadTaskAdapter runs in a popup. When the popup's cancel text
 * is pressed or the adapter calls back through updateUI, the records are posted as JSON and the
 * activity finishes. Without a network the records are built with a true flag and the activity
 * finishes at once.
 */
package com.pelviren.kshow.cases2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.KshowDataCenter;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.entity.AllCaseAndPhoto;
import com.pelviren.kshow.model.CasePhoto;
import com.pelviren.kshow.model.Cases;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.seletephoto.SelectPhotoActivity;
import com.pelviren.kshow.util.AppUtils;
import com.pelviren.kshow.util.PhotoUtil;
import com.pelviren.kshow.util.SharedPreferencesTool;
import com.pelviren.kshow2.R;

import java.io.File;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

public class AddCaseActivity extends BaseActivity implements NewUploadTaskAdapter.CallBack, View.OnClickListener {

    private MyApplication app = MyApplication.getApp();
    private Button selectOrDelete;
    private GridView gridView;
    private AddCaseAdapter addCaseAdapter;
    /**
     * Thumbnail URIs, the same list object the grid adapter displays; every add or remove is
     * mirrored in fileUris at the same index.
     */
    private ArrayList<Uri> thumbUris = new ArrayList<Uri>();
    private ArrayList<Uri> fileUris = new ArrayList<Uri>();
    private NewUploadTaskAdapter uploadTaskAdapter;
    private ListView taskList;
    private View taskPopView;
    private PopupWindow popWindow;
    private TextView cancelTextView;
    private EditText cityInfo;
    private EditText addressInfo;
    /**
     * Records built by the last addCase call; updateUI posts them.
     */
    private AllCaseAndPhoto addCaseAndPhoto;
    /**
     * Camera output file, set by useCamera and read back when request code 9 returns.
     */
    private File tempFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_add_case);
        initView();
        initData();
    }

    /**
     * Select mode is switched off in onStop, so on return the button label is synced with the
     * adapter's mode, which the label-based check in selectOrDelete relies on.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (addCaseAdapter != null) {
            if (addCaseAdapter.isSelectMode()) {
                selectOrDelete.setText(R.string.delete);
            } else {
                selectOrDelete.setText(R.string.select);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        addCaseAdapter.setSelectMode(false);
        addCaseAdapter.notifyDataSetChanged();
    }

    private void initView() {
        gridView = (GridView) findViewById(R.id.case_girdView);
        cityInfo = (EditText) findViewById(R.id.et_city);
        addressInfo = (EditText) findViewById(R.id.et_address);
        taskPopView = getLayoutInflater().inflate(R.layout.pop_upload, null);
        selectOrDelete = (Button) findViewById(R.id.select_or_delete);
        selectOrDelete.setOnClickListener(this);
        // Taps only matter in select mode: the cell's checkbox is toggled and its state stored in
        // the adapter's BitSet, so getView can restore it after the cell is recycled.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (addCaseAdapter.isSelectMode()) {
                    CheckBox cb_item = (CheckBox) view.findViewById(R.id.cb_item);
                    cb_item.toggle();
                    addCaseAdapter.setSelectItem(position, cb_item.isChecked());
                }
            }
        });
    }

    /**
     * Creates the adapter on first call. Later calls hand it the list again, which also makes a
     * fresh BitSet, so any selection is cleared.
     */
    public void initData() {
        if (thumbUris != null) {
            if (addCaseAdapter == null) {
                addCaseAdapter = new AddCaseAdapter(this, thumbUris);
                gridView.setAdapter(addCaseAdapter);
            } else {
                addCaseAdapter.setThumbUris(thumbUris);
                addCaseAdapter.notifyDataSetChanged();
            }
        }
    }

    public void useCamera(View view) {
        // The file is named by the current time in milliseconds under the app storage folder, for
        // example 1700000000000.jpg.
        tempFile = new File(app.getStorageUrl() + "/" + System.currentTimeMillis() + ".jpg");
        Uri u = Uri.fromFile(tempFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("orientation", 0);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
        startActivityForResult(intent, 9);
    }

    /**
     * Checks run in order (city, address, user, at least one photo) and each failure stops with a
     * toast or a silent return before any record is built.
     */
    public void addCase(View view) {
        String city = cityInfo.getText().toString();
        String address = addressInfo.getText().toString();
        if (TextUtils.isEmpty(city)) {
            Toast.makeText(this, R.string.city_can_not_null, Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(address)) {
            Toast.makeText(this, R.string.addr_can_not_null, Toast.LENGTH_SHORT).show();
            return;
        }
        if (getUser_2() == null) {
            return;
        }
        String cid = app.getCaseCatalogId();
        System.out.println(cid);
        if (thumbUris == null || thumbUris.size() == 0) {
            Toast.makeText(this, R.string.insert_pic_info, Toast.LENGTH_SHORT).show();
            return;
        }
        // Online, the records are shown in the upload popup; offline, they are built with the flag
        // set to true and the activity closes, asking the case list to reload.
        if (AppUtils.hasNet(this)) {
            addCaseAndPhoto = KshowDataCenter.addCaseAndPhoto(thumbUris, fileUris, city, address, getUser_2().getSid() + "", getUser_2().getName(), false);
            List<CasePhoto> casePhotoList = addCaseAndPhoto.casePhotoList;
            Cases cases = addCaseAndPhoto.cases;
            showPopupWindow(cityInfo, casePhotoList, cases);
        } else {
            addCaseAndPhoto = KshowDataCenter.addCaseAndPhoto(thumbUris, fileUris, city, address, getUser_2().getSid() + "", getUser_2().getName(), true);
            Toast.makeText(this, R.string.no_net_work, Toast.LENGTH_SHORT).show();

            MyApplication.getApp().setReloadCase(true);
            finish();
            overridePendingTransition(R.anim.right_in, R.anim.right_out);

        }

    }

    private void uploadCaseData(AllCaseAndPhoto addCaseAndPhoto) {
        SharedPreferencesTool sp = new SharedPreferencesTool(this);
        String folderPath = "http://pic1.example/" + sp.getUserPhone() + File.separator + "case";

        // Point the local file URLs at the remote case folder before posting
        Cases cases = addCaseAndPhoto.cases;
        String casefileUrl = cases.getFileUrl().replace("file://", "");
        File file = new File(casefileUrl);
        String path = folderPath + "/" + file.getName();
        cases.setFileUrl(path);
        cases.setThumbUrl(path);

        List<CasePhoto> casePhotoList = addCaseAndPhoto.casePhotoList;
        for (int i = 0; casePhotoList != null && i < casePhotoList.size(); i++) {
            CasePhoto casePhoto = casePhotoList.get(i);
            String casePhotofileUrl = casePhoto.getFileUrl().replace("file://", "");
            File casePhotoFile = new File(casePhotofileUrl);
            String casePhotopath = folderPath + "/" + casePhotoFile.getName();
            casePhoto.setFileUrl(casePhotopath);
            casePhoto.setThumbUrl(casePhotopath);
        }
        // Serialization happens after the URL rewrite, so the posted JSON carries the remote
        // paths; the records are changed in place.
        Gson gson = new Gson();
        String json = gson.toJson(addCaseAndPhoto);
        String uploadUrl = getUser_2().getServerUrl() + "/?r=AppAndroidKshow/index&cmd=uploadcaseM";

        VolleyUtil.doPostJson(uploadUrl, json, new VolleyUtil.CallBack() {

            @Override
            public void success(String json) {

                // A successful reply is only printed; nothing in the UI depends on it.
                System.out.println(json);

            }

            @Override
            public void failed(VolleyError error) {
                Toast.makeText(getApplicationContext(), R.string.no_net_work, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Phones get a full-screen popup. Pads get a 900-pixel-high popup two-thirds as wide as the
     * larger screen side, divided before multiplying: a height of 1920 gives 1920 / 3 = 640, then
     * 640 * 2 = 1280.
     */
    private void showPopupWindow(View parent, List<CasePhoto> casePhotoList, Cases cases) {
        taskList = (ListView) taskPopView.findViewById(R.id.upload_task_listView);
        cancelTextView = (TextView) taskPopView.findViewById(R.id.task_pop_dismiss);
        cancelTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Pressing the cancel text runs the same finish path the upload adapter triggers
                // through its callback.
                updateUI();

            }
        });
        // The activity is passed as the adapter's CallBack, so the adapter can reach updateUI.
        uploadTaskAdapter = new NewUploadTaskAdapter(cases, casePhotoList, this, getUser_2());
        if (!app.isPadFlag()) {
            popWindow = new PopupWindow(taskPopView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        } else {
            if (app.getWidth() < app.getHeight()) {
                popWindow = new PopupWindow(taskPopView, app.getHeight() / 3 * 2, 900);
            } else {
                popWindow = new PopupWindow(taskPopView, app.getWidth() / 3 * 2, 900);
            }
        }
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        popWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {

            }
        });
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        taskList.setAdapter(uploadTaskAdapter);
    }

    public void popWindowDismiss() {
        if (null != popWindow) {
            popWindow.dismiss();
        }
    }

    public void selectPhoto(View view) {
        Intent intent = new Intent();
        intent.setClass(this, SelectPhotoActivity.class);
        startActivityForResult(intent, 8);

    }

    /**
     * Only RESULT_OK results are handled: code 8 comes from selectPhoto and code 9 from useCamera.
     * A camera result with no tempFile returns before select mode is reset.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 8:
                    picsFromAlbum(data);
                    break;
                case 9:
                    if (tempFile == null) {
                        return;
                    }
                    picFromCamera();
                    break;

                default:
                    break;
            }
            // New photos change positions, so select mode is turned off and initData resets the
            // selection bits.
            addCaseAdapter.setSelectMode(false);
            initData();

        }

    }

    /**
     * Posts the pending records before clearing the photo lists. Then, if the popup is showing, it
     * is closed and the activity finishes, flagging the case list for reload; if it is not
     * showing, the activity stays open with empty lists.
     */
    @Override
    public void updateUI() {
        if (addCaseAndPhoto != null) {
            uploadCaseData(addCaseAndPhoto);
        }
        if (thumbUris != null) {
            thumbUris.clear();
            fileUris.clear();
        }
        if (popWindow.isShowing()) {
            popWindowDismiss();
            Toast.makeText(this, getString(R.string.upload_complete), Toast.LENGTH_SHORT).show();
            MyApplication.getApp().setReloadCase(true);
            finish();
            overridePendingTransition(R.anim.right_in, R.anim.right_out);

        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_or_delete:
                selectOrDelete();
                break;

            default:
                break;
        }

    }

    /**
     * The button's current label decides the action: the "select" text enters select mode, any
     * other text deletes the checked photos.
     */
    private void selectOrDelete() {
        if (thumbUris == null || thumbUris.size() == 0) {
            Toast.makeText(this, R.string.add_pic, Toast.LENGTH_SHORT).show();
            return;
        }
        if (selectOrDelete.getText().toString().equals(getString(R.string.select))) {
            select();
        } else {
            deleteLocalCases();
        }

    }

    private void select() {
        addCaseAdapter.setSelectMode(true);
        addCaseAdapter.notifyDataSetChanged();
        selectOrDelete.setText(R.string.delete);
    }

    /**
     * Collects the URIs at every set bit from both lists by the same index, which holds only while
     * the two lists stay aligned. They are then removed by equality, and initData refreshes the
     * grid and clears the bits.
     */
    private void deleteLocalCases() {

        addCaseAdapter.setSelectMode(false);
        selectOrDelete.setText(R.string.select);
        BitSet selectState = addCaseAdapter.getSelectState();
        ArrayList<Uri> deleteThumbUris = new ArrayList<Uri>();
        ArrayList<Uri> deleteFileUris = new ArrayList<Uri>();

        for (int i = 0; i < selectState.size(); i++) {
            if (selectState.get(i)) {
                deleteThumbUris.add(thumbUris.get(i));
                deleteFileUris.add(fileUris.get(i));
            }
        }
        thumbUris.removeAll(deleteThumbUris);
        fileUris.removeAll(deleteFileUris);
        addCaseAdapter.setSelectMode(false);
        selectOrDelete.setText(R.string.select);
        initData();
    }

    /**
     * The same URI serves as both thumbnail and file. When offline, the photo is also handed to
     * PhotoUtil.galleryAddPic.
     */
    private void picFromCamera() {
        Uri imageUri = Uri.fromFile(tempFile);

        if (imageUri != null) {
            fileUris.add(imageUri);
            thumbUris.add(imageUri);
            if (!AppUtils.hasNet(this)) {
                PhotoUtil.galleryAddPic(tempFile.getPath(), this);
            }

        }
    }

    /**
     * The local lists shadow the fields. They are read from the "fileUris" and "thumbUris" extras,
     * and nothing is added unless both are present, which keeps the two field lists aligned.
     */
    private void picsFromAlbum(Intent data) {
        ArrayList<Uri> fileUris = (ArrayList<Uri>) data.getExtras().get("fileUris");
        ArrayList<Uri> thumbUris = (ArrayList<Uri>) data.getExtras().get("thumbUris");

        if (fileUris != null && thumbUris != null) {
            this.fileUris.addAll(fileUris);
            this.thumbUris.addAll(thumbUris);
        }
    }

}
