/*
 * Hosts four tabbed fragments (cart, sale, measure, order) in one container, driven by a radio
 * group. Each checked change calls switchTab, which hides every known fragment in one transaction
 * and then shows the chosen one, adding it first if needed, tagged by a class simple name. A tab
 * can be requested from outside through the application's switch-tab value, which onResume
 * consumes, or the screen can open on the cart through the isShopCar extra. The search bar is
 * visible only while the order fragment is shown, and payment, logistics and search calls are
 * forwarded to that fragment.
 */
package com.pelviren.kshow.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.model.OrderFormat;
import com.pelviren.kshow.order2.EnterPassDlgFrag;
import com.pelviren.kshow.util.KshowUtil;
import com.pelviren.kshow.util.ModuleStatisticsRequest;
import com.pelviren.kshow.util.SharedPreferencesTool;
import com.pelviren.kshow.web.H5Activity;
import com.pelviren.kshow2.R;

public class ConsumerOrderActivity extends BaseActivity {

	/**
	 * Tab indices used by switchTab; onSwitchTabEvent maps the same numbers 0 to 3 to radio
	 * buttons.
	 */
	public static final int TAB_CART = 0;
	public static final int TAB_SALE = 1;
	public static final int TAB_MEASURE = 2;
	public static final int TAB_ORDER = 3;

	@ViewInject(R.id.rg_tab)
	private RadioGroup rgTab;
	@ViewInject(R.id.ll_search_layout)
	private LinearLayout llSearchLayout;
	@ViewInject(R.id.edit_text_search)
	private EditText etSearch;
	@ViewInject(R.id.btn_order_to_cc)
	private Button btnOrderToCC;

	/**
	 * Cached fragment references stay null until their tab is first shown, and hideAllFragment
	 * hides only the non-null ones.
	 */
	private OrderFragment orderFragment;
	private ShopCarFragment shopCarFragment;
	private SaleFragment saleFragment;
	private MeasureFragment measureFragment;
	private FragmentManager fragmentManager;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consumer_order);
		ViewUtils.inject(this);
		fragmentManager = getSupportFragmentManager();
		// The listener must be set before processLogic, because processLogic picks the first tab
		// by checking a radio button.
		setListener();
		processLogic();
		ModuleStatisticsRequest.statistics(getResources().getString(com.pelviren.custom.R.string.order));

		new SharedPreferencesTool(this);

		btnOrderToCC.setVisibility(View.GONE);
	}

	protected void onResume(){
		super.onResume();
		// -1 means no pending request; it is reset after use so the requested tab is applied once,
		// not on every resume.
		if (app.getSwitchTab() != -1) {
			onSwitchTabEvent(app.getSwitchTab());
			app.setSwitchTab(-1);
		}
	}


	private void processLogic() {
		boolean isShopCar = getIntent().getBooleanExtra("isShopCar", false);
		if (isShopCar) {
			rgTab.check(R.id.rb_cart);
			switchTab(TAB_CART);
		} else {
			// There is no explicit switchTab here: showing the sale tab depends on the
			// checked-change listener reacting to this check.
			rgTab.check(R.id.rb_sale);
		}
	}

	public void setListener() {
		rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.rb_cart) {
					switchTab(TAB_CART);
				} else if (checkedId == R.id.rb_sale) {
					switchTab(TAB_SALE);
				} else if (checkedId == R.id.rb_measure) {
					switchTab(TAB_MEASURE);
				} else if (checkedId == R.id.rb_order) {
					switchTab(TAB_ORDER);
				}
			}
		});

	}

	/**
	 * Fragments are added once and afterwards only hidden or shown, so each keeps its state across
	 * tab changes. Looking them up by tag instead of trusting the fields also finds fragments the
	 * FragmentManager restored after the activity was recreated.
	 */
	public void switchTab(int current) {
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		hideAllFragment(fragmentTransaction);

		switch (current) {
		case TAB_CART:
			String className = ShopCarFragment.class.getSimpleName();
			shopCarFragment = (ShopCarFragment) fragmentManager.findFragmentByTag(className);
			if(shopCarFragment == null){
				shopCarFragment = new ShopCarFragment();
				fragmentTransaction.add(R.id.fl_container, shopCarFragment, className);
			} else {
				fragmentTransaction.show(shopCarFragment);
			}
			break;
		case TAB_SALE:
			String saleClsName = SaleFragment.class.getSimpleName();
			saleFragment = (SaleFragment) fragmentManager.findFragmentByTag(saleClsName);
			if(saleFragment == null){
				saleFragment = new SaleFragment();
				fragmentTransaction.add(R.id.fl_container, saleFragment, saleClsName);
			} else {
				fragmentTransaction.show(saleFragment);
			}
			break;
		case TAB_MEASURE:
			String measureClsName = MeasureFragment.class.getSimpleName();
			measureFragment = (MeasureFragment) fragmentManager.findFragmentByTag(measureClsName);
			if(measureFragment == null){
				measureFragment = new MeasureFragment();
				fragmentTransaction.add(R.id.fl_container, measureFragment, measureClsName);
			} else {
				fragmentTransaction.show(measureFragment);
			}
			break;
		case TAB_ORDER:
			showOrderFragment(fragmentTransaction);
			break;
		// An unknown index commits a transaction that only hides the fragments and the search bar.
		default:
			break;
		}

		 fragmentTransaction.commit();
	}

	/*判断有无网络、有无客户价格权限、并在无权限时弹出申请对话框*/
	private void showOrderFragmentByCondition(FragmentTransaction fragmentTransaction) {
			//离线时显示
			if(!KshowUtil.hasNet(this)){
				showOrderFragment(fragmentTransaction);
			}else{
				//用户类型为"0"时直接显示
				if ("0".equals(getUser_2().getType())){
					showOrderFragment(fragmentTransaction);
				}else{
					//已输入客户价格密码则显示，否则弹框输入密码
					if(app.isClientPriceEntered()){
						showOrderFragment(fragmentTransaction);
					}else{
						EnterPassDlgFrag enterPassDlgFrag = EnterPassDlgFrag.newInstance();
						enterPassDlgFrag.show(getFragmentManager(), "EnterPassDlgFrag");
					}
				}
			}
	}

	private void showOrderFragment(FragmentTransaction fragmentTransaction) {
		/*OrderFragment*/
		String orderClsName = OrderFormat.class.getSimpleName();
		orderFragment = (OrderFragment) fragmentManager.findFragmentByTag(orderClsName);
		if(orderFragment == null){
			orderFragment = new OrderFragment();
			fragmentTransaction.add(R.id.fl_container, orderFragment, orderClsName);
		} else {
			fragmentTransaction.show(orderFragment);
		}
		// Each time the order tab is shown, both the search field and the fragment's own search
		// text are cleared.
		etSearch.setText("");
		orderFragment.clearSearchText();
		llSearchLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * This variant is for callers outside the tab listener: it opens and commits its own
	 * transaction and leaves the radio group's checked button unchanged.
	 */
	public void showOrderFragment() {
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		hideAllFragment(fragmentTransaction);
		showOrderFragment(fragmentTransaction);
		fragmentTransaction.commit();
	}

	public void hideAllFragment(FragmentTransaction fragmentTransaction) {
		if (shopCarFragment != null) {
			fragmentTransaction.hide(shopCarFragment);
		}
		if (saleFragment != null) {
			fragmentTransaction.hide(saleFragment);
		}
		if (measureFragment != null) {
			fragmentTransaction.hide(measureFragment);
		}
		if (orderFragment != null) {
			fragmentTransaction.hide(orderFragment);
		}

		// The search bar is hidden here and shown again only in showOrderFragment, which ties it
		// to the order tab.
		llSearchLayout.setVisibility(View.GONE);
	}

	/**
	 * Delegates to the order fragment, so the order tab must have been shown at least once; until
	 * then the field is null.
	 */
	public void handlePay(int postion) {
		this.orderFragment.handlePay(postion);
	}

	public void showLogisticsDialog(String gid) {
		orderFragment.showLogisticsDialog(gid);
	}

	/**
	 * Only checks a radio button; the fragment switch itself happens in the listener set by
	 * setListener. Values outside 0 to 3 are ignored.
	 */
	public void onSwitchTabEvent(int tab) {
		switch (tab) {
		case 0:
			rgTab.check(R.id.rb_cart);
			break;
		case 1:
			rgTab.check(R.id.rb_sale);
			break;
		case 2:
			rgTab.check(R.id.rb_measure);
			break;
		case 3:
			rgTab.check(R.id.rb_order);
			break;
		default:
			break;
		}
	}

	@OnClick({ R.id.btn_order_to_cc, R.id.btn_search_all })
	public void searchOrder(View view) {
		switch (view.getId()) {
		// Opens the page in H5Activity, passing the address and title as intent extras; the button
		// is hidden in onCreate, so this branch runs only if something makes it visible.
		case R.id.btn_order_to_cc:{
			Intent intent = new Intent(this,H5Activity.class);

			String url = "http://203.0.113.10/demo_mini_alum/?r=CustomerLogin";
			Log.i("url",url);

			intent.putExtra("url",url);
			intent.putExtra("title","下单到门窗");

			startActivity(intent);
			break;
			}
		case R.id.btn_search_all: {
			String searchText = etSearch.getText().toString();
			// The search text is forwarded only while the order fragment exists and is visible;
			// otherwise the click does nothing.
			if (orderFragment != null && orderFragment.isVisible()) {
				orderFragment.searchOrder(searchText);
			}
			break;
		}
		}
	}

}
