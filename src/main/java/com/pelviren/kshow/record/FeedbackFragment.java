/*
 * Fetches a user's feedback list from the server and shows each item's time, question and reply
 * state, with a progress view while loading. onCreateView finds the views before initData starts
 * the first load for the current user, and initAdapter reloads for a given uid. Each successful
 * load builds a new adapter, and a null or empty result clears the list.
 */
package com.pelviren.kshow.record;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.kshow.AppConstants;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.model.Feedback;
import com.pelviren.kshow.model.User;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.util.GsonUtil;
import com.pelviren.kshow.util.LogUtil;
import com.pelviren.kshow2.R;

import java.util.Arrays;
import java.util.List;

public class FeedbackFragment extends RecordBaseFragment {

	/** 显示用户反馈的信息列表 */
	private ListView listView;
	private View pbView;

	private List<Feedback> feedbackList;

	private User user;

	/**
	 * Taken from MyApplication when the fragment object is created; initData reads the current
	 * user from it.
	 */
	private MyApplication app = MyApplication.getApp();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_feedback_new, null);


		// initView runs first so that the load started in initData finds pbView and listView
		// already set.
		initView(view);

		initData();

		return view;
	}


	public void initData() {
		LogUtil.i("FeedbackFragment", "FeedbackFragment");
		user = app.getUser_2();

		// The user's uid becomes the cid in the request, and getUser_2 must not return null here.
		updateFeenback(user.getUid(), true);

	}

	public void initView(View view) {
		listView = (ListView) view.findViewById(R.id.feed_back_listView);
		pbView=view.findViewById(R.id.pg_wait_view);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void updateFeenback(String uid, boolean isUpdate) {
		if(pbView!=null){
			pbView.setVisibility(View.VISIBLE);
		}
		String tipUrl = "";

		// Either branch builds CLIENT_LOAD_FEEDBACK with cid set to the given uid, so neither the
		// user type nor isUpdate changes the request.
		if (user.getType().equals("1") || isUpdate) {
			tipUrl =   AppConstants.KshowWebsiteApiUrl.CLIENT_LOAD_FEEDBACK
					+ "&cid=" + uid;
		} else {
			tipUrl =  AppConstants.KshowWebsiteApiUrl.CLIENT_LOAD_FEEDBACK
					+ "&cid=" + uid ;
		}

		VolleyUtil.doGet(tipUrl, new VolleyUtil.CallBack() {
			@Override
			public void success(String response) {
				if(pbView!=null){
					pbView.setVisibility(View.GONE);
				}
				Feedback[] fL = GsonUtil.fromJson(response, Feedback[].class);
				// A null or empty array becomes a null list, which loadFeedbackData turns into no
				// adapter at all.
				if (fL == null || fL.length == 0) {
					feedbackList = null;
				} else {
					feedbackList = Arrays.asList(fL);
				}
				loadFeedbackData();
			}

			@Override
			public void failed(VolleyError error) {
				// A failed load only hides the progress view and keeps whatever list was already
				// shown.
				if(pbView!=null){
					pbView.setVisibility(View.GONE);
				}
			}
		});

	}

	public void loadFeedbackData() {
		if (feedbackList == null) {
			listView.setAdapter(null);
		} else {
			// A new adapter is made for every load rather than replacing the data in an existing
			// one.
			QuickAdapter<Feedback> quickAdapter = new QuickAdapter<Feedback>(
					getActivity(), R.layout.item_tips, feedbackList) {
				@Override
				protected void convert(BaseAdapterHelper helper, Feedback item) {
					helper.setText(R.id.text_time, item.getFeedbackTime() );
					String type = item.getFeedbackType();

					String feedback = "";

					// Type codes follow FeedbackActivity: 0 is typed text, 1 to 3 are fixed
					// strings, and any other code shows an empty question.
					if (type.equals("0")) {
						feedback = item.getFeedback();
					} else if (type.equals("1")) {
						feedback = getActivity().getString(R.string.tip_pro);
					} else if (type.equals("2")) {
						feedback = getActivity().getString(R.string.tip_image);
					} else if (type.equals("3")) {
						feedback = getActivity().getString(R.string.tip_help);
					}

					// With no reply, the label says there is none and the reply text is hidden.
					if (TextUtils.isEmpty(item.getReply())) {
						helper.setText(R.id.is_reply, getActivity().getString(R.string.no_reply));
						helper.setVisible(R.id.text_reply, false);
					} else {
						helper.setVisible(R.id.text_reply, true);
						helper.setText(R.id.is_reply, getActivity().getString(R.string.reply));
						helper.setText(R.id.text_reply, item.getReply());
					}

					helper.setText(R.id.text_tips,  feedback);
				}
			};
			listView.setAdapter(quickAdapter);
			if(pbView!=null){
				pbView.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Reloads the list for the given uid; isUpdate is always true on this path.
	 */
	@Override
	protected void initAdapter(String uid) {
		updateFeenback(uid, true);
	}
}
