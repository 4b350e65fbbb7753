/*
 * Error codes returned by getCode: each joins the prefix "001." with a three-digit suffix, for
 * example type_error is "001.003".
 */
package com.obrenor.json.validator;

public class ValidatorError {
	public static String property = "001.";
	public static String is_null = property + "001";
	public static String is_blank = property + "002";
	public static String type_error = property + "003";
	public static String format_error = property + "004";
	public static String range_error = property + "005";
	public static String matching_error = property + "006";
}
