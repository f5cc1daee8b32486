/*
 * Captures the generic type HashMap<String, Object> so Gson can deserialize JSON into that map
 * type.
 */
package app.detection;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class HashMapTypeToken extends TypeToken<HashMap<String, Object>> {
}
