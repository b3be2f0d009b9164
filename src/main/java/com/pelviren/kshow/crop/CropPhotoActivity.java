/*
 * Crop screen: it loads the image passed as intent data into a CropView, and the "cropFlag" extra
 * decides what saving does. Room flags store the crop points in a Room record or hand them back to
 * ProductInRoomActivity's static instance. The product flag cuts the selected part into a JPEG
 * file. With a network, that file is uploaded through OSSUploadUtil and then registered with the
 * server by saveRemoteProduct; without one, it is saved as a local Product. Preset crop areas come
 * from the static areaPoint, which the caller must set before starting this activity.
 */
package com.pelviren.kshow.crop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.blankj.utilcode.utils.ToastUtils;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.dao.ProductService;
import com.pelviren.kshow.dao.RoomService;
import com.pelviren.kshow.message.StartRoomMsg;
import com.pelviren.kshow.model.Product;
import com.pelviren.kshow.model.Room;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.room.ProductInRoomActivity;
import com.pelviren.kshow.util.AppUtils;
import com.pelviren.kshow.util.DialogUtil;
import com.pelviren.kshow.util.OSSUploadUtil;
import com.pelviren.kshow.util.PhotoUtil;
import com.pelviren.kshow.util.PointUtils;
import com.pelviren.kshow.util.SharedPreferencesTool;
import com.pelviren.kshow.util.SimpleOssUploadListener;
import com.pelviren.kshow.util.ViewMoveUtil;
import com.pelviren.kshow.view.NumberProgressBar;
import com.pelviren.kshow2.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** 裁剪界面 */
public class CropPhotoActivity extends BaseActivity implements View.OnClickListener {
    protected static final String TAG = CropPhotoActivity.class.getSimpleName();

    /**
     * Values of the "cropFlag" extra; a missing extra reads as 0, which matches none of them, so
     * saving only finishes the screen.
     */
    public static final int CROP_PRODUCT = 1;
    public static final int CROP_ROOM = 2;
    public static final int CROP_WITH_ROOM = 3;
    public static final int CROP_WITH_PHOTO = 4;
    private int cropFlag;
    private CropView cropView;

    /**
     * Static so it can be filled by CropPhotoManager before launch; it keeps its value across
     * launches until reassigned.
     */
    public static ArrayList<ArrayList<PointF>> areaPoint;
    private View btnReturn;
    private View ivAddCrop;
    private View ivCancelCrop;
    private View ivDeleteCrop;
    private View ivRotate;
    private View ivSaveCrop;
    private View ivTakeOk;
    private LinearLayout llTool;
    private Uri imageUrl = null; //原图用来裁剪


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_photo);
        // initView must run before initData, because initData writes into cropView.
        initView();
        initData();
        setListener();
    }

    private void setListener() {
        ivAddCrop.setOnClickListener(this);
        ivDeleteCrop.setOnClickListener(this);
        ivSaveCrop.setOnClickListener(this);
        ivCancelCrop.setOnClickListener(this);
        ivTakeOk.setOnClickListener(this);
        ivRotate.setOnClickListener(this);
    }

    private void initData() {
        Intent intent = getIntent();
        cropFlag = intent.getIntExtra("cropFlag",0);
        imageUrl = intent.getData();
        // Without intent data no image is loaded and the toolbar setup in handleCropFlag is
        // skipped.
        if (imageUrl != null) {
            cropView.setNetUri(imageUrl.toString());
            handleCropFlag();

        }
    }

    private void handleCropFlag() {
        if(cropFlag == CROP_WITH_ROOM ||cropFlag == CROP_WITH_PHOTO){
            if (areaPoint != null) {
                // Only applies when a caller has supplied areas; the point lists are converted by
                // PointUtils into the float arrays CropView expects.
                List<float[]> dstList = PointUtils.sortMatrixPoints(areaPoint);
                cropView.setDstList(dstList);
            }
            // These two modes show the editing toolbar and hide the single confirm and return
            // buttons.
            llTool.setVisibility(View.VISIBLE);
            ivTakeOk.setVisibility(View.GONE);
            btnReturn.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SimpleDateFormat")
    public String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // Produces a 14-digit second-resolution stamp, so two calls within the same second return
        // the same string.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        return dateFormat.format(date);
    }

    public void saveCrop() {
        // Set only on the product upload path, where the asynchronous callbacks, not this method,
        // close the screen.
        boolean isUploadProduct = false;
        if (cropFlag == CROP_WITH_PHOTO) {
            String areaPoints = cropView.getCropPoints(); //获得裁剪区域数据
            // The image URI fills both image fields, and the crop point string from CropView is
            // stored with the room.
            Room room = new Room(null, "" + Calendar.getInstance().getTimeInMillis(), getUser_2().getUserName(), "777779", getPhotoFileName(), imageUrl.toString(), imageUrl.toString(), areaPoints,
                    "0", "","", "1", "123", "0", "1", "", false);//商品属性，登录用户的，房间属性
            RoomService.getInstance().save(room);
            // Marks for the rest of the app that a room was just added; the full image URI is
            // published through ProductInRoomActivity's static field.
            app.setCropFlag("addRoom");//标志是否从裁剪返回的
            ProductInRoomActivity.takePhotoUrl = imageUrl.toString();//拍摄好的大图

            // Offline, the image is also registered with the gallery through PhotoUtil.
            if (!AppUtils.hasNet(this)) {
                PhotoUtil.galleryAddPic(imageUrl, this);
            }
        } else if (cropFlag == CROP_WITH_ROOM) {
            String areaPoints = cropView.getCropPoints(); //获得裁剪区域数据
            String boundingArea = cropView.getBoundingAreas();
            // Calls the static ProductInRoomActivity instance directly, so that activity must
            // already exist when this mode is used.
            ProductInRoomActivity.productInRoomActivity.setAreaPoints(areaPoints,boundingArea);
        } else if (cropFlag == CROP_ROOM) {
            String areaPoints = cropView.getCropPoints(); //获得裁剪区域数据
            Room room = new Room(null, "" + Calendar.getInstance().getTimeInMillis(), getUser_2().getUserName(), "777779", getPhotoFileName(), imageUrl.toString(), imageUrl.toString(), areaPoints,
                    "0", "","", "1", "123", "0", "1", "", false);
            RoomService.getInstance().save(room);
            app.setRoomCatalogId("777779");

            if (!AppUtils.hasNet(this)) {
                PhotoUtil.galleryAddPic(imageUrl, this);
            }
        } else if (cropFlag == CROP_PRODUCT) {
            Bitmap proSubBitmap = cropView.getSubsetBitmap();
            // Both failure checks show a toast and return before the finish block, so the user
            // stays on the crop screen.
            if (proSubBitmap == null) {
                ToastUtils.showShortToastSafe("暂无图片");
                return;
            }
            File tempFile = saveBitmap(proSubBitmap);
            if (tempFile == null) {
                ToastUtils.showShortToastSafe("图片保存失败");
                return;
            }
            // With a network the upload callbacks take over; otherwise the product is stored on
            // the device right away.
            if (AppUtils.hasNet(this)) {
                isUploadProduct = true;
                uploadProduct(tempFile);
            } else {
                saveLocalProduct(tempFile);
            }
        }
        //上传商品过程中不进行finish操作。上传成功后会在saveRemoteProduct回调
        if (!isUploadProduct) {
            setResult(RESULT_OK);
            finish();
            overridePendingTransition(R.anim.right_in, R.anim.right_out);
            boolean shouldStartRoom = getIntent().getBooleanExtra("shouldStartRoom", false);
            if (shouldStartRoom) {
                //如果来自商品界面
                EventBus.getDefault().postSticky(new StartRoomMsg());
            }
        }
    }

    private void saveLocalProduct(File tempFile) {
        Uri uri = Uri.parse("file://" + tempFile.getAbsolutePath().trim());
        // Same field layout as the record built in saveRemoteProduct, except for the timestamp id,
        // the local URI, the current date and the boolean that is true here and false there.
        Product product = new Product(null, "" + Calendar.getInstance().getTimeInMillis(), getUser_2().getUserName(), "777777", tempFile.getName(),
                uri.toString(), uri.toString(), "0", "0", "0", "''", false, new Date().toString(), "0", app.getUser_2().getUid(), true, "0","");
        ProductService.getInstance().save(product);
        //刷新商品列表
        app.setProCatalogId("777777");
        // 最后通知图库更新
        PhotoUtil.galleryAddPic(tempFile.getPath(), this);
        Toast.makeText(this, R.string.offline_product_save_success, Toast.LENGTH_SHORT).show();
    }

    private void uploadProduct(final File file) {
        OSSUploadUtil ossUploadUtil = new OSSUploadUtil(this);
        ossUploadUtil.setOSSUploadListener(new SimpleOssUploadListener() {
            private NumberProgressBar npb;
            @Override
            public void setOnOSSUploadStart() {
                npb=DialogUtil.showNumberProgressDialog(CropPhotoActivity.this);
            }

            @Override
            public void setOnOSSUploading(int progress) {
                npb.setProgress(progress);
            }

            @Override
            public void setOnOSSUploadSuccess(String serverPath) {
                DialogUtil.dismissNumberProgressDialog();
                // The returned server path is prefixed with a fixed image host to form the public
                // URL passed on.
                String fileUrl = "http://pic1.images.example/" + serverPath;
                saveRemoteProduct(fileUrl,file);
            }

            @Override
            public void setOnOSSUploadFail() {
                DialogUtil.dismissNumberProgressDialog();
                //上传失败，保存本地
                saveLocalProduct(file);
                CropPhotoActivity.this.finish();
            }
        });
        SharedPreferencesTool sp = new SharedPreferencesTool(this);
        // Uploads go into a per-user folder, the stored phone followed by "/product".
        String folderPath = sp.getUserPhone() + File.separator + "product";
        ossUploadUtil.upload(file, folderPath);
    }

    /**保存商品到服务器*/
    protected void saveRemoteProduct(final String fileUrl, final File file) {
        // The endpoint is built from the logged-in user's server URL.
        String url = app.getUser_2().getServerUrl()+"/?r=AppAndroidKshow/index&cmd=uploadProduct";
        Map<String, String> params = new HashMap<String, String>();
        params.put("client_id", app.getUser_2().getUid());
        params.put("name", file.getName());
        params.put("file_url", fileUrl);
        VolleyUtil.doPost(url, params, new VolleyUtil.CallBack() {

            @Override
            public void success(String response) {
                JSONObject jsonObj = null;
                try {
                    jsonObj = new JSONObject(response);
                    String msg = jsonObj.getString("msg");
                    // An empty or "no" reply only shows a toast and leaves the screen open; any
                    // reply other than "yes" does nothing more.
                    if (TextUtils.isEmpty(msg) || msg.equals("no")) {
                        Toast.makeText(getApplicationContext(), R.string.upload_fail, Toast.LENGTH_SHORT).show();
                    } else if (msg.equals("yes")) {
                        // The server's id and create_time replace the local timestamp values; a
                        // missing key throws JSONException and falls into the local-save branch.
                        String id = jsonObj.getString("id");
                        String createTime = jsonObj.getString("create_time");
                        Product product = new Product(null, id, getUser_2().getUserName(), "777777", file.getName(),
                                fileUrl, fileUrl, "0", "0", "0", "''", false, createTime, "0", app.getUser_2().getUid(), false, "0","");
                        ProductService.getInstance().save(product);
                        Toast.makeText(getApplicationContext(), R.string.upload_success2, Toast.LENGTH_SHORT).show();
                        app.setLibId("10000");
                        CropPhotoActivity.this.finish();
                        overridePendingTransition(R.anim.right_in, R.anim.right_out);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), R.string.upload_failed_save_local, Toast.LENGTH_SHORT).show();
                    Uri uri = Uri.parse("file://" + file.getAbsolutePath().trim());
                    Product product = new Product(null, "" + Calendar.getInstance().getTimeInMillis(), getUser_2().getUserName(), "777777", file.getName(),
                            uri.toString(), uri.toString(), "0", "0", "0", "''", false, new Date().toString(), "0", app.getUser_2().getUid(), true, "0","");
                    ProductService.getInstance().save(product);
                    app.setProCatalogId("777777");
                    CropPhotoActivity.this.finish();
                    overridePendingTransition(R.anim.right_in, R.anim.right_out);
                }
            }

            @Override
            public void failed(VolleyError error) {
                // Network errors only show a toast; nothing is saved and the screen stays open.
                Toast.makeText(getApplicationContext(), R.string.upload_fail, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void initView() {
        cropView = (CropView) findViewById(R.id.cropView);
        ivAddCrop = findViewById(R.id.iv_add_crop);
        ivDeleteCrop = findViewById(R.id.iv_delete_crop);
        ivSaveCrop = findViewById(R.id.iv_save_crop);
        ivCancelCrop = findViewById(R.id.iv_cancel_crop);
        llTool = (LinearLayout) findViewById(R.id.ll_tool);
        ivTakeOk = findViewById(R.id.iv_take_ok);
        ivRotate = findViewById(R.id.iv_rotate);
        btnReturn = findViewById(R.id.btn_return);
        ViewMoveUtil.setTouch(llTool);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add_crop:
                cropView.addCropArea();
                break;
            case R.id.iv_delete_crop:
                cropView.deleteSelectCropArea();
                break;
            case R.id.iv_rotate:
                cropView.rotate();
                break;
            // Both buttons save; which one is visible depends on the flag set in handleCropFlag.
            case R.id.iv_save_crop:
            case R.id.iv_take_ok:
                saveCrop();
                break;
            case R.id.iv_cancel_crop:
                // No result is set, so a caller waiting for a result gets the default cancelled
                // code.
                finish();
                overridePendingTransition(R.anim.right_in, R.anim.right_out);
                break;
            default:
                break;
        }
    }

    /**
     * 保存bitmap
     */
    private File saveBitmap(Bitmap bitmap) {
        String path;
        String fileName = getPhotoFileName();
        // The file is named with the second-resolution stamp from getPhotoFileName in the app
        // storage folder.
        path = app.getStorageUrl() + "/"+fileName+".jpg";
        File tempFile = new File(path);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            // Writes the bitmap as JPEG at quality 90.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A file that cannot be opened yields null, which saveCrop reports with a toast.
            return null;
        } finally {
            // The stream is closed on both the success and failure paths.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return tempFile;
    }

}
