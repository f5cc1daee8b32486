package app.config;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * A Gson type token for a map with a {@link String} key and a value in a {@link Object}
 */
public class ConfigMapType extends TypeToken<HashMap<String, Object>> {
    /**
     * The named subclass fixes the type argument, so getType() returns HashMap<String, Object>.
     */
    public ConfigMapType(ConfigFetcher fetcher) {}
}
