/*
 * Binds a list of SharedPhotoData rows to the item_shared_photo layout. A row with a CaseCatalog
 * is shown as a folder icon. A row without one is shown as a case with thumbnail, client, address,
 * date and a public/private label. Each row's isChecked flag holds the selection: getView draws
 * the overlay from it, checkRefresh flips it on tap when KshowDataCenter.canEditCase allows, and
 * getSelected gathers the checked rows. Rename clicks are forwarded to SharedPhotoListActivity, so
 * the Context must be that activity.
 */
package com.pelviren.kshow.cases;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelviren.kshow.KshowDataCenter;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.entity.SharedPhotoData;
import com.pelviren.kshow.model.CaseCatalog;
import com.pelviren.kshow.model.Cases;
import com.pelviren.kshow.util.DateUtil;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.List;

public class SharedPhotoListAdapter extends BaseAdapter {

    private MyApplication application = MyApplication.getApp();
    private Context ctx;
    /**
     * Held by reference, and getCount treats null as zero rows; selection lives in each element's
     * isChecked, so it survives view recycling.
     */
    private List<SharedPhotoData> dataSource;
    /**
     * Read only in getView, so a change shows on rows as they are next bound.
     */
    private boolean editType;
    private ImageLoader imageLoader;

    public SharedPhotoListAdapter(Context context, List<SharedPhotoData> dataSource) {
        this.ctx = context;
        this.dataSource = dataSource;
        imageLoader = MyApplication.getApp().getImageLoader();
    }

    @Override
    public int getCount() {
        return dataSource == null ? 0 : dataSource.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    static class ViewHolder {
        @ViewInject(R.id.tv_name)
        private TextView tvName;
        @ViewInject(R.id.tv_addr)
        private TextView tvAddress;
        @ViewInject(R.id.iv_back)
        private ImageView ivBack;
        @ViewInject(R.id.tv_hide)
        private TextView tvHide;
        @ViewInject(R.id.ll_create)
        private LinearLayout llCreate;
        @ViewInject(R.id.tv_create_time)
        private TextView tvCreateTime;
        @ViewInject(com.pelviren.custom.R.id.iv_bg)
        private ImageView ivBg;
        @ViewInject(R.id.ckb_select)
        private ImageView ckbSelect;
        @ViewInject(R.id.tv_rename)
        private TextView tvRename;
        @ViewInject(R.id.tv_folder_name)
        private TextView tvFolderName;
        @ViewInject(R.id.iv_folder_bg)
        private ImageView ivFolderBg;
        @ViewInject(R.id.ll_bottom_container)
        private LinearLayout llBottomContainer;
        @ViewInject(R.id.rl_info)
        private RelativeLayout rlInfo;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.item_shared_photo, parent, false);
            holder = new ViewHolder();
            ViewUtils.inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Recycled rows keep what an earlier position set, so every view the branches below may
        // change is reset here first.
        holder.llBottomContainer.setVisibility(View.VISIBLE);
        holder.rlInfo.setVisibility(View.VISIBLE);

        holder.llCreate.setVisibility(View.GONE);

        holder.ivBack.setVisibility(View.GONE);
        holder.tvRename.setOnClickListener(null);
        holder.tvRename.setVisibility(View.INVISIBLE);
        holder.ivFolderBg.setVisibility(View.GONE);
        ((TextView) holder.llCreate.findViewById(R.id.tv_add)).setText("添加图片");
        // caseData is dereferenced before the folder check, so every row needs a non-null
        // caseData, folder rows included.
        SharedPhotoData photoData = dataSource.get(position);
        // 判断是原来案例还是新建案例
        final CaseCatalog item = photoData.caseCatalog;
        Cases caseData = photoData.caseData;
        holder.tvName.setText(caseData.getName());
        holder.ivBack.setVisibility(View.VISIBLE);
        // A folder row shows the fixed folder drawable, the catalog's name and area and no
        // public/private label, while tvName keeps the case name set above.
        if (item != null) {
            holder.ivBack.setImageResource(R.drawable.folder);
            holder.tvFolderName.setText(item.getName());
            holder.tvAddress.setText(item.getArea());
            holder.tvHide.setVisibility(View.GONE);
        } else {
            holder.ivFolderBg.setVisibility(View.GONE);
            // The ivBack tag remembers the last thumbnail URL requested for this view; when a
            // recycled view already asked for the same URL, displayImage is skipped.
            if (holder.ivBack.getTag() == null || !holder.ivBack.getTag().equals(caseData.getThumbUrl())) {
                holder.ivBack.setTag(caseData.getThumbUrl());
                imageLoader.displayImage(caseData.getThumbUrl(), holder.ivBack,
                        application.getSmallOptions());
            }
            holder.tvFolderName.setText(caseData.getName());
            holder.tvName.setText(caseData.getClientName());
            holder.tvAddress.setText(caseData.getAddress());
            holder.tvCreateTime.setText(DateUtil.getDate(caseData.getCreateTime()));
            // Outside edit mode tvRename stays INVISIBLE from the reset above; in edit mode it
            // shows only when canEditCase allows the current user for this client name.
            if (editType) {
                if (KshowDataCenter.canEditCase(application.getUser_2(), caseData.getClientName())) {
                    holder.tvRename.setVisibility(View.VISIBLE);
                } else {
                    holder.tvRename.setVisibility(View.INVISIBLE);
                }
            }
            holder.tvHide.setVisibility(View.VISIBLE);
            Resources r = application.getResources();
            // Only the exact string "0" gives the public label on holo blue; any other value, null
            // included, gives the private label on the main orange colour.
            if ("0".equals(caseData.getHide())) { // 公开
                holder.tvHide.setText(R.string.public_);
                holder.tvHide.setBackgroundColor(r
                        .getColor(android.R.color.holo_blue_dark));
            } else {
                holder.tvHide.setText(R.string.private_);
                holder.tvHide.setBackgroundColor(r
                        .getColor(R.color.main_orange_color));
            }
        }
        // 判断checkbox的状态
        if (photoData.isChecked) {
            holder.ckbSelect.setVisibility(View.VISIBLE);
            holder.ivBg.setVisibility(View.VISIBLE);
        } else {
            holder.ckbSelect.setVisibility(View.GONE);
            holder.ivBg.setVisibility(View.GONE);
        }

        // The listener is attached on every bind, but an INVISIBLE tvRename takes no clicks; the
        // final position hands this row's index to the dialog.
        holder.tvRename.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((SharedPhotoListActivity) ctx).showRenameDialog(position);
            }
        });
        // setFlags replaces all paint flags with the underline flag, so anti-aliasing has to be
        // enabled after it.
        holder.tvRename.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        holder.tvRename.getPaint().setAntiAlias(true);// 抗锯齿
        return convertView;
    }

    /**
     * 改变选中logo
     */
    public void checkRefresh(View convertView, int position) {
        // Flips isChecked only when canEditCase allows the current user, checking a folder row
        // against the catalog's client name and a case row against the case's. It then updates the
        // overlay on the passed row view directly, without rebinding the list. When permission is
        // refused the flag keeps its value, so getSelected will not pick the row up.
        ImageView ivBg = (ImageView) convertView
                .findViewById(com.pelviren.custom.R.id.iv_bg);
        ImageView ckbSelect = (ImageView) convertView
                .findViewById(R.id.ckb_select);
        SharedPhotoData photoData = dataSource.get(position);
        // 判断是原来案例还是新建案例
        CaseCatalog item = photoData.caseCatalog;
        Cases caseData = photoData.caseData;
        if (item != null) {// 点击选中文件夹
            if (KshowDataCenter.canEditCase(application.getUser_2(), item.getClientName())) {
                photoData.isChecked = !photoData.isChecked;
            }
        }

        if (caseData != null) {// 点击选中图片
            if (KshowDataCenter.canEditCase(application.getUser_2(), caseData.getClientName())) {
                photoData.isChecked = !photoData.isChecked;
            }
        }

        if (photoData.isChecked) {// 被选中
            ivBg.setVisibility(View.VISIBLE);
            ckbSelect.setVisibility(View.VISIBLE);
        } else {// 取消选中
            ivBg.setVisibility(View.GONE);
            ckbSelect.setVisibility(View.GONE);
        }
    }

    /**
     * 是否进入编辑模式
     */
    public void setEditType(boolean flag) {
        editType = flag;
    }

    /**
     * 获取选中的所有案例
     */
    public List<SharedPhotoData> getSelected() {
        // Scans rows in list order and returns a new list, empty when nothing is checked; its
        // elements are the same objects held in dataSource.
        List<SharedPhotoData> checked = new ArrayList<>();
        for (SharedPhotoData data : dataSource) {
            if (data.isChecked) {
                checked.add(data);
            }
        }
        return checked;
    }

}
