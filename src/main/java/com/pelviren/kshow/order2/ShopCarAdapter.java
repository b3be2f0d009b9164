/*
 * Fills a ListView with one row per order in datas, under a header whose column titles come from
 * formats. Each row shows the product image, one cell per format, a selection checkbox and a price
 * or operation area. currOperateType decides which of these controls show and which listeners are
 * attached, so it must be set before addHeader and before rows are drawn. checkSet holds row
 * selection by position; the row checkboxes, the header select-all box, getSelectOrders and
 * clearSelectOrders all share it. Production, delivery and deletion go to the server as Volley
 * requests, and rows change only on a "yes" reply.
 */
package com.pelviren.kshow.order2;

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
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.dao.NewFormatService;
import com.pelviren.kshow.dao.NewFormatTitleService;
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
import com.pelviren.kshow.order.OrderDetailActivity2;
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

/**
 * 订单adapter
 */
public class ShopCarAdapter extends BaseAdapter {
    /**
     * Used as an Activity in some click handlers (image viewer start, activity dialog calls), so
     * it must be the hosting activity.
     */
    private Context context;
    /**
     * Column definitions: each entry becomes one header title and one cell in every row, in list
     * order.
     */
    private List<DefaultOrderFormat> formats;
    /**
     * Row data held by reference; the delete paths remove entries from this same list.
     */
    private List<NewOrderFormatAdapterPo> datas;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Bit i marks row i as selected. Bits past the list size are ignored by the loops that read
     * it.
     */
    private BitSet checkSet;
    /**
     * Assigned in addHeader only when the mode is neither SHOW_PRICE nor DELETE;
     * handleSelectAllState writes to it on every row checkbox change.
     */
    private CheckBox selectAll;
    private OperateType currOperateType = OperateType.NONE;
    /**
     * In OPERATE mode, "0" or "1" shows the no-quotation text instead of the order price.
     */
    private String offerPriceType = "";
    /**
     * In SHOW_PRICE mode, for users whose type is not "0", false shows a check-quotation button in
     * place of the price.
     */
    public boolean isEnterPassword = false;

    public ShopCarAdapter(Context context, List<DefaultOrderFormat> formats, List<NewOrderFormatAdapterPo> datas) {
        this.formats = formats;
        this.datas = datas;
        this.context = context;

        // The size is only a capacity hint; all bits start clear, so no row is selected until
        // select-all or a checkbox sets them.
        checkSet = new BitSet(datas != null ? datas.size() : 0);
    }

    /**
     * Can be called more than once. The header is looked up by id, so columns are built only the
     * first time, while the mode-dependent visibility and the select-all wiring are applied on
     * every call.
     */
    public void addHeader(ListView listView) {
        ViewGroup headerView = (ViewGroup) listView.findViewById(R.id.lv_header_view);

        if (headerView == null) {
            // Inflated with the list as parent for layout params but not attached, because
            // addHeaderView does the attaching.
            headerView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.header_shop_car, listView, false);
            listView.addHeaderView(headerView);

            LinearLayout llAttrs = (LinearLayout) headerView.findViewById(R.id.ll_attrs);
            for (int i = 0; i < formats.size(); i++) {
                DefaultOrderFormat format = formats.get(i);
                addTitleTextView(llAttrs, format.getName());
                // Dividers go between columns, never after the last: three formats give title,
                // divider, title, divider, title.
                if (i != formats.size() - 1) {
                    addDivideView(llAttrs);
                }
            }
        }

        // SHOP_CAR hides the offer-price column title to match rows, where getView hides the
        // factory-price area.
        if (currOperateType == OperateType.SHOP_CAR) {
            headerView.findViewById(R.id.tv_offer_price).setVisibility(View.GONE);
        }

        if (currOperateType == OperateType.SHOW_PRICE || currOperateType == OperateType.DELETE) {
            hideCheckAndDelView(headerView);
        } else {
            // Only in modes with selection is the header box kept, so selectAll stays unassigned
            // in SHOW_PRICE and DELETE.
            selectAll = (CheckBox) headerView.findViewById(R.id.cb_select);
            selectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    changeAllSelect(isChecked);

                    if (currOperateType == OperateType.OPERATE) {
                        EventBus.getDefault().post(new OrderStateMessage(getSelectState()));
                    }
                }
            });
            // Setting it to true fires the listener when the box was unchecked, which selects
            // every row and refreshes the list.
            selectAll.setChecked(true);
        }
    }

    /**
     * Depends on the checkbox and delete icon being the first two children of the root layout.
     * getView passes the row root here too, so header and row layouts must keep that child order.
     */
    private void hideCheckAndDelView(ViewGroup headerView) {
        View cb_select = headerView.getChildAt(0);
        View iv_delete = headerView.getChildAt(1);
        cb_select.setVisibility(View.GONE);
        iv_delete.setVisibility(View.GONE);
    }

    /**
     * Writes bits 0..getCount()-1 and then refreshes, so every visible row rebinds and setListener
     * reloads its checkbox from checkSet.
     */
    protected void changeAllSelect(boolean isChecked) {
        for (int i = 0; i < getCount(); i++) {
            checkSet.set(i, isChecked);
        }

        notifyDataSetChanged();
    }

    private void addDivideView(LinearLayout llAttrs) {
        // getDimension returns pixels, so the divider width is already in screen units.
        int width = (int) context.getResources().getDimension(R.dimen.shop_car_divide_width);
        View view = new View(context);
        view.setBackgroundResource(R.color.shop_car_divide_bg);
        llAttrs.addView(view, width, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void addTitleTextView(LinearLayout llAttrs, String name) {
        float textSize = context.getResources().getDimension(R.dimen.shop_car_item_text_size);
        TextView tv = new TextView(context);
        tv.setText(name);
        // Set in pixels because getDimension has already converted the dimension resource.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);

        // Zero width with weight 1 makes all title columns share the header width equally.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT, 1);
        llAttrs.addView(tv, params);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Standard holder reuse: a recycled row keeps its holder in the tag and is rebound from
        // scratch by bindData.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_car2, parent, false);
            holder = initViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (currOperateType == OperateType.SHOP_CAR) {
            holder.rlFactoryPrice.setVisibility(View.GONE);
        }

        bindData(holder, position);

        // Runs after bindData, so the checkbox and delete icon end up hidden even where bindData
        // made them visible.
        if (currOperateType == OperateType.SHOW_PRICE || currOperateType == OperateType.DELETE) {
            hideCheckAndDelView((ViewGroup) convertView);
        }

        return convertView;
    }

    /**
     * Binds one row. Deletion state is applied before changeOperateStateHandle because
     * isOrderDelete reads the checkbox visibility set here.
     */
    private void bindData(final ViewHolder holder, final int position) {
        NewOrderFormatAdapterPo data = datas.get(position);
        final NewOrder order = data.getOrder();
        // A deleted order (delStatus 1) gets its price set to 0.0 on the model itself, so later
        // price displays and getTotalPrice see 0.0.
        if(order.getDelStatus() == 1){
            order.setPrice(Float.parseFloat("0.0"));
        }

        imageLoader.displayImage(order.getFileUrl(), holder.ivProduct);

        final NewOrderFormatAdapterPo data2 = data;
        // Recycled rows still hold the cells of the previous row, so they are cleared before this
        // row's cells are built.
        holder.llAttrs.removeAllViews();
        for (int i = 0; i < formats.size(); i++) {
            DefaultOrderFormat format = formats.get(i);
            addDefaultFormatInfo(holder.llAttrs, format, order, position);
            if (i != formats.size() - 1) {
                addDivideView(holder.llAttrs);
            }
        }

        // Outside SHOP_CAR, a live order (delStatus 0) gets a white, enabled row with a visible
        // checkbox. A deleted one is greyed, its delete icon disabled and its checkbox made
        // INVISIBLE so the column keeps its width.
        if(currOperateType != OperateType.SHOP_CAR) {
            View parent = (View) holder.ivProduct.getParent();
            if (data.getOrder().getDelStatus() == 0) {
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


        changeOperateStateHandle(holder, data2, position);
        setListener(holder, position, data2);
    }

    /**
     * Sets the price and operation area for the current mode. NONE and SHOP_CAR fall through every
     * branch, leaving the area as the layout or the previous binding left it.
     */
    private void changeOperateStateHandle(final ViewHolder holder, final NewOrderFormatAdapterPo data2, final int position) {
        holder.etPrice.setHint("");
        // A recycled EditText still carries the watcher of the row it showed before; without
        // removing it, typing here would write the price of another order.
        if (holder.priceWatcher != null) {
            holder.etPrice.removeTextChangedListener(holder.priceWatcher);
            holder.priceWatcher = null;
        }
        // Quotation entry: each bind clears the order's price, and the attached watcher refills it
        // from whatever is typed.
        if (currOperateType == OperateType.OFFER_PRICE) {
            isOrderDelete(holder);
            data2.getOrder().setPrice(null);
            holder.tvOperate.setVisibility(View.GONE);
            holder.ivDelete.setVisibility(View.GONE);
            holder.etPrice.setHint(context.getString(R.string.click_to_quotation));
            // The position tag lets the watcher check that this EditText still belongs to this row
            // before writing the price.
            holder.etPrice.setTag(position);
            holder.priceWatcher = new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Any edit marks the row as selected, both in checkSet and on its checkbox.
                    checkSet.set(position, true);
                    holder.cbSelect.setChecked(true);

                    if (s != null) {
                        // Text such as "12.5" stores 12.5. Text that does not parse, such as ".",
                        // or empty text, stores null.
                        if (!TextUtils.isEmpty(s.toString()) && holder.etPrice.getTag().equals(position)) {
                            try {
                                data2.getOrder().setPrice(Float.valueOf(s.toString()));
                            } catch (NumberFormatException e) {
                                data2.getOrder().setPrice(null);
                            }
                        } else {
                            data2.getOrder().setPrice(null);
                        }

                        // The total covers every row with a non-null price, selected or not.
                        float totalPrice = getTotalPrice();
                        EventBus.getDefault().post(new TotalPriceMessage(totalPrice));
                    }
                }
            };
            holder.etPrice.addTextChangedListener(holder.priceWatcher);
        } else if (currOperateType == OperateType.OPERATE) {
            //是否处于删除状态---是 做处理 ---否 不做处理
            isOrderDelete(holder);

            //显示厂商报价
            NewOrder order = data2.getOrder();
            holder.tvOperate.setVisibility(View.VISIBLE);
            // A quotation type of "0" or "1" hides the price. Otherwise a null price is shown as
            // "0.0".
            if ("0".equals(offerPriceType) || "1".equals(offerPriceType)) {
            	holder.tvOperate.setText(context.getString(R.string.no_quotation));
            } else {
            	if(order.getPrice() != null)
                    holder.tvOperate.setText("" + order.getPrice());
                else
                    holder.tvOperate.setText("0.0");
            }

            holder.etPrice.setText(null);
            holder.etPrice.setVisibility(View.GONE);
            holder.ivDelete.setVisibility(View.GONE);
            holder.tvOperateProductState.setVisibility(View.VISIBLE);
            holder.tvOperateBtn.setVisibility(View.VISIBLE);

            //如果订单已经删除 不能做生产 发货等操作
            if(order.getDelStatus() == 0) {
                switch (data2.getOrder().getStatus()) {
                    //待生产
                    case 0:
                        holder.tvOperateProductState.setText("");
                        holder.tvOperateBtn.setText(context.getString(R.string.production));
                        break;

                    //已生产
                    case 1:
                        holder.tvOperateProductState.setText(context.getString(R.string.have_been_product));
                        holder.tvOperateBtn.setText(context.getString(R.string.send));
                        break;
                    //已发货 查看物流
                    case 2:
                        holder.tvOperateBtn.setText(context.getString(R.string.lotistics));
                        holder.tvOperateProductState.setText(context.getString(R.string.has_shipping));
                        holder.tvOperateProductState.setVisibility(View.VISIBLE);
                        holder.tvOperateBtn.setVisibility(View.VISIBLE);
                        break;
                }
            }else{
                holder.tvOperateProductState.setText(context.getString(R.string.has_deleted));
                holder.tvOperateBtn.setVisibility(View.INVISIBLE);
            }

            // The action is chosen from the button's current label, not from the order status, so
            // relabelling the button after a server reply changes what the next click does.
            holder.tvOperateBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView tv = (TextView) v;
                    String label = tv.getText().toString();

                    //生产
                    if (context.getString(R.string.production).equals(label)) {
                        String url = MyApplication.getApp().getUser_2().getServerUrl()
                                + "/?r=AppKshowOrder/index&cmd=beginProduction";
                        Map<String, String> params = new HashMap<String, String>();
                        // The order sid is sent as the ids parameter.
                        params.put("ids", data2.getOrder().getSid());
                        BaseStringRequest req = new BaseStringRequest(Request.Method.POST, url, params, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // Only the exact reply "yes" counts as success. Any other reply
                                // leaves the order and the row as they were.
                                if ("yes".equals(response)) {
                                    data2.getOrder().setStatus(1);
                                    Toast.makeText(context, context.getString(R.string.production_of_success), Toast.LENGTH_SHORT).show();
                                    holder.tvOperateProductState.setText(context.getString(R.string.have_been_product));
                                    holder.tvOperateBtn.setText(context.getString(R.string.send));
                                    // The order's status changed, so the selection state is
                                    // recomputed and posted for listeners of OrderStateMessage.
                                    EventBus.getDefault().post(new OrderStateMessage(getSelectState()));

                                    // The notification sound comes from the status entry of the
                                    // order sound settings and is passed to the push call along
                                    // with the production texts.
                                    String sound = (String) CustomVersionUtil.getOrderSounds(context).get("status");
                                    ((OrderDetailActivity) context).push(context.getString(R.string.have_been_product), context.getString(R.string.you_order_have_been_product), sound);
                                }
                            }
                        }, null);
                        MyApplication.getApp().addToRequestQueue(req);

                        //发货
                    } else if (context.getString(R.string.send).equals(label)) {
                        // Captured so the success callback can store the logistics text on the
                        // same order.
                        final NewOrder order = data2.getOrder();
                        ((OrderDetailActivity) context).showLogisticsDialog1(order.getSid(), new SendLogitisticsCallBack() {

                            @Override
                            public void success(final String content) {
                                // Runs after the activity's logistics dialog reports success;
                                // content is stored as the order's logistics info only once the
                                // server confirms delivery.
                                String url = MyApplication.getApp().getUser_2().getServerUrl()
                                        + "/?r=AppKshowOrder/index&cmd=beginDeliver";
                                Map<String, String> params = new HashMap<String, String>();
                                params.put("ids", data2.getOrder().getSid());
                                BaseStringRequest req = new BaseStringRequest(Request.Method.POST, url, params, new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        if ("yes".equals(response)) {
                                            // Status 2 and the logistics label make the next click
                                            // show the stored logistics info.
                                            data2.getOrder().setStatus(2);
                                            Toast.makeText(context, context.getString(R.string.send_product_success), Toast.LENGTH_SHORT).show();
                                            holder.tvOperateProductState.setText(context.getString(R.string.has_shipping));
                                            holder.tvOperateBtn.setText(context.getString(R.string.lotistics));
                                            order.setLogisticsInfo(content);
                                            EventBus.getDefault().post(new OrderStateMessage(getSelectState()));

                                            String s = (String) CustomVersionUtil.getOrderSounds(context).get("status");
                                        }
                                    }
                                }, null);

                                MyApplication.getApp().addToRequestQueue(req);
                            }
                        });

                        //查看物流
                    } else if (context.getString(R.string.lotistics).equals(label)) {
                        // Shows whatever logistics text was stored on the order, which may be null
                        // if none was recorded.
                        String info = data2.getOrder().getLogisticsInfo();
                        ((OrderDetailActivity) context).showLogisticsDialog(info);
                    }
                }
            });

            //删除状态：未生产且未发货的订单显示删除按钮
        } else if (currOperateType == OperateType.DELETE) {
            // Only orders that are neither produced (1) nor shipped (2) get a delete icon and a
            // read-only no-quotation price. Other orders show their status through handleStatus,
            // or the deleted text.
            NewOrder order = data2.getOrder();
            if(1 != order.getStatus()
                    && 2 != order.getStatus()){
                holder.rlOperate.setVisibility(View.GONE);
                holder.etPrice.setVisibility(View.VISIBLE);
                holder.etPrice.setText(context.getString(R.string.no_quotation));
                holder.etPrice.setTextColor(Color.BLACK);
                holder.etPrice.setEnabled(false);
                holder.tvOperate.setVisibility(View.GONE);
                holder.ivDelete.setVisibility(View.VISIBLE);

                // Deletion goes through a confirmation dialog and then the server; the row changes
                // only on success.
                holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDeleteWarningDialog(holder, data2);
                    }
                });
            }else{
                holder.ivDelete.setVisibility(View.GONE);
                if(order.getDelStatus() == 0) {
                    handleStatus(holder, data2);
                }else{
                    holder.tvOperateProductState.setText(context.getString(R.string.has_deleted));
                }
            }
            //展示订单厂商报价，未输入密码时显示查看报价
        } else if(currOperateType == OperateType.SHOW_PRICE){
            // A user type of "0" sees the price field directly. Other types see the
            // check-quotation button until isEnterPassword becomes true and the list is redrawn.
            String type = MyApplication.getApp().getUser_2().getType();
            // Cleared first so a recycled row does not keep the password listener of an earlier
            // binding.
            holder.tvOperate.setOnClickListener(null);
            if("0".equals(type)){
                holder.tvOperate.setVisibility(View.GONE);
                holder.ivDelete.setVisibility(View.GONE);
                holder.etPrice.setVisibility(View.VISIBLE);
            }else{
                NewOrder order = data2.getOrder();
                holder.tvOperate.setText(""+order.getPrice());
                if(!isEnterPassword){
                    holder.tvOperate.setVisibility(View.VISIBLE);
                    holder.tvOperate.setText(context.getString(R.string.check_quotation));
                    holder.tvOperate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The password dialog lives on whichever of the two detail activities
                            // hosts this adapter.
                            if(context instanceof OrderDetailActivity){
                                ((OrderDetailActivity)context).showEnterPasswordDlg();
                            }else{
                                ((OrderDetailActivity2)context).showEnterPasswordDlg();
                            }

                        }
                    });
                    holder.ivDelete.setVisibility(View.GONE);
                    holder.etPrice.setVisibility(View.GONE);
                }else{
                    holder.tvOperate.setVisibility(View.GONE);
                    holder.ivDelete.setVisibility(View.GONE);
                    holder.etPrice.setVisibility(View.VISIBLE);
                }
            }

            // The price field is filled and made read-only whatever its visibility, so it is ready
            // once the password has been entered.
            holder.etPrice.setText(String.valueOf(data2.getOrder().getPrice()));
            holder.etPrice.setTextColor(Color.BLACK);
            holder.etPrice.setEnabled(false);

            handleStatus(holder,data2);

        }
    }

    /**
     * Sets the status text for produced (1) or shipped (2) orders. Any other status leaves the
     * text unchanged. The button only acts when its label is the logistics text.
     */
    private void handleStatus(ViewHolder holder, NewOrderFormatAdapterPo data2) {
        switch (data2.getOrder().getStatus()) {
            //已生产
            case 1:
                holder.tvOperateProductState.setText(context.getString(R.string.have_been_product));
                break;
            //已发货
            case 2:
                holder.tvOperateProductState.setText(context.getString(R.string.has_shipping));
                holder.tvOperateBtn.setText(context.getString(R.string.lotistics));
                break;
        }

        holder.tvOperateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = (TextView) v;
                String label = tv.getText().toString();
                if (context.getString(R.string.lotistics).equals(label)) {
                    String info = data2.getOrder().getLogisticsInfo();
                    ((OrderDetailActivity) context).showLogisticsDialog(info);
                }
            }
        });
    }

    //根据订单是否已删除（选择框是否可见）切换控件显示
    private void isOrderDelete(ViewHolder holder) {
        // Checkbox visibility stands in for the deleted flag: bindData makes it VISIBLE for live
        // orders and INVISIBLE for deleted ones. Deleted rows hide the price and the action but
        // keep the status text visible.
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
     * Attaches the row's click handlers. The image click opens the image viewer with a one-item
     * URL list and this row's position.
     */
    private void setListener(ViewHolder holder, final int position, final NewOrderFormatAdapterPo data2) {
        holder.ivProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> fileUrls = new ArrayList<>();
                NewOrder allOrder = data2.getOrder();
                fileUrls.add(allOrder.getFileUrl());
                Intent intent = new Intent();
                intent.putExtra("position", position);
                intent.putStringArrayListExtra("fileUrls", fileUrls);
                intent.setClass(context, OrderImageShowActivity.class);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
            }
        });

        // Detached before restoring the checked state; otherwise the recycled row's old listener
        // would fire and overwrite the bit of the position it was bound to before.
        holder.cbSelect.setOnCheckedChangeListener(null);
        holder.cbSelect.setChecked(checkSet.get(position));
        holder.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Records the row's choice, then syncs the header box to whether every row is now
                // checked.
                checkSet.set(position, isChecked);
                handleSelectAllState();

                if (currOperateType == OperateType.OPERATE) {
                    int state = getSelectState();
                    EventBus.getDefault().post(new OrderStateMessage(state));
                }
            }
        });

        // In the shopping cart, deletion is local only, through showDeleteDialog.
        if (currOperateType == OperateType.SHOP_CAR) {
            holder.ivDelete.setOnClickListener(null);
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteDialog(data2);
                }
            });
        }

        // Because bindData has already called getAttrValue for every format, attrs is empty here
        // only when formats is empty. Such rows show the raw rules text instead of a dialog link.
        if (currOperateType != OperateType.SHOP_CAR && (data2.getAttrs() == null || data2.getAttrs().size() == 0)) {
            holder.tvExtraParts.setText("" + data2.getOrder().getRules());
            holder.tvExtraParts.setTextColor(Color.BLACK);
        } else {
            holder.tvExtraParts.setOnClickListener(null);
            holder.tvExtraParts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty title id means no format dialog has been saved for this order.
                    // Outside SHOP_CAR, the first attribute whose format belongs to a known title
                    // picks the dialog; if none is found, a pseudo-title with sid "-1" named
                    // additional material is used.
                    String titileId = data2.getOrder().getTitileId();
                    if (TextUtils.isEmpty(titileId)) {
                        if (currOperateType != OperateType.SHOP_CAR) {
                            boolean showDialog = false;
                            List<NewOrderAttr> attrs = data2.getAttrs();
                            for (NewOrderAttr newOrderAttr : attrs) {
                                String fid = newOrderAttr.getFid();
                                // Attributes with an empty format id are skipped, as are formats
                                // whose title id is "0".
                                if (newOrderAttr == null || TextUtils.isEmpty(fid))
                                    continue;

                                NewFormat newFormat = NewFormatService.getInstance().loadOne(fid);
                                if (newFormat == null || "0".equals(newFormat.getTid()))
                                    continue;

                                NewFormatTitle loadOne = NewFormatTitleService.getInstance().loadOne(newFormat.getTid());
                                if (loadOne != null) {
                                    showOrderInfoDialog(loadOne, data2);
                                    showDialog = true;
                                    break;
                                }
                            }

                            if (!showDialog) {
                                NewFormatTitle title = new NewFormatTitle();
                                title.setSid("-1");
                                title.setName(context.getString(R.string.additional_material));

                                showOrderInfoDialog(title, data2);
                            }
                            return;
                        }

                        // In SHOP_CAR with no saved title, the user first picks a format title,
                        // then fills in the info dialog.
                        showOrderFormatDialog(data2);
                    } else {
                        NewFormatTitle loadOne = NewFormatTitleService.getInstance().loadOne(titileId);
                        showOrderInfoDialog(loadOne, data2);
                    }
                }
            });
        }
    }

    /**
     * Detaching first keeps the sync from calling changeAllSelect: unchecking one row would
     * otherwise uncheck every row. The listener put back afterwards behaves like the one set in
     * addHeader.
     */
    private void handleSelectAllState() {
        selectAll.setOnCheckedChangeListener(null);
        selectAll.setChecked(isAllBoxChecked());
        selectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                changeAllSelect(isChecked);

                if (currOperateType == OperateType.OPERATE) {
                    EventBus.getDefault().post(new OrderStateMessage(getSelectState()));
                }
            }
        });
    }

    /**
     * Returns true for an empty list, and checks only the bits below getCount().
     */
    private boolean isAllBoxChecked() {
        for (int i = 0; i < getCount(); i++) {
            if (!checkSet.get(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns 1 when every selected live order is awaiting production (status 0), 2 when every one
     * is awaiting shipping (status 1), and 0 for none selected or a mix. Three selected at status
     * 0 give 3 == size and return 1; two at status 0 plus one at status 1 give 0.
     */
    protected int getSelectState() {
        List<NewOrderFormatAdapterPo> selectOrders = getSelectOrders();
        int daiShengChan = 0;
        int daiFaHuo = 0;
        int size = selectOrders.size();
        if (size != 0) {
            for (NewOrderFormatAdapterPo po : selectOrders) {
                // getSelectOrders already leaves out deleted orders, so this check skips nothing
                // that size counts.
                if(po.getOrder().getDelStatus() == 1){
                    continue;
                }
                switch (po.getOrder().getStatus()) {
                    case 0:
                        daiShengChan = daiShengChan + 1;
                        break;
                    case 1:
                        daiFaHuo = daiFaHuo + 1;
                        break;
                }
            }
        } else {
            return 0;
        }

        if (daiShengChan == size) {
            return 1;
        }
        if (daiFaHuo == size) {
            return 2;
        }
        return 0;
    }

    /**
     * Builds one cell. Only SHOP_CAR leaves it editable. The watcher is added after the text is
     * filled, so the initial fill does not write back to the attribute.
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
     * Returns the row's attribute for this format, creating and appending one with an empty value
     * when it is missing. Binding a row therefore adds an attribute for every format to that row's
     * attrs list.
     */
    private NewOrderAttr getAttrValue(String fid, int position) {
        NewOrderFormatAdapterPo po = datas.get(position);
        List<NewOrderAttr> attrs = po.getAttrs();

        NewOrderAttr findAttr = findAttrByFid(fid, attrs);
        if (findAttr != null) {
            return findAttr;
        }

        NewOrderAttr newOrderAttr = new NewOrderAttr();
        newOrderAttr.setFid(fid);
        newOrderAttr.setOid(po.getOrder().getSid());
        newOrderAttr.setValue("");

        po.getAttrs().add(newOrderAttr);

        return newOrderAttr;
    }

    /**
     * Returns the first attribute with a matching format id, or null. fid must be non-null because
     * equals is called on it.
     */
    @Nullable
    private NewOrderAttr findAttrByFid(String fid, List<NewOrderAttr> attrs) {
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
     * The attribute is looked up again on each change rather than captured, and the whole current
     * text replaces its value.
     */
    private void addTextWatcher2(EditText et, final DefaultOrderFormat format, final int position) {
        et.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                NewOrderFormatAdapterPo po = datas.get(position);
                NewOrderAttr findAttr = findAttrByFid(format.getSid(), po.getAttrs());
                if (findAttr != null) {
                    findAttr.setValue(s.toString());
                }
            }
        });
    }

    /**
     * In SHOP_CAR, OrderUtil fills the cell's default value. Elsewhere, an attribute with a detail
     * id shows that detail's image and text, replacing the raw value set just above.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private EditText addEditText(LinearLayout llAttrs, NewOrderAttr attr, DefaultOrderFormat format, final int position) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.part_shop_car_column, llAttrs, false);

        EditText et = (EditText) contentView.findViewById(R.id.et_value);
        et.setText(attr.getValue());

        NewOrderFormatAdapterPo po = datas.get(position);
        NewOrderAttr findAttr = findAttrByFid(format.getSid(), po.getAttrs());
        ImageView ivIcon = (ImageView) contentView.findViewById(R.id.iv_icon);

        if (currOperateType == OperateType.SHOP_CAR) {
            OrderUtil.handleFormatDefaultValue(context, format.getSid(), contentView, findAttr, format.getDetailId());
        } else if (findAttr != null && !TextUtils.isEmpty(findAttr.getDetailId())) {
            NewOrderFormatDetail detail = NewOrderFormatDetailService.getInstance().loadOne(findAttr.getDetailId());
            if (detail != null) {
                OrderUtil.displayDetailImage(detail.getImage(), ivIcon);
                et.setText(detail.getText());
            }
        }

        llAttrs.addView(contentView);
        return et;
    }

    private ViewHolder initViewHolder(View convertView) {
        ViewHolder holder = new ViewHolder();
        ViewUtils.inject(holder, convertView);
        return holder;
    }

    /**
     * priceWatcher is kept so changeOperateStateHandle can remove it when the row is rebound.
     */
    class ViewHolder {
        @ViewInject(R.id.cb_select)
        CheckBox cbSelect;
        @ViewInject(R.id.iv_product)
        ImageView ivProduct;
        @ViewInject(R.id.tv_extra_parts)
        TextView tvExtraParts;
        @ViewInject(R.id.et_price)
        EditText etPrice;
        @ViewInject(R.id.tv_operate)
        TextView tvOperate;
        @ViewInject(R.id.tv_operate_state)
        TextView tvOperateProductState;
        @ViewInject(R.id.tv_operate_send)
        TextView tvOperateBtn;
        @ViewInject(R.id.iv_delete)
        ImageView ivDelete;
        @ViewInject(R.id.ll_attrs)
        LinearLayout llAttrs;
        @ViewInject(R.id.rl_operate)
        View rlOperate;
        @ViewInject(R.id.rl_factory_price)
        View rlFactoryPrice;
        SimpleTextWatcher priceWatcher;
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
        // Ids are plain positions, so they change when rows are removed.
        return position;
    }

    /**
     * A row counts as selected only when its bit is set and its order is not deleted (delStatus
     * 0).
     */
    public List<NewOrderFormatAdapterPo> getSelectOrders() {
        List<NewOrderFormatAdapterPo> pos = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            NewOrderFormatAdapterPo po = datas.get(i);
            NewOrder order = po.getOrder();
            if (checkSet.get(i) && order.getDelStatus() == 0) {
                pos.add(po);
            }
        }
        return pos;
    }

    /**
     * Returns the adapter's own list, not a copy, so changes to it change what the adapter shows.
     */
    public List<NewOrderFormatAdapterPo> getAllOrders() {
        return datas;
    }

    /**
     * Deletes the selected orders from the store only; datas and checkSet stay unchanged until
     * clearSelectOrders updates them.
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

    //选择订单格式
    protected void showOrderFormatDialog(final NewOrderFormatAdapterPo po) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();

        window.setBackgroundDrawableResource(R.drawable.dialog_corner_shape);
        window.setContentView(R.layout.dialog_order_format_layout);
        // The save/cancel toolbar is hidden because picking a title is the only action here.
        window.findViewById(R.id.rl_tool).setVisibility(View.GONE);

        WindowManager.LayoutParams attributes = window.getAttributes();
        // Both dialog sides come from the app's height value: a height of 1080 gives a 648 by 594
        // dialog.
        int width = MyApplication.getApp().getHeight();
        attributes.width = (int) (width * 0.6);
        attributes.height = (int) (width * 0.55);
        window.setAttributes(attributes);

        TextView tvTitle = (TextView) window.findViewById(R.id.tv_dialog_title);
        ImageButton imgbtn = (ImageButton) window.findViewById(R.id.imgbtn);

        tvTitle.setText(context.getString(R.string.select_order_format));

        ListView lvDialog = (ListView) window.findViewById(R.id.lv_dialog_item);
        final List<NewFormatTitle> titles = NewFormatTitleService.getInstance().loadAll();
        List<String> items = new ArrayList<String>();
        for (NewFormatTitle newFormatTitle : titles) {
            items.add(newFormatTitle.getName());
        }

        lvDialog.setAdapter(new ArrayAdapter(context, R.layout.item_dialog_list, R.id.tv_item, items));
        lvDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                alertDialog.dismiss();
                // List positions line up with titles because items was built from titles in the
                // same order.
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
     * Shows and edits the formats of one title for an order. Save stores the title id on the
     * order, lets the dialog adapter save its values into po, then persists the order; cancel and
     * close only mark it dismissed.
     */
    protected void showOrderInfoDialog(final NewFormatTitle formatTitle, final NewOrderFormatAdapterPo po) {
        final List<NewFormat> formats = NewFormatService.getInstance().loadByTid(formatTitle.getSid());

        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();

        window.setBackgroundDrawableResource(R.drawable.dialog_corner_shape);
        window.setContentView(R.layout.dialog_list);

        WindowManager.LayoutParams attributes = window.getAttributes();
        int width = MyApplication.getApp().getHeight();
        attributes.width = (int) (width * 0.6);
        attributes.height = (int) (width * 0.55);
        window.setAttributes(attributes);
        // With these flags cleared, EditTexts in the dialog can take focus and bring up the soft
        // keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // The save and cancel buttons are reachable only in SHOP_CAR; other modes can only close
        // the dialog.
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

        View footerView = LayoutInflater.from(context).inflate(R.layout.item_order_info, lvDialog, false);
        TextView tvLabel = (TextView) footerView.findViewById(R.id.tv_label);
        EditText etValue = (EditText) footerView.findViewById(R.id.et_value);
        // The footer shows the leftover rules text read-only, and addFooterView with false makes
        // it unselectable.
        etValue.setFocusable(false);
        tvLabel.setText(context.getString(R.string.additional_material));

        String otherInfo =processOtherInfo(order,formats);
        etValue.setText(otherInfo);

        lvDialog.addFooterView(footerView, null, false);

        final OrderDialogAdapter adapter;
        // SHOP_CAR builds an editable dialog adapter from the order id; other modes pass the row's
        // existing attributes and make it read-only.
        if (currOperateType == OperateType.SHOP_CAR) {
            adapter = new OrderDialogAdapter(formats, order.getSid(), context, true);
        } else {
            adapter = new OrderDialogAdapter(formats, po.getAttrs(), order.getSid(), context, false);
        }

        lvDialog.setAdapter(adapter);

        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                order.setDismiss(true);
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                order.setDismiss(false);
                // Saving the title id means the next tap on the extra-parts text opens this title
                // directly.
                order.setTitileId(formatTitle.getSid());
                adapter.save(po);
                NewOrderService.getInstance().save(order);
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

    // 去掉规则中已属于订单格式或默认格式的条目，剩下的作为附加信息
    private String processOtherInfo(NewOrder order, List<NewFormat> formats) {
        String otherInfo = order.getRules(); //例：案例盒;尺码1.5M
        Set<String> sets = new HashSet<String>();

        // Null or empty rules are returned unchanged, and so are rules when the dialog's format
        // list is null or empty.
        if (formats != null && !formats.isEmpty() && !TextUtils.isEmpty(order.getRules())) {
            String[] split = otherInfo.split(";");
            for (int i = 0; split != null && i < split.length; i++) {
                for (NewFormat newFormat : formats) {
                    if (split[i].contains(newFormat.getName())) {
                        sets.add(split[i]);
                    }
                }
            }
        }

        // The column-format pass has the same guard, so it runs only when the dialog's format list
        // is non-empty.
        if (formats != null && !formats.isEmpty() && !TextUtils.isEmpty(order.getRules())) {
            String[] split = otherInfo.split(";");
            for (int i = 0; split != null && i < split.length; i++) {
                for (DefaultOrderFormat newFormat : this.formats) {
                    if (split[i].contains(newFormat.getName())) {
                        sets.add(split[i]);
                    }
                }
            }
        }

        // A part followed by ';' is removed with its separator. replace removes every occurrence,
        // and matching is by substring.
        for (String string : sets) {
            if (otherInfo.contains(string + ";")) {
                otherInfo = otherInfo.replace(string + ";", "");
                continue;
            }
            otherInfo = otherInfo.replace(string, "");
        }

        return otherInfo;
    }

    /**
     * Only stores the mode; it takes effect on the next addHeader call and on the next row
     * binding.
     */
    public void setCurrOperateType(OperateType currOperateType) {
        this.currOperateType = currOperateType;
    }

    /**
     * Sums the non-null prices of every row, selected or not: prices 12.5, null and 3 give 15.5.
     */
    public float getTotalPrice() {
        float totalPrice = 0;
        for (NewOrderFormatAdapterPo po : datas) {
            if (po.getOrder().getPrice() != null) {
                totalPrice += po.getOrder().getPrice();
            }
        }
        return totalPrice;
    }

    /**
     * Local deletion for the shopping cart. On confirm, the order leaves both the list and the
     * store, and every remaining row is then selected, which also refreshes the list.
     */
    public void showDeleteDialog(final NewOrderFormatAdapterPo data) {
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
                        datas.remove(data);
                        NewOrderService service = NewOrderService.getInstance();
                        service.deleteOne(data.getOrder());
                        changeAllSelect(true);
                    }
                })
                .show();
    }

    /**
     * Server deletion. The order id goes in the request URL. On "yes", the order is marked deleted
     * and this holder's row is greyed directly without a refresh; later bindings grey it through
     * bindData because delStatus is now 1.
     */
    private void showDeleteWarningDialog(final ViewHolder holder, final NewOrderFormatAdapterPo data) {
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
                        String url = MyApplication.getApp().getUser_2().getServerUrl()+"/?r=AppKshowOrder/index&cmd=deleteOrder&oid="+data.getOrder().getSid();
                        BaseStringRequest req = new BaseStringRequest(url, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                if("yes".equals(response)){
                                    data.getOrder().setDelStatus(1);
                                    Toast.makeText(context,context.getString(R.string.order_has_been_deleted),Toast.LENGTH_SHORT).show();
                                    View parent = (View) holder.ivProduct.getParent();
                                    int color = context.getResources().getColor(R.color.order_item_disable_color);
                                    parent.setBackgroundColor(color);
                                    holder.ivDelete.setEnabled(false);
                                }
                            }
                        }, null);
                        MyApplication.getApp().addToRequestQueue(req);
                    }
                })
                .show();
    }

    /**
     * Read in OPERATE mode when rows are bound; it does not refresh rows already shown.
     */
    public void setOfferPriceType(String offerPriceType) {
        this.offerPriceType = offerPriceType;
    }

    /**
     * Modes the adapter can be put in; each one changes header and row layout and the listeners
     * attached.
     */
    public enum OperateType {
        //无操作 删除 报价 生产 展示价格 购物车
        NONE, DELETE, OFFER_PRICE, OPERATE, SHOW_PRICE, SHOP_CAR;
    }

    /**
     * Deletes the selected orders from the store, drops them from datas and compacts checkSet so
     * bits still line up with positions. Rows 0..3 with rows 1 and 3 selected leave rows 0 and 2
     * at new positions 0 and 1, each keeping its own bit; a checked but deleted row is not removed
     * and stays checked.
     */
    public void clearSelectOrders() {
        deleteSelectOrders();
        // Recomputed after the store deletion; checkSet and datas have not changed yet, so this is
        // the same set of rows that was just deleted.
        List<NewOrderFormatAdapterPo> selectOrders = getSelectOrders();
        BitSet remaining = new BitSet();
        int j = 0;
        for (int i = 0; i < datas.size(); i++) {
            if (!selectOrders.contains(datas.get(i))) {
                remaining.set(j, checkSet.get(i));
                j++;
            }
        }
        checkSet = remaining;
        datas.removeAll(selectOrders);

        notifyDataSetChanged();
    }
}
