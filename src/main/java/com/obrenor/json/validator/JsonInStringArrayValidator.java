package com.obrenor.json.validator;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 只能是给定字符串数组中的值 null不验证
 */
public class JsonInStringArrayValidator<T> extends AbstractValidator<JsonElement> {

	/**
	 * Null means no list is set, and then every value passes.
	 */
	List<String> values;

	@Override
	public boolean isValid(JsonElement value) {
		boolean mark = true;
		if (null != value && null != values) {
			// Values are compared as strings, so 1 matches "1". A missing value passes, but JSON
			// null, objects and arrays fail once a list is set.
			mark = value.isJsonPrimitive() && values.contains(value.getAsString());
		}
		return mark;
	}

	@Override
	public String getMessage() {
		StringBuilder message = new StringBuilder("只能是");
		if (null != values) {
			// List.toString gives the "[a, b]" form that the messages show.
			message.append(values.toString());
		}
		message.append("中的值！");
		return message.toString();
	}

	@Override
	public String getKey() {
		return "inStringArray";
	}

	/**
	 * A value that is not a JSON array clears the list instead of keeping the previous one.
	 */
	@Override
	public <E> void setValue(E value) {
		values = null;
		if (value instanceof JsonElement && ((JsonElement) value).isJsonArray()) {
			values = new ArrayList<>();
			for (JsonElement je : ((JsonElement) value).getAsJsonArray()) {
				// Each element is stored by its string form; a JSON null element makes getAsString
				// throw.
				values.add(je.getAsString());
			}
		}
	}

	@Override
	public String getCode() {
		return ValidatorError.range_error;
	}
}
