/*
 * Gson type token that keeps the generic type Map<String,String> available at runtime for JSON
 * decoding.
 */
package app.detection;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class MapTypeToken extends TypeToken<Map<String,String>> {
    public MapTypeToken(SharedVarsCache sharedVarsCache) {
    }
}
