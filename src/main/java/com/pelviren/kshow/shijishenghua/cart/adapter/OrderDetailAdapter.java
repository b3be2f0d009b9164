/*
 * Shows an order's formats as rows, each with a format name and a line of category names. getView
 * reuses the holder kept in a recycled row's tag. getContent turns each format's comma-separated
 * id string into text by loading every id through FormatCategoryService.
 */
package com.pelviren.kshow.shijishenghua.cart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelviren.kshow.dao.FormatCategoryService;
import com.pelviren.kshow.model.FormatCategory;
import com.pelviren.kshow.model.NewFormat;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow2.R;

import java.util.List;

public class OrderDetailAdapter extends BaseAdapter {
    Context mContext;
    List<NewFormat> formatList;

    public OrderDetailAdapter(Context context, List<NewFormat> formatList) {
        mContext = context;
        this.formatList = formatList;
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of failing.
        return formatList == null ? 0 : formatList.size();
    }

    @Override
    public NewFormat getItem(int position) {
        return formatList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_format_detail, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.tvFormatTitle.setText(getItem(position).getName());
        vh.tvFormatContent.setText(getContent(getItem(position)));
        return convertView;
    }

    private String getContent(NewFormat format) {
        String content = "";
        // Empty ids, or the single id "0", give an empty string. Otherwise the first loaded
        // category's group name leads, then each category name follows with " , ". For example,
        // ids "3,5" yield "Group:   A , B , ", keeping the trailing separator.
        if (StringUtils.isStringEmpty(format.getCids())) {
            return content;
        }
        if (format.getCids().equals("0")) return content;
        String[] strIds = format.getCids().split(",");
        for (String id : strIds) {
            FormatCategory cate = FormatCategoryService.getInstance().loadByFid(id);
            // content is empty only before the first id, so the group name is written once.
            if (StringUtils.isStringEmpty(content))
                content = cate.getGroupName() + ":   ";
            content += cate.getName() + " , ";

        }
        return content;
    }

    static class ViewHolder {
        @Bind(R.id.tv_format_title)
        TextView tvFormatTitle;
        @Bind(R.id.tv_format_context)
        TextView tvFormatContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
