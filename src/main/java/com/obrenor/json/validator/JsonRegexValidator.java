package com.obrenor.json.validator;

import com.google.gson.JsonElement;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description 是否符合正则表达式 null按空字符串验证
 */
public class JsonRegexValidator<T> extends AbstractValidator<JsonElement> {

	String regex;

	@Override
	public boolean isValid(JsonElement value) {
		// Unlike most validators, null and JSON null are checked as "" (objects and arrays as JSON
		// text), so a pattern that rejects the empty string also fails missing values.
		String tempString = text(value, "");
		boolean mark = true;
		// A null or empty pattern means no constraint, and every value passes.
		if (null != regex && !"".equals(regex)) {
			mark = match(regex, tempString);
		}
		return mark;
	}

	/**
	 * Has no default text, so config should supply a "message" for this rule.
	 */
	@Override
	public String getMessage() {
		return "";
	}

	@Override
	public String getKey() {
		return "regex";
	}

	@Override
	public String getCode() {
		return ValidatorError.matching_error;
	}

	/**
	 * The pattern is kept in a field of the shared instance and is replaced by each rule's value.
	 */
	@Override
	public <E> void setValue(E value) {
		if (value instanceof JsonElement) {
			JsonElement je = ((JsonElement) value);
			if (je.isJsonPrimitive()) {
				regex = je.getAsString();
			} else {
				regex = null;
			}
		} else {
			regex = null;
		}
	}

	private boolean match(String regex, String text) {
		// Compiled on every call; an invalid pattern throws PatternSyntaxException out of isValid.
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(text);
		return matcher.matches();
	}
}
