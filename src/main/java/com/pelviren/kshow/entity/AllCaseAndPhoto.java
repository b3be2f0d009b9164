/*
 * Groups one Cases record with a list of CasePhoto records as a single value.
 */
package com.pelviren.kshow.entity;

import com.pelviren.kshow.model.CasePhoto;
import com.pelviren.kshow.model.Cases;

import java.util.List;

public class AllCaseAndPhoto {
	public Cases cases;
	public List<CasePhoto> casePhotoList;
}
