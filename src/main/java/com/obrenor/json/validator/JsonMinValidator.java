/*
 * Checks a JSON primitive against a lower bound stored in minBigDecimal by setValue, and reports
 * range_error when the value is smaller. setValue has to run before isValid for any bound to
 * apply. With no bound set, or for input that is missing, not a primitive, or rejected by
 * RegExpValidatorUtils.isNumber, the check passes. getMessage appends the current bound to its
 * fixed text.
 */
package com.obrenor.json.validator;

import com.google.gson.JsonElement;
import com.obrenor.json.validator.util.RegExpValidatorUtils;

import java.math.BigDecimal;

/**
 * Description 如果null 不验证
 */
public class JsonMinValidator<T> extends AbstractValidator<JsonElement> {

	String message = "";
	/**
	 * Null means no bound, so isValid returns true for every input.
	 */
	BigDecimal minBigDecimal;

	@Override
	public boolean isValid(JsonElement value) {
		boolean mark = true;
		// Null input, JSON null, objects, arrays or an unset bound pass; non-numeric text is not
		// compared at all.
		if (null != value && value.isJsonPrimitive() && null != minBigDecimal) {
			if (RegExpValidatorUtils.isNumber(value.getAsString())) {
				BigDecimal bigDecimal = value.getAsBigDecimal();
				// BigDecimal.compareTo ignores scale, so 5.0 against a bound of 5 passes; with
				// bound 55.366 and value 55.396 the result is -1, which passes.
				mark = minBigDecimal.compareTo(bigDecimal) <= 0;
			}
		}
		return mark;
	}

	@Override
	public String getMessage() {
		StringBuilder message = new StringBuilder("不能小于");
		if (null != minBigDecimal) {
			message.append(minBigDecimal.toString());
		}
		message.append("！");
		return message.toString();
	}

	@Override
	public String getKey() {
		return "min";
	}

	/**
	 * A non-JsonElement, an object or array, or text that isNumber rejects all clear the bound
	 * instead of keeping the previous one.
	 */
	@Override
	public <E> void setValue(E value) {
		if (value instanceof JsonElement) {
			JsonElement je = ((JsonElement) value);
			if (je.isJsonPrimitive()) {
				if (RegExpValidatorUtils.isNumber(je.getAsString())) {
					minBigDecimal = je.getAsBigDecimal();
				} else {
					minBigDecimal = null;
				}
			} else {
				minBigDecimal = null;
			}
		} else {
			minBigDecimal = null;
		}
	}

	@Override
	public String getCode() {
		return ValidatorError.range_error;
	}

	/**
	 * Prints -1 because 55.366 is below 55.396, then the bound as "55.366", the text getMessage
	 * would append.
	 */
	public static void main(String[] arg) {
		BigDecimal minBigDecimal = new BigDecimal("55.366");
		BigDecimal bigDecimal = new BigDecimal("55.396");
		System.out.println(minBigDecimal.compareTo(bigDecimal));
		System.out.println(minBigDecimal.toString());
	}
}
