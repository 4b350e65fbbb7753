/*
 * Runs ValidatorService end to end: it loads rule files, validates JSON strings or parsed objects,
 * and compares each failure against an expected list, in order. The texts helper flattens each
 * failure to "property code message" before the comparison. The service field is rebuilt for every
 * test method, but a test that calls add, or validates with one rule set before another, sees that
 * changed state in its later checks. manualChecksPrint captures standard output to check the main
 * methods of four validators.
 */
package com.obrenor.json.validator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class ValidatorServiceTest {

	/**
	 * JUnit's default lifecycle makes a new test instance per method, so this service and anything
	 * registered on it through add start fresh in each test.
	 */
	ValidatorService service = new ValidatorService("classpath*:rules/*.json");

	@Test
	void loadsEveryMatchingFileAndLaterEntryReplacesEarlier() {
		// A classpath* pattern and a file: pattern must give the same result for "other", so both
		// location forms load those rules.
		List<String> other = Arrays.asList("id 001.001 不能为空！");
		assertEquals(other, validate("{}", "other"));
		assertEquals(other, texts(new ValidatorService("file:src/test/resources/rules/*.json").validate("{}", "other")));
		// the first "user" entry, with its rule on "old", is replaced; "message" overrides notNull's text
		assertEquals(Arrays.asList("name 001.001 姓名不能为空！", "name 001.002 不能为空白！"), validate("{}", "user"));
		// A location that matches no file makes the constructor throw IllegalStateException
		// instead of building an empty service.
		assertThrows(IllegalStateException.class, () -> new ValidatorService("file:src/test/resources/missing.json"));
	}

	@Test
	void validateReturnsEveryFailureInConfigOrder() {
		// After the quote swap, the name ' ' is a blank string and age 16 is below the bound of
		// 18, so each field gives one failure.
		String json = "{'name': ' ', 'age': 16}".replace('\'', '"');
		List<String> expected = Arrays.asList("name 001.002 不能为空白！", "age 001.005 不能小于18！");
		assertEquals(expected, validate(json, "user"));
		// The overload that takes a parsed JsonObject must report the same failures as the String
		// overload.
		assertEquals(expected, texts(service.validate(JsonParser.parseString(json).getAsJsonObject(), "user")));
		// A rule name with no entry gives an empty list, not an exception.
		assertEquals(Collections.emptyList(), validate(json, "unknown"));
	}

	@Test
	void nestedRulesReportPathsOfObjectsAndArrays() {
		assertEquals(Arrays.asList("address.city 001.001 不能为空！", "items.sku 001.001 不能为空！", "tags.[] 001.005 只能是[a, b]中的值！"),
				validate("{'name': 'n', 'address': {}, 'items': [{'sku': 1}, {}], 'tags': ['a', 'c']}", "user"));
		// JSON null and primitives skip object rules; a null element is checked like a primitive
		assertEquals(Arrays.asList("tags.[] 001.005 只能是[a, b]中的值！"), validate("{'name': 'n', 'address': 'x', 'items': [null, 1], 'tags': [null]}", "user"));
	}

	@Test
	void arrayInsideArrayRunsNodeRulesOnItsElements() {
		// The element of grid is itself an array, so the node rules run on its inner elements: 'x'
		// fails the number check and 1 passes, under the path grid.row.[].
		assertEquals(Arrays.asList("grid.row.[] 001.003 只能为数字！"), validate("{'grid': [[1, 'x']]}", "grid"));
	}

	@Test
	void addRegistersNewKeyAndReplacesBuiltIn() {
		assertEquals(Arrays.asList("b 001.001 不能为空！"), validate("{}", "custom"));
		// One validator is added under a new key, and one replaces the built-in notNull with a
		// version that always passes; after that, b no longer fails and only a reports, with code
		// 999 and the key as its message.
		service.add(fixed("fixed", false));
		service.add(fixed("notNull", true));
		assertEquals(Arrays.asList("a 999 fixed"), validate("{}", "custom"));
	}

	@Test
	void builtInRulesPassFailAndHandleMissingValues() {
		assertEquals(Collections.emptyList(), validate("{'notNull': null, 'notBlank': 'x', 'array': [], 'boolean': 'true', 'integer': '+3', 'number': -3.5,"
				+ " 'email': 'a.b@example.com', 'url': 'https://example.com:8080/x', 'min': 5, 'max': 10, 'regex': 'abc', 'inStringArray': 'b'}", "rules"));
		assertEquals(Arrays.asList("notNull 001.001 不能为空！", "notBlank 001.002 不能为空白！", "array 001.003 只能是数组！", "boolean 001.003 只能是“true”或者“false”",
				"integer 001.003 只能为整数！", "number 001.003 只能为数字！", "email 001.004 不是正确的邮件格式！", "url 001.004 不是正确的url！", "min 001.005 不能小于5！",
				"max 001.005 不能大于10！", "regex 001.006 只能是小写字母！", "inStringArray 001.005 只能是[a, b]中的值！"),
				validate("{'notBlank': ' ', 'array': 'x', 'boolean': 'yes', 'integer': '3.5', 'number': '3d', 'email': 'a@b', 'url': 'example.com',"
						+ " 'min': 4.99, 'max': 10.5, 'regex': 'ABC', 'inStringArray': 'c'}", "rules"));
		// For an empty object only notNull, notBlank and regex fail, so every other built-in lets
		// a missing value pass.
		List<String> missing = Arrays.asList("notNull 001.001 不能为空！", "notBlank 001.002 不能为空白！", "regex 001.006 只能是小写字母！");
		assertEquals(missing, validate("{}", "rules"));
		// min and max skip text that is not a number
		assertEquals(missing, validate("{'min': 'abc', 'max': 'abc'}", "rules"));
		// JSON null is checked like a missing value; objects and arrays are no booleans, numbers, emails or urls
		assertEquals(missing, validate("{'boolean': null, 'integer': null, 'number': null, 'email': null, 'url': null, 'min': null, 'max': null, 'regex': null}", "rules"));
		// Objects and arrays fail the boolean, integer, number, email and url checks, yet min and
		// max pass them; notNull and notBlank fail because their keys are absent.
		assertEquals(Arrays.asList("notNull", "notBlank", "boolean", "integer", "number", "email", "url", "regex"),
				service.validate("{\"boolean\": {}, \"integer\": [], \"number\": {}, \"email\": {}, \"url\": [], \"min\": {}, \"max\": [1, 2], \"regex\": {}}", "rules")
						.stream().map(ValidatorResult::getProperty).collect(Collectors.toList()));
		// -1e3 parses as -1000, below the lower bound of 5, and 10.001 is just above 10, so
		// exponents and small fractions reach the bound checks.
		assertEquals(Arrays.asList("min 001.005 不能小于5！", "max 001.005 不能大于10！"), validate("{'notNull': 1, 'notBlank': 'x', 'regex': 'a', 'min': -1e3, 'max': 10.001}", "rules"));
	}

	@Test
	void unsetOrClearedBoundLetsEveryValuePass() {
		String json = "{'lo': 0, 'hi': 11}";
		assertEquals(Collections.emptyList(), validate(json, "unset"));
		// Validating with "rules" sets bounds on validators that "unset" also uses, so the same
		// JSON now gives four failures.
		validate("{}", "rules");
		// the shared validators keep the bounds that "rules" set
		assertEquals(4, validate(json, "unset").size());
		// Validating with "bounds" resets those shared bounds, so 0 and 11 pass again.
		assertEquals(Collections.emptyList(), validate(json, "bounds"));
	}

	@Test
	void manualChecksPrint() {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Autoflush sends every println into the buffer right away, so all four outputs can be
		// compared as one string.
		System.setOut(new PrintStream(bytes, true));
		try {
			JsonIntegerValidator.main(null);
			JsonNumberValidator.main(null);
			JsonMaxValidator.main(null);
			JsonMinValidator.main(null);
		} finally {
			// The real stream comes back even when one of the main methods throws.
			System.setOut(out);
		}
		// Runs of whitespace collapse to single spaces, so the check does not depend on how each
		// main method breaks its lines.
		assertEquals("true true true false false false false true true true false true false false false -1 55.366 -1 55.366",
				bytes.toString().trim().replaceAll("\\s+", " "));
	}

	private List<String> validate(String json, String name) {
		// Every single quote becomes a double quote, so JSON in these tests cannot hold a literal
		// apostrophe inside a string.
		return texts(service.validate(json.replace('\'', '"'), name));
	}

	/**
	 * Each result becomes one string, so whole lists can be compared with assertEquals, order
	 * included.
	 */
	private static List<String> texts(List<ValidatorResult> results) {
		List<String> texts = new ArrayList<>();
		for (ValidatorResult result : results) {
			texts.add(result.getProperty() + " " + result.getCode() + " " + result.getMessage());
		}
		return texts;
	}

	/**
	 * Builds a stub whose verdict is fixed, whose key is also its message and whose code is 999,
	 * so add can be tested with both a new key and a built-in one.
	 */
	private static Validator<JsonElement> fixed(String key, boolean valid) {
		return new AbstractValidator<JsonElement>() {
			@Override
			public boolean isValid(JsonElement value) {
				return valid;
			}

			@Override
			public String getMessage() {
				return key;
			}

			@Override
			public String getKey() {
				return key;
			}

			@Override
			public String getCode() {
				return "999";
			}
		};
	}
}
