/*
 * Runs the data download screen: it fetches server data, then optionally downloads files, and
 * shows one progress bar per content category. goDownload sends four URLs in one BatchRequest. On
 * a response, downloadInfo runs DownloadService.loadOtherData and starts a ParseAllData thread.
 * DownloadBroadcastReceiver, registered only between onResume and onPause, takes speed,
 * per-category progress and prepare broadcasts. A prepare success saves a LibraryVersion and, when
 * loadImage is set, starts the download threads and the speed timer. Bar values persist through
 * the app's progress map, saved in onStop and restored in initData. A separate button deletes
 * every entry in the storage directory in an AsyncTask.
 */
package com.pelviren.kshow.setting;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.pelviren.kshow.AppConstants;
import com.pelviren.kshow.BaseFragment;
import com.pelviren.kshow.dao.LibraryVersionService;
import com.pelviren.kshow.download.BatchRequest;
import com.pelviren.kshow.download.BatchRequestCallback;
import com.pelviren.kshow.download.DownloadService;
import com.pelviren.kshow.download.DownloadThreadManager;
import com.pelviren.kshow.download.ParseAllData;
import com.pelviren.kshow.model.LibraryVersion;
import com.pelviren.kshow.util.DialogUtil;
import com.pelviren.kshow.util.NetSpeedMonitor;
import com.pelviren.kshow.util.SharedPreferencesTool;
import com.pelviren.kshow.view.NumberProgressBar;
import com.pelviren.kshow.view.sweetalert.SweetAlertDialog;
import com.pelviren.kshow2.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as the click listener for its own three buttons; onClick dispatches by view id.
 */
public class DownloadFragment extends BaseFragment implements View.OnClickListener {

    protected static final String TAG = DownloadFragment.class.getSimpleName();

    private TextView tvDownloadSpeed;
    private NumberProgressBar pbPrepare;
    private NumberProgressBar videoNumberProgressBar;
    private NumberProgressBar roomPhotoNumberProgressBar;
    private NumberProgressBar proPhotoNumberProgressBar;
    private NumberProgressBar bomPhotoNumberProgressBar;
    private NumberProgressBar proColorNumberProgressBar;
    private NumberProgressBar companyNumberProgressBar;
    private NumberProgressBar albumNumberProgressBar;
    private NumberProgressBar casePhotoNumberProgressBar;

    private DownloadThreadManager downloadThreadManager;
    //下载速度计算段变量
    private NetSpeedMonitor netSpeedMonitor;

    /**
     * Stays null when there is no user; onDownload and the automatic resume in initData then do
     * nothing.
     */
    private String serverUrl;
    /**
     * Makes the completion notice appear once per goDownload run, although every progress
     * broadcast after all threads finish calls promptDownloadComplete.
     */
    private boolean hasShowPrompt;
    private DownloadBroadcastReceiver downloadBroadcastReceiver;
    private Activity activity;
    private Button btnGoDownload;
    private Button btnPauseDownload;

    /**
     * Set by goDownload and read only when the prepare success broadcast arrives, to choose
     * between starting file downloads and only announcing that the data is ready.
     */
    private boolean loadImage = true;
    private Button btnCleanPictures;
    /**
     * Kept in a field so that onPreExecute, onProgressUpdate and onPostExecute of
     * CleanPicturesTask all act on the same dialog.
     */
    private ProgressDialog progressDialog;
    private SharedPreferencesTool sp;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_download, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
        setListener();
    }


    private void setListener() {
        btnGoDownload.setOnClickListener(this);
        btnPauseDownload.setOnClickListener(this);
        btnCleanPictures.setOnClickListener(this);
    }

    /**
     * If the stored download flag is set, every bar is filled first. Otherwise, if the app flag is
     * on and threads remain unfinished, the download restarts using the activity's "loadImage"
     * extra, which defaults to true. restoreProgress then runs last, so saved map values override
     * the filled bars. Any exception it throws is only printed, and bars set before the failure
     * keep their values.
     */
    private void initData() {
        downloadThreadManager = new DownloadThreadManager();
        if (getUser() != null) {
            serverUrl = getUser().getServerUrl();
        }
        sp = new SharedPreferencesTool(activity);
        checkPhotoDir();
        if (sp.getDownloadFlag()) {
            setAllProgress(100);
        } else if (app.getDownFlag() && !DownloadThreadManager.isAllTreadFinish()) {
            if (serverUrl != null) {
                boolean loadImage = activity.getIntent().getBooleanExtra("loadImage", true);
                goDownload(loadImage);
            }
        }
        try {
            restoreProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 同步方法, 检查照片目录是否存在
     * 不存在创建这个目录
     */
    private void checkPhotoDir() {
        // When the app has no storage path, this falls back to a Kshow/files directory under
        // external storage. Only the missing directory levels are created.
        String photoPathDir = app.getStorageUrl();
        if (photoPathDir == null) {
            File sdcardFile = Environment.getExternalStorageDirectory();
            photoPathDir = sdcardFile.getAbsolutePath() + "/Kshow/files";
        }
        File destDir = new File(photoPathDir);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
    }

    /**
     * Broadcasts sent while the fragment is paused do not reach this receiver. restoreProgress and
     * the saved map are what bring the bars back up to date.
     */
    public void onResume() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("download.speed.action");
        intentFilter.addAction("download.progress.action");
        intentFilter.addAction("download.prepare.progress.action");
        intentFilter.addAction("download.prepare.success.action");
        downloadBroadcastReceiver = new DownloadBroadcastReceiver();
        activity.registerReceiver(downloadBroadcastReceiver, intentFilter);
        super.onResume();
    }

    public void onPause() {
        super.onPause();
        activity.unregisterReceiver(downloadBroadcastReceiver);
    }

    /**
     * Saves the progress map each time the fragment stops; initData reads it back through
     * restoreProgress.
     */
    public void onStop() {
        super.onStop();
        app.saveDownloadProgressMap();
    }

    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 开始从服务器拉数据，并在库中创建数据
     *
     * @param loadImage 是否下载图片
     */
    public void goDownload(boolean loadImage) {
        this.loadImage = loadImage;
        DownloadThreadManager.exitThreadFlag = false;
        hasShowPrompt = false;
        Toast.makeText(activity, getString(R.string.sd_size) + getSDAvailableSize(), Toast.LENGTH_SHORT).show();

        String tipMessage = getResources().getString(R.string.get_server_data);
        DialogUtil.showSweetProgressDialog(activity, tipMessage, getResources().getColor(R.color.setting_green));
        DownloadThreadManager.downTimes = 0;
        // initData resumes a download automatically only while this app flag is true.
        app.setDownFlag(false);
        List<String> reqUrls = new ArrayList<>();
        reqUrls.add(serverUrl + "/?r=AppAndroidKshow/index&cmd=loadAllData");
        reqUrls.add(serverUrl + "/?r=AppAndroidKshow/index&cmd=loadBoms");
        reqUrls.add(AppConstants.KshowWebsiteApiUrl.LOAD_COMMON_GRID_DATA);
        reqUrls.add(serverUrl + "/?r=AppAndroidKshow/index&cmd=loadAccessoRelated");

        BatchRequest req = new BatchRequest(reqUrls, app, new BatchRequestCallback() {
            @Override
            public void response(JSONObject jsonO) {
                downloadInfo(jsonO);
            }

            @Override
            public void error(String msg) {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
        req.requestAll();
    }


    /**
     * loadOtherData runs on the calling thread. Parsing of the merged JSON runs on a new thread.
     */
    public void downloadInfo(JSONObject jsons) {
        DialogUtil.dismissProgressDialog();
        DownloadService downloadService = new DownloadService(app, sp);
        downloadService.loadOtherData();
        Thread parseAllDataThread = new Thread(new ParseAllData(jsons));
        parseAllDataThread.start();
    }


    /**
     * The threads must be initialised before they are started. The speed timer started here is the
     * one that interruptThread cancels.
     */
    private void startAllDownloadThread() {
        downloadThreadManager.initDownloadThread();
        downloadThreadManager.startAllDownloadThread();
        netSpeedMonitor = NetSpeedMonitor.getInstance(activity);
        netSpeedMonitor.startTimer();
    }

    public void onDownload(View view) {
        if (serverUrl != null) {
            goDownload(true);
        }
    }

    public void onPauseDownload(View view) {
        interruptThread();
        Toast.makeText(activity, "暂停下载", Toast.LENGTH_SHORT).show();
    }

    /**
     * Sets all nine bars, the prepare bar included, to the same value.
     */
    public void setAllProgress(int num) {
        pbPrepare.setProgress(num);
        roomPhotoNumberProgressBar.setProgress(num);
        companyNumberProgressBar.setProgress(num);
        proPhotoNumberProgressBar.setProgress(num);
        bomPhotoNumberProgressBar.setProgress(num);
        proColorNumberProgressBar.setProgress(num);
        albumNumberProgressBar.setProgress(num);
        casePhotoNumberProgressBar.setProgress(num);
        videoNumberProgressBar.setProgress(num);
    }

    /**
     * The first call shows the notice, marks it shown and clears the shared URL cache; later calls
     * in the same run do nothing.
     */
    public void promptDownloadComplete() {
        String msg = getResources().getString(R.string.download_complete);
        if (!hasShowPrompt) {
            DialogUtil.showNoticeDialog(activity, msg);
            hasShowPrompt = true;
            DownloadThreadManager.urlCache = null;
        }
    }

    public void initView(View view) {
        roomPhotoNumberProgressBar = view.findViewById(R.id.proRoomPhoto);
        proPhotoNumberProgressBar = view.findViewById(R.id.proProPhoto);
        bomPhotoNumberProgressBar = view.findViewById(R.id.proEffectPhoto);
        proColorNumberProgressBar = view.findViewById(R.id.proColor);
        companyNumberProgressBar = view.findViewById(R.id.proCate);
        albumNumberProgressBar = view.findViewById(R.id.proBomPhoto);
        casePhotoNumberProgressBar = view.findViewById(R.id.proCasePhoto);
        videoNumberProgressBar = view.findViewById(R.id.pro_video);
        pbPrepare = view.findViewById(R.id.pb_prepare);

        tvDownloadSpeed = view.findViewById(R.id.speed);

        btnGoDownload = (Button) view.findViewById(R.id.btn_go_download);
        btnPauseDownload = (Button) view.findViewById(R.id.btn_pause_download);
        btnCleanPictures = (Button) view.findViewById(R.id.btn_clean_pictures);
    }

    /**
     * netSpeedMonitor exists only after startAllDownloadThread has run, so a pause before any file
     * download skips the timer.
     */
    public void interruptThread() {
        downloadThreadManager.interruptThread();
        if (netSpeedMonitor != null) {
            netSpeedMonitor.cancelTimer();
        }
    }

    /**
     * The free byte count is block size times available blocks, both long, for example 4096 ×
     * 1,000,000 = 4,096,000,000 bytes. Formatter turns it into readable text for the toast.
     */
    public String getSDAvailableSize() {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return Formatter.formatFileSize(activity, blockSize * availableBlocks);
    }

    /**
     * Keys 1 to 8 match the type codes of the progress broadcast. Key 9 holds the prepare bar. An
     * empty or null map leaves the bars unchanged.
     */
    private void restoreProgress() {
        Map<Integer, Integer> downloadProgressMap = app.getDownloadProgressMap();
        if (downloadProgressMap != null && downloadProgressMap.size() > 0) {
            pbPrepare.setProgress(downloadProgressMap.get(9));
            videoNumberProgressBar.setProgress(downloadProgressMap.get(1));
            roomPhotoNumberProgressBar.setProgress(downloadProgressMap.get(2));
            proPhotoNumberProgressBar.setProgress(downloadProgressMap.get(3));
            bomPhotoNumberProgressBar.setProgress(downloadProgressMap.get(4));
            proColorNumberProgressBar.setProgress(downloadProgressMap.get(5));
            companyNumberProgressBar.setProgress(downloadProgressMap.get(6));
            albumNumberProgressBar.setProgress(downloadProgressMap.get(7));
            casePhotoNumberProgressBar.setProgress(downloadProgressMap.get(8));
        }
    }


    /**
     * Handles four actions: a speed text, per-category progress keyed by an int type, prepare
     * progress, and prepare success.
     */
    class DownloadBroadcastReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("download.speed.action")) {
                String speed = intent.getStringExtra("speed");
                String speedFormat = activity.getString(R.string.setting_download_speed);
                tvDownloadSpeed.setText(String.format(speedFormat, speed));
            } else if (action.equals("download.progress.action")) {
                // A missing type defaults to 0, which matches no case, so no bar changes. The
                // finish check below still runs.
                int type = intent.getIntExtra("type", 0);
                int progress = intent.getIntExtra("progress", 0);
                switch (type) {
                    case 1://室内效果图Video数据
                        videoNumberProgressBar.setProgress(progress);
                        break;
                    case 2://七房效果图数据
                        roomPhotoNumberProgressBar.setProgress(progress);
                        break;
                    case 3://产品图数据
                        proPhotoNumberProgressBar.setProgress(progress);
                        break;
                    case 4://BOM图数据
                        bomPhotoNumberProgressBar.setProgress(progress);
                        break;
                    case 5://产品样色数据
                        proColorNumberProgressBar.setProgress(progress);
                        break;
                    case 6://供应商数据
                        companyNumberProgressBar.setProgress(progress);
                        break;
                    case 7://BOM图组图数据
                        albumNumberProgressBar.setProgress(progress);
                        break;
                    case 8://案例数据
                        casePhotoNumberProgressBar.setProgress(progress);
                }
                // Checked after every progress broadcast. Because hasShowPrompt is set, the notice
                // appears only for the first one that sees all threads finished.
                if (DownloadThreadManager.isAllTreadFinish()) {
                    promptDownloadComplete();
                }
            } else if (action.equals("download.prepare.progress.action")) {
                int progress = intent.getIntExtra("progress", 0);
                pbPrepare.setProgress(progress);
            } else if (action.equals("download.prepare.success.action")) {
                // The prepare bar is forced to 100 on success, whatever the last prepare progress
                // was.
                pbPrepare.setProgress(100);
                String id = app.getVersionId();
                // Records the current version id, the user name and the current time as Date text,
                // before any file download starts.
                LibraryVersion libraryVersion = new LibraryVersion(null, id, getUser().getUserName(),
                        new Date().toString());
                LibraryVersionService.getInstance().save(libraryVersion);
                if (loadImage) {
                    startAllDownloadThread();
                } else {
                    String tip = getResources().getString(R.string.download_date_success);
                    Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_go_download:
                onDownload(v);
                break;
            case R.id.btn_pause_download:
                onPauseDownload(v);
                break;
            case R.id.btn_clean_pictures:
                cleanPictures();
                break;
        }
    }

    /**
     * Nothing is deleted unless the user confirms. Confirming closes the dialog, then starts a new
     * CleanPicturesTask.
     */
    private void cleanPictures() {
        final SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), 3);
        dialog.setCancelText(getString(R.string.cancel)).setConfirmText(getString(R.string.ok))
                .setmWaringText(getString(R.string.delete_all_pictures_notice))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        dialog.dismiss();

                        CleanPicturesTask cleanPicturesTask = new CleanPicturesTask();
                        cleanPicturesTask.execute();
                    }
                }).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                dialog.dismiss();
            }
        }).show();

    }

    /**
     * The horizontal style shows the 0 to 100 value from onProgressUpdate. A touch outside the
     * dialog does not close it.
     */
    private ProgressDialog showProgressDialog() {
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle(getString(R.string.deleting));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.show();
        return progressDialog;
    }

    class CleanPicturesTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {
            // Disables the clean button so no second task can start until onPostExecute enables it
            // again.
            btnCleanPictures.setEnabled(false);
            progressDialog = showProgressDialog();

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            progressDialog.dismiss();
            btnCleanPictures.setEnabled(true);
            Toast.makeText(getActivity(), R.string.delete_picture_success, Toast.LENGTH_SHORT).show();

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            progressDialog.setProgress(values[0]);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Inside the task this name resolves to the task's own private cleanPictures, not the
            // fragment's confirmation method.
            cleanPictures();
            return null;
        }

        /**
         * Deletes only the direct entries of the storage directory. The count advances for each
         * entry whether or not delete succeeds, so progress always ends at 100. With 3 entries,
         * the published values are 1×100/3=33, 2×100/3=66 and 300/3=100.
         */
        private void cleanPictures() {
            String storageUrl = app.getStorageUrl();
            File storageDir = new File(storageUrl);
            if (storageDir != null && storageDir.isDirectory()) {
                File[] files = storageDir.listFiles();
                if (files != null && files.length > 0) {
                    int deleteCount = 0;
                    for (File file : files) {
                        file.delete();
                        deleteCount++;
                        int progress = deleteCount * 100 / files.length;
                        publishProgress(progress);
                    }
                }
            }
        }
    }
}
