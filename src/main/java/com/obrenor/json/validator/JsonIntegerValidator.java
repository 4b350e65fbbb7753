/*
 * Checks that a JSON value's text passes RegExpValidatorUtils.isInteger, and reads a missing value
 * or JSON null as "0". A failure reports type_error with a fixed message. setValue is inherited
 * from AbstractValidator and does nothing, so this check takes no configuration.
 */
package com.obrenor.json.validator;

import com.google.gson.JsonElement;
import com.obrenor.json.validator.util.RegExpValidatorUtils;

/**
 * Description 是否为整数 null不验证
 */
public class JsonIntegerValidator<T> extends AbstractValidator<JsonElement> {

	@Override
	public boolean isValid(JsonElement value) {
		// Null and JSON null are replaced by "0" so a missing value passes; objects and arrays fail.
		return RegExpValidatorUtils.isInteger(text(value, "0"));
	}

	@Override
	public String getMessage() {
		return "只能为整数！";
	}

	@Override
	public String getKey() {
		return "integer";
	}

	@Override
	public String getCode() {
		return ValidatorError.type_error;
	}

	/**
	 * Manual check that prints one isInteger result each for plain, signed, trailing-dot, decimal
	 * and letter-suffixed inputs.
	 */
	public static void main(String[] arg) {
		System.out.println(RegExpValidatorUtils.isInteger("3"));
		System.out.println(RegExpValidatorUtils.isInteger("-3"));
		System.out.println(RegExpValidatorUtils.isInteger("+3"));
		System.out.println(RegExpValidatorUtils.isInteger("3."));
		System.out.println(RegExpValidatorUtils.isInteger("3.5"));
		System.out.println(RegExpValidatorUtils.isInteger("3d"));
		System.out.println(RegExpValidatorUtils.isInteger("3fbx"));
	}
}
