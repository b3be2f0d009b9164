/*
 * Renders each order as one table row. The row's attribute columns are paged sideways, and its
 * controls depend on the current OperateType. getRealDefaultFormat cuts formats into pages of
 * MAX_COLUMN starting at currIndex. The header built by addHeader and every row bound in getView
 * use that same slice, so turning a page rebuilds the header and calls notifyDataSetChanged. The
 * checkSet bit set holds row selection by position; the header select-all box and the row boxes
 * change it, and getSelectState reports on the rows. Call setCurrOperateType and setHideSelectAll
 * before addHeader, since addHeader reads both when it builds the header. Production, delivery and
 * delete requests go to the user's server URL, and only a reply of exactly "yes" changes the order
 * in memory and the row's views.
 */
package com.pelviren.kshow.order;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.blankj.utilcode.utils.ScreenUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.dao.NewFormatService;
import com.pelviren.kshow.dao.NewFormatTitleService;
import com.pelviren.kshow.dao.NewOrderAttrService;
import com.pelviren.kshow.dao.NewOrderFormatDetailService;
import com.pelviren.kshow.dao.NewOrderService;
import com.pelviren.kshow.entity.NewOrderFormatAdapterPo;
import com.pelviren.kshow.message.OrderStateMessage;
import com.pelviren.kshow.message.TotalPriceMessage;
import com.pelviren.kshow.model.DefaultOrderFormat;
import com.pelviren.kshow.model.NewFormat;
import com.pelviren.kshow.model.NewFormatTitle;
import com.pelviren.kshow.model.NewOrder;
import com.pelviren.kshow.model.NewOrderAttr;
import com.pelviren.kshow.model.NewOrderFormatDetail;
import com.pelviren.kshow.net.BaseStringRequest;
import com.pelviren.kshow.order2.OrderDetailActivity;
import com.pelviren.kshow.order2.OrderDialogAdapter;
import com.pelviren.kshow.order2.OrderImageShowActivity;
import com.pelviren.kshow.order2.OrderUtil;
import com.pelviren.kshow.order2.SendLogitisticsCallBack;
import com.pelviren.kshow.order2.SimpleTextWatcher;
import com.pelviren.kshow.util.CustomVersionUtil;
import com.pelviren.kshow.view.sweetalert.SweetAlertDialog;
import com.pelviren.kshow2.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ShopCarAdapter2 extends BaseAdapter {
    /**
     * Static and shared by all adapters. Each constructor sets it to 15 in portrait and to 5
     * otherwise.
     */
    private static int MAX_COLUMN = 5;
    /**
     * Column definitions for the attribute table. Their order decides which page a column lands
     * on: page n shows entries n*MAX_COLUMN up to (n+1)*MAX_COLUMN-1.
     */
    private List<DefaultOrderFormat> formats;
    /**
     * One entry per row. getCount, getItem, checkSet and the position captured by each row
     * listener all index into this list by position.
     */
    private List<NewOrderFormatAdapterPo> datas;
    private Context context;
    /**
     * Selection flag per row position. The constructor only gives a size hint, because a BitSet
     * grows when a higher bit is set; a bit that was never set reads as false.
     */
    private BitSet checkSet;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Decides which controls each row shows and which listeners it wires. NONE matches no branch
     * in changeOperateStateHandle, so rows keep only the shared binding from bindData.
     */
    private OperateType currOperateType = OperateType.NONE;
    /**
     * Used only in OPERATE mode: "0" or "1" makes rows show the no-quotation text instead of the
     * price. Any other value, including the empty default, shows the price or "0.0".
     */
    private String offerPriceType="";
    /**
     * Read only in SHOW_PRICE mode for user types other than "0". While false, rows show a
     * check-quotation link in place of the price field; once true they show the read-only price
     * field.
     */
    public boolean isEnterPassword = false;
    /**
     * Header select-all box. It is assigned only when addHeader wires it outside SHOW_PRICE and
     * DELETE and stays null otherwise, which is why handleSelectAllState checks for null.
     */
    private CheckBox selectAll;
    /**
     * Zero-based page of attribute columns. checkLeftRight clamps it into 0..maxIndex after every
     * change.
     */
    private int currIndex;
    /**
     * Read by addHeader only when it first inflates the header, so it has to be set before that
     * call to have any effect.
     */
    private boolean hideSelectAll;


    /**
     * The given lists are kept by reference. Removals done here through showDeleteDialog or
     * clearSelectOrders therefore also change the caller's list.
     */
    public ShopCarAdapter2(Context context, List<DefaultOrderFormat> formats,List<NewOrderFormatAdapterPo> datas) {
        this.formats = formats;
        this.datas = datas;
        this.context = context;
        // A null datas gives a zero-size hint here.
        checkSet = new BitSet(datas != null ? datas.size() : 0);

        if (ScreenUtils.isPortrait()) {
            MAX_COLUMN = 15;
        } else {
            MAX_COLUMN = 5;
        }
    }

    public void addHeader(ListView listView) {
        // Looking up lv_header_view first is what makes a repeated call reuse the existing header
        // instead of adding a second one. The mode-specific part below still runs on every call.
        ViewGroup header = (ViewGroup) listView.findViewById(R.id.lv_header_view);
        if (header == null) {
            header = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.header_shop_car, listView, false);
            listView.addHeaderView(header);

            // 竖屏的价格栏不需要, 默认隐藏
            View leftLine = header.findViewById(R.id.left_line);
            leftLine.setVisibility(View.GONE);

            // 隐藏全选按钮
            if (hideSelectAll) {
                View selectAll = header.findViewById(R.id.cb_select);
                selectAll.setVisibility(View.GONE);
            } else if ("1".equals(MyApplication.getApp().getUser_2().getType())) {
                // User type "1" never sees the select-all box, even when hideSelectAll is false.
                View selectAll = header.findViewById(R.id.cb_select);
                selectAll.setVisibility(View.GONE);
            } else {
                View selectAll = header.findViewById(R.id.cb_select);
                selectAll.setVisibility(View.VISIBLE);
            }

            LinearLayout llAttrs = (LinearLayout) header.findViewById(R.id.ll_attrs);

            // Title cells are built before the arrows are wired, because each arrow click clears
            // this same container and rebuilds it for the new page.
            generateHeaderViewColumn(llAttrs);

            handleLeftRightColumn(header, llAttrs);
        }
        // 购物车的, 需要全部隐藏报价
        if (currOperateType == OperateType.SHOP_CAR) {
            // In SHOP_CAR the header's offer-price title is hidden, in line with getView hiding
            // each row's factory-price cell in that mode.
            View tvOfferPrice = header.findViewById(R.id.tv_offer_price);
            tvOfferPrice.setVisibility(View.GONE);
        }

        // These two modes hide the delete column and the select box in the header, the same hiding
        // getView applies to each row through hideCheckAndDelView.
        if (currOperateType == OperateType.SHOW_PRICE || currOperateType == OperateType.DELETE) {
            hideCheckAndDelView(header);
        } else {
            selectAll = (CheckBox) header.findViewById(R.id.cb_select);
            selectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    changeAllSelect(isChecked);
                    // In OPERATE mode, a change to the whole selection also changes which action
                    // the selected orders allow, so the new state from getSelectState is
                    // broadcast.
                    if (currOperateType == OperateType.OPERATE) {

                        // 选择第一个订单状态
                        EventBus.getDefault().post(new OrderStateMessage(getSelectState()));
                    }
                }
            });
            // The listener is attached before the box is checked, so checking it marks every row
            // selected at start. setChecked notifies only when the state actually changes, so a
            // header box already checked from an earlier call does not reselect the rows.
            selectAll.setChecked(true);

        }
    }

    /**
     * Wires the paging arrows. Each click moves currIndex by one and lets checkLeftRight clamp it
     * and update the arrows. It then rebuilds the header titles for the new page and calls
     * notifyDataSetChanged, so getView rebuilds each row's cells from the same slice.
     */
    private void handleLeftRightColumn(final ViewGroup header, final LinearLayout llAttrs) {
        final View ivLeft = header.findViewById(com.pelviren.custom.R.id.iv_left);
        final View ivRight = header.findViewById(com.pelviren.custom.R.id.iv_right);
        checkLeftRight(ivLeft, ivRight);
        ivLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                llAttrs.removeAllViews();
                currIndex--;
                checkLeftRight(ivLeft, ivRight);
                generateHeaderViewColumn(llAttrs);
                notifyDataSetChanged();
            }
        });
        ivRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                llAttrs.removeAllViews();
                currIndex++;
                checkLeftRight(ivLeft, ivRight);
                generateHeaderViewColumn(llAttrs);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Clamps currIndex to the valid page range and hides the arrow at either end. Both arrows are
     * made visible first, so only the clamping decides which one disappears.
     */
    private void checkLeftRight(final View ivLeft, final View ivRight) {
        ivLeft.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.VISIBLE);
        if (currIndex <= 0) {
            currIndex = 0;
            ivLeft.setVisibility(View.GONE);
        }
        // maxIndex is the index of the last page. With 12 formats and 5 columns, 12 % 5 = 2, so
        // maxIndex = 12 / 5 = 2 (pages 0, 1 and 2). With 10 formats, 10 % 5 = 0, so maxIndex = 10
        // / 5 - 1 = 1.
        int maxIndex;
        if (formats.size() % MAX_COLUMN == 0) {
            maxIndex = formats.size() / MAX_COLUMN - 1;
        } else {
            maxIndex = formats.size() / MAX_COLUMN;
        }
        // With zero formats, maxIndex is -1, so currIndex ends at -1 and both arrows are hidden.
        // getRealDefaultFormat then returns nothing, because its loop stops at formats.size() = 0.
        if (currIndex >= maxIndex) {
            currIndex = maxIndex;
            ivRight.setVisibility(View.GONE);
        }
    }

    /**
     * Adds one weight-1 title cell per column on the current page, then pads a short page. No
     * divider is added before the padding, because in the header the last column lines up with the
     * divider.
     */
    private void generateHeaderViewColumn(LinearLayout llAttrs) {
        List<DefaultOrderFormat> realDefaultFormats = getRealDefaultFormat();
        for (int i = 0; i < realDefaultFormats.size(); i++) {
            DefaultOrderFormat format = realDefaultFormats.get(i);
            addTitleTextView(llAttrs, format.getName());
        }
        // 最后一列跟分割线对齐, 所以这里不显示
        fillColumn(llAttrs, realDefaultFormats, false);
    }

    /**
     * Pads a short page with an empty view so its titles keep the width they have on full pages.
     * With 12 formats and 5 columns, page 2 has 2 cells, so the filler gets weight 5 - 2 = 3 and
     * each weight-1 title still takes one fifth of the row. Page 0 is never padded, so when there
     * are fewer formats than MAX_COLUMN its cells stretch across the row.
     */
    private void fillColumn(LinearLayout llAttrs, List<DefaultOrderFormat> realDefaultFormats, boolean addDivide) {
        if (currIndex > 0 && realDefaultFormats.size() < MAX_COLUMN) {
            int weight = MAX_COLUMN - realDefaultFormats.size();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, weight);
            // Row cells are separated by dividers in landscape, so bindData asks for one before
            // the filler; the header passes false.
            if (addDivide) {
                addDivideView(llAttrs);
            }
            llAttrs.addView(new View(context), params);
        }
    }

    /**
     * Returns a new list holding the columns of the current page. For example, currIndex 2 with 5
     * columns covers indexes 10 to 14, cut short at formats.size().
     */
    private List<DefaultOrderFormat> getRealDefaultFormat() {
        List<DefaultOrderFormat> result = new ArrayList<>();
        int startIndex = currIndex * MAX_COLUMN;
        int endIndex = (currIndex + 1) * MAX_COLUMN;
        for (int i = startIndex; i < formats.size() && i < endIndex; i++) {
            DefaultOrderFormat format = formats.get(i);
            result.add(format);
        }
        return result;
    }

    /**
     * 购物车不显示这些视图
     *
     * @param header
     */
    private void hideCheckAndDelView(ViewGroup header) {
        // Hides child 0 of the given view, and in landscape child 1 as well. This depends on the
        // child order of both header_shop_car and item_shop_car2. In portrait, the select box and
        // the delete icon are looked up by id and skipped when absent.
        View viewDelCheck = header.getChildAt(0);
        viewDelCheck.setVisibility(View.GONE);
        if (ScreenUtils.isLandscape()) {
            View viewSelct = header.getChildAt(1);
            viewSelct.setVisibility(View.GONE);
        } else {
            View viewSelct = header.findViewById(R.id.cb_select);
            if (viewSelct != null) {
                viewSelct.setVisibility(View.GONE);
            }

            View ivDelete = header.findViewById(R.id.iv_delete);
            if (ivDelete != null) {
                ivDelete.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 跟上选择框的状态,改变所有选择的状态
     *
     * @param isChecked
     */
    protected void changeAllSelect(boolean isChecked) {
        // Only bits 0..getCount()-1 are set. Bits above the current row count keep their old
        // value.
        for (int i = 0; i < getCount(); i++) {
            checkSet.set(i, isChecked);
        }
        // The redraw is needed because each row's checkbox is reloaded from checkSet in
        // setListener during getView.
        notifyDataSetChanged();
    }

    // 添加分割线
    private void addDivideView(LinearLayout llAttrs) {
        // getDimension already returns pixels. The divider fills the full row height.
        int width = (int) context.getResources().getDimension(R.dimen.shop_car_divide_width);
        View view = new View(context);
        view.setBackgroundResource(R.color.shop_car_divide_bg);
        llAttrs.addView(view, width, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    // 添加标题名称的文本框
    private void addTitleTextView(LinearLayout llAttrs, String name) {
        // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX to
        // avoid scaling it a second time.
        float textSize = context.getResources().getDimension(R.dimen.shop_car_item_text_size);
        TextView tv = new TextView(context);
        tv.setText(name);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tv.setTextColor(Color.BLACK);
        tv.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT, 1);
        llAttrs.addView(tv, params);
    }

    /**
     * Rows are recycled through a ViewHolder kept in the view tag. A recycled row keeps the
     * visibility, text and listeners from its previous binding, which is why bindData and
     * changeOperateStateHandle set them explicitly for each position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_car2, parent, false);
            holder = initViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 购物车界面不需要显示工厂价
        if (currOperateType == OperateType.SHOP_CAR) {
            // These SHOP_CAR hidings are applied before bindData, and the other modes never set
            // rlFactoryPrice or leftLine back to visible.
            holder.rlFactoryPrice.setVisibility(View.GONE);
            holder.leftLine.setVisibility(View.GONE);
            holder.cbSelect.setVisibility(View.GONE);
        }

        // 主要处理数据应用场景,报价,订单列表,购物车,看法价:会影响表格的显示效果
        bindData(holder, position);

        // Runs after bindData, so it overrides any visibility that bindData gave to the row's
        // first two children.
        if (currOperateType == OperateType.SHOW_PRICE || currOperateType == OperateType.DELETE) {
            hideCheckAndDelView((ViewGroup) convertView);
        }
        return convertView;
    }

    /**
     * Binds one row in order: product image, the attribute cells of the current column page, the
     * active or deleted styling, the mode-specific controls, then the listeners.
     */
    private void bindData(ViewHolder holder, int position) {
        // 加载基本信息
        final NewOrderFormatAdapterPo data = datas.get(position);
        final NewOrder order = data.getOrder();

        //1为删除 0没有删除
        if (order.getDelStatus() == 1) {
            // A deleted order's price is overwritten with 0 in the model itself, not only in the
            // view. getTotalPrice therefore counts that order as 0 once its row has been bound.
            order.setPrice(Float.parseFloat("0.0"));
        }

        imageLoader.displayImage(order.getFileUrl(), holder.ivProduct);

        // 移除子视图,不然高度测量不出来
        holder.llAttrs.removeAllViews();
        List<DefaultOrderFormat> realDefaultFormats = getRealDefaultFormat();
        // 首先添加当前订单的基本信息
        for (int i = 0; i < realDefaultFormats.size(); i++) {
            final DefaultOrderFormat format = realDefaultFormats.get(i);
            addDefaultFormatInfo(holder.llAttrs, format, order, position);
            // 最后一个界面跟最后一个分割线对齐, 不需要再添加分割线了
            if (i != realDefaultFormats.size() - 1 && ScreenUtils.isLandscape()) {
                // In landscape a divider follows each cell except the last, so a full page of 5
                // cells gets 4 dividers.
                addDivideView(holder.llAttrs);
            }
        }
        // 需要帮忙填空
        if (ScreenUtils.isLandscape()) {
            // In landscape a short page gets a divider and then a filler view, so the row's cells
            // line up with the header titles.
            fillColumn(holder.llAttrs, realDefaultFormats, true);
        }

        // Outside the shop car, delStatus 0 gives a white row with delete enabled and the box
        // shown. Any other value greys the row, disables delete and makes the box INVISIBLE so the
        // column keeps its width. changeOperateStateHandle reads this box visibility through
        // isOrderDelete, so the step order here matters.
        if (currOperateType != OperateType.SHOP_CAR) {
            View parent = (View) holder.ivProduct.getParent();
            if (data.getOrder().getDelStatus() == 0) {
                //0为未删除 1为已删除
                parent.setBackgroundColor(Color.WHITE);

                holder.ivDelete.setEnabled(true);
                holder.cbSelect.setVisibility(View.VISIBLE);
            } else {
                int color = context.getResources().getColor(R.color.order_item_disable_color);
                parent.setBackgroundColor(color);
                holder.ivDelete.setEnabled(false);
                holder.cbSelect.setVisibility(View.INVISIBLE);
            }
        }

        // 需要细分状态来控制各个view的显示
        changeOperateStateHandle(holder, data, position);
        setListener(holder, position, data);
    }

    /**
     * Sets the row's controls for the current mode. OFFER_PRICE makes etPrice an editable quote
     * tied to the order price. OPERATE shows the price and a production or delivery action chosen
     * from the order status. DELETE offers deletion only for statuses other than 1 and 2.
     * SHOW_PRICE shows the price read-only, possibly behind a password prompt. Any other mode only
     * clears the hint.
     */
    private void changeOperateStateHandle(final ViewHolder holder, final NewOrderFormatAdapterPo data, final int position) {
        // 清空价格提示
        holder.etPrice.setHint("");
        if (currOperateType == OperateType.OFFER_PRICE) {//报价
            isOrderDelete(holder);
            holder.tvOperate.setVisibility(View.GONE);
            holder.ivDelete.setVisibility(View.GONE);
            holder.etPrice.setHint(context.getString(R.string.click_to_quotation));

            // The tag records which position this EditText currently shows. The watcher compares
            // it against its own position before writing, so a field reused for another row does
            // not overwrite that row's order.
            holder.etPrice.setTag(position);
            // The previous watcher is removed before setText. Otherwise loading this row's price
            // would fire the old watcher and write the value into the order it was built for.
            if (holder.priceWatcher != null) {
                holder.etPrice.removeTextChangedListener(holder.priceWatcher);
            }
            // A null price shows an empty field; otherwise Float's string form is shown, so 12.5f
            // appears as "12.5" and 3f as "3.0".
            holder.etPrice.setText(data.getOrder().getPrice() != null ? data.getOrder().getPrice() + "" : "");
            holder.priceWatcher = new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (currOperateType != OperateType.OFFER_PRICE) return; // out of quote mode the row's price text is only cleared
                    // Any edit selects the row in checkSet and ticks its box, even when the edit
                    // empties the field.
                    checkSet.set(position, true);
                    holder.cbSelect.setChecked(true);
                    // The total is recomputed over every row, not only the selected ones, and
                    // broadcast on each change to the text.
                    if (s != null) {
                        if (!TextUtils.isEmpty(s.toString()) && holder.etPrice.getTag().equals(position)) {
                            try {
                                // Float.valueOf also accepts forms such as "1e3", which become
                                // 1000.0.
                                float price = Float.valueOf(s.toString());
                                data.getOrder().setPrice(price);
                            } catch (NumberFormatException e) {
                                // 输入尚不是合法数字(如只输入了".")
                                data.getOrder().setPrice(null);
                            }
                        } else {
                            data.getOrder().setPrice(null);
                        }
                        //计算总价
                        float totalPrice = getTotalPrice();
                        //发送改变的总价信息
                        EventBus.getDefault().post(new TotalPriceMessage(totalPrice));
                    }
                }
            };
            holder.etPrice.addTextChangedListener(holder.priceWatcher);
        } else if (currOperateType == OperateType.OPERATE) {//操作
            // The box visibility set from delStatus decides here whether the action controls show
            // or turn invisible.
            isOrderDelete(holder);
            final NewOrder order = data.getOrder();
            holder.tvOperate.setVisibility(View.VISIBLE);

            //如果为0或1不显示报价、直接显示"无报价"
            if ("0".equals(offerPriceType) || "1".equals(offerPriceType)) {
                holder.tvOperate.setText(context.getString(R.string.no_quotation));
            } else {
                if (order.getPrice() != null) {
                    holder.tvOperate.setText(order.getPrice() + "");
                } else {
                    holder.tvOperate.setText("0.0");
                }
            }

            // Clearing and hiding etPrice removes any quote text left on a recycled row from
            // OFFER_PRICE mode.
            holder.etPrice.setText(null);
            holder.etPrice.setVisibility(View.GONE);
            holder.ivDelete.setVisibility(View.GONE);
            holder.tvOperateProductState.setVisibility(View.VISIBLE);
            holder.tvOperateBtn.setVisibility(View.VISIBLE);

            if (order.getDelStatus() == 0) {// 未删除才会显示正确的状态

                // Statuses other than 0, 1 and 2 change neither the state text nor the button text
                // here.
                switch (data.getOrder().getStatus()) {
                    case 0: //0为未生产  1为已生产 2为已发货 3为已签收
                        holder.tvOperateProductState.setText("");
                        holder.tvOperateBtn.setText(context.getString(R.string.production));
                        break;
                    case 1:
                        holder.tvOperateProductState.setText(context.getString(R.string.have_been_product));
                        holder.tvOperateBtn.setText(context.getString(R.string.send));
                        break;
                    case 2:
                        holder.tvOperateBtn.setText(context.getString(R.string.check_logistics));
                        holder.tvOperateProductState.setText(context.getString(R.string.has_shipping));
                        holder.tvOperateProductState.setVisibility(View.VISIBLE);
                        // Once the order is shipped, the button is made invisible, so its click
                        // handler cannot be reached from this row.
                        holder.tvOperateBtn.setVisibility(View.INVISIBLE);
                        break;
                }
            } else {
                holder.tvOperateProductState.setText(context.getString(R.string.has_deleted));
                holder.tvOperateBtn.setVisibility(View.INVISIBLE);
            }

            // The handler compares the button's current text with fixed literals instead of
            // re-reading the order status. The action therefore follows whatever text the button
            // shows when it is clicked, including text changed after an earlier successful
            // request.
            holder.tvOperateBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    final TextView tv = (TextView) v;
                    String label = tv.getText().toString();

                    if ("\u751f\u4ea7".equals(label)) {
                        // Posts the order sid as ids with cmd=beginProduction. No error listener
                        // is passed, and only a reply of exactly "yes" triggers the update below.
                        String url = MyApplication.getApp().getUser_2().getServerUrl() + "/?r=AppKshowOrder/index&cmd=beginProduction";
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("ids", data.getOrder().getSid());
                        BaseStringRequest req = new BaseStringRequest(Request.Method.POST, url, params, new Response.Listener<String>() {

                            @Override
                            public void onResponse(String response) {
                                // On "yes" the model moves to status 1 and the captured holder's
                                // views are updated in place without a rebind. The selection state
                                // is posted again because the set of selected statuses has
                                // changed.
                                if ("yes".equals(response)) {
                                    data.getOrder().setStatus(1);//0为未生产  1为已生产 2为已发货 3为已签收
                                    String message = context.getString(R.string.production_of_success);
                                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                    // 生产成功后的操作:
                                    holder.tvOperateProductState.setText(context.getString(R.string.have_been_product));
                                    holder.tvOperateBtn.setText(context.getString(R.string.send));
                                    //选择第一个订单状态
                                    EventBus.getDefault().post(new OrderStateMessage(getSelectState()));

                                    // The push notice and its sound are sent only when the hosting
                                    // context is one of the two detail activity types.
                                    String sound = (String) CustomVersionUtil.getOrderSounds(context).get("status");
                                    //推送生产完成
                                    if (context instanceof OrderDetailActivity) {
                                        ((OrderDetailActivity) context).push(
                                                context.getString(R.string.have_been_product),
                                                context.getString(R.string.you_order_have_been_product),
                                                sound
                                        );
                                    } else if (context instanceof OrderDetailActivity2) {
                                        ((OrderDetailActivity2) context).push(
                                                context.getString(R.string.have_been_product),
                                                context.getString(R.string.you_order_have_been_product),
                                                sound
                                        );
                                    }
                                }
                            }
                        }, null);
                        MyApplication.getApp().addToRequestQueue(req);


                    } else if ("\u53d1\u8d27".equals(label)) {
                        // Delivery first asks the host activity for logistics input. Only that
                        // dialog's success callback sends cmd=beginDeliver, and the returned
                        // content is stored on the order after a "yes" reply.
                        final NewOrder order = data.getOrder();
                        if (context instanceof OrderDetailActivity) {
                            ((OrderDetailActivity) context).showLogisticsDialog1(order.getSid(), new SendLogitisticsCallBack() {

                                @Override
                                public void success(final String content) {
                                    // On "yes" the order moves to status 2 and the row switches to
                                    // the shipped state text and the check-logistics button text.
                                    String url = MyApplication.getApp().getUser_2().getServerUrl() + "/?r=AppKshowOrder/index&cmd=beginDeliver";
                                    Map<String, String> params = new HashMap<String, String>();
                                    params.put("ids", data.getOrder().getSid());
                                    BaseStringRequest req = new BaseStringRequest(Request.Method.POST, url, params,
                                            new Response.Listener<String>() {

                                                @Override
                                                public void onResponse(String response) {
                                                    if ("yes".equals(response)) {
                                                        data.getOrder().setStatus(2);//0为未生产  1为已生产 2为已发货 3为已签收
                                                        String message = context.getString(R.string.send_product_success);
                                                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                                        // 发货成功后的操作:
                                                        holder.tvOperateProductState.setText(context.getString(R.string.has_shipping));
                                                        holder.tvOperateBtn.setText(context.getString(R.string.check_logistics));
                                                        order.setLogisticsInfo(content);
                                                        //选择第一个订单状态
                                                        EventBus.getDefault().post(new OrderStateMessage(getSelectState()));

                                                        String sound = (String) CustomVersionUtil.getOrderSounds(context).get("status");
                                                    }
                                                }
                                            }, null);
                                    MyApplication.getApp().addToRequestQueue(req);
                                }
                            });
                        } else if (context instanceof OrderDetailActivity2) {
                            ((OrderDetailActivity2) context).showLogisticsDialog1(order.getSid(), new SendLogitisticsCallBack() {

                                @Override
                                public void success(final String content) {
                                    // Same delivery flow as the branch above, used when the host
                                    // is the other detail activity type.
                                    String url = MyApplication.getApp().getUser_2().getServerUrl() + "/?r=AppKshowOrder/index&cmd=beginDeliver";
                                    Map<String, String> params = new HashMap<String, String>();
                                    params.put("ids", data.getOrder().getSid());
                                    BaseStringRequest req = new BaseStringRequest(Request.Method.POST, url, params,
                                            new Response.Listener<String>() {

                                                @Override
                                                public void onResponse(String response) {
                                                    if ("yes".equals(response)) {
                                                        data.getOrder().setStatus(2);//0为未生产  1为已生产 2为已发货 3为已签收
                                                        String message = context.getString(R.string.send_product_success);
                                                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                                        // 发货成功后的操作:
                                                        holder.tvOperateProductState.setText(context.getString(R.string.has_shipping));
                                                        holder.tvOperateBtn.setText(context.getString(R.string.check_logistics));
                                                        order.setLogisticsInfo(content);
                                                        //选择第一个订单状态
                                                        EventBus.getDefault().post(new OrderStateMessage(getSelectState()));

                                                        String sound = (String) CustomVersionUtil.getOrderSounds(context).get("status");
                                                    }
                                                }
                                            }, null);
                                    MyApplication.getApp().addToRequestQueue(req);
                                }
                            });
                        }
                    } else if ("\u67e5\u770b\u7269\u6d41".equals(label)) {
                    }

                }
            });
        } else if (currOperateType == OperateType.DELETE) {
            final NewOrder order = data.getOrder();
            // Produced or shipped orders can't be deleted here: the icon is hidden and only their
            // state text is set. All other statuses get a disabled field showing the no-quotation
            // text and a delete icon.
            if (1 == order.getStatus() || 2 == order.getStatus()) {//0为未生产  1为已生产 2为已发货 3为已签收
                holder.ivDelete.setVisibility(View.GONE);
                if (order.getDelStatus() == 0) {//0为未删除 1为已删除
                    handleStatus(holder, data);
                } else {
                    holder.tvOperateProductState.setText(context.getString(R.string.has_deleted));
                }
            } else {
                    // The operate area is hidden and etPrice is reused as a read-only label.
                    holder.rlOperate.setVisibility(View.GONE);
                    holder.etPrice.setVisibility(View.VISIBLE);
                    holder.etPrice.setText(context.getString(R.string.no_quotation));
                    holder.etPrice.setTextColor(Color.BLACK);
                    holder.etPrice.setEnabled(false);
                    holder.tvOperate.setVisibility(View.GONE);
                holder.ivDelete.setVisibility(View.VISIBLE);
                holder.ivDelete.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Deletion goes through a confirmation dialog before any request is sent.
                        showDeleteWarningDialog(holder, data);
                    }
                });
            }

        } else if (currOperateType == OperateType.SHOW_PRICE) {
            // User type "0" always sees the read-only price field. Other types see it only once
            // isEnterPassword is true; until then they see a link that asks the detail activity
            // for a password.
            String type = MyApplication.getApp().getUser_2().getType();
            // Cleared first so that a recycled row does not keep the password click handler in the
            // branches that don't set one.
            holder.tvOperate.setOnClickListener(null);
            if ("0".equals(type)) {
                holder.tvOperate.setVisibility(View.GONE);
                holder.ivDelete.setVisibility(View.GONE);
                holder.etPrice.setVisibility(View.VISIBLE);
            } else {
                final NewOrder order = data.getOrder();
                holder.tvOperate.setText(order.getPrice() + "");
                if (!isEnterPassword) {
                    holder.tvOperate.setVisibility(View.VISIBLE);
                    holder.tvOperate.setText(context.getString(R.string.check_quotation));
                    holder.tvOperate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the second detail activity type handles the password prompt;
                            // other hosts ignore the click.
                            if(context instanceof OrderDetailActivity2) {
                                ((OrderDetailActivity2)context).showEnterPasswordDlg();
                            }
                        }
                    });
                    holder.ivDelete.setVisibility(View.GONE);
                    holder.etPrice.setVisibility(View.GONE);
                } else {
                    holder.tvOperate.setVisibility(View.GONE);
                    holder.ivDelete.setVisibility(View.GONE);
                    holder.etPrice.setVisibility(View.VISIBLE);
                }
            }
            // The field is filled and disabled in every SHOW_PRICE case, whether or not it is
            // visible.
            holder.etPrice.setText(data.getOrder().getPrice() + "");
            holder.etPrice.setTextColor(Color.BLACK);
            holder.etPrice.setEnabled(false);
            handleStatus(holder, data);
        }
    }

    private void handleStatus(ViewHolder holder, final NewOrderFormatAdapterPo data) {
        // Only statuses 1 and 2 change the views; for 2 the button text is set and the button is
        // hidden.
        switch (data.getOrder().getStatus()) {//0为未生产  1为已生产 2为已发货 3为已签收
            case 1:
                holder.tvOperateProductState.setText(context.getString(R.string.have_been_product));
                break;
            case 2:
                holder.tvOperateProductState.setText(context.getString(R.string.has_shipping));
                holder.tvOperateBtn.setText(context.getString(R.string.check_logistics));
                holder.tvOperateBtn.setVisibility(View.INVISIBLE);
                break;
        }

        // The handler acts only when the button text equals a fixed literal, and then shows the
        // order's stored logistics info in the host activity.
        holder.tvOperateBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final TextView tv = (TextView) v;
                String label = tv.getText().toString();
                if ("\u67e5\u770b\u7269\u6d41".equals(label)) {
                    String info = data.getOrder().getLogisticsInfo();
                    ((OrderDetailActivity) context).showLogisticsDialog(info);
                }
            }
        });
    }

    private void isOrderDelete(ViewHolder holder) {
        // The select box's visibility, set in bindData from delStatus, serves as the
        // active/deleted flag. A visible box shows the price and action controls. Otherwise they
        // turn INVISIBLE and only the state text stays shown.
        if (holder.cbSelect.getVisibility() == View.VISIBLE) {
            holder.etPrice.setVisibility(View.VISIBLE);
            holder.tvOperateBtn.setVisibility(View.VISIBLE);
            holder.tvOperateProductState.setVisibility(View.VISIBLE);
            holder.rlOperate.setVisibility(View.VISIBLE);
        } else {
            holder.etPrice.setVisibility(View.INVISIBLE);
            holder.tvOperateBtn.setVisibility(View.INVISIBLE);
            holder.tvOperateProductState.setVisibility(View.VISIBLE);
            holder.rlOperate.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Wires the per-row listeners. The product image opens a full-size viewer with this order's
     * single URL, and the select box mirrors checkSet. In SHOP_CAR the delete icon asks for
     * confirmation. The extra-parts text either shows otherInfo or opens a format dialog.
     */
    private void setListener(ViewHolder holder, final int position, final NewOrderFormatAdapterPo data) {
        holder.ivProduct.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //点击图片，大图浏览原图
                ArrayList<String> fileUrls = new ArrayList<>();
                NewOrder allOrder = data.getOrder();
                fileUrls.add(allOrder.getFileUrl());
                Intent intent = new Intent();
                intent.putExtra("position", position);
                intent.putStringArrayListExtra("fileUrls", fileUrls);
                intent.setClass(context, OrderImageShowActivity.class);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
            }
        });

        // The listener is removed before setChecked, so restoring this row's stored state does not
        // fire the previous position's listener and overwrite that bit.
        holder.cbSelect.setOnCheckedChangeListener(null);
        holder.cbSelect.setChecked(checkSet.get(position));
        holder.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkSet.set(position, isChecked);
                // Keeps the header box in step with the rows: it is checked when every bit is set
                // and unchecked as soon as one is clear.
                handleSelectAllState();

                if (currOperateType == OperateType.OPERATE) {
                    // 实时计算选中的订单的状态
                    int selectState = getSelectState();
                    EventBus.getDefault().post(new OrderStateMessage(selectState));
                }
            }
        });

        // 购物车中点击删除按钮弹出删除确认框
        if (currOperateType == OperateType.SHOP_CAR) {
            holder.ivDelete.setOnClickListener(null);
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showDeleteDialog(data);
                }
            });
        }
        // 非购物车且没有属性时, 直接显示订单的其他信息
        if (currOperateType != OperateType.SHOP_CAR
                && (data.getAttrs() == null || data.getAttrs().size() == 0)) {
            // Rows in SHOP_CAR, and rows that have attributes, get a click handler in the else
            // branch instead.
            holder.tvExtraParts.setText(data.getOrder().getOtherInfo());
            holder.tvExtraParts.setTextColor(Color.BLACK);
        } else {
            // The dialog depends on the order's titileId. An empty id in SHOP_CAR opens the format
            // picker, and an empty id elsewhere searches the attributes for a format title. A
            // non-empty id opens that title directly.
            holder.tvExtraParts.setOnClickListener(null);
            holder.tvExtraParts.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String titileId = data.getOrder().getTitileId();
                    if (TextUtils.isEmpty(titileId)) {
                        if (currOperateType != OperateType.SHOP_CAR) {
                            boolean showDialog = false;
                            List<NewOrderAttr> attrs = data.getAttrs();
                            // Takes the first attribute whose fid loads a NewFormat with a tid
                            // other than "0" and whose title loads. Attributes failing any step
                            // are skipped.
                            for (NewOrderAttr newOrderAttr : attrs) {
                                String fid = newOrderAttr.getFid();
                                if (TextUtils.isEmpty(fid)) {
                                    continue;
                                }

                                NewFormat newFormat = NewFormatService.getInstance().loadOne(fid);

                                if (newFormat == null) {
                                    continue;
                                }
                                if ("0".equals(newFormat.getTid())) {
                                    continue;
                                }

                                NewFormatTitle loadOne = NewFormatTitleService.getInstance().loadOne(newFormat.getTid());

                                if (loadOne != null) {
                                    showOrderInfoDialog(loadOne, data);
                                    showDialog = true;
                                    break;
                                }
                            }
                            // When no title matches, a synthetic title with sid "-1" and the
                            // additional-material name is shown. showOrderInfoDialog then loads
                            // the formats for that sid.
                            if (!showDialog) {
                                NewFormatTitle title = new NewFormatTitle();
                                title.setSid("-1");
                                title.setName(context.getString(R.string.additional_material));
                                showOrderInfoDialog(title, data);
                            }
                        } else {
                            showOrderFormatDialog(data);
                        }

                    } else {
                        NewFormatTitle loadOne = NewFormatTitleService.getInstance().loadOne(titileId);
                        showOrderInfoDialog(loadOne, data);
                    }
                }
            });
        }
    }

    /**
     * 跟上选择框, 改变全选的状态
     */
    private void handleSelectAllState() {
        // The listener is detached while the header box is set. Otherwise unchecking the box
        // because one row was cleared would run changeAllSelect(false) and clear every row. It is
        // then reattached with the same behaviour addHeader gave it.
        if (selectAll != null) {
            selectAll.setOnCheckedChangeListener(null);
            selectAll.setChecked(isAllBoxChecked());
            selectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    changeAllSelect(isChecked);
                    if (currOperateType == OperateType.OPERATE) {
                        // 实时计算选中的订单的状态
                        EventBus.getDefault().post(new OrderStateMessage(getSelectState()));
                    }
                }
            });
        }
    }

    /**
     * 判断是否全选中了
     *
     * @return
     */
    private boolean isAllBoxChecked() {
        // Returns true for an empty list, because the loop has nothing to reject.
        boolean flag = true;
        for (int i = 0; i < getCount(); i++) {
            // 只要有一个还没选择, 就可以确定不是全部都选择了
            if (!checkSet.get(i)) {
                flag = false;
                break;
            }
        }
        return flag;
    }

    /**
     * 获取当前要操作的所有订单的状态: 如果全部为未生产, 返回1(操作为生产); 如果全部为已生产, 返回2(操作为发货); 否则返回0
     *
     * @return
     */
    protected int getSelectState() {
        // Deleted orders are skipped in both counts but still count in size. So three unproduced
        // orders plus one deleted order give leaveFactoryNum 3 against size 4, and the result is
        // 0. An empty list returns 0. getSelectOrders returns every row, so checkSet does not
        // change the result.
        List<NewOrderFormatAdapterPo> selectOrders = getSelectOrders();
        int leaveFactoryNum = 0;
        int afterProductNum = 0;
        int size = selectOrders.size();
        int flag = 0;
        if (size != 0) {
            for (NewOrderFormatAdapterPo po : selectOrders) {
                if (po.getOrder().getDelStatus() == 1) {//1为已删除 0为未删除
                    continue;
                }
                if (po.getOrder().getStatus() == 0) {//0为未生产  1为已生产 2为已发货 3为已签收
                    leaveFactoryNum++;//未生产
                } else if (po.getOrder().getStatus() == 1) {
                    afterProductNum++;//已生产
                }
            }
            if (leaveFactoryNum == size) {
                flag = 1;
            } else if (afterProductNum == size) {
                flag = 2;
            }
        }

        return flag;
    }

    /**
     * Builds one cell. getAttrValue makes sure the row has an attribute for this column, creating
     * an empty one if needed, and addEditText renders it. Outside SHOP_CAR the field is disabled,
     * so its watcher only sees the values set while building the cell.
     */
    private void addDefaultFormatInfo(LinearLayout llAttrs, final DefaultOrderFormat format, NewOrder order, final int position) {
        final NewOrderAttr attr = getAttrValue(format.getSid(), position);

        EditText et = addEditText(llAttrs, attr, format, position);
        if (currOperateType != OperateType.SHOP_CAR) {
            et.setEnabled(false);
            et.setTextColor(Color.BLACK);
        }
        addTextWatcher2(et, format, position);
    }

    /**
     * 获取指定位置指定属性的值
     *
     * @param fid
     * @param position
     * @return
     */
    private NewOrderAttr getAttrValue(String fid, int position) {
        // Finds or creates the attribute. When the row has none for fid, an empty one tied to the
        // order sid is appended to the row's attrs list. Each missing column on a bound page
        // therefore adds one entry, and later binds find it. getAttrs() must not return null here.
        NewOrderFormatAdapterPo po = datas.get(position);
        List<NewOrderAttr> attrs = po.getAttrs();

        NewOrderAttr newOrderAttr = findAttrByFid(fid, attrs);
        if (newOrderAttr != null) {
            return newOrderAttr;
        }
        newOrderAttr = new NewOrderAttr();
        newOrderAttr.setFid(fid);
        newOrderAttr.setOid(po.getOrder().getSid());
        newOrderAttr.setValue("");
        po.getAttrs().add(newOrderAttr);

        return newOrderAttr;
    }

    /**
     * 遍历找到attr
     *
     * @param fid
     * @param attrs
     * @return
     */
    @Nullable
    private NewOrderAttr findAttrByFid(String fid, List<NewOrderAttr> attrs) {
        // Linear scan that returns the first attribute whose fid equals the given one, or null.
        // fid must not be null, since equals is called on it.
        NewOrderAttr findAttr = null;
        for (NewOrderAttr attr : attrs) {
            if (fid.equals(attr.getFid())) {
                findAttr = attr;
                break;
            }
        }
        return findAttr;
    }

    /**
     * Writes each edit back to this column's attribute. The row is looked up from datas by
     * position at the time of the edit rather than captured when the watcher was added.
     */
    private void addTextWatcher2(EditText et, final DefaultOrderFormat format, final int position) {
        et.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable textSource) {
                NewOrderFormatAdapterPo po = datas.get(position);
                NewOrderAttr newOrderAttr = findAttrByFid(format.getSid(), po.getAttrs());

                if (newOrderAttr != null) {
                    newOrderAttr.setValue(textSource.toString());
                }
            }

        });
    }


    /**
     * Inflates one column cell and fills it from the attribute value; in portrait the cell also
     * shows its column name. In SHOP_CAR, OrderUtil handles the default value and display.
     * Elsewhere, an attribute with a detail id has its text and icon replaced by the stored
     * detail.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private EditText addEditText(LinearLayout llAttrs, NewOrderAttr attr, DefaultOrderFormat format, int position) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.part_shop_car_column, llAttrs, false);
        EditText et = (EditText) contentView.findViewById(R.id.et_value);
        et.setText(attr.getValue());
        if (ScreenUtils.isPortrait()) {
            TextView tvFromatName = (TextView) contentView.findViewById(R.id.tv_format_name);
            tvFromatName.setText(format.getName());
        }
        NewOrderFormatAdapterPo po = datas.get(position);

        // findAttr is found again by fid in the row's list, which getAttrValue has already filled
        // for this column.
        final NewOrderAttr findAttr = findAttrByFid(format.getSid(), po.getAttrs());

        ImageView ivIcon = (ImageView) contentView.findViewById(R.id.iv_icon);

        if (currOperateType == OperateType.SHOP_CAR) {
            OrderUtil.handleFormatDefaultValue(context, format.getSid(), contentView, findAttr,format.getDetailId());
        } else {

            if (findAttr != null && !TextUtils.isEmpty(findAttr.getDetailId())) {
                NewOrderFormatDetail detail = NewOrderFormatDetailService.getInstance().loadOne(findAttr.getDetailId());
                if (detail != null) {
                    OrderUtil.displayDetailImage(detail.getImage(), ivIcon);
                    et.setText(detail.getText());
                }
            }
        }
        llAttrs.addView(contentView);
        return et;
    }

    /**
     * 创建并初始化holder
     *
     * @param convertView
     */
    private ViewHolder initViewHolder(View convertView) {
        // xUtils injection fills each @ViewInject field of the holder by id from the inflated row.
        ViewHolder holder = new ViewHolder();
        ViewUtils.inject(holder, convertView);
        return holder;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 获得要操作的订单(当前为全部订单)
     *
     * @return
     */
    public List<NewOrderFormatAdapterPo> getSelectOrders() {
        // Returns a new list holding every row. Callers can therefore remove those rows from datas
        // afterwards, as clearSelectOrders does.
        List<NewOrderFormatAdapterPo> toSave = new ArrayList<NewOrderFormatAdapterPo>();
        for (int i = 0; i < datas.size(); i++) {
            NewOrderFormatAdapterPo data = datas.get(i);
            data.getOrder();
            toSave.add(data);
        }
        return toSave;
    }

    /**
     * 获得所有订单
     *
     * @return
     */
    public List<NewOrderFormatAdapterPo> getAllOrders() {
        // Returns the live list, not a copy, so changes made by the caller show up after
        // notifyDataSetChanged.
        return datas;
    }


    /**
     * Deletes every row's order through NewOrderService but leaves datas as it is;
     * clearSelectOrders is what removes the rows from the list.
     */
    public void deleteSelectOrders() {
        NewOrderService service = NewOrderService.getInstance();
        List<NewOrderFormatAdapterPo> orders = getSelectOrders();
        for (NewOrderFormatAdapterPo newOrder : orders) {
            service.deleteOne(newOrder.getOrder());
        }
    }

    public void cleanData() {
    }

    /**
     * 根据订单格式模板显示选择框
     *
     * @param po
     */
    protected void showOrderFormatDialog(final NewOrderFormatAdapterPo po) {
        // The window is customised after show(), so setContentView replaces the dialog's own
        // content. Picking a title closes this picker and opens the field dialog for that title.
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.dialog_corner_shape);
        window.setContentView(R.layout.dialog_order_format_layout);

        // 订单格式的对话框不需要底部的工具栏
        window.findViewById(R.id.rl_tool).setVisibility(View.GONE);

        android.view.WindowManager.LayoutParams attributes = window.getAttributes();

        if (ScreenUtils.isLandscape()) {
            // Landscape sizes both sides from the screen height: a 1080-pixel height gives 648 by
            // 594. Portrait uses 0.8 of the screen width and a height equal to that width, so a
            // 1080-pixel width gives 864 by 1080.
            attributes.width = (int) (ScreenUtils.getScreenHeight() * 0.6);
            attributes.height = (int) (ScreenUtils.getScreenHeight() * 0.55);
        } else {
            attributes.width = (int) (ScreenUtils.getScreenWidth() * .8);
            attributes.height = ScreenUtils.getScreenWidth();
        }

        window.setAttributes(attributes);

        // 处理标题和图标
        TextView tvTitle = (TextView) window.findViewById(R.id.tv_dialog_title);
        ImageButton imgbtn = (ImageButton) window.findViewById(R.id.imgbtn);
        tvTitle.setText(context.getString(R.string.select_order_format));

        // 获取选择项
        ListView lvDialog = (ListView) window.findViewById(R.id.lv_dialog_item);
        final List<NewFormatTitle> titles = NewFormatTitleService.getInstance().loadAll();
        List<String> items = new ArrayList<>();
        for (NewFormatTitle newFormatTitle : titles) {
            items.add(newFormatTitle.getName());
        }
        lvDialog.setAdapter(new ArrayAdapter<>(context, R.layout.item_dialog_list, R.id.tv_item, items));
        // titles and items are filled in the same order, so the clicked position indexes straight
        // back into titles.
        lvDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                alertDialog.dismiss();
                showOrderInfoDialog(titles.get(position), po);
            }
        });

        imgbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * 根据订单模板显示对应字段的信息
     *
     * @param formatTitle
     * @param po
     */
    protected void showOrderInfoDialog(final NewFormatTitle formatTitle, final NewOrderFormatAdapterPo po) {
        // Shows the fields of one format title for an order, plus a footer field holding the
        // order's leftover rule text. Save sets the title id on the order and has
        // OrderDialogAdapter save the values. Cancel and the close button only mark the order
        // dismissed.
        final List<NewFormat> formats = NewFormatService.getInstance().loadByTid(formatTitle.getSid());
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.dialog_corner_shape);
        window.setContentView(R.layout.dialog_list);

        // 根据屏幕大小设置尺寸
        android.view.WindowManager.LayoutParams attributes = window.getAttributes();

        if (ScreenUtils.isLandscape()) {
            attributes.width = (int) (ScreenUtils.getScreenHeight() * 0.6);
            attributes.height = (int) (ScreenUtils.getScreenHeight() * 0.55);
        } else {
            attributes.width = (int) (ScreenUtils.getScreenWidth() * .8);
            attributes.height = ScreenUtils.getScreenWidth();
        }

        window.setAttributes(attributes);

        // Clearing these flags and requesting a visible soft input lets the EditTexts in this
        // dialog take focus and bring up the keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // 非购物车不需要底部操作条
        if (currOperateType != OperateType.SHOP_CAR) {
            window.findViewById(R.id.rl_tool).setVisibility(View.GONE);
        } else {
            window.findViewById(R.id.rl_tool).setVisibility(View.VISIBLE);
        }
        Button btnCancle = (Button) window.findViewById(R.id.btn_cancle);
        Button btnSave = (Button) window.findViewById(R.id.btn_save);
        TextView tvTitle = (TextView) window.findViewById(R.id.tv_dialog_title);
        ImageButton imgbtn = (ImageButton) window.findViewById(R.id.imgbtn);
        ListView lvDialog = (ListView) window.findViewById(R.id.lv_dialog_item);

        tvTitle.setText(formatTitle.getName());

        final NewOrder order = po.getOrder();

        // 添加额外项目的输入框

        View footerView = LayoutInflater.from(context).inflate(R.layout.item_order_info, lvDialog, false);
        // The footer is added before setAdapter, because older Android versions reject footer
        // views added after the adapter is set.
        TextView tvLabel = (TextView) footerView.findViewById(R.id.tv_label);
        EditText etValue = (EditText) footerView.findViewById(R.id.et_value);
        tvLabel.setText(context.getString(R.string.additional_material));

        // processOtherInfo writes matching attributes to the database before returning the
        // leftover text shown in the footer.
        String otherInfo = processOtherInfo(order, formats);

        etValue.setText(otherInfo);
        lvDialog.addFooterView(footerView, null, false);
        OrderDialogAdapter adapter;
        // 购物车使用到了Entity lv需要刷新需要处理, 其他订单不需要处理, 每个视图的订单都不一样
        if (currOperateType == OperateType.SHOP_CAR) {
            adapter = new OrderDialogAdapter(formats, order.getSid(), context, true);
        } else {
            adapter = new OrderDialogAdapter(formats, po.getAttrs(), order.getSid(), context, false);
        }
        lvDialog.setAdapter(adapter);
        // 匿名类中只能使用final变量
        final OrderDialogAdapter finalAdapter = adapter;
        btnCancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Cancel only dismisses the dialog and sets the flag; it calls no save.
                order.setDismiss(true);
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                order.setDismiss(false);
                // titileId is set before saving, so the next click on this row's extra-parts text
                // opens this title directly instead of searching.
                order.setTitileId(formatTitle.getSid());
                // 保存订单详情
                finalAdapter.save(po);
            }
        });

        imgbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                order.setDismiss(true);
            }
        });
    }

    /**
     * 根据程序已经存在的版块设置对应的项
     *
     * @param order
     * @param newFormats
     * @return
     */
    private String processOtherInfo(NewOrder order, List<NewFormat> newFormats) {

        // 将老订单的数据转换为另一份数据, 选中后, 会删除对应的字段
        Map<String, String> otherInfoMap = getOtherInfoMap(order.getRules());
        // Parses the order's rules into name/value pairs and drops names that are already table
        // columns. It then moves names matching a field of the chosen title into stored attributes
        // and joins what is left. For example, rules "A:1;B:2" with column A and title field B
        // save B=2 and return an empty string. Two fixed names are handled as a pair: if either
        // one is a column, both are dropped.
        boolean hasColor=false;
        // 根据购物车选择的属性, 若果有对应属性, 则删除所有的对应数据, 有可能存在逗号等分隔号
        for (DefaultOrderFormat format : formats) {
            if (otherInfoMap.get(format.getName()) != null) {
                otherInfoMap.remove(format.getName());
            }
            if ("\u8272\u5361".equals(format.getName())||"\u989c\u8272".equals(format.getName())) {
                hasColor=true;
            }
        }
        if(hasColor){
            otherInfoMap.remove("\u8272\u5361");
            otherInfoMap.remove("\u989c\u8272");
        }

        // 根据又多少个属性的属性, 则遍历所有的处理装饰信息的数据, 若果有对应属性, 则删除所有的对应数据, 有可能存在逗号等分隔号, 节约空间,并保存到数据库
        for (NewFormat format : newFormats) {
            if (otherInfoMap.get(format.getName()) != null) {
                // An existing attribute for this order and field is updated, otherwise a new one
                // is saved. Reopening the dialog therefore does not create duplicates.
                NewOrderAttr newOrderAttr = NewOrderAttrService.getInstance().loadByOidAndFid(order.getSid(), format.getSid());
                if (newOrderAttr == null) {
                    newOrderAttr = new NewOrderAttr();
                    newOrderAttr.setOid(order.getSid());
                    newOrderAttr.setFid(format.getSid());
                    newOrderAttr.setValue(otherInfoMap.get(format.getName()));
                    NewOrderAttrService.getInstance().save(newOrderAttr);
                } else {
                    newOrderAttr.setValue(otherInfoMap.get(format.getName()));
                    NewOrderAttrService.getInstance().update(newOrderAttr);
                }

                otherInfoMap.remove(format.getName());
            }
        }

        String otherInfo = getOtherInfo(otherInfoMap);
        return otherInfo;
    }

    /**
     * Joins the entries as key:value pairs separated by ';' and strips the trailing ';', so {A=1,
     * B=2} gives "A:1;B:2". HashMap order is not fixed, so the pairs may come out in another
     * order. An empty map gives an empty string.
     */
    private String getOtherInfo(Map<String, String> otherInfoMap) {
        StringBuffer sb = new StringBuffer();
        Set<Map.Entry<String, String>> entrySet = otherInfoMap.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            sb.append(entry.getKey());
            sb.append(":");
            sb.append(entry.getValue());
            sb.append(";");
        }
        String result = sb.toString();
        if(result.endsWith(";")){
            result = result.substring(0,result.length() - 1);
        }
        return result;
    }

    /**
     * 将报价的报价规则转换为map, 方便程序的处理
     *
     * @param otherInfo
     * @return
     */
    private Map<String, String> getOtherInfoMap(String otherInfo) {
        // Splits on ';' and then on ':', keeping only pieces with exactly one ':' and trimming
        // both sides. "A: 1 ;B;C:2:3" yields only A=1. Later duplicate names overwrite earlier
        // ones. A null input makes split throw, which is caught, and an empty map is returned.
        Map<String, String> otherInfoMap = new HashMap<String, String>();
        try {
            String[] OtherInfoItems = otherInfo.split(";");
            for (String info : OtherInfoItems) {
                String[] otherInfoItemArr = info.split(":");
                if (otherInfoItemArr != null && otherInfoItemArr.length == 2) {
                    otherInfoMap.put(otherInfoItemArr[0].trim(), otherInfoItemArr[1].trim());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return otherInfoMap;
    }



    /**
     * Collects each ';'-separated item of otherInfo that contains any column name in formats, then
     * removes each item together with the ';' after it. With "A:1;B:2", column A gives "B:2",
     * while column B leaves the text unchanged because the last item has no trailing ';'.
     */
    private String processOtherInfo2(NewOrder order, List<NewFormat> newFormats) {
        String otherInfo = order.getOtherInfo();

        Set<String> deleteSet = new HashSet<>();
        if (newFormats != null && !newFormats.isEmpty() && !TextUtils.isEmpty(order.getOtherInfo())) {
            String[] split = otherInfo.split(";");
            for (int i = 0; split != null && i < split.length; i++) {
                for (DefaultOrderFormat newFormat : formats) {
                    if (split[i].contains(newFormat.getName())) {
                        deleteSet.add(split[i]);
                    }
                }
            }
        }

        for (String string : deleteSet) {
            otherInfo = otherInfo.replace(string + ";", "");
        }

        return otherInfo;
    }

    /**
     * References to the row's views, injected by id from item_shop_car2.
     */
    class ViewHolder {

        @ViewInject(R.id.tv_extra_parts)
        TextView tvExtraParts;
        @ViewInject(R.id.iv_delete)
        ImageView ivDelete;
        @ViewInject(R.id.iv_product)
        ImageView ivProduct;
        @ViewInject(R.id.tv_operate)
        TextView tvOperate;
        @ViewInject(R.id.cb_select)
        CheckBox cbSelect;
        @ViewInject(R.id.et_price)
        EditText etPrice;
        @ViewInject(R.id.tv_operate_state)
        TextView tvOperateProductState;
        @ViewInject(R.id.tv_operate_send)
        TextView tvOperateBtn;
        @ViewInject(R.id.rl_operate)
        View rlOperate;
        @ViewInject(R.id.ll_attrs)
        LinearLayout llAttrs;
        @ViewInject(R.id.rl_factory_price)
        View rlFactoryPrice;
        @ViewInject(R.id.left_line)
        View leftLine;
        /**
         * The quote watcher currently attached to etPrice, kept so the next bind can remove it
         * before reusing the field.
         */
        SimpleTextWatcher priceWatcher;

    }

    /**
     * Changes the mode without refreshing. The header picks up the mode only when addHeader runs,
     * and rows pick it up on their next bind.
     */
    public void setCurrOperateType(OperateType currOperateType) {
        this.currOperateType = currOperateType;
    }

    /**
     * 计算报价
     */
    public float getTotalPrice() {
        // Adds up the prices of every row, skipping null ones. A deleted order counts as 0 once
        // its row has been bound, because bindData zeroes its price.
        float totalPrice = 0f;
        for (NewOrderFormatAdapterPo po : datas) {
            if (po.getOrder().getPrice() != null) {
                totalPrice = totalPrice + po.getOrder().getPrice();
            }
        }
        return totalPrice;
    }

    /**
     * 删除订单发生显示的对话框
     *
     * @param data
     */
    public void showDeleteDialog(final NewOrderFormatAdapterPo data) {
        // Confirming removes the row from datas only, with no database or server call. It then
        // selects every remaining row, which also refreshes the list.
        new SweetAlertDialog(context, 3)
                .setTitleText(context.getString(R.string.tip))
                .setmWaringText(context.getString(R.string.whether_to_delete_the_current_order))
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
                        // After the removal, positions shift down by one, and changeAllSelect sets
                        // every bit for the new count.
                        datas.remove(data);
                        // 之前是全选, 因为删除对应的订单,所有要全选
                        changeAllSelect(true);
                    }
                }).show();
    }

    /**
     * 订单操作界面的删除提示框
     *
     * @param holder
     * @param data
     */
    private void showDeleteWarningDialog(final ViewHolder holder, final NewOrderFormatAdapterPo data) {
        // Confirming sends cmd=deleteOrder with the order sid in the query string. On "yes" the
        // order is marked deleted and the captured row is greyed out with delete disabled
        // directly, without a rebind.
        new SweetAlertDialog(context, 3)
                .setTitleText(context.getString(R.string.tip))
                .setmWaringText(context.getString(R.string.whether_to_delete_the_current_order))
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

                        // The sid is appended to the URL as it is, without encoding.
                        String url = MyApplication.getApp().getUser_2().getServerUrl()
                                + "/?r=AppKshowOrder/index&cmd=deleteOrder&oid=" + data.getOrder().getSid();
                        BaseStringRequest req = new BaseStringRequest(url, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                if ("yes".equals(response)) {
                                    data.getOrder().setDelStatus(1);//0为未删除 1为已删除
                                    Toast.makeText(context, context.getString(R.string.order_has_been_deleted), Toast.LENGTH_SHORT).show();
                                    View parent = (View) holder.ivProduct.getParent();
                                    int color = context.getResources().getColor(R.color.order_item_disable_color);
                                    parent.setBackgroundColor(color);
                                    holder.ivDelete.setEnabled(false);
                                }
                            }
                        }, null);
                        MyApplication.getApp().addToRequestQueue(req);
                    }
                }).show();

    }

    public void setOfferPriceType(String offerPriceType) {
        this.offerPriceType = offerPriceType;
    }

    // 移除所有选择的订单
    public void clearSelectOrders() {
        // getSelectOrders returns every row, so this empties datas. checkSet keeps its bits.
        List<NewOrderFormatAdapterPo> selectOrders = getSelectOrders();
        datas.removeAll(selectOrders);
        notifyDataSetChanged();
    }

    /**
     * NONE is the default. Each other constant selects branches in changeOperateStateHandle,
     * bindData, getView, addHeader or setListener.
     */
    public enum OperateType {
        NONE, DELETE, OFFER_PRICE, OPERATE, SHOW_PRICE, SHOP_CAR;
    }

    public boolean isHideSelectAll() {
        return hideSelectAll;
    }

    public void setHideSelectAll(boolean hideSelectAll) {
        this.hideSelectAll = hideSelectAll;
    }

}
