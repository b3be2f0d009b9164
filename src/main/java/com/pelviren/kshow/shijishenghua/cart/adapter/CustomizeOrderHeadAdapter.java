/*
 * Supplies the column header cells: one TextView per format, showing its name and, when the format
 * has a unit, the unit in parentheses. The list is stored as passed in, so later changes to it
 * appear after the next layout.
 */
package com.pelviren.kshow.shijishenghua.cart.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelviren.kshow.model.NewFormat;
import com.pelviren.kshow2.R;

import java.util.List;

/**
 * 订单表头：每列显示一个格式的名称和单位
 */
public class CustomizeOrderHeadAdapter extends BaseAdapter {
    private List<NewFormat> formats;

    public CustomizeOrderHeadAdapter(List<NewFormat> formats) {
        this.formats = formats;
    }

    @Override
    public int getCount() {
        // A null list counts as zero columns.
        return formats == null ? 0 : formats.size();
    }

    @Override
    public NewFormat getItem(int position) {
        return formats.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The inflated root is cast to TextView below, so the item layout must be a single
            // TextView.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sjsh_order_head, parent, false);
        }
        NewFormat format = getItem(position);
        String unit = format.getUnit();
        ((TextView) convertView).setText(unit == null || unit.isEmpty() ? format.getName() : format.getName() + "(" + unit + ")");
        return convertView;
    }
}
