/*
 * Shows the photos of one shared case catalog in a grid and lets the user view, add, delete and
 * rename them. The catalog arrives as the "topCatalog" intent extra, and only its first
 * sub-catalog is shown; its photos are loaded into caseDatas, which the grid adapter shares. New
 * photos come from the camera or the album and are uploaded to OSS, posted to the server as cases
 * and then appended to caseDatas. Deletes and renames change the local store first and then post
 * the change to the server. The editType flag switches the grid between viewing and multi-select
 * mode, and initAdapter must run after any change to caseDatas or editType so the grid shows it.
 */
package com.pelviren.kshow.cases;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.KshowDataCenter;
import com.pelviren.kshow.dao.CaseCatalogService;
import com.pelviren.kshow.dao.CaseService;
import com.pelviren.kshow.entity.CaseCataLogResult;
import com.pelviren.kshow.entity.SharedPhotoData;
import com.pelviren.kshow.model.CaseCatalog;
import com.pelviren.kshow.model.Cases;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.order2.OrderImageShowActivity;
import com.pelviren.kshow.seletephoto.SelectPhotoActivity;
import com.pelviren.kshow.util.AppUtils;
import com.pelviren.kshow.util.CustomVersionUtil;
import com.pelviren.kshow.util.DialogUtil;
import com.pelviren.kshow.util.FileProviderUtil;
import com.pelviren.kshow.util.OSSUploadUtil;
import com.pelviren.kshow.util.SharedPreferencesTool;
import com.pelviren.kshow.util.SimpleOssUploadListener;
import com.pelviren.kshow.view.sweetalert.SweetAlertListDialog;
import com.pelviren.kshow2.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class SharedPhotoListActivity extends BaseActivity {

    @ViewInject(R.id.gv)
    private GridView gv;
    @ViewInject(R.id.iv_back)
    private ImageView ivBack;
    @ViewInject(R.id.iv_edit)
    private ImageView ivEdit;
    @ViewInject(R.id.ll_operate)
    private LinearLayout llOperate;
    /**
     * True while the grid is in multi-select delete mode; it decides whether a cell tap toggles a
     * check or opens the photo, and it is pushed into the adapter by initAdapter.
     */
    private boolean editType;
    @ViewInject(com.pelviren.custom.R.id.tv_cancel)
    private TextView tvCancel;
    @ViewInject(R.id.ll_delete)
    private LinearLayout llDelete;
    @ViewInject(R.id.btn_delete_confirm)
    private LinearLayout btnDeleteConfirm;
    @ViewInject(com.pelviren.custom.R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.tv_upload_photo)
    private TextView tvUploadPhoto;

    /**
     * Photos shown by the grid, in grid order; the adapter holds this same list, so it is changed
     * in place and then refreshed rather than replaced.
     */
    private List<SharedPhotoData> caseDatas;
    private SharedPhotoListAdapter adapter;
    /**
     * Output file handed to the camera app; it is kept as a field because the result arrives later
     * in onActivityResult, where it is turned into the upload source.
     */
    private File tempFile;
    /**
     * Catalog from the intent extra; its first sub-catalog supplies sid and the title, and it is
     * reused as the request body when new cases are posted.
     */
    private CaseCatalog topCaseCatalog;
    /**
     * Server id of the shown sub-catalog; it is used to load photos and is written into every new
     * case as its catalog reference.
     */
    private String sid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shared_photo_list);
        ViewUtils.inject(this);

        initData();
        setListener();
    }

    private void initData() {
        // The extra must be present with at least one sub-catalog. An empty sid returns before the
        // title, data and adapter are set, so caseDatas stays null and the grid stays empty.
        topCaseCatalog = (CaseCatalog) getIntent().getSerializableExtra("topCatalog");
        CaseCatalog subCaseCatalog = topCaseCatalog.catelog.get(0);
        sid = subCaseCatalog.getSid();
        if (TextUtils.isEmpty(sid)) {
            return;
        }
        tvTitle.setText(subCaseCatalog.getName());
        caseDatas = KshowDataCenter.loadCasesData(sid);
        initAdapter();
    }

    /**
     * The adapter is built once, on the shared list; later calls only push the current editType
     * and redraw, so list and mode changes appear without rebuilding the grid.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new SharedPhotoListAdapter(this, caseDatas);
            adapter.setEditType(editType);
            gv.setAdapter(adapter);
        } else {
            adapter.setEditType(editType);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Each button sends its action through btnClick using the same label text btnClick compares
     * with the edit, cancel and delete string resources; back closes the screen, and upload opens
     * the photo source picker.
     */
    private void setListener() {
        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnClick("编辑");
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnClick("取消");
            }
        });
        btnDeleteConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnClick("删除");
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvUploadPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addSelect();
            }
        });

        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In edit mode a tap only toggles the cell's check inside the adapter. Otherwise
                // position equal to the photo count means the trailing add cell, for example 3
                // photos make position 3 the add cell, and any lower position opens the
                // full-screen viewer.
                if (editType) {
                    adapter.checkRefresh(view, position);
                } else {
                    // the cell after the last photo is the "add" cell
                    if (position == (caseDatas == null ? 0 : caseDatas.size())) {
                        addSelect();
                    } else {
                        // The viewer gets every photo URL in grid order plus the tapped index, so
                        // it can page through the whole list starting at the tapped photo.
                        ArrayList<String> list = new ArrayList<>();
                        for (SharedPhotoData data : caseDatas) {
                            list.add(data.caseData.getFileUrl());
                        }
                        Intent intent = new Intent(app, OrderImageShowActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("fileUrls", list);
                        startActivity(intent);
                        overridePendingTransition(R.anim.left_in, R.anim.left_out);
                    }
                }
            }
        });
    }

    /**
     * Acts as a small state machine over the edit, delete and cancel labels. Edit shows the delete
     * bar and cancel button and turns on multi-select. Delete and cancel both return to the normal
     * toolbar and clear edit mode.
     */
    private void btnClick(String text) {
        if (getString(R.string.edit).equals(text)) {
            tvCancel.setVisibility(View.VISIBLE);
            llDelete.setVisibility(View.VISIBLE);
            llOperate.setVisibility(View.GONE);
            editType = true;
            initAdapter();
        } else if (getString(R.string.delete).equals(text)) {
            // Delete is refused without a network connection, so local and server deletes are only
            // attempted together.
            if (!AppUtils.hasNet(this)) {
                Toast.makeText(getApplicationContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
            } else {
                List<SharedPhotoData> selected = adapter.getSelected();
                if (selected == null || selected.size() == 0) {
                    Toast.makeText(this, getString(R.string.please_choose), Toast.LENGTH_SHORT).show();
                } else {
                    // Each selected case is removed from the local store while its server id is
                    // gathered into a comma list; a failure deleting one case is printed and the
                    // loop moves on to the next.
                    StringBuilder caseids = new StringBuilder();
                    for (SharedPhotoData data : selected) {
                        try {
                            caseids.append(",").append(data.caseData.getSid());
                            CaseService.getInstance().deleteOne(data.caseData);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Drops the leading comma added before the first id, for example ",12,15"
                    // becomes "12,15"; the selection is known to be non-empty here, so the builder
                    // holds at least one comma.
                    caseids = new StringBuilder(caseids.toString().substring(1, caseids.length()));
                    String json = "{\"caseids\":\"" + caseids + "\"}";
                    deleteFromNet(json);

                    // The grid is updated at once, without waiting for the server answer;
                    // deleteFromNet only reports success or failure in a toast.
                    caseDatas.removeAll(selected);
                    editType = false;
                    initAdapter();
                    tvCancel.setVisibility(View.GONE);
                    llDelete.setVisibility(View.GONE);
                    llOperate.setVisibility(View.VISIBLE);
                }
            }
        } else if (getString(R.string.cancel).equals(text)) {
            tvCancel.setVisibility(View.INVISIBLE);
            // Every check mark is cleared so the next edit session starts with nothing selected.
            for (SharedPhotoData caseCatalog : caseDatas) {
                caseCatalog.isChecked = false;
            }
            editType = false;
            initAdapter();
            tvCancel.setVisibility(View.GONE);
            llDelete.setVisibility(View.GONE);
            llOperate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Offers camera or album. Camera writes to a new timestamped jpg under the app storage folder
     * through a FileProvider URI and returns with request code 9; the album screen returns with
     * code 8 and a "fileUris" extra.
     */
    public void addSelect() {
        String[] items = {getString(R.string.takePhoto), getString(R.string.usePhoto)};
        new SweetAlertListDialog(this)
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
                        if (which == 0) {
                            tempFile = new File(app.getStorageUrl() + "/" + System.currentTimeMillis() + ".jpg");
                            Uri u = FileProviderUtil.getPermitFileUri(getApplicationContext(), tempFile);
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra("orientation", 0);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
                            startActivityForResult(intent, 9);
                        } else {
                            Intent intent = new Intent(app, SelectPhotoActivity.class);
                            startActivityForResult(intent, 8);
                        }
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored. The camera result also needs tempFile, which is
        // only set when the camera item was chosen.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 8:
                picsFromAlbum(data);
                break;
            case 9:
                if (tempFile != null) {
                    picFromCamera();
                }
                break;
        }
    }

    private void picFromCamera() {
        Uri u = FileProviderUtil.getPermitFileUri(getApplicationContext(), tempFile);
        if (u != null) {
            ArrayList<Uri> fileUris = new ArrayList<>();
            fileUris.add(Uri.fromFile(tempFile));
            upload(fileUris);
        }
    }

    private void picsFromAlbum(Intent data) {
        // The album screen passes its picks as a list of URIs under "fileUris"; upload ignores a
        // null list.
        ArrayList<Uri> fileUris = (ArrayList) data.getExtras().get("fileUris");
        upload(fileUris);
    }

    /**
     * With a network connection the files are uploaded to OSS under the user's phone and a "case"
     * folder, and when all of them succeed they are posted as cases; any OSS failure, or no
     * network at all, saves the photos locally instead.
     */
    private void upload(final ArrayList<Uri> fileUris) {
        final SharedPreferencesTool sp = new SharedPreferencesTool(this);
        if (fileUris != null) {
            // Public base URL of the same phone and "case" folder used for the OSS upload below,
            // so joining it with a file name gives that file's uploaded address.
            final String fullFolderPath = "http://pic1.photos.example/" + sp.getUserPhone() + File.separator + "case";
            if (AppUtils.hasNet(this)) {
                DialogUtil.showSweetProgressDialog(this, getString(R.string.adding), Color.parseColor("#ff6000"));
                final List<File> files = new ArrayList<>();
                for (Uri uri : fileUris) {
                    files.add(new File(uri.toString().replace("file://", "")));
                }

                OSSUploadUtil ossUploadUtil = new OSSUploadUtil(this);
                ossUploadUtil.setOSSUploadListener(new SimpleOssUploadListener() {
                    // Counts successful uploads of this batch only.
                    int uploadCount;

                    @Override
                    public void setOnOSSUploadFail() {
                        super.setOnOSSUploadFail();
                        DialogUtil.dismissProgressDialog();
                        Toast.makeText(SharedPhotoListActivity.this.getApplicationContext(), SharedPhotoListActivity.this.getString(R.string.network_anomaly_save_to_native), Toast.LENGTH_SHORT).show();
                        SharedPhotoListActivity.this.saveToLocal(fileUris);
                    }

                    @Override
                    public void setOnOSSMultiUploadSuccess(int position, String serverPath) {
                        // The progress dialog stays up and nothing is posted until the success
                        // count equals the file count; the count is then reset to zero before the
                        // cases are posted.
                        uploadCount++;
                        if (uploadCount == files.size()) {
                            DialogUtil.dismissProgressDialog();
                            uploadCount = 0;
                            SharedPhotoListActivity.this.saveToLocalAndUpToNet(fileUris, fullFolderPath);
                        }
                    }
                });

                final String folderPath = sp.getUserPhone() + File.separator + "case";
                ossUploadUtil.upload(files, folderPath);
            } else {
                saveToLocal(fileUris);
            }
        }
    }

    /**
     * Builds one case per uploaded file, each pointing at its OSS URL. Nothing is saved locally
     * here. sendCasesDataToNet saves each case, with the server id when the request succeeds.
     */
    private void saveToLocalAndUpToNet(final ArrayList<Uri> fileUris, String fullFolderPath) {
        // Receives the photos in the order of fileUris and hands sendCasesDataToNet a list in
        // reverse order.
        Cases cases;

        List<SharedPhotoData> caseDatas = new ArrayList<>();
        for (Uri uri : fileUris) {
            // The case photo id and create time both come from the current clock at the moment
            // each case is built.
            String casePhotoId = "" + Calendar.getInstance().getTimeInMillis();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String createTime = simpleDateFormat.format(new Date());
            String thumbUrl = uri.toString();
            String name = new File(thumbUrl.replace("file://", "")).getName();
            // The thumbnail and file URL become the OSS address, the folder URL plus the local
            // file name, for example folder/IMG_1.jpg, instead of the local path.
            thumbUrl = fullFolderPath + "/" + name;
            SharedPreferencesTool sp = new SharedPreferencesTool(this);
            // City and address come from shared preferences, with the without-none string when
            // they are not stored.
            String area = sp.getString("city", getString(R.string.without_none));
            String address = sp.getString("address", getString(R.string.without_none));
            String clientId;
            // A user of type "0" is recorded with client id "0"; any other user type records its
            // own sid.
            if ("0".equals(getUser_2().getType())) {
                clientId = "0";
            } else {
                clientId = getUser_2().getSid();
            }
            String hide = "1";
            // New cases are hidden ("1") unless this is a custom build whose app name matches the
            // one compared here, which marks them visible ("0").
            if (CustomVersionUtil.isCustomVersion(this) && "奋安K秀".equals(CustomVersionUtil.getCustomVersionEntity(this).getAppName()))
                hide = "0";
            cases = new Cases(null, casePhotoId, getUser_2().getUserName(), sid, "", area, address, createTime, "", "", hide, "", thumbUrl, thumbUrl, false, clientId, getUser_2().getName(), true, sid, "");

            SharedPhotoData sharedData = new SharedPhotoData();
            sharedData.caseData = cases;
            // Inserting at index 0 reverses the list: URIs a, b give [b, a]; sendCasesDataToNet
            // reverses it again before appending, so the grid gets a, b.
            caseDatas.add(0, sharedData);
        }
        sendCasesDataToNet(caseDatas);
    }

    /**
     * 网络异常情况下直接保存到本地
     * @param fileUris
     */
    private void saveToLocal(final ArrayList<Uri> fileUris) {
        // Used when no network is available or the OSS upload fails: each case keeps its local
        // file URI, empty area and address, hidden "1", and is saved to the local store at once.
        Cases cases;
        List<SharedPhotoData> tmpCases = new ArrayList<>();
        for (Uri uri : fileUris) {
            String casePhotoId = "" + Calendar.getInstance().getTimeInMillis();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String createTime = simpleDateFormat.format(new Date());
            String thumbUrl = uri.toString();

            String clientId;
            if ("0".equals(getUser_2().getType())) {
                clientId = "0";
            } else {
                clientId = getUser_2().getSid();
            }
            cases = new Cases(null, casePhotoId, getUser_2().getUserName(), sid, "", "", "", createTime, "", "", "1", "", thumbUrl, thumbUrl, false, clientId, getUser_2().getName(), true, sid, "");
            CaseService.getInstance().save(cases);

            SharedPhotoData sharedData = new SharedPhotoData();
            sharedData.caseData = cases;
            tmpCases.add(sharedData);
        }
        // Cases are built in URI order and then reversed, so URIs a, b are appended to the grid as
        // b, a.
        Collections.reverse(tmpCases);
        caseDatas.addAll(tmpCases);
        initAdapter();
    }

    /**
     * Posts the new cases nested under the top catalog and its first sub-catalog, the same
     * structure the server echoes back. A catalog marked offline is sent with a null id, otherwise
     * its sid as a number.
     */
    public void sendCasesDataToNet(final List<SharedPhotoData> sharedDatas) {
        DialogUtil.showSweetProgressDialog(this, getString(R.string.adding), Color.parseColor("#ff6000"));
        ArrayList<Cases> catalogs = new ArrayList<>();
        for (SharedPhotoData data : sharedDatas) {
            catalogs.add(data.caseData);
        }
        CaseCatalog subCaseCatalog = topCaseCatalog.catelog.get(0);
        if (subCaseCatalog.getOffline()) {
            subCaseCatalog.setId(null);
        } else {
            subCaseCatalog.setId(Long.parseLong(subCaseCatalog.getSid()));
        }
        // The sub-catalog's case list is replaced by only the new cases, so the request body
        // carries just this batch.
        subCaseCatalog.cases = catalogs;
        if (topCaseCatalog.getOffline()) {
            topCaseCatalog.setId(null);
        } else {
            topCaseCatalog.setId(Long.parseLong(topCaseCatalog.getSid()));
        }
        ArrayList<CaseCatalog> topCatalogs = new ArrayList<>();
        topCatalogs.add(topCaseCatalog);
        String json = new Gson().toJson(topCatalogs);
        String url = getUser_2().getServerUrl() + "/?r=appKshow2Case/index&cmd=newaddcase";
        VolleyUtil.doPostJson(url, json, new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {
                DialogUtil.dismissProgressDialog();
                Toast.makeText(getApplicationContext(), SharedPhotoListActivity.this.getString(R.string.upload_complete), Toast.LENGTH_SHORT).show();
                try {
                    // The response carries result[0].catelog[0].cases in the same order as the
                    // request; each returned id is matched to sharedDatas by index, written back
                    // as the local case's sid, and the case is saved as online.
                    CaseCataLogResult caseCataLogResult = new Gson().fromJson(response, CaseCataLogResult.class);
                    if (caseCataLogResult != null) {
                        ArrayList<CaseCatalog> results = caseCataLogResult.result;
                        if ((results != null) && results.size() > 0) {
                            CaseCatalog caseCatalogResult = results.get(0);
                            List<Cases> cases = caseCatalogResult.catelog.get(0).cases;
                            for (int i = 0; (cases != null) && i < cases.size(); i++) {
                                SharedPhotoData data = sharedDatas.get(i);
                                Cases tmpCaseData = cases.get(i);
                                data.caseData.setSid(tmpCaseData.getId().toString());
                                data.caseData.setOffline(false);
                                CaseService.getInstance().save(data.caseData);
                            }
                            // Undoes the reversal from saveToLocalAndUpToNet so the appended
                            // photos follow the order of the picked URIs.
                            Collections.reverse(sharedDatas);
                            caseDatas.addAll(sharedDatas);
                        }
                    }
                } catch (JsonSyntaxException jse) {
                    jse.printStackTrace();
                }
                // The grid is refreshed even when the response cannot be parsed, in which case the
                // new cases are neither saved nor appended.
                initAdapter();
            }

            @Override
            public void failed(VolleyError error) {
                DialogUtil.dismissProgressDialog();
                Toast.makeText(SharedPhotoListActivity.this.getApplicationContext(), SharedPhotoListActivity.this.getResources().getString(R.string.export_image_fail), Toast.LENGTH_SHORT).show();
                // On request failure the cases are still saved locally, keeping their offline flag
                // and no server id, and shown in the grid.
                for (SharedPhotoData data : sharedDatas) {
                    CaseService.getInstance().save(data.caseData);
                }
                Collections.reverse(sharedDatas);
                caseDatas.addAll(sharedDatas);
                initAdapter();
            }
        });
    }

    /**
     * Posts the comma list of case ids built in btnClick; the grid and local store were already
     * updated, so the callbacks only close the progress dialog and show a toast.
     */
    private void deleteFromNet(String json) {
        DialogUtil.showSweetProgressDialog(this, getString(R.string.is_delete_data), Color.parseColor("#ff6000"));
        String url = getUser_2().getServerUrl() + "/?r=appKshow2Case/index&cmd=delCases";
        VolleyUtil.doPostJson(url, json, new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {
                DialogUtil.dismissProgressDialog();
                Toast.makeText(SharedPhotoListActivity.this.getApplicationContext(), SharedPhotoListActivity.this.getString(R.string.deletesuccess), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void failed(VolleyError error) {
                DialogUtil.dismissProgressDialog();
                Toast.makeText(SharedPhotoListActivity.this.getApplicationContext(), SharedPhotoListActivity.this.getResources().getString(R.string.export_image_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void myReturn(View view) {
        // Both the return button and any key press set RESULT_OK so the calling screen receives an
        // OK result when this one closes.
        setResult(RESULT_OK);
        super.myReturn(view);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        setResult(RESULT_OK);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns the index of the first entry without a catalog, or the list size when every entry
     * has one; for example catalog, catalog, photo gives 2, and an empty or null list gives 0.
     */
    public int getPosition() {
        int realSize;
        for (int i = 0; caseDatas != null && i < caseDatas.size(); i++) {
            SharedPhotoData data = caseDatas.get(i);
            if (null == data.caseCatalog) {
                return i;
            }
        }
        realSize = caseDatas == null ? 0 : caseDatas.size();
        return realSize;
    }

    /**
     * Asks for a new name for the entry at position, using the password dialog layout as a text
     * prompt. An empty name keeps the dialog open with a toast; otherwise the local store is
     * updated before the server request is sent.
     */
    public void showRenameDialog(final int position) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        // Clearing this flag lets the dialog's text field take focus and bring up the soft
        // keyboard requested at the end.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(R.layout.dialog_pasword);

        final EditText etPassword = (EditText) window.findViewById(R.id.et_password);
        TextView tvTitle = (TextView) window.findViewById(com.pelviren.custom.R.id.tv_title);
        tvTitle.setText(getString(R.string.rename));
        Button btnCancle = (Button) window.findViewById(R.id.btn_cancle);
        Button btnConfirm = (Button) window.findViewById(R.id.btn_confirm);
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etPassword.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(app, SharedPhotoListActivity.this.getString(R.string.empty_file_name), Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                    SharedPhotoData sharedPhotoData = caseDatas.get(position);
                    String url;
                    String json;
                    // the name is written as an escaped JSON string literal
                    String quotedName = new Gson().toJson(name);
                    // An entry with a catalog is renamed as a catalog, otherwise its case is
                    // renamed; each goes to its own server command but shares the same JSON shape
                    // and the same request method.
                    if (null != sharedPhotoData.caseCatalog) {
                        sharedPhotoData.caseCatalog.setName(name);
                        CaseCatalogService.getInstance().save(sharedPhotoData.caseCatalog);
                        url = getUser_2().getServerUrl() + "/?r=appKshow2Case/index&cmd=renameCatelog";
                        // The id is the server sid and the name is inserted already quoted by
                        // Gson, for example a"b is written as "a\"b".
                        json = "[{ \"id\":\"" + sharedPhotoData.caseCatalog.getSid() + "\", \"name\":" + quotedName + " }]";
                        renameCataLog(json, url);
                    } else {
                        sharedPhotoData.caseData.setName(name);
                        CaseService.getInstance().save(sharedPhotoData.caseData);
                        url = getUser_2().getServerUrl() + "/?r=appKshow2Case/index&cmd=renameCase";
                        json = "[{ \"id\":\"" + sharedPhotoData.caseData.getSid() + "\", \"name\":" + quotedName + " }]";
                        renameCataLog(json, url);
                    }
                    initAdapter();
                }
            }
        });
        InputMethodManager imm = (InputMethodManager) etPassword.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etPassword, 0);
    }

    /**
     * Shared by catalog and case renames; the local name was already saved, so the result only
     * changes which toast is shown.
     */
    public void renameCataLog(String json, String url) {
        DialogUtil.showSweetProgressDialog(this, getString(R.string.soft_updating), Color.parseColor("#ff6000"));
        VolleyUtil.doPostJson(url, json, new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {
                DialogUtil.dismissProgressDialog();
                Toast.makeText(getApplicationContext(), SharedPhotoListActivity.this.getString(R.string.update_success), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void failed(VolleyError error) {
                DialogUtil.dismissProgressDialog();
                Toast.makeText(getApplicationContext(), SharedPhotoListActivity.this.getString(R.string.update_failed), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
