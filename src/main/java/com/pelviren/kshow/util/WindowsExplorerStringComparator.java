/*
 * Compares two strings by splitting each into alternating runs of digits and non-digits and
 * comparing them run by run. Digit runs compare by numeric value without being parsed, so runs of
 * any length work; text runs compare ignoring case. When all paired runs tie, the string with
 * fewer leftover characters sorts first, and a final case-sensitive compare breaks the remaining
 * ties, so different strings never compare equal.
 */
package com.pelviren.kshow.util;

import java.util.Comparator;

/**
 * Orders names as Windows Explorer does: digit runs by their number ("2" before "10"), other text
 * case-insensitively; null first.
 */
public class WindowsExplorerStringComparator implements Comparator<String> {

	@Override
	public int compare(String s1, String s2) {
		if (s1 == null || s2 == null) {
			return s1 == null ? (s2 == null ? 0 : -1) : 1;
		}
		int i = 0, j = 0;
		while (i < s1.length() && j < s2.length()) {
			String c1 = chunk(s1, i), c2 = chunk(s2, j);
			i += c1.length();
			j += c2.length();
			int r;
			// Both runs are numeric: after dropping leading zeros the longer run is larger, and
			// equal lengths compare digit by digit, e.g. "2" vs "10" gives 1 - 2 = -1.
			if (Character.isDigit(c1.charAt(0)) && Character.isDigit(c2.charAt(0))) {
				String n1 = stripZeros(c1), n2 = stripZeros(c2);
				r = n1.length() != n2.length() ? n1.length() - n2.length() : n1.compareTo(n2);
			} else {
				r = c1.compareToIgnoreCase(c2);
			}
			if (r != 0) {
				return r;
			}
		}
		// Leftover length decides ties: "a" vs "a1" ends with 0 vs 1 characters left, so "a" sorts
		// first; "a01" vs "a1" tie everywhere and fall back to compareTo.
		int r = (s1.length() - i) - (s2.length() - j);
		return r != 0 ? r : s1.compareTo(s2);
	}

	private static String chunk(String s, int start) {
		boolean digit = Character.isDigit(s.charAt(start));
		int end = start + 1;
		while (end < s.length() && Character.isDigit(s.charAt(end)) == digit) {
			end++;
		}
		return s.substring(start, end);
	}

	private static String stripZeros(String s) {
		int k = 0;
		// Stops one character short of the end, so an all-zero run like "000" keeps "0" instead of
		// becoming empty.
		while (k < s.length() - 1 && s.charAt(k) == '0') {
			k++;
		}
		return s.substring(k);
	}
}
