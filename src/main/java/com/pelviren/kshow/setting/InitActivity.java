/*
 * Runs the first setup screen: it fetches server data, then moves to the main screen once
 * preparation reports success. onCreate registers a receiver for the two prepare actions and sends
 * a four-URL BatchRequest. A response hands the JSON to DownloadService.loadOtherData and a
 * ParseAllData thread. The receiver drives the prepare bar, saves a LibraryVersion on success, and
 * sets prepared. The resumed and prepared flags make the switch to the main screen happen only
 * while the screen is in the foreground.
 */
package com.pelviren.kshow.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Toast;

import com.pelviren.kshow.AppConstants;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.dao.LibraryVersionService;
import com.pelviren.kshow.download.BatchRequest;
import com.pelviren.kshow.download.BatchRequestCallback;
import com.pelviren.kshow.download.DownloadService;
import com.pelviren.kshow.download.ParseAllData;
import com.pelviren.kshow.model.LibraryVersion;
import com.pelviren.kshow.util.AppUtils;
import com.pelviren.kshow.util.DialogUtil;
import com.pelviren.kshow.view.NumberProgressBar;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class InitActivity extends BaseActivity {


    private NumberProgressBar pbPrepare;
    private PrepareBroadcastReceiver prepareBroadcastReceiver;
    /**
     * resumed is true only between onResume and onPause. prepared is set once on success and never
     * cleared.
     */
    private boolean resumed, prepared;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init);
        initView();
        // The receiver is registered before initData sends the requests, and it stays registered
        // until onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("download.prepare.progress.action");
        intentFilter.addAction("download.prepare.success.action");
        prepareBroadcastReceiver = new PrepareBroadcastReceiver();
        this.registerReceiver(prepareBroadcastReceiver, intentFilter);
        initData();
    }

    private void initView() {
        pbPrepare = (NumberProgressBar) findViewById(R.id.pb_prepare);
    }


    private void initData() {

        String tipMessage = getResources().getString(R.string.get_server_data);
        DialogUtil.showSweetProgressDialog(this, tipMessage, getResources().getColor(R.color.setting_green));

        List<String> reqUrls = new ArrayList<>();
        String serverUrl = getUser_2().getServerUrl();
        reqUrls.add(serverUrl + "/?r=AppAndroidKshow/index&cmd=loadAllData");
        reqUrls.add(serverUrl + "/?r=AppAndroidKshow/index&cmd=loadBoms");
        reqUrls.add(AppConstants.KshowWebsiteApiUrl.LOAD_COMMON_GRID_DATA);
        reqUrls.add(serverUrl + "/?r=AppAndroidKshow/index&cmd=loadAccessoRelated");

        BatchRequest req = new BatchRequest(reqUrls, app, new BatchRequestCallback() {
            @Override
            public void response(JSONObject jsonObject) {
                // Both callbacks close the progress dialog. On an error, this screen stays open
                // after the toast.
                DialogUtil.dismissProgressDialog();
                downloadInfo(jsonObject);
            }

            @Override
            public void error(String msg) {
                DialogUtil.dismissProgressDialog();
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
        req.requestAll();
    }

    /**
     * loadOtherData runs on the calling thread. Parsing of the merged response runs on a new
     * thread.
     */
    public void downloadInfo(JSONObject jsonObject) {
        DialogUtil.dismissProgressDialog();
        DownloadService downloadService = new DownloadService(app, spTool);
        downloadService.loadOtherData();
        Thread parseAllDataThread = new Thread(new ParseAllData(jsonObject));
        parseAllDataThread.start();
    }


    /**
     * Prepare broadcasts are received from onCreate to onDestroy. A success that arrives while the
     * screen is paused moves on to the main screen when it is resumed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (prepared) {
            // finish() does not end this method, so gotoMain still runs, and this screen leaves
            // the back stack.
            InitActivity.this.finish();
            gotoMain();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate.
        unregisterReceiver(prepareBroadcastReceiver);
    }

    /**
     * Stores the current time in milliseconds after the main activity has been started.
     */
    public void gotoMain() {
        AppUtils.startMainActivity(this);
        spTool.setTimeDate(System.currentTimeMillis());
    }

    class PrepareBroadcastReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("download.prepare.progress.action")) {
                int progress = intent.getIntExtra("progress", 0);
                pbPrepare.setProgress(progress);
            } else if (action.equals("download.prepare.success.action")) {
                pbPrepare.setProgress(100);
                String id = app.getVersionId();
                // Saves the version id from the app, the user name and the current time as Date
                // text.
                LibraryVersion libraryVersion = new LibraryVersion(null, id, getUser_2().getUserName(), new Date().toString());
                LibraryVersionService.getInstance().save(libraryVersion);
                // Set before the resumed check, so a success that arrives while paused is acted on
                // in onResume.
                prepared = true;
                if (resumed) {
                    InitActivity.this.finish();
                    gotoMain();
                }
            }
        }
    }
}
