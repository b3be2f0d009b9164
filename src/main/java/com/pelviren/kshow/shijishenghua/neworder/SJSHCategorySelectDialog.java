/*
 * Shows a modal dialog where the user picks categories for one entry of the order's formats, the
 * one at formatPosition. The list adapter reports a full selection through checkALl, which joins
 * the ids with commas and writes them into that format, or an incomplete one through checkNotAll,
 * which raises a flag. Confirm and the close icon stay blocked with a toast while that flag is
 * set. Otherwise they price the format, call the optional checkPrice listener and dismiss.
 */
package com.pelviren.kshow.shijishenghua.neworder;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelviren.kshow.model.FormatCategory;
import com.pelviren.kshow.model.NewOrder;
import com.pelviren.kshow.shijishenghua.CustomizeOrderUtils;
import com.pelviren.kshow.shijishenghua.cart.adapter.FormatCategoryAdapter;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow.util.ToastUtil;
import com.pelviren.kshow2.R;

import java.util.List;

public class SJSHCategorySelectDialog extends Dialog{
    private Context mContext;
    private List<List<FormatCategory>> formatCategories;
    private int formatPosition;
    private NewOrder order;
    /**
     * Raised by checkNotAll and cleared by checkALl, so it follows the adapter's latest report. It
     * starts false, so confirm passes before any report arrives.
     */
    private boolean isNotSelectAll = false;
    private String title = "";

    public void setCheckPrice(CheckPrice checkPrice) {
        this.checkPrice = checkPrice;
    }

    /**
     * May stay null; confirm and close then only price the format and dismiss.
     */
    public CheckPrice checkPrice;

    public interface CheckPrice{
        void getPrice();
    }

    public SJSHCategorySelectDialog(Context context, String title, NewOrder order, int formatPosition, List<List<FormatCategory>> data) {
        super(context, R.style.format_category_dialog);
        this.mContext = context;
        this.formatPosition = formatPosition;
        this.order = order;
        this.formatCategories = data;
        this.title = title;
        initView();
    }

    private void initView() {
       // Outside taps and the back key cannot dismiss, so the dialog closes only through confirm,
       // cancel or the close icon.
       setCanceledOnTouchOutside(false);
        setCancelable(false);
        View view = LayoutInflater.from(mContext).inflate(R.layout.custom_order_material_select, null);
        setContentView(view);

       ListView listView = (ListView) view.findViewById(R.id.lv_meaterial);

        // Read once before any selection is made; checkALl overwrites the live value, so this copy
        // is the only record of the opening cids.
        final String oldCids = order.getFormats().get(formatPosition).getCids();
        FormatCategoryAdapter adapter = new FormatCategoryAdapter(mContext, formatCategories, order.getFormats().get(formatPosition).getCids());

        adapter.setOnSelectCheck(new FormatCategoryAdapter.OnSelectCheck() {
            @Override
            public void checkALl(String[] fcids) {
                // Joins the ids with commas and puts no separator before the first: {"3", "7"}
                // gives "3,7", and an empty array stores an empty string.
                String cids = "";
                for(String id: fcids){
                    if(StringUtils.isStringEmpty(cids)){
                        cids = id;
                    }else {
                        cids = cids + ","+id;
                    }
                }
                order.getFormats().get(formatPosition).setCids(cids);
                // The cids are stored at once; cancel restores the cids held when the dialog opened.
                isNotSelectAll = false;
            }

            @Override
            public void checkNotAll() {
                isNotSelectAll = true;
            }
        });

        listView.setAdapter(adapter);

        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tvCancel = (TextView) view.findViewById(com.pelviren.custom.R.id.tv_cancel);
        TextView tv_title = (TextView) view.findViewById(com.pelviren.custom.R.id.tv_title);
        tv_title.setText(title);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An incomplete last report keeps the dialog open and leaves the cids as they are.
                if (isNotSelectAll) {
                    ToastUtil.showToast(mContext, "请选择其他规格");
                    return;
                }
                // Confirm and the close icon both recompute the price before notifying checkPrice.
                CustomizeOrderUtils.accountPrice(order.getFormats().get(formatPosition));

                if(checkPrice!=null)
                    checkPrice.getPrice();
                dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel neither reprices the format nor calls checkPrice.
                order.getFormats().get(formatPosition).setCids(oldCids);
                dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNotSelectAll) {
                    ToastUtil.showToast(mContext, "请选择其他规格");
                    return;
                }
                CustomizeOrderUtils.accountPrice(order.getFormats().get(formatPosition));
                if(checkPrice!=null)
                    checkPrice.getPrice();
                dismiss();
            }
        });
    }
}
