package com.obrenor.json.validator;

import com.google.gson.JsonElement;

/**
 * Base for validators that take no reference value: setValue is a no-op, so any "value" in the
 * config is ignored.
 */
public abstract class AbstractValidator<T> implements Validator<T> {
	@Override
	public <E> void setValue(E value) {
	}

	/**
	 * The text a validator checks: the given default for a missing value or JSON null, the string of
	 * a primitive, and the JSON text of an object or array.
	 */
	protected static String text(JsonElement value, String missing) {
		return null == value || value.isJsonNull() ? missing : value.isJsonPrimitive() ? value.getAsString() : value.toString();
	}
}
