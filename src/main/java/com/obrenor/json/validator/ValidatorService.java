/*
 * Loads named rule sets from JSON resources and validates JSON objects against them, collecting
 * one ValidatorResult per failed rule. The constructor fills map first, then registers one shared
 * instance of each validator in validatorMap under its key. A public validate call looks up a rule
 * set by name and runs each property's rules. It then descends through "nodes" via objectValidate
 * and arrayValidate, which call back into the private validate with a longer dotted path. All
 * results go into one list passed down the recursion.
 */
package com.obrenor.json.validator;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;

public class ValidatorService {
	/**
	 * Rule-set name to its "validator" object; names from every matched resource share this map,
	 * so a repeated name keeps the last one read.
	 */
	Map<String, JsonObject> map = new HashMap<>();
	/**
	 * Validator key to one shared instance; add replaces any earlier validator registered under
	 * the same key.
	 */
	Map<String, Validator<JsonElement>> validatorMap = new HashMap<>();
	JsonParser jsonParser= new JsonParser();

	/**
	 * Config is loaded before the validators are registered; a missing, unreadable or malformed
	 * file throws IllegalStateException.
	 */
	public ValidatorService(String resourcePath) {
		initValidatorSetting(resourcePath);
		initValidator();
	}

	private void initValidatorSetting(String resourcePath) {
		try {
			PathMatchingResourcePatternResolver resolver = new PathMatchingResourcePatternResolver();
			Resource[] resources = resolver.getResources(resourcePath);
			// A pattern that matches no resource leaves map empty, so every later validate call
			// returns an empty list.
			if (resources != null && resources.length > 0) {
				for (Resource resource : resources) {
					InputStream input = resource.getInputStream();
					BufferedReader in = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
					try {
						// Each resource must be a JSON array of objects with "name" and an object
						// "validator", or the constructor throws.
						JsonElement je = jsonParser.parse(in);
						JsonArray jsonArray = je.getAsJsonArray();
						for (JsonElement e : jsonArray) {
							String name = e.getAsJsonObject().get("name").getAsString();
							JsonObject validator = e.getAsJsonObject().get("validator").getAsJsonObject();
							map.put(name, validator);
						}
					} finally {
						// Both the stream and its reader are closed even when parsing throws; a
						// close failure is only printed, so the parse error still propagates.
						try {
							if (null != input) {
								input.close();
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
						try {
							if (null != in) {
								in.close();
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		} catch (Exception e) {
			// Any failure, including a Gson parse or cast error, is rethrown with the resource
			// path in the message, so construction fails.
			throw new IllegalStateException("无法加载验证规则：" + resourcePath, e);
		}
	}

	private void initValidator() {
		add(new JsonArrayValidator<>());
		add(new JsonBooleanValidator<>());
		add(new JsonEmailValidator<>());
		add(new JsonInStringArrayValidator<>());
		add(new JsonIntegerValidator<>());
		add(new JsonMaxValidator<>());
		add(new JsonMinValidator<>());
		add(new JsonNotBlankValidator<>());
		add(new JsonNotNullValidator<>());
		add(new JsonNumberValidator<>());
		add(new JsonRegexValidator<>());
		add(new JsonURLValidator<>());
	}

	public void add(Validator<JsonElement> validator) {
		validatorMap.put(validator.getKey(), validator);
	}

	public List<ValidatorResult> validate(String json, String validateName) {
		// Throws if the text is not valid JSON or its top level is not an object; nothing here
		// catches it.
		JsonObject jsonObject = jsonParser.parse(json).getAsJsonObject();
		return validate(jsonObject, validateName);
	}

	public List<ValidatorResult> validate(JsonObject jsonObject, String validateName) {
		List<ValidatorResult> list = new ArrayList<>();
		// An unknown rule-set name gives an empty list, the same result as a document with no
		// errors.
		JsonObject validatorJsonObject = map.get(validateName);
		if (null != validatorJsonObject) {
			Set<Entry<String, JsonElement>> set = validatorJsonObject.entrySet();
			for (Entry<String, JsonElement> e : set) {
				String key = e.getKey();
				JsonElement je = e.getValue();
				JsonObject validatorPropertyJsonObject = je.getAsJsonObject();
				// Gson returns Java null for an absent key and JsonNull for an explicit null;
				// validators treat these differently, for example notNull passes JsonNull.
				JsonElement value = jsonObject.get(key);
				validate(value, validatorPropertyJsonObject, list, key);
			}
		}

		return list;
	}

	private void validate(JsonElement value, JsonObject validatorJsonObject, List<ValidatorResult> list, String property) {
		// A property rule may hold "validators", an array of {"validator": key, optional "value",
		// optional "message"}, and "nodes", the rules for its children.
		if (validatorJsonObject.has("validators") && validatorJsonObject.get("validators").isJsonArray()) {
			JsonArray validateArray = validatorJsonObject.get("validators").getAsJsonArray();
			for (JsonElement validateNode : validateArray) {
				JsonObject vjo = validateNode.getAsJsonObject();
				String validatorName = vjo.get("validator").getAsString();
				// A key with no registered validator is skipped and adds no result.
				Validator<JsonElement> validator = validatorMap.get(validatorName);
				if (null != validator) {
					// setValue changes the shared instance before isValid reads it; a rule without
					// "value" keeps the bound or pattern left by the last rule that set one.
					if (vjo.has("value")) {
						validator.setValue(vjo.get("value"));
					}
					if (!validator.isValid(value)) {
						// A "message" in the rule overrides the validator's default text.
						String message = vjo.has("message") ? vjo.get("message").getAsString() : validator.getMessage();
						list.add(new ValidatorResult(property, validator.getCode(), message));
					}
				}
			}
		}

		if (validatorJsonObject.has("nodes") && validatorJsonObject.get("nodes").isJsonObject()) {
			JsonObject validateObject = validatorJsonObject.get("nodes").getAsJsonObject();
			// Nested rules apply only to an object or array; a missing value, JSON null or primitive
			// skips them.
			if (null != value) {
				if (value.isJsonArray()) {
					arrayValidate(value, validateObject, list, property);
				} else if (value.isJsonObject()) {
					JsonObject jsonObject = value.getAsJsonObject();
					objectValidate(jsonObject, validateObject, list, property);
				}
			}
		}
	}

	/**
	 * Object elements report under the array's own path, so for property "items" a failed "price"
	 * in any element is reported as "items.price", with no index.
	 */
	private void arrayValidate(JsonElement value, JsonObject validateObject, List<ValidatorResult> list, String property) {

		JsonArray jsonArray = value.getAsJsonArray();
		for (JsonElement objectNode : jsonArray) {

			// A nested array runs each node rule on the whole inner array.
			if (objectNode.isJsonArray()) {
				Set<Entry<String, JsonElement>> set = validateObject.entrySet();
				for (Entry<String, JsonElement> e : set) {
					String key = e.getKey();
					JsonElement je = e.getValue();
					JsonObject validatorPropertyJsonObject = je.getAsJsonObject();
					// For property "m" and node key "k" the path becomes "m.k", and the value
					// checked is the whole inner array.
					validate(objectNode, validatorPropertyJsonObject, list, property + "." + key);
				}
			} else if (objectNode.isJsonPrimitive() || objectNode.isJsonNull()) {
				// Primitive and null elements are checked with the "nodes" object used as their own
				// rule set, under the path property.[].
				validate(objectNode, validateObject, list, property + ".[]");
			} else {
				JsonObject jsonObject = objectNode.getAsJsonObject();
				objectValidate(jsonObject, validateObject, list, property);
			}
		}
	}

	/**
	 * Runs each child rule against the field of the same name and extends the path by "." plus the
	 * key; a missing field reaches the validators as Java null.
	 */
	private void objectValidate(JsonObject jsonObject, JsonObject validateObject, List<ValidatorResult> list, String property) {
		Set<Entry<String, JsonElement>> set = validateObject.entrySet();
		for (Entry<String, JsonElement> e : set) {
			String key = e.getKey();
			JsonElement je = e.getValue();
			JsonObject validatorPropertyJsonObject = je.getAsJsonObject();
			JsonElement nodeValue = jsonObject.get(key);
			validate(nodeValue, validatorPropertyJsonObject, list, property + "." + key);
		}
	}
}
