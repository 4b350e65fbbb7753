package com.obrenor.json.validator;

import com.google.gson.JsonElement;
import com.obrenor.json.validator.util.RegExpValidatorUtils;

/**
 * Description url null 不验证
 */
public class JsonURLValidator<T> extends AbstractValidator<JsonElement> {
	@Override
	public boolean isValid(JsonElement value) {
		String tempString = text(value, null);
		boolean mark = true;
		// Null, JSON null and empty strings pass; non-empty text, objects and arrays as JSON text
		// included, goes to the URL check.
		if (null != tempString && !"".equals(tempString)) {
			mark = RegExpValidatorUtils.isUrl(tempString);
		}
		return mark;
	}

	@Override
	public String getMessage() {
		return "不是正确的url！";
	}

	@Override
	public String getKey() {
		return "url";
	}

	@Override
	public <E> void setValue(E value) {
	}

	@Override
	public String getCode() {
		return ValidatorError.format_error;
	}
}
