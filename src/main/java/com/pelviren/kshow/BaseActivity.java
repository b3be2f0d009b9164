/*
 * Base activity that sets up full-screen display, screen orientation and shared image-loading
 * resources on creation, then re-checks permissions and free storage on each resume. onCreate
 * copies the application's image loader, display options and low-memory flag into fields for
 * subclasses to read; the loader, application and flag are static, so every instance shares them.
 * Each activity is added to ExitApp on create and removed on destroy. EventBus registration is
 * left to subclasses through the paired register and unregister helpers. The user and DManageUser
 * lookups are lazy and cached after the first hit.
 */
package com.pelviren.kshow;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.blankj.utilcode.utils.PhoneUtils;
import com.blankj.utilcode.utils.ScreenUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelviren.kshow.album.AlbumActivity;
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
import com.pelviren.umshare.UMShareUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class BaseActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    protected ProgressDialog progressDialog = null;
    private User user;
    public static DManageUser dManage;
    protected SharedPreferencesTool spTool;
    public static int roomPosition = 0;
    public static int productPosition = 0;

    private boolean hasRotated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The full-screen flag and orientation are applied before super.onCreate runs; the album
        // screen takes its own path so that its orientation is requested only on first creation.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (this instanceof AlbumActivity) {
            handleAlbumRotate(savedInstanceState);
        } else if (PhoneUtils.isPhone() && !AppUtils.isTablet(this)) {
            ScreenUtils.setPortrait(this);
        } else {
            ScreenUtils.setLandscape(this);
        }
        super.onCreate(savedInstanceState);
        app = MyApplication.getApp();
        AppUtils.premitNetWorkOnMain();

        checkPermissionUtil = new CheckPermissionUtil(this);
        shareUtil = new UMShareUtil(this);
        ExitApp.addActivity(this);
        // With no application instance, the static loader and flag keep whatever an earlier
        // activity stored, and spTool stays null.
        if (app != null) {
            smallMemoryFlag = app.isSmallMemoryFlag();
            imageLoader = app.getImageLoader();
            options = app.getOption();
            bomOptions = app.getBomOptions();
            smallOptions = app.getSmallOptions();
            proOptions = app.getProOptions();
            spTool = new SharedPreferencesTool(this);
        }

        // The stored ccId overwrites the room category constant only when it is non-empty, so an
        // empty preference leaves the current value untouched.
        if (!StringUtils.isStringEmpty(SharedPreferencesUtil.getInstance(this).getString("ccId", ""))) {
            AppConstants.Room.ROOM_CC_CATEGORY_ID = SharedPreferencesUtil.getInstance(this).getString("ccId", "");
        }
    }

    // Orientation is set only once for the album, not again after recreation
    private void handleAlbumRotate(Bundle savedInstanceState) {
        // On first launch there is no bundle and hasRotated stays false; after recreation it is
        // read back from the key written in onSaveInstanceState.
        if (savedInstanceState != null) {
            hasRotated = savedInstanceState.getBoolean("hasRotated");
        }
        if (!hasRotated) {
            if (PhoneUtils.isPhone() && !AppUtils.isTablet(this)) {
                ScreenUtils.setPortrait(this);
            } else {
                ScreenUtils.setLandscape(this);
            }
            hasRotated = true;
        }
    }

    protected static MyApplication app;
    protected static ImageLoader imageLoader;
    protected static boolean smallMemoryFlag = false;
    protected DisplayImageOptions options;
    protected DisplayImageOptions bomOptions;
    protected DisplayImageOptions smallOptions;
    protected DisplayImageOptions proOptions;

    protected UMShareUtil shareUtil;


    /**
     * Looks up users by the name saved under "user_name" and caches the first match on this
     * instance. While no user matches it returns null, so the query repeats on every call until
     * one is found.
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
        // Permissions are checked on every resume until onRequestPermissionsResult sets
        // isNeedCheck to false.
        if (isNeedCheck) {
            checkPermissionUtil.checkPermissions(CheckPermissionUtil.needPermissions);
        }

        // The storage test runs on every resume after the permission check; below the threshold a
        // blocking dialog is shown.
        if (AppUtils.getAvailableSize() < 10) {
            showDiscLow();
        }
    }

    private CheckPermissionUtil checkPermissionUtil;
    private boolean isNeedCheck = true;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The util's answer decides whether later resumes ask for permissions again.
        isNeedCheck = checkPermissionUtil.onRequestPermissionsResult(requestCode, grantResults);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the album screen saves the flag, matching the only reader in handleAlbumRotate.
        if (this instanceof AlbumActivity) {
            outState.putBoolean("hasRotated", hasRotated);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DialogUtil.dismissProgressDialog();
        ExitApp.removeActivity(this);
        // imageLoader is static and comes from the application, so clearing its memory cache here
        // drops cached images for every other open activity too.
        imageLoader.clearMemoryCache();
    }

    @Override
    public void onBackPressed() {
        // Pending image loads are stopped before the activity leaves.
        imageLoader.stop();
        super.onBackPressed();
    }

    protected void showProgressDialog(String msg) {
        // A finishing activity gets no dialog. Each call creates a new dialog and replaces the
        // reference, and a failure to show it is logged rather than thrown.
        if (!isFinishing()) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(msg);
            progressDialog.setIndeterminate(false);
            try {
                progressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void closeProgressDialog() {
        // The reference is cleared in finally, so a second call does nothing. While the activity
        // is finishing, the dialog is left alone and the field keeps it.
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
        // Only the first back key event is handled here: the activity finishes with the right
        // slide animation and false is returned without calling super. Held-key repeats and all
        // other keys go to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.right_in, R.anim.right_out);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * dManage is static, so the first stored record loaded by any activity is reused by all of
     * them. While the table is empty it stays null and the load repeats on each call.
     */
    public DManageUser getDManage() {
        if (dManage == null) {
            List<DManageUser> users = DManageService.getInstance().loadAll();
            if (users != null && users.size() > 0) {
                dManage = users.get(0);
            }
        }
        return dManage;
    }

    public String getCheckPath() {
        // An empty string signals that no DManageUser is stored; otherwise a fixed base path is
        // returned.
        return getDManage() == null ? "" : "http://app.example/public/";
    }

    public void registerEventBus() {
        EventBus bus = EventBus.getDefault();
        // The isRegistered check makes repeated calls harmless, so subclasses may call this from
        // any lifecycle step.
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

    public void backClick(View v) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are also passed to the share util so that sharing flows started from this
        // activity get their callbacks.
        shareUtil.onActivityResult(requestCode, resultCode, data);
    }

    private void showDiscLow() {
        // The dialog cannot be cancelled, so its only button is the way out: it finishes the
        // activity and ends the process with exit status 1.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setCancelable(false);
        dialog.setTitle("提示");
        dialog.setMessage("手机存储空间不足，请清理手机存储后使用");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int i) {
                di.dismiss();

                try {
                    BaseActivity.this.finish();
                    System.exit(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }
}
