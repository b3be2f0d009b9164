package com.pelviren.kshow.setting;

import com.pelviren.kshow.dao.GridStyleService;
import com.pelviren.kshow.model.GridStyle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Saves one chunk of grid styles from the server. Unlike ParseDataUtil.saveGridStyle it does not
 * clear the table first: the caller clears it once before requesting all chunks.
 */
public class DownloadDataUtil {

	public static void saveGridStyle(JSONArray array) throws JSONException {
		if (array == null || array.length() == 0) {
			return;
		}
		List<GridStyle> gridStyles = new ArrayList<GridStyle>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject json = array.getJSONObject(i);
			gridStyles.add(new GridStyle(null, json.getString("id"), json.getString("groupIndex"),
					json.getString("styleId"), json.getString("typeEx"), json.getString("gridWidth"),
					json.getString("select_area"), json.getString("name"), json.getInt("priority"),
					json.getString("bomId"), json.getString("horizontal"), json.getString("vertical"),
					json.getString("lineEnd1"), json.getString("lineEnd2"), json.getString("setsIndex"),
					json.getString("rotate"), json.getString("catelog"), json.getString("price"),
					json.getString("file_url"), json.getString("thumb_url")));
		}
		GridStyleService.getInstance().saveList(gridStyles);
	}

}
