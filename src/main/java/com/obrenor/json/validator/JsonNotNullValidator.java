package com.obrenor.json.validator;

import com.google.gson.JsonElement;

/**
 * Rejects a missing property; a JSON null element still passes.
 */
public class JsonNotNullValidator<T> extends AbstractValidator<JsonElement> {
	@Override
	public boolean isValid(JsonElement value) {
		return null != value;
	}

	@Override
	public String getMessage() {
		return "不能为空！";
	}

	@Override
	public String getKey() {
		return "notNull";
	}

	@Override
	public String getCode() {
		return ValidatorError.is_null;
	}
}
