/*
 * Shows a room photo in a MeasureLineView so that measure lines can be drawn on it, then saves the
 * room and its lines. The isEdit intent extra decides whether this is a new room or an edit of an
 * existing one. Line positions are converted against the loaded bitmap's width and height, so
 * nothing can be saved until the image has loaded. Saving tries the server first: for a new room
 * the photo is uploaded, then the room and lines are posted. With no network, or after a request
 * error, the data goes into the local services flagged offline. A BlueToothHelper follows the
 * activity lifecycle, and EventBus messages drive it to scan, connect and start a measurement.
 */
package com.pelviren.kshow.measure;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.ble.BlueToothHelper;
import com.pelviren.kshow.dao.MeasureLineService;
import com.pelviren.kshow.dao.MeasureRoomService;
import com.pelviren.kshow.dao.MeasureUserService;
import com.pelviren.kshow.entity.AddMeasureRoomDto;
import com.pelviren.kshow.entity.BaseEntity2;
import com.pelviren.kshow.entity.UpdateMeasureRoomDto;
import com.pelviren.kshow.message.AddTextMsg;
import com.pelviren.kshow.message.BleConnectStateMsg;
import com.pelviren.kshow.message.ConnectDeviceMsg;
import com.pelviren.kshow.message.SaveMeasureRoomMsg;
import com.pelviren.kshow.message.ScanDeviceMsg;
import com.pelviren.kshow.model.MeasureLine;
import com.pelviren.kshow.model.MeasureRoom;
import com.pelviren.kshow.model.MeasureUser;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.util.DateUtil;
import com.pelviren.kshow.util.DialogUtil;
import com.pelviren.kshow.util.FileUtil;
import com.pelviren.kshow.util.GsonUtil;
import com.pelviren.kshow.util.NetUtil;
import com.pelviren.kshow.util.OSSUploadUtil;
import com.pelviren.kshow.util.PhotoUtil;
import com.pelviren.kshow.util.SimpleOssUploadListener;
import com.pelviren.kshow2.R;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class MeasureRoomShowActivity extends BaseActivity {
  private static final String TAG = MeasureRoomShowActivity.class.getSimpleName();

  @ViewInject(R.id.iv_pic)
  private MeasureLineView measureLineView;
  @ViewInject(R.id.iv_state_image)
  private ImageView ivStateImage;
  @ViewInject(R.id.tv_state_text)
  private TextView tvStateText;

  private boolean isEdit;
  /**
   * Set only when the image finishes loading; getMeasureLines and addRemoteMeasureRoom read its
   * width and height, so both need it to be non-null.
   */
  private Bitmap roomBitmap;
  /**
   * Holds the stored room's file URL when editing and the intent's data URI otherwise. After a
   * successful upload it is replaced by the remote picture URL, which then becomes the new room's
   * file URL.
   */
  private String fileUrl;
  private MeasureRoom measureRoom;
  private MeasureUser measureUser;

  private BlueToothHelper blueToothHelper;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_measure_room_show);
    ViewUtils.inject(this);
    initData();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The helper is created in onCreate, so it already exists when a result is forwarded to it.
    blueToothHelper.onActivityResult(requestCode, resultCode, data);
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onStart() {
    super.onStart();
    blueToothHelper.onStart();
    // The @Subscribe handlers below receive messages only between onStart and onStop.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onStop() {
    super.onStop();
    blueToothHelper.onStop();
    EventBus.getDefault().unregister(this);
  }

  private void initData() {
    Intent intent = getIntent();
    isEdit = intent.getBooleanExtra("isEdit", false);
    measureUser = (MeasureUser) getIntent().getSerializableExtra("measureUser");
    // Edit mode reads the serialized room from the intent; a new room takes its photo URI from the
    // intent data instead.
    if (isEdit) {
      measureRoom = (MeasureRoom) intent.getSerializableExtra("measureRoom");
      fileUrl = measureRoom.getFileUrl();
    } else {
      fileUrl = intent.getData().toString();
    }
    ImageLoader.getInstance().displayImage(fileUrl, measureLineView, new SimpleImageLoadingListener() {
      @Override
      public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        roomBitmap = loadedImage;
        // Stored lines for an existing room are loaded by room id and converted to view data only
        // once the bitmap size is known.
        if (isEdit) {
          String rid = String.valueOf(measureRoom.getId());
          List<MeasureLine> measureLines = MeasureLineService.getInstance().loadByRid(rid);
          List<MeasureLineData> measureLineDatas = MeasureUtil.convertToMeasureLineData(measureLines,
              rid, roomBitmap.getWidth(), roomBitmap.getHeight());
          measureLineView.setMeasureLineDatas(measureLineDatas);
        }
      }
    });

    blueToothHelper = new BlueToothHelper(this);
  }

  @OnClick(R.id.btn_confirm)
  public void confirm(View v) {
    if (isEdit) {
      // 图片未加载完成时没有测量线可保存, 不能删除已有测量线
      if (roomBitmap == null) {
        finish();
        return;
      }
      // Online edits go to the server. Offline edits replace the room's local lines with the
      // current ones and flag the room as offline and modified before closing.
      if (NetUtil.hasNet(this)) {
        updateRemoteMeasureRoom();
      } else {
        // Deleting by room id before saving keeps the room from holding both its old and its new
        // lines.
        MeasureLineService.getInstance().deleteByRid(String.valueOf(measureRoom.getId()));
        measureRoom.setIsOffline(true);
        measureRoom.setIsModify(true);
        MeasureRoomService.getInstance().update(measureRoom);

        saveLocalMeasureLines(measureRoom.getId());
        finish();
      }
    } else {
      // A new room needs a name first; saving continues only when a SaveMeasureRoomMsg reaches
      // onSaveMeasureRoom.
      AddTextDlgFrag addTextDlgFrag = AddTextDlgFrag.newInstance();
      addTextDlgFrag.show(getFragmentManager(), getString(R.string.enter_room_name));
    }
  }

  @OnClick(R.id.cancel)
  public void saveToLibrary(View v) {
    // Captures what the view currently draws, lines included, as a bitmap for the gallery; an
    // IOException is only printed and shows no message.
    measureLineView.setDrawingCacheEnabled(true);
    Bitmap bitmap = measureLineView.getDrawingCache(true);
    try {
      PhotoUtil.saveImageToGallery(this, bitmap);
      Toast.makeText(this, R.string.save_success2, Toast.LENGTH_SHORT).show();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  private void updateRemoteMeasureRoom() {
    String rid = String.valueOf(measureRoom.getId());
    UpdateMeasureRoomDto updateMeasureRoomDto = new UpdateMeasureRoomDto(rid,
        getMeasureLines(measureRoom.getId()));
    String jsonBody = GsonUtil.toJson(updateMeasureRoomDto);
    VolleyUtil.doPostJson("http://app.example/kshow_slim/android/updateMeasureRoom", jsonBody,
        new VolleyUtil.CallBack() {
      @Override
      public void success(String response) {
        if (!TextUtils.isEmpty(response)) {
          // Only a response containing "yes" refreshes the local lines and closes the screen; any
          // other response leaves the activity open and the local lines as they were.
          if (response.contains("yes")) {
            Toast.makeText(getApplicationContext(), R.string.save_success2,
                Toast.LENGTH_SHORT).show();
            MeasureLineService.getInstance().deleteByRid(String.valueOf(measureRoom.getId()));

            // The lines are rebuilt from the view, with the same room id as those that were sent,
            // because the list passed to the DTO is not kept.
            List<MeasureLine> measureLines = getMeasureLines(measureRoom.getId());
            MeasureLineService.getInstance().saveList(measureLines);
            finish();
          }
        }
      }

      @Override
      public void failed(VolleyError error) {
        // On a request error the current lines are kept locally, flagged offline, and the screen
        // closes.
        MeasureLineService.getInstance().deleteByRid(String.valueOf(measureRoom.getId()));
        saveLocalMeasureLines(measureRoom.getId());
        finish();
      }
    });
  }

  @OnClick(R.id.cancel_measure_line)
  public void cancel(View v) {
    // Cancel, delete and add-text all need a selected line; without one they only show a message.
    if (!measureLineView.hasSelectLine()) {
      Toast.makeText(this, R.string.no_measure_line_select, Toast.LENGTH_SHORT).show();
    } else {
      measureLineView.cancelSelect();
    }
  }

  @OnClick(R.id.delete_measure_line)
  public void delete(View v) {
    if (!measureLineView.hasSelectLine()) {
      Toast.makeText(this, R.string.no_measure_line_select, Toast.LENGTH_SHORT).show();
    } else {
      measureLineView.deleteSelect();
    }
  }

  @OnClick(R.id.clean_measure_line)
  public void deleteAll(View v) {
    measureLineView.clearAll();
  }

  @OnClick(R.id.btn_add_text)
  public void addText(View v) {
    if (!measureLineView.hasSelectLine()) {
      Toast.makeText(this, R.string.no_measure_line_select, Toast.LENGTH_SHORT).show();
    } else {
      AddTextDlgFrag addTextDlgFrag = AddTextDlgFrag.newInstance();
      Bundle bundle = new Bundle();
      bundle.putBoolean("isAdd", true);
      // The dialog gets the selected line's current text to edit. onAddText later applies an
      // AddTextMsg's text to whichever line is selected at that time.
      bundle.putString("text", measureLineView.getCurrSelectLine().text);
      addTextDlgFrag.setArguments(bundle);
      addTextDlgFrag.show(getFragmentManager(), getString(R.string.add));
    }
  }

  @Subscribe(threadMode = ThreadMode.MainThread)
  public void onSaveMeasureRoom(SaveMeasureRoomMsg msg) {
    String text = msg.text;
    // Online, the photo is uploaded before the room is posted. Offline, the room and lines are
    // saved locally and the screen closes at once.
    if (NetUtil.hasNet(this)) {
      uploadMeasureRoomPic(text);
    } else {
      saveLocalMeasureRoom(text);
      finish();
    }
  }

  private void uploadMeasureRoomPic(final String text) {
    OSSUploadUtil uploadUtil = new OSSUploadUtil(this);
    // The displayed URI is resolved to a file path so the uploader can read the photo; the upload
    // folder is the user's phone number followed by "measure".
    String realFilePath = FileUtil.getRealFilePath(this, Uri.parse(fileUrl));
    File file = new File(realFilePath);
    uploadUtil.setOSSUploadListener(new SimpleOssUploadListener() {
      @Override
      public void setOnOSSUploadStart() {
        DialogUtil.showNumberProgressDialog(MeasureRoomShowActivity.this);
      }

      @Override
      public void setOnOSSUploadSuccess(String serverPath) {
        DialogUtil.dismissNumberProgressDialog();
        // fileUrl is switched to the remote URL before addRemoteMeasureRoom runs, because that
        // method builds the room from this field.
        String picUrl = "http://pic.example/" + serverPath;
        fileUrl = picUrl;
        addRemoteMeasureRoom(text, picUrl);
      }

      @Override
      public void setOnOSSUploading(int progress) {
        DialogUtil.setProgress(progress);
      }

      @Override
      public void setOnOSSUploadFail() {
        DialogUtil.dismissNumberProgressDialog();
        // When the upload fails, the activity stays open and nothing is saved.
        Toast.makeText(getApplicationContext(), R.string.upload_fail, Toast.LENGTH_SHORT).show();
      }
    });
    uploadUtil.upload(file, MyApplication.getApp().getSpTool().getUserPhone() + File.separator + "measure");
  }

  private void addRemoteMeasureRoom(final String text, String picUrl) {
    // The room starts with a null id because its id comes from the server response. This local
    // variable hides the edit-mode field of the same name.
    final MeasureRoom measureRoom = new MeasureRoom(null, text, DateUtil.getSimpleDateTime(),
        fileUrl, String.valueOf(measureUser.getId()), false);

    List<MeasureLineData> measureLineDatas = measureLineView.getMeasureLineDatas();
    // Lines are converted with a null room id and get the real id only once the response arrives.
    final List<MeasureLine> measureLines = MeasureUtil.convertToMeasureLine(measureLineDatas, null,
        roomBitmap.getWidth(), roomBitmap.getHeight());
    AddMeasureRoomDto addMeasureRoomDto = new AddMeasureRoomDto(measureRoom, measureLines);
    String jsonBody = GsonUtil.toJson(addMeasureRoomDto);
    VolleyUtil.doPostJson("http://app.example/kshow_slim/android/addMeasureRoom", jsonBody, new VolleyUtil.CallBack() {
      @Override
      public void success(String response) {
        if (!TextUtils.isEmpty(response)) {
          BaseEntity2 entity = GsonUtil.fromJson(response, BaseEntity2.class);
          // The result field must parse as a long room id; otherwise the response is logged,
          // nothing is saved and the activity stays open.
          String rid = entity.result;
          long id;
          try {
            id = Long.parseLong(rid);
          } catch (NumberFormatException e) {
            Log.e(TAG, "addMeasureRoom failed: " + response);
            return;
          }
          Toast.makeText(getApplicationContext(), R.string.save_success2,
              Toast.LENGTH_SHORT).show();
          measureRoom.setId(id);
          for (MeasureLine measureLine : measureLines) {
            measureLine.setRid(rid);
          }

          MeasureRoomService.getInstance().save(measureRoom);
          MeasureLineService.getInstance().saveList(measureLines);
          // Unlike saveLocalMeasureRoom, this path always overwrites the user's file URL with the
          // uploaded picture URL.
          measureUser.setFileUrl(fileUrl);
          MeasureUserService.getInstance().update(measureUser);
          finish();
        }
      }

      @Override
      public void failed(VolleyError error) {
        // With no server id, the current time in milliseconds becomes the local room id and links
        // the lines to the room; the room and its lines are both flagged offline.
        long rid = System.currentTimeMillis();
        measureRoom.setId(rid);
        measureRoom.setIsOffline(true);
        MeasureRoomService.getInstance().save(measureRoom);
        for (MeasureLine measureLine : measureLines) {
          measureLine.setRid(String.valueOf(rid));
          measureLine.setIsOffline(true);
        }
        MeasureLineService.getInstance().saveList(measureLines);
        finish();
      }
    });
  }

  private void saveLocalMeasureRoom(String text) {
    // The offline save uses the same time-based id scheme as a failed remote add.
    long rid = System.currentTimeMillis();
    MeasureRoom measureRoom = new MeasureRoom(rid, text, DateUtil.getSimpleDateTime(),
        fileUrl, String.valueOf(measureUser.getId()), true);

    MeasureRoomService.getInstance().save(measureRoom);
    // The user's file URL is filled in only while it is still empty.
    if (TextUtils.isEmpty(measureUser.getFileUrl())) {
      measureUser.setFileUrl(fileUrl);
      MeasureUserService.getInstance().update(measureUser);
    }

    saveLocalMeasureLines(rid);
  }

  private void saveLocalMeasureLines(long rid) {
    // Every line from the view is stored under the given room id and flagged offline; roomBitmap
    // must be loaded because the conversion uses its size.
    List<MeasureLine> measureLines = getMeasureLines(rid);
    Log.i(TAG, "save line number:" + measureLines.size());
    for (MeasureLine measureLine : measureLines) {
      measureLine.setIsOffline(true);
    }
    MeasureLineService.getInstance().saveList(measureLines);
  }

  private List<MeasureLine> getMeasureLines(long rid) {
    List<MeasureLineData> measureLineDatas = measureLineView.getMeasureLineDatas();
    return MeasureUtil.convertToMeasureLine(measureLineDatas, String.valueOf(rid),
        roomBitmap.getWidth(), roomBitmap.getHeight());
  }

  @OnClick(R.id.iv_state_image)
  public void showDeviceList(View v) {
    DeviceListDlgFrag frag = DeviceListDlgFrag.newInstance();
    frag.show(getFragmentManager(), getResources().getString(R.string.connect_chicken_wing));
  }

  @OnClick(R.id.tv_state_text)
  public void toMeasure(TextView v) {
    // The measure command is sent only while the label shows the connected prompt set by
    // onGetBleConnect; in any other state a tap does nothing.
    if(v.getText().equals(getResources().getString(R.string.click_to_measure))) {
      // ask the connected device to take a measurement
      blueToothHelper.writeValue("<sAg>");
    }
  }

  @Subscribe(threadMode = ThreadMode.MainThread)
  public void onAddText(AddTextMsg msg) {
    measureLineView.setCurrSelectLineText(msg.text);
  }

  @Subscribe(threadMode = ThreadMode.MainThread)
  public void onScanDevice(ScanDeviceMsg scanDeviceMsg) {
    blueToothHelper.scanLeDevice(true);
  }

  @Subscribe(threadMode = ThreadMode.MainThread)
  public void onConnectDevice(ConnectDeviceMsg scanDeviceMsg) {
    blueToothHelper.connectDevice(scanDeviceMsg.device);
  }

  @Subscribe(threadMode = ThreadMode.MainThread)
  public void onGetBleConnect(BleConnectStateMsg bleConnectStateMsg) {
    boolean isConnected = bleConnectStateMsg.isConnected;
    // The label text set here also acts as the gate that toMeasure checks before sending a
    // command.
    if(isConnected) {
      ivStateImage.setImageResource(R.drawable.chicken_wing_connected);
      tvStateText.setText(R.string.click_to_measure);
    } else {
      ivStateImage.setImageResource(R.drawable.chicken_wing_unconnected);
      tvStateText.setText(R.string.unconnected);
    }
  }
}
