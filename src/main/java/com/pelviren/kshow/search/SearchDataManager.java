package com.pelviren.kshow.search;

import com.pelviren.kshow.model.Bom;
import com.pelviren.kshow.model.Color;
import com.pelviren.kshow.model.Product;
import com.pelviren.kshow.model.Room;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地搜索：保留名称中包含关键字（不分大小写）的项，顺序不变。
 */
public class SearchDataManager {

	public static List<Product> getSearchProductWithProducts(String key, List<Product> products) {
		List<Product> result = new ArrayList<Product>();
		if (products != null) {
			for (Product product : products) {
				if (matches(key, product.getName())) {
					result.add(product);
				}
			}
		}
		return result;
	}

	public static List<Room> getSearchRooms(String key, List<Room> rooms) {
		List<Room> result = new ArrayList<Room>();
		if (rooms != null) {
			for (Room room : rooms) {
				if (matches(key, room.getName())) {
					result.add(room);
				}
			}
		}
		return result;
	}

	public static List<Bom> getSearchBom(String key, List<Bom> boms) {
		List<Bom> result = new ArrayList<Bom>();
		if (boms != null) {
			for (Bom bom : boms) {
				if (matches(key, bom.getName())) {
					result.add(bom);
				}
			}
		}
		return result;
	}

	public static List<Color> getSearchColor(String key, List<Color> colors) {
		List<Color> result = new ArrayList<Color>();
		if (colors != null) {
			for (Color color : colors) {
				if (matches(key, color.getName())) {
					result.add(color);
				}
			}
		}
		return result;
	}

	private static boolean matches(String key, String name) {
		return name != null && name.toLowerCase().contains(key.trim().toLowerCase());
	}

}
