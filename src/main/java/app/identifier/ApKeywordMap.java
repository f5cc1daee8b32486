/*
 * Maps keywords to name lists; the constructor adds one entry, "apping", with three names.
 */
package app.identifier;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class ApKeywordMap extends HashMap<String, List<String>> {
	public ApKeywordMap() {
		// APPING
		put("apping", Arrays.asList("ApPineapple", "ApEvilTwin", "AccessPoint"));
	}
}
