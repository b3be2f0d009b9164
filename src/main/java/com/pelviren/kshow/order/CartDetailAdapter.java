/*
 * Binds consumer orders into editable cart rows, with fields for amount, install location, VIP
 * price, other price and a note. Each field's watcher writes the text back into its ConsumerOrder,
 * and the amount and price fields also post ShowPriceStateMessage on EventBus so listeners can
 * recompute totals. The minus and plus buttons only rewrite the amount field, so the change
 * reaches the order through that field's watcher. The location button opens a list dialog placed
 * near the field, and deleting goes through a confirmation dialog that removes the order from the
 * list and from ConsumerOrderService.
 */
package com.pelviren.kshow.order;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.business.PriceCalcBusiness;
import com.pelviren.kshow.campaign.base.KshowBaseAdapter;
import com.pelviren.kshow.company.HonorShowActivity;
import com.pelviren.kshow.dao.ConsumerOrderService;
import com.pelviren.kshow.message.ShowPriceStateMessage;
import com.pelviren.kshow.model.ConsumerOrder;
import com.pelviren.kshow.order2.SimpleTextWatcher;
import com.pelviren.kshow.view.ExtendedEditText;
import com.pelviren.kshow.view.sweetalert.SweetAlertDialog;
import com.pelviren.kshow2.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CartDetailAdapter extends KshowBaseAdapter<ConsumerOrder> {

    public DisplayImageOptions smallOptions = MyApplication.getApp().getSmallOptions();

    public CartDetailAdapter(Context context, List<ConsumerOrder> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated and its holder stored as the tag only when there is no recycled
        // view; otherwise the stored holder is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_detail_cart, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (position % 2 == 0) {
            convertView.setBackgroundColor(Color.WHITE);
        } else {
            convertView.setBackgroundColor(Color.parseColor("#FAFAFA"));
        }

        // Each listener set below captures this order, so every write from the row's views goes to
        // the order shown at this position.
        final ConsumerOrder consumerOrder = dataSource.get(position);
        loader.displayImage(consumerOrder.getFileUrl(), holder.iv, smallOptions);
        final ViewHolder holderRef = holder;
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, HonorShowActivity.class);
                ArrayList<String> fileUrl = new ArrayList<>();
                fileUrl.add(consumerOrder.getFileUrl());
                it.putExtra("honorFileUrl", fileUrl);
                context.startActivity(it);
            }
        });
        holder.tvSpecification.setText(consumerOrder.getRules());
        holder.tvName.setText(consumerOrder.getName());
        // The price text is the original price followed by the unit suffix from PriceCalcBusiness.
        holder.tvProductPrice.setText(consumerOrder.getOriginalPrice() + PriceCalcBusiness.getPriceUnit(consumerOrder.getUnit()));
        final Long orderId = consumerOrder.getId();

        holder.imageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(position, orderId);
            }
        });

        // Watchers from the recycled row are cleared before setText, or filling these fields would
        // write into the order the row showed before and post price events for it.
        holder.etAmount.clearTextChangedListeners();
        holder.etLocation.clearTextChangedListeners();
        holder.etVipPrice.clearTextChangedListeners();
        holder.etOther.clearTextChangedListeners();
        holder.etPs.clearTextChangedListeners();

        holder.etAmount.setText("" + consumerOrder.getAmount());
        holder.etLocation.setText("" + consumerOrder.getLocation());
        holder.etVipPrice.setText(consumerOrder.getVipPrice().toString());
        holder.etOther.setText(consumerOrder.getOtherPrice().toString());
        holder.etPs.setText(consumerOrder.getPs());
        // An empty amount is stored as "0" rather than empty text; any other text is stored as
        // typed.
        holder.etAmount.addTextChangedListener(new SimpleTextWatcher() {
            public void afterTextChanged(Editable s) {
                String strAmount = holderRef.etAmount.getText().toString();
                if (TextUtils.isEmpty(strAmount)) {
                    consumerOrder.setAmount("0");
                } else {
                    consumerOrder.setAmount(strAmount);
                }
                EventBus.getDefault().post(new ShowPriceStateMessage());
            }
        });
        holder.etLocation.addTextChangedListener(new SimpleTextWatcher() {
            public void afterTextChanged(Editable s) {
                String strAmount = holderRef.etLocation.getText().toString();
                consumerOrder.setLocation(strAmount);
            }
        });

        // An empty VIP price is stored as "0", and each change posts a price event.
        holder.etVipPrice.addTextChangedListener(new SimpleTextWatcher() {
            public void afterTextChanged(Editable s) {
                String strVip = holderRef.etVipPrice.getText().toString();
                if (TextUtils.isEmpty(strVip)) {
                    consumerOrder.setVipPrice("0");
                } else {
                    consumerOrder.setVipPrice(strVip);
                }
                EventBus.getDefault().post(new ShowPriceStateMessage());
            }
        });

        // An empty other price is stored as "0", and each change posts a price event.
        holder.etOther.addTextChangedListener(new SimpleTextWatcher() {
            public void afterTextChanged(Editable s) {
                String io = holderRef.etOther.getText().toString();
                if (TextUtils.isEmpty(io)) {
                    consumerOrder.setOtherPrice("0");
                } else {
                    consumerOrder.setOtherPrice(io);
                }
                EventBus.getDefault().post(new ShowPriceStateMessage());
            }
        });
        holder.etPs.addTextChangedListener(new SimpleTextWatcher() {
            public void afterTextChanged(Editable s) {
                String ps = holderRef.etPs.getText().toString();
                consumerOrder.setPs(ps);
            }
        });
        // Text that is not an integer counts as 0, and the result never goes below 0: "5" gives 4,
        // "0" gives 0, "abc" gives 0.
        holder.tvMin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strAmount = holderRef.etAmount.getText().toString();
                int currAmount = 0;
                try {
                    currAmount = Integer.parseInt(strAmount);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                currAmount--;
                if (currAmount <= 0)
                    currAmount = 0;
                // setText fires the amount watcher, which stores the new amount and posts the
                // price event.
                holderRef.etAmount.setText("" + currAmount);
            }
        });
        // Text that is not an integer counts as 0, so "abc" becomes 1 and "7" becomes 8; no upper
        // limit is applied.
        holder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strAmount = holderRef.etAmount.getText().toString();
                int currAmount = 0;
                try {
                    currAmount = Integer.parseInt(strAmount);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                currAmount++;
                holderRef.etAmount.setText("" + currAmount);
            }
        });
        holder.imgBtnLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInstallLocationDialog(holderRef.etLocation);
            }
        });
        return convertView;
    }

    /**
     * Shows the install_location strings in a list dialog; picking one dismisses it and sets the
     * field text, which the location watcher then stores in the order.
     */
    public void showInstallLocationDialog(final ExtendedEditText etLocation) {
        AlertDialog.Builder bb = new AlertDialog.Builder(context, R.style.CustomDialog);
        View v = LayoutInflater.from(context).inflate(R.layout.dlg_install_location, null);
        ListView lv = (ListView) v.findViewById(R.id.lv);
        final String[] states = context.getResources().getStringArray(R.array.install_location);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.item_measure_filter, states);
        lv.setAdapter(adapter);
        bb.setView(v);
        final AlertDialog alertDialog = bb.create();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                alertDialog.dismiss();
                etLocation.setText(states[position]);
            }
        });
        // The dialog is pinned by its top-left corner near the field: a field at screen (100, 400)
        // with height 60 gives x 70 and y 460.
        int[] local = new int[2];
        etLocation.getLocationOnScreen(local);
        Window win = alertDialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        lp.x = local[0] - 30;
        lp.y = local[1] + etLocation.getHeight() / 2 + 30;
        win.setAttributes(lp);
        alertDialog.show();
    }


    static class ViewHolder {
        @ViewInject(R.id.iv_product)
        ImageView iv;
        @ViewInject(R.id.tv_product_name)
        TextView tvName;
        @ViewInject(R.id.tv_price)
        TextView tvProductPrice;
        @ViewInject(R.id.tv_specification)
        TextView tvSpecification;
        @ViewInject(R.id.et_location)
        ExtendedEditText etLocation;
        @ViewInject(R.id.et_other)
        ExtendedEditText etOther;
        @ViewInject(R.id.et_prefer)
        ExtendedEditText etVipPrice;
        @ViewInject(R.id.et_ps)
        ExtendedEditText etPs;

        @ViewInject(R.id.et_amount)
        ExtendedEditText etAmount;
        @ViewInject(R.id.img_btn_location)
        ImageButton imgBtnLocation;
        @ViewInject(R.id.tv_min)
        TextView tvMin;
        @ViewInject(R.id.tv_add)
        TextView tvAdd;

        @ViewInject(R.id.imgbtn_delete)
        ImageButton imageDelete;


        public ViewHolder(View convertView) {
            ViewUtils.inject(this, convertView);
        }
    }

    /**
     * Removes the row at the captured position, deletes the order from ConsumerOrderService,
     * redraws the list and posts a price event so totals drop the removed order.
     */
    public void showDeleteDialog(final int position, final long orderId) {
        new SweetAlertDialog(context, 3)
                .setTitleText(context.getString(R.string.tip))
                .setmWaringText(context.getString(R.string.whether_or_not_todelete_order))
                .setCancelText(context.getString(R.string.cancel))
                .setConfirmText(context.getString(R.string.delete))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        dataSource.remove(position);
                        ConsumerOrderService.getInstance().deleteOne(orderId);
                        notifyDataSetChanged();
                        EventBus.getDefault().post(new ShowPriceStateMessage());
                    }
                })
                .show();
    }
}
