/*
 * Helpers for order format fields whose values come from a stored list of choices, loaded by
 * format id. handleFormatDefaultValue turns such a field into a read-only picker, pre-fills it
 * from a saved or given choice, and makes the row open showFormatDefaultValueDlg. That dialog
 * lists each choice with its image and text. A pick writes the text and image back to the field
 * and the choice id into the matching NewOrderAttr, which findAttrByFid locates. Images load
 * through the shared ImageLoader with orderOption.
 */
package com.pelviren.kshow.order2;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelviren.kshow.dao.NewOrderFormatDetailService;
import com.pelviren.kshow.model.NewOrderAttr;
import com.pelviren.kshow.model.NewOrderFormatDetail;
import com.pelviren.kshow.util.ListUtil;
import com.pelviren.kshow.view.ExtendedEditText;
import com.pelviren.kshow2.R;

import java.util.List;

public class OrderUtil {

    /**
     * Uses ic_pic_none for both empty URLs and failed loads, and keeps loaded images on disk.
     */
    public static DisplayImageOptions orderOption = new DisplayImageOptions.Builder()

            .showImageForEmptyUri(R.drawable.ic_pic_none) // resource or drawable

            .showImageOnFail(R.drawable.ic_pic_none)  // resource or drawable

            .cacheOnDisk(true)

            .build();

    /**
     * When there are stored choices, typing is disabled and the whole row becomes the tap target.
     * Black text overrides the disabled colour.
     */
    public static void handleFormatDefaultValue(final Context context, String fid, final View contentView, final NewOrderAttr findAttr, String detailId) {
        final List<NewOrderFormatDetail> details = NewOrderFormatDetailService.getInstance().loadByFid(fid);
        ImageView ivDown = (ImageView) contentView.findViewById(R.id.iv_down);
        final ImageView ivIcon = (ImageView) contentView.findViewById(R.id.iv_icon);
        final ExtendedEditText et = (ExtendedEditText) contentView.findViewById(R.id.et_value);
        if (ListUtil.isListEmpty(details)) {
            et.clearTextChangedListeners();//没有可选值时清除监听
        } else {
            ivDown.setVisibility(View.VISIBLE);
            et.setEnabled(false);
            et.setTextColor(Color.BLACK);
            // A choice already saved on findAttr wins and leaves findAttr unchanged. Only when it
            // has none is detailId used; its id, plus its text when non-empty, is then copied into
            // findAttr. A detail id with no stored record changes nothing.
            if (findAttr != null && !TextUtils.isEmpty(findAttr.getDetailId())) {
                NewOrderFormatDetail load = NewOrderFormatDetailService.getInstance().loadOne(findAttr.getDetailId());
                if(load!=null) {
                    displayDetailImage(load.getImage(), ivIcon);
                    et.setText(load.getText());
                }
            }else if (!TextUtils.isEmpty(detailId)) {
                NewOrderFormatDetail load = NewOrderFormatDetailService.getInstance().loadOne(detailId);
                if(load!=null) {
                    displayDetailImage(load.getImage(), ivIcon);
                    et.setText(load.getText());
                    if (findAttr != null) {
                        findAttr.setDetailId(detailId);
                        if (!TextUtils.isEmpty(load.getText())) {
                            findAttr.setValue(load.getText());
                        }
                    }
                }
            }
            // The listener goes on the row rather than the field, because the field was just
            // disabled.
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFormatDefaultValueDlg(context, details, et, ivIcon,findAttr);
                }
            });
        }
    }

    /**
     * An empty URL uses GONE, so the icon takes no space beside the text.
     */
    public static void displayDetailImage(final String imageUrl, ImageView ivIcon) {
        if (TextUtils.isEmpty(imageUrl)) {
            ivIcon.setVisibility(View.GONE);
        } else {
            ivIcon.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(imageUrl, ivIcon,
                    orderOption);
        }
    }

    /**
     * The dialog must exist before the item listener is attached, because a pick dismisses it.
     */
    public static void showFormatDefaultValueDlg(Context context, final List<NewOrderFormatDetail> details, final EditText et, final ImageView ivIcon, final NewOrderAttr findAttr) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomDialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dlg_format_default_value, null);
        ListView lv = (ListView) contentView.findViewById(R.id.lv);
        lv.setAdapter(new QuickAdapter<NewOrderFormatDetail>(context, R.layout.item_format_default_value, details) {
            @Override
            protected void convert(BaseAdapterHelper helper, NewOrderFormatDetail item) {
                ImageView ivImage = helper.getView(R.id.iv_image);
                ivImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(item.getImage(), ivImage,
                        orderOption);
                helper.setText(R.id.tv_text, item.getText());
            }
        });
        builder.setView(contentView);
        final AlertDialog alertDialog = builder.create();

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A pick stores the choice's sid as findAttr's detail id. If findAttr is null,
                // only the field and icon change.
                NewOrderFormatDetail newOrderFormatDetail = details.get(position);
                et.setText(newOrderFormatDetail.getText());
                displayDetailImage(newOrderFormatDetail.getImage(), ivIcon);
                alertDialog.dismiss();
                if(findAttr!=null) {
                    findAttr.setDetailId(newOrderFormatDetail.getSid());
                }
            }
        });
        int[] location = new int[2];
        et.getLocationOnScreen(location);

        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Top-left gravity makes x and y offsets from the top-left corner. A field at (200, 500)
        // that is 80 px tall places the dialog at (170, 540): half-way down the field and 30 px to
        // its left.
        params.gravity = Gravity.TOP | Gravity.LEFT;

        params.x = location[0]-30;
        params.y = location[1] + et.getHeight()/2;
        window.setAttributes(params);
        alertDialog.show();
    }

    /*根据Fid找当前attr对象*/
    public static NewOrderAttr findAttrByFid(String fid, List<NewOrderAttr> orderAttrs) {
        // Returns the first attr whose fid matches, or null if none does. Both fid and the list
        // must be non-null.
        NewOrderAttr findAttr = null;
        //对于格式表，要看看自己在表里有没有
        for (NewOrderAttr attr : orderAttrs) {
            if (fid.equals(attr.getFid())) {
                findAttr = attr;
                break;
            }
        }
        return findAttr;
    }

}
