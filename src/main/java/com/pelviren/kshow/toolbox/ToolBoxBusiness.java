/*
 * Splits stored toolbox entries into native modules and web links, works out each module's action
 * state, and carries out button presses. Shared state lives in SharedPreferencesTool: the toolbox
 * list, the home toolbox set of installed mids, and module records with trial flags and end dates.
 * getModules runs checkTrail and then checkInstall, so an installed mid always ends as UNINSTALL
 * whatever its trial state. handleToolBoxAction either removes a mid from the home set or, chosen
 * by mid, installs it (adding it to the set and perhaps fetching an external APK) or opens it.
 * Action states are written onto the entity objects themselves, so callers see the changes in the
 * lists they passed in.
 */
package com.pelviren.kshow.toolbox;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.blankj.utilcode.utils.ConstUtils;
import com.blankj.utilcode.utils.EmptyUtils;
import com.blankj.utilcode.utils.TimeUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.entity.ModuleRecordEntity;
import com.pelviren.kshow.entity.ToolboxEntity;
import com.pelviren.kshow.model.User;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.roughhouse.RoughHouseListActivity;
import com.pelviren.kshow.thirdD.ThreeDHallListActivity;
import com.pelviren.kshow.util.SharedPreferencesTool;
import com.pelviren.kshow3.activity.measure.MMeasureUserListActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class ToolBoxBusiness {
    private String TAG = getClass().getSimpleName();
    private Context context;
    private SharedPreferencesTool spTool;
    private ToolboxDownloadManager toolboxDownloadManager;


    public ToolBoxBusiness(Context context) {
        // Preferences come from the application singleton, so every instance reads and writes the
        // same stored sets.
        spTool = MyApplication.getApp().getSpTool();
        this.context = context;
        toolboxDownloadManager = new ToolboxDownloadManager(context);

    }


    /**
     * 获得非网页模块
     *
     * @return
     */
    public List<ToolboxEntity> getModules(List<ToolboxEntity> toolboxData) {
        List<ToolboxEntity> result = new ArrayList<>();
        for (ToolboxEntity entity : toolboxData) {
            // Type "2" marks a web entry; every other type, including null, is treated as a module
            // and gets an action state.
            if (!"2".equals(entity.getType())) {
                // checkTrail must run before checkInstall: checkInstall may overwrite the state
                // with UNINSTALL, and the reverse order would undo that.
                checkTrail(entity);
                checkInstall(entity);
                result.add(entity);
            }
        }
        return result;
    }

    /**
     * 获得网页模块
     *
     * @return
     */
    public List<ToolboxEntity> getWebs(List<ToolboxEntity> toolboxData) {
        List<ToolboxEntity> result = new ArrayList<>();
        for (ToolboxEntity entity : toolboxData) {
            // Web entries are returned unchanged; no action state is computed for them.
            if ("2".equals(entity.getType())) {
                result.add(entity);
            }
        }
        return result;
    }


    /**
     * 按模块Id执行动作
     *
     * @param toolboxId
     */
    public void handleToolBoxAction(int toolboxId) {
        // Both flags false: an UNINSTALL entry is removed and any other entry is opened. The id
        // must exist in the stored data, since the lookup result is passed on unchecked.
        ToolboxEntity toolboxEntity = getToolBoxEntity(toolboxId);
        handleToolBoxAction(toolboxEntity, false,false);
    }

    private ToolboxEntity getToolBoxEntity(int mid) {
        ToolboxEntity entity = null;
        List<ToolboxEntity> toolboxData = spTool.getToolboxData();
        for (ToolboxEntity toolboxEntity : toolboxData) {
            // The first entry with a matching mid wins; null is returned when none matches.
            if (toolboxEntity.getMid() == mid) {
                entity = toolboxEntity;
                break;
            }
        }
        return entity;
    }

    /**
     * 处理模块动作
     *
     * @param entity
     * @param isToolBox
     */
    public void handleToolBoxAction(ToolboxEntity entity, boolean isToolBox,boolean ToolBoxOpen) {
        Integer mid = entity.getMid();
        // A null mid returns before any state changes or toast.
        if (mid == null) {
            return;
        }
        // The open button passes ToolBoxOpen true, so an installed module is launched instead of
        // removed. The action button on an UNINSTALL entry reaches this branch and flips it back
        // to INSTALL.
        if(!ToolBoxOpen && entity.actionType == ToolBoxActionType.UNINSTALL){
            entity.actionType = ToolBoxActionType.INSTALL;
            removeHomeToolbox(mid);
            Toast.makeText(context,"该应用已移除",Toast.LENGTH_SHORT).show();
        }else {

            String androidUrl = entity.getAndroid_url();
            // With isToolBox true, a case marks the mid installed; otherwise it launches. Mids 3,
            // 9 and 24 open in-app screens; 10, 23, 32, 33 and 40 install or start external
            // packages from android_url.
            switch (mid) {
                case 3:
                    if (isToolBox) {
                        saveHomeToolbox(mid);
                        entity.actionType = ToolBoxActionType.UNINSTALL;
                    } else {
                        Intent intent = new Intent(context, MMeasureUserListActivity.class);
                        context.startActivity(intent);
                    }
                    break;

                case 9://3D体验馆
                    if (isToolBox) {
                        saveHomeToolbox(mid);
                        entity.actionType = ToolBoxActionType.UNINSTALL;
                    } else {
                        Intent intent = new Intent(context, ThreeDHallListActivity.class);
                        context.startActivity(intent);
                    }
                    break;
                case 10:
                    if (isToolBox) {
                        saveHomeToolbox(mid);
                        toolboxDownloadManager.installOutApk(androidUrl, "com.inhouse.cc");
                        entity.actionType = ToolBoxActionType.UNINSTALL;
                    } else {
                        toolboxDownloadManager.startOutApk(androidUrl,"com.inhouse.cc");
                    }
                    break;
                case 23:
                    if (isToolBox) {
                        saveHomeToolbox(mid);
                        entity.actionType = ToolBoxActionType.UNINSTALL;
                        toolboxDownloadManager.installOutApk(androidUrl, "com.pelviren.hygate");
                    } else {
                        toolboxDownloadManager.startOutApk(androidUrl,"com.pelviren.hygate");
                    }
                    break;

                case 24:
                    if (isToolBox) {
                        saveHomeToolbox(mid);
                        entity.actionType = ToolBoxActionType.UNINSTALL;
                    } else {
                        Intent intent = new Intent(context, RoughHouseListActivity.class);
                        context.startActivity(intent);
                    }
                    break;
                case 32:
                    if (isToolBox) {
                        saveHomeToolbox(mid);
                        toolboxDownloadManager.installOutApk(androidUrl, "com.thinker.sunhouse");
                        entity.actionType = ToolBoxActionType.UNINSTALL;
                    } else {
                        toolboxDownloadManager.startOutApk(androidUrl,"com.thinker.sunhouse");
                    }
                    break;

                case 33:
                    if (isToolBox) {
                        saveHomeToolbox(mid);
                        toolboxDownloadManager.installOutApk(androidUrl, "com.guidian.guigui");
                        entity.actionType = ToolBoxActionType.UNINSTALL;
                    } else {
                        toolboxDownloadManager.startOutApk(androidUrl,"com.guidian.guigui");
                    }
                    break;

                case 40:
                    if (isToolBox) {
                        saveHomeToolbox(mid);
                        toolboxDownloadManager.installOutApk(androidUrl, "com.PelviRen.MobileCCStableVThree");
                        entity.actionType = ToolBoxActionType.UNINSTALL;
                    } else {
                        toolboxDownloadManager.startOutApk(androidUrl,"com.PelviRen.MobileCCStableVThree");
                    }
                    break;
                // Unknown mids only show a toast: nothing is saved and actionType is unchanged,
                // even when installing.
                default:
                    Toast.makeText(context, "敬请期待", Toast.LENGTH_SHORT).show();
                    break;
            }
        }

    }

    //检测试用是否到期
    //返回false，还可以试用
    private boolean checkTrailEnd(int mid) {
        // Only the first record whose mid matches is checked. It returns true only for a
        // time-limited record ("1") whose end date has passed; a missing record, a non-trial
        // record or an unexpired trial gives false.
        boolean canTrail = true;
        List<ModuleRecordEntity> moduleRecordList = spTool.getModuleRecord();
        if (EmptyUtils.isNotEmpty(moduleRecordList)) {
            for (ModuleRecordEntity moduleRecordEntity : moduleRecordList) {
                // Records keep mid as a string, so the int is compared via "" + mid.
                if (moduleRecordEntity.getMid().equals("" + mid)) {
                    if (moduleRecordEntity.getIstrial().equals("1")) {//限时
                        long endMillis = TimeUtils.string2Millis(moduleRecordEntity.getEnddate());
                        long nowMillis = TimeUtils.getNowTimeMills();
                        if (nowMillis > endMillis) {
                            //已过期
                            canTrail = false;
                        }
                    }
                    break;
                }
            }
        }
        return !canTrail;
    }

    /**
     * 检查模块是否安装
     *
     * @param entity
     */
    private void checkInstall(ToolboxEntity entity) {
        // A null or empty set leaves the state from checkTrail in place.
        Set<Integer> homeToolBox = spTool.getHomeToolBox();
        if (!EmptyUtils.isEmpty(homeToolBox)) {
            if (homeToolBox.contains(entity.getMid())) {
                entity.actionType = ToolBoxActionType.UNINSTALL;
            }
        }
    }

    /**
     * 检查试用是否到期
     *
     * @param entity
     */
    private void checkTrail(ToolboxEntity entity) {
        // isTrail also stores trailTime on the entity, so the day count is current whenever a paid
        // module is checked.
        if ("1".equals(entity.getNeedpay())) {//收费
            if (isTrail(entity)) {//试用
                entity.actionType = ToolBoxActionType.TRAIL;
            } else {//安装
                entity.actionType = ToolBoxActionType.INSTALL;
            }
        } else {//免费
            entity.actionType = ToolBoxActionType.INSTALL;
        }

    }

    /**
     * 是否为试用
     *
     * @param entity
     * @return true-试用 false-非试用
     */
    private boolean isTrail(ToolboxEntity entity) {

        // Returns true when no record matches, so a paid module with no record counts as a trial.
        // Returns false only when its record has istrial "0".
        Integer mid = entity.getMid();
        boolean isTrail = true;
        List<ModuleRecordEntity> moduleRecordList = spTool.getModuleRecord();
        if (EmptyUtils.isNotEmpty(moduleRecordList)) {
            for (ModuleRecordEntity moduleRecordEntity : moduleRecordList) {
                if (moduleRecordEntity.getMid().equals("" + mid)) {
                    if (moduleRecordEntity.getIstrial().equals("0")) {//收费
                        return false;
                    }
                    //过试用期
                    long endTime = TimeUtils.string2Millis(moduleRecordEntity.getEnddate());
                    long nowTime = TimeUtils.getNowTimeMills();
                    // trailTime holds the day span to the end date, negated once the end date has
                    // passed; its sign therefore tells remaining from expired. When now equals the
                    // end time it still counts as in the trial.
                    if (nowTime > endTime) {
                        entity.trailTime = -TimeUtils.getTimeSpan(nowTime, endTime, ConstUtils.TimeUnit.DAY);
                    } else {
                        //本应用试用期间
                        entity.trailTime = TimeUtils.getTimeSpan(nowTime, endTime, ConstUtils.TimeUnit.DAY);
                    }
                    // An expired trial still returns true; only the sign of trailTime shows the
                    // expiry.
                    return isTrail;
                }
            }
        }
        return isTrail;
    }

    private void saveHomeToolbox(int mid) {
        // The success toast is shown before the set is written and before any server call.
        ToastUtils.showShortToastSafe("安装成功");
        Set<Integer> homeToolBox = spTool.getHomeToolBox();
        if (homeToolBox == null) {
            // Starts a sorted set when nothing is stored yet; adding a mid that is already present
            // leaves the set unchanged.
            homeToolBox = new TreeSet<>();
        }
        homeToolBox.add(mid);
        // The set is written back through spTool so the change persists.
        spTool.putHomeToolBox(homeToolBox);
        checkModuleRecord(mid);
    }

    /**
     * 一些模块需求用户登录后检测记录
     *
     * @param mid 模块Id
     */
    private void checkModuleRecord(int mid) {
        //免费模块不用请求
        if (mid == 3 || mid == 9) {
            return;
        }
        User user = MyApplication.getApp().getUser_2();
        // Only users of type "0" send the request, with uid and mid in the query string; the
        // response is only logged and no state changes.
        if ("0".equals(user.getType())) {
            String url = "http://service.example/app/?r=AppKshow2/index&cmd=checkModuleRecord&uid=" + user.getUid() + "&mid=" + mid;
            VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
                @Override
                public void success(String response) {
                    Log.i(TAG, response);
                }

                @Override
                public void failed(VolleyError error) {
                    Log.i(TAG, "error:" + error);
                }
            });
        }
    }


    /**
     * Receives a mid, not an index: Set has no index-based remove, so the int is boxed and the mid
     * value itself is removed. With no stored set nothing is written.
     */
    private void removeHomeToolbox(int position) {
        Set<Integer> homeToolBox = spTool.getHomeToolBox();
        if (!EmptyUtils.isEmpty(homeToolBox)) {
            homeToolBox.remove(position);
            spTool.putHomeToolBox(homeToolBox);
        }
    }

}
