/*
 * Adapts a list of NewFormat entries to rows that each show the format name and the value held in
 * the matching NewOrderAttr, found by the format's sid. In cart mode the rows are editable,
 * missing attrs are created on the spot with default values, and a watcher writes every edit back
 * into the shared attrs list. save later merges that list into a NewOrderFormatAdapterPo and
 * persists it. Outside cart mode the rows are read-only and may show a detail image.
 */
package com.pelviren.kshow.order2;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelviren.kshow.KshowDataCenter;
import com.pelviren.kshow.dao.DefaultOrderFormatService;
import com.pelviren.kshow.dao.NewOrderAttrService;
import com.pelviren.kshow.dao.NewOrderFormatDetailService;
import com.pelviren.kshow.entity.NewOrderFormatAdapterPo;
import com.pelviren.kshow.model.DefaultOrderFormat;
import com.pelviren.kshow.model.NewFormat;
import com.pelviren.kshow.model.NewOrderAttr;
import com.pelviren.kshow.model.NewOrderFormatDetail;
import com.pelviren.kshow.view.ExtendedEditText;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.List;

public class OrderDialogAdapter extends BaseAdapter{
    private List<NewFormat> formats ;
    private String orderId;
    /**
     * Attribute values matched to formats by format sid; the watchers and save both read and
     * change this list. With the second constructor it is the caller's own list, so the changes
     * are visible to the caller.
     */
    private List<NewOrderAttr> attrs ;
    private Context ctx;
    /**
     * Chooses between editable cart mode and read-only display, both for every row and for save.
     */
    private boolean isCart;

    public OrderDialogAdapter(List<NewFormat> formats, String orderId,Context ctx,boolean isCart){
        this.formats = formats;
        this.orderId = orderId;
        // This constructor loads the attributes itself for the given order id and format list,
        // instead of taking them from the caller.
        this.attrs = KshowDataCenter.loadNewOrderAttrByOidAndFList(orderId,formats);
        this.ctx = ctx;
        this.isCart  = isCart;
    }

    public OrderDialogAdapter(List<NewFormat> formats, List<NewOrderAttr> attrs,String orderId, Context context, boolean isCart) {
        this.formats = formats ;
        this.orderId = orderId;
        this.attrs = attrs;
        this.ctx = context;
        this.isCart = isCart;
    }

    @Override
    public int getCount() {
        // A null format list gives an empty list view instead of failing.
        return formats == null ? 0 : formats.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object or id is exposed; getView reads formats directly by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.item_order_info,parent,false);
            holder = new ViewHolder();
            holder.tvLabel = (TextView) convertView.findViewById(R.id.tv_label);
            holder.etValue = (ExtendedEditText) convertView.findViewById(R.id.et_value);
            holder.ivDown = (ImageView) convertView.findViewById(R.id.iv_down);
            holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.etValue.clearTextChangedListeners();// reset the old text change listener
        holder.etValue.setEnabled(isCart); // only enabled in cart is true
        final NewFormat newFormat = formats.get(position);
        holder.tvLabel.setText(newFormat.getName());
        if (isCart) {
            // In cart mode each format needs an attr for the watcher to write into, so the attr is
            // first looked up by format sid.
            final NewOrderAttr findAttr = OrderUtil.findAttrByFid(newFormat.getSid(), attrs);
            if(findAttr != null){
                String text =  findAttr.getValue();
                holder.etValue.setText(text);
            }else{
                // no attr for this format yet: create an empty one and fill in the default value
                final NewOrderAttr findAttr1 = new NewOrderAttr();
                findAttr1.setOid(orderId);
                findAttr1.setFid(newFormat.getSid());
                findAttr1.setValue("");
                // The new attr is added to the shared list before defaults are applied, so later
                // lookups for the same sid find it instead of creating another.
                attrs.add(findAttr1);
                // OrderUtil fills in the default value using the format sid, the detail id and the
                // row view.
                OrderUtil.handleFormatDefaultValue(ctx, newFormat.getSid(), convertView, findAttr1, newFormat.getDetailId());
            }
        } else {
            final NewOrderAttr findAttr = OrderUtil.findAttrByFid(newFormat.getSid(), attrs);
            if(findAttr != null){
                String text =  findAttr.getValue();
                holder.etValue.setText(text);
                // When the attr carries a detail id, its detail record is loaded and, if found,
                // its image is shown in the icon.
                if (findAttr != null && (! TextUtils.isEmpty(findAttr.getDetailId())) ) {
                    holder.ivIcon.setVisibility(View.VISIBLE);
                    NewOrderFormatDetail detail = NewOrderFormatDetailService.getInstance().loadOne(findAttr.getDetailId());
                    if (detail != null)
                        OrderUtil.displayDetailImage(detail.getImage(), holder.ivIcon);
                }
            } else {
                // Recycled rows are cleared so they do not show the previous row's value.
                holder.etValue.setText("");
            }
        }
        // The watcher is attached only after the text has been set, so setting the displayed value
        // here is not taken as a user edit.
        bindValue(newFormat, holder.etValue);
        return convertView;
    }


    private void bindValue(final NewFormat newFormat,  ExtendedEditText etValue) {
        // Example: typing 5 into an empty field calls beforeTextChanged with count 0 and after 1.
        // That marks the row as changed, so afterTextChanged stores 5 in the attr with this
        // format's sid.
        TextWatcher watcher = new SimpleTextWatcher() {
            // Stays false until the first real insertion or deletion, so callbacks that change
            // nothing are not written back.
            boolean ischange = false;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                super.beforeTextChanged(s, start, count, after);
                // mark the value as edited
                if (count > 0 || after > 0) {
                    ischange = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (ischange) {
                    // The attr is looked up again on every change instead of being captured, so
                    // the value goes to whichever attr currently holds this format's sid.
                    NewOrderAttr newOrderAttr2 = OrderUtil.findAttrByFid(newFormat.getSid(), attrs);
                    newOrderAttr2.setValue(s.toString());
                }
            }
        };
        // Clearing first keeps exactly one watcher on the field, even when a recycled row is bound
        // again.
        etValue.clearTextChangedListeners();
        etValue.addTextChangedListener(watcher);
    }

    public void save(NewOrderFormatAdapterPo po) {
        // Outside cart mode nothing is merged or saved.
        if (isCart) {
            // keep only default format attrs in po, then add all attrs of this adapter and save them
            List<DefaultOrderFormat> defaultOrderFormats = DefaultOrderFormatService.getInstance().loadAll();
            List<String> defaultIds = new ArrayList<>() ;
            for(DefaultOrderFormat defFormat : defaultOrderFormats){
                defaultIds.add(defFormat.getSid());
            }
            List<NewOrderAttr> removeAttrs = new ArrayList<>() ;
            // Example: if po holds attrs for a default format A and a non-default format X, and
            // this adapter holds B and C, po ends with A, B and C.
            for(NewOrderAttr attr : po.getAttrs()){
                if(!defaultIds.contains(attr.getFid())){
                    removeAttrs.add(attr);
                }
            }
            // Non-default attrs are gathered during the loop and removed in one call after it,
            // rather than while iterating.
            po.getAttrs().removeAll(removeAttrs);
            po.getAttrs().addAll(attrs);
            // Only this adapter's attrs are persisted here; the default attrs kept in po are not
            // saved by this call.
            NewOrderAttrService.getInstance().saveList(attrs);
        }

    }

    /**
     * Caches a row's child views in the row's tag, so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView tvLabel;
        ExtendedEditText etValue;
        ImageView ivDown;
        ImageView ivIcon;
    }
}
