/*
 * Shows a centered popup holding a grid of ChatMsgEntity items, reports the tapped position to a
 * ClickPosition callback, then closes the popup. The constructor caches screen size from
 * MyApplication, and each popWindowInCenter call refills one shared list that backs the grid
 * adapter.
 */
package com.pelviren.kshow.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.robot.ChatMsgEntity;
import com.pelviren.kshow.robot.MoreProductsAdapter;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.List;

public class PopupWindowUtil {
	/**
	 * Backing list for the grid adapter, reused across calls and refilled with the entries of the
	 * latest entityList.
	 */
	List<ChatMsgEntity> list = new ArrayList<ChatMsgEntity>();
	private int width;
	private int height;
	private ImageLoader imageLoader;

	public PopupWindowUtil() {
		MyApplication myApplication = MyApplication.getApp();
		width = myApplication.getWidth();
		height = myApplication.getHeight();
		imageLoader = myApplication.getImageLoader();
	}

	public void popWindowInCenter(final View v, Context context,
			final List<ChatMsgEntity> entityList,
			final ClickPosition clickPosition) {
		if (list.size() > 0) {
			list.clear();
		}

		list.addAll(entityList);

		View view = LayoutInflater.from(context).inflate(
				R.layout.robot_more_gridview, null);
		GridView gvMore = (GridView) view.findViewById(R.id.gv_robot_more);
		MoreProductsAdapter adapter = new MoreProductsAdapter(context, list);
		gvMore.setAdapter(adapter);

		// Half the cached screen width and height; the final true makes the window focusable.
		final PopupWindow popupWindow = new PopupWindow(view, width / 2,
				height / 2, true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		// A non-null transparent background lets touches outside the window dismiss it.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
		gvMore.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Hands back the caller's own entityList, not the internal copy, so pos indexes
				// the list exactly as the caller passed it.
				clickPosition.onPosition(position, entityList);
				popupWindow.dismiss();
			}
		});
	}

	public interface ClickPosition {
		public void onPosition(int pos,
				List<ChatMsgEntity> entityList);
	}
}
