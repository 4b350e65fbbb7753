package com.obrenor.json.validator;

/**
 * One instance serves every property with the same key, so setValue state carries between rules
 * until it is set again.
 */
public interface Validator<T> {
	/**
	 * 设置参考数据
	 * 
	 * @param <E>   参考数据值的类型
	 * @param value 参考数据
	 */
	public <E> void setValue(E value);

	/**
	 * Description 是否验证正确
	 * 
	 * @param value 待验证的数据
	 * @return boolean
	 */
	public boolean isValid(T value);

	/**
	 * Description 获取验证器的验证消息
	 * 
	 * @return String
	 */
	public String getMessage();

	/**
	 * Description 验证器对应的key
	 * 
	 * @return String
	 */
	public String getKey();

	/**
	 * Description 验证失败的code
	 * 
	 * @return String
	 */
	public String getCode();

}
