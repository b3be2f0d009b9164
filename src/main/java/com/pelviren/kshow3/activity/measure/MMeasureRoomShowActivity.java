/*
 * Shows a room picture with measurement lines drawn over it, in one of two modes picked by the
 * "isEdit" intent extra: editing a stored room, or creating a new room from a picture URI. Lines
 * move between their drawing form and their stored form using the loaded bitmap's width and
 * height, so every save of lines depends on roomBitmap having been set by the image-loading
 * callback. Saving goes to the server when the network is available and falls back to local
 * storage marked offline when there is no network or the request fails. EventBus messages are
 * received between onStart and onStop and drive room naming, line text and Bluetooth scan, connect
 * and state display.
 */
package com.pelviren.kshow3.activity.measure;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.pelviren.kshow.measure.DeviceListDlgFrag;
import com.pelviren.kshow.measure.MeasureLineData;
import com.pelviren.kshow.measure.MeasureUtil;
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
import com.pelviren.kshow.util.SharedPreferencesTool;
import com.pelviren.kshow.util.SimpleOssUploadListener;
import com.pelviren.kshow2.R;
import com.pelviren.kshow3.bean.ShowMeasureTextMsg;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.util.List;

public class MMeasureRoomShowActivity extends BaseActivity {
	private static final String TAG = MMeasureRoomShowActivity.class.getSimpleName();
	// 测量房间画线
	@ViewInject(R.id.iv_pic)
	private MeasureLineView measureLineView;

	@ViewInject(R.id.ll_edit_mode)
	LinearLayout llEditMode;

	@ViewInject(R.id.ll_toolbar)
	LinearLayout llToolbar;

	/**
	 * Set once in initData. It decides which branch confirm takes and whether stored lines are
	 * loaded onto the picture.
	 */
	private boolean isEdit;
	private MeasureRoom measureRoom;
	private BlueToothHelper blueToothHelper;
	private MeasureUser measureUser;
	/**
	 * In edit mode this holds the room's remote URL, or its local copy if one is recorded. In new
	 * mode it starts as the picture URI string and is replaced by the uploaded picture's remote
	 * address, so addRemoteMeasureRoom stores that address.
	 */
	private String fileUrl;
	/**
	 * Stays null until the picture finishes loading. Every conversion of lines needs its size, so
	 * each save path checks it first.
	 */
	private Bitmap roomBitmap;
	@ViewInject(R.id.iv_measure_state)
	private ImageView ivMeasureState;
	@ViewInject(R.id.iv_gusture)
	private ImageView ivGusture;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_m_measure_room_show);

		// 初始化注解view
		ViewUtils.inject(this);
		// 初始化蓝牙连接状态
		MyApplication.getApp().setBleConnected(false);
		// 初始化数据
		initData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 处理蓝牙初始化返回信息
		blueToothHelper.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (blueToothHelper != null) {
			blueToothHelper.onStart();
		}
		// 注册
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (blueToothHelper != null) {
			blueToothHelper.onStop();
		}

		// 取消注册
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// 判断是编辑模式还是测量房间模式
		Intent intent = getIntent();
		isEdit = intent.getBooleanExtra("isEdit", false);

		// 获得测量人信息(两种模式都需要)
		measureUser = (MeasureUser) getIntent().getSerializableExtra("measureUser");

		// Edit mode starts read-only: the toolbar and Bluetooth state icon are hidden and drawing
		// is off until enterEditMode turns them back on.
		if (isEdit) {
			// 编辑模式
			llEditMode.setVisibility(View.VISIBLE);
			llToolbar.setVisibility(View.GONE);
			ivMeasureState.setVisibility(View.GONE);
			// 设置选择模式
			measureLineView.setEnable(false);
			// 获得测量房间信息
			measureRoom = (MeasureRoom) intent.getSerializableExtra("measureRoom");
			// The remote URL is the default; handleLocalFile may replace it with the local path.
			fileUrl = measureRoom.getFileUrl();
			// 优先使用本地图片
			handleLocalFile();
		} else {
			// 测量房间模式
			measureLineView.setEnable(true);
			llEditMode.setVisibility(View.GONE);
			llToolbar.setVisibility(View.VISIBLE);
			ivMeasureState.setVisibility(View.VISIBLE);

			// 获得本地图片uri
			fileUrl = intent.getData().toString();
		}

		// 获得图片bitmap
		ImageLoader.getInstance().displayImage(fileUrl, measureLineView, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				roomBitmap = loadedImage;
				// Only edit mode loads stored lines. They are converted with the bitmap's pixel
				// width and height, so this runs only once the picture exists.
				if (isEdit) {
					String rid = String.valueOf(measureRoom.getId());
					// 获得测量房间的所有测量线本地实体
					List<MeasureLine> measureLines = MeasureLineService.getInstance().loadByRid(rid);
					// 获得测量房间的所有测量线画图实体
					List<MeasureLineData> measureLineDatas = MeasureUtil.convertToMeasureLineData(measureLines, rid,
							roomBitmap.getWidth(), roomBitmap.getHeight());
					// 设置测量线画图实体
					measureLineView.setMeasureLineDatas(measureLineDatas);
				}
			}
		});

		// 初始化蓝牙连接
		blueToothHelper = new BlueToothHelper(this);

		// 显示操作手势
		showGusture();
	}

	/**
	 * 处理可能是本地文件
	 */
	private void handleLocalFile() {
		// A local copy is used only when its path is non-empty; otherwise fileUrl keeps the remote
		// URL.
		if (!TextUtils.isEmpty(measureRoom.getLocalFileUrl())) {
			fileUrl = (measureRoom.getLocalFileUrl());

			// On a background thread the remote picture is fetched, then the local path is cleared
			// and the room record updated. Later opens of this room therefore use the remote URL.
			new Thread(new Runnable() {
				@Override
				public void run() {
					imageLoader.loadImageSync(measureRoom.getFileUrl());
					measureRoom.setLocalFileUrl(null);
					MeasureRoomService.getInstance().update(measureRoom);
				}
			}).start();
		}
	}

	/**
	 * 保存测量房间
	 */
	@OnClick(R.id.tv_save)
	public void confirm(View v) {
		if (isEdit) {
			// 修改
			if (NetUtil.hasNet(this)) {
				// With a network connection the lines go to the server first, and local storage is
				// updated only from the request callbacks.
				updateRemoteMeasureRoom();
			} else {
				// Once the picture has loaded, offline edit deletes the room's stored lines before
				// saving the current ones, so the old set is replaced rather than appended to. The
				// flags record that the room changed while offline.
				if (roomBitmap != null) {
					MeasureLineService.getInstance().deleteByRid(String.valueOf(measureRoom.getId()));
				}
				measureRoom.setIsOffline(true);
				measureRoom.setIsModify(true);
				MeasureRoomService.getInstance().update(measureRoom);
				// If the picture never loaded, this saves nothing, and because the delete above
				// was also skipped, the previously stored lines survive.
				saveLocalMeasureLines(measureRoom.getId());
				finish();
			}
		} else {
			// 保存
			AddTextDlgFrag addTextDlgFrag = AddTextDlgFrag.newInstance();
			// In new mode, saving first asks for a room name. The name returns as a
			// SaveMeasureRoomMsg, which onSaveMeasureRoom handles.
			addTextDlgFrag.show(getFragmentManager(), getString(R.string.please_input_room_name));
		}
	}

	private void updateRemoteMeasureRoom() {
		// 图片未加载完成时没有测量线可上传, 不能用空列表覆盖已有测量线
		if (roomBitmap == null) {
			finish();
			return;
		}
		String rid = String.valueOf(measureRoom.getId());
		// The lines are keyed to this room's id as a string, the same key that deleteByRid and
		// loadByRid use.
		UpdateMeasureRoomDto updateMeasureRoomDto = new UpdateMeasureRoomDto(rid, getMeasureLines(measureRoom.getId()));
		String jsonBody = GsonUtil.toJson(updateMeasureRoomDto);
		VolleyUtil.doPostJson("http://api.example/kshow_slim/android/updateMeasureRoom", jsonBody, new VolleyUtil.CallBack() {
			@Override
			public void success(String response) {
				// A response counts as success only if it contains "yes". Any other reply leaves
				// the screen open and local lines untouched.
				if (!TextUtils.isEmpty(response) && response.contains("yes")) {
					Toast.makeText(getApplicationContext(), R.string.save_success2, Toast.LENGTH_SHORT).show();

					// After the server accepts the update, the stored lines for the room are
					// deleted and replaced with the current set, so the local copy matches what
					// was sent.
					MeasureLineService.getInstance().deleteByRid(String.valueOf(measureRoom.getId()));
					List<MeasureLine> measureLines = getMeasureLines(measureRoom.getId());
					MeasureLineService.getInstance().saveList(measureLines);

					finish();
				}

			}

			@Override
			public void failed(VolleyError error) {
				// Request failure replaces the stored lines the same way offline edit does, but
				// the room's offline and modify flags are not set here; only the lines are saved
				// marked offline.
				if (roomBitmap != null) {
					MeasureLineService.getInstance().deleteByRid(String.valueOf(measureRoom.getId()));
				}
				saveLocalMeasureLines(measureRoom.getId());
				finish();
			}
		});
	}

	/**
	 * 取消选择
	 * 
	 * @param v
	 */
	public void cancelSelect(View v) {
		// Warns with a toast when no line is selected, rather than asking the view to cancel a
		// selection that does not exist.
		if (!measureLineView.hasSelectLine()) {
			Toast.makeText(this, R.string.no_measure_line_select, Toast.LENGTH_SHORT).show();
		} else {
			measureLineView.cancelSelect();
		}
	}

	/**
	 * 取消新建等操作
	 */
	@OnClick(R.id.tv_cancel)
	public void cancel(View v) {
		finish();
	}

	/**
	 * 撤销
	 */
	@OnClick(R.id.tv_redo)
	public void redo(View v) {
		measureLineView.redo();
	}

	/**
	 * 清空
	 */
	@OnClick(R.id.tv_clean)
	public void clean(View v) {
		measureLineView.clean();
	}

	@OnClick(R.id.tv_delete)
	public void delete(View v) {
		if (!measureLineView.hasSelectLine()) {
			Toast.makeText(this, R.string.no_measure_line_select, Toast.LENGTH_SHORT).show();
		} else {
			measureLineView.deleteSelect();
		}
	}

	/**
	 * 添加文字
	 */
	@OnClick(R.id.tv_add_text)
	public void addText(View v) {
		// The current line's text and "isAdd" are passed to the dialog so it can prefill. The
		// edited text comes back as an AddTextMsg, which onAddText applies to the selected line.
		if (!measureLineView.hasSelectLine()) {
			Toast.makeText(this, R.string.no_measure_line_select, Toast.LENGTH_SHORT).show();
		} else {
			AddTextDlgFrag addTextDlgFrag = AddTextDlgFrag.newInstance();
			Bundle bundle = new Bundle();
			bundle.putBoolean("isAdd", true);
			String text = measureLineView.getCurrSelectLine().text;
			bundle.putString("text", text);
			addTextDlgFrag.setArguments(bundle);
			addTextDlgFrag.show(getFragmentManager(), getResources().getString(R.string.add));
		}
	}

	@Subscribe(threadMode = ThreadMode.MainThread)
	public void onSaveMeasureRoom(SaveMeasureRoomMsg msg) {

		String text = msg.text;

		// Online saves upload the picture first and create the room only after the upload
		// succeeds. Offline saves store everything locally under a time-based id and close.
		if (NetUtil.hasNet(this)) {
			// 保存测量房间
			uploadMeasureRoomPic(text);

		} else {
			saveLocalMeasureRoom(text);

			finish();
		}
	}

	private void uploadMeasureRoomPic(final String text) {

		OSSUploadUtil uploadUtil = new OSSUploadUtil(this);
		// 待上传图片的本地路径
		String realFilePath = FileUtil.getRealFilePath(this, Uri.parse(fileUrl));

		// Keeps the local URI before the success callback overwrites fileUrl, so the new room
		// record can hold both the local and remote locations.
		final String localFileUrl = fileUrl;
		File file = new File(realFilePath);
		String userPhone = MyApplication.getApp().getSpTool().getUserPhone();
		// Uploads go to a folder named after the user's phone number, with "measure" as a
		// subfolder.
		String folderPath = userPhone + File.separator + "measure";

		// 弹出进度对话框
		DialogUtil.showNumberProgressDialog(MMeasureRoomShowActivity.this);

		uploadUtil.setOSSUploadListener(new SimpleOssUploadListener() {
			@Override
			public void setOnOSSUploadStart() {

			}

			@Override
			public void setOnOSSUploadSuccess(String serverPath) {
				DialogUtil.dismissNumberProgressDialog();
				String picUrl = "http://pic1.example/" + serverPath;
				// fileUrl now holds the remote address built from the returned server path;
				// addRemoteMeasureRoom reads it for the room record and the user's picture.
				fileUrl = picUrl;

				addRemoteMeasureRoom(text, localFileUrl);

			}

			@Override
			public void setOnOSSUploadFail() {
				// On upload failure only the dialog is closed. The screen stays open and nothing
				// is saved, so the user can try again.
				super.setOnOSSUploadFail();
				DialogUtil.dismissNumberProgressDialog();
			}

			@Override
			public void setOnOSSUploading(int progress) {
				DialogUtil.setProgress(progress);
			}
		});

		uploadUtil.upload(file, folderPath);
	}

	@OnClick(2131361942)
	public void showDeviceList(View v) {
		 DeviceListDlgFrag listDlgFrag= DeviceListDlgFrag.newInstance();
		listDlgFrag.show(getFragmentManager(), getResources().getString(R.string.connect_chicken_wing));
	}

	@OnClick(R.id.iv_to_measure)
	public void toMeasure(ImageView v) {
		showDeviceList(null);
	}

	private void addRemoteMeasureRoom(String text, String localFileUrl) {
		// The room is created with a null id, which is filled in from the server result or, on
		// failure, from a time-based local id.
		final MeasureRoom measureRoom = new MeasureRoom(null, text, DateUtil.getSimpleDateTime(), fileUrl, null,
				String.valueOf(measureUser.getId()), false);
		measureRoom.setLocalFileUrl(localFileUrl);

		List<MeasureLineData> measureLineDatas = measureLineView.getMeasureLineDatas();

		// Lines are converted with a null room id because the id is not known until the server
		// replies. This conversion needs roomBitmap to be loaded.
		final List<MeasureLine> measureLines = MeasureUtil.convertToMeasureLine(measureLineDatas, null,
				roomBitmap.getWidth(), roomBitmap.getHeight());

		AddMeasureRoomDto addMeasureRoomDto = new AddMeasureRoomDto(measureRoom, measureLines);
		String jsonBody = GsonUtil.toJson(addMeasureRoomDto);
		VolleyUtil.doPostJson("http://api.example/kshow_slim/android/addMeasureRoom", jsonBody, new VolleyUtil.CallBack() {
			@Override
			public void success(String response) {
				if (!TextUtils.isEmpty(response)) {
					BaseEntity2 entity = GsonUtil.fromJson(response, BaseEntity2.class);
					// The server returns the new room id as a string in result; the parse below
					// turns it into the room's numeric id.
					String rid = entity.result;
					// A result that is not a decimal number leaves the screen open with nothing saved.
					try {
						measureRoom.setId(Long.parseLong(rid));
					} catch (NumberFormatException e) {
						return;
					}

					Toast.makeText(getApplicationContext(), R.string.save_success2, Toast.LENGTH_SHORT).show();

					// Each line gets the server-assigned room id so that later loadByRid lookups
					// find it.
					for (MeasureLine measureLine : measureLines) {
						measureLine.setRid(rid);
					}

					MeasureRoomService.getInstance().save(measureRoom);
					MeasureLineService.getInstance().saveList(measureLines);

					// After an online save, the user's picture is always set to this room's
					// picture. The offline path sets it only when the user has none.
					measureUser.setFileUrl(fileUrl);
					MeasureUserService.getInstance().update(measureUser);

					finish();
				}
			}

			@Override
			public void failed(VolleyError error) {
				// The room is saved locally under a local id and marked offline, and so are its
				// lines.
				long localRid = System.currentTimeMillis();
				measureRoom.setId(localRid);
				measureRoom.setIsOffline(true);
				MeasureRoomService.getInstance().save(measureRoom);

				for (MeasureLine measureLine : measureLines) {
					measureLine.setIsOffline(true);
					measureLine.setRid(String.valueOf(localRid));
				}

				MeasureLineService.getInstance().saveList(measureLines);

				finish();
			}
		});

	}

	private long saveLocalMeasureRoom(String text) {
		// The current time in milliseconds serves as the local room id, and the lines are keyed to
		// the same value.
		long rid = System.currentTimeMillis();
		MeasureRoom measureRoom = new MeasureRoom(rid, text, DateUtil.getSimpleDateTime(), fileUrl,
				String.valueOf(measureUser.getId()), true);
		MeasureRoomService.getInstance().save(measureRoom);

		// The user's picture is filled in only when it is empty, so an existing picture is kept.
		if (TextUtils.isEmpty(measureUser.getFileUrl())) {
			measureUser.setFileUrl(fileUrl);
			MeasureUserService.getInstance().update(measureUser);
		}

		saveLocalMeasureLines(rid);

		return rid;
	}

	private void saveLocalMeasureLines(long rid) {
		// getMeasureLines returns null while the picture is unloaded, which the check below treats
		// as nothing to save.
		List<MeasureLine> measureLines = getMeasureLines(rid);
		// 图片未加载完成时没有测量线可保存
		if (measureLines == null) {
			return;
		}
		Log.i(TAG, "save line number:" + measureLines.size());
		for (MeasureLine measureLine : measureLines) {
			// Every line saved by this path is marked offline, whichever room id it carries.
			measureLine.setIsOffline(true);
		}

		MeasureLineService.getInstance().saveList(measureLines);
	}

	// 获得测量线列表
	private List<MeasureLine> getMeasureLines(long rid) {
		List<MeasureLine> measureLines = null;
		// Returns null rather than an empty list when the bitmap is missing, so callers can tell
		// "not loaded" apart from "no lines".
		List<MeasureLineData> measureLineDatas = measureLineView.getMeasureLineDatas();
		if (roomBitmap != null) {
			measureLines = MeasureUtil.convertToMeasureLine(measureLineDatas, String.valueOf(rid), roomBitmap.getWidth(),
					roomBitmap.getHeight());
		}
		return measureLines;
	}

	/**
	 * 扫描设备
	 * 
	 * @param scanDeviceMsg
	 */
	@Subscribe(threadMode = ThreadMode.MainThread)
	public void onScanDevice(ScanDeviceMsg scanDeviceMsg) {
		if (blueToothHelper != null) {
			blueToothHelper.scanLeDevice(true);
		}
	}

	/**
	 * 连接设备
	 * 
	 * @param scanDeviceMsg
	 */
	@Subscribe(threadMode = ThreadMode.MainThread)
	public void onConnectDevice(ConnectDeviceMsg scanDeviceMsg) {
		if (blueToothHelper != null) {
			blueToothHelper.connectDevice(scanDeviceMsg.device);
		}
	}

	// 获得连接状态
	@Subscribe(threadMode = ThreadMode.MainThread)
	public void onGetBleConnect(BleConnectStateMsg bleConnectStateMsg) {
		// The state is stored on the application object as well as shown in the icon, replacing
		// the false value set in onCreate.
		boolean isConnected = bleConnectStateMsg.isConnected;
		// 设置连接状态
		MyApplication.getApp().setBleConnected(isConnected);
		// 根据测量状态显示状态图标
		if (isConnected) {
			ivMeasureState.setImageResource(R.drawable.measure_ble_state_on);
		} else {
			ivMeasureState.setImageResource(R.drawable.measure_ble_state_off);
		}
	}

	/**
	 * 显示文字对话框
	 */
	@Subscribe(threadMode = ThreadMode.MainThread)
	public void onShowTextDialog(ShowMeasureTextMsg showMeasureTextMsg) {
		// Reuses the add-text button's handler with no view, so the same no-selection toast
		// applies.
		addText(null);
	}

	// 添加文字
	@Subscribe(threadMode = ThreadMode.MainThread)
	public void onAddText(AddTextMsg msg) {
		measureLineView.setCurrSelectLineText(msg.text);
	}
	/**
	 * 消失手势图标
	 */
	public void gustureShow(View view) {
		// Hides the gesture hint once it is tapped.
		ivGusture.setVisibility(View.GONE);
	}

	// 显示操作手势
	public void showGusture() {
		SharedPreferencesTool sharedPreferencesTool = new SharedPreferencesTool(this);
		String gusture = sharedPreferencesTool.getString("gusture", "");
		// The hint appears the first time each user, identified by sid, opens this screen. The sid
		// is stored right away, so a different user sees the hint again.
		if (TextUtils.isEmpty(gusture) || !gusture.equals(getUser_2().getSid())) {
			sharedPreferencesTool.putString("gusture", getUser_2().getSid());
			ivGusture.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 进入编辑模式
	 */
	@OnClick(R.id.tv_menu)
	public void enterEditMode(View view) {
		// 设置选择模式
		measureLineView.setEnable(true);
		// Turns drawing on and shows the toolbar and Bluetooth state icon, reversing the read-only
		// layout that initData sets up in edit mode.
		llToolbar.setVisibility(View.VISIBLE);
		ivMeasureState.setVisibility(View.VISIBLE);
		llEditMode.setVisibility(View.GONE);
	}
}
