/*
 * Lets the user choose category ids for one format of an order and writes the choice straight into
 * that format's cids. The format sits at index current * ProductPinchImageView.count +
 * formatPosition; current stays 0, so the index is formatPosition. FormatCategoryAdapter reports
 * through OnSelectCheck: checkALl joins the chosen ids and writes them, and checkNotAll marks the
 * choice as incomplete. Sure and close refuse while the choice is incomplete; otherwise they
 * reprice the format with CustomizeOrderUtils.accountPrice and then call CheckPrice. Cancel puts
 * back the cids held at opening. setCheckPrice must be called before the user can press sure or
 * close.
 */
package com.pelviren.kshow.shijishenghua.cart;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelviren.kshow.imageControl.ProductPinchImageView;
import com.pelviren.kshow.model.FormatCategory;
import com.pelviren.kshow.model.NewFormat;
import com.pelviren.kshow.model.NewOrder;
import com.pelviren.kshow.shijishenghua.CustomizeOrderUtils;
import com.pelviren.kshow.shijishenghua.cart.adapter.FormatCategoryAdapter;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow.util.ToastUtil;
import com.pelviren.kshow2.R;

import java.util.List;

public class CartFormatCategoryDialog extends Dialog {

    private Context mContext;
    /**
     * Never reassigned in this class, so every index expression reduces to formatPosition.
     */
    private int current = 0;
    private int formatPosition = 0;
    private NewOrder order;
    private String title = "";
    /**
     * Set by checkNotAll and cleared by checkALl. It starts false, so sure works if the user
     * presses it without touching the list.
     */
    private boolean isNotSelectAll = false;
    private List<List<FormatCategory>> formatCategories;

    public CartFormatCategoryDialog(Context context, String title, NewOrder order,
            int formatPosition, List<List<FormatCategory>> formatCategories) {
        super(context, R.style.format_category_dialog);
        this.mContext = context;
        this.formatPosition = formatPosition;
        this.order = order;
        this.formatCategories = formatCategories;
        this.title = title;
        initView();
    }

    private void initView() {
        // Back and outside touches are off, so the only ways out are sure, close or cancel. Each
        // of these either reprices the format or restores its cids.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        View rootView = LayoutInflater.from(mContext).inflate(
                R.layout.custom_order_material_select, null);
        setContentView(rootView);
        ListView lvMeaterial = (ListView) rootView.findViewById(R.id.lv_meaterial);
        // Read before the adapter exists, so it holds the value from before any checkALl write;
        // cancel uses it to roll back.
        final String oldCids = order.getFormats()
                .get(current * ProductPinchImageView.count + formatPosition).getCids();
        FormatCategoryAdapter adapter = new FormatCategoryAdapter(mContext, formatCategories, order
                .getFormats().get(current * ProductPinchImageView.count + formatPosition).getCids());
        adapter.setOnSelectCheck(new FormatCategoryAdapter.OnSelectCheck() {

            @Override
            public void checkALl(String[] data) {
                // Joins the ids with commas: {"3","7"} gives "3,7". An empty array writes "", and
                // leading empty entries are dropped because cids is still empty when they are
                // seen.
                String cids = "";
                for (String str : data) {
                    if (StringUtils.isStringEmpty(cids)) {
                        cids = str;
                    } else {
                        cids = cids + "," + str;
                    }
                }
                // Written on every full check, before sure is pressed. Cancel restores the cids
                // held when the dialog opened.
                order.getFormats().get(current * ProductPinchImageView.count + formatPosition).setCids(cids);
                isNotSelectAll = false;
            }

            @Override
            public void checkNotAll() {
                // Only raises the flag and leaves cids unchanged; a later checkALl clears the flag
                // again.
                isNotSelectAll = true;
            }
        });
        lvMeaterial.setAdapter(adapter);
        TextView sure = (TextView) rootView.findViewById(R.id.tv_sure);
        // The cancel and title ids come from the com.pelviren.custom R class, while sure and close
        // use this app's R.
        TextView cancel = (TextView) rootView.findViewById(com.pelviren.custom.R.id.tv_cancel);
        TextView tv_title = (TextView) rootView.findViewById(com.pelviren.custom.R.id.tv_title);
        tv_title.setText(title);
        ImageView ivClose = (ImageView) rootView.findViewById(R.id.iv_close);
        sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isNotSelectAll) {
                    ToastUtil.showToast(mContext, "请选择其他规格");
                    return;
                }
                // The format is repriced first, so whatever getPrice does on the listener side
                // sees the new amount.
                CustomizeOrderUtils.accountPrice(order.getFormats().get(
                        current * ProductPinchImageView.count + formatPosition));
                if (checkPrice != null)
                    checkPrice.getPrice();
                dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel neither reprices nor calls checkPrice, so any price the listener shows
                // stays as it was.
                order.getFormats().get(current * ProductPinchImageView.count + formatPosition)
                        .setCids(oldCids);
                dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same guard as sure. Close also reprices the edited format before the listener
                // reads prices.
                if (isNotSelectAll) {
                    ToastUtil.showToast(mContext, "请选择其他规格");
                    return;
                }
                CustomizeOrderUtils.accountPrice(order.getFormats().get(
                        current * ProductPinchImageView.count + formatPosition));
                if (checkPrice != null)
                    checkPrice.getPrice();
                dismiss();
            }
        });
    }

    /**
     * Callback run after a successful sure or close, once the edited format has been repriced.
     */
    public interface CheckPrice {
        void getPrice();
    }

    /**
     * Null until setCheckPrice is called; both handlers test for null before calling it.
     */
    public CheckPrice checkPrice;

    public void setCheckPrice(CheckPrice checkPrice) {
        this.checkPrice = checkPrice;
    }
}
