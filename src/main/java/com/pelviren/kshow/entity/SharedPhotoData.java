/*
 * Public fields tying a case catalog and a case to an insert position and a checked flag.
 */
package com.pelviren.kshow.entity;

import com.pelviren.kshow.model.CaseCatalog;
import com.pelviren.kshow.model.Cases;

public class SharedPhotoData {
	public CaseCatalog caseCatalog;
	public Cases caseData;
	public int insertPosition;
	public boolean isChecked;
}
