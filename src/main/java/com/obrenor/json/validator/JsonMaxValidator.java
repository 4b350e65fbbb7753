package com.obrenor.json.validator;

import com.google.gson.JsonElement;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * Description 如果 null 不验证
 */
public class JsonMaxValidator<T> extends AbstractValidator<JsonElement> {

	/**
	 * Null means no limit is set, and then every value passes.
	 */
	BigDecimal maxBigDecimal;
	// ^和$构成完整的字符串匹配模式
	// ^匹配字符串的开始位置
	// [-+]?首位可能为正负号(0个或1个)
	// [0-9]+表示一位数字以上不能为空
	// 小数点后面可以为1位以上数字，最后可以有指数
	private static final String reg = "^[-+]?[0-9]+(\\.[0-9]+)?([eE][-+]?[0-9]+)?$";
	/**
	 * Compiled once and shared; Pattern is immutable, so concurrent matching is fine.
	 */
	private static final Pattern pattern = Pattern.compile(reg);

	@Override
	public boolean isValid(JsonElement value) {
		boolean mark = true;
		if (null != value && value.isJsonPrimitive() && null != maxBigDecimal) {
			// The text is checked against the pattern before getAsBigDecimal, so JSON null, objects,
			// arrays and non-numeric input such as "abc" are skipped, not thrown on.
			if (isNumber(value.getAsString())) {
				BigDecimal bigDecimal = value.getAsBigDecimal();
				// The bound is inclusive: with max 10, 10 passes and 10.5 fails. compareTo ignores
				// scale, so 10 and 10.00 are equal.
				mark = maxBigDecimal.compareTo(bigDecimal) >= 0;
			}
		}
		return mark;
	}

	@Override
	public String getMessage() {
		StringBuilder message = new StringBuilder("不能大于");
		if (null != maxBigDecimal) {
			message.append(maxBigDecimal.toString());
		}
		message.append("！");
		return message.toString();
	}

	@Override
	public String getKey() {
		return "max";
	}

	/**
	 * Accepts an optional sign, decimals and exponent: "-3.255", "+3" and "1e3" match, but "3."
	 * and "abc" do not.
	 */
	public static boolean isNumber(String value) {
		return pattern.matcher(value).matches();
	}

	/**
	 * Any non-numeric, non-primitive or non-JsonElement value clears the limit instead of keeping
	 * the previous one.
	 */
	@Override
	public <E> void setValue(E value) {
		if (value instanceof JsonElement) {
			JsonElement je = ((JsonElement) value);
			if (je.isJsonPrimitive()) {
				if (isNumber(je.getAsString())) {
					maxBigDecimal = je.getAsBigDecimal();
				} else {
					maxBigDecimal = null;
				}
			} else {
				maxBigDecimal = null;
			}
		} else {
			maxBigDecimal = null;
		}
	}

	@Override
	public String getCode() {
		return ValidatorError.range_error;
	}

	public static void main(String[] arg) {
		BigDecimal maxBigDecimal = new BigDecimal("55.366");
		BigDecimal bigDecimal = new BigDecimal("55.396");
		System.out.println(maxBigDecimal.compareTo(bigDecimal));
		System.out.println(maxBigDecimal.toString());
	}
}
