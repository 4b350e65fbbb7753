/*
 * Checks strings against four precompiled regular expressions, for email, url, integer and number.
 * Each public method hands its pattern to match, which returns false for null and otherwise needs
 * the whole string to match.
 */
package com.obrenor.json.validator.util;

import java.util.regex.Pattern;

/**
 * Description 正则表达式验证工具 null均返回false
 */
public class RegExpValidatorUtils {

	// 名称@域名，域名至少含一个点
	private static final Pattern email = Pattern.compile("^[\\w.%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+$");
	// http、https或ftp，主机名，可选端口和路径
	private static final Pattern url = Pattern.compile("^(https?|ftp)://[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(:[0-9]{1,5})?(/\\S*)?$");
	// 可选正负号，一位以上数字
	private static final Pattern integer = Pattern.compile("^[-+]?[0-9]+$");
	// 可选正负号，一位以上数字，可选小数部分和指数
	private static final Pattern number = Pattern.compile("^[-+]?[0-9]+(\\.[0-9]+)?([eE][-+]?[0-9]+)?$");

	public static boolean isEmail(String value) {
		return match(email, value);
	}

	public static boolean isUrl(String value) {
		return match(url, value);
	}

	public static boolean isInteger(String value) {
		return match(integer, value);
	}

	public static boolean isNumber(String value) {
		return match(number, value);
	}

	/**
	 * matches() rather than find() needs a full-string match, so "3.5" fails isInteger even though
	 * "3" sits inside it.
	 */
	private static boolean match(Pattern pattern, String value) {
		return null != value && pattern.matcher(value).matches();
	}
}
