/*
 * Serializable wrapper around a list of campaign records, each a name paired with an ActivityBean.
 */
package com.pelviren.kshow.entity;

import com.pelviren.kshow.campaign.model.ActivityBean;

import java.io.Serializable;
import java.util.List;

public class CampaignRecordBean implements Serializable {

	public List<CampaignRecord> data;
	
	public static class CampaignRecord {

		public String name;
		public ActivityBean activity;
		
	}
	
	
}
