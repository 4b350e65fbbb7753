package com.obrenor.json.validator;

/**
 * Base for validators that take no reference value: setValue is a no-op, so any "value" in the
 * config is ignored.
 */
public abstract class AbstractValidator<T> implements Validator<T> {
	@Override
	public <E> void setValue(E value) {
	}
}
