/*
 * Shows catalogs in a left list and the selected catalog's accessories in a right grid, both read
 * from the local services. The position field marks the selected catalog, and photo adds and
 * catalog deletion use it. A new image comes from the camera (request 9) or the gallery (request
 * 10), then passes through AddAccessImageActivity (request 1111), after which the grid reloads.
 * Adding or deleting catalogs and accessories posts JSON to the server. The local store and the
 * adapters change only when the reply has status 1.
 */
package com.pelviren.kshow.roughhouse;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.dao.AccessCatalogService;
import com.pelviren.kshow.dao.AccessService;
import com.pelviren.kshow.model.Access;
import com.pelviren.kshow.model.AccessCatalog;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.order2.OrderImageShowActivity;
import com.pelviren.kshow.roughhouse.adapter.AccessCatalogShowAdapter;
import com.pelviren.kshow.roughhouse.adapter.AccessShowAdapter;
import com.pelviren.kshow.util.DialogUtil;
import com.pelviren.kshow.util.LogUtil;
import com.pelviren.kshow.util.PhotoUtil;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow.util.ToastUtil;
import com.pelviren.kshow.view.sweetalert.SweetAlertListDialog;
import com.pelviren.kshow2.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AccessListActivity extends BaseActivity {

    @Bind(R.id.lv_access)
    ListView lvAccess;
    @Bind(R.id.gv_access)
    GridView gvAccess;
    @Bind(R.id.ll_delete)
    LinearLayout llDelete;
    @Bind(R.id.tv_manage)
    TextView tvManage;
    @Bind(R.id.et_access_name)
    EditText etAccessName;

    /**
     * Adapter for the catalog list; it also holds the selected-row highlight and the manage-mode
     * flag.
     */
    private AccessCatalogShowAdapter leftAdapter;
    private AccessShowAdapter rightAdapter;
    /**
     * Accessories of the catalog at position. It stays null when no catalogs were loaded at start.
     */
    private List<Access> accessList;
    private List<AccessCatalog> accessCatalogList;
    /**
     * Camera output file, set when the camera option is chosen and read when request 9 returns.
     */
    private File tempFile;
    /**
     * Index into accessCatalogList of the selected catalog. It starts at 0, which matches the
     * first catalog that initData loads.
     */
    private int position = 0;
    /**
     * Holds the selection from delete() until the server replies, so the success callback removes
     * exactly the items that were sent.
     */
    List<Access> deleteList;

    /**
     * Holds the most recently created activity. Nothing in this class clears it.
     */
    public static AccessListActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_access_list);
        ButterKnife.bind(this);
        instance = this;

        initData();
    }

    private void initData() {
        accessCatalogList = AccessCatalogService.getInstance().loadAllNot();

        // The grid first shows the first catalog's accessories. With no catalogs, accessList stays
        // null and the grid adapter is built without items.
        if (accessCatalogList != null && accessCatalogList.size() > 0) {
            accessList = AccessService.getInstance().loadByCid(accessCatalogList.get(0).getSid());
        }
        leftAdapter = new AccessCatalogShowAdapter(this, accessCatalogList);
        rightAdapter = new AccessShowAdapter(this, accessList);
        lvAccess.setAdapter(leftAdapter);
        gvAccess.setAdapter(rightAdapter);
        lvAccess.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped catalog's accessories are reloaded from the store each time. The
                // index is saved so later photo adds go to this catalog.
                accessList = AccessService.getInstance().loadByCid(accessCatalogList.get(position).getSid());
                AccessListActivity.this.position = position;
                leftAdapter.setSelectPosition(position);
                rightAdapter.replaceAll(accessList);
            }
        });

        gvAccess.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The viewer gets a list holding only the tapped accessory's file url.
                ArrayList<String> fileUrls = new ArrayList<>();
                fileUrls.add(accessList.get(position).getFileUrl());
                Intent intent = new Intent();
                intent.putExtra("position", position);
                intent.putStringArrayListExtra("fileUrls",fileUrls);
                intent.setClass(AccessListActivity.this, OrderImageShowActivity.class);
                startActivity(intent);
                // Called right after startActivity so the slide animation applies to this
                // transition.
                overridePendingTransition(R.anim.left_in, R.anim.left_out);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_add_access, R.id.tv_cancel, R.id.tv_delete,R.id.tv_manage,R.id.tv_add_catalog})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add_access:
                showSelectDialog();
                break;
            case R.id.tv_manage:
                // Manage mode hides the manage button, shows the delete bar and turns on selection
                // in both adapters. Cancel reverses all of this.
                tvManage.setVisibility(View.GONE);
                llDelete.setVisibility(View.VISIBLE);
                rightAdapter.setSelected(true);
                leftAdapter.setSelect(true);
                break;
            case R.id.tv_cancel:
                tvManage.setVisibility(View.VISIBLE);
                llDelete.setVisibility(View.GONE);
                rightAdapter.setSelected(false);
                leftAdapter.setSelect(false);
                break;
            case R.id.tv_delete:
                // The delete bar is hidden before the request is sent. Selection mode ends in
                // delete() when nothing is selected, or in initSelectStatues after the server
                // confirms.
                tvManage.setVisibility(View.VISIBLE);
                llDelete.setVisibility(View.GONE);
                delete();
                break;
            case R.id.tv_add_catalog:
                // The name is trimmed first, so surrounding spaces are never sent to the server.
                String catalogName = etAccessName.getText().toString().trim();
                if (!StringUtils.isStringEmpty(catalogName)) {
                    addCatalog(catalogName);
                }
                break;
        }
    }

    //选择照片
    private void selectPhoto() {
        Intent i = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 10 sends the gallery result to the matching case in onActivityResult.
        startActivityForResult(i, 10);
    }

    //选择弹窗
    private void showSelectDialog() {
        // Index 0 is the camera and index 1 is the gallery; the item handler below checks the same
        // order.
        final String[] items = {getString(R.string.takePhoto), getString(R.string.usePhoto)};
        SweetAlertListDialog alertListDialog = new SweetAlertListDialog(this);
        alertListDialog.setAlertTitle(getString(R.string.photoTitle))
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
                    public void onItemClick(SweetAlertListDialog sweetAlertListDialog, int position) {
                        sweetAlertListDialog.dismiss();
                        // Index 0 opens the camera with request code 9 and keeps the returned file
                        // in tempFile for onActivityResult. Any other index opens the gallery.
                        if (position == 0) {
                            //拍照
                            tempFile = PhotoUtil.useCamera(app, AccessListActivity.this, 9);
                        } else {
                            //相册
                            selectPhoto();
                        }
                    }
                })
                .show();


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. A cancelled camera, gallery or add screen leaves
        // everything as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 9:
                    if (tempFile != null && !accessCatalogList.isEmpty()) {
                        Intent intent = new Intent(this, AddAccessImageActivity.class);
                        intent.putExtra("path", "file://" + tempFile.getAbsolutePath());
                        intent.putExtra("cid", accessCatalogList.get(position).getSid());
                        // Request 1111 brings control back to the reload case below once the image
                        // has been added.
                        startActivityForResult(intent, 1111);
                    } else {
                        Toast.makeText(AccessListActivity.this, getString(R.string.get_file_fail), Toast.LENGTH_LONG).show();
                    }
                    break;
                case 10:
                    // 图库
                    if (data != null && !accessCatalogList.isEmpty()) {
                        // 得到图片的全路径
                        Uri uri = data.getData();
                        // The picked content uri is queried for its _data column to get a file
                        // path. getColumnIndexOrThrow throws if the provider has no such column.
                        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            String picPath = cursor.getString(cursor
                                    .getColumnIndexOrThrow("_data"));
                            Intent intent = new Intent(this, AddAccessImageActivity.class);
                            intent.putExtra("path", "file://" + picPath);
                            intent.putExtra("cid", accessCatalogList.get(position).getSid());
                            startActivityForResult(intent, 1111);
                            Log.i("uri", picPath);

                        }
                        // The cursor is closed whether or not a row was found.
                        if (cursor != null) {
                            cursor.close();
                        }
                    } else {
                        Toast.makeText(AccessListActivity.this, getString(R.string.get_file_fail), Toast.LENGTH_LONG).show();
                    }
                    break;
                case 1111:
                    // Position has not changed since the add screen opened, so the grid reloads
                    // the same catalog with the new image.
                    accessList = AccessService.getInstance().loadByCid(accessCatalogList.get(position).getSid());
                    rightAdapter.replaceAll(accessList);
                    break;
            }
        }
    }

    /**
     * Clears every remaining accessory's select flag, redraws the grid and ends selection mode in
     * both adapters.
     */
    private void initSelectStatues() {
        for (Access access : accessList) {
            access.setSelect(false);
        }
        rightAdapter.replaceAll(accessList);
        rightAdapter.setSelected(false);
        leftAdapter.setSelect(false);
    }

    /**
     * Joins the selected sids with commas and no trailing comma. For sids 7 and 9, i=0 appends
     * "7," and i=1 is the last, appending "9", which gives "7,9". An empty selection only ends
     * selection mode and sends nothing.
     */
    private void delete() {
        deleteList = rightAdapter.getSelectList();
        if (deleteList.size() == 0) {
            rightAdapter.setSelected(false);
            leftAdapter.setSelect(false);
        } else {
            String ids = "";
            for (int i = 0; i < deleteList.size(); i++) {
                if (i == deleteList.size() - 1) {
                    ids = ids + deleteList.get(i).getSid();
                } else {
                    ids = ids + deleteList.get(i).getSid() + ",";
                }
            }

            deleteAccess(ids);
        }
    }

    private void addCatalog(final String name) {
        String url = "http://api.server.example/KS_Mobile_Slim/1.0.1/accesso/addAccessoCatelog";
        JSONObject object = new JSONObject();
        try {
            object.put("name", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        DialogUtil.showProgressDialog(this, "正在添加...");
        // The progress dialog stays up until the server reply or the network error closes it.
        VolleyUtil.doPostJson(url, json, new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {
                DialogUtil.dismissProgressDialog();
                if (!TextUtils.isEmpty(response)) {
                    LogUtil.d("test", response);
                    try {
                        JSONObject object = new JSONObject(response);
                        int status = object.getInt("status");
                        if (status == 1) {
                            // On status 1 the catalog is built from the server's data value and
                            // the typed name, saved locally and appended at the end of the left
                            // list. The input is cleared only in this case. Other statuses change
                            // nothing.
                            AccessCatalog accessCatalog = new AccessCatalog(null, object.getString("data"), name,"","0","");
                            AccessCatalogService.getInstance().save(accessCatalog);
                            accessCatalogList.add(accessCatalog);
                            leftAdapter.replaceAll(accessCatalogList);
                            etAccessName.setText("");
                            ToastUtil.showToast(AccessListActivity.this, "添加成功");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    ToastUtil.showToast(AccessListActivity.this, "添加失败");
                }
                DialogUtil.dismissProgressDialog();
            }

            @Override
            public void failed(VolleyError error) {
                DialogUtil.dismissProgressDialog();
                ToastUtil.showToast(AccessListActivity.this, "网络异常");
            }
        });
    }

    private void deleteAccess(String ids) {
        String url = "http://api.server.example/KS_Mobile_Slim/1.0.1/accesso/deleteAccesso";
        JSONObject object = new JSONObject();
        try {
            object.put("ids", ids);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        DialogUtil.showProgressDialog(this, "正在删除...");
        // Accessories are removed locally only after the server confirms, so a network error
        // leaves the selection and the grid as they were.
        VolleyUtil.doPostJson(url, json, new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {
                DialogUtil.dismissProgressDialog();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject object = new JSONObject(response);
                        int status = object.getInt("status");
                        if (status == 1) {
                            // Removes the sent items from the store and from the shown list, then
                            // empties deleteList before initSelectStatues redraws the grid.
                            AccessService.getInstance().deleteList(deleteList);
                            accessList.removeAll(deleteList);
                            deleteList.clear();
                            initSelectStatues();
                            ToastUtil.showToast(AccessListActivity.this, "删除成功");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    ToastUtil.showToast(AccessListActivity.this, "删除失败");
                }
                DialogUtil.dismissProgressDialog();
            }

            @Override
            public void failed(VolleyError error) {
                DialogUtil.dismissProgressDialog();
                ToastUtil.showToast(AccessListActivity.this, "网络异常");
            }
        });
    }

    /**
     * Takes an index into accessCatalogList. The same index is read again when the reply arrives,
     * so the list must not change while the request is in flight.
     */
    public void deleteAccessCatalog(final int position) {
        String url = "http://api.server.example/KS_Mobile_Slim/1.0.1/accesso/deleteAccessoCatelog";
        JSONObject object = new JSONObject();
        try {
            object.put("id", accessCatalogList.get(position).getSid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        DialogUtil.showProgressDialog(this, "正在删除...");
        VolleyUtil.doPostJson(url, json, new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {
                DialogUtil.dismissProgressDialog();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject object = new JSONObject(response);
                        int status = object.getInt("status");
                        if (status == 1) {
                            AccessCatalogService.getInstance().deleteOne(accessCatalogList.get(position));
                            accessCatalogList.remove(position);
                            // Keeps position on the same catalog. If the current index is 2,
                            // deleting 0 makes it 1, and deleting 3 leaves it at 2. Deleting index
                            // 2 itself resets it to 0 and reloads the grid from the new first
                            // catalog, or shows an empty grid when no catalog is left.
                            if (position == AccessListActivity.this.position) {
                                AccessListActivity.this.position = 0;
                                accessList = accessCatalogList.isEmpty() ? new ArrayList<Access>()
                                        : AccessService.getInstance().loadByCid(accessCatalogList.get(0).getSid());
                                rightAdapter.replaceAll(accessList);
                            } else if (position < AccessListActivity.this.position) {
                                AccessListActivity.this.position--;
                            }
                            leftAdapter.replaceAll(accessCatalogList);
                            // The highlight is applied again after replaceAll, so the left list
                            // marks the catalog the grid now shows.
                            leftAdapter.setSelectPosition(AccessListActivity.this.position);
                            ToastUtil.showToast(AccessListActivity.this, "删除成功");
                        } else {
                            ToastUtil.showToast(AccessListActivity.this, "删除失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    ToastUtil.showToast(AccessListActivity.this, "删除失败");
                }
                DialogUtil.dismissProgressDialog();
            }

            @Override
            public void failed(VolleyError error) {
                DialogUtil.dismissProgressDialog();
                ToastUtil.showToast(AccessListActivity.this, "网络异常");
            }
        });
    }
}
