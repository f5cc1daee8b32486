package app.detection;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Gson type of a stored WSS-only configuration: a map from section name to its values.
 */
public class WssConfigTypeToken extends TypeToken<HashMap<String, Object>> {
    public WssConfigTypeToken(WssCustomerLogin login) {
    }
}
