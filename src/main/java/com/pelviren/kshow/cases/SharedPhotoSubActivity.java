/*
 * Shows one shared photo folder as a grid of its subfolders and photos, and lets the user open,
 * add, rename and delete them. The folder arrives as a serialized CaseCatalog extra. Its entries
 * are loaded from KshowDataCenter by the folder's server id into caseDatas, which
 * SharedSubPhotoAdapter draws. Changes edit that list, then call initAdapter to redraw. New
 * folders and photos are saved through CaseCatalogService or CaseService and posted with
 * VolleyUtil; photos are first sent to storage by OSSUploadUtil. Server replies write server ids
 * (sid) back onto the folder and the new items, and topCaseCatalog is reused as the JSON envelope
 * of every add request.
 */
package com.pelviren.kshow.cases;

import android.content.Context;
import android.content.DialogInterface;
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
import java.util.Iterator;
import java.util.List;

public class SharedPhotoSubActivity extends BaseActivity {

    /**
     * These views are bound by ViewUtils.inject in onCreate, so they are null until that call
     * returns.
     */
    @ViewInject(R.id.btn_delete_confirm)
    private LinearLayout btnDeleteConfirm;
    @ViewInject(R.id.iv_edit)
    private ImageView ivEdit;
    @ViewInject(R.id.iv_back)
    private ImageView ivBack;
    @ViewInject(com.pelviren.custom.R.id.tv_cancel)
    private TextView tvCancel;
    @ViewInject(R.id.iv_add)
    private ImageView ivAdd;
    @ViewInject(R.id.ll_operate)
    private LinearLayout llOperate;
    @ViewInject(R.id.tv_upload_photo)
    private TextView tvUploadPhoto;
    @ViewInject(com.pelviren.custom.R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.gv)
    private GridView gv;
    @ViewInject(R.id.ll_delete)
    private LinearLayout llDelete;

    /**
     * Created on the first initAdapter call. It stays null when the folder has no sid, because
     * initData then skips initAdapter.
     */
    private SharedSubPhotoAdapter adapter;
    /**
     * When true, grid taps toggle selection instead of opening items; btnClick sets it and
     * initAdapter passes it on to the adapter.
     */
    private boolean editType;
    /**
     * File the camera writes into for request 0x09. It is kept in a field because the result comes
     * back later in onActivityResult.
     */
    private File tempFile;

    /**
     * The folder this screen shows. Add requests reuse it as the JSON envelope, and the server
     * reply writes its new sid back into it.
     */
    private CaseCatalog topCaseCatalog;
    /**
     * Entries of the folder: each SharedPhotoData holds either a caseCatalog (subfolder) or a
     * caseData (photo). New folders and locally saved photos are inserted at getPosition, between
     * the folders and the photos.
     */
    private List<SharedPhotoData> caseDatas;
    /**
     * Server id of the shown folder. It keys KshowDataCenter.loadCasesData and becomes the parent
     * id of new items, and a successful add post replaces it with the id from the reply.
     */
    private String sid;
    /**
     * Local row id of the shown folder. The add posts overwrite the envelope's id, so this copy is
     * put back before the local update.
     */
    private Long topId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shared_sub_photo);
        // Injection must come before initData, which writes into tvTitle.
        ViewUtils.inject(this);
        initData();
        setListener();
    }

    private void initData() {
        topCaseCatalog = (CaseCatalog) getIntent().getSerializableExtra("catalog");
        sid = topCaseCatalog.getSid();
        topId = topCaseCatalog.getId();
        tvTitle.setText(topCaseCatalog.getName());

        // An empty sid leaves caseDatas and the adapter null, so the grid stays empty.
        if (!TextUtils.isEmpty(sid)) {
            caseDatas = KshowDataCenter.loadCasesData(sid);

            initAdapter();
        }
    }

    private void initAdapter() {
        // Builds the adapter once. Later calls only push the current editType and redraw from the
        // same caseDatas list, so callers must mutate that list rather than replace it.
        if (adapter == null) {

            adapter = new SharedSubPhotoAdapter(this, caseDatas);
            adapter.setEditType(editType);
            gv.setAdapter(adapter);
        } else {
            adapter.setEditType(editType);
            adapter.notifyDataSetChanged();
        }
    }

    private void setListener() {
        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // btnClick compares these literal labels with string resources, so a branch runs
                // only when the resource text in the current locale equals the label.
                btnClick("编辑");
            }
        });

        tvUploadPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnClick("选择图片");
            }
        });

        btnDeleteConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnClick("删除");
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnClick("取消");
            }
        });

        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnClick("新建文件夹");
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In edit mode the adapter toggles the tapped item's check state; nothing is
                // opened.
                if (editType) {
                    adapter.checkRefresh(view, position);
                } else {
                    // A position one past the last entry is the extra add cell, which opens the
                    // new-folder dialog; with a null list that cell is position 0.
                    if (position == (caseDatas == null ? 0 : caseDatas.size())) {
                        showAddDialog();
                    } else {
                        SharedPhotoData sharedPhotoData = caseDatas.get(position);
                        Intent intent = new Intent();
                        // A folder opens the list screen with the top catalog, whose catelog list
                        // is replaced by just the tapped subfolder.
                        if (sharedPhotoData.caseData == null) {
                            ArrayList<CaseCatalog> subCatalog = new ArrayList<>();
                            subCatalog.add(sharedPhotoData.caseCatalog);
                            topCaseCatalog.catelog = subCatalog;
                            intent.putExtra("topCatalog", topCaseCatalog);
                            intent.setClass(app, SharedPhotoListActivity.class);
                        } else {
                            // Only photo URLs go to the viewer, so the grid index is shifted down
                            // by the number of folders. For example, [F1, F2, P1, P2] tapped at 3
                            // counts 2 folders and opens index 1, which is P2. This holds while
                            // folders sit ahead of photos.
                            ArrayList<String> fileUrls = new ArrayList<>();
                            int cataLogCount = 0;
                            for (int i = 0; caseDatas != null && i < caseDatas.size(); i++) {
                                SharedPhotoData data = caseDatas.get(i);
                                if (data.caseData != null) {
                                    fileUrls.add(data.caseData.getFileUrl());
                                } else {
                                    cataLogCount++;
                                }
                            }
                            position -= cataLogCount;
                            intent.setClass(app, OrderImageShowActivity.class);
                            intent.putExtra("position", position);
                            intent.putExtra("fileUrls", fileUrls);
                        }
                        // Request 0x0a makes onActivityResult reload the folder from
                        // KshowDataCenter when the opened screen returns RESULT_OK.
                        startActivityForResult(intent, 0x0a);
                        overridePendingTransition(R.anim.left_in, R.anim.left_out);
                    }
                }
            }
        });
    }

    /**
     * Set from the album dialog in onActivityResult and read in saveToLocalAndUpToNet; false
     * blanks the address of uploaded photos.
     */
    private boolean needAddress = true;

    public void btnClick(String text) {
        // Dispatches on the label text. Edit hides the normal toolbar, shows cancel and the delete
        // bar, and redraws in selection mode.
        if (getString(R.string.edit).equals(text)) {
            llOperate.setVisibility(View.GONE);
            tvCancel.setVisibility(View.VISIBLE);
            llDelete.setVisibility(View.VISIBLE);
            editType = true;
            initAdapter();
        } else if (getString(R.string.delete).equals(text)) {
            // Delete needs a network connection; offline, nothing is removed.
            if (!AppUtils.hasNet(this)) {
                Toast.makeText(getApplicationContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
            } else {
                List<SharedPhotoData> selected = adapter.getSelected();
                if (selected == null || selected.size() == 0) {
                    Toast.makeText(SharedPhotoSubActivity.this, getString(R.string.please_choose), Toast.LENGTH_SHORT).show();
                } else {
                    StringBuilder casesIdsBuilder = new StringBuilder();
                    StringBuilder catIdsBuilder = new StringBuilder();
                    // Each item is deleted locally first, and its sid is appended only after that
                    // delete returns. An item whose local delete throws is logged and left out of
                    // the server request, yet is still removed from the list below.
                    for (SharedPhotoData data : selected) {
                        try {
                            if (data.caseData != null) {
                                CaseService.getInstance().deleteOne(data.caseData);
                                casesIdsBuilder.append("," + data.caseData.getSid());
                            } else {
                                CaseCatalogService.getInstance().deleteOne(data.caseCatalog);
                                catIdsBuilder.append("," + data.caseCatalog.getSid());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The list and the grid change at once, before the server answers.
                    // deleteFromNet only reports the outcome.
                    caseDatas.removeAll(selected);
                    editType = false;
                    initAdapter();
                    // Both builders start every id with a comma, so the first character is cut.
                    // For example, ",12,15" becomes "12,15". An empty group is sent as "-1".
                    String caseIds = "-1";
                    if (casesIdsBuilder.toString().length() > 1) {
                        caseIds = casesIdsBuilder.toString().substring(1, casesIdsBuilder.length());
                    }
                    String catIds = "-1";
                    if (catIdsBuilder.toString().length() > 1) {
                        catIds = catIdsBuilder.toString().substring(1, catIdsBuilder.length());
                    }

                    // For example, photos 12 and 15 and no folders give
                    // {"caseids":"12,15","catelogids":"-1"}.
                    String json = "{\"caseids\":\"" + caseIds + "\",\"catelogids\":\"" + catIds + "\"}";
                    deleteFromNet(json);
                    llDelete.setVisibility(View.GONE);
                    tvCancel.setVisibility(View.GONE);
                    llOperate.setVisibility(View.VISIBLE);
                }
            }
        } else if (getString(R.string.cancel).equals(text)) {
            llOperate.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.GONE);
            llDelete.setVisibility(View.GONE);
            editType = false;
            // Clears every check mark so a later edit session starts with nothing selected.
            Iterator<SharedPhotoData> iterator = caseDatas.iterator();
            while (iterator.hasNext()) {
                SharedPhotoData sharedPhotoData = iterator.next();
                sharedPhotoData.isChecked = false;
            }
            initAdapter();
        } else if (getString(R.string.choose_image).equals(text)) {
            addSelect();
        } else if (getString(R.string.create_new_folder).equals(text)) {
            showAddDialog();
        }
    }

    protected void showAddDialog() {
        // The layout is installed after show() through the window, and FLAG_ALT_FOCUSABLE_IM is
        // cleared so the EditText in this AlertDialog can receive the soft keyboard.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(R.layout.dialog_pasword);
        final EditText etPassword = (EditText) window.findViewById(R.id.et_password);
        TextView tvTitle = (TextView) window.findViewById(com.pelviren.custom.R.id.tv_title);
        tvTitle.setText(getString(R.string.enter_folder_name));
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
                    Toast.makeText(app, getString(R.string.empty_file_name), Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                    SharedPreferencesTool sp = new SharedPreferencesTool(SharedPhotoSubActivity.this);
                    String area = sp.getString("city", getString(R.string.without_none));

                    // The new folder's temporary sid is the current time in milliseconds, and its
                    // creation time is a local "yyyy-MM-dd HH:mm:ss" string. Its parent is the
                    // shown folder's sid.
                    String cateLogId = Calendar.getInstance().getTimeInMillis() + "";
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String date = df.format(new Date());

                    CaseCatalog caseCatalog = new CaseCatalog(null, cateLogId,
                            getUser_2().getUserName(), "0", topCaseCatalog.getSid(), name, "0", getUser_2().getSid() + "",
                            getUser_2().getName(), true, area, date);

                    // The folder is saved locally before any network step, so it exists on the
                    // device whether or not the post succeeds.
                    CaseCatalogService.getInstance().save(caseCatalog);

                    // The local row id is kept aside and cleared so the posted JSON carries no
                    // local id. addToNet restores it when the post ends; offline it is put back here.
                    Long id = caseCatalog.getId();
                    caseCatalog.setId(null);
                    final SharedPhotoData data = new SharedPhotoData();
                    data.caseCatalog = caseCatalog;
                    // The new folder goes right after the existing folders. For example, [F1, P1]
                    // gives index 1, so the list becomes [F1, new, P1].
                    int position = getPosition();
                    caseDatas.add(position, data);
                    // Online, the grid is redrawn only once addToNet's post succeeds.
                    if (AppUtils.hasNet(SharedPhotoSubActivity.this)) {
                        addToNet(caseCatalog, id);
                    } else {
                        caseCatalog.setId(id);
                        initAdapter();
                        Toast.makeText(getApplicationContext(), getString(R.string.network_anomaly), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        InputMethodManager inputManager = (InputMethodManager) etPassword.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(etPassword, 0);
    }

    public void showRenameDialog(final int position) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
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
                    Toast.makeText(app, getString(R.string.empty_file_name), Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();

                    // The position indexes caseDatas, so it must match the list as it stands when
                    // confirm is pressed.
                    SharedPhotoData sharedPhotoData = caseDatas.get(position);
                    if (sharedPhotoData.caseCatalog != null) {
                        sharedPhotoData.caseCatalog.setName(name);
                        // The new name is saved locally before the post and the grid redraws right
                        // away. A failed post only shows a toast and leaves the local rename in
                        // place.
                        CaseCatalogService.getInstance().save(sharedPhotoData.caseCatalog);

                        String url = getUser_2().getServerUrl()+ "/?r=appKshow2Case/index&cmd=renameCatelog";
                        // the name is user input, so it is escaped as a JSON string
                        String json = "[{ \"id\":\"" + sharedPhotoData.caseCatalog.getSid() + "\", \"name\":" + new Gson().toJson(name) + " }]";

                        renameCataLog(json, url);
                    } else {
                        sharedPhotoData.caseData.setName(name);
                        CaseService.getInstance().save(sharedPhotoData.caseData);

                        // Photos are renamed through a separate command with the same JSON shape.
                        String url = getUser_2().getServerUrl()+ "/?r=appKshow2Case/index&cmd=renameCase";
                        String json = "[{ \"id\":\"" + sharedPhotoData.caseData.getSid() + "\", \"name\":" + new Gson().toJson(name) + " }]";

                        renameCataLog(json, url);
                    }

                    initAdapter();
                }
            }
        });

        InputMethodManager inputManager = (InputMethodManager) etPassword.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(etPassword, 0);
    }

    private void addSelect() {
        // Offers the camera (index 0) or the in-app photo picker. Each choice returns through
        // onActivityResult under its own request code.
        String[] items = new String[]{getString(R.string.takePhoto), getString(R.string.usePhoto)};
        SweetAlertListDialog sweetAlertListDialog = new SweetAlertListDialog(this);
        sweetAlertListDialog.setAlertTitle(getString(R.string.photoTitle))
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
                            // The photo file is named by the current time in the app's storage
                            // folder. Its FileProvider Uri is given to the camera as EXTRA_OUTPUT,
                            // so the camera writes straight into tempFile.
                            tempFile = new File(app.getStorageUrl() + "/" + System.currentTimeMillis() + ".jpg");
                            Uri u = FileProviderUtil.getPermitFileUri(getApplicationContext(), tempFile);
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra("orientation", 0);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
                            startActivityForResult(intent, 0x09);
                        } else {
                            Intent intent = new Intent(app, SelectPhotoActivity.class);
                            startActivityForResult(intent, 0x08);
                        }
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 0x08: // 从相册
                    // Album photos first ask whether the stored address should be attached. The
                    // dialog cannot be dismissed, so one of the two buttons always sets
                    // needAddress before picsFromAlbum runs.
                    new AlertDialog.Builder(this)
                            .setMessage("是否要上传当前地址？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    needAddress = true;
                                    picsFromAlbum(data);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    needAddress = false;
                                    picsFromAlbum(data);
                                }
                            })
                            .setCancelable(false)
                            .show();
                    break;
                case 0x09: // 从拍照
                    // tempFile is null if no capture was started from this screen instance, and
                    // then the result is dropped.
                    if (tempFile != null) {
                        picFromCamera();
                    }
                    break;
                case 0x0a:
                    // Refills the existing list when there is one, because the adapter holds that
                    // same list object.
                    if (caseDatas != null) {
                        caseDatas.clear();
                        caseDatas.addAll(KshowDataCenter.loadCasesData(sid));
                    } else {
                        caseDatas = KshowDataCenter.loadCasesData(sid);
                    }
                    initAdapter();
                    break;
            }
        }
    }

    private void picFromCamera() {

        Uri imageUri = FileProviderUtil.getPermitFileUri(getApplicationContext(), tempFile);
        if (imageUri != null) {
            ArrayList<Uri> fileUris = new ArrayList<>();
            fileUris.add(Uri.fromFile(tempFile));
            upload(fileUris);
        }
    }

    private void picsFromAlbum(Intent data) {
        // SelectPhotoActivity returns the chosen images as an ArrayList<Uri> extra named
        // "fileUris".
        final ArrayList<Uri> fileUris = (ArrayList<Uri>) data.getExtras().get("fileUris");
        upload(fileUris);
    }

    private void upload(final ArrayList<Uri> fileUris) {
        final SharedPreferencesTool sp = new SharedPreferencesTool(this);
        // A null list does nothing. Offline, the photos are stored only locally through
        // saveToLocal.
        if (fileUris != null) {
            // Remote folder address under which the uploaded files become reachable. It is built
            // from the user's phone number plus a case segment and becomes the base of each
            // photo's URL.
            final String fullFolderPath = "http://pic1.images.example/"
                    + sp.getUserPhone() + File.separator + "case";
            if (AppUtils.hasNet(this)) {
                DialogUtil.showSweetProgressDialog(SharedPhotoSubActivity.this,
                        getString(R.string.adding), Color.parseColor("#ff6000"));
                final List<File> files = new ArrayList<>();
                for (Uri uri : fileUris) {
                    files.add(new File(uri.toString().replace("file://", "")));
                }

                OSSUploadUtil ossUploadUtil = new OSSUploadUtil(this);
                ossUploadUtil.setOSSUploadListener(new SimpleOssUploadListener() {
                    // Counts per-file successes. Records are built and posted only when the count
                    // reaches the number of files, and the counter is reset for reuse.
                    int uploadCount;

                    @Override
                    public void setOnOSSUploadFail() {
                        super.setOnOSSUploadFail();
                        DialogUtil.dismissProgressDialog();
                        Toast.makeText(getApplicationContext(), getString(R.string.network_anomaly_save_to_native), Toast.LENGTH_SHORT).show();
                        // On an upload failure the photos fall back to local records that point at
                        // the device files.
                        saveToLocal(fileUris);
                    }

                    @Override
                    public void setOnOSSMultiUploadSuccess(int position, String serverPath) {
                        uploadCount++;
                        if (uploadCount == files.size()) {
                            DialogUtil.dismissProgressDialog();
                            uploadCount = 0;
                            saveToLocalAndUpToNet(fileUris, fullFolderPath);
                        }
                    }
                });
                // Path inside the storage bucket, relative to the base used in fullFolderPath
                // above.
                String folderPath = sp.getUserPhone() + File.separator + "case";
                ossUploadUtil.upload(files, folderPath);
            } else {
                saveToLocal(fileUris);
            }
        }

    }

    private void saveToLocalAndUpToNet(ArrayList<Uri> fileUris, String fullFolderPath) {
        // This local list shadows the field of the same name, so the shown list is only changed
        // later in sendCasesDataToNet.
        List<SharedPhotoData> caseDatas = new ArrayList<SharedPhotoData>();
        for (Uri uri : fileUris) {

            String casePhotoId = Calendar.getInstance().getTimeInMillis() + "";
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String createTime = dateFormat.format(new Date());

            String thumbUrl = uri.toString();
            String name = new File(thumbUrl.replace("file://", "")).getName();
            thumbUrl = fullFolderPath + "/" + name;

            SharedPreferencesTool sp = new SharedPreferencesTool(this);
            String area = sp.getString("city", getString(R.string.without_none));

            String address = sp.getString("address", getString(R.string.without_none));

            // When the user declined in the album dialog, the address is blank; the city is still
            // sent.
            if (!needAddress) {
                address = "";
            }

            // Users of type "0" get client id "0"; others use their own sid.
            String clientId;
            if ("0".equals(getUser_2().getType())) {
                clientId = "0";
            } else {
                clientId = getUser_2().getSid();
            }
            // The hide flag is "1" unless the app is a custom build whose configured app name
            // equals the fixed name tested below.
            String hide = "1";

            if (CustomVersionUtil.isCustomVersion(this)) {
                if ("奋安K秀".equals(CustomVersionUtil.getCustomVersionEntity(this).getAppName())) {
                    hide = "0";
                }
            }

            Cases cases = new Cases(null, casePhotoId, getUser_2().getUserName(),
                    sid, "", area, address, createTime,
                    "", "", hide, "", thumbUrl, thumbUrl, false, clientId,
                    getUser_2().getName(), true, sid, "");

            SharedPhotoData sharedData = new SharedPhotoData();
            sharedData.caseData = cases;

            // These photos are not saved locally or added to the list yet. That happens in
            // sendCasesDataToNet, whether the post succeeds or fails.
            caseDatas.add(sharedData);
        }

        sendCasesDataToNet(caseDatas);
    }

    private void saveToLocal(ArrayList<Uri> fileUris) {
        // Offline counterpart of saveToLocalAndUpToNet: records keep the device Uri as the image,
        // carry no area or address, and are saved at once.
        List<SharedPhotoData> tmpCases = new ArrayList<>();
        for (Uri uri : fileUris) {
            String casePhotoId = Calendar.getInstance().getTimeInMillis() + "";
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String createTime = dateFormat.format(new Date());

            String thumbUrl = uri.toString();
            String clientId;
            if ("0".equals(getUser_2().getType())) {
                clientId = "0";
            } else {
                clientId = getUser_2().getSid();
            }
            Cases cases = new Cases(null, casePhotoId, getUser_2().getUserName(),
                    sid, "", "", "", createTime,
                    "", "", "1", "", thumbUrl, thumbUrl, false, clientId,
                    getUser_2().getName(), true, sid, "");
            CaseService.getInstance().save(cases);
            SharedPhotoData sharedData = new SharedPhotoData();
            sharedData.caseData = cases;

            tmpCases.add(sharedData);
        }

        // Reversing and inserting after the folders puts the last picked photo first. For example,
        // picks [a, b, c] with list [F1, P1] give [F1, c, b, a, P1].
        Collections.reverse(tmpCases);
        caseDatas.addAll(getPosition(), tmpCases);
        initAdapter();
    }

    /**
     * Posts the new photo records under the shown folder, then writes server ids back. Records are
     * saved locally and added to the list in both outcomes.
     */
    public void sendCasesDataToNet(final List<SharedPhotoData> sharedDatas) {
        DialogUtil.showSweetProgressDialog(this,
                getString(R.string.adding), Color.parseColor("#ff6000"));
        java.util.ArrayList<Cases> catalogs = new java.util.ArrayList<>();
        for (SharedPhotoData data : sharedDatas) {
            catalogs.add(data.caseData);
        }
        // The top catalog serves as the envelope: its cases field is replaced by the new records,
        // and the whole catalog is sent as a one-item JSON array.
        topCaseCatalog.cases = catalogs;

        // An offline folder has no server id yet and is sent without one. Otherwise sid is sent as
        // the id, so it must parse as a long.
        if (topCaseCatalog.getOffline()) {
            topCaseCatalog.setId(null);
        } else {
            topCaseCatalog.setId(Long.parseLong(sid));
        }

        ArrayList<CaseCatalog> topCatalogs = new ArrayList<>();
        topCatalogs.add(topCaseCatalog);
        String json = new Gson().toJson(topCatalogs);

        String url = getUser_2().getServerUrl() + "/?r=appKshow2Case/index&cmd=newaddcase";
        VolleyUtil.doPostJson(url, json, new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {
                DialogUtil.dismissProgressDialog();
                Toast.makeText(SharedPhotoSubActivity.this.getApplicationContext(), getString(R.string.upload_complete), Toast.LENGTH_SHORT).show();

                try {
                    // The reply's first result holds the folder's server id and, in its cases
                    // list, one entry per sent record.
                    CaseCataLogResult caseCataLogResult = new Gson().fromJson(response, CaseCataLogResult.class);
                    if (caseCataLogResult != null) {
                        ArrayList<CaseCatalog> results = caseCataLogResult.result;
                        if (results != null && results.size() > 0) {
                            CaseCatalog caseCatalogResult = results.get(0);

                            topCaseCatalog.setOffline(false);
                            // The folder takes the server id as its sid and gets its local row id
                            // back from topId before the local update.
                            topCaseCatalog.setSid(caseCatalogResult.getId().toString());
                            sid = topCaseCatalog.getSid();
                            topCaseCatalog.setId(topId);
                            CaseCatalogService.getInstance().update(topCaseCatalog);

                            List<Cases> cases = caseCatalogResult.cases;
                            // Returned cases are matched to the sent records by index, so the
                            // reply must keep the sending order. Each record gets its server sid
                            // and the folder sid as cid and fid before being saved.
                            for (int i = 0; cases != null && i < cases.size(); i++) {
                                SharedPhotoData sharedData = sharedDatas.get(i);
                                Cases sharedDataCase = sharedData.caseData;
                                Cases tmpCaseData = cases.get(i);
                                sharedDataCase.setSid(tmpCaseData.getId().toString());
                                sharedDataCase.setOffline(false);
                                sharedDataCase.setCid(sid);
                                sharedDataCase.setFid(sid);
                                CaseService.getInstance().save(sharedDataCase);
                            }

                            getPosition();
                            Collections.reverse(sharedDatas);
                            // Photos added after a post go to the end of the list in reverse
                            // order. If the reply has no result, they are neither saved nor
                            // listed.
                            caseDatas.addAll(caseDatas.size(), sharedDatas);
                            initAdapter();
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(VolleyError error) {
                DialogUtil.dismissProgressDialog();
                Toast.makeText(SharedPhotoSubActivity.this.getApplicationContext(), getString(R.string.upload_fail), Toast.LENGTH_SHORT).show();
                // On failure each record is saved locally as built, still pointing at the remote
                // URL, and appended in the same way.
                for (SharedPhotoData sharedData : sharedDatas) {
                    CaseService.getInstance().save(sharedData.caseData);
                }
                Collections.reverse(sharedDatas);
                caseDatas.addAll(caseDatas.size(), sharedDatas);
                initAdapter();
            }
        });
    }

    /**
     * Posts a newly created subfolder inside the top catalog envelope. subCataId is the folder's
     * local row id, which the caller cleared before the post.
     */
    public void addToNet(final CaseCatalog catalog, final Long subCataId) {
        DialogUtil.showSweetProgressDialog(this,
                getString(R.string.adding), Color.parseColor("#ff6000"));
        java.util.ArrayList<CaseCatalog> catalogs = new java.util.ArrayList<>();
        catalogs.add(catalog);
        topCaseCatalog.catelog = catalogs;
        // Same id rule as in sendCasesDataToNet: no id while offline, otherwise the numeric sid.
        if (topCaseCatalog.getOffline()) {
            topCaseCatalog.setId(null);
        } else {
            topCaseCatalog.setId(Long.parseLong(sid));
        }
        ArrayList<CaseCatalog> topCatalogs = new ArrayList<>();
        topCatalogs.add(topCaseCatalog);
        String json = new Gson().toJson(topCatalogs);

        String url = getUser_2().getServerUrl() + "/?r=appKshow2Case/index&cmd=newaddcase";
        VolleyUtil.doPostJson(url, json, new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {
                DialogUtil.dismissProgressDialog();
                Toast.makeText(SharedPhotoSubActivity.this.getApplicationContext(), getString(R.string.upload_complete), Toast.LENGTH_SHORT).show();

                try {
                    CaseCataLogResult caseCataLogResult = new Gson().fromJson(response, CaseCataLogResult.class);
                    if (caseCataLogResult != null) {
                        ArrayList<CaseCatalog> results = caseCataLogResult.result;
                        if (results != null && results.size() > 0) {
                            CaseCatalog caseCatalogResult = results.get(0);

                            topCaseCatalog.setOffline(false);
                            // The reply carries the top folder's server id, and in its catelog
                            // list the new subfolder's id. Both are written back and updated
                            // locally with their local row ids restored.
                            topCaseCatalog.setSid(caseCatalogResult.getId().toString());
                            topCaseCatalog.setId(topId);
                            CaseCatalogService.getInstance().update(topCaseCatalog);


                            sid = topCaseCatalog.getSid();
                            // The subfolder's parent becomes the just-updated folder sid, and its
                            // own sid comes from the first catelog entry of the reply.
                            catalog.setFId(sid);
                            catalog.setSid(caseCatalogResult.catelog.get(0).getId().toString());
                            catalog.setOffline(false);
                            catalog.setId(subCataId);
                            CaseCatalogService.getInstance().update(catalog);

                            initAdapter();
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(VolleyError error) {
                DialogUtil.dismissProgressDialog();
                Toast.makeText(SharedPhotoSubActivity.this.getApplicationContext(), getResources().getString(R.string.delete_fail), Toast.LENGTH_SHORT).show();
                // On failure only the local row id is restored; the folder stays in the list and
                // in local storage with its temporary sid.
                catalog.setId(subCataId);
            }
        });
    }

    /**
     * Sends the delete request built in btnClick. The local records and the list are already
     * changed, so both outcomes only show a toast.
     */
    public void deleteFromNet(String json) {
        DialogUtil.showSweetProgressDialog(this, getString(R.string.is_delete_data), Color.parseColor("#ff6000"));
        String url = getUser_2().getServerUrl() + "/?r=appKshow2Case/index&cmd=delCases";
        VolleyUtil.doPostJson(url, json, new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {
                DialogUtil.dismissProgressDialog();
                Toast.makeText(SharedPhotoSubActivity.this.getApplicationContext(), getString(R.string.deletesuccess), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void failed(VolleyError error) {
                DialogUtil.dismissProgressDialog();
                Toast.makeText(SharedPhotoSubActivity.this.getApplicationContext(), getString(R.string.delete_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts a rename for either a folder or a photo; the caller picks the command URL. Local data
     * is already updated before the call.
     */
    public void renameCataLog(String json, String url) {
        DialogUtil.showSweetProgressDialog(this, getString(R.string.soft_updating), Color.parseColor("#ff6000"));
        VolleyUtil.doPostJson(url, json, new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {
                DialogUtil.dismissProgressDialog();
                Toast.makeText(SharedPhotoSubActivity.this.getApplicationContext(), getString(R.string.update_success), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void failed(VolleyError error) {
                DialogUtil.dismissProgressDialog();
                Toast.makeText(SharedPhotoSubActivity.this.getApplicationContext(), getString(R.string.update_failed), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns the index of the first photo, which is where new folders and locally saved photos
     * are inserted. For example, [F1, F2, P1] gives 2. An empty or all-folder list gives its size,
     * and a null list gives 0.
     */
    public int getPosition() {
        int i = 0;
        while (caseDatas != null && i < caseDatas.size()) {
            SharedPhotoData data = caseDatas.get(i);
            if (data.caseCatalog == null) {
                return i;
            }
            i++;
        }
        return caseDatas == null ? 0 : caseDatas.size();
    }

    /**
     * Both exits report RESULT_OK to the starting activity. onKeyDown sets it for any key before
     * the base class handles the key.
     */
    @Override
    public void myReturn(View view) {
        setResult(RESULT_OK);
        super.myReturn(view);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        setResult(RESULT_OK);
        return super.onKeyDown(keyCode, event);
    }
}
