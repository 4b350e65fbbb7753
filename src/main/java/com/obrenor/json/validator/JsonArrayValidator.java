/*
 * Passes a missing property (Java null) and otherwise accepts only JSON arrays; a failure reports
 * type_error with a fixed message.
 */
package com.obrenor.json.validator;

import com.google.gson.JsonElement;

/**
 * Description 是否数组 null不验证
 */
public class JsonArrayValidator<T> extends AbstractValidator<JsonElement> {

	@Override
	public String getMessage() {
		return "只能是数组！";
	}

	@Override
	public String getKey() {
		return "array";
	}

	@Override
	public boolean isValid(JsonElement value) {
		boolean mark = true;
		// A JSON null is a JsonNull element, not Java null, so it is checked here and fails
		// because it is not an array.
		if (null != value) {
			mark = value.isJsonArray();
		}
		return mark;
	}

	@Override
	public String getCode() {
		return ValidatorError.type_error;
	}
}
