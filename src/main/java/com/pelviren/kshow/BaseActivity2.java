/*
 * Base activity that applies full-screen mode, copies the application's image loader, display
 * options and low-memory flag into fields, and runs a permission check on each resume until the
 * answer stops it. The loader, application and memory flag are static, so each onCreate refreshes
 * values shared by every instance of this class and its subclasses. Activities join ExitApp on
 * create and leave it on destroy. User and DManageUser records are loaded lazily from the DAO
 * services and cached. Small helpers cover progress dialogs, view visibility, EventBus
 * registration and a back animation.
 */
package com.pelviren.kshow;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelviren.kshow.dao.DManageService;
import com.pelviren.kshow.dao.UserService;
import com.pelviren.kshow.model.DManageUser;
import com.pelviren.kshow.model.User;
import com.pelviren.kshow.util.AppUtils;
import com.pelviren.kshow.util.CheckPermissionUtil;
import com.pelviren.kshow.util.DialogUtil;
import com.pelviren.kshow.util.ExitApp;
import com.pelviren.kshow.util.SharedPreferencesTool;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow2.R;
import com.pelviren.kshow3.utils.SharedPreferencesUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class BaseActivity2 extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    protected ProgressDialog progressDialog = null;
    private User user;
    public static DManageUser dManage;

    protected SharedPreferencesTool spTool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Here the full-screen flag follows super.onCreate, and no orientation is requested.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        app = MyApplication.getApp();
        AppUtils.premitNetWorkOnMain();
        checkPermissionUtil = new CheckPermissionUtil(this);
        ExitApp.addActivity(this);
        // Without an application instance, the static fields keep values from an earlier activity
        // and spTool stays null.
        if (app != null) {
            smallMemoryFlag = app.isSmallMemoryFlag();
            imageLoader = app.getImageLoader();
            options = app.getOption();
            bomOptions = app.getBomOptions();
            smallOptions = app.getSmallOptions();
            proOptions = app.getProOptions();
            spTool = new SharedPreferencesTool(this);
        }

        // Only a non-empty stored ccId replaces the room category constant.
        if (!StringUtils.isStringEmpty(SharedPreferencesUtil.getInstance(this).getString("ccId", ""))) {
            AppConstants.Room.ROOM_CC_CATEGORY_ID = SharedPreferencesUtil.getInstance(this).getString("ccId", "");
        }
    }

    protected static MyApplication app;
    protected static ImageLoader imageLoader;
    protected static boolean smallMemoryFlag = false;
    protected DisplayImageOptions options;
    protected DisplayImageOptions bomOptions;
    protected DisplayImageOptions smallOptions;
    protected DisplayImageOptions proOptions;


    /**
     * Caches the first user whose name matches the saved "user_name". While none matches it
     * returns null and queries again on the next call.
     */
    public User getUser_2() {
        if (user == null) {
            String localName = new SharedPreferencesTool(this).getString("user_name", "");
            List<User> users = UserService.getInstance().queryUser(localName);
            if (users.size() > 0) {
                this.user = users.get(0);
            }
        }
        return user;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // isNeedCheck starts true and is set by onRequestPermissionsResult, so checks stop once
        // the util reports that none is needed.
        if (isNeedCheck) {
            checkPermissionUtil.checkPermissions(CheckPermissionUtil.needPermissions);
        }
    }

    private CheckPermissionUtil checkPermissionUtil;
    private boolean isNeedCheck = true;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        isNeedCheck = checkPermissionUtil.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DialogUtil.dismissProgressDialog();
        ExitApp.removeActivity(this);
        // The loader is shared, so this clears cached images for all activities, not just this
        // one.
        imageLoader.clearMemoryCache();
    }

    @Override
    public void onBackPressed() {
        imageLoader.stop();
        super.onBackPressed();
    }

    protected void showProgressDialog(String msg) {
        // Each call builds a fresh dialog and overwrites progressDialog; nothing is shown once the
        // activity is finishing.
        if (!isFinishing()) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(msg);
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }
    }

    protected void closeProgressDialog() {
        // progressDialog is nulled in finally, so repeat calls do nothing. While the activity is
        // finishing, the reference is kept.
        if (progressDialog != null && !isFinishing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } finally {
                progressDialog = null;
            }
        }
    }

    protected <T> boolean isListEmpty(List<T> list) {
        return list == null || list.isEmpty();
    }

    public void myReturn(View v) {
        finish();
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back event finishes with the slide animation and returns false without calling
        // super; repeats and other keys take the default path.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.right_in, R.anim.right_out);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public DManageUser getDManage() {
        // Because of the static cache, the first stored DManageUser loaded by any instance is
        // shared by all. An empty table leaves it null, and the next call loads again.
        if (dManage == null) {
            List<DManageUser> users = DManageService.getInstance().loadAll();
            if (users != null && users.size() > 0) {
                dManage = users.get(0);
            }
        }
        return dManage;
    }

    public String getCheckPath() {
        // Returns an empty string when no DManageUser exists and a fixed base path otherwise.
        return getDManage() == null ? "" : "http://app.example/public/";
    }

    public void setViewVisible(View view, boolean visible) {
        if (view != null) {
            // GONE rather than INVISIBLE, so a hidden view also gives up its layout space; a null
            // view is ignored.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void registerEventBus() {
        EventBus bus = EventBus.getDefault();
        // Guarding with isRegistered lets callers invoke this more than once without a second
        // registration.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
    }

    public void unRegisterEventBus() {
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(this)) {
            bus.unregister(this);
        }
    }
}
