/*
 * Feeds a ListView with one row per OrderGroupPo and recycles rows through a ViewHolder whose
 * views xUtils injects. getView inflates or reuses a row and paints alternating backgrounds.
 * bindData then fills in the customer, the time and the new-order badge, and hands off to
 * handleOrderStatus and handleImages. handleOrderStatus writes the factory status and a
 * produced/shipped tally. For payable groups it calls handlePayState, whose pay button asks the
 * server for the remaining amount and opens a payment dialog. The payment context reaches those
 * dialogs through fields on MyApplication, not through arguments.
 */
package com.pelviren.kshow.order2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.entity.OrderGroupPo;
import com.pelviren.kshow.net.BaseStringRequest;
import com.pelviren.kshow2.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderGroupAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Backing list, held without copying. It may be null, in which case getCount reports zero;
     * setData replaces it.
     */
    private List<OrderGroupPo> data;
    private ImageLoader imageLoader;
    /**
     * One set of display options, built per adapter and shared by both product thumbnails.
     */
    private DisplayImageOptions orderOption ;

    public OrderGroupAdapter(Activity activity, List<OrderGroupPo> data,ImageLoader imageLoader) {
        this.activity = activity;
        this.data = data;
        this.imageLoader = imageLoader;
        // Shows ic_empty when an image URL is empty and ic_pic_none when loading fails. RGB_565
        // and power-of-two sampling cut the memory each thumbnail uses. The memory and disk caches
        // let rows that scroll back into view reload without fetching again.
        orderOption = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_empty) // resource or drawable
                .showImageOnFail(R.drawable.ic_pic_none)  // resource or drawable
                .cacheOnDisk(true)
                .considerExifParams(true)
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .build();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewHolder holder = null;
        // A recycled row already carries its holder as its tag, so inflation and injection happen
        // only for new rows.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_order_group, parent, false);
            holder = new ViewHolder();
            ViewUtils.inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches must set a colour, because a recycled row keeps the background from its
        // old position. Odd positions get the shaded colour and even positions get white.
        if (position%2==1){
            convertView.setBackgroundColor(Color.parseColor("#f5f5f5"));
        }else {
            convertView.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        bindData(position, holder, parent.getContext());
        return convertView;
    }

    private void bindData(int position, ViewHolder holder, Context ctx) {
        final OrderGroupPo orderGroup = data.get(position);
        holder.tvOrderName.setText(orderGroup.getCustomer());
        holder.tvOrderTime.setText(orderGroup.getCreate_time());
        // Status "0" shows the new-order badge. Every other status uses GONE, so the badge takes
        // no space.
        if(orderGroup.getStatus().equals("0")){
            holder.ivNewOrder.setVisibility(View.VISIBLE);
        }else {
            holder.ivNewOrder.setVisibility(View.GONE);
        }
        handleOrderStatus(holder,orderGroup);

        handleImages(holder, orderGroup);
    }


    /**
     * Fills one row's status texts and pay button. Every branch sets visibility explicitly, so a
     * recycled row never keeps the state of another group.
     */
    public void handleOrderStatus(final ViewHolder holder,final OrderGroupPo orderGroup) {
        // Pay status "2" takes priority over the status code. Otherwise processStatus maps codes
        // "0" to "3" to a string and any other code to empty text.
        if ("2".equals(orderGroup.getPay_status())){
            holder.tvFactoryState.setText(activity.getString(R.string.has_pay_all));
        }else {
            CharSequence strStatus=processStatus(orderGroup.getStatus());
           holder.tvFactoryState.setText(strStatus);
        }
        // Each entry is a per-order code: "1" counts as produced, "2" as shipped, and anything
        // else is ignored. For {"1","1","2","0"} the text becomes have_been_product + "2," +
        // has_shipping + "1".
        String[] orderstatus = orderGroup.orderstatus;
        if(orderstatus != null && orderstatus.length > 0){
            holder.tvOrderState.setVisibility(View.VISIBLE);
            int i;
            int hasProduceCount = 0;
            int hasSend = 0;
            for (i = 0; i < orderstatus.length; i++) {
                if("1".equals(orderstatus[i])){
                    hasProduceCount++;
                }else if("2".equals(orderstatus[i])){
                    hasSend++;
                }
            }
            String orderStatusText = "";
            if(hasProduceCount != 0){
                orderStatusText = orderStatusText + activity.getString(R.string.have_been_product) + hasProduceCount +",";
            }
            if(hasSend != 0){
                orderStatusText = orderStatusText + activity.getString(R.string.has_shipping) + hasSend;
            }
            // With nothing shipped, the trailing comma is dropped, so {"1","1"} yields
            // have_been_product + "2". If no entry is "1" or "2", the view stays visible with
            // empty text.
            if(hasProduceCount != 0 && hasSend == 0){
                orderStatusText = orderStatusText.substring(0,orderStatusText.length() -1);
            }
            holder.tvOrderState.setText(orderStatusText);
        }else{
            holder.tvOrderState.setText("");
            holder.tvOrderState.setVisibility(View.INVISIBLE);
        }

        // User type "0" never sees the pay button. Other users see it only for statuses "2" and
        // "3", where handlePayState sets its text and click action.
        if (MyApplication.getApp().getUser_2().getType().equals("0")) {
            holder.tvPayState.setVisibility(View.INVISIBLE);
        }else {
            if (orderGroup.getStatus().equals("2") || orderGroup.getStatus().equals("3")){
                holder.tvPayState.setVisibility(View.VISIBLE);
                handlePayState(holder,orderGroup);
            }else {
                holder.tvPayState.setVisibility(View.INVISIBLE);
            }
        }
    }
    /* 物流信息 检查状态 */
    public void handleCheckBox(final ViewHolder holder, final Context ctx, final OrderGroupPo orderGroup) {
        // Only user type "1" can see the logistics button. The status check below runs last and
        // sets the final visibility, so the lasting effect of the logistics-info check is to
        // replace empty info with the no_logistics text, which the dialog then shows.
        if ("1".equals(MyApplication.getApp().getUser_2().getType())) {
            if ("0".equals(orderGroup.getLogistics_info())){
                holder.tvCheckState.setVisibility(View.GONE);
            }else {
                if(TextUtils.isEmpty(orderGroup.getLogistics_info())){
                    orderGroup.setLogistics_info(activity.getString(R.string.no_logistics));
                }
                holder.tvCheckState.setVisibility(View.VISIBLE);
            }

            if ("3".equals(orderGroup.getStatus())){
                holder.tvCheckState.setVisibility(View.VISIBLE);

            }else {
                holder.tvCheckState.setVisibility(View.GONE);
            }
        } else {
            holder.tvCheckState.setVisibility(View.GONE);
        }
        // The listener is set on every row whatever its visibility. ctx must be an
        // OrderGroupActivity, because the click casts it to call showLogisticsDialog.
        holder.tvCheckState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderGroupActivity mActivity = (OrderGroupActivity) ctx;
                mActivity.showLogisticsDialog(orderGroup.getLogistics_info());
            }
        });
    }


    /**
     * Shows at most two thumbnails. One image hides the second slot, two or more fill both and
     * ignore the rest, and none hides both. INVISIBLE rather than GONE keeps the row layout the
     * same size.
     */
    public void handleImages(ViewHolder holder, OrderGroupPo orderGroup) {
        String[] images = orderGroup.getImages();
        if (images != null && images.length > 0) {
            if (images.length == 1) {
                holder.ivProduct1.setVisibility(View.VISIBLE);
                holder.ivProduct2.setVisibility(View.INVISIBLE);
                imageLoader.displayImage(images[0], holder.ivProduct1, orderOption);
            } else {
                holder.ivProduct1.setVisibility(View.VISIBLE);
                holder.ivProduct2.setVisibility(View.VISIBLE);
                imageLoader.displayImage(images[0], holder.ivProduct1, orderOption);
                imageLoader.displayImage(images[1], holder.ivProduct2, orderOption);
            }
        } else {
            holder.ivProduct1.setVisibility(View.INVISIBLE);
            holder.ivProduct2.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Pay status "0" or "1" makes tvPayState a pay button and "2" hides it. Any other value leaves
     * the visibility the caller set.
     */
    private void handlePayState(ViewHolder holder, final OrderGroupPo orderGroup) {
        if ("0".equals(orderGroup.getPay_status()) || "1".equals(orderGroup.getPay_status())) {
            holder.tvPayState.setVisibility(View.VISIBLE);
            holder.tvPayState.setText(activity.getString(R.string.pay));
            holder.tvPayState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                final int oid = orderGroup.getId();
                String payStatus = orderGroup.getPay_status();
                // Stores the order type and group id on MyApplication before the request is sent:
                // pay status "0" stores type "2" and "1" stores type "1".
                if(payStatus.equals("0")){
                    MyApplication.getApp().setOrderType("2");
                }else if(payStatus.equals("1")){
                    MyApplication.getApp().setOrderType("1");
                }
                MyApplication.getApp().setSendOrderGroupId(String.valueOf(oid));
                String url = MyApplication.getApp().getUser_2().getServerUrl() + "/?r=AppKshowOrder/index&cmd=getRemainMoney&gid=" + oid;

                BaseStringRequest req = new BaseStringRequest(url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Only a non-empty reply containing "yes" opens a dialog. The amount comes
                        // from the reply's "price" field and stays "0" if the reply does not parse
                        // as JSON with that field.
                        if (!TextUtils.isEmpty(response)&&response.contains("yes")) {
                            String price = "0";
                                try {
                                    JSONObject object=new JSONObject(response);
                                    price=object.getString("price");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            // Clearing payFromShopCar makes SelectPayTypeDlgFrag hide its sum and
                            // percent rows and show this payPrice unchanged.
                            MyApplication.getApp().setPayFromShopCar(false);
                            MyApplication.getApp().setPayPrice(Float.parseFloat(price));
                            //判断工厂是否输入过客户单子价格，如果没有，不弹出计算对话框
                            if (MyApplication.getApp().isClientPriceEntered()) {
                                SelectPayTypeDlgFrag selectPayTypeDlgFrag = SelectPayTypeDlgFrag.newInstance();
                                selectPayTypeDlgFrag.show(activity.getFragmentManager(), "SelectPayTypeDlgFrag");

                            } else {
                                // 显示输入密码小对话框
                                EnterPassDlgFrag enterPassDlgFrag = EnterPassDlgFrag.newInstance();
                                enterPassDlgFrag.show(activity.getFragmentManager(), "EnterPassDlgFrag");
                            }


                        }
                    }
                }, new Response.ErrorListener() {
                    // Network errors are ignored, so a failed request leaves the screen as it was.
                    @Override
                    public void onErrorResponse(VolleyError error) {}
                });
                MyApplication.getApp().addToRequestQueue(req);
                }
            });
        } else if ("2".equals(orderGroup.getPay_status())) {
            holder.tvFactoryState.setText(activity.getString(R.string.has_pay_all));
            holder.tvPayState.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Replaces the backing list and redraws. Passing null leaves the list view empty.
     */
    public void setData(List<OrderGroupPo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Requires a non-null list and a position below getCount.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id names a different group after setData reorders the
        // list.
        return position;
    }

    /**
     * Maps status codes "0" to "3" to their display strings; any other code gives an empty string.
     * s must not be null, because a switch on a null String throws.
     */
    private CharSequence processStatus(String s) {
        String status = "";
        switch (s){
            case "0":
                status = activity.getString(R.string.unread);
                break;
            case "1":
                status = activity.getString(R.string.is_read);
                break;
            case "2":
                status = activity.getString(R.string.has_quotation);
                break;
            case "3":
                status = activity.getString(R.string.has_reminder_pay_left);
                break;
        }
        return status;
    }

    class ViewHolder {
        @ViewInject(R.id.iv_new_order)
        ImageView ivNewOrder;
        @ViewInject(R.id.tv_order_name)
        TextView tvOrderName;
        @ViewInject(R.id.tv_logistics)
        TextView tvCheckState;
        @ViewInject(R.id.tv_order_time)
        TextView tvOrderTime;
        @ViewInject(R.id.tv_process_state)
        TextView tvOrderState;
        @ViewInject(R.id.tv_pay)
        TextView tvPayState;
        @ViewInject(R.id.tv_factory_state)
        TextView tvFactoryState;
        @ViewInject(R.id.iv_product1)
        ImageView ivProduct1;
        @ViewInject(R.id.iv_product2)
        ImageView ivProduct2;
    }
}
