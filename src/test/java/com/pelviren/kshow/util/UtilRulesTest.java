/*
 * Plain JUnit tests, without Android, for the name comparator used to order products and boms, and
 * for DateUtil's day counts and date formats.
 */
package com.pelviren.kshow.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** Name ordering of products and boms, and the date helpers' formats the callers parse. */
public class UtilRulesTest {

	@Test
	public void namesSortLikeExplorer() {
		List<String> names = new ArrayList<String>(Arrays.asList("门10", "门2", "A1", "a01b", null, "门2a"));
		Collections.sort(names, new WindowsExplorerStringComparator());
		// null sorts first, and digit runs compare by numeric value, so 门2 and 门2a come before 门10
		// even though "1" sorts before "2" as text.
		assertEquals(Arrays.asList(null, "A1", "a01b", "门2", "门2a", "门10"), names);
	}

	@Test
	public void dateHelpers() throws Exception {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// A time two days and one hour ahead counts as 3, so a partly covered day adds a whole
		// day.
		assertEquals(3, DateUtil.getDay2(f.format(new Date(System.currentTimeMillis() + 2 * 86400000L + 3600000L))));
		// A date in the past gives 0, not a negative count.
		assertEquals(0, DateUtil.getDay2("2000-01-01 00:00:00"));
		assertEquals("2016-05-04", DateUtil.getDate("2016-05-04 10:11:12"));
		assertEquals(f.format(new Date()), DateUtil.getDetailDate());
		assertTrue(Integer.parseInt(DateUtil.getCurrentDate3()) > 0);
		assertTrue(DateUtil.getCurrentDate().matches("\\d{4}-\\d{1,2}-\\d{1,2}"));
		assertEquals("刚刚", DateUtil.getFriendlyTime(DateUtil.getDetailDate(), null));
	}
}
