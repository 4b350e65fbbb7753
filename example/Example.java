import com.obrenor.json.validator.ValidatorResult;
import com.obrenor.json.validator.ValidatorService;

/**
 * A caller of the library: builds the service on example/*.json and validates one valid and one
 * invalid order.
 */
public class Example {

	public static void main(String[] args) {
		// Every file matching the pattern is loaded when the service is built; a location with no
		// file makes the constructor throw.
		ValidatorService service = new ValidatorService("file:example/*.json");
		print(service, "{\"id\": 1, \"email\": \"li@example.com\", \"items\": [{\"count\": 2}]}");
		print(service, "{\"email\": \"li\", \"items\": [{\"count\": 0}]}");
	}

	private static void print(ValidatorService service, String json) {
		System.out.println(json);
		// Only failures come back, so the valid order prints no result lines.
		for (ValidatorResult result : service.validate(json, "order")) {
			System.out.println("  " + result.getProperty() + " " + result.getCode() + " " + result.getMessage());
		}
	}
}
