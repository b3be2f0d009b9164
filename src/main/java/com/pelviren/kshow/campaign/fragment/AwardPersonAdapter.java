/*
 * Shows one winner record per row: phone, the award won and a claim-state label. state turns the
 * state code into text, colour and enabled flag, setShowOpertor decides whether the label is
 * hidden, and a tap on the label reaches the registered OnAwardClickListener with the row
 * position. setmDatas swaps the backing list, which lets the fragment show filtered results
 * through the same adapter.
 */
package com.pelviren.kshow.campaign.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelviren.kshow.campaign.base.KshowBaseAdapter;
import com.pelviren.kshow.campaign.model.AwardRecord;
import com.pelviren.kshow2.R;

import java.util.List;

public class AwardPersonAdapter extends KshowBaseAdapter<AwardRecord> {

    private OnAwardClickListener listener;
    private boolean show;

    public AwardPersonAdapter(Context context, List<AwardRecord> data) {
        super(context, data);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflate(parent, R.layout.item_award_person_record);
            holder.tvPhone = (TextView) convertView.findViewById(R.id.tv_phone);
            holder.tvAwardName = (TextView) convertView.findViewById(R.id.tv_award_name);
            holder.tvState = (TextView) convertView.findViewById(R.id.tv_state);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AwardRecord item = dataSource.get(position);
        holder.tvPhone.setText(item.phone);
        holder.tvAwardName.setText(context.getString(R.string.win_a_prize_) + item.award_name);
        state(item.state, holder.tvState);
        // INVISIBLE hides the label but keeps its space, so rows line up the same with or without
        // it.
        if (!show) {
            holder.tvState.setVisibility(View.INVISIBLE);
        }

        // Attached again on each bind so the callback carries this row's current position; a label
        // disabled by state "1" does not deliver clicks.
        holder.tvState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.award(position);
                }
            }
        });
        return convertView;
    }

    public void setShowOpertor(boolean show1) {
        show = show1;
    }

    public interface OnAwardClickListener {
        void award(int pos);
    }

    class ViewHolder {
        public TextView tvState;
        public TextView tvPhone;
        public TextView tvAwardName;
    }


    /**
     * "0" gives 未领取 in black and enabled, "1" gives 已领取 in red and disabled; any other value,
     * including null, leaves the text, colour and enabled state from the view's previous use.
     */
    protected void state(String stateStr, TextView tv) {
        if ("0".equals(stateStr)) {
            tv.setText("未领取");
            tv.setTextColor(Color.BLACK);
            tv.setEnabled(true);
        } else if ("1".equals(stateStr)) {
            tv.setText("已领取");
            tv.setTextColor(Color.parseColor("#F74545"));
            tv.setEnabled(false);
        }
    }

    /**
     * Stores the given list reference as is; the rows change only after notifyDataSetChanged.
     */
    public void setmDatas(List<AwardRecord> mDatas) {
        this.dataSource = mDatas;
    }


    public void setOnAwardClickListener(OnAwardClickListener listener) {
        this.listener = listener;
    }
}
