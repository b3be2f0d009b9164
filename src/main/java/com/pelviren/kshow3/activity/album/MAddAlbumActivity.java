/*
 * Screen for creating a new album: the user names it, picks background music and a share setting,
 * and adds photos to a grid from a picker or the camera. Saving first asks the server to create
 * the album cover and keeps the returned id in aid; only then are photos uploaded, and each
 * uploaded path is registered with the server through addToNet. The list files backs the grid and
 * keeps an add-button entry last, so files.size() - 1 is the photo count that upload and
 * checkComplete rely on. count tallies finished uploads and registrations, and checkComplete saves
 * the cover and opens AlbumFilterActivity once count reaches that photo count.
 */
package com.pelviren.kshow3.activity.album;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.blankj.utilcode.utils.ToastUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.album.AlbumFilterActivity;
import com.pelviren.kshow.dao.AlbumCoverService;
import com.pelviren.kshow.dao.AlbumService;
import com.pelviren.kshow.model.Album;
import com.pelviren.kshow.model.AlbumCover;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.seletephoto.SelectPhotoActivity;
import com.pelviren.kshow.util.AppUtils;
import com.pelviren.kshow.util.DialogUtil;
import com.pelviren.kshow.util.FileProviderUtil;
import com.pelviren.kshow.util.OSSUploadUtil;
import com.pelviren.kshow.util.SharedPreferencesTool;
import com.pelviren.kshow.util.SimpleOssUploadListener;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow2.R;
import com.pelviren.kshow3.view.AlbumGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 描述：  新建相册
 */
public class MAddAlbumActivity extends BaseActivity implements AlbumGridView.OnCheckedChangeListener {

    @Bind(R.id.et_album_name)
    EditText etAlbumName;
    @Bind(R.id.albumview)
    GridView albumview;
    @Bind(R.id.tv_album_music)
    TextView tvMusic;
    @Bind(R.id.rg_share)
    RadioGroup rgShare;

    /**
     * Wraps the same files list; every change to files is followed by replaceAll so the grid
     * redraws.
     */
    private QuickAdapter<String> adapter;
    /**
     * Photo URI strings, newest first, followed by one add-button entry.
     */
    private List<String> files = new ArrayList<>();
    /**
     * File the camera writes into; set just before the capture intent and read back when request 9
     * returns.
     */
    private File tempFile;
    /**
     * Created only when the server accepts the album, and read by checkComplete, so uploads must
     * not start before addAlbum succeeds.
     */
    private AlbumCover albumCover;
    /**
     * Server id of the new album, sent with every photo registration in addToNet.
     */
    private String aid;
    /**
     * Number of photos whose upload or registration has finished, successful or not.
     */
    private int count;
    /**
     * image_url of the latest addToNet success, used for the album cover.
     */
    private String coverUrl;
    /**
     * Choices offered by showMusic; the chosen entry is sent as music_url when the album is
     * created.
     */
    private String[] musicUrl = {
            "http://media.example/kshow/Summer.mp3",
            "http://media.example/kshow/%20A%20Little%20Story.mp3",
            "http://media.example//kshow/%E5%BC%A0%E9%9B%A8%E7%94%9F%20-%20%E5%A4%A7%E6%B5%B7.mp3",
            "http://media.example/kshow/%E5%A4%8F%E8%96%87%E9%9D%92%20-%20%E8%87%B4%E7%88%B1%E4%B8%BD%E4%B8%9D.mp3"
    };
    // 与 musicUrl 一一对应
    private String[] musicName = {
            "summber",
            "a little story",
            "大海",
            "致爱丽丝",
    };
    /**
     * Defaults to the first track; this initializer must stay below musicUrl, because a field
     * initializer cannot read a field declared after it.
     */
    private String music = musicUrl[0];
    /**
     * Sent as the share parameter of each photo registration, not with the album itself.
     */
    private String share = "1";  // 默认为公开

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_madd_album);
        // Fills the @Bind fields, so it must come before initView, which uses albumview and
        // rgShare.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // 末尾的添加按钮
        files.add("drawable://2131231221");
        initAdapter();
        albumview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the last cell, the add entry, opens the picker; taps on photos do nothing
                // here. With two photos files has three entries, and position 2 opens the dialog.
                if (position == files.size() - 1) {
                    showSelectPic();
                }
            }
        });
        //设置共享
        rgShare.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves share unchanged.
                switch (checkedId){
                    case R.id.rb_yes:
                        share="1";
                        break;
                    case R.id.rb_no:
                        share="0";
                        break;
                }
            }
        });
    }

    private void initAdapter() {
        adapter = new QuickAdapter<String>(this, R.layout.item_add_album_item, files) {
            @Override
            protected void convert(BaseAdapterHelper helper, final String item) {
                imageLoader.displayImage(item, ((ImageView) helper.getView(R.id.iv)));
                ImageView ivDelete = helper.getView(R.id.iv_delete);
                // Entries starting with drawable, such as the add entry, get no delete icon, so
                // the add entry cannot be removed from the grid.
                if (item.startsWith("drawable")) {
                    ivDelete.setVisibility(View.GONE);
                } else {
                    ivDelete.setVisibility(View.VISIBLE);
                }
                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // remove(Object) drops the first equal string, so if the same URI was
                        // added twice one tap removes a single copy.
                        files.remove(item);
                        replaceAll(files);
                    }
                });
            }
        };
        albumview.setAdapter(adapter);
    }

    @Override
    public void onCheckedChanged(Set<String> set) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or camera returns a different result code and changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request codes 8 and 9 match the ones passed in showSelectPic.
                case 8://选择图片
                    picsFromAlbum(data);
                    break;
                case 9://拍照
                    // tempFile is set only on the camera path, so a result arriving without it is
                    // ignored.
                    if (tempFile != null) {
                        picFromCamera();
                    }
                    break;
            }
        }
    }

    //从相册里面选择的图片
    private void picsFromAlbum(Intent data) {
        // The picker returns its choice as an ArrayList of Uri under the fileUris extra.
        ArrayList<Uri> fileUris = (ArrayList<Uri>) data.getExtras().get("fileUris");
        for (Uri u : fileUris) {
            String struri = String.valueOf(u);
            // Inserting at index 0 keeps the add entry last but reverses the picked order: picking
            // A then B gives [B, A, add].
            files.add(0,struri);
        }
        adapter.replaceAll(files);
    }

    //拍照上传
    private void picFromCamera() {
        Uri imageUri = Uri.fromFile(tempFile);
        if (imageUri != null) {
            files.add(0,String.valueOf(imageUri));
            adapter.replaceAll(files);
        }
    }


    /**
     * 上传了所有的照片
     */
    private void upload() {
        SharedPreferencesTool sp = new SharedPreferencesTool(this);
        if (AppUtils.hasNet(this)) {
            List<File> fileList = new ArrayList<>();
            for (int i = 0; i < files.size() - 1; i++) { // 少一张默认的图片
                fileList.add(new File(files.get(i).replace("file://", "")));
            }
            OSSUploadUtil ossUploadUtil = new OSSUploadUtil(this);
            // Callbacks arrive per file: each success registers that file through addToNet, and
            // each failure is counted directly.
            ossUploadUtil.setOSSUploadListener(new SimpleOssUploadListener() {
                @Override
                public void setOnOSSUploadFail() {
                    super.setOnOSSUploadFail();
                    DialogUtil.dismissProgressDialog();
                    Toast.makeText(MAddAlbumActivity.this, "网络异常", Toast.LENGTH_SHORT).show();//上传失败，检测网络
                    // A failed upload still counts as finished and may itself complete the album.
                    count++;
                    checkComplete();
                }

                @Override
                public void setOnOSSMultiUploadSuccess(int position, String serverPath) {
                    // position is not used; the photo is identified only by serverPath.
                    addToNet(serverPath);
                }
            });
            // 按电话号码分类存储照片
            String folderPath = sp.getUserPhone() + File.separator + "album";
            ossUploadUtil.upload(fileList, folderPath);
        }
    }

    public void addToNet(final String imageUrl) {
        // The server path is prefixed with the picture host to form the URL that is both stored
        // locally and sent to the server.
        final String image_url = "http://pic.example/" + imageUrl;
        // aid must already hold the id from addAlbum, and share is read when this request is
        // built, so it reflects the radio choice at upload time.
        String url = getUser_2().getServerUrl() + "/?r=AppAndroid2Kshow/index&cmd=addAlbum&url=" + image_url + "&aid=" + aid + "&priority=1&client_id="
                + getUser_2().getUid() + "&share=" + share;
        VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {
                count++;
                // The server answers with the new photo's id, or no on refusal; that id becomes
                // both id and sid of the locally saved Album.
                if (!TextUtils.isEmpty(response) && !response.equals("no")) {
                    Album album = new Album();
                    album.setAid(aid);
                    album.setFileUrl(image_url);
                    album.setThumbUrl(image_url);
                    album.setId(Long.parseLong(response));
                    album.setSid(response);
                    album.setUserName(getUser_2().getUserName());
                    AlbumService.getInstance().save(album);
                } else {
                    DialogUtil.dismissProgressDialog();
                }
                // The cover takes image_url from the latest success. With 3 photos, completion
                // happens when count reaches 3.
                coverUrl = image_url;
                checkComplete();
            }

            @Override
            public void failed(VolleyError error) {
                // Counts toward the total and may complete the album.
                count++;
                DialogUtil.dismissProgressDialog();
                checkComplete();
            }
        });
    }

    private void checkComplete() {
        // The threshold is the photo count. With 2 photos where one upload fails and the other
        // registers, count goes 1 then 2, and the second callback finishes the album.
        if (count >= files.size() - 1) {
            DialogUtil.dismissProgressDialog();
            ToastUtils.showShortToast("上传成功");
            // coverUrl holds whatever the latest successful registration set, and stays null if
            // none succeeded.
            albumCover.setFileUrl(coverUrl);
            albumCover.setThumbUrl(coverUrl);
            AlbumCoverService.getInstance().save(albumCover);
            // The extras match those addAlbum sends for an album without photos, so both paths
            // open AlbumFilterActivity the same way.
            app.setAlbumPosition(0);
            Intent intent = new Intent(MAddAlbumActivity.this,
                    AlbumFilterActivity.class);
            intent.putExtra("AlbumCoverActivity.albumCover.id", aid);
            intent.putExtra("cover",etAlbumName.getText().toString().trim());
            intent.putExtra("newCover", true);
            intent.putExtra("uid",albumCover.getUid());
            startActivity(intent);
            finish();
        }
    }


    /**
     * 添加相册
     */
    public void addAlbum(final String albumName) {
        // The progress dialog stays up through creation and every upload; the failure and
        // completion paths each dismiss it.
        DialogUtil.showSweetProgressDialog(this, "正在添加", Color.parseColor("#ff6000"));
        // The album name and user name go through Uri.encode, while the music URL is appended as
        // it stands.
        String url = getUser_2().getServerUrl() + "/?r=AppAndroid2Kshow/index&cmd=addAlbumCover&name=" + Uri.encode(albumName) + "&music_url=" + music + "&uid=" + getUser_2().getUid() + "&uname=" + Uri.encode(getUser_2().getName());
        VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {
                // Only a non-empty numeric reply other than no is taken as the new album's id.
                if (!TextUtils.isEmpty(response) && !response.equals("no") && StringUtils.isNumeric(response)) {
                    albumCover = new AlbumCover();
                    aid = response;      // 新建相册id
                    albumCover.setSid(response);
                    albumCover.setId(Long.parseLong(response));
                    albumCover.setName(albumName);
                    albumCover.setUserName(app.getUser_2().getUserName());
                    albumCover.setUid(Integer.parseInt(getUser_2().getUid()));
                    albumCover.setUname(getUser_2().getName());
                    // A size of 1 means the grid holds only the add entry, so there is nothing to
                    // upload and the album is finished at once.
                    if (files == null || files.size() == 1) {
                        AlbumCoverService.getInstance().save(albumCover);
                        app.setAlbumPosition(0);
                        Intent intent = new Intent(MAddAlbumActivity.this, AlbumFilterActivity.class);
                        intent.putExtra("AlbumCoverActivity.albumCover.id",aid);
                        intent.putExtra("cover",etAlbumName.getText().toString().trim());
                        intent.putExtra("newCover", true);
                        intent.putExtra("uid",albumCover.getUid());
                        startActivity(intent);
                        DialogUtil.dismissProgressDialog();
                        ToastUtils.showShortToast("创建成功");
                        finish();
                    } else {
                        // With photos, completion is left to checkComplete once every photo has
                        // been counted.
                        upload();
                    }
                } else {
                    DialogUtil.dismissProgressDialog();
                    ToastUtils.showShortToast("创建失败");
                }
            }

            @Override
            public void failed(VolleyError error) {
                ToastUtils.showShortToast("创建失败");
                DialogUtil.dismissProgressDialog();
            }
        });
    }

    @OnClick({R.id.btn_save, R.id.iv_back,R.id.tv_album_music})
    public void onClick(View view) {
        // Dispatches by view id, and ignores any id other than these three.
        switch (view.getId()) {
            case R.id.btn_save:
                if (TextUtils.isEmpty(etAlbumName.getText().toString())) {
                    ToastUtils.showShortToast("相册名不能为空");
                    break;
                }
                addAlbum(etAlbumName.getText().toString().trim());
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_album_music:
                showMusic();
                break;
        }
    }

    private void showMusic() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.please_select_music);
        builder.setItems(musicName, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which indexes musicUrl and musicName alike, so the two arrays must keep the same
                // order and length.
                music = musicUrl[which];
                tvMusic.setText(musicName[which]);
            }
        });
        builder.show();
    }

    private void showSelectPic() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Index 0 opens the in-app photo picker, and any other index opens the camera.
        String[] takePhoto = {getString(R.string.usePhoto), getString(R.string.takePhoto)};
        builder.setItems(takePhoto, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(which == 0){
                    Intent intent = new Intent(app, SelectPhotoActivity.class);
                    startActivityForResult(intent, 8);
                    return;
                }
                // Named by the current time in milliseconds, so each capture gets a fresh file
                // under the app's storage folder.
                tempFile = new File(app.getStorageUrl() + "/" + System.currentTimeMillis() + ".jpg");
                // The camera gets a provider URI to write to, while onActivityResult later reads
                // tempFile itself.
                Uri u = FileProviderUtil.getPermitFileUri(getApplicationContext(),
                        tempFile);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra("orientation", 0);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
                startActivityForResult(intent, 9);
            }
        });
        builder.show();
    }
}
