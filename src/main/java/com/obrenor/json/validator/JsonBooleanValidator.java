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
		// Null and JSON null are mapped to "true" so a missing value passes; JSON strings
		// "true"/"false" also pass, not only booleans, and objects and arrays fail.
		String tempString = text(value, "true");
		return "true".equals(tempString) || "false".equals(tempString);
	}

	@Override
	public String getCode() {
		return ValidatorError.type_error;
	}
}
