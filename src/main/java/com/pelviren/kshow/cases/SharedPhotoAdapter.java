/*
 * Binds a list of case catalog folders to recycled item views, showing each folder's cover, name,
 * area, creation date, owner and photo count. getView fills one row per catalog through a
 * ViewHolder whose fields xUtils injects from the row layout. The adapter shares each
 * CaseCatalog's isChecked flag with its callers. checkRefresh flips that flag on the row the user
 * taps, and getSelected later collects the flagged catalogs. The editType set by setEditType only
 * reaches the rows the next time getView runs.
 */
package com.pelviren.kshow.cases;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.pelviren.kshow.KshowDataCenter;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.model.CaseCatalog;
import com.pelviren.kshow.util.DateUtil;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.List;

public class SharedPhotoAdapter extends BaseAdapter {
    private MyApplication application = MyApplication.getApp();
    private List<CaseCatalog> caseCatalogs;
    private Context ctx;

    //加载器配置
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.ic_loading)// 设置图片在下载期间显示的图片
            .showImageForEmptyUri(R.drawable.ic_pic_none)// 设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.drawable.ic_pic_none)// 设置图片加载/解码过程中错误时候显示的图片
            .cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.ARGB_4444)
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .resetViewBeforeLoading(true).build();
    /**
     * When false, getView hides the rename button and the selection marks, but it does not clear
     * isChecked.
     */
    private boolean editType;//true正在编辑，false不在编辑

    /**
     * The list is kept by reference, so changes the caller makes to it appear on the next rebind.
     */
    public SharedPhotoAdapter(Context ctx, List<CaseCatalog> caseCatalogs) {
        this.ctx = ctx;
        this.caseCatalogs = caseCatalogs;
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so nothing is drawn instead of failing.
        return caseCatalogs == null ? 0 : caseCatalogs.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        // A view is inflated and injected only when there is none to recycle; a reused view
        // carries its holder in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.item_shared_photo, parent, false);

            holder = new ViewHolder();
            ViewUtils.inject(holder, convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvRename.setOnClickListener(null);

        // These are set on every bind so a recycled view never keeps another row's state.
        holder.llBottomContainer.setVisibility(View.VISIBLE);
        holder.ivFolderBg.setVisibility(View.VISIBLE);
        holder.rlInfo.setVisibility(View.VISIBLE);
        holder.llCreate.setVisibility(View.GONE);

        final CaseCatalog caseCatalog = caseCatalogs.get(position);

        //显示图片
        if (!TextUtils.isEmpty(caseCatalog.getCatelogCover())) {
            ImageLoader.getInstance().displayImage(caseCatalog.getCatelogCover(), holder.ivBack, options);
        } else if (caseCatalog.cases != null && !caseCatalog.cases.isEmpty()) {
            ImageLoader.getInstance().displayImage(caseCatalog.cases.get(0).getThumbUrl(), holder.ivBack, options);
        } else {
            // An empty URI makes the loader show its empty-URI drawable, so the recycled view does
            // not keep an old picture.
            ImageLoader.getInstance().displayImage("", holder.ivBack, options);
        }


        holder.tvFolderName.setText(caseCatalog.getName());
        holder.tvAddress.setText(caseCatalog.getArea());

        holder.tvCreateTime.setText(DateUtil.getDate(caseCatalog.getCreateTime()));


        if (caseCatalog.isChecked) {
            holder.ckbSelect.setVisibility(View.VISIBLE);
            holder.ivBg.setVisibility(View.VISIBLE);
        } else {
            holder.ckbSelect.setVisibility(View.GONE);
            holder.ivBg.setVisibility(View.GONE);
        }

        String ownerName;
        // A blank client name, or the literal two single quotes, falls back to the logged-in
        // user's name.
        if (TextUtils.isEmpty(caseCatalog.getClientName()) || "''".equals(caseCatalog.getClientName())) {
            ownerName = MyApplication.getApp().getUser_2().getName();
        } else {
            ownerName = caseCatalog.getClientName();
        }
        holder.tvName.setText(ownerName);
        // The count comes from subCaseCount, not from the size of the cases list.
        holder.tvCount.setText(caseCatalog.subCaseCount + "张");

        //目录是否可编辑
        if (editType) {
            if (KshowDataCenter.canEditCase(application.getUser_2(), caseCatalog.getClientName()))
                holder.tvRename.setVisibility(View.VISIBLE);
            else
                holder.tvRename.setVisibility(View.INVISIBLE);
        } else {
            holder.tvRename.setVisibility(View.INVISIBLE);
            holder.ckbSelect.setVisibility(View.GONE);
            holder.ivBg.setVisibility(View.GONE);
        }

        // The captured position picks the folder to rename. A click casts ctx, so ctx must be a
        // SharedPhotoActivity or the cast fails.
        holder.tvRename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SharedPhotoActivity) ctx).showRenameDialog(position);
            }
        });

        return convertView;
    }

    /**
     * Only stores the flag; the adapter does not redraw any rows itself.
     */
    public void setEditType(boolean editType) {
        this.editType = editType;
    }

    /**
     * 单选
     */
    public void checkRefresh(View view, int position) {
        // view must be the tapped row. Its marks are updated directly, so the whole list does not
        // need a refresh.
        ImageView ivBg = (ImageView) view.findViewById(com.pelviren.custom.R.id.iv_bg);
        ImageView ckbSelect = (ImageView) view.findViewById(R.id.ckb_select);

        final CaseCatalog casess = caseCatalogs.get(position);
        // A null entry, or one the current user may not edit, is left unchanged, so a tap on it
        // does nothing.
        if (casess != null && KshowDataCenter.canEditCase(application.getUser_2(), casess.getClientName())) {
            casess.isChecked = !casess.isChecked;

            if (casess.isChecked) {
                ivBg.setVisibility(View.VISIBLE);
                ckbSelect.setVisibility(View.VISIBLE);
            } else {
                ivBg.setVisibility(View.GONE);
                ckbSelect.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Builds a new list on each call, in catalog order. It includes checked catalogs even while
     * edit mode is off.
     */
    public List<CaseCatalog> getSelected() {
        List<CaseCatalog> data = new ArrayList<>();
        for (CaseCatalog caseCatalog : caseCatalogs) {
            if (caseCatalog.isChecked) {
                data.add(caseCatalog);
            }
        }
        return data;
    }

    /**
     * Each field is filled by ViewUtils.inject from its annotated id, so each of these ids must
     * exist in item_shared_photo.
     */
    static class ViewHolder {
        @ViewInject(R.id.ckb_select)
        private ImageView ckbSelect;
        @ViewInject(R.id.rl_info)
        private RelativeLayout rlInfo;
        @ViewInject(com.pelviren.custom.R.id.iv_bg)
        private ImageView ivBg;
        @ViewInject(R.id.tv_count)
        private TextView tvCount;
        @ViewInject(R.id.ll_create)
        private LinearLayout llCreate;
        @ViewInject(R.id.tv_name)
        private TextView tvName;
        @ViewInject(R.id.ll_bottom_container)
        private LinearLayout llBottomContainer;
        @ViewInject(R.id.tv_addr)
        private TextView tvAddress;
        @ViewInject(R.id.tv_create_time)
        private TextView tvCreateTime;
        @ViewInject(R.id.iv_folder_bg)
        private ImageView ivFolderBg;
        @ViewInject(R.id.tv_folder_name)
        private TextView tvFolderName;
        @ViewInject(R.id.tv_rename)
        private TextView tvRename;
        @ViewInject(R.id.iv_back)
        private ImageView ivBack;

    }
}
