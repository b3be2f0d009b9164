/*
 * Shows each format of one order as a row with a unit price per square metre, a total and an
 * editable quantity. Every bind first recomputes the format's unit and total price from
 * MaterialPriceService using its category ids. While the order's pay_status is 0, the material
 * label opens a category dialog and the quantity field gets a watcher that stores the typed number
 * and recomputes the prices. Both the dialog and the watcher then notify AccountTotalPrice, which
 * lets the parent recompute the order's price. For any other pay_status, the quantity field is
 * disabled.
 */
package com.pelviren.kshow.shijishenghua.order;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelviren.kshow.dao.FormatCategoryService;
import com.pelviren.kshow.dao.MaterialPriceService;
import com.pelviren.kshow.model.FormatCategory;
import com.pelviren.kshow.model.MaterialPrice;
import com.pelviren.kshow.model.NewFormat;
import com.pelviren.kshow.model.NewOrder;
import com.pelviren.kshow.order2.SimpleTextWatcher;
import com.pelviren.kshow.shijishenghua.neworder.SJSHCategorySelectDialog;
import com.pelviren.kshow.util.ScreenUtil;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow.view.ExtendedEditText;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SJSHOrderFormatAdapter extends BaseAdapter {

    private Activity context;

    private List<NewFormat> newFormats;

    private NewOrder order;

    /**
     * Optional parent callback; when null, edits still update the formats but nothing is notified.
     */
    private AccountTotalPrice totalPrice;


    public SJSHOrderFormatAdapter(Activity context, NewOrder order, List<NewFormat> data) {
        newFormats = data;
        this.order = order;
        this.context = context;
    }

    @Override
    public int getCount() {
        return newFormats == null ? 0 : newFormats.size();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public NewFormat getItem(int position) {
        return newFormats.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        final SJSHOrderFormatAdapter.MViewHolder viewholder;

        if (convertView == null) {
            // Inflated without a parent, so the row's root layout parameters are not applied.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_order_detail, null);
            viewholder = new SJSHOrderFormatAdapter.MViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (SJSHOrderFormatAdapter.MViewHolder) convertView.getTag();
        }

        // Runs before setText on etNum, and this bind's watcher is only added afterwards in
        // bindValue, so the setText below does not reach it.
        viewholder.etNum.clearTextChangedListeners();
        // Must run first, because the labels below read the unit and total price it writes.
        accountUnitPrice(getItem(position));
        viewholder.tvSelectMaterial.setText(getItem(position).getUnit_price() + "/平米");
        viewholder.tvMaterialAccount.setText("合计:" + StringUtils.format2Dec(getItem(position).getTotal_price()));
        // Non-positive quantities show an empty field, e.g. 0.0 shows "" and 2.5 shows "2.5".
        viewholder.etNum.setText(getItem(position).getNum() <= 0 ? "" : "" + getItem(position).getNum());
        // A pay_status of 0 allows editing; any other value disables the quantity field and
        // attaches no watcher.
        if (order.getPay_status() == 0) {
            viewholder.tvSelectMaterial.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    selectFormatCategory(position);
                }

            });
            viewholder.etNum.setEnabled(true);
            bindValue(getItem(position), viewholder.etNum, viewholder.tvSelectMaterial, viewholder.tvMaterialAccount);

        } else {
            viewholder.etNum.setEnabled(false);
        }
        viewholder.tvMaterialAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return convertView;
    }


    static class MViewHolder {
        @Bind(R.id.tv_select_material)
        TextView tvSelectMaterial;
        @Bind(R.id.tv_material_account)
        TextView tvMaterialAccount;
        @Bind(R.id.et_num)
        ExtendedEditText etNum;

        MViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 点击选择分类对话框
     */
    private void selectFormatCategory(final int position) {
        // Loads the categories for the format's fid and sorts them by ascending priority. A null
        // priority is written back as 0 on the category itself before comparing.
        List<FormatCategory> categories = FormatCategoryService.getInstance().getById(getItem(position).getFid());
        Collections.sort(categories, new Comparator<FormatCategory>() {
            @Override
            public int compare(FormatCategory lhs, FormatCategory rhs) {
                if (lhs.getPriority() == null) {
                    lhs.setPriority(0);
                }
                if (rhs.getPriority() == null) {
                    rhs.setPriority(0);
                }

                return lhs.getPriority().compareTo(rhs.getPriority());
            }
        });
        List<List<FormatCategory>> formatCategoryList = formatCategory(categories);
        SJSHCategorySelectDialog dialog = new SJSHCategorySelectDialog(context,
          getItem(position).getName(), order, position, formatCategoryList);
        // After a choice is made in the dialog, all rows are rebound and so recompute their
        // prices, then the parent is told to recompute the order's price.
        dialog.setCheckPrice(new SJSHCategorySelectDialog.CheckPrice() {
            @Override
            public void getPrice() {
                SJSHOrderFormatAdapter.this.notifyDataSetChanged();
                if (totalPrice != null) {
                    totalPrice.accountTotalPrice();
                }
            }
        });
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(10, 10, 10, 10);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Dialog width is the screen width minus 100 pixels, and its height is the full screen
        // height.
        lp.width = ScreenUtil.getScreenWidth(context) - 100;
        lp.height = ScreenUtil.getScreenHeight(context);
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * A cids value of "0" leaves the unit and total price untouched. Otherwise the price is looked
     * up for the exact cids string. If nothing is found, the lookup is retried with the ids
     * reversed, e.g. "3,7,9" becomes "9,7,3". If both lookups fail, the price is "0.00".
     */
    private void accountUnitPrice(final NewFormat temp) {
        String price = "0.00";
        if (!temp.getCids().equals("0")) {
            String cids = temp.getCids();
            List<MaterialPrice> prices = MaterialPriceService.getInstance().loadBycid(cids);
            if (prices != null && prices.size() > 0) {
                price = prices.get(0).getPrice();
            } else {
                // 按倒序的分类 id 再查一次
                String[] tempIds = cids.split(",");
                cids = "";
                // Prepends each id, which reverses the comma-separated order.
                for (String ids : tempIds) {
                    if (StringUtils.isStringEmpty(cids)) {
                        cids = ids;
                    } else {
                        cids = ids + "," + cids;
                    }
                }
                prices = MaterialPriceService.getInstance().loadBycid(cids + "");
                if (prices != null && prices.size() > 0) {
                    price = prices.get(0).getPrice();
                }
            }

            temp.setUnit_price(price);
            // The total is quantity times price as a string, e.g. 2.5 times "40" gives "100.0".
            // The stored price must parse as a double.
            temp.setTotal_price((temp.getNum() * Double.parseDouble(price)) + "");
        }
    }


    /**
     * 按分组名分组
     */
    private List<List<FormatCategory>> formatCategory(List<FormatCategory> list) {
        // Groups by group name. The order of the groups follows HashMap iteration, not priority,
        // while each group keeps the sorted order from its input.
        Map<String, List<FormatCategory>> data = new HashMap<>();
        for (FormatCategory category : list) {
            if (data.containsKey(category.getGroupName())) {
                data.get(category.getGroupName()).add(category);
            } else {
                List<FormatCategory> temp = new ArrayList<>();
                temp.add(category);
                data.put(category.getGroupName(), temp);
            }
        }

        List<List<FormatCategory>> categorys = new ArrayList<>();
        for (Map.Entry<String, List<FormatCategory>> entry : data.entrySet()) {
            categorys.add(entry.getValue());
        }

        return categorys;

    }

    private void bindValue(final NewFormat newFormat, final ExtendedEditText etValue,
                           final TextView tvselect, final TextView tvmateral) {
        TextWatcher watcher = new SimpleTextWatcher() {

            // Becomes true on the first change that removes or inserts characters, and stays true
            // for the rest of this watcher's life.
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
                // Completes partial decimals before parsing: ".5" becomes 0.5, "3." becomes 3.0, a
                // lone "." becomes 0.0, and an empty field becomes 0. Other non-numeric text makes
                // parseDouble throw.
                if (ischange) {
                    if (!StringUtils.isStringEmpty(s.toString())) {
                        if (s.toString().startsWith(".")) {
                            newFormat.setNum(Double.parseDouble("0" + s.toString()));
                        } else if (s.toString().endsWith(".")) {
                            newFormat.setNum(Double.parseDouble(s.toString() + "0"));
                        } else {
                            newFormat.setNum(Double.parseDouble(s.toString()));
                        }
                    } else {
                        newFormat.setNum(0.0);
                    }

                    // Recomputes the prices from the new quantity, refreshes both labels, then
                    // notifies the parent.
                    accountUnitPrice(newFormat);
                    tvselect.setText(newFormat.getUnit_price() + "/平米");
                    tvmateral.setText("合计:" + StringUtils.format2Dec(newFormat.getTotal_price()));

                    if (totalPrice != null) {
                        totalPrice.accountTotalPrice();
                    }
                }
            }
        };
        etValue.addTextChangedListener(watcher);
    }

    public void setTotalPrice(AccountTotalPrice price) {
        totalPrice = price;
    }

    /**
     * Called after any quantity or category change so the owner can recompute the order's price.
     */
    public interface AccountTotalPrice {
        void accountTotalPrice();
    }


}
