package com.pelviren.kshow.cases2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelviren.kshow.model.Cases;
import com.pelviren.kshow.util.DateUtil;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for a user's cases, with one row per case showing a thumbnail, address, creation
 * date and a checkbox. The checkbox is visible only in edit mode, which showEdit and clearEdit
 * switch and then redraw. Each selection lives on the Cases object's isChecked flag, so it
 * survives view recycling. checkRefresh flips one row, and getAllSelectedCases gathers the flagged
 * cases.
 */
public class UserAllCaseAdapter extends BaseAdapter {
    private Activity context;
    private boolean isEdit;
    private List<Cases> cases;

    public UserAllCaseAdapter(List<Cases> list, Activity context) {
        this.cases = list;
        this.context = context;
    }

    public UserAllCaseAdapter(List<Cases> list, Activity context, Boolean isEdit) {
        this.cases = list;
        this.context = context;
        this.isEdit = isEdit;
    }

    @Override
    public int getCount() {
        // A null list shows zero rows instead of failing.
        return cases == null ? 0 : cases.size();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with the parent but attach false keeps the parent's layout params without
            // adding the row twice.
            convertView = context.getLayoutInflater().inflate(R.layout.list_item_user_all_case, parent, false);
            holder = new ViewHolder();
            holder.thumb = (ImageView) convertView.findViewById(R.id.iv_thumb);
            holder.city = (TextView) convertView.findViewById(R.id.tv_city);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.cbCase = (CheckBox) convertView.findViewById(R.id.cb_case);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (isEdit) {
            holder.cbCase.setVisibility(View.VISIBLE);
        } else {
            holder.cbCase.setVisibility(View.GONE);
        }
        Cases item = cases.get(position);
        holder.city.setText(item.getAddress());
        holder.time.setText(DateUtil.getDate(item.getCreateTime()));
        // The check state is set from the model on every bind, because a recycled view still
        // carries the previous row's state.
        holder.cbCase.setChecked(item.isChecked);
        //使用UIL加载图片
        ImageLoader.getInstance().displayImage(item.getFileUrl(), holder.thumb);
        return convertView;
    }

    @Override
    public Object getItem(int position) {
        return cases.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The stored list is the caller's own object, so removing here also removes from the caller's
     * list.
     */
    public void remove(int position) {
        cases.remove(position);
        notifyDataSetChanged();
    }

    public void showEdit() {
        isEdit = true;
        notifyDataSetChanged();
    }

    public void clearEdit() {
        // Leaving edit mode only hides the checkboxes, and the isChecked flags on the cases remain
        // set.
        isEdit = false;
        notifyDataSetChanged();
    }


    /**
     * The view must be the row view containing cb_case; the model flag and that checkbox are
     * updated directly, without a full refresh.
     */
    public void checkRefresh(View view, int position) {
        CheckBox cbCase = (CheckBox) view.findViewById(R.id.cb_case);
        Cases item = cases.get(position);
        item.isChecked = !item.isChecked;
        cbCase.setChecked(item.isChecked);
    }

    public List<Cases> getAllSelectedCases() {
        // Returns a new list in adapter order, which is empty when nothing is checked.
        List<Cases> tmpCases = new ArrayList<>();
        for (Cases aCase : cases) {
            if (aCase.isChecked) {
                tmpCases.add(aCase);
            }
        }
        return tmpCases;
    }


    static class ViewHolder {
        ImageView thumb;
        TextView city;
        TextView time;
        CheckBox cbCase;
    }


}
