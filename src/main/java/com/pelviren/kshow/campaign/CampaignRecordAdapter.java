/*
 * Shows each campaign record as a label/value row: the activity name followed by a full-width
 * colon, then the record's name.
 */
package com.pelviren.kshow.campaign;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelviren.kshow.campaign.base.KshowBaseAdapter;
import com.pelviren.kshow.entity.CampaignRecordBean;
import com.pelviren.kshow2.R;

import java.util.List;

/**
 * 中奖纪录：每行为活动名称和所中奖品
 */
public class CampaignRecordAdapter extends KshowBaseAdapter<CampaignRecordBean.CampaignRecord> {

    public CampaignRecordAdapter(List<CampaignRecordBean.CampaignRecord> dataSource) {
        // No context is kept, so rows are inflated from the parent's context in getView, and the
        // base class's inflate helpers can't be used here.
        super(null, dataSource);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are; both texts are overwritten below, so no stale
        // values remain.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_company_text, parent, false);
        }
        CampaignRecordBean.CampaignRecord record = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_label)).setText(record.activity == null ? "" : record.activity.name + "：");
        ((TextView) convertView.findViewById(R.id.tv_value)).setText(record.name);
        return convertView;
    }
}
