/*
 * Shows measured users in a list row with name, city, creation time and a thumbnail, and supports
 * an edit mode in which selected rows are marked. The hosting activity sets each item's select
 * flag, then calls setEditMode, deleteAll or completeAll. Each bulk action gathers the selected
 * items. With a network it sends one GET carrying their comma-joined ids and updates the local
 * store in the callback; without one it flags the items offline and saves them locally.
 */
package com.pelviren.kshow3.activity.measure;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.dao.MeasureUserService;
import com.pelviren.kshow.model.MeasureUser;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.util.ListUtil;
import com.pelviren.kshow.util.NetUtil;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.List;

public class MeasureUserListAdapter extends QuickAdapter<MeasureUser> {

    /**
     * Turning this off through setEditMode also clears every item's select flag.
     */
    private boolean isEditMode;

    /**
     * Kept as an Activity, separate from the inherited context, because the edit button needs
     * startActivityForResult, which only an Activity has.
     */
    private Activity mContext;

    public MeasureUserListAdapter(Activity context, List<MeasureUser> data) {
        super(context, R.layout.item_m_measure_user, data);
        mContext = context;
    }

    @Override
    protected void convert(final BaseAdapterHelper helper, final MeasureUser item) {
        final int position = helper.getPosition();
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_address, item.getCity())
                .setText(R.id.tv_create_time, item.getCreateTime());
        ImageView ivPic = helper.getView(R.id.iv_pic);
        ImageLoader.getInstance().displayImage(item.getFileUrl(), ivPic, MyApplication.getApp().getSmallOptions());
        // In edit mode both the check mark and the cover follow the item's select flag. Outside
        // edit mode the cover is hidden explicitly, because rows are recycled and could otherwise
        // keep a cover from an earlier item.
        if (isEditMode) {
            ImageView cbSelect = helper.getView(R.id.ckb_select);
            cbSelect.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
            helper.getView(R.id.rl_select_cover).setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
        } else {
            helper.getView(R.id.rl_select_cover).setVisibility(View.GONE);
        }
        View btnEdit = helper.getView(R.id.iv_edit);
        // Opens the add/edit screen with the item as an extra and the title "编辑" (edit); request
        // code 0 is what the activity's result handler receives.
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("measureUser", item);
                Intent intent = new Intent(mContext, MAddMeasureActivity.class);
                intent.putExtra("measureUser", item);
                intent.putExtra("title", "编辑");
                mContext.startActivityForResult(intent, 0);
            }
        });
    }

    /**
     * The list is not redrawn here, so the caller must refresh it after switching mode.
     */
    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
        if (!isEditMode) {
            // 如果当前不是编辑模式，将之前的选择状态全部置为false
            for (MeasureUser measureUser : data) {
                measureUser.setSelect(false);
            }
        }
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    /**
     * Selected items are collected first and removed with one removeAll, because removing inside
     * the for-each over data would throw ConcurrentModificationException. With nothing selected,
     * both lists stay empty and nothing is sent.
     */
    public void deleteAll() {
        // 删除前先更新ListView数据，再删除对应用户
        List<MeasureUser> deleteUsers = new ArrayList<>();
        for (MeasureUser measureUser : data) {
            if (measureUser.isSelect()) {
                deleteUsers.add(measureUser);
            }
        }
        data.removeAll(deleteUsers);
        deleteSelectUsers(deleteUsers);
    }

    /**
     * Unlike deleteAll, completed items stay in data; only their stored state changes.
     */
    public void completeAll() {
        List<MeasureUser> completeUsers = new ArrayList<>();
        for (MeasureUser measureUser : data) {
            if (measureUser.isSelect()) {
                completeUsers.add(measureUser);
            }
        }
        completeSelectUsers(completeUsers);
    }

    private void completeSelectUsers(final List<MeasureUser> completeUsers) {
        if (!ListUtil.isListEmpty(completeUsers)) {
            // Uses the inherited context for the connectivity check and the toasts; mContext is
            // needed only to start the edit screen.
            if (NetUtil.hasNet(context)) {
                completeRemoteMeasureUser(completeUsers);
            } else {
                // 无网络，保存本地归档
                for (MeasureUser measureUser : completeUsers) {
                    // The items are saved with the offline, delete and completed flags set, the
                    // same offline and delete flags that an offline delete sets.
                    measureUser.setIsOffline(true);
                    measureUser.setIsDelete(true);
                    measureUser.setCompleted("1");
                }
                MeasureUserService.getInstance().saveList(completeUsers);
            }
        }
    }

    private void completeRemoteMeasureUser(final List<MeasureUser> completeUsers) {
        // Joins ids with commas and leaves no trailing separator: ids 3, 7 and 12 give "3,7,12",
        // which becomes the last path segment of the request.
        StringBuffer userIds = new StringBuffer();
        for (int i = 0; i < completeUsers.size(); i++) {
            userIds.append(completeUsers.get(i).getId());
            if (i != completeUsers.size() - 1) {
                userIds.append(",");
            }
        }
        String archiveUrl = "http://api.example/KS_Mobile_Slim/1.0.0/measure/archive/";
        VolleyUtil.doGet(archiveUrl + userIds.toString(), new VolleyUtil.CallBack() {

            @Override
            public void success(String response) {
                // Items are marked completed and updated locally only on success; on failure only
                // a toast shows.
                for (MeasureUser measureUser : completeUsers) {
                    measureUser.setCompleted("1");
                }
                MeasureUserService.getInstance().updateList(completeUsers);
                Toast.makeText(context, "归档成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void failed(VolleyError error) {
                Toast.makeText(context, "归档失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void deleteSelectUsers(final List<MeasureUser> deleteUsers) {
        if (!ListUtil.isListEmpty(deleteUsers)) {
            if (NetUtil.hasNet(context)) {
                deleteRemoteMeasureUser(deleteUsers);
            } else {
                // 无网络，保存本地删除
                for (MeasureUser measureUser : deleteUsers) {
                    measureUser.setIsOffline(true);
                    measureUser.setIsDelete(true);
                }
                MeasureUserService.getInstance().saveList(deleteUsers);
            }
        }
    }

    private void deleteRemoteMeasureUser(final List<MeasureUser> deleteUsers) {
        StringBuffer userIds = new StringBuffer();
        for (int i = 0; i < deleteUsers.size(); i++) {
            userIds.append(deleteUsers.get(i).getId());
            if (i != deleteUsers.size() - 1) {
                userIds.append(",");
            }
        }
        String deleteMeasureUserUrl = "http://api.example/kshow_slim/ipad/deleteMeasureUser/";
        VolleyUtil.doGet(deleteMeasureUserUrl + userIds.toString(), new VolleyUtil.CallBack() {

            @Override
            public void success(String response) {
                // Local rows are deleted only after the server succeeds; on failure the items have
                // already left data but stay in the local store.
                MeasureUserService.getInstance().deleteList(deleteUsers);
                Toast.makeText(context, R.string.delete_success, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void failed(VolleyError error) {
                Toast.makeText(context, R.string.delete_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
