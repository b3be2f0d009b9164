/*
 * Seeds built-in accessory catalogs from the embedded JSON array into the local catalog store.
 * saveRoughhouseData parses the array and, for each entry, saves a new AccessCatalog only when
 * loadById finds nothing under its id. Calling it again therefore adds no duplicates.
 */
package com.pelviren.kshow3.constants;

import com.pelviren.kshow.dao.AccessCatalogService;
import com.pelviren.kshow.model.AccessCatalog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Built-in data for bare-shell (毛坯房) design. Seed records use sid "-1", which the editable
 * catalog list (loadAllNot) leaves out.
 */
public class RoughhouseJson {
	/**
	 * Each entry needs id, name and priority; getString throws JSONException for a missing key.
	 */
	private static final String accessCatalogs = "[{\"id\":\"-1\",\"name\":\"默认\",\"priority\":\"0\"}]";

	/** Saves the built-in accessory catalogs that are not stored yet. */
	public static void saveRoughhouseData() {
		try {
			JSONArray array = new JSONArray(accessCatalogs);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				String id = obj.getString("id");
				if (AccessCatalogService.getInstance().loadById(id) == null) {
					AccessCatalogService.getInstance().save(new AccessCatalog(null, id, obj.getString("name"), null, obj.getString("priority"), null));
				}
			}
		} catch (JSONException e) {
			// A bad entry stops the loop. Entries saved before it stay saved, and the error is
			// only printed.
			e.printStackTrace();
		}
	}
}
