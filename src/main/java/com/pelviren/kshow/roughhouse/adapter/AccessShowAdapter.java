/*
 * Shows Access items with a name and an image, and in selection mode lets the user tick items into
 * selectList. setSelected switches the mode and rebinds the rows, so each row's rl_select area is
 * shown or hidden. Each Access keeps its own select flag, and the checkbox is restored from that
 * flag on every bind.
 */
package com.pelviren.kshow.roughhouse.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.model.Access;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.List;

public class AccessShowAdapter extends QuickAdapter<Access> {

    private boolean isSelected = false;
    private List<Access> selectList = new ArrayList<>();

    public AccessShowAdapter(Context context, List<Access> data) {
        super(context, R.layout.item_access_show, data);
    }


    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
        notifyDataSetChanged();
    }


    /**
     * Returns the adapter's own list, so callers see ticks made later through the same object.
     */
    public List<Access> getSelectList() {
        return selectList;
    }

    @Override
    protected void convert(final BaseAdapterHelper helper, final Access data) {
        helper.setText(R.id.tv_access_name, data.getName());
		ImageView imageView = helper.getView(R.id.iv_access);
		MyApplication.getApp().getImageLoader().displayImage(data.getFileUrl(), imageView, MyApplication.getApp().getSmallOptions());

        if (isSelected) {
            helper.setVisible(R.id.rl_select, true);
        } else {
            helper.setVisible(R.id.rl_select, false);
        }
        final CheckBox checkBox = (CheckBox) helper.getView(R.id.ckb_select);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps outside selection mode do nothing. Inside it, the item's flag is flipped
                // and selectList follows it, and the contains check keeps one entry per item.
                if (isSelected) {
                    data.setSelect(!data.isSelect());
                    if (data.isSelect()) {
                        if (!selectList.contains(data)) {
                            selectList.add(data);
                        }
                    } else {
                        selectList.remove(data);
                    }
                    checkBox.setChecked(data.isSelect());
                }
            }
        });
        // The checkbox view is recycled between rows. Its state is set from the item's flag on
        // each bind so it does not show the previous item's state.
        checkBox.setChecked(data.isSelect());
    }
}
