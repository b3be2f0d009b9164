/*
 * Downloads the image files named by every stored Access record into the app's storage folder,
 * with a start/pause button and a percentage progress bar. onCreate makes sure the storage folder
 * exists. The button flips the shared `stop` flag, and when no worker thread is alive it collects
 * the URLs and starts one. The worker handles files one at a time and checks `stop` before each.
 * It posts progress and a final paused-or-finished message to a handler that updates the UI, and
 * onDestroy interrupts the worker.
 */
package com.pelviren.kshow.roughhouse;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.dao.AccessService;
import com.pelviren.kshow.model.Access;
import com.pelviren.kshow.util.DownloadUtil;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow.util.ToastUtil;
import com.pelviren.kshow.view.NumberProgressBar;
import com.pelviren.kshow2.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc 下载样品页面
 */
public class DownloadRoughhouseActivity extends BaseActivity {

    /**
     * true means idle or paused; the click handler flips it on the UI thread, and the worker reads
     * it before each file and once after the loop to pick its final message.
     */
    private boolean stop = true;

    private NumberProgressBar pbPrepare;
    private Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init_access);
        initView();
        checkPhotoDir();
    }

    private void initView() {
        pbPrepare = (NumberProgressBar) findViewById(R.id.pb_prepare);
        pbPrepare.setProgress(0);
        button = (Button) findViewById(R.id.btn_start);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stop) {
                    button.setText("暂停");
                    stop = false;
                    // A worker that is still alive carries on; otherwise resuming rebuilds the URL
                    // list and starts a new thread from the first URL.
                    if (download == null || !download.isAlive()) {
                        initData();
                    }
                } else {
                    button.setText("下载");
                    stop = true;
                }

            }
        });
    }

    /**
     * 检查照片保存路径
     */
    private void checkPhotoDir() {
        // With no storage path set in the app, a Kshow/files folder under external storage is used
        // instead; mkdirs also creates any missing parent folders.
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
     * 收集配件图片地址并开始下载
     */
    private void initData() {
        // Each record adds its thumb URL and then its file URL, and empty ones are skipped, so 3
        // records with both set give 6 URLs in record order.
        List<Access> accessList = AccessService.getInstance().loadAll();
        final List<String> urls = new ArrayList<>();
        for (Access access : accessList) {
            if (!StringUtils.isStringEmpty(access.getThumbUrl())) {
                urls.add(access.getThumbUrl());
            }
            if (!StringUtils.isStringEmpty(access.getFileUrl())) {
                urls.add(access.getFileUrl());
            }
        }
        download(urls);
    }

    private void download(final List<String> urls) {
        download = new Thread(new Runnable() {
            @Override
            public void run() {
                // Integer percentage: with 6 URLs, finishing the second file (i = 1) reports 2 *
                // 100 / 6 = 33. An empty list skips the loop, so the division never runs.
                for (int i = 0; i < urls.size(); i++) {
                    if (!stop) {
                        DownloadUtil downloadUtil = new DownloadUtil();
                        downloadUtil.downLoadImage(urls.get(i), app.getStorageUrl(), DownloadRoughhouseActivity.this);
                        // arg2 carries the percentage of files handled so far, and the handler puts
                        // it straight onto the progress bar.
                        handler.obtainMessage(0, 0, (i + 1) * 100 / urls.size()).sendToTarget();
                    } else {
                        break;
                    }
                }

                // `stop` set here means the loop broke on a pause (what = 2); otherwise every URL
                // was handled (what = 1).
                if (stop) {
                    handler.obtainMessage(2, 0, 100).sendToTarget();
                } else {
                    handler.obtainMessage(1, 0, 100).sendToTarget();
                }
            }
        });
        download.start();
    }

    /**
     * Stays null until the first start; the click handler checks isAlive on it so a second worker
     * is not started while one runs.
     */
    private Thread download;

    /**
     * Built as a field while the activity is constructed, so it is bound to the main looper and
     * handleMessage runs on the UI thread. Any what other than 0 or 2 is treated as completion.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                pbPrepare.setProgress(msg.arg2);
            } else if (msg.what == 2) {
                ToastUtil.showToast(DownloadRoughhouseActivity.this, "已暂停");
            } else {
                //让进度条显示下载完成
                pbPrepare.setProgress(100);
                ToastUtil.showToast(DownloadRoughhouseActivity.this, "下载结束");
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (download != null) {
            try {
                // interrupt only sets the thread's interrupt flag; the download loop itself tests
                // `stop`, not that flag.
                download.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
