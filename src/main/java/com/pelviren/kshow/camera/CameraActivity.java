/*
 * Takes a photo behind an overlay bitmap that the user can drag and stretch, then passes the
 * overlay's area and the photo to CropShelterActivity. The camera is opened on each resume and
 * stopped on pause, on back and once a capture completes. CameraInterface reports back through
 * cameraHasOpened, which starts the preview, and through cameraComplete, which puts the photo
 * behind the overlay in zoom. The bottom bar has two states: capture (back and shutter), set by
 * initView, and review (restart and save), set by cameraComplete.
 */
package com.pelviren.kshow.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ScreenUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.crop.CropShelterActivity;
import com.pelviren.kshow.roughhouse.RoughHouseUtils;
import com.pelviren.kshow.util.SharedPreferencesTool;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.List;

public class CameraActivity extends BaseActivity implements
        CameraInterface.CamOpenOverCallback {

    @Bind(R.id.cs_view)
    com.pelviren.kshow.camera.CameraSurfaceView csView;
    @Bind(R.id.zoom)
    com.pelviren.kshow.camera.ZoomView zoom;
    @Bind(R.id.btn_back)
    Button btnBack;
    @Bind(R.id.btn_restart)
    Button btnRestart;
    @Bind(R.id.btn_start)
    Button btnStart;
    @Bind(R.id.btn_save_room)
    Button btnSaveRoom;
    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.ll_restart)
    LinearLayout llRestart;
    @Bind(R.id.ll_camera)
    LinearLayout llCamera;
    @Bind(R.id.ll_save)
    LinearLayout llSave;
    @Bind(R.id.iv_scale_product)
    ImageView ivScaleProduct;

    /**
     * Preview aspect ratio handed to doStartPreview. It is -1 until initViewParams derives it from
     * the screen, which onCreate does before any resume opens the camera.
     */
    float previewRate = -1f;

    /**
     * Path of the captured photo, set by cameraComplete. cropImages builds a file URI from it, and
     * the save row only becomes visible once it has been set.
     */
    private String fileUrl = "";

    SharedPreferencesTool msp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding has to come before the init calls, because all of them read the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        ButterKnife.bind(this);
        initData();
        initViewParams();
        initView();
    }

    private void initData() {
        // The overlay comes from a static field that another screen sets; when it is null, the
        // overlay layer of zoom stays empty.
        if (CameraConstantData.cameraShowBitmap != null) {
            zoom.setImageBitmap(CameraConstantData.cameraShowBitmap);
        }
        msp = new SharedPreferencesTool(CameraActivity.this);
        // The hint image is shown until the first touch on zoom, and the stored flag keeps it
        // hidden on later visits. ZoomView passes touches to the listener instead of handling
        // gestures while a listener is set, so the first touch only dismisses the hint. Clearing
        // the listener inside the callback hands later touches back to drag and pinch handling.
        boolean show = msp.getBoolean("scaleProduct", true);
        if (show) {
            // Portrait and landscape use different hint artwork.
            if (ScreenUtils.isPortrait()) {
                ivScaleProduct.setImageDrawable(getResources().getDrawable(R.drawable.shelter_scal_logo_m));
            } else {
                ivScaleProduct.setImageDrawable(getResources().getDrawable(R.drawable.shelter_scale_logo));
            }
            ivScaleProduct.setVisibility(View.VISIBLE);
            zoom.setTouchListener(new ZoomView.TouchListener() {
                @Override
                public void touch() {
                    if (ivScaleProduct.getVisibility() == View.VISIBLE) {
                        ivScaleProduct.setVisibility(View.GONE);
                        zoom.setTouchListener(null);
                        msp.putBoolean("scaleProduct", false);
                    }
                }
            });
        }
    }

    private void initViewParams() {
        // Stretches the preview surface to the full screen size, so the preview ratio computed
        // next matches the surface.
        ViewGroup.LayoutParams params = csView.getLayoutParams();
        Point p = DisplayUtil.getScreenMetrics(CameraActivity.this);
        params.width = p.x;
        params.height = p.y;
        previewRate = DisplayUtil.getScreenRate(CameraActivity.this); //默认全屏的比例预览
        csView.setLayoutParams(params);
    }

    @Override
    public void cameraHasOpened() {
        SurfaceHolder holder = csView.getSurfaceHolder();
        // Runs once CameraInterface has opened the camera. The preview needs both the surface
        // holder of csView and the ratio from initViewParams.
        CameraInterface.getInstance().doStartPreview(CameraActivity.this, holder, previewRate);
    }

    @Override
    public void cameraComplete(String url, Bitmap backBitmap) {
        // The camera is stopped before the photo is shown; restart opens it again through
        // openCamera. The photo is reloaded from its saved file through ImageLoader rather than
        // taken from backBitmap, and it becomes zoom's background layer, under the overlay.
        CameraInterface.getInstance().doStopCamera();
        csView.setVisibility(View.GONE);
        fileUrl = url;
        Bitmap temp = ImageLoader.getInstance().loadImageSync("file://" + fileUrl);
        zoom.setCameraBitmap(temp);
        // Switches the bottom bar from capture to review: restart and save replace back and
        // shutter.
        llBack.setVisibility(View.GONE);
        llRestart.setVisibility(View.VISIBLE);
        llCamera.setVisibility(View.GONE);
        llSave.setVisibility(View.VISIBLE);
    }

    @Override
    public void cameraRotation(int x) {
    }

    @OnClick({R.id.btn_back, R.id.btn_restart, R.id.btn_save_room, R.id.btn_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                CameraInterface.getInstance().doStopCamera();
                finish();
                break;
            case R.id.btn_restart:
                // Restart resets the bar and clears the photo, then reopens the camera, because
                // cameraComplete stopped it.
                initView();
                openCamera();
                break;
            case R.id.btn_save_room:
                cropImages();

                break;
            case R.id.btn_start:
                // The result of the capture arrives later, through cameraComplete.
                CameraInterface.getInstance().doTakePicture();
                break;
        }
    }


    private void cropImages() {
        Intent intent = new Intent();
        intent.setClass(CameraActivity.this, CropShelterActivity.class);
        // Only one area is collected. Each area is turned into text by RoughHouseUtils.getArea and
        // followed by ";t", so a single area yields its text followed by that separator.
        List<List<PointF>> points = new ArrayList<>();
        points.add(zoom.getProductArea());
        String selectAreas = "";
        for (int i = 0; i < points.size(); i++) {
            selectAreas += RoughHouseUtils.getArea(points.get(i)) + ";t";
        }
        // The photo goes as the intent data with a JPEG type, and the area string goes as an
        // extra. This screen then finishes, so pressing back from cropping does not land here
        // again.
        Uri uri = Uri.parse("file://" + fileUrl);
        intent.putExtra("isCropDoor", true);
        intent.putExtra("selectAreas", selectAreas);
         intent.setDataAndType(uri, "image/jpeg");
        startActivity(intent);
        finish();

    }

    private void initView() {
        // Capture state: back and shutter visible, restart and save hidden, no photo behind the
        // overlay, and the live preview showing.
        llBack.setVisibility(View.VISIBLE);
        llRestart.setVisibility(View.GONE);
        llCamera.setVisibility(View.VISIBLE);
        llSave.setVisibility(View.GONE);
        zoom.setCameraBitmap(null);
        csView.setVisibility(View.VISIBLE);
    }

    private void openCamera() {
        // The camera opens on a worker thread after a 500 ms pause, so onResume and the restart
        // click return at once. The result arrives later through cameraHasOpened. A screen that
        // was closed during the pause does not open it.
        Thread openThread = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (!isFinishing()) {
                    CameraInterface.getInstance().doOpenCamera(CameraActivity.this);
                }
            }
        };
        openThread.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opening the camera on every resume pairs with the stop in onPause.
        openCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume opens it again.
        CameraInterface.getInstance().doStopCamera();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        //按下的如果是BACK
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back stops the camera before finishing; the key is still passed on to the superclass
            // afterward.
            CameraInterface.getInstance().doStopCamera();
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }
}
