/*
 * Renders a list of access catalogs. One row is highlighted, and every row's right-hand icon
 * switches between two drawables according to a shared edit flag. Both setters store their value
 * and call notifyDataSetChanged, so convert reruns for the visible rows with the new state. In
 * edit mode, tapping a row's right icon asks AccessListActivity's static instance to delete the
 * catalog at that row's position.
 */
package com.pelviren.kshow.roughhouse.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.kshow.model.AccessCatalog;
import com.pelviren.kshow.roughhouse.AccessListActivity;
import com.pelviren.kshow2.R;

import java.util.List;

public class AccessCatalogShowAdapter extends QuickAdapter<AccessCatalog> {

	private int selectPosition = 0;// 记录当前选中位置
	private boolean select = false;

	public AccessCatalogShowAdapter(Context context, List<AccessCatalog> data) {
		super(context, R.layout.item_access_left, data);
	}

	public void setSelectPosition(int selectPosition) {
		this.selectPosition = selectPosition;
		notifyDataSetChanged();
	}

	public void setSelect(boolean select) {
		this.select = select;
		notifyDataSetChanged();
	}

	@Override
	protected void convert(final BaseAdapterHelper helper, AccessCatalog data) {
		helper.setText(R.id.tv_access_catalog, data.getName());
		final ImageView imageView = (ImageView) helper.getView(com.pelviren.custom.R.id.iv_right);
		if (select) {
			imageView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_back));
		} else {
			imageView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.right_arrow));
		}
		// Because selectPosition starts at 0, the first row shows the rose_red marker before any
		// setSelectPosition call. Every other row gets white, which also resets recycled views.
		if (selectPosition == helper.getPosition()) {
			helper.setBackgroundColor(R.id.iv_select,context.getResources().getColor(R.color.rose_red));
		} else {
			helper.setBackgroundColor(R.id.iv_select,context.getResources().getColor(com.just.library.R.color.white));
		}
        helper.setOnClickListener(com.pelviren.custom.R.id.iv_right, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The select flag is checked when the tap happens, not when the row is bound. A
                // mode change therefore applies even to listeners attached earlier.
                if (select) {
					AccessListActivity.instance.deleteAccessCatalog(helper.getPosition());
                }
            }
        });
	}
}
