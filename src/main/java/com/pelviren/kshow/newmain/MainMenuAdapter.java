/*
 * Shows a list of LeftMenu entries as icon rows in a RecyclerView and routes taps on those icons.
 * If an entry has popItems and the row layout contains ll_menu, a tap shows or hides an inline
 * sub-list fed by NewMainItemAdapter. Otherwise clickAction branches on the entry's type to start
 * an activity, open a URL in the in-app browser, launch another app, or run a toolbox action. The
 * MainBusiness instance passed in handles two of those paths: the store-statistics screen and the
 * popup dialog.
 */
package com.pelviren.kshow.newmain;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.business.MainBusiness;
import com.pelviren.kshow.model.LeftMenu;
import com.pelviren.kshow.statistic.StoreStatisticsActivity;
import com.pelviren.kshow.toolbox.ToolBoxBusiness;
import com.pelviren.kshow.util.AppUtils;
import com.pelviren.kshow.util.ToastUtil;
import com.pelviren.kshow.webview.EnhanceBrowserActivity;
import com.pelviren.kshow2.R;
import com.pelviren.kshow3.activity.check.DManagerUtil;
import com.pelviren.kshow3.view.AutoListView;

import java.util.List;

public class MainMenuAdapter extends RecyclerView.Adapter<MainMenuAdapter.MyViewHolder> {
    private Activity mContext;

    /**
     * Held by reference, not copied, and getItemCount reads its size on each call. Changes to the
     * caller's list therefore show up only after the adapter is notified.
     */
    private List<LeftMenu> mDatas;

    MainBusiness mainBusiness;

    public MainMenuAdapter(Activity context, List<LeftMenu> mDatas, MainBusiness mainBusiness) {
        mContext = context;

        this.mDatas = mDatas;
        this.mainBusiness = mainBusiness;

    }

    /**
     * 创建ViewHolder
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params, while leaving the RecyclerView to attach it.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(
                mContext).inflate(R.layout.item_m_menu, parent,
                false));
        return holder;
    }

    /**
     * 设置值
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.iv.setImageResource(mDatas.get(position).viewId);

        // A new listener is set on every bind, and it captures the position of that bind when it
        // looks up the entry.
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both conditions must hold to toggle. For example, an entry with popItems in a
                // layout that lacks ll_menu falls to clickAction instead, where a SHOW_WINDOW type
                // shows the popup dialog.
                if (mDatas.get(position).popItems != null
                        && holder.llMenu != null) {
                    if (holder.llMenu.getVisibility() == View.VISIBLE) {
                        holder.llMenu.setVisibility(View.GONE);
                    } else {
                        holder.llMenu.setVisibility(View.VISIBLE);
                    }
                } else {
                    clickAction(mDatas.get(position), holder.iv);

                }
            }
        });

        // Collapsing on every bind stops a recycled row from showing the expanded state of the
        // entry it showed before. The sub-list is rebuilt from this entry's popItems, which may be
        // null.
        if (holder.llMenu != null) {
            holder.llMenu.setVisibility(View.GONE);
            holder.lvMenu.setAdapter(new NewMainItemAdapter(mContext, mDatas.get(position).popItems));
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;

        LinearLayout llMenu;

        AutoListView lvMenu;

        MyViewHolder(View view) {
            super(view);
            iv = (ImageView) view.findViewById(R.id.iv_menu);
            lvMenu = (AutoListView) view.findViewById(R.id.lv_menu);
            // The id comes from a different R class. findViewById returns null when the inflated
            // layout lacks it, which is why llMenu is null-checked, and lvMenu is only used when
            // llMenu was found.
            llMenu = (LinearLayout) view.findViewById(com.pelviren.custom.R.id.ll_menu);
        }
    }

    private void clickAction(final LeftMenu item, View view) {
        // Types without a case here do nothing when tapped.
        switch (item.type) {
            case CCDES:
                AppUtils.doStartApplicationWithPackageName(mContext, "com.inhouse.cc");
                break;
            case START_ACTIVITY:
                Intent intent = new Intent(mContext,
                        item.action);
                // Compared by Class identity, so only that exact activity class is routed through
                // mainBusiness.gotoStoreActivity. Every other class is started directly.
                if (item.action == StoreStatisticsActivity.class) {
                    mainBusiness.gotoStoreActivity(intent);
                } else {
                    mContext.startActivity(intent);
                }
                break;
            case SHOW_WINDOW:
                mainBusiness.showPopDialog(item.popItems, view);
                break;
            case JUMP_LINK:
                // This reuses the intent variable declared in the START_ACTIVITY case; in a Java
                // switch it stays in scope for later cases but has to be assigned again in each
                // one.
                intent = new Intent(mContext,
                        EnhanceBrowserActivity.class);
                intent.putExtra("url", item.url);
                intent.putExtra("name", item.title);

                mContext.startActivity(intent);
                break;
            case OPEN_OUTER_APP:
                // When the target package is installed, it is launched through an explicit
                // ComponentName built from targetPackageName and targetActivityName. Otherwise
                // item.url is opened with ACTION_VIEW.
                if (AppUtils.isAppInstalled(mContext, item.targetPackageName)) {
                    ToastUtil.showToast(mContext, "正在打开柜柜。。。");
                    intent = new Intent();
                    ComponentName cn = new ComponentName(item.targetPackageName, item.targetActivityName);
                    intent.setComponent(cn);
                    mContext.startActivity(intent);
                } else {
                    ToastUtil.showToast(mContext, "您尚未安装柜柜,请先下载安装!");
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.url));
                    mContext.startActivity(intent);
                }
                break;
            case CHECKID:
                // Only an entry with id 0 also calls DManagerUtil.getDInfo with the current user's
                // uid. Any CHECKID entry, whatever its id, still reaches the toolbox handling
                // below.
                if(item.id==0){
                    DManagerUtil.getDInfo(mContext, MyApplication.getApp().getUser_2().getUid(), true);
                }
                // falls through to the toolbox action
            case TOOLBOX:
                // A new ToolBoxBusiness is built on each tap, bound to the hosting activity, and
                // given only the entry's toolboxId.
                ToolBoxBusiness toolBoxBusiness = new ToolBoxBusiness(mContext);
                toolBoxBusiness.handleToolBoxAction(item.toolboxId);
                break;
        }
    }
}
