/*
 * Orders ClientInfo records for sorting, choosing the rule by a type code fixed at construction.
 */
package com.pelviren.kshow3.activity.client;

import com.pelviren.kshow.util.NumberUtil;
import com.pelviren.kshow3.bean.ClientInfoBean.ClientInfo;

import java.util.Comparator;

public class ClientInfoSortComparator implements Comparator<ClientInfo> {

	/**
	 * 0 sorts by last_active, 1 by login count; any other code treats all records as equal.
	 */
	private int type = 0;

	public ClientInfoSortComparator(int type) {
		this.type = type;
	}

	@Override
	public int compare(ClientInfo lhs, ClientInfo rhs) {
		int ret = 0;
		switch (type) {
		case 0:
			// Arguments are swapped, so larger strings come first, compared character by
			// character.
			ret = rhs.getLast_active().compareTo(lhs.getLast_active());
			break;
		case 1:
			// Counts are parsed to Integer by NumberUtil and compared in reverse, so the most
			// logins come first.
			Integer rhsTimes = NumberUtil.parseInt(rhs.getLogin_times());
			Integer lhsTimes = NumberUtil.parseInt(lhs.getLogin_times());
			ret = rhsTimes.compareTo(lhsTimes);
			break;
		}
		return ret;
	}

}
