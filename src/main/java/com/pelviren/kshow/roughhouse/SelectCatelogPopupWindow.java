/*
 * Shows a full-width popup whose grid lists RoughHouseCatalog names, and reports the tapped
 * catalog to a callback supplied by the caller. The constructor inflates the layout and configures
 * the window, so the grid exists before setBankData is called. The grid stays empty until
 * setBankData stores the list and attaches the adapter and the click listener. The inner adapter
 * reads the outer catalogs field, so the rows and the click callback both index that same stored
 * list.
 */
package com.pelviren.kshow.roughhouse;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.kshow.model.RoughHouseCatalog;
import com.pelviren.kshow2.R;

import java.util.List;

public class SelectCatelogPopupWindow extends PopupWindow {
	GridView gvCatelog;
	private View mMenuView;
	private Context mContext;
	private List<RoughHouseCatalog> catalogs;

	public SelectCatelogPopupWindow(Activity context) {
		super(context);
		this.mContext = context;
		initView(context);
	}

	/**
	 * The list is stored before the adapter is created because BankAdapter's constructor passes
	 * the catalogs field to its base. A tap at position p then calls selectBank with p and the
	 * element at index p of that stored list.
	 */
	public void setBankData(List<RoughHouseCatalog> catalogs,final ItemClickReturn itemClickReturn) {
		this.catalogs = catalogs;
		gvCatelog.setAdapter(new BankAdapter(mContext));
		gvCatelog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				itemClickReturn.selectBank(position,SelectCatelogPopupWindow.this.catalogs.get(position));
			}
		});
	}

	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.pop_roughhouse_category, null);
		gvCatelog = (GridView) mMenuView.findViewById(R.id.gv_category);
		/* 设置SelectCatelogPopupWindow的View */
		this.setContentView(mMenuView);
		/* 设置SelectCatelogPopupWindow弹出窗体的宽 */
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		/* 设置SelectCatelogPopupWindow弹出窗体的高 */
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		/* 设置SelectCatelogPopupWindow弹出窗体可点击 */
		this.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		/* 设置SelectCatelogPopupWindow弹出窗体的背景 */
		this.setBackgroundDrawable(dw);
		/* mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框 */
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// The grid's top edge, in mMenuView coordinates, is the boundary. For example,
				// with the grid top at 120, lifting a finger at y 80 dismisses the popup, while
				// lifting it at y 300 does not.
				int height = mMenuView.findViewById(R.id.gv_category).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Returning true consumes every touch on the content view, including the DOWN and
				// MOVE events that never lead to a dismiss.
				return true;
			}
		});
	}

	class BankAdapter extends QuickAdapter<RoughHouseCatalog> {
		public BankAdapter(Context context) {
			super(context, R.layout.item_roughhouse_category, catalogs);
		}

		@Override
		protected void convert(BaseAdapterHelper helper, RoughHouseCatalog data) {
			helper.setText(R.id.tv_bom, data.getName());
		}
	}

	public interface ItemClickReturn {
		void selectBank(int postion, RoughHouseCatalog roughHouseCatalog);
	}
}
