/*
 * Shows cart orders as rows with a checkbox, image, name, price, a horizontal strip of formats,
 * and detail and delete buttons. The adapter keeps selection state itself and reports changes
 * through the UpdateItem set by setUpdateItem. getView recomputes each order's price from its
 * formats' total_price strings. The header strip and every row strip join viewList and register
 * this adapter as their scroll listener. Scrolling, flinging or stopping the touched strip is then
 * copied to all the others.
 */
package com.pelviren.kshow.shijishenghua.cart.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.model.NewFormat;
import com.pelviren.kshow.model.NewOrder;
import com.pelviren.kshow.order2.OrderImageShowActivity;
import com.pelviren.kshow.shijishenghua.cart.CartDetailDialog;
import com.pelviren.kshow.shijishenghua.view.HorizontalListViewOrder;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.List;

public class SJSHCartAdapter extends BaseAdapter implements HorizontalListViewOrder.HScrollChangedListener {

    private Context context;
    private List<NewOrder> datas;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    private UpdateItem updateItem;

    /**
     * Keyed by row position, not by order, so keys only stay valid while positions in datas do not
     * shift.
     */
    private SparseArray<NewOrder> selected = new SparseArray<>();

    /**
     * The strip under the user's touch, set through setCurrentTouchView; the scroll callbacks skip
     * it so it is not moved a second time.
     */
    private HorizontalListViewOrder hListViewScrollView;
    List<HorizontalListViewOrder> viewList = new ArrayList<>();

    public SJSHCartAdapter(Context context, List<NewOrder> datas,HorizontalListViewOrder headListView) {
        this.datas = datas;
        this.context = context;
        // The header strip registers first, so its scroll offset becomes the one that later row
        // strips copy.
        addHViews(headListView);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_custom_order_2, parent, false);
            holder = new ViewHolder(convertView);
            // Only newly inflated rows register their strip, so a recycled row's strip is not
            // added to viewList again.
            addHViews(holder.gvFomat);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final NewOrder order = getItem(position);
        // The price is written back into the order so getTotalPrice, which sums stored order
        // prices, matches the rows that have been shown.
        order.setPrice(itemAccount(position));
        imageLoader.displayImage(order.getFileUrl(), holder.ivProduct, MyApplication.getApp().getSmallOptions());
        // A fresh format adapter is built on every bind. Its callback recomputes this order's
        // price and passes the order to updateItem, but only when a listener is set.
        SJSHCartFormatAdapter formatAdapter = new SJSHCartFormatAdapter(context, getItem(position), getItem(position).getFormats());
        formatAdapter.setTotalPrice(new SJSHCartFormatAdapter.AccountTotalPrice() {
            @Override
            public void accountTotalPrice() {
                if (null != updateItem) {
                    order.setPrice(itemAccount(position));
                    updateItem.update(position, getItem(position));
                }
            }
        });
        holder.gvFomat.setAdapter(formatAdapter);

        holder.tvProductName.setText(order.getName());
        holder.tvItemAccount.setText(StringUtils.format2Dec(order.getPrice()));
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops the position from the selection before asking the listener to delete it;
                // datas itself is not changed here.
                if (selected.get(position) != null) {
                    selected.remove(position);
                }
                if (null != updateItem) {
                    updateItem.deletePosition(position);
                }
            }
        });
        holder.cbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles this position's selection, then reports whether every row is now
                // selected; for example, 3 selected of 3 orders gives true.
                if (selected.get(position) != null) {
                    selected.remove(position);
                } else {
                    selected.append(position, getItem(position));
                }
                if (null != updateItem) {
                    updateItem.selectListener(selected.size() == datas.size());
                }
            }
        });
        holder.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CartDetailDialog detailDialog = new CartDetailDialog(context,getItem(position));
                detailDialog.setTitle(getItem(position).getName());
                detailDialog.show();
            }
        });
        // Checked state comes from selected, not from the recycled view, so a reused row shows its
        // own position's state.
        holder.cbSelect.setChecked(selected.get(position) != null);
        return convertView;
    }

    /**
     * Sums each format's total_price, parsed as a double, into a float. An empty string is first
     * replaced by "0" inside the format itself. For example, "12.5", "" and "3" give 15.5.
     */
    private float itemAccount(int position) {
        float account = 0;
        for (NewFormat format : getItem(position).getFormats()) {
            if(format.getTotal_price().equals("")){
                format.setTotal_price("0");
            }
            account += Double.parseDouble(format.getTotal_price());
        }
        return account;
    }

    /**
     * Opens OrderImageShowActivity with this row's single image URL and its position, using a left
     * slide transition; the cast needs context to be an Activity.
     */
    private void setListener(ViewHolder holder, final int position) {
        holder.ivProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> list = new ArrayList<>();
                list.add(getItem(position).getFileUrl());
                Intent intent = new Intent();
                intent.putExtra("position", position);
                intent.putStringArrayListExtra("fileUrls", list);
                intent.setClass(context, OrderImageShowActivity.class);
                context.startActivity(intent);
                ((Activity) (context)).overridePendingTransition(R.anim.left_in,
                        R.anim.left_out);
            }
        });
    }
    /**
     * 添加headListView到相应的集合中
     *
     * @param hScrollView
     */
    public void addHViews(final HorizontalListViewOrder hScrollView) {
        // A new strip copies the horizontal offset of the most recently added strip, so it appears
        // aligned with strips already scrolled; with an empty list nothing is copied.
        if (!viewList.isEmpty()) {
            int size = viewList.size();
            HorizontalListViewOrder scrollView = viewList.get(size - 1);
            final int scrollX = scrollView.getScrollX();

            if (scrollX != 0) {
                hScrollView.scrollTo(scrollX, 0);
            }
        }
        hScrollView.setScrollChangedListener(this);
        viewList.add(hScrollView);
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public NewOrder getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public float getTotalPrice() {
        float totalPrice = 0.0f;
        // Orders whose price was never set are skipped, so rows not yet shown add nothing.
        for (NewOrder po : datas) {
            if (po.getPrice() != null)
                totalPrice += po.getPrice();
        }
        return totalPrice;
    }

    public List<NewOrder> getOrders() {
        List<NewOrder> orders = new ArrayList<>();
        // SparseArray keeps its keys sorted, so the orders come back in row-position order.
        for (int i = 0; i < selected.size(); i++) {
            orders.add(selected.valueAt(i));
        }
        return orders;
    }

    public void selectAll() {
        // Selects every row unless all are already selected, in which case it clears the
        // selection, so two calls in a row end empty. notifyDataSetChanged redraws the checkboxes
        // from selected.
        boolean isSelectAll = selected.size() != datas.size();
        if (isSelectAll) {
            selected.clear();
            for (int i = 0; i < datas.size(); i++) {
                selected.put(i, datas.get(i));
            }
        } else selected.clear();
        notifyDataSetChanged();
    }

    static
    class ViewHolder {
        @Bind(R.id.cb_select)
        CheckBox cbSelect;
        @Bind(R.id.iv_product)
        ImageView ivProduct;
        @Bind(R.id.gv_formats)
        HorizontalListViewOrder gvFomat;
        @Bind(R.id.tv_item_account)
        TextView tvItemAccount;
        @Bind(R.id.tv_product_name)
        TextView tvProductName;
        @Bind(R.id.tv_detail)
        TextView tvDetail;
        @Bind(R.id.iv_delete)
        ImageView ivDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setUpdateItem(UpdateItem updateItem) {
        this.updateItem = updateItem;
    }

    public interface UpdateItem {
        void update(int position, NewOrder order);

        void selectListener(boolean isAllSelect);

        void deletePosition(int position);
    }

    @Override
    public void onUIScrollChanged(int l, int t, int oldl, int oldt) {
        // Copies the touched strip's scroll position onto every other registered strip.
        for (HorizontalListViewOrder scrollView : viewList) {
            if (hListViewScrollView != scrollView) {
                scrollView.scrollTo(l, t);
            }
        }
    }

    @Override
    public void onFling(int l, int t) {
        // Starts the same fling on every strip except the touched one.
        for (HorizontalListViewOrder scrollView : viewList) {
            if (hListViewScrollView != scrollView) {
                scrollView.flingTo(l, t);
            }
        }
    }

    @Override
    public void forceFinished() {
        // Stops scrolling on every strip except the touched one.
        for (HorizontalListViewOrder scrollView : viewList) {
            if (hListViewScrollView != scrollView) {
                scrollView.forceFinished();
            }
        }
    }

    @Override
    public void setCurrentTouchView(HorizontalListViewOrder hListViewScrollView) {
        this.hListViewScrollView = hListViewScrollView;
    }

    @Override
    public HorizontalListViewOrder getCurrentTouchView() {
        return hListViewScrollView;
    }
}
