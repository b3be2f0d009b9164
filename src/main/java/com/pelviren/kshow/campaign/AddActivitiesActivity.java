/*
 * Screen for creating a campaign: the user enters a name, description and winning rate, picks
 * start and end dates in date dialogs, and fills an award pool on ActivityAwardPoolActivity, whose
 * result comes back through onActivityResult. The publish button calls releaseActivicty, which
 * checks the fields in a fixed order, shows a toast for the first failure, and otherwise asks for
 * confirmation. On confirmation, postData turns the activity and the pool into JSON and posts it.
 * award_pool, winningRate and actype are shared between these steps; winningRate is set only by
 * releaseActivicty, just before postData can read it.
 */
package com.pelviren.kshow.campaign;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.campaign.activity.ActivityAwardPoolActivity;
import com.pelviren.kshow.campaign.model.ActivityBean;
import com.pelviren.kshow.campaign.model.AddActivitiesParam;
import com.pelviren.kshow.campaign.model.Awards;
import com.pelviren.kshow.campaign.model.Shop;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.util.SharedPreferencesTool;
import com.pelviren.kshow.util.TimeUtil;
import com.pelviren.kshow2.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AddActivitiesActivity extends BaseActivity implements
		View.OnClickListener {

	private Button btnActStartTime, btnActEndTime;

	/** 选取的开始,结束时间 */
	private static final int STARTTIME = 17;
	private static final int ENDTIME = 18;

	private static final int SELCTED = 11111;
	/**
	 * Sent to the award screen as the "awards" extra, replaced in onActivityResult and posted by
	 * postData; publishing is refused while it is empty.
	 */
	private ArrayList<Awards> award_pool = new ArrayList<>();
	private EditText etActName;
	private EditText etPercent;
	private EditText etActContent;
	private ImageView ivAwardPreview;
	/**
	 * Set in releaseActivicty from the parsed rate as text, e.g. input "5" becomes "5.0", and read
	 * by postData.
	 */
	private String winningRate = "";
	/**
	 * Never changed in this class, so postData always sends the actype "0".
	 */
	private int actype = 0;
	@Bind(com.pelviren.custom.R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.btn_right)
	Button btnRight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_activities);
		// Must run before initView, which sets text on the bound tvTitle and btnRight.
		ButterKnife.bind(this);

		initView();
		// The publish button is not wired here; the generated binder connects it to
		// releaseActivicty.
		setListener();

	}

	@SuppressWarnings("deprecation")
	private void initView() {
		etPercent = (EditText) findViewById(R.id.et_percent);
		etActName = (EditText) findViewById(R.id.et_activity_name);
		etActContent = (EditText) findViewById(R.id.et_activity_description);
		ivAwardPreview = (ImageView) findViewById(R.id.iv_award_preview);
		btnActStartTime = (Button) findViewById(R.id.et_activity_start);
		btnActEndTime = (Button) findViewById(R.id.et_activity_end);
		tvTitle.setText("添加活动");
		btnRight.setText("发布");
		btnRight.setVisibility(View.VISIBLE);

	}

	private void setListener() {
		btnActStartTime.setOnClickListener(this);
		btnActEndTime.setOnClickListener(this);
		ivAwardPreview.setOnClickListener(this);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.et_activity_start:
			// 显示系统日期对话框
			showDate(STARTTIME);
			break;
		case R.id.et_activity_end:
			// 显示系统日期对话框
			showDate(ENDTIME);
			break;
		case R.id.iv_award_preview:
			addAward();
			break;

		default:
			break;
		}
	}

	private void addAward() {
		Intent intent = new Intent(this, ActivityAwardPoolActivity.class);
		intent.putExtra("awards", award_pool);
		// The result returns to onActivityResult under the ADDAWARD request code.
		startActivityForResult(intent, ADDAWARD);
	}

	@SuppressLint("SimpleDateFormat")
	@OnClick(R.id.btn_right)
	public void releaseActivicty() {

		String actName = etActName.getText().toString();
		String actStartTime = btnActStartTime.getText().toString();
		String actEndTime = btnActEndTime.getText().toString();
		String content = etActContent.getText().toString();
		String percentStr = etPercent.getText().toString();
		// Checks run in order and stop at the first failure with a toast: the four required texts,
		// the TimeUtil.cmpTimeEq check on start and end, both dates against today, a non-empty
		// pool, then the winning rate.
		if (!TextUtils.isEmpty(actName) && !TextUtils.isEmpty(actStartTime)
				&& !TextUtils.isEmpty(actEndTime)
				&& !TextUtils.isEmpty(content)) {
			if (!TimeUtil.cmpTimeEq(actStartTime, actEndTime)) {
				showToast("开始时间必须小于结束时间");
			} else {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				// Today's date in yyyy-MM-dd for TimeUtil.cmpTime against each picked date; a true
				// result rejects that date.
				String curTime = sdf.format(new Date());
				if (TimeUtil.cmpTime(curTime, actStartTime)) {
					showToast("对不起,开始时间必须大于等于当前时间!");
				} else {
					if (TimeUtil.cmpTime(curTime, actEndTime)) {
						showToast("对不起,结束时间必须大于等于当前时间!");
					} else {

						if (award_pool == null || award_pool.isEmpty()) {
							showToast("奖品池不能为空");
						} else {
							if (TextUtils.isEmpty(percentStr)) {
								showToast("中奖率不能为空");
							} else {
								// 先判断是否为数字,再判断取值范围是否正确
								try {
									// Parsing also validates the input: "abc" throws and is caught
									// below, while "150" parses but fails the range check. Both
									// bounds are inclusive, so 0 and 100 pass.
									winningRate = Float.parseFloat(percentStr)
											+ "";
									if (Float.parseFloat(percentStr) > 100
											|| Float.parseFloat(percentStr) < 0) {
										showToast("必须在0-100之间");
										return;
									}
								} catch (NumberFormatException e) {
									showToast("中奖率输入有误");
									e.printStackTrace();
									return;
								}
								// Nothing is posted until the user confirms in the dialog.
								showConfirmReleaseDialog(actName, actStartTime,
										actEndTime, content);

							}

						}
					}
				}
			}
		} else {
			Toast.makeText(this, "请完善活动信息", Toast.LENGTH_SHORT).show();
		}
	}

	private void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	private void showConfirmReleaseDialog(final String actName,
			final String actStartTime, final String actEndTime,
			final String actContent) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				AddActivitiesActivity.this);

		builder.setTitle("提示");
		builder.setMessage("确认发布活动吗?");
		builder.setPositiveButton("发布", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// postData takes the content before the two dates, unlike this dialog method's
				// parameter order.
				postData(actName, actContent, actStartTime, actEndTime);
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

	private void postData(String actName, String actContent,
			String actStartTime, String actEndTime) {
		AddActivitiesParam params = new AddActivitiesParam();
		/** 获取当前门店信息 */
		SharedPreferencesTool sp = new SharedPreferencesTool(this);
		// The Shop bean stored under "shop" supplies the shop id of the new activity.
		Shop shopId = sp.getBean("shop", Shop.class);
		params.activity = new ActivityBean("", shopId.id, actName, actContent,
				actStartTime, actEndTime, winningRate);
		params.activity.actype = "" + actype;
		// Copies each award's id into its award_id on the same objects held in award_pool, so the
		// posted JSON carries both fields.
		for (int i = 0; award_pool != null && (i < award_pool.size()); i++) {
			Awards awards = award_pool.get(i);
			awards.award_id = awards.id;

		}
		params.award_pool.addAll(award_pool);
		String json = new Gson().toJson(params);

		String url = "http://www.kshop-api.example/slim_kshop/1.0.0/activities/activities1";
		// On success a toast is shown and the screen finishes, returning to the previous screen.
		VolleyUtil.doPostJson(url, json, new VolleyUtil.CallBack() {

			@Override
			public void success(String response) {
				showToast("新增活动成功");
				AddActivitiesActivity.this.finish();
			}

			@Override
			public void failed(VolleyError error) {

			}
		});
	}

	/**
	 * Request code for the award-pool screen, matched in onActivityResult.
	 */
	private static final int ADDAWARD = 1;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled result leaves the current pool and preview unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case ADDAWARD:
				ArrayList<Awards> award_pool = (ArrayList<Awards>) data
						.getSerializableExtra("award_pool");

				// The returned list replaces the pool entirely. Its first award's image becomes
				// the preview; an empty or missing list leaves the pool empty and shows a fixed
				// drawable instead.
				this.award_pool.clear();
				if (award_pool != null && award_pool.size() > 0) {
					this.award_pool.addAll(award_pool);
					Awards awards = award_pool.get(0);
					ImageLoader.getInstance().displayImage(awards.file_url,
							ivAwardPreview);
				} else {
					String uri = "drawable://2131231222";
					ImageLoader.getInstance().displayImage(uri, ivAwardPreview);
				}
				break;
			}
		}
	}

	// 选取开始或结束日期
	@SuppressWarnings("deprecation")
	private void showDate(final int state) {
		// The dialog opens on today's date in GMT+8; Time.month is zero-based, matching the
		// dialog's month argument.
		final Time time = new Time("GMT+8");
		time.setToNow();
		new DatePickerDialog(AddActivitiesActivity.this,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						int month;
						// All three branches give monthOfYear + 1, e.g. 0 gives 1 and 11 gives 12.
						// The month and day reach TimeUtil.formatDate unpadded, so month 3 and day
						// 5 end in "-3-5".
						if (monthOfYear == 11) {
							month = 12;// 老外月份从0开始,加1
						} else if (monthOfYear == 0) {
							month = 1;
						} else {
							month = monthOfYear + 1;
						}
						String date = TimeUtil.formatDate(year + "-" + month
								+ "-" + dayOfMonth);
						// The state passed to showDate decides which button shows the picked date.
						if (state == STARTTIME) {
							btnActStartTime.setText(date);
						} else if (state == ENDTIME) {
							btnActEndTime.setText(date);
						}
					}
				}, time.year, time.month, time.monthDay).show();
	}
}
