/*
 * Shows the pictures of one album cover in a grid, with a panel of tag rows that narrows the grid,
 * and lets users of type "0" add or delete pictures. onCreate finds the views, loads the permitted
 * albums for the cover id from the intent and builds the tag rows from those albums' tag ids, then
 * wires the listeners. The tag adapter calls back into filterAlbum to swap the grid's contents.
 * Adding goes through a picker or the camera, then onActivityResult, an OSS upload and addToNet,
 * which saves each new picture locally and appends it to the grid. Deleting turns on a select mode
 * in the grid adapter, then deleteAlbum sends the chosen ids to the server and removes them
 * locally when the server accepts.
 */
package com.pelviren.kshow.album;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.blankj.utilcode.utils.ToastUtils;
import com.google.gson.Gson;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.business.AlbumBusiness;
import com.pelviren.kshow.dao.AlbumCoverService;
import com.pelviren.kshow.dao.AlbumService;
import com.pelviren.kshow.model.Album;
import com.pelviren.kshow.model.AlbumCover;
import com.pelviren.kshow.model.AlbumTag;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.seletephoto.SelectPhotoActivity;
import com.pelviren.kshow.util.AppUtils;
import com.pelviren.kshow.util.DialogUtil;
import com.pelviren.kshow.util.FileProviderUtil;
import com.pelviren.kshow.util.OSSUploadUtil;
import com.pelviren.kshow.util.SharedPreferencesTool;
import com.pelviren.kshow.util.SimpleOssUploadListener;
import com.pelviren.kshow2.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as click listener for its own buttons and the grid, and as the FilterAlbum callback of
 * the tag adapter, so a tag tap can refilter the grid.
 */
public class AlbumFilterActivity extends BaseActivity implements View.OnClickListener, AlbumFilterAdapter.FilterAlbum, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private TextView tvTitle;
    private ListView lvAlbumTags;
    private GridView gdAlbums;
    private AlbumFilterAdapter albumFilterAdapter;
    private AlbumGridAdapter albumGridAdapter;
    /**
     * Tag ids gathered from the permitted albums; initAlbumGrid fills it and initAlbumTags reads
     * it, so the grid has to be built first.
     */
    private List<String> tagIds = new ArrayList<String>();
    /**
     * Cover id from the intent; it scopes the album query, the filter, the share link, uploads and
     * deletes. onItemClick treats a null value like a filtered grid.
     */
    private String aid;
    private View tagViewContainer;
    private ImageView ivAlbumAdd;
    LinearLayout deleteConfirm;
    private TextView tvShare, tvFilter;
    LinearLayout llDelete;
    private ImageView ivDelete, ivBack;
    private TextView tvCancel;
    private LinearLayout llOperate;
    /**
     * Target file for a camera shot, set just before the camera starts and read back when request
     * code 9 returns.
     */
    private File tempFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_filter);

        // Order matters: initData needs the views found here, and setListener needs the adapters
        // that initData creates.
        initView();
        initData();
        setListener();
    }

    private void initView() {
        tvTitle = (TextView) findViewById(com.pelviren.custom.R.id.tv_title);
        lvAlbumTags = (ListView) findViewById(R.id.lv_album_tags);
        gdAlbums = (GridView) findViewById(R.id.gd_albums);
        tagViewContainer = findViewById(R.id.ll_album_tag);
        ivAlbumAdd = (ImageView) findViewById(R.id.iv_album_add);
        deleteConfirm = (LinearLayout) findViewById(R.id.btn_delete_confirm);
        llDelete = (LinearLayout) findViewById(R.id.ll_delete);
        tvShare = (TextView) findViewById(R.id.tv_share);
        tvFilter = (TextView) findViewById(R.id.tv_filter);
        ivDelete = (ImageView) findViewById(R.id.iv_delete);
        tvCancel = (TextView) findViewById(com.pelviren.custom.R.id.tv_cancel);
        llOperate = (LinearLayout) findViewById(R.id.ll_operate);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        // When the application name equals one fixed value, the share button is hidden.
        if (AppUtils.getApplicationName(this).equals("上海奋维")){
            tvShare.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // Grid before tags, because the tag rows are built from the tag ids that initAlbumGrid
        // collects.
        initAlbumGrid();
        initAlbumTags();
        // Only users whose type is "0" see the add and delete buttons; everyone else can only
        // browse, filter and share.
        if (MyApplication.getApp().getUser_2().getType().equals("0")) {
            ivAlbumAdd.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivAlbumAdd.setVisibility(View.GONE);
            ivDelete.setVisibility(View.GONE);
        }
    }

    private void initAlbumGrid() {
        aid = getIntent().getStringExtra("AlbumCoverActivity.albumCover.id");
        tvTitle.setText(getIntent().getStringExtra("cover"));
        // The albums the current user may see; this same list object becomes the grid adapter's
        // data, so later replaceAll calls change it in place.
        List<Album> albums = AlbumBusiness.getPermitAlbums(aid, getUser_2());
        albumGridAdapter = new AlbumGridAdapter(this, imageLoader, albums);
        gdAlbums.setAdapter(albumGridAdapter);
        tagIds = AlbumBusiness.getAlbumTagIds(albums);
    }

    private void initAlbumTags() {
        String query = getIntent().getStringExtra("query");
        List<AlbumFilterAdapter.AlbumFilterData> albumFilterDatas = AlbumBusiness.getAlbumFilterDataList(tagIds);
        albumFilterAdapter = new AlbumFilterAdapter(this, albumFilterDatas);
        // A non-empty query makes the tag adapter preselect matching tags and filter the grid once
        // its last row is bound.
        if (!TextUtils.isEmpty(query)) {
            albumFilterAdapter.setQuery(query);
        }
        lvAlbumTags.setAdapter(albumFilterAdapter);
        // With no tag rows there is nothing to filter, so the filter toggle is hidden.
        if (albumFilterDatas.size() == 0) {
            tvFilter.setVisibility(View.GONE);
        }
    }

    private void setListener() {

        ivAlbumAdd.setOnClickListener(this);
        albumFilterAdapter.setFilterAlbum(this);
        gdAlbums.setOnItemClickListener(this);
        deleteConfirm.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvFilter.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // getSelectIds runs before toggleDeleteState, so the chosen ids are taken while select
            // mode is still on; it also empties the selection, and the toggle then leaves select
            // mode.
            case R.id.btn_delete_confirm:
                llDelete.setVisibility(View.GONE);
                deleteAlbum(albumGridAdapter.getSelectIds());
                toggleDeleteState();
                break;

            case R.id.iv_album_add:
                addSelect();
                break;

            case R.id.tv_share:
                QRCode qrCode = new QRCode(AlbumFilterActivity.this);

                // The share popup shows a QR code for the link from getProductChangeUrl, with the
                // title text and the cover's thumbnail loaded from local storage.
                AlbumCover albumCover = AlbumCoverService.getInstance().loadOne(aid);
                qrCode.showQrcWindow(v, getProductChangeUrl(), tvTitle.getText().toString(), albumCover.getThumbUrl());
                break;

            case R.id.tv_filter:
                showState();
                break;

            case R.id.iv_delete:
                // The delete icon and the cancel button both just flip select mode; nothing is
                // deleted until the confirm button is pressed.
                toggleDeleteState();
                break;

            case com.pelviren.custom.R.id.tv_cancel:
                toggleDeleteState();
                break;

            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Offers two choices: item 0 opens SelectPhotoActivity with request code 8, and item 1 starts
     * the system camera with request code 9, writing into a new timestamp-named jpg under the
     * app's storage path.
     */
    private void addSelect() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String[] takePhoto = {getString(R.string.usePhoto), getString(R.string.takePhoto)};
        builder.setItems(takePhoto, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    Intent intent = new Intent(app, SelectPhotoActivity.class);
                    startActivityForResult(intent, 8);
                } else {
                    //拍照
                    //步骤一：创建存储照片的文件
                    tempFile = new File(app.getStorageUrl() + "/" + System.currentTimeMillis() + ".jpg");
                    Uri u = FileProviderUtil.getPermitFileUri(getApplicationContext(), tempFile);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//调用android的相机
                    intent.putExtra(MediaStore.Images.ImageColumns.ORIENTATION, 0);//调整
                    // The camera writes into the uri made for tempFile, so picFromCamera can later
                    // read the shot from that same file.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
                    startActivityForResult(intent, 9);
                }
            }
        });
        builder.show();
    }

    /**
     * Builds the share link as a fixed base, then the user's uid, a slash and the cover id; for
     * uid 12 and aid 34 it ends in "12/34".
     */
    private String getProductChangeUrl() {
        StringBuffer buffer = new StringBuffer("http://app.example/wechat_book/#/wechat_book/");
        buffer.append(getUser_2().getUid());
        buffer.append("/");
        buffer.append(aid);
        return buffer.toString();
    }

    /**
     * Toggles the tag panel: it is hidden if the tag list is on screen and shown otherwise.
     */
    private void showState() {
        if (lvAlbumTags.isShown()) {
            tagViewContainer.setVisibility(View.GONE);
        } else {
            tagViewContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called by the tag adapter with the selected tags of each row; replaceAll does not notify the
     * grid itself, so notifyDataSetChanged has to follow it.
     */
    @Override
    public void filterAlbum(Map<Integer, List<AlbumTag>> selectData) {
        List<Album> albums = AlbumBusiness.getFilteredAlbums(selectData, aid);
        albumGridAdapter.replaceAll(albums);
        albumGridAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // In select mode a tap toggles the picture's check mark instead of opening the viewer.
        if (albumGridAdapter.isSelect()) {
            albumGridAdapter.checkItem(position);
        } else {
            // Count of all local pictures for this cover, compared below with the grid's count to
            // tell whether a filter is narrowing the grid; for 20 stored and 6 shown, the viewer
            // gets only those 6.
            int size = AlbumService.getInstance().loadByAid(getUser_2().getUserName(), aid).size();

            app.setAlbumPosition(position);    //保存已选的position
            Album album = (Album) parent.getItemAtPosition(position);
            Intent intent = new Intent(this, AlbumActivity.class);
            intent.putExtra("AlbumCoverActivity.albumCover.id", album.getAid());//封面所在项
            intent.putExtra("title", tvTitle.getText().toString());

            // When the grid is filtered or there is no aid, the viewer gets the grid's current
            // items through the shared AlbumConstantData list and "sort" set to false; otherwise
            // the list is left empty, so the viewer loads the whole album.
            AlbumConstantData.albumsData.clear();
            if ((size != albumGridAdapter.getCount() || null == aid)) {
                for (int i = 0; i < albumGridAdapter.getCount(); i++) {
                    AlbumConstantData.albumsData.add(albumGridAdapter.getItem(i));
                }
                intent.putExtra("sort", false);
            }

            startActivity(intent);

            // Slide animation for the viewer; it has to come right after startActivity to take
            // effect.
            overridePendingTransition(R.anim.left_in, R.anim.left_out);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is Activity.RESULT_OK, so cancelled picks and shots are ignored.
        if (resultCode == -1) {
            switch (requestCode) {

                case 8:
                    picsFromAlbum(data);
                    break;
                case 9:
                    if (tempFile != null){
                        picFromCamera();
                    }
                    break;
            }
        }
    }

    /**
     * Wraps the single camera file in a one-element list so it follows the same upload path as
     * picked photos.
     */
    private void picFromCamera() {
        Uri imageUri = Uri.fromFile(tempFile);
        if (imageUri != null){
            ArrayList<Uri> fileUris = new ArrayList<Uri>();
            fileUris.add(imageUri);
            upload(fileUris);
        }
    }

    private void picsFromAlbum(Intent data){
        // The picker returns its choices as a list of Uris under the "fileUris" extra.
        ArrayList<Uri> fileUris = (ArrayList)data.getExtras().get("fileUris");
        upload(fileUris);
    }

    private void upload(ArrayList<Uri> fileUris) {
        SharedPreferencesTool sp = new SharedPreferencesTool(this);
        if (fileUris != null) {

            if (AppUtils.hasNet(this)) {
                List<File> files = new ArrayList<File>();
                for (Uri uri : fileUris) {
                    files.add(new File(uri.toString().replace("file://", "")));
                }
                OSSUploadUtil ossUploadUtil = new OSSUploadUtil(this);
                ossUploadUtil.setOSSUploadListener(new SimpleOssUploadListener() {
                    // Counts finished uploads; the dialog closes once the count reaches the number
                    // of files, for example after the third success when three files were sent.
                    int count;
                    @Override
                    public void setOnOSSUploadFail() {
                        super.setOnOSSUploadFail();
                        DialogUtil.dismissProgressDialog();
                        Toast.makeText(getApplicationContext(), "图片上传异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void setOnOSSMultiUploadSuccess(int position, String serverPath) {
                        count++;

                        // Each file is registered with the server as soon as its own upload
                        // succeeds, not after the whole batch.
                        addToNet(serverPath);

                        if (count>=files.size()){
                            DialogUtil.dismissProgressDialog();
                        }
                    }
                });
                DialogUtil.showSweetProgressDialog(this,"正在添加",Color.parseColor("#ff6000"));
                String folderPath = sp.getUserPhone() + File.separator + "album";
                ossUploadUtil.upload(files, folderPath);
            } else {
                Toast.makeText(this, "请联网后操作", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 添加到服务器
     */
    public void addToNet(String imageUrl){
        // The returned server path is prefixed with the picture host to form the full image url,
        // which is sent as the addAlbum command with the cover id, priority 1 and the user's uid.
        final String image_url = "http://pic1.app.example/"+imageUrl;
        String url = getUser_2().getServerUrl()+ "/?r=AppAndroid2Kshow/index&cmd=addAlbum&url="+image_url+"&aid="+aid+
                "&priority=1&client_id=" + getUser_2().getUid();
        VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {
                // An empty reply or "no" counts as failure and changes nothing; any other reply is
                // the new picture's id, parsed as a long for id and kept as text for sid, so a
                // non-numeric reply throws here.
                if (!TextUtils.isEmpty(response) && !response.equals("no")) {
                    ToastUtils.showShortToast("上传成功");
                    Album album = new Album();
                    album.setAid(aid);
                    album.setFileUrl(image_url);
                    album.setThumbUrl(image_url);
                    album.setId(Long.parseLong(response));
                    album.setSid(response);
                    album.setUserName(getUser_2().getUserName());

                    // The new picture also becomes the cover's image; both records are saved
                    // locally before the picture is appended to the grid.
                    AlbumCover cover = AlbumCoverService.getInstance().loadOne(aid);
                    cover.setFileUrl(image_url);
                    AlbumCoverService.getInstance().save(cover);

                    AlbumService.getInstance().save(album);
                    albumGridAdapter.add(album);
                }
            }

            @Override
            public void failed(VolleyError error) {
                Log.i("error",String.valueOf(error.getMessage()));
                DialogUtil.dismissProgressDialog();
            }
        });
    }

    /**
     * 删除图片
     */
    public void deleteAlbum(final List<Long> albumIds) {
        // An empty selection sends no request. The ids go into the query as a JSON array, for
        // example [5,9].
        if (albumIds.size() == 0)
            return;
        Gson gson = new Gson();
        String ids = gson.toJson(albumIds);
        DialogUtil.showSweetProgressDialog(this,"正在删除", Color.parseColor("#ff6000"));
        String url = getUser_2().getServerUrl() + "/?r=AppAndroid2Kshow/index&cmd=deleteAlbums&ids=" + ids;
        VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {
                try {
                    DialogUtil.dismissProgressDialog();
                    String msg = new JSONObject(response).getString("msg");
                    // Local rows and grid items are removed only when the reply's msg is "yes";
                    // any other msg just shows the failure toast.
                    if ("yes".equals(msg)) {
                        for (Long id : albumIds) {
                            AlbumService.getInstance().deleteOne(id);
                        }
                        albumGridAdapter.deleteAlbums(albumIds);
                        ToastUtils.showShortToast(getString(R.string.deletesuccess));
                    } else {
                        ToastUtils.showShortToast(getString(R.string.delete_fail));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(VolleyError error) {
                error.printStackTrace();
                ToastUtils.showShortToast("删除失败");
                DialogUtil.dismissProgressDialog();
            }
        });
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        toggleDeleteState();
        // Returning true marks the long press as handled.
        return true;
    }
    /**
     * 删除状态切换
     */
    private void toggleDeleteState(){
        // Select mode shows the delete bar and the cancel button and hides the normal operation
        // bar; leaving it reverses all three.
        if (albumGridAdapter.isSelect()) {
            albumGridAdapter.setCheck(false);
            llDelete.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            llOperate.setVisibility(View.VISIBLE);
        } else {
            albumGridAdapter.setCheck(true);
            llDelete.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
            llOperate.setVisibility(View.GONE);
        }
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        // Empties the static list handed to the viewer in onItemClick so items from this screen
        // are not left in it.
        AlbumConstantData.albumsData.clear();
    }
}
