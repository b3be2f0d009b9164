/*
 * Binds SharedPhotoData rows to the item_shared_photo layout. A row with a CaseCatalog is drawn as
 * a sub-folder with a cover image, owner name, photo count and date. A row without one is drawn as
 * a single case with thumbnail, client, city and address, and a public/private label. Each row's
 * isChecked flag drives the selection overlay: checkRefresh flips it on tap when
 * KshowDataCenter.canEditCase allows, and getSelected collects the checked rows. setEditType gates
 * the rename link, and its clicks go to SharedPhotoSubActivity.showRenameDialog, so the Context
 * must be that activity.
 */
package com.pelviren.kshow.cases;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class SharedSubPhotoAdapter extends BaseAdapter {

    private MyApplication application = MyApplication.getApp();
    private Context ctx;
    /**
     * Held by reference, and getCount treats null as zero rows; each element's isChecked carries
     * the selection across view recycling and rebinds.
     */
    private List<SharedPhotoData> dataSource;
    /**
     * Read only in getView, so it takes effect on rows as they are next bound.
     */
    private boolean editType;
    private ImageLoader imageLoader;

    public SharedSubPhotoAdapter(Context context, List<SharedPhotoData> dataSource) {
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
        @ViewInject(R.id.tv_count)
        private TextView tvCount;
        @ViewInject(R.id.tv_addr)
        private TextView tvAddress;
        @ViewInject(R.id.iv_back)
        private ImageView ivBack;
        @ViewInject(R.id.tv_hide)
        private TextView tvHide;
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
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(
                    R.layout.item_shared_photo, parent, false);
            holder = new ViewHolder();
            ViewUtils.inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Defaults for a recycled row: folder background, bottom bar and count shown, rename
        // hidden and unhooked; the case branch hides the folder background and the count again.
        holder.ivFolderBg.setVisibility(View.VISIBLE);
        holder.llBottomContainer.setVisibility(View.VISIBLE);
        holder.tvRename.setOnClickListener(null);
        holder.tvRename.setVisibility(View.INVISIBLE);
        holder.tvCount.setVisibility(View.VISIBLE);
        SharedPhotoData photoData = dataSource.get(position);
        // 判断是原来案例还是新建案例
        final CaseCatalog item = photoData.caseCatalog;
        Cases caseData = photoData.caseData;
        if (item != null) {
            // Clearing the tag means a case row later bound to this recycled view cannot match the
            // URL check below, so its thumbnail is loaded instead of the folder cover being left
            // in place.
            holder.ivBack.setTag(null);
            // The catalog cover comes first, then the first case's thumbnail. With neither, no
            // image call is made and the view keeps the image it last showed.
            if (!TextUtils.isEmpty(item.getCatelogCover())) {
                ImageLoader.getInstance()
                        .displayImage(item.getCatelogCover(), holder.ivBack,
                                application.getSmallOptions());
            } else {
                if (item.cases != null && !item.cases.isEmpty()) {
                    ImageLoader.getInstance()
                            .displayImage(item.cases.get(0).getThumbUrl(),
                                    holder.ivBack, application.getSmallOptions());
                }
            }
            String name = "";
            // An empty client name or the literal two-quote string "''" shows the folder under the
            // logged-in user's name from getUser_2.
            if (TextUtils.isEmpty(item.getClientName()) || "''".equals(item.getClientName())) {
                name = MyApplication.getApp().getUser_2().getName();
            } else {
                name = item.getClientName();
            }
            holder.tvName.setText(name);
            // For example, subCaseCount 12 gives the label "12张".
            holder.tvCount.setText(item.subCaseCount + "张");
            holder.tvFolderName.setText(item.getName());
            holder.tvAddress.setText(item.getArea());
            holder.tvCreateTime.setText(DateUtil.getDate(item.getCreateTime()));
            // In edit mode the rename link follows canEditCase and the marks follow the catalog's
            // own isChecked; outside edit mode all three are hidden. The photoData.isChecked block
            // after the branches sets the marks again, so that flag decides what finally shows.
            if (editType) {
                if (KshowDataCenter.canEditCase(application.getUser_2(), item.getClientName())) {
                    holder.tvRename.setVisibility(View.VISIBLE);
                } else {
                    holder.tvRename.setVisibility(View.INVISIBLE);
                }
                if (item.isChecked) {
                    holder.ckbSelect.setVisibility(View.VISIBLE);
                    holder.ivBg.setVisibility(View.VISIBLE);
                } else {
                    holder.ckbSelect.setVisibility(View.GONE);
                    holder.ivBg.setVisibility(View.GONE);
                }
            } else {
                holder.tvRename.setVisibility(View.INVISIBLE);
                holder.ckbSelect.setVisibility(View.GONE);
                holder.ivBg.setVisibility(View.GONE);
            }
            // INVISIBLE rather than GONE keeps the label's space in the layout for folder rows.
            holder.tvHide.setVisibility(View.INVISIBLE);
        } else {
            holder.ivFolderBg.setVisibility(View.GONE);
            // The tag is only ever null or a case thumbnail URL string in this adapter. This lets an
            // unchanged URL skip reloading.
            if (holder.ivBack.getTag() == null || !((String) holder.ivBack.getTag()).equals(caseData.getThumbUrl())) {
                holder.ivBack.setTag(caseData.getThumbUrl());
                imageLoader.displayImage(caseData.getThumbUrl(), holder.ivBack, application.getSmallOptions());
            }
            holder.tvFolderName.setText(caseData.getName());
            // City and address are joined with no separator; for example, city "A" and address "B"
            // show as "AB".
            holder.tvAddress.setText(caseData.getCity() + caseData.getAddress());
            holder.tvCreateTime.setText(DateUtil.getDate(caseData.getCreateTime()));
            holder.tvName.setText(caseData.getClientName());
            if (editType) {
                if (KshowDataCenter.canEditCase(application.getUser_2(), caseData.getClientName())) {
                    holder.tvRename.setVisibility(View.VISIBLE);
                } else {
                    holder.tvRename.setVisibility(View.INVISIBLE);
                }
            }
            // Photo counts apply only to folders, so single cases hide the count shown by the
            // reset above.
            holder.tvCount.setVisibility(View.GONE);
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

        // Attached on every bind, but an INVISIBLE tvRename takes no clicks. The final position
        // gives the dialog this row's index, and the cast throws ClassCastException if ctx is not
        // a SharedPhotoSubActivity.
        holder.tvRename.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((SharedPhotoSubActivity) ctx).showRenameDialog(position);
            }
        });
        return convertView;
    }

    /**
     * 改变选中logo
     */
    public void checkRefresh(View convertView, int position) {
        // convertView must be the row view of this position, since the overlay views are looked up
        // on it and updated in place without rebinding the list.
        ImageView ivBg = (ImageView) convertView
                .findViewById(com.pelviren.custom.R.id.iv_bg);
        ImageView ckbSelect = (ImageView) convertView
                .findViewById(R.id.ckb_select);
        SharedPhotoData photoData = dataSource.get(position);
        // 判断是原来案例还是新建案例
        CaseCatalog item = photoData.caseCatalog;
        Cases caseData = photoData.caseData;
        // Folder rows are checked against the catalog's client name and case rows against the
        // case's. When permission is refused the flag is left unchanged and the views are only
        // redrawn to match it.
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
        // Scans rows in list order and returns a new list, empty when nothing is checked; the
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
