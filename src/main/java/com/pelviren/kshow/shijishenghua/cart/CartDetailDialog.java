/*
 * Shows, as a read-only list, the formats of one order that have a selection. The constructor
 * stores the context and order and then builds the view right away, so the order must already hold
 * its formats. initView inflates the layout it shares with the editing dialog and hides that
 * layout's bottom area. It then hands the filtered list from getRealSelectedFormat to an
 * OrderDetailAdapter. The dialog closes on back, on an outside touch, or on the close icon.
 */
package com.pelviren.kshow.shijishenghua.cart;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.pelviren.kshow.model.NewFormat;
import com.pelviren.kshow.model.NewOrder;
import com.pelviren.kshow.shijishenghua.cart.adapter.OrderDetailAdapter;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看所属订单的详情
 */
public class CartDetailDialog extends Dialog {

    private Context mContext;
    NewOrder order;

    public CartDetailDialog(Context context, NewOrder order) {
        super(context, R.style.format_category_dialog);
        this.mContext = context;
        this.order = order;
        initView();
    }

    private void initView() {
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        View rootView = LayoutInflater.from(mContext).inflate(
                R.layout.custom_order_material_select, null);
        setContentView(rootView);
        RelativeLayout rlBottom = (RelativeLayout) rootView.findViewById(R.id.rl_bottom);
        // The dialog only displays, so the bottom area of the shared layout is hidden here.
        rlBottom.setVisibility(View.GONE);
        ImageView ivClose = (ImageView) rootView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ListView lvMeaterial = (ListView) rootView.findViewById(R.id.lv_meaterial);
        OrderDetailAdapter adapter = new OrderDetailAdapter(mContext, getRealSelectedFormat());
        lvMeaterial.setAdapter(adapter);

    }

    /**
     * Keeps formats in their original order and drops those whose cids is empty per
     * StringUtils.isStringEmpty. For example, cids of "3,7", "" and "5" give a list of two
     * formats. An order with no formats gives an empty list.
     */
    private List<NewFormat> getRealSelectedFormat() {
        List<NewFormat> newFormats = new ArrayList<>();
        for (NewFormat newFormat : order.getFormats()) {
            if(!StringUtils.isStringEmpty(newFormat.getCids()))
                newFormats.add(newFormat);
        }
        return newFormats;
    }

}
