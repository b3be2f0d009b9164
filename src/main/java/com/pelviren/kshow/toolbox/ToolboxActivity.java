/*
 * Shows the toolbox: native module entries in one grid and web links in another. onCreate binds
 * views before initView configures them, and initData creates ToolBoxBusiness before setListener's
 * handlers use it. Module entries get their action states from getModules; a press goes to
 * handleToolBoxAction, which changes the entity in place, and the row is then redrawn. Web entries
 * open their URL in EnhanceBrowserActivity.
 */
package com.pelviren.kshow.toolbox;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.entity.ToolboxEntity;
import com.pelviren.kshow.view.DividerGridItemDecoration;
import com.pelviren.kshow.webview.EnhanceBrowserActivity;
import com.pelviren.kshow2.R;

import java.util.List;

//工具箱
public class ToolboxActivity extends BaseActivity {

    private ToolBoxBusiness toolBoxBusiness;
    @Bind(R.id.rv_modules)
    RecyclerView rvModules;
    @Bind(R.id.rv_webs)
    RecyclerView rvWebs;
    @Bind(R.id.tv_web_title)
    TextView tvWebTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbox);
        // Must come before initView: the bound fields stay null until ButterKnife.bind runs.
        ButterKnife.bind(this);
        initView();
        initData();
        setListener();
    }


    private void initView() {
        rvModules.addItemDecoration(new DividerGridItemDecoration());
        // The web grid always has three columns; the module grid has two in landscape and one in
        // portrait.
        rvWebs.setLayoutManager(new GridLayoutManager(this, 3));
        if (ScreenUtils.isLandscape()) {
            rvModules.setLayoutManager(new GridLayoutManager(this, 2));
        } else {
            rvModules.setLayoutManager(new GridLayoutManager(this, 1));
        }
    }

    private void initData() {
        toolBoxBusiness = new ToolBoxBusiness(this);
        // spTool is the preferences helper inherited from BaseActivity, the same one
        // ToolBoxBusiness reads.
        List<ToolboxEntity> toolboxData = spTool.getToolboxData();
        List<ToolboxEntity> modules = toolBoxBusiness.getModules(toolboxData);
        rvModules.setAdapter(new ToolboxModuleAdapter(R.layout.item_toolbox_module, modules));
        List<ToolboxEntity> webs = toolBoxBusiness.getWebs(toolboxData);
        rvWebs.setAdapter(new ToolboxModuleAdapter(R.layout.item_toolbox_web, webs));
        // Users of type "1" get the web list and its title hidden; the adapter is still set.
        if ("1".equals(getUser_2().getType())) {
            rvWebs.setVisibility(View.GONE);
            tvWebTitle.setVisibility(View.GONE);
        }
    }

    private void setListener() {

        rvModules.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ToolboxEntity entity = (ToolboxEntity) adapter.getItem(position);
                switch (view.getId()) {
                    // The action button passes isToolBox true: it installs an INSTALL or TRAIL
                    // entry, or removes an UNINSTALL one.
                    case R.id.btn_action:
                        toolBoxBusiness.handleToolBoxAction(entity, true,false);
                        break;
                    // The open button passes ToolBoxOpen true, so even an UNINSTALL entry is
                    // launched rather than removed.
                    case R.id.btn_open:
                        toolBoxBusiness.handleToolBoxAction(entity, false,true);
                        break;

                }
                // The row is redrawn because handleToolBoxAction may have changed
                // entity.actionType in place.
                adapter.notifyItemChanged(position);
            }

        });

        rvWebs.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ToolboxEntity entity = (ToolboxEntity) adapter.getItem(position);

                String webUrl = entity.getWeb_url();
                // An entry with an empty web_url is ignored.
                if (!TextUtils.isEmpty(webUrl)) {
                    Intent intent = new Intent(getApplicationContext(), EnhanceBrowserActivity.class);
                    intent.putExtra("url", entity.getWeb_url());
                    intent.putExtra("name", entity.getName());
                    startActivity(intent);
                }
            }
        });
    }


}
