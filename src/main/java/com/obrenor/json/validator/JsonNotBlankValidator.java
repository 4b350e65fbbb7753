package com.obrenor.json.validator;

import com.google.gson.JsonElement;

/**
 * Description 不能为空白 null、JSON null和空白字符串都不通过
 */
public class JsonNotBlankValidator<T> extends AbstractValidator<JsonElement> {

	@Override
	public boolean isValid(JsonElement value) {
		boolean mark = null != value && !value.isJsonNull();
		// Only primitive text can be blank; objects and arrays pass.
		if (mark && value.isJsonPrimitive()) {
			// String.trim strips only characters up to U+0020, so other Unicode spaces count as
			// text; numbers and booleans always pass.
			mark = !"".equals(value.getAsString().trim());
		}
		return mark;
	}

	@Override
	public String getMessage() {
		return "不能为空白！";
	}

	@Override
	public String getKey() {
		return "notBlank";
	}

	@Override
	public String getCode() {
		return ValidatorError.is_blank;
	}
}
