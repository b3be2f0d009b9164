/*
 * Pairs one activity with its award pool, which starts as an empty list instead of null.
 */
package com.pelviren.kshow.campaign.model;

import java.util.ArrayList;

public class AddActivitiesParam {
	public ActivityBean activity;
	public ArrayList<Awards> award_pool = new ArrayList<Awards>();

	public AddActivitiesParam() {
	}
}
