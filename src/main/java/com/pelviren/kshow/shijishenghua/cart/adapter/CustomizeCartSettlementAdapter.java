/*
 * Binds each OrderGroupFormat of a settlement list to a row and keeps each row's price, line
 * account and a running total in step as prices and amounts are typed or picked. A row's fid picks
 * its kind: "-1" rows show the sum of the other rows' accounts, "-2" rows take a typed unit price,
 * other rows open a category dialog, and only "0" rows let the amount be typed. getView sets the
 * texts first and then attaches watchers through bindPrice and bindValue. These call accountPrice
 * to resolve a price from the row's gids, store price times amount as the row's account, and call
 * refreshTotal. The watchers map keeps at most one watcher per edit field, so recycled row views
 * never stack them, and totalView tracks the field that refreshTotal writes into.
 */
package com.pelviren.kshow.shijishenghua.cart.adapter;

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

public class CustomizeCartSettlementAdapter extends BaseAdapter {
    private List<OrderGroupFormat> groupFormats;
    private Context mContext;
    /**
     * One watcher per edit field, keyed by the field; removeWatcher detaches and drops the stored
     * one before a new one is attached.
     */
    private final Map<ExtendedEditText, TextWatcher> watchers = new HashMap<>();
    // The amount field of the bound total row, or null when no total row is bound.
    private ExtendedEditText totalView;

    public CustomizeCartSettlementAdapter(Context context, List<OrderGroupFormat> groupFormats) {
        this.mContext = context;
        this.groupFormats = groupFormats;
    }

    @Override
    public int getCount() {
        return groupFormats == null ? 0 : groupFormats.size();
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

        final ViewHolder viewholder;

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_order_settment, null);
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }

        viewholder.tvGroupTitle.setText(getItem(position).getName());
        // The total row reads the account values stored right now. A row bound after it, and an
        // edit of a price or an amount, refresh it through refreshTotal.
        if(getItem(position).getFid().equals("-1")){
            getItem(position).setAmount(accountTotalPrice());
            totalView = viewholder.etAmount;
        }else if(totalView == viewholder.etAmount){
            totalView = null;
        }

        if(getItem(position).getFid().equals("-2")){
            // The price watcher is attached before the stored unit price is set below, so that
            // setText can reach it: its flag turns on once start differs from after, which a
            // non-empty replacement text gives.
            bindPrice(getItem(position),viewholder.etCategoryPrice,viewholder.etItemAccount);
            viewholder.etCategoryPrice.setText(getItem(position).getUnit_price());
            viewholder.etClick.setVisibility(View.GONE);
            viewholder.etCategoryPrice.setVisibility(View.VISIBLE);
        }else {
            viewholder.etClick.setVisibility(View.VISIBLE);
            viewholder.etCategoryPrice.setVisibility(View.GONE);

            // Rows with gids resolve their price on each bind, so the account and the total follow
            // the current amount.
            if(!StringUtils.isStringEmpty(getItem(position).getGids())){
                String price = accountPrice(getItem(position));
                // E.g. price "2.5" and amount 4 give account 10.0, and refreshTotal then pushes
                // the new sum into the total row.
                getItem(position).setAccount(Double.parseDouble(price)*getItem(position).getAmount());
                refreshTotal();
                // A price of 0 or less, such as the "0.00" that accountPrice returns when nothing
                // is found, keeps the pick prompt.
                if(Double.parseDouble(price)>0){
                    viewholder.etClick.setText(price);
                }else{
                    viewholder.etClick.setText("点击选择");
                }

                viewholder.etItemAccount.setText("合计:"+StringUtils.format2Dec(Double.parseDouble(price)*getItem(position).getAmount())+"元");
            }else {
                // Without gids nothing has been picked, so the prompt and a zero line total show,
                // and the stored account is left as it is.
                viewholder.etClick.setText("点击选择");
                viewholder.etItemAccount.setText("合计:0.00");
                viewholder.etItemFormat.setText("");
            }
        }

        viewholder.etClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "-2" rows hide this view, and this check also keeps the dialog from opening for
                // them.
                if(!getItem(position).getFid().equals("-2")){
                    showGroupFormatDialog(position);
                }
            }
        });


        // Dropped before the amount text is set, so a watcher left from the row this recycled view
        // showed before does not take the new text as an edit of its own row.
        removeWatcher(viewholder.etAmount);
        if(getItem(position).getAmount()>0){
            viewholder.etAmount.setText(""+getItem(position).getAmount());
        }else {
            viewholder.etAmount.setText("");
        }
        // Only fid "0" rows take a typed amount.
        if(getItem(position).getFid().equals("0")){
            viewholder.etAmount.setEnabled(true);
        }else {
            viewholder.etAmount.setEnabled(false);
        }

        // Attached after the text is set, so binding does not count as an edit. The price field
        // goes in as the view that shows the resolved price, so an amount edit rewrites that field
        // too.
        bindValue(getItem(position),viewholder.etAmount,viewholder.etCategoryPrice,viewholder.etItemAccount);

        return convertView;
    }

    /**
     * Sums account over every row except "-1" ones, so a total row never adds itself; an empty
     * list gives 0.0.
     */
    private double accountTotalPrice(){
        double account = 0.0;
        for(OrderGroupFormat formatCategory:groupFormats){
            if(!formatCategory.getFid().equals("-1")){
                account += formatCategory.getAccount();
            }
        }
        return account;
    }

    /**
     * Puts the current sum into every "-1" row and shows it in the bound total row. That field
     * cannot be typed in, so its watcher is dropped; binding the row adds it again.
     */
    private void refreshTotal(){
        for(OrderGroupFormat formatCategory:groupFormats){
            if(formatCategory.getFid().equals("-1")){
                formatCategory.setAmount(accountTotalPrice());
                if(totalView != null){
                    // Without this, the setText below would run the amount watcher, whose
                    // afterTextChanged calls refreshTotal again.
                    removeWatcher(totalView);
                    totalView.setText(formatCategory.getAmount()>0 ? ""+formatCategory.getAmount() : "");
                }
            }
        }
    }

    /**
     * Opens the category dialog with the row, its categories grouped by group name and its name;
     * the callback rebinds all rows, so getView resolves each row's price and total again.
     */
    private void showGroupFormatDialog(final int position) {
        GroupFormatCategoryDialog dialog = new GroupFormatCategoryDialog(mContext,
                getItem(position),
                getGroupFormatCategory(position),
                getItem(position).getName());
        dialog.setCheckGroupPrice(new GroupFormatCategoryDialog.CheckGroupPrice() {
            @Override
            public void getPrice() {
                notifyDataSetChanged();
            }
        });
        dialog.show();
    }

    private void bindPrice(final OrderGroupFormat newFormat,ExtendedEditText etValue,final TextView textView){
        TextWatcher watcher = new SimpleTextWatcher() {
            boolean ischange = false;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                // The flag is set on the first change where start differs from after and is never
                // reset, so every later change is handled.
                if(start != after){
                    this.ischange = true;
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
                if(ischange){
                    // A lone leading or trailing dot is padded so the stored unit price parses:
                    // ".5" becomes "0.5" and "3." becomes "3.0"; empty text stores "0".
                    if(!StringUtils.isStringEmpty(s.toString())){
                        if(s.toString().startsWith(".")){
                            newFormat.setUnit_price("0"+s.toString());
                        }else if(s.toString().endsWith(".")){
                            newFormat.setUnit_price(s.toString()+"0");
                        }else {
                            newFormat.setUnit_price(s.toString());
                        }

                    }else {
                        newFormat.setUnit_price("0");
                    }

                    // A price that matches a stored material price takes over its cids, so
                    // accountPrice then uses the price of the first cid; otherwise gids "0" makes
                    // accountPrice use this typed unit price.
                    GroupMaterialPrice prices = GroupMaterialPriceService.getInstance().loadByPrice(newFormat.getUnit_price());
                    if(prices!=null){
                        newFormat.setGids(prices.getCids());
                    }else {
                        newFormat.setGids("0");
                    }

                    // E.g. typing "1.5" with amount 2 and no stored match gives gids "0", price
                    // "1.5" and account 3.0.
                    String price = accountPrice(newFormat);
                    newFormat.setAccount(Double.parseDouble(price)*newFormat.getAmount());
                    refreshTotal();
                    textView.setText("合计:"+StringUtils.format2Dec(Double.parseDouble(price)*newFormat.getAmount())+"元");
                }
            }
        };
        // Replaces any watcher this field already has, so a reused view keeps only one.
        removeWatcher(etValue);
        etValue.addTextChangedListener(watcher);
        watchers.put(etValue, watcher);
    }

    private void removeWatcher(ExtendedEditText etValue){
        TextWatcher old = watchers.remove(etValue);
        if(old!=null){
            etValue.removeTextChangedListener(old);
        }
    }

    /**
     * Resolves a row's price as a string and writes it into both price and unit_price. Empty gids
     * give "0.00", gids "0" take the stored unit price as it is, and otherwise the first id of the
     * comma list is looked up and the first price found is used. E.g. gids "12,15" looks up cid
     * "12"; if nothing is found the price stays "0.00".
     */
    private String accountPrice(OrderGroupFormat temp){
        String price = "0.00";
        String cids = "";
        if(!StringUtils.isStringEmpty(temp.getGids())){
            if(temp.getGids().equals("0")){
                price = temp.getUnit_price();
            }else {
                String[] ids = temp.getGids().split(",");
                if(ids.length>0){
                    cids = ids[0];
                }
                List<GroupMaterialPrice> prices = GroupMaterialPriceService.getInstance().loadBycid(cids);
                if(prices!=null&&prices.size()>0){
                    price = prices.get(0).getPrice();
                }
            }
        }

        temp.setPrice(price);
        temp.setUnit_price(price);
        return price;
    }

    /**
     * Groups the categories of the row's gid into one list per group name, in load order inside
     * each group; the order of the groups follows the HashMap and is not fixed.
     */
    private List<List<GroupFormatCategory>> getGroupFormatCategory(int position) {

        List<GroupFormatCategory> categories = GroupFormatCategoryService.getInstance().getById(getItem(position).getGid()+"");

        Map<String, List<GroupFormatCategory>> data = new HashMap<>();
        for (GroupFormatCategory category : categories) {
            if (data.containsKey(category.getGroupName())) {
                data.get(category.getGroupName()).add(category);
            } else {
                List<GroupFormatCategory> temp = new ArrayList<>();
                temp.add(category);
                data.put(category.getGroupName(), temp);
            }
        }

        List<List<GroupFormatCategory>> categorys = new ArrayList<>();
        for (Map.Entry<String, List<GroupFormatCategory>> entry : data.entrySet()) {
            categorys.add(entry.getValue());
        }
        return categorys;
    }

    /**
     * Text that is not numeric leaves amount and num unchanged. Other text sets account to amount
     * times price. Empty text zeroes account and num but leaves amount as it was, so the shown
     * total still uses the old amount.
     */
    private void bindValue(final OrderGroupFormat groupFormat, ExtendedEditText etValue, final TextView tvselect, final TextView tvmateral){
        TextWatcher watcher = new SimpleTextWatcher() {
            boolean ischange = false;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                // Any change that removes or inserts text sets the flag, and it stays set.
                if(count != 0 || after != 0){
                    this.ischange = true;
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
                if(ischange){
                    if(!StringUtils.isStringEmpty(s.toString())){
                        if(StringUtils.isNumeric(s.toString())){
                            groupFormat.setAmount(Integer.parseInt(s.toString()));
                            groupFormat.setNum(Integer.parseInt(s.toString()));
                        }
                    }else {
                        groupFormat.setAccount(0);
                        groupFormat.setNum(0);
                    }

                    // E.g. typing "3" with a resolved price "2.5" sets amount and num to 3 and
                    // account to 7.5.
                    String price = accountPrice(groupFormat);

                    // An empty price string shows the pick prompt and a zero line total, and the
                    // account is not recomputed in that case.
                    if(StringUtils.isStringEmpty(price)){
                        tvselect.setText("点击选择");
                        tvmateral.setText("合计:0.00");
                    }else {
                        if(!StringUtils.isStringEmpty(s.toString())){
                            groupFormat.setAccount(groupFormat.getAmount()*Double.parseDouble(price));
                        }
                        tvselect.setText(""+price);
                        tvmateral.setText("合计:"+StringUtils.format2Dec(groupFormat.getAmount()*Double.parseDouble(price)));
                    }
                    refreshTotal();
                }
            }
        };
        removeWatcher(etValue);
        etValue.addTextChangedListener(watcher);
        watchers.put(etValue, watcher);
    }

    /**
     * Holds the row's views, bound by ButterKnife from the inflated layout ids and kept as the
     * view's tag for reuse.
     */
    static class ViewHolder {
        @Bind(R.id.tv_group_title)
        TextView tvGroupTitle;
        @Bind(R.id.et_amount)
        ExtendedEditText etAmount;
        @Bind(R.id.et_unit_price)
        ExtendedEditText etCategoryPrice;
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
}
