/*
 * Gson type token that keeps the generic type List<String> available at runtime for decoding.
 */
package app.detection;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class StringListTypeToken2 extends TypeToken<List<String>> {
    public StringListTypeToken2(SharedVarsCache sharedVarsCache) {
    }
}
