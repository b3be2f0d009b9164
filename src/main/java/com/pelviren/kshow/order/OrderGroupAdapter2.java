/*
 * Shows a list of order groups, one row per group, with its code, customer, creation time, summed
 * order price, paid amount, factory and processing state, and buttons for customer details,
 * logistics and payment. getView reuses rows through a ViewHolder and calls bindData, which fills
 * the text fields and then handleState; handleState decides whether the pay button appears from
 * the logged-in user's type and the group status, and handlePayState wires that button to
 * handlePay. handlePay stores the order type, group id and price on the MyApplication singleton,
 * asks the server for the remaining money, and then opens either a payment-type dialog or a
 * password dialog. Every method reads the shared data list, which can be replaced, appended to or
 * cleared.
 */
package com.pelviren.kshow.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.entity.OrderGroupPo2;
import com.pelviren.kshow.entity.UserInfo;
import com.pelviren.kshow.model.NewOrder;
import com.pelviren.kshow.model.NewOrderGroup;
import com.pelviren.kshow.net.BaseStringRequest;
import com.pelviren.kshow.order2.EnterPassDlgFrag;
import com.pelviren.kshow.order2.SelectPayTypeDlgFrag;
import com.pelviren.kshow.order2.UserInfoDlgFrag;
import com.pelviren.kshow.util.ListUtil;
import com.pelviren.kshow2.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderGroupAdapter2 extends BaseAdapter {

	private Activity activity;
	/**
	 * Backing list of rows; when null, getCount reports zero rows, but addAll and getItem need it
	 * to be non-null.
	 */
	private List<OrderGroupPo2> data;

	public OrderGroupAdapter2(Activity activity, List<OrderGroupPo2> data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_order_group2, parent, false);
			 holder = new ViewHolder(convertView);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Stripes rows white on even positions and light grey on odd ones, set on every bind
		// because a reused view keeps its old colour.
		if (position % 2 == 0) {
			convertView.setBackgroundColor(Color.WHITE);
		} else {
			convertView.setBackgroundColor(Color.parseColor("#FAFAFA"));
		}

		// Hidden first so a reused row never shows a stale pay button; handleState shows it again
		// when the group allows payment.
		holder.tvPay.setVisibility(View.GONE);

		bindData(position, holder);


		return convertView;
	}

	
	/**
	 * Adds getPrice over every order, e.g. prices 12.5 and 7.5 give 20.0; an empty list gives 0.
	 */
	private float getMoney(List<NewOrder> orders) {
		float money = 0;
		for (NewOrder newOrder : orders) {
				money += newOrder.getPrice();
				

		}
		return money;
	}

	
	/**
	 * Keeps the caller's list reference instead of copying it, then redraws the rows.
	 */
	public void replaceAll(List<OrderGroupPo2> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order and change when rows are added
		// or replaced.
		return position;
	}

	
	/**
	 * 从转换view从取数据显示到界面上
	 * 
	 * @param position
	 * @param holder
	 */
	private void bindData(int position, ViewHolder holder) {
		OrderGroupPo2 orderGroupPo = data.get(position);
		final NewOrderGroup orderGroup = orderGroupPo.group;

		holder.tvCustomerNo.setText(orderGroup.getOrderCode());
		holder.tvCustomerName.setText(orderGroup.getCustomer());
		holder.tvOrderTime.setText(orderGroup.getCreateTime());
		
		// Shown as the total; handleState later replaces this text with the no-quotation string
		// when the group status is neither "2" nor "3".
		float money = getMoney(orderGroupPo.orders);//客户的钱

		holder.tvMoney.setText(String.valueOf(money));
		
		//已付款
		if("0".equals(orderGroup.getPayStatus())){
			// payStatus "0" shows the non-payment text, "1" shows the group's money, and any other
			// value blanks the field so a reused row keeps no old amount.
			holder.tvHasPayMoney.setText(activity.getString(R.string.non_payment));
			
		}else if("1".equals(orderGroup.getPayStatus())){
			holder.tvHasPayMoney.setText(orderGroup.getMoney());
		}else{
			holder.tvHasPayMoney.setText("");
		}   

		// A new listener is set on each bind, replacing the one from a reused row; a click copies
		// name, address, tel and ps into a UserInfo passed under "userInfo" to UserInfoDlgFrag.
		holder.tvPs.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				com.pelviren.kshow.entity.UserInfo userInfo = new com.pelviren.kshow.entity.UserInfo();
				userInfo.name = (orderGroup.getName());
				userInfo.address = (orderGroup.getAddress());
				userInfo.tel = (orderGroup.getTel());
				userInfo.ps = (orderGroup.getPs());

				UserInfoDlgFrag alertDialog = new UserInfoDlgFrag();
				Bundle bundle = new Bundle();
				bundle.putSerializable("userInfo", userInfo);
				alertDialog.setArguments(bundle);
				alertDialog.show(activity.getFragmentManager(), "UserInfoDlgFrag");
			}
		});

		// Status "0" shows the new-order marker; every other status hides it.
		if (orderGroup.getStatus().equals("0")) {// 状态显示
			holder.ivNewOrder.setVisibility(View.VISIBLE);
		} else {
			holder.ivNewOrder.setVisibility(View.GONE);
		}


		handleState(holder, orderGroupPo);

	}

	/**
	 * 处理付款状态,订单状态,厂里状态,
	 * 
	 */
	public void handleState(final ViewHolder holder, final OrderGroupPo2 po) {

		// For payStatus "2" this is the paid-in-full text, whatever the group status is.
		String factoryState = getFactoryState(po.group);
		holder.tvFactoryState.setText(factoryState);// 可能是付款状态,可能是厂里的处理状态.要根据具体情况看

		// 有订单
		if (!ListUtil.isListEmpty(po.orders)) {
			// The processing summary is shown only when the group has orders; otherwise the view
			// is emptied and hidden.
			holder.tvOrderState.setVisibility(View.VISIBLE);
			String processState = getProcessState(po);//订单状态
			holder.tvOrderState.setText(processState);

		} else {
			holder.tvOrderState.setText("");
			holder.tvOrderState.setVisibility(View.GONE);
		}

		//上面的订单状态解决了,下面处理付款问题;
		if (MyApplication.getApp().getUser_2().getType().equals("0")) { // 非主视图

			// A user of type "0" never sees the pay button, whatever the group status.
			holder.tvPay.setVisibility(View.GONE);

		} else {

			// Only status "2" or "3" allows payment; any other status hides the button and
			// overwrites the money total set in bindData.
			if (po.group.getStatus().equals("2")//
					|| po.group.getStatus().equals("3")) {//2是已报价

				holder.tvPay.setVisibility(View.VISIBLE);

				handlePayState(holder, po);

			} else { // 未报价是不能处理付款的

				holder.tvPay.setVisibility(View.GONE);
				holder.tvMoney.setText(activity.getString(R.string.no_quotation));

			}

		}

		// Opens LogisticsInfoActivity with the group id as the string extra "gid".
		holder.tvLogisticsAndProcess.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//物流详情
				Intent intent = new Intent(activity, LogisticsInfoActivity.class);
				intent.putExtra("gid", po.group.getId().toString());
				activity.startActivity(intent);

			}
		});

	}

	/**
	 * payStatus "2" takes priority; otherwise the group status is mapped by processStatus, e.g.
	 * status "2" with payStatus "1" gives the has_quotation text.
	 */
	private String getFactoryState(NewOrderGroup orderGroup) {

		String factoryState = "";
		if ("2".equals(orderGroup.getPayStatus())) {
			factoryState = activity.getString(R.string.has_pay_all);
		} else {
			factoryState = processStatus(orderGroup.getStatus());
		}

		return factoryState;

	}
	
	/**
	 * Counts orders with status 1 and status 2; e.g. 2 and 1 give the product text, "2,", the
	 * shipping text and "1", while 3 and 0 drop the trailing comma; no matching orders give "".
	 */
	private String getProcessState(OrderGroupPo2 po) { // 处理状态

		int doneCount = 0; // 已完成
		int shipCount = 0;
		for (NewOrder newOrder : po.orders) {
			if (newOrder.getStatus() == 1) {// 1:已处理 2.已寄出
				doneCount++;
			} else if (newOrder.getStatus() == 2) {
				shipCount++;
			}
		}

		String processState = "";
		if (doneCount != 0) {

			processState += activity.getString(R.string.have_been_product) + doneCount + ",";
		}

		if (shipCount != 0) {
			processState += activity.getString(R.string.has_shipping) + shipCount;
		}

		if (doneCount != 0 && shipCount == 0) {
			processState = processState.substring(0, processState.length() - 1);//逗号,
		}
		return processState;
	}
	
	
	/**
	 * payStatus "0" or "1" shows the pay button bound to handlePay; "2" sets the paid-in-full text
	 * and makes the button INVISIBLE, so it still takes up its space.
	 */
	private void handlePayState(final ViewHolder holder, final OrderGroupPo2 po) {

		final String payStatus = po.group.getPayStatus(); // 支付状态 0 1 2 0 未支付，1 已支付，2 已付尾款

		if ("0".equals(payStatus) || "1".equals(payStatus)) {
 
			holder.tvPay.setVisibility(View.VISIBLE);
			holder.tvPay.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					//去支付
					handlePay(po, payStatus);

				}
			});
		} else if ("2".equals(payStatus)) {
			holder.tvFactoryState.setText(activity.getString(R.string.has_pay_all));
			holder.tvPay.setVisibility(View.INVISIBLE);

		}

	}

	//支付
	private void handlePay(OrderGroupPo2 po, String payStatus) {
		// The group id as an int, used both for the stored send-order id and for the gid query
		// parameter.
		int oid = po.group.getId().intValue();

		// payStatus "0" stores order type "2" and "1" stores "1"; these are set before the request
		// is sent.
		if (payStatus.equals("0")) {//
			MyApplication.getApp().setOrderType("2");
		} else if (payStatus.equals("1")) {//
			MyApplication.getApp().setOrderType("1");
		}

		MyApplication.getApp().setSendOrderGroupId(String.valueOf(oid));

		String getRemainMoneyUrl = MyApplication.getApp().getUser_2().getServerUrl() + "/?r=AppKshowOrder/index&cmd=getRemainMoney&gid=" + oid;
		BaseStringRequest moneyRequest = new BaseStringRequest(getRemainMoneyUrl, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				// A response is accepted only when it is non-empty and contains "yes"; if reading
				// "price" from it as JSON fails, price stays "0" and the pay price becomes 0.
				if (!TextUtils.isEmpty(response) && response.contains("yes")) {

					String price = "0";
					try {
						JSONObject priceObj = new JSONObject(response);
						price = priceObj.getString("price");
					} catch (JSONException e) {
						e.printStackTrace();
					}

					MyApplication.getApp().setPayFromShopCar(false);
					MyApplication.getApp().setPayPrice(Float.parseFloat(price));

					// Chooses between opening payment-type selection straight away and showing the
					// password dialog first.
					if (MyApplication.getApp().isClientPriceEntered()) {

						SelectPayTypeDlgFrag selectPayTypeDlgFrag = SelectPayTypeDlgFrag.newInstance();
						selectPayTypeDlgFrag.show(activity.getFragmentManager(), "SelectPayTypeDlgFrag");
					} else {

						EnterPassDlgFrag enterPassDlgFrag = EnterPassDlgFrag.newInstance();
						enterPassDlgFrag.show(activity.getFragmentManager(), "EnterPassDlgFrag");
					}

				}
			}
		}, new Response.ErrorListener() {

			// Network errors are ignored, so no dialog opens.
			@Override
			public void onErrorResponse(VolleyError error) {
				//do nothing
			}
		});

		MyApplication.getApp().addToRequestQueue(moneyRequest);

	}

	/**
	 * Appends to the current list in place, so data must already be non-null.
	 */
	public void addAll(List<OrderGroupPo2> po) {
		data.addAll(po);
		notifyDataSetChanged();
	}

	/**
	 * Maps status "0" to "3" onto display strings; any other value gives "".
	 */
	private String processStatus(String status) {
		String _status = "";
		switch (status) {
		case "0":
			_status = activity.getString(R.string.unread);
			break;
		case "1":
			_status = activity.getString(R.string.is_read);
			break;
		case "2":
			_status = activity.getString(R.string.has_quotation);
			break;
		case "3":
			_status = activity.getString(R.string.has_reminder_pay_left);
			break;

		}
		return _status;
	}

	/**
	 * xutils 注解式绑定
	 */
	class ViewHolder {
		@ViewInject(R.id.tv_customer_no)
		TextView tvCustomerNo;
		@ViewInject(R.id.tv_customer_name)
		TextView tvCustomerName; // 客户名字
		@ViewInject(R.id.tv_order_time)
		TextView tvOrderTime;
		@ViewInject(R.id.tv_money)
		TextView tvMoney;
		@ViewInject(R.id.iv_new_order)
		ImageView ivNewOrder;
		@ViewInject(R.id.tv_process_state)
		TextView tvOrderState;
		@ViewInject(R.id.tv_factory_state)
		TextView tvFactoryState;
		@ViewInject(R.id.tv_pay)
		TextView tvPay;
		@ViewInject(R.id.tv_ps)
		TextView tvPs;
		@ViewInject(R.id.tv_logistics_and_process)
		TextView tvLogisticsAndProcess;
		@ViewInject(R.id.tv_has_pay_money)
		TextView tvHasPayMoney;
		
		
		/**
		 * xUtils fills each annotated field by looking up its id in convertView, so the row layout
		 * must contain all of these ids.
		 */
		public ViewHolder(View convertView) {
			ViewUtils.inject(this,convertView);
		}
	}
	
	
	/**
	 * Empties the list in place, keeping the same reference; a null list is left alone and no
	 * change notification is sent here.
	 */
	public void clear(){
		if(data != null){
			data.clear();
		}
	}
	
}
