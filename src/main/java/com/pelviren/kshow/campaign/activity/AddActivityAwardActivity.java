/*
 * Lets the user create or edit one prize, with a name, a quantity and a picture, and returns it to
 * the calling screen as an activity result. onCreate binds the views and wires the clicks, then
 * reads the intent, where the "from" and "mode" extras decide whether an existing award is loaded
 * and whether a quantity is needed. Tapping the picture offers the camera or the gallery, but only
 * while no award is loaded, and onActivityResult keeps the chosen image in tempFile. Saving checks
 * the fields, then either uploads tempFile and builds the result from the uploaded URL, or returns
 * the award list or a new award through backPool.
 */
package com.pelviren.kshow.campaign.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.campaign.TotalAwardsActivity;
import com.pelviren.kshow.campaign.model.Awards;
import com.pelviren.kshow.campaign.model.Shop;
import com.pelviren.kshow.util.DialogUtil;
import com.pelviren.kshow.util.OSSUploadUtil;
import com.pelviren.kshow.util.PhotoUtil;
import com.pelviren.kshow.util.SharedPreferencesTool;
import com.pelviren.kshow.view.NumberProgressBar;
import com.pelviren.kshow.view.sweetalert.SweetAlertListDialog;
import com.pelviren.kshow2.R;

import java.io.File;
import java.util.ArrayList;

public class AddActivityAwardActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.btn_right)
    Button btnRight;
    @Bind(com.pelviren.custom.R.id.tv_title)
    TextView tvTitle;
    private ImageView ivAward;
    private EditText etAwardName;
    private EditText etAwardCount;
    private String count;
    private String name;
    private static final int USECAMERA = 1;
    private static final int SELECTPHOTO = 2;
    /**
     * Image picked for this award. When it is non-null, saveAward uploads it first, and a
     * cancelled pick resets it to null.
     */
    private File tempFile;
    /**
     * List of awards passed in by the pool screen. Together with position it selects the award
     * being edited, and backPool sends the whole list back.
     */
    private ArrayList<Awards> award_pool;
    /**
     * Award loaded for editing. Null means a new award, which is also the only case where the
     * picture can be tapped.
     */
    private Awards awards;
    private int position;
    private String from;
    private String mode;
    private View countView;
    private View lineView;
    /**
     * Stays empty for a new award, so an uploaded pool award goes back with an empty id.
     */
    private String awardId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_activity_award);
        ButterKnife.bind(this);
        initView();
        setListener();
        initData();
    }

    private void initData() {
        // In detail-edit mode the save button is hidden and the picture is locked, so nothing can
        // be changed or returned.
        boolean detailEdit = getIntent().getBooleanExtra("detailEdit", false);
        if (detailEdit) {
            btnRight.setVisibility(View.GONE);
            ivAward.setEnabled(false);
        }
        award_pool = (ArrayList<Awards>) getIntent().getSerializableExtra("award_pool");
        // position defaults to 0 when the extra is absent, so the pool branch then edits the first
        // award.
        position = getIntent().getIntExtra("position", 0);
        from = getIntent().getStringExtra("from");
        mode = getIntent().getStringExtra("mode");
        // When called from the total-awards screen, the award comes whole in the intent and the
        // quantity row is hidden, since those awards need no count. When called from the pool
        // screen with no mode, the award is taken from award_pool at position.
        if (!TextUtils.isEmpty(from) && from.equals(TotalAwardsActivity.tagName)) {
            awards = (Awards) getIntent().getSerializableExtra("award");
            countView.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(from) && TextUtils.isEmpty(mode) && from.equals(ActivityAwardPoolActivity.tagName)) {
            awards = award_pool.get(position);
        }

        if (awards != null) {
            SharedPreferencesTool sp = new SharedPreferencesTool(this);
            Shop shop = sp.getBean("shop", Shop.class);
            String shop_id = awards.shop_id;
            // The name stays read-only when the award's shop_id is set and differs from the stored
            // shop's id. An empty shop_id leaves the name editable.
            if (!TextUtils.isEmpty(shop_id) && !shop_id.equals(shop.id)) {
                etAwardName.setEnabled(false);
            }
            etAwardCount.setText(awards.count);
            etAwardName.setText(awards.name);
            awardId = awards.award_id;
            // The existing image URL is only displayed and tempFile stays null, so saving without
            // a new pick reuses awards.file_url.
            displayImageToTarget(awards.file_url, ivAward);
        }


    }

    private void displayImageToTarget(String file_url, ImageView ivAward) {
        ImageLoader.getInstance().displayImage(file_url, ivAward);
    }

    private void initView() {
        tvTitle.setText("添加奖品");
        ivAward = (ImageView) findViewById(R.id.iv_award);

        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText("保存");
        etAwardName = (EditText) findViewById(R.id.et_award_name);
        etAwardCount = (EditText) findViewById(R.id.et_award_count);
        countView = findViewById(R.id.ll_count);
        lineView = findViewById(R.id.v_line);

    }

    private void setListener() {
        btnRight.setOnClickListener(this);
        ivAward.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_right:
                saveAward();
                break;
            case R.id.iv_award:
                if (awards == null) {
                    selectAward();
                }

                break;
        }
    }


    private void selectAward() {
        String[] items = {"相机", "本地图库"};

        final SweetAlertListDialog sweetAlertListDialog = new SweetAlertListDialog(this);
        sweetAlertListDialog.setAlertTitle("提示").setDatats(items).setButtonText(getString(R.string.cancel)).setSweetAlertCancleClickListener(new SweetAlertListDialog.OnSweetAlertCancleClickListener() {
            @Override
            public void onCancleClick(SweetAlertListDialog sweetAlertListDialog) {
                sweetAlertListDialog.dismiss();
            }
        }).setItemClickListener(new SweetAlertListDialog.OnItemClickListener() {
            @Override
            public void onItemClick(SweetAlertListDialog sweetAlertListDialog, int which) //第一个为index
            {
                sweetAlertListDialog.dismiss();

                // Index 0 is the first item, the camera; any other index opens the gallery.
                if (which == 0) {
                    useCamera();
                } else {
                    selectPhoto();
                }

            }
        }).show();
    }

    /**
     * 打开照相
     */
    public void useCamera() {
        // 注意这里必须用Myapplication中的一个路径 不能直接在onactivityrult中拿到拍摄后的文件
        tempFile = new File(MyApplication.getApp().getStorageUrl() + System.currentTimeMillis() + ".png");
        // The file URI is passed as EXTRA_OUTPUT so the camera writes the photo into tempFile.
        // onActivityResult then reads that path instead of the returned intent.
        Uri u = Uri.fromFile(tempFile);
        Intent intent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("orientation", 0);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
        startActivityForResult(intent, USECAMERA);//用户点击了从照相机获取
    }

    /**
     * 选择本地图库
     */
    public void selectPhoto() {
        // 注意这里必须用Myapplication中的一个路径 不能直接在onactivityrult中拿到拍摄后的文件
        tempFile = new File(MyApplication.getApp().getStorageUrl() + System.currentTimeMillis() + ".png");
        // The gallery result arrives as a content URI in the returned intent. onActivityResult
        // resolves it to a file and stores that file in place of this tempFile.
        Uri u = Uri.fromFile(tempFile);
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
        startActivityForResult(intent, SELECTPHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data)
    {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case USECAMERA:
                    // A null tempFile means there is no file to show, so only a toast appears.
                    if (tempFile != null) {
                        String path = tempFile.getAbsolutePath();
                        displayImageToTarget("file:///" + path, ivAward);
                    } else {
                        showToast("获取图片失败");
                    }
                    break;
                case SELECTPHOTO:
                    Uri imageUri = data.getData();
                    // The content URI is resolved to a real file path so the picture can be shown
                    // now and uploaded later as a File.
                    String path = PhotoUtil.getRealFilePath(this, imageUri);
                    displayImageToTarget("file:///" + path, ivAward);
                    File file = new File(path);
                    tempFile = file;
                    break;
            }
        } else {
            // Any non-OK result drops tempFile, so a camera file that was created but never
            // written is not uploaded by saveAward.
            tempFile = null;
        }
    }

    private void saveAward() {
        count = etAwardCount.getText().toString();
        name = etAwardName.getText().toString();
        // A name is always required. A quantity is required except on the total-awards screen; for
        // example, a count of "" or "0" shows a toast and stops the save.
        if (TextUtils.isEmpty(name)) {
            showToast("奖品名称不能为空");
            return;
        }

        if (!TextUtils.isEmpty(from) && TotalAwardsActivity.tagName.equals(from)) {
            // 总奖品不需要数量
        } else if (TextUtils.isEmpty(count) || "0".equals(count)) {
            showToast("奖品数量不能为空");
            return;
        }


        // Path choice: a new picture is uploaded first. Without one, a total-awards edit calls
        // addOneAward with the stored URL, a pool call returns through backPool, and every other
        // case either calls addOneAward for the loaded award or goes to addOneAwardNormal.
        if (tempFile != null) {
            uploadFile2OSS(tempFile);
        } else if (!TextUtils.isEmpty(from) && TotalAwardsActivity.tagName.equals(from) && awards != null) {
            DialogUtil.showProgressDialog(this, "正在保存");
            addOneAward(awards.file_url);
        } else if (from.equals(ActivityAwardPoolActivity.tagName)) {
            backPool();
        } else {
            if (awards != null) {
                DialogUtil.showProgressDialog(this, "正在保存");
                addOneAward(awards.file_url);
            } else {
                addOneAwardNormal();
            }
        }
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 传文件
     *
     * @param file
     */
    private void uploadFile2OSS(final File file) {
        OSSUploadUtil uploadUtil = new OSSUploadUtil(this);
        uploadUtil.setOSSUploadListener(new OSSUploadUtil.OSSUploadListener() {
            // Created in setOnOSSUploadStart and updated in setOnOSSUploading, so the start
            // callback must arrive before any progress callback.
            private NumberProgressBar numberProgressDialog;


            @Override
            public void setOnOSSUploadSuccess(String serverPath) {
                String COMMONPIC = "http://pic1.images.example/";
                // The server path is appended to a fixed image-host prefix to form the picture
                // URL.
                String picUrl = COMMONPIC + serverPath;
                // For the pool screen, the result is a new Awards built from the kept awardId, the
                // uploaded URL and the current fields, with "1" as the second argument as in
                // backPool. For the total-awards screen, the URL is passed on to addOneAward.
                if (!TextUtils.isEmpty(from) && ActivityAwardPoolActivity.tagName.equals(from)) {
                    DialogUtil.dismissNumberProgressDialog();
                    DialogUtil.dismissProgressDialog();
                    Awards award = new Awards(awardId, "1", name, picUrl, count);
                    Intent data = new Intent();
                    data.putExtra("award", award);
                    setResult(RESULT_OK, data);
                    finish();
                } else if (!TextUtils.isEmpty(from) && TotalAwardsActivity.tagName.equals(from)) {
                    DialogUtil.dismissNumberProgressDialog();
                    DialogUtil.showProgressDialog(AddActivityAwardActivity.this, "正在保存");
                    addOneAward(picUrl);
                }
            }

            @Override
            public void setOnOSSUploadStart() {
                numberProgressDialog = DialogUtil.showNumberProgressDialog(AddActivityAwardActivity.this);
            }

            @Override
            public void setOnOSSUploadFail() {
                DialogUtil.dismissNumberProgressDialog();
                DialogUtil.dismissProgressDialog();
                showToast("上传失败");
            }

            @Override
            public void setOnOSSUploading(int currentMax) {
                numberProgressDialog.setProgress(currentMax);


            }

            @Override
            public void setOnOSSMultiUploadSuccess(int position, String imgUrl) {

            }
        });

        uploadUtil.upload(file, "kshop");

    }


    /**
     * Reads the fields again and repeats saveAward's checks. Callers pass the image URL to use,
     * which is either the stored one or the fresh upload.
     */
    protected void addOneAward(String file_url) {

        SharedPreferencesTool sp = new SharedPreferencesTool(this);
        Shop shop = sp.getBean("shop", Shop.class);
        String id = shop.id;

        String word_id = "";
        if (awards != null && !TextUtils.isEmpty(awards.id)) {
            word_id = awards.id;
        }

        count = etAwardCount.getText().toString();
        name = etAwardName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToast("奖品名称不能为空");
            return;
        }
        // A total-awards call stops after the name check, since those awards need no quantity.
        if (!TextUtils.isEmpty(from) && TotalAwardsActivity.tagName.equals(from)) {
            return;
        } else if (TextUtils.isEmpty(count) || "0".equals(count)) {
            showToast("数量不能为空");
            return;
        }
    }

    /**
     * Closes the progress dialog and finishes with RESULT_OK and an empty result intent.
     */
    protected void processAwardInfo() {
        DialogUtil.dismissProgressDialog();
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Handles the save when there is neither a new picture nor a loaded award. Outside the
     * total-awards screen it checks quantity before name, then returns through backPool.
     */
    private void addOneAwardNormal() {
        if (!TextUtils.isEmpty(from) && TotalAwardsActivity.tagName.equals(from)) {
            DialogUtil.showProgressDialog(this, "正在保存");
            SharedPreferencesTool sp = new SharedPreferencesTool(this);
            Shop shop = sp.getBean("shop", Shop.class);
            String id = shop.id;
            count = etAwardCount.getText().toString();
            name = etAwardName.getText().toString();
        } else {
            count = etAwardCount.getText().toString();
            name = etAwardName.getText().toString();
            if (TextUtils.isEmpty(count) || "0".equals(count)) {
                showToast("数量不能为空");
                return;
            }
            if (TextUtils.isEmpty(name)) {
                showToast("奖品名称不能为空");
                return;
            }

            backPool();


        }
    }


    private void backPool() {
        Intent data = new Intent();
        // Editing a pool entry changes the award at position in place and returns the whole list
        // under award_pool. Otherwise a new award with an empty id and image URL is returned under
        // award.
        if (from.equals(ActivityAwardPoolActivity.tagName) && TextUtils.isEmpty(mode)) {
            Awards award = award_pool.get(position);
            award.is_public = "1";
            award.name = name;
            award.count = count;
            data.putExtra("award_pool", award_pool);
        } else {
            Awards award = new Awards("", "1", name, "", count);
            data.putExtra("award", award);
        }

        setResult(RESULT_OK, data);
        finish();
    }

}
