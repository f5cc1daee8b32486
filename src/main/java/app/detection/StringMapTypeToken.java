/*
 * Gson type token that keeps the generic type HashMap<String,String> available at runtime for
 * decoding.
 */
package app.detection;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class StringMapTypeToken extends TypeToken<HashMap<String, String>> {
    public StringMapTypeToken(SharedVarsCache sharedVarsCache) {
    }
}
