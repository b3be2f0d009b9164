/*
 * Binds a list of products to grid cells, showing each product's name, thumbnail, unit-based price
 * text, trial days, corner mark, client attribution and a batch-selection checkbox. The
 * constructor captures the user type, whether the host activity allows price editing, and the
 * cached client list, and getView reads all three on every bind. A cell's edit button opens a
 * dialog. Confirming it sends a GET request through VolleyUtil, and on a "yes" reply the adapter
 * replaces the local client price record and rebinds. refreshView updates only the checkbox of one
 * on-screen cell, without a full rebind.
 */
package com.pelviren.kshow.list.product;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelviren.kshow.AppConstants;
import com.pelviren.kshow.KshowDataCenter;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.dao.ClientProductPriceService;
import com.pelviren.kshow.list.ShowListActivity;
import com.pelviren.kshow.manager.entity.PriceCalcResult;
import com.pelviren.kshow.model.ClientProductPrice;
import com.pelviren.kshow.model.Product;
import com.pelviren.kshow.model.User;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.util.CornerMarkUtil;
import com.pelviren.kshow.util.DateUtil;
import com.pelviren.kshow.util.SharedPreferencesTool;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow.view.CornerMarkTextView;
import com.pelviren.kshow2.R;
import com.pelviren.kshow3.bean.ClientInfoBean;

import java.util.List;

public class ProductAdapter extends BaseAdapter {

	private Activity activity;
	private DisplayImageOptions options;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private List<Product> products;
	/**
	 * Batch-selection mode flag; when true, getView shows the grey cover and the checkbox on every
	 * cell.
	 */
	private Boolean selectState;
	private GridView gridView;
	private PriceCalcResult priceCalcResult;
	/**
	 * User type, read once at construction; getView compares it to "1" to choose the two-price
	 * layout.
	 */
	private String type;
	/**
	 * Stays false unless the host is a ShowListActivity whose canEditPrice returns true.
	 */
	private boolean editPrice;
	/**
	 * Loaded once from shared preferences in the constructor and searched by getClintName; it may
	 * be null.
	 */
	List<ClientInfoBean.ClientInfo> clientInfos;

	public ProductAdapter(DisplayImageOptions options, Activity activity, List<Product> products, Boolean selectState, GridView gridView) {
		this.type = MyApplication.getApp().getUser_2().getType();
		this.options = options;
		this.activity = activity;
		this.products = products;
		this.selectState = selectState;
		this.gridView = gridView;
		if (activity instanceof ShowListActivity) {
			editPrice = ((ShowListActivity) activity).canEditPrice();
		}
		// spTool is declared further down, but it must be assigned here before clientInfos can be
		// loaded through it.
		spTool = new SharedPreferencesTool(activity);
		clientInfos = spTool.loadClientInfoBean();
	}

	@Override
	public int getCount() {
		// A null list counts as zero items, so the grid can be built before any data arrives.
		return products == null ? 0 : products.size();
	}

	/**
	 * Appends into the list instance the adapter already holds, which is the caller's list, not a
	 * copy; with no list yet, it adopts the given one.
	 */
	public void addAll(List<Product> products) {
		if (this.products != null) {
			this.products.addAll(products);
		} else {
			replaceAll(products);
		}
		notifyDataSetChanged();
	}

	public void setSelectState(boolean state) {
		this.selectState = state;
		this.notifyDataSetChanged();
	}

	/**
	 * Keeps the given reference itself, so later changes to that list show on the next notify.
	 */
	public void replaceAll(List<Product> products) {
		this.products = products;
		notifyDataSetChanged();
	}

	@Override
	public Product getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever items are inserted or removed.
		return position;
	}

	SharedPreferencesTool spTool;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Holder pattern: a new view inflates the layout and caches its child lookups in the tag,
		// and a recycled view reuses that holder.
		MyViewHolder viewHodler = null;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.grid_product_item, parent, false);
			viewHodler = new MyViewHolder();
			viewHodler.productNameView = (TextView) convertView.findViewById(R.id.product_name_text);
			viewHodler.productPriceView = (TextView) convertView.findViewById(R.id.product_price);
			viewHodler.productSalePriceView = (TextView) convertView.findViewById(R.id.product_price_sale);
			viewHodler.image = (ImageView) convertView.findViewById(R.id.list_image);
			viewHodler.myProgressBar = (ProgressBar) convertView.findViewById(R.id.progress);
			viewHodler.ckbSelect = (CheckBox) convertView.findViewById(R.id.ckb_select);// 底下的选择框,批量编辑用
			viewHodler.itemCover = convertView.findViewById(R.id.item_cover);// 选择状态下罩在item上的灰色遮罩
			viewHodler.btnEditPrice = (Button) convertView.findViewById(R.id.btn_edit_price);
			viewHodler.tvTrialTime = (TextView) convertView.findViewById(R.id.tv_trial_time);
			viewHodler.cmTextView = (CornerMarkTextView) convertView.findViewById(R.id.cm_tv);
			viewHodler.tvAttribution = (TextView) convertView.findViewById(R.id.tv_attribution);
			convertView.setTag(viewHodler);
		} else {
			viewHodler = (MyViewHolder) convertView.getTag();
		}
		// Positions past the list end skip binding, so a recycled view keeps whatever it showed
		// before.
		if (position < products.size()) {
			final Product product = products.get(position);
			// 1内容提供者 2渠道商  0 客户
			if (KshowDataCenter.app.getUser_2().getType().equals("0")) {
				// The attribution label applies only to client-type users ("0") and products in
				// category "777777" or the room CC category; every branch sets visibility
				// explicitly, because recycled views keep their old state.
				if (product.getCid().equals("777777") || product.getCid().equals(AppConstants.Room.ROOM_CC_CATEGORY_ID)) {
					if (StringUtils.isStringEmpty(product.getClientId())) {
						viewHodler.tvAttribution.setVisibility(View.GONE);
					} else if (product.getClientId().equals(KshowDataCenter.app.getUser_2().getUid()) || product.getClientId().equals("0")) {
						viewHodler.tvAttribution.setText("厂家");
                        viewHodler.tvAttribution.setVisibility(View.VISIBLE);
					} else {
						String coustomerName = getClintName(product.getClientId());
						if (StringUtils.isStringEmpty(coustomerName)) {
                            viewHodler.tvAttribution.setVisibility(View.GONE);
                        } else {
                            viewHodler.tvAttribution.setText(coustomerName);
                            viewHodler.tvAttribution.setVisibility(View.VISIBLE);
                        }

					}
				} else {
                    viewHodler.tvAttribution.setVisibility(View.GONE);
                }
			} else {
                viewHodler.tvAttribution.setVisibility(View.GONE);
            }
			/* 处理角标 */
			CornerMarkUtil.handleCornerMark(product.getMark(), viewHodler.cmTextView);

			// Trial text is the try_out string, then DateUtil.getDay2 of the trial end time, then
			// the day string.
			if ("1".equals(product.getIsTrial())) {
				viewHodler.tvTrialTime.setVisibility(View.VISIBLE);
				viewHodler.tvTrialTime.setText(activity.getString(R.string.try_out) + DateUtil.getDay2(product.getTrialEndTime())
						+ activity.getString(R.string.day));
			} else {
				viewHodler.tvTrialTime.setVisibility(View.GONE);
			}
			viewHodler.productNameView.setText(product.getName());
			String unit = product.getUnit();
			String munit;
			// Unit codes "0", "1" and "2" map to meter, unit and count pricing; any other value,
			// null included, falls to meterPay2. Calling equals on the constant avoids a null
			// dereference.
			if ("0".equals(unit)) {
				munit = activity.getString(R.string.meterPay);
			} else if ("1".equals(unit)) {
				munit = activity.getString(R.string.unitPay);
			} else if ("2".equals(unit)) {
				munit = activity.getString(R.string.countPay);
			} else {
				munit = activity.getString(R.string.meterPay2);
			}

			// Preference read on every bind, default false; it only controls the provider-price
			// line for type "1" users.
			boolean showPrice = MyApplication.getApp().getSpTool().getBoolean("showPrice", false);
			// Type "1" shows the retail price from KshowDataCenter in the sale view and the
			// provider price in the second view. Every other type shows the product's own price in
			// the sale view and hides the second view.
			if ("1".equals(type)) {
				String price = StringUtils.processPriceStr(activity.getString(R.string.provide_price), product.getPrice(),munit);
				Spanned spanned = Html.fromHtml(price);
                String price2 = StringUtils.processPriceStr("￥", KshowDataCenter.getRetailProductPrice(product), munit);
				viewHodler.productSalePriceView.setText(Html.fromHtml(price2));
				viewHodler.productPriceView.setText(spanned);
				if(!showPrice) {
					viewHodler.productPriceView.setVisibility(View.GONE);
				} else {
					viewHodler.productPriceView.setVisibility(View.VISIBLE);
				}
			} else {
				String price = StringUtils.processPriceStr("￥", product.getPrice(),munit);
				Spanned spanned = Html.fromHtml(price);
				viewHodler.productSalePriceView.setText(spanned);
				viewHodler.productPriceView.setVisibility(View.GONE);

			}

			if (this.selectState) {// 批量编辑状态，应该显示选择框
				viewHodler.itemCover.setVisibility(View.VISIBLE);
				viewHodler.ckbSelect.setVisibility(View.VISIBLE);
				// The checkbox mirrors the product's selection flag in both branches, so a
				// recycled cell never carries over another product's tick.
				if (product.getIsSelect()) {
					viewHodler.ckbSelect.setChecked(true);
				} else {
					viewHodler.ckbSelect.setChecked(false);
				}
			} else {
				viewHodler.itemCover.setVisibility(View.GONE);
				viewHodler.ckbSelect.setVisibility(View.GONE);
			}

			// 设置图片
			if (null == viewHodler.image.getTag() || !viewHodler.image.getTag().equals(product.getThumbUrl())) {
				viewHodler.image.setTag(product.getThumbUrl());
				imageLoader.displayImage(product.getThumbUrl(), viewHodler.image, options);
			}

			if (editPrice) {
				viewHodler.btnEditPrice.setVisibility(View.VISIBLE);
				// A fresh listener is created on each bind and captures this row's product, so a
				// recycled button edits the product it currently shows.
				viewHodler.btnEditPrice.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showEditPriceDialog(product);
					}
				});
			}

		}

		return convertView;
	}

	/**
	 * Parses a price string to float and falls back to 0 when parsing throws. For example, "12.5"
	 * gives 12.5f, while "abc" or null gives 0f.
	 */
	public static float formatPrice(String salePrice){
		float pricef = 0f;
		try {
			pricef = Float.valueOf(salePrice);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pricef;
	}
	/**
	 * 修改商品价格
	 *
	 * @param product
	 */
	private void showEditPriceDialog(final Product product) {
		// The retail price currently in effect becomes the dialog's starting text.
		final String salePrice = KshowDataCenter.getRetailProductPrice(product);

		final AlertDialog dialog = new AlertDialog.Builder(activity).create();
		// The dialog is shown before its window content is replaced. Clearing
		// FLAG_ALT_FOCUSABLE_IM lets the soft keyboard open for the EditText inside a custom
		// AlertDialog window.
		dialog.show();

		Window window = dialog.getWindow();
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setContentView(R.layout.dialog_pasword);

		// The password dialog layout is reused; its password field serves as the price input.
		final EditText etPrice = (EditText) window.findViewById(R.id.et_password);
		etPrice.setText(salePrice);
		Button btnCancel = (Button) window.findViewById(R.id.btn_cancle);
		Button btnConfirm = (Button) window.findViewById(R.id.btn_confirm);

		TextView tvTitle = (TextView) window.findViewById(com.pelviren.custom.R.id.tv_title);
		tvTitle.setText(activity.getString(R.string.modify_product_price));

		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The entered text is passed through unchanged, and the request starts after the
				// dialog closes.
				dialog.dismiss();
				String newPrice = etPrice.getText().toString();
				updateClientProductPrice(product, newPrice);
			}
		});
	}

	private void updateClientProductPrice(final Product product, final String newPrice) {
		User user = MyApplication.getApp().getUser_2();

		final ClientProductPrice clientProductPrice = new ClientProductPrice();
		// The record is keyed by the user's sid as client id and the product's sid as pid.
		clientProductPrice.setClientId(user.getSid());
		clientProductPrice.setPrice(newPrice);
		clientProductPrice.setPid(product.getSid());
		// The fields are sent as query parameters appended to the command URL.
		String paramStr = "&pid="+clientProductPrice.getPid()+"&client_id="+clientProductPrice.getClientId()+"&price="+clientProductPrice.getPrice();
		String url = user.getServerUrl() + "/?r=AppKshow2/index&cmd=updateSingleClientProductPrice" + paramStr;
		VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
			@Override
			public void success(String response) {
				// Success requires a non-empty response containing "yes"; anything else shows the
				// failure toast.
				if(!TextUtils.isEmpty(response) && response.contains("yes")) {
					Toast.makeText(activity, R.string.modify_success, Toast.LENGTH_SHORT).show();
					// Deleting before saving keeps a single local record per pid and client pair.
					// The notify that follows rebinds the visible cells so their prices are
					// recomputed.
					ClientProductPriceService.getInstance().deleteByPidAndClientId(clientProductPrice.getPid(),clientProductPrice.getClientId());
					ClientProductPriceService.getInstance().save(clientProductPrice);
					notifyDataSetChanged();
				} else {
					Toast.makeText(activity, R.string.modify_failed, Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void failed(VolleyError error) {
				// A network error gives the same toast as a rejected update, and no local record
				// changes.
				Toast.makeText(activity, R.string.modify_failed, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void refreshView(int index) {
		// Grid children are counted from the first visible row, so an adapter index maps to child
		// index minus that offset. For example, with 10 first visible, index 12 maps to child 2.
		int visibaleCount = gridView.getFirstVisiblePosition();
		View view = gridView.getChildAt(index - visibaleCount);
		// 不在可见范围内的项没有对应的View
		if (null != view) {
			// Only the checkbox is synced from the product's selection flag; the rest of the cell
			// is left as it is.
			MyViewHolder tag = (MyViewHolder) view.getTag();
			if (this.products.get(index).getIsSelect()) {
				tag.ckbSelect.setChecked(true);
			} else {
				tag.ckbSelect.setChecked(false);
			}
		}
	}

	/**
	 * Linear search that returns the username of the first client whose id matches, or "" when
	 * nothing matches or no client list was loaded.
	 */
	private String getClintName(String clintId) {
		String name = "";
		if (null != clientInfos) {
			for (ClientInfoBean.ClientInfo clintInfo : clientInfos) {
				if (clintInfo.getId().equals(clintId)) {
					name = clintInfo.getUsername();
					break;
				}
			}
		}
		return name;
	}

	/**
	 * Caches one cell's child views so getView looks them up only once per inflated view.
	 */
	public class MyViewHolder {
		// 标签名称
		TextView productNameView;
		ImageView image;
		// 预览图的例行进度
		ProgressBar myProgressBar;
		TextView productPriceView;
		TextView productSalePriceView;

		// 批量编辑用
		CheckBox ckbSelect;
		// item底下罩着会取到这个
		public View itemCover;

		Button btnEditPrice;

		TextView tvTrialTime;
		CornerMarkTextView cmTextView;
		TextView tvAttribution;

	}
}
