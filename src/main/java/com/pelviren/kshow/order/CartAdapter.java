/*
 * Binds cart orders into list rows showing image, name, specification, count, unit price and
 * total, each with a checkbox and a delete button. Ticking a row writes the order's checked flag
 * and calls handleAllCheck, which syncs an outside "check all" box and a summary text with the
 * number of checked orders. The host must hand over that box, its listener and the summary
 * TextView through the setters before any row is ticked or selectAll runs. Deleting goes through a
 * confirmation dialog that removes the order from NewOrderService and from the list, then
 * recounts.
 */
package com.pelviren.kshow.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.business.PriceCalcBusiness;
import com.pelviren.kshow.campaign.base.KshowBaseAdapter;
import com.pelviren.kshow.company.HonorShowActivity;
import com.pelviren.kshow.dao.NewOrderService;
import com.pelviren.kshow.model.NewOrder;
import com.pelviren.kshow.model.User;
import com.pelviren.kshow.view.sweetalert.SweetAlertDialog;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.List;

public class CartAdapter extends KshowBaseAdapter<NewOrder> {

    /**
     * Outside "check all" box; handleAllCheck keeps it matching the row flags.
     */
    public CheckBox checkAll;
    /**
     * Listener the host puts on checkAll; handleAllCheck takes it off and puts it back while
     * unchecking.
     */
    private CompoundButton.OnCheckedChangeListener checkChangeListener;
    private boolean selectMode = true;
    /**
     * Summary text filled from format_product_count with the total count and the checked count.
     */
    private TextView tvDesc;
    public DisplayImageOptions smallOptions = MyApplication.getApp().getSmallOptions();


    public CartAdapter(Context context, List<NewOrder> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated and its holder stored as the tag only when there is no recycled
        // view; otherwise the stored holder is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_cart, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rows alternate between white and a light grey by even or odd position.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(Color.WHITE);
        } else {
            convertView.setBackgroundColor(Color.parseColor("#FAFAFA"));
        }
        final NewOrder newOrder = dataSource.get(position);
        loader.displayImage(newOrder.getFileUrl(), holder.iv, smallOptions);
        holder.tvSpecification.setText(newOrder.getRules());
        holder.tvName.setText(newOrder.getName());
        holder.tvAmount.setText(newOrder.getCount());
        // The unit price comes from PriceCalcBusiness for the user's type; the total shows
        // getPrice when the type is "0" and getTotalClientPrice for any other type.
        User user = MyApplication.getApp().getUser_2();
        holder.tvProductPrice.setText(PriceCalcBusiness.getOrderPrice(newOrder, user.getType()));
        if ("0".equals(user.getType())) {
            holder.tvAllPrice.setText(context.getString(R.string.total_price) + ":" + newOrder.getPrice());
        } else {
            holder.tvAllPrice.setText(context.getString(R.string.total_price) + ":" + newOrder.getTotalClientPrice());
        }
        // The id and position are captured here so the delete dialog acts on this row's order.
        final Long orderId = newOrder.getId();
        holder.imageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteConfirmDialog(orderId, position);
            }
        });

        // The old listener is removed before setChecked, so a recycled checkbox does not write
        // this order's state into the order it showed before.
        holder.cb.setOnCheckedChangeListener(null);
        holder.cb.setChecked(newOrder.checked);
        holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                newOrder.checked = isChecked;
                handleAllCheck();
            }
        });
        // Tapping the image opens HonorShowActivity with a one-item list holding this order's file
        // URL.
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, HonorShowActivity.class);
                ArrayList<String> fileUrl = new ArrayList<>();
                fileUrl.add(newOrder.getFileUrl());
                it.putExtra("honorFileUrl", fileUrl);
                context.startActivity(it);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @ViewInject(R.id.cb)
        CheckBox cb;
        @ViewInject(R.id.iv_product)
        ImageView iv;
        @ViewInject(R.id.tv_product_name)
        TextView tvName;
        @ViewInject(R.id.tv_price)
        TextView tvProductPrice;
        @ViewInject(R.id.tv_specification)
        TextView tvSpecification;
        @ViewInject(R.id.tv_amount)
        TextView tvAmount;
        @ViewInject(R.id.tv_all_price)
        TextView tvAllPrice;

        @ViewInject(R.id.imgbtn_delete)
        private ImageButton imageDelete;

        public ViewHolder(View convertView) {
            ViewUtils.inject(this, convertView);
        }
    }


    /**
     * Removes the order from NewOrderService and then from the list at the captured position,
     * recounts the check state and redraws the list.
     */
    private void showDeleteConfirmDialog(final Long orderId, final int position) {
        //confirm dialog
        new SweetAlertDialog(context, 3)
                .setTitleText(context.getString(R.string.tip))
                .setmWaringText(context.getString(R.string.whether_or_not_todelete_product))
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
                        NewOrderService.getInstance().deleteOne(orderId);
                        dataSource.remove(position);
                        handleAllCheck();
                        notifyDataSetChanged();
                    }
                })
                .show();
    }


    public void setCheckChangeListener(CompoundButton.OnCheckedChangeListener checkChangeListener) {
        this.checkChangeListener = checkChangeListener;
    }

    /**
     * Sets every order's flag to b and redraws; the summary then shows the list size with either
     * all or none checked, so 4 orders with b false gives (4, 0).
     */
    public void selectAll(boolean b) {
        for (int i = 0; dataSource != null && i < dataSource.size(); i++) {
            dataSource.get(i).checked = b;
        }
        notifyDataSetChanged();
        //update desc
        int size = dataSource == null ? 0 : dataSource.size();
        int sCount = b ? size : 0;
        String descTvStr = String.format(context.getString(R.string.format_product_count), size, sCount);
        tvDesc.setText(Html.fromHtml(descTvStr));
    }

    /**
     * Counts the checked orders and compares the count with the list size; an empty list gives 0
     * == 0 and counts as all checked.
     */
    public void handleAllCheck() {
        int sCount = getCheckCount();
        int whole = dataSource == null ? 0 : dataSource.size();
        if (sCount == whole) { //select all
            selectMode = true;
            // The listener stays attached here, so checkChangeListener runs if this changes the
            // box's state.
            checkAll.setChecked(true);
        } else {
            selectMode = false;
            // Unchecking with the listener detached keeps checkChangeListener from reacting; with
            // 3 orders and 2 checked, the box ends up unchecked and the summary gets (3, 2).
            checkAll.setOnCheckedChangeListener(null);
            checkAll.setChecked(false);
            checkAll.setOnCheckedChangeListener(checkChangeListener);
        }
        //update desc
        String descTvStr = String.format(context.getString(R.string.format_product_count), whole, sCount);
        tvDesc.setText(Html.fromHtml(descTvStr));
    }

    /**
     * Counts orders whose checked flag is set; a null list gives 0.
     */
    public int getCheckCount() {
        int sCount = 0;
        for (int i = 0; dataSource != null && i < dataSource.size(); i++) {
            if (dataSource.get(i).checked)
                sCount++;
        }
        return sCount;
    }

    public void setCheckAll(CheckBox checkAll) {
        this.checkAll = checkAll;
    }

    public void setDescTextView(TextView readonlyTv) {
        tvDesc = readonlyTv;
    }

}
