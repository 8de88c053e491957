// Stand-in for the gApp generator framework, written from the converter's calls: not the maker's code.
package org.jenerateit.util;

public final class StringTools {

	private StringTools() {}

	public static String firstUpperCase(String text) {
		return text == null || text.isEmpty() ? text : Character.toUpperCase(text.charAt(0)) + text.substring(1);
	}
}
