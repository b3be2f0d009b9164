/*
 * Shows the signed-in user's measured customers in a grid and lets the user search them, add one,
 * bulk-delete in edit mode, open a customer's rooms, and upload offline measurements. The grid is
 * reloaded from MeasureUserService on every onStart, on search, after an accepted upload, and when
 * a RefreshMeasureListMsg arrives while the activity is started. Uploading has two stages: offline
 * room images go through OSSUploadUtil, each room is re-saved with its server picture URL, and
 * only after every image succeeds is the offline data posted as JSON; a "yes" reply replaces local
 * offline data with the server's result.
 */
package com.pelviren.kshow.measure;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.KshowDataCenter;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.dao.MeasureRoomService;
import com.pelviren.kshow.dao.MeasureUserService;
import com.pelviren.kshow.entity.BaseEntity;
import com.pelviren.kshow.entity.OfflineMeasureData;
import com.pelviren.kshow.message.RefreshMeasureListMsg;
import com.pelviren.kshow.model.MeasureRoom;
import com.pelviren.kshow.model.MeasureUser;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.util.DialogUtil;
import com.pelviren.kshow.util.FileUtil;
import com.pelviren.kshow.util.GsonUtil;
import com.pelviren.kshow.util.ListUtil;
import com.pelviren.kshow.util.ModuleStatisticsRequest;
import com.pelviren.kshow.util.OSSUploadUtil;
import com.pelviren.kshow.util.SharedPreferencesTool;
import com.pelviren.kshow.util.SimpleOssUploadListener;
import com.pelviren.kshow2.R;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The view fields are filled by ViewUtils.inject in onCreate, so they are null before that call;
 * the activity is also its own grid item-click listener.
 */
public class MeasureUserListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private static final String TAG = MeasureUserListActivity.class.getSimpleName();
    @ViewInject(R.id.edit_text_search)
    private EditText etSearch;
    @ViewInject(R.id.gv_measure_users)
    private GridView gvMeasureUsers;
    @ViewInject(R.id.btn_dealer_measure)
    private Button btnDealerMeasure;

    @ViewInject(R.id.ll_delete)
    private LinearLayout llDelete;

    @ViewInject(R.id.ll_edit)
    private LinearLayout llEdit;

    /**
     * Created lazily by the first refreshAdapter call, which initData makes in onStart; changeMode
     * and delete dereference it without a null check and rely on that call having happened.
     */
    private MeasureUserListAdapter measureUserListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measure_list);
        ViewUtils.inject(this);
        setListener();
        ModuleStatisticsRequest.statistics(getResources().getString(R.string.measure_size));
    }

    private void setListener() {
        gvMeasureUsers.setOnItemClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is paired with unregister in onStop, so refresh messages are only received
        // while started; initData then reloads so changes made on other screens appear on return.
        EventBus.getDefault().register(this);
        initData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        // The dealer button is hidden unless the user type is exactly the string "0"; nothing here
        // makes it visible again.
        if (!"0".equals(getUser_2().getType())) {
            btnDealerMeasure.setVisibility(View.GONE);
        }

        List<MeasureUser> measureUsers = MeasureUserService.getInstance().loadAllByUid(app.getUser_2().getUid());

        refreshAdapter(measureUsers);
    }

    /**
     * The first call builds and attaches the adapter; later calls hand the new list to replaceAll,
     * so the grid keeps a single adapter instance.
     */
    private void refreshAdapter(List<MeasureUser> measureUsers) {
        if (measureUserListAdapter == null) {
            measureUserListAdapter = new MeasureUserListAdapter(this, measureUsers);
            gvMeasureUsers.setAdapter(measureUserListAdapter);
        } else {
            measureUserListAdapter.replaceAll(measureUsers);
        }
    }

    @OnClick(R.id.btn_add)
    public void addMeasureUser(View v) {
        showMeasureUserDlg();
    }

    @OnClick(R.id.ll_edit)
    public void changeToEditMode(View v) {
        changeMode(true);
    }

    @OnClick(R.id.ll_cancel)
    public void changeToNormalMode(View v) {
        changeMode(false);
    }

    @OnClick(R.id.ll_delete)
    public void delete(View v) {
        // Removal is left to the adapter; leaving edit mode afterwards hides the delete bar and
        // shows the edit bar again.
        measureUserListAdapter.deleteAll();
        changeMode(false);
    }

    @OnClick(R.id.btn_dealer_measure)
    public void dealerMeasure(View v) {
        Intent intent = new Intent(this, MeasureInfoCountActivity.class);
        startActivity(intent);
    }


    @OnClick(R.id.btn_search)
    public void search(View v) {
        String text = etSearch.getText().toString();
        List<MeasureUser> measureUsers;
        // Only null or "" loads the full list; whitespace such as "  " is not empty for
        // TextUtils.isEmpty and goes to loadByLike.
        if (TextUtils.isEmpty(text)) {
            measureUsers = MeasureUserService.getInstance().loadAllByUid(app.getUser_2().getUid());
        } else {
            measureUsers = MeasureUserService.getInstance().loadByLike(text, app.getUser_2().getUid());
        }
        refreshAdapter(measureUsers);
    }
    @OnClick(R.id.btn_upload)
    public void upload(View v) {
        uploadOfflineImage();
    }

    private void uploadOfflineImage() {

        // Each room's stored URI is resolved to a local file path, so files[i] belongs to
        // offlineMeasureRooms[i]; the success callback depends on that index match.
        final List<MeasureRoom> offlineMeasureRooms = KshowDataCenter.loadOfflineImageMeasureRooms();
        final List<File> files = new ArrayList<>();
        for (MeasureRoom measureRoom : offlineMeasureRooms) {
            String realFilePath = FileUtil.getRealFilePath(this, Uri.parse(measureRoom.getFileUrl()));
            File file = new File(realFilePath);
            files.add(file);
        }

        // With no images the offline data is still posted; no progress dialog is shown on this
        // path, although the post callbacks dismiss one.
        if (ListUtil.isListEmpty(files)) {
            uploadOfflineData();

            Toast.makeText(this, R.string.no_offline_measure_picture, Toast.LENGTH_SHORT).show();
        } else {
            OSSUploadUtil ossUploadUtil = new OSSUploadUtil(this);
            SharedPreferencesTool sp = MyApplication.getApp().getSpTool();
            DialogUtil.showForceProgressDialog(this, getResources().getString(R.string.uploading));

            ossUploadUtil.setOSSUploadListener(new SimpleOssUploadListener() {
                // Counts finished uploads; with 3 files the third success makes uploadCount 3 ==
                // files.size() and starts the data post.
                int uploadCount = 0;

                @Override
                public void setOnOSSUploadStart() {
                }

                @Override
                public void setOnOSSUploadFail() {
                    DialogUtil.dismissProgressDialog();
                    Toast.makeText(getApplicationContext(), R.string.upload_fail, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void setOnOSSMultiUploadSuccess(int position, String serverPath) {
                    String picUrl = "http://pic.example/" + serverPath; //服务器路径
                    uploadCount++;

                    // position is the file's index in the uploaded list, which maps back to the
                    // room it came from.
                    MeasureRoom measureRoom = offlineMeasureRooms.get(position);
                    measureRoom.setFileUrl(picUrl);
                    MeasureRoomService.getInstance().save(measureRoom);
                    if (uploadCount == files.size()) {
                        DialogUtil.dismissProgressDialog();
                        uploadCount = 0;
                        uploadOfflineData();
                    }
                }
            });
            // Files go under a folder named from the user's phone, a separator and "measure".
            ossUploadUtil.upload(files, sp.getUserPhone() + File.separator + "measure");
        }
    }

    private void uploadOfflineData() {
        // init gathers this user's offline data; when it has no measureUserWraps nothing is posted
        // and no dialog is dismissed here.
        OfflineMeasureData offlineMeasureData = new OfflineMeasureData(getUser_2().getUid());
        offlineMeasureData.init();
        if (!ListUtil.isListEmpty(offlineMeasureData.measureUserWraps)) {
            final String jsonBody = GsonUtil.toJson(offlineMeasureData);
            VolleyUtil.doPostJson("http://api.example/kshow_slim/android/uploadOfflineMeasureData", jsonBody, new VolleyUtil.CallBack() {
                @Override
                public void success(String response) {
                    DialogUtil.dismissProgressDialog();
                    // An empty response only closes the dialog; the success toast is shown before
                    // msg is checked, so it appears even when the server does not answer "yes".
                    if (!TextUtils.isEmpty(response)) {
                        Toast.makeText(getApplication(), R.string.upload_success2, Toast.LENGTH_SHORT).show();
                        Type type = new TypeToken<BaseEntity<OfflineMeasureData.MeasureUserWrap>>() {
                        }.getType();
                        BaseEntity<OfflineMeasureData.MeasureUserWrap> entity = GsonUtil.fromJson(response, type);
                        // Only a "yes" reply clears local offline data and stores the server's
                        // result, then initData redraws the grid from the database.
                        if ("yes".equals(entity.msg)) {
                            KshowDataCenter.deleteOfflineMeasureData();
                            KshowDataCenter.saveMeasureRoomWraps(entity.result);
                            initData();
                        }
                    }
                }

                @Override
                public void failed(VolleyError error) {
                    Log.i(TAG, "error!!!");
                    DialogUtil.dismissProgressDialog();
                }
            });
        }
    }

    /**
     * Each branch sets the adapter mode, redraws, and swaps the bars so exactly one of the delete
     * and edit bars is visible.
     */
    private void changeMode(boolean isEditMode) {
        if (isEditMode) {
            measureUserListAdapter.setEditMode(true);
            measureUserListAdapter.notifyDataSetChanged();
            llDelete.setVisibility(View.VISIBLE);
            llEdit.setVisibility(View.GONE);
        } else {
            measureUserListAdapter.setEditMode(false);
            measureUserListAdapter.notifyDataSetChanged();
            llDelete.setVisibility(View.GONE);
            llEdit.setVisibility(View.VISIBLE);
        }
    }

    private void showMeasureUserDlg() {
        MeasureUserDlgFrag measureUserDlgFrag = MeasureUserDlgFrag.newInstance();
        // The fragment is tagged with the localized "add" string.
        measureUserDlgFrag.show(getFragmentManager(), getString(R.string.add));
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onRefreshMeasureList(RefreshMeasureListMsg msg) {
        List<MeasureUser> measureUsers = MeasureUserService.getInstance().loadAllByUid(app.getUser_2().getUid());

        refreshAdapter(measureUsers);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The chosen customer travels to MeasureRoomListActivity under the extra key
        // "measureUser".
        MeasureUser measureUser = measureUserListAdapter.getItem(position);
        Intent intent = new Intent(this, MeasureRoomListActivity.class);
        intent.putExtra("measureUser", measureUser);
        startActivity(intent);
    }
}
