package com.pelviren.kshow.jobs;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.JobDriver;
import com.pelviren.kshow.dao.GroupFormatService;
import com.pelviren.kshow.dao.NewOrderService;
import com.pelviren.kshow.dao.ProductService;
import com.pelviren.kshow.entity.NewOrderFormatAdapterPo;
import com.pelviren.kshow.entity.OrderGroupPo;
import com.pelviren.kshow.model.NewOrderAttr;
import com.pelviren.kshow.model.OrderGroupFormat;
import com.pelviren.kshow.order.MeasureDetailActivity;
import com.pelviren.kshow.order.OrderDetailActivity2;
import com.pelviren.kshow.order.SaleDetailActivity;
import com.pelviren.kshow.order.ShopCarActivity2;
import com.pelviren.kshow.order.ShopCarDetailActivity;
import com.pelviren.kshow.product.ProductShowActivity;
import com.pelviren.kshow.shijishenghua.cart.SJSHCartActivity;
import com.pelviren.kshow.shijishenghua.order.CustomizeUpdateOrderActivity;
import com.pelviren.kshow.shijishenghua.order.SJSHOrderDetailActivity;
import com.pelviren.kshow.shijishenghua.order.SJSHOrderListActivity;
import com.pelviren.kshow2.R;
import com.pelviren.stub.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
	private BackendServer server;
	private Activity main, orderList;

	@Before
	public void setUp() throws Exception {
		server = JobDriver.setUp();
	}

	private void factory() throws Exception {
		main = JobDriver.login(JobDriver.FACTORY, JobDriver.FACTORY_PWD);
	}

	/** Job 25: 加入购物车 on the product screen stores the product in the cart. */
	@Test
	public void productGoesIntoTheCart() throws Exception {
		factory();
		addToCart();
		assertEquals(1, NewOrderService.getInstance().loadAll(JobDriver.FACTORY).size());
	}

	/** Job 26: 更多 → 购物车 → 全选 → 结算 → customer details → 提交 posts a customer order and empties the cart. */
	@Test
	public void cartBecomesCustomerOrder() throws Exception {
		factory();
		addToCart();
		addToCart();
		Activity orders = JobDriver.more(main, "购物车");
		TextView desc = (TextView) orders.findViewById(R.id.tv_desc);
		JobDriver.findText(orders.getWindow().getDecorView(), "全选").performClick();
		assertTrue(desc.isShown()); // one cart on the screen, not a hidden second one
		assertTrue(desc.getText().toString().endsWith("已选择 2 件"));
		JobDriver.click(orders, R.id.btn_calc);
		final Activity detail = JobDriver.follow(orders);
		assertTrue(detail instanceof ShopCarDetailActivity);
		type(detail, R.id.et_name, "陈七");
		type(detail, R.id.et_phone, "13900000031");
		JobDriver.click(detail, R.id.btn_calc);
		JobDriver.waitFor(finished(detail));
		assertEquals("下单成功", ShadowToast.getTextOfLatestToast());
		assertNotNull(consumer("陈七"));
		assertEquals(0, NewOrderService.getInstance().loadAll(JobDriver.FACTORY).size());
	}

	/**
	 * Jobs 27 and 29: 订单 → 销售单 → an order → 保存 → 发送订单 → 客户信息 → 付款 places a factory order, unquoted, and asks a
	 * fifth of the order's total; the order list shows it, and the sale order saved without measurements stays unmeasured.
	 */
	@Test
	public void saleOrderIsSentToTheFactory() throws Exception {
		factory();
		Activity shopCar = sendSaleOrder();
		View info = dialog(shopCar, "UserInfoDlgFrag");
		((RadioButton) info.findViewById(R.id.rb_pay)).setChecked(true);
		tap(info, R.id.send);
		View pass = waitDialog(shopCar, "EnterPassDlgFrag");
		assertEquals("下单成功", ShadowToast.getTextOfLatestToast());
		((EditText) pass.findViewById(R.id.et_pass)).setText(JobDriver.FACTORY_PWD);
		tap(pass, R.id.btn_ok);
		View pay = waitDialog(shopCar, "SelectPayTypeDlgFrag");
		assertEquals("订单总额：￥2,380", ((TextView) pay.findViewById(R.id.tv_order_sum)).getText().toString());
		assertEquals("应付金额：￥476", ((TextView) pay.findViewById(R.id.tv_order_pay)).getText().toString());
		JsonObject group = row("order_group", "consumer_gid", "701");
		JsonObject line = row("orders", "gid", group.get("id").getAsString());
		assertEquals("PV-101 实木复合门", line.get("name").getAsString());
		assertEquals("1", line.get("count").getAsString());
		assertEquals("0", consumer("李四").get("measure_state").getAsString());
		Activity orders = JobDriver.more(main, "订单");
		JobDriver.click(orders, R.id.rb_order);
		ListView groups = waitList(orders, R.id.lv_order_groups);
		String code = group.get("order_code").getAsString(), listed = "";
		assertTrue(code, code.matches(new java.text.SimpleDateFormat("'PV'yyyyMM").format(new java.util.Date()) + "\\d{3}"));
		for (int i = 0; i < groups.getAdapter().getCount(); i++)
			listed += ((TextView) groups.getAdapter().getView(i, null, groups).findViewById(R.id.tv_customer_no)).getText() + " ";
		assertTrue(listed, listed.contains(code + " "));
	}

	/** Jobs 31 and 34: the factory quotes an order's line (报价) and exports it; the dealer's order list then offers 付款. */
	@Test
	public void factoryQuoteLetsTheDealerPay() throws Exception {
		JsonElement groups = server.get("order_group"), lines = server.get("orders");
		try {
			factory();
			Activity detail = openOrder();
			JobDriver.click(detail, R.id.btn_offer_price);
			ListView rows = waitList(detail, R.id.lv_order_info);
			shadowOf(rows).populateItems();
			((EditText) rows.findViewById(R.id.et_price)).setText("2580");
			JobDriver.click(detail, R.id.btn_confirm);
			JobDriver.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "报价").performClick();
			JobDriver.waitFor(() -> "2".equals(row("order_group", "id", "801").get("status").getAsString()));
			JobDriver.idle(200);
			shadowOf(rows).populateItems(); // back out of quote mode, the row shows the price just quoted
			assertEquals("2580.0", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_operate)).getText().toString());
			JobDriver.click(detail, R.id.btn_export); // marks the order viewed again, which leaves it quoted
			JobDriver.idle(500);
			assertEquals("2", row("order_group", "id", "801").get("status").getAsString());
			main = JobDriver.login(JobDriver.DEALER, JobDriver.DEALER_PWD);
			Activity orders = JobDriver.more(main, "订单");
			JobDriver.click(orders, R.id.rb_order);
			ListView lv = waitList(orders, R.id.lv_order_groups);
			assertEquals(View.VISIBLE, lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_pay).getVisibility());
		} finally {
			server.put("order_group", groups);
			server.put("orders", lines);
		}
	}

	/** Job 30: 测量单 → an order → 提交 → 付款: the deposit is a fifth of the order's total; the pay stand-in answers unpaid. */
	@Test
	public void depositPaymentStaysUnpaid() throws Exception {
		factory();
		Activity detail = measureOrder();
		JobDriver.click(detail, R.id.btn_send);
		Activity shopCar = JobDriver.follow(detail);
		JobDriver.click(shopCar, R.id.send_order);
		View info = dialog(shopCar, "UserInfoDlgFrag");
		((RadioButton) info.findViewById(R.id.rb_pay)).setChecked(true);
		tap(info, R.id.send);
		View pass = waitDialog(shopCar, "EnterPassDlgFrag");
		((EditText) pass.findViewById(R.id.et_pass)).setText(JobDriver.FACTORY_PWD);
		tap(pass, R.id.btn_ok);
		View pay = waitDialog(shopCar, "SelectPayTypeDlgFrag");
		assertEquals("订单总额：￥880", ((TextView) pay.findViewById(R.id.tv_order_sum)).getText().toString());
		assertEquals("应付金额：￥176", ((TextView) pay.findViewById(R.id.tv_order_pay)).getText().toString());
		ListView payTypes = (ListView) pay.findViewById(R.id.lv_pay_type);
		shadowOf(payTypes).performItemClick(0);
		JobDriver.idle(200);
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertEquals("0", row("order_group", "consumer_gid", "702").get("pay_status").getAsString());
	}

	/** Job 28: 订单 → 测量单 → an order → type a measurement → 保存 stores it on the server. */
	@Test
	public void measurementIsSaved() throws Exception {
		factory();
		Activity detail = measureOrder();
		ListView rows = (ListView) detail.findViewById(R.id.lv);
		shadowOf(rows).populateItems();
		((EditText) rows.getChildAt(0).findViewWithTag("401")).setText("900*2100");
		JobDriver.findText(detail.getWindow().getDecorView(), "保存").performClick();
		JobDriver.idle(500);
		assertTrue(consumer("王五").toString().contains("900*2100"));
		assertEquals("2", consumer("王五").get("measure_state").getAsString()); // measured
	}

	/** Job 31: 订单 → 订单 tab lists the factory orders; opening one shows its items and marks it viewed. */
	@Test
	public void factoryOrdersAreTracked() throws Exception {
		factory();
		Activity detail = openOrder();
		ListView lv = (ListView) detail.findViewById(R.id.lv_order_info);
		assertEquals(1, lv.getAdapter().getCount());
		// the row's columns, each seen: 品名, 尺寸, 颜色
		android.view.ViewGroup columns = (android.view.ViewGroup) lv.getChildAt(0).findViewById(R.id.ll_attrs);
		String[] shown = {"PV-101 实木复合门", "900*2100*40", "胡桃木"};
		for (int i = 0; i < shown.length; i++) {
			assertEquals(shown[i], ((TextView) columns.getChildAt(i).findViewById(R.id.et_value)).getText().toString());
			JobDriver.tapSeen(columns.getChildAt(i).findViewById(R.id.et_value));
		}
		assertEquals("1", row("order_group", "id", "801").get("status").getAsString());
	}

	/** Job 32: the factory starts production of the order's items from the detail screen. */
	@Test
	public void factoryStartsProduction() throws Exception {
		factory();
		Activity detail = openOrder();
		JobDriver.click(detail, R.id.btn_batch_operate);
		JobDriver.idle(500);
		assertEquals(1, row("orders", "id", "811").get("status").getAsInt());
	}

	/** Job 32: 报价 → type a price → 报价 → confirm stores the typed price on the server. */
	@Test
	public void factoryQuotesTheOrder() throws Exception {
		factory();
		Activity detail = openOrder();
		JobDriver.click(detail, R.id.btn_offer_price);
		ListView rows = waitList(detail, R.id.lv_order_info);
		JobDriver.idle(50);
		// on the phone the price field leaves each cell's value room: none is broken one character per line
		android.view.ViewGroup cells = (android.view.ViewGroup) rows.getChildAt(0).findViewById(R.id.ll_attrs);
		for (int i = 0; i < cells.getChildCount(); i++) {
			TextView value = (TextView) cells.getChildAt(i).findViewById(R.id.et_value);
			assertTrue(value.getText() + " in " + value.getLineCount() + " lines", value.getLineCount() <= 2);
		}
		JobDriver.tapSeen(rows.getChildAt(0).findViewById(R.id.et_price));
		((EditText) rows.getChildAt(0).findViewById(R.id.et_price)).setText("2580");
		View content = detail.findViewById(android.R.id.content); // the soft keyboard closes: the screen grows
		content.getLayoutParams().height = content.getHeight() + 1;
		content.requestLayout();
		JobDriver.idle(50);
		assertEquals("2580.0", ((TextView) detail.findViewById(R.id.tv_total_price)).getText().toString());
		JobDriver.click(detail, R.id.btn_confirm);
		View confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertNotNull(JobDriver.findText(confirm, "确定报价"));
		JobDriver.findText(confirm, "报价").performClick();
		JobDriver.idle(500);
		assertEquals(2580f, row("orders", "id", "811").get("price").getAsFloat(), 0f);
	}

	/** Job 33: an order_type 1 account's cart → 结算 → customer details → 下单 stores the order and opens the order list. */
	@Test
	public void customisedFurnitureOrder() throws Exception {
		assertTrue(customOrder() instanceof SJSHOrderListActivity);
		assertNotNull(row("orders", "gid", row("order_group", "name", "孙八").get("id").getAsString()));
		assertEquals(0, NewOrderService.getInstance().loadAll("pv_custom").size());
	}

	/** Job 33: 结算 → a group format with two choice groups keeps the choice made in each. */
	@Test
	public void customisedOrderKeepsEveryGroupsChoice() throws Exception {
		main = JobDriver.login("pv_custom", "cz6633");
		com.pelviren.kshow.dao.GroupFormatCategoryService.getInstance().save(
				new com.pelviren.kshow.model.GroupFormatCategory(null, "pv_custom", "421", 432, "执手锁", "锁具"));
		android.widget.AbsListView rows = settlementRows();
		rows.getChildAt(0).findViewById(R.id.et_unit_price_click).performClick(); // 整套门
		ListView groups = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_meaterial);
		JobDriver.idle(50);
		for (int g = 0; g < 2; g++)
			((android.view.ViewGroup) groups.getChildAt(g).findViewById(R.id.gv_order_material)).getChildAt(0).findViewById(R.id.cb_material_select).performClick();
		String[] gids = ((OrderGroupFormat) rows.getAdapter().getItem(0)).getGids().split(",");
		java.util.Arrays.sort(gids);
		assertEquals("[431, 432]", java.util.Arrays.toString(gids));
	}

	/** Job 33: 结算 → a typed amount shows in the total row at once. */
	@Test
	public void customisedOrderTotalFollowsATypedAmount() throws Exception {
		main = JobDriver.login("pv_custom", "cz6633");
		GroupFormatService.getInstance().save(new OrderGroupFormat(null, "pv_custom", "1", 901, "", "-1", "合计", "0", "0", "0", 0, 0, 0));
		GroupFormatService.getInstance().save(new OrderGroupFormat(null, "pv_custom", "1", 902, "0", "0", "木作", "35", "35", "2", 0, 0, 0));
		android.widget.AbsListView rows = settlementRows();
		((EditText) rows.getChildAt(2).findViewById(R.id.et_amount)).setText("2"); // 木作 at 35
		assertEquals(70, ((OrderGroupFormat) rows.getAdapter().getItem(0)).getAmount(), 0.001);
		assertEquals("70.0", ((EditText) rows.getChildAt(0).findViewById(R.id.et_amount)).getText().toString());
	}

	/** Job 33: 我的订单 → an order → 结算 → change the customer → 下单 updates the group. */
	@Test
	public void customisedOrderIsEdited() throws Exception {
		Activity list = customOrder();
		ListView lv = waitList(list, R.id.lv_order_groups);
		String gid = row("order_group", "name", "孙八").get("id").getAsString();
		int i = 0;
		while (((OrderGroupPo) lv.getAdapter().getItem(i)).getId() != Integer.parseInt(gid)) i++;
		shadowOf(lv).performItemClick(i);
		Activity detail = JobDriver.follow(list);
		assertTrue(detail instanceof SJSHOrderDetailActivity);
		waitList(detail, R.id.lv_order);
		JobDriver.click(detail, R.id.tv_to_settlement);
		Activity edit = JobDriver.follow(detail);
		assertTrue(edit instanceof CustomizeUpdateOrderActivity);
		JobDriver.idle(500);
		assertEquals("孙八", ((EditText) edit.findViewById(R.id.et_client)).getText().toString());
		type(edit, R.id.et_client, "孙九");
		JobDriver.click(edit, R.id.btn_order);
		JobDriver.waitFor(finished(edit));
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("孙九", row("order_group", "id", gid).get("name").getAsString());
	}

	/** Job 32: the factory ships a produced order with logistics text; 物流 on the order list shows it. */
	@Test
	public void factoryShipsWithLogistics() throws Exception {
		factory();
		Activity detail = openOrder();
		JobDriver.click(detail, R.id.btn_batch_operate);
		JobDriver.idle(500);
		ListView rows = waitList(detail, R.id.lv_order_info);
		shadowOf(rows).populateItems();
		rows.getChildAt(0).findViewById(R.id.cb_select).performClick();
		JobDriver.idle(50);
		assertEquals("批量发货", ((TextView) detail.findViewById(R.id.btn_batch_operate)).getText().toString());
		JobDriver.click(detail, R.id.btn_batch_operate);
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((EditText) pop.findViewById(R.id.et_content)).setText("顺丰 SF100200");
		tap(pop, R.id.btn_send);
		JobDriver.idle(500);
		assertEquals(2, row("orders", "id", "811").get("status").getAsInt());
		ListView groups = (ListView) orderList.findViewById(R.id.lv_order_groups);
		groups.getAdapter().getView(0, null, groups).findViewById(R.id.tv_logistics_and_process).performClick();
		Activity logistics = JobDriver.follow(orderList);
		ListView lv = waitList(logistics, R.id.lv_logitistic);
		View item = lv.getAdapter().getView(0, null, lv);
		assertEquals("顺丰 SF100200", ((TextView) item.findViewById(R.id.tv_logotistic_info)).getText().toString());
	}

	private Activity customOrder() throws Exception {
		main = JobDriver.login("pv_custom", "cz6633");
		Activity show = addToCart();
		JobDriver.click(show, R.id.iv_shop_car);
		Activity cart = JobDriver.follow(show);
		assertTrue(cart instanceof SJSHCartActivity);
		JobDriver.click(cart, R.id.cb_select);
		JobDriver.click(cart, R.id.tv_to_settlement);
		Activity settle = JobDriver.follow(cart);
		type(settle, R.id.et_client, "孙八");
		type(settle, R.id.et_phone, "13900000041");
		JobDriver.click(settle, R.id.btn_order);
		return JobDriver.follow(settle);
	}

	private Activity addToCart() throws Exception {
		ProductShowActivity.products.clear();
		ProductShowActivity.products.addAll(ProductService.getInstance().loadAll());
		BaseActivity.productPosition = 0;
		Intent i = new Intent(main, ProductShowActivity.class).putExtra("activityName", "product");
		Activity show = Robolectric.buildActivity(ProductShowActivity.class, i).setup().get();
		JobDriver.idle(1000);
		JobDriver.click(show, R.id.tv_add_car);
		return show;
	}

	/** Puts a product into the cart, selects it and returns the rows of its 结算 screen. */
	private android.widget.AbsListView settlementRows() throws Exception {
		Activity show = addToCart();
		JobDriver.click(show, R.id.iv_shop_car);
		Activity cart = JobDriver.follow(show);
		JobDriver.click(cart, R.id.cb_select);
		JobDriver.click(cart, R.id.tv_to_settlement);
		android.widget.AbsListView rows = (android.widget.AbsListView) JobDriver.follow(cart).findViewById(R.id.gv_settlement);
		JobDriver.idle(50);
		return rows;
	}

	private Activity measureOrder() throws Exception {
		Activity orders = JobDriver.more(main, "订单");
		JobDriver.click(orders, R.id.rb_measure);
		ListView lv = waitList(orders, R.id.lv_measure_size);
		int i = 0;
		while (!"王五".equals(nameAt(lv, i))) i++; // a sale order's measurements may list 李四 too
		shadowOf(lv).performItemClick(i);
		Activity detail = JobDriver.follow(orders);
		assertTrue(detail instanceof MeasureDetailActivity);
		return detail;
	}

	private Activity sendSaleOrder() throws Exception {
		Activity orders = JobDriver.more(main, "订单");
		ListView lv = waitList(orders, R.id.lv_sale_orders);
		int i = 0;
		while (!"李四".equals(nameAt(lv, i))) i++;
		shadowOf(lv).performItemClick(i);
		Activity sale = JobDriver.follow(orders);
		assertTrue(sale instanceof SaleDetailActivity);
		JobDriver.click(sale, R.id.btn_order);
		Activity shopCar = JobDriver.follow(sale);
		assertTrue(shopCar instanceof ShopCarActivity2);
		// Every attribute of the sale's lines, 品名 and 数量 included, belongs to its line.
		for (NewOrderFormatAdapterPo po : (List<NewOrderFormatAdapterPo>) shopCar.getIntent().getSerializableExtra("allOrders"))
			for (NewOrderAttr attr : po.getAttrs()) assertEquals(po.getOrder().getSid(), attr.getOid());
		JobDriver.tapSeen(shopCar.findViewById(R.id.send_order));
		return shopCar;
	}

	private static String nameAt(ListView lv, int i) {
		View row = lv.getAdapter().getView(i, null, lv);
		return ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
	}

	private Activity openOrder() throws Exception {
		Activity orders = orderList = JobDriver.more(main, "订单");
		JobDriver.click(orders, R.id.rb_order);
		ListView lv = waitList(orders, R.id.lv_order_groups);
		shadowOf(lv).performItemClick(0);
		final Activity detail = JobDriver.follow(orders);
		assertTrue(detail instanceof OrderDetailActivity2);
		waitList(detail, R.id.lv_order_info);
		return detail;
	}

	private static ListView waitList(Activity a, int id) throws Exception {
		final ListView lv = (ListView) a.findViewById(id);
		JobDriver.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return lv.getAdapter() != null && lv.getAdapter().getCount() > 0;
			}
		});
		return lv;
	}

	private static View dialog(Activity a, String tag) {
		Fragment f = a.getFragmentManager().findFragmentByTag(tag);
		assertNotNull(tag, f);
		return f.getView();
	}

	private static View waitDialog(final Activity a, final String tag) throws Exception {
		JobDriver.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				Fragment f = a.getFragmentManager().findFragmentByTag(tag);
				return f != null && f.getView() != null;
			}
		});
		return dialog(a, tag);
	}

	private static Callable<Boolean> finished(final Activity a) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return a.isFinishing();
			}
		};
	}

	private static void tap(View root, int id) {
		root.findViewById(id).performClick();
		JobDriver.idle(50);
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private JsonObject consumer(String name) {
		return row("consumer_orders", "name", name);
	}

	private JsonObject row(String table, String key, String value) {
		for (JsonElement e : server.get(table).getAsJsonArray()) {
			JsonObject o = e.getAsJsonObject();
			if (o.has(key) && o.get(key).isJsonPrimitive() && value.equals(o.get(key).getAsString())) return o;
		}
		return null;
	}

}
