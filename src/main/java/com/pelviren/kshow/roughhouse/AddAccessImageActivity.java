/*
 * Lets the user crop an image and add the cropped part as an accessory entry. The crop view loads
 * the path passed in the intent. Whenever a drag ends, and once half a second after start, its
 * current subset becomes the tiled background of the preview view. Confirming writes that subset
 * to a file and uploads it through OSSUploadUtil under a folder named after the user's phone. It
 * then posts the resulting address with the cid to the server, and on status 1 stores the record
 * through AccessService and finishes with RESULT_OK.
 */
package com.pelviren.kshow.roughhouse;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.pelviren.kshow.BaseActivity2;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.dao.AccessService;
import com.pelviren.kshow.model.Access;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.util.BitmapUtils;
import com.pelviren.kshow.util.DateUtil;
import com.pelviren.kshow.util.DialogUtil;
import com.pelviren.kshow.util.LogUtil;
import com.pelviren.kshow.util.OSSUploadUtil;
import com.pelviren.kshow.util.SimpleOssUploadListener;
import com.pelviren.kshow.util.ToastUtil;
import com.pelviren.kshow2.R;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAccessImageActivity extends BaseActivity2 {
    @Bind(R.id.iv_show)
    ImageView ivShow;
    @Bind(R.id.iv_crop)
    CropAccessView ivCrop;
    /**
     * Local image path from the intent, shown in the crop view.
     */
    String filePath;
    String cid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_access_image);
        // Binding has to follow setContentView, because the ids are looked up in that layout, and
        // it has to precede initData, which uses ivCrop.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        filePath = getIntent().getStringExtra("path");
        cid = getIntent().getStringExtra("cid");
        ivCrop.setNetUri(filePath);
        ivCrop.setMoveAction(new CropAccessView.MoveListener() {
            @Override
            public void up() {
                Bitmap bt = ivCrop.getSubsetBitmap();
                if (bt != null) {
                    BitmapDrawable bd = new BitmapDrawable(bt);
                    // Repeating in both directions lets a small subset fill the whole preview
                    // view.
                    bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    bd.setDither(true);
                    ivShow.setBackgroundDrawable(bd);
                }
            }
        });
        // Draws a first preview 500 ms after start without waiting for a drag. If the subset is
        // still null then, the preview stays empty until the next drag ends.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap bt = ivCrop.getSubsetBitmap();
                if (bt != null) {
                    BitmapDrawable bd = new BitmapDrawable(bt);
                    bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    bd.setDither(true);
                    ivShow.setBackgroundDrawable(bd);
                }
            }
        }, 500);
    }

    @OnClick({R.id.iv_back, R.id.ll_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_sure:
                Bitmap bt = ivCrop.getSubsetBitmap();
                // With no subset there is nothing to upload, so the click does nothing.
                if (bt == null) {
                    break;
                }
                File f = BitmapUtils.saveBitmap(bt);
                uploadImage(f);
                break;
        }
    }

    private void uploadImage(File file) {
        OSSUploadUtil ossUploadUtil = new OSSUploadUtil(this);
        ossUploadUtil.setOSSUploadListener(new SimpleOssUploadListener() {
            @Override
            public void setOnOSSUploadStart() {
                DialogUtil.showNumberProgressDialog(AddAccessImageActivity.this);
            }

            @Override
            public void setOnOSSUploadSuccess(String url) {
                DialogUtil.dismissNumberProgressDialog();
                // This local shadows the field. The key returned by the upload is joined to a
                // fixed base address, and the result is sent to the server as both the file and
                // the thumbnail address.
                String filePath = "http://pic1.app.example/" + url;
                saveAccess(filePath);
            }

            @Override
            public void setOnOSSUploading(int i) {
                // Forwards each upload progress value to the number dialog opened in the start
                // callback.
                DialogUtil.setProgress(i);
            }

            @Override
            public void setOnOSSUploadFail() {
                DialogUtil.dismissNumberProgressDialog();
                ToastUtil.showToast(AddAccessImageActivity.this, "上传失败");
            }
        });

        // The remote folder is the user's phone followed by the separator and "order", so phone P
        // gives P/order.
        ossUploadUtil.upload(file, MyApplication.getApp().getSpTool().getUserPhone() + File.separator + "order");
    }

    private void saveAccess(String filePath) {
        String url = "http://api.app.example/KS_Mobile_Slim/1.0.1/accesso/addAccesso";
        final JSONObject object = new JSONObject();
        try {
            object.put("cid", cid);
            object.put("file_url", filePath);
            // The name is the current date string. It is read back from this same object when the
            // local record is built.
            object.put("name", DateUtil.getCurrentDate2());
            object.put("thumb_url", filePath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = object.toString();

        DialogUtil.showProgressDialog(this, "正在添加...");
        VolleyUtil.doPostJson(url, jsonStr, new VolleyUtil.CallBack() {
            @Override
            public void success(String jsonStr) {
                DialogUtil.dismissProgressDialog();
                // An empty reply shows the failure toast. A non-empty reply whose status is not 1,
                // or that fails to parse, only closes the dialog.
                if (!TextUtils.isEmpty(jsonStr)) {
                    LogUtil.d("test", jsonStr);
                    try {
                        JSONObject ob = new JSONObject(jsonStr);
                        int status = ob.getInt("status");
                        //添加成功
                        if (status == 1) {

                            // Builds the local record from the reply's data string, the cid, the
                            // name that was sent, and the uploaded address for both file and
                            // thumbnail.
                            Access access = new Access(null, ob.getString("data"), cid, object.getString("name"), filePath, filePath);
                            AccessService.getInstance().save(access);
                            // RESULT_OK tells the calling screen that an entry was added.
                            setResult(RESULT_OK);
                            finish();
                            ToastUtil.showToast(AddAccessImageActivity.this, "添加成功");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                } else {
                    ToastUtil.showToast(AddAccessImageActivity.this, "添加失败");
                }
                DialogUtil.dismissProgressDialog();

            }

            @Override
            public void failed(VolleyError volleyError) {
                DialogUtil.dismissProgressDialog();
                ToastUtil.showToast(AddAccessImageActivity.this, "网络异常");
            }
        });
    }

    //创建一个平铺背景
    public static Bitmap createRepeater(int destWidth, Bitmap b) {
        // Ceiling division gives enough copies to cover destWidth. For a 100-pixel tile and
        // destWidth 250, (250+99)/100 = 3 copies are drawn at x 0, 100 and 200, and the last is
        // clipped. The tile must have a non-zero width.
        int repeatCount = (destWidth + b.getWidth() - 1) / b.getWidth();
        Bitmap r = Bitmap
                .createBitmap(destWidth, b.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(r);
        for (int i = 0; i < repeatCount; i++) {
            c.drawBitmap(b, b.getWidth() * i, 0, null);
        }
        return r;
    }

}
