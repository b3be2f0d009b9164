/*
 * Shows the stored cart orders in a list and lets the user save the selection, clear the cart,
 * export the screen as an image, or place the selected orders. Placing an order goes through the
 * user-info dialog, which calls back into uploadOrderPictures. That method either uploads each
 * selected order's local picture and rewrites its file URL, or skips the upload when a consumer
 * order group id came with the intent, and then sendOrderToNet posts the orders as JSON. On a
 * "yes" reply the returned group id is kept, a push request is sent, and a payment dialog or the
 * order group screen follows. handlePay then uses that group id and a fraction of the app-wide
 * order price set in sendOrder.
 */
package com.pelviren.kshow.order2;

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
import com.pelviren.kshow.util.DialogUtil;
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

public class ShopCarActivity extends BaseActivity {
	protected static final String TAG = ShopCarActivity.class.getSimpleName();
	private ShopCarAdapter shopCarAdapter;
	/**
	 * Filled from the adapter by saveOrder or sendOrder; uploadOrderPictures and its upload
	 * callback read it later, so sendOrder must run before the dialog sends.
	 */
	private List<NewOrderFormatAdapterPo> selectOrders;
	@ViewInject(R.id.lv_order_info)
	private ListView lvOrderInfo;
	@ViewInject(R.id.rl_root)
	private View rlRoot;
	
	@ViewInject(R.id.derived)
	private Button btnDerived;
	
	/**
	 * Set from the "gid" field of a successful addOrder reply; handlePay passes it to every
	 * payment route.
	 */
	private String sendOrderGroupId; // 订单组id 
	
	/**
	 * Fraction of the total that handlePay charges; a total of 500 gives 500 * 0.2 = 100.
	 */
	public static final float DEFAULT_PERCENT=0.2f; // 默认支付0.2比例
	
	/**
	 * Counts successful picture uploads in the current batch; reset to zero before each batch and
	 * compared with selectOrders.size() to detect the end.
	 */
	private int uploadCount;   // 上传次数

	/**
	 * Read from the intent; when non-empty, pictures are not uploaded and the id is sent as
	 * consumer_gid.
	 */
	private String consumerOredrGroupId; // 消费者订单组Id
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_car);
		ViewUtils.inject(this);
		initOrderInfo();
	}
	
	private void initOrderInfo() {
		consumerOredrGroupId = getIntent().getStringExtra("consumerOredrGroupId");
		
		List<DefaultOrderFormat> orderFormats = DefaultOrderFormatService.getInstance().loadAll();
		// The same format list is passed to the adapter together with the orders built from it.
		List<NewOrderFormatAdapterPo> allOrders = KshowDataCenter.loadAllOrders(orderFormats);
		shopCarAdapter = new ShopCarAdapter(this,orderFormats, allOrders);
		shopCarAdapter.setCurrOperateType(ShopCarAdapter.OperateType.SHOP_CAR);
		shopCarAdapter.addHeader(lvOrderInfo);
		lvOrderInfo.setAdapter(shopCarAdapter);
	}
	
	/**
	 * 保存选中的订单
	 */
	@OnClick(R.id.send_order)
	public void saveOrder(View v) {
		DefaultOrderFormatService defaultOrderFormatService = DefaultOrderFormatService.getInstance();
		List<DefaultOrderFormat> orderFormats = defaultOrderFormatService.loadAll();
		
		selectOrders = shopCarAdapter.getSelectOrders();
		// Stores the selection against the current formats, then the screen closes.
		KshowDataCenter.saveNewOrder(selectOrders, orderFormats);
		
		Toast.makeText(this, getResources().getString(R.string.save_order_success), Toast.LENGTH_SHORT).show();
		finish();
	}
	
	@OnClick(R.id.to_order)
	public void sendOrder(View v){
		
		selectOrders = shopCarAdapter.getSelectOrders();
		// A null or empty selection only shows the empty-cart notice.
		if (selectOrders != null && selectOrders.size() > 0) {
			float totalPrice = KshowDataCenter.calcOrderPrice(selectOrders); // 从数据的数据，计算的总价
		
			// Kept on the application so handlePay can read the total after the order round trip.
			app.setOrderPrice(totalPrice);
			
			// The dialog's send button calls back into uploadOrderPictures with the payment choice
			// and the entered details.
			UserInfoDlgFrag userInfoDlgFrag = UserInfoDlgFrag.newInstance();
			userInfoDlgFrag.show(getFragmentManager(), "UserInfoDlgFrag");
		} else {
			Toast.makeText(this, getResources().getString(R.string.shop_car_empty), Toast.LENGTH_SHORT).show();
		}
	
	}
	
	
	/** Closes the progress dialog and tells the user the order was not placed. */
	private void orderFailed() {
		DialogUtil.dismissProgressDialog();
		Toast.makeText(getApplicationContext(), getResources().getString(R.string.to_order_fail), Toast.LENGTH_SHORT).show();
	}

	/**
	 * 上传订单图片到fileUrl
	 */
	public void uploadOrderPictures(final boolean isPay, final UserInfo userInfo){
		// With a consumer group id the orders are sent as they are, with no progress dialog and no
		// upload.
		if (!TextUtils.isEmpty(consumerOredrGroupId)) {
			sendOrderToNet(selectOrders, isPay, userInfo);
		} else {
			DialogUtil.showProgressDialog(this, getResources().getString(R.string.to_ordering));
			
			uploadCount=0;
			List<File> files = new ArrayList<File>();
			for (NewOrderFormatAdapterPo newOrderSendPo : selectOrders) {
				String fileUrl = newOrderSendPo.getOrder().getFileUrl().replace("file://", "");
				File file = new File(fileUrl);
				files.add(file);
			}
			OSSUploadUtil ossUploadUtil = new OSSUploadUtil(this);
			ossUploadUtil.setOSSUploadListener(new SimpleOssUploadListener(){
				@Override
				public void setOnOSSUploadFail() {
					// Any failed upload ends the attempt; the order is not sent.
					orderFailed();
				}

				@Override
				public void setOnOSSMultiUploadSuccess(int position, String serverPath) {
					// Each success counts once; only when the count reaches the number of selected
					// orders is the order sent, so three pictures need three callbacks.
					uploadCount++;
					String picUrl = "http://pic1.cdn.example/"+serverPath;
					// Replaces the local path with the uploaded picture's address, so the JSON
					// carries remote URLs.
					selectOrders.get(position).getOrder().setFileUrl(picUrl);
					
					// 全部图片上传完成后再提交订单
					if (uploadCount == selectOrders.size()) {
						sendOrderToNet(selectOrders, isPay, userInfo);
					}
				}
			});
			
			SharedPreferencesTool sp = new SharedPreferencesTool(this);
			// Pictures go under a folder named by the user's phone followed by "case".
			String folderPath = sp.getUserPhone()+File.separator+"case";
			ossUploadUtil.upload(files, folderPath);
		}
	}
	
	protected void sendOrderToNet(List<NewOrderFormatAdapterPo> pos, final boolean isPay, UserInfo userInfo) {
		// This policy writes camelCase fields in snake_case, e.g. fileUrl becomes file_url; the
		// replace below turns that key back into fileUrl.
		Gson gson = new GsonBuilder()
			.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
			.create();
		final String json = gson.toJson(pos).replace("file_url", "fileUrl");
		
		// Customer details travel URL-encoded in the query string, while the orders go in the POST
		// body.
		String url = getUser_2().getServerUrl()
				+ "/?r=AppKshowOrder/index&cmd=addOrder&cid="+getUser_2().getSid()
				+ "&customer="+NetUtil.encode(getUser_2().getName())+"&ios=1"
				+ "&name="+NetUtil.encode(userInfo.name)+"&tel="+NetUtil.encode(userInfo.tel)
				+ "&address="+NetUtil.encode(userInfo.address)+"&ps="+NetUtil.encode(userInfo.ps);

		if (!TextUtils.isEmpty(consumerOredrGroupId)) {
			url = url + "&consumer_gid="+consumerOredrGroupId;
		}

		BaseStringRequest req = new BaseStringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							JSONObject jsobj = new JSONObject(response);
							// Success needs "msg" equal to "yes"; any other value, a missing key
							// or unparsable JSON leads to orderFailed, as does a network error.
							if(jsobj.get("msg").equals("yes")){
							sendOrderGroupId = jsobj.getString("gid");
							System.out.println("gid:"+sendOrderGroupId);
							DialogUtil.dismissProgressDialog();
							
							xingePush(); // 告诉管理端发放订单
							Toast.makeText(getApplicationContext(), getResources().getString(R.string.to_order_success), Toast.LENGTH_SHORT).show();
							
							// The selection is cleared only after the server accepted the order.
							shopCarAdapter.clearSelectOrders();
								
							if (isPay) { // 支付金额
								MyApplication.getApp().setPayFromShopCar(true);
								
								// If a client price was already entered the payment type is chosen
								// directly; otherwise the password dialog comes first.
								if (app.isClientPriceEntered()) {
									SelectPayTypeDlgFrag selectPayTypeDlgFrag = SelectPayTypeDlgFrag.newInstance();
									selectPayTypeDlgFrag.show(getFragmentManager(), "SelectPayTypeDlgFrag");
								} else {
									EnterPassDlgFrag enterPassDlgFrag = EnterPassDlgFrag.newInstance();
									enterPassDlgFrag.show(getFragmentManager(), "EnterPassDlgFrag");
								}
								
							} else { // 不支付金额
								// Without payment the flow goes straight to the order group
								// screen.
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
				}
		) {
			@Override
			public byte[] getBody() throws AuthFailureError {
				// The request body is the order JSON built above.
				return json.getBytes();
			}
		};
		app.addToRequestQueue(req);	
	}
	
	/**
	 * 处理支付
	 */
	protected void handlePay(final int payType) {
		// E.g. a stored total of 500 gives 100, passed on as "100.0".
		float orderPrice = app.getOrderPrice() * DEFAULT_PERCENT;
		// Codes 0 to 5 choose a payment route; any other code does nothing, and every route gets
		// "0" as the order type.
		if (payType == 0) {
			AlpayUtil alpayUtil = new AlpayUtil(this, new AlpayCallBack() {
				@Override
				public void payCallBack(AlpayResultType result) {
					switch (result) {
						case SUCCESS:
							Toast.makeText(getApplicationContext(), getString(R.string.pay_for_success), Toast.LENGTH_SHORT).show();
							break;
						case NONEED:
							Toast.makeText(getApplicationContext(), getString(R.string.not_need_to_pay), Toast.LENGTH_SHORT).show();
							gotoOrderGroupActivity();
							break;
						default:
							Toast.makeText(getApplicationContext(), getString(R.string.to_pay_failed), Toast.LENGTH_SHORT).show();
							break;
					}
					// Runs after every result, including NONEED, where the order group screen has
					// just been started.
					finish();
				}
			});
			alpayUtil.prePay(sendOrderGroupId, "0", String.valueOf(orderPrice));
		} else if (payType == 1){
			WxpayUtil.pay(this, sendOrderGroupId, "0", String.valueOf(orderPrice));
		} else if (payType == 2) {
			gotoNetPayActivity(sendOrderGroupId, "0", String.valueOf(orderPrice));
		} else if (payType == 3) {
			WxpayUtil.payWithWeb(this,sendOrderGroupId, "0", String.valueOf(orderPrice));
		} else if (payType == 4) {
			ZhPayUtil.pay(false,this,sendOrderGroupId, "0", String.valueOf(orderPrice));
		} else if (payType == 5) {
			ZhPayUtil.pay(true,this,sendOrderGroupId, "0", String.valueOf(orderPrice)); 
		}
	}

	private void gotoNetPayActivity(String orderGroupId, String orderType, String orderPrice) {
		Intent intent = new Intent(this, WebPayActivity.class);
		// WebPayActivity reads these three extras by the keys gid, orderType and orderMoney.
		intent.putExtra("gid", orderGroupId);
		intent.putExtra("orderType", orderType);
		intent.putExtra("orderMoney", orderPrice);
		
		startActivity(intent);
	}
	

	/**
	 * 向管家端推送下单
	 */
	protected void xingePush() {
		// Push text comes from a string resource and the sound name is URL-encoded like the other
		// parameters.
		String iosParams = "&appkey=YOUR_XINGE_APP_KEY"
			  + "&appsecretKey=YOUR_XINGE_APP_SECRET"
		      + "&text=" + NetUtil.encode(getString(R.string.have_new_order_checkout))
		      + "&sound="+NetUtil.encode("order.caf");
		
		String url = getUser_2().getServerUrl()
			+ "/?r=AppKshowOrder/index&cmd=pushOrder&uid="
			+getUser_2().getFuid() + iosParams;

		BaseStringRequest req = new BaseStringRequest(url, 
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						// The push reply is only printed; nothing else depends on it.
						System.out.println(response);
					}
				}, null);
		app.addToRequestQueue(req);
	}

	@OnClick(R.id.btn_clean)
	public void cleanCar(View v) {
		cleanShopCar();
	}
	
	/**
	 * 确认后清空购物车
	 */
	private void cleanShopCar() {
		DialogUtil.showNoticeDialog(getResources().getString(R.string.delete_shop_car_notice), this, new DialogUtil.NoticeCallBack() {
		
			@Override
			public void comfirm() {
				// The adapter is cleared only if it exists, but both stored tables are always
				// emptied.
				if (shopCarAdapter != null) {
					shopCarAdapter.cleanData();
					shopCarAdapter.notifyDataSetChanged();
				}
				NewOrderAttrService.getInstance().deleteAll();
				NewOrderService.getInstance().deleteAll();
			}
		});
	}
	
	/**
	 * 导出清单
	 */
	public void exportOrder(View v) {
		// Hides the export button so it is not in the captured image; it is shown again at the end
		// whether saving worked or not.
		btnDerived.setVisibility(View.INVISIBLE);
		rlRoot.setDrawingCacheEnabled(true);
		// The drawing cache can be null, in which case the failure notice is shown.
		Bitmap bitmap = rlRoot.getDrawingCache();
		if (bitmap != null) {
			try {
				FileUtil.saveImageToGallery(this, bitmap);
				Toast.makeText(this, getResources().getString(R.string.export_image_success), Toast.LENGTH_SHORT).show();
			} catch (IOException e) {
				Toast.makeText(this,  getResources().getString(R.string.export_image_fail), Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
		} else {
			Toast.makeText(this, getResources().getString(R.string.export_image_fail), Toast.LENGTH_SHORT).show();
		}
		btnDerived.setVisibility(View.VISIBLE);
	}
	
	public void gotoOrderGroupActivity() {
		Intent intent = new Intent(this,OrderGroupActivity.class);
		startActivity(intent);  
		overridePendingTransition(R.anim.left_in, R.anim.left_out); 
	}
	
}
