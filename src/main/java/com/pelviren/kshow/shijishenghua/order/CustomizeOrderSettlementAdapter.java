/*
 * Lists group formats on a settlement screen, one row each, and keeps each row's amount, unit
 * price and account in step with the user's edits. A row's fid chooses how it behaves. "-1" is a
 * summary row whose amount is recomputed from the other rows' accounts on every bind, "-2" takes a
 * typed unit price, and "0" takes a typed amount. Every row except "-2" opens a category dialog
 * when its price field is tapped. Edit watchers are kept as view tags so each rebind can remove
 * the old one before setting text. Price lookups through the two service singletons write
 * unit_price and refresh the whole list.
 */
package com.pelviren.kshow.shijishenghua.order;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelviren.kshow.dao.GroupFormatCategoryService;
import com.pelviren.kshow.dao.GroupMaterialPriceService;
import com.pelviren.kshow.model.GroupFormatCategory;
import com.pelviren.kshow.model.GroupMaterialPrice;
import com.pelviren.kshow.model.OrderGroupFormat;
import com.pelviren.kshow.order2.SimpleTextWatcher;
import com.pelviren.kshow.shijishenghua.cart.group.GroupFormatCategoryDialog;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow.view.ExtendedEditText;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomizeOrderSettlementAdapter extends BaseAdapter{
    private Context mContext;

    private List<OrderGroupFormat> groupFormats;
    public CustomizeOrderSettlementAdapter(Context mContext, List<OrderGroupFormat> groupFormats) {
        this.mContext = mContext;
        this.groupFormats = groupFormats;
    }

    @Override
    public int getCount() {
        // Only the count guards against a null list; getItem and the total index the list
        // directly.
        return groupFormats==null?0:groupFormats.size();
    }

    @Override
    public OrderGroupFormat getItem(int position) {
        return groupFormats.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        // A recycled view reuses its holder from the tag, but its fields still carry the previous
        // row's watchers until clearWatcher runs.
        if(convertView==null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_order_settment, null);
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        }else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        viewholder.tvGroupTitle.setText(getItem(position).getName());
        // The "-1" row's amount is rewritten on each bind, so it follows the other rows' accounts
        // without a watcher of its own.
        if(getItem(position).getFid().equals("-1")){
            getItem(position).setAmount(accountTotalPrice());
        }
        // Removing the old watchers first keeps the setText calls below from writing this row's
        // values into the row this view showed before.
        clearWatcher(viewholder.etAmount);
        clearWatcher(viewholder.etUnitPrice);
        viewholder.etAmount.setText(StringUtils.format2Dec(getItem(position).getAmount()));
        if(getItem(position).getFid().equals("-2")){
            // The watcher is attached after setText, so this setText does not pass through it.
            viewholder.etUnitPrice.setText(getItem(position).getUnit_price());
            bindPrice(getItem(position), viewholder.etUnitPrice, viewholder.etItemAccount);
            viewholder.etClick.setVisibility(View.GONE);
            viewholder.etUnitPrice.setVisibility(View.VISIBLE);
        }else {
            viewholder.etClick.setVisibility(View.VISIBLE);
            viewholder.etUnitPrice.setVisibility(View.GONE);
            // A unit price of exactly "0" shows a tap-to-choose prompt; any other value is shown
            // as stored.
            if(getItem(position).getUnit_price().equals("0")){
                viewholder.etClick.setText("点击选择");
            }else {
                viewholder.etClick.setText(getItem(position).getUnit_price());
            }
        }

        // A new listener replaces the old one on each bind, so the captured position always
        // matches the row now shown.
        viewholder.etClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!getItem(position).getFid().equals("-2")) {
                    showGroupFormatDialog(position);
                }
            }
        });

        // unit_price must parse as a double here. For example, price "12.5" with amount 2 shows a
        // total of 25, and a price of "0" shows zero.
        viewholder.etItemAccount.setText("合计:"+ StringUtils.format2Dec(Double.parseDouble(getItem(position).getUnit_price())*getItem(position).getAmount()));
        // Only "0" rows get an editable amount with a watcher; for every other row the amount is
        // display only.
        if(getItem(position).getFid().equals("0")){
            viewholder.etAmount.setEnabled(true);
            bindValue(getItem(position), viewholder.etAmount, viewholder.etClick, viewholder.etItemAccount);
        }else {
            viewholder.etAmount.setEnabled(false);
        }
        viewholder.etItemFormat.setText(categoryName(getItem(position)));

        return convertView;
    }

    /**
     * Holds the six row views, which the generated binder fills in the constructor.
     */
    static class ViewHolder{
        @Bind(R.id.tv_group_title)
        TextView tvGroupTitle;
        @Bind(R.id.et_amount)
        ExtendedEditText etAmount;
        @Bind(R.id.et_unit_price)
        ExtendedEditText etUnitPrice;
        @Bind(R.id.et_item_account)
        TextView etItemAccount;
        @Bind(R.id.et_item_format)
        TextView etItemFormat;
        @Bind(R.id.et_unit_price_click)
        TextView etClick;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * 统计总价格
     * */
    private double accountTotalPrice() {
        // Skips the "-1" row so the total never counts itself. account already holds price times
        // amount, as the cart stores it: accounts 20 and 15 give 35.
        double totalPrice = 0;
        for (OrderGroupFormat groupFormat: groupFormats){
            if (!groupFormat.getFid().equals("-1")) {
                totalPrice += groupFormat.getAccount();
            }
        }
        return totalPrice;
    }

    /**
     * When the dialog reports a price, the whole list rebinds, which also recomputes the "-1"
     * row's total.
     */
    private void showGroupFormatDialog(final int position) {
        GroupFormatCategoryDialog dialog = new GroupFormatCategoryDialog(mContext, getItem(position), getGroupFormatCategory(position), getItem(position).getName());
        dialog.setCheckGroupPrice(new GroupFormatCategoryDialog.CheckGroupPrice() {
            @Override
            public void getPrice() {
               notifyDataSetChanged();
            }
        });
        dialog.show();
    }

    private String categoryName(OrderGroupFormat groupFormat) {
        // Looks the name up by the row's gids; with no match the label is empty.
        GroupFormatCategory category =  GroupFormatCategoryService.getInstance().loadBycid(groupFormat.getGids());
        return category == null ? "":category.getName();
    }

    /**
     * Sets unit_price to the first stored price for the row's gids. It falls back to "0" when gids
     * is null, "0", or has no price. The refresh rebinds every visible row, including the one
     * being edited, and the price is returned for the caller's total.
     */
    private String accountPrice(OrderGroupFormat temp) {
        String price = "0";
        if(temp.getGids()!=null && !temp.getGids().equals("0")){
            String cids = temp.getGids();
            List<GroupMaterialPrice> materialPrices = GroupMaterialPriceService.getInstance().loadBycid(cids);
            if(materialPrices!=null && materialPrices.size()>0){
                price = materialPrices.get(0).getPrice();
            }
        }
        temp.setUnit_price(price);
        notifyDataSetChanged();
        return price;

    }

    /**
     * Groups the row's categories by group name, one inner list per name: groups A, B, A give two
     * lists, the first with two entries. HashMap iteration puts the groups in no fixed order.
     */
    private List<List<GroupFormatCategory>> getGroupFormatCategory(int position) {
        List<GroupFormatCategory> formatCategories =  GroupFormatCategoryService.getInstance().getById(getItem(position).getGid()+"");
        Map<String, List<GroupFormatCategory>> data = new HashMap<>();
        for (GroupFormatCategory category: formatCategories){
            if(data.containsKey(category.getGroupName())){
                data.get(category.getGroupName()).add(category);
            }else {
                List<GroupFormatCategory> temp = new ArrayList<>();
                temp.add(category);
                data.put(category.getGroupName(), temp);
            }
        }
        List<List<GroupFormatCategory>> categorys = new ArrayList<>();
        for (Map.Entry<String, List<GroupFormatCategory>> entry: data.entrySet()){
            categorys.add(entry.getValue());
        }

        return categorys;
    }

    /**
     * Watches a typed unit price. Each edit normalises the text, maps the price to gids through a
     * price lookup, then reprices the row from those gids and stores the account.
     */
    private void bindPrice(final OrderGroupFormat newFormat, final ExtendedEditText etValue, final TextView textView) {
        TextWatcher textWatcher = new SimpleTextWatcher() {
            // Becomes true at the first edit that removes or inserts characters and is never
            // reset, so every later change is handled.
            boolean ischange = false;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                if (count != 0 || after != 0) {
                    ischange = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (ischange) {
                    if (!StringUtils.isStringEmpty(s.toString())) {
                        // ".5" becomes "0.5" and "3." becomes "3.0", so the stored price always
                        // parses; empty text stores "0".
                        if(s.toString().startsWith(".")){
                            newFormat.setUnit_price("0"+s.toString());
                        }else if(s.toString().endsWith(".")){
                            newFormat.setUnit_price(s.toString()+"0");
                        }else {
                            newFormat.setUnit_price(s.toString());
                        }

                    } else {
                        newFormat.setUnit_price("0");
                    }
                    // A price with a matching record takes that record's cids as gids. No match
                    // gives "0", which accountPrice then prices at "0".
                    GroupMaterialPrice materialPrice = GroupMaterialPriceService.getInstance().loadByPrice(newFormat.getUnit_price());
                    if(materialPrice!=null){
                        newFormat.setGids(materialPrice.getCids());
                    }else {
                        newFormat.setGids("0");
                    }
                    String price = accountPrice(newFormat);
                    // account holds price times amount, the figure accountTotalPrice sums.
                    newFormat.setAccount(Double.parseDouble(price)*newFormat.getAmount());
                    textView.setText("合计:" + StringUtils.format2Dec(Double.parseDouble(price)*newFormat.getAmount()) + "元");
                }
            }
        };
        etValue.addTextChangedListener(textWatcher);
        // Tagged under the et_amount id so clearWatcher can find and remove it on the next bind.
        etValue.setTag(R.id.et_amount, textWatcher);
    }

    /**
     * Watches a typed amount on "0" rows. getView passes the click field as etUnitPrice and the
     * total label as tvmateral.
     */
    private void bindValue(final OrderGroupFormat groupFormat, ExtendedEditText etValue, final TextView etUnitPrice, final TextView tvmateral) {
        TextWatcher textWatcher = new SimpleTextWatcher() {
            boolean ischange = false;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                if (count != 0 || after != 0) {
                    ischange = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (ischange) {
                    if (!StringUtils.isStringEmpty(s.toString())) {
                        // Non-numeric text leaves amount and num unchanged. Empty text zeroes
                        // account and num but keeps amount.
                        if(StringUtils.isNumeric(s.toString())){
                            groupFormat.setAmount(Integer.parseInt(s.toString()));
                            groupFormat.setNum(Integer.parseInt(s.toString()));
                        }
                    } else {
                        groupFormat.setAccount(0);
                        groupFormat.setNum(0);
                    }
                    // accountPrice also refreshes the list, which rebinds this row through
                    // getView.
                    String price = accountPrice(groupFormat);
                    if(StringUtils.isStringEmpty(price)){
                        etUnitPrice.setText("点击选择");
                        tvmateral.setText("合计:"+"0.00");
                    }else {
                        if (!StringUtils.isStringEmpty(s.toString())) {
                            // The account is only recomputed for non-empty text, so an emptied
                            // field keeps the zero set above. For example, amount 4 at price "2.5"
                            // gives an account of 10.
                            groupFormat.setAccount(groupFormat.getAmount()*Double.parseDouble(price));
                        }
                        etUnitPrice.setText(""+price);
                        tvmateral.setText("合计:"+StringUtils.format2Dec(groupFormat.getAmount()*Double.parseDouble(price)));
                    }

                }
            }
        };
        etValue.addTextChangedListener(textWatcher);
        etValue.setTag(R.id.et_amount, textWatcher);
    }

    /**
     * Removes the watcher stored by bindPrice or bindValue and drops the tag; a view with no
     * stored watcher is left alone.
     */
    private void clearWatcher(ExtendedEditText etValue) {
        Object old = etValue.getTag(R.id.et_amount);
        if (old instanceof TextWatcher) {
            etValue.removeTextChangedListener((TextWatcher) old);
            etValue.setTag(R.id.et_amount, null);
        }
    }
}
