/*
 * Fills a grid of bom cells with a name, a price line and a thumbnail. When the hosting list
 * screen allows it, each cell also gets a button that opens a dialog to change the client's sale
 * price. The user type picks between showing only the bom's price and showing a retail price plus
 * a provide-price line gated by the showPrice preference. A confirmed edit posts the new price as
 * JSON through VolleyUtil. On a reply containing "yes", the local ClientBomPrice rows for that bom
 * and client are replaced and the grid is redrawn.
 */
package com.pelviren.kshow.list.bom;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.text.Html;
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
import com.pelviren.kshow.dao.ClientBomPriceService;
import com.pelviren.kshow.entity.UpdateClientBomPriceWrap;
import com.pelviren.kshow.list.ShowListActivity;
import com.pelviren.kshow.model.Bom;
import com.pelviren.kshow.model.ClientBomPrice;
import com.pelviren.kshow.model.User;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.util.GsonUtil;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow2.R;

import java.util.List;

public class BomListAdapter extends BaseAdapter {

    /**
     * Fixed when the adapter is created; type "0" selects the plain price layout in getView, and
     * any other value selects the retail layout.
     */
    private String type = MyApplication.getApp().getUser_2().getType();

    private List<Bom> boms;
    private Activity activity;
    private DisplayImageOptions options;
    private ImageLoader imageLoader;
    /**
     * Set only when the host is a ShowListActivity that allows editing. Otherwise it stays false,
     * and this adapter never makes the edit button visible.
     */
    private boolean editPrice;

    public BomListAdapter(List<Bom> boms, ImageLoader imageLoader, DisplayImageOptions options,
                          Activity activity) {
        this.boms = boms;
        this.imageLoader = imageLoader;
        this.activity = activity;
        this.options = options;
        if (activity instanceof ShowListActivity) {
            editPrice = ((ShowListActivity) activity).canEditPrice();
        }
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells.
        return boms == null ? 0 : boms.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // The grid reuses inflated cells, and the holder cached in the tag avoids repeated
        // lookups. The texts and image below are therefore set again for every position.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.grid_bom_item, parent, false);
            holder = new ViewHolder();
            holder.txt = (TextView) convertView.findViewById(R.id.text_list);
            holder.text_pay = (TextView) convertView.findViewById(R.id.text_pay);
            holder.text_pay_sale = (TextView) convertView.findViewById(R.id.text_pay_sale);
            holder.image = (ImageView) convertView.findViewById(R.id.image_list);
            holder.image.setId(position);
            holder.myProgressBar = (ProgressBar) convertView.findViewById(R.id.progress_list);
            holder.btnEditPrice = (Button) convertView.findViewById(R.id.btn_edit_price);

            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        final Bom bom = boms.get(position);
        holder.txt.setText(bom.getName());
        boolean showPrice = MyApplication.getApp().getSpTool()
                .getBoolean("showPrice", false);
        String unit = bom.getUnit();
        String munit;
        // Unit codes "0", "1" and "2" map to their suffix strings; anything else, null included,
        // gets the meterPay2 suffix.
        if ("0".equals(unit)) {
            munit = activity.getString(R.string.meterPay);
        } else if ("1".equals(unit)) {
            munit = activity.getString(R.string.unitPay);
        } else if ("2".equals(unit)) {
            munit = activity.getString(R.string.countPay);
        } else {
            munit = activity.getString(R.string.meterPay2);
        }
        // Example for type "0": price "12.5" with unit "1" shows "￥12.5" followed by the unitPay
        // text. An empty price hides the line, and the sale line is always hidden.
        if ("0".equals(type)) {
            holder.text_pay.setText("￥" + bom.getPrice() + munit);
            if (TextUtils.isEmpty(bom.getPrice())) {
                holder.text_pay.setVisibility(View.GONE);
            } else {
                holder.text_pay.setVisibility(View.VISIBLE);
            }
            holder.text_pay_sale.setVisibility(View.GONE);
        } else {
            String retailPrice = KshowDataCenter.getRetailBomPrice(bom);
            if (TextUtils.isEmpty(retailPrice)) {
                // An empty retail price is shown as 0 rather than hiding the line.
                retailPrice = "0";
            }
            String text = StringUtils.processPriceStr("￥", retailPrice, munit);
            holder.text_pay_sale.setText(Html.fromHtml(text));

            String processPriceStr = StringUtils.processPriceStr(activity.getString(R.string.provide_price), bom.getPrice(), munit);
            holder.text_pay.setText(Html.fromHtml(processPriceStr));

            // The provide-price line is visible only when the showPrice preference is true, which
            // defaults to false.
            if (!showPrice) {
                holder.text_pay.setVisibility(View.GONE);
            } else {
                holder.text_pay.setVisibility(View.VISIBLE);
            }
        }
        imageLoader.displayImage(bom.getThumbUrl(), holder.image, options);

        if (editPrice) {
            holder.btnEditPrice.setVisibility(View.VISIBLE);
            // A new listener is set on every bind and captures this position's bom, so a recycled
            // button opens the dialog for the bom now shown.
            holder.btnEditPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 支持编辑价格
                    showEditPriceDialog(bom);
                }
            });
        }


        return convertView;
    }

    /**
     * 编辑商品销售价格
     *
     * @param bom
     */
    private void showEditPriceDialog(final Bom bom) {
        final String salePrice = KshowDataCenter.getRetailBomPrice(bom);
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        // The dialog is shown before its window content is replaced, since AlertDialog installs
        // its own layout when first shown. Clearing FLAG_ALT_FOCUSABLE_IM lets the text field
        // bring up the soft keyboard.
        dialog.show();
        Window window = dialog.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(R.layout.dialog_pasword);
        final EditText etPrice = (EditText) window.findViewById(R.id.et_password);
        // The field is prefilled with the current retail price for this bom.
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
                dialog.dismiss();
                // The text is sent exactly as typed; no parsing happens here.
                String newPrice = etPrice.getText().toString();
                updateClientBomPrice(bom, newPrice);
            }
        });

    }

    private void updateClientBomPrice(Bom bom, String newPrice) {
        // 更新bom价格
        final User user = MyApplication.getApp().getUser_2();
        // One price record is keyed by the user's sid as client id and the bom's sid, added to the
        // wrapper's list and serialized with Gson.
        final ClientBomPrice clientBomPrice = new ClientBomPrice();
        clientBomPrice.setClientId(user.getSid());
        clientBomPrice.setPrice(newPrice);
        clientBomPrice.setBid(bom.getSid());
        String url = user.getServerUrl() + "/?r=AppKshow2/index&cmd=updateClientBomPrice";
        UpdateClientBomPriceWrap wrap = new UpdateClientBomPriceWrap();
        wrap.prices.add(clientBomPrice);
        String json = GsonUtil.toJson(wrap);
        VolleyUtil.doPostJson(url, json, new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {
                // A reply counts as success only if it is non-empty and contains "yes"; any other
                // body leaves the local records unchanged.
                if (TextUtils.isEmpty(response) || !response.contains("yes")) {
                    Toast.makeText(activity, R.string.modify_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(activity, R.string.modify_success, Toast.LENGTH_SHORT).show();
                // Existing local rows for this bom and client are deleted before the new one is
                // saved. notifyDataSetChanged then rebinds the cells, so getView reads the retail
                // price again.
                ClientBomPriceService.getInstance().deleteByBidAndClientId(clientBomPrice.getBid(), clientBomPrice.getClientId());
                ClientBomPriceService.getInstance().save(clientBomPrice);
                notifyDataSetChanged();
            }

            @Override
            public void failed(VolleyError error) {
                // A network error only shows a toast; nothing is stored.
                Toast.makeText(activity, R.string.modify_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Per-cell view references, kept in the cell's tag and reused when the grid recycles the cell.
     */
    private class ViewHolder {
        TextView txt;
        TextView text_pay;
        TextView text_pay_sale;
        ImageView image;
        ProgressBar myProgressBar;
        Button btnEditPrice;
    }
}
