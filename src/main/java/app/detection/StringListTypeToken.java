package app.detection;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Keeps List<String> as a generic type for Gson through subclassing. The constructor argument is
 * ignored.
 */
public class StringListTypeToken extends TypeToken<List<String>> {
    public StringListTypeToken(SharedVarsCache applicationBackground) {
    }
}
