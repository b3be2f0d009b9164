/*
 * Lets the user draw and adjust selection polygons and shelter polygons over a photo in
 * CropShelterView, then stores them as area strings. The isCropDoor extra picks the mode: when
 * false it edits the current room of ProductInRoomActivity, loading its stored areas plus those of
 * its unnamed room areas, and when true it builds a new Room from the image URI and an optional
 * selectAreas extra. Area strings hold polygons separated by "t", points by ";" and coordinates by
 * ",". save turns the view's polygons back into such strings, with one bounding quad per selection
 * polygon.
 */
package com.pelviren.kshow.crop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.dao.RoomAreaService;
import com.pelviren.kshow.dao.RoomService;
import com.pelviren.kshow.message.StartRoomMsg;
import com.pelviren.kshow.model.Room;
import com.pelviren.kshow.model.RoomArea;
import com.pelviren.kshow.room.ProductInRoomActivity;
import com.pelviren.kshow.roughhouse.RoughHouseUtils;
import com.pelviren.kshow.util.AppUtils;
import com.pelviren.kshow.util.ListUtil;
import com.pelviren.kshow.util.PhotoUtil;
import com.pelviren.kshow.util.PointUtils;
import com.pelviren.kshow.util.SharedPreferencesTool;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow.util.ViewMoveUtil;
import com.pelviren.kshow2.R;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CropShelterActivity extends BaseActivity {

    /**
     * Image address from the intent data; the image and stored areas are loaded only when it is
     * non-null.
     */
    private Uri bitUri = null;
    private MyApplication app = MyApplication.getApp();

    /**
     * Selection polygons handed to the view; init and initData replace this list object, so it is
     * handed to the view only once loading is done.
     */
    private List<List<PointF>> allPointList = new ArrayList<>();
    /**
     * Shelter polygons; they are filled only in the edit-room mode.
     */
    private List<List<PointF>> allShelterPoints = new ArrayList<>();
    private Room currRoom;
    SharedPreferencesTool msp;
    private boolean isCropDoor;
    private String selectAreas;
    /**
     * A value of 1 makes save post a sticky StartRoomMsg after creating a new room.
     */
    private int cameraType;

    @Bind(R.id.iv_crop_shelter)
    ImageView ivCropShelter;
    @Bind(R.id.ll_slight)
    LinearLayout llSlight;
    @Bind(R.id.ll_tool)
    LinearLayout llTool;

    @Bind(R.id.cropView)
    CropShelterView cropPView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_photo2);
        // Binding must come before initData and setListener, since both use the bound views.
        ButterKnife.bind(this);
        initData();
        setListener();
    }

    /**
     * In edit-room mode currRoom is fetched before init, which dereferences it; in new-room mode
     * the polygons come only from the selectAreas extra, which init does not overwrite.
     */
    private void initData() {
        Intent intent = getIntent();
        bitUri = intent.getData();
        isCropDoor = intent.getBooleanExtra("isCropDoor", false);
        cameraType = intent.getIntExtra("cameraType", 0);
        if (!isCropDoor) {
            currRoom = ProductInRoomActivity.productInRoomActivity.getCurrRoom();

        } else if (intent.hasExtra("selectAreas")) {
            selectAreas = intent.getStringExtra("selectAreas");
            allPointList = getRoomPoints(selectAreas);
        }
        if (bitUri != null) {
            init();
        }
        // When nothing was loaded, one square with corners (0.25,0.25) and (0.75,0.75) is added,
        // so the view always has at least one polygon to edit.
        if (allPointList.size() == 0) {
            List<PointF> temp = new ArrayList<>();
            temp.add(new PointF(0.25f, 0.25f));
            temp.add(new PointF(0.75f, 0.25f));
            temp.add(new PointF(0.75f, 0.75f));
            temp.add(new PointF(0.25f, 0.75f));
            allPointList.add(temp);
        }
        cropPView.setData(allPointList, allShelterPoints);
    }

    //生成文件名
    @SuppressLint("SimpleDateFormat")
    public String getPhotoFileName() {
        // Gives a 14-digit local time string at one-second resolution, passed into the new Room in
        // save.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        return dateFormat.format(date);
    }

    private void init() {
        if (isCropDoor) {
            Bitmap bitmap = MyApplication.getApp().getImageLoader().loadImageSync(bitUri.toString());
            cropPView.setBackBitmap(bitmap);
        } else {
            // Edit-room mode lowercases the whole URI string before loading the image, while
            // new-room mode loads it unchanged.
            Bitmap bitmap = MyApplication.getApp().getImageLoader().loadImageSync(bitUri.toString().toLowerCase());
            cropPView.setBackBitmap(bitmap);
            allPointList = getRoomPoints(currRoom.getSelectArea());
            allShelterPoints = getRoomPoints(currRoom.getShelterArea());
            List<RoomArea> roomAreaList = getRelatedProRoomArea(currRoom);
            if (!ListUtil.isListEmpty(roomAreaList)) {
                for (RoomArea roomArea : roomAreaList) {
                    // Areas whose select string equals the room's own are skipped so that polygon
                    // is not added twice; areas that parse to no points are skipped as well.
                    if (!roomArea.getSelectArea().equals(currRoom.getSelectArea())) {
                        List<PointF> pointFList = PointUtils.getAreaPoints(roomArea.getSelectArea());
                        if (pointFList != null && pointFList.size() > 0) {
                            allPointList.add(pointFList);
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps only the areas of the room's sid whose name is null or empty; it returns an empty list
     * when none match.
     */
    private List<RoomArea> getRelatedProRoomArea(Room room) {
        List<RoomArea> emptyNameAreas = new ArrayList<>();
        List<RoomArea> roomAreas = RoomAreaService.getInstance().loadByRid(room.getSid());
        for (RoomArea roomArea : roomAreas) {
            String name = roomArea.getName();
            if (TextUtils.isEmpty(name)) {
                emptyNameAreas.add(roomArea);
            }
        }
        return emptyNameAreas;
    }

    public void setUri(Uri uri) {
        bitUri = uri;
    }

    public void save() {
        // saveAction is called before the lists are read so that the strings below are built from
        // the view's state after it.
        cropPView.saveAction();
        List<List<PointF>> points = cropPView.getAllPointList();
        List<List<PointF>> des = cropPView.getAllPointListDes();
        int w = cropPView.getBitmapW();
        int h = cropPView.getBitmapH();
        String selectAreas = "";
        String bounding = "";

        for (int i = 0; i < points.size(); i++) {
            // Each polygon is encoded and followed by "t", so two polygons give "AtBt"; the
            // trailing empty piece is dropped again when getRoomPoints splits on "t".
            selectAreas += RoughHouseUtils.getArea(points.get(i), w, h) + "t";
            bounding += RoughHouseUtils.getArea(getMatrixPath(points.get(i)), w, h) + "t";
        }
        String shelterAreas = "";
        for (int i = 0; i < des.size(); i++) {
            shelterAreas += RoughHouseUtils.getArea(des.get(i), w, h) + "t";
        }
        if (!isCropDoor) {
            // With no polygons selectAreas stays empty and nothing is stored, yet the activity
            // still finishes; after the update, the room's RoomArea rows are deleted.
            if (!StringUtils.isStringEmpty(selectAreas) && currRoom != null) {
                currRoom.setSelectArea(selectAreas);
                currRoom.setShelterArea(shelterAreas);
                currRoom.setBounding(bounding);
                RoomService.getInstance().save(currRoom);
                RoomAreaService.getInstance().deleteByRoomId(currRoom.getSid());
            }
        } else {
            Room room = new Room(null, Calendar.getInstance().getTimeInMillis() + "",getUser_2().getUserName(), "777779",
                    getPhotoFileName(), bitUri.toString(), bitUri.toString()
                    , selectAreas, "0", shelterAreas, bounding, "1", "123", "0", "1", "", false);
            RoomService.getInstance().save(room);
            app.setCropFlag("addRoom");
            ProductInRoomActivity.takePhotoUrl = bitUri.toString();
            //显示房间在手机图库
            if (!AppUtils.hasNet(CropShelterActivity.this)) {
                PhotoUtil.galleryAddPic(bitUri, CropShelterActivity.this);
            }

            if (cameraType == 1) {
                EventBus.getDefault().postSticky(new StartRoomMsg());
            }
        }
        // Both modes end the activity here, whether or not anything was stored.
        finish();
    }

    private void setListener() {
        msp = new SharedPreferencesTool(this);
        // The "cropShelter" preference defaults to true, so the guide image shows until the first
        // guide touch hides it, stops guide listening and stores false.
        boolean isFirst =  msp.getBoolean("cropShelter", true);
        if(isFirst) {
            ivCropShelter.setVisibility(View.VISIBLE);
        }
        cropPView.setOnTouchChange(new CropShelterView.OnTouchChange() {
            @Override
            public void guideTouch() {
                if(ivCropShelter.getVisibility() == View.VISIBLE ) {
                    ivCropShelter.setVisibility(View.GONE);
                    cropPView.setListenerGuide(false);
                    msp.putBoolean("cropShelter", false);
                }
            }

            @Override
            public void dismissSlightAdjust(int status) {
                // Status 1 hides the fine-adjust panel; any other status shows it.
                if(status == 1) {
                    llSlight.setVisibility(View.GONE);
                }else {
                    llSlight.setVisibility(View.VISIBLE);
                }
            }
        },isFirst);
        // Both toolbars are made draggable.
        ViewMoveUtil.setTouch(llTool);
        ViewMoveUtil.setTouch(llSlight);
    }

    @OnClick({R.id.iv_add_crop, R.id.iv_add_crop_shelter, R.id.iv_delete_crop, R.id.iv_save_crop, R.id.iv_cancel_crop
            , com.pelviren.custom.R.id.iv_left, R.id.iv_top, com.pelviren.custom.R.id.iv_right, R.id.iv_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_crop:
                cropPView.setTouchType(CropShelterView.TouchType.ADD);
                break;
            case R.id.iv_add_crop_shelter:
                cropPView.setTouchType(CropShelterView.TouchType.SHELTER_ADD);
                break;
            case R.id.iv_delete_crop:
                cropPView.clearCurrentData();
                break;
            case R.id.iv_save_crop:
                save();
                break;
            case R.id.iv_cancel_crop:
                // Cancel closes without saving and plays the slide-out animation.
                finish();
                overridePendingTransition(R.anim.right_in, R.anim.right_out);
                break;
            // 1 left, 2 up, 3 right, 4 down
            case com.pelviren.custom.R.id.iv_left:
                cropPView.pointSlightAdjust(1);
                break;
            case R.id.iv_top:
                cropPView.pointSlightAdjust(2);
                break;
            case com.pelviren.custom.R.id.iv_right:
                cropPView.pointSlightAdjust(3);
                break;
            case R.id.iv_down:
                cropPView.pointSlightAdjust(4);
                break;
            default:
                break;
        }
    }

    /**
     * A four-point polygon is copied point by point into new PointF objects; any other polygon is
     * replaced by the corners of its exact bounding box, e.g. triangle (0,0),(4,0),(2,3) gives the
     * rectangle from (0,0) to (4,3).
     */
    private List<PointF> getMatrixPath(List<PointF> currentP) {
        List<PointF> des;
        if (currentP.size() == 4) {
            des = new ArrayList<>();
            for (PointF pointF : currentP) {
                PointF p = new PointF();
                p.set(pointF.x, pointF.y);
                des.add(p);
            }
        } else {
            Path path = PointUtils.convertPointsToPath(currentP);
            RectF r = new RectF();
            path.computeBounds(r, true);
            des = RoughHouseUtils.getRectFPoints(r);
        }
        return des;
    }

    //解析区域点
    private List<List<PointF>> getRoomPoints(String auto) {
        List<List<PointF>> pointList = new ArrayList<>();
        if (!TextUtils.isEmpty(auto)
                && !auto.isEmpty()
                && !auto.equals("null")) {
            String[] areas = auto.split("t");
            for (int i = 0; i < areas.length; i++) {
                String[] regions = areas[i].split(";");
                List<PointF> list = new ArrayList<>();
                for (int k = 0; k < regions.length; k++) {
                    String[] points = regions[k].split(",");
                    // Pairs with a missing, empty or "null" coordinate are skipped, so a segment
                    // without valid pairs still adds an empty polygon; a non-numeric coordinate
                    // makes parseFloat throw NumberFormatException.
                    if (points.length > 1
                            && !points[0].equals("")
                            && !points[1].equals("")
                            && !points[0].equals("null")
                            && !points[1].equals("null")) {
                        float x = Float.parseFloat(points[0]);
                        float y = Float.parseFloat(points[1]);
                        PointF point = new PointF();
                        point.set(x, y);
                        list.add(point);
                    }
                }
                pointList.add(list);
            }
        }
        return pointList;
    }
}
