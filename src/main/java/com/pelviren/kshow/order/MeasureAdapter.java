/*
 * Binds each ConsumerOrder to an editable measurement row: an image, name, specification,
 * location, notes, two prices and one generated field per measure format taken from the hosting
 * MeasureDetailActivity. Edits flow back into the order through text watchers, and price edits
 * also post a ShowPriceStateMessage on the default EventBus. ViewHolder builds the per-format
 * fields at runtime and tags each with its format's sid. getView and setMeasureText then find the
 * fields by that tag. Recycled rows have their generated fields rebuilt and their old watchers
 * cleared before new text is set.
 */
package com.pelviren.kshow.order;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.utils.ScreenUtils;
import com.blankj.utilcode.utils.SizeUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelviren.kshow.campaign.base.KshowBaseAdapter;
import com.pelviren.kshow.company.HonorShowActivity;
import com.pelviren.kshow.message.ShowPriceStateMessage;
import com.pelviren.kshow.model.ConsumerOrder;
import com.pelviren.kshow.model.MeasureFormat;
import com.pelviren.kshow.model.MeasureFormatAttr;
import com.pelviren.kshow.order2.SimpleTextWatcher;
import com.pelviren.kshow.view.ExtendedEditText;
import com.pelviren.kshow2.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MeasureAdapter extends KshowBaseAdapter<ConsumerOrder> {

    /**
     * Set only when the context is a MeasureDetailActivity; getView and ViewHolder call it
     * directly, so the adapter needs such a context.
     */
    private MeasureDetailActivity activity;
    /**
     * The list passed at construction; only setMeasureText reads it, while rows are built from the
     * activity's getRealMeasureFormat.
     */
    private List<MeasureFormat> measureFormats;

    public MeasureAdapter(Context context, List<ConsumerOrder> dataSource, List<MeasureFormat> measureFormats) {
        super(context, dataSource);
        if (context instanceof MeasureDetailActivity) {
            activity = (MeasureDetailActivity) context;
        }
        this.measureFormats = measureFormats;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Fetched on every call so a recycled row can rebuild its format fields against the
        // activity's current list.
        List<MeasureFormat> realMeasureFormat = activity.getRealMeasureFormat();

        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_measure, parent, false);
            holder = new ViewHolder(convertView, realMeasureFormat);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // A reused view drops its generated fields and rebuilds them, so the tags match the
            // current formats and no watchers from the previous row remain on them.
            holder.replaceTags(realMeasureFormat);
        }

        // Set on every bind because a recycled view may come from a row of the other parity; e.g.
        // position 3 gets #FAFAFA and position 4 gets white.
        if (position % 2 == 0)
            convertView.setBackgroundColor(Color.WHITE);
        else
            convertView.setBackgroundColor(Color.parseColor("#FAFAFA"));

        final ConsumerOrder consumerOrder = dataSource.get(position);

        loader.displayImage(consumerOrder.getFileUrl(), holder.iv);
        // Tapping the image opens HonorShowActivity with a one-element list holding this order's
        // file URL under "honorFileUrl".
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HonorShowActivity.class);
                ArrayList<String> fileUrls = new ArrayList<>();
                fileUrls.add(consumerOrder.getFileUrl());
                intent.putExtra("honorFileUrl", fileUrls);
                context.startActivity(intent);
            }
        });

        holder.tvSpecification.setText(consumerOrder.getRules());
        // Watchers are cleared before setText; otherwise filling a recycled row would fire the
        // previous row's watcher and write this row's text into the previous order.
        holder.etLocation.clearTextChangedListeners();
        holder.etLocation.setText(consumerOrder.getLocation());
        holder.etPs.clearTextChangedListeners();
        holder.etPs.setText(consumerOrder.getPs());
        holder.tvProductName.setText(consumerOrder.getName());
        holder.etVipPrice.clearTextChangedListeners();
        holder.etOtherPrice.clearTextChangedListeners();
        holder.etVipPrice.setText(consumerOrder.getVipPrice());
        holder.etOtherPrice.setText(consumerOrder.getOtherPrice());

        // Empty notes are not written back, so clearing the field leaves the order's earlier note
        // in place.
        holder.etPs.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String ps = holder.etPs.getText().toString();
                if (!TextUtils.isEmpty(ps)) {
                    consumerOrder.setPs(ps);
                }
            }
        });
        holder.etLocation.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String location = holder.etLocation.getText().toString();
                if (!TextUtils.isEmpty(location)) {
                    consumerOrder.setLocation(location);
                }
            }
        });
        // An empty price is stored as "0.0"; every change, empty or not, posts
        // ShowPriceStateMessage for subscribers.
        holder.etVipPrice.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String vipPrice = holder.etVipPrice.getText().toString();
                if (TextUtils.isEmpty(vipPrice))
                    consumerOrder.setVipPrice("0.0");
                else
                    consumerOrder.setVipPrice(vipPrice);
                EventBus.getDefault().post(new ShowPriceStateMessage());
            }
        });

        holder.etOtherPrice.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String otherPrice = holder.etOtherPrice.getText().toString();
                if (TextUtils.isEmpty(otherPrice))
                    consumerOrder.setOtherPrice("0.0");
                else
                    consumerOrder.setOtherPrice(otherPrice);
                EventBus.getDefault().post(new ShowPriceStateMessage());
            }
        });


        // The dialog is anchored to this row's own location field, and a pick goes through that
        // field's watcher into this order.
        holder.imgBtnLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInstallLocationDialog(holder.etLocation);
            }
        });

        // Each format's field is looked up by its sid tag and paired with the order's attribute
        // whose fid equals that sid. When no attribute matches, nothing is filled from the order
        // and the watcher stores nothing.
        for (int i = 0; realMeasureFormat != null && i < realMeasureFormat.size(); i++) {
            final MeasureFormat measureFormat = realMeasureFormat.get(i);
            final ExtendedEditText et = (ExtendedEditText) holder.llContainer.findViewWithTag(measureFormat.getSid());
            final MeasureFormatAttr attr = getAttr(consumerOrder, measureFormat.getSid());
            if (attr != null)
                et.setText(attr.getValue());
            et.clearTextChangedListeners();
            et.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    String value = et.getText().toString();
                    if (attr != null)
                        attr.setValue(value);
                }
            });
        }
        return convertView;
    }

    /**
     * Linear scan returning the first attribute whose fid equals formatId, or null when the list
     * is null or nothing matches; formatId must be non-null since equals is called on it.
     */
    private MeasureFormatAttr getAttr(ConsumerOrder consumerOrder, String formatId) {
        List<MeasureFormatAttr> attrs = consumerOrder.measureFormatAttr;

        for (int i = 0; attrs != null && i < attrs.size(); i++) {
            MeasureFormatAttr attr = attrs.get(i);
            if (formatId.equals(attr.getFid()))
                return attr;
        }
        return null;
    }

    class ViewHolder {
        @ViewInject(com.pelviren.kshow2.R.id.iv)
        ImageView iv;
        @ViewInject(com.pelviren.custom.R.id.ll_container)
        LinearLayout llContainer;
        @ViewInject(com.pelviren.kshow2.R.id.et_location)
        ExtendedEditText etLocation;
        @ViewInject(com.pelviren.kshow2.R.id.et_ps)
        ExtendedEditText etPs;
        @ViewInject(R.id.et_vip_price)
        ExtendedEditText etVipPrice;
        @ViewInject(R.id.et_other_price)
        ExtendedEditText etOtherPrice;
        @ViewInject(R.id.tv_specification)
        TextView tvSpecification;
        @ViewInject(R.id.tv_product_name)
        TextView tvProductName;
        @ViewInject(R.id.img_btn_location)
        ImageButton imgBtnLocation;

        public ViewHolder(View convertView, List<MeasureFormat> measureFormats) {
            // Injection must come first because building the fields reads llContainer.
            ViewUtils.inject(this, convertView);
            createEditTextForContainerView(measureFormats);
        }

        /**
         * Adds one ExtendedEditText per format. In landscape the fields share the row width (width
         * 0, weight 1, 5px side margins), each followed by a vertical divider of
         * shop_car_divide_width. In portrait each field sits after a black label with the format
         * name, in its own horizontal row with 8dp margins. The container is then passed to the
         * activity's fillColumn.
         */
        public void createEditTextForContainerView(List<MeasureFormat> measureFormats) {
            Context context = llContainer.getContext();
            float textSize = context.getResources().getDimension(R.dimen.measure_text_size);
            float height = context.getResources().getDimension(R.dimen.measure_text_height);
            int width = (int) context.getResources().getDimension(R.dimen.shop_car_divide_width);


            for (int i = 0; measureFormats != null && i < measureFormats.size(); i++) {
                MeasureFormat measureFormat = measureFormats.get(i);
                ExtendedEditText extendedEditText = new ExtendedEditText(context);
                // This tag is the key getView and setMeasureText search by; if two formats share a
                // sid, findViewWithTag returns only the first field.
                extendedEditText.setTag(measureFormat.getSid());

                extendedEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                extendedEditText.setBackgroundResource(R.drawable.shape_shop_car_et_bg);
                // For example, three formats in landscape give six children in order: field,
                // divider, field, divider, field, divider.
                if (ScreenUtils.isLandscape()) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    params.setMargins(5, 0, 5, 0);
                    params.height = (int) height;
                    extendedEditText.setLayoutParams(params);

                    llContainer.addView(extendedEditText);
                    View view = LayoutInflater.from(context).inflate(R.layout.line_vertical, null);
                    llContainer.addView(view, width, LinearLayout.LayoutParams.MATCH_PARENT);
                } else {
                    TextView tvFormatName = new TextView(context);
                    tvFormatName.setTextColor(Color.BLACK);
                    tvFormatName.setText(measureFormat.getName());
                    LinearLayout llItem = new LinearLayout(context);
                    llItem.setOrientation(LinearLayout.HORIZONTAL);
                    llItem.addView(tvFormatName);
                    int margin = SizeUtils.dp2px(8);
                    LinearLayout.LayoutParams paramsEditText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    paramsEditText.setMargins(margin, 0, margin, 0);
                    llItem.addView(extendedEditText, paramsEditText);
                    LinearLayout.LayoutParams paramsItem = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    paramsItem.setMargins(margin, margin, margin, margin);
                    llContainer.addView(llItem, paramsItem);
                }
            }

            activity.fillColumn(llContainer, measureFormats, true);
        }

        public void replaceTags(List<MeasureFormat> realMeasureFormat) {
            // This removes every child of the container, including anything fillColumn added,
            // before the rebuild adds it again.
            llContainer.removeAllViews();
            createEditTextForContainerView(realMeasureFormat);
        }
    }

    /**
     * Shows the install_location strings in a list. Choosing one dismisses the dialog and sets
     * that text on etLocation, whose watcher then stores it on the order.
     */
    public void showInstallLocationDialog(final ExtendedEditText etLocation) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dlg_measure_install_location, null);
        ListView lv = (ListView) view.findViewById(R.id.lv);
        final String[] states = context.getResources().getStringArray(R.array.install_location);
        lv.setAdapter(new ArrayAdapter(context, R.layout.item_measure_filter, states));

        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                alertDialog.dismiss();
                etLocation.setText(states[position]);
            }
        });

        // Place the dialog just below the location field
        int[] location = new int[2];
        // Fills location with the field's top-left corner in screen pixels.
        etLocation.getLocationOnScreen(location);

        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // With TOP|LEFT gravity, x and y are offsets from the screen's top-left. Example: field at
        // (100, 400), height 60, gives x = 70 and y = 400 + 30 + 30 = 460.
        wl.gravity = Gravity.TOP | Gravity.LEFT;
        wl.x = location[0] - 30;
        wl.y = location[1] + etLocation.getHeight() / 2 + 30;
        window.setAttributes(wl);
        alertDialog.show();
    }

    /**
     * Writes text into whichever generated field has focus among the rows currently laid out in
     * listView. Only fields tagged with a sid from the constructor's list are reached, and setText
     * fires that field's watcher, storing the value on the matching attribute.
     */
    public void setMeasureText(String text, ListView listView) {
        for (int i = 0; i < listView.getChildCount(); i++) {
            View view = listView.getChildAt(i);

            // The scan stops at the first null child rather than skipping it.
            if (view == null)
                break;

            for (int j = 0; measureFormats != null && j < measureFormats.size(); j++) {
                String tag = measureFormats.get(j).getSid();
                ExtendedEditText extendedEditText = (ExtendedEditText) view.findViewWithTag(tag);
                if (extendedEditText != null && extendedEditText.hasFocus()) {
                    extendedEditText.setText(text);
                }
            }
        }
    }
}
