/*
 * Keeps a list of imported product ids in shared preferences under the key RecentImportData.
 */
package com.pelviren.kshow.entity;

import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.util.SharedPreferencesTool;

import java.util.List;

public class RecentImportData {
	public List<String> importPidList;

	/**
	 * Merges this list with what is already stored. When getBean returns null, this object is
	 * stored as is; otherwise this list is appended to the stored one and written back, so
	 * repeated ids build up as duplicates.
	 */
	public void saveToLocal(){
		SharedPreferencesTool spTool = MyApplication.getApp().getSpTool();
		RecentImportData data = spTool.getBean("RecentImportData", RecentImportData.class);
		if(data==null){
			spTool.putBean("RecentImportData",this);
		}else{
			data.importPidList.addAll(importPidList);
			spTool.putBean("RecentImportData",data);
		}
	}

	/**
	 * Returns the stored object as read by getBean, which saveToLocal treats as possibly null.
	 */
	public static RecentImportData getFromLocal(){
		SharedPreferencesTool spTool = MyApplication.getApp().getSpTool();
		RecentImportData data = spTool.getBean("RecentImportData", RecentImportData.class);
		return data;
	}

}
