/*
 * Mutable holder of product drawing state: the chosen colour, a position, two bitmaps, a BOM
 * array, a product list, and door counts that each start at 1.
 */
package com.pelviren.kshow.room;

import android.graphics.Bitmap;

import com.pelviren.kshow.model.Bom;
import com.pelviren.kshow.model.Product;

import java.util.List;

public class MultiProductDrawItem {

	public String currColorId;
	public String currColorName;
	public int proPosition;
	

	public Bitmap currDrawProBitmap;
	public Bitmap currDrawOutDoorBitmap;

	public Bom[] currDrawBoms;
	public List<Product> products;
	
	public int doorVCount = 1;
	public int doorHCount = 1;


}
