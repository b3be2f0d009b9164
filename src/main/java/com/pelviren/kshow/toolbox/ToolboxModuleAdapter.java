/*
 * Binds ToolboxEntity items into list rows for BaseQuickAdapter. Each row gets a composed title, a
 * description, an action-button label chosen by the item's actionType, optional trial-time text
 * and an asynchronously loaded icon. Clicks on the two buttons are registered as child clicks, so
 * the adapter's item-child click listener receives them.
 */
package com.pelviren.kshow.toolbox;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelviren.kshow.entity.ToolboxEntity;
import com.pelviren.kshow2.R;

import java.util.List;

public class ToolboxModuleAdapter extends BaseQuickAdapter<ToolboxEntity, BaseViewHolder> {


    public ToolboxModuleAdapter(int layoutResId, List<ToolboxEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToolboxEntity item) {
        // The title is the name, with "-intro" appended only when an intro is present. For
        // example, "Foo" with intro "Beta" becomes "Foo-Beta".
        String title = item.getName();
        if (!TextUtils.isEmpty(item.getIntro())) {
            title += "-" + item.getIntro();
        }
        // Child click listeners are registered on every bind, so recycled rows keep receiving
        // button clicks.
        helper.setText(R.id.tv_name, title)
                .setText(R.id.tv_desp, item.getDesp())
                .addOnClickListener(R.id.btn_action)
                .addOnClickListener(R.id.btn_open);

        // The action type sets the action button's label. TRAIL, INSTALL and UNINSTALL also set
        // whether btn_open is visible. OPEN leaves btn_open as the row last had it.
        switch (item.actionType) {
            case TRAIL:
                helper.setText(R.id.btn_action, R.string.trial);
                helper.setVisible(R.id.btn_open, true);
                break;
            case INSTALL:
                helper.setText(R.id.btn_action, R.string.install);
                helper.setVisible(R.id.btn_open, false);
                break;
            case UNINSTALL:
                helper.setText(R.id.btn_action, R.string.uninstall);
                helper.setVisible(R.id.btn_open, true);
                break;
            case OPEN:
                helper.setText(R.id.btn_action, R.string.open);
                break;
        }
        // Only layouts that contain tv_trial_time show trial text. The null check lets the same
        // adapter serve layouts without it.
        if (helper.getView(R.id.tv_trial_time) != null) {
            Context context = helper.getConvertView().getContext();
            // A null trail time clears the text. Zero or more builds the trial string, then the
            // number, then the day string; for example, 7 gives trial + "7" + day. A negative
            // value shows the expired string.
            if (item.trailTime == null) {
                helper.setText(R.id.tv_trial_time, "");
            } else if (item.trailTime >= 0) {
                helper.setText(R.id.tv_trial_time, context.getResources().getString(R.string.trial) + item.trailTime + context.getResources().getString(R.string.day));
            } else {
                helper.setText(R.id.tv_trial_time, R.string.has_expired);
            }
        }
        // ImageLoader loads the icon asynchronously into the row's ImageView.
        ImageView ivIcon = (ImageView) helper.getView(R.id.iv_icon);
        ImageLoader.getInstance().displayImage(item.getIcon_url(), ivIcon);
    }
}
