/*
 * Checks that a JSON value's text passes RegExpValidatorUtils.isNumber, and reads a missing value
 * or JSON null as "0". It uses the inherited no-op setValue, so it has no bound or pattern to
 * configure, and it reports type_error with a fixed message when the check fails.
 */
package com.obrenor.json.validator;

import com.google.gson.JsonElement;
import com.obrenor.json.validator.util.RegExpValidatorUtils;

/**
 * Description 是否为数字 null不验证
 */
public class JsonNumberValidator<T> extends AbstractValidator<JsonElement> {

	@Override
	public boolean isValid(JsonElement value) {
		// Null and JSON null are replaced by "0", so a missing value passes; objects and arrays fail.
		return RegExpValidatorUtils.isNumber(text(value, "0"));
	}

	@Override
	public String getMessage() {
		return "只能为数字！";
	}

	@Override
	public String getKey() {
		return "number";
	}

	@Override
	public String getCode() {
		return ValidatorError.type_error;
	}

	/**
	 * Manual check that prints isNumber results for signed, trailing-dot, decimal and
	 * letter-suffixed samples.
	 */
	public static void main(String[] arg) {
		System.out.println(RegExpValidatorUtils.isNumber("3"));
		System.out.println(RegExpValidatorUtils.isNumber("-3"));
		System.out.println(RegExpValidatorUtils.isNumber("+3"));
		System.out.println(RegExpValidatorUtils.isNumber("3."));
		System.out.println(RegExpValidatorUtils.isNumber("3.5"));
		System.out.println(RegExpValidatorUtils.isNumber("3d"));
		System.out.println(RegExpValidatorUtils.isNumber("3fbx"));

		// Passes null straight to isNumber, which isValid never does, since text supplies "0" for
		// missing values.
		System.out.println(RegExpValidatorUtils.isNumber(null));
	}
}
