/*
 * Carries the generic type List<String> for Gson deserialization.
 */
package app.detection;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SettingsTypeToken extends TypeToken<List<String>> {
    public SettingsTypeToken(SharedVarsCache sharedVarsCache) {
    }
}
