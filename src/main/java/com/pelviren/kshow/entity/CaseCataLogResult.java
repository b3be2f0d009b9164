/*
 * Case catalog response whose status is a boolean rather than a string.
 */
package com.pelviren.kshow.entity;

import com.pelviren.kshow.model.CaseCatalog;

import java.util.ArrayList;

public class CaseCataLogResult {
	public boolean status;
	public String msg;
	public ArrayList<CaseCatalog> result;
}
