package com.obrenor.json.validator;

import com.google.gson.JsonElement;

/**
 * Description 是否为布尔值 null不验证
 */
public class JsonBooleanValidator<T> extends AbstractValidator<JsonElement> {

	@Override
	public String getMessage() {
		return "只能是“true”或者“false”";
	}

	@Override
	public String getKey() {
		return "boolean";
	}

	@Override
	public boolean isValid(JsonElement value) {
		// Null is mapped to "true" so a missing value passes; JSON strings "true"/"false" also
		// pass, not only booleans.
		String tempString = null == value ? "true" : value.getAsString();
		return "true".equals(tempString) || "false".equals(tempString);
	}

	@Override
	public String getCode() {
		return ValidatorError.type_error;
	}
}
