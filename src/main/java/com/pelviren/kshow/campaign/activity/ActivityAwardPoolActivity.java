/*
 * Lets the user edit a pool of awards handed in through the "awards" extra and return it to the
 * caller. The grid shows the pool: clicking one past its last item opens a sheet to create a new
 * award or pick existing ones, and clicking an award opens it for editing. Each child screen is
 * started for a result with its own request code, and onActivityResult merges what comes back into
 * award_pool and redraws. The complete button returns the pool under "award_pool" with RESULT_OK,
 * while back returns RESULT_CANCELED.
 */
package com.pelviren.kshow.campaign.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.campaign.model.Awards;
import com.pelviren.kshow.view.sweetalert.SweetAlertListDialog;
import com.pelviren.kshow2.R;

import java.util.ArrayList;

public class ActivityAwardPoolActivity extends BaseActivity {

    /**
     * Request codes that tell onActivityResult which child screen returned and how to merge its
     * data.
     */
    protected static final int EDITMODE = 1;
    protected static final int CREATEMODE = 2;
    protected static final int AWARDMODE = 3;

    @Bind(com.pelviren.custom.R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.btn_right)
    Button btnRight;
    private GridView gvAwardList;
    /**
     * The pool being edited; completeSelect returns it, and the edit screen receives it.
     */
    private ArrayList<Awards> award_pool = new ArrayList<>();
    private EditAwardAdapter adapter;

    public static final String tagName = ActivityAwardPoolActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_award_pool);

        ButterKnife.bind(this);

        initView();
        setListener();
        initData();
    }

    private void initView() {
        gvAwardList = (GridView) findViewById(R.id.gv_award_grid);
        tvTitle.setText("奖品列表");
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText("完成");
    }

    private void setListener() {
        gvAwardList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to the pool size lies just after the last award; e.g. with 3
                // awards, position 3 opens the sheet and positions 0 to 2 edit an award.
                if (position == award_pool.size()) {
                    showActionSheet();
                } else {
                    Intent intent = new Intent(parent.getContext(), AddActivityAwardActivity.class);
                    intent.putExtra("from", tagName);
                    // The whole pool is sent along with the position, and an EDITMODE result
                    // replaces the pool with the list that comes back.
                    intent.putExtra("position", position);
                    intent.putExtra("award_pool", award_pool);
                    startActivityForResult(intent, EDITMODE);

                }
            }
        });
    }

    protected void showActionSheet() {
        final String[] items = {"新建奖品", "从奖品添加"};
        new SweetAlertListDialog(this)
                .setAlertTitle("提示")
                .setDatats(items)
                .setButtonText(getString(R.string.cancel))
                .setSweetAlertCancleClickListener(new SweetAlertListDialog.OnSweetAlertCancleClickListener() {
                    @Override
                    public void onCancleClick(SweetAlertListDialog sweetAlertListDialog) {
                        sweetAlertListDialog.dismiss();
                    }
                })
                .setItemClickListener(new SweetAlertListDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(SweetAlertListDialog sweetAlertListDialog, int which) {
                        sweetAlertListDialog.dismiss();
                        // Item 0 creates a new award; any other item opens the award picker.
                        if (which == 0) {
                            Intent intent = new Intent(ActivityAwardPoolActivity.this, AddActivityAwardActivity.class);
                            intent.putExtra("from", tagName);
                            intent.putExtra("mode", "create");
                            startActivityForResult(intent, CREATEMODE);
                        } else {
                            Intent intent = new Intent(ActivityAwardPoolActivity.this, AwardManageActivity.class);
                            startActivityForResult(intent, AWARDMODE);
                        }
                    }
                }).show();
    }

    private void initData() {
        ArrayList<Awards> temp_award_pool = (ArrayList<Awards>) getIntent().getSerializableExtra("awards");
        // An absent or empty extra leaves the pool empty, but the adapter is still created below.
        if (temp_award_pool != null && temp_award_pool.size() > 0) {
            award_pool.addAll(temp_award_pool);
        }
        refreshListData();
    }

    /**
     * The first call creates the adapter over award_pool; later calls notify it. The delete
     * callback removes the award at that position at once, with no confirmation or server call,
     * and then redraws.
     */
    private void refreshListData() {
        if (adapter == null) {
            adapter = new EditAwardAdapter(this, award_pool, 0);
            gvAwardList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        adapter.setDelClickListener(new EditAwardAdapter.DelClickListener() {
            @Override
            public void setDelClickListener(int position) {
                award_pool.remove(position);
                refreshListData();
            }
        });
    }

    private void completeSelect() {
        Intent data = new Intent();
        data.putExtra("award_pool", award_pool);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * An empty intent with RESULT_CANCELED lets the caller tell that the pool was not confirmed.
     */
    private void pressBack() {
        Intent data = new Intent();
        setResult(RESULT_CANCELED, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        pressBack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled child screens leave the pool untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case EDITMODE:
                    ArrayList<Awards> addAward = (ArrayList<Awards>) data.getSerializableExtra("award_pool");
                    if (addAward != null) {
                        // The edit screen's list replaces the whole pool.
                        award_pool.clear();
                        award_pool.addAll(addAward);
                        refreshListData();
                    }
                    break;
                case CREATEMODE:
                    Awards award = (Awards) data.getSerializableExtra("award");
                    if (award != null) {
                        award_pool.add(award);
                        refreshListData();
                    }
                    break;
                case AWARDMODE:
                    ArrayList<Awards> selectedAward = (ArrayList<Awards>) data.getSerializableExtra("awards");
                    if (selectedAward != null) {
                        // Each picked award gets count "1" before it is appended. Awards already
                        // in the pool are not checked for, so picking one again adds another
                        // entry.
                        for (int i = 0; i < selectedAward.size(); i++) {
                            selectedAward.get(i).count = "1";
                        }
                        award_pool.addAll(selectedAward);
                        refreshListData();
                    }
            }
        }
    }

    /**
     * Bound through the view binder, which debounces clicks.
     */
    @OnClick(R.id.btn_right)
    public void rightClick(View v) {
        completeSelect();
    }
}
