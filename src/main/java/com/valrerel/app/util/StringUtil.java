/*
 * A string made only of spaces counts as not empty.
 */
package com.valrerel.app.util;

/**
 * 字符串工具
 */
public class StringUtil {

	/** null 或空串 */
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
