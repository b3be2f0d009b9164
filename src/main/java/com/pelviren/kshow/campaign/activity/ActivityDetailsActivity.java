/*
 * Shows one campaign passed in the launching Intent. onCreate binds views, wires the search box,
 * then fills in the name, dates and description and puts a single award-list fragment into a
 * ViewPager. Typing in the search box forwards the whole text to that fragment. The QR and share
 * actions both build the campaign link, adding an agent id for users whose type is neither 0 nor
 * 1, and either draw it as a QR code in a popup or hand it to a share Intent. The delete button
 * asks for confirmation, posts a delete request and closes the screen on success.
 */
package com.pelviren.kshow.campaign.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.blankj.utilcode.utils.IntentUtils;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.BaseFragment;
import com.pelviren.kshow.album.QRCode;
import com.pelviren.kshow.campaign.fragment.AwardPersonFragment;
import com.pelviren.kshow.campaign.model.ActivityBean;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.util.DialogUtil;
import com.pelviren.kshow.util.PhotoUtil;
import com.pelviren.kshow.util.TimeUtil;
import com.pelviren.kshow.util.ToastUtil;
import com.pelviren.kshow2.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ActivityDetailsActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.imgbtn_left)
    ImageButton imgbtnLeft;
    @Bind(com.pelviren.custom.R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_right)
    Button btnRight;
    /**
     * Pages for the ViewPager; initData adds only the award fragment, so the pager has one page,
     * or no adapter at all when no bean arrives.
     */
    private List<BaseFragment> proBaseFragments = new ArrayList<>();
    private ViewPager mViewPager;
    // 顶部的搜索输入框
    private EditText etSearch;
    // 把获奖活动的展示结果 放到了 这个 固定的分页中
    private AwardPersonFragment awardPersonFragment;

    private ActivityBean activityBean;
    // 二维码图片
    private Bitmap qrCodeBitmap = null;

    private TextView tvActivityName;
    private TextView tvActivityStartTime;
    private TextView tvActivityEndTime;
    private TextView tvActivityContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        // Binding must come before initView, which writes to tvTitle and btnRight, and initView
        // must come before setListener and initData, which use the views it looks up.
        ButterKnife.bind(this);
        initView();
        setListener();
        initData();
    }

    private void initView() {

        tvTitle.setText("活动详情");
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText("删除");

        etSearch = (EditText) findViewById(com.pelviren.custom.R.id.et_search);
        mViewPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
        tvActivityName = (TextView) findViewById(R.id.tv_activity_name);
        tvActivityContent = (TextView) findViewById(R.id.tv_activity_desc);
        tvActivityStartTime = (TextView) findViewById(R.id.tv_activity_state);
        tvActivityEndTime = (TextView) findViewById(R.id.tv_activity_end);
    }

    private void setListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so each keystroke triggers a search with the full current
                // text rather than just the changed characters.
                searchAwardRecord();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initData() {
        // Without an activityBean extra the method stops here: the texts stay as laid out, no
        // pager adapter is set, and the QR, share and delete actions also return early on their
        // own null checks.
        activityBean = (ActivityBean) getIntent().getSerializableExtra("activityBean");
        if (activityBean == null) {
            return;
        }
        // 类型为 3 的用户不显示删除按钮
        if ("3".equals(getUser_2().getType())) {
            btnRight.setVisibility(View.INVISIBLE);
        }

        // Both dates go through TimeUtil and are shown after the localized start and end labels.
        String startTime = TimeUtil.formatDate(activityBean.start_time);
        String endTime = TimeUtil.formatDate(activityBean.end_time);

        tvActivityName.setText(activityBean.name);
        tvActivityStartTime.setText(getString(R.string.start_time_) + startTime);
        tvActivityEndTime.setText(getString(R.string.end_time_) + endTime);
        tvActivityContent.setText(activityBean.content);

        awardPersonFragment = AwardPersonFragment.newInstance();
        awardPersonFragment.activityBean = this.activityBean;
        proBaseFragments.add(awardPersonFragment);

        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                // With the single fragment added above this returns 1.
                return proBaseFragments == null ? 0 : proBaseFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return proBaseFragments.get(position);
            }
        };
        mViewPager.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        // Only the share button id is handled here; any other id is ignored.
        switch (v.getId()) {
            case R.id.btn_share:
                showShare();
                break;
        }
    }

    protected void searchAwardRecord() {
        // 把输入框中的首先取出来
        String record = etSearch.getText().toString();
        // The fragment is null when initData returned early, so typing then does nothing.
        if (awardPersonFragment != null) {
            awardPersonFragment.search(record);
        }

    }

    // 生成的二维码图片
    @OnClick(R.id.btn_qrc)
    public void showQrcDialog() {
        if (activityBean == null) {
            return;
        }
        // An empty or null link is treated as an ended campaign: a toast is shown and no popup is
        // built.
        if (TextUtils.isEmpty(activityBean.activity_url)) {
            ToastUtil.showToast(this, "活动已结束");
            return;
        }
        LayoutInflater inflater = (LayoutInflater) getSystemService
                (Activity.LAYOUT_INFLATER_SERVICE);
        View layout = inflater
                .inflate(R.layout.popup_activity_qrc, null);
        final View rlTopView = layout.findViewById(R.id.rl_top);
        ImageView ivQrc = (ImageView) layout.findViewById(R.id.iv_qrc);
        TextView tvActName = (TextView) layout.findViewById(R.id.tv_act_name);

        // 类型不是 0 或 1 的用户在链接后附上代理商 id
        String agentParam = "";
        // For example a user of type 2 with sid 15 gets the link plus "&agent_id=15", while types
        // 0 and 1 get the bare link; a null type also gets the parameter.
        if (!"1".equals(getUser_2().getType()) && !"0".equals(getUser_2().getType())) {
            agentParam = "&agent_id=" + getUser_2().getSid();
        }
        String contentString = activityBean.activity_url + agentParam;
        tvActName.setText(activityBean.name);

        QRCode qrCode = new QRCode(this);
        Bitmap twoDemensionCodeBitmap = qrCode.getTwoDemensionCodeBitmap(contentString);
        ivQrc.setImageBitmap(twoDemensionCodeBitmap);

        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        // The popup is a square of three quarters of the display width, for example 810 by 810
        // pixels on a 1080-pixel-wide screen.
        double widthHigh = wm.getDefaultDisplay().getWidth() * 0.75;
        final PopupWindow popupWindow = new PopupWindow(layout, (int) widthHigh, (int) widthHigh);

        // 设置动画效果
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        // 点击其他地方消失
        popupWindow.setFocusable(true);
        // Focus, outside touch and a background drawable are set together so a tap outside the
        // popup dismisses it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F2F2F2")));
        // 设置背景颜色变暗
        final WindowManager.LayoutParams params =
                ActivityDetailsActivity.this.getWindow().getAttributes();
        // Dims the whole activity window to half opacity; the dismiss listener below restores full
        // opacity, so the dimming lasts exactly as long as the popup.
        params.alpha = 0.5f;
        ActivityDetailsActivity.this.getWindow().setAttributes(params);
        // 居中显示
        popupWindow.showAtLocation(tvActivityContent, Gravity.CENTER, 0, 0);
        // 添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });

        // 长按二维码 保存到相册
        ivQrc.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                try {
                    // Captures the rendered rl_top container from the popup layout, not the raw QR
                    // bitmap, so the saved image matches what that region shows on screen.
                    Bitmap bitmapFromView = PhotoUtil.getBitmapFromView(rlTopView);
                    if (bitmapFromView == null) {
                        showToast("保存失败");
                    } else {
                        String qrcImg = PhotoUtil.saveImageToGallery(v.getContext(), bitmapFromView);
                        // 这个就表示成功保存进相册了吧
                        if (!TextUtils.isEmpty(qrcImg)) {
                            showToast("保存成功");
                        } else {
                            showToast("保存失败");
                        }
                    }
                } catch (IOException e) {
                    showToast("保存失败");
                    e.printStackTrace();
                }

                // Returning false leaves the long press unconsumed, so other touch handling on the
                // image can still run.
                return false;
            }
        });
    }

    /**
     * Short toast helper used by the save and delete callbacks.
     */
    private void showToast(String msg) {
        Toast.makeText(ActivityDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    // 分享活动链接
    @OnClick(R.id.btn_share)
    public void showShare() {
        if (activityBean == null) {
            return;
        }
        if (TextUtils.isEmpty(activityBean.activity_url)) {
            Toast.makeText(this, "活动已结束", Toast.LENGTH_SHORT).show();
        } else {
            // Uses the same agent rule as showQrcDialog; the two must stay in step so the shared
            // link and the QR code carry the same parameters.
            String agentParam = "";
            if (!"1".equals(getUser_2().getType()) && !"0".equals(getUser_2().getType())) {
                agentParam = "&agent_id=" + getUser_2().getSid();
            }
            String detailsAddr = activityBean.activity_url + agentParam;
            startActivity(IntentUtils.getShareTextIntent(detailsAddr));
        }

    }

    // 右上角的删除按钮的点击
    public void rightClick(View v) {
        // Without a bean there is nothing to delete, so no dialog is shown.
        if (activityBean == null) {
            return;
        }
        showDelDisDailog();
    }

    // 右上角的删除按钮的点击时
    protected void showDelDisDailog() {
        // 提示是否删除
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("是否删除该活动?");
        builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The confirm button closes the dialog first, then starts the request for the bean
                // shown on this screen.
                dialog.dismiss();
                deleteDistribution(activityBean);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog noticeDialog = builder.create();

        noticeDialog.show();
    }

    protected void deleteDistribution(ActivityBean activityBean) {

        // The campaign id becomes the last path segment of the delete URL, for example id 42 ends
        // the path in "/activities/42".
        String id = activityBean.id;
        DialogUtil.showProgressDialog(this, "删除中");
        String url = "http://shop-api.example/slim_kshop/1.0.0/activities/delete/activities/" + id;

        // The request is posted with no body parameters. Success shows a toast and finishes the
        // activity; failure hides the progress dialog and shows a toast, leaving the screen open
        // so the user can try again.
        VolleyUtil.doPost(url, null, new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {
                showToast("删除成功");
                finish();
            }

            @Override
            public void failed(VolleyError error) {
                DialogUtil.dismissProgressDialog();
                showToast("删除失败");
            }
        });
    }


    // 左上角的返回图标的点击事件
    @Override
    public void backClick(View view) {
        // Closes this screen and returns to the one that launched it.
        finish();
    }
}
