/*
 * Builds an editable form from LabelTextItem rows, writing each edit straight back into the row's
 * value field. Most rows use a text box. The "brand" and "area_id" rows swap it for a spinner:
 * brands come from a comma-separated preference and areas from ContactQqUtil. Because list rows
 * are recycled, convert detaches the text listener it attached last time before loading a new
 * item. Callers read the finished values back through getData.
 */
package com.pelviren.kshow3.activity.client;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.order2.SimpleTextWatcher;
import com.pelviren.kshow.util.SharedPreferencesTool;
import com.pelviren.kshow2.R;
import com.pelviren.kshow3.bean.ContactQqItem;
import com.pelviren.kshow3.bean.LabelTextItem;
import com.pelviren.kshow3.utils.ContactQqUtil;

import java.util.List;

/**
 * One row per LabelTextItem: the item's key picks the input widget, and its value field is the
 * live result of editing.
 */
public class AddClientAdapter extends QuickAdapter<LabelTextItem> {
    public String currQq;

    public AddClientAdapter(Context context, List<LabelTextItem> data) {
        super(context, R.layout.item_add_client, data);
    }

    /**
     * Runs each time a row is shown for a possibly different item, so every listener and
     * visibility must be set afresh here.
     */
    @Override
    protected void convert(BaseAdapterHelper helper, final LabelTextItem item) {
        helper.setText(R.id.tv_label, item.label);
        final EditText etValue = helper.getView(R.id.et_value);
        // Only the "password" key switches the field to masked text input.
        if (item.key.equals("password")) {
            etValue.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
        etValue.setHint(item.hint);
        // The previous watcher is kept in the view's tag under R.id.et_value. Without removing it,
        // the setText below would fire it and overwrite the previous item's value with this item's
        // text.
        Object oldWatcher = etValue.getTag(R.id.et_value);
        if (oldWatcher instanceof SimpleTextWatcher) {
            etValue.removeTextChangedListener((SimpleTextWatcher) oldWatcher);
        }
        etValue.setText(item.value);
        // The watcher is attached only after setText, so loading the initial text does not count
        // as an edit.
        SimpleTextWatcher watcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                item.value = s.toString();
            }
        };
        etValue.addTextChangedListener(watcher);
        // Stored so the next convert on this recycled view can detach it.
        etValue.setTag(R.id.et_value, watcher);

        // Both "brand" and "area_id" reuse the sp_brands spinner and hide the text box. The hidden
        // text watcher stays attached but gets no input.
        if (item.key.equals("brand")) {
            helper.setVisible(R.id.sp_brands, true);
            helper.setVisible(R.id.et_value, false);
            Spinner spBrands = helper.getView(R.id.sp_brands);
            handleBrand(spBrands, item);
        } else if (item.key.equals("area_id")) {
            helper.setVisible(R.id.sp_brands, true);
            helper.setVisible(R.id.et_value, false);
            Spinner spBrands = helper.getView(R.id.sp_brands);
            handleQq(spBrands, item);
        } else {
            helper.setVisible(R.id.sp_brands, false);
            helper.setVisible(R.id.et_value, true);
        }
    }

    /**
     * Fills the spinner with a leading "unassigned" entry followed by the stored brands, and maps
     * the selection back into item.value.
     */
    private void handleBrand(Spinner spBrands, final LabelTextItem item) {
        final SharedPreferencesTool spTool = MyApplication.getApp().getSpTool();
        // Example: a stored string "A,B" gives newBrands = ["未分配品牌", "A", "B"], so spinner
        // position 0 is always the unassigned choice.
        String[] brands = spTool.getBrand().split(",");
        final String[] newBrands = new String[brands.length + 1];
        newBrands[0] = "未分配品牌";
        System.arraycopy(brands, 0, newBrands, 1, brands.length);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, newBrands);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);//设置下拉列表
        spBrands.setAdapter(adapter);
        spBrands.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String newBrand = newBrands[position];
                // Choosing the unassigned entry, or nothing at all, stores null rather than the
                // placeholder text.
                if ("未分配品牌".equals(newBrand)) {
                    item.value = null;
                } else {
                    item.value = newBrand;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                item.value = null;
            }
        });
    }

    /**
     * Shows area names but stores the matching ContactQqItem id, not the displayed text.
     */
    private void handleQq(Spinner spBrands, final LabelTextItem item) {
        final List<ContactQqItem> qqItems = ContactQqUtil.getContactQqItems();

        // The names array is built in list order, so a spinner position indexes qqItems directly.
        final String[] brands = new String[qqItems.size()];
        for (int i = 0; i < qqItems.size(); i++) {
            brands[i] = qqItems.get(i).area;
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, brands);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);//设置下拉列表
        spBrands.setAdapter(adapter);

        spBrands.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                item.value = qqItems.get(position).id;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                item.value = null;
            }
        });
    }

    /**
     * Returns the adapter's own backing list, so it carries every value the user entered.
     */
    public List<LabelTextItem> getData() {
        return data;
    }
}
