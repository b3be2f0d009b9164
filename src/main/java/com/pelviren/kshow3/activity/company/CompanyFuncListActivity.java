/*
 * Shows a company screen with four tabs (desc, contract, new, video) that share one fragment
 * container. onCreate inflates the layout, binds the views and selects tab 0. Taps on the tab rows
 * go through onViewClicked to setSelection. setSelection first resets every tab to its unselected
 * look through cleanSelection, then highlights the chosen tab, sets the title text and replaces
 * fl_container with a new fragment. The back icon finishes the activity.
 */
package com.pelviren.kshow3.activity.company;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.company.CompanyContractFragment;
import com.pelviren.kshow.company.CompanyFragment;
import com.pelviren.kshow.company.CompanyNewsFragment;
import com.pelviren.kshow.company.CompanyVideoFragment;
import com.pelviren.kshow2.R;

public class CompanyFuncListActivity extends BaseActivity {

    @Bind(R.id.iv_desc)
    ImageView ivDesc;
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.iv_contract)
    ImageView ivContract;
    @Bind(R.id.tv_contract)
    TextView tvContract;
    @Bind(R.id.iv_new)
    ImageView ivNew;
    @Bind(R.id.tv_new)
    TextView tvNew;
    @Bind(R.id.iv_video)
    ImageView ivVideo;
    @Bind(R.id.tv_video)
    TextView tvVideo;
    /**
     * This is the only id taken from the custom module's R, unlike the other fields.
     */
    @Bind(com.pelviren.custom.R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because binding searches the inflated
        // layout for required views. In the reverse order, findRequiredView would throw.
        setContentView(R.layout.activity_company_func_list);
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        // Selecting index 0 at start ensures the container holds a fragment and the title is set
        // on first display.
        setSelection(0);
    }

    @OnClick({R.id.iv_back, R.id.ll_desc, R.id.ll_contract, R.id.ll_new, R.id.ll_video})
    public void onViewClicked(View view) {
        // Only the five ids in the @OnClick list are routed here; any other id falls through with
        // no effect.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_desc:
                setSelection(0);
                break;
            case R.id.ll_contract:
                setSelection(1);
                break;
            case R.id.ll_new:
                setSelection(2);
                break;
            case R.id.ll_video:
                setSelection(3);
                break;
        }
    }

    /**
     * Puts all four tabs back to text_primary color and their plain icons. After this,
     * setSelection only needs to highlight one tab, and exactly one appears selected.
     */
    private void cleanSelection() {
        tvDesc.setTextColor(getResources().getColor(com.pelviren.custom.R.color.text_primary));
        ivDesc.setImageResource(R.drawable.ic_comp_desc);
        tvContract.setTextColor(getResources().getColor(com.pelviren.custom.R.color.text_primary));
        ivContract.setImageResource(R.drawable.ic_comp_contact);
        tvNew.setTextColor(getResources().getColor(com.pelviren.custom.R.color.text_primary));
        ivNew.setImageResource(R.drawable.ic_comp_new);
        tvVideo.setTextColor(getResources().getColor(com.pelviren.custom.R.color.text_primary));
        ivVideo.setImageResource(R.drawable.ic_comp_video);
    }

    private void setSelection(int index) {
        // The reset must run before the highlight, or the previously chosen tab would stay orange.
        cleanSelection();

        // Each call starts and commits its own transaction. replace discards whatever fragment
        // fl_container holds, so tapping the current tab again builds a fresh instance.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if(index == 0){
            tvDesc.setTextColor(getResources().getColor(R.color.main_orange_color));
            ivDesc.setImageResource(R.drawable.ic_comp_desc_selected);
            tvTitle.setText("介绍");
            fragmentTransaction.replace(R.id.fl_container, new CompanyFragment()).commit();
        }else if(index == 1){
            tvContract.setTextColor(getResources().getColor(R.color.main_orange_color));
            ivContract.setImageResource(R.drawable.ic_comp_contact_selected);
            tvTitle.setText("联系");
            fragmentTransaction.replace(R.id.fl_container, new CompanyContractFragment()).commit();
        }else if(index == 2){
            tvNew.setTextColor(getResources().getColor(R.color.main_orange_color));
            ivNew.setImageResource(R.drawable.ic_comp_new_selected);
            tvTitle.setText("新闻");
            fragmentTransaction.replace(R.id.fl_container, new CompanyNewsFragment()).commit();
        }else{
            tvVideo.setTextColor(getResources().getColor(R.color.main_orange_color));
            ivVideo.setImageResource(R.drawable.ic_comp_video_selected);
            tvTitle.setText("视频");
            fragmentTransaction.replace(R.id.fl_container, new CompanyVideoFragment()).commit();
        }
    }
}
