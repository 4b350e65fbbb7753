package com.obrenor.json.validator;

import com.google.gson.JsonElement;
import com.obrenor.json.validator.util.RegExpValidatorUtils;

/**
 * Description 判断是否为邮箱 null 不验证
 */
public class JsonEmailValidator<T> extends AbstractValidator<JsonElement> {

	@Override
	public boolean isValid(JsonElement value) {
		// Null, JSON null and empty strings pass; a non-empty string, or an object or array as JSON
		// text, is checked against the email pattern.
		String tempString = text(value, null);
		boolean mark = true;
		if (null != tempString && !"".equals(tempString)) {
			mark = RegExpValidatorUtils.isEmail(tempString);
		}
		return mark;
	}

	@Override
	public String getMessage() {
		return "不是正确的邮件格式！";
	}

	@Override
	public String getKey() {
		return "email";
	}

	/**
	 * The email check has no parameter, so any configured value is discarded.
	 */
	@Override
	public <E> void setValue(E value) {
	}

	@Override
	public String getCode() {
		return ValidatorError.format_error;
	}
}
