/*
 * Lists orders one per row, recycling rows through a ButterKnife holder. Each row shows its
 * order's formats in a horizontal list backed by a fresh SJSHOrderFormatAdapter. Every horizontal
 * list, starting with the header list given to the constructor, is registered in viewList.
 * Scrolling, flinging or stopping the touched list is then mirrored to all the others, so the
 * columns stay aligned. An order's price is recomputed as the sum of its formats' total prices
 * each time its row is bound and whenever the format adapter reports a change. The change is then
 * forwarded to the optional UpdateItem. getTotalPrice adds up those stored prices.
 */
package com.pelviren.kshow.shijishenghua.order;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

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

public class SJSHOrderDetailAdapter extends BaseAdapter implements HorizontalListViewOrder.HScrollChangedListener {

    /**
     * Used to inflate rows, load images, open dialogs and start the image viewer.
     */
    private Activity context;

    private List<NewOrder> datas;

    /**
     * Every horizontal list to keep in step, with the header first and then one per inflated row;
     * nothing here removes entries.
     */
    List<HorizontalListViewOrder> viewList = new ArrayList<HorizontalListViewOrder>();

    /**
     * The list the user is currently touching. The three sync loops skip it so the source of a
     * scroll is not driven back by its own mirror.
     */
    private HorizontalListViewOrder hListViewScrollView;

    /**
     * Optional receiver of price changes; when null, prices are still stored on the orders but not
     * reported.
     */
    private UpdateItem updateItem;

    public void setUpdateItem(UpdateItem item) {
        updateItem = item;
    }

    public SJSHOrderDetailAdapter(Activity context, List<NewOrder> datas, HorizontalListViewOrder listViewHead) {
        this.datas = datas;
        this.context = context;
        // The header is registered before any row, so rows inflated later copy its scroll offset.
        addHViews(listViewHead, true);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_custom_order_2,
              parent, false);
            holder = new ViewHolder(convertView);
            // Only newly inflated rows are registered, so a recycled row is never added to
            // viewList twice.
            addHViews(holder.gvFormats, false);// 加入HViews 数组，进行滑动控制
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final NewOrder order = getItem(position);
        // Refreshes the stored price before it is shown, so the displayed total matches the
        // current formats.
        order.setPrice(orderAccount(position));
        MyApplication.getApp().getImageLoader()
          .displayImage(order.getFileUrl(), holder.ivProduct, MyApplication.getApp().getSmallOptions());

        // A new format adapter is built on every bind; its callback captures this bind's position
        // and order.
        final SJSHOrderFormatAdapter adapter = new SJSHOrderFormatAdapter(context, getItem(position), getItem(position).getFormats());
        adapter.setTotalPrice(new SJSHOrderFormatAdapter.AccountTotalPrice() {
            @Override
            public void accountTotalPrice() {
                if (updateItem != null) {
                    // Recomputed after a format edit, e.g. format totals "12.5" and "7.5" give
                    // 20.0, then sent to update with the same position.
                    order.setPrice(orderAccount(position));
                    Log.i("position", position + "=========");
                    updateItem.update(position, getItem(position));
                }
            }
        });
        holder.gvFormats.setAdapter(adapter);
        holder.tvProductName.setText(order.getName());
        holder.tvItemAccount.setText(StringUtils.format2Dec(order.getPrice()));
        // Delete and selection controls are hidden in this detail view; INVISIBLE keeps the delete
        // icon's space while GONE removes the checkbox's.
        holder.ivDelete.setVisibility(View.INVISIBLE);
        holder.cbSelect.setVisibility(View.GONE);

        holder.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CartDetailDialog detailDialog = new CartDetailDialog(context, getItem(position));
                detailDialog.setTitle(getItem(position).getName());
                detailDialog.show();

            }
        });
        return convertView;
    }


    /**
     * Sums Float.parseFloat of each format's total_price, so an order with no formats gives 0. A
     * total that isn't a number makes parseFloat throw.
     */
    private float orderAccount(int position) {
        float price = 0;
        for (NewFormat format : getItem(position).getFormats()) {
            price += Float.parseFloat(format.getTotal_price());
        }
        return price;
    }


    /**
     * Opens OrderImageShowActivity with a one-element URL list holding this order's file and the
     * row position, using a slide-in transition.
     */
    private void setListener(final ViewHolder holder, final int position) {
        holder.ivProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> fileUrls = new ArrayList<String>();
                fileUrls.add(getItem(position).getFileUrl());
                Intent intent = new Intent();
                intent.putExtra("position", position);
                intent.putStringArrayListExtra("fileUrls", fileUrls);
                intent.setClass(context, OrderImageShowActivity.class);
                context.startActivity(intent);
                context.overridePendingTransition(R.anim.left_in, R.anim.left_out);
            }
        });
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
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

    /**
     * Adds the prices stored on each order and skips orders whose price is null. Those prices are
     * written by getView and by the format callback, not recomputed here.
     */
    public float getTotalPrice() {
        float totalPrice = 0;
        for (NewOrder po : datas) {
            if (po.getPrice() != null) {
                totalPrice += po.getPrice();
            }
        }
        return totalPrice;
    }

    static class ViewHolder {
        @Bind(R.id.cb_select)
        CheckBox cbSelect;
        @Bind(R.id.iv_product)
        ImageView ivProduct;
        @Bind(R.id.gv_formats)
        HorizontalListViewOrder gvFormats;
        @Bind(R.id.tv_item_account) TextView tvItemAccount;
        @Bind(R.id.tv_product_name) TextView tvProductName;
        @Bind(R.id.tv_detail) TextView tvDetail;
        @Bind(R.id.iv_delete)
        ImageView ivDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 添加HorizontalListViewOrder
     */
    public void addHViews(final HorizontalListViewOrder hScrollView, final boolean canScroll) {
        // A newly added list is scrolled to the last registered list's offset so it lines up, e.g.
        // last at 120 moves the new one to 120; offset 0 needs no scroll.
        if (!viewList.isEmpty()) {
            int size = viewList.size();
            HorizontalListViewOrder scrollView = viewList.get(size - 1);
            // 新加入的视图滚动到已有视图的位置
            int scrollX = scrollView.getScrollX();
            if (scrollX != 0) {
                hScrollView.scrollTo(scrollX, 0);
            }
        }

        hScrollView.setSelected(true);
        // This adapter becomes the list's listener, so its scroll events reach the mirroring
        // methods below.
        hScrollView.setScrollChangedListener(this);

        viewList.add(hScrollView);
    }

    @Override
    public void onUIScrollChanged(int l, int t, int oldl, int oldt) {
        // Applies the same x and y offsets to every registered list except the touched one. If no
        // list is marked as touched, the source is scrolled too.
        for (HorizontalListViewOrder scrollView : viewList) {
            if (hListViewScrollView != scrollView) {
                scrollView.scrollTo(l, t);
            }
        }
    }

    @Override
    public void onFling(int l, int t) {
        // Starts the same fling on every list except the touched one, so momentum scrolling stays
        // aligned.
        for (HorizontalListViewOrder scrollView : viewList) {
            if (hListViewScrollView != scrollView) {
                scrollView.flingTo(l, t);
            }
        }
    }

    /**
     * 强制停止动画
     */
    @Override
    public void forceFinished() {
        // Stops running scroll animations on all lists except the touched one.
        for (HorizontalListViewOrder scrollView : viewList) {
            if (hListViewScrollView != scrollView) {
                scrollView.forceFinished();
            }
        }
    }

    @Override
    public void setCurrentTouchView(HorizontalListViewOrder currentTouchView) {
        // Records which list the three sync loops must skip.
        hListViewScrollView = currentTouchView;
    }


    @Override
    public HorizontalListViewOrder getCurrentTouchView() {
        return hListViewScrollView;
    }


    /**
     * Callbacks for the hosting screen; update receives the position and order after the order's
     * price is recomputed.
     */
    public interface UpdateItem {
        void update(int index, NewOrder newOrder);
        void deletePosition(int position);
        void selectListener(boolean isselect);
    }

}
