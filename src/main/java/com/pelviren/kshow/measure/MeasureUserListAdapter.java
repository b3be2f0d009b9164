/*
 * Binds each MeasureUser to an item_measure_user cell showing name, phone, address and an image
 * loaded by URL. In edit mode each cell also shows a selection cover, a checkbox tied to the
 * record's select flag, and an edit button that opens MeasureUserDlgFrag with that record.
 * deleteAll removes the selected records from the adapter's list. It then deletes them on the
 * server by a comma-joined id list, or, without a network, flags them as offline deletions in the
 * local database. The owning activity calls notifyDataSetChanged after changing the mode or
 * deleting.
 */
package com.pelviren.kshow.measure;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
     * Read by convert on every bind, so a mode change shows only after the caller calls
     * notifyDataSetChanged.
     */
    private boolean isEditMode;

    public MeasureUserListAdapter(Context context, List<MeasureUser> data) {
        super(context, R.layout.item_measure_user, data);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final MeasureUser item) {
        // Captured at bind time; the checkbox listener uses it to find its record in data.
        final int position = helper.getPosition();
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_phone, item.getPhone())
                .setText(R.id.tv_address, item.getAddress());
        ImageView ivPic = (ImageView) helper.getView(R.id.iv_pic);
        ImageLoader.getInstance().displayImage(item.getFileUrl(), ivPic, MyApplication.getApp().getSmallOptions());
        if (isEditMode) {
            helper.getView(R.id.rl_select_cover).setVisibility(View.VISIBLE);
            helper.getView(R.id.btn_edit).setVisibility(View.VISIBLE);
            CheckBox cbSelect = helper.getView(R.id.cb_select);
            // Cells are recycled, so the listener left from an earlier binding is removed first.
            // Otherwise setChecked would fire it and change the select flag of the record
            // previously shown in this cell.
            cbSelect.setOnCheckedChangeListener(null);
            cbSelect.setChecked(item.isSelect());
            cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    MeasureUser measureUser = data.get(position);
                    measureUser.setSelect(isChecked);
                }
            });

            Button btnEdit = helper.getView(R.id.btn_edit);

            btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fragment manager is available only through an Activity; with any other
                    // context the click does nothing.
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        MeasureUserDlgFrag measureUserDlgFrag = MeasureUserDlgFrag.newInstance();
                        Bundle bundle = new Bundle();
                        // The key "measureUser" is what MeasureUserDlgFrag looks for to enter edit
                        // mode, and the "edit" string passed to show() becomes its title.
                        bundle.putSerializable("measureUser", item);
                        measureUserDlgFrag.setArguments(bundle);

                        measureUserDlgFrag.show(activity.getFragmentManager(), context.getString(R.string.edit));
                    }


                }
            });
        } else {
            helper.getView(R.id.rl_select_cover).setVisibility(View.GONE);
            helper.getView(R.id.btn_edit).setVisibility(View.GONE);
        }
    }


    /**
     * Leaving edit mode clears every select flag, so the next edit session starts with nothing
     * selected.
     */
    public void setEditMode(boolean isEditMode) {
        this.isEditMode = isEditMode;

        if (!isEditMode) {
            for (MeasureUser measureUser : data) {
                measureUser.setSelect(false);
            }
        }
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    /**
     * Selected records are collected first and removed in one call, which avoids changing data
     * while iterating over it. The grid is not redrawn here; the activity redraws it through
     * changeMode right after.
     */
    public void deleteAll() {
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
     * An empty selection does nothing. Without a network, each record gets isOffline and isDelete
     * set and stays in the local database until a later sync.
     */
    private void deleteSelectUsers(List<MeasureUser> deleteUsers) {
        if (!ListUtil.isListEmpty(deleteUsers)) {
            if (NetUtil.hasNet(context)) {
                deleteRemoteMeasureUser(deleteUsers);
            } else {
                for (MeasureUser measureUser : deleteUsers) {
                    measureUser.setIsOffline(true);
                    measureUser.setIsDelete(true);
                }
                MeasureUserService.getInstance().saveList(deleteUsers);
            }
        }
    }

    /**
     * Ids are joined with commas into the URL, for example ids 5, 8 and 13 become "5,8,13". Any
     * successful response deletes the records locally, without checking its content. On failure
     * they remain in the local database, so they show up again the next time the list is loaded.
     */
    private void deleteRemoteMeasureUser(final List<MeasureUser> deleteUsers) {
        StringBuffer userIds = new StringBuffer();
        for (int i = 0; i < deleteUsers.size(); i++) {
            userIds.append(deleteUsers.get(i).getId());
            if (i != deleteUsers.size() - 1) {
                userIds.append(",");
            }
        }
        VolleyUtil.doGet("http://api.example/kshow_slim/ipad/deleteMeasureUser/" + userIds.toString(), new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {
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
