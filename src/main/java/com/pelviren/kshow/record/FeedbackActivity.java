/*
 * Lets a user send feedback, either as free text or as one of three preset problem types, and
 * lists past feedback with its replies. The list is fetched from the server, written to the local
 * FeedbackService store and then read back from that store by user name before it is shown. Each
 * send or reply is a GET request whose success triggers a full reload. User type "0" sees a reply
 * link on each item and has the tool container hidden; other users see the container but no reply
 * link.
 */
package com.pelviren.kshow.record;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.kshow.AppConstants;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.dao.FeedbackService;
import com.pelviren.kshow.model.Feedback;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.util.DateUtil;
import com.pelviren.kshow.util.GsonUtil;
import com.pelviren.kshow.util.KshowUtil;
import com.pelviren.kshow.util.NetUtil;
import com.pelviren.kshow2.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;

/**
 * 意见反馈界面
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
	private EditText etContent;

	/** 反馈选项的选择按钮 */
	private Button btnProductError, btnNumberError, btnNeedHelp;

	private Button addTips;

	/** 显示用户反馈的信息列表 */
	private ListView lvFeedBack;

	private QuickAdapter<Feedback> feedBackAdapter;

	private List<Feedback> feedbackList;

	/** 新增反馈选项布局 */
	private LinearLayout llToolContainer;
	
	/** 反馈的条数 */
	private TextView tvCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window flags and the action bar feature are set before super.onCreate and
		// setContentView, because requestFeature fails once content has been set.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback_box);

		initView();

		initData();

		setListener();

	}

	private void setListener() {
		btnProductError.setOnClickListener(this);
		btnNumberError.setOnClickListener(this);
		btnNeedHelp.setOnClickListener(this);
		addTips.setOnClickListener(this);
	}

	private void initData() {
		updateFeedback();
	}

	private void initView() {
		etContent = (EditText) findViewById(R.id.et_content);

		btnProductError =  (Button) findViewById(R.id.image_few);
		btnNumberError = (Button) findViewById(R.id.image_number);
		btnNeedHelp =  (Button) findViewById(R.id.need_help);
		addTips = (Button) findViewById(R.id.add_tips);
		lvFeedBack = (ListView) findViewById(R.id.tips_list);
		llToolContainer=(LinearLayout) findViewById(R.id.ll_tool_container);
		tvCount=(TextView)findViewById(R.id.tv_count);
		
		// With no user the container stays visible; only type "0" hides it.
		if(getUser_2()!=null&&"0".equals(getUser_2().getType())){
			llToolContainer.setVisibility(View.GONE);
		} else{
			llToolContainer.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.image_few://产品缺陷
			// Preset types send empty text and get their label from string resources when listed;
			// code 0 is kept for typed text.
			addFeedBack("", 1);
			break;
		case R.id.image_number://数量不符
			addFeedBack("", 2);
			break;
		case R.id.need_help://需要帮助
			addFeedBack("", 3);
			break;

		case R.id.add_tips:

			String tipStr = "";

			try {
				// Encoding fails only on an unknown charset, which leaves tipStr empty and shows
				// the empty-input toast. Spaces encode as "+", so text made only of spaces is
				// still sent.
				tipStr = URLEncoder.encode(etContent.getText().toString(),
						"utf-8");
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			if (!tipStr.equals("")) {
				addFeedBack(tipStr, 0);
			} else {
				Toast.makeText(FeedbackActivity.this,
						getString(R.string.empty_of_opinion),
						Toast.LENGTH_SHORT).show();
			}
			break;
		}

	}

	// 加载客户反馈信息
	private void loadFeedBack() {
		String tipUrl = "";


		// Type "1" loads by cid and any other type by fid, both using the user's sid; getUser_2
		// must not be null here.
		if (getUser_2().getType().equals("1")) {
			tipUrl = AppConstants.KshowWebsiteApiUrl.CLIENT_LOAD_FEEDBACK
					+ "&cid=" + app.getUser_2().getSid();
		} else {
			tipUrl = AppConstants.KshowWebsiteApiUrl.FACTORY_LOAD_FEEDBACK
					+ "&fid=" + app.getUser_2().getSid();
		}

		VolleyUtil.doGet(tipUrl, new VolleyUtil.CallBack() {

			@Override
			public void success(String response) {
				// The local store is cleared on every successful response, but refresh runs only
				// when the server returned rows, so an empty response leaves the list on screen as
				// it was.
				FeedbackService.getInstance().deleteAll();

				if (!TextUtils.isEmpty(response) && !"[]".equals(response)) {
					Feedback[] fs = GsonUtil.fromJson(response,
							Feedback[].class);

					for (int i = 0; i < fs.length; i++) {
						// Each row is stamped with the current user name because refresh loads the
						// store filtered by that name.
						fs[i].setUserName(getUser_2().getUserName());
					}

					FeedbackService.getInstance().saveList(Arrays.asList(fs));
					refresh();
				}

			}

			// A failed load leaves both the store and the list unchanged.
			@Override
			public void failed(VolleyError error) {

			}
		});

	}

	public void updateFeedback() {

		loadFeedBack();

	}

	public void refresh() {
		feedbackList = FeedbackService.getInstance().loadAll(
				getUser_2().getUserName());
		
		// The count is shown in brackets; for example, three stored rows give "(3)".
		tvCount.setText("("+feedbackList.size()+")");

		// The adapter is built once, and later calls swap its data with replaceAll so the list
		// view keeps the same adapter.
		if (feedBackAdapter == null) {

			feedBackAdapter = new QuickAdapter<Feedback>(this,
					R.layout.item_feedback, feedbackList) {

				@Override
				protected void convert(final BaseAdapterHelper helper,
						final Feedback item) {
					helper.setText(R.id.tv_question_time, item.getFeedbackTime());
					helper.setText(R.id.tv_reply_time, item.getReplyTime());
					final String type = item.getFeedbackType();
					String feedback = "";

					// Type codes match addFeedBack: 0 shows the typed text, 1 to 3 show fixed
					// strings, and any other code leaves the question empty.
					if (type.equals("0")) {
						feedback = item.getFeedback();
					} else if (type.equals("1")) {
						feedback = getString(R.string.tip_pro);
					} else if (type.equals("2")) {
						feedback = getString(R.string.tip_image);
					} else if (type.equals("3")) {
						feedback = getString(R.string.tip_help);
					}
					//若反馈信息已回复，则显示回复信息，否则显示点击【回复】

					if (TextUtils.isEmpty(item.getReply())) {
						helper.setText(R.id.is_reply, getString(R.string.reply));
						helper.setVisible(R.id.ll_reply, false);
					} else {
						helper.setVisible(R.id.ll_reply, true);
						helper.setText(R.id.is_reply,
								getString(R.string.reply_again));
						helper.setText(R.id.text_reply, item.getReply());
					}

					helper.setText(R.id.question, feedback);
					helper.setText(R.id.tv_user_name, item.getClientName());

					// Only type "0" users see the reply link, the same users whose tool container
					// is hidden in initView.
					if ("0".equals(getUser_2().getType())) {
						helper.setVisible(R.id.is_reply, true);
					} else {
						helper.setVisible(R.id.is_reply, false);
					}

					helper.setOnClickListener(R.id.is_reply, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// Without a network only a toast is shown. With one, the reply
									// text and link are swapped for an input box and a submit
									// button.
									if (KshowUtil.hasNet(FeedbackActivity.this)) {
										helper.setVisible(R.id.ll_reply, false);
										helper.setVisible(R.id.is_reply, false);
										helper.setVisible(R.id.et_reply, true);
										helper.setVisible(R.id.btn_submit, true);
									} else {
										Toast.makeText(FeedbackActivity.this,getString(R.string.connect_to_the_internet),0).show();
									}
								}
							});
					
					helper.setOnClickListener(R.id.btn_submit, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Submit restores the read-only layout before sending, so the item
							// looks unchanged until the reload after a successful reply redraws
							// it.
							helper.setVisible(R.id.ll_reply, true);
							helper.setVisible(R.id.is_reply, true);
							helper.setVisible(R.id.et_reply, false);
							helper.setVisible(R.id.btn_submit, false);
							EditText etReply = helper.getView(R.id.et_reply);
							String reply = "";
							try {
								reply = URLEncoder.encode(etReply.getText()
										.toString().trim(), "utf-8");
							} catch (UnsupportedEncodingException e1) {
								e1.printStackTrace();
							}
							addReply(reply, item.getId());

						}
					});

				}
			};

			lvFeedBack.setAdapter(feedBackAdapter);
		} else {
			feedBackAdapter.replaceAll(feedbackList);
		}
	}

	// 进行意见反馈
	private void addFeedBack(String feedback, int tipType) {

		final Feedback fb = new Feedback();
		fb.setUserName(getUser_2().getUserName());
		fb.setCid(getUser_2().getSid());
		// Only the client name goes through NetUtil.encode here; the feedback text arrives already
		// URL-encoded from onClick, or empty for preset types.
		fb.setClientName(NetUtil.encode(getUser_2().getName()));
		fb.setFid(getUser_2().getFid());
		fb.setFeedback(feedback);
		fb.setFeedbackType(String.valueOf(tipType));
		fb.setFeedbackTime(DateUtil.getSimpleDateTime());

		String tipUrls = AppConstants.KshowWebsiteApiUrl.ADD_FEEDBACK;
		// The date parameter is sent empty; the time set on fb is kept only in the local copy.
		String param = "&cid=" + fb.getCid() + "&client_name="
				+ fb.getClientName() + "&fid=" + fb.getFid() + "&feedback="
				+ fb.getFeedback() + "&type=" + fb.getFeedbackType()
				+ "&date=";
		String url = tipUrls + param;

		VolleyUtil.doGet(url, new VolleyUtil.CallBack() {

			@Override
			public void success(String response) {
				// The local save lasts only until updateFeedback's reload succeeds, because that
				// success clears the store before saving the server's list.
				FeedbackService.getInstance().save(fb);
				// Only typed feedback clears the input, so the preset buttons leave any draft text
				// in place.
				if ("0".equals(fb.getFeedbackType())) {
					etContent.setText("");
				}
				updateFeedback();
				Toast.makeText(getApplicationContext(),
						getResources().getString(R.string.feedback_success),
						Toast.LENGTH_SHORT).show();
			}

			@Override
			public void failed(VolleyError error) {
				Toast.makeText(getApplicationContext(),
						getString(R.string.connect_to_the_internet),
						Toast.LENGTH_SHORT).show();
			}
		});

	}

	private void addReply(String reply,Long id) {

		final Feedback fb = new Feedback();
		// Only id, reply and reply time are set, so the locally saved record has no other fields
		// until a reload clears the store.
		fb.setId(id);
		fb.setReply(reply);
		fb.setReplyTime(DateUtil.getSimpleDateTime());
		String tipUrls = AppConstants.KshowWebsiteApiUrl.ADD_FEEDBACK_REPLY;
		// The caller trims and URL-encodes the reply, and an empty reply is still sent.
		String param = "&id=" + fb.getId() + "&reply="+ fb.getReply() + "&date=";
		String url = tipUrls + param;

		VolleyUtil.doGet(url, new VolleyUtil.CallBack() {

			@Override
			public void success(String response) {
				FeedbackService.getInstance().save(fb);
				updateFeedback();
				Toast.makeText(getApplicationContext(),getResources().getString(R.string.reply_success),Toast.LENGTH_SHORT).show();
			}

			@Override
			public void failed(VolleyError error) {
				Toast.makeText(getApplicationContext(),getString(R.string.connect_to_the_internet),Toast.LENGTH_SHORT).show();
			}
		});

	}
}
