/*
 * Shows the cart items passed in the Intent and lets the user save them locally, send them to the
 * server as an order, clear the cart or save a screenshot of it. Sending starts in sendOrder,
 * which checks the selection, stores the price and opens the customer-info dialog.
 * uploadOrderPictures then either posts at once or first uploads each local picture and swaps in
 * its remote URL, and sendOrderToNet posts the JSON. On success the server's group id is kept in
 * sendOrderGroupId, which handlePay later uses as the order id for whichever payment channel the
 * user picks.
 */
package com.pelviren.kshow.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.utils.ScreenUtils;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.KshowDataCenter;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.alpay.AlpayCallBack;
import com.pelviren.kshow.alpay.AlpayResultType;
import com.pelviren.kshow.alpay.AlpayUtil;
import com.pelviren.kshow.alpay.WebPayActivity;
import com.pelviren.kshow.dao.DefaultOrderFormatService;
import com.pelviren.kshow.dao.NewOrderAttrService;
import com.pelviren.kshow.dao.NewOrderService;
import com.pelviren.kshow.entity.NewOrderFormatAdapterPo;
import com.pelviren.kshow.entity.UserInfo;
import com.pelviren.kshow.model.DefaultOrderFormat;
import com.pelviren.kshow.net.BaseStringRequest;
import com.pelviren.kshow.order2.EnterPassDlgFrag;
import com.pelviren.kshow.order2.SelectPayTypeDlgFrag;
import com.pelviren.kshow.order2.UserInfoDlgFrag;
import com.pelviren.kshow.util.DialogUtil;
import com.pelviren.kshow.util.ExitApp;
import com.pelviren.kshow.util.FileUtil;
import com.pelviren.kshow.util.NetUtil;
import com.pelviren.kshow.util.OSSUploadUtil;
import com.pelviren.kshow.util.SharedPreferencesTool;
import com.pelviren.kshow.util.SimpleOssUploadListener;
import com.pelviren.kshow.zhpay.ZhPayUtil;
import com.pelviren.kshow2.R;
import com.pelviren.kshow2.wxapi.WxpayUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopCarActivity2 extends BaseActivity {

	protected static final String TAG = ShopCarActivity2.class.getSimpleName();

	@ViewInject(R.id.rl_root)
	private View rlRoot;

	@ViewInject(R.id.lv_order_info)
	private ListView lvOrderInfo;

	@ViewInject(R.id.btn_save_order)
	private Button btnSaveOrder;

	@ViewInject(R.id.derived)
	private Button btnDerived;

	/**
	 * Group id read from the Intent; when non-empty, pictures are not uploaded and the value is
	 * sent as consumer_gid.
	 */
	private String consumerOredrGroupId;
	/**
	 * Read from the "totalPrice" extra (0 if absent) and copied to the application's order price
	 * when an order is sent.
	 */
	private float totalPrice = 0;
	/**
	 * Share of the order price charged in handlePay; a total of 500 gives 500 * 0.2 = 100.0.
	 */
	public static final float DEFAULT_PERCENT = 0.2f;
	/**
	 * Items picked in the adapter, set by saveOrder or sendOrder. The upload callbacks and
	 * sendOrderToNet read it, so uploadOrderPictures needs sendOrder to have filled it first.
	 */
	private List<NewOrderFormatAdapterPo> selectOrders;
	private ShopCarAdapter2 shopCarAdapter;
	private UserInfo userInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_car);

		// Must follow setContentView so the @ViewInject fields can be found in the layout and the
		// @OnClick methods bound; until then the view fields are null.
		ViewUtils.inject(this);

		// 隐藏保存订单按钮
		btnSaveOrder.setVisibility(View.GONE);
		// 展示订单信息
		initOrderInfo();
	}

	private void initOrderInfo() {
		consumerOredrGroupId = getIntent().getStringExtra(
				"consumerOredrGroupId");
		totalPrice = getIntent().getFloatExtra("totalPrice", 0f);
		DefaultOrderFormatService defaultOrderFormatService = DefaultOrderFormatService
				.getInstance();// 模板

		List<DefaultOrderFormat> orderFormats = defaultOrderFormatService
				.loadAll();

		// The extra must hold a serialized List, or the cast throws ClassCastException; if the
		// extra is missing, null goes to the adapter.
		@SuppressWarnings("unchecked")
		List<NewOrderFormatAdapterPo> allOrders = (List<NewOrderFormatAdapterPo>) getIntent()
				.getSerializableExtra("allOrders");
		userInfo = (UserInfo) getIntent().getSerializableExtra("userInfo");

		shopCarAdapter = new ShopCarAdapter2(this, orderFormats, allOrders);
		boolean hideSelectAll = getIntent().getBooleanExtra("hideSelectAll",
				false);
		shopCarAdapter.setHideSelectAll(hideSelectAll);

		shopCarAdapter.setCurrOperateType(ShopCarAdapter2.OperateType.SHOP_CAR);
		// The list header is added only in landscape.
		if (ScreenUtils.isLandscape()) {
			shopCarAdapter.addHeader(lvOrderInfo);
		}
		lvOrderInfo.setAdapter(shopCarAdapter);
	}

	/**
	 * Stores the selected items together with the format templates through KshowDataCenter, then
	 * closes the screen.
	 */
	@OnClick(R.id.btn_save_order)
	public void saveOrder(View v) {

		DefaultOrderFormatService defaultOrderFormatService = DefaultOrderFormatService
				.getInstance();
		List<DefaultOrderFormat> orderFormats = defaultOrderFormatService
				.loadAll();
		selectOrders = shopCarAdapter.getSelectOrders();
		KshowDataCenter.saveNewOrder(selectOrders, orderFormats);
		Toast.makeText(
				ShopCarActivity2.this,
				ShopCarActivity2.this.getResources().getString(
						R.string.save_order_success), Toast.LENGTH_SHORT)
				.show();
		finish();

	}

	/**
	 * 发单
	 */
	@OnClick(R.id.send_order)
	public void sendOrder(View v) {
		// An empty or null selection stops here with a toast, so no dialog opens and nothing is
		// sent.
		selectOrders = shopCarAdapter.getSelectOrders();
		if(selectOrders==null||selectOrders.size()<=0){
			Toast.makeText(this,getResources().getString(R.string.shop_car_empty),Toast.LENGTH_SHORT).show();
			return;
		}
		
		// handlePay reads this value back later to work out the amount to charge.
		app.setOrderPrice(totalPrice);
		
		// 弹出对话框填写客户信息
		UserInfoDlgFrag userInfoDlgFrag = UserInfoDlgFrag.newInstance();
		Bundle args = new Bundle();
		args.putSerializable("userInfo", userInfo);
		args.putBoolean("isRead", false);
		userInfoDlgFrag.setArguments(args);
		userInfoDlgFrag.show(getFragmentManager(), "UserInfoDlgFrag");

	}

	/** Closes the progress dialog and tells the user the order was not placed. */
	private void orderFailed() {
		DialogUtil.dismissProgressDialog();
		Toast.makeText(getApplicationContext(), getResources().getString(R.string.to_order_fail),
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * Reset to 0 at the start of each upload run and compared with selectOrders.size() in the
	 * success callback.
	 */
	private int uploadCount;
	/**
	 * Group id returned by the server after a successful order; handlePay passes it as the order
	 * id to every payment channel.
	 */
	private String sendOrderGroupId;

	public void uploadOrderPictures(final boolean isPay, final UserInfo userInfo) {
		if (!TextUtils.isEmpty(consumerOredrGroupId)) {
			sendOrderToNet(selectOrders, isPay, userInfo);
		} else {
			DialogUtil
					.showProgressDialog(this, getResources().getString(
							R.string.to_ordering));
			uploadCount = 0;
			List<File> files = new ArrayList<File>();
			for (NewOrderFormatAdapterPo newOrderSendPo : selectOrders) {
				String fileUrl = newOrderSendPo.getOrder().getFileUrl()
						.replace("file://", "");
				File file = new File(fileUrl);
				files.add(file);
			}
			OSSUploadUtil ossUploadUtil = new OSSUploadUtil(this);
			ossUploadUtil.setOSSUploadListener(new SimpleOssUploadListener() {
				@Override
				public void setOnOSSUploadFail() {
					orderFailed();
				}

				public void setOnOSSMultiUploadSuccess(int position,
						String serverPath) {
					// Counts successful upload callbacks; the order is sent only when the count
					// reaches selectOrders.size(), so a picture that never reports success means
					// the order is never sent. A failed upload closes the dialog in orderFailed.
					uploadCount++;
					// replace the local path with the uploaded image url
					String picUrl = "http://pic1.images.example/" + serverPath;
					selectOrders.get(position).getOrder().setFileUrl(picUrl);
					// send the order once every picture has been uploaded
					if (uploadCount == selectOrders.size()) {
						sendOrderToNet(selectOrders, isPay, userInfo);
					}
				}
			});
			// Uploads go under a folder named from the user's phone plus "case", joined with the
			// platform separator.
			SharedPreferencesTool sp = new SharedPreferencesTool(this);
			String folderPath = sp.getUserPhone() + File.separator + "case";
			ossUploadUtil.upload(files, folderPath);
		}
	}

	/**
	 * Serializes the items with lower-case underscore names, so a field orderId becomes order_id.
	 * Every occurrence of the text "file_url" in the JSON is then changed back to "fileUrl".
	 * Customer fields go in the query string, each URL-encoded with NetUtil.encode.
	 */
	protected void sendOrderToNet(List<NewOrderFormatAdapterPo> pos, final boolean isPay, UserInfo userInfo) {
		Gson gson = new GsonBuilder().setFieldNamingPolicy(
				FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
		String json = gson.toJson(pos).replace("file_url", "fileUrl");
		String url = getUser_2().getServerUrl()
				+ "/?r=AppKshowOrder/index&cmd=addOrder&cid="
				+ getUser_2().getSid() + "&customer=" + NetUtil.encode(getUser_2().getName())
				+ "&ios=1&name=" + NetUtil.encode(userInfo.name) + "&tel=" + NetUtil.encode(userInfo.tel)
				+ "&address=" + NetUtil.encode(userInfo.address) + "&ps=" + NetUtil.encode(userInfo.ps);
		// consumer_gid is appended only when a group id came with the Intent.
		if (!TextUtils.isEmpty(consumerOredrGroupId)) {
			url += "&consumer_gid=" + consumerOredrGroupId;
		}
		BaseStringRequest req = new BaseStringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							JSONObject jsobj = new JSONObject(response);
							// A reply other than "yes" is reported as a failure. A reply without "msg" throws
							// JSONException, which is caught below.
							if (jsobj.get("msg").equals("yes")) {
								sendOrderGroupId = jsobj.getString("gid");
								System.out.println("gid:" + sendOrderGroupId);
								DialogUtil.dismissProgressDialog();
								// On success the push request is sent before the user sees the
								// toast.
								xingePush();

								Toast.makeText(
										getApplicationContext(),
										getResources().getString(
												R.string.to_order_success),
										Toast.LENGTH_SHORT).show();
								// Selection is cleared only after the server replies "yes"; on
								// failure the cart keeps the items so the user can retry.
								shopCarAdapter.clearSelectOrders();
								if(isPay){
									//直接付款
									MyApplication.getApp().setPayFromShopCar(true);
									
									// If the client price has already been entered, the pay-type
									// dialog opens straight away; otherwise the password dialog
									// opens first.
									if(app.isClientPriceEntered()){
										SelectPayTypeDlgFrag selectPayTypeDlgFrag = SelectPayTypeDlgFrag
												.newInstance();
										selectPayTypeDlgFrag.show(
												getFragmentManager(),
												"SelectPayTypeDlgFrag");
									}else{
									
										EnterPassDlgFrag enterPassDlgFrag = EnterPassDlgFrag.newInstance();
										enterPassDlgFrag.show(getFragmentManager(), "EnterPassDlgFrag"); 
									}
								}else{
									// 下单成功直接跳转订单组
									gotoOrderGroupActivity();
								}
								
							} else {
								orderFailed();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							orderFailed();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						orderFailed();
					}
				}) {
			// Sends the JSON as the POST body, encoded with the platform default charset because
			// getBytes is called without one.
			@Override
			public byte[] getBody() throws AuthFailureError {
				return json.getBytes();
			}
		};
		// Volley runs the callbacks above on the main thread, so they can touch dialogs and the
		// adapter directly.
		app.addToRequestQueue(req);
	}
	
	/**
	 * 支付预下单
	 */
	public void handlePay(int payType){
		// Charges only DEFAULT_PERCENT of the stored price, sent as a string: 500 gives "100.0".
		// Type 0 uses Alipay, 1 WeChat, 2 a web pay page, 3 WeChat via web, and 4 and 5 ZhPayUtil
		// with false or true. Any other value does nothing. Every channel gets "0" as the order
		// type.
		float orderPrice =  app.getOrderPrice()*DEFAULT_PERCENT;
		if(payType==0){			
			AlpayUtil alpayUtil = new AlpayUtil(this,  new AlpayCallBack() {
				@Override
				public void payCallBack(AlpayResultType result) {
					switch (result) {
					case SUCCESS:
						Toast.makeText(getApplicationContext(), ShopCarActivity2.this.getString(R.string.pay_for_success), Toast.LENGTH_SHORT).show();
						break;
					case NONEED:
						Toast.makeText(getApplicationContext(), ShopCarActivity2.this.getString(R.string.not_need_to_pay), Toast.LENGTH_SHORT).show();
						gotoOrderGroupActivity();
						break;
					default:
						Toast.makeText(getApplicationContext(), ShopCarActivity2.this.getString(R.string.to_pay_failed), Toast.LENGTH_SHORT).show();
						break;
					}
					// The screen closes after any Alipay result; only NONEED opens the order group
					// first.
					finish();
				}
			});
			alpayUtil.prePay(sendOrderGroupId,"0",String.valueOf(orderPrice));
		}else if(payType==1){
			WxpayUtil.pay(this, sendOrderGroupId, "0", String.valueOf(orderPrice));
		}else if(payType==2){
			gotoNetPayActivity(sendOrderGroupId,"0",String.valueOf(orderPrice));
		}else if(payType==3){
			WxpayUtil.payWithWeb(this, sendOrderGroupId, "0", String.valueOf(orderPrice));
		}else if(payType==4){
			ZhPayUtil.pay(false,this, sendOrderGroupId, "0", String.valueOf(orderPrice));
		}else if(payType==5){
			ZhPayUtil.pay(true,this, sendOrderGroupId, "0", String.valueOf(orderPrice));
		}
	}
	
	/**
	 * WebPayActivity receives the group id, order type and amount as string extras.
	 */
	private void gotoNetPayActivity(String gid,String orderType,String orderMoney){
		Intent intent = new Intent(this, WebPayActivity.class);
		intent.putExtra("gid", gid);
		intent.putExtra("orderType", orderType);
		intent.putExtra("orderMoney", orderMoney);
		startActivity(intent);
	}
	
	/**
	 * Sends a GET to the pushOrder command for the user's fuid, with the message text and the
	 * sound name URL-encoded. The response is only printed, and with no error listener a failed
	 * push goes unreported.
	 */
	protected void xingePush() {
		String iosParams = "&appkey=YOUR_XINGE_APP_KEY" + "&appsecretKey=YOUR_XINGE_SECRET_KEY";
		iosParams += "&text="
				+ NetUtil.encode(getString(R.string.have_new_order_checkout))
				+ "&sound=" + NetUtil.encode("order.caf");
		String url = getUser_2().getServerUrl()
				+ "/?r=AppKshowOrder/index&cmd=pushOrder&uid="
				+ getUser_2().getFuid() + iosParams;
		BaseStringRequest req = new BaseStringRequest(url,
				new Response.Listener<String>() {
					public void onResponse(String response) {
						System.out.println(response);
					}

				}, null);
		app.addToRequestQueue(req);
	}

	@OnClick(R.id.bt_clean_car)
	public void cleanCar(View v) {
		cleanShopCar();
	}

	/**
	 * Runs only after the user confirms the notice dialog. It empties the adapter's data and
	 * refreshes the list, then deletes every stored attribute row and then every stored order row.
	 */
	private void cleanShopCar() {

		DialogUtil.showNoticeDialog(getResources().getString(
				R.string.delete_shop_car_notice), this,
				new DialogUtil.NoticeCallBack() {

					public void comfirm() {
						if (shopCarAdapter != null) {
							shopCarAdapter.cleanData();
							shopCarAdapter.notifyDataSetChanged();
						}
						// removeAllData
						NewOrderAttrService.getInstance().deleteAll();
						NewOrderService.getInstance().deleteAll();
					}
				});

	}

	/**
	 * Hides the export button so it is left out of the capture, then takes the root view's drawing
	 * cache as the image. A null bitmap and an IOException from saving both show the failure
	 * toast. The button is made visible again on every path.
	 */
	public void exportOrder(View view) {
		btnDerived.setVisibility(View.INVISIBLE);
		rlRoot.setDrawingCacheEnabled(true);
		Bitmap bitmap = rlRoot.getDrawingCache();
		if (bitmap == null) {
			Toast.makeText(
					this,
					this.getResources().getString(R.string.export_image_fail),
					Toast.LENGTH_SHORT).show();
		} else {
			try {
				FileUtil.saveImageToGallery(this, bitmap);
				Toast.makeText(
						this,
						this.getResources().getString(R.string.export_image_success),
						Toast.LENGTH_SHORT).show();
			} catch (IOException e) {
				Toast.makeText(
						this,
						this.getResources().getString(
								R.string.export_image_fail),
								Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
		}
		btnDerived.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Finishes every MeasureDetailActivity still in ExitApp.activityList, sets the application's
	 * tab index to 3, then finishes this screen.
	 */
	public void gotoOrderGroupActivity() {
		List<Activity> activityList = ExitApp.activityList ;
		if(activityList!=null){
			for(Activity act:activityList){
				if(act instanceof MeasureDetailActivity){
					if(act!=null){
						act.finish();  // 关闭所有的详情
					}
				}
			}
		}
		
		app.setSwitchTab(3);
		
		this.finish();
	}
}
