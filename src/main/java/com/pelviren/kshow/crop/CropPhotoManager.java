/*
 * Lets the user choose between the camera and the gallery, starts the matching activity for a
 * result, and then opens a crop screen on the returned image. The host activity must forward its
 * onActivityResult to this manager. Request code 9 is the camera, and its image is read from
 * tempFile. Request code 10 is the gallery, and its image comes from the returned intent. A config
 * flag chooses between CropPhotoActivity, which also receives the areas set by setArrayLists
 * through a static field, and CropShelterActivity.
 */
package com.pelviren.kshow.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.StringRes;

import com.pelviren.kshow.AppConstants;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.camera.CameraActivity;
import com.pelviren.kshow.product.ProductShowActivity;
import com.pelviren.kshow.util.FileProviderUtil;
import com.pelviren.kshow.util.LogUtil;
import com.pelviren.kshow.view.sweetalert.SweetAlertListDialog;
import com.pelviren.kshow2.R;

import java.io.File;
import java.util.ArrayList;

/** 管理从相机，相册启动裁剪逻辑*/
public class CropPhotoManager {
    private final String TAG = getClass().getSimpleName();
    private MyApplication app;
    private Activity activity;
    /**
     * Set just before launching the camera and read back when request code 9 returns; if it is
     * null then, the result is dropped.
     */
    private File tempFile = null;
    /**
     * Decides whether the camera choice opens CameraActivity and is forwarded to
     * CropShelterActivity.
     */
    private int cameraType;
    private ArrayList<ArrayList<PointF>> arrayLists;

    public CropPhotoManager(Activity activity) {
        this.activity = activity;
        app = MyApplication.getApp();
    }

    /**弹出拍照/相册选择框*/
    public void addSelect(int cameraType) {
        this.cameraType = cameraType;
        String[] items = new String[] {getString(R.string.takePhoto), getString(R.string.usePhoto)};
        new SweetAlertListDialog(activity).setAlertTitle(getString(R.string.photoTitle))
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
                        sweetAlertListDialog.dismissWithAnimation();
                        // Item 0 is taking a photo and item 1 is choosing from the gallery,
                        // matching the items array order.
                        if (position == 0) {
                            if (CropPhotoManager.this.cameraType==3){
                                //类型3使用自带的相机界面
                                CropPhotoManager.this.activity.startActivity(new Intent(CropPhotoManager.this.activity,CameraActivity.class));
                            }else {
                                //相机裁剪
                                useCamera();
                            }
                        } else {
                            //相册裁剪
                            selectPhoto();
                        }
                    }
                }).show();
    }
    /**使用默认类型弹出选择框*/
    public void addSelect() {
        // Type 1 uses the system camera rather than CameraActivity.
        addSelect(1);
    }

    public String getString(@StringRes int strId) {
        return activity.getString(strId);
    }

    /**使用相机*/
    private void useCamera() {
        tempFile = new File(app.getStorageUrl() + "/"+System.currentTimeMillis()+".jpg");
        Intent intent;
        // 使用系统拍照，它自己会保存原图
        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("orientation", 0);
        // The camera writes the full image to tempFile through a FileProviderUtil URI, so the
        // result intent's data is not needed for request code 9.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderUtil.getPermitFileUri(activity,tempFile));
        activity.startActivityForResult(intent, 9);
    }
    /**相册获取图片*/
    private void selectPhoto() {
        tempFile = new File(app.getStorageUrl() + "/"+System.currentTimeMillis()+".jpg");
        Intent intent;
        intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        // The gallery result is read from the returned intent's data, not from tempFile.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderUtil.getPermitFileUri(activity,tempFile));
        activity.startActivityForResult(intent, 10);
    }
    /**进入裁剪界面*/
    private void cropImages(Uri uri) {
        if (!AppConstants.Config.isNewCropPhoto){
            Intent intent = new Intent();
            intent.setClass(activity, CropPhotoActivity.class);

            // Static hand-off read by CropPhotoActivity.handleCropFlag; it is null unless
            // setArrayLists was called.
            CropPhotoActivity.areaPoint = arrayLists;
            intent.putExtra("cropFlag", CropPhotoActivity.CROP_WITH_PHOTO);
            // Coming from ProductShowActivity makes the crop screen post StartRoomMsg after
            // saving.
            if (activity instanceof ProductShowActivity){
                intent.putExtra("shouldStartRoom", true);
            }
            intent.setDataAndType(uri, "image/jpeg");
            activity.startActivity(intent);
        }else {
            Intent intent = new Intent();
            // The new crop flow passes the door flag and cameraType instead of crop areas.
            intent.setClass(activity, CropShelterActivity.class);
            if (activity instanceof ProductShowActivity){
                intent.putExtra("shouldStartRoom", true);
            }
            intent.putExtra("isCropDoor",true);
            intent.putExtra("cameraType",cameraType);
            intent.setDataAndType(uri, "image/jpeg");
            activity.startActivity(intent);
        }

    }
    /**相机或相册获取图片回调裁剪*/
    public void onActivityResult(int requestCode, int resultCode, Intent imageData) {
        Activity activity=this.activity;
        // Cancelled or failed picks are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 9:
                    if(tempFile!=null){
                        final Uri uri =Uri.fromFile(tempFile);
                        if (uri != null) {
                            cropImages(uri);
                        } else {
                            LogUtil.e(TAG, "TakePhotoUrl is Null");
                        }
                    }
                    break;
                case 10:
                    // Gallery results carry the chosen image URI in the returned intent.
                    final Uri uri = imageData.getData();
                    if (uri != null) {
                        cropImages(uri);
                    } else {
                        LogUtil.e(TAG, "TakePhotoUrl is Null");
                    }
                    break;
                default:
                    break;
            }
        }
    }
    /**裁剪区域坐标点*/
    public void setArrayLists(ArrayList<ArrayList<PointF>> arrayLists){
        this.arrayLists = arrayLists;
    }
}
