/*
 * Backs the color grid with recycled cells, each showing a Color's name, thumbnail and price text
 * for its unit. The user type, read once at construction, chooses the price layout: type "1" shows
 * a supply price plus a retail price, and every other type shows one price. When the host is a
 * ShowListActivity that allows it, each cell shows an edit button. The button opens a dialog
 * prefilled with the retail price; confirming posts the new price as JSON to the user's server. On
 * a reply containing "yes", the stored client price for that color is replaced and the grid
 * redraws. The colors list is the caller's own instance, so the caller's changes show after a
 * notify.
 */
package com.pelviren.kshow.list.color;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelviren.kshow.KshowDataCenter;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.dao.ClientColorPriceService;
import com.pelviren.kshow.entity.UpdateClientColorPriceWrap;
import com.pelviren.kshow.list.ShowListActivity;
import com.pelviren.kshow.model.ClientColorPrice;
import com.pelviren.kshow.model.Color;
import com.pelviren.kshow.model.User;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.util.GsonUtil;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow2.R;

import java.util.List;

public class ColorListAdapter extends BaseAdapter {

    private List<Color> colors;

    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    private Activity activity;
    
    /**
     * Read once when the adapter is built, so a later change of user type needs a new adapter.
     */
    private String type = MyApplication.getApp().getUser_2().getType();
    
    private boolean editPrice;
    
    public ColorListAdapter(List<Color> colors, ImageLoader imageLoader,DisplayImageOptions options,
    		Activity activity) {
        this.colors = colors;
        this.imageLoader = imageLoader;
        this.activity = activity;
        this.options = options;
        // For any other host activity editPrice stays false and no edit button is shown.
        if(activity instanceof ShowListActivity){
        	editPrice = ((ShowListActivity)activity).canEditPrice();
        }
    }

    @Override
    public int getCount() {
        return colors == null ? 0 : colors.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.grid_color_item, parent, false);
            holder = new ViewHolder();
            holder.txt = (TextView) convertView.findViewById(R.id.text_list);
            holder.image = (ImageView) convertView.findViewById(R.id.image_list);
            // The id is set only when a cell is first inflated, so a recycled cell keeps the id of
            // the position it was created for.
            holder.image.setId(position);
            holder.myProgressBar = (ProgressBar) convertView.findViewById(R.id.progress_list);
            holder.tvPay = (TextView) convertView.findViewById(R.id.text_pay);
            holder.tvPaySale = (TextView) convertView.findViewById(R.id.text_pay_sale);
            holder.btnEditPrice = (Button)convertView.findViewById(R.id.btn_edit_price);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Color color = colors.get(position);
        holder.txt.setText(color.getName());

        String unit = color.getUnit();
        String munit;
        // Unit codes "0", "1" and "2" pick specific labels; any other value, including null, falls
        // to meterPay2. The equals call on the literal avoids a null dereference.
        if("0".equals(unit)){
            munit = activity.getString(R.string.meterPay);
        }else if("1".equals(unit)){
            munit = activity.getString(R.string.unitPay);
        }else if("2".equals(unit)){
            munit = activity.getString(R.string.countPay);
        }else {
            munit = activity.getString(R.string.meterPay2);
        }
		// The price visibility preference defaults to false when it was never saved.
		boolean showPrice = MyApplication.getApp().getSpTool().getBoolean("showPrice", false);

        // For type "1", tvPaySale shows the retail price from KshowDataCenter and tvPay shows the
        // supply price only when showPrice is on. For other types, tvPaySale gets the color's own
        // price and tvPay is always hidden.
        if("1".equals(type)){
            String price = StringUtils.processPriceStr(activity.getString(R.string.provide_price),color.getPrice(), munit);
            Spanned priceStr = Html.fromHtml(price);
            String retailPrice = StringUtils.processPriceStr("￥",KshowDataCenter.getRetailColorPrice(color), munit);
            holder.tvPaySale.setText(Html.fromHtml(retailPrice));
            holder.tvPay.setText(priceStr);
            if(!showPrice){
            	holder.tvPay.setVisibility(View.GONE);
            }else {
            	holder.tvPay.setVisibility(View.VISIBLE);
            }
        }else {
            String price = StringUtils.processPriceStr("￥",color.getPrice(), munit);
            Spanned priceStr = Html.fromHtml(price);
            holder.tvPaySale.setText(priceStr);
            
            holder.tvPay.setVisibility(View.GONE);
        }

        imageLoader.displayImage(color.getThumbUrl(), holder.image,
                options);

        // The listener is set again on every bind, so a recycled button edits the color now in
        // that cell, not the one it was made for.
        if(editPrice){
        	holder.btnEditPrice.setVisibility(View.VISIBLE);
        	holder.btnEditPrice.setOnClickListener(new View.OnClickListener() {
        		@Override
        		public void onClick(View v) {
        			showEditPriceDialog(color);
        		}
        	});
        }
        return convertView;
    }

    private class ViewHolder {
        TextView txt;
        ImageView image;
        ProgressBar myProgressBar;
        TextView tvPay;
        TextView tvPaySale;
        Button btnEditPrice;
    }
    
    private void showEditPriceDialog(final Color color){
    	final String salePrice = KshowDataCenter.getRetailColorPrice(color);
    	final AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(activity).create();
        // The dialog is shown before its window content is replaced. Clearing
        // FLAG_ALT_FOCUSABLE_IM lets the soft keyboard open for the EditText inside the
        // AlertDialog.
        dialog.show();
        
        Window window = dialog.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(R.layout.dialog_pasword);

        final EditText etPrice = (EditText) window.findViewById(R.id.et_password);
        etPrice.setText(salePrice);
        Button btnCancel = (Button) window.findViewById(R.id.btn_cancle);
        Button btnConfirm = (Button) window.findViewById(R.id.btn_confirm);
        TextView tvTitle = (TextView)window.findViewById(com.pelviren.custom.R.id.tv_title);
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
        		// The dialog closes before the request is sent, and the text goes out exactly as
        		// typed, even if it is empty.
        		dialog.dismiss();
    			String newPrice = etPrice.getText().toString();
    			updateClientColorPrice(color, newPrice);
        	}
        });
    }
    
	private void updateClientColorPrice(final Color color, String newPrice){
		final User user = MyApplication.getApp().getUser_2();
		
		final ClientColorPrice clientColorPrice = new ClientColorPrice();
		clientColorPrice.setClientId(user.getSid());
		clientColorPrice.setPrice(newPrice);
		clientColorPrice.setCid(color.getSid());
		// For a server URL S, the request goes to S +
		// "/?r=AppKshow2/index&cmd=updateClientColorPrice".
		String url = user.getServerUrl() + "/?r=AppKshow2/index&cmd="
				+ "updateClientColorPrice";
		
		UpdateClientColorPriceWrap wrap = new UpdateClientColorPriceWrap();
		// The single price is sent inside the wrap's prices list.
		wrap.prices.add(clientColorPrice);
		String json = GsonUtil.toJson(wrap);
		VolleyUtil.doPostJson(url, json, new VolleyUtil.CallBack() {

			@Override
			public void success(String response) {
				// Any non-empty reply that contains "yes" anywhere counts as success.
				if(!TextUtils.isEmpty(response) && response.contains("yes")){
					Toast.makeText(activity, R.string.modify_success, Toast.LENGTH_SHORT).show();
					// Deleting by cid and client id before saving keeps one local record per color
					// and client pair.
					ClientColorPriceService.getInstance()
			    		.deleteByCidAndClientId(clientColorPrice.getCid(), clientColorPrice.getClientId());
					ClientColorPriceService.getInstance().save(clientColorPrice);
					// Redraws the cells so their prices are read again after the local record
					// changes.
					notifyDataSetChanged();
				}else {
					Toast.makeText(activity, R.string.modify_failed, Toast.LENGTH_SHORT).show();
				}
			}
			
			@Override
			public void failed(VolleyError error) {
				// A network error gives the same failure toast and leaves the local price records
				// untouched.
				Toast.makeText(activity, R.string.modify_failed, Toast.LENGTH_SHORT).show();
			}
		});
		
		// 请求更新在线的价格
		// 更新客户自己单独设置的颜色价格
	}
}
