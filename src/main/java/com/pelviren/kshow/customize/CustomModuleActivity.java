/*
 * Shows the user's stored custom modules as an icon grid and opens a browser screen for the module
 * that is tapped. onCreate sets the layout and binds the grid field before init runs, because init
 * uses that field. init reads the saved module list from the app's shared-preferences helper and
 * fills the grid through a QuickAdapter. A tap sends the module's value and name to the browser
 * screen as the "url" and "name" extras.
 */
package com.pelviren.kshow.customize;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.entity.Modulars;
import com.pelviren.kshow.webview.EnhanceBrowserActivity;
import com.pelviren.kshow2.R;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 自定义模块的activity
 */
public class CustomModuleActivity extends BaseActivity {

    @Bind(R.id.gridview)
    GridView gridview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_module);
        ButterKnife.bind(this);
		init();
	}

	private void init() {
		// The anonymous TypeToken subclass keeps the generic List<Modulars> type, so the stored
		// list can be deserialized with that element type.
		Type type = new TypeToken<List<Modulars>>(){}.getType();
		List<Modulars> customModularList = (List<Modulars>) MyApplication.getApp().getSpTool().getListBean("modulars", type);
		gridview.setAdapter(new QuickAdapter<Modulars>(this, R.layout.item_custom_module,customModularList) {
            @Override
            protected void convert(BaseAdapterHelper helper, Modulars item) {
                ImageView ivIcon = helper.getView(R.id.iv_icon);
                // An empty or failed icon URL falls back to the default module drawable instead of
                // leaving the icon blank.
                DisplayImageOptions imageOption = new DisplayImageOptions.Builder()
                        .showImageForEmptyUri(R.drawable.module_item_default)
                        .showImageOnFail(R.drawable.module_item_default)
                        .build();
                imageLoader.displayImage(item.file_url,ivIcon,imageOption);
                helper.setText(R.id.tv_name,item.modular_name);
            }
        });

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is read back from the parent, so the item taken is the one at the
                // tapped position in the list the grid is showing.
                QuickAdapter<Modulars> adpater = (QuickAdapter<Modulars>) parent.getAdapter();
                Modulars item = adpater.getItem(position);
                Intent intent = new Intent(getApplicationContext(), EnhanceBrowserActivity.class);
                intent.putExtra("url",item.getModular_value());
                intent.putExtra("name",item.getModular_name());
                CustomModuleActivity.this.startActivity(intent);
            }
        });
	}
}
