/*
 * Holds one failed check: the property path, the error code and the message, all set once by the
 * constructor and then only read through getters.
 */
package com.obrenor.json.validator;

/**
 * Description 一条验证失败的结果：属性路径、错误code和消息
 */
public class ValidatorResult {

	private String property;
	private String code;
	private String message;

	public ValidatorResult(String property, String code, String message) {
		this.property = property;
		this.code = code;
		this.message = message;
	}

	public String getProperty() {
		return property;
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
