/*
 * Shows one order group's line items to a manufacturer or a customer and drives the order's
 * workflow over HTTP: status update, quoting, payment reminders, batch production and shipping,
 * logistics dialogs and a screenshot export. onCreate reads the OrderGroupPo from the intent.
 * showToolView then picks buttons by user type and order status, loadClientId resolves the
 * customer uid that push needs, and loadOrderDetail fetches items and passes them to initAdapter,
 * which builds the ShopCarAdapter. The click handlers later read selections from that adapter.
 * EventBus messages update the total price, the batch button and price visibility, and they arrive
 * only between onStart and onStop. Button handlers share one visibility scheme: hideAllButtons
 * first, then re-show a subset, while currOperateType records whether quoting mode is active.
 */
package com.pelviren.kshow.order2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.pelviren.kshow.AppConstants;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.KshowDataCenter;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.dao.DefaultOrderFormatService;
import com.pelviren.kshow.dao.NewFormatTitleService;
import com.pelviren.kshow.entity.NewOrderFormatAdapterPo;
import com.pelviren.kshow.entity.OrderDetailPo;
import com.pelviren.kshow.entity.OrderGroupPo;
import com.pelviren.kshow.message.OrderStateMessage;
import com.pelviren.kshow.message.ShowPriceStateMessage;
import com.pelviren.kshow.message.TotalPriceMessage;
import com.pelviren.kshow.model.DefaultOrderFormat;
import com.pelviren.kshow.model.NewFormatTitle;
import com.pelviren.kshow.model.NewOrder;
import com.pelviren.kshow.net.BaseStringRequest;
import com.pelviren.kshow.order2.ShopCarAdapter.OperateType;
import com.pelviren.kshow.util.CustomVersionUtil;
import com.pelviren.kshow.util.DialogUtil;
import com.pelviren.kshow.util.FileUtil;
import com.pelviren.kshow.util.GsonUtil;
import com.pelviren.kshow.util.NetUtil;
import com.pelviren.kshow.view.sweetalert.SweetAlertDialog;
import com.pelviren.kshow.view.sweetalert.SweetAlertDialog.OnSweetClickListener;
import com.pelviren.kshow2.R;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity {



	/**
	 * List of order items; the adapter adds its header here, and the batch handlers find the
	 * header's cb_select checkbox through this view.
	 */
	@ViewInject(R.id.lv_order_info)
	private ListView lvOrderInfo;
	/**
	 * Stays null until a non-empty loadOrderDetail response reaches initAdapter with format titles
	 * present; offerPrice returns early when it is null, while the batch, confirm, cancel and
	 * showPriceEvent handlers assume it is set.
	 */
	private ShopCarAdapter shopCarAdapter;

	@ViewInject(R.id.btn_offer_price)
	private Button btnOfferPrice;
	@ViewInject(R.id.btn_export)
	private Button btnExport;
	/**
	 * Root layout: export captures its drawing cache, and both logistics dialogs add their dim
	 * overlay to it.
	 */
	@ViewInject(R.id.rl_root)
	private RelativeLayout rlRoot;
	@ViewInject(R.id.rl_container)
	private RelativeLayout rlContainer;
	@ViewInject(R.id.btn_batch_operate)
	private Button btnBatchOperate;
	@ViewInject(R.id.btn_confirm)
	private Button btnConfirm;
	@ViewInject(R.id.btn_cancel)
	private Button btnCancel;
	/**
	 * Price bar holding tvTotalPrice; it is visible only while quoting, between offerPrice and
	 * confirm/cancel.
	 */
	@ViewInject(R.id.rl_price)
	private RelativeLayout rlPrice;
	@ViewInject(R.id.tv_total_price)
	private TextView tvTotalPrice;
	@ViewInject(R.id.tv_format_title)
	private TextView tvFormatTitle;
	@ViewInject(R.id.tv_place_holder)
	private TextView tvPlaceHolder;

	/**
	 * Read once in initData from the "orderGroup" extra; when the extra is missing, no view setup
	 * or loading happens at all.
	 */
	private OrderGroupPo orderGroupPo;//获取的订单数据

	/**
	 * Set asynchronously by loadClientId, and only for manufacturer users; until that response
	 * arrives it is null, and string concatenation in push and the reminder URL then inserts the
	 * text null.
	 */
	private String clientUid;// 客户UID

	/**
	 * Holds the overlay of the most recently opened logistics dialog; each open replaces it, and
	 * that dialog's dismiss listener removes it from rlRoot.
	 */
	private RelativeLayout coverLayout;// 弹出窗的遮罩

	/**
	 * OFFER_PRICE while quoting; confirm uploads only in that state, and the upload error listener
	 * sets it back so the user can confirm again.
	 */
	private OperateType currOperateType;// 当前的操作类型

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail2);
		// Injection must precede initData, because initData and showToolView dereference the
		// injected views.
		ViewUtils.inject(this);
		initData();

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Registering in onStart and unregistering in onStop means the subscriber methods below
		// miss any message posted while the activity is stopped.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	private void initData() {
		// Stays disabled until an OrderStateMessage with state 1 or 2 arrives.
		btnBatchOperate.setEnabled(false);//默认使批量操作按钮不可点击
		orderGroupPo = (OrderGroupPo) getIntent().getSerializableExtra("orderGroup");
		if (orderGroupPo != null) {
			String cid = orderGroupPo.getCid();
			// Button setup is synchronous; the two requests that follow run independently, so
			// clientUid and the item list can arrive in either order.
			showToolView();
			loadClientId(cid);
			loadOrderDetail(orderGroupPo.getId());
		}
	}

	/**
	 * 根据用户的身份以及订单的状态处理界面DUI
	 */
	private void showToolView() {

		// Resets to the default layout first, so it can be called again (as export does) to
		// rebuild the role-specific buttons after hideAllButtons.
		btnOfferPrice.setVisibility(View.VISIBLE);

		btnBatchOperate.setVisibility(View.VISIBLE);

		btnExport.setVisibility(View.VISIBLE);

		btnConfirm.setVisibility(View.GONE);

		btnCancel.setVisibility(View.GONE);

		// User type "0" is the manufacturer. Order status "0" is unviewed, "1" viewed, "2" quoted
		// and "3" confirmed. Status "0" leaves the price button label as it already was.
		if (getUser_2().getType().equals("0")) {//厂商进入

			if ("2".equals(orderGroupPo.getStatus())) {//厂商登录 ，并且订单的状态是已报价

				btnOfferPrice.setText(getString(R.string.remind_the_payment));//厂商——>提醒结款

			} else if ("0".equals(orderGroupPo.getStatus())) {//未查看
				// Only the server is told the order is now status "1"; orderGroupPo keeps "0", so
				// every later showToolView call sends this request again.
				updateOrderStatus(orderGroupPo.getId() + "");//更新状态为  查看
			} else if ("3".equals(orderGroupPo.getStatus())) {//已确定的订单，无法编辑

				btnOfferPrice.setText(getString(R.string.remind_the_payment));

			} else if ("1".equals(orderGroupPo.getStatus())) {
				btnOfferPrice.setText(getString(R.string.offer_price));
			}

			// INVISIBLE rather than GONE keeps the button's space in the layout while hiding the
			// reminder for settled payments.
			if ("2".equals(orderGroupPo.getPay_status())) {//支付状态  0未支付  1已支付：
				// 审核中  2结款审核通过  3结款审核失败
				btnOfferPrice.setVisibility(View.INVISIBLE);//如果支付 了 就不显示提醒按钮
			}


		} else {//客户登录的

			// Customers end up with only the export button.
			hideAllButtons();//隐藏所有按钮

			btnExport.setVisibility(View.VISIBLE);// 客户显示导出按钮
		}

	}

	/**
	 * 更新订单状态
	 *
	 * @param gid 订单id
	 */
	private void updateOrderStatus(String gid) {
		// Sends the JSON body {"id": gid, "status": "1"}; a successful response is ignored, and
		// only failures show a toast.
		String userServerUrl = getUser_2().getServerUrl();
		String urlparams = "/?r=AppKshow2/index&cmd=setOrderStatus";
		String updateOrderStatusUrl = userServerUrl + urlparams;

		Map<String, String> params = new HashMap<>();
		params.put("id", gid);
		params.put("status", "1");

		String json = new Gson().toJson(params);

		BaseStringRequest updateOrderStatusRequest = new BaseStringRequest(updateOrderStatusUrl, json, new Listener<String>() {
			@Override
			public void onResponse(String response) {

			}
		}, new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(getApplicationContext(), getString(R.string.error_abnormal_server), Toast.LENGTH_SHORT).show();
			}
		});
		app.addToRequestQueue(updateOrderStatusRequest);

	}

	/**
	 * 根据订单的订单号获取订单详情
	 *
	 * @param gid 订单号
	 */
	private void loadOrderDetail(int gid) {
		// not_new is "1" for manufacturers and "0" for customers; e.g. a manufacturer viewing gid
		// 42 requests ...cmd=loadOrder&gid=42&not_new=1.
		String userrole = "0";
		if ("0".equals(getUser_2().getType())) {
			userrole = "1";
		}

		String rootUrl = getUser_2().getServerUrl();
		String params = "/?r=AppKshowOrder/index&cmd=loadOrder&gid=" + gid + "&not_new=" + userrole;

		String url = rootUrl + params;
		BaseStringRequest request = new BaseStringRequest(url, new Listener<String>() {
			@Override
			public void onResponse(String response) {
				// An empty body or "[]" returns before initAdapter, so the list stays empty and
				// shopCarAdapter keeps its previous value (null on first load).
				if (TextUtils.isEmpty(response) || "[]".equals(response)) {// 没有数据
					return;
				}
				try {
					// Each OrderDetailPo is copied field by field into a NewOrder (its id becomes
					// the sid used in the ids lists), and its attr list is attached separately to
					// the adapter item.
					OrderDetailPo[] orderDetailPos = GsonUtil.fromJson(response, OrderDetailPo[].class);
					//订单适配器的数据集合
					List<NewOrderFormatAdapterPo> datas = new ArrayList<NewOrderFormatAdapterPo>();

					for (OrderDetailPo orderDetailPo : orderDetailPos) {
						NewOrderFormatAdapterPo po = new NewOrderFormatAdapterPo();
						NewOrder order = new NewOrder();
						order.setSid(orderDetailPo.getId());
						order.setWidth(orderDetailPo.getWidth());
						order.setName(orderDetailPo.getName());
						order.setHeight(orderDetailPo.getHeight());
						order.setGid(orderDetailPo.getGid());
						order.setThick(orderDetailPo.getThick());
						order.setCount(orderDetailPo.getCount());
						order.setThumbUrl(orderDetailPo.getThumbUrl());
						order.setColor(orderDetailPo.getColor());
						order.setStyle(orderDetailPo.getStyle());
						order.setFileUrl(orderDetailPo.getFileUrl());
						order.setOtherInfo(orderDetailPo.getOtherInfo());
						order.setRules(orderDetailPo.getRules());
						order.setPrice(orderDetailPo.getPrice());
						order.setStatus(orderDetailPo.getStatus());
						order.setDelStatus(orderDetailPo.getDelStatus());
						order.setLogisticsInfo(orderDetailPo.getLogisticsInfo());
						po.setOrder(order);
						po.setAttrs(orderDetailPo.getAttr());
						datas.add(po);
					}

					// Every successful load builds a new adapter, which is how the batch handlers
					// refresh the list after production or shipping.
					initAdapter(datas);

				} catch (JsonSyntaxException e) {
					Toast.makeText(getApplicationContext(), getString(R.string.error_analysis), Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
			}
		}, new ErrorListener() {
			// Network errors are silently ignored here, unlike the other requests in this class.
			@Override
			public void onErrorResponse(VolleyError error) {

			}
		});
		app.addToRequestQueue(request);
	}

	/**
	 * 初始化适配器
	 *
	 * @param datas
	 */
	protected void initAdapter(List<NewOrderFormatAdapterPo> datas) {
		//得到订单所有的属性名
		List<NewFormatTitle> formatTitles = NewFormatTitleService.getInstance().loadAll();// 查询
		// Requires format titles stored locally; with none, the user is asked to download data and
		// no adapter is created. The titles are only checked for emptiness, while the stored
		// DefaultOrderFormat list is what goes to the adapter.
		if (!isListEmpty(formatTitles)) {

			DefaultOrderFormatService defaultOrderFormatService = DefaultOrderFormatService.getInstance();
			List<DefaultOrderFormat> orderFormats = defaultOrderFormatService.loadAll();

			KshowDataCenter.processAttrs(datas, orderFormats);

			shopCarAdapter = new ShopCarAdapter(this, orderFormats, datas);

			// Manufacturers always get OPERATE. Customers get SHOW_PRICE for status "2" or "3" and
			// DELETE for "0" or "1"; any other status leaves the adapter's own default mode.
			if ("0".equals(getUser_2().getType())) {//厂商  进来显示
				shopCarAdapter.setCurrOperateType(OperateType.OPERATE);
			} else {//客户进来显示
				//根据订单状态设置对应的状态
				String status = orderGroupPo.getStatus();
				if ("2".equals(status) || "3".equals(status)) {
					shopCarAdapter.setCurrOperateType(OperateType.SHOW_PRICE);
				}else if("0".equals(status) || "1".equals(status)){
					shopCarAdapter.setCurrOperateType(OperateType.DELETE);
				}
			}

			shopCarAdapter.addHeader(lvOrderInfo);

			// Receives the raw order status string; offerPrice later overrides it with "3" and
			// cancel with "1".
			shopCarAdapter.setOfferPriceType(orderGroupPo.getStatus());// 用来 判断订单的报价状态,做相应的操作。

			lvOrderInfo.setAdapter(shopCarAdapter);
		} else {
			Toast.makeText(getApplicationContext(), getString(R.string.please_download_the_data), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 导出订单的图片
	 *
	 * @param view
	 */
	@OnClick(R.id.btn_export)
	public void export(View view) {
		// Buttons are hidden before capture and restored afterwards by showToolView, which also
		// repeats its status-driven side effects.
		hideAllButtons();
		rlRoot.setDrawingCacheEnabled(true);

		Bitmap bitmap = rlRoot.getDrawingCache();
		if (bitmap != null) {
			try {
				Canvas mCanvas = new Canvas();
				mCanvas.drawColor(Color.WHITE);
				mCanvas.setBitmap(bitmap);
				// saveImageToGallery can throw IOException, which is reported with the failure
				// toast.
				FileUtil.saveImageToGallery(this, bitmap);
			} catch (IOException e) {
				Toast.makeText(this, getResources().getString(R.string.export_image_fail), Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
			// 显示导出成功
			Toast.makeText(this, getResources().getString(R.string.export_image_success), Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, getResources().getString(R.string.export_image_fail), Toast.LENGTH_SHORT).show();
		}
		showToolView();
	}


	/**
	 * @param cid 客户cid，解析为uid，用于发送push消息
	 */
	private void loadClientId(String cid) {
		// Only manufacturers resolve the customer's uid, because only they send pushes and payment
		// reminders.
		if ("0".equals(getUser_2().getType())) {//厂商登录 要解析客户id,用于发push消息
			String url = AppConstants.KshowWebsiteApiUrl.CID_TO_UID + "&cid=" + cid;
			BaseStringRequest loadClientIdrequest = new BaseStringRequest(url, new Listener<String>() {
				@Override
				public void onResponse(String response) {
					try {
						JSONObject obj = new JSONObject(response);
						// Expects a JSON object with a "uid" string; if parsing fails, clientUid
						// keeps its previous value.
						clientUid = obj.getString("uid");
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}, new ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					Toast.makeText(getApplicationContext(), getString(R.string.error_abnormal_server), Toast.LENGTH_SHORT).show();
				}
			});
			app.addToRequestQueue(loadClientIdrequest);

		}
	}


	/**
	 * 显示发货窗口
	 *
	 * @param ids 订单的ids(150,160,140)
	 */
	public void showLogisticsDialog1(String ids, SendLogitisticsCallBack sendLogitisticsCallBack) {

		// Full-size overlay in ARGB #AF000000 (black at alpha 175 of 255) darkens the page behind
		// the popup; the dismiss listener below removes it.
		LayoutParams rlAnimContainerViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		coverLayout = new RelativeLayout(this);
		coverLayout.setBackgroundColor(Color.parseColor("#AF000000"));
		coverLayout.setLayoutParams(rlAnimContainerViewParams);
		rlRoot.addView(coverLayout);


		View view = LayoutInflater.from(this).inflate(R.layout.dialog_lotistic, null);
		// Popup size is screen width / 1.5 by screen height / 2; e.g. a 1080x1920 screen gives
		// 720x960.
		double popWidth = app.getWidth() / (1.5d);
		double popHeight = app.getHeight() / 2;
		final PopupWindow popupWindow = new PopupWindow(view, (int) popWidth, (int) popHeight);
		// 设置焦点
		popupWindow.setAnimationStyle(R.style.popwin_anim_style);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// A background drawable is set so that outside touches and the back key can dismiss the
		// focusable popup.
		popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		getWindow().setAttributes(params);
		// btnBatchOperate only supplies the window token; Gravity.CENTER places the popup in the
		// middle of the window.
		popupWindow.showAtLocation(btnBatchOperate, Gravity.CENTER, 0, 0);
		final EditText etContentView = (EditText) view.findViewById(R.id.et_content);
		Button btnSend = (Button) view.findViewById(R.id.btn_send);
		Button btncancle = (Button) view.findViewById(R.id.btn_cancle);
		final ImageButton imgbtn = (ImageButton) view.findViewById(R.id.imgbtn);

		imgbtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

		btnSend.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Dismissing first removes the overlay; the text is then sent exactly as entered,
				// including an empty string.
				popupWindow.dismiss();
				final String content = etContentView.getText().toString();
				sendContent(content, ids, sendLogitisticsCallBack);
			}
		});

		btncancle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

		// Each close path (image button, cancel, send, outside touch) ends here and removes the
		// overlay.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				rlRoot.removeView(coverLayout);
			}
		});
	}

	public void backgroundAlpha(float bgAlpha) {
		// Changes the alpha of the whole activity window; poponDismissListener uses it to restore
		// full opacity.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}


	/**
	 * 发送物流信息
	 *
	 * @param content
	 * @param ids
	 */
	protected void sendContent(final String content, String ids, final SendLogitisticsCallBack sendLogitisticsCallBack) {
		// POSTs form fields cid (the logged-in user's sid), ids (comma-separated sids) and
		// logistics (the typed text). The progress dialog opened below is closed in both
		// listeners.
		String rootUrl = getUser_2().getServerUrl();
		String updateLogisticsUrl = "/?r=AppKshowOrder/index&cmd=updateLogistics";
		String updateLogisticsUrlurl = rootUrl + updateLogisticsUrl;


		Map<String, String> params = new HashMap<String, String>();
		params.put("cid", getUser_2().getSid());//根据订单的物流信息
		params.put("ids", ids);
		params.put("logistics", content);

		DialogUtil.showProgressDialog(this, getString(R.string.is_the_delivery));
		BaseStringRequest requestLogistics = new BaseStringRequest(com.android.volley.Request.Method.POST, updateLogisticsUrlurl, params, new Listener<String>() {
			@Override
			public void onResponse(String response) {
				DialogUtil.dismissProgressDialog();
				// Only the exact body "yes" counts as success; any other body closes the dialog
				// with no toast and no callback.
				if ("yes".equals(response)) {
					String sound = (String) CustomVersionUtil.getOrderSounds(OrderDetailActivity.this).get("status");
					push(getString(R.string.has_shipping), getString(R.string.your_order_has_been_shipment), sound);

					Toast.makeText(getApplicationContext(), getString(R.string.send_product_success), Toast.LENGTH_SHORT).show();

					// In the batch shipping flow, this callback is what starts beginDeliver, so
					// delivery begins only after the logistics text was saved.
					if (sendLogitisticsCallBack != null) {
						sendLogitisticsCallBack.success(content);
					}
				}
			}
		}, new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				DialogUtil.dismissProgressDialog();
				Toast.makeText(getApplicationContext(), getString(R.string.error_abnormal_server), Toast.LENGTH_SHORT).show();
			}
		});

		app.addToRequestQueue(requestLogistics);
	}

	/**
	 * 发送push
	 *
	 * @param title   提示
	 * @param content 提示内容
	 * @param sound   声音
	 */
	public void push(String title, String content, String sound) {
		// The pushOrder GET URL carries the encoded title and sound plus uid and gid; e.g. order
		// 42 ends in ...&uid=<clientUid>&gid=42&appkey=... The content argument does not appear in
		// the URL.
		String iosParams = "&appkey=YOUR_APP_KEY&appsecretKey=YOUR_APP_SECRET&text=" + NetUtil.encode(title) + "&sound=" + NetUtil.encode(sound);
		String userServerUrl = getUser_2().getServerUrl();
		String uid = clientUid;
		String gid = orderGroupPo.getId() + "";
		String url = userServerUrl + "/?r=Push/index&cmd=pushOrder&uid=" + uid + "&gid=" + gid + iosParams;

		BaseStringRequest pushRequest = new BaseStringRequest(url, new Listener<String>() {
			@Override
			public void onResponse(String response) {
				System.out.println(response);
			}
		}, null);
		app.addToRequestQueue(pushRequest);
	}

	/**
	 * 报价或者提醒结款
	 *
	 * @param view
	 */
	@OnClick(R.id.btn_offer_price)
	public void offerPrice(View view) {
		Button button = (Button) view;
		// The branch is chosen by matching the visible label against the literals "报价" and "提醒结款",
		// so the string resources set in showToolView must produce exactly these texts; any other
		// label does nothing.
		String btnText = button.getText().toString();
		if (btnText.equals("报价")) {
			if (shopCarAdapter == null) {
				return;
			}
            // Recording OFFER_PRICE here lets confirm upload later; offer type "3" together with
            // OFFER_PRICE mode puts the adapter into price entry, and only confirm, cancel and the
            // price bar stay visible.
            currOperateType = OperateType.OFFER_PRICE;
			shopCarAdapter.setOfferPriceType("3");
			shopCarAdapter.setCurrOperateType(OperateType.OFFER_PRICE);
			shopCarAdapter.notifyDataSetChanged();
			hideAllButtons();

			btnConfirm.setVisibility(View.VISIBLE);
			btnCancel.setVisibility(View.VISIBLE);
			rlPrice.setVisibility(View.VISIBLE);
		} else if ("提醒结款".equals(btnText)) {
			// A reminder sends two requests: a pushOrder notification, and a remindPay POST whose
			// URL carries the same push parameters plus the customer uid and the order id.
			String sound = (String) CustomVersionUtil.getOrderSounds(this).get("status");
			push(getString(R.string.payment_reminder), getString(R.string.need_to_balance_money_orders), sound);// 提醒客户结款  提醒

			// 推送给客户提示
			String iosParams = "&appkey=YOUR_APP_KEY&appsecretKey=YOUR_APP_SECRET&text=" + NetUtil.encode(getString(R.string.payment_reminder)) + "&sound=" + NetUtil.encode(sound);
			String userServerUrl = getUser_2().getServerUrl();
			String pushOrderUrl = "/?r=AppKshowOrder/index&cmd=remindPay&uid=" + clientUid + "&id=" + orderGroupPo.getId() + iosParams;
			String url1 = userServerUrl + pushOrderUrl;

			BaseStringRequest request = new BaseStringRequest(com.android.volley.Request.Method.POST, url1, new Listener<String>() {
				@Override
				public void onResponse(String response) {
					Toast.makeText(getApplicationContext(), getString(R.string.has_reminder), Toast.LENGTH_SHORT).show();
				}
			}, new ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					Toast.makeText(getApplicationContext(), "error", Toast.LENGTH_SHORT).show();
				}
			});
			MyApplication.getApp().addToRequestQueue(request);
		}
	}


	/**
	 * 	发货        按厂商 点击批量生产之后  变为   批量发货
	 */
	@OnClick(R.id.btn_batch_operate)
	public void batchOperate(View view) {

		// The label, kept up to date by onOrderSateChangeEvent and the production success handler,
		// chooses the action: "批量发货" opens the logistics dialog and then begins delivery; any
		// other label begins production.
		final Button button = (Button) view;// 默认是 批量操作
		final String label = button.getText().toString();

		final List<NewOrderFormatAdapterPo> selectOrders = shopCarAdapter.getSelectOrders();

		/**
		 * 订单选择列表:ids(151,152,153)
		 */
		final StringBuffer  ids  = new StringBuffer();

		// Joins selected sids with commas and no trailing separator; e.g. 151, 152, 153 gives
		// "151,152,153", and no selection gives "".
		for (int i = 0; i <  selectOrders.size(); i++) {
			NewOrderFormatAdapterPo newOrderFormatAdapterPo = selectOrders.get(i);
			String sid = newOrderFormatAdapterPo.getOrder().getSid();

			ids.append(sid);
			//添加分隔符
			if(i != selectOrders.size()-1){
				ids.append(",");
			}
		}

		Map<String, String> params = new HashMap<String, String>();
		// With nothing selected, no request is sent.
		if(!TextUtils.isEmpty(ids.toString())){
			params.put("ids", ids.toString());


			if ("批量发货".equals(label)) {
				showLogisticsDialog1(ids.toString(), new SendLogitisticsCallBack() {
					@Override
					public void success(String content) {
						String updateLogisticsUrl = "/?r=AppKshowOrder/index&cmd=beginDeliver";
						String beginDeliverUrl = getUser_2().getServerUrl() + updateLogisticsUrl;


						// Reuses the same ids map that was built before the dialog opened.
						BaseStringRequest beginDeliverRequest = new BaseStringRequest(com.android.volley.Request.Method.POST, beginDeliverUrl, params, new Listener<String>() {
							@Override
							public void onResponse(String response) {
								if ("yes".equals(response)) {
									Toast.makeText(getApplicationContext(), getString(R.string.send_product_success), Toast.LENGTH_SHORT).show();

									// On success the list is reloaded, the button is disabled
									// until the next selection message, and the header's
									// select-all box is cleared.
									loadOrderDetail(orderGroupPo.getId());
									button.setEnabled(false);


									CheckBox checkBox = (CheckBox) ((ViewGroup) lvOrderInfo.findViewById(R.id.lv_header_view)).findViewById(R.id.cb_select);
									checkBox.setChecked(false);

									String sound = (String) CustomVersionUtil.getOrderSounds(OrderDetailActivity.this).get("status");
								}
							}
						}, null);
						MyApplication.getApp().addToRequestQueue(beginDeliverRequest);
					}
				});

			} else {

				String updateLogisticsUrl = "/?r=AppKshowOrder/index&cmd=beginProduction";
				String beginProductionUrl = getUser_2().getServerUrl() + updateLogisticsUrl;
				// Production success relabels the button for shipping, reloads the items, clears
				// the header checkbox and pushes a notice to the customer.
				BaseStringRequest beginProductionRequest = new BaseStringRequest(com.android.volley.Request.Method.POST, beginProductionUrl, params, new Listener<String>() {
					@Override
					public void onResponse(String response) {
						if ("yes".equals(response)) {


							Toast.makeText(getApplicationContext(), getString(R.string.production_of_success), Toast.LENGTH_SHORT).show();
							button.setText(getString(R.string.bulk_shipment));

							//当子项选择被取消时， 更新 订单选中的状态。
							loadOrderDetail(orderGroupPo.getId());
							CheckBox checkBox = (CheckBox) ((ViewGroup) lvOrderInfo.findViewById(R.id.lv_header_view)).findViewById(R.id.cb_select);
							checkBox.setChecked(false);



							// 推送给客户提示
							String sound = (String) CustomVersionUtil.getOrderSounds(OrderDetailActivity.this).get("status");
							push(getString(R.string.have_been_product), getString(R.string.you_order_have_been_product), sound);

						}
					}
				}, null);
				MyApplication.getApp().addToRequestQueue(beginProductionRequest);
			}
		}


	}


	/**
	 * 确认报价。时，判断当前选择了的勾选，
	 *
	 * @param view
	 */
	@OnClick(R.id.btn_confirm)
	public void confirm(View view) {
		// Counts orders with delStatus 0 as quotable, and counts selected orders that have a
		// price. isAll holds only when the two match; e.g. 4 orders with 1 deleted gives 3, and 3
		// priced selections gives the plain confirm text, while 2 gives the warning text.
		float totalPrice = 0;
		List<NewOrderFormatAdapterPo> selectOrders = shopCarAdapter.getSelectOrders();//选中的
		List<NewOrderFormatAdapterPo> allOrders = shopCarAdapter.getAllOrders();//所有的

		int selectCount = selectOrders == null ? 0 : selectOrders.size();
		if (selectCount == 0) {//未选中任何子项
			Toast.makeText(getApplicationContext(), getString(R.string.select_the_order_to_quote), Toast.LENGTH_SHORT).show();
		} else {
			int allNotDelStatusOrderCount = 0;//未删除的全部订单

			for (int i = 0; i < allOrders.size(); i++) {//获取可报价的订单数
				NewOrderFormatAdapterPo newOrderFormatAdapterPo = allOrders.get(i);
				NewOrder order = newOrderFormatAdapterPo.getOrder();

				//0： 未删除 1：删除
				//0： 未取消 1：取消  (取消暂定为 删除)
				if (order.getDelStatus() == 0) {
					allNotDelStatusOrderCount++;
				}
			}
			StringBuffer ids = new StringBuffer();
			StringBuffer prices = new StringBuffer();
			// 子项选择会改变 订单的价格
			int count = 0;
			for (int i = 0; i < selectOrders.size(); i++) {
				NewOrderFormatAdapterPo newOrderFormatAdapterPo = selectOrders.get(i);
				NewOrder order = newOrderFormatAdapterPo.getOrder();

				ids.append(order.getSid());

				// A missing price is still sent, as "0.0", so ids and prices stay aligned by
				// position; e.g. ids "151,152" with prices "12.5,0.0".
				Float price = order.getPrice();
				if (price != null) {
					count++;
					prices.append(price);
					totalPrice += price;
				} else {
					prices.append("0.0");
				}

				if (i != selectOrders.size() - 1) {
					ids.append(",");
					prices.append(",");
				}

			}
			boolean isAll = (count == allNotDelStatusOrderCount);


			String string = isAll ? getString(R.string.sure_to_quote) : getString(R.string.have_not_quotation_sure_to_quote);
			// The upload runs only if quoting mode is still active; the mode switches to OPERATE
			// before the request, and the request's error listener switches it back.
			new SweetAlertDialog(this, 3).setTitleText(getString(R.string.tips)).setmWaringText(string).setCancelText(getString(R.string.cancel)).setConfirmText(getString(R.string.offer_price)).showCancelButton(true).setCancelClickListener(new OnSweetClickListener() {

				@Override
				public void onClick(SweetAlertDialog sDialog) {
					sDialog.dismissWithAnimation();
				}
			}).setConfirmClickListener(new OnSweetClickListener() {
				@Override
				public void onClick(SweetAlertDialog sDialog) {
					sDialog.dismissWithAnimation();
					if (currOperateType == OperateType.OFFER_PRICE) {
						shopCarAdapter.setCurrOperateType(OperateType.OPERATE);
						currOperateType = OperateType.OPERATE;
						shopCarAdapter.notifyDataSetChanged();
						// 上传报价结果
						OfferPirceToNet(ids.toString(), prices.toString());
					}
				}
			}).show();

		}
	}

	/**
	 * 取消
	 *
	 * @param view
	 */
	@OnClick(R.id.btn_cancel)
	public void cancel(View view) {

		// 取消时清除所有子项的报价
		List<NewOrderFormatAdapterPo> allOrders = shopCarAdapter.getAllOrders();
		// Every order loses its price, not only the selected ones. Offer type "1" then marks the
		// list as not being edited.
		for (NewOrderFormatAdapterPo newOrderFormatAdapterPo : allOrders) {
			newOrderFormatAdapterPo.getOrder().setPrice(null);
		}

		shopCarAdapter.setOfferPriceType("1");//1 表示未编辑状态。
		shopCarAdapter.setCurrOperateType(OperateType.OPERATE);
		shopCarAdapter.notifyDataSetChanged();
		hideAllButtons();

		// The price button keeps its current label because showToolView is not rerun here.
		btnOfferPrice.setVisibility(View.VISIBLE);
		btnBatchOperate.setVisibility(View.VISIBLE);
		btnExport.setVisibility(View.VISIBLE);

		rlPrice.setVisibility(View.GONE);
		tvTotalPrice.setText("");

	}

	/**
	 * 上传报价
	 *
	 * @param ids
	 * @param prices
	 */
	private void OfferPirceToNet(String ids, String prices) {
		// POSTs ids and price as comma-separated lists, with gid in the URL. A "yes" response
		// restores the buttons with the reminder label, so the next tap on that button takes the
		// reminder branch of offerPrice.
		Map<String, String> params = new HashMap<String, String>();
		params.put("ids", ids);
		params.put("price", prices);

		String userServerUrl = getUser_2().getServerUrl();
		String providePriceUrl = "/?r=AppKshowOrder/index&cmd=providePrice";
		String providePriceParams = "&gid=" + orderGroupPo.getId();
		String providePriceUrlUrl = userServerUrl + providePriceUrl + providePriceParams;


		BaseStringRequest providePriceRequest = new BaseStringRequest(com.android.volley.Request.Method.POST, providePriceUrlUrl, params, new Listener<String>() {
			@Override
			public void onResponse(String response) {
				if ("yes".equals(response)) {
					Toast.makeText(getApplicationContext(), getString(R.string.quoto_success), Toast.LENGTH_SHORT).show();
					hideAllButtons();

					btnOfferPrice.setVisibility(View.VISIBLE);//提交报价之后，显示 提醒按钮
					btnOfferPrice.setText(getString(R.string.remind_the_payment));
					btnBatchOperate.setVisibility(View.VISIBLE);
					btnExport.setVisibility(View.VISIBLE);

					rlPrice.setVisibility(View.GONE);

					// 推送给客户提示
					String sound = (String) CustomVersionUtil.getOrderSounds(OrderDetailActivity.this).get("status");
					push(getString(R.string.has_quote), getString(R.string.your_order_has_been_quote), sound);
				}
			}
		}, new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// 上传失败时恢复报价模式，以便再次确认上传
				currOperateType = OperateType.OFFER_PRICE;
				shopCarAdapter.setCurrOperateType(OperateType.OFFER_PRICE);
				shopCarAdapter.notifyDataSetChanged();
				Toast.makeText(getApplicationContext(), getString(R.string.error_abnormal_server), Toast.LENGTH_SHORT).show();
			}
		});
		app.addToRequestQueue(providePriceRequest);
	}

	/**
	 * 隐藏所有按钮
	 */
	private void hideAllButtons() {
		// GONE removes all five action buttons from the layout; callers then re-show the subset
		// they need.
		btnOfferPrice.setVisibility(View.GONE);
		btnBatchOperate.setVisibility(View.GONE);
		btnExport.setVisibility(View.GONE);
		btnConfirm.setVisibility(View.GONE);
		btnCancel.setVisibility(View.GONE);
	}

	/**
	 * 总价发生变化
	 *
	 * @param message
	 */
	@Subscribe(threadMode = ThreadMode.MainThread)
	public void onTotalPriceChangeEvent(TotalPriceMessage message) {

		// Shows the message value converted to text through string concatenation.
		tvTotalPrice.setText(message.totalPrice + "");
	}

	/**
	 * 订单的状态发生变化 ，0 都未选中 ，1 部分选中 2，全部订单都选中
	 *
	 * @param message
	 */
	@Subscribe(threadMode = ThreadMode.MainThread)
	public void onOrderSateChangeEvent(OrderStateMessage message) {
		// State 0 disables the batch button; 1 enables it for production and 2 enables it for
		// shipping. Any other value leaves the button unchanged.
		if (message.state == 0) {
			btnBatchOperate.setEnabled(false);
			btnBatchOperate.setText(getString(R.string.the_batch_operation));
		} else if (message.state == 1) {
			btnBatchOperate.setEnabled(true);
			btnBatchOperate.setText(getString(R.string.quantity_production));
		} else if (message.state == 2) {
			btnBatchOperate.setEnabled(true);
			btnBatchOperate.setText(getString(R.string.bulk_shipment));
		}
	}


	/**
	 * 客户登录 显示物流
	 */
	public void showLogisticsDialog(String content) {

		LayoutParams rlAnimContainerViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		coverLayout = new RelativeLayout(this);
		coverLayout.setBackgroundColor(Color.parseColor("#AF000000"));
		coverLayout.setLayoutParams(rlAnimContainerViewParams);
		rlRoot.addView(coverLayout);
		View view = LayoutInflater.from(this).inflate(R.layout.layout_lotistic_info, null);
		double popWidth = app.getWidth() / (1.5d);
		// Read-only variant: height is screen height / 2.5 (e.g. 1920 gives 768), and the stored
		// logistics text is placed in the edit field.
		double popHeight = app.getHeight() / (2.5);
		final PopupWindow popupWindow = new PopupWindow(view, (int) popWidth, (int) popHeight);
		// 设置焦点
		popupWindow.setAnimationStyle(R.style.popwin_anim_style);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		WindowManager.LayoutParams params = getWindow().getAttributes();
		getWindow().setAttributes(params);
		popupWindow.showAtLocation(btnBatchOperate, Gravity.CENTER, 0, 0);

		final EditText etContentView = (EditText) view.findViewById(R.id.et_content);
		final ImageButton imgbtn = (ImageButton) view.findViewById(R.id.imgbtn);

		etContentView.setText(content);

		imgbtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});


		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				rlRoot.removeView(coverLayout);
			}
		});
	}

	/**
	 * Restores full window opacity and re-adds FLAG_DIM_BEHIND when a popup closes.
	 */
	class poponDismissListener implements OnDismissListener {

		@Override
		public void onDismiss() {
			// 弹窗关闭时恢复背景
			backgroundAlpha(1f);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}

	}


	/**
	 * 输入密码的dialog
	 */
	public void showEnterPasswordDlg() {

		// If the client price password was already entered, posts ShowPriceStateMessage straight
		// away; otherwise opens EnterPassDlgFrag under the tag "EnterPassDlgFrag".
		if (app.isClientPriceEntered()) {
			EventBus.getDefault().post(new ShowPriceStateMessage());
		} else {
			EnterPassDlgFrag enterPassDlgFrag = EnterPassDlgFrag.newInstance();
			enterPassDlgFrag.show(getFragmentManager(), "EnterPassDlgFrag");
		}
	}

	@Subscribe(threadMode = ThreadMode.MainThread)
	public void showPriceEvent(ShowPriceStateMessage message){
		// Delivered on the main thread through EventBus; it sets the adapter's flag and redraws
		// the list.
		shopCarAdapter.isEnterPassword = true;
		shopCarAdapter.notifyDataSetChanged();
	}





}
